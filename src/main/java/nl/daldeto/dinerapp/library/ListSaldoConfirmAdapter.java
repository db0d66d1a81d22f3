/*
 * Binds a list of string maps to rows of layout_saldoconfirmitem. Each row shows the amount with a
 * currency prefix, the date, the map's "time" value, a percentage and a confirm button. On every
 * getView call the row is styled again from the "SETTINGS" shared preferences and UserFunctions: a
 * gradient or image background, text colour, an optional font file from external storage, and a
 * text size. A tap on the confirm button passes the row position to the callback registered with
 * setCallback, and taps do nothing until one is set.
 */
package nl.daldeto.dinerapp.library;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

import nl.daldeto.dinerapp.R;

import org.json.JSONArray;
import org.json.JSONException;

public class ListSaldoConfirmAdapter extends BaseAdapter {

    private Activity activity;
    /**
     * Static, so it is shared by every instance, and each constructor call overwrites it with the
     * inflater of the newest activity.
     */
    private static LayoutInflater inflater = null;
    private ArrayList<HashMap<String, String>> data;
    /**
     * Receives confirm-button taps and stays null until setCallback is called.
     */
    private ListSaldoConfirmAdapterCallback callback;

    public ListSaldoConfirmAdapter(Activity a , ArrayList<HashMap<String, String>> data) {
        this.activity   = a;
        this.data       = data;
        inflater        = (LayoutInflater) a.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public int getCount() { return this.data.size(); }

    /**
     * Returns the position itself, boxed as an Integer, not the row's map, so callers that need
     * the row data index the list themselves.
     */
    public Object getItem(int id_num) { return id_num; }

    public long getItemId(int id_num) { return id_num; }

    /**
     * Every row stays enabled, whatever its content.
     */
    public boolean isEnabled(int position) { return true; }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent){
        // A recycled convertView still carries the previous row's text, colours, listener and
        // fonts, which is why every property below is set again on each call and not only after
        // inflation.
        View newView = convertView;

        if (convertView == null) {
            // ROW INFLATION
            newView = inflater.inflate(R.layout.layout_saldoconfirmitem, null);
        }

        TextView amount    = (TextView) newView.findViewById(R.id.amount);
        TextView date      = (TextView) newView.findViewById(R.id.date);
        TextView perc      = (TextView) newView.findViewById(R.id.perc);
        TextView user      = (TextView) newView.findViewById(R.id.user);
        ImageView background = (ImageView)newView.findViewById(R.id.background);

        Button confirm      = (Button)newView.findViewById(R.id.confirm);
        confirm.setBackgroundColor(UserFunctions.getButtonColor(this.activity.getApplicationContext()));
        confirm.setTextColor(UserFunctions.getButtonTextColor(this.activity.getApplicationContext()));


        // A new listener is attached on every bind and captures this call's position, so a
        // recycled button reports the row it now shows. The null check runs at tap time, so a
        // callback set after binding still receives the tap.
        confirm.setOnClickListener(new View.OnClickListener() {public void onClick(View v) { if (callback != null) callback.showAlert(position); } });

        HashMap<String, String> Name = data.get(position);

        int logAmount = 0;
        try { JSONArray logs    =  new JSONArray(Name.get("history").toString()); logAmount = logs.length();} catch (final JSONException e) {}

        // Mode 0 is MODE_PRIVATE; every adapter here reads currency and list styling from this
        // same "SETTINGS" file.
        SharedPreferences mPrefs    = this.activity.getApplicationContext().getSharedPreferences("SETTINGS", 0);


        // SETTING THE VIEWS
        amount.setText( mPrefs.getString("valuta", "") + " " +  Name.get("amount") );
        date.setText( Name.get("date") );
        // The view named user shows the map's "time" entry.
        user.setText( Name.get("time") );
        // The raw "perc" string gets a percent sign, so "12.5" is shown as "12.5%".
        perc.setText( Name.get("perc") + "%");


        String foto = Name.get("foto");
        if (foto != null && foto.length() > 0) {

        }


        int cnt = 0;
        try {
            JSONArray logs    =  new JSONArray(Name.get("history").toString());

            cnt = 0;

            for (int i=0; i < logs.length(); i++) {
                String time    =  logs.get(i).toString();
                String[] ss = time.split("#");

                for (int j=0; j < ss.length; j++) {
                    String val = ss[j];

                    if (val.equals("false")) {

                    } else {
                        cnt++;
                    }

                }
            }

        } catch (final JSONException e) { e.printStackTrace(); }



        // A "listgradient" of "1" gives a left-to-right gradient; any other value gives
        // top-to-bottom.
        final String gradient = mPrefs.getString("listgradient", null);
        GradientDrawable.Orientation orientation;
        if (gradient.equals("1")) {
            orientation = GradientDrawable.Orientation.LEFT_RIGHT;
        } else {
            orientation = GradientDrawable.Orientation.TOP_BOTTOM;
        }

        int c1;
        int c2;

        c1 = UserFunctions.getListRowBackgroundColor(this.activity.getApplicationContext());
        c2 = UserFunctions.getListRowBackgroundColor1(this.activity.getApplicationContext());



        // The gradient runs from c1 at its start to c2 at its end.
        GradientDrawable gd = new GradientDrawable(orientation, new int[] {c1, c2});

        final String cor = mPrefs.getString("listcorner", null);
        if (cor.equals("1")) {
            // The radius is in pixels, so the same 10 looks smaller on denser screens.
            gd.setCornerRadius(10f);
        }

        final String border = mPrefs.getString("listborder", null);
        // The stroke width is the "listborder" value in pixels. The colour is a hex RGB string
        // read in base 16, and subtracting 2^24 sets the top byte to 0xFF in 32-bit arithmetic,
        // making it opaque: "ff0000" gives 16711680 − 16777216 = −65536, which is 0xFFFF0000.
        gd.setStroke( Integer.parseInt( border ), Integer.parseInt(mPrefs.getString("listbordercolor", null), 16) - 16777216);

        // SET BACKGROUND IMAGE
        String img = mPrefs.getString("listrowimage", null);
        // A non-empty "listrowimage" wins over the gradient. The image is loaded into the
        // background ImageView from the URL built by UserFunctions.getUrl, and the gradient is
        // applied only in the else branch.
        if (!img.equals("")) {
            ImageLoader imgL =  new ImageLoader(this.activity.getApplicationContext());
            imgL.DisplayImage(    UserFunctions.getUrl(img ), background         );

            // The image view gets the full row width and a fixed height of 65dp, converted by
            // dipToPixels and rounded to whole pixels.
            int pixel = Math.round( UserFunctions.dipToPixels(this.activity.getApplicationContext(), 65f) );

            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.FILL_PARENT, pixel
            );

            background.setLayoutParams(lp);
        } else {
            // Without a row image, the gradient with its corners and border becomes the row's own
            // background.
            UserFunctions.setBg(newView, gd);
        }




