/*
 * Shows the tables that are free on one chosen day, loaded from the "GetTableChoose" webservice,
 * and passes the picked table on to CompanyActivity. onCreate runs setupView, which applies the
 * stored SETTINGS preferences, builds the views and attaches an adapter to itemsList. Each
 * onResume starts AttemptLoadList, which fills itemsListAll and datelistAll off the main thread.
 * Its onPostExecute then builds datelist, the day list, shows the first day and calls changeday to
 * copy that day's tables into itemsList. The prev and next buttons move butindex through datelist
 * and filter again, and a row button in the adapter calls back onButtonClickListner.
 */
package nl.daldeto.dinerapp;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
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
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import nl.daldeto.dinerapp.library.DatabaseHandler;
import nl.daldeto.dinerapp.library.Errors;
import nl.daldeto.dinerapp.library.ImageLoader;
import nl.daldeto.dinerapp.library.JSONParser;
import nl.daldeto.dinerapp.library.ListTableChooseAdapter;
import nl.daldeto.dinerapp.library.MenuColorizer;
import nl.daldeto.dinerapp.library.UserFunctions;
import nl.daldeto.dinerapp.library.legacy.BasicNameValuePair;
import nl.daldeto.dinerapp.library.legacy.NameValuePair;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements the adapter's customButtonListener so that buttons in list rows report the clicked
 * table back to this activity.
 */
public class ListTableChooseActivity extends Activity implements ListTableChooseAdapter.customButtonListener {

