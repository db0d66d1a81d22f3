/*
 * Turns a flat list of product maps into rows for an expandable menu list, where each group title
 * and each child entry is a product id that is looked up by its "Id" value in the data list. Group
 * rows and child rows are built by the same setupView routine, which reads a JSON style array
 * stored in the "SETTINGS" shared preferences and picks the entry whose Type matches the product's
 * "Catniveau" level, the entry with Type 99 for prices and the entry with Type 100 for subtitles
 * and menu buttons. It then picks one of several row layouts from the product flags, the
 * buttons-below setting and the static CompanyActivity.order flag, and styles the title, price,
 * subtitle, divider, image and buttons. Along the way it writes the resolved title, price and
 * subtitle styles into static fields of ListMenuSubItemsActivity, so that activity sees the values
 * from the most recently rendered row.
 */
package nl.daldeto.dinerapp.library;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import nl.daldeto.dinerapp.CompanyActivity;
import nl.daldeto.dinerapp.ListMenuSubItemsActivity;
import nl.daldeto.dinerapp.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ListMenuExpandableCustomAdapter extends BaseExpandableListAdapter {

    private Activity activity;
    private ArrayList<HashMap<String, Object>> data;
    /**
     * Static, so every adapter instance shares one inflater, and each new adapter replaces it with
     * one from its own activity.
     */
    private static LayoutInflater inflater=null;
    /**
     * Group ids in display order; group positions index into this list.
     */
    private List<String> expandableListTitle;
    /**
     * Maps each group id to the ordered ids of its children; the keys are expected to match
     * entries in expandableListTitle.
     */
    private HashMap<String, List<String>> expandableListDetail;
    public ImageLoader imageLoader;

    /**
     * Keeps references to the caller's lists and map rather than building its own, so later
     * changes the caller makes to them show up in the next render.
     */
    public ListMenuExpandableCustomAdapter(Activity activity, ArrayList<HashMap<String, Object>> data, List<String> expandableListTitle,
                                           HashMap<String, List<String>> expandableListDetail) {
        this.activity = activity;
        this.data = data;
        this.expandableListTitle = expandableListTitle;
        this.expandableListDetail = expandableListDetail;
        inflater = (LayoutInflater)activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        imageLoader = new ImageLoader(this.activity.getApplicationContext());
    }

    /**
     * The recycled convertView is passed on, but setupView never reads it, so every call inflates
     * a new row.
     */
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView,
                             ViewGroup parent) {
        View vi = convertView;
        HashMap<String, Object> product = getGroup(groupPosition);
        return setupView(vi, groupPosition, product);
    }

    /**
     * Linear search over data for the map whose "Id" equals the group's title string, so stored
     * ids must be Strings to match; the first match wins when ids repeat, and an empty map is
     * returned when nothing matches.
     */
    public HashMap<String, Object> getGroup(int groupPosition) {
        String id = expandableListTitle.get(groupPosition);
        for (int i = 0; i < data.size(); i++) {
          if (data.get(i).get("Id").equals(id)) {
            return data.get(i);
          }
        }
        return new HashMap<String, Object>();
    }

    public int getGroupCount() {
        return this.expandableListTitle.size();
    }

    public View getChildView(int groupPosition, final int childPosition, boolean isLastChild,
                             View convertView, ViewGroup parent) {
        View vi = convertView;
        HashMap<String, Object> product = getChild(groupPosition, childPosition);
        return setupView(vi, groupPosition, product);
    }

    /**
     * Child count is the size of the id list stored under this group's title in
     * expandableListDetail.
     */
    public int getChildrenCount(int groupPosition) {
        return this.expandableListDetail.get(this.expandableListTitle.get(groupPosition)).size();
    }

    /**
     * Same lookup as getGroup, but the id comes from the group's child list at childPosititon; an
     * empty map is returned when no product has that id.
     */
    public HashMap<String, Object> getChild(int groupPosition, int childPosititon) {
        String id = this.expandableListDetail.get(this.expandableListTitle.get(groupPosition)).get(childPosititon);
        for (int i = 0; i < data.size(); i++) {
            if (data.get(i).get("Id").equals(id)) {
                return data.get(i);
            }
        }
        return new HashMap<String, Object>();
    }

    /**
     * Ids are just positions, which is consistent with hasStableIds returning false.
     */
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    public boolean hasStableIds() {
        return false;
    }

    private static void setBg(View va, GradientDrawable d){
        va.setBackground(d);
    }

    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    /**
     * Builds one styled row for a product; the position argument is not used, so all styling
     * depends only on the product map and the stored settings.
     */
    private View setupView(View vi, int position, HashMap<String, Object> product) {
        String subtitle = product.get("Subtitle").toString();
        int level = Integer.parseInt(product.get("Catniveau").toString());
        // Settings are re-read on every row render, so style changes saved there apply to rows
        // drawn afterwards.
        SharedPreferences settings = activity.getSharedPreferences("SETTINGS", 0);
        String colors = settings.getString("menucolors", null);
        JSONArray arrColor;
        boolean buttonsbelow = settings.getBoolean("menubuttonsbelow", false);
        settings.getInt("dividerheight", 0);
        // These defaults stay in effect for any style group that has no matching entry in the JSON
        // array, or when the array cannot be parsed.
        int lineSize = 0;
        String font = "";
        String titleFont = "";
        int alignment = 0;
        String fontColor="";
        String svColor="";
        String backColor="";
        String backColor1="";
        String borderColor="";
        String rowBackColor="";
        String rowBackColor1="";
        String rowImage="";
        int titleCorner = 0;
        String priceBackColor="";
        String priceColor="";
        String priceBackColor1="";
        String priceBorderColor="";
        String priceFont = "";
        int priceCorner = 0;
        String line="";
        String menuButtonColor="";
        String menuButtonTextColor="";
        int rowGradient = 0;
        int titleGradient = 0;
        int priceGradient = 0;
        int fontSize = 0;
        int padding = 0;
        int pricePadding = 0;
        int borderSize = 0;
        int priceBorderSize = 0;
        int priceFontSize = 0;
        int svGradient=0;
        String svBackColor="";
        String svBackColor1="";
        String svBorderColor="";
        int svCorner = 0;
        int svBorderSize = 0;
        int svFontSize = 0;
        JSONObject obj;

        try {
            // If the stored string is not a valid JSON array, this throws, the outer catch runs
            // and all the defaults above are kept.
            arrColor = new JSONArray(colors);
            for (int i = 0; i < arrColor.length(); i++) {
                try {
                    obj = arrColor.getJSONObject(i);
                    // Entries are matched on Type alone, so an entry with Type 99 or 100 also
                    // supplies the title style for a product whose level is 99 or 100.
                    if (obj.getInt("Type")==level) {
                        titleCorner = obj.getInt("Corner");
                        titleGradient = obj.getInt("Gradient");
                        // Distances and sizes go through UserFunctions.dipToPixels and are then
                        // rounded to whole pixels, so a result of 20.4 becomes a padding of 20.
                        padding = Math.round (UserFunctions.dipToPixels(activity.getApplicationContext(), obj.getInt("Dist")));
                        borderSize = Math.round (UserFunctions.dipToPixels(activity.getApplicationContext(), obj.getInt("BorderSize")));
                        fontSize = obj.getInt("FontSize");
                        alignment = obj.getInt("Alignment");
                        lineSize = Math.round (UserFunctions.dipToPixels(activity.getApplicationContext(), obj.getInt("LineSize")));
                        line = obj.getString("Line");
                        borderColor = obj.getString("Border");
                        backColor = obj.getString("BackColor");
                        backColor1 = obj.getString("BackColor1");
                        fontColor = obj.getString("FontColor");
                        // The subtitle color starts as the level's font color; a Type 100 entry
                        // replaces it only if it comes after the level entry in the array, because
                        // a later level entry overwrites svColor again.
                        svColor = obj.getString("FontColor");
                        titleFont = obj.getString("Font");
                        rowBackColor = obj.getString("RowBackColor");
                        rowBackColor1 = obj.getString("RowBackColor1");
                        rowGradient = obj.getInt("RowGradient");
                        // Empty or literal "null" color strings become Java null, so the later
                        // presence checks such as rowBackColor != null treat them as unset.
                        if (line.equals("") || line.equals("null")) line = null;
                        if (borderColor.equals("") || borderColor.equals("null")) borderColor = null;
                        if (backColor.equals("") || backColor.equals("null")) backColor = null;
                        if (backColor1.equals("") || backColor1.equals("null")) backColor1 = null;
                        if (fontColor.equals("") || fontColor.equals("null")) fontColor = null;
                        // For fonts, "default" and "null" become the empty string, which the
                        // font-loading code later reads as no custom font.
                        if (titleFont.equals("default") || titleFont.equals("null")) titleFont = "";
                        if (rowBackColor.equals("") || rowBackColor.equals("null")) rowBackColor = null;
                        if (rowBackColor1.equals("") || rowBackColor1.equals("null")) rowBackColor1 = null;
                        // Only level-0 rows publish their title style to the static fields, so the
                        // last level-0 row rendered decides what ListMenuSubItemsActivity reads.
                        if (level==0) {
                            ListMenuSubItemsActivity.tcolor = fontColor;
                            ListMenuSubItemsActivity.tfont = titleFont;
                            ListMenuSubItemsActivity.tsize = fontSize;
                            ListMenuSubItemsActivity.line = lineSize;
                            ListMenuSubItemsActivity.linecolor = line;
                        }
                        // Read last, so if any earlier field of this entry throws, the row image
                        // stays empty while the fields already assigned keep their values.
                        rowImage = obj.getString("RowImage");
                    }
                    if (obj.getInt("Type") == 99) {
                        priceCorner = obj.getInt("Corner");
                        priceGradient = obj.getInt("Gradient");
                        pricePadding = Math.round (UserFunctions.dipToPixels(activity.getApplicationContext(), obj.getInt("Dist")));
                        priceBorderSize = Math.round (UserFunctions.dipToPixels(activity.getApplicationContext(), obj.getInt("BorderSize")));
                        priceFontSize = obj.getInt("FontSize");
                        obj.getInt("Alignment");
                        priceBorderColor = obj.getString("Border");
                        priceBackColor = obj.getString("BackColor");
                        priceBackColor1 = obj.getString("BackColor1");
                        priceColor = obj.getString("FontColor");
                        priceFont = obj.getString("Font");
                        if (priceBorderColor.equals("") || priceBorderColor.equals("null")) priceBorderColor = null;
                        if (priceBackColor.equals("") || priceBackColor.equals("null")) priceBackColor = null;
                        if (priceBackColor1.equals("") || priceBackColor1.equals("null")) priceBackColor1 = null;
                        if (priceColor.equals("") || priceColor.equals("null")) priceColor = null;
                        if (priceFont.equals("default") || priceFont.equals("null")) priceFont = "";
                        // Price styles are published for every row, whatever its level, whenever a
                        // Type 99 entry is present.
                        ListMenuSubItemsActivity.pcolor = priceColor;
                        ListMenuSubItemsActivity.pfont = priceFont;
                        ListMenuSubItemsActivity.psize = priceFontSize;
                    }
                    if (obj.getInt("Type") == 100) {
                        svCorner = obj.getInt("Corner");
                        svGradient = obj.getInt("Gradient");
                        Math.round (UserFunctions.dipToPixels(activity.getApplicationContext(), obj.getInt("Dist")));
                        svBorderSize = Math.round (UserFunctions.dipToPixels(activity.getApplicationContext(), obj.getInt("BorderSize")));
                        svFontSize = obj.getInt("FontSize");
                        obj.getInt("Alignment");
                        svBorderColor = obj.getString("Border");
                        svBackColor = obj.getString("BackColor");
                        svBackColor1 = obj.getString("BackColor1");
                        svColor = obj.getString("FontColor");
                        font = obj.getString("Font");
                        if (svBorderColor.equals("") || svBorderColor.equals("null")) svBorderColor = null;
                        if (svBackColor.equals("") || svBackColor.equals("null")) svBackColor = null;
                        if (svBackColor1.equals("") || svBackColor1.equals("null")) svBackColor1 = null;
                        if (svColor.equals("") || svColor.equals("null")) svColor = null;
                        if (font.equals("default") || font.equals("null")) font = "";
                        ListMenuSubItemsActivity.scolor = svColor;
                        ListMenuSubItemsActivity.sfont = font;
                        ListMenuSubItemsActivity.ssize = svFontSize;
                        // Menu button colors come only from the Type 100 entry; without one they
                        // stay empty strings when passed to getColor.
                        menuButtonColor=obj.getString("MenuButtonColor");
                        menuButtonTextColor=obj.getString("MenuButtonTextColor");
                    }

                } catch (JSONException e) {
                    // Stop reading styles at the first malformed entry
                    break;
                }
            }
        } catch (JSONException err) {
            arrColor = null;
        }

        View rowView;
        // The layout choice runs as a series of overrides, so a later matching rule wins: for
        // example, a level-1 product with subtitle "Extra" ends on rowonlysub whatever was picked
        // before.
        if ((subtitle.equals("null") || subtitle.equals("")) && product.get("Toorder").equals("true") ) {
            if (product.get("Clickable").equals("false")) {
                rowView = inflater.inflate(R.layout.rowtitle, null);
            } else {
                rowView = inflater.inflate(R.layout.rownosubmenulayout, null);
            }
        } else {
            if (product.get("Clickable").equals("false")) {
                rowView = inflater.inflate(R.layout.rowtitle, null);
            } else if (buttonsbelow) {
                rowView = inflater.inflate(R.layout.rowmenubuttonsbelowlayout, null);
            } else {
                rowView = inflater.inflate(R.layout.rowmenulayout, null);
            }
        }
        // For a clickable sub-level row this swaps in the title layout, but the price and subtitle
        // rules below can still replace it.
        if (level!=0 && product.get("Clickable").equals("true")) {
            rowView = inflater.inflate(R.layout.rowtitle, null);
        }
        if (level!=0 && !product.get("Price").equals("") && !product.get("Price").equals("null")) {
            rowView = inflater.inflate(R.layout.rownosubmenulayout, null);
        }
        if (level!=0 && !subtitle.equals("")) {
            rowView = inflater.inflate(R.layout.rowonlysub, null);
        }

        // While ordering is active, level-0 rows always use a menu-button layout, overriding every
        // earlier choice.
        if (level==0 && CompanyActivity.order) {
            if (buttonsbelow) {
                rowView = inflater.inflate(R.layout.rowmenubuttonsbelowlayout, null);
            } else {
                rowView = inflater.inflate(R.layout.rowmenulayout, null);
            }
        }
        TextView title = (TextView)rowView.findViewById(R.id.title);
        // Some layouts have no price view, so price can be null, and every later use of it is
        // guarded.
        TextView price = (TextView)rowView.findViewById(R.id.price);
        int ordered = 0;

        // In ordering mode with the inline layout, the price view is blanked and dropped, and the
        // price text moves into the subtitle instead: Ordered "2", valuta "EUR" and Price "4,50"
        // give "2 x EUR 4,50", while Ordered "0" gives " EUR 4,50" with a leading space.
        if (level==0 && CompanyActivity.order && !buttonsbelow) {
            if (price!= null) {
                price.setText("");
                price = null;
            }
            // Ordered must hold an integer string here, otherwise parseInt throws
            // NumberFormatException.
            int dordered = Integer.parseInt(product.get("Ordered").toString());
            if (dordered>0) {
                subtitle = dordered + " x " + settings.getString("valuta", "") + " " + product.get("Price").toString();
            } else {
                subtitle = " " + settings.getString("valuta", "") + " " + product.get("Price").toString();
            }
            // Marks the row so the subtitle block further down keeps the price styling instead of
            // the subtitle styling.
            ordered = 1;
        }

        TextView subtitleText = (TextView) rowView.findViewById(R.id.subtitle);
        if (subtitleText!=null){
            // A subtitle of "null" leaves whatever text the layout already holds.
            if (!subtitle.equals("null")) {
                subtitleText.setText("");
                subtitleText.setText(subtitle);
            }
        }
        Button mb = (Button) rowView.findViewById(R.id.button);
        // The code expects the second button to exist whenever the first one does, since add is
        // used without its own null check.
        Button add = (Button)rowView.findViewById(R.id.button2);
        if (mb!=null) {
            mb.setBackgroundColor(UserFunctions.getColor(menuButtonColor));
            mb.setTextColor(UserFunctions.getColor(menuButtonTextColor));
            add.setBackgroundColor(UserFunctions.getColor(menuButtonColor));
            add.setTextColor(UserFunctions.getColor(menuButtonTextColor));
            // When a row background color is set, it takes precedence over the configured button
            // text color.
            if (rowBackColor != null && !rowBackColor.equals("")) {
                mb.setTextColor(UserFunctions.getColor(rowBackColor));
                add.setTextColor(UserFunctions.getColor(rowBackColor));
            }


            // Both buttons are shown only when Toorder and Buttons are both the string "true"; any
            // other value hides them.
            if (product.get("Toorder").equals("true") && product.get("Buttons").equals("true") ) {
                mb.setVisibility(View.VISIBLE);
                add.setVisibility(View.VISIBLE);
            } else {
                if (mb!=null && add!=null) {
                    mb.setVisibility(View.GONE);
                    add.setVisibility(View.GONE);
                }
            }
        }

        if (product.containsKey("Title")) title.setText(product.get("Title").toString());
        if (price!= null) {
            if (!product.get("Price").equals("") && !product.get("Price").equals("null") ) {
                // A price containing "%" is shown exactly as stored with the price color; any
                // other price gets the currency prefix and, when Ordered is above zero, a quantity
                // prefix, for example "3 x EUR 2,00".
                if (product.get("Price").toString().contains("%")) {

                    price.setText(product.get("Price").toString());
                    price.setTextColor(UserFunctions.getColor(priceColor));
                } else {
                    int dordered = Integer.parseInt(product.get("Ordered").toString());
                    if (dordered > 0) {
                        price.setText(dordered + " x " + settings.getString("valuta", "") + " " + product.get("Price").toString());
                    } else {
                        price.setText(settings.getString("valuta", "") + " " + product.get("Price").toString());
                    }
                }
            } else {
                price.setText("");
            }
        }
        GradientDrawable.Orientation bgd;
        // A gradient flag of 1 runs left to right; any other value runs top to bottom. The title
        // and price gradients below follow the same rule.
        if (rowGradient==1) {
            bgd = GradientDrawable.Orientation.LEFT_RIGHT;
        } else {
            bgd = GradientDrawable.Orientation.TOP_BOTTOM;
        }

        int[] colors1 = {0,0};
        colors1[0] = UserFunctions.getColor(rowBackColor);
        colors1[1] = UserFunctions.getColor(rowBackColor1);
        GradientDrawable bbg1 = new GradientDrawable(bgd,colors1);
        // The gradient is applied only when both row colors are set; otherwise the row gets the
        // general menu background color from UserFunctions.
        if (rowBackColor!=null && rowBackColor1!=null) {
            setBg(rowView, bbg1);
        } else {
            rowView.setBackgroundColor(UserFunctions.getMenuBackgroundColor(activity.getApplicationContext()));
        }


        title.setTextColor(UserFunctions.getColor(fontColor));
        GradientDrawable.Orientation bg;
        if (titleGradient==1) {
            bg = GradientDrawable.Orientation.LEFT_RIGHT;
        } else {
            bg = GradientDrawable.Orientation.TOP_BOTTOM;
        }

        int[] colors2 = {0,0};
        colors2[0] = UserFunctions.getColor(backColor);
        colors2[1] = UserFunctions.getColor(backColor1);
        GradientDrawable bbg = new GradientDrawable(bg, colors2);
        // setCornerRadius takes pixels, so a Corner value of 1 always gives a fixed 10-pixel
        // radius regardless of screen density.
        if (titleCorner == 1) {
            bbg.setCornerRadius(10);
        }
        bbg.setStroke(borderSize, UserFunctions.getColor(borderColor));
        setBg(title, bbg);



        // Alignment 0, 1 and 2 map to left, center and right; any other value keeps the gravity
        // set in the layout.
        if (alignment == 0) {
            title.setGravity(Gravity.LEFT);
        }
        if (alignment == 1) {
            title.setGravity(Gravity.CENTER);
        }
        if (alignment == 2) {
            title.setGravity(Gravity.RIGHT);
        }

        // A custom typeface is loaded from the /sdcard/Fonts directory only when that file exists
        // and the name is longer than four characters, so "ab.ttf" qualifies but "a.tf" does not.
        if (!titleFont.equals("")) {
            File font1 = new File("/sdcard/Fonts/" + titleFont);
            if (font1.exists() && titleFont.length() > 4) {
                title.setTypeface(Typeface.createFromFile(font1));
            }
        }
        // setTextSize with a plain number uses scaled-pixel units; a size of 0 keeps the layout's
        // size.
        if (fontSize>0) {
            title.setTextSize(fontSize);
        }


        // On sub-levels, a title with no background of its own (none, or the same as the row's)
        // and no border gets zero left padding; otherwise it gets 20 dp on both sides. Top and
        // bottom always use the level's Dist.
        if (level != 0) {
            if ((backColor == null || backColor.equals(rowBackColor)) && borderSize == 0) {
                title.setPadding(0, padding, Math.round (UserFunctions.dipToPixels(activity.getApplicationContext(), 20)), padding);
            } else {
                title.setPadding(Math.round (UserFunctions.dipToPixels(activity.getApplicationContext(), 20)), padding, Math.round (UserFunctions.dipToPixels(activity.getApplicationContext(), 20)), padding);

            }
            if (price != null) {
                price.setPadding(0, pricePadding, Math.round (UserFunctions.dipToPixels(activity.getApplicationContext(), 20)), pricePadding);
            }
        } else {
            // On level 0, padding is changed only in the plain no-background, no-border case;
            // otherwise the layout's own padding stays.
            if ((backColor == null || backColor.equals(rowBackColor)) && borderSize == 0) {
                title.setPadding(0, padding, Math.round (UserFunctions.dipToPixels(activity.getApplicationContext(), 20)), padding);
                if (price != null) {
                    price.setPadding(0, pricePadding, Math.round (UserFunctions.dipToPixels(activity.getApplicationContext(), 20)), pricePadding);
                }
            }
        }


        // Outside ordering mode, a row with both a subtitle and a price gives the title a 20 dp
        // left margin and a 120 dp right margin; this relies on the title sitting inside a
        // RelativeLayout, or the cast fails.
        if (!subtitle.equals("") && price != null) {
            if (!CompanyActivity.order && subtitleText != null) {
                RelativeLayout.LayoutParams rl = (RelativeLayout.LayoutParams) title.getLayoutParams();
                rl.setMargins(Math.round (UserFunctions.dipToPixels(activity.getApplicationContext(), 20)), padding, Math.round (UserFunctions.dipToPixels(activity.getApplicationContext(), 120)), padding);
                title.setLayoutParams(rl);
            }
        }


        // Price styling repeats the title steps using the Type 99 values, but it shares the level
        // entry's alignment.
        if (price!= null) {
            GradientDrawable.Orientation pbgd;
            if (priceGradient == 1) {
                pbgd = GradientDrawable.Orientation.LEFT_RIGHT;
            } else {
                pbgd = GradientDrawable.Orientation.TOP_BOTTOM;
            }
            int[] colors3 = {0, 0};
            colors3[0] = UserFunctions.getColor(priceBackColor);
            colors3[1] = UserFunctions.getColor(priceBackColor1);
            GradientDrawable bbg2 = new GradientDrawable(pbgd, colors3);
            if (priceCorner == 1) {
                bbg2.setCornerRadius(10);
            }
            bbg2.setStroke(priceBorderSize, UserFunctions.getColor(priceBorderColor));
            setBg(price, bbg2);
            if (alignment == 0) {
                price.setGravity(Gravity.LEFT);
            }
            if (alignment == 1) {
                price.setGravity(Gravity.CENTER);
            }
            if (alignment == 2) {
                price.setGravity(Gravity.RIGHT);
            }
            if (!priceFont.equals("")) {
                File p = new File("/sdcard/Fonts/" + priceFont);
                if (p.exists() && priceFont.length() > 4) {
                    price.setTypeface(Typeface.createFromFile(p));
                }
            }
            if (fontSize > 0) {
                price.setTextSize(priceFontSize);
            }
            price.setTextColor(UserFunctions.getColor(priceColor));
        }


        // This block reuses, and for non-ordered rows overwrites, the price* locals, so it must
        // stay after the price styling above, or the price would be drawn with the subtitle style.
        if (subtitleText != null) {
            // Ordered rows style the subtitle like the price, others use the subtitle style
            String subFont;
            int subFontSize;
            if (ordered == 0) {
                priceGradient = svGradient;
                priceBorderColor = svBorderColor;
                priceColor = svColor;
                priceCorner = svCorner;
                priceBackColor = svBackColor;
                priceBackColor1 = svBackColor1;
                priceBorderSize = svBorderSize;
                subFont = font;
                subFontSize = svFontSize;
            } else {
                subFont = priceFont;
                subFontSize = priceFontSize;
            }
            GradientDrawable.Orientation pbgd;
            if (priceGradient == 1) {
                pbgd = GradientDrawable.Orientation.LEFT_RIGHT;
            } else {
                pbgd = GradientDrawable.Orientation.TOP_BOTTOM;
            }
            int[] colors3 = {0, 0};
            colors3[0] = UserFunctions.getColor(priceBackColor);
            colors3[1] = UserFunctions.getColor(priceBackColor1);
            GradientDrawable bbg2 = new GradientDrawable(pbgd, colors3);
            if (priceCorner == 1) {
                bbg2.setCornerRadius(10);
            }
            bbg2.setStroke(priceBorderSize, UserFunctions.getColor(priceBorderColor));
            setBg(subtitleText, bbg2);
            if (alignment == 0) {
                subtitleText.setGravity(Gravity.LEFT);
            }
            if (alignment == 1) {
                subtitleText.setGravity(Gravity.CENTER);
            }
            if (alignment == 2) {
                subtitleText.setGravity(Gravity.RIGHT);
            }
            if (!subFont.equals("")) {
                File p = new File("/sdcard/Fonts/" + subFont);
                if (p.exists() && subFont.length() > 4) {
                    subtitleText.setTypeface(Typeface.createFromFile(p));
                }
            }
            if (fontSize > 0) {
                subtitleText.setTextSize(subFontSize);
            }
            subtitleText.setTextColor(UserFunctions.getColor(priceColor));
        }

        // Every layout must contain a div view; its height is set directly to lineSize pixels, so
        // a LineSize of 0 gives a zero-height divider.
        final View div = (View) rowView.findViewById(R.id.div);
        div.setBackgroundColor(UserFunctions.getColor(line));
        RelativeLayout.LayoutParams params;
        params = (RelativeLayout.LayoutParams) div.getLayoutParams();
        params.height=lineSize;
        div.setLayoutParams(params);


        ImageView imgrow = (ImageView) rowView.findViewById(R.id.imgrow);
        // The image height is the title height plus, when a subtitle is shown, its height plus 8
        // dp, plus three times 8 dp. With a 40 px title, no subtitle and 8 dp equal to 16 px, this
        // gives 40 + 0 + 48 = 88 px.
        if (!rowImage.equals("") && !rowImage.equals("null")) {
            String img = UserFunctions.getUrl(rowImage);
            ViewGroup.LayoutParams imgrowParams = imgrow.getLayoutParams();
            int pr = Math.round (UserFunctions.dipToPixels(activity.getApplicationContext(), 8));
            int titlehght = UserFunctions.getHeight(title);
            int subhght=0;
            if (subtitleText.getText().length()==0) {
                pr = Math.round (UserFunctions.dipToPixels(activity.getApplicationContext(), 8));
            } else {
                subhght = UserFunctions.getHeight(subtitleText)+Math.round (UserFunctions.dipToPixels(activity.getApplicationContext(), 8));
            }

            imgrowParams.height = titlehght+subhght+(pr*3);
            imgrow.setLayoutParams(imgrowParams);
            imageLoader.DisplayImage(img, imgrow);
        }

        // An empty subtitle is hidden only after the image sizing above, which reads its text
        // length.
        if (subtitleText != null) {
            if (subtitleText.getText().length()==0) {
                subtitleText.setVisibility(View.GONE);
            }
        }

        if (buttonsbelow) {

            RelativeLayout rl = (RelativeLayout)rowView.findViewById(R.id.buttonsbelow);
            TextView ordnum = (TextView)rowView.findViewById(R.id.num);
            // Both the buttons-below container and the count view must be present; the subtitle is
            // then made visible again and reset, which undoes the hiding above for this layout.
            if (rl!=null && ordnum!=null) {
                rl.setBackgroundColor(UserFunctions.getColor(menuButtonColor));
                subtitleText.setVisibility(View.VISIBLE);
                subtitleText.setText(subtitle);

                ordnum.setTextColor(UserFunctions.getColor(rowBackColor));
                ordnum.setText("" + Integer.parseInt(product.get("Ordered").toString()));
                ordnum.setTextSize(priceFontSize);
                // In this layout the price is rewritten without the quantity prefix, because the
                // ordered count is shown separately in the num view.
                price.setText(settings.getString("valuta", "") + " " + product.get("Price").toString());
                price.setTextColor(UserFunctions.getColor(rowBackColor));

                TextView disc = (TextView) rowView.findViewById(R.id.disc);
                String priceof = product.get("Priceof").toString();
                String disctext = "";
                // The discount is computed after stripping commas and dots, so the ratio is
                // correct when both strings have the same number of decimals. For example, Price
                // "4,50" and Priceof "6,00" become 450 and 600, and (450 - 600) / 600 * 100 = -25
                // gives "-25%".
                if (!priceof.equals("") && !priceof.equals("null") && !product.get("Price").toString().equals("")) {
                    String price1 = product.get("Price").toString();
                    double price1dbl = Double.parseDouble(price1.replace(",", "").replace(".", ""));
                    double price2dbl = Double.parseDouble(priceof.replace(",", "").replace(".", ""));
                    double retprice1 = ((price1dbl - price2dbl) / price2dbl) * 100;
                    // "%.0f" formats in the default locale, and any dot in the result is then
                    // turned into a comma.
                    disctext = String.format("%.0f", retprice1) + "%";
                    disctext = disctext.replace(".", ",");
                }
                disc.setText(disctext);

                disc.setTextColor(UserFunctions.getColor(rowBackColor));
                if (fontSize>0) {
                    disc.setTextSize(priceFontSize);
                }
                if (!priceFont.equals("")) {
                    File p = new File("/sdcard/Fonts/" + priceFont);
                    if (p.exists() && priceFont.length() > 4) {
                        disc.setTypeface(Typeface.createFromFile(p));
                    }
                }
            }

        }

        // OptionList must be stored as a JSONArray, since the value is cast directly. With
        // options, the add button is cleared and disabled; without options, it shows "-" and is
        // enabled, and the menu button is enabled in both cases.
        JSONArray arr = (JSONArray)product.get("OptionList");
        if (mb!=null) {
            if (arr.length() > 0) {
                mb.setEnabled(true);
                add.setText("");
                add.setEnabled(false);
            } else {
                mb.setEnabled(true);
                add.setText("-");
                add.setEnabled(true);
            }
        }

        return rowView;
    }
}
