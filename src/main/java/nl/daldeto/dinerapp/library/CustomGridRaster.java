/*
 * Builds grid tiles from the grid_raster layout, one per item map, taking title, font, font size,
 * colours and image directly from each map rather than from shared settings. A FontSize of zero or
 * less hides the title. A non-empty Image also hides the title and shows the loaded picture
 * instead, and with no Image the picture view is hidden.
 */
package nl.daldeto.dinerapp.library;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.FacebookSdk;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

import nl.daldeto.dinerapp.R;

public class CustomGridRaster extends BaseAdapter {

    public ImageLoaderColor imageLoader;
    private String lang;
    private Activity mContext;
    private final ArrayList<HashMap<String, Object>> list;
    DatabaseHandler db;
    Activity activity;

    public CustomGridRaster(Activity c, ArrayList<HashMap<String, Object>> list) {
        mContext = c;
        this.list = list;

    }

    @Override
    public boolean areAllItemsEnabled() {
        return false;
    }

    @Override
    public boolean isEnabled(int position) {
        return true;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids shift whenever the list changes.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        Typeface tf;
        LayoutInflater mInflater = (LayoutInflater) mContext
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View gridView = new View(mContext);


        TextView textView = null;
        gridView = mInflater.inflate(R.layout.grid_raster, null);
        RelativeLayout row = (RelativeLayout) gridView.findViewById(R.id.gridlayout);
        HashMap<String, Object> items = list.get(position);
        textView = (TextView) gridView.findViewById(R.id.grid_text);
        textView.setText(items.get("Title").toString());
        // The custom font from the Fonts folder on external storage is applied only when the file
        // exists, its name is longer than four characters and UserFunctions.readFilePermission
        // allows reading with the Facebook SDK's application context.
        if (!items.get("Font").toString().equals("")) {
            File font = new File("/sdcard/Fonts/" + items.get("Font").toString());
            if (font.exists() && items.get("Font").toString().length() > 4) {

                if (UserFunctions.readFilePermission(FacebookSdk.getApplicationContext())){
                    tf = Typeface.createFromFile(font);
                    textView.setTypeface(tf);
                }
            }
        }

        if (Integer.parseInt(items.get("FontSize").toString()) > 0)
            textView.setTextSize(Integer.parseInt(items.get("FontSize").toString()));
        else {
            textView.setVisibility(View.GONE);
        }
        textView.setTextColor(UserFunctions.getColor(items.get("FontColor").toString()));
        textView.setPadding(5, 5, 5, 5);
        // Row and title share BackgroundColor, so the title's padded area blends into the tile.
        row.setBackgroundColor(UserFunctions.getColor(items.get("BackgroundColor").toString()));
        textView.setBackgroundColor(UserFunctions.getColor(items.get("BackgroundColor").toString()));

        ImageView image = (ImageView) gridView.findViewById(R.id.image);
        if (!items.get("Image").toString().equals("")) {

            imageLoader.DisplayImage(items.get("Image").toString(), image, "");
            textView.setVisibility(View.GONE);
        } else {
            image.setVisibility(View.GONE);
        }

        return gridView;
    }


}
