/*
 * Builds the tiles of a category grid from a list of row maps. Each tile is styled from the
 * "SETTINGS" shared preferences and from per-category JSON entries kept under "customcolors".
 * getItemViewType reads that JSON to choose between a normal tile layout and a horizontal bar
 * layout. onBindViewHolder then works out the tile size from the screen width. It also applies the
 * title language, font and position, greyscale filters, the background gradient and the badge or
 * balance overlays. Clicks are reported by adapter position through the listener given to
 * setOnClickedListener.
 */
package nl.daldeto.dinerapp.library;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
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
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

import nl.daldeto.dinerapp.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds no copy of the data: it keeps the caller's list, so the caller must change that list and
 * then notify the adapter. All other state that shapes a tile is read again from preferences and
 * the database on every bind.
 */
public class CustomRecycler extends RecyclerView.Adapter<CustomRecycler.MyViewHolder> {
    /**
     * One map per tile, keyed by column names such as "id", "parent", "number", "subcatnum",
     * "file", "file1".. and the language keys; most are compared as Strings.
     */
    private final ArrayList<HashMap<String, Object>> list;
    /**
     * Loads tile icons and can tint them with a hex color string; it is built once in the
     * constructor and shared by all tiles.
     */
    public ImageLoaderColor imageLoader;
    /**
     * Replaced with a new handler on every bind; the category-91 check further on also reads the
     * company's "map" field through it.
     */
    DatabaseHandler db;
    Activity mContext;
    /**
     * Language code of the current user, reset to "nl" on each bind before the user record is
     * read.
     */
    private String lang;
    private OnClickedListener mClickedListener;
    /**
     * View type values returned by getItemViewType; LAYOUT_BAR (0) picks the horizontal layout and
     * any other value gives the normal grid layout.
     */
    private static final int LAYOUT_NORMAL=1;
    private static final int LAYOUT_BAR=0;

    /**
     * Keeps the list reference and the activity, which later supplies preferences, resources and
     * system services; the image loader uses the application context.
     */
    public CustomRecycler(ArrayList<HashMap<String, Object>> list, Activity con) {
        this.list = list;
        this.mContext = con;
        imageLoader = new ImageLoaderColor(con.getApplicationContext());
    }

    @Override
    public int getItemViewType(int position)
    {
        // Reads the same "customcolors" JSON array as onBindViewHolder, so both agree on whether a
        // row is a bar. The loop does not stop at the first match: when several entries have this
        // CatId, the last one decides. Malformed JSON, or an entry without "CatId" or "Bar", ends
        // the scan and leaves the last value found, which is false when nothing matched yet.
        HashMap<String, Object> row = list.get(position);

        boolean bar=false;
        try {
            SharedPreferences settings = mContext.getSharedPreferences("SETTINGS", 0);
            String catcolors=settings.getString("customcolors",null);
            if(catcolors!=null) {
                JSONArray list = new JSONArray(catcolors);
                for (int i = 0; i < list.length(); i++) {
                    JSONObject mapping = (JSONObject) list.get(i);
                    // The row id must be the same String as the entry's CatId; an id stored as
                    // another type never matches, so the row keeps the normal layout.
                    if(row.get("id").equals(mapping.getString("CatId"))) {
                        bar = mapping.getBoolean("Bar");
                    }
                }
            }
        } catch (JSONException e) {}

        if(bar) return LAYOUT_BAR;
        else return LAYOUT_NORMAL;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates the normal layout first and replaces it for bar rows. Both layouts must contain
        // grid_text and grid_image, which the holder and onBindViewHolder look up.
        View itemView= LayoutInflater.from(parent.getContext()).inflate(R.layout.grid_single, parent, false);
        if(viewType==LAYOUT_BAR){
            itemView=LayoutInflater.from(parent.getContext()).inflate(R.layout.grid_single_horizontal, parent, false);
        }
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        // Rebuilds every tile property from scratch on each bind, because holders are reused and
        // any value left unset here would carry over from the row shown before.
        boolean isbar=false;
        //settings
        SharedPreferences settings = mContext.getSharedPreferences("SETTINGS", 0);
        String color6text = settings.getString("start6title", null);

        String color6back = settings.getString("start6back", null);
        String color6back1 = settings.getString("start6back1", null);
        String color6icon = settings.getString("start6icon", null);
        String typeicons= settings.getString("typeiconstart6", null);
        int color6titlealign= settings.getInt("start6titlealignment", 0);

        int color6titlealignv= settings.getInt("start6titleverticalalignment", 0);
        int titleView_padding_top=0;
        // Vertical title alignment setting: 0 gives a 7 dp top offset, 1 none, and 2 pulls the
        // title up by 4 dp. Bar rows overwrite this value further on.
        if(color6titlealignv==0) {	titleView_padding_top= (int) UserFunctions.dipToPixels(mContext,7); }
        if(color6titlealignv==1) {	titleView_padding_top= (int) UserFunctions.dipToPixels(mContext,0); }
        if(color6titlealignv==2) {	titleView_padding_top= (int) UserFunctions.dipToPixels(mContext,-4); }



        int color6ratio= settings.getInt("start6imageheightperc", 0);
        // The image height setting is a percentage of the tile width, for example 75 gives a ratio
        // of 0.75.
        double ratio=color6ratio/100D;
        // Boolean.valueOf yields true only for the text "true" in any case; a missing setting
        // gives false.
        final boolean showcolor6_item= Boolean.valueOf(settings.getString("start6showimage", null));
        //get user
        db = new DatabaseHandler(mContext);
        HashMap<String, String> user = db.getUserDetails();
        lang="nl";
        if(user != null){
            // Without a user record, or without a "lang" key, the language stays "nl".
            if(user.containsKey("lang")) 	lang=user.get("lang").toString();
        }

        HashMap<String, Object> row = list.get(position);

        int imgWidth;
        int imgHeight;

        //set column size and screen size
        WindowManager wm = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);

