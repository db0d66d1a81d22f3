/*
 * Loads a button's background image off the UI thread: doInBackground reads the "buttonimage" name
 * from the private SETTINGS preferences and turns it into a Drawable through UserFunctions.
 * onPostExecute then runs on the UI thread and applies the image only when one was produced.
 */
package nl.daldeto.dinerapp.library;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.widget.Button;

import java.io.IOException;

public class AttemptButtonBackground extends AsyncTask<Void, String, Drawable>
{
    Button but;
    Context cont;
    boolean failure=false;

    public AttemptButtonBackground(Button but, Context cont)
    {
        this.but=but;
        this.cont=cont;
    }

    @Override
    protected void onPreExecute()
    {super.onPreExecute();}

    @Override
    protected Drawable doInBackground(Void... params){
        Drawable newBackground=null;
        SharedPreferences prefs = cont.getSharedPreferences("SETTINGS", Context.MODE_PRIVATE);
        // Skips the fetch when the stored name is empty, absent (defaults to "") or the literal
        // text "null". The result then stays null, so onPostExecute keeps the button's current
        // background.
        if (!prefs.getString("buttonimage", "").equals("") && !prefs.getString("buttonimage", "").equals("null"))
        {
            String pic_name=prefs.getString("buttonimage", null);
            String url = UserFunctions.getUrl(pic_name);
            try {
                newBackground = UserFunctions.drawableFromUrl(url);
            } catch (IOException e1) {
            }
        }
        return newBackground;
    }

    @Override
    protected void onPostExecute(Drawable result)
    {
        if (result!=null)
            but.setBackground(result);
    }
}
