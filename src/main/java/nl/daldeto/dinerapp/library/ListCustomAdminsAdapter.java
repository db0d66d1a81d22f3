/*
 * Builds the rows of a list of account entries, each showing an Email title and, where the layout
 * has a subtitle view, a Companyname line, followed by an icon. getView inflates one of two row
 * layouts chosen by typ and fills in the texts. It then styles the row from the shared "SETTINGS"
 * preferences: a two-color gradient background with optional rounded corners and border, or a
 * remote background image, plus text colors, fonts from /sdcard/Fonts and text sizes. Colors and
 * URLs come from UserFunctions, and images are fetched through an ImageLoader made afresh for each
 * row.
 */
package nl.daldeto.dinerapp.library;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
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

public class ListCustomAdminsAdapter extends BaseAdapter {

    private Activity activity;
    private int typ = 0;
    /**
     * Static, so every instance shares one inflater and each constructor call replaces it with one
     * from its own activity.
     */
    private static LayoutInflater inflater = null;
    private ArrayList<HashMap<String, String>> data;
    private Context _mcontext;

    /**
     * typ selects the row look: 3 gives the member layout with an add icon, and any other value
     * gives the admin layout with a delete icon.
     */
    public ListCustomAdminsAdapter(Activity activity, ArrayList<HashMap<String, String>> data, Context context, int typ) {
        this.activity = activity;
        this.data = data;
        this.typ = typ;
        inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        _mcontext = context;
    }

    public int getCount() {
        return data.size();
    }

    /**
     * Returns the position itself rather than the map at that position, so the row's data is not
     * reachable through this method.
     */
    public Object getItem(int position) {
        return position;
    }

    public long getItemId(int position) {
        return position;
    }

    public boolean isEnabled(int position) {
        return true;
    }

