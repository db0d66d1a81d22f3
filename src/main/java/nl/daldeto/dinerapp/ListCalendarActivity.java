/*
 * Shows a list of companies or events for one category, grouped under date headers, with live
 * title filtering and with styling read from shared preferences. onCreate reads the launching
 * intent's extras, builds a sectioned adapter and starts AttemptLoadList. That task fetches the
 * list from a web service in the background and hands the result to setnewitems on the UI thread.
 * itemsList holds every loaded entry and searchList holds the entries that pass the current search
 * text. setnewitems groups searchList indices by day into sections, with stringArrayList holding
 * each section's day, and the adapter's row, header and click callbacks all read searchList
 * through those indices.
 */
package nl.daldeto.dinerapp;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.GradientDrawable.Orientation;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SearchView;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import nl.daldeto.dinerapp.library.DatabaseHandler;
import nl.daldeto.dinerapp.library.Errors;
import nl.daldeto.dinerapp.library.HeaderListView;
import nl.daldeto.dinerapp.library.ImageLoader;
import nl.daldeto.dinerapp.library.JSONParser;
import nl.daldeto.dinerapp.library.MenuColorizer;
import nl.daldeto.dinerapp.library.SectionAdapter;
import nl.daldeto.dinerapp.library.UserFunctions;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The activity is its own search listener; setupSearchView registers it, so text typed into the
 * action-bar search field filters the list.
 */
public class ListCalendarActivity extends Activity implements SearchView.OnQueryTextListener {

    // Progress Dialog
    private ProgressDialog pDialog;
    JSONParser jsonParser = new JSONParser();
    /**
     * Every entry from the last completed load, each a map from field names such as Title,
     * Firstdate and Id to string values. onPostExecute replaces it, and the search filter and the
     * empty-list check read it.
     */
    ArrayList<HashMap<String, String>> itemsList = new ArrayList<HashMap<String, String>>();
    /**
     * The entries currently shown. sections stores indices into this list, so any change to it
     * must be followed by setnewitems before the adapter draws again.
     */
    ArrayList<HashMap<String, String>> searchList = new ArrayList<HashMap<String, String>>();


    // url of the company list
    private static String LIST_URL = UserFunctions.getWebserviceUrl("GetCompanyList");

    HashMap<String, String> user;
    /**
     * Taken from the launching intent and forwarded to the screens opened from rows and menu
     * items.
     */
    String title, catid, headcatid;
    HeaderListView list;
    DatabaseHandler db;
    /**
     * Screen size in pixels, set in showHeaderLogo.
     */
    int width, height;
    /**
     * Sent to the web service as the own parameter.
     */
    String own;
    SectionAdapter adapter;

    String reserve;

    /**
     * _view is the header logo image, added on top of the _root content view.
     */
    ImageView _view;
    ViewGroup _root;

    /**
     * Created together with the activity on the main thread, so runnables posted to it, such as
     * myRunnable from refreshItems, run on the UI thread even when posted from the background
     * load.
     */
    final Handler myHandler = new Handler();
    /**
     * Static, so its value is shared across instances of this class. onCreate resets it to false,
     * and onResume reloads the list and clears it when it is true.
     */
    static boolean add;

    /**
     * The list style keys are read with a null default and then dereferenced or parsed, so they
     * must exist; numeric keys must hold decimal digits, and color keys hex digits.
     */
    SharedPreferences settings;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // showheader chooses between a normal action bar and a transparent one laid over the list;
        // showlisttitlebelow moves the title out of the action bar.
        settings = getSharedPreferences("SETTINGS", Context.MODE_PRIVATE);
        showHeader = settings.getBoolean("showheader", false);
        showTitleBelow = settings.getBoolean("showlisttitlebelow", false);
        if (showHeader) {
            UserFunctions.setHeaderColors(getApplicationContext(), getActionBar());
        } else {
            // Overlay mode. The style and the overlay window feature are set before setContentView
            // further down, because Android accepts window features only before content is set.
            // Both action-bar backgrounds get the ARGB value #00000000, which is fully
            // transparent.
            getTheme().applyStyle(R.style.ConOver, true);
            getWindow().requestFeature(Window.FEATURE_ACTION_BAR_OVERLAY);
            getActionBar().setBackgroundDrawable(new ColorDrawable(Color.parseColor("#00000000")));
            getActionBar().setStackedBackgroundDrawable(new ColorDrawable(Color.parseColor("#00000000")));
        }

        db = new DatabaseHandler(getApplicationContext());

        // Moves the home icon 10 px from the left; showHeaderLogo later replaces this padding with
        // values from settings.
        ImageView home = (ImageView) findViewById(android.R.id.home);
        int left = 10;
        int top = 0;
        int right = 0;
        int bottom = 0;
        home.setPadding(left, top, right, bottom);

        // The intent must carry extras; any of title, catid, headcatid, reserve and own that is
        // absent stays null.
        Intent i = getIntent();
        Bundle extras = i.getExtras();
        title = extras.getString("title");
        // When the title is to be shown below the action bar, the action-bar title is left empty.
        if (!showTitleBelow) {
            setTitle(title);
        } else {
            setTitle("");
        }
        catid = extras.getString("catid");
        headcatid = extras.getString("headcatid");
        reserve = extras.getString("reserve");
        own = extras.getString("own");

        // Replaces the class's static GetCompanyList address with the GetMyCompanyList service
        // before any load starts, so each AttemptLoadList on this screen calls the latter.
        LIST_URL = UserFunctions.getWebserviceUrl("GetMyCompanyList");
            getActionBar().setDisplayHomeAsUpEnabled(true);

        // Last known position, stored as strings under Lati, Longi and Accu; values that are
        // absent stay null and are placed in the request parameters as null.
        SharedPreferences locpref = getSharedPreferences("Location", 0);
        latitude = locpref.getString("Lati", null);
        longitude = locpref.getString("Longi", null);
        accuracy = locpref.getString("Accu", null);

