/*
 * Builds the views for a grid of tiles: each row in the list is a HashMap whose string values (id,
 * parent, number, subcatnum, children, per-language titles, icon file paths) decide what a tile
 * shows and whether it can be clicked. Each getView call re-reads every style value from the
 * "SETTINGS" SharedPreferences. It sizes the tile from the display width, margins, padding, gap
 * and column count, with a height that is a percentage of the width. The "customcolors" JSON can
 * override the style per category, and the title comes in the language stored for the user in
 * DatabaseHandler. Then it greys out or tints the icon, places the title and icon, and paints a
 * gradient background. Admins get badge icons on certain items; other users get balance and
 * receipt-number text. isEnabled reads the same row fields to decide which tiles respond to
 * clicks.
 */
package nl.daldeto.dinerapp.library;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

import nl.daldeto.dinerapp.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Every getView call inflates a new grid_single layout and ignores convertView, so no tile view is
 * recycled between positions.
 */
public class CustomGrid extends BaseAdapter {
    /**
     * The Activity is used for SharedPreferences, system services, string resources, the
     * DatabaseHandler and the image loaders.
     */
    private Activity mContext;
    /**
     * This holds the caller's list by reference, not a copy. Row values are compared with equals
     * against String literals, so they must be Strings for those tests to match. The keys id,
     * parent, number, subcatnum, children, en and file are read on every row.
     */
    private final ArrayList<HashMap<String, Object>> list;
    /**
     * A single loader, built on the application context, serves every tile's main icon.
     */
    public ImageLoaderColor imageLoader;
    /**
     * A new DatabaseHandler is assigned on each getView call and is used again there for the
     * company lookup of item 91.
     */
    DatabaseHandler db;
    Activity activity;
    /**
     * Reset to "nl" on each getView call before the stored user language, if any, replaces it.
     */
    private String lang;

    /**
     * Keeps the list reference, so changes the caller makes to the list are seen on the next
     * getCount or getView.
     */
    public CustomGrid(Activity context, ArrayList<HashMap<String, Object>> maplist) {
        mContext = context;
        list = maplist;
        imageLoader = new ImageLoaderColor(mContext.getApplicationContext());
    }

    /**
     * Counts every row, disabled ones included; isEnabled decides which of them respond to clicks.
     */
    public int getCount() {
        return list.size();
    }

    public Object getItem(int position) {
        return null;
    }

    /**
     * The position doubles as the id, so an id stays tied to a slot rather than to a row when the
     * list changes.
     */
    public long getItemId(int position) {
        return position;
    }

    /**
     * Returning false makes the grid ask isEnabled for each position instead of treating all tiles
     * as clickable.
     */
    public boolean areAllItemsEnabled() {
        return false;
    }

    /**
     * A tile is clickable when it has sub categories, a non-zero number, children, or id "169".
     * Example: subcatnum "0", number "0", children "false", id "12" gives false; the same row with
     * number "3", or with number "-1", gives true.
     */
    public boolean isEnabled(int position) {
        boolean isEnabled = false;
        HashMap<String, Object> item = list.get(position);
        // getView uses the same subcatnum "0" and number "0" pair to grey the icon, so tiles that
        // cannot be clicked also look inactive, except under parents 57 and 194.
        if (!item.get("subcatnum").equals("0") || !item.get("number").equals("0") || item.get("children").equals("true") || item.get("id").equals("169")) {
            isEnabled = true;
        }
        return isEnabled;
    }

