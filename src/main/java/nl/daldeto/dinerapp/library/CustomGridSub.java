/*
 * Turns a list of menu rows, each a map of string fields, into views for a list or grid, styling
 * every row from the SETTINGS shared preferences. getView reads the style settings and the stored
 * user's language. It inflates one of several row layouts: horizontal, horizontal split, grid cell
 * or alternating block. It then paints gradients, borders and text colours that can cycle by
 * position, and sizes the icon and title. Last, it sets the localised title with optional count
 * suffixes. isEnabled decides per row whether it can be tapped, using the same row fields that
 * getView reads, and all icons and row background images go through one shared ImageLoaderColor.
 */
package nl.daldeto.dinerapp.library;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Point;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

import nl.daldeto.dinerapp.R;

/**
 * Each row map must carry the keys read below (subcatnum, number, children, id, parent, pos, the
 * file variants and the en, nl, du, fr and sp titles); a missing key makes the equals or toString
 * calls on it throw NullPointerException.
 */
public class CustomGridSub extends BaseAdapter {

    /**
     * Recreated on every getView call and used again later in the same call for the company
     * lookup.
     */
    DatabaseHandler db;
    /**
     * Created once per adapter and shared by every row for both icons and row background images.
     */
    public ImageLoaderColor imageLoader;
    /**
     * Refreshed from the stored user on each getView call; it picks which title key is shown.
     */
    private String lang;
    private Context mContext;
    /**
     * Held by reference, not copied, and read on every getCount and getView call, so edits to the
     * caller's list show on the next redraw.
     */
    private final ArrayList<HashMap<String, Object>> list;
    /**
     * When true, the item-count suffix is left off titles; see the number check in getView.
     */
    Boolean reactioncat;

    /**
     * Stores the rows and the reaction flag and creates the image loader once for the adapter's
     * lifetime.
     */
    public CustomGridSub(Context c, ArrayList<HashMap<String, Object>> l,Boolean reaction) {
        mContext = c;
        list = l;
        imageLoader = new ImageLoaderColor(mContext.getApplicationContext());
        reactioncat=reaction;
    }


    @Override
    public int getCount() {
        return list.size();
    }


    /**
     * No row object is exposed; every position gives null.
     */
    public Object getItem(int position) {
        return null;
    }

    /**
     * The position doubles as the id, so ids shift when rows are inserted or removed.
     */
    public long getItemId(int position) {
        return position;
    }

    /**
     * Returning false makes the list ask isEnabled for each row instead of treating every row as
     * tappable.
     */
    public boolean areAllItemsEnabled()
    {
        return false;
    }

    /**
     * A row is tappable when it has subcategories, has a non-zero number, has children, or has the
     * one hard-coded id. For example subcatnum "0", number "0", children "false" and any other id
     * gives false. Values are compared as strings, so "00" or a stored Integer 0 would not count
     * as zero.
     */
    public boolean isEnabled(int position)
    {
        HashMap<String, Object> obj = (HashMap<String, Object>) list.get(position);

        if(!obj.get("subcatnum").equals("0")||!obj.get("number").equals("0")||obj.get("children").equals("true")||obj.get("id").equals("169")) {
            return true;
        }
        return false;
    }

