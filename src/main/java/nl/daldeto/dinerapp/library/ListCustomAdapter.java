/*
 * Builds each row of a themed list from a list of string maps, one map per row, with nearly every
 * colour, font, size, border and layout choice read from the "SETTINGS" shared preferences on each
 * getView call. getView first picks a layout: a split row, a plain row, or one of two block
 * layouts that alternate on even and odd positions. It then fills the title, subtitle, km and
 * price views from the row's map. Colours are applied in layers, in this order: preference
 * defaults, per-position colour slots, block overrides, border strokes, and last the inactive
 * tint, so a later step wins over an earlier one. ImageLoader fetches the images, and
 * UserFunctions supplies colours, URLs, pixel sizes and backgrounds. Preference keys read with a
 * null default are dereferenced straight away, so they must exist before the list is shown.
 */
package nl.daldeto.dinerapp.library;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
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

/**
 * The row count comes from the list passed in. getItem and getItemId both return the position, so
 * callers look rows up in their own list. The image string and the reac flag are fixed per adapter
 * and apply to every row.
 */
public class ListCustomAdapter extends BaseAdapter {
    private Activity activity;
    /**
     * Row data, one map per row, with keys such as "Title", "Subtitle", "Price", "Thumb" and
     * "Photo". It is only read by position here.
     */
    private ArrayList<HashMap<String, String>> data;
    /**
     * Static, so every instance shares it and each constructor call replaces it. getView inflates
     * every layout through it.
     */
    private static LayoutInflater inflater=null;
    /**
     * Built on the application context in the constructor. It loads the split icon and the row
     * background image, while header photos and the row image use a fresh loader per call.
     */
    public ImageLoader imageLoader;
    /**
     * Source of the icon URL for split rows. A null or empty value collapses the icon to zero size
     * and hides the split strip.
     */
    private String pic;
    /**
     * When true, a row's "Thumb" value drives the like or dislike icon, and the "Number" value is
     * never written into km.
     */
    private Boolean reac;
    private Context context;

    /**
     * The inflater comes from the activity and the loader from c's application context. c itself
     * is kept for resources and preferences.
     */
    public ListCustomAdapter(Activity a, ArrayList<HashMap<String, String>> d, Context c, String image, Boolean reac) {
        activity = a;
        data=d;
        pic=image;
        this.reac=reac;
        inflater = (LayoutInflater)activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        imageLoader=new ImageLoader(c.getApplicationContext());
        this.context=c;
    }

    /**
     * One row per map, so an empty list gives an empty list view.
     */
    public int getCount() {
        return data.size();
    }