        int color6marginleftright= settings.getInt("start6marginleftright", 0);
        int color6paddingleftright= settings.getInt("start6paddingleftright", 0);
        final int paddingPixelStart=Math.round(UserFunctions.dipToPixels(mContext.getApplicationContext(),color6paddingleftright));
        final int paddingPixelEnd=Math.round(UserFunctions.dipToPixels(mContext.getApplicationContext(),color6paddingleftright));
        final int marginPixelStart=Math.round(UserFunctions.dipToPixels(mContext.getApplicationContext(),color6marginleftright));
        final int marginPixelEnd=Math.round(UserFunctions.dipToPixels(mContext.getApplicationContext(),color6marginleftright));

        // Gap between columns in pixels. A single column needs no gap, so it is zeroed when
        // startnumberrow is 1.
        int distPixel=Math.round(UserFunctions.dipToPixels(mContext.getApplicationContext(),Integer.valueOf(settings.getString("start6dist", null))));

        if(settings.getInt("startnumberrow", 0)==1) distPixel = 0;

        int numberRow= settings.getInt("startnumberrow", 0);
        // A stored column count of 0 is read as one column, so the division below never divides by
        // zero.
        if(settings.getInt("startnumberrow", 0)==0) numberRow= 1;

        //full usable row width, percentages below are relative to it
        int rowWidth=size.x-marginPixelStart-marginPixelEnd- (settings.getInt("startnumberrow", 0)-1)*distPixel;
        // Worked example: screen width 1080 px, margins of 20 px each side, gap 16 px and 3
        // columns give rowWidth 1080-20-20-2*16 = 1008 and imgWidth 336; with ratio 0.75 imgHeight
        // becomes 252.
        imgWidth=rowWidth/numberRow;
        imgHeight=(int)(imgWidth*ratio);

        //get messages
        int chatmessages= settings.getInt("chatmessages", 0);

        String startcolor6tf= settings.getString("start6titlesfont", null);
        int titlefontsize= Integer.parseInt(settings.getString("start6titlesfontsize", null));

        String startcolor6corner= settings.getString("start6corner", null);

        String bor= settings.getString("start6bordercolor", null);
        int borwidth= Integer.parseInt(settings.getString("start6border", null));
        String subtitle="";
        int bartype=0;
        // Default values for a bar row; the custom entry below can replace them.
        int barheight=imgHeight;

        //CUSTOM COLORS
        try {
            String catcolors=settings.getString("customcolors",null);

            if(catcolors!=null) {
                JSONArray list = new JSONArray(catcolors);
                for (int i = 0; i < list.length(); i++) {
                    JSONObject mapping = (JSONObject) list.get(i);
                    if(row.get("id").equals(mapping.getString("CatId"))) {
                        // A matching entry overrides the global style only when its "Colors" flag
                        // is set, but its bar fields are always applied. Each key is read in
                        // order, so a missing key throws and keeps the overrides read so far, and
                        // the remaining entries are not checked.
                        if(mapping.getBoolean("Colors")) {
                            //COLOR
                            color6back= mapping.getString("Back");
                            color6back1= mapping.getString("Back1");
                            color6text=mapping.getString("Title");
                            color6titlealign=mapping.getInt("TitleAlignment");
                            startcolor6tf=mapping.getString("TitleFont");
                            titlefontsize=mapping.getInt("TitleFontSize");
                            startcolor6corner=mapping.getString("Corner");
                            borwidth=mapping.getInt("Border");
                            bor=mapping.getString("BorderColor");
                            color6icon=mapping.getString("IconColor");
                        }
                        //BAR
                        isbar=mapping.getBoolean("Bar");
                        bartype=mapping.getInt("BarType");
                        barheight=(int) UserFunctions.dipToPixels(mContext,mapping.getInt("BarHeight"));
                        subtitle=mapping.getString("SubTitle");

                    }
                }

            }
        } catch (JSONException j) {
        }