    /**
     * Inflates a new row view on every call without reusing convertView, and rereads all settings
     * and the user record each time. Order: read settings, choose icon file and gradient
     * directions, build the background by menu type, apply block mode, font and size, size image
     * and text, set the title, grey out and load icons, style block halves, then append counters.
     */
    @SuppressWarnings("unused")
    public View getView(int position, View convertView, ViewGroup parent) {
        // Colour settings are six-digit hex strings without alpha; this method treats "00000000"
        // as a marker for a transparent background or border.
        SharedPreferences prefs = mContext.getSharedPreferences("SETTINGS", Context.MODE_PRIVATE);
        String titleColor = prefs.getString("submenutitle", null);
        String backgroundcolor = prefs.getString("submenuback", null);
        String backgroundcolor1 = prefs.getString("submenuback1", null);
        String iconColor = prefs.getString("submenuicon", null);
        prefs.getString("tintcolor", null);
        String typeiconsubmenu = prefs.getString("typeiconsubmenu", null);
        String typesubmenu = prefs.getString("typesubmenu", null);
        String background = prefs.getString("submenubackgroundimagerow", null);
        // Settings passed to Integer.parseInt must hold decimal text; a missing value arrives as
        // null, and parseInt throws NumberFormatException on it.
        int numbercolors = Integer.parseInt(prefs.getString("submenunumbercolors", null));

        // Counters appended as title suffixes at the end of getView; zero, the default, suppresses
        // the suffix.
        int table = prefs.getInt("table", 0);
        int orderslocation = prefs.getInt("orderslocation", 0);
        int orderspick = prefs.getInt("orderspick", 0);
        int ordersdeliver = prefs.getInt("ordersdeliver", 0);
        int ordersother = prefs.getInt("ordersother", 0);
        int saldo = prefs.getInt("saldo", 0);
        int saldosilver = prefs.getInt("saldosilver", 0);
        int revenue = prefs.getInt("revenue", 0);
        int reservations = prefs.getInt("reservations", 0);
        int reminder = prefs.getInt("reminder", 0);
        int invoiceopen = prefs.getInt("invoiceopen", 0);
        int invoicepaid = prefs.getInt("invoicepaid", 0);
        int invoicenotpaid = prefs.getInt("invoicenotpaid", 0);

        // Boolean.valueOf gives true only for the text "true", ignoring case; null or any other
        // text gives false.
        Boolean background_image = Boolean.valueOf(prefs.getString("submenushowimagebackground", null));
        int bo = Integer.parseInt(prefs.getString("submenuborder", null));
        int imageHeight = Integer.parseInt(prefs.getString("submenuimageheight", null));
        // The configured height is in dp and converted with UserFunctions.dipToPixels, then
        // rounded; p is a quarter of it and serves as padding. If it converts to 96 px, p is 24
        // and the text row later becomes 96 + 2*24 = 144 px tall.
        imageHeight = Math.round(UserFunctions.dipToPixels(mContext, imageHeight));
        int p = imageHeight/4;

        // A fresh handler per call; the user record supplies the language here and the company id
        // further down.
        db = new DatabaseHandler(mContext);
        HashMap<String, String> user = db.getUserDetails();
        // The user record must contain a lang entry, otherwise toString throws.
        lang = user.get("lang").toString();
        LayoutInflater mInflater = (LayoutInflater) mContext
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Placeholder only; every branch below replaces it with an inflated layout.
        View grid = new View(mContext);
        HashMap<String, Object> obj = (HashMap<String, Object>) list.get(position);

        // typeiconsubmenu picks which image field supplies the icon: 0 clears it, 1, 2, 3 and 4
        // read file1, file2, file2 and file4, and any other code keeps file.
        String file = obj.get("file").toString();
        if (typeiconsubmenu.equals("0"))
            file = "";
        if (typeiconsubmenu.equals("1"))
            file = obj.get("file1").toString();
        if (typeiconsubmenu.equals("2"))
            file = obj.get("file2").toString();
        if (typeiconsubmenu.equals("3"))
            file = obj.get("file2").toString();
        if (typeiconsubmenu.equals("4"))
            file = obj.get("file4").toString();

        // "1" turns the main gradient horizontal and any other value keeps it vertical; the split
        // panel has its own direction setting.
        GradientDrawable.Orientation lpdirection = GradientDrawable.Orientation.TOP_BOTTOM;
        if(prefs.getString("submenugradient", null).equals("1")){
            lpdirection = GradientDrawable.Orientation.LEFT_RIGHT;
        }
        GradientDrawable.Orientation lpdirection1 = GradientDrawable.Orientation.TOP_BOTTOM;
        if(prefs.getString("submenusplitgradient", null).equals("1")){
            lpdirection1 = GradientDrawable.Orientation.LEFT_RIGHT;
        }
        // split 1 selects the two-panel horizontal layout when typesubmenu is "1".
        int split = Integer.parseInt(prefs.getString("submenusplit", null));

        // Menu type "1" is the horizontal row style; every other value falls to the grid cell
        // layout in the else branch.
        if(typesubmenu.equals("1")){
            // Subtracting 16777216 (0x1000000) from a six-digit hex value sets the alpha byte to
            // FF: FF0000 parses to 16711680, minus 16777216 gives -65536, which is 0xFFFF0000,
            // opaque red.
            GradientDrawable drawable = new GradientDrawable(lpdirection,new int[] {Integer.parseInt(backgroundcolor, 16)-16777216,Integer.parseInt(backgroundcolor1, 16)-16777216});
            // "00000000" swaps in a fully transparent gradient, because parsing it with the alpha
            // step would yield opaque black.
            if(backgroundcolor!=null&&backgroundcolor.equals("00000000"))
                drawable = new GradientDrawable(lpdirection,new int[] {0,0});

            // number ends as the last non-empty listbackcolor slot, capped at numbercolors, and is
            // the length of the colour cycle. Slots 1 to 3 filled with numbercolors 5 gives 3,
            // numbercolors 2 gives 2, and numbercolors 0 gives 0, which turns cycling off.
            int number = 0;
            if(!prefs.getString("listbackcolor1", null).equals("")){
                number = 1;
                number= Math.min(number, numbercolors);
            }
            if(!prefs.getString("listbackcolor2", null).equals("")) {
                number = 2;
                number= Math.min(number, numbercolors);
            }
            if(!prefs.getString("listbackcolor3", null).equals("")) {
                number = 3;
                number= Math.min(number, numbercolors);
            }
            if(!prefs.getString("listbackcolor4", null).equals("")) {
                number = 4;
                number= Math.min(number, numbercolors);
            }
            if(!prefs.getString("listbackcolor5", null).equals("")) {
                number = 5;
                number= Math.min(number, numbercolors);
            }
            // The row uses slot position % number + 1, so with number 3, row 7 (7 % 3 = 1) takes
            // slot 2. A slot border of "00000000" sets the stroke width to 0, and the slot's text
            // colour replaces the title colour.
            if(number>0&&position % number == 0){
                drawable = new GradientDrawable(lpdirection,new int[] {UserFunctions.getColor(prefs.getString("listbackcolor1", null)),UserFunctions.getColor(prefs.getString("listbackcolor1", null))});
                if(prefs.getString("listbordercolor1", null).equals("00000000"))
                    bo = 0;
                drawable.setStroke(bo,Integer.parseInt(prefs.getString("listbordercolor1", null), 16)-16777216);
                titleColor = prefs.getString("listtextcolor1", null);
            }
            if(number>0&&position % number == 1){
                drawable = new GradientDrawable(lpdirection,new int[] {UserFunctions.getColor(prefs.getString("listbackcolor2", null)),UserFunctions.getColor(prefs.getString("listbackcolor2", null))});
                if(prefs.getString("listbordercolor2", null).equals("00000000"))
                    bo = 0;
                drawable.setStroke(bo,Integer.parseInt(prefs.getString("listbordercolor2", null), 16)-16777216);
                titleColor = prefs.getString("listtextcolor2", null);
            }
            if(number>0&&position % number == 2){
                drawable = new GradientDrawable(lpdirection,new int[] {UserFunctions.getColor(prefs.getString("listbackcolor3", null)),UserFunctions.getColor(prefs.getString("listbackcolor3", null))});
                if(prefs.getString("listbordercolor3", null).equals("00000000"))
                    bo = 0;
                drawable.setStroke(bo,Integer.parseInt(prefs.getString("listbordercolor3", null), 16)-16777216);
                titleColor = prefs.getString("listtextcolor3", null);
            }
            if(number>0&&position % number == 3){
                drawable = new GradientDrawable(lpdirection,new int[] {UserFunctions.getColor(prefs.getString("listbackcolor4", null)),UserFunctions.getColor(prefs.getString("listbackcolor4", null))});
                if(prefs.getString("listbordercolor4", null).equals("00000000"))
                    bo = 0;
                drawable.setStroke(bo,Integer.parseInt(prefs.getString("listbordercolor4", null), 16)-16777216);
                titleColor = prefs.getString("listtextcolor4", null);
            }
            if(number>0&&position % number == 4){
                drawable = new GradientDrawable(lpdirection,new int[] {UserFunctions.getColor(prefs.getString("listbackcolor5", null)),UserFunctions.getColor(prefs.getString("listbackcolor5", null))});
                if(prefs.getString("listbordercolor5", null).equals("00000000"))
                    bo = 0;
                drawable.setStroke(bo,Integer.parseInt(prefs.getString("listbordercolor5", null), 16)-16777216);
                titleColor = prefs.getString("listtextcolor5", null);
            }

            // Set after the cycle so the radius applies to whichever drawable was chosen.
            if(prefs.getString("submenucorner", null).equals("1"))
                drawable.setCornerRadius(10.f);

            if(split==1){
                // Split layout: a left panel painted with drawable1 and a right panel with the
                // main drawable, separated by the between spacer.
                grid = mInflater.inflate(R.layout.grid_single_horizontal_split, null);

                String color_split = prefs.getString("submenusplitcolor", null);
                String color_split1 = prefs.getString("submenusplitcolor1", null);

                // A listsplitmargin other than "0" becomes the spacer's width in pixels; "0"
                // leaves the layout's own width.
                if(!prefs.getString("listsplitmargin", null).equals("0")){
                    int margin = Integer.parseInt(prefs.getString("listsplitmargin", null));
                    LinearLayout between = (LinearLayout) grid.findViewById(R.id.between);
                    LinearLayout.LayoutParams lpp1 = new LinearLayout.LayoutParams(margin, LinearLayout.LayoutParams.MATCH_PARENT);
                    between.setLayoutParams(lpp1);
                }

                // The left panel takes the split colour pair with the same alpha step, then cycles
                // through the listsplitbackcolor slots the same way number does for the main
                // drawable.
                GradientDrawable drawable1 = new GradientDrawable(lpdirection1,new int[] {Integer.parseInt(color_split, 16)-16777216,Integer.parseInt(color_split1, 16)-16777216});
                int number1 = 0;
                if(!prefs.getString("listsplitbackcolor1", null).equals("")){
                    number1 = 1;
                    number1= Math.min(number1, numbercolors);
                }
                if(!prefs.getString("listsplitbackcolor2", null).equals("")) {
                    number1 = 2;
                    number1= Math.min(number1, numbercolors);
                }
                if(!prefs.getString("listsplitbackcolor3", null).equals("")) {
                    number1 = 3;
                    number1= Math.min(number1, numbercolors);
                }
                if(!prefs.getString("listsplitbackcolor4", null).equals("")) {
                    number1 = 4;
                    number1= Math.min(number1, numbercolors);
                }
                if(!prefs.getString("listsplitbackcolor5", null).equals("")) {
                    number1 = 5;
                    number1= Math.min(number1, numbercolors);
                }
                // As above, position % number1 picks split slot 1 to 5, e.g. with number1 2 even
                // rows take slot 1 and odd rows slot 2.
                if(number1>0&&position % number1 == 0)
                    drawable1 = new GradientDrawable(lpdirection,new int[] {UserFunctions.getColor(prefs.getString("listsplitbackcolor1", null)),UserFunctions.getColor(prefs.getString("listsplitbackcolor1", null))});
                if(number1>0&&position % number1 == 1)
                    drawable1 = new GradientDrawable(lpdirection,new int[] {UserFunctions.getColor(prefs.getString("listsplitbackcolor2", null)),UserFunctions.getColor(prefs.getString("listsplitbackcolor2", null))});
                if(number1>0&&position % number1 == 2)
                    drawable1 = new GradientDrawable(lpdirection,new int[] {UserFunctions.getColor(prefs.getString("listsplitbackcolor3", null)),UserFunctions.getColor(prefs.getString("listsplitbackcolor3", null))});
                if(number1>0&&position % number1 == 3)
                    drawable1 = new GradientDrawable(lpdirection,new int[] {UserFunctions.getColor(prefs.getString("listsplitbackcolor4", null)),UserFunctions.getColor(prefs.getString("listsplitbackcolor4", null))});
                if(number1>0&&position % number1 == 4)
                    drawable1 = new GradientDrawable(lpdirection,new int[] {UserFunctions.getColor(prefs.getString("listsplitbackcolor5", null)),UserFunctions.getColor(prefs.getString("listsplitbackcolor5", null))});

                // A transparent split colour wins over any cycle colour for the left panel.
                if(color_split!=null&&color_split.equals("00000000")){
                    drawable1 = new GradientDrawable(lpdirection,new int[] {0,0});
                }

                if(prefs.getString("submenucorner", null).equals("1"))
                    drawable1.setCornerRadius(10.f);

                LinearLayout leftlay = (LinearLayout) grid.findViewById(R.id.left);
                // The left panel uses its own border width and colour settings.
                drawable1.setStroke(Integer.parseInt(prefs.getString("submenusplitborder", null)),Integer.parseInt(prefs.getString("submenusplitbordercolor", null), 16)-16777216);
                UserFunctions.setBg(leftlay, drawable1);

                RelativeLayout right = (RelativeLayout) grid.findViewById(R.id.right);

                // bo may have been zeroed by a transparent cycle border, so it is reread and the
                // right panel gets the configured border, replacing any stroke set during the
                // cycle.
                bo = Integer.parseInt(prefs.getString("submenuborder", null));
                drawable.setStroke(bo,Integer.parseInt(prefs.getString("submenubordercolor", null), 16)-16777216);
                UserFunctions.setBg(right, drawable);
                LinearLayout linearLayout = (LinearLayout) grid.findViewById(R.id.fav);
                // The fav container behind both panels gets a solid colour from
                // submenubackgroundcolor.
                linearLayout.setBackgroundColor(Integer.parseInt(prefs.getString("submenubackgroundcolor", null), 16)-16777216);

            } else {

                if(backgroundcolor!=null&&backgroundcolor.equals("00000000"))
                    drawable = new GradientDrawable(lpdirection,new int[] {0,0});

                // Rebuilds the plain two-colour gradient only when the colours differ, no cycle is
                // active and numbercolors is below 2; the corner radius is reapplied because this
                // is a new drawable.
                if(!backgroundcolor.equals("00000000") && !backgroundcolor.equals(backgroundcolor1) && numbercolors < 2 && number == 0){
                    drawable = new GradientDrawable(lpdirection,new int[] {Integer.parseInt(backgroundcolor, 16)-16777216,Integer.parseInt(backgroundcolor1, 16)-16777216});
                    if(prefs.getString("submenucorner", null).equals("1"))
                        drawable.setCornerRadius(10.f);
                }

                grid = mInflater.inflate(R.layout.grid_single_horizontal, null);

                bo = Integer.parseInt(prefs.getString("submenuborder", null));
                // With numbercolors 2 or more the stroke set from the chosen cycle slot is kept,
                // including a width of 0.
                if(numbercolors < 2)
                    drawable.setStroke(bo,Integer.parseInt(prefs.getString("submenubordercolor", null), 16)-16777216);

                // With a background image enabled the drawable is not applied and the row keeps
                // the background its layout defines.
                if(!background_image)
                    UserFunctions.setBg(grid, drawable);

            }

        } else {

            // Grid cell branch: the same colour cycle as above but without per-slot borders; the
            // configured border goes on whichever drawable results.
            grid = mInflater.inflate(R.layout.grid_single, null);

            GradientDrawable drawable = new GradientDrawable(lpdirection,new int[] {Integer.parseInt(backgroundcolor, 16)-16777216,Integer.parseInt(backgroundcolor1, 16)-16777216});
            int number = 0;
            if(!prefs.getString("listbackcolor1", null).equals("")){
                number = 1;
                number= Math.min(number, numbercolors);
            }
            if(!prefs.getString("listbackcolor2", null).equals("")) {
                number = 2;
                number= Math.min(number, numbercolors);
            }
            if(!prefs.getString("listbackcolor3", null).equals("")) {
                number = 3;
                number= Math.min(number, numbercolors);
            }
            if(!prefs.getString("listbackcolor4", null).equals("")) {
                number = 4;
                number= Math.min(number, numbercolors);
            }
            if(!prefs.getString("listbackcolor5", null).equals("")) {
                number = 5;
                number= Math.min(number, numbercolors);
            }

            if(number>0&&position % number == 0){
                drawable = new GradientDrawable(lpdirection,new int[] {UserFunctions.getColor(prefs.getString("listbackcolor1", null)),UserFunctions.getColor(prefs.getString("listbackcolor1", null))});
                titleColor = prefs.getString("listtextcolor1", null);
            }
            if(number>0&&position % number == 1){
                drawable = new GradientDrawable(lpdirection,new int[] {UserFunctions.getColor(prefs.getString("listbackcolor2", null)),UserFunctions.getColor(prefs.getString("listbackcolor2", null))});
                titleColor = prefs.getString("listtextcolor2", null);
            }
            if(number>0&&position % number == 2){
                drawable = new GradientDrawable(lpdirection,new int[] {UserFunctions.getColor(prefs.getString("listbackcolor3", null)),UserFunctions.getColor(prefs.getString("listbackcolor3", null))});
                titleColor = prefs.getString("listtextcolor3", null);
            }
            if(number>0&&position % number == 3){
                drawable = new GradientDrawable(lpdirection,new int[] {UserFunctions.getColor(prefs.getString("listbackcolor4", null)),UserFunctions.getColor(prefs.getString("listbackcolor4", null))});
                titleColor = prefs.getString("listtextcolor4", null);
            }
            if(number>0&&position % number == 4){
                drawable = new GradientDrawable(lpdirection,new int[] {UserFunctions.getColor(prefs.getString("listbackcolor5", null)),UserFunctions.getColor(prefs.getString("listbackcolor5", null))});
                titleColor = prefs.getString("listtextcolor5", null);
            }

            // Checked after the cycle, so a transparent background setting overrides any cycle
            // colour in grid cells.
            if(backgroundcolor!=null&&backgroundcolor.equals("00000000"))
                drawable = new GradientDrawable(lpdirection,new int[] {0,0});

            bo = Integer.parseInt(prefs.getString("submenuborder", null));
            drawable.setStroke(bo,Integer.parseInt(prefs.getString("submenubordercolor", null), 16)-16777216);
            UserFunctions.setBg(grid, drawable);
        }

        // Looked up before block mode, which inflates a different layout and rebinds grid_text to
        // that layout's title view.
        TextView grid_text = (TextView) grid.findViewById(R.id.grid_text);

        Boolean block = prefs.getBoolean("submenublock", false);
        // Block mode discards the layout built above and alternates two block layouts by row
        // parity: even rows use the first, odd rows the second.
        if(block){
            int color = (position%2);
            if(color==0)
                grid = mInflater.inflate(R.layout.layout_item_block, null);
            else
                grid = mInflater.inflate(R.layout.layout_item_block2, null);
            grid_text = (TextView) grid.findViewById(R.id.title);
        }

        // An empty title colour keeps the layout's default; a cycle slot may have replaced the
        // setting above.
        if(!titleColor.equals("")){
            grid_text.setTextColor(Integer.parseInt(titleColor, 16)-16777216);
        }

        ImageView imgrow = (ImageView) grid.findViewById(R.id.imgrow);

        // A custom font loads from a file under /sdcard/Fonts only when the file exists, the name
        // is longer than four characters and UserFunctions.readFilePermission allows it; otherwise
        // the default typeface stays.
        if (!prefs.getString("submenutitlesfont", null).equals("")) {
            File font = new File("/sdcard/Fonts/" + prefs.getString("submenutitlesfont", null));
            if(font.exists()&&prefs.getString("submenutitlesfont", null).length()>4&&UserFunctions.readFilePermission(mContext))
                grid_text.setTypeface(Typeface.createFromFile(font));
        }

        // Sizes above zero are applied in TextView's default unit, scaled pixels; zero or less
        // keeps the layout size.
        if(Integer.parseInt(prefs.getString("submenutitlesfontsize", null))>0){
            grid_text.setTextSize(Integer.parseInt(prefs.getString("submenutitlesfontsize", null)));
        }

        ImageView grid_image = (ImageView) grid.findViewById(R.id.grid_image);

        // Sizing applies only outside block mode; block layouts keep their own sizes.
        if(!block) {

            if(typesubmenu.equals("1")){

                // grid_text and imgrow receive the same LayoutParams object, so the imageHeight +
                // 2p height and any later margin change apply to both views.
                ViewGroup.LayoutParams layoutParams = grid_text.getLayoutParams();
                layoutParams.height = imageHeight + p*2;

                grid_text.setPadding(p, 0, p, 0);
                grid_text.setLayoutParams(layoutParams);
                imgrow.setLayoutParams(layoutParams);

                if(split==1){

                    // In the split layout the icon is an imageHeight square with p on every side,
                    // so it fits the row height of imageHeight + 2p.
                    LinearLayout.LayoutParams llp2 = new LinearLayout.LayoutParams(imageHeight, imageHeight);
                    llp2.setMargins(p, p, p, p);
                    grid_image.setLayoutParams(llp2);

                    // With a background image the icon grows to the full row height, inset by the
                    // border width on each side.
                    if(background_image){
                        LinearLayout.LayoutParams llp3 = new LinearLayout.LayoutParams(imageHeight+p*2, imageHeight+p*2);
                        llp3.setMargins(bo, bo, bo, bo);
                        grid_image.setLayoutParams(llp3);
                    }

                    // The cast needs grid_text to sit in a RelativeLayout in this layout; a 15 px
                    // left margin separates the text from the panel edge.
                    RelativeLayout.LayoutParams layoutParams1 = (RelativeLayout.LayoutParams) grid_text.getLayoutParams();
                    layoutParams1.setMargins(15, 0, 0, 0);
                    grid_text.setLayoutParams(layoutParams1);
                    imgrow.setLayoutParams(layoutParams1);

                } else {

                    RelativeLayout.LayoutParams llp2 = new RelativeLayout.LayoutParams(imageHeight, imageHeight);
                    llp2.setMargins(p, p, p, p);
                    grid_image.setLayoutParams(llp2);

                    if(background_image){

                        // The background image spans the row width and the row height less both
                        // borders, inset by bo; a 144 px row with bo 2 gives a 140 px tall image.
                        RelativeLayout.LayoutParams llp3 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, imageHeight+p*2-(bo*2));
                        llp3.setMargins(bo, bo, bo, bo);
                        grid_image.setLayoutParams(llp3);

                    } else if(typeiconsubmenu.equals("4")){
                        // Icon type 4 without a background image shows a larger square, the full
                        // row height, with 20 px of space on its right.
                        RelativeLayout.LayoutParams llp3 = new RelativeLayout.LayoutParams(imageHeight+p*2, imageHeight+p*2);
                        llp3.setMargins(0,0,20,0);
                        grid_image.setLayoutParams(llp3);
                    }

                    RelativeLayout.LayoutParams layoutParams1 = (RelativeLayout.LayoutParams) grid_text.getLayoutParams();
                    // The title starts right of that larger icon, its width plus 10 px. Otherwise
                    // submenuimageposition 0 indents the text by p, 1 leaves an icon-wide gap of
                    // imageHeight + 2p + 10, and other values keep the current margins.
                    if(typeiconsubmenu.equals("4")&&!background_image) {
                        layoutParams1.setMargins(imageHeight+p*2+10, 0, 0, 0);
                    } else {
                        if(Integer.parseInt(prefs.getString("submenuimageposition", null))==0)
                            layoutParams1.setMargins(p, 0, 0, 0);
                        if(Integer.parseInt(prefs.getString("submenuimageposition", null))==1)
                            layoutParams1.setMargins(imageHeight+p*2+10, 0, 0, 0);
                    }
                    grid_text.setLayoutParams(layoutParams1);
                    imgrow.setLayoutParams(layoutParams1);
                }

            } else {
                // Grid cells: usable width is the screen width less 10 dp on each side and 3 dp
                // spacing twice, split over numberrow columns. If 10 dp is 30 px and 3 dp is 9 px
                // on a 1080 px screen, width = 1080 - 30 - 30 - 18 = 1002, and three columns give
                // 334 px cells.
                Display display = ((WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
                Point size = new Point();
                display.getSize(size);
                int padding = Math.round(UserFunctions.dipToPixels(mContext.getApplicationContext(), 10));
                int padding1 = Math.round(UserFunctions.dipToPixels(mContext.getApplicationContext(), 10));
                int spacing = Math.round(UserFunctions.dipToPixels(mContext.getApplicationContext(), 3));
                int width = size.x - padding - padding1 - (spacing*2);
                int numberrow = prefs.getInt("subnumberrow", 0);
                // The title size doubles as a switch: above zero the title shows and the icon
                // becomes a square of width / (numberrow * 1.5), so 1002 / 4.5 gives 222 px for
                // three columns.
                if(Integer.parseInt(prefs.getString("submenutitlesfontsize", null))>0){
                    grid_text.setTextSize(Integer.parseInt(prefs.getString("submenutitlesfontsize", null)));

                    ViewGroup.LayoutParams layoutParams2 = grid_image.getLayoutParams();
                    int h = (int) (width / ((double) numberrow * 1.5));
                    layoutParams2.height = h;
                    layoutParams2.width = h;
                    grid_image.setLayoutParams(layoutParams2);

                } else {
                    // Without a title size the cell shows only the icon: the text and its
                    // background view are hidden and the icon is a third of the usable width with
                    // 5 px padding.
                    grid_text.setVisibility(View.GONE);
                    imgrow.setVisibility(View.GONE);
                    grid_image.setLayoutParams(new RelativeLayout.LayoutParams(width/3, width/3));
                    grid_image.setPadding(5,5,5,5);
                }

                RelativeLayout.LayoutParams layoutParams1 = (RelativeLayout.LayoutParams) grid_text.getLayoutParams();
                // start6imageposition places the title: 0 near the top, below the border plus 15
                // px; 1 centred vertically in the cell; 2 near the bottom, 15 px plus the border
                // above the cell edge. For a 334 px cell and a 40 px tall text, position 1 gives a
                // top margin of 167 - 20 = 147.
                if(Integer.parseInt(prefs.getString("start6imageposition", null))==0)
                    layoutParams1.setMargins(0, bo+15, 0, 0);
                // Size specs of 0 mean unspecified, so the measured height is the text's own
                // height, not one limited by a parent.
                grid_text.measure(0, 0);       //must call measure!
                int textheight = grid_text.getMeasuredHeight();    //get height
                if(Integer.parseInt(prefs.getString("start6imageposition", null))==1)
                    layoutParams1.setMargins(0, (width/numberrow/2)-(textheight/2), 0, 0);
                if(Integer.parseInt(prefs.getString("start6imageposition", null))==2)
                    layoutParams1.setMargins(0, (width/numberrow)-15-textheight-bo, 0, 0);
                grid_text.setLayoutParams(layoutParams1);
                imgrow.setLayoutParams(layoutParams1);


                // With a background image the image fills the cell less two borders; icon type 4
                // is inset by the border, other types by a fifth of the cell, e.g. 334 / 5 = 66 px
                // on each side.
                if(background_image) {
                    RelativeLayout.LayoutParams layoutParams2 = (RelativeLayout.LayoutParams) grid_image.getLayoutParams();
                    int h = width / numberrow;
                    layoutParams2.height = h-(bo*2);
                    layoutParams2.width = h-(bo*2);
                    if(typeiconsubmenu.equals("4")) {
                        layoutParams2.setMargins(bo, bo, bo, bo);
                    } else {
                        layoutParams2.setMargins(h/5, h/5, h/5, h/5);
                    }
                    grid_image.setLayoutParams(layoutParams2);
                }

                // Every cell is forced to a square of width / numberrow so grid rows line up.
                grid.setLayoutParams(new AbsListView.LayoutParams(width/numberrow, width/numberrow));
            }
        }

        // The title defaults to the English text and is replaced for nl, de or du, fr, and sp or
        // es. de and du both read the du key, sp and es the sp key, and any other language keeps
        // English.
        if (obj.get("parent").equals("0")) {
            grid_text.setText(obj.get("en").toString());
            if(lang.equals("nl"))
                grid_text.setText(obj.get("nl").toString());
            if(lang.equals("de")||lang.equals("du"))
                grid_text.setText(obj.get("du").toString());
            if(lang.equals("fr"))
                grid_text.setText(obj.get("fr").toString());
            if(lang.equals("sp")||lang.equals("es"))
                grid_text.setText(obj.get("sp").toString());
        } else {

            // Child rows use the same language choice, then may append a count.
            grid_text.setText(obj.get("en").toString());
            if(lang.equals("nl"))
                grid_text.setText(obj.get("nl").toString());
            if(lang.equals("de")||lang.equals("du"))
                grid_text.setText(obj.get("du").toString());
            if(lang.equals("fr"))
                grid_text.setText(obj.get("fr").toString());
            if(lang.equals("sp")||lang.equals("es"))
                grid_text.setText(obj.get("sp").toString());

            // The count is added only for active rows (number not "-1") without children, when
            // reactioncat is false, and only above 1: number 3 turns the title into "Title (3)".
            if(!obj.get("number").equals("-1") && !obj.get("children").equals("true")&&!reactioncat) {
                if(Integer.parseInt(obj.get("number").toString()) > 1)
                    grid_text.setText(grid_text.getText()+" ("+obj.get("number").toString()+")");
            }

        }

        // Grey-out and icon loading run only outside block mode; block rows get no icon loading
        // here.
        if(!block) {
            if(!(obj.get("parent").equals("57")||obj.get("parent").equals("194"))){
                if((obj.get("subcatnum").equals("0")&&obj.get("number").equals("0"))) {
                    ColorMatrix matrix = new ColorMatrix();
                    matrix.setSaturation(0);
                    ColorMatrixColorFilter filter;
                    filter = new ColorMatrixColorFilter(matrix);
                }
            }

            // number "-1" marks an inactive row: the icon gets a zero-saturation colour matrix,
            // which renders it in greyscale, and the localised inactive label is appended to the
            // title.
            if((obj.get("number").equals("-1"))){
                ColorMatrix matrix = new ColorMatrix();
                matrix.setSaturation(0);
                grid_text.setText(grid_text.getText()+" ("+mContext.getResources().getString(R.string.inactive)+")");
                ColorMatrixColorFilter filter;
                filter = new ColorMatrixColorFilter(matrix);
                grid_image.setColorFilter(filter);
            }

            // For the row with id "91" the icon is greyed when the company record found by the
            // user's companyid has an empty map field.
            if(obj.get("id").equals("91")) {
                String map = db.getParcWithId(user.get("companyid")).get("map").toString();
                if(map.equals("")){
                    ColorMatrix matrix = new ColorMatrix();
                    matrix.setSaturation(0);
                    ColorMatrixColorFilter filter;
                    filter = new ColorMatrixColorFilter(matrix);
                    grid_image.setColorFilter(filter);
                }
            }

            // Icon type 3 loads a tinted icon. With no icon colour set in a horizontal menu, the
            // title's current colour is masked to its low 24 bits and printed as six hex digits,
            // so 0xFF336699 becomes "336699". A null URL from getUrl skips loading.
            if((typeiconsubmenu.equals("3"))){
                String url = UserFunctions.getUrl(file);
                if(url!=null) {
                    if(typesubmenu.equals("1")&&iconColor.equals(""))
                        iconColor=String.format("%06X", (0xFFFFFF & grid_text.getCurrentTextColor()));
                    imageLoader.DisplayImage(url, grid_image, iconColor);
                }
            } else if((typeiconsubmenu.equals("20"))){
                // Icon type 20 hides the icon and moves the title 10 px from the left edge.
                grid_image.setVisibility(View.GONE);
                LinearLayout.MarginLayoutParams mlp = (LinearLayout.MarginLayoutParams) grid_text.getLayoutParams();
                mlp.setMargins(10, 0, 0, 0);
            } else {
                // All other icon types load the icon untinted when getUrl yields a URL.
                String url = UserFunctions.getUrl(file);
                if(url!=null) {
                    imageLoader.DisplayImage(url, grid_image, null);
                }
            }

            // A non-empty menu background image setting makes the fav container transparent;
            // layouts without fav are skipped by the null check.
            if(!prefs.getString("submenubackgroundimage", null).equals("")){
                LinearLayout linearLayout = (LinearLayout) grid.findViewById(R.id.fav);
                if(linearLayout!=null)
                    linearLayout.setBackgroundColor(mContext.getResources().getColor(R.color.trans));
            }

            // Both an empty setting and the literal text "null" mean no row background image;
            // otherwise it loads into imgrow. background itself must not be null here.
            if (!background.equals("")&&!background.equals("null")) {
                String url1 = UserFunctions.getUrl(background);
                imageLoader.DisplayImage(url1, imgrow, null);
            }
        }

        // Used only in block mode below, so these may be null for the other layouts.
        LinearLayout rightblock = (LinearLayout) grid.findViewById(R.id.rightblock);
        LinearLayout leftblock = (LinearLayout) grid.findViewById(R.id.leftblock);

        if(block){
            // The block layouts' subtitle, km and price fields are blanked because menu rows fill
            // only the title.
            TextView subtitle = (TextView) grid.findViewById(R.id.subtitle);
            subtitle.setText("");

            TextView km = (TextView) grid.findViewById(R.id.km);
            km.setText("");

            TextView price = (TextView) grid.findViewById(R.id.price);
            price.setText("");

            grid.setBackgroundColor(Color.TRANSPARENT);

            // Even rows: left half in listbackcolor1, right half and title in listtextcolor1. Odd
            // rows: left half in listbackcolor2, right half in listtextcolor2, title in
            // listbackcolor2. Both halves get the shared border and the optional 10 px corner
            // radius; an empty listbackcolor slot leaves the row unstyled.
            if(position%2==0){
                if(!prefs.getString("listbackcolor1", null).equals("")) {
                    GradientDrawable d2 = new GradientDrawable(lpdirection,new int[] {UserFunctions.getColor(prefs.getString("listbackcolor1", null)),UserFunctions.getColor(prefs.getString("listbackcolor1", null))});
                    GradientDrawable d3 = new GradientDrawable(lpdirection,new int[] {UserFunctions.getColor(prefs.getString("listtextcolor1", null)),UserFunctions.getColor(prefs.getString("listtextcolor1", null))});
                    grid_text.setTextColor(Integer.parseInt(prefs.getString("listtextcolor1", null), 16)-16777216);
                    if(prefs.getString("submenucorner", null).equals("1")) {
                        d2.setCornerRadius(10.f);
                        d3.setCornerRadius(10.f);
                    }

                    int border = Integer.parseInt(prefs.getString("submenuborder", null));
                    d2.setStroke(border,Integer.parseInt(prefs.getString("submenubordercolor", null), 16)-16777216);
                    d3.setStroke(border,Integer.parseInt(prefs.getString("submenubordercolor", null), 16)-16777216);

                    UserFunctions.setBg(leftblock, d2);
                    UserFunctions.setBg(rightblock, d3);
                }
            } else {
                if(!prefs.getString("listbackcolor2", null).equals("")) {
                    GradientDrawable d2 = new GradientDrawable(lpdirection,new int[] {UserFunctions.getColor(prefs.getString("listtextcolor2", null)),UserFunctions.getColor(prefs.getString("listtextcolor2", null))});
                    GradientDrawable d3 = new GradientDrawable(lpdirection,new int[] {UserFunctions.getColor(prefs.getString("listbackcolor2", null)),UserFunctions.getColor(prefs.getString("listbackcolor2", null))});
                    grid_text.setTextColor(Integer.parseInt(prefs.getString("listbackcolor2", null), 16)-16777216);
                    if(prefs.getString("submenucorner", null).equals("1")) {
                        d2.setCornerRadius(10.f);
                        d3.setCornerRadius(10.f);
                    }

                    int border = Integer.parseInt(prefs.getString("submenuborder", null));
                    d2.setStroke(border,Integer.parseInt(prefs.getString("submenubordercolor", null), 16)-16777216);
                    d3.setStroke(border,Integer.parseInt(prefs.getString("submenubordercolor", null), 16)-16777216);

                    UserFunctions.setBg(leftblock, d3);
                    UserFunctions.setBg(rightblock, d2);
                }
            }
        }

        // Admins see counters appended to specific rows by id, and to the first child (pos "1") of
        // some of those rows by parent id; each appears only when above zero, so table 2 gives
        // "Title (2)".
        if (user.get("isadmin").equals("true")) {
            if(obj.get("id").equals("6396")&&table>0)
                grid_text.setText(grid_text.getText()+" ("+table+")");
            if(obj.get("id").equals("6401")&&saldo>0)
                grid_text.setText(grid_text.getText()+" ("+saldo+")");
            if(obj.get("id").equals("6402")&&saldosilver>0)
                grid_text.setText(grid_text.getText()+" ("+saldosilver+")");
            if(obj.get("id").equals("6392")&&ordersdeliver>0)
                grid_text.setText(grid_text.getText()+" ("+ordersdeliver+")");
            if(obj.get("id").equals("6390")&&orderslocation>0)
                grid_text.setText(grid_text.getText()+" ("+orderslocation+")");
            if(obj.get("id").equals("6391")&&orderspick>0)
                grid_text.setText(grid_text.getText()+" ("+orderspick+")");
            if(obj.get("id").equals("7421")&&ordersother>0)
                grid_text.setText(grid_text.getText()+" ("+ordersother+")");
            if(obj.get("id").equals("6406")&&revenue>0)
                grid_text.setText(grid_text.getText()+" ("+revenue+")");
            if(obj.get("id").equals("7418")&&reservations>0)
                grid_text.setText(grid_text.getText()+" ("+reservations+")");
            if(obj.get("parent").equals("6390")&&obj.get("pos").equals("1")&&orderslocation>0)
                grid_text.setText(grid_text.getText()+" ("+orderslocation+")");
            if(obj.get("parent").equals("6391")&&obj.get("pos").equals("1")&&orderspick>0)
                grid_text.setText(grid_text.getText()+" ("+orderspick+")");
            if(obj.get("parent").equals("6392")&&obj.get("pos").equals("1")&&ordersdeliver>0)
                grid_text.setText(grid_text.getText()+" ("+ordersdeliver+")");
            if(obj.get("parent").equals("7418")&&obj.get("pos").equals("1")&&reservations>0)
                grid_text.setText(grid_text.getText()+" ("+reservations+")");
            if(obj.get("parent").equals("7421")&&obj.get("pos").equals("1")&&ordersother>0)
                grid_text.setText(grid_text.getText()+" ("+ordersother+")");
            if(obj.get("id").equals("7428")&&invoiceopen>0)
                grid_text.setText(grid_text.getText()+" ("+invoiceopen+")");
            if(obj.get("id").equals("7429")&&reminder>0)
                grid_text.setText(grid_text.getText()+" ("+reminder+")");
            if(obj.get("id").equals("7430")&&invoicenotpaid>0)
                grid_text.setText(grid_text.getText()+" ("+invoicenotpaid+")");
            if(obj.get("id").equals("7431")&&invoicepaid>0)
                grid_text.setText(grid_text.getText()+" ("+invoicepaid+")");
        } else {
            // Non-admin users get a smaller set of counters on other row ids, with the same
            // above-zero rule.
            if(obj.get("id").equals("6403")&&table>0)
                grid_text.setText(grid_text.getText()+" ("+table+")");
            if(obj.get("id").equals("6395")&&saldo>0)
                grid_text.setText(grid_text.getText()+" ("+saldo+")");
            if(obj.get("id").equals("6394")&&saldosilver>0)
                grid_text.setText(grid_text.getText()+" ("+saldosilver+")");
            if(obj.get("id").equals("6400")&&orderslocation>0)
                grid_text.setText(grid_text.getText()+" ("+orderslocation+")");
            if(obj.get("id").equals("7422")&&ordersother>0)
                grid_text.setText(grid_text.getText()+" ("+ordersother+")");
            if(obj.get("id").equals("7419")&&reservations>0)
                grid_text.setText(grid_text.getText()+" ("+reservations+")");
        }

        return grid;
    }
}