    /**
     * Returns the boxed position, not the row's map.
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

    /**
     * Returns a fully styled row for the position. It reads the row map and the preferences, then
     * overwrites text, visibility, colours and backgrounds in a fixed order, so a recycled view
     * keeps as little as possible from its previous item.
     */
    public View getView(int position, View convertView, ViewGroup parent) {
        View vi=convertView;
        // Read afresh on every call, so preference changes show on the next bind without
        // rebuilding the adapter. Mode 0 is MODE_PRIVATE.
        SharedPreferences settings = context.getSharedPreferences("SETTINGS", 0);
        // Number of colour slots in use. It caps the per-position slot cycle below, and the values
        // 1 and above 1 select different block colouring. The preference must hold an integer
        // string.
        int listcolors=Integer.parseInt(settings.getString("listnumbercolors", null));
        // The split stripe colour is set for this position on every call, so a recycled
        // convertView is recoloured as well.
        if (vi == null || settings.getString("listsplit", null).equals("1")) {
            // In split mode convertView is reused when given. Outside split mode a recycled view
            // is kept as it is, and only a fresh row reaches the else branch, where the split
            // strip is hidden.
            if (settings.getString("listsplit", null).equals("1")) {
                if (vi == null) {
                    vi = inflater.inflate(R.layout.layout_item_split, null);
                }
                LinearLayout split = (LinearLayout) vi.findViewById(R.id.split);
                split.setBackgroundColor(UserFunctions.getColor(settings.getString("listsplitback", null)));
                // Ends as the number of the highest non-empty split colour slot, not as a count of
                // filled slots. With only slot 3 set, numbercolors is 3.
                int numbercolors = 0;
                if (!settings.getString("listsplitbackcolor1", null).equals("")) {
                    numbercolors = 1;
                }
                if (!settings.getString("listsplitbackcolor2", null).equals("")) {
                    numbercolors = 2;
                }
                if (!settings.getString("listsplitbackcolor3", null).equals("")) {
                    numbercolors = 3;
                }
                if (!settings.getString("listsplitbackcolor4", null).equals("")) {
                    numbercolors = 4;
                }
                if (!settings.getString("listsplitbackcolor5", null).equals("")) {
                    numbercolors = 5;
                }

                // Cycles through the slots by position. With 3 slots, position 7 gives 7 % 3 = 1
                // and uses listsplitbackcolor2. With no slots, the listsplitback colour set above
                // stays.
                if ((numbercolors > 0) && (position % numbercolors == 0)) {
                    split.setBackgroundColor(UserFunctions.getColor(settings.getString("listsplitbackcolor1", null)));
                }
                if ((numbercolors > 0) && (position % numbercolors == 1)) {
                    split.setBackgroundColor(UserFunctions.getColor(settings.getString("listsplitbackcolor2", null)));
                }
                if ((numbercolors > 0) && (position % numbercolors == 2)) {
                    split.setBackgroundColor(UserFunctions.getColor(settings.getString("listsplitbackcolor3", null)));
                }
                if ((numbercolors > 0) && (position % numbercolors == 3)) {
                    split.setBackgroundColor(UserFunctions.getColor(settings.getString("listsplitbackcolor4", null)));
                }
                if ((numbercolors > 0) && (position % numbercolors == 4)) {
                    split.setBackgroundColor(UserFunctions.getColor(settings.getString("listsplitbackcolor5", null)));
                }
            } else {
                vi = inflater.inflate(R.layout.layout_item, null);
                LinearLayout split = (LinearLayout) vi.findViewById(R.id.split);
                split.setVisibility(View.GONE);
            }
        }
        // Block mode inflates a new row on every call, which discards convertView and any split
        // layout chosen above. Even positions get layout_item_block and odd ones
        // layout_item_block2.
        boolean block = false;
        if ((settings.getBoolean("listblock", false)) && (settings.getBoolean("showlistblock", false))) {
            if (position % 2 == 0) {
                vi = inflater.inflate(R.layout.layout_item_block, null);
            } else {
                vi = inflater.inflate(R.layout.layout_item_block2, null);
            }
            block = true;
        }
        TextView title = (TextView)vi.findViewById(R.id.title);
        // The first bind stores the layout's original right padding in the tag. The thumb offset
        // below is always added to that base, so it does not grow each time the row is recycled.
        if (title.getTag() == null) {
            title.setTag(title.getPaddingRight());
        }
        title.setVisibility(View.VISIBLE);
        TextView subtitle = (TextView)vi.findViewById(R.id.subtitle);
        // Texts are cleared and views made visible on every bind, so a recycled row shows nothing
        // from its previous item.
        subtitle.setText("");
        subtitle.setVisibility(View.VISIBLE);
        TextView km = (TextView)vi.findViewById(R.id.km);
        km.setText("");
        TextView price = (TextView)vi.findViewById(R.id.price);
        price.setText("");
        price.setVisibility(View.VISIBLE);
        String image = settings.getString("listbackgroundimagerow", null);
        ImageView imgdrawable = (ImageView)vi.findViewById(R.id.imgrow);
        ImageView imgphoto = (ImageView)vi.findViewById(R.id.photo);
        // mutate gives this row its own drawable state, so the colour filters set later do not
        // tint the same drawable in other rows.
        Drawable drawablephoto = context.getResources().getDrawable(R.drawable.photo1).mutate();
        // A base font from /sdcard/Fonts is applied to all four text views only when the file
        // exists, the name is longer than four characters and UserFunctions.readFilePermission
        // allows it. The per-role fonts near the end override it.
        File file = new File("/sdcard/Fonts/" + settings.getString("textfont", null));
        if (file.exists() && settings.getString("textfont", null).length() > 4) {
            if (UserFunctions.readFilePermission(context)) {
                Typeface myTypeface = Typeface.createFromFile(file);
                title.setTypeface(myTypeface);
                subtitle.setTypeface(myTypeface);
                km.setTypeface(myTypeface);
                price.setTypeface(myTypeface);
            }
        }
        ImageView icon = (ImageView)vi.findViewById(R.id.imageView);
        ImageView imgbackground = (ImageView)vi.findViewById(R.id.background);
        HashMap<String, String> dish = data.get(position);
        // "Sponsored" rows get a light grey background, other rows a transparent one, so a reused
        // row keeps no grey. Block rows later reset the root background to transparent, so this
        // only shows on non-block rows.
        if (dish.containsKey("Sponsored") && dish.get("Sponsored").toString().equals("true")) {
            vi.setBackgroundColor(context.getResources().getColor(R.color.lightlightgray));
        } else {
            vi.setBackgroundColor(Color.TRANSPARENT);
        }
        // Mutated for the same reason as the photo drawable: each row tints its own copy.
        Drawable dislike = context.getResources().getDrawable(R.drawable.thumbs_down).mutate();
        Drawable like = context.getResources().getDrawable(R.drawable.thumbs_up).mutate();
        // Only when reac is set. A value of 1 shows the thumbs-up and 2 the thumbs-down; any other
        // integer leaves the icon hidden. A shown icon sets the title's right padding to the
        // stored base plus 30 px, so a base of 12 gives 42. The value must parse as an integer.
        if (dish.containsKey("Thumb") && reac) {
            int thumb = Integer.parseInt(dish.get("Thumb"));
            ImageView icon2 = (ImageView)vi.findViewById(R.id.imageRight);
            icon2.setVisibility(View.GONE);
            icon2.setColorFilter(UserFunctions.getListTitlesColor(context), PorterDuff.Mode.SRC_ATOP);
            icon2.setPadding(10, 10, 10, 10);
            if (thumb == 0) {
                icon2.setVisibility(View.GONE);
            }
            if (thumb == 1) {
                icon2.setImageDrawable(like);
                icon2.setVisibility(View.VISIBLE);
                title.setPadding(title.getPaddingLeft(), title.getPaddingTop(), (Integer) title.getTag() + 30, title.getPaddingBottom());
            }
            if (thumb == 2) {
                icon2.setImageDrawable(dislike);
                icon2.setVisibility(View.VISIBLE);
                title.setPadding(title.getPaddingLeft(), title.getPaddingTop(), (Integer) title.getTag() + 30, title.getPaddingBottom());
            }
        }
        // A missing key leaves whatever text the recycled view had. A literal "null" string clears
        // it.
        if (dish.containsKey("Title")) {
            String t = dish.get("Title");
            if ( t != null && !t.equals("null")) {
                title.setText(t);
            } else {
                title.setText("");
            }
        }
        // Subtitles longer than 37 characters are shown as they are. Shorter ones turn the literal
        // "null" into empty text, and an empty value hides the subtitle and gives title and price
        // fixed paddings of 10/15/15 dp and 10/16/15 dp, as when the key is absent. "null" has
        // length 4, so it clears the text but keeps the view visible.
        if (dish.containsKey("Subtitle")) {
            int lengthsubtitle = dish.get("Subtitle").length();
            if (lengthsubtitle > 37) {
                subtitle.setText(dish.get("Subtitle"));
            } else {
                if (dish.get("Subtitle").equals("null")) {
                    subtitle.setText("");
                } else {
                    subtitle.setText(dish.get("Subtitle"));
                }
                if (lengthsubtitle == 0) {
                    subtitle.setVisibility(View.GONE);
                    title.setPadding(Math.round(UserFunctions.dipToPixels(context, 10)), Math.round(UserFunctions.dipToPixels(context, 15)), 0, Math.round(UserFunctions.dipToPixels(context, 15)));
                    price.setPadding(Math.round(UserFunctions.dipToPixels(context, 10)), Math.round(UserFunctions.dipToPixels(context, 16)), 0, Math.round(UserFunctions.dipToPixels(context, 15)));
                }
            }
        } else {
            subtitle.setVisibility(View.GONE);
            title.setPadding(Math.round(UserFunctions.dipToPixels(context, 10)), Math.round(UserFunctions.dipToPixels(context, 15)), 0, Math.round(UserFunctions.dipToPixels(context, 15)));
            price.setPadding(Math.round(UserFunctions.dipToPixels(context, 10)), Math.round(UserFunctions.dipToPixels(context, 16)), 0, Math.round(UserFunctions.dipToPixels(context, 15)));
        }
        // km is written by several keys in turn and the last one wins: Km, then Number, then
        // EndTotal, then Perc. A row holding both Km and a Perc of "5" shows "5%".
        if (dish.containsKey("Km")) {
            if (!dish.get("Km").equals("")) {
                km.setText(dish.get("Km").toString());
            } else {
                km.setText("");
            }
        }
        // Number goes into km only when reac is off and the value is neither missing nor "0". A
        // positive Thumb then clears it again.
        String num = dish.get("Number");
        if (num != null && !num.equals("0")) {
            if (!reac) {
                km.setText(num);
                if (dish.containsKey("Thumb")) {
                    int thumb = Integer.parseInt(dish.get("Thumb"));
                    if (thumb > 0) {
                        km.setText("");
                    }
                }
            }
        }
        if (dish.containsKey("EndTotal")) {
            if (!dish.get("EndTotal").equals("")) {
                km.setText(dish.get("EndTotal").toString());
            } else {
                km.setText("");
            }
        }
        // The presence of Perc alone, even with an empty value, sets withPerc and so keeps the
        // price text from being written below.
        Boolean withPerc = false;
        if (dish.containsKey("Perc")) {
            withPerc = true;
            if (!dish.get("Perc").equals("")) {
                km.setText(dish.get("Perc").toString() + "%");
            } else {
                km.setText("");
            }
        }
        // A price containing "%" is shown unchanged. Any other price gets the valuta preference
        // and a space in front, so "4.50" with valuta "X" shows "X 4.50". Either way, a non-empty
        // price caps the subtitle width at 70 percent via UserFunctions.percentWidth.
        if (dish.containsKey("Price")) {
            if (!withPerc) {
                if (!dish.get("Price").equals("") && !dish.get("Price").equals("null")) {
                    if (dish.get("Price").contains("%")) {
                        price.setText(dish.get("Price").toString());
                        subtitle.setMaxWidth(Math.round(UserFunctions.percentWidth(context, 70)));
                    } else {
                        price.setText(settings.getString("valuta", "") + " " + dish.get("Price").toString());
                        subtitle.setMaxWidth(Math.round(UserFunctions.percentWidth(context, 70)));
                    }
                } else {
                    price.setText("");
                }
            }
        }
        // The info icon starts hidden on every bind. A Hasinfo value other than "false" tints it
        // with the list title colour.
        if (icon != null) {
            icon.setVisibility(View.GONE);
            if (dish.containsKey("Hasinfo")) {
                String hasinfo = dish.get("Hasinfo");
                if (hasinfo.equals("false")) {
                    icon.setVisibility(View.GONE);
                }
                else {
                    icon.setColorFilter(UserFunctions.getListTitlesColor(context), PorterDuff.Mode.SRC_ATOP);
                }
            }
        }

        // Default colours from UserFunctions. The slot, block and inactive steps below may
        // overwrite them, in that order.
        title.setTextColor(UserFunctions.getListTitlesColor(context));
        km.setTextColor(UserFunctions.getListRestColor(context));
        subtitle.setTextColor(UserFunctions.getListSubTitlesColor(context));
        price.setTextColor(UserFunctions.getListRestColor(context));
        drawablephoto.setColorFilter(UserFunctions.getListRestColor(context), PorterDuff.Mode.SRC_ATOP);

        GradientDrawable.Orientation o;
        // A listgradient of "1" runs the row gradient left to right; any other value runs it top
        // to bottom.
        if (settings.getString("listgradient", null).equals("1")) {
            o = GradientDrawable.Orientation.LEFT_RIGHT;
        } else {
            o = GradientDrawable.Orientation.TOP_BOTTOM;
        }
        // Both start as the default two-colour row gradient. gd backs the row, or one side in
        // block mode; gdblock2 becomes a background only in block mode.
        GradientDrawable gd = new GradientDrawable(o, new int[] {
                UserFunctions.getListRowBackgroundColor(context),
                UserFunctions.getListRowBackgroundColor1(context)
        });
        GradientDrawable gdblock2 = new GradientDrawable(o, new int[] {
                UserFunctions.getListRowBackgroundColor(context),
                UserFunctions.getListRowBackgroundColor1(context)
        });
        if (!block) {
            // Same slot count as for the split strip, but capped by listnumbercolors. With slots 1
            // to 3 filled and listnumbercolors 2, multiplier is min(3, 2) = 2, so rows alternate
            // between slots 1 and 2.
            int multiplier = 0;
            if (!settings.getString("listbackcolor1", null).equals("")) {
                multiplier  = Math.min(1, listcolors);
            }
            if (!settings.getString("listbackcolor2", null).equals("")) {
                multiplier  = Math.min(2, listcolors);
            }
            if (!settings.getString("listbackcolor3", null).equals("")) {
                multiplier  = Math.min(3, listcolors);
            }
            if (!settings.getString("listbackcolor4", null).equals("")) {
                multiplier  = Math.min(4, listcolors);
            }
            if (!settings.getString("listbackcolor5", null).equals("")) {
                multiplier  = Math.min(5, listcolors);
            }
            // A slot applies only if its text colour is also set. Its background becomes a flat
            // gradient of one colour, and the texts, photo icon and thumbs take its text colour.
            // Colours are parsed as hex minus 0x1000000, which for six digits adds full alpha:
            // "FF0000" gives 16711680 - 16777216 = -65536, that is 0xFFFF0000.
            if ((multiplier > 0) && (position % multiplier == 0) && (!settings.getString("listtextcolor1", null).equals(""))) {
                gd = new GradientDrawable(o, new int[]{
                        UserFunctions.getColor(settings.getString("listbackcolor1", null)),
                        UserFunctions.getColor(settings.getString("listbackcolor1", null))
                });
                // With a single slot, the text colour of slot 1 still applies, but the background
                // falls back to the default row gradient.
                if (listcolors == 1) {
                    gd = new GradientDrawable(o, new int[]{
                            UserFunctions.getListRowBackgroundColor(this.activity.getApplicationContext()),
                            UserFunctions.getListRowBackgroundColor1(this.activity.getApplicationContext())
                    });
                }
                title.setTextColor(Integer.parseInt(settings.getString("listtextcolor1", null),16) - 0x1000000);
                subtitle.setTextColor(Integer.parseInt(settings.getString("listtextcolor1", null),16) - 0x1000000);
                km.setTextColor(Integer.parseInt(settings.getString("listtextcolor1", null),16) - 0x1000000);
                drawablephoto.setColorFilter(Integer.parseInt(settings.getString("listtextcolor1", null),16) - 0x1000000, PorterDuff.Mode.SRC_ATOP);
                price.setTextColor(Integer.parseInt(settings.getString("listtextcolor1", null),16) - 0x1000000);
                dislike.setColorFilter(Integer.parseInt(settings.getString("listtextcolor1", null),16) - 0x1000000, PorterDuff.Mode.SRC_ATOP);
                like.setColorFilter(Integer.parseInt(settings.getString("listtextcolor1", null),16) - 0x1000000, PorterDuff.Mode.SRC_ATOP);
            }
            if ((multiplier > 0) && (position % multiplier == 1) && (!settings.getString("listtextcolor2", null).equals(""))) {
                gd = new GradientDrawable(o, new int[] {
                        UserFunctions.getColor(settings.getString("listbackcolor2", null)),
                        UserFunctions.getColor(settings.getString("listbackcolor2", null))
                });
                title.setTextColor(Integer.parseInt(settings.getString("listtextcolor2", null),16) - 0x1000000);
                subtitle.setTextColor(Integer.parseInt(settings.getString("listtextcolor2", null),16) - 0x1000000);
                km.setTextColor(Integer.parseInt(settings.getString("listtextcolor2", null),16) - 0x1000000);
                drawablephoto.setColorFilter(Integer.parseInt(settings.getString("listtextcolor2", null),16) - 0x1000000, PorterDuff.Mode.SRC_ATOP);
                price.setTextColor(Integer.parseInt(settings.getString("listtextcolor2", null),16) - 0x1000000);
                dislike.setColorFilter(Integer.parseInt(settings.getString("listtextcolor2", null),16) - 0x1000000, PorterDuff.Mode.SRC_ATOP);
                like.setColorFilter(Integer.parseInt(settings.getString("listtextcolor2", null),16) - 0x1000000, PorterDuff.Mode.SRC_ATOP);
            }
            if ((multiplier > 0) && (position % multiplier == 2) && (!settings.getString("listtextcolor3", null).equals(""))) {
                gd = new GradientDrawable(o, new int[] {
                        UserFunctions.getColor(settings.getString("listbackcolor3", null)),
                        UserFunctions.getColor(settings.getString("listbackcolor3", null))
                });
                title.setTextColor(Integer.parseInt(settings.getString("listtextcolor3", null),16) - 0x1000000);
                subtitle.setTextColor(Integer.parseInt(settings.getString("listtextcolor3", null),16) - 0x1000000);
                km.setTextColor(Integer.parseInt(settings.getString("listtextcolor3", null),16) - 0x1000000);
                drawablephoto.setColorFilter(Integer.parseInt(settings.getString("listtextcolor3", null),16) - 0x1000000, PorterDuff.Mode.SRC_ATOP);
                price.setTextColor(Integer.parseInt(settings.getString("listtextcolor3", null),16) - 0x1000000);
                dislike.setColorFilter(Integer.parseInt(settings.getString("listtextcolor3", null),16) - 0x1000000, PorterDuff.Mode.SRC_ATOP);
                like.setColorFilter(Integer.parseInt(settings.getString("listtextcolor3", null),16) - 0x1000000, PorterDuff.Mode.SRC_ATOP);
            }
            if ((multiplier > 0) && (position % multiplier == 3) && (!settings.getString("listtextcolor4", null).equals(""))) {
                gd = new GradientDrawable(o, new int[] {
                        UserFunctions.getColor(settings.getString("listbackcolor4", null)),
                        UserFunctions.getColor(settings.getString("listbackcolor4", null))
                });
                title.setTextColor(Integer.parseInt(settings.getString("listtextcolor4", null),16) - 0x1000000);
                subtitle.setTextColor(Integer.parseInt(settings.getString("listtextcolor4", null),16) - 0x1000000);
                km.setTextColor(Integer.parseInt(settings.getString("listtextcolor4", null),16) - 0x1000000);
                drawablephoto.setColorFilter(Integer.parseInt(settings.getString("listtextcolor4", null),16) - 0x1000000, PorterDuff.Mode.SRC_ATOP);
                price.setTextColor(Integer.parseInt(settings.getString("listtextcolor4", null),16) - 0x1000000);
                dislike.setColorFilter(Integer.parseInt(settings.getString("listtextcolor4", null),16) - 0x1000000, PorterDuff.Mode.SRC_ATOP);
                like.setColorFilter(Integer.parseInt(settings.getString("listtextcolor4", null),16) - 0x1000000, PorterDuff.Mode.SRC_ATOP);
            }
            if ((multiplier > 0) && (position % multiplier == 4) && (!settings.getString("listtextcolor5", null).equals(""))) {
                gd = new GradientDrawable(o, new int[] {
                        UserFunctions.getColor(settings.getString("listbackcolor5", null)),
                        UserFunctions.getColor(settings.getString("listbackcolor5", null))
                });
                title.setTextColor(Integer.parseInt(settings.getString("listtextcolor5", null),16) - 0x1000000);
                subtitle.setTextColor(Integer.parseInt(settings.getString("listtextcolor5", null),16) - 0x1000000);
                km.setTextColor(Integer.parseInt(settings.getString("listtextcolor5", null),16) - 0x1000000);
                drawablephoto.setColorFilter(Integer.parseInt(settings.getString("listtextcolor5", null),16) - 0x1000000, PorterDuff.Mode.SRC_ATOP);
                price.setTextColor(Integer.parseInt(settings.getString("listtextcolor5", null),16) - 0x1000000);
                dislike.setColorFilter(Integer.parseInt(settings.getString("listtextcolor5", null),16) - 0x1000000, PorterDuff.Mode.SRC_ATOP);
                like.setColorFilter(Integer.parseInt(settings.getString("listtextcolor5", null),16) - 0x1000000, PorterDuff.Mode.SRC_ATOP);
            }
            // A non-zero listsplitmargin sets the width in pixels of the "between" spacer, when
            // the layout has one.
            if (!settings.getString("listsplitmargin", null).equals("0")) {
                int w = Integer.parseInt(settings.getString("listsplitmargin", null));
                LinearLayout temp = (LinearLayout)vi.findViewById(R.id.between);
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(w, LinearLayout.LayoutParams.MATCH_PARENT);
                if (temp != null) {
                    temp.setLayoutParams(layoutParams);
                }
            }
        }
        LinearLayout right = (LinearLayout)vi.findViewById(R.id.rightblock);
        LinearLayout left = (LinearLayout)vi.findViewById(R.id.leftblock);
        // The root background is made transparent, so the Sponsored grey never shows in block
        // rows.
        if (block) {
            vi.setBackgroundColor(Color.TRANSPARENT);
            // Even rows paint gd with back colour 1 and gdblock2 with text colour 1, give the
            // title text colour 1 and the other texts and icons back colour 1. Odd rows use slot
            // 2: gd gets the text colour, gdblock2 the back colour, the title the back colour and
            // the other texts the text colour. Each case needs both colours of its slot to be set.
            if (listcolors == 1) {
                if (position % 2 == 0) {
                    if (!settings.getString("listbackcolor1", null).equals("") && !settings.getString("listtextcolor1", null).equals("")) {
                        gd = new GradientDrawable(o, new int[]{
                                UserFunctions.getColor(settings.getString("listbackcolor1", null)),
                                UserFunctions.getColor(settings.getString("listbackcolor1", null))
                        });
                        gdblock2 = new GradientDrawable(o, new int[]{
                                UserFunctions.getColor(settings.getString("listtextcolor1", null)),
                                UserFunctions.getColor(settings.getString("listtextcolor1", null))
                        });
                        subtitle.setTextColor(Integer.parseInt(settings.getString("listbackcolor1", null), 16) - 0x1000000);
                        km.setTextColor(Integer.parseInt(settings.getString("listbackcolor1", null), 16) - 0x1000000);
                        drawablephoto.setColorFilter(Integer.parseInt(settings.getString("listbackcolor1", null), 16) - 0x1000000, PorterDuff.Mode.SRC_ATOP);
                        price.setTextColor(Integer.parseInt(settings.getString("listbackcolor1", null), 16) - 0x1000000);
                        title.setTextColor(Integer.parseInt(settings.getString("listtextcolor1", null), 16) - 0x1000000);
                        dislike.setColorFilter(Integer.parseInt(settings.getString("listbackcolor1", null), 16) - 0x1000000, PorterDuff.Mode.SRC_ATOP);
                        like.setColorFilter(Integer.parseInt(settings.getString("listbackcolor1", null), 16) - 0x1000000, PorterDuff.Mode.SRC_ATOP);
                    }
                } else {
                    if (!settings.getString("listbackcolor2", null).equals("") && !settings.getString("listtextcolor2", null).equals("")) {
                        gd = new GradientDrawable(o, new int[]{
                                UserFunctions.getColor(settings.getString("listtextcolor2", null)),
                                UserFunctions.getColor(settings.getString("listtextcolor2", null))
                        });
                        gdblock2 = new GradientDrawable(o, new int[]{
                                UserFunctions.getColor(settings.getString("listbackcolor2", null)),
                                UserFunctions.getColor(settings.getString("listbackcolor2", null))
                        });
                        subtitle.setTextColor(Integer.parseInt(settings.getString("listtextcolor2", null), 16) - 0x1000000);
                        km.setTextColor(Integer.parseInt(settings.getString("listtextcolor2", null), 16) - 0x1000000);
                        drawablephoto.setColorFilter(Integer.parseInt(settings.getString("listbackcolor2", null), 16) - 0x1000000, PorterDuff.Mode.SRC_ATOP);
                        price.setTextColor(Integer.parseInt(settings.getString("listtextcolor2", null), 16) - 0x1000000);
                        title.setTextColor(Integer.parseInt(settings.getString("listbackcolor2", null), 16) - 0x1000000);
                        dislike.setColorFilter(Integer.parseInt(settings.getString("listbackcolor2", null), 16) - 0x1000000, PorterDuff.Mode.SRC_ATOP);
                        like.setColorFilter(Integer.parseInt(settings.getString("listbackcolor2", null), 16) - 0x1000000, PorterDuff.Mode.SRC_ATOP);
                    }
                }
            }
            // With more than one slot and all four colours of slots 1 and 2 set, every block row
            // uses back colour 1 for gd and back colour 2 for gdblock2. The title gets text colour
            // 1, the other texts text colour 2, and the icons back colour 2.
            if ((listcolors > 1) && (!settings.getString("listbackcolor1", null).equals("")) && (!settings.getString("listtextcolor1", null).equals("")) && (!settings.getString("listbackcolor2", null).equals("")) && (!settings.getString("listtextcolor2", null).equals(""))) {
                gd = new GradientDrawable(o, new int[] {
                        UserFunctions.getColor(settings.getString("listbackcolor1", null)),
                        UserFunctions.getColor(settings.getString("listbackcolor1", null))
                });
                gdblock2 = new GradientDrawable(o, new int[] {
                        UserFunctions.getColor(settings.getString("listbackcolor2", null)),
                        UserFunctions.getColor(settings.getString("listbackcolor2", null))
                });
                subtitle.setTextColor(Integer.parseInt(settings.getString("listtextcolor2", null),16) - 0x1000000);
                km.setTextColor(Integer.parseInt(settings.getString("listtextcolor2", null),16) - 0x1000000);
                drawablephoto.setColorFilter(Integer.parseInt(settings.getString("listbackcolor2", null),16) - 0x1000000, PorterDuff.Mode.SRC_ATOP);
                price.setTextColor(Integer.parseInt(settings.getString("listtextcolor2", null),16) - 0x1000000);
                title.setTextColor(Integer.parseInt(settings.getString("listtextcolor1", null),16) - 0x1000000);
                dislike.setColorFilter(Integer.parseInt(settings.getString("listbackcolor2", null),16) - 0x1000000, PorterDuff.Mode.SRC_ATOP);
                like.setColorFilter(Integer.parseInt(settings.getString("listbackcolor2", null),16) - 0x1000000, PorterDuff.Mode.SRC_ATOP);
            }
            // A usable header photo is loaded into the block's img view and hides the subtitle, km
            // and price. An empty or "null" value shows them again.
            if (dish.containsKey("HeadPhoto")) {
                if (!dish.get("HeadPhoto").toString().equals("null") && !dish.get("HeadPhoto").toString().equals("")) {
                    String url = UserFunctions.getUrl(dish.get("HeadPhoto").toString());
                    ImageView imageheaderleft = (ImageView)vi.findViewById(R.id.img);
                    ImageLoader l = new ImageLoader(context);
                    l.DisplayImage(url, imageheaderleft);
                    subtitle.setVisibility(View.GONE);
                    km.setVisibility(View.GONE);
                    price.setVisibility(View.GONE);
                } else {
                    subtitle.setVisibility(View.VISIBLE);
                    km.setVisibility(View.VISIBLE);
                    price.setVisibility(View.VISIBLE);
                }
            }
            // Block rows never show the price, whatever the branches above set.
            price.setVisibility(View.GONE);
        } else {
            // Outside block mode a header photo fills the background view and hides all four
            // texts. Title, subtitle and price were made visible at the start of this call, so a
            // row without a photo shows them.
            if (dish.containsKey("HeadPhoto")) {
                if (!dish.get("HeadPhoto").toString().equals("null") && !dish.get("HeadPhoto").toString().equals("")) {
                    String url = UserFunctions.getUrl(dish.get("HeadPhoto").toString());
                    ImageView imageheader = (ImageView) vi.findViewById(R.id.background);
                    ImageLoader l = new ImageLoader(context);
                    l.DisplayImage(url, imageheader);
                    title.setVisibility(View.GONE);
                    subtitle.setVisibility(View.GONE);
                    km.setVisibility(View.GONE);
                    price.setVisibility(View.GONE);
                }
            }
        }

        // Corner radius is 10 px on both drawables.
        if (settings.getString("listcorner", null).equals("1")) {
            gd.setCornerRadius(10);
            gdblock2.setCornerRadius(10);
        }

        // listborder is the stroke width in pixels and listbordercolor its hex colour. Both
        // drawables get them before the per-slot border colours below replace them.
        int bordersize = Integer.parseInt(settings.getString("listborder", null));
        gd.setStroke(bordersize, Integer.parseInt(settings.getString("listbordercolor",null),16) - 0x1000000);
        gdblock2.setStroke(bordersize, Integer.parseInt(settings.getString("listbordercolor",null),16) - 0x1000000);


        // Recomputes the same slot cycle as above, so each row's border colour follows the slot
        // that chose its background. A slot without a text colour keeps the default border.
        if (!block) {
            int multiplier = 0;
            if (!settings.getString("listbackcolor1", null).equals("")) {
                multiplier  = Math.min(1, listcolors);
            }
            if (!settings.getString("listbackcolor2", null).equals("")) {
                multiplier  = Math.min(2, listcolors);
            }
            if (!settings.getString("listbackcolor3", null).equals("")) {
                multiplier  = Math.min(3, listcolors);
            }
            if (!settings.getString("listbackcolor4", null).equals("")) {
                multiplier  = Math.min(4, listcolors);
            }
            if (!settings.getString("listbackcolor5", null).equals("")) {
                multiplier  = Math.min(5, listcolors);
            }

            if ((multiplier > 0) && (position % multiplier == 0) && (!settings.getString("listtextcolor1", null).equals(""))) {
                gd.setStroke(bordersize, Integer.parseInt(settings.getString("listbordercolor1",null),16) - 0x1000000);
                gdblock2.setStroke(bordersize, Integer.parseInt(settings.getString("listbordercolor1",null),16) - 0x1000000);
            }
            if ((multiplier > 0) && (position % multiplier == 1) && (!settings.getString("listtextcolor2", null).equals(""))) {
                gd.setStroke(bordersize, Integer.parseInt(settings.getString("listbordercolor2",null),16) - 0x1000000);
                gdblock2.setStroke(bordersize, Integer.parseInt(settings.getString("listbordercolor2",null),16) - 0x1000000);
            }
            if ((multiplier > 0) && (position % multiplier == 2) && (!settings.getString("listtextcolor3", null).equals(""))) {
                gd.setStroke(bordersize, Integer.parseInt(settings.getString("listbordercolor3",null),16) - 0x1000000);
                gdblock2.setStroke(bordersize, Integer.parseInt(settings.getString("listbordercolor3",null),16) - 0x1000000);
            }
            if ((multiplier > 0) && (position % multiplier == 3) && (!settings.getString("listtextcolor4", null).equals(""))) {
                gd.setStroke(bordersize, Integer.parseInt(settings.getString("listbordercolor4",null),16) - 0x1000000);
                gdblock2.setStroke(bordersize, Integer.parseInt(settings.getString("listbordercolor4",null),16) - 0x1000000);
            }
            if ((multiplier > 0) && (position % multiplier == 4) && (!settings.getString("listtextcolor5", null).equals(""))) {
                gd.setStroke(bordersize, Integer.parseInt(settings.getString("listbordercolor5",null),16) - 0x1000000);
                gdblock2.setStroke(bordersize, Integer.parseInt(settings.getString("listbordercolor5",null),16) - 0x1000000);
            }
        }

        // In block mode with several slots and all four slot colours set, gd gets border colour 1
        // and gdblock2 border colour 2. The width is the same listborder value.
        if (block) {
            vi.setBackgroundColor(Color.TRANSPARENT);
            if (listcolors > 1) {
                if ((!settings.getString("listbackcolor1", null).equals("")) && (!settings.getString("listtextcolor1", null).equals("")) && (!settings.getString("listbackcolor2", null).equals("")) && (!settings.getString("listtextcolor2", null).equals(""))) {
                    gd.setStroke(bordersize, Integer.parseInt(settings.getString("listbordercolor1",null),16) - 0x1000000);
                    gdblock2.setStroke(bordersize, Integer.parseInt(settings.getString("listbordercolor2",null),16) - 0x1000000);
                }
            }
        }

        // A row image replaces the gradient: it is loaded into the background view at full width
        // and 65 dp tall, and gd is then not set on the right container. Without an image, gd
        // becomes that container's background when the layout has one.
        if (!settings.getString("listrowimage", null).equals("")) {
            ImageLoader l = new ImageLoader(context);
            String realurl = UserFunctions.getUrl(settings.getString("listrowimage", null));
            l.DisplayImage(realurl, imgbackground);
            int padding = Math.round(UserFunctions.dipToPixels(context.getApplicationContext(), 65));
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, padding);
            imgbackground.setLayoutParams(layoutParams);
        } else {
            RelativeLayout r = (RelativeLayout) vi.findViewById(R.id.right);

            if (r != null) {
                UserFunctions.setBg(r, gd);
            }
        }