        // Both lists start empty, so the adapter reports zero sections until the first load
        // finishes.
        stringArrayList = new ArrayList<String>();
        sections = new ArrayList<ArrayList>();

        settings = getApplicationContext().getSharedPreferences("SETTINGS", Context.MODE_PRIVATE);
        imageLoader = new ImageLoader(getApplicationContext());
        list = new HeaderListView(this);

        add = false;

        // Sectioned adapter whose sections mirror stringArrayList and sections; each row resolves
        // its entry through sections.get(section).get(row), an index into searchList.
        adapter = new SectionAdapter() {
            @Override
            public int numberOfSections() {
                int number = 0;
                try {
                    // Counts headers, not the lists in sections. The empty list that setnewitems
                    // appends for an empty searchList therefore never shows as a section.
                    number = stringArrayList.size();
                } catch (IndexOutOfBoundsException e) {
                    e.printStackTrace();
                }
                return number;
            }

            @Override
            public int numberOfRows(int section) {
                int number = 0;
                try {
                    // A section index out of range yields 0 rows instead of throwing.
                    number = sections.get(section).size();
                } catch (IndexOutOfBoundsException e) {
                    e.printStackTrace();
                }

                return number;
            }

            @Override
            public Object getRowItem(int section, int row) {
                // Row views and clicks look the entry up through sections themselves, so no row
                // object is returned.
                return null;
            }

            @Override
            public boolean hasSectionHeaderView(int section) {
                // Every section gets a date header.
                return true;
            }

            @Override
            public View getRowView(int section, int row, View convertView, ViewGroup parent) {
                View v = convertView;
                // A row is inflated only when no recycled view is offered. When listsplit is "1",
                // the split layout is used and its split area is colored from listsplitback. A
                // recycled view keeps the layout it was created with.
                if (v == null) {
                    if (settings.getString("listsplit", null).equals("1")) {
                        v = getLayoutInflater().inflate(R.layout.layout_calendaritem_split, null);
                        RelativeLayout rel = (RelativeLayout) v.findViewById(R.id.split);
                        rel.setBackgroundColor(UserFunctions.getColor(settings.getString("listsplitback", null)));
                    } else {
                        v = getLayoutInflater().inflate(R.layout.layout_calendaritem, null);
                    }
                }

                TextView title = (TextView) v.findViewById(R.id.title);
                TextView subtitle = (TextView) v.findViewById(R.id.subtitle);
                TextView time = (TextView) v.findViewById(R.id.time);
                TextView km = (TextView) v.findViewById(R.id.km);
                TextView price = (TextView) v.findViewById(R.id.price);
                ImageView image = (ImageView) v.findViewById(R.id.imageView);
                ImageView back = (ImageView) v.findViewById(R.id.background);

                // Turns (section, row) into a searchList index; with sections [[0,1],[2]], section
                // 1 row 0 gives entry 2.
                int cellposition = (Integer)sections.get(section).get(row);
                HashMap<String, String> lmenu = searchList.get(cellposition);

                // A Sponsored value of "true" gives a light gray background and any other value
                // gives white; entries without the key skip this step.
                if (lmenu.containsKey("Sponsored")) {
                    if (lmenu.get("Sponsored").toString().equals("true")) {
                        v.setBackgroundColor(getResources().getColor(R.color.lightlightgray));
                    } else {
                        v.setBackgroundColor(getResources().getColor(R.color.white));
                    }
                }
                if (lmenu.containsKey("Title")) {
                    // Titles over 35 characters are cut to 31 characters plus "..", so a
                    // 40-character title shows 33 characters. The literal text "null" is shown as
                    // empty.
                    if (lmenu.get("Title").length() > 35) {
                        title.setText(lmenu.get("Title").substring(0, 31) + "..");
                    } else {
                        if (lmenu.get("Title").equals("null")) {
                            title.setText("");
                        } else {
                            title.setText(lmenu.get("Title"));
                        }
                    }
                }
                if (lmenu.containsKey("Subtitle")) {
                    // Subtitles over 37 characters are cut to 33 characters plus "..", which is 35
                    // characters in all.
                    if (lmenu.get("Subtitle").length() > 37) {
                        subtitle.setText(lmenu.get("Subtitle").substring(0, 33) + "..");
                    } else {
                        if (lmenu.get("Subtitle").equals("null")) {
                            subtitle.setText("");
                        } else {
                            subtitle.setText(lmenu.get("Subtitle"));
                        }
                    }
                }
                if (lmenu.containsKey("Km")) {
                    if (!lmenu.get("Km").equals("")) {
                        km.setText(lmenu.get("Km").toString());
                    } else {
                        km.setText("");
                    }
                }
                if (lmenu.containsKey("Price")) {
                    // Empty or "null" prices are blanked. Values containing % are shown as they
                    // are in the tint color. Other values get the valuta prefix from settings, so
                    // valuta "€" and price "12.50" show "€12.50".
                    if (lmenu.get("Price").equals("") || lmenu.get("Price").equals("null")) {
                        price.setText("");
                    } else {
                        if (lmenu.get("Price").contains("%")) {
                            price.setText(lmenu.get("Price").toString());
                            price.setTextColor(UserFunctions.getTintColor(getApplicationContext()));
                        } else {
                            price.setText(settings.getString("valuta", "") + lmenu.get("Price").toString());
                            price.setTextColor(UserFunctions.getTintColorInactive(getApplicationContext()));
                        }

                    }
                }
                if (lmenu.containsKey("Hasinfo")) {
                    // An info image is hidden only when Hasinfo is exactly "false".
                    if (lmenu.get("Hasinfo").equals("false")) {
                        image.setVisibility(View.GONE);
                    } else {
                        image.setVisibility(View.VISIBLE);
                    }
                }

                // Equal start and end times hide the time line. Otherwise both are parsed as H:mm
                // and formatted again, so "9:00" and "17:30" show as "9:00 - 17:30". A value that
                // fails to parse keeps the current time from new Date().
                if (lmenu.get("Starttime").equals(lmenu.get("Endtime"))) {
                    time.setVisibility(View.GONE);
                } else {
                    time.setVisibility(View.VISIBLE);
                    DateFormat df = new SimpleDateFormat("H:mm");
                    Date date = new Date();
                    Date date1 = new Date();
                    try {
                        date = (Date) df.parse(lmenu.get("Starttime").toString());
                        date1 = (Date) df.parse(lmenu.get("Endtime").toString());
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                    DateFormat targetFormat = new SimpleDateFormat("H:mm");
                    String start = targetFormat.format(date);
                    String end = targetFormat.format(date1);
                    time.setText(start + " - " + end);
                }

                // Row background gradient between the two configured row colors. It runs top to
                // bottom unless listgradient is "1", and listcorner "1" rounds its corners by 10
                // px.
                Orientation orientation = Orientation.TOP_BOTTOM;
                if (settings.getString("listgradient", null).equals("1")) {
                    orientation = Orientation.LEFT_RIGHT;
                }
                GradientDrawable g = new GradientDrawable(orientation, new int[]{UserFunctions.getListRowBackgroundColor(getApplicationContext()), UserFunctions.getListRowBackgroundColor1(getApplicationContext())});
                if (settings.getString("listcorner", null).equals("1")) {
                    g.setCornerRadius(10f);
                }

                // Adding 0xFF000000 to the parsed hex forces full opacity: "FF0000" becomes
                // 0xFFFF0000. The listborder value is the stroke width in pixels.
                int color = Integer.parseInt(settings.getString("listbordercolor", null), 16) + 0xFF000000;
                g.setStroke(Integer.parseInt(settings.getString("listborder", null)),
                        color);

                // When listrowimage is set, that image fills the background view at 65 dp high and
                // the gradient is not used. Otherwise the gradient becomes the row background.
                if (!settings.getString("listrowimage", null).equals("")) {
                    ImageLoader imageLoader = new ImageLoader(getApplicationContext());
                    imageLoader.DisplayImage(UserFunctions.getUrl(settings.getString("listrowimage", null)), back);
                    int height = 65;
                    height = Math.round(UserFunctions.dipToPixels(getApplicationContext(), height));
                    back.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT, height));
                } else {
                    UserFunctions.setBg(v, g);
                }

                // Colors are set on every bind, so a recycled view does not keep an earlier row's
                // colors. This replaces the price tint chosen above, and inactive rows then switch
                // all five texts to the inactive tint.
                title.setTextColor(UserFunctions.getListTitlesColor(getApplicationContext()));
                km.setTextColor(UserFunctions.getListRestColor(getApplicationContext()));
                subtitle.setTextColor(UserFunctions.getListSubTitlesColor(getApplicationContext()));
                time.setTextColor(UserFunctions.getListSubTitlesColor(getApplicationContext()));
                price.setTextColor(UserFunctions.getListRestColor(getApplicationContext()));

                if (lmenu.containsKey("Active")) {
                    if (lmenu.get("Active").equals("false")) {
                        title.setTextColor(UserFunctions.getTintColorInactive(getApplicationContext()));
                        subtitle.setTextColor(UserFunctions.getTintColorInactive(getApplicationContext()));
                        time.setTextColor(UserFunctions.getTintColorInactive(getApplicationContext()));
                        km.setTextColor(UserFunctions.getTintColorInactive(getApplicationContext()));
                        price.setTextColor(UserFunctions.getTintColorInactive(getApplicationContext()));
                    }
                }

                // A custom font is loaded from /sdcard/Fonts only when its name is longer than 4
                // characters ("a.ttf" qualifies), the file exists and read permission is granted;
                // otherwise the layout's typeface stays.
                if (!settings.getString("listtitlesfont", null).equals("")) {
                    File f = new File("/sdcard/Fonts/" + settings.getString("listtitlesfont", null));
                    if (f.exists()) {
                        if (settings.getString("listtitlesfont", null).length() > 4) {
                            if (UserFunctions.readFilePermission(getApplicationContext())) {
                                Typeface tf = Typeface.createFromFile(f);
                                title.setTypeface(tf);
                            }
                        }
                    }
                }

                // Subtitle and time share the subtitle font, and below they share its size too.
                if (!settings.getString("listsubtitlesfont", null).equals("")) {
                    File f = new File("/sdcard/Fonts/" + settings.getString("listsubtitlesfont", null));
                    if (f.exists()) {
                        if (settings.getString("listsubtitlesfont", null).length() > 4) {
                            if (UserFunctions.readFilePermission(getApplicationContext())) {
                                Typeface tf = Typeface.createFromFile(f);
                                subtitle.setTypeface(tf);
                                time.setTypeface(tf);
                            }
                        }
                    }
                }

                // km and price share the rest font and size.
                if (!settings.getString("listrestfont", null).equals("")) {
                    File f = new File("/sdcard/Fonts/" + settings.getString("listrestfont", null));
                    if (f.exists()) {
                        if (settings.getString("listrestfont", null).length() > 4) {
                            if (UserFunctions.readFilePermission(getApplicationContext())) {
                                Typeface tf = Typeface.createFromFile(f);
                                km.setTypeface(tf);
                                price.setTypeface(tf);
                            }
                        }
                    }
                }

                // Sizes are parsed as decimal integers and applied in sp only when positive; 0
                // keeps the layout's size.
                if (Integer.parseInt(settings.getString("listtitlesfontsize", null)) > 0) {
                    title.setTextSize(Integer.parseInt(settings.getString("listtitlesfontsize", null)));
                }

                if (Integer.parseInt(settings.getString("listsubtitlesfontsize", null)) > 0) {
                    subtitle.setTextSize(Integer.parseInt(settings.getString("listsubtitlesfontsize", null)));
                    time.setTextSize(Integer.parseInt(settings.getString("listsubtitlesfontsize", null)));
                }

                if (Integer.parseInt(settings.getString("listrestfontsize", null)) > 0) {
                    km.setTextSize(Integer.parseInt(settings.getString("listrestfontsize", null)));
                    price.setTextSize(Integer.parseInt(settings.getString("listrestfontsize", null)));
                }

                // An empty Iconurl collapses the icon to 0 by 0. Otherwise the icon is loaded and
                // tinted with listiconcolor using SRC_ATOP, which colors only the image's opaque
                // pixels.
                ImageView icon = (ImageView) v.findViewById(R.id.imageIcon);
                String url = lmenu.get("Iconurl").toString();
                String raw = UserFunctions.getUrl(url);
                if (url == null || url.equals("")) {
                    icon.getLayoutParams().height = 0;
                    icon.getLayoutParams().width = 0;
                } else {
                    imageLoader.DisplayImage(raw, icon);
                    icon.setColorFilter(UserFunctions.getColor(settings.getString("listiconcolor", null)), PorterDuff.Mode.SRC_ATOP);
                }

                return v;
            }