    /**
     * Resolved once, when the class loads, from the "GetTableChoose" service key.
     */
    private static String LIST_URL = UserFunctions.getWebserviceUrl("GetTableChoose");
    JSONParser jsonParser = new JSONParser();
    SharedPreferences settings;
    String pass,perc;
    HashMap<String, String> user;
    TextView dateField;
    ListTableChooseAdapter adapter;
    LinearLayout back;
    private ProgressDialog pDialog;
    DatabaseHandler db;
    ListView list;
    Bundle extras;
    String title;
    RelativeLayout scroll;
    int width, height;
    ViewGroup _root;
    ImageView _view;
    /**
     * Index into datelist of the day now shown in dateField.
     */
    int butindex;
    Boolean showHeader = true;
    Boolean showTitleBelow = true;
    /**
     * itemsList is the adapter's backing list and holds only the current day's tables;
     * itemsListAll holds every table from the last load.
     */
    ArrayList<HashMap<String, String>> itemsList = new ArrayList<HashMap<String, String>>();
    ArrayList<HashMap<String, String>> itemsListAll = new ArrayList<HashMap<String, String>>();
    /**
     * datelistAll has one date per entry of itemsListAll, in server order; datelist holds those
     * dates with adjacent repeats removed, so it is the list of days prev and next step through.
     */
    ArrayList<String> datelistAll = new ArrayList<>();
    ArrayList<String> datelist = new ArrayList<>();
    /**
     * Created while the activity is constructed on the main thread, so runnables posted to it run
     * on the UI thread.
     */
    final Handler myHandler = new Handler();
    /**
     * first stays true only until the first onResume; every later resume sets onresume, which
     * AttemptLoadList uses to pick a toast or a dialog for an empty list.
     */
    boolean first = true;
    Boolean onresume = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupView();
    }

    public void setupView() {

        // Must come before setContentView, because requestWindowFeature in setGeneral has to be
        // called before content is set, and it also initialises settings and db, which the steps
        // below use.
        setGeneral();

        setContentView(R.layout.activity_list_tablechoose);

        // Assigns list, scroll and back, so it has to run before list.setAdapter below.
        setBackground();

        title = getResources().getString(R.string.availablefreetables);
        // When the title is drawn below the header, the action bar title is cleared so the text
        // does not show twice.
        showTitleBelow = settings.getBoolean("showlisttitlebelow", false);
        if (!showTitleBelow) {
            setTitle(title);
        } else {
            setTitle("");
        }

        extras = getIntent().getExtras();

        dateField = (TextView) findViewById(R.id.date);
        dateField.setTextColor(UserFunctions.getColor(settings.getString("tabletextcolor", null)));
        // A custom font is used only if a file of that name exists under /sdcard/Fonts, the name
        // is longer than 4 characters and read permission is granted; otherwise the default
        // typeface stays.
        if (!settings.getString("listrestfont", null).equals("")) {
            File fontPath = new File("/sdcard/Fonts/" + settings.getString("listrestfont", null));
            if (fontPath.exists()) {
                if (settings.getString("listrestfont", null).length() > 4) {
                    if (UserFunctions.readFilePermission(getApplicationContext())) {
                        Typeface myCustomFont = Typeface.createFromFile(fontPath);
                        dateField.setTypeface(myCustomFont);
                    }
                }
            }
        }
        // The size is stored as a string; a value of 0 or less keeps the size set in the layout.
        if (Integer.parseInt(settings.getString("listrestfontsize", null)) > 0) {
            dateField.setTextSize(Integer.parseInt(settings.getString("listrestfontsize", null)));
        }

        // The adapter holds itemsList itself, so changeday's in-place clear and add show up after
        // notifyDataSetChanged.
        adapter = new ListTableChooseAdapter(this, itemsList);
        adapter.setCustomButtonListner(this);
        list.setAdapter(adapter);

        Button btnprev = (Button) findViewById(R.id.prev);
        Button btnnext = (Button) findViewById(R.id.next);

        UserFunctions.styleButton(btnprev, getApplicationContext());
        UserFunctions.styleButton(btnnext, getApplicationContext());

        // user is read here because AttemptLoadList, started from onResume after onCreate, reads
        // its id, companyid and lang.
        user = db.getUserDetails();

        showTitleBelow();

    }

    public void setGeneral(){
        // Keeps the soft keyboard hidden when the screen opens.
        this.getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);


        settings = getSharedPreferences("SETTINGS", 0);
        showHeader = settings.getBoolean("showheader", false);
        // Without a header, the action bar overlays the content with a fully transparent
        // background, and setBackground then pushes the content down by a computed top padding.
        if (showHeader) {
            UserFunctions.setHeaderColors(getApplicationContext(), getActionBar());
        } else {
            getTheme().applyStyle( R.style.ConOver, true );

            requestWindowFeature(Window.FEATURE_ACTION_BAR_OVERLAY);
            getActionBar().setBackgroundDrawable(new ColorDrawable(Color.parseColor("#00000000")));
            getActionBar().setStackedBackgroundDrawable(new ColorDrawable(Color.parseColor("#00000000")));
        }

            /* SET BACK BUTTON TO HOME */
        getActionBar().setDisplayHomeAsUpEnabled(true);

        // The local database gives the user details and the parc row used for the request.
        db = new DatabaseHandler(getApplicationContext());

        UserFunctions.setHeader(getApplicationContext(), findViewById(android.R.id.content).getRootView());
        UserFunctions.setBackButton(getApplicationContext(), findViewById(android.R.id.content).getRootView());


    }

    public void setBackground() {

        back = (LinearLayout) findViewById(R.id.back);
        // The general background image is downloaded on the thread pool so it does not wait behind
        // other AsyncTasks; an empty setting skips it.
        if (!settings.getString("generalbackgroundimage", "").equals("")) {
            new AttemptBackground().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        }

        list = (ListView) findViewById(R.id.listView);
        scroll = (RelativeLayout) findViewById(R.id.list);
        // The list and the outer layout first get the plain list colour, which the optional images
        // below may then replace.
        list.setBackgroundColor(UserFunctions.getListBackgroundColor(getApplicationContext()));
        back.setBackgroundColor(UserFunctions.getListBackgroundColor(getApplicationContext()));
        if (!settings.getString("listbackgroundimage", null).equals("")) {
            // The list background image is loaded by LoadBackground and applied to the scroll
            // container.
            new LoadBackground(settings.getString("listbackgroundimage", null), "").execute();
        }

        if (!showHeader) {
            Display display = ((WindowManager) getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
            Point size = new Point();
            display.getSize(size);
            int height = size.y;
            // The header height is the screen height divided by heightheader. For example, 1920 /
            // 12 gives 160 px of top padding. A stored value of 0 leaves no top padding.
            if (settings.getInt("heightheader", 0) != 0) {
                int heightactionbar = height / settings.getInt("heightheader", 0);
                back.setPadding(0, heightactionbar, 0, 0);
            }
        }

        showHeaderLogo();
    }


    public void showHeaderLogo() {
        Display display = ((WindowManager) getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        // Padding is a percentage of the screen width on all four sides, top and bottom included;
        // for example, 5 on a 1080 px wide screen gives 54 px.
        int left = size.x * settings.getInt("headerpaddingleft", 0) / 100;
        int top = size.x * settings.getInt("headerpaddingtop", 0) / 100;
        int right = size.x * settings.getInt("headerpaddingright", 0) / 100;
        int bottom = size.x * settings.getInt("headerpaddingbottom", 0) / 100;

        // android.R.id.home is the action bar's home icon view.
        ImageView image = (ImageView)findViewById(android.R.id.home);
        image.setPadding(left, top, right, bottom);

        _root = (ViewGroup)findViewById(R.id.list);
        _view = new ImageView(ListTableChooseActivity.this);
        String img = settings.getString("logoheader", null);
        // A non-empty logo URL clears the title, so the logo takes the title's place.
        if (!img.equals("")) {
            setTitle("");
        }
        width = size.x;
        height = size.y;
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);

        params.leftMargin = 0;
        // Uses the raw headerpaddingtop value minus 14 px, not the percentage above; for example,
        // 20 gives a 6 px top margin.
        params.topMargin = settings.getInt("headerpaddingtop", 0) - 14;

        _view.setAdjustViewBounds(true);
        _view.setScaleType(ImageView.ScaleType.CENTER_CROP);
        _view.setBackgroundColor(UserFunctions.getColor(null));
        ImageLoader imgLoader = new ImageLoader(getApplicationContext());
        // The logo view is full width with wrapped height and crops to fill, then goes into
        // R.id.list, the same container as scroll.
        imgLoader.DisplayImage(img, _view);
        _view.setLayoutParams(params);
        _root.addView(_view);
    }

    public void showTitleBelow() {
        TextView t = (TextView) findViewById(R.id.titlebelow);
        if (showTitleBelow) {

            if (!settings.getString("showtitlebelowfont", null).equals("")) {
                File fontPath = new File("/sdcard/Fonts/" + settings.getString("showtitlebelowfont", null));
                if (fontPath.exists()) {
                    if (settings.getString("showtitlebelowfont", null).length() > 4) {
                        if (UserFunctions.readFilePermission(getApplicationContext())) {
                            Typeface myCustomFont = Typeface.createFromFile(fontPath);
                            t.setTypeface(myCustomFont);
                        }
                    }
                }
            }

            // A font size of 0 or less hides the title below.
            if (Integer.parseInt(settings.getString("showtitlebelowfontsize", null)) > 0) {
                t.setTextSize(Integer.parseInt(settings.getString("showtitlebelowfontsize", null)));
            } else {
                t.setVisibility(View.GONE);
            }
            t.setTextColor(UserFunctions.getColor(settings.getString("showtitlebelowcolor", null)));

            GradientDrawable.Orientation gradientOrientation = GradientDrawable.Orientation.TOP_BOTTOM;
            // "1" gives a left-to-right gradient; any other value keeps top-to-bottom.
            if (settings.getString("showtitlebelowgradient", null).equals("1")) {
                gradientOrientation = GradientDrawable.Orientation.LEFT_RIGHT;
            }
            // Both colours are stored as hex strings, and adding 0xFF000000 sets full alpha; for
            // example, "FF0000" becomes 0xFFFF0000, opaque red.
            GradientDrawable border = new GradientDrawable(
                    gradientOrientation,
                    new int[]{Integer.parseInt(settings.getString("showtitlebelowback", null), 16) + 0xFF000000, Integer.parseInt(settings.getString("showtitlebelowback1", null), 16) + 0xFF000000});
            if (settings.getString("showtitlebelowback", null) != null) {
                // The value "00000000" swaps in a fully transparent background instead of the
                // opaque one built above.
                if (settings.getString("showtitlebelowback", null).equals("00000000")) {
                    border = new GradientDrawable(
                            gradientOrientation,
                            new int[]{Color.TRANSPARENT, Color.TRANSPARENT});
                }
            }
            if (settings.getString("showtitlebelowcorner", null).equals("1")) {
                border.setCornerRadius(10);
            }
            // The stroke width comes from the setting in pixels, and its hex colour gets full
            // alpha the same way as the gradient.
            border.setStroke(Integer.parseInt(settings.getString("showtitlebelowborder", null)), Integer.parseInt(settings.getString("showtitlebelowbordercolor", null), 16) + 0xFF000000);

            // Alignment 0, 1 and 2 map to left, center and right; any other value keeps the view's
            // default gravity.
            if (Integer.parseInt(settings.getString("showtitlebelowalignment", null)) == 0) {
                t.setGravity(Gravity.LEFT);
            }
            if (Integer.parseInt(settings.getString("showtitlebelowalignment", null)) == 1) {
                t.setGravity(Gravity.CENTER);
            }
            if (Integer.parseInt(settings.getString("showtitlebelowalignment", null)) == 2) {
                t.setGravity(Gravity.RIGHT);
            }

            // The side margins are the submenu margin plus 10 dp and the vertical margin is 20 dp,
            // all converted to pixels; for example, a setting of 5 gives 15 dp on each side.
            int marginLeft = Math.round(UserFunctions.dipToPixels(getApplicationContext(), settings.getInt("submenumarginleftright", 0) + 10));
            int marginRight = Math.round(UserFunctions.dipToPixels(getApplicationContext(), settings.getInt("submenumarginleftright", 0) + 10));
            int marginVertical = Math.round(UserFunctions.dipToPixels(getApplicationContext(), 20));
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            params.setMargins(marginLeft, marginVertical, marginRight, marginVertical);
            t.setLayoutParams(params);

            UserFunctions.setBg(t, border);

            t.setText(title);
            t.setVisibility(View.VISIBLE);
        } else {
            t.setVisibility(View.GONE);
        }
    }

    @Override
    public void onButtonClickListner(String idrestaurant, String tableid) {
        HashMap<String, String> user = db.getUserDetails();
        String lang = user.get("lang").toString();
        if (extras.containsKey("companyid")) {
            Intent i = new Intent(getApplicationContext(), CompanyActivity.class);
            i.putExtra("companyid", extras.get("companyid").toString());
            i.putExtra("pos", extras.get("pos").toString());
            i.putExtra("catid", extras.get("catid").toString());
            i.putExtra("reserve", extras.get("reserve").toString());
            i.putExtra("title", extras.get("title").toString());
            i.putExtra("headcatid", extras.get("headcatid").toString());
            i.putExtra("tabletime", idrestaurant);
            i.putExtra("tableid", tableid);
            startActivity(i);
            // Turns off the transition animation.
            this.overridePendingTransition(0, 0);
        }
    }


    /**
     * On RESULT_OK only the adapter is redrawn; the data is not fetched again.
     */
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            refreshItems();
        }
    }

    public void refreshItems() {
        // Posting to myHandler runs notifyDataSetChanged on the UI thread on a later pass of the
        // message loop.
        myHandler.post(myRunnable);
    }
    final Runnable myRunnable = new Runnable(){
        public void run(){
            adapter.notifyDataSetChanged();
        }
    };

    @Override
    public void onResume() {
        if (first) {
            first = false;
        } else {
            onresume = true;
        }
        super.onResume();
        // The list is fetched on every resume, including the first one straight after onCreate.
        new AttemptLoadList().execute();
    }

    public void changeday() {
        // Rebuilds itemsList from itemsListAll by keeping the entries whose "date" equals the text
        // shown in dateField. Each kept entry is a new map with only id, date, time, list and
        // name; for example, showing the second day keeps only the tables carrying that date.
        itemsList.clear();

        for (int i = 0; i < itemsListAll.size(); i++) {
            HashMap<String, String> d = new HashMap<String, String>();
            if (itemsListAll.get(i).get("date").equals(dateField.getText())) {
                d.put("id", itemsListAll.get(i).get("id"));
                d.put("date", itemsListAll.get(i).get("date"));
                d.put("time", itemsListAll.get(i).get("time"));
                d.put("list", itemsListAll.get(i).get("list"));
                d.put("name", itemsListAll.get(i).get("name"));
                itemsList.add(d);
            }
        }

        refreshItems();
    }

    public void prev(View view) {
        // The guard skips the step when nothing is loaded. Stepping back from index 0 stays at 0,
        // so the first day is shown again.
        if (itemsListAll.size() > 0) {
            butindex = butindex - 1;
            if (butindex < 0) {
                butindex = 0;
            }
            dateField.setText(datelist.get(butindex).toString());
            changeday();
        }
    }

    public void next(View view) {
        if (itemsListAll.size() > 0) {
            butindex = butindex + 1;
            // Clamps at the last day; for example, with 3 days and butindex 2, next stays on index
            // 2.
            if (butindex >= datelist.size()) {
                butindex = datelist.size() - 1;
            }
            dateField.setText(datelist.get(butindex).toString());
            changeday();
        }
    }


    public boolean onCreateOptionsMenu(Menu menu) {
        // Tints the menu icons with the header icon colour.
        MenuColorizer.colorMenu(this, menu, UserFunctions.getHeaderIconColor(getApplicationContext()),204);

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // Up navigation just finishes this screen with no animation, going back to whatever screen
        // is below it.
        if (item.getItemId() == android.R.id.home) {
            this.finish();
            this.overridePendingTransition(0, 0);
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Loads the general background image; doInBackground reads the URL from SETTINGS itself, so no
     * arguments are passed to execute.
     */
    class AttemptBackground extends AsyncTask<String, String, Drawable> {
        boolean failure = false;

        @Override
        protected void onPreExecute() {

        }

        @Override
        protected Drawable doInBackground(String... args) {
            SharedPreferences settings = getSharedPreferences("SETTINGS", 0);
            String bgImgUrl = settings.getString("generalbackgroundimage", null);
            Drawable bkImage = null;
            try {
                // drawableFromUrl is given the stored URL; on an IOException bkImage stays null
                // and null is returned.
                bkImage = UserFunctions.drawableFromUrl(bgImgUrl);
            } catch (IOException e) {
                // leave the background unchanged on failure
            }
            return bkImage;
        }


        @Override
        protected void onPostExecute(Drawable d) {
            back.setBackground(d);
        }
    }

    /**
     * Downloads an image by URL into a Drawable and applies it to the scroll container when done.
     */
    private class LoadBackground extends AsyncTask<String, Void, Drawable> {
        private String imageUrl , imageName;

        public LoadBackground(String url, String name) {
            this.imageUrl = url;
            this.imageName = name;
        }
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Drawable doInBackground(String... args) {
            try {
                // URL.getContent is cast to InputStream, and Drawable.createFromStream decodes it
                // under imageName; a malformed URL or I/O error is printed and gives null.
                InputStream is = (InputStream) this.fetch(this.imageUrl);
                return Drawable.createFromStream(is, this.imageName);
            } catch (MalformedURLException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
            return null;
        }

        private Object fetch(String address) throws MalformedURLException,IOException {
            URL url = new URL(address);
            return url.getContent();
        }

        @Override
        protected void onPostExecute(Drawable result) {
            super.onPostExecute(result);
            // Runs even when result is null, and then the scroll container's background is set to
            // null.
            if (scroll != null) {
                scroll.setBackgroundDrawable(result);
            }
            if (list != null) {
                // The list's own colour is replaced with UserFunctions.getColor("") once the image
                // step ends.
                list.setBackgroundColor(UserFunctions.getColor(""));
            }
        }
    }

    /**
     * Background Async Task that loads the table list from the webservice
     */
    class AttemptLoadList extends AsyncTask<String, String, String> {
        boolean failure = false;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // The dialog cannot be cancelled and stays up until onPostExecute dismisses it, so the
            // user cannot act during the load.
            pDialog = new ProgressDialog(ListTableChooseActivity.this);
            pDialog.setMessage(getResources().getString(R.string.load_status));
            pDialog.setIndeterminate(false);
            pDialog.setCancelable(false);
            pDialog.show();
        }

        protected String doInBackground(String... args) {

            // The parc is looked up by the user's companyid, and its id is sent as parcid.
            HashMap<String, String> parc = db.getParcWithId(user.get("companyid"));

            try {
                List<NameValuePair> params = new ArrayList<NameValuePair>();
                params.add(new BasicNameValuePair("userid", user.get("id")));
                params.add(new BasicNameValuePair("parcid", parc.get("id")));
                params.add(new BasicNameValuePair("language", user.get("lang")));
                Log.d("TEST", "7");

                // GET request with userid, parcid and language.
                JSONObject json = jsonParser.makeHttpRequestNew(LIST_URL, "GET", params);

                if (json != null) {

                    // A missing ErrorCode throws JSONException and gives "ERR1000". Once it is
                    // read, both lists are cleared even when the code is an error, so a failed
                    // load leaves them empty.
                    String result = json.getString("ErrorCode");
                    itemsListAll.clear();
                    datelistAll.clear();


                    // TableList is parsed only when ErrorCode is "0".
                    if (result.equals("0")) {


                        JSONArray tables = json.getJSONArray("TableList");

                        for (int i = 0; i < tables.length(); i++) {
                            JSONObject table = tables.getJSONObject(i);
                            HashMap<String, String> hm = new HashMap<>();

                            // putTable copies the table's JSON fields into the map; the "date" key
                            // it sets is read on the next line.
                            hm = UserFunctions.putTable(hm, table);

                            // Adding to both lists at the same point keeps datelistAll in step
                            // with itemsListAll, one date per table.
                            datelistAll.add(hm.get("date").toString());
                            itemsListAll.add(hm);

                        }

                    }

                    // Returns the server's ErrorCode. The method gives "ERR1000" on a JSON error
                    // and null when makeHttpRequestNew returns no object.
                    return result;
                }
            } catch (JSONException e) {
                e.printStackTrace();
                return "ERR1000";
            }

            return null;

        }

        protected void onPostExecute(String result){
            pDialog.dismiss();
            if (result != null) {
                // "ERR1000" shows the no-items message; any other non-zero code is turned into
                // text by Errors.getError.
                if (!result.equals("0")) {
                    if (result.equals("ERR1000")) {
                        Toast toast = Toast.makeText(getApplicationContext(), getResources().getString(R.string.no_items), Toast.LENGTH_LONG);
                        toast.setGravity(Gravity.TOP|Gravity.CENTER_HORIZONTAL, 0, 150);
                        toast.show();
                    } else {
                        Toast toast = Toast.makeText(getApplicationContext(), Errors.getError(result, getApplicationContext()), Toast.LENGTH_LONG);
                        toast.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0, 150);
                        toast.show();
                    }
                } else {

                    // An empty list after a later resume gives only a toast; on the first load the
                    // dialog further down is shown instead.
                    if (itemsListAll.size() == 0) {
                        if (onresume) {
                            Toast toast = Toast.makeText(getApplicationContext(), getResources().getString(R.string.no_items), Toast.LENGTH_LONG);
                            toast.setGravity(Gravity.TOP|Gravity.CENTER_HORIZONTAL, 0, 150);
                            toast.show();
                        }
                    } else {

                        datelist.clear();
                        // Removes only adjacent repeats; for example, dates [Mon, Mon, Tue, Mon]
                        // give [Mon, Tue, Mon], so a repeat that is not adjacent shows up as its
                        // own day.
                        for (int i = 0; i < datelistAll.size(); i++) {
                            if (i > 0) {
                                if (!datelistAll.get(i).toString().equals(datelistAll.get(i - 1).toString())) {
                                    datelist.add(datelistAll.get(i));
                                }
                            } else {
                                datelist.add(datelistAll.get(i));
                            }
                        }

                        // Each successful load goes back to the first day, whatever day was shown
                        // before.
                        butindex = 0;
                        dateField.setText(datelist.get(0).toString());

                        changeday();
                    }

                    // Shown only on the first load, so an empty result is not reported by a dialog
                    // again on later resumes.
                    if (itemsListAll.size() == 0 && !onresume) {
                        new AlertDialog.Builder(ListTableChooseActivity.this)
                                .setTitle(getResources().getString(R.string.info))
                                .setMessage(getResources().getString(R.string.no_items))
                                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which) {
                                    }
                                })
                                .setIcon(android.R.drawable.ic_dialog_alert)
                                .show();
                    }
                }

            } else {
                // A null result means no JSON came back; isOnline chooses between the no-server
                // and the no-internet message.
                if (UserFunctions.isOnline(getApplicationContext())) {
                    Toast toast = Toast.makeText(getApplicationContext(), getResources().getString(R.string.no_server), Toast.LENGTH_LONG);
                    toast.setGravity(Gravity.TOP|Gravity.CENTER_HORIZONTAL, 0, 150);
                    toast.show();
                } else {
                    Toast toast = Toast.makeText(getApplicationContext(), getResources().getString(R.string.no_internet), Toast.LENGTH_LONG);
                    toast.setGravity(Gravity.TOP|Gravity.CENTER_HORIZONTAL, 0, 150);
                    toast.show();
                }
            }
        }
    }

}
