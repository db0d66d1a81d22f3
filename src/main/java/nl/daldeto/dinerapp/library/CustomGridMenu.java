/*
 * Builds the square tiles of a menu grid, one per item map in the list it is given. For each
 * position getView reads the user's language from DatabaseHandler, then the column count, side
 * margin and a JSON array of style entries from the SETTINGS preferences. It picks the entry whose
 * Type matches the item's Catniveau, while entries of Type 99 and 100 give the price style and a
 * further text style. Besides styling the tile, the level-0, price and Type-100 styles are written
 * to static fields of ListMenuSubItemsActivity, where the last getView call's values win. Tile
 * size comes from the screen width, and the arrangement of title and image depends on FontSize,
 * TitleType and TitleLocation.
 */
package nl.daldeto.dinerapp.library;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Point;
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

import nl.daldeto.dinerapp.ListMenuSubItemsActivity;
import nl.daldeto.dinerapp.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CustomGridMenu extends BaseAdapter {

    /**
     * Created once with the application context and reused by every getView call to load remote
     * images, passing the matching entry's IconColor.
     */
    public ImageLoaderColor imageLoader;
    private String lang;
    private Context mContext;
    private final ArrayList<HashMap<String, Object>> list;
    DatabaseHandler db;
    double scale;

    public CustomGridMenu(Context c, ArrayList<HashMap<String, Object>> list) {
        mContext = c;
        this.list = list;
        imageLoader = new ImageLoaderColor(mContext.getApplicationContext());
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
        // Returns null for every position, so callers must read item data from the list passed to
        // the constructor.
        return null;
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids shift whenever the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        Boolean hasImage = false;
        // A new DatabaseHandler is opened for every tile, and getUserDetails must contain a lang
        // key or toString throws.
        db = new DatabaseHandler(mContext);
        HashMap<String, String> taal = db.getUserDetails();
        lang = taal.get("lang").toString();
        Typeface tf;
        LayoutInflater mInflater = (LayoutInflater) mContext
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View gridView = new View(mContext);

        HashMap<String, Object> items = list.get(position);
        TextView subtext = null;
        TextView textView = null;
        RelativeLayout row = null;
        items.get("Subtitle").toString();
        // Catniveau selects which style entry applies: it is compared with each entry's Type
        // below.
        int niveau = Integer.parseInt(items.get("Catniveau").toString());

        SharedPreferences settings = mContext.getSharedPreferences("SETTINGS",
                0);
        // The column count divides the screen width below, so it must be stored and above zero.
        int numberofcolumns = settings.getInt("menunumbercolumns", 0);
        final int spacect = settings.getInt("menumarginleftright", 0);
        String menuindeling = settings.getString("menucolors", null);
        // These defaults stay when no entry's Type matches niveau, so the colours then remain
        // empty strings rather than null.
        String cf = "", cb = "", cl = "", ct = "", cb1 = "", cs = "", cm = "", cp = "";
        int space = 0, sp = 0, f = 0, ln = 0, align = 0;
        int titletype = 0,titlepos=0;
        String gradient="0",im="";
        JSONArray colors = null;
        // a malformed entry stops reading the remaining styles
        try {
            colors = new JSONArray(menuindeling);

            for (int i = 0; i < colors.length(); i++) {


                JSONObject color = null;
                color = colors.getJSONObject(i);

                // Every listed key is read before the null mapping, so a missing key throws and
                // leaves the later entries unread. Empty or "null" colours become null, and
                // "default" or "null" fonts become the empty string, which the font code below
                // treats as no custom font.
                if (color.getInt("Type") == niveau) {// level number

                    space = color.getInt("Corner");
                    color.getInt("Gradient");
                    color.getInt("Dist");
                    f = color.getInt("BorderSize");
                    sp = color.getInt("FontSize");
                    align = color.getInt("Alignment");
                    ln = color.getInt("LineSize");
                    cl = color.getString("Line");
                    cb = color.getString("Border");
                    cm = color.getString("IconColor");
                    cf = color.getString("BackColor");
                    cb1 = color.getString("BackColor1");
                    gradient = color.getString("Gradient");
                    ct = color.getString("FontColor");
                    cs = color.getString("Font");
                    color.getString("RowBackColor");
                    color.getString("RowBackColor1");
                    titletype = color.getInt("TitleType");
                    im = color.getString("ImageBackground");
                    color.getInt("RowGradient");
                    titlepos= color.getInt("TitleLocation");
                    if(cl.equals("") || cl.equals("null")) cl=null;
                    if(cb.equals("") || cb.equals("null")) cb=null;
                    if(cf.equals("") || cf.equals("null")) cf=null;
                    if(cb1.equals("") || cb1.equals("null")) cb1=null;
                    if(ct.equals("") || ct.equals("null")) ct=null;
                    if(cs.equals("default") || cs.equals("null")) cs="";

                    if(niveau==0) {
                        // Each tile of a level-0 category rewrites these same static values.
                        ListMenuSubItemsActivity.tcolor=ct;
                        ListMenuSubItemsActivity.tfont=cs;
                        ListMenuSubItemsActivity.line=ln;
                        ListMenuSubItemsActivity.linecolor=cl;
                        ListMenuSubItemsActivity.tsize=sp;

                    }
                }

                // cp colours the price text of orderable items below and is also published with
                // its font and size. The whole array is parsed before any view is styled, so entry
                // order matters only when an earlier entry throws.
                if (color.getInt("Type") == 99) {// price text style

                    color.getInt("Corner");
                    color.getInt("Gradient");
                    color.getInt("Dist");
                    color.getInt("BorderSize");
                    int fontSize = color.getInt("FontSize");
                    color.getInt("Alignment");
                    color.getString("Border");
                    color.getString("BackColor");
                    color.getString("BackColor1");
                    cp = color.getString("FontColor");
                    String fontName = color.getString("Font");

                    if(cp.equals("") || cp.equals("null")) cp=null;
                    if(fontName.equals("default") || fontName.equals("null")) fontName="";

                    ListMenuSubItemsActivity.pcolor=cp;
                    ListMenuSubItemsActivity.pfont=fontName;
                    ListMenuSubItemsActivity.psize=fontSize;
                }

                // This style is only published to ListMenuSubItemsActivity, and this adapter does
                // not use it itself.
                if (color.getInt("Type") == 100) {

                    color.getInt("Corner");
                    color.getInt("Gradient");
                    color.getInt("Dist");
                    color.getInt("BorderSize");
                    int fontSize = color.getInt("FontSize");
                    color.getInt("Alignment");
                    color.getString("Border");
                    color.getString("BackColor");
                    color.getString("BackColor1");
                    String fontColor = color.getString("FontColor");
                    String fontName = color.getString("Font");

                    if(fontColor.equals("") || fontColor.equals("null")) fontColor=null;
                    if(fontName.equals("default") || fontName.equals("null")) fontName="";

                    ListMenuSubItemsActivity.scolor=fontColor;
                    ListMenuSubItemsActivity.sfont=fontName;
                    ListMenuSubItemsActivity.ssize=fontSize;

                    color.getString("MenuButtonColor");
                    color.getString("MenuButtonTextColor");
                }
            }
        } catch (JSONException e) {
        }




        // Orderable items (Toorder "true") get the small layout, and the price text below is
        // filled only for them.
        if (items.get("Toorder").toString().equals("true")) {
            gridView = mInflater.inflate(R.layout.grid_single_small, null);


        } else {
            gridView = mInflater.inflate(R.layout.grid_single, null);
        }

        WindowManager wm = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        Point size1 = new Point();
        display.getSize(size1);

        // msize is one column's share of the screen width after the side margins. For example, a
        // 1080 px wide screen, 0dp margins and 3 columns give msize 360.
        int margins =(int) UserFunctions.dipToPixels(mContext, spacect);
        int mwidth=size1.x-(margins*2);
        int msize=mwidth/numberofcolumns;

        // cell size without borders and a 10dp margin on each side
        int cellsize=msize - (numberofcolumns*2*f)-((int) UserFunctions.dipToPixels(mContext, 10)*2);
        // With msize 360, 3 columns, BorderSize 2 and 10dp converting to 30 px, the cell is 360 -
        // 12 - 60 = 288 px square.
        AbsListView.LayoutParams param = new AbsListView.LayoutParams(cellsize,cellsize);

        gridView.setLayoutParams(param);
        textView = (TextView) gridView.findViewById(R.id.grid_text);
        final TextView text2 = (TextView) gridView.findViewById(R.id.amount);
        row =  (RelativeLayout) gridView.findViewById(R.id.gridlayout);
        ImageView image = (ImageView) gridView.findViewById(R.id.grid_image);
        RelativeLayout.LayoutParams lp = null;


        // A Gradient of "1" runs the two background colours top to bottom, and any other value
        // runs them left to right.
        GradientDrawable.Orientation go = GradientDrawable.Orientation.LEFT_RIGHT;
        if(gradient.equals("1"))
            go=GradientDrawable.Orientation.TOP_BOTTOM;

        GradientDrawable shape = new GradientDrawable(go, new int[]{UserFunctions.getColor(cf), UserFunctions.getColor(cb1)});

        // A BackColor of "00000000" replaces the gradient with a fully transparent fill, so only
        // the stroke remains.
        if(cf!=null && cf.equals("00000000"))
            shape = new GradientDrawable(go, new int[]{0x00000000, 0x00000000});



        // BorderSize is the stroke width in pixels, and Corner 1 rounds the shape with a fixed 10
        // px radius.
        shape.setStroke(f, UserFunctions.getColor(cb));
        if(space==1) shape.setCornerRadius(10);

        // TitleType 1 layouts also put this shape on the title, and locations 0 and 2 clear the
        // row's background.
        if(row!=null)
            setBg(row, shape);


        textView.setText(items.get("Title").toString());

        textView.setTextColor(UserFunctions.getColor(ct));
        // A custom font is loaded from the Fonts folder on external storage only if the file
        // exists and its name is longer than four characters.
        if(!cs.equals("")){
            File font = new File("/sdcard/Fonts/"+cs);
            if (font.exists() && cs.length()>4) {


                tf = Typeface.createFromFile(font);
                textView.setTypeface(tf);
            }
        }

        String filename = items.get("Headphoto").toString();

        if (items.get("Toorder").toString().equals("true")) {
            text2.setTextColor(UserFunctions.getColor(cp));
            // When Ordered is above zero the count prefixes the price. For example, 2 ordered,
            // valuta "€" and price "4.50" give "2 x € 4.50"; otherwise the text is just "€ 4.50".
            int ordered = Integer.parseInt(items.get("Ordered").toString());
            if (ordered > 0) {

                text2.setText(ordered + " x " + settings.getString("valuta", "") + " " + items.get("Price").toString());
            } else {
                text2.setText(settings.getString("valuta", "") + " " + items.get("Price").toString());

            }

        }

        int resId = 0;

        // A Headphoto name longer than four characters is first tried as a drawable resource in
        // this package, and getIdentifier returns 0 when none exists.
        if (filename.length() > 4)
            resId = mContext.getResources().getIdentifier(filename, "drawable",
                	mContext.getPackageName());

        if (resId != 0) {
            image.setImageDrawable(mContext.getResources().getDrawable(resId));


            hasImage = true;


        } else {
            // Otherwise UserFunctions.getUrl turns the name into a URL. When it returns null no
            // image is set and hasImage stays false, which the title layouts below use to shrink
            // or hide the image.
            String url = UserFunctions.getUrl(items.get("Headphoto").toString());
            if (url != null) {
                hasImage = true;



                imageLoader.DisplayImage(url, image, cm);
            }

        }

        // A positive FontSize keeps the title visible. The image defaults to a square of mwidth /
        // (columns × 1.5), e.g. 1080 / 4.5 = 240 px.
        if(sp>0){
            textView.setTextSize(sp);

            lp = (RelativeLayout.LayoutParams) image.getLayoutParams();
            lp.width = lp.height=(int) (mwidth/ (numberofcolumns*1.5));


            // TitleType 1 arranges title and image by TitleLocation. Location 0 puts a 50dp title
            // bar above a msize square image, 1 puts the title beside an image on the left, 2 puts
            // a 50dp title under the square image, and 3 uses a full-width title bar with the
            // image at its horizontal centre.
            if(titletype==1){

                RelativeLayout.LayoutParams lpt = (RelativeLayout.LayoutParams) textView.getLayoutParams();
                if(titlepos==0) {
                    lp.width = msize;
                    lp.height = msize;
                    // The 50dp top margin leaves room for the 50dp title bar set on lpt below, so
                    // the title sits above the image.
                    lp.setMargins(0, (int) UserFunctions.dipToPixels(mContext, 50), 0, 0);
                    image.setPadding(0, 0, 0, 0);
                    image.setBackgroundColor(UserFunctions.getColor(im));
                    image.setScaleType(ImageView.ScaleType.FIT_CENTER);
                    if (!hasImage)
                        image.setVisibility(View.GONE);

                    lpt.height = (int) UserFunctions.dipToPixels(mContext, 50);
                    lpt.setMargins(0, 0, 0, 0);
                    textView.setPadding(0, 0, 0, 0);
                    if (align == 0)
                        textView.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
                    if (align == 1)
                        textView.setGravity(Gravity.CENTER);
                    if (align == 2)
                        textView.setGravity(Gravity.CENTER_VERTICAL | Gravity.RIGHT);

                    // The row drops its fixed cell height and wraps its content, and its
                    // background is cleared so only the title bar shows the shape.
                    param = (AbsListView.LayoutParams) row.getLayoutParams();
                    param.height = (int) AbsListView.LayoutParams.WRAP_CONTENT;
                    row.setLayoutParams(param);
                    row.setBackgroundColor(0x00000000);
                    setBg(textView, shape);

                }
                if(titlepos==3) {
                    // The image is a fifth of the column wide with a left margin of two fifths, so
                    // it sits in the middle fifth. For example, msize 360 gives a 72 px image
                    // starting at 144 px.
                    lp = new RelativeLayout.LayoutParams(msize/5,(int)UserFunctions.dipToPixels(mContext, 60));

                    lp.setMargins((msize/5)*2, 0, 0, 0);
                    image.setPadding(0, 0, 0, 0);
                    image.setBackgroundColor(UserFunctions.getColor(im));
                    image.setScaleType(ImageView.ScaleType.FIT_CENTER);

                    lpt.setMargins(0, 0, 0, 0);
                    // Without an image the bar is 40dp high instead of 60dp. The title's height
                    // follows the image height, and its width is five image widths, about the full
                    // column.
                    if(!hasImage)lp.height=(int)UserFunctions.dipToPixels(mContext, 40);
                    lpt.height=lp.height;
                    lpt.width= (int)lp.width*5;
                    textView.setPadding((int) UserFunctions.dipToPixels(mContext, 20), 0, 0, 0);
                    if(!hasImage)
                        textView.setPadding((int)UserFunctions.dipToPixels(mContext, 10), 0, (int) UserFunctions.dipToPixels(mContext, 10), 0);

                    setBg(textView, shape);

                    if(align==0)textView.setGravity( Gravity.LEFT);
                    if(align==1)textView.setGravity( Gravity.CENTER);
                    if(align==2)textView.setGravity( Gravity.RIGHT);

                    setBg(textView, shape);
                    // param is the same object set on gridView earlier, so the tile height becomes
                    // the image height while the width stays cellsize.
                    param.height=lp.height;
                    gridView.setLayoutParams(param);
                }



                if(titlepos==1){
                    lp = new RelativeLayout.LayoutParams(msize/5,(int)UserFunctions.dipToPixels(mContext, 60));

                    lp.setMargins(0, 0, 0, 0);
                    image.setPadding(0, 0, 0, 0);
                    image.setBackgroundColor(UserFunctions.getColor(im));
                    image.setScaleType(ImageView.ScaleType.FIT_CENTER);

                    lpt.setMargins(0, 0, 0, 0);
                    if(!hasImage)lp.height=AbsListView.LayoutParams.WRAP_CONTENT;
                    lpt.height=lp.height;
                    lpt.width= (int)lp.width*5;
                    // A left padding of the image width plus 10dp starts the text just right of
                    // the image. With no image the padding drops to 10dp and the heights wrap
                    // their content.
                    textView.setPadding((int)lp.width+ (int) UserFunctions.dipToPixels(mContext, 10), 0, (int) UserFunctions.dipToPixels(mContext, 10), 0);
                    if(!hasImage)
                        textView.setPadding((int)UserFunctions.dipToPixels(mContext, 10), 0, (int) UserFunctions.dipToPixels(mContext, 10), 0);

                    setBg(textView, shape);


                    if(align==0)textView.setGravity( Gravity.LEFT);
                    if(align==1)textView.setGravity( Gravity.CENTER);
                    if(align==2)textView.setGravity( Gravity.RIGHT);

                    param.height=lp.height;
                    gridView.setLayoutParams(param);
                }
                if(titlepos==2){
                    lp.width=msize;
                    lp.height=msize;
                    lp.setMargins(0, 0, 0, 0);
                    image.setPadding(0, 0, 0, 0);
                    image.setBackgroundColor(UserFunctions.getColor(im));
                    image.setScaleType(ImageView.ScaleType.FIT_CENTER);
                    if (!hasImage)
                        lp.height = (int) AbsListView.LayoutParams.WRAP_CONTENT;

                    lpt.height = (int) UserFunctions.dipToPixels(mContext, 50);
                    // The title's top margin equals the image height, so it sits below the image.
                    lpt.setMargins(0, lp.height, 0, 0);
                    textView.setPadding(0, 0, 0, 0);
                    textView.setGravity(Gravity.CENTER);

                    param = (AbsListView.LayoutParams) row.getLayoutParams();
                    param.height = (int) AbsListView.LayoutParams.WRAP_CONTENT;
                    row.setLayoutParams(param);
                    row.setBackgroundColor(0x00000000);
                    setBg(textView, shape);

                }

                // lpt came from the title view itself, and setting it again makes the changed
                // height and margins take effect.
                textView.setLayoutParams(lpt);

            }


            // lp is a new object for locations 1 and 3, so it must be attached to the image here.
            image.setLayoutParams(lp);
        }

        // FontSize 0 turns the tile into a picture only. Title and subtitle are hidden, and the
        // image and row are mwidth / (columns × 1.2) wide with wrapped height, e.g. 1080 / 3.6 =
        // 300 px.
        if(sp==0){
            param = (AbsListView.LayoutParams) row.getLayoutParams();
            lp = (RelativeLayout.LayoutParams) image.getLayoutParams();
            lp.width = param.width=(int) (mwidth/ (numberofcolumns*1.2));
            lp.height=(int)AbsListView.LayoutParams.WRAP_CONTENT;
            param.height=lp.height;
            lp.setMargins(5, 5, 5, 5);
            image.setScaleType(ImageView.ScaleType.FIT_CENTER);
            image.setLayoutParams(lp);
            row.setLayoutParams(param);

            subtext = (TextView) gridView.findViewById(R.id.grid_text2);
            subtext.setVisibility(View.GONE);
            textView.setVisibility(View.GONE);
        }

        return gridView;
    }


    /**
     * View.setBackground needs API level 16, and every background shape in this adapter is applied
     * through here.
     */
    private static void setBg(View view, GradientDrawable bg) {
        view.setBackground(bg);
    }

}