        // Even rows put gd on the left and gdblock2 on the right; odd rows swap them, so the two
        // colours change sides from row to row. Each side is painted only if the row's back colour
        // slot is set.
        if (block) {
            if (position % 2 == 0) {
                if (!settings.getString("listbackcolor1", null).equals("")) {
                    UserFunctions.setBg(left, gd);
                    UserFunctions.setBg(right, gdblock2);
                }
            }
            else {
                if (!settings.getString("listbackcolor2", null).equals("")) {
                    UserFunctions.setBg(left, gdblock2);
                    UserFunctions.setBg(right, gd);
                }
            }
        }

        // Runs after every other colour step, so an inactive row always shows the inactive tint on
        // texts, photo icon and thumbs. Backgrounds and borders keep their colours.
        if (dish.containsKey("Active")) {
            String active = dish.get("Active");
            if (active.equals("false")) {
                title.setTextColor(UserFunctions.getTintColorInactive(context));
                subtitle.setTextColor(UserFunctions.getTintColorInactive(context));
                km.setTextColor(UserFunctions.getTintColorInactive(context));
                drawablephoto.setColorFilter(UserFunctions.getTintColorInactive(context), PorterDuff.Mode.SRC_ATOP);
                price.setTextColor(UserFunctions.getTintColorInactive(context));
                dislike.setColorFilter(UserFunctions.getTintColorInactive(context), PorterDuff.Mode.SRC_ATOP);
                like.setColorFilter(UserFunctions.getTintColorInactive(context), PorterDuff.Mode.SRC_ATOP);
            }
        }