        // SET RESTFONT ALL
        amount.setTextColor( UserFunctions.getListRestColor(this.activity.getApplicationContext()) );
        perc.setTextColor( UserFunctions.getListRestColor(this.activity.getApplicationContext()) );
        date.setTextColor( UserFunctions.getListRestColor(this.activity.getApplicationContext()) );
        user.setTextColor(UserFunctions.getListRestColor(this.activity.getApplicationContext()));


        // Check if custom font exists
        String fontUrl = mPrefs.getString("listrestfont", null);
        // A font name stored in preferences is looked up under /sdcard/Fonts/. It is applied only
        // when the file exists, the name is longer than four characters and readFilePermission
        // returns true; otherwise the views keep whatever typeface they already had.
        if (!fontUrl.equals("")) {
            File f = new File("/sdcard/Fonts/" + mPrefs.getString("listrestfont", null));

            if (f.exists() && mPrefs.getString("listrestfont", null).length() > 4) {

                if (UserFunctions.readFilePermission(this.activity.getApplicationContext())) {
                    // The Typeface is built from the file again on every bind.
                    Typeface font1 = Typeface.createFromFile(f);
                    perc.setTypeface(font1);
                    date.setTypeface(font1);
                    amount.setTypeface(font1);
                    user.setTypeface(font1);
                }
            }
        }

        // setTextSize(float) takes scaled pixels (sp). A size of zero or less leaves the current
        // size as it is.
        if (Integer.parseInt( mPrefs.getString("listrestfontsize", null) ) > 0) {
            date.setTextSize( Integer.parseInt( mPrefs.getString("listrestfontsize", null) ) );
            perc.setTextSize( Integer.parseInt( mPrefs.getString("listrestfontsize", null) ) );
            amount.setTextSize( Integer.parseInt( mPrefs.getString("listrestfontsize", null) ) );
            user.setTextSize(Integer.parseInt(mPrefs.getString("listrestfontsize", null)));
        }



        return newView;
    }

    public static interface ListSaldoConfirmAdapterCallback {
        /**
         * Called with the position of the row whose confirm button was tapped.
         */
        void showAlert(int position);
    }

    /**
     * Replaces any earlier callback; passing null stops taps from being forwarded.
     */
    public void setCallback(final ListSaldoConfirmAdapterCallback c) {
        callback = c;
    }

}
