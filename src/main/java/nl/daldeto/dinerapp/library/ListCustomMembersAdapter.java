/*
 * Builds the rows of a list that shows one Email per row with a delete icon. getView inflates a
 * single row layout and sets the title. It then styles the row from the "SETTINGS" preferences:
 * either a gradient background with optional corners and a border, or a remote background image,
 * followed by the title color, font and size, an optional side image and a tinted icon. Helpers in
 * UserFunctions supply colors, URLs and measurements, and a new ImageLoader for each row fetches
 * the images.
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

public class ListCustomMembersAdapter extends BaseAdapter {

    private Activity activity;
    private int typ = 0;
    /**
     * Shared by all instances; each constructor replaces it.
     */
    private static LayoutInflater inflater = null;
    private ArrayList<HashMap<String, String>> data;
    private Context _mcontext;
    /**
     * The activity supplies the inflater and the preferences, and context supplies the colors, the
     * font permission check and the icon.
     */
    public ListCustomMembersAdapter(Activity activity, ArrayList<HashMap<String, String>> data, Context context, int typ) {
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
     * Returns the position, not the row's map.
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
        // Only a null convertView is inflated; recycled rows are overwritten step by step below.
        if (v == null)
        {
            view = inflater.inflate(R.layout.layout_memberadditem, null);
        }
        final TextView title = (TextView)view.findViewById(R.id.title);
        ImageView bgImage = (ImageView)view.findViewById(R.id.background);
        ImageView imgrow = (ImageView)view.findViewById(R.id.imgrow);
        HashMap<String, String> itemlist = data.get(position);
        // Rows without an Email key keep whatever text the recycled view showed.
        if (itemlist.containsKey("Email")) {
            title.setText(itemlist.get("Email"));
        }
        SharedPreferences settings = activity.getApplicationContext().getSharedPreferences("SETTINGS", 0);
        String rowimage = settings.getString("listbackgroundimagerow", null);
        GradientDrawable.Orientation gd = GradientDrawable.Orientation.TOP_BOTTOM;
        // A value of "1" makes the gradient run left to right; otherwise it runs top to bottom.
        if (settings.getString("listgradient", null).equals("1")) {
            gd = GradientDrawable.Orientation.LEFT_RIGHT;
        }
        GradientDrawable gd1 = new GradientDrawable(gd, new int[] {UserFunctions.getListRowBackgroundColor(activity.getApplicationContext()), UserFunctions.getListRowBackgroundColor1(activity.getApplicationContext())});
        if (settings.getString("listcorner", null).equals("1")) {
            gd1.setCornerRadius(10);
        }
        // The border color is hex RGB made opaque by adding 0xff000000 (0xffffffff << 24):
        // "00cc00" gives 0xff00cc00.
        gd1.setStroke(Integer.parseInt(settings.getString("listborder", null)), Integer.parseInt(settings.getString("listbordercolor", null), 16) + (0xffffffff << 24));
        ImageLoader loader = new ImageLoader(activity.getApplicationContext());
        // Any non-empty listrowimage means a remote background image 65 dip tall; only otherwise
        // is the gradient set on the row.
        if (!settings.getString("listrowimage", null).equals("")) {
            loader.DisplayImage(UserFunctions.getUrl(settings.getString("listrowimage", null)), bgImage);
            int height = Math.round(UserFunctions.dipToPixels(activity.getApplicationContext(), 65));
            bgImage.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, height));
        } else {
            UserFunctions.setBg(view, gd1);
        }
        title.setTextColor(UserFunctions.getListTitlesColor(_mcontext));
        if (!settings.getString("listtitlesfont", null).equals("")) {
            File fontFile = new File("/sdcard/Fonts/" + settings.getString("listtitlesfont", null));
            // The font is loaded only if the file under /sdcard/Fonts exists, the name has more
            // than four characters and read permission is granted.
            if (fontFile.exists() && settings.getString("listtitlesfont", null).length() > 4 && UserFunctions.readFilePermission(_mcontext)) {
                Typeface myTypeface = Typeface.createFromFile(fontFile);
                title.setTypeface(myTypeface);
            }
        }
        // Sizes of zero or less leave the layout's size in place.
        if (Integer.parseInt(settings.getString("listtitlesfontsize", null)) > 0) {
            title.setTextSize(Integer.parseInt(settings.getString("listtitlesfontsize", null)));
        }
        int height1 = UserFunctions.getHeight(title);
        int height2 = 0;
        // Both an empty string and the literal "null" mean no side image.
        if (!rowimage.equals("") && !rowimage.equals("null")) {
            String file_url = UserFunctions.getUrl(rowimage);
            ViewGroup.LayoutParams params = imgrow.getLayoutParams();
            // height2 stays 0 because this row has no subtitle, so the image height is the title
            // height plus 20 dip: a 40 px title at density 3.0 gives 40 + 60 = 100.
            params.height = height1 + height2 + Math.round(activity.getApplicationContext().getResources().getDisplayMetrics().density * 20);
            imgrow.setLayoutParams(params);
            loader.DisplayImage(file_url, imgrow);
        }

        Drawable drawable = _mcontext.getResources().getDrawable(R.drawable.ic_delete);
        // SRC_ATOP repaints the icon's visible pixels in the title color.
        drawable.setColorFilter(UserFunctions.getListTitlesColor(_mcontext.getApplicationContext()), PorterDuff.Mode.SRC_ATOP);
        ImageView image = (ImageView) view.findViewById(R.id.delete);
        image.setImageDrawable(drawable);
        return view;
    }
}