        // Per-role fonts follow the same file, length and permission checks as the base font and
        // replace it: titles, then subtitles, then km and price together.
        if (!settings.getString("listtitlesfont", null).equals("")) {
            File file1 = new File("/sdcard/Fonts/" + settings.getString("listtitlesfont", null));
            if (file1.exists() && settings.getString("listtitlesfont", null).length() > 4) {
                if (UserFunctions.readFilePermission(context)) {
                    Typeface myTp = Typeface.createFromFile(file1);
                    title.setTypeface(myTp);
                }
            }
        }

        if (!settings.getString("listsubtitlesfont", null).equals("")) {
            File file1 = new File("/sdcard/Fonts/" + settings.getString("listsubtitlesfont", null));
            if (file1.exists() && settings.getString("listsubtitlesfont", null).length() > 4) {
                if (UserFunctions.readFilePermission(context)) {
                    Typeface myTp = Typeface.createFromFile(file1);
                    subtitle.setTypeface(myTp);
                }
            }
        }

        if (!settings.getString("listrestfont", null).equals("")) {
            File file1 = new File("/sdcard/Fonts/" + settings.getString("listrestfont", null));
            if (file1.exists() && settings.getString("listrestfont", null).length() > 4) {
                if (UserFunctions.readFilePermission(context)) {
                    Typeface myTp = Typeface.createFromFile(file1);
                    km.setTypeface(myTp);
                    price.setTypeface(myTp);
                }
            }
        }