        TextView title = holder.itemView.findViewById(R.id.grid_text);

        // Parses the six-digit hex color and subtracts 0x1000000, giving a negative int whose bits
        // carry a full alpha byte. For example "FF0000" is 16711680, minus 16777216 gives -65536,
        // which is 0xFFFF0000, opaque red.
        title.setTextColor(Integer.parseInt(color6text, 16) - 16777216);

        ImageView image = holder.itemView.findViewById(R.id.grid_image);

        if(!startcolor6tf.equals("")) {
            // Custom fonts are loaded from the named file under /sdcard/Fonts. This happens only
            // when the name is longer than four characters, the file exists and read permission is
            // granted. A font that fails to load is ignored, and the title keeps its current
            // typeface.
            final String filepath="/sdcard/Fonts/"+startcolor6tf;
            File checkfile = new File (filepath);
            if(checkfile.exists()==true && startcolor6tf.length()>4) {
                if(UserFunctions.readFilePermission(mContext)) {
                    try {
                        Typeface tf = Typeface.createFromFile(checkfile);
                        title.setTypeface(tf);

                    }catch (Exception ex) {}
                }
            }
        }

        //set font size
        int FACTOR=1;
        // Tablets using icon style "6" get titles four times the configured size.
        if(UserFunctions.getTabletType(mContext.getApplicationContext(), mContext) && typeicons.equals("6")) FACTOR= 4;
        if(titlefontsize>0) {
            // TextView.setTextSize(float) takes scaled pixels. With a visible title the icon
            // becomes a square of rowWidth/(numberRow*1.5), for example 1008/4.5 = 224 px for
            // three columns.
            title.setTextSize(FACTOR*titlefontsize);
            ViewGroup.LayoutParams params = image.getLayoutParams();
            params.height=(int)(rowWidth / (numberRow*1.5));
            params.width=(int)(rowWidth / (numberRow*1.5));
            image.setLayoutParams(params);
            image.setScaleType(ImageView.ScaleType.FIT_CENTER);
        }else {
            // A font size of zero or less hides the title, and the icon keeps its layout size.
            title.setVisibility(View.GONE);
        }



        //title per language
        if(row.get("parent").equals("0")) {
            title.setText(row.get("en").toString());
            if(lang.equals("nl")) 	title.setText(row.get("nl").toString());
            if(lang.equals("de")) 	title.setText(row.get("du").toString());
            if(lang.equals("fr")) 	title.setText(row.get("fr").toString());
            if(lang.equals("sp") || lang.equals("es")) 	title.setText(row.get("sp").toString());
        }else {
            title.setText(row.get("en").toString());
            if(lang.equals("nl")) 	title.setText(row.get("nl").toString());
            if(lang.equals("de") || lang.equals("du")) 	title.setText(row.get("du").toString());
            if(lang.equals("fr")) 	title.setText(row.get("fr").toString());
            if(lang.equals("sp") || lang.equals("es")) 	title.setText(row.get("sp").toString());

            // Child rows show a count after the title when "number" is above 1, for example "Title
            // (5)". Rows with number "-1" or with children are left without it.
            if(!row.get("number").equals("-1") && !row.get("children").equals("true")) {
                if(Integer.parseInt(row.get("number").toString())>1) title.setText(title.getText()+" ("+row.get("number").toString()+")");
            }



        }

        //chat
        if(row.get("id").equals("7410")) {
            if(chatmessages >0 && !title.getText().equals("")) {
                String name=title.getText()+"";
                title.setText("");

            }
        }

        //title alignment
        if(color6titlealign==0) {
            title.setGravity(Gravity.LEFT);
        }
        if(color6titlealign==1){
            title.setGravity(Gravity.CENTER);
        }
        if(color6titlealign==2) {
            title.setGravity(Gravity.RIGHT);
        }