            @Override
            public int getSectionHeaderViewTypeCount() {
                // Two header view types alternate by section parity, so a header is recycled only
                // among even sections or only among odd sections.
                return 2;
            }

            @Override
            public int getSectionHeaderItemViewType(int section) {
                return section % 2;
            }

            @Override
            public View getSectionHeaderView(int section, View convertView, ViewGroup parent) {
                View v = convertView;
                if (v == null) {
                    v = getLayoutInflater().inflate(R.layout.layout_calendarlistheader, null);
                }

                TextView titlefont = (TextView) v.findViewById(R.id.headerText);

                // The section's day string from setnewitems is parsed back and compared with
                // today's date in the same format. A match shows the today text, the day
                // 0001-01-01 shows the every text, and any other day is shown as abbreviated
                // weekday, day and month.
                DateFormat df = new SimpleDateFormat("yyyy-MM-dd");
                Date date = new Date();
                try {
                    date = df.parse(stringArrayList.get(section).toString());
                } catch (ParseException e) {
                    e.printStackTrace();
                }

                Calendar calendar = Calendar.getInstance();
                SimpleDateFormat format1 = new SimpleDateFormat("yyyy-MM-dd");
                String today = format1.format(calendar.getTime());
                SimpleDateFormat format2 = new SimpleDateFormat("yyyy-MM-dd");
                String other = format2.format(date);

                if (today.equals(other)) {
                    titlefont.setText(getResources().getString(R.string.today));
                } else if (other.equals("0001-01-01")) {
                    titlefont.setText(getResources().getString(R.string.every));
                } else {
                    DateFormat targetFormat = new SimpleDateFormat("EEE dd MMM");
                    String formattedDate = targetFormat.format(date);
                    titlefont.setText(formattedDate);
                }

                // Header text and background colors use the same hex-plus-full-opacity conversion
                // as the row border.
                int colortitle = Integer.parseInt(settings.getString("listheadertitlescolor", null), 16) + 0xFF000000;
                titlefont.setTextColor(colortitle);

                if (!settings.getString("listheadertitlesfont", null).equals("")) {
                    File f = new File("/sdcard/Fonts/" + settings.getString("listheadertitlesfont", null));
                    if (f.exists()) {
                        if (settings.getString("listheadertitlesfont", null).length() > 4) {
                            if (UserFunctions.readFilePermission(getApplicationContext())) {
                                Typeface tf = Typeface.createFromFile(f);
                                titlefont.setTypeface(tf);
                            }
                        }
                    }
                }

                if (Integer.parseInt(settings.getString("listheadertitlesfontsize", null)) > 0) {
                    titlefont.setTextSize(Integer.parseInt(settings.getString("listheadertitlesfontsize", null)));
                }

                int colorbackground = Integer.parseInt(settings.getString("listheader", null), 16) + 0xFF000000;
                v.setBackgroundColor(colorbackground);

                return v;
            }