        // Sizes go to setTextSize(float), which reads them as sp. A value of 0 or less keeps the
        // layout's size, and each key must hold an integer string.
        if (Integer.parseInt(settings.getString("listtitlesfontsize", null)) > 0) {
            title.setTextSize(Integer.parseInt(settings.getString("listtitlesfontsize", null)));
        }

        if (Integer.parseInt(settings.getString("listsubtitlesfontsize", null)) > 0) {
            subtitle.setTextSize(Integer.parseInt(settings.getString("listsubtitlesfontsize", null)));
        }

        if (Integer.parseInt(settings.getString("listrestfontsize", null)) > 0) {
            km.setTextSize(Integer.parseInt(settings.getString("listrestfontsize", null)));
            price.setTextSize(Integer.parseInt(settings.getString("listrestfontsize", null)));
        }

        // km ends up visible only when one of the keys above left text in it.
        if (km.getText().equals("")) {
            km.setVisibility(View.GONE);
        } else {
            km.setVisibility(View.VISIBLE);
        }

        // Heights as UserFunctions.getHeight reports them. A hidden subtitle counts as 0, and both
        // heights feed the icon centring and the row image height below.
        int titleHeight = UserFunctions.getHeight(title);
        int subtitleHeight = UserFunctions.getHeight(subtitle);
        if (subtitle.getVisibility() == View.GONE) {
            subtitleHeight = 0;
        }