        //grey out if no items
        image.clearColorFilter();
        // Rows whose parent is 57 or 194 are never greyed for being empty. Other rows go grey when
        // both "subcatnum" and "number" are "0", using a saturation-0 color matrix.
        if(!row.get("parent").equals("57") && !row.get("parent").equals("194")) {
            if(row.get("subcatnum").equals("0") && row.get("number").equals("0"))
            {
                final ColorMatrix matrix = new ColorMatrix();
                matrix.setSaturation(0);
                image.setColorFilter(new ColorMatrixColorFilter(matrix));
            }
        }
        //grey out if closed
        if(row.get("number").equals("-1"))
        {
            final ColorMatrix matrix = new ColorMatrix();
            matrix.setSaturation(0);
            title.setText(title.getText()+" ("+mContext.getResources().getString(R.string.inactive)+")");
            image.setColorFilter(new ColorMatrixColorFilter(matrix));
        }
        //grey out if no locations
        if(row.get("id").equals("91")) {
            // Row 91 is greyed when the user's company record has an empty "map" value. This uses
            // the "companyid" of the user loaded above.
            String locals=db.getParcWithId(user.get("companyid")).get("map").toString();
            if(locals.equals("")) {
                final ColorMatrix matrix = new ColorMatrix();
                matrix.setSaturation(0);
                image.setColorFilter(new ColorMatrixColorFilter(matrix));
            }
        }


        // Icon style picks the image column: "1" uses file1, "2" and "3" both use file2, "4" uses
        // file4, and every other style uses "file".
        String file=row.get("file").toString();
        if(typeicons.equals("1")) file=row.get("file1").toString();
        if(typeicons.equals("2")) file=row.get("file2").toString();
        if(typeicons.equals("3")) file=row.get("file2").toString();
        if(typeicons.equals("4")) file=row.get("file4").toString();

        //image
        String imgFile=file;
        if(isbar) {
            if(bartype==1) {
                // Bar type 1 shows no image, so the image file name becomes empty; later checks on
                // imgFile also treat this bar as having no image.
                imgFile="";
            }

        }

        //image top
        if(isbar) {
            if(color6titlealign==0 || color6titlealign==1 || color6titlealign==2) {
                // Bar rows place the title about a third of the free height down. For example a
                // 120 px bar with a 20 dp font at density 2 (40 px) gives (120-40)/3 = 26 px.
                titleView_padding_top=(barheight-(int) UserFunctions.dipToPixels(mContext,titlefontsize))/3;

            }
        }


        //background
        GradientDrawable.Orientation orientation=GradientDrawable.Orientation.TOP_BOTTOM;
        // Gradient direction is top to bottom unless "start6gradient" is "1". Both stops use the
        // same hex-to-opaque conversion as the title color.
        if(settings.getString("start6gradient", null).equals("1")) orientation=GradientDrawable.Orientation.LEFT_RIGHT;
        GradientDrawable gd = new GradientDrawable(orientation,
                new int[] {Integer.parseInt(color6back, 16) - 16777216,Integer.parseInt(color6back1, 16) - 16777216});



        // The conversion would turn "00000000" into opaque black, so that value is mapped to a
        // fully transparent gradient instead.
        if(color6back!=null) {
            if(color6back.equals("00000000")) {
                gd = new GradientDrawable(orientation,
                        new int[] {0,0});
            }
        }
        // Corner "1" rounds the tile by 10 px. The border is drawn borwidth pixels wide in the
        // configured border color.
        if(startcolor6corner.equals("1")) gd.setCornerRadius(10);
        gd.setStroke(borwidth, Integer.parseInt(bor, 16) - 16777216);
        UserFunctions.setBg(holder.itemView, gd);

        //image top pos
        String url= UserFunctions.getUrl(imgFile);

        //icons
        if(typeicons.equals("6")) {

            url=UserFunctions.getUrl(row.get("file1").toString());
            imageLoader.DisplayImage(url, image, color6icon);


            //image
            int color6iconpercleft= settings.getInt("start6iconpercleft", 0);
            int starticonpleft= (color6iconpercleft*rowWidth)/100;

            int color6iconperctop= settings.getInt("start6iconperctop", 0);
            int starticonpertop= (color6iconperctop*imgHeight)/100;

            int color6iconpercwidth= settings.getInt("start6iconpercwidth", 0);
            int starticoniconpercwidth= (color6iconpercwidth*rowWidth)/100;

            RelativeLayout.LayoutParams iconlayoutParams = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            iconlayoutParams.width=starticoniconpercwidth;

            iconlayoutParams.setMargins(starticonpleft, starticonpertop, 0, 0);

            // Fresh RelativeLayout params replace whatever the layout defined, so only the width
            // and the left and top margins set here position the icon.
            image.setLayoutParams(iconlayoutParams);


            //title
            int color6titlepercleft= settings.getInt("start6titlepercleft", 0);
            int startcolor6titlepercleft= (color6titlepercleft*rowWidth)/100;
            int color6titlepercright= settings.getInt("start6titlepercmargeright", 0);
            int startcolor6titlepercright= (color6titlepercright*rowWidth)/100;

            int color6titperctop= settings.getInt("start6titleperctop", 0);
            int startcolor6titpertop= (color6titperctop*imgHeight)/100;

            RelativeLayout.LayoutParams layout = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,RelativeLayout.LayoutParams.WRAP_CONTENT);
            layout.setMargins(startcolor6titlepercleft, startcolor6titpertop, startcolor6titlepercright, 0);