            @Override
            public void onRowItemClick(AdapterView<?> parent, View view, int section, int row, long id) {
                // Opens CompanyActivity for the clicked entry, passing its Id, the 1-based section
                // number as pos, both category ids and reserve.
                super.onRowItemClick(parent, view, section, row, id);

                int cellposition = (Integer)sections.get(section).get(row);
                HashMap<String, String> map = searchList.get(cellposition);
                Intent i = new Intent(getApplicationContext(), CompanyActivity.class);
                i.putExtra("companyid", map.get("Id").toString());

                i.putExtra("pos", ""+(section + 1));
                i.putExtra("headcatid", headcatid);
                i.putExtra("catid", catid);
                i.putExtra("reserve", reserve);
                // Sponsored entries get the sponsor title instead of this list's title. Unlike
                // getRowView, this reads the Sponsored key without checking for it, so the key
                // must be present.
                if (map.get("Sponsored").toString().equals("true")) {
                    i.putExtra("title", getResources().getString(R.string.sponsoritem));
                } else {
                    Bundle extras = getIntent().getExtras();
                    i.putExtra("title", extras.getString("title"));
                }

                // favitems is forwarded only when the launching intent carried it.
                Bundle extras = getIntent().getExtras();
                if (extras.containsKey("favitems")) {
                    String favitems = extras.getString("favitems");
                    i.putExtra("favitems", favitems);
                }

                // Firstdate is converted to dd-MM-yyyy for the date extra; if it cannot be parsed,
                // CompanyActivity is opened without a date.
                DateFormat df = new SimpleDateFormat("yyyy-MM-dd'T'hh:mm:ss");
                Date date;
                try {
                    date = df.parse(map.get("Firstdate").toString());
                    SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy");
                    String newDateString = sdf.format(date);
                    i.putExtra("date", newDateString);
                } catch (ParseException e) {
                    e.printStackTrace();
                }

                startActivity(i);
                // Passing 0 for both animations makes the change of screen instant.
                overridePendingTransition(0,0);
            }
        };

        list.setAdapter(adapter);
        list.setBackgroundColor(UserFunctions.getListBackgroundColor(getApplicationContext()));
        // In overlay mode the list is pushed down by the screen height divided by heightheader, so
        // a 1920 px screen with heightheader 10 gets 192 px of top padding and the rows start
        // below the transparent action bar. A value of 0 means no padding and avoids dividing by
        // zero.
        if (!showHeader) {
            Display display = ((WindowManager) getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
            Point size = new Point();
            display.getSize(size);
            if (settings.getInt("heightheader", 0) != 0) {
                int value = size.y / settings.getInt("heightheader", 0);
                list.setPadding(0, value, 0, 0);
            }
        }

        // The background image is fetched off the UI thread by LoadBackground and set on the list
        // when it arrives.
        if (!settings.getString("listbackgroundimage", null).equals("")) {
            LoadBackground backgroundImage = new LoadBackground(settings.getString("listbackgroundimage", null), "");
            backgroundImage.execute();
        }


        // Setting the content comes after the window feature request above, as Android requires.
        setContentView(list);

        user = db.getUserDetails();

            // Finds the platform's action-bar title view by resource name. When the id is found,
            // it colors the title, and applies font and size in the same way as the row fonts when
            // those settings exist.
            int mActionBarTitleId = Resources.getSystem().getIdentifier("action_bar_title", "id", "android");
            if (mActionBarTitleId > 0) {
                TextView mActionBarTitleView = (TextView) findViewById(mActionBarTitleId);
                if (mActionBarTitleView != null) {
                    mActionBarTitleView.setTextColor(UserFunctions.getHeaderTextColor(getApplicationContext()));
                }
                SharedPreferences settings;
                settings = getSharedPreferences("SETTINGS", Context.MODE_PRIVATE);
                if (settings.contains("headertextfont")) {
                    if (!settings.getString("headertextfont", null).equals("")) {
                        File f = new File("/sdcard/Fonts/" + settings.getString("headertextfont", null));
                        if (f.exists()) {
                            if (settings.getString("headertextfont", null).length() > 4) {
                                if (UserFunctions.readFilePermission(getApplicationContext())) {
                                    Typeface tf = Typeface.createFromFile(f);
                                    mActionBarTitleView.setTypeface(tf);
                                }
                            }
                        }
                    }
                }
                if (settings.contains("headertextfontsize")) {
                    if (Integer.parseInt(settings.getString("headertextfontsize", null)) > 0) {
                        mActionBarTitleView.setTextSize(Integer.parseInt(settings.getString("headertextfontsize", null)));
                    }
                }
            }

        // The first load starts only after the adapter and content view exist, because its results
        // are pushed into them.
        AttemptLoadList list = new AttemptLoadList();
        list.execute();

        View root = findViewById(android.R.id.content).getRootView();
        UserFunctions.setBackButton(getApplicationContext(), root);

        // Called last, so the logo view is added on top of the already-set content.
        showHeaderLogo();
    }

    public void showHeaderLogo() {
        Display display = ((WindowManager) getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        // Header paddings are percentages of the screen width, top and bottom included:
        // headerpaddingleft 5 on a 1080 px wide screen gives 54 px.
        int left = size.x * settings.getInt("headerpaddingleft", 0) / 100;
        int top = size.x * settings.getInt("headerpaddingtop", 0) / 100;
        int right = size.x * settings.getInt("headerpaddingright", 0) / 100;
        int bottom = size.x * settings.getInt("headerpaddingbottom", 0) / 100;
        ImageView home = (ImageView) findViewById(android.R.id.home);
        home.setPadding(left, top, right, bottom);

        // The logo ImageView is added to the content root on top of the list at full width. Its
        // top margin is headerpaddingtop minus 14, in pixels.
        _root = (ViewGroup) findViewById(android.R.id.content);
        _view = new ImageView(this);

        final String image = settings.getString("logoheader", null);

        // logoheader must exist; a non-empty value clears the action-bar title so the logo takes
        // its place.
        if (!image.equals("")) {
            setTitle("");
        }

        width = size.x;
        height = size.y;

        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        lp.leftMargin = 0;
        lp.topMargin = settings.getInt("headerpaddingtop", 0) - 14;
        _view.setAdjustViewBounds(true);
        _view.setScaleType(ImageView.ScaleType.CENTER_CROP);
        _view.setBackgroundColor(UserFunctions.getColor(null));

        ImageLoader imageLoader = new ImageLoader(getApplicationContext());
        imageLoader.DisplayImage(image, _view);
        _view.setLayoutParams(lp);

        _root.addView(_view);

    }

    /**
     * showHeader is set in onCreate before any use. The true default of showTitleBelow is also
     * replaced there.
     */
    Boolean showHeader;
    Boolean showTitleBelow = true;

    /**
     * When showTitleBelow is set, styles the titlebelow text view from the showtitlebelow settings
     * and puts the title in it; otherwise it hides the view.
     */
    public void showTitleBelow() {
        TextView txt = (TextView) findViewById(R.id.titlebelow);
        if (showTitleBelow) {
            File f = new File("/sdcard/Fonts/" + settings.getString("showtitlebelowfont", null));
            if (!settings.getString("showtitlebelowfont", null).equals("")) {
                if (f.exists()) {
                    if (settings.getString("showtitlebelowfont", null).length() > 4) {
                        if (UserFunctions.readFilePermission(getApplicationContext())) {
                            Typeface tf = Typeface.createFromFile(f);
                            txt.setTypeface(tf);
                        }
                    }
                }
            }
            if (Integer.parseInt(settings.getString("showtitlebelowfontsize", null)) > 0) {
                txt.setTextSize(Integer.parseInt(settings.getString("showtitlebelowfontsize", null)));
            } else {
                txt.setVisibility(View.GONE);
            }
            int color = UserFunctions.getColor(settings.getString("showtitlebelowcolor", null));
            txt.setTextColor(color);

            Orientation orientation = Orientation.TOP_BOTTOM;
            if (settings.getString("showtitlebelowgradient", null).equals("1")) {
                orientation = Orientation.LEFT_RIGHT;
            }

            // Both gradient colors get full opacity added. A showtitlebelowback of "00000000"
            // would therefore become 0xFF000000, which is opaque black, so that case is replaced
            // by the fully transparent pair {0, 0}.
            GradientDrawable g = new GradientDrawable(orientation, new int[]{Integer.parseInt(settings.getString("showtitlebelowback", null), 16) + 0xFF000000, Integer.parseInt(settings.getString("showtitlebelowback1", null), 16) + 0xFF000000});

            if (settings.getString("showtitlebelowback", null) != null) {
                if (settings.getString("showtitlebelowback", null).equals("00000000")) {
                    g = new GradientDrawable(orientation, new int[]{0, 0});
                }
            }

            if (settings.getString("showtitlebelowcorner", null).equals("1")) {
                g.setCornerRadius(10f);
            }

            color = Integer.parseInt(settings.getString("showtitlebelowbordercolor", null), 16) + 0xFF000000;

                    g.setStroke(Integer.parseInt(settings.getString("showtitlebelowborder", null)),
                            color
                    );

            // Alignment 0 is left, 1 is center and 2 is right; any other value keeps the view's
            // current gravity.
            if (Integer.parseInt(settings.getString("showtitlebelowalignment", null)) == 0) {
                txt.setGravity(Gravity.LEFT);
            }
            if (Integer.parseInt(settings.getString("showtitlebelowalignment", null)) == 1) {
                txt.setGravity(Gravity.CENTER);
            }
            if (Integer.parseInt(settings.getString("showtitlebelowalignment", null)) == 2) {
                txt.setGravity(Gravity.RIGHT);
            }

            // Side margins are submenumarginleftright plus 10 dp, and top and bottom margins are
            // 20 dp, all converted to pixels.
            int left = Math.round(UserFunctions.dipToPixels(getApplicationContext(), settings.getInt("submenumarginleftright", 0) + 10));
            int right = Math.round(UserFunctions.dipToPixels(getApplicationContext(), settings.getInt("submenumarginleftright", 0) + 10));
            int top = Math.round(UserFunctions.dipToPixels(getApplicationContext(), 20));
            int bottom = top;
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            lp.setMargins(left, top, right, bottom);
            txt.setLayoutParams(lp);

            UserFunctions.setBg(txt, g);
            txt.setText(title);
            txt.setVisibility(View.VISIBLE);
        } else {
            txt.setVisibility(View.GONE);
        }

    }

    /**
     * Loads the list in the background. onPreExecute shows a progress dialog that cannot be
     * cancelled, doInBackground calls the web service and builds loaded, and onPostExecute on the
     * UI thread swaps loaded into itemsList and searchList and reports errors.
     */
    class AttemptLoadList extends AsyncTask<String, String, String> {
        boolean failure = false;
        ArrayList<HashMap<String, String>> loaded = null;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            pDialog = new ProgressDialog(ListCalendarActivity.this);
            pDialog.setMessage(getResources().getString(R.string.load_status));
            pDialog.setIndeterminate(false);
            pDialog.setCancelable(false);
            pDialog.show();
        }

        @Override
        protected String doInBackground(String... args) {
            // The request is keyed on the stored user's company, using its areaid and id plus the
            // user's lang and username, so the user and that company must be found with these
            // keys.
            HashMap<String, String> user = db.getUserDetails();
            HashMap<String, String> company = db.getParcWithId(user.get("companyid"));

            try {
                List<NameValuePair> params = new ArrayList<NameValuePair>();
                params.add(new BasicNameValuePair("areaid", company.get("areaid").toString()));
                params.add(new BasicNameValuePair("catid", catid));
                params.add(new BasicNameValuePair("parcid", company.get("id").toString()));
                params.add(new BasicNameValuePair("lang", user.get("lang").toString()));
                params.add(new BasicNameValuePair("longi", longitude));
                params.add(new BasicNameValuePair("lati", latitude));
                params.add(new BasicNameValuePair("accu", accuracy));
                params.add(new BasicNameValuePair("username", user.get("username").toString()));
                params.add(new BasicNameValuePair("own", own));


                Log.d("TEST", "7");
                // getting JSON Object
                JSONObject json = jsonParser.makeHttpRequest(LIST_URL, "GET", params);

                // check for response message
                if (json != null) {
                    String errorcode = json.getString("ErrorCode");

                    // A new list is built only once a response has arrived, so a failed request
                    // leaves the previous entries in place.
                    loaded = new ArrayList<HashMap<String, String>>();
                    // Only error code "0" carries a CompanyList, and UserFunctions.putCompany
                    // turns each element into a string map. Any other code returns with loaded
                    // still empty, and onPostExecute then clears both lists.
                    if (errorcode.equals("0")) {
                        // company list
                        JSONArray arrayList = json.getJSONArray("CompanyList");
                        Log.d("TEST", "8a");
                        // looping through the company list
                        for (int i = 0; i < arrayList.length(); i++) {
                            // Object reference for each company
                            JSONObject c = arrayList.getJSONObject(i);

                            HashMap<String, String> list = UserFunctions.putCompany(c);

                            loaded.add(list);
                        }
                        Log.d("TEST", "8b");
                            // refreshItems only posts a redraw to the UI thread; the lists
                            // themselves are replaced later in onPostExecute.
                            if (loaded.size() != 1) {
                                // Notify the list view
                                refreshItems();
                            }
                    }

                    // Returns the service's ErrorCode, "ERR1000" for malformed JSON, or null when
                    // no response was parsed. onPostExecute chooses its message from these three
                    // cases.
                    return errorcode;
                }
            } catch (JSONException e) {
                e.printStackTrace();

                return "ERR1000";
            }

            return null;
        }

        protected void onPostExecute(final String errorcode) {
            // The dialog is dismissed first, so it closes on every outcome.
            pDialog.dismiss();
            // Both lists get the same new entries, and sections are rebuilt, which drops any
            // search filter that was active.
            if (loaded != null) {
                itemsList.clear();
                searchList.clear();
                itemsList.addAll(loaded);
                searchList.addAll(loaded);
                setnewitems();
            }
            if (errorcode != null) {
                // Sections are rebuilt whenever a response has arrived. An empty result also
                // shows the "no items" message.
                if (errorcode.equals("0")) {
                    if (errorcode.equals("ERR1000")) {
                        Toast.makeText(getApplicationContext(), getResources().getString(R.string.ERR1000), Toast.LENGTH_LONG).show();
                    } else {
                        // With code 0, an empty list shows the no-items toast near the top, 150 px
                        // down; otherwise the sections are built again.
                        if (itemsList.size() == 0) {
                            Toast toast = Toast.makeText(getApplicationContext(), getResources().getString(R.string.no_items), Toast.LENGTH_LONG);
                            toast.setGravity(android.view.Gravity.TOP | android.view.Gravity.CENTER_HORIZONTAL, 0, 150);
                            toast.show();
                        } else {
                            setnewitems();
                        }
                    }
                } else {
                    // Any other error code is turned into a message by Errors.getError.
                    Context context = getApplicationContext();
                    Toast toast = Toast.makeText(context, Errors.getError(errorcode, context), Toast.LENGTH_LONG);
                    toast.setGravity(android.view.Gravity.TOP | android.view.Gravity.CENTER_HORIZONTAL, 0, 150);
                    toast.show();
                }
            } else {
                // With no response, the message depends on whether the device reports being
                // online, which separates a server failure from a missing connection.
                if (UserFunctions.isOnline(getApplicationContext())) {
                    Toast toast = Toast.makeText(getApplicationContext(), getResources().getString(R.string.no_server), Toast.LENGTH_LONG);
                    toast.setGravity(android.view.Gravity.TOP | android.view.Gravity.CENTER_HORIZONTAL, 0, 150);
                    toast.show();
                } else {
                    Toast toast = Toast.makeText(getApplicationContext(), getResources().getString(R.string.no_internet), Toast.LENGTH_LONG);
                    toast.setGravity(android.view.Gravity.TOP | android.view.Gravity.CENTER_HORIZONTAL, 0, 150);
                    toast.show();
                }
            }
        }
    }

    /**
     * Can be called from any thread; the redraw itself runs later on the UI thread through
     * myHandler.
     */
    public void refreshItems() {
        // Post the code to be executed by the listview
        myHandler.post(myRunnable);
    }

    /**
     * A single Runnable instance is reused for every refreshItems call.
     */
    final Runnable myRunnable = new Runnable() {
        @Override
        public void run() {
            adapter.notifyDataSetChanged();
        }
    };

    // list
    public ImageLoader imageLoader;
    /**
     * Empty until onCreate reads the Location preferences.
     */
    String latitude = "";
    String longitude = "";
    String accuracy = "";
    /**
     * Day, as yyyy-MM-dd, of each section. It runs parallel to sections, so index k is the header
     * of sections[k].
     */
    ArrayList<String> stringArrayList;
    /**
     * Each element is a list of searchList indices for one day.
     */
    ArrayList<ArrayList> sections;

    /**
     * Groups neighbouring searchList entries with the same Firstdate day into sections, so it
     * depends on the list already being ordered by date; equal days that are not next to each
     * other form separate sections.
     */
    public void setnewitems() {
        Calendar c = Calendar.getInstance();
        // formattedDate starts 140 days ahead of today, so in the usual case it differs from the
        // first entry's day and the first entry opens a section.
        c.add(Calendar.DATE, 140);
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
        DateFormat df1 = new SimpleDateFormat("yyyy-MM-dd'T'hh:mm:ss");

        Date date;
        String formattedDate = df.format(c.getTime());
        String newDateString;
        stringArrayList.clear();
        sections.clear();
        ArrayList<Integer> list = new ArrayList<Integer>();

        // Days D1, D1, D2 give stringArrayList [D1, D2] and sections [[0,1],[2]]. Entry 0 opens
        // [0], entry 1 joins it, and entry 2 stores [0,1] and opens [2], which is stored after the
        // loop.
        for (int i = 0; i < searchList.size(); i++) {
            try {
                date = df1.parse(searchList.get(i).get("Firstdate").toString());

                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                newDateString = sdf.format(date);

                if (!formattedDate.equals(newDateString)) {
                    // The previous section is stored only when the next one starts; at i == 0 the
                    // starter list is discarded.
                    if (i != 0) {
                        sections.add(list);
                    }
                    list = new ArrayList<Integer>();
                    list.add(i);
                    stringArrayList.add(newDateString);
                    formattedDate = newDateString;

                } else {
                    list.add(i);
                }
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }

        // Stores the last section. For an empty searchList this adds an empty list, which the
        // adapter does not count.
        sections.add(list);

        adapter.notifyDataSetChanged();
    }

    @Override
    public void onResume() {
            // Reloads on return to this screen only when add was set while it was away.
            if (add) {
                add = false;
                AttemptLoadList list = new AttemptLoadList();
                list.execute();
            }
        super.onResume();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
            // A headcatid of "57" selects the search menu, any other value the searchlist menu;
            // null is treated as any other value.
            if (headcatid != null) {
                if (headcatid.equals("57")) {
                    getMenuInflater().inflate(R.menu.search, menu);
                } else {
                    getMenuInflater().inflate(R.menu.searchlist, menu);
                }
            } else {
                getMenuInflater().inflate(R.menu.searchlist, menu);
            }

        // Both menus must contain the search item. Its action view becomes mSearchView and is
        // wired up by setupSearchView.
        final MenuItem searchItem = menu.findItem(R.id.search);

        mSearchView = (SearchView) searchItem.getActionView();
        setupSearchView(searchItem);

        int color = UserFunctions.getHeaderIconColor(getApplicationContext());
        // An alpha of 204 out of 255 draws the menu icons at 80% opacity.
        int alpha = 204;
        MenuColorizer.colorMenu(this, menu, color, alpha);

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        Intent i;
        // The add and event items both pass type "2" for headcatid "57" and "1" otherwise, null
        // included.
        switch (item.getItemId()) {
            case R.id.add:
                i = new Intent(getApplicationContext(), AddCompanyActivity.class);
                i.putExtra("catid", catid);
                if (headcatid != null) {
                    if (headcatid.equals("57")) {
                        i.putExtra("type", "2");
                    } else {
                        i.putExtra("type", "1");
                    }
                } else {
                    i.putExtra("type", "1");
                }
                startActivity(i);
                overridePendingTransition(0, 0);
                break;
            case R.id.action_event:
                i = new Intent(getApplicationContext(), AddEventActivity.class);
                i.putExtra("catid", catid);
                i.putExtra("catname", title);
                if (headcatid != null) {
                    if (headcatid.equals("57")) {
                        i.putExtra("type", "2");
                    } else {
                        i.putExtra("type", "1");
                    }
                } else {
                    i.putExtra("type", "1");
                }
                startActivity(i);
                overridePendingTransition(0, 0);
                break;
            // Home closes this screen without a transition animation.
            case android.R.id.home:
                finish();
                overridePendingTransition(0,0);
                break;
        }
        // super is called for every item, including those handled above.
        return super.onOptionsItemSelected(item);
    }

    // search views
    private SearchView mSearchView;

    @Override
    public boolean onQueryTextSubmit(String query) {
        // Only redraws, because filtering already happened on each text change; returning true
        // marks the submit as handled.
        adapter.notifyDataSetChanged();
        return true;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        // With two or more characters, keeps the entries whose Title contains the text, ignoring
        // case, so "pi" matches "Pizza Place"; fewer characters restore every entry. Entries must
        // have a Title.
        searchList.clear();
        if (newText.length() > 1) {
            for (int i = 0; i < itemsList.size(); i++) {
                HashMap<String, String> obj = itemsList.get(i);
                if (obj.get("Title").toLowerCase().contains(newText.toLowerCase())) {
                    searchList.add(obj);
                }
            }
        } else {
            for (int i = 0; i < itemsList.size(); i++) {
                searchList.add(itemsList.get(i));
            }
        }

        setnewitems();

        // Returning false leaves the SearchView's default handling, such as showing suggestions,
        // in place.
        return false;
    }

    /**
     * Enable a provided search item to show an SearchView widget.
     */
    private void setupSearchView(final MenuItem searchItem) {
        // Unless isAlwaysExpanded returns true, the search field collapses into an icon and
        // expands when tapped.
        if (isAlwaysExpanded()) {
            mSearchView.setIconifiedByDefault(false);
        } else {
            searchItem.setShowAsActionFlags(MenuItem.SHOW_AS_ACTION_IF_ROOM
                    | MenuItem.SHOW_AS_ACTION_COLLAPSE_ACTION_VIEW);
        }

        mSearchView.setOnQueryTextListener(this);
        // The action-bar icon is replaced by a transparent drawable, which hides it.
        getActionBar().setIcon(new ColorDrawable(getResources().getColor(android.R.color.transparent)));
    }

    /**
     * Returns whether the SearchView should be always shown.
     */
    protected boolean isAlwaysExpanded() {
        // Protected so that a subclass can override it to keep the search field always open.
        return false;
    }

    /**
     * Downloads an image by URL off the UI thread and sets it as the list's background.
     */
    private class LoadBackground extends AsyncTask<String, Void, Drawable> {

        private String imageUrl, imageName;

        public LoadBackground(String imageUrl, String imageName) {
            this.imageUrl = imageUrl;
            this.imageName = imageName;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

        }

        /**
         * The URL's content is decoded into a Drawable; a bad URL or a read failure returns null
         * instead.
         */
        protected Drawable doInBackground(String... args) {
            try {
                InputStream is = (InputStream) this.fetch(this.imageUrl);
                return Drawable.createFromStream(is, this.imageName);
            } catch (MalformedURLException e) {
                e.printStackTrace();
                return null;
            } catch (IOException e) {
                e.printStackTrace();
                return null;
            }
        }

        private Object fetch(String address) throws MalformedURLException, IOException {
            URL url = new URL(address);
            return url.getContent();
        }

        /**
         * Runs on the UI thread. list here is the activity's HeaderListView field, not the
         * AttemptLoadList locals named list in onCreate and onResume.
         */
        protected void onPostExecute(Drawable image) {
            super.onPostExecute(image);

            if (list != null) {
                list.setBackgroundDrawable(image);
            }

        }
    }

}
