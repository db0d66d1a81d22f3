/*
 * Shows a list of message categories with received and read counts and, when at least one own
 * notification type is set, rows for the sent list and for writing a new message; tapping a row
 * opens the matching message screen. onCreate builds the screen once through setupView, which runs
 * setGeneral before setContentView so the action bar overlay feature can still be requested, then
 * setBackground, the list margins and the optional title strip. onResume rebuilds the rows each
 * time, so the counts are current. Most layout and colour choices come from the shared preferences
 * file SETTINGS, which every setup method reads through the settings field.
 */
package nl.daldeto.dinerapp;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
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
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;

import nl.daldeto.dinerapp.library.DatabaseHandler;
import nl.daldeto.dinerapp.library.ImageLoader;
import nl.daldeto.dinerapp.library.JSONParser;
import nl.daldeto.dinerapp.library.ListCustomAdapter;
import nl.daldeto.dinerapp.library.UserFunctions;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * Message options
 */
public class ListMessageOptionsActivity extends Activity {

	/**
	 * Container found by R.id.list, and the header image view that showHeaderLogo adds to it.
	 */
	ViewGroup _root;
    ImageView _view;

	// Progress Dialog
	private ProgressDialog pDialog;

	// JSON parser class
	JSONParser jsonParser = new JSONParser();

    /**
     * Rows for the adapter, one map per row holding only a Title key; setupMenu refills it, and
     * its order fixes the positions handled by the click listener.
     */
    ArrayList<HashMap<String, String>> itemsList = new ArrayList<HashMap<String, String>>();

    final Handler myHandler = new Handler();

	HashMap<String, String> item = new HashMap<String, String>();

	ListCustomAdapter adapter;

    /**
     * Localised screen title, shown either in the action bar or in the title strip, chosen by
     * showTitleBelow.
     */
    String title;
	/**
	 * Opened in setGeneral; the other setup methods read it, so setGeneral has to run first.
	 */
	SharedPreferences settings;
    LinearLayout scroll;

	int width;
	int height;
	/**
	 * Top padding in pixels, computed in setBackground only when no header is shown.
	 */
	int headerHeight;
	/**
	 * Read in setGeneral; false switches to a transparent overlay action bar and makes
	 * setBackground add top padding.
	 */
	Boolean showHeader = true;

	// Database Helper
	DatabaseHandler db;

    HashMap<String, String> user;

	/**
	 * Assigned in setBackground and again in setupMenu; setupView sets its divider and margins, so
	 * setBackground must run before that.
	 */
	ListView list;

	String value;

    Boolean showTitleBelow = true;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