        LinearLayout split = (LinearLayout)vi.findViewById(R.id.split);

        // Only layouts that contain a split strip get the icon handling.
        if (split != null) {
            ImageView icononly = (ImageView) vi.findViewById(R.id.imageIcon);
            String realurlicon = UserFunctions.getUrl(pic);
            // The icon is tinted with listiconcolor and centred against the text using its fixed
            // layout height.
            if (pic != null && !pic.equals("")) {
                imageLoader.DisplayImage(realurlicon, icononly);
                icononly.setColorFilter(UserFunctions.getColor(settings.getString("listiconcolor", null)), PorterDuff.Mode.SRC_ATOP);
                int height = icononly.getLayoutParams().height;
                int heightSplit = titleHeight + subtitleHeight - (title.getPaddingTop() * 2); //text height without the title's top padding counted twice
                // A taller icon pads the title evenly. An icon of 100 px, a text height of 60 px
                // and a split top padding of 8 px give (100 - 60) / 2 + 8 = 28 px above and below.
                if (height > heightSplit) {
                    int extrapadding = (height - heightSplit) / 2;
                    extrapadding += split.getPaddingTop(); //add top padding of split container
                    title.setPadding(title.getPaddingLeft(), extrapadding, title.getPaddingRight(), extrapadding);
                } else {
                    // Otherwise the icon gets equal top and bottom margins. A text height of 90
                    // px, an icon of 50 px and a title top padding of 12 px give (90 - 50) / 2 +
                    // 12 = 32 px, and the split's own top and bottom padding is set to 0.
                    int extramargin = (heightSplit - height) / 2;
                    extramargin += title.getPaddingTop();
                    ViewGroup.MarginLayoutParams params =  new ViewGroup.MarginLayoutParams(icononly.getLayoutParams());
                    params.setMargins(0, extramargin, 0, extramargin);
                    icononly.setLayoutParams(new LinearLayout.LayoutParams(params));
                    split.setPadding(split.getPaddingLeft(), 0, split.getPaddingRight(), 0);
                }
            } else {
                // Without an icon URL, the icon is collapsed to zero size and the split strip is
                // hidden.
                icononly.getLayoutParams().height = 0;
                icononly.getLayoutParams().width = 0;
                split.setVisibility(View.GONE);
            }
        }

