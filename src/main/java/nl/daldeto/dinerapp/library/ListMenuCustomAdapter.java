/*
 * Builds each row of a restaurant menu list from a list of string-keyed maps, styling the row from
 * two JSON strings kept in the "SETTINGS" shared preferences. In getView, "menucolors" supplies
 * per-level styles and price and subtitle styles, and "menucardcolors" supplies an optional card
 * style that is applied last and so overrides earlier colors and sizes. The row layout is picked
 * from the item's flags, the level and the static CompanyActivity.order and collapsed flags. Each
 * getView call also copies font, color and size values into static fields of
 * ListMenuSubItemsActivity, so that activity sees whatever style the last rendered row parsed.
 */
package nl.daldeto.dinerapp.library;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.GradientDrawable.Orientation;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.FacebookSdk;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

import nl.daldeto.dinerapp.CompanyActivity;
import nl.daldeto.dinerapp.ListMenuSubItemsActivity;
import nl.daldeto.dinerapp.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ListMenuCustomAdapter extends BaseAdapter {

    /**
     * Host activity, used for system services, the application context and the "SETTINGS"
     * preferences.
     */
    private Activity activity;
    /**
     * Row data held by reference, so changes the caller makes to this list show up in getCount and
     * getView. Each map's values are compared with equals against strings such as "true", "false",
     * "" and "null", so flags must be stored as strings, not booleans.
     */
    private ArrayList<HashMap<String, Object>> data;
    /**
     * Static, so every adapter instance shares one inflater, and each new adapter replaces it with
     * one from its own activity.
     */
    private static LayoutInflater inflater = null;
    /**
     * Loads row images and header photos asynchronously into ImageViews via DisplayImage.
     */
    public ImageLoader imageLoader;

    /**
     * Needs an activity that is already attached, since it asks it for the layout inflater service
     * and its application context.
     */
    public ListMenuCustomAdapter(Activity a, ArrayList<HashMap<String, Object>> d) {
        activity = a;
        data = d;
        inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        imageLoader = new ImageLoader(activity.getApplicationContext());
    }

    /**
     * One row per map, with no header or footer rows.
     */
    public int getCount() {
        return data.size();
    }

    /**
     * Returns the position itself, boxed, not the row's map, so callers that need the data must
     * index the list themselves.
     */
    public Object getItem(int position) {
        return position;
    }

    /**
     * Ids are positions, so they are stable only while the list is not reordered.
     */
    public long getItemId(int position) {
        return position;
    }

    /**
     * A row is disabled only when its "Clickable" value equals the string "false"; any other
     * value, including "true" or a Boolean, leaves it enabled.
     */
    public boolean isEnabled(int position) {
        boolean enable = true;

        HashMap<String, Object> item = data.get(position);

        if (item.get("Clickable").equals("false")) {
            enable = false;
        }
        return enable;
    }

    /**
     * Parses both style strings, picks a layout and inflates a new row on every call without
     * reusing convertView, fills the title, price and subtitle, applies styles in a fixed order
     * (row, title, price, subtitle, divider, image, buttons-below extras), and finally lets the
     * card style override colors, sizes and buttons. Later steps rely on earlier ones: showprice,
     * set while filling text, decides which style the subtitle gets, and price is set to null to
     * skip all price styling.
     */
    public View getView(int position, View convertView, ViewGroup parent) {
        HashMap<String, Object> menu = data.get(position);

        String subtitle = menu.get("Subtitle").toString();
        // Menu level of the row; 0 is the top level, and the level number selects the matching
        // "Type" entry in the menu colors.
        int catlevel = Integer.parseInt(menu.get("Catniveau").toString());

        // Mode 0 is Context.MODE_PRIVATE.
        SharedPreferences Settings = activity.getSharedPreferences("SETTINGS", 0);

        String menucolors = Settings.getString("menucolors", null);
        String menucardcolors = Settings.getString("menucardcolors", null);
        boolean buttonsBelow = Settings.getBoolean("menubuttonsbelow", false);

        // These defaults stay in force for any value the style JSON does not set, for example when
        // no entry's Type matches this row's level.
        String updownColor = "", bordercolor = "", backcolor = "", backcolor1 = "", fontcolor = "", fontfamily = "",
                rowBackColor = "", rowBackColor1 = "", rowImage = "";
        int radius = 0, gradient = 0, dist = 0, bordersize = 0, fontsize = 0, alignment = 0, memorysize = 0, rowGradient = 0;

        String priceBorderColor = "", priceBackColor = "", priceBackColor1 = "", priceFontColor = "", priceFontFamily = "";
        int priceCorner = 0, priceGradient = 0, priceDist = 0, priceBorderSize = 0, priceFontSize = 0;

        String subBorderColor = "", subBackColor = "", subBackColor1 = "", subFontColor = "", subFontFamily = "";
        int subCorner = 0, subGradient = 0, subBorderSize = 0, subFontSize = 0;

        String menubuttoncolor = "", menubuttontextcolor = "";
        int cardType = 0;

        // style per menu level; type 99 styles the price, type 100 the subtitle and the buttons.
        // Any parse error stops reading and leaves the card type at 0.
        try {
            JSONArray js = new JSONArray(menucolors);
            // A later entry with the same Type overwrites values from an earlier one, since each
            // match reassigns every field.
            for (int i = 0; i < js.length(); i++) {
                JSONObject json = js.getJSONObject(i);

                int type = json.getInt("Type");

                if (type == catlevel) {
                    radius = json.getInt("Corner");
                    gradient = json.getInt("Gradient");
                    // The converted distance is rounded and then halved with integer division,
                    // because it is used as both the top and the bottom margin or padding. For a
                    // converted value of 21.4, the rounded 21 becomes 10.
                    dist = Math.round(UserFunctions.dipToPixels(activity.getApplicationContext(), json.getInt("Dist"))) / 2;
                    bordersize = Math.round(UserFunctions.dipToPixels(activity.getApplicationContext(), json.getInt("BorderSize")));
                    fontsize = json.getInt("FontSize");
                    alignment = json.getInt("Alignment");
                    memorysize = Math.round(UserFunctions.dipToPixels(activity.getApplicationContext(), json.getInt("LineSize")));
                    updownColor = json.getString("Line");
                    bordercolor = json.getString("Border");
                    backcolor = json.getString("BackColor");
                    backcolor1 = json.getString("BackColor1");
                    fontcolor = json.getString("FontColor");
                    fontfamily = json.getString("Font");
                    rowBackColor = json.getString("RowBackColor");
                    rowBackColor1 = json.getString("RowBackColor1");
                    rowGradient = json.getInt("RowGradient");

                    // An empty string or the literal "null" becomes a Java null, which later code
                    // tests to decide between custom and default backgrounds.
                    if (updownColor.equals("") || updownColor.equals("null")) {
                        updownColor = null;
                    }

                    if (bordercolor.equals("") || bordercolor.equals("null")) {
                        bordercolor = null;
                    }

                    if (backcolor.equals("") || backcolor.equals("null")) {
                        backcolor = null;
                    }

                    if (backcolor1.equals("") || backcolor1.equals("null")) {
                        backcolor1 = null;
                    }

                    if (fontcolor.equals("") || fontcolor.equals("null")) {
                        fontcolor = null;
                    }

                    // "default" and "null" become an empty font name, which the font loading below
                    // treats as keep the layout's typeface.
                    if (fontfamily.equals("default") || fontfamily.equals("null")) {
                        fontfamily = "";
                    }

                    if (rowBackColor.equals("") || rowBackColor.equals("null")) {
                        rowBackColor = null;
                    }

                    if (rowBackColor1.equals("") || rowBackColor1.equals("null")) {
                        rowBackColor1 = null;
                    }

                    // Only top-level rows publish their title style to the sub-items screen,
                    // through its static fields.
                    if (catlevel == 0) {
                        ListMenuSubItemsActivity.tcolor = fontcolor;
                        ListMenuSubItemsActivity.tfont = fontfamily;
                        ListMenuSubItemsActivity.line = memorysize;
                        ListMenuSubItemsActivity.linecolor = updownColor;
                        ListMenuSubItemsActivity.tsize = fontsize;
                    }

                    // Read last, so a missing "RowImage" key throws only after every other level
                    // value has been set.
                    rowImage = json.getString("RowImage");
                }

                // Price style, shared by every row and also published to the sub-items screen.
                if (type == 99) {
                    priceCorner = json.getInt("Corner");
                    priceGradient = json.getInt("Gradient");
                    priceDist = Math.round(UserFunctions.dipToPixels(activity.getApplicationContext(), json.getInt("Dist")));
                    priceBorderSize = Math.round(UserFunctions.dipToPixels(activity.getApplicationContext(), json.getInt("BorderSize")));
                    priceFontSize = json.getInt("FontSize");
                    json.getInt("Alignment");
                    priceBorderColor = json.getString("Border");
                    priceBackColor = json.getString("BackColor");
                    priceBackColor1 = json.getString("BackColor1");
                    priceFontColor = json.getString("FontColor");
                    priceFontFamily = json.getString("Font");

                    if (priceBorderColor.equals("") || priceBorderColor.equals("null")) {
                        priceBorderColor = null;
                    }

                    if (priceBackColor.equals("") || priceBackColor.equals("null")) {
                        priceBackColor = null;
                    }

                    if (priceBackColor1.equals("") || priceBackColor1.equals("null")) {
                        priceBackColor1 = null;
                    }

                    if (priceFontColor.equals("") || priceFontColor.equals("null")) {
                        priceFontColor = null;
                    }

                    if (priceFontFamily.equals("default") || priceFontFamily.equals("null")) {
                        priceFontFamily = "";
                    }

                    ListMenuSubItemsActivity.pcolor = priceFontColor;
                    ListMenuSubItemsActivity.pfont = priceFontFamily;
                    ListMenuSubItemsActivity.psize = priceFontSize;
                }

                // Subtitle style, which also carries the colors for the two order buttons; both
                // are published to the sub-items screen.
                if (type == 100) {
                    subCorner = json.getInt("Corner");
                    subGradient = json.getInt("Gradient");
                    json.getInt("Dist");
                    subBorderSize = Math.round(UserFunctions.dipToPixels(activity.getApplicationContext(), json.getInt("BorderSize")));
                    subFontSize = json.getInt("FontSize");
                    json.getInt("Alignment");
                    subBorderColor = json.getString("Border");
                    subBackColor = json.getString("BackColor");
                    subBackColor1 = json.getString("BackColor1");
                    subFontColor = json.getString("FontColor");
                    subFontFamily = json.getString("Font");

                    if (subBorderColor.equals("") || subBorderColor.equals("null")) {
                        subBorderColor = null;
                    }

                    if (subBackColor.equals("") || subBackColor.equals("null")) {
                        subBackColor = null;
                    }

                    if (subBackColor1.equals("") || subBackColor1.equals("null")) {
                        subBackColor1 = null;
                    }

                    if (subFontColor.equals("") || subFontColor.equals("null")) {
                        subFontColor = null;
                    }

                    if (subFontFamily.equals("default") || subFontFamily.equals("null")) {
                        subFontFamily = "";
                    }

                    ListMenuSubItemsActivity.scolor = subFontColor;
                    ListMenuSubItemsActivity.sfont = subFontFamily;
                    ListMenuSubItemsActivity.ssize = subFontSize;

                    menubuttoncolor = json.getString("MenuButtonColor");
                    menubuttontextcolor = json.getString("MenuButtonTextColor");

                    ListMenuSubItemsActivity.butback = menubuttoncolor;
                    ListMenuSubItemsActivity.buttext = menubuttontextcolor;
                }
            }

            cardType = new JSONObject(menucardcolors).getInt("Type");
        } catch (JSONException e) { }

        // The layout choice runs as a chain in which each later matching rule replaces the view
        // picked earlier, so the last match wins. For example, a level-1 clickable row with price
        // "5,00" and an empty subtitle gets rowtitle first and is then replaced by
        // rownosubmenulayout.
        View vi1 = null;

        // The first choice depends on whether an orderable item has no subtitle, on the
        // buttons-below setting and on whether the row is clickable.
        if ((subtitle.equals("null") || subtitle.equals("")) && menu.get("Toorder").equals("true")) {
            if (buttonsBelow) {
                vi1 = inflater.inflate(R.layout.rowmenubuttonsbelowlayout, null);
            } else {
                if (menu.get("Clickable").equals("false")) {
                    vi1 = inflater.inflate(R.layout.rowtitle, null);
                } else {
                    vi1 = inflater.inflate(R.layout.rownosubmenulayout, null);
                }
            }
        } else {
            if (menu.get("Clickable").equals("false")) {
                vi1 = inflater.inflate(R.layout.rowtitle, null);
            } else {
                if (buttonsBelow) {
                    vi1 = inflater.inflate(R.layout.rowmenubuttonsbelowlayout, null);
                } else {
                    vi1 = inflater.inflate(R.layout.rowmenulayout, null);
                }
            }
        }

        if (catlevel != 0 && menu.get("Clickable").equals("true")) {
            vi1 = inflater.inflate(R.layout.rowtitle, null);
        }

        if (catlevel != 0 && !menu.get("Price").equals("") && !menu.get("Price").equals("null")) {
            vi1 = inflater.inflate(R.layout.rownosubmenulayout, null);
        }

        // Nested rows with a subtitle get a subtitle-only layout while the company screen is not
        // collapsed.
        if (catlevel != 0 && !subtitle.equals("") && !CompanyActivity.collapsed) {
            vi1 = inflater.inflate(R.layout.rowonlysub, null);
        }

        // In ordering mode every top-level row gets the menu layout with buttons, whatever the
        // earlier rules chose.
        if (catlevel == 0 && CompanyActivity.order) {
            if (buttonsBelow) {
                vi1 = inflater.inflate(R.layout.rowmenubuttonsbelowlayout, null);
            } else {
                vi1 = inflater.inflate(R.layout.rowmenulayout, null);
            }
        }

        // Card type 1 forces the buttons-below layout over every earlier choice.
        if (cardType == 1) {
            vi1 = inflater.inflate(R.layout.rowmenubuttonsbelowlayout, null);
        }

        // These lookups return null when the inflated layout lacks the view, so the code below
        // checks several of them before use.
        ImageView icon1 = (ImageView)vi1.findViewById(R.id.imgtop);
        ImageView icon2 = (ImageView)vi1.findViewById(R.id.imgright);
        TextView title = (TextView)vi1.findViewById(R.id.title);
        TextView price = (TextView)vi1.findViewById(R.id.price);
        TextView subcont = (TextView)vi1.findViewById(R.id.subtitle);

        boolean showprice = false;
        // At the top level in ordering mode without buttons below, the price text moves into the
        // subtitle and the price view is cleared and set to null, which skips all later price
        // styling. With Ordered 2, valuta "€" and Price "4,50", the subtitle becomes "2 x € 4,50".
        if (catlevel == 0 && CompanyActivity.order && !buttonsBelow) {
            if (price != null) {
                price.setText("");
                price = null;
            }
            int ordered = Integer.parseInt(menu.get("Ordered").toString());

            if (ordered > 0) {
                subtitle = ordered + " x " + Settings.getString("valuta", "") + " " +  menu.get("Price").toString();
            } else {
                subtitle = Settings.getString("valuta", "") + " " +  menu.get("Price").toString();
            }

            showprice = true;
        }

        // The literal subtitle "null" leaves the layout's text in place.
        if (subcont != null && !subtitle.equals("null")) {
            subcont.setText("");
            subcont.setText(subtitle);
        }

        Button button = (Button)vi1.findViewById(R.id.button);
        Button button2 = (Button)vi1.findViewById(R.id.button2);

        // The second button is assumed to exist in any layout that has the first.
        if (button != null) {
            button.setBackgroundColor(UserFunctions.getColor(menubuttoncolor));
            button.setTextColor(UserFunctions.getColor(menubuttontextcolor));

            button2.setBackgroundColor(UserFunctions.getColor(menubuttoncolor));
            button2.setTextColor(UserFunctions.getColor(menubuttontextcolor));

            // Both order buttons show only when "Toorder" and "Buttons" are both the string
            // "true".
            if (menu.get("Toorder").equals("true") && menu.get("Buttons").equals("true")) {
                button.setVisibility(View.VISIBLE);
                button2.setVisibility(View.VISIBLE);
            } else if (button != null && button2 != null) {
                button.setVisibility(View.GONE);
                button2.setVisibility(View.GONE);
            }
        }

        if (menu.containsKey("Title")) {
            title.setText(menu.get("Title").toString());
        }

        if (price != null) {
            if (!menu.get("Price").equals("") && !menu.get("Price").equals("null")) {
                // A price containing "%" is shown as is, with no currency or count prefix.
                if (menu.get("Price").toString().contains("%")) {
                    price.setText(menu.get("Price").toString());
                    price.setTextColor(UserFunctions.getColor(priceFontColor));
                } else {
                    // Ordered items get a count prefix, such as "3 x € 2,00"; with 0 the price
                    // shows only the currency and amount.
                    int ordered = Integer.parseInt(menu.get("Ordered").toString());

                    if (ordered > 0) {
                        price.setText(ordered + " x " + Settings.getString("valuta", "") + " " + menu.get("Price").toString());
                    } else {
                        price.setText(Settings.getString("valuta", "") + " " + menu.get("Price").toString());
                    }
                }
            } else {
                price.setText("");
            }
        }

        // Gradient value 1 means left to right; any other value keeps top to bottom.
        Orientation orientation = Orientation.TOP_BOTTOM;

        if (rowGradient == 1) {
            orientation = Orientation.LEFT_RIGHT;
        }

        GradientDrawable shape = new GradientDrawable(orientation,
                new int[] {UserFunctions.getColor(rowBackColor), UserFunctions.getColor(rowBackColor1)});

        // The row gradient is used only when both row colors are set; otherwise the row takes the
        // app's menu background color.
        if (rowBackColor != null && rowBackColor1 != null) {
            setBg(vi1, shape);
        } else {
            vi1.setBackgroundColor(UserFunctions.getMenuBackgroundColor(activity.getApplicationContext()));
        }

        title.setTextColor(UserFunctions.getColor(fontcolor));

        Orientation titleOrientation = Orientation.TOP_BOTTOM;

        if (gradient == 1) {
            titleOrientation = Orientation.LEFT_RIGHT;
        }

        shape = new GradientDrawable(titleOrientation,
                new int[] {UserFunctions.getColor(backcolor), UserFunctions.getColor(backcolor1)});

        // Corner value 1 gives a 10 pixel radius; other values leave square corners.
        if (radius == 1) {
            shape.setCornerRadius(10);
        }

        shape.setStroke(bordersize, UserFunctions.getColor(bordercolor));
        setBg(title, shape);

        // Alignment 0, 1 and 2 map to left, center and right; other values keep the layout's
        // gravity.
        if (alignment == 0) {
            title.setGravity(Gravity.LEFT);
        }

        if (alignment == 1) {
            title.setGravity(Gravity.CENTER);
        }

        if (alignment == 2) {
            title.setGravity(Gravity.RIGHT);
        }

        // Fonts are loaded from files under /sdcard/Fonts by name, only when the file exists and
        // the name is longer than four characters, such as "a.ttf".
        if (!fontfamily.equals("")) {
            File file = new File("/sdcard/Fonts/" + fontfamily);

            if (file.exists() && fontfamily.length() > 4) {
                Typeface tf = Typeface.createFromFile(file);
                title.setTypeface(tf);
            }
        }

        if (fontsize > 0) {
            title.setTextSize(fontsize);
        }

        // Nested titles with their own background that differs from the row background, or with a
        // border, get 20dp side margins and the halved distance above and below, so the box stands
        // apart from the row. Top-level titles without such a box get the same spacing as padding
        // instead, along with the price.
        if (catlevel != 0) {
            if ((backcolor != null && !(backcolor).equals(rowBackColor)) || bordersize != 0) {
                RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams)title.getLayoutParams();
                lp.setMargins(Math.round(UserFunctions.dipToPixels(activity.getApplicationContext(), 20)), dist, Math.round(UserFunctions.dipToPixels(activity.getApplicationContext(), 20)), dist);
                title.setLayoutParams(lp);
            }

            if (price != null) {
                price.setPadding(0, priceDist, Math.round(UserFunctions.dipToPixels(activity.getApplicationContext(), 20)), priceDist);
            }
        } else {
            if ((backcolor == null || (backcolor).equals(rowBackColor)) && bordersize == 0) {
                title.setPadding(0, dist, Math.round(UserFunctions.dipToPixels(activity.getApplicationContext(), 20)), dist);

                if (price != null) {
                    price.setPadding(0, priceDist, Math.round(UserFunctions.dipToPixels(activity.getApplicationContext(), 20)), priceDist);
                }
            }
        }

        // Outside ordering mode, a row with a subtitle and a price widens the title's right margin
        // to 120dp so the title keeps clear of the price, replacing the margins set above.
        if (!CompanyActivity.order) {
            if (subcont != null && !subtitle.equals("") && price != null) {
                RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams)title.getLayoutParams();
                lp.setMargins(Math.round(UserFunctions.dipToPixels(activity.getApplicationContext(), 20)), dist, Math.round(UserFunctions.dipToPixels(activity.getApplicationContext(), 120)), dist);
                title.setLayoutParams(lp);
            }
        }

        // The price box uses the price style, but takes its alignment from the row level's
        // alignment.
        if (price != null) {
            Orientation priceOrientation = Orientation.TOP_BOTTOM;

            if (priceGradient == 1) {
                priceOrientation = Orientation.LEFT_RIGHT;
            }

            shape = new GradientDrawable(priceOrientation, new int[] {UserFunctions.getColor(priceBackColor), UserFunctions.getColor(priceBackColor1)});

            if (priceCorner == 1) {
                shape.setCornerRadius(10);
            }

            shape.setStroke(priceBorderSize, UserFunctions.getColor(priceBorderColor));
            setBg(price, shape);

            if (alignment == 0) {
                price.setGravity(Gravity.LEFT);
            }

            if (alignment == 1) {
                price.setGravity(Gravity.CENTER);
            }

            if (alignment == 2) {
                price.setGravity(Gravity.RIGHT);
            }

            if (!priceFontFamily.equals("")) {
                File file = new File("/sdcard/Fonts/" + priceFontFamily);

                if (file.exists() && priceFontFamily.length() > 4) {
                    Typeface tf = Typeface.createFromFile(file);
                    price.setTypeface(tf);
                }
            }

            if (priceFontSize > 0) {
                price.setTextSize(priceFontSize);
            }

            price.setTextColor(UserFunctions.getColor(priceFontColor));
        }

        // Starts from the price style because, when showprice is set, the subtitle is showing the
        // price.
        if (subcont != null) {
            // when the subtitle shows the price, it gets the price style
            int shapeCorner = priceCorner;
            int shapeGradient = priceGradient;
            int shapeBorderSize = priceBorderSize;
            String shapeBackColor = priceBackColor;
            String shapeBackColor1 = priceBackColor1;
            String shapeBorderColor = priceBorderColor;
            String shapeFontFamily = priceFontFamily;
            String shapeFontColor = priceFontColor;
            int shapeFontSize = priceFontSize;

            if (!showprice) {
                shapeCorner = subCorner;
                shapeGradient = subGradient;
                shapeBorderSize = subBorderSize;
                shapeBackColor = subBackColor;
                shapeBackColor1 = subBackColor1;
                shapeBorderColor = subBorderColor;
                shapeFontFamily = subFontFamily;
                shapeFontColor = subFontColor;
                shapeFontSize = subFontSize;
            }

            Orientation subOrientation = Orientation.TOP_BOTTOM;

            if (shapeGradient == 1) {
                subOrientation = Orientation.LEFT_RIGHT;
            }

            shape = new GradientDrawable(subOrientation, new int[] {UserFunctions.getColor(shapeBackColor), UserFunctions.getColor(shapeBackColor1)});

            if (shapeCorner == 1) {
                shape.setCornerRadius(10);
            }

            shape.setStroke(shapeBorderSize, UserFunctions.getColor(shapeBorderColor));
            setBg(subcont, shape);

            if (alignment == 0) {
                subcont.setGravity(Gravity.LEFT);
            }

            if (alignment == 1) {
                subcont.setGravity(Gravity.CENTER);
            }

            if (alignment == 2) {
                subcont.setGravity(Gravity.RIGHT);
            }

            if (!shapeFontFamily.equals("")) {
                File file = new File("/sdcard/Fonts/" + shapeFontFamily);

                if (file.exists() && shapeFontFamily.length() > 4) {
                    Typeface tf = Typeface.createFromFile(file);
                    subcont.setTypeface(tf);
                }
            }

            // The subtitle size is applied only when the level's title size is also positive.
            if (fontsize > 0 && shapeFontSize > 0) {
                subcont.setTextSize(shapeFontSize);
            }

            subcont.setTextColor(UserFunctions.getColor(shapeFontColor));
        }

        // Every inflated layout needs a view with id div. Its height is the converted line size,
        // and a size of 0 hides it.
        View memory = vi1.findViewById(R.id.div);
        memory.setBackgroundColor(UserFunctions.getColor(updownColor));

        RelativeLayout.LayoutParams divParams = (RelativeLayout.LayoutParams)memory.getLayoutParams();
        divParams.height = memorysize;
        memory.setLayoutParams(divParams);

        if (memorysize == 0) {
            memory.setVisibility(View.GONE);
        }

        // The row image height is the measured title height, plus the subtitle height and 8dp when
        // the subtitle has text, plus 3 × 8dp. With a 60px title, a 40px subtitle and 8dp equal to
        // 24px, that gives 60 + 64 + 72 = 196px.
        ImageView logoimg = (ImageView)vi1.findViewById(R.id.imgrow);
        if (!rowImage.equals("") && !rowImage.equals("null")) {
            String imgurl = UserFunctions.getUrl(rowImage);
            ViewGroup.LayoutParams params = logoimg.getLayoutParams();
            int h = Math.round(UserFunctions.dipToPixels(activity.getApplicationContext(), 8));
            int titleHeight = UserFunctions.getHeight(title);
            int subHeight = 0;

            if (subcont != null && subcont.getText().length() != 0) {
                subHeight = UserFunctions.getHeight(subcont) + Math.round(UserFunctions.dipToPixels(activity.getApplicationContext(), 8));
            }

            params.height = titleHeight + subHeight + h * 3;
            logoimg.setLayoutParams(params);
            imageLoader.DisplayImage(imgurl, logoimg);
        } else {
            logoimg.setVisibility(View.GONE);
        }

        // In the buttons-below layout the title bar gets the level's background color, or white
        // when none is set, and the button area takes the row color.
        if (buttonsBelow) {
            RelativeLayout tit = (RelativeLayout)vi1.findViewById(R.id.tit);

            if (tit != null) {
                if (backcolor != null) {
                    tit.setBackgroundColor(UserFunctions.getColor(backcolor));
                } else {
                    tit.setBackgroundColor(Color.WHITE);
                }
            }

            RelativeLayout buttonsbelow = (RelativeLayout)vi1.findViewById(R.id.buttonsbelow);
            TextView backgroundbuttonsbelow = (TextView)vi1.findViewById(R.id.backgroundbuttonsbelow);
            TextView num = (TextView)vi1.findViewById(R.id.num);

            // Both views are needed for the quantity and discount block; the subtitle and price
            // views are then used without checks.
            if (buttonsbelow != null && num != null) {
                if (backgroundbuttonsbelow != null) {
                    backgroundbuttonsbelow.setBackgroundColor(UserFunctions.getColor(rowBackColor));
                }

                buttonsbelow.setBackgroundColor(UserFunctions.getColor(rowBackColor));

                subcont.setVisibility(View.VISIBLE);
                subcont.setText(subtitle);
                num.setTextColor(price.getCurrentTextColor());

                int quantity = Integer.parseInt(menu.get("Ordered").toString());
                num.setText(quantity + "");

                // The quantity number uses the price font size.
                float btnsize = priceFontSize;
                num.setTextSize(btnsize);

                price.setText(Settings.getString("valuta", "") + " " + menu.get("Price").toString());

                TextView perc = (TextView)vi1.findViewById(R.id.disc);

                String o = menu.get("Priceof").toString();
                String disc = "";

                // The discount compares the price with the "Priceof" amount after both have their
                // "," and "." removed. With Price "8,00" and Priceof "10,00", (800 − 1000) / 1000
                // × 100 gives "-20%".
                if (!o.equals("") && !o.equals("null") && !menu.get("Price").toString().equals("")) {
                    String p = menu.get("Price").toString();
                    p = p.replace(",", "");
                    p = p.replace(".", "");

                    o = o.replace(",", "");
                    o = o.replace(".", "");

                    double d = Double.parseDouble(p);
                    double df = Double.parseDouble(o);

                    d -= df;
                    d /= df;
                    d *= 100;

                    // "%.0f" rounds to whole percent, and any "." in the result is swapped for
                    // ",".
                    disc = String.format("%.0f", d) + "%";
                    disc = disc.replace(".", ",");
                }

                perc.setText(disc);
                perc.setTextColor(price.getCurrentTextColor());

                if (fontsize > 0) {
                    perc.setTextSize(btnsize);
                }

                if (!priceFontFamily.equals("")) {
                    File file = new File("/sdcard/Fonts/" + priceFontFamily);

                    if (file.exists() && priceFontFamily.length() > 4) {
                        Typeface tf = Typeface.createFromFile(file);
                        perc.setTypeface(tf);
                    }
                }
            }

            // The quantity shows under the same two flags that show the order buttons.
            if (num != null) {
                if (menu.get("Toorder").equals("true") && menu.get("Buttons").equals("true")) {
                    num.setVisibility(View.VISIBLE);
                } else {
                    num.setVisibility(View.GONE);
                }
            }
        }

        // Runs after every text change above, so a subtitle left empty by any path is hidden.
        if (subcont != null) {
            if (subcont.getText().length() == 0) {
                subcont.setVisibility(View.GONE);
            }
        }

        // The "OptionList" value must be a JSONArray. With options, the second button is blanked
        // and disabled; without them it shows "-" and stays enabled. The card style below hides a
        // blank second button.
        JSONArray optionList = (JSONArray)menu.get("OptionList");

        if (button != null) {
            if (optionList.length() > 0) {
                button.setEnabled(true);
                button2.setText("");
                button2.setEnabled(false);
            } else {
                button.setEnabled(true);
                button2.setText("-");
                button2.setEnabled(true);
            }
        }

        // Nested-level rows never show the buttons-below area or its background, whatever layout
        // was chosen.
        if (catlevel > 0) {
            TextView backgroundbuttonsbelow = (TextView)vi1.findViewById(R.id.backgroundbuttonsbelow);
            RelativeLayout buttonsbelow = (RelativeLayout)vi1.findViewById(R.id.buttonsbelow);

            if (backgroundbuttonsbelow != null) {
                backgroundbuttonsbelow.setVisibility(View.GONE);
            }

            if (buttonsbelow != null) {
                buttonsbelow.setVisibility(View.GONE);
            }
        }

        JSONObject json = null;
        int type = 0;
        // Any parse error here stops the card styling at that point and leaves the header photo
        // steps skipped.
        try {
            json = new JSONObject(menucardcolors);

            type = json.getInt("Type");

            // A positive card type overrides the title, subtitle, price, number and button colors
            // and sizes set earlier, and replaces the row background with the menu background
            // color.
            if (type > 0) {
                title.setTextColor(UserFunctions.getColor(json.getString("TitleColor")));

                if (subcont != null) {
                    subcont.setTextColor(UserFunctions.getColor(json.getString("DescColor")));
                    subcont.setTextSize(json.getInt("DescSize"));
                }

                if (price != null) {
                    price.setTextColor(UserFunctions.getColor(json.getString("PriceColor")));
                    price.setTextSize(json.getInt("PriceSize"));
                }

                title.setTextSize(json.getInt("TitleSize"));

                shape = new GradientDrawable(orientation, new int[] {UserFunctions.getMenuBackgroundColor(FacebookSdk.getApplicationContext()), UserFunctions.getMenuBackgroundColor(FacebookSdk.getApplicationContext())});
                setBg(vi1, shape);

                TextView backgroundbuttonsbelow = (TextView)vi1.findViewById(R.id.backgroundbuttonsbelow);
                if (backgroundbuttonsbelow != null) {
                    backgroundbuttonsbelow.setBackgroundColor(UserFunctions.getMenuBackgroundColor(FacebookSdk.getApplicationContext()));
                }

                RelativeLayout pricebelow = (RelativeLayout)vi1.findViewById(R.id.buttonsbelow);
                if (pricebelow != null) {
                    pricebelow.setBackgroundColor(UserFunctions.getMenuBackgroundColor(FacebookSdk.getApplicationContext()));
                }

                RelativeLayout rl = (RelativeLayout)vi1.findViewById(R.id.item);

                // Adds a separator at least 2px high in the button border color below the
                // buttons-below area, with 10dp above and below. A new view is added on each call,
                // which works because the row was newly inflated.
                if (rl != null) {
                    View v = new View(FacebookSdk.getApplicationContext());
                    v.setMinimumHeight(2);
                    v.setBackgroundColor(UserFunctions.getColor(json.getString("ButtonBorderColor")));

                    RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                    lp.addRule(RelativeLayout.BELOW, pricebelow.getId());
                    lp.setMargins(0, (int) UserFunctions.dipToPixels(activity.getApplicationContext(), 10), 0, (int) UserFunctions.dipToPixels(activity.getApplicationContext(), 10));

                    v.setLayoutParams(lp);

                    rl.addView(v);
                }

                TextView num = (TextView)vi1.findViewById(R.id.num);

                if (num != null) {
                    num.setTextColor(UserFunctions.getColor(json.getString("NumberColor")));
                    num.setTextSize(json.getInt("NumberSize"));
                }

                if (button != null) {
                    button.setTextColor(UserFunctions.getColor(json.getString("ButtonColor")));
                    // Button text is drawn 4 units larger than the configured button size.
                    button.setTextSize(json.getInt("ButtonSize") + 4);
                    button.setBackgroundColor(UserFunctions.getColor(json.getString("ButtonBackgroundColor")));

                    button2.setTextColor(UserFunctions.getColor(json.getString("ButtonColor")));
                    button2.setTextSize(json.getInt("ButtonSize") + 4);
                    button2.setBackgroundColor(UserFunctions.getColor(json.getString("ButtonBackgroundColor")));

                    shape = new GradientDrawable(titleOrientation, new int[] {UserFunctions.getColor(json.getString("ButtonBackgroundColor")), UserFunctions.getColor(json.getString("ButtonBackgroundColor"))});
                    shape.setCornerRadius(10);
                    shape.setStroke(json.getInt("ButtonBorderSize"), UserFunctions.getColor(json.getString("ButtonBorderColor")));

                    setBg(button, shape);
                    setBg(button2, shape);

                    // Runs after the option list step, so a second button blanked for items with
                    // options is hidden.
                    if (button2.getText().equals("")) {
                        button2.setVisibility(View.GONE);
                    }
                }
            }

            // header photo on top
            if (type == 1) {
                // Type 1 shows the header photo above the row when "Headphoto" is not empty; every
                // other case hides that image.
                if (!menu.get("Headphoto").toString().equals("")) {
                    if (icon1 != null) {
                        icon1.setVisibility(View.VISIBLE);
                    }

                    imageLoader.DisplayImage(menu.get("Headphoto").toString(), icon1);
                } else {
                    if (icon1 != null) {
                        icon1.setVisibility(View.GONE);
                    }
                }
            } else {
                if (icon1 != null) {
                    icon1.setVisibility(View.GONE);
                }
            }

            // header photo on the right
            if (type == 2) {
                // Type 2 narrows the buttons-below area to the parent width minus 100dp and shows
                // the header photo on the right. With a 1080px parent and 100dp equal to 300px,
                // the area is 780px wide.
                RelativeLayout pricebelow = (RelativeLayout)vi1.findViewById(R.id.buttonsbelow);
                if (pricebelow != null) {
                    int w = parent.getWidth();
                    RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams)pricebelow.getLayoutParams();
                    params.width = w - (int) UserFunctions.dipToPixels(activity.getApplicationContext(), 100);
                    pricebelow.setLayoutParams(params);

                    if (!menu.get("Headphoto").toString().equals("")) {
                        if (icon2 != null) {
                            icon2.setVisibility(View.VISIBLE);
                        }

                        imageLoader.DisplayImage(menu.get("Headphoto").toString(), icon2);
                    } else {
                        if (icon2 != null) {
                            icon2.setVisibility(View.GONE);
                        }
                    }
                }
            } else {
                if (icon2 != null) {
                    icon2.setVisibility(View.GONE);
                }
            }
        } catch (JSONException e) { }

        return vi1;
    }

    /**
     * Applies a background drawable to any view.
     */
    private static void setBg(View v, GradientDrawable shape) {
        v.setBackground(shape);
    }
}
