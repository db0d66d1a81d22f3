/*
 * Builds the rows of a product list with a check box on each row, checked when the row's Id
 * appears in the selection list. getView sets the Title, marks the check box, then styles the row
 * from the "SETTINGS" preferences. Rows whose Category value is "true" act as headers with no
 * check box and their own colors, and other rows that carry a Category key get the second color
 * set. After that come corners, border, the background image or gradient, the title font and size,
 * and an optional side image sized from the title height, using UserFunctions helpers and an
 * ImageLoader made for each row.
 */
package nl.daldeto.dinerapp.library;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

import nl.daldeto.dinerapp.R;

public class ListCustomProductsAdapter extends BaseAdapter{

    private Activity activity;
    private static LayoutInflater inflater = null;
    private ArrayList<HashMap<String, String>> data;
    /**
     * Ids of the selected products, held by reference and only read here, so later changes to the
     * caller's list show when rows are redrawn.
     */
    private ArrayList<String> select;
    private Context _mcontext;
    public ListCustomProductsAdapter(Activity activity, ArrayList<HashMap<String, String>> data, Context context, ArrayList<String> arrSelect) {
        this.activity = activity;
        this.data = data;
        select = arrSelect;
        inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        _mcontext = context;
    }

    public int getCount() {
        return data.size();
    }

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
            view = inflater.inflate(R.layout.layout_productsitem, null);
        }
        final TextView title = (TextView)view.findViewById(R.id.title);
        final CheckBox check = (CheckBox)view.findViewById(R.id.check);
        ImageView bgImage = (ImageView)view.findViewById(R.id.background);
        ImageView imgrow = (ImageView)view.findViewById(R.id.imgrow);
        HashMap<String, String> itemlist = data.get(position);
        if (itemlist.containsKey("Title")) {
            title.setText(itemlist.get("Title"));
        }
        Boolean selected = false;
        // A linear scan with no early exit; duplicate Ids do no harm, and a row with no Id key
        // compares against null and stays unchecked.
        for (int i = 0; i < select.size(); i++) {
            if (select.get(i).equals(itemlist.get("Id"))) {
                selected = true;
            }
        }
        // Both states are set explicitly because a recycled row may still show the previous row's
        // check.
        if (selected) {
            check.setChecked(true);
        } else {
            check.setChecked(false);
        }
        // Reset to visible because a recycled header row had it set to GONE.
        check.setVisibility(View.VISIBLE);
        SharedPreferences settings = activity.getApplicationContext().getSharedPreferences("SETTINGS", 0);
        String rowimage = settings.getString("listbackgroundimagerow", null);
        // The default title color, overwritten below for rows that have a Category key.
        title.setTextColor(UserFunctions.getListTitlesColor(_mcontext));
        GradientDrawable.Orientation gd = GradientDrawable.Orientation.TOP_BOTTOM;
        if (settings.getString("listgradient", null).equals("1")) {
            gd = GradientDrawable.Orientation.LEFT_RIGHT;
        }
        GradientDrawable gd1 = new GradientDrawable(gd, new int[] {UserFunctions.getListRowBackgroundColor(_mcontext), UserFunctions.getListRowBackgroundColor1(_mcontext)});

        if (itemlist.containsKey("Category")) {
            // A header row: the same color at both gradient stops gives a flat listbackcolor1
            // fill, and the title takes listtextcolor1 made opaque by adding 0xff000000.
            if (itemlist.get("Category").equals("true")) {
                check.setVisibility(View.GONE);
                gd1 = new GradientDrawable(gd, new int[] {UserFunctions.getColor(settings.getString("listbackcolor1", null)), UserFunctions.getColor(settings.getString("listbackcolor1", null))});
                title.setTextColor(Integer.parseInt(settings.getString("listtextcolor1", null), 16) + (0xffffffff << 24));
            } else {
                // A product row: a flat listbackcolor2 fill, with the title, the check text and
                // the check box tint all in listtextcolor2. The tint parses "#" plus the hex text,
                // so "1a2b3c" becomes #1a2b3c.
                check.setVisibility(View.VISIBLE);
                gd1 = new GradientDrawable(gd, new int[] {UserFunctions.getColor(settings.getString("listbackcolor2", null)), UserFunctions.getColor(settings.getString("listbackcolor2", null))});
                title.setTextColor(Integer.parseInt(settings.getString("listtextcolor2", null), 16) + (0xffffffff << 24));
                check.setTextColor(Integer.parseInt(settings.getString("listtextcolor2", null), 16) + (0xffffffff << 24));
                check.setButtonTintList(ColorStateList.valueOf(Color.parseColor("#" + settings.getString("listtextcolor2", null))));
            }
        }
        // Corners and border come after the Category step because that step builds a new drawable
        // and would drop them.
        if (settings.getString("listcorner", null).equals("1")) {
            gd1.setCornerRadius(10);
        }
        gd1.setStroke(Integer.parseInt(settings.getString("listborder", null)), Integer.parseInt(settings.getString("listbordercolor", null), 16) + (0xffffffff << 24));
        ImageLoader loader = new ImageLoader(activity.getApplicationContext());
        // A non-empty listrowimage shows a background image 65 dip tall instead of the gradient.
        if (!settings.getString("listrowimage", null).equals("")) {
            loader.DisplayImage(UserFunctions.getUrl(settings.getString("listrowimage", null)), bgImage);
            int height = Math.round(UserFunctions.dipToPixels(activity.getApplicationContext(), 65));
            bgImage.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, height));
        } else {
            UserFunctions.setBg(view, gd1);
        }
        if (!settings.getString("listtitlesfont", null).equals("")) {
            File fontFile = new File("/sdcard/Fonts/" + settings.getString("listtitlesfont", null));
            // The font loads only when the file under /sdcard/Fonts exists, the name exceeds four
            // characters and read permission is granted.
            if (fontFile.exists() && settings.getString("listtitlesfont", null).length() > 4 && UserFunctions.readFilePermission(_mcontext)) {
                Typeface myTypeface = Typeface.createFromFile(fontFile);
                title.setTypeface(myTypeface);
            }
        }
        // Zero or negative sizes keep the layout's text size.
        if (Integer.parseInt(settings.getString("listtitlesfontsize", null)) > 0) {
            title.setTextSize(Integer.parseInt(settings.getString("listtitlesfontsize", null)));
        }
        int height1 = UserFunctions.getHeight(title);
        if (!rowimage.equals("") && !rowimage.equals("null")) {
            String file_url = UserFunctions.getUrl(rowimage);
            ViewGroup.LayoutParams params = imgrow.getLayoutParams();
            // The side image height is the title height plus 20 dip: at density 1.5, a 36 px title
            // gives 36 + 30 = 66.
            params.height = height1 + Math.round(activity.getApplicationContext().getResources().getDisplayMetrics().density * 20);
            imgrow.setLayoutParams(params);
            loader.DisplayImage(file_url, imgrow);
        }
        return view;
    }
}
