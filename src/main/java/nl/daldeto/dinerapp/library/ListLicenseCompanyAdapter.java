/*
 * Builds the rows of a list of companies, each showing a Name title and a City subtitle with the
 * row's icon hidden. Long values are cut short, and the literal text "null" shows as blank.
 * Styling comes from the "SETTINGS" preferences read through the given context: a gradient or
 * remote background image, border, corners, colors, fonts and sizes. Rows whose Active value is
 * "false" are drawn in the inactive tint from UserFunctions.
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

public class ListLicenseCompanyAdapter extends BaseAdapter {

    private Activity activity;
    /**
     * Static, so it is shared by all instances and replaced by each constructor.
     */
    private static LayoutInflater inflater = null;
    private ArrayList<HashMap<String, String>> data;
    private Context _mcontext;
    public ListLicenseCompanyAdapter(Activity activity, ArrayList<HashMap<String, String>> data, Context context) {
        this.activity = activity;
        this.data = data;
        inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        _mcontext = context;
    }

    public int getCount() {
        return data.size();
    }

    /**
     * Returns the position, not the company's map.
     */
    public Object getItem(int position) {
        return position;
    }

    public long getItemId(int position) {
        return position;
    }

    public boolean isEnabled(int position) { return true; }

    public View getView(int position, View v, ViewGroup parent) {
        View view = v;
        if (v == null)
        {
            // Only a null convertView is inflated; recycled rows are written over by the steps
            // below.
            view = inflater.inflate(R.layout.layout_item, null);
        }
        final TextView title = (TextView)view.findViewById(R.id.title);
        final TextView author = (TextView)view.findViewById(R.id.subtitle);
        ImageView image = (ImageView)view.findViewById(R.id.imageView);
        // Hidden on every row, so recycled views never show it either.
        image.setVisibility(View.GONE);
        ImageView bgImage = (ImageView)view.findViewById(R.id.background);
        HashMap<String, String> itemlist = data.get(position);
        if (itemlist.containsKey("Name")) {
            // Names over 35 characters become their first 33 plus "..", so a 40-character name
            // shows as 35 characters.
            if (itemlist.get("Name").length() > 35) {
                title.setText(itemlist.get("Name").substring(0, 33) + "..");
            } else {
                if (itemlist.get("Name").equals("null")) {
                    title.setText("");
                } else {
                    title.setText(itemlist.get("Name"));
                }
            }
        }

        if (itemlist.containsKey("City")) {
            // Cities are cut the same way, with a limit of 37 and 35 characters kept.
            if (itemlist.get("City").length() > 37) {
                author.setText(itemlist.get("City").substring(0, 35) + "..");
            } else {
                if (itemlist.get("City").equals("null")) {
                    author.setText("");
                } else {
                    author.setText(itemlist.get("City"));
                }

            }
        }

        // The preferences come from the passed context here, not from the activity.
        SharedPreferences settings = _mcontext.getSharedPreferences("SETTINGS", 0);
        GradientDrawable.Orientation gd = GradientDrawable.Orientation.TOP_BOTTOM;
        // A value of "1" gives a horizontal gradient; anything else gives a vertical one.
        if (settings.getString("listgradient", null).equals("1")) {
            gd = GradientDrawable.Orientation.LEFT_RIGHT;
        }
        GradientDrawable gd1 = new GradientDrawable(gd, new int[] {UserFunctions.getListRowBackgroundColor(_mcontext), UserFunctions.getListRowBackgroundColor1(_mcontext)});
        if (settings.getString("listcorner", null).equals("1")) {
            gd1.setCornerRadius(10);
        }
        // The hex border color is made opaque by adding 0xffffffff << 24, that is 0xff000000:
        // "ffffff" becomes 0xffffffff.
        gd1.setStroke(Integer.parseInt(settings.getString("listborder", null)), Integer.parseInt(settings.getString("listbordercolor", null), 16) + (0xffffffff << 24));

        // The loader is created only when a background image is set, and that image, 65 dip tall,
        // stands in for the gradient.
        if (!settings.getString("listrowimage", null).equals("")) {
            ImageLoader loader = new ImageLoader(_mcontext);
            loader.DisplayImage(UserFunctions.getUrl(settings.getString("listrowimage", null)), bgImage);
            int height = Math.round(UserFunctions.dipToPixels(_mcontext.getApplicationContext(), 65));
            bgImage.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, height));
        } else {
            UserFunctions.setBg(view, gd1);
        }
        title.setTextColor(UserFunctions.getListTitlesColor(_mcontext));
        author.setTextColor(UserFunctions.getListSubTitlesColor(_mcontext));
        // The default colors are set first, so an inactive row can override them and an active
        // recycled row gets them back.
        if (itemlist.containsKey("Active")) {
            if (itemlist.get("Active").equals("false")) {
                title.setTextColor(UserFunctions.getTintColorInactive(_mcontext));
                author.setTextColor(UserFunctions.getTintColorInactive(_mcontext));
            }
        }
        // Each font loads only if its file under /sdcard/Fonts exists, its name is longer than
        // four characters and read permission is granted.
        if (!settings.getString("listtitlesfont", null).equals("")) {
            File fontFile = new File("/sdcard/Fonts/" + settings.getString("listtitlesfont", null));
            if (fontFile.exists() && settings.getString("listtitlesfont", null).length() > 4 && UserFunctions.readFilePermission(_mcontext)) {
                Typeface myTypeface = Typeface.createFromFile(fontFile);
                title.setTypeface(myTypeface);
            }
        }
        if (!settings.getString("listsubtitlesfont", null).equals("")) {
            File fontFile = new File("/sdcard/Fonts/" + settings.getString("listsubtitlesfont", null));
            if (fontFile.exists() && settings.getString("listsubtitlesfont", null).length() > 4 && UserFunctions.readFilePermission(_mcontext)) {
                Typeface myTypeface = Typeface.createFromFile(fontFile);
                author.setTypeface(myTypeface);
            }
        }

        // Sizes of zero or less keep the layout's sizes.
        if (Integer.parseInt(settings.getString("listtitlesfontsize", null)) > 0) {
            title.setTextSize(Integer.parseInt(settings.getString("listtitlesfontsize", null)));
        }
        if (Integer.parseInt(settings.getString("listsubtitlesfontsize", null)) > 0) {
            author.setTextSize(Integer.parseInt(settings.getString("listsubtitlesfontsize", null)));
        }
        return view;
    }
}
