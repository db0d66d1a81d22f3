/*
 * Builds one styled tile per map in the list for a grid of favourites. getView reads all colours,
 * sizes, fonts and flags from the "SETTINGS" shared preferences on each call and inflates a fresh
 * split or single layout, ignoring convertView. It then paints gradient backgrounds with borders,
 * sizes the image and title from a configured image height, and picks the title text by the
 * language stored in DatabaseHandler's user details. It greys out some entries and hands the
 * chosen image URL to ImageLoaderColor. isEnabled reads the same map keys ("subcatnum", "number",
 * "children") to decide which tiles can be clicked.
 */
package nl.daldeto.dinerapp.library;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

import nl.daldeto.dinerapp.R;

public class CustomGridFav extends BaseAdapter {
    /**
     * Created once per adapter from the application context, so every tile built by getView goes
     * through the same loader.
     */
    public ImageLoaderColor imageLoader;
    private Context mContext;
    /**
     * Each entry is read by key, and equals checks such as obj.get("number").equals("0") assume
     * the values are strings. Missing keys cause a NullPointerException in isEnabled or getView.
     */
    private final ArrayList<HashMap<String, Object>> list;
    /**
     * Replaced by a new DatabaseHandler on every getView call; getView also uses it for the id
     * "91" map check.
     */
    DatabaseHandler db;
    /**
     * Shared between the background and image-layout steps of getView. In the split branch it is
     * set twice, and the second value ("startfavborder") is the one later used for image margins.
     */
    private int borderWidth;
	private String lang;
    public CustomGridFav(Context c, ArrayList<HashMap<String, Object>> items) {
        mContext = c;
        this.list = items;
        imageLoader = new ImageLoaderColor(mContext.getApplicationContext());
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns no item, so callers must read tile data from the list through their own position
        // handling, with getItemId giving the position itself.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public boolean areAllItemsEnabled() {
        // Returning false makes the grid ask isEnabled for each position instead of treating all
        // tiles as clickable.
        return false;
    }



