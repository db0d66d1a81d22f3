/*
 * Binds a list of string maps to rows of layout_saldooverviewitem, a display-only list with no
 * click handling. Each row shows "amount" and "silveramount", both prefixed with the "valuta"
 * currency from "SETTINGS", along with date, time and a percentage. Background, text colour, font
 * and size come from the same preferences and UserFunctions helpers as the confirm lists. A row
 * whose "selected" entry is "true" is drawn with white text and, when no row image is set, a flat
 * black fill.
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
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

import nl.daldeto.dinerapp.R;

public class ListSaldoOverviewAdapter extends BaseAdapter {

    private Activity activity;
    /**
     * Shared by all instances; each constructor overwrites it with the newest activity's inflater.
     */
    private static LayoutInflater inflater = null;
    private ArrayList<HashMap<String, String>> data;

    public ListSaldoOverviewAdapter(Activity a , ArrayList<HashMap<String, String>> d) {
        activity    = a;
        data        = d;
        inflater    = (LayoutInflater)activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public int getCount() { return data.size(); }

    /**
     * Returns the boxed position, not the row map.
     */
    public Object getItem(int id_num) { return id_num; }

    public long getItemId(int id_num) { return id_num; }

    public boolean isEnabled(int position) { return true; }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent){
        // Recycled rows carry the previous row's colours and fonts, so every property below is
        // assigned on each call.
        View newView = convertView;

        if (convertView == null) {
            // ROW INFLATION
            newView = inflater.inflate(R.layout.layout_saldooverviewitem, null);
        }

        TextView amount    = (TextView) newView.findViewById(R.id.amount);
        TextView date      = (TextView) newView.findViewById(R.id.date);
        TextView time      = (TextView) newView.findViewById(R.id.time);
        TextView perc      = (TextView) newView.findViewById(R.id.perc);
        TextView silver      = (TextView) newView.findViewById(R.id.silver);

        ImageView background = (ImageView)newView.findViewById(R.id.background);

        // Keys read from this map: amount, date, time, perc, silveramount and selected.
        HashMap<String, String> Name = data.get(position);


        SharedPreferences mPrefs    = this.activity.getApplicationContext().getSharedPreferences("SETTINGS", 0);

        // SETTING THE VIEWS
        amount.setText( mPrefs.getString("valuta", "") + " " +  Name.get("amount") );
        date.setText( Name.get("date") );
        time.setText( Name.get("time") );
        perc.setText( Name.get("perc") + "%");
        // The second amount uses the same currency prefix, e.g. "€" and "4.50" become "€ 4.50".
        silver.setText( mPrefs.getString("valuta", "") + " " +  Name.get("silveramount") );


        final String gradient = mPrefs.getString("listgradient", null);
        GradientDrawable.Orientation orientation;
        if (gradient.equals("1")) {
            orientation = GradientDrawable.Orientation.LEFT_RIGHT;
        } else {
            orientation = GradientDrawable.Orientation.TOP_BOTTOM;
        }

        int c1;
        int c2;


        // The preference text colour is set first on all five views, so a recycled row that last
        // showed a selected item loses its white text when the current row is not selected.
        amount.setTextColor(      UserFunctions.getListRestColor(activity.getApplicationContext() ) );
        perc.setTextColor(        UserFunctions.getListRestColor(activity.getApplicationContext() ) );
        date.setTextColor(        UserFunctions.getListRestColor(activity.getApplicationContext() ) );
        time.setTextColor(        UserFunctions.getListRestColor( activity.getApplicationContext() ) );
        silver.setTextColor(        UserFunctions.getListRestColor( activity.getApplicationContext() ) );

        c1 = UserFunctions.getListRowBackgroundColor(activity.getApplicationContext());
        c2 = UserFunctions.getListRowBackgroundColor1(activity.getApplicationContext());

        String selected = Name.get("selected");
        // Only the exact, case-sensitive string "true" marks a row as selected. It then gets a
        // black fill and white text, while any other value keeps the preference colours.
        if (selected.equals("true")) {
            c1 = UserFunctions.getColor("000000");

            amount.setTextColor(      UserFunctions.getColor("ffffff") );
            perc.setTextColor(        UserFunctions.getColor("ffffff") );
            date.setTextColor(        UserFunctions.getColor("ffffff") );
            time.setTextColor(        UserFunctions.getColor("ffffff") );
            silver.setTextColor(        UserFunctions.getColor("ffffff") );

            // Making c2 equal to c1 turns the two-colour gradient into one solid colour.
            c2 = c1;
        }


        final GradientDrawable gd = new GradientDrawable(orientation, new int[] {c1, c2});

        final String cor = mPrefs.getString("listcorner", null);
        // "1" rounds the corners with a 10-pixel radius, and any other value leaves them square.
        if (cor.equals("1")) {
            gd.setCornerRadius(10f);
        }

        final String border = mPrefs.getString("listborder", null);
        // The border width comes from "listborder" in pixels. The hex colour minus 2^24 becomes
        // opaque, so "000000" gives −16777216, which is 0xFF000000, opaque black.
        gd.setStroke( Integer.parseInt( border ), Integer.parseInt(mPrefs.getString("listbordercolor", null), 16) - 16777216);




        // SET BACKGROUND IMAGE
        String img = mPrefs.getString("listrowimage", null);
        // With a row image set, the image fills the background and the gradient is never applied.
        // The black selection fill then does not show, though the white text still does.
        if (!img.equals("")) {
            ImageLoader imgL =  new ImageLoader(activity.getApplicationContext());
            imgL.DisplayImage(    UserFunctions.getUrl(img ), background         );

            // The image is 65dp tall, converted by dipToPixels and rounded to whole pixels.
            int pixel = Math.round( UserFunctions.dipToPixels(activity.getApplicationContext(), 65f) );

            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.FILL_PARENT, pixel
            );

            background.setLayoutParams(lp);
        } else {
            UserFunctions.setBg(newView, gd);
        }






        // Check if custom font exists
        String fontUrl = mPrefs.getString("listrestfont", null);
        // The custom font is applied only if the file under /sdcard/Fonts/ exists, its name is
        // longer than four characters and read permission is reported; otherwise the views keep
        // their current typeface.
        if (!fontUrl.equals("")) {
            File f = new File("/sdcard/Fonts/" + mPrefs.getString("listrestfont", null));

            if (f.exists() && mPrefs.getString("listrestfont", null).length() > 4) {

                if (UserFunctions.readFilePermission(activity.getApplicationContext())) {
                    Typeface font1 = Typeface.createFromFile(f);
                    perc.setTypeface(font1);
                    date.setTypeface(font1);
                    time.setTypeface(font1);
                    silver.setTypeface(font1);
                    amount.setTypeface(font1);
                }
            }
        }

        // A positive "listrestfontsize" sets all five views in sp; zero or less keeps their
        // current size.
        if (Integer.parseInt( mPrefs.getString("listrestfontsize", null) ) > 0) {
            date.setTextSize( Integer.parseInt( mPrefs.getString("listrestfontsize", null) ) );
            perc.setTextSize( Integer.parseInt( mPrefs.getString("listrestfontsize", null) ) );
            amount.setTextSize( Integer.parseInt( mPrefs.getString("listrestfontsize", null) ) );
            silver.setTextSize( Integer.parseInt( mPrefs.getString("listrestfontsize", null) ) );
            time.setTextSize( Integer.parseInt( mPrefs.getString("listrestfontsize", null) ) );
        }



        return newView;
    }

}