        setupView();
    }

    /**
     * Setup view
     */
    public void setupView(){
        // Must come before setContentView, because requestFeature in setGeneral is only allowed
        // before content is added.
        setGeneral();

        setContentView(R.layout.activity_list);

        setBackground();

        title = getResources().getString(R.string.messages);

        // When the title strip is enabled, the action bar title is blanked so the title does not
        // appear twice.
        showTitleBelow = settings.getBoolean("showlisttitlebelow", false);
        if(!showTitleBelow){
            setTitle(title);
        } else {
            setTitle("");
        }

        // Resets the showlistblock flag each time the screen is built; apply writes the change in
        // the background.
        SharedPreferences.Editor editor = settings.edit();
        editor.putBoolean("showlistblock", false );
        editor.apply();

        // Both margin settings are stored as decimal strings and must parse as integers. The
        // divider height takes listmargin as it is, while the margins pass both values through
        // UserFunctions.dipToPixels; the bottom margin is zero.
        int listmargin = Integer.parseInt(settings.getString("listmargin", null));
        int listmarginleftright = Integer.parseInt(settings.getString("listmarginleftright", null));
        list.setDivider(new ColorDrawable(UserFunctions.getListBackgroundColor(getApplicationContext())));
        list.setDividerHeight(listmargin);
        // Copies the list's current layout params, so width and height are kept and only the
        // margins change.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(list.getLayoutParams());
        layoutParams.setMargins((int)UserFunctions.dipToPixels(getApplicationContext(), listmarginleftright), (int)UserFunctions.dipToPixels(getApplicationContext(), listmargin), (int)UserFunctions.dipToPixels(getApplicationContext(), listmarginleftright), 0);
        list.setLayoutParams(layoutParams);

        user = db.getUserDetails();

        // Runs last because it needs title and showTitleBelow, which are set above.
        showTitleBelow();
    }

    /**
     * Setup menu
     */
    public void setupMenu(){

        // Counts for type 1 (received) and type 2 (read), shown as suffixes on the first two rows.
        int received = UserFunctions.getNewMessages(getApplicationContext(),1);
        int readed = UserFunctions.getNewMessages(getApplicationContext(),2);

        // owntype is the length of the JSON array in notificationowntype; if that text does not
        // parse, it stays 0 and the two send rows are left out.
        int owntype = 0;
        try {
            JSONArray typesarray = new JSONArray(settings.getString("notificationowntype", null));
            owntype = typesarray.length();
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Cleared first because onResume calls this method again, and the rows would otherwise
        // pile up.
        itemsList.clear();

        HashMap<String, String> menuItem;

        // received
        menuItem = new HashMap<String, String>();
        // A count of 0 shows the bare label; 3 received messages shows the label followed by (3).
        if(received == 0) {
            menuItem.put("Title", getResources().getString(R.string.newmeslist));
        } else {
            menuItem.put("Title", getResources().getString(R.string.newmeslist) + " (" + received + ")");
        }
        itemsList.add(menuItem);

        // readed
        menuItem = new HashMap<String, String>();
        if(readed == 0) {
            menuItem.put("Title", getResources().getString(R.string.readmeslist));
        } else {
            menuItem.put("Title", getResources().getString(R.string.readmeslist) + " (" + readed + ")");
        }
        itemsList.add(menuItem);

        // send list
        if(owntype > 0) {
            // Rows 2 and 3 exist only when owntype is above 0; otherwise the list has two rows,
            // and the cases for positions 2 and 3 cannot be reached.
            menuItem = new HashMap<String, String>();
            menuItem.put("Title", getResources().getString(R.string.sendmeslist));
            itemsList.add(menuItem);

            menuItem = new HashMap<String, String>();
            menuItem.put("Title", getResources().getString(R.string.sendmes));
            itemsList.add(menuItem);

        }

        // Recreated on each call with the refreshed rows and the icon address from messageiconurl.
        adapter = new ListCustomAdapter(this, itemsList, getApplicationContext(), settings.getString("messageiconurl", null), false);

        // Looked up again so the adapter and listener go on the current list view.
        list = (ListView)findViewById(R.id.listView);
        list.setAdapter(adapter);

        // Click event
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> arg0, View view, int position, long id) {

                Intent in;

                // Positions follow the row order in itemsList: 0 received, 1 read, 2 sent list, 3
                // new message.
                switch (position) {
                    // Row 3 opens the template chooser with type 1 instead of a message list.
                    case 3:
                        // new msg
                        in = new Intent(getApplicationContext(), MessageChooseTemplateActivity.class);
                        in.putExtra("type",1);
                        break;
                    default:
                        in = new Intent(getApplicationContext(), ListMessageActivity.class);
                        if(position==0){
                            in.putExtra("received",1);
                        }
                        if(position==1){
                            in.putExtra("received",2);
                        }
                        if(position==2) {
                            in.putExtra("received",3);
                        }
                        break;

                }

                startActivity(in);
                // Zero animation ids turn off the transition between screens.
                overridePendingTransition(0,0);
            }
        });

    }

    /**
     * Set general
     */
    public void setGeneral(){

        // Mode 0 is Context.MODE_PRIVATE.
        settings = getSharedPreferences("SETTINGS", 0);

        showHeader =settings.getBoolean("showheader", false);
        if(showHeader){
            UserFunctions.setHeaderColors(getApplicationContext(), getActionBar());
        } else {
            // Without a header, the ConOver style is applied and the action bar overlays the
            // content with fully transparent backgrounds (alpha 00).
            getTheme().applyStyle(R.style.ConOver, true);
            getWindow().requestFeature(Window.FEATURE_ACTION_BAR_OVERLAY);
            getActionBar().setBackgroundDrawable(new ColorDrawable(Color.parseColor("#00000000")));
            getActionBar().setStackedBackgroundDrawable(new ColorDrawable(Color.parseColor("#00000000")));
        }

        // The up arrow is handled in onOptionsItemSelected, which finishes the activity.
        getActionBar().setDisplayHomeAsUpEnabled(true);

        // Opened here; setupView later reads the user details from it.
        db = new DatabaseHandler(getApplicationContext());

        // show banner
        UserFunctions.ShowBanner(getApplicationContext(), this);

        // The header and back button are applied to the window's root view.
        View parentLayout = findViewById(android.R.id.content).getRootView();
        UserFunctions.setHeader(getApplicationContext(),parentLayout);

        UserFunctions.setBackButton(getApplicationContext(),parentLayout);
    }

    /**
     * Set background
     */
    public void setBackground(){
        // background color
        scroll = (LinearLayout)findViewById(R.id.vi);
        scroll.setBackgroundColor(UserFunctions.getListBackgroundColor(getApplicationContext()));

        // padding top if no header
        if(!showHeader){
            WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
            Display display = wm.getDefaultDisplay();
            Point size = new Point();
            display.getSize(size);
            // The divisor is how many header heights fit in the screen height, not a height
            // itself. A value of 10 on a 1920-pixel screen gives 192 pixels of top padding. The
            // default of 0 leaves no top padding.
            if (settings.getInt("heightheader", 0) != 0) {
                headerHeight = size.y /settings.getInt("heightheader", 0);
                scroll.setPadding(0,headerHeight,0,0);
            }
        }

        // Assigns the list field that setupView relies on for the divider and margins.
        list = (ListView)findViewById(R.id.listView);
        list.setBackgroundColor(UserFunctions.getListBackgroundColor(getApplicationContext()));
        // listbackgroundimage must be present. A non-empty value is used as an image URL: the list
        // and container turn transparent, and LoadBackground later puts the downloaded image on
        // the container.
        if(!settings.getString("listbackgroundimage", null).equals("")) {
            list.setBackgroundColor(getResources().getColor(R.color.trans));
            scroll.setBackgroundColor(getResources().getColor(R.color.trans));
            new LoadBackground(settings.getString("listbackgroundimage", null), "").execute();
        }

        // Called here, after setContentView, so the header logo view can be found and added.
        showHeaderLogo();
    }

    /**
     * Show title below
     */
    public void showTitleBelow() {
        GradientDrawable newsbackground;

        TextView titlebelow = (TextView)findViewById(R.id.titlebelow);

        if(showTitleBelow){
            // A custom font is used only when the name is non-empty and longer than four
            // characters, the file exists under /sdcard/Fonts, and read permission is granted;
            // otherwise the default typeface stays.
            if(!settings.getString("showtitlebelowfont", null).equals("")) {
                File checkembedfile = new File("/sdcard/Fonts/" + settings.getString("showtitlebelowfont", null));
                if(checkembedfile.exists() && settings.getString("showtitlebelowfont", null).length() > 4) {
                    if(UserFunctions.readFilePermission(getApplicationContext())){
                        Typeface f = Typeface.createFromFile(checkembedfile);
                        titlebelow.setTypeface(f);
                    }
                }
            }
            // showtitlebelowfontsize must be a decimal string; a positive value becomes the text
            // size.
            if(Integer.parseInt(settings.getString("showtitlebelowfontsize", null)) > 0) {
                titlebelow.setTextSize(Integer.parseInt(settings.getString("showtitlebelowfontsize", null)));
            } else {
                titlebelow.setVisibility(View.GONE);
            }
            titlebelow.setTextColor(UserFunctions.getColor(settings.getString("showtitlebelowcolor", null)));
            // The gradient runs top to bottom unless showtitlebelowgradient is 1, which makes it
            // run left to right.
            GradientDrawable.Orientation orientation = GradientDrawable.Orientation.TOP_BOTTOM;
            if(settings.getString("showtitlebelowgradient", null).equals("1")) {
                orientation = GradientDrawable.Orientation.LEFT_RIGHT;
            }
            // Colours are stored as six hex digits of RGB. Subtracting 16777216 (0x1000000) from
            // the parsed value sets the alpha byte to FF, so FF0000 parses to 16711680 and becomes
            // -65536, which is 0xFFFF0000, opaque red.
            newsbackground = new GradientDrawable(orientation,new int[] {Integer.parseInt(settings.getString("showtitlebelowback", null),16)-16777216,Integer.parseInt(settings.getString("showtitlebelowback1", null),16)-16777216});
            if(settings.getString("showtitlebelowback", null) != null) {
                // The value 00000000 replaces the gradient with a fully transparent one.
                if (settings.getString("showtitlebelowback", null).equals("00000000")) {
                    newsbackground = new GradientDrawable(orientation, new int[]{0, 0});
                }
            }
            if(settings.getString("showtitlebelowcorner", null).equals("1")) {
                newsbackground.setCornerRadius(10);
            }
            // Border width comes straight from showtitlebelowborder, and its colour uses the same
            // RGB-to-opaque conversion as the fill.
            newsbackground.setStroke(Integer.parseInt(settings.getString("showtitlebelowborder", null)),Integer.parseInt(settings.getString("showtitlebelowbordercolor", null),16) - 16777216); //border width and color
            // Alignment 0, 1 and 2 map to left, centre and right; any other value leaves the
            // gravity unchanged.
            if (Integer.parseInt(settings.getString("showtitlebelowalignment", null)) == 0) {
                titlebelow.setGravity(Gravity.LEFT);
            }
            if (Integer.parseInt(settings.getString("showtitlebelowalignment", null)) == 1) {
                titlebelow.setGravity(Gravity.CENTER);
            }
            if (Integer.parseInt(settings.getString("showtitlebelowalignment", null)) == 2) {
                titlebelow.setGravity(Gravity.RIGHT);
            }
            // Side margins are 10 plus submenumarginleftright, and the top and bottom margins are
            // 20; each is passed through dipToPixels and rounded.
            int marginleft = Math.round(UserFunctions.dipToPixels(getApplicationContext(),10+settings.getInt("submenumarginleftright",0)));
            int marginright = Math.round(UserFunctions.dipToPixels(getApplicationContext(),10+settings.getInt("submenumarginleftright",0)));
            int margintop = Math.round(UserFunctions.dipToPixels(getApplicationContext(),20));
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            params.setMargins(marginleft,margintop,marginright,margintop);
            titlebelow.setLayoutParams(params);
            UserFunctions.setBg(titlebelow, newsbackground);
            titlebelow.setText(title);
            titlebelow.setVisibility(View.VISIBLE);
        } else {
            titlebelow.setVisibility(View.GONE);
        }
    }

    /**
     * Show header logo
     */
    public void showHeaderLogo(){

        WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        // Each padding setting is a percentage of the screen width, top and bottom included, so 5
        // on a 1080-pixel-wide screen gives 54 pixels.
        int paddingleft = size.x*settings.getInt("headerpaddingleft",0)/ 100;
        int paddingtop = size.x*settings.getInt("headerpaddingtop",0)/ 100;
        int paddingright = size.x*settings.getInt("headerpaddingright",0)/ 100;
        int paddingbottom = size.x*settings.getInt("headerpaddingbottom",0)/ 100;

        // The padding goes on the view with id android.R.id.home, the action bar's home icon.
        ImageView icon = (ImageView)findViewById(android.R.id.home);
        icon.setPadding(paddingleft,paddingtop,paddingright,paddingbottom);

        // header image
        _root = (ViewGroup)findViewById(R.id.list);
        _view = new ImageView(this);
        // logoheader must be present; when it is empty, no image is loaded, but the empty image
        // view is still added.
        String url = settings.getString("logoheader", null);

        // remove title when a logo is set
        if(!url.equals("")) {
            setTitle("");
        }

        width = size.x;
        height = size.y;

        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,RelativeLayout.LayoutParams.WRAP_CONTENT);
        params.leftMargin = 0;
        // The top margin is the raw headerpaddingtop setting minus 14, not the percentage used for
        // the icon padding; a setting of 0 gives -14.
        params.topMargin = settings.getInt("headerpaddingtop", 0)-14;

        _view.setAdjustViewBounds(true);
        // Adjusted bounds with centre crop let the image height follow its aspect ratio across the
        // full width.
        _view.setScaleType(ImageView.ScaleType.CENTER_CROP);
        _view.setBackgroundColor(UserFunctions.getColor(null));

        if(!url.equals("")) {
            // loader class
            ImageLoader imgLoader = new ImageLoader(getApplicationContext());
            imgLoader.DisplayImage(url, _view);
        }

        _view.setLayoutParams(params);

        // Each call adds one more view to the container; it runs once per screen because setupView
        // is called only from onCreate.
        _root.addView(_view);
    }

    /**
     * On resume
     */
	@Override
    public void onResume() {
        // The rows are rebuilt on every resume, so counts changed on other screens show when the
        // user comes back.
        super.onResume();

        setupMenu();

	}

    /**
     * Options item selected
     */
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {

		switch (item.getItemId()) {

		// Home finishes the activity without animation; the event is still passed to the
		// superclass afterwards.
		case android.R.id.home:
			finish();
            overridePendingTransition(0,0);
			break;

            }

		return super.onOptionsItemSelected(item);
	}

    /**
     * Returns true without adding items, so the options menu stays empty.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return true;
    }

    // load background image
    private class LoadBackground extends AsyncTask<String, Void, Drawable> {

        /**
         * Source name passed to Drawable.createFromStream; the caller in this activity passes an
         * empty string.
         */
        private String image;
        private String url;

        public LoadBackground(String url, String image){
            this.url = url;
            this.image = image;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Drawable doInBackground(String... args) {
            try {
                // The cast needs URL.getContent to return an InputStream; a malformed URL or an
                // I/O error is logged, and null is returned.
                return Drawable.createFromStream((InputStream) this.fetch(this.url), this.image);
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
        protected void onPostExecute(Drawable image) {
            super.onPostExecute(image);
            // update the UI
            if(scroll != null) {
                scroll.setBackgroundDrawable(image);
            }
            if(list != null) {
                list.setBackgroundColor(UserFunctions.getColor(""));
            }
        }
    }

}