    @Override
    public boolean isEnabled(int position) {
        HashMap<String, Object> obj = list
                .get(position);
        // A tile is clickable when it has subcategories, has a nonzero number (including "-1"), or
        // has children. It is not clickable only when subcatnum and number are both "0" and
        // children is not "true".
        if (!obj.get("subcatnum").equals("0") || !obj.get("number").equals("0") || obj.get("children").equals("true"))
            return true;
        else
            return false;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        SharedPreferences setSP = mContext.getSharedPreferences("SETTINGS", 0);
        String textcolor = setSP.getString("startfavtitle", null);
        String bco = setSP.getString("startfavback", null);
        String bco1 = setSP.getString("startfavback1", null);
        String favicon = setSP.getString("startfavicon", null);
        setSP.getString("tintcolor", null);
        String imageType = setSP.getString("typeiconstartfav", null);
        boolean showImage = Boolean.valueOf(setSP.getString("startfavshowimage", null));
        // The stored height is in dp and converted to pixels, and p is a quarter of it. For
        // example, 40 dp at density 2 gives 80 px and p = 20, so the title height becomes 80 +
        // 2*20 = 120.
        int imgHeight = Math.round(UserFunctions.dipToPixels(mContext, Integer.parseInt(setSP.getString("startfavimageheight", null))));
        int p = imgHeight / 4;
        db = new DatabaseHandler(mContext);
        HashMap<String, String> user = db.getUserDetails();
        lang = user.get("lang").toString();

        LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View grid;
        grid = new View(mContext);

        TextView textView;
        ImageView imageView;
        GradientDrawable gradient;
        GradientDrawable gradient2;
        GradientDrawable.Orientation orientation;
        GradientDrawable.Orientation splitOrientation;
        String inittext_left1 = null;
        String inittext_left2 = null;
        String inittext_right1 = null;
        String inittext_right2 = null;
        String corner;
        int split;
        // The value "1" selects a horizontal gradient, and anything else a vertical one. The split
        // setting below makes the same choice for the left panel only.
        if (setSP.getString("startfavgradient", null).equals("1"))
            orientation = GradientDrawable.Orientation.LEFT_RIGHT;
        else
            orientation = GradientDrawable.Orientation.TOP_BOTTOM;

        if (setSP.getString("startfavsplitgradient", null).equals("1"))
            splitOrientation = GradientDrawable.Orientation.LEFT_RIGHT;
        else
            splitOrientation = GradientDrawable.Orientation.TOP_BOTTOM;

        HashMap<String, Object> obj = list.get(position);
        // Type "1" uses "file1", types "2" and "3" both use "file2", type "4" uses "file4", and
        // any other value keeps "file".
        String image_url = obj.get("file").toString();
        if (imageType.equals("1"))
            image_url = obj.get("file1").toString();
        if (imageType.equals("2"))
            image_url = obj.get("file2").toString();
        if (imageType.equals("3"))
             image_url = obj.get("file2").toString();
        if (imageType.equals("4"))
             image_url = obj.get("file4").toString();

        split = Integer.parseInt(setSP.getString("startfavsplit", null));
        // Split mode builds two panels: a left one with its own split colours and border, and a
        // right one with the normal tile colours and border.
        if (split == 1) {
            grid = inflater.inflate(R.layout.grid_single_horizontal_split, null);
            inittext_left1 = setSP.getString("startfavsplitcolor", null);
            inittext_left2 = setSP.getString("startfavsplitcolor1", null);
            inittext_right1 = bco;
            inittext_right2 = bco1;

            // Colours are six-digit hex strings made opaque by adding 0xFF000000. For example,
            // "336699" gives 0xFF336699.
            gradient = new GradientDrawable(splitOrientation,
                    new int[]{Integer.parseInt(inittext_left1,16) + 0xFF000000,  Integer.parseInt(inittext_left2,16) + 0xFF000000});
            // The literal "00000000" replaces the gradient with a fully transparent one instead of
            // opaque black.
            if (inittext_left1 != null)
                if (inittext_left1.equals("00000000"))
                    gradient = new GradientDrawable(orientation,
                            new int[]{0,0});

            gradient2 = new GradientDrawable(orientation,
                    new int[]{Integer.parseInt(inittext_right1,16) + 0xFF000000,  Integer.parseInt(inittext_right2,16) + 0xFF000000});
            if (inittext_right1 != null)
                if (inittext_right1.equals("00000000"))
                    gradient2 = new GradientDrawable(orientation,
                            new int[]{0,0});

            corner = setSP.getString("startfavcorner", null);
            // Only "1" rounds the corners, with a fixed 10 px radius on both panels.
            if ( corner.equals("1")) {
                gradient.setCornerRadius(10);
                gradient2.setCornerRadius(10);
            }
            LinearLayout layout = (LinearLayout) grid.findViewById(R.id.left);
            borderWidth = Integer.parseInt(setSP.getString("startfavsplitborder", null));
            gradient.setStroke(borderWidth, Integer.parseInt(setSP.getString("startfavsplitbordercolor", null),16) + 0xFF000000);
            setBg(layout, gradient);
            RelativeLayout layout2 = (RelativeLayout) grid.findViewById(R.id.right);
            borderWidth = Integer.parseInt(setSP.getString("startfavborder", null));
            gradient2.setStroke(borderWidth, Integer.parseInt(setSP.getString("startfavbordercolor", null),16) + 0xFF000000);
            setBg(layout2, gradient2);
            LinearLayout layout3 = (LinearLayout) grid.findViewById(R.id.fav);
            layout3.setBackgroundColor(Integer.parseInt(setSP.getString("startbackgroundcolor", null),16) + 0xFF000000);
            View between;
            between = grid.findViewById(R.id.between);
            // Fixes the gap between the two panels at 15 px wide, stretched to the full height.
            LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(15, LinearLayout.LayoutParams.MATCH_PARENT);
            between.setLayoutParams(params1);


        }
        else {
            gradient = new GradientDrawable(orientation,
                    new int[]{Integer.parseInt(bco,16) + 0xFF000000,  Integer.parseInt(bco1,16) + 0xFF000000});
            if (bco != null)
                if (bco.equals("00000000"))
                    gradient = new GradientDrawable(orientation,
                            new int[]{0,0});

            corner = setSP.getString("startfavcorner", null);
            if ( corner.equals("1"))
                gradient.setCornerRadius(10);
            // The gradient is built before inflation here because it is attached to the inflated
            // root view itself rather than to a child panel.
            grid = inflater.inflate(R.layout.grid_single_horizontal, null);
            borderWidth = Integer.parseInt(setSP.getString("startfavborder", null));
            gradient.setStroke(borderWidth, Integer.parseInt(setSP.getString("startfavbordercolor", null),16) + 0xFF000000);
            setBg(grid, gradient);
        }

        textView = (TextView) grid.findViewById(R.id.grid_text);
        textView.setTextColor(Integer.parseInt(textcolor,16) + 0xFF000000);
        ViewGroup.LayoutParams params1 = textView.getLayoutParams();
        // The title is as tall as the image plus a p margin above and below it, so text and image
        // line up in the tile.
        params1.height=imgHeight + 2* p;
        textView.setPadding(p, 0, p, 0);
        textView.setLayoutParams(params1);

        imageView = (ImageView) grid.findViewById(R.id.grid_image);
            ImageView imageView2 = (ImageView) grid.findViewById(R.id.imgrow);
            // This second image view is hidden in both layouts.
            imageView2.setVisibility(View.GONE);
        if (split == 1) {
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(imgHeight, imgHeight);
            params.setMargins(p, p, p, p);
            imageView.setLayoutParams(params);
            if (imageType.equals("4")) {
            }
            // When the image is shown, it grows from imgHeight to imgHeight + 2p so it fills the
            // panel height, inset by the border width on each side.
            if (showImage) {
                LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(imgHeight + 2 * p, ((imgHeight + 2 * p)));
                params2.setMargins(borderWidth, borderWidth, borderWidth, borderWidth);
                imageView.setLayoutParams(params2);
            }

            RelativeLayout.LayoutParams txtParams = (RelativeLayout.LayoutParams) textView.getLayoutParams();
            // A fixed 15 px left margin separates the text from the divider in split mode.
            txtParams.setMargins(15, 0, 0, 0);
            textView.setLayoutParams(txtParams);
            if (imageType.equals("3")) {
	        }

        } else {
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(imgHeight, imgHeight);
            params.setMargins(p, p, p, p);
            imageView.setLayoutParams(params);
            if (showImage) {
                // With showImage, the image spans the tile width and fills the height inside the
                // border. For example, with imgHeight 80, p 20 and border 2, the height is 120 - 4
                // = 116.
                RelativeLayout.LayoutParams params2 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT,((imgHeight + 2 * p) - 2 * borderWidth));
                params2.setMargins(borderWidth, borderWidth, borderWidth, borderWidth);
                imageView.setLayoutParams(params2);
            }
            else {
                if (imageType.equals("4")) {
                    // Type "4" without showImage gets a square as tall as the tile, with 20 px of
                    // space on its right.
                    RelativeLayout.LayoutParams params2 = new RelativeLayout.LayoutParams(imgHeight + 2 * p, imgHeight + 2 * p);
                    params2.setMargins(0, 0, 20, 0);
                    imageView.setLayoutParams(params2);
                }
            }

            RelativeLayout.LayoutParams txtParams = (RelativeLayout.LayoutParams) textView.getLayoutParams();
            // Places the text beside the square image. With imgHeight 80 and p 20, the left margin
            // is 80 + 40 + 10 = 130.
            if (imageType.equals("4") && !showImage)
                txtParams.setMargins(imgHeight + 2 * p + 10, 0, 0, 0);
            else {
                // Position 0 keeps the text near the left edge. Position 1 shifts it past the
                // image, using the same offset as type "4".
                if (Integer.parseInt(setSP.getString("startfavimageposition", null)) == 0)
                    txtParams.setMargins(p, 0, 0, 0);
                if (Integer.parseInt(setSP.getString("startfavimageposition", null)) == 1)
                    txtParams.setMargins(imgHeight + 2 * p + 10, 0, 0, 0);
            }
            textView.setLayoutParams(txtParams);
        }
        if (imageType.equals("3")) {
        }
        if (!setSP.getString("startfavtitlesfont", null).equals("")) {
            File file = new File("/sdcard/Fonts/" + setSP.getString("startfavtitlesfont", null));
            // A custom font is loaded from the Fonts folder only when the file exists, its name is
            // longer than four characters, and read permission is granted. Otherwise the layout's
            // typeface stays.
            if (file.exists() && setSP.getString("startfavtitlesfont", null).length() > 4 && UserFunctions.readFilePermission(mContext)) {
                Typeface typeFace = Typeface.createFromFile(file);
                textView.setTypeface(typeFace);
            }
        }
        // A size of zero or less keeps the layout's text size.
        if (Integer.parseInt(setSP.getString("startfavtitlesfontsize", null)) > 0)
            textView.setTextSize(Integer.parseInt(setSP.getString("startfavtitlesfontsize", null)));
        // For top-level entries the English text is the default. It is overwritten by the entry
        // for "nl", "de"/"du", "fr" or "sp"/"es"; both codes in a pair map to the same key.
        if (obj.get("parent").equals("0")) {
            textView.setText(obj.get("en").toString());
            if (lang.equals("nl"))  textView.setText(obj.get("nl").toString());
            if (lang.equals("de") || lang.equals("du")) textView.setText(obj.get("du").toString());
            if (lang.equals("fr"))  textView.setText(obj.get("fr").toString());
            if (lang.equals("sp") || lang.equals("es")) textView.setText(obj.get("sp").toString());
        }
        else {
            textView.setText(obj.get("en").toString());
            if (lang.equals("nl")) {
                textView.setText(obj.get("nl").toString());
                // Only Dutch adds the "subnl" subtitle on a second line, shrinking the text by 2
                // from the configured size when that size is positive.
                if (!obj.get("subnl").toString().equals("")) {
                    if (Integer.parseInt(setSP.getString("startfavtitlesfontsize", null)) > 0)
                        textView.setTextSize(Integer.parseInt(setSP.getString("startfavtitlesfontsize", null)) - 2);
                    textView.setText(textView.getText() + "\n" + obj.get("subnl").toString());
                }
            }
            if (lang.equals("de") || lang.equals("du")) textView.setText(obj.get("du").toString());
            if (lang.equals("fr")) textView.setText(obj.get("fr").toString());
            if (lang.equals("sp") || lang.equals("es")) textView.setText(obj.get("sp").toString());
            // A count is appended only when number is above 1 and the entry has no children, for
            // example "Name (3)"; "-1" is excluded before parsing.
            if (!obj.get("number").equals("-1") && !obj.get("children").equals("true") && Integer.parseInt(obj.get("number").toString()) > 1)
               textView.setText(textView.getText() + " (" + obj.get("number").toString() + ")");
        }
        // Entries with no subcategories and no number are shown desaturated, unless their parent
        // is "57" or "194".
        if (!obj.get("parent").equals("57") && !obj.get("parent").equals("194") && obj.get("subcatnum").equals("0") && obj.get("number").equals("0")) {
            ColorMatrix matrix = new ColorMatrix();
            matrix.setSaturation(0);
            ColorMatrixColorFilter filter = new ColorMatrixColorFilter(matrix);
            imageView.setColorFilter(filter);
        }
        // A number of "-1" greys the image and adds the localized inactive suffix to the title.
        if (obj.get("number").equals("-1")) {
            ColorMatrix matrix = new ColorMatrix();
            matrix.setSaturation(0);
            textView.setText(textView.getText() + " (" + mContext.getResources().getString(R.string.inactive) + ")");
            ColorMatrixColorFilter filter = new ColorMatrixColorFilter(matrix);
            imageView.setColorFilter(filter);
        }
        // The entry with id "91" is greyed when the user's company record has an empty "map"
        // value.
        if (obj.get("id").equals("91") && db.getParcWithId(user.get("companyid")).get("map").toString().equals("")) {
            ColorMatrix matrix = new ColorMatrix();
            matrix.setSaturation(0);
            ColorMatrixColorFilter filter = new ColorMatrixColorFilter(matrix);
            imageView.setColorFilter(filter);
        }
        image_url = UserFunctions.getUrl(image_url);
        // Only type "3" passes the favourite icon setting to the loader; all other types pass
        // null.
        if (image_url!= null){
            if (imageType.equals("3"))
                imageLoader.DisplayImage(image_url, imageView,favicon);
            else
		imageLoader.DisplayImage(image_url, imageView,null);
        }
        // When a background image is configured, the fav panel's colour set in split mode is
        // replaced with R.color.trans. The lookup can return null because only the split layout is
        // assumed to contain that panel.
        if (!setSP.getString("startbackgroundimage", null).equals("")) {
             LinearLayout layout = (LinearLayout) grid.findViewById(R.id.fav);
             if (layout != null) {
                 layout.setBackgroundColor(mContext.getResources().getColor(R.color.trans));
             }
        }
        return grid;
    }

    /**
     * Applies a gradient as a view background. getView uses it for both split panels and for the
     * whole single tile.
     */
    private static void setBg(View v, GradientDrawable bg) {
        v.setBackground(bg);
    }
}