    public View getView(int position, View v, ViewGroup parent) {
        View view = v;
        // Only a null convertView is inflated; a recycled one is reused as is, so the steps below
        // write texts and styles over whatever the earlier row left.
        if (v == null)
        {
            if (typ == 3) {
                view = inflater.inflate(R.layout.layout_memberitem, null);
            } else {
                view = inflater.inflate(R.layout.layout_adminitem, null);
            }
        }
        final TextView title = (TextView)view.findViewById(R.id.title);
        final TextView author = (TextView)view.findViewById(R.id.subtitle);
        ImageView bgImage = (ImageView)view.findViewById(R.id.background);
        ImageView imgrow = (ImageView)view.findViewById(R.id.imgrow);
        HashMap<String, String> itemlist = data.get(position);
        if (itemlist.containsKey("Email")) {
            title.setText(itemlist.get("Email"));
        }
        // The subtitle view may be absent from the inflated layout, so every use of author is
        // guarded by a null check.
        if (itemlist.containsKey("Companyname") && author != null) {
            author.setText(itemlist.get("Companyname"));
        }
        SharedPreferences settings = activity.getApplicationContext().getSharedPreferences("SETTINGS", 0);
        String rowimage = settings.getString("listbackgroundimagerow", null);
        GradientDrawable.Orientation gd = GradientDrawable.Orientation.TOP_BOTTOM;
        // A value of "1" turns the gradient horizontal; any other value keeps it vertical.
        if (settings.getString("listgradient", null).equals("1")) {
            gd = GradientDrawable.Orientation.LEFT_RIGHT;
        }
        // The two stops come from the UserFunctions row background colors, so two equal colors
        // give a flat fill.
        GradientDrawable gd1 = new GradientDrawable(gd, new int[] {UserFunctions.getListRowBackgroundColor(activity.getApplicationContext()), UserFunctions.getListRowBackgroundColor1(activity.getApplicationContext())});
        if (settings.getString("listcorner", null).equals("1")) {
            // The radius is in pixels and is applied only when listcorner is "1".
            gd1.setCornerRadius(10);
        }
        // The border width is parsed from listborder. The color is a hex RGB string parsed in base
        // 16 and added to 0xffffffff << 24, which is 0xff000000, making it opaque: "336699"
        // becomes 0x336699 and then 0xff336699.
        gd1.setStroke(Integer.parseInt(settings.getString("listborder", null)), Integer.parseInt(settings.getString("listbordercolor", null), 16) + (0xffffffff << 24));
        ImageLoader loader = new ImageLoader(activity.getApplicationContext());
        // A non-empty listrowimage replaces the gradient: the image is loaded into the background
        // view at full width and 65 dip tall, and gd1 is then not applied.
        if (!settings.getString("listrowimage", null).equals("")) {
            loader.DisplayImage(UserFunctions.getUrl(settings.getString("listrowimage", null)), bgImage);
            int height = Math.round(UserFunctions.dipToPixels(activity.getApplicationContext(), 65));
            bgImage.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, height));
        } else {
            UserFunctions.setBg(view, gd1);
        }
        title.setTextColor(UserFunctions.getListTitlesColor(_mcontext));
        if (author != null) {
            author.setTextColor(UserFunctions.getListSubTitlesColor(_mcontext));
        }
        // The font name is a file under /sdcard/Fonts. It is loaded only when the file exists, the
        // name is longer than four characters and UserFunctions.readFilePermission allows it;
        // otherwise the layout's typeface stays.
        if (!settings.getString("listtitlesfont", null).equals("")) {
            File fontFile = new File("/sdcard/Fonts/" + settings.getString("listtitlesfont", null));
            if (fontFile.exists() && settings.getString("listtitlesfont", null).length() > 4 && UserFunctions.readFilePermission(_mcontext)) {
                Typeface myTypeface = Typeface.createFromFile(fontFile);
                title.setTypeface(myTypeface);
            }
        }
        if (author != null) {
            if (!settings.getString("listsubtitlesfont", null).equals("")) {
                File fontFile = new File("/sdcard/Fonts/" + settings.getString("listsubtitlesfont", null));
                if (fontFile.exists() && settings.getString("listsubtitlesfont", null).length() > 4 && UserFunctions.readFilePermission(_mcontext)) {
                    Typeface myTypeface = Typeface.createFromFile(fontFile);
                    author.setTypeface(myTypeface);
                }
            }
            // A size of zero or less keeps the layout's size; positive values go to setTextSize,
            // which takes scaled pixels.
            if (Integer.parseInt(settings.getString("listsubtitlesfontsize", null)) > 0) {
                author.setTextSize(Integer.parseInt(settings.getString("listsubtitlesfontsize", null)));
            }
        }
        if (Integer.parseInt(settings.getString("listtitlesfontsize", null)) > 0) {
            title.setTextSize(Integer.parseInt(settings.getString("listtitlesfontsize", null)));
        }
        // The measured heights of the title and, when present, the subtitle set the height of the
        // row's side image below.
        int height1 = UserFunctions.getHeight(title);
        int height2 = 0;
        if (author != null) {
            height2 = UserFunctions.getHeight(author);
        }
        // The preference may hold the literal text "null" as well as an empty string, and both
        // mean no row image.
        if (!rowimage.equals("") && !rowimage.equals("null")) {
            String file_url = UserFunctions.getUrl(rowimage);
            ViewGroup.LayoutParams params = imgrow.getLayoutParams();
            // The extra room is 20 dip in pixels: at density 2.0, a 30 px title and a 24 px
            // subtitle give 30 + 24 + 40 = 94.
            params.height = height1 + height2 + Math.round(activity.getApplicationContext().getResources().getDisplayMetrics().density * 20);
            imgrow.setLayoutParams(params);
            loader.DisplayImage(file_url, imgrow);
        }
        Drawable drawable = _mcontext.getResources().getDrawable(R.drawable.ic_delete);
        // typ 3 swaps the delete icon for the add icon, matching the member layout inflated above.
        if (this.typ == 3) {
            drawable = _mcontext.getResources().getDrawable(R.drawable.ic_add);
        }
        // SRC_ATOP keeps the icon's shape but paints its visible pixels in the title color.
        drawable.setColorFilter(UserFunctions.getListTitlesColor(_mcontext.getApplicationContext()), PorterDuff.Mode.SRC_ATOP);
        ImageView image = (ImageView) view.findViewById(R.id.delete);
        image.setImageDrawable(drawable);
        return view;
    }
}