    /**
     * Builds one tile from scratch in this order: read settings, compute its size, apply
     * per-category style overrides, set the title text, font, size and alignment, grey the icon
     * where needed, and pick the icon file. Then it paints the background, places the icon and
     * title, resizes the image, and adds badges or balance text. The final size goes on the root
     * view.
     */
    public View getView(int position, View convertView, ViewGroup parent) {
        HashMap<String, Object> item = null;
        String title, back, back1, titlefont, corner, bordercolor, iconcolor;
        int titlefontsize, border;
        // Mode 0 is private mode. Many keys are read with a null default and then parsed or
        // compared with equals, so the settings writer must store start6title, start6back,
        // start6back1, start6icon, typeiconstart6, start6dist, start6titlesfont,
        // start6titlesfontsize, start6corner, start6bordercolor, start6border, start6gradient and
        // start6imageposition.
        SharedPreferences settings = mContext.getSharedPreferences("SETTINGS", 0);
        //get settings1
        title = settings.getString("start6title", null);
        // back and back1 are the two hex colors of the tile gradient; a matching "customcolors"
        // entry can replace both.
        back = settings.getString("start6back", null);
        back1 = settings.getString("start6back1", null);
        double height;

        //get settings
        String ticon = settings.getString("start6icon", null);
        // typeicon picks which file field supplies the icon. Value "6" switches to percentage
        // placement of icon and title, "3" tints the icon, and "10", "11" and "12" pick the image
        // margins when the image is shown.
        String typeicon = settings.getString("typeiconstart6", null);
        int titlealignment = settings.getInt("start6titlealignment", 0);

        // Vertical alignment 0, 1 and 2 map to a 7 dp, 0 dp or -7 dp offset. It is added to the
        // title's top margin only when start6imageposition is 0; any other stored value leaves the
        // offset at 0.
        int titlealign = 0;
        int titleVerticalAlignment = settings.getInt("start6titleverticalalignment", 0);

        if (titleVerticalAlignment == 0) {
            titlealign = (int) UserFunctions.dipToPixels(mContext, 7);
        }
        if (titleVerticalAlignment == 1) {
            titlealign = (int) UserFunctions.dipToPixels(mContext, 0);
        }
        if (titleVerticalAlignment == 2) {
            titlealign = (int) UserFunctions.dipToPixels(mContext, -7);
        }

        // The height percentage becomes a factor: 150 gives 1.5, so a 336 px wide tile gets a
        // height of 504 px; a missing value gives 0 and a zero-height tile.
        int pheight = settings.getInt("start6imageheightperc", 0);
        double imageheightperc = pheight / 100d;
        // Boolean.valueOf returns false for null or any text other than "true", so a missing key
        // skips the image resizing block.
        Boolean showimage = Boolean.valueOf(settings.getString("start6showimage", null));

        // The language falls back to "nl" when there is no user row or it has no lang key. Later
        // steps read isadmin and companyid from this same map.
        db = new DatabaseHandler(mContext);
        HashMap<String, String> user = db.getUserDetails();

        //Langue
        lang = "nl";
        if ((user != null) && (user.containsKey("lang"))) {
            lang = user.get("lang").toString();
        }

        LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The inflated layout replaces the placeholder View. Inflating with a null parent drops
        // the root's layout params, which is why the tile size is set explicitly on the root view
        // at the end.
        View v = new View(mContext);
        //set gridview
        v = inflater.inflate(R.layout.grid_single, null);
        item = (HashMap<String, Object>) list.get(position);
        // getSize gives the usable display size in pixels; only its width feeds the tile sizing.
        Display display = ((WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        // Margin and padding are stored in dp and converted to pixels, with the same value used
        // for the left and right sides.
        int marginleftright = settings.getInt("start6marginleftright", 0);
        int paddingleftright = settings.getInt("start6paddingleftright", 0);
        int paddingLeft = Math.round(UserFunctions.dipToPixels(mContext.getApplicationContext(), paddingleftright));
        int paddingRight = Math.round(UserFunctions.dipToPixels(mContext.getApplicationContext(), paddingleftright));

        int marginLeft = Math.round(UserFunctions.dipToPixels(mContext.getApplicationContext(), marginleftright));
        int marginRight = Math.round(UserFunctions.dipToPixels(mContext.getApplicationContext(), marginleftright));

        // The gap between columns is stored as a string in dp, so it must be present and numeric;
        // it is converted to pixels next.
        int dist = Integer.valueOf(settings.getString("start6dist", null)); //padding or margin
        dist = Math.round(UserFunctions.dipToPixels(mContext.getApplicationContext(), dist));

        // A single column has no gaps, so the gap is dropped. A stored 0 is treated as one column
        // so that the width division below never divides by zero.
        int numberrow = settings.getInt("startnumberrow", 0);
        if (numberrow == 1) {
            dist = 0;
        }
        if (numberrow == 0) {
            numberrow = 1;
        }
        // Worked example: width 1080, 16 px margins, 8 px padding, 3 columns and a 12 px gap give
        // 1080 − 16 − 16 − 2×12 − 8 − 8 = 1008 px shared by the columns.
        int screenwidth = size.x - marginLeft - marginRight - (settings.getInt("startnumberrow", 0) - 1) * dist - paddingLeft - paddingRight;
        // Integer division: 1008 / 3 gives a tile width of 336 px, and any remainder is dropped.
        int width = screenwidth / (numberrow);

        // height keeps its fraction for the image sizing later; screenheight truncates it for
        // layout margins and the tile's own height.
        height = width * imageheightperc;
        int screenheight = (int) height;

        // The unread chat count decides whether item 7410 loses its title and, for admins, shows a
        // badge.
        int chatMessages = settings.getInt("chatmessages", 0);

        titlefont = settings.getString("start6titlesfont", null);
        // Title font size and border width are stored as strings and parsed here, so non-numeric
        // values throw before any view is filled.
        titlefontsize = Integer.parseInt(settings.getString("start6titlesfontsize", null));
        corner = settings.getString("start6corner", null);
        bordercolor = settings.getString("start6bordercolor", null);
        border = Integer.parseInt(settings.getString("start6border", null));
        iconcolor = ticon;
        //change color per category
        try {
            // "customcolors" is an array of objects keyed by CatId. Each entry whose CatId equals
            // the row id overrides all nine style values at once. The loop runs on after a match,
            // so a later matching entry wins over an earlier one.
            String colorsJSON = settings.getString("customcolors", null);
            if (colorsJSON != null) {
                JSONArray colorsparcs = new JSONArray(colorsJSON);
                for (int iapp = 0; iapp < colorsparcs.length(); iapp++) {
                    JSONObject parc = (JSONObject) colorsparcs.get(iapp);
                    if (item.get("id").equals(parc.getString("CatId"))) {
                        back = parc.getString("Back");
                        back1 = parc.getString("Back1");
                        title = parc.getString("Title");
                        titlefont = parc.getString("TitleFont");
                        titlefontsize = parc.getInt("TitleFontSize");
                        corner = parc.getString("Corner");
                        border = parc.getInt("Border");
                        bordercolor = parc.getString("BorderColor");
                        iconcolor = parc.getString("IconColor");
                    }
                }
            }
        } catch (JSONException ee) {
            // stop applying custom colors at the first malformed entry, keeping what was already set
        }
        TextView textView = (TextView) v.findViewById(R.id.grid_text);
        // A six-digit RRGGBB value minus 0x1000000 becomes an opaque ARGB int: "FF0000" parses to
        // 16711680, and 16711680 − 16777216 = −65536, which is 0xFFFF0000, opaque red.
        textView.setTextColor(Integer.parseInt(title, 16) - 16777216);
        ImageView imageView = (ImageView) v.findViewById(R.id.grid_image);
        // An empty font name keeps the layout's typeface. Otherwise the font is read from
        // /sdcard/Fonts only when the name is longer than four characters, the file exists and
        // read permission is granted.
        if (!titlefont.equals("")) {
            String dir = "/sdcard/Fonts/" + titlefont;
            File file = new File(dir);
            // Any failure in Typeface.createFromFile is swallowed, so an unreadable font file
            // leaves the default typeface in place.
            if (file.exists() && titlefont.length() > 4) {
                if (UserFunctions.readFilePermission(mContext)) {
                    try {
                        textView.setTypeface(Typeface.createFromFile(file));
                    } catch (Exception ex) {
                    }
                }
            }
        }
        // On a tablet with icon type "6", the title size is multiplied by 4; in every other case
        // the factor stays 1.
        int typefontzize = 1;
        if (UserFunctions.getTabletType(mContext.getApplicationContext(), mContext)) {
            if (typeicon.equals("6")) {
                typefontzize = 4;
            }
        }
        // A positive font size sets the text size and a square image of screenwidth / (columns ×
        // 1.5), for example 1008 / 4.5 = 224 px. The icon type "6" branch and the image block can
        // replace these params later. A size of zero or less hides the title.
        if (titlefontsize > 0) {
            textView.setTextSize(titlefontsize * typefontzize);
            ViewGroup.LayoutParams paramse = imageView.getLayoutParams();
            int widthoforiginal = (int) (screenwidth / (numberrow * 1.5));
            paramse.width = widthoforiginal;
            paramse.height = widthoforiginal;
            imageView.setLayoutParams(paramse);
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        } else {
            textView.setVisibility(View.GONE);
        }
        // Both branches choose the title the same way: "en" is the fallback, and lang can match at
        // most one of the later tests, so none of them overwrites another. Only rows whose parent
        // is not "0" can get the count suffix.
        if (item.get("parent").equals("0")) {
            textView.setText(item.get("en").toString());
            if (lang.equals("nl")) {
                textView.setText(item.get("nl").toString());
            }
            if (lang.equals("de") || lang.equals("du")) {
                textView.setText(item.get("du").toString());
            }
            if (lang.equals("fr")) {
                textView.setText(item.get("fr").toString());
            }
            if (lang.equals("sp") || lang.equals("es")) {
                textView.setText(item.get("sp").toString());
            }
        } else {
            textView.setText(item.get("en").toString());
            if (lang.equals("nl")) {
                textView.setText(item.get("nl").toString());
            }
            if (lang.equals("de") || lang.equals("du")) {
                textView.setText(item.get("du").toString());
            }
            if (lang.equals("fr")) {
                textView.setText(item.get("fr").toString());
            }
            if (lang.equals("sp") || lang.equals("es")) {
                textView.setText(item.get("sp").toString());
            }
            // The count suffix is skipped for inactive rows (number "-1") and for rows with
            // children, so parseInt only runs on other number values, which must be numeric.
            if (!(item.get("number").equals("-1") || item.get("children").equals("true"))) {
                // Only counts above 1 are appended, turning "Title" with number "4" into "Title
                // (4)".
                if (Integer.parseInt(item.get("number").toString()) > 1) {
                    textView.setText(textView.getText() + " (" + item.get("number").toString() + ")");
                }
            }
        }
        // For item 7410, any unread chat message clears the title text.
        if (item.get("id").equals("7410")) {
            if (chatMessages > 0) {
                if (!textView.getText().equals("")) {
                    textView.getText().toString();
                    textView.setText("");
                }
            }
        }
        // Alignment 0, 1 and 2 map to left, center and right; any other value keeps the gravity
        // from the layout.
        if (titlealignment == 0) {
            textView.setGravity(Gravity.LEFT);
        }
        if (titlealignment == 1) {
            textView.setGravity(Gravity.CENTER);
        }
        if (titlealignment == 2) {
            textView.setGravity(Gravity.RIGHT);
        }
        // Setting the saturation to 0 turns the icon grayscale. This applies to rows with neither
        // sub categories nor a count, unless their parent is 57 or 194.
        if (!(item.get("parent").equals("57") || (item.get("parent").equals("194")))) {
            if (item.get("subcatnum").equals("0") && item.get("number").equals("0")) {
                ColorMatrix matrix = new ColorMatrix();
                matrix.setSaturation(0);
                imageView.setColorFilter(new ColorMatrixColorFilter(matrix));
            }
        }
        // Inactive rows always get the localized inactive marker after the title and a grayscale
        // icon, whatever their parent.
        if (item.get("number").equals("-1")) {
            ColorMatrix matrix = new ColorMatrix();
            matrix.setSaturation(0);
            textView.setText(textView.getText() + " (" + mContext.getResources().getString(R.string.inactive) + ")");
            imageView.setColorFilter(new ColorMatrixColorFilter(matrix));
        }
        // Item 91 is greyed out when the user's company record has an empty map value; this lookup
        // needs a user row with a companyid.
        if (item.get("id").equals("91")) {
            // getParcWithId must return a record with a "map" entry for this line to succeed.
            String mapurl = db.getParcWithId(user.get("companyid")).get("map").toString();
            if (mapurl.equals("")) {
                ColorMatrix matrix = new ColorMatrix();
                matrix.setSaturation(0);
                imageView.setColorFilter(new ColorMatrixColorFilter(matrix));
            }
        }
        String fpath;

        // The icon type chooses the file field: "1" uses file1, "2" and "3" use file2, "4" uses
        // file4, and every other value keeps file. Icon type "6" later loads file1 regardless.
        fpath = item.get("file").toString();
        if (typeicon.equals("1")) {
            fpath = item.get("file1").toString();
        }
        if (typeicon.equals("2")) {
            fpath = item.get("file2").toString();
        }
        if (typeicon.equals("3")) {
            fpath = item.get("file2").toString();
        }
        if (typeicon.equals("4")) {
            fpath = item.get("file4").toString();
        }
        GradientDrawable.Orientation orientation5;
        //start
        orientation5 = GradientDrawable.Orientation.TOP_BOTTOM;
        // Gradient value "1" runs the two colors left to right; any other value keeps top to
        // bottom.
        String pos = settings.getString("start6gradient", null);
        if (pos.equals("1")) {
            orientation5 = GradientDrawable.Orientation.LEFT_RIGHT;
        }
        //begin background of grid item
        GradientDrawable pasw = new GradientDrawable(orientation5, new int[]{Integer.parseInt(back, 16) - 16777216, Integer.parseInt(back1, 16) - 16777216});
        // "00000000" would parse to 0 and become 0 − 16777216, which is opaque black, so it is
        // replaced with a fully transparent gradient instead.
        if (back != null) {
            if (back.equals("00000000")) {
                pasw = new GradientDrawable(orientation5, new int[]{0x00000000, 0x00000000});
            }
        }
        // Only corner value "1" rounds the tile, with a fixed 10 px radius.
        if (corner.equals("1")) {
            pasw.setCornerRadius(10f);
        }
        // The border width in pixels is also added to the title's top margin when image position
        // is 0, and subtracted again in the bottom placement and the image size.
        pasw.setStroke(border, Integer.parseInt(bordercolor, 16) - 16777216);
        UserFunctions.setBg(v, pasw);
        // For icon type "6" this URL is replaced by one built from file1. A null URL skips the
        // icon load in the branch below but still reaches the image block.
        String url = UserFunctions.getUrl(fpath);
        // Outside icon type "6", the icon is tinted with iconcolor only for type "3". The title's
        // top margin then depends on start6imageposition: 0 is top, 1 is middle, 2 is bottom, and
        // any other value keeps the layout margin.
        if (!typeicon.equals("6")) {
            if (url != null) {
                if (typeicon.equals("3")) {
                    imageLoader.DisplayImage(url, imageView, iconcolor);
                } else {
                    imageLoader.DisplayImage(url, imageView, null);
                }
            }
            // The title's own params object is changed in place; the cast needs the title to sit
            // in a RelativeLayout.
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) textView.getLayoutParams();
            //uitlijnen titel van icon bovenkant
            //top_to_bottom = 0
            if (Integer.parseInt(settings.getString("start6imageposition", null)) == 0) { //boven
                // Example: with a 7 dp offset that converts to 21 px and a 2 px border, the title
                // starts 23 px from the top.
                params.setMargins(0, titlealign + border, 0, 0);
            }

            //uitlijnen titel van icon midden
            //midden = 1
            //eerst TextView een waarde geven
            textView.measure(0, 0);
            // measure(0, 0) measures the title unconstrained, giving its natural height before
            // layout; the middle and bottom placements need that height.
            int theTextViewHeight = textView.getMeasuredHeight();
            // Middle placement centers the title vertically: with screenheight 504 and text height
            // 60, the top margin is 252 − 30 = 222 px.
            if (Integer.parseInt(settings.getString("start6imageposition", null)) == 1) { //midden
                params.setMargins(0, screenheight / 2 - theTextViewHeight / 2, 0, 0);
            }
            //uitlijnen titel van icon onder en onderkant
            //onder = 2

            if (Integer.parseInt(settings.getString("start6imageposition", null)) == 2) {
                // The title is placed at the bottom of the cell, keeping 15 px
                // clear of the border.
                params.setMargins(0, screenheight - 15 - theTextViewHeight - border, 0, 0);
            }
            // Bottom placement example: 504 − 15 − 60 − 2 = 427 px top margin. Setting the params
            // again makes the view pick up the changed margins.
            textView.setLayoutParams(params);
        } else {
            // Icon type "6" places icon and title freely. The icon comes from file1 and is always
            // tinted with iconcolor. Each offset is a percentage of the tile width or height,
            // computed with integer division.
            int iconwidthperc, iconlefperc, iconoptopperc, titleperctop, titlepercleft, titlemarger;

            //show icon of widthurl path local
            url = UserFunctions.getUrl(item.get("file1").toString());
            imageLoader.DisplayImage(url, imageView, iconcolor);
            iconlefperc = settings.getInt("start6iconpercleft", 0);
            // Example: a 10% left offset on a 1008 px width gives 10080 / 100 = 100 px.
            int leftempty = (iconlefperc * screenwidth) / 100;
            iconoptopperc = settings.getInt("start6iconperctop", 0);
            int topempy = (iconoptopperc * screenheight) / 100;
            iconwidthperc = settings.getInt("start6iconpercwidth", 0);
            int iconWidth = (iconwidthperc * screenwidth) / 100;
            // New params replace the ones set with the font size, so the icon width comes only
            // from start6iconpercwidth and its height wraps the content.
            RelativeLayout.LayoutParams pillparams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            pillparams.width = iconWidth;
            pillparams.setMargins(leftempty, topempy, 0, 0);
            imageView.setLayoutParams(pillparams);
            //info title
            titlepercleft = settings.getInt("start6titlepercleft", 0);
            int leftemptytitle = (titlepercleft * screenwidth) / 100;
            titlemarger = settings.getInt("start6titlepercmargeright", 0);
            int titleyrightempty = (titlemarger * screenwidth) / 100;
            titleperctop = settings.getInt("start6titleperctop", 0);
            int topempytitle = (titleperctop * screenheight) / 100;
            // The title spans the tile width, minus the left and right percentage margins, and
            // starts at the top percentage.
            RelativeLayout.LayoutParams textparams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            textparams.setMargins(leftemptytitle, topempytitle, titleyrightempty, 0);
            textView.setLayoutParams(textparams);
        }
        //show if visible image
        if (showimage) {
            // The image fills the tile minus the border on each side. Its margins depend on the
            // icon type: "10" uses half the width, "11" the border, "12" a quarter, and any other
            // type a fifth. For a 336 px tile these are 168, the border, 84 or 67 px.
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) imageView.getLayoutParams();
            params.width = width - (border * 2);
            params.height = (int) (height - (border * 2));
            if (!typeicon.equals("10") && !typeicon.equals("11") && !typeicon.equals("12")) {
                params.setMargins((width / 5), (width / 5), (width / 5), (width / 5));
            }
            if (typeicon.equals("10")) {
                int pading = width / 2;
                params.setMargins(pading, pading, pading, pading);
            }
            if (typeicon.equals("11")) {
                params.setMargins(border, border, border, border);
            }
            if (typeicon.equals("12")) {
                int pading = width / 4;
                params.setMargins(pading, pading, pading, pading);
            }
            imageView.setLayoutParams(params);
            // The icon is loaded again with the current URL, this time always tinted with
            // iconcolor, whatever the icon type.
            imageLoader.DisplayImage(url, imageView, iconcolor);
        }
        // The grid needs its own layout params type on each cell. This fixes every tile at the
        // computed width and truncated height.
        v.setLayoutParams(new AbsListView.LayoutParams(width, screenheight));
        String images = settings.getString("start6messagesimage", null);
        // Badges and balance text are only added when a badge image is set to something other than
        // "" or "null"; the key must exist, since a null value cannot be compared.
        if (!(images.equals("") || images.equals("null"))) {
            ImageView icon = (ImageView) v.findViewById(R.id.mesicon);
            TextView textvessage = (TextView) v.findViewById(R.id.saldotext);
            // The new-message count and the counters read below all default to 0, so a missing
            // counter never shows a badge.
            int newmesc = UserFunctions.getNewMessages(mContext, 1);
            int ltable = settings.getInt("table", 0);
            int lorders = settings.getInt("orderslocation", 0);
            int lordersp = settings.getInt("orderspick", 0);
            int lordersd = settings.getInt("ordersdeliver", 0);
            int lorderso = settings.getInt("ordersother", 0);
            int lreser = settings.getInt("reservations", 0);
            int lsaldo = settings.getInt("saldo", 0);
            int lsaldosilver = settings.getInt("saldosilver", 0);
            int lreviews = settings.getInt("reviews", 0);
            int messageperctopperc;
            int menspidetoplefperc;
            int messagespercwidthperc;
            int saldoperctop;
            int saldopercleft;

            // SRC_ATOP tints the badge's visible pixels with the configured color and leaves its
            // transparent areas clear.
            icon.setColorFilter(UserFunctions.getColor(settings.getString("start6messagesimagecolor", null)), PorterDuff.Mode.SRC_ATOP);
            //admin sees notification icons on several items
            if (user.get("isadmin").equals("true")) {
                // For admins, each of several fixed item ids shows the badge when its counter is
                // above zero; the badge's size and position are percentages of the tile. Items
                // 6373 and 4359 check more than one counter, so any positive one of them shows the
                // badge.
                ImageLoader imageore = new ImageLoader(mContext);
                RelativeLayout.LayoutParams pillparams = (RelativeLayout.LayoutParams) icon.getLayoutParams();
                messagespercwidthperc = settings.getInt("start6messagespercwidth", 0);
                int messagepenwidth = messagespercwidthperc * screenwidth / 100;
                pillparams.width = messagepenwidth;
                //top from message
                messageperctopperc = settings.getInt("start6messagesperctop", 0);
                int topmesspercemp = (messageperctopperc * screenheight) / 100;
                //left from message
                menspidetoplefperc = settings.getInt("start6messagespercleft", 0);
                int leftmesspercemp = (menspidetoplefperc * screenwidth) / 100;
                pillparams.setMargins(leftmesspercemp, topmesspercemp, 0, 0);
                icon.setLayoutParams(pillparams);
                // Each id test is independent, and a row has only one id, so at most one badge
                // load runs per tile.
                if (item.get("id").equals("1305")) {
                    if (ltable > 0) {
                        imageore.DisplayImage(UserFunctions.getUrl(images), icon);
                    }
                }
                if (item.get("id").equals("4359")) {
                    if (lsaldo > 0 || lsaldosilver > 0)
                        imageore.DisplayImage(UserFunctions.getUrl(images), icon);
                }
                if (item.get("id").equals("6373")) {
                    if (lorders > 0 || lordersd > 0 || lordersp > 0 || lorderso > 0) {
                        imageore.DisplayImage(UserFunctions.getUrl(images), icon);
                    }
                }
                if (item.get("id").equals("1328")) {
                    if (lreser > 0) {
                        imageore.DisplayImage(UserFunctions.getUrl(images), icon);
                    }
                }
                if (item.get("id").equals("5362")) {
                    if (lreviews > 0) {
                        imageore.DisplayImage(UserFunctions.getUrl(images), icon);
                    }
                }
                if (item.get("id").equals("163")) {
                    if (newmesc > 0) {
                        imageore.DisplayImage(UserFunctions.getUrl(images), icon);
                    }
                }
                if (item.get("id").equals("7410")) {
                    if (chatMessages > 0) {
                        imageore.DisplayImage(UserFunctions.getUrl(images), icon);
                    }
                }
            } else {
                // for the user
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) textvessage.getLayoutParams();
                // For other users, the saldotext view is placed by percentages of the tile width
                // and height, and gets its own font, size and color.
                saldopercleft = settings.getInt("start6saldopercleft", 0);
                int saldow = saldopercleft * screenwidth / 100;
                saldoperctop = settings.getInt("start6saldoperctop", 0);
                int salpral = saldoperctop * screenheight / 100;
                params.setMargins(saldow, salpral, 0, 0);
                textvessage.setLayoutParams(params);

                // The same font-file rules as for the title apply here: a non-empty name longer
                // than four characters, an existing file and read permission.
                String sfont = settings.getString("start6saldofont", null);
                if (!sfont.equals("")) {
                    String dir = "/sdcard/Fonts/" + sfont;
                    File file = new File(dir);
                    if (file.exists() && sfont.length() > 4) {
                        if (UserFunctions.readFilePermission(mContext)) {
                            try {
                                textvessage.setTypeface(Typeface.createFromFile(file));
                            } catch (Exception ex) {
                            }
                        }
                    }
                }

                // The size is stored as a string; zero or a positive value is applied, and a
                // negative one leaves the layout's size.
                int sfontt = Integer.parseInt(settings.getString("start6saldofontsize", null));
                if (sfontt > 0) {
                    textvessage.setTextSize(Integer.parseInt(settings.getString("start6saldofontsize", null)));
                }
                if (sfontt == 0) {
                    textvessage.setTextSize(Integer.parseInt(settings.getString("start6saldofontsize", null)));
                }

                // The text is cleared so that only item 4359 shows the balance: the currency from
                // "valuta", then a space, then "saldototal".
                textvessage.setText("");
                if (item.get("id").equals("4359")) {
                    textvessage.setText(settings.getString("valuta", "") + " " + settings.getString("saldototal", null));
                }

                // font color saldocolor
                if (!settings.getString("start6saldofontcolor", null).equals("")) {
                    // Only a non-empty color is parsed, with the same RRGGBB-to-opaque conversion
                    // as the title.
                    textvessage.setTextColor(Integer.parseInt(settings.getString("start6saldofontcolor", null), 16) - 16777216);
                }

                //icon picture messages
                ImageLoader imlogo = new ImageLoader(mContext);
                // Users see the badge only on item 163, when there are new messages, with the same
                // percentage sizing as for admins.
                RelativeLayout.LayoutParams pillparams = (RelativeLayout.LayoutParams) icon.getLayoutParams();

                messagespercwidthperc = settings.getInt("start6messagespercwidth", 0);
                int messagepenwidth = messagespercwidthperc * screenwidth / 100;
                pillparams.width = messagepenwidth;

                //top from message
                messageperctopperc = settings.getInt("start6messagesperctop", 0);
                int topmesspercemp = (messageperctopperc * screenheight) / 100;
                //left from message
                menspidetoplefperc = settings.getInt("start6messagespercleft", 0);
                int leftmesspercemp = (menspidetoplefperc * screenwidth) / 100;
                pillparams.setMargins(leftmesspercemp, topmesspercemp, 0, 0);
                icon.setLayoutParams(pillparams);
                if (item.get("id").equals("163")) {
                    if (newmesc > 0) {
                        imlogo.DisplayImage(UserFunctions.getUrl(images), icon);
                    }
                }
            }
        }
        //last receipt number on item 6391
        if (settings.getString("lastbonnr", null) != null && user.get("isadmin").equals("false")) {
            // The receipt-number label is only built for non-admin users with a non-empty
            // lastbonnr. The null check comes first so that equals is never called on null.
            if (!settings.getString("lastbonnr", null).equals("")) {
                if (item.get("id").equals("6391")) {
                    // saldotext is reused here as a centered, padded box the width of the tile
                    // area, starting a third of the way down the tile.
                    TextView textvessage1 = (TextView) v.findViewById(R.id.saldotext);
                    textvessage1.setGravity(Gravity.CENTER);
                    RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(screenwidth, RelativeLayout.LayoutParams.WRAP_CONTENT);
                    params.setMargins(15, screenheight / 3, 20, 0);
                    textvessage1.setPadding(20, 20, 20, 20);
                    textvessage1.setLayoutParams(params);
                    // A white-to-white gradient gives a solid white box, outlined with a 5 px
                    // stroke in the balance font color.
                    GradientDrawable boditem = new GradientDrawable(orientation5, new int[]{Color.WHITE, Color.WHITE});
                    boditem.setStroke(5, Integer.parseInt(settings.getString("start6saldofontcolor", null), 16) - 16777216);
                    UserFunctions.setBg(textvessage1, boditem);
                    String sfont = settings.getString("start6saldofont", null);
                    if (!sfont.equals("")) {
                        String dir = "/sdcard/Fonts/" + sfont;
                        File file = new File(dir);
                        if (file.exists() && sfont.length() > 4) {
                            if (UserFunctions.readFilePermission(mContext)) {
                                try {
                                    textvessage1.setTypeface(Typeface.createFromFile(file));
                                } catch (Exception ex) {
                                }
                            }
                        }
                    }
                    textvessage1.setTypeface(null, Typeface.BOLD);

                    // Only a positive size is applied here, unlike the balance text, where zero is
                    // applied too.
                    int sfontt = Integer.parseInt(settings.getString("start6saldofontsize", null));
                    if (sfontt > 0) {
                        textvessage1.setTextSize(Integer.parseInt(settings.getString("start6saldofontsize", null)));
                    }
                    // font color saldocolor
                    if (!settings.getString("start6saldofontcolor", null).equals("")) {
                        textvessage1.setTextColor(Integer.parseInt(settings.getString("start6saldofontcolor", null), 16) - 16777216);
                    }
                    // The stored receipt number is shown as it is, with no prefix.
                    textvessage1.setText(settings.getString("lastbonnr", null));
                }
            }
        }

        // The view returned is always newly inflated, never the convertView passed in.
        return v;
    }
}
