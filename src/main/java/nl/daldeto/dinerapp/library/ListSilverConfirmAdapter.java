/*
 * Binds a list of string maps to rows of layout_silverconfirmitem. Each row shows the amount with
 * the "valuta" currency prefix, the date, the map's "time" value and a confirm button, with no
 * percentage. Styling follows the same "SETTINGS" preferences as the saldo lists: a gradient or
 * image background, text colour, an optional font file and a text size. Taps on confirm go to the
 * callback set through setCallback. The callback type is a nested interface of this class,
 * separate from the one with the same name in ListSaldoConfirmAdapter.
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

public class ListSilverConfirmAdapter extends BaseAdapter {

    private Activity activity;
    /**
     * Static and shared by all instances; every constructor call replaces it.
     */
    private static LayoutInflater inflater = null;
    private ArrayList<HashMap<String, String>> data;
    /**
     * The type is this class's own nested interface, so a listener written for the saldo confirm
     * list does not fit here.
     */
    private ListSaldoConfirmAdapterCallback callback;

    public ListSilverConfirmAdapter(Activity a , ArrayList<HashMap<String, String>> data) {
        this.activity   = a;
        this.data       = data;
        inflater        = (LayoutInflater) a.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public int getCount() { return this.data.size(); }

    /**
     * Returns the position itself, not the row map.
     */
    public Object getItem(int id_num) { return id_num; }

    public long getItemId(int id_num) { return id_num; }

    public boolean isEnabled(int position) { return true; }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent){
        // Because convertView may come from another row, all text, colours, fonts and the click
        // listener are set again below.
        View newView = convertView;

        if (convertView == null) {
            // ROW INFLATION
            newView = inflater.inflate(R.layout.layout_silverconfirmitem, null);
        }

        TextView amount    = (TextView) newView.findViewById(R.id.amount);
        TextView date      = (TextView) newView.findViewById(R.id.date);

        TextView user      = (TextView) newView.findViewById(R.id.user);
        ImageView background = (ImageView)newView.findViewById(R.id.background);

        Button confirm      = (Button)newView.findViewById(R.id.confirm);
        confirm.setBackgroundColor(UserFunctions.getButtonColor(this.activity.getApplicationContext()));
        confirm.setTextColor(UserFunctions.getButtonTextColor(this.activity.getApplicationContext()));


        // The listener is replaced on each bind, so it always reports the position currently
        // shown. callback is read at tap time, and taps before setCallback are ignored.
        confirm.setOnClickListener(new View.OnClickListener() {public void onClick(View v) { if (callback != null) callback.showAlert(position); } });

        HashMap<String, String> Name = data.get(position);

        int logAmount = 0;
        try { JSONArray logs    =  new JSONArray(Name.get("history").toString()); logAmount = logs.length();} catch (final JSONException e) {}

        // Mode 0 is MODE_PRIVATE; "valuta" falls back to an empty string, leaving only the leading
        // space before the amount.
        SharedPreferences mPrefs    = activity.getApplicationContext().getSharedPreferences("SETTINGS", 0);


        // SETTING THE VIEWS
        amount.setText( mPrefs.getString("valuta", "") + " " +  Name.get("amount") );
        date.setText( Name.get("date") );
        // The view named user shows the map's "time" entry.
        user.setText( Name.get("time") );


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



        final String gradient = mPrefs.getString("listgradient", null);
        GradientDrawable.Orientation orientation;
        // "1" gives a left-to-right gradient from c1 to c2; any other value gives top-to-bottom.
        if (gradient.equals("1")) {
            orientation = GradientDrawable.Orientation.LEFT_RIGHT;
        } else {
            orientation = GradientDrawable.Orientation.TOP_BOTTOM;
        }

        int c1;
        int c2;

        c1 = UserFunctions.getListRowBackgroundColor(activity.getApplicationContext());
        c2 = UserFunctions.getListRowBackgroundColor1(activity.getApplicationContext());


        final GradientDrawable gd = new GradientDrawable(orientation, new int[] {c1, c2});

        final String cor = mPrefs.getString("listcorner", null);
        if (cor.equals("1")) {
            // The corner radius is in pixels, not dp.
            gd.setCornerRadius(10f);
        }

        final String border = mPrefs.getString("listborder", null);
        // The border width is in pixels. The colour string is read as hex and made opaque by
        // subtracting 2^24, so "00ff00" gives 65280 − 16777216 = −16711936, which is 0xFF00FF00.
        gd.setStroke( Integer.parseInt( border ), Integer.parseInt(mPrefs.getString("listbordercolor", null), 16) - 16777216);

        final String img = mPrefs.getString("listrowimage", null);
        // A configured row image takes priority, and the gradient drawable is then not applied to
        // the row.
        if (!img.equals("")) {
            ImageLoader imgL =  new ImageLoader(activity.getApplicationContext());
            imgL.DisplayImage(    UserFunctions.getUrl(img ), background         );


            // A height of 65dp, converted to pixels and rounded, keeps the image view the same
            // physical height on every screen.
            final int pixel = Math.round( UserFunctions.dipToPixels(activity.getApplicationContext(), 65f) );

            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.FILL_PARENT, pixel
            );

            background.setLayoutParams(lp);
        } else {
            // Without a row image, the gradient with its corners and border is set as the row
            // background.
            UserFunctions.setBg(newView, gd);
        }




        // SET RESTFONT ALL
        amount.setTextColor( UserFunctions.getListRestColor(activity.getApplicationContext()) );
        date.setTextColor( UserFunctions.getListRestColor(activity.getApplicationContext()) );
        user.setTextColor(UserFunctions.getListRestColor(activity.getApplicationContext()));


        // Check if custom font exists
        String fontUrl = mPrefs.getString("listrestfont", null);
        if (!fontUrl.equals("")) {
            // The font file is applied only when it exists, its name is longer than four
            // characters and readFilePermission returns true; otherwise the current typeface
            // stays.
            File f = new File("/sdcard/Fonts/" + mPrefs.getString("listrestfont", null));

            if (f.exists() && mPrefs.getString("listrestfont", null).length() > 4) {

                if (UserFunctions.readFilePermission(activity.getApplicationContext())) {
                    Typeface font1 = Typeface.createFromFile(f);
                    date.setTypeface(font1);
                    amount.setTypeface(font1);
                    user.setTypeface(font1);
                }
            }
        }

        // The size is applied in sp only when it is positive.
        if (Integer.parseInt( mPrefs.getString("listrestfontsize", null) ) > 0) {
            date.setTextSize( Integer.parseInt( mPrefs.getString("listrestfontsize", null) ) );
            amount.setTextSize( Integer.parseInt( mPrefs.getString("listrestfontsize", null) ) );
            user.setTextSize(Integer.parseInt(mPrefs.getString("listrestfontsize", null)));
        }



        return newView;
    }

    /**
     * Replaces any earlier callback; null turns tap forwarding off.
     */
    public void setCallback(final ListSaldoConfirmAdapterCallback c) {
        callback = c;
    }

    public static interface ListSaldoConfirmAdapterCallback {
        /**
         * Called with the position of the tapped row.
         */
        void showAlert(int position);
    }

}