            title.setLayoutParams(layout);


        }else {

            if(url!=null) {

                if(typeicons.equals("3")) {
                    // Only icon style "3" tints the loaded image; other styles show it in its own
                    // colors.
                    imageLoader.DisplayImage(url, image, color6icon);
                }else {
                    imageLoader.DisplayImage(url, image, null);
                }
            }

            //system text top for bar
            int margin=0;

            RelativeLayout.LayoutParams params = (android.widget.RelativeLayout.LayoutParams) title.getLayoutParams();
            // Image position 0 places the title at the top, 1 centers it on the tile height, and 2
            // places it 15 px above the bottom edge, less the title height and border.
            int color6imgpos= Integer.parseInt(settings.getString("start6imageposition", null));

            // With image position 0 the title sits below the alignment offset plus the border
            // width.
            if(color6imgpos==0)	params.setMargins(0, margin+titleView_padding_top+borwidth, 0, 0);

            // measure(0, 0) passes UNSPECIFIED specs, giving the title's natural height before
            // layout so the centered and bottom positions can subtract it. For example imgHeight
            // 252 and a 50 px title give a top margin of 126-25 = 101 for position 1.
            title.measure(0, 0);
            int titleheight=title.getMeasuredHeight();

            if(color6imgpos==1)	params.setMargins(0, (imgHeight/2)-(titleheight/2), 0, 0);
            if(color6imgpos==2)	params.setMargins(0, imgHeight-15-titleheight-(borwidth), 0, 0);

            // Bar rows make the title as tall as the bar and then reset its margins by alignment.
            // For left alignment with a visible image it moves right by the left percentage plus
            // barheight minus two borders, which clears the square bar icon. Without an image it
            // uses a 30 dp indent.
            if(isbar) {
                params.height=(int) barheight;
                if(color6titlealign==0) {
                    title.setGravity(Gravity.CENTER_VERTICAL);
                    if(showcolor6_item && !imgFile.equals("")){
                        margin=(settings.getInt("start6titlepercleft", 0)*rowWidth) / 100;
                        params.setMargins(margin+barheight-(2*borwidth), 0, 0, 0);

                    }else {
                        margin=(int) UserFunctions.dipToPixels(mContext,30);
                        params.setMargins(margin, 0, 0, 0);
                    }

                }
                if(color6titlealign==1){
                    title.setGravity(Gravity.CENTER);
                    if(showcolor6_item && !imgFile.equals("")){
                        margin=(settings.getInt("start6titlepercleft", 0)*rowWidth) / 100;
                        params.setMargins(margin, 0, 0, 0);
                    }else {
                        margin=0;
                        params.setMargins(margin, 0, 0, 0);
                    }

                }
                // Right-aligned bar titles get a 30 dp bottom margin whether or not an image is
                // shown.
                if(color6titlealign==2) {
                    title.setGravity(Gravity.CENTER_VERTICAL);
                    if(showcolor6_item && !imgFile.equals("")){
                        margin=(int) UserFunctions.dipToPixels(mContext,30);
                        params.setMargins(0, 0, 0, margin);
                    }else {
                        margin=(int) UserFunctions.dipToPixels(mContext,30);
                        params.setMargins(0, 0, 0, margin);
                    }

                }

            }

            title.setLayoutParams(params);
        }



        //showimg
        if(showcolor6_item) {
            // Share of the image height the icon should fill: style 12 uses 80, style 10 uses 40,
            // style 11 keeps 100 and every other style uses 60.
            int percent=100;
            if(typeicons.equals("12")) percent=80;
            if(!typeicons.equals("11") && !typeicons.equals("12") && !typeicons.equals("10"))
                percent=60;


            if(typeicons.equals("10")) percent=40;
            // Margin on each side of the square icon. (100-percent)/2 is integer division before
            // /100D, so 60 gives 20/100 = 0.2, and with imgHeight 252 that is 50 px.
            int newwidth=(int) ((((100-percent)/2/100D))*imgHeight);

            int number=0;

            RelativeLayout.LayoutParams paramsimage = (android.widget.RelativeLayout.LayoutParams) image.getLayoutParams();
            paramsimage.width=imgHeight;
            paramsimage.height=imgHeight;
            number=15;

            // The top margin gets 15 px more than the other sides, so the icon sits lower in the
            // tile.
            paramsimage.setMargins(newwidth, newwidth+number, newwidth, newwidth);

            // Bar icons use a percentage ten points lower, sized from the bar height. For style 60
            // that is 50, so a 120 px bar gives margins of 25/100*120 = 30 px. The top is then
            // raised by 15 dp for styles 10 and 11, 16 dp for style 12, and 17 dp for every other
            // style, and the left margin is zero.
            if(isbar) {
                percent=percent-10;
                newwidth=(int) ((((100-percent)/2/100D))*barheight);
                paramsimage.width=barheight;
                paramsimage.height=barheight;
                int newtop=newwidth;
                if(typeicons.equals("11"))
                    newtop=newtop-(int) UserFunctions.dipToPixels(mContext,15);
                if(typeicons.equals("12"))
                    newtop=newtop-(int) UserFunctions.dipToPixels(mContext,16);
                if(typeicons.equals("11") || typeicons.equals("12") || typeicons.equals("10"))
                    newtop=newtop+0; else newtop=newtop-(int) UserFunctions.dipToPixels(mContext,17);
                if(typeicons.equals("10"))
                    newtop=newtop-(int) UserFunctions.dipToPixels(mContext,15);
                paramsimage.setMargins((int) UserFunctions.dipToPixels(mContext,0), newtop, newwidth, newwidth);
            }

            image.setLayoutParams(paramsimage);
            // Loads the icon again with the icon color tint, after the layout above has replaced
            // the size and margins from the earlier branch.
            imageLoader.DisplayImage(url, image, color6icon);
        }


        // Bar tiles span the full row width at the bar height; other tiles take one column cell.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                imgWidth, imgHeight);
        if(isbar) params = new RelativeLayout.LayoutParams(
                rowWidth, barheight);

        if(settings.getString("start6dist", null)!=null && !isbar)
        {
            int marginPixel=Math.round(UserFunctions.dipToPixels(mContext,Integer.valueOf(settings.getString("start6dist", null))));
            // Half the gap goes on each side, so two neighbouring tiles together are the full gap
            // apart. For example 8 dp at density 2 gives 16 px, so 8 px per side.
            marginPixel=marginPixel/2;
            ((ViewGroup.MarginLayoutParams) params).setMargins(marginPixel, marginPixel, marginPixel, marginPixel);
        }

        // When a vertical gap is configured it overrides the margins above, for bar tiles too.
        // Left and right still take half of "start6dist" and top and bottom take half of
        // "start6vdist".
        if(settings.getString("start6vdist", null)!=null){

            int marginPixel=Math.round(UserFunctions.dipToPixels(mContext,Integer.valueOf(settings.getString("start6dist", null))));
            int marginVPixel=Math.round(UserFunctions.dipToPixels(mContext,Integer.valueOf(settings.getString("start6vdist", null))));
            marginPixel=marginPixel/2;
            marginVPixel=marginVPixel/2;
            ((ViewGroup.MarginLayoutParams) params).setMargins(marginPixel, marginVPixel, marginPixel, marginVPixel);
        }
        holder.itemView.setLayoutParams(params);

        String start6messagesimage= settings.getString("start6messagesimage", null);
        // Badges and balance text are shown only when a badge image is configured; both an empty
        // value and the text "null" turn them off.
        if(!start6messagesimage.equals("") && !start6messagesimage.equals("null")) {
            ImageView mesicon = (ImageView) holder.itemView.findViewById(R.id.mesicon);
            TextView saldo = (TextView) holder.itemView.findViewById(R.id.saldotext);



            int nummessages = UserFunctions.getNewMessages(mContext,1);
            int table= settings.getInt("table", 0);

            int orderslocation= settings.getInt("orderslocation", 0);
            int orderspick= settings.getInt("orderspick", 0);
            int ordersdeliver= settings.getInt("ordersdeliver", 0);
            int ordersother= settings.getInt("ordersother", 0);

            int reservations= settings.getInt("reservations", 0);
            int saldototal= settings.getInt("saldo", 0);
            int salodsilver= settings.getInt("saldosilver", 0);
            int rew= settings.getInt("reviews", 0);

            int color6messagespercleft= settings.getInt("start6messagespercleft", 0);
            // As with the icon, horizontal badge offsets are percentages of rowWidth and vertical
            // ones percentages of imgHeight.
            int startcolor6mesleft= (color6messagespercleft*rowWidth)/100;

            int color6messagespercleftsaldo= settings.getInt("start6saldopercleft", 0);
            int startcolor6mesleftsaldo= (color6messagespercleftsaldo*rowWidth)/100;

            int color6messagesperctop= settings.getInt("start6messagesperctop", 0);
            int startcolor6mestop= (color6messagesperctop*imgHeight)/100;

            int color6messagesperctopsaldo= settings.getInt("start6saldoperctop", 0);
            int startcolor6mestopsaldo= (color6messagesperctopsaldo*imgHeight)/100;

            int color6messagespercwidth= settings.getInt("start6messagespercwidth", 0);
            int startcolor6meswidth= (color6messagespercwidth*rowWidth)/100;


            mesicon.setColorFilter(UserFunctions.getColor(settings.getString("start6messagesimagecolor", null)), PorterDuff.Mode.SRC_ATOP);
            // Clears the badge drawable so a reused holder shows no badge unless one of the checks
            // below loads it again.
            mesicon.setImageDrawable(null);
            // Admins see the badge on each row whose stored counter is positive. Row 1305 uses
            // tables, 4359 uses either balance, 6373 uses any order counter, 1328 reservations,
            // 5362 reviews, 163 new messages and 7410 chat messages.
            if(user.get("isadmin").equals("true")) {
                ImageLoader imgload= new ImageLoader(mContext);
                android.widget.RelativeLayout.LayoutParams paramsimages = (android.widget.RelativeLayout.LayoutParams) mesicon.getLayoutParams();
                paramsimages.width=startcolor6meswidth;
                paramsimages.setMargins(startcolor6mesleft, startcolor6mestop, 0, 0);
                mesicon.setLayoutParams(paramsimages);
                if(row.get("id").equals("1305") && table>0) {
                    imgload.DisplayImage(UserFunctions.getUrl(start6messagesimage), mesicon);}
                if(row.get("id").equals("4359") && (saldototal>0 || salodsilver>0)) {
                    imgload.DisplayImage(UserFunctions.getUrl(start6messagesimage), mesicon);}
                if(row.get("id").equals("6373") && (orderslocation>0 || ordersdeliver>0 || orderspick>0 || ordersother>0)) {
                    imgload.DisplayImage(UserFunctions.getUrl(start6messagesimage), mesicon);}
                if(row.get("id").equals("1328") && reservations>0) {
                    imgload.DisplayImage(UserFunctions.getUrl(start6messagesimage), mesicon);}
                if(row.get("id").equals("5362") && rew>0) {
                    imgload.DisplayImage(UserFunctions.getUrl(start6messagesimage), mesicon);}
                if(row.get("id").equals("163") && nummessages>0) {
                    imgload.DisplayImage(UserFunctions.getUrl(start6messagesimage), mesicon);}
                if(row.get("id").equals("7410") && chatmessages >0) {
                    imgload.DisplayImage(UserFunctions.getUrl(start6messagesimage), mesicon);}
            }else {

                // Other users see the balance text positioned by its own percentages, and only row
                // 163 can show the message badge. The balance text is cleared first and then
                // filled only on row 4359, as the currency followed by the stored total.
                RelativeLayout.LayoutParams layout = (android.widget.RelativeLayout.LayoutParams) saldo.getLayoutParams();
                layout.setMargins(startcolor6mesleftsaldo, startcolor6mestopsaldo, 0, 0);
                saldo.setLayoutParams(layout);
                // The custom balance font is loaded the same way as the title font, with the same
                // file, permission and length checks.
                if(!settings.getString("start6saldofont", null).equals("")) {
                    final String filepath="/sdcard/Fonts/"+settings.getString("start6saldofont", null);
                    File checkfile = new File (filepath);
                    if(checkfile.exists()==true && startcolor6tf.length()>4) {
                        if(UserFunctions.readFilePermission(mContext)) {
                            try {
                                Typeface tf = Typeface.createFromFile(checkfile);
                                saldo.setTypeface(tf);

                            }catch (Exception ex) {}
                        }
                    }
                }
                // Balance font sizes of zero or above are applied in scaled pixels; a negative
                // value leaves the current size.
                if(Integer.parseInt(settings.getString("start6saldofontsize", null))>0) {
                    saldo.setTextSize(Integer.parseInt(settings.getString("start6saldofontsize", null)));
                }
                if(Integer.parseInt(settings.getString("start6saldofontsize", null))==0) {
                    saldo.setTextSize(Integer.parseInt(settings.getString("start6saldofontsize", null)));
                }
                saldo.setText("");
                if(row.get("id").equals("4359")) {
                    saldo.setText(settings.getString("valuta", "")+" "+settings.getString("saldototal", null));

                }
                if(!settings.getString("start6saldofontcolor", null).equals("")) {
                    saldo.setTextColor(Integer.parseInt(settings.getString("start6saldofontcolor", null), 16) - 16777216);
                }

                ImageLoader imgload= new ImageLoader(mContext);
                android.widget.RelativeLayout.LayoutParams paramsimages = (android.widget.RelativeLayout.LayoutParams) mesicon.getLayoutParams();
                paramsimages.width=startcolor6meswidth;
                paramsimages.setMargins(startcolor6mesleft, startcolor6mestop, 0, 0);
                mesicon.setLayoutParams(paramsimages);
                if(row.get("id").equals("163") && nummessages>0) {
                    imgload.DisplayImage(UserFunctions.getUrl(start6messagesimage), mesicon);
                }

            }
        }

        //last bon nr
        if(settings.getString("lastbonnr", null)!=null) {
            if(user.get("isadmin").equals("false")) {
                if(!settings.getString("lastbonnr", null).equals("")) {
                    if(row.get("id").equals("6391")) {
                        TextView last = (TextView) holder.itemView.findViewById(R.id.saldotext);
                        last.setGravity(Gravity.CENTER);
                        RelativeLayout.LayoutParams paramsimages = new RelativeLayout.LayoutParams(
                                rowWidth, RelativeLayout.LayoutParams.WRAP_CONTENT);
                        int pad=20;
                        int letter=15;
                        paramsimages.setMargins(letter, imgHeight/3, pad, 0);
                        last.setPadding(pad, pad, pad, pad);
                        last.setLayoutParams(paramsimages);
                        GradientDrawable gdl = new GradientDrawable(orientation,
                                new int[] {-1,-1});
                        gdl.setStroke(5, Integer.parseInt(settings.getString("start6saldofontcolor", null), 16) - 16777216);
                        UserFunctions.setBg(last, gdl);

                        if(!settings.getString("start6saldofont", null).equals("")) {
                            final String filepath="/sdcard/Fonts/"+settings.getString("start6saldofont", null);
                            File checkfile = new File (filepath);
                            if(checkfile.exists()==true && startcolor6tf.length()>4) {
                                if(UserFunctions.readFilePermission(mContext)) {
                                    try {
                                        Typeface tf = Typeface.createFromFile(checkfile);
                                        last.setTypeface(tf);

                                    }catch (Exception ex) {}
                                }
                            }
                        }
                        // Setting bold with a null typeface runs after the custom font, so the
                        // receipt number is drawn in the default bold typeface.
                        last.setTypeface(null, Typeface.BOLD);
                        if(Integer.parseInt(settings.getString("start6saldofontsize", null))>0) {
                            last.setTextSize(Integer.parseInt(settings.getString("start6saldofontsize", null)));
                        }

                        if(!settings.getString("start6saldofontcolor", null).equals("")) {
                            last.setTextColor(Integer.parseInt(settings.getString("start6saldofontcolor", null), 16) - 16777216);
                        }

                        last.setText(settings.getString("lastbonnr", null));
                    }

                }
            }
        }

        //set click listener
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The position is read when the click happens rather than captured at bind time,
                // so it follows inserts and removals. A click with no listener set does nothing.
                if (mClickedListener != null) {
                    mClickedListener.onClicked(holder.getAdapterPosition());
                }
            }
        });


    }

    @Override
    public int getItemCount() {
        // Counts the caller's list as it is now, so the list must not change without notifying the
        // adapter.
        return list.size();
    }


    //For the click event
    public interface OnClickedListener {
        void onClicked(int position);
    }

    /**
     * Finds the image and title views once per holder. onBindViewHolder looks them up again
     * through itemView, so these fields are not read in this adapter.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder{
        ImageView imageView;
        TextView tv;
        public MyViewHolder(View itemView) {
            super(itemView);
            imageView=(ImageView) itemView.findViewById(R.id.grid_image);
            tv=(TextView) itemView.findViewById(R.id.grid_text);
        }
    }

    /**
     * Replaces any earlier listener; passing null turns click reporting off.
     */
    public void setOnClickedListener(OnClickedListener mListener) {
        this.mClickedListener = mListener;
    }
}