        // The row image height follows the text. A subtitle over 30 characters gives title +
        // subtitle + 3 × 15 dp, a shorter one gives title + subtitle + 2 × 8 dp, and an empty one
        // gives title + 10 dp. At density 2, with a 40 px title and a 30 px subtitle, the short
        // case is 40 + 30 + 32 = 102 px.
        if (!image.equals("") && !image.equals("null") && imgdrawable!=null) {
            String realurl = UserFunctions.getUrl(image);
            ViewGroup.LayoutParams params = imgdrawable.getLayoutParams();
            int padding = Math.round(UserFunctions.dipToPixels(context, 8));
            if (subtitle.getText().length() > 30) {
                params.height = subtitleHeight + titleHeight + Math.round(UserFunctions.dipToPixels(context, 15)) * 3;
            } else {
                params.height = subtitleHeight + titleHeight + padding * 2;
            }
            if (subtitle.getText().length() == 0) {
                params.height = titleHeight + Math.round(UserFunctions.dipToPixels(context, 10));
            }
            imgdrawable.setLayoutParams(params);
            imageLoader.DisplayImage(realurl, imgdrawable);
        }

        // When the layout has a photo view, the row must carry a "Photo" key, because its value is
        // dereferenced directly. Only "true" shows the tinted photo icon; any other value hides
        // it.
        if (imgphoto != null) {
            String photo = dish.get("Photo").toString();
            if (photo.equals("true")) {
                imgphoto.setImageDrawable(drawablephoto);
                imgphoto.setVisibility(View.VISIBLE);
            } else {
                imgphoto.setVisibility(View.GONE);
            }
        }
        return vi;
    }
}
