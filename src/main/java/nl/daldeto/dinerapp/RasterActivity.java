/*
 * Shows a grid of bookable slots for one company, loaded from a web service, and lets the user
 * pick one slot or several. onCreate applies the stored look settings, reads location and intent
 * data, and starts AttemptLoadCompany. When that returns "0", setupView starts
 * AttemptAvailability, which fills items and the grid settings; refreshItems then draws the cells
 * and refreshItemsList redraws the list of chosen slots. A cell click goes through clickRaster,
 * which opens ListMembersActivity, adds the slot to the multi-select list, or calls nextItem to
 * open InteractionActivity. Selections live in the static lists ListActivity.searchList2 and
 * ListActivity.listselection, so they are shared with that class.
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
import android.graphics.drawable.GradientDrawable.Orientation;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.ViewGroup.MarginLayoutParams;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import nl.daldeto.dinerapp.library.DatabaseHandler;
import nl.daldeto.dinerapp.library.Errors;
import nl.daldeto.dinerapp.library.ImageLoader;
import nl.daldeto.dinerapp.library.ImageLoaderColor;
import nl.daldeto.dinerapp.library.JSONParser;
import nl.daldeto.dinerapp.library.ListCustomMembersAdapter;
import nl.daldeto.dinerapp.library.MenuColorizer;
import nl.daldeto.dinerapp.library.UserFunctions;
import nl.daldeto.dinerapp.library.legacy.BasicNameValuePair;
import nl.daldeto.dinerapp.library.legacy.NameValuePair;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RasterActivity extends Activity {

	/**
	 * Built once when the class loads; AttemptAvailability sends every grid request to this
	 * address.
	 */
	private static String LIST_URL = UserFunctions.getWebserviceUrl("GetAvailability");
	/**
	 * A new dialog is made in each AttemptAvailability.onPreExecute and dismissed in its
	 * onPostExecute, so each request replaces the previous dialog.
	 */
	private ProgressDialog pDialog;

	DatabaseHandler db;

	ListCustomMembersAdapter adapter;

	JSONParser jsonParser = new JSONParser();

	String info = "";

	/**
	 * The "SETTINGS" preferences. setGeneral assigns this, and setBackground, showHeaderLogo,
	 * showTitleBelow and setupList all read it, so setGeneral has to run first.
	 */
	SharedPreferences settings;

	Boolean showHeader;

	/**
	 * Both flags start as true. setGeneral replaces showHeader and setupView replaces
	 * showTitleBelow.
	 */
	Boolean showTitleBelow = showHeader = true;
	String title;
	TextView dateselect;
	ScrollView scroll;
	ScrollView scroll2;
	ViewGroup _root;
	ImageView _view;
	ListView list;
	/**
	 * Address for the company request made by AttemptLoadCompany before any grid data is asked
	 * for.
	 */
	String COMPANY_URL = UserFunctions.getWebserviceUrl("GetMyRent");

	HorizontalScrollView hscroll;
	Button nextbtn;
	int headerHeight;
	int width;
	int height;
	LinearLayout back;
	String guestprice;

	/**
	 * Flat list of cells from the last availability response, in server order. It is cleared and
	 * refilled on the background thread, and refreshItems walks it with count.
	 */
	ArrayList<HashMap<String, Object>> items = new ArrayList<HashMap<String, Object>>();

	/**
	 * Cells per row in scroll mode, taken from "NumColumns".
	 */
	int numcolumns;
	String date;
	String catid;

	/**
	 * Both widths are pixel values, converted from the dp numbers in the response settings.
	 */
	int widthcolumn;
	int widthfirstcolumn;
	/**
	 * These static flags are set from each successful availability response and are unboxed in the
	 * click and layout code. That code only runs after such a response.
	 */
	static Boolean selectmore;
	static Boolean endtime;
	static Boolean addmembers;
	int maxmembers;

	public ImageLoaderColor imageLoader;
	
	HashMap<String, String> user;
	final Handler myHandler = new Handler();
	
	/**
	 * Own position and accuracy read from the "Location" preferences and sent with the company
	 * request. The other three strings start empty.
	 */
	String longiown = "";
	String latiown = "";
	String longi = "";
	String lati = "";
	String accuracy = "";
	
	Bundle extras;

	/**
	 * The serialized map passed in the intent; its "ObjectMenId" becomes parentid.
	 */
	HashMap<String, String> item;
	/**
	 * Both ids default to "0" and are replaced in onCreate from the intent.
	 */
	String compid = "0";
	String parentid = "0";

	/**
	 * Index into items used while refreshItems builds cells. It is reset to 0 on each rebuild and
	 * moves separately from the loop counter z.
	 */
	int count = 0;
	
	/**
	 * Replaced with the map from UserFunctions.putCompanyExt after a successful company request.
	 */
	static HashMap companyHash = new HashMap();
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Must run before setContentView, because a window feature can only be requested before
		// content is set. It also loads settings, which setBackground needs.
		setGeneral();
		setContentView(R.layout.activity_raster);
		setBackground();
		
		// This local shadows the field and reads the separate "Location" file. Keys that were
		// never stored come back null and are sent as such.
		SharedPreferences settings = getSharedPreferences("Location", 0);
		latiown = settings.getString("Lati", null);
		longiown = settings.getString("Longi", null);
		accuracy = settings.getString("Accu", null);
		
		extras = getIntent().getExtras();
		// The intent must carry this map with an "ObjectMenId" entry, and the extras must hold
		// "companyid"; otherwise toString throws.
		item = (HashMap<String, String>) getIntent().getSerializableExtra("item");
		parentid = item.get("ObjectMenId").toString();

		compid = extras.get("companyid").toString();
	
		dateselect = (TextView) findViewById(R.id.date);
		// The header shows today's date as day-month-year with dashes until the first grid
		// response replaces it with scrollstart. The date field itself keeps today's value and is
		// what gets passed on.
		SimpleDateFormat sdf1 = new SimpleDateFormat("dd-MM-yyyy", Locale.getDefault());
		date = sdf1.format(new Date());

		dateselect.setText(date);
		
		

		// Only the company request starts here; the grid is requested from setupView once this
		// call returns "0".
		new AttemptLoadCompany().execute();

	}

	/**
	 * Runs from AttemptLoadCompany.onPostExecute on success. It places the title, starts the first
	 * grid request, sets up the nested scrolling and the next button, and binds the selection
	 * list.
	 */
	public void setupView() {


		showTitleBelow = settings.getBoolean("showgeneraltitlebelow", false);

		title = getResources().getString(R.string.availablefreetables);

		scroll = (ScrollView) findViewById(R.id.scroll);

		if (!showTitleBelow) {
			setTitle(title);
		} else {
			setTitle("");
		}

		// scrolldirection is still 0 here and scrollstartid is empty, so the first request asks
		// for the default range.
		new AttemptAvailability().execute();
		showTitleBelow();

		Button b2 = (Button) findViewById(R.id.prev);
		Button b3 = (Button) findViewById(R.id.next);
		
		UserFunctions.styleButton(b2, getApplicationContext());
		UserFunctions.styleButton(b3, getApplicationContext());
		
	

		LinearLayout lin2 = (LinearLayout) findViewById(R.id.dates);
		lin2.setVisibility(View.VISIBLE);

		hscroll = (HorizontalScrollView) findViewById(R.id.hscroll);
		hscroll.setVisibility(View.VISIBLE);
		
		scroll2 = (ScrollView) findViewById(R.id.scroll2);
		scroll2.setVisibility(View.VISIBLE);
		
		// A touch on the outer scroll view lets scroll2's parent intercept again. Returning false
		// keeps normal scrolling.
		scroll.setOnTouchListener(new ScrollView.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
            	scroll2.getParent().requestDisallowInterceptTouchEvent(false);
                return false;
            }
        });
		

		// A touch on the inner scroll2 stops its parent from taking the gesture, so vertical
		// scrolling inside the grid is not taken over by the outer view.
		scroll2.setOnTouchListener(new ScrollView.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
            	v.getParent().requestDisallowInterceptTouchEvent(true);
                return false;
            }
        });

		nextbtn = (Button) findViewById(R.id.nextstep);
		nextbtn.setText(getResources().getString(R.string.next));
		UserFunctions.styleButton(nextbtn, getApplicationContext());
		
		// Mode 2 of the adapter works on the shared searchList2. list was already found in
		// setBackground, which onCreate runs before this method.
		adapter = new ListCustomMembersAdapter(this, ListActivity.searchList2,
				getApplicationContext(), 2);
		list.setAdapter(adapter);
		
	}

	/**
	 * Reads the stored header choice. With no header, it applies the ConOver style and an overlay
	 * action bar with fully transparent backgrounds, so content can sit under the bar.
	 */
	public void setGeneral() {

		settings = getSharedPreferences("SETTINGS", Context.MODE_PRIVATE);

		showHeader = settings.getBoolean("showheader", false);

		if (showHeader) {
			UserFunctions.setHeaderColors(getApplicationContext(), getActionBar());
		} else {

			getTheme().applyStyle(R.style.ConOver, true);
			// requestFeature only works before setContentView, which is why onCreate calls this
			// method first.
			getWindow().requestFeature(Window.FEATURE_ACTION_BAR_OVERLAY);
			getActionBar()
					.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#00000000")));
			getActionBar().setStackedBackgroundDrawable(
					new ColorDrawable(Color.parseColor("#00000000")));
		}

		getActionBar().setDisplayHomeAsUpEnabled(true);

		// Both background tasks call db.getUserDetails, so the handler has to exist before they
		// start.
		db = new DatabaseHandler(getApplicationContext());	
		UserFunctions.ShowBanner(getApplicationContext(), RasterActivity.this);
		UserFunctions.setHeader(getApplicationContext(), findViewById(android.R.id.content).getRootView());
		UserFunctions.setBackButton(getApplicationContext(), findViewById(android.R.id.content).getRootView());

	}

	/**
	 * Applies the background color, then the optional general and list background images, the
	 * header padding, the text area color and the header logo.
	 */
	public void setBackground() {
		// This local shadows the scroll field; the field itself is only assigned later in
		// setupView.
		ScrollView scroll = (ScrollView) findViewById(R.id.scroll);
		scroll.setBackgroundColor(UserFunctions.getBackgroundColor(getApplicationContext()));
		// back must be assigned before AttemptBackground starts, because its onPostExecute sets
		// the downloaded drawable on it.
		back = (LinearLayout) findViewById(R.id.back);
		if (!settings.getString("generalbackgroundimage", "").equals("")) {
			scroll.setBackgroundColor(getResources().getColor(R.color.trans));
			// The download runs on the thread pool, so it is not queued behind the serial
			// AsyncTasks this activity also starts.
			new AttemptBackground().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
					
		}
	

		if (!showHeader) {

			Display display = ((WindowManager) getSystemService(Context.WINDOW_SERVICE))
					.getDefaultDisplay();
			Point size = new Point();
			display.getSize(size);

			// The header height is stored as a fraction of the screen. For example, a 1920px
			// screen with heightheader 8 gives 240px of top padding. A stored 0 leaves no top
			// padding.
			if (settings.getInt("heightheader", 0) != 0) {
				headerHeight = (size.y / settings.getInt("heightheader", 0));
				scroll.setPadding(0, headerHeight, 0, 0);
			}
		}
		
		// Read with a null default and compared directly, so this key, like listbackgroundimage
		// below, is expected to be stored.
		if (!settings.getString("textbackgroundcolor", null).equals("")) {

			LinearLayout subscreen = (LinearLayout) findViewById(R.id.subscreen);
			subscreen.setBackgroundColor(UserFunctions.getColor(settings.getString("textbackgroundcolor", null)));
		}

		// list is found here and is used later by setupView, setupList and deleteAdmin.
		list = (ListView) findViewById(R.id.listView);
		list.setBackgroundColor(UserFunctions.getListBackgroundColor(getApplicationContext()));
		if (!settings.getString("listbackgroundimage", null).equals("")) {
			list.setBackgroundColor(getResources().getColor(R.color.trans));
			scroll.setBackgroundColor(getResources().getColor(R.color.trans));
			// The list image is shown by LoadBackground on the scroll field, while the list is
			// made transparent so the image shows through.
			LoadBackground imageload = new LoadBackground(settings.getString("listbackgroundimage", null), "");
			imageload.execute();
			
		}
		
		showHeaderLogo();

	}

	/**
	 * Pads the action bar's home icon and adds a full-width logo image on top of the R.id.list
	 * group.
	 */
	public void showHeaderLogo() {

		Display display = ((WindowManager) getSystemService(Context.WINDOW_SERVICE))
				.getDefaultDisplay();
		Point size = new Point();
		display.getSize(size);

		// Each padding is a percentage of the screen width, top and bottom included. For example,
		// a 1080 px wide screen with headerpaddingleft 5 gives 1080*5/100 = 54 px, with the
		// integer division rounding down.
		int leftpadd = ((size.x) * settings.getInt("headerpaddingleft", 0)) / 100;
		int rightpadd = ((size.x) * settings.getInt("headerpaddingright", 0)) / 100;
		int bottompadd = ((size.x) * settings.getInt("headerpaddingbottom", 0)) / 100;
		int toppadd = ((size.x) * settings.getInt("headerpaddingtop", 0)) / 100;

		ImageView img = (ImageView) findViewById(android.R.id.home);
		img.setPadding(leftpadd, toppadd, rightpadd, bottompadd);

		_root = (ViewGroup) findViewById(R.id.list);
		_view = new ImageView(this);

		String logostr = settings.getString("logoheader", null);

		// A stored logo replaces the title text; logoheader must be stored, since equals is called
		// on it.
		if (!logostr.equals("")) {
			setTitle("");
		}

		// Screen size is stored in the width and height fields for other code.
		width = size.x;
		height = size.y;

		RelativeLayout.LayoutParams imageViewLayoutParams = new RelativeLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		imageViewLayoutParams.leftMargin = 0;
		// The raw setting is used in pixels minus 14. For example, 20 gives 6, and 0 gives a top
		// margin of -14.
		imageViewLayoutParams.topMargin = settings.getInt("headerpaddingtop", 0) - 14;
		_view.setAdjustViewBounds(true);
		_view.setScaleType(ScaleType.CENTER_CROP);
		_view.setBackgroundColor(UserFunctions.getColor(null));
		

		ImageLoader imgLoader = new ImageLoader(getApplicationContext());
		imgLoader.DisplayImage(logostr, _view);
		_view.setLayoutParams(imageViewLayoutParams);
		_root.addView(_view);

	}
	
	/**
	 * Styles and shows the title under the header from string settings, or hides it. Sizes, border
	 * and alignment are parsed with Integer.parseInt, so those keys must hold integer text.
	 */
	public void showTitleBelow() {

		TextView titlebelow = (TextView) findViewById(R.id.titlebelow);

		if (showTitleBelow) {

			if (!settings.getString("showtitlebelowfont", null).equals("")) {

				// A custom font is used only when the file exists under /sdcard/Fonts, the name is
				// longer than 4 characters, and read permission is granted.
				File font = new File("/sdcard/Fonts/"
						+ settings.getString("showtitlebelowfont", null));
				
				if (font.exists() && settings.getString("showtitlebelowfont", null).length()>4 && UserFunctions.readFilePermission(getApplicationContext())) {
					Typeface titlebelowfont = Typeface.createFromFile(font);
					titlebelow.setTypeface(titlebelowfont);
				}

			}

			// A font size of 0 or less hides the title.
			if (Integer.parseInt(settings.getString("showtitlebelowfontsize", null)) > 0) {
				titlebelow.setTextSize(Integer.parseInt(settings.getString(
						"showtitlebelowfontsize", null)));
			} else {
				titlebelow.setVisibility(View.GONE);
			}

			titlebelow
					.setTextColor(UserFunctions.getColor(settings.getString(
							"showtitlebelowcolor", null)));

			
			Orientation orient;
			
			if (settings.getString("showtitlebelowgradient", null)
					.equals("1")) {
				orient = GradientDrawable.Orientation.LEFT_RIGHT;
			} else {
				orient = GradientDrawable.Orientation.TOP_BOTTOM;
			}

			// The stored six-digit hex colors are parsed and 16777216 is subtracted to get an
			// opaque ARGB int. For example, "ff0000" gives 16711680 - 16777216 = -65536, which is
			// 0xFFFF0000 (opaque red).
			GradientDrawable gradientDrawable = new GradientDrawable(orient,
					new int[] {
							Integer.parseInt(
									settings.getString("showtitlebelowback", null),
									16) - 16777216, Integer.parseInt(settings.getString("showtitlebelowback1", null), 16) - 16777216});

			// A start color of "00000000" replaces the gradient with two zero colors, so the title
			// background is fully transparent.
			if (settings.getString("showtitlebelowback", null) != null && settings.getString("showtitlebelowback", null).equals("00000000")) {
				
				gradientDrawable = new GradientDrawable(orient,
						new int[] {
						0, 0});
				
			}
			
			// "1" rounds the corners with a 10 px radius.
			if (settings.getString("showtitlebelowcorner", null)
					.equals("1")) {

				gradientDrawable.setCornerRadius(10);

			}

			// Border width in pixels from showtitlebelowborder, with its color converted the same
			// way as the gradient colors.
			gradientDrawable
					.setStroke(
							Integer.parseInt(settings.getString(
									"showtitlebelowborder", null)),
									 Integer.parseInt(
											settings.getString(
													"showtitlebelowbordercolor",
													null), 16)
													- 16777216);
			
			// Alignment 0 is left, 1 is center and 2 is right; any other value keeps the view's
			// default gravity.
			if (Integer.parseInt(settings.getString("showtitlebelowalignment",
					null)) == 0) {

				titlebelow.setGravity(Gravity.LEFT);

			}

			if (Integer.parseInt(settings.getString("showtitlebelowalignment",
					null)) == 1) {

				titlebelow.setGravity(Gravity.CENTER);

			}

			if (Integer.parseInt(settings.getString("showtitlebelowalignment",
					null)) == 2) {

				titlebelow.setGravity(Gravity.RIGHT);

			}
			
			// Side margins are 10 dp plus the submenu setting, so a setting of 5 gives 15 dp on
			// each side. Top and bottom are fixed at 20 dp.
			int leftmargin = Math.round(UserFunctions.dipToPixels(getApplicationContext(), 10 + settings.getInt("submenumarginleftright", 0)));
			int rightmargin = Math.round(UserFunctions.dipToPixels(getApplicationContext(), 10 + settings.getInt("submenumarginleftright", 0)));
			int marginupdown = Math.round(UserFunctions.dipToPixels(getApplicationContext(), 20));
			
			
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
					LayoutParams.MATCH_PARENT,
					LayoutParams.WRAP_CONTENT);
			
			params.setMargins(leftmargin, marginupdown, rightmargin, marginupdown);

			
			titlebelow.setLayoutParams(params);
			
			UserFunctions.setBg(titlebelow, gradientDrawable);
			
			titlebelow.setText(title);
			titlebelow.setVisibility(View.VISIBLE);

		} else {

			titlebelow.setVisibility(View.GONE);

		}

	}

	
	/**
	 * Asks for the range before the current one; direction 1 is sent together with scrollstartid
	 * from the last response.
	 */
	public void prev(View v) {
		
		scrolldirection = 1;
		new AttemptAvailability().execute();
	}
	
	/**
	 * Same as prev with direction 2, for the range after the current one.
	 */
	public void next(View v) {
		
		scrolldirection = 2;
		new AttemptAvailability().execute();
	}
	
	/**
	 * Rebuilds the grid from the items already loaded, without a new request.
	 */
	public void changeday() {
		
		refreshItems();
		
	}
	@Override
	protected void onResume() {
		super.onResume();
	}

	/**
	 * 0 until prev or next is pressed; sent as text with every grid request.
	 */
	int scrolldirection;
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
	
		// Tints the menu with the header icon color; returning true lets the menu be shown.
		MenuColorizer.colorMenu(this, menu, UserFunctions.getHeaderIconColor(getApplicationContext()), 204);
		
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int id = item.getItemId();
		if (id == android.R.id.home) {

			finish();
			overridePendingTransition(0, 0);

		} else {

			return super.onOptionsItemSelected(item);
		}

		return true;
	}

	/**
	 * Set from "Scroll": false gives the wrapping layout, true the fixed-column layout in
	 * refreshItems.
	 */
	Boolean scrollyesno;
	
	/**
	 * scrollstart is the label shown in the date field; scrollstartid is sent back as "date" on
	 * the next request.
	 */
	String scrollstart = "";
	String scrollstartid = "";

	/**
	 * Rebuilds the grid inside lin2 from items and the last response settings, then sizes the
	 * scroll views to the row count and sets up the next button. It must run on the UI thread
	 * after a successful availability response.
	 */
	public void refreshItems() {

		// A server message is shown in a dialog; an empty message or the literal text null counts
		// as none.
		if (!message.equals("") && !message.equals("null")) {
			AlertDialog.Builder builder = new AlertDialog.Builder(
					RasterActivity.this);
			builder.setTitle(getResources().getString(R.string.info));
			builder.setMessage(message);
			builder.setPositiveButton(R.string.ok,
					new DialogInterface.OnClickListener() {

						@Override
						public void onClick(DialogInterface dialog, int which) {

						}
					});
			builder.setIcon(android.R.drawable.ic_dialog_alert);
			builder.show();
		}

		dateselect.setText(scrollstart);

		LinearLayout lin2 = (LinearLayout) findViewById(R.id.lin2);
		// Old rows are removed first, so each call draws the whole grid again.
		lin2.removeAllViews();

		lin2.setOrientation(LinearLayout.VERTICAL);

		count = 0;
		// rownum counts rows so the scroll height can be worked out at the end.
		int rownum = 0;
		// Wrapping layout: cells are added left to right and a new row starts when the next cell
		// would overflow the horizontal scroll view's width.
		if (!scrollyesno) {

			DisplayMetrics metrics = new DisplayMetrics();
			getWindowManager().getDefaultDisplay().getMetrics(metrics);
			int screenWidth = metrics.widthPixels;

			boolean newrow = false;
			boolean newrownow = false;

			LinearLayout layoutrow = new LinearLayout(RasterActivity.this);
			layoutrow.setOrientation(LinearLayout.HORIZONTAL);
			layoutrow.setBackgroundColor(Color.TRANSPARENT);

			int count2 = 0;

			TextView text = new TextView(RasterActivity.this);

			// Every path through this loop moves count on by exactly one, so count equals z at the
			// start of each pass.
			for (int z = 0; z < items.size(); z++) {

				int colwidth = widthcolumn;

				final HashMap<String, Object> item = items.get(count);

				// A header not flagged Row is skipped. A Row header becomes a full-width label on
				// its own line.
				if (item.get("Header").toString().equals("true")) {

					if (!item.get("Row").toString().equals("true")) {

						count++;
						continue;
					}

					// flush a row of cells that has not been added yet
					if (newrownow == false && newrow == true) {

						lin2.addView(layoutrow);
						newrow = false;

					}

					text = new TextView(RasterActivity.this);

					LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
							hscroll.getWidth(),
							(int) UserFunctions.dipToPixels(
									getApplicationContext(), 30));
					
					// Raw pixel margins: 50 above and 30 below each header label.
					params.setMargins(0, 50, 0, 30);

					text.setLayoutParams(params);

					text.setText(item.get("Name").toString());

					if (!item.get("Font").toString().equals("")) {

						File font = new File("/sdcard/Fonts/"
								+ item.get("Font").toString());
						
						if (font.exists() && item.get("Font").toString().length()>4 && UserFunctions.readFilePermission(getApplicationContext())) {
							Typeface myfont = Typeface.createFromFile(font);
							text.setTypeface(myfont);
						}

					}

					if (Integer.parseInt(item.get("FontSize").toString()) > 0) {
						text.setTextSize(Integer.parseInt(item.get("FontSize")
								.toString()));
					} else {
						text.setVisibility(View.GONE);
					}

					text.setTextColor(UserFunctions.getColor(item.get("FontColor")
							.toString()));

					text.setPadding(
							(int) UserFunctions.dipToPixels(
									getApplicationContext(), 10), 0, 0, 0);

					text.setBackgroundColor(UserFunctions.getColor(item.get(
							"BackgroundColor").toString()));

					ImageView img = new ImageView(RasterActivity.this);

					if (!item.get("Image").toString().equals("")) {

						imageLoader.DisplayImage(item.get("Image")
								.toString(), img, "");
						text.setVisibility(View.GONE);

					} else {

						img.setVisibility(View.GONE);
					}

					// After the first item, a fresh row container is started and counted before
					// the header line is added.
					if (z > 0) {

						layoutrow = new LinearLayout(RasterActivity.this);
						layoutrow.setOrientation(LinearLayout.HORIZONTAL);
						layoutrow.setBackgroundColor(Color.TRANSPARENT);

						rownum++;

					}

					text.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
					android.graphics.drawable.GradientDrawable gd = new android.graphics.drawable.GradientDrawable();
					gd.setStroke(1, Color.BLACK);

					text.setBackground(gd); 
					
					// The header gets its own row container. A new one is then made for the cells
					// that follow, and count2 is reset so width counting restarts after the
					// header.
					layoutrow.addView(text);

					lin2.addView(layoutrow);
					
					rownum++;

					layoutrow = new LinearLayout(RasterActivity.this);
					layoutrow.setOrientation(LinearLayout.HORIZONTAL);
					layoutrow.setBackgroundColor(Color.TRANSPARENT);

					rownum++;

					count++;

					count2 = 0;

					continue;
				}

				// A regular cell is widthcolumn pixels wide and 30 dp high.
				text = new TextView(RasterActivity.this);

				LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
						colwidth,
						(int) UserFunctions.dipToPixels(getApplicationContext(),
								30));

				params.setMargins(0, 0, 0, 0);
				text.setLayoutParams(params);

				text.setText(item.get("Name").toString());

				if (!item.get("Font").toString().equals("")) {

					File font = new File("/sdcard/Fonts/"
							+ item.get("Font").toString());

					if (font.exists() && item.get("Font").toString().length()>4 && UserFunctions.readFilePermission(getApplicationContext())) {

						Typeface myfont = Typeface.createFromFile(font);
						text.setTypeface(myfont);

					}
					
				}

				if (Integer.parseInt(item.get("FontSize").toString()) > 0) {
					text.setTextSize(Integer.parseInt(item.get("FontSize").toString()));
				} else {
					text.setVisibility(View.GONE);
				}
				
				
				// item is final, so each click handler keeps its own cell's map.
				text.setOnClickListener(new View.OnClickListener() {
					public void onClick(View v) {
						clickRaster(item);
					}
				});

				// Keeps the outer scroll view from intercepting a gesture that starts on a cell;
				// returning false lets the click still fire.
				text.setOnTouchListener(new TextView.OnTouchListener() {
		            @Override
		            public boolean onTouch(View v, MotionEvent event) {
		            	
		            	
		            		scroll.requestDisallowInterceptTouchEvent(true);
		            	
		                return false;
		            }
		        });

				text.setTextColor(UserFunctions.getColor(item.get("FontColor")
						.toString()));

				// Using the same color at both ends gives a solid fill, with a 1 px black border.
				GradientDrawable gd1 = new GradientDrawable(
						GradientDrawable.Orientation.LEFT_RIGHT, new int[] {
								UserFunctions.getColor(item.get("BackgroundColor")
										.toString()),
								UserFunctions.getColor(item.get("BackgroundColor")
										.toString()) });

				gd1.setStroke(1, Color.BLACK);

				text.setBackground(gd1); 

				ImageView img = new ImageView(RasterActivity.this);
				if (!item.get("Image").toString().equals("")) {

					imageLoader.DisplayImage(item.get("Image").toString(),
							img, "");
					text.setVisibility(View.GONE);

				} else {

					img.setVisibility(View.GONE);
				}

				text.setGravity(Gravity.CENTER);

				layoutrow.addView(text);

				count++;
				count2++;

				// flare is the width after one more cell. For example, with colwidth 200 and
				// hscroll width 1000, four cells give 1000, which is not more, but five give 1200,
				// so the row is flushed holding five cells. If hscroll has no width yet, every
				// cell flushes its own row.
				int flare = (count2 * colwidth) + colwidth;

				if (flare > hscroll.getWidth()) {
					newrow = true;
					newrownow = true;
					count2 = 0;
					rownum++;

					lin2.addView(layoutrow);

					layoutrow = new LinearLayout(RasterActivity.this);
					layoutrow.setOrientation(LinearLayout.HORIZONTAL);
					layoutrow.setBackgroundColor(Color.TRANSPARENT);

				} else {

					// Marks a row that holds cells but has not been added yet, so a header or the
					// end of the loop adds it.
					newrow = true;
					newrownow = false;
				}

			}

			// Adds the last partly filled row; a row that was just flushed has already been added.
			if (newrownow == false) {
				lin2.addView(layoutrow);

			}

		} else {

			// Fixed-column layout: each pass builds one row of up to numcolumns cells, and z is
			// moved on by hand to match the items used.
			for (int z = 0; z < items.size(); z++) {

				LinearLayout layoutrow = new LinearLayout(RasterActivity.this);
				layoutrow.setOrientation(LinearLayout.HORIZONTAL);
				layoutrow.setBackgroundColor(Color.BLACK);

				// Only the first cell of each row uses widthfirstcolumn; colwidth switches to
				// widthcolumn after the first cell's params are made.
				int colwidth = widthfirstcolumn;

				for (int y = 0; y < numcolumns; y++) {

					final HashMap<String, Object> item = items.get(count);

					if (item.get("RowHeader").toString().equals("true")) {

						TextView header = new TextView(RasterActivity.this);

						header.setLayoutParams(new LinearLayout.LayoutParams(
								LayoutParams.MATCH_PARENT,
								(int) UserFunctions.dipToPixels(
										getApplicationContext(), 30)));

						((MarginLayoutParams) header.getLayoutParams()).setMargins(
								2, 0, 2, 2);

						header.setText(item.get("Name").toString());

						if (!item.get("Font").toString().equals("")) {

							File font = new File("/sdcard/Fonts/"
									+ item.get("Font").toString());
							
							if (font.exists() && item.get("Font").toString().length()>4 && UserFunctions.readFilePermission(getApplicationContext())) {
								Typeface myfont = Typeface.createFromFile(font);
								header.setTypeface(myfont);
							}

						}

						if (Integer.parseInt(item.get("FontSize").toString()) > 0) {
							header.setTextSize(Integer.parseInt(item.get("FontSize")
									.toString()));
						} else {
							header.setVisibility(View.GONE);
						}

						header.setTextColor(UserFunctions.getColor(item
								.get("FontColor").toString()));

						header.setPadding(
								(int) UserFunctions.dipToPixels(
										getApplicationContext(), 10), 0, 0, 0);

						header.setBackgroundColor(UserFunctions.getColor(item.get(
								"BackgroundColor").toString()));

						ImageView img = new ImageView(RasterActivity.this);

						if (!item.get("Image").toString().equals("")) {

							imageLoader.DisplayImage(
									item.get("Image").toString(), img, "");
							header.setVisibility(View.GONE);

						} else {

							img.setVisibility(View.GONE);
						}

						header.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);

					}

					TextView text = new TextView(RasterActivity.this);
					LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
							colwidth,
							(int) UserFunctions.dipToPixels(getApplicationContext(),
									30));

					colwidth = widthcolumn;

					((MarginLayoutParams) params).setMargins(2, 2, 2, 2);

					text.setLayoutParams(params);

					// A Row item met after the first column ends the current row early.
					if (item.get("Row").toString().equals("true")) {

						if (y > 0 && (y % numcolumns) != 0) {

							// fill the rest of the row with empty cells
							for (int x2 = 0; x2 < (numcolumns - y); x2++) {

								TextView text4 = new TextView(RasterActivity.this);

								// Filler cells are 4 px wider and taller than colwidth and 30 dp,
								// matching the space a regular cell takes with its 2 px margins on
								// every side.
								LinearLayout.LayoutParams params4 = new LinearLayout.LayoutParams(
										colwidth+4,
										(int) UserFunctions.dipToPixels(
												getApplicationContext(), 30)+4);
								
								params4.setMargins(0, 0, 0, 0);

								text4.setLayoutParams(params4);
								text4.setBackgroundColor(UserFunctions.getBackgroundColor(getApplicationContext()));
								text4.setText(" ");
								text4.setGravity(Gravity.CENTER);
								text4.setTextSize(Integer.parseInt(item.get("FontSize")
										.toString()));

								layoutrow.addView(text4);

							}

							// This takes back the cells left unfilled, so together with the step
							// below z moves on by the y items this row used.
							z = z + y - numcolumns;
							// count is not advanced, so the Row item opens the next row. For
							// example, with numcolumns 4 and a break at y 2, z changes by -2, then
							// +3 below and +1 from the loop, a net +2.
							break;
						}

					}

					// Row header cells keep their styling but show no text.
					if (item.get("RowHeader").toString().equals("true")) {
						text.setText("");
					} else {
						text.setText(item.get("Name").toString());
					}

					if (!item.get("Font").toString().equals("")) {

						File font = new File("/sdcard/Fonts/"
								+ item.get("Font").toString());

						if (font.exists() && item.get("Font").toString().length()>4 && UserFunctions.readFilePermission(getApplicationContext())) {

							Typeface myfont = Typeface.createFromFile(font);
							text.setTypeface(myfont);

						}

						
					}

					if (Integer.parseInt(item.get("FontSize").toString()) > 0) {
						text.setTextSize(Integer.parseInt(item.get("FontSize")
								.toString()));
					} else {
						text.setVisibility(View.GONE);
					}

					// Only cells whose Header is false respond to clicks and stop the outer scroll
					// from intercepting.
					if (item.get("Header").toString().equals("false")) {
						text.setOnClickListener(new View.OnClickListener() {
							public void onClick(View v) {

								clickRaster(item);
							}
						});

						text.setOnTouchListener(new TextView.OnTouchListener() {
				            @Override
				            public boolean onTouch(View v, MotionEvent event) {
				            	
				            	
				            		scroll.requestDisallowInterceptTouchEvent(true);
				            	
				                return false;
				            }
				        });
						
					}

					text.setTextColor(UserFunctions.getColor(item.get("FontColor")
							.toString()));

					text.setBackgroundColor(UserFunctions.getColor(item.get(
							"BackgroundColor").toString()));

					ImageView img = new ImageView(RasterActivity.this);
					if (!item.get("Image").toString().equals("")) {

						imageLoader.DisplayImage(item.get("Image").toString(), img,
								"");
						text.setVisibility(View.GONE);

					} else {

						img.setVisibility(View.GONE);
					}

					text.setGravity(Gravity.CENTER);

					layoutrow.addView(text);

					// At the last item, y jumps to numcolumns to end the row, so count never goes
					// past items.size() - 1.
					if (count < items.size() - 1)
						count++;
					else
						y = numcolumns;

				}

				// Every row built here is added, the first grid row included.
				lin2.addView(layoutrow);

				// together with the loop increment this moves on by one row
				z = z + numcolumns - 1;

				rownum++;
			}

		}

		// Grid height is 32 dp per row, limited to the room below hscroll. For example, if
		// dipToPixels gives 64 for 32, 40 for 20 and 240 for 120, and heightscreen gives 1920 with
		// hscroll at y 600, then remain is 1320. Ten rows (640) stay as they are, while thirty
		// (1920) become 1280, or 1080 when selectmore leaves room for the button and list.
		int height = (int) UserFunctions.heightscreen(getApplicationContext());
		int[] location = new int[2];

		hscroll.getLocationOnScreen(location);

		int x = location[0];
		int y = location[1];

		int newheight = (int) UserFunctions.dipToPixels(getApplicationContext(), 32)
				* rownum;

		int remain = height - y;

		if (newheight > remain - (int) UserFunctions.dipToPixels(getApplicationContext(), 20)) {
			newheight = remain - (int)(selectmore? UserFunctions.dipToPixels(getApplicationContext(), 120) : UserFunctions.dipToPixels(getApplicationContext(), 20));
		}

		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
				hscroll.getWidth(), newheight);

		hscroll.setLayoutParams(params);
		hscroll.setBackgroundColor(Color.TRANSPARENT);

		FrameLayout.LayoutParams params2 = new FrameLayout.LayoutParams(
				scroll2.getWidth(), newheight);

		// In wrapping mode scroll2 takes the horizontal view's width; in column mode it keeps its
		// own width.
		if (!scrollyesno) {

			params2 = new FrameLayout.LayoutParams(hscroll.getWidth(), newheight);

		}

		scroll2.setLayoutParams(params2);
		scroll2.setBackgroundColor(Color.TRANSPARENT);
		
		// In multi-select mode the next button appears once there are cells or earlier selections.
		// Pressing it with nothing selected only shows a toast.
		if (selectmore && (items.size() > 0 || ListActivity.searchList2.size() > 0)) {

			nextbtn.setVisibility(View.VISIBLE);

			nextbtn.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {

					if (ListActivity.listselection.size() == 0) {
						Toast toast = Toast.makeText(getApplicationContext(),
								getResources().getString(R.string.selectreservation), Toast.LENGTH_LONG);
						toast.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0, 150);
						toast.show();
					} else {
						nextItem();
					}

				}

			});

		} else {

			nextbtn.setVisibility(View.GONE);

		}

	}


	/**
	 * Handles a tap on a cell. In single-select mode earlier selections are cleared first, even
	 * when the tap ends in one of the checks below.
	 */
	public void clickRaster(HashMap<String, Object> item) {

		if (!selectmore) {
			ListActivity.listselection.clear();
		}

		if (item.get("Header").toString().equals("true"))
			return;

		// Free is stored as a Boolean, so its text is "false". A taken slot shows its ToolTip and
		// goes no further.
		if (item.get("Free").toString().equals("false")) {

			Toast toast = Toast.makeText(getApplicationContext(), item.get("ToolTip").toString(),
					Toast.LENGTH_SHORT);

			toast.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0, 150);
			toast.show();

			return;
		}

		// When members can be added, the slot opens ListMembersActivity with its id, limits, guest
		// price, date and map, and is not added to the selection.
		if (addmembers) {

			Intent i = new Intent(getApplicationContext(), ListMembersActivity.class);
			i.putExtra("id", item.get("Id").toString());
			i.putExtra("maxmembers", maxmembers);
			i.putExtra("guestprice", guestprice);
			i.putExtra("date", date.toString());
			i.putExtra("item", item);
			startActivity(i);
			overridePendingTransition(0, 0);

			return;
		}
		
		if (selectmore) {

			addItem(item);

		} else {

			// Single-select adds the one slot and moves straight on, so listselection holds
			// exactly this item when nextItem runs.
			ListActivity.listselection.add(item);

			nextItem();
		}

	}

		
	/**
	 * Opens InteractionActivity for the first selected slot with a built description text.
	 * listselection must not be empty; both callers make sure of that.
	 */
	public void nextItem() {

		HashMap<String, Object> item = ListActivity.listselection.get(0);

		Intent i = new Intent(getApplicationContext(), InteractionActivity.class);
		
		String desc = "";
		
		i.putExtra("unit", "");
		i.putExtra("title", "");
		i.putExtra("reserve", "true");
		i.putExtra("openorderonly", false);
		i.putExtra("raster", true);
		
		// The menu flag is passed on only when the extra is present and true.
		if (extras.containsKey("menu")) {
			
			if (extras.getBoolean("menu")) {
				
				i.putExtra("menu", true);
				
			}
		
		}
		
		i.putExtra("id", item.get("Id").toString());
		// date is the day formatted in onCreate, not the range shown after scrolling.
		i.putExtra("date", date.toString());

		// With end times, the text reads: youwant, the lower-cased DescLong, of, From, to, To,
		// reserve_without. Without them it uses from and leaves out the end.
		if (endtime) {
			i.putExtra(
					"desc",
					getResources().getString(R.string.youwant)
							+ " "
							+ item.get("DescLong").toString().toLowerCase() + " "
							+ getResources().getString(R.string.of).toLowerCase() + " "
							+ item.get("From").toString() + " "
							+ getResources().getString(R.string.to) + " "
							+ item.get("To").toString() + " "
							+ getResources().getString(R.string.reserve_without));
		} else {
			i.putExtra(
					"desc",
					getResources().getString(R.string.youwant)
							+ " "
							+ item.get("DescLong").toString().toLowerCase() + " "
							+ getResources().getString(R.string.from) + " "
							+ item.get("From").toString() + " "
							+ getResources().getString(R.string.reserve_without));
		}
		
		// With more than one selection, the description is replaced by a header, whose periods
		// become colons, followed by one "DescLong From" line per selected slot.
		if (selectmore && ListActivity.listselection.size() > 1) {

			for (int x = 0; x < ListActivity.listselection.size(); x++) {

				desc += ListActivity.listselection.get(x).get("DescLong").toString() + " " + ListActivity.listselection.get(x).get("From").toString() + "\n";

			}

			i.putExtra("desc",
					getResources().getString(R.string.youwant) + " " + getResources().getString(R.string.reserve_without).replace('.', ':') + "\n\n" + desc);

		}

		
		i.putExtra("item", item);
		i.putExtra("selectmore", selectmore);

		startActivity(i);
		overridePendingTransition(0, 0);

	}

	
	/**
	 * Built during construction on the main thread, so posted runnables run on the UI thread.
	 */
	final Handler myHandler2 = new Handler();
	final Runnable myRunnable2 = new Runnable() {
		public void run() {

			// adapter stays null until setupView, so a refresh before that does nothing.
			if (adapter != null) {
				adapter.notifyDataSetChanged();
				setupList();
			}
		}
	};

	/**
	 * Posts the refresh instead of running it, so callers in click handlers and onPostExecute all
	 * go through the same UI-thread path.
	 */
	public void refreshItemsList() {

		myHandler2.post(myRunnable2);

	}

	/**
	 * The list height is 48 dp per selected entry, for example dipToPixels(144) for three entries,
	 * and the list is hidden when there are none. Both margin settings must hold integer text.
	 */
	public void setupList() {

		if (ListActivity.searchList2.size() > 0) {
			list.setVisibility(View.VISIBLE);
		} else {
			list.setVisibility(View.GONE);
		}

		int listmarginupdown = Integer.parseInt(settings.getString("listmargin", null));
		int listmarginleftright = Integer.parseInt(settings.getString("listmarginleftright", null));

		list.setDivider(new ColorDrawable(UserFunctions.getListBackgroundColor(getApplicationContext())));

		LinearLayout.LayoutParams listParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				(int) (UserFunctions.dipToPixels(getApplicationContext(),
						ListActivity.searchList2.size() * 48)));

		listParams.setMargins(
			(int) (UserFunctions.dipToPixels(getApplicationContext(),
					listmarginleftright)),
			(int) (UserFunctions.dipToPixels(getApplicationContext(),
						0)),
			(int) (UserFunctions.dipToPixels(getApplicationContext(),
					listmarginleftright)),0);

		list.setLayoutParams(listParams);

	}

	
	/**
	 * Called from a view whose parent is a RelativeLayout list row. The same index is removed from
	 * both shared lists, which addItem fills in step.
	 */
	public void deleteAdmin(View v) {

		View ps = (View) v.getParent();
		int pos = list.getPositionForView((RelativeLayout) ps);

		ListActivity.searchList2.remove(pos);
		ListActivity.listselection.remove(pos);

		refreshItemsList();

	}
	
	/**
	 * Ignores a slot whose Id is already listed. Otherwise it appends a display map to searchList2
	 * and the full slot map to listselection at the same index.
	 */
	public void addItem(HashMap<String, Object> item) {

		for (int x = 0; x < ListActivity.searchList2.size(); x++) {

			if (ListActivity.searchList2.get(x).get("Id").toString()
					.equals(item.get("Id").toString())) {
				return;
			}

		}

		HashMap<String, String> map = new HashMap<String, String>();
		map.put(
				"Id",
				item.get("Id").toString()
				);
		// The shown text is DescLong and From joined by a space, stored under "Email"; Company and
		// CompanyName stay empty.
		map.put("Email", 
				(item.get("DescLong").toString() + " " 
						+ item.get("From").toString())
				);
		map.put("Company", "");
		
		map.put("CompanyName", "");
		
		ListActivity.searchList2.add(map);
		ListActivity.listselection.add(item);

		refreshItemsList();

	}

	
	/**
	 * Fetches the company record before anything else. It returns the ErrorCode, "ERR1000" on a
	 * JSON error, or null when no JSON came back.
	 */
	class AttemptLoadCompany extends AsyncTask<String, String, String> {

		boolean failure = false;

		@Override
		protected void onPreExecute() {
			super.onPreExecute();

		}

		@Override
		protected String doInBackground(String... args) {

			try {

				HashMap<String, String> user = db.getUserDetails();

				List<NameValuePair> params = new ArrayList<NameValuePair>();

				params.add(new BasicNameValuePair("username", user.get("username").toString()));
				params.add(new BasicNameValuePair("id", compid));
				params.add(new BasicNameValuePair("lang", user.get("lang")
						.toString()));
				params.add(new BasicNameValuePair("longi", longiown));
				params.add(new BasicNameValuePair("lati", latiown));
				params.add(new BasicNameValuePair("accu", accuracy));
				// The position parameter is always sent as "0" here.
				params.add(new BasicNameValuePair("pos", "0"));

				JSONObject json = jsonParser.makeHttpRequestNew(COMPANY_URL,
						"GET", params);

				if (json != null) {

					String res = json.getString("ErrorCode");

					// Only on code "0" are the menu colors stored and companyHash replaced from
					// the "Company" object.
					if (res.equals("0")) {

						JSONObject jsonpro = json.getJSONObject("Company");
						HashMap<String, String> companyn = new HashMap<String, String>();
						
						UserFunctions.setMenuColors(getApplicationContext(), json);
						
						companyHash = UserFunctions.putCompanyExt(companyn,
								jsonpro);

					}

					return res;

				}

			} catch (JSONException e) {
				e.printStackTrace();
				return "ERR1000";
			}

			return null;
		}

		@Override
		protected void onPostExecute(String result) {
			// "0" goes on to setupView. Other codes are shown as toasts. A null result shows
			// no_server when the device is online and no_internet when it is not.
			if (result != null) {
				if (result.equals("0")) {
					setupView();
				} else if (result.equals("ERR1000")) {
					Toast.makeText(getApplicationContext(), getResources().getString(R.string.ERR1000), Toast.LENGTH_LONG).show();
				} else {
					Context context = getApplicationContext();
					Toast toast = Toast.makeText(context, Errors.getError(result, context),
							Toast.LENGTH_LONG);
					toast.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0, 150);
					toast.show();
				}
			} else {
				if (UserFunctions.isOnline(getApplicationContext())) {
					Toast toast = Toast.makeText(getApplicationContext(),
							getResources().getString(R.string.no_server),
							Toast.LENGTH_LONG);
					toast.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0, 150);
					toast.show();
				} else {
					Toast toast = Toast.makeText(getApplicationContext(),
							getResources().getString(R.string.no_internet),
							Toast.LENGTH_LONG);
					toast.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0, 150);
					toast.show();
				}
			}
		}
	}

	
	/**
	 * Filled from the "Message" setting of each successful response and shown by refreshItems.
	 */
	String message = "";
	
	/**
	 * Loads the grid for the current range and direction, filling items and the layout settings on
	 * the background thread.
	 */
	class AttemptAvailability extends AsyncTask<String, String, String> {

		boolean failure = false;

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			pDialog = new ProgressDialog(RasterActivity.this);
			pDialog.setMessage(getResources().getString(R.string.load_status));
			pDialog.setIndeterminate(false);
			// The dialog cannot be cancelled, so the screen waits until onPostExecute dismisses
			// it.
			pDialog.setCancelable(false);
			pDialog.show();
		}

		@Override
		protected String doInBackground(String... args) {

			HashMap<String, String> user = db.getUserDetails();

			// The company id sent comes from the stored parc record for the user's company; the
			// reservation id is compid from the intent.
			HashMap<String, String> details = db.getParcWithId(user.get("companyid"));

			try {

				List<NameValuePair> params = new ArrayList<NameValuePair>();

				params.add(new BasicNameValuePair("username", user.get("username").toString()));
				params.add(new BasicNameValuePair("companyid", details.get("id").toString()));
				params.add(new BasicNameValuePair("reservationid", ""
						+ compid));
				// Empty on the first request; after that it is the ScrollStartId of the last
				// response, so prev and next move relative to it.
				params.add(new BasicNameValuePair("date", scrollstartid));
				params.add(new BasicNameValuePair("parentid", parentid));
				params.add(new BasicNameValuePair("lang", user.get("lang")
						.toString()));
				params.add(new BasicNameValuePair("scrolldirection", ""
						+ scrolldirection));

				if (extras.containsKey("menu")) {
					
					if (extras.getBoolean("menu")) {
						
						// When opened from the menu, CompanyActivity adds its order parameters to
						// the same list.
						CompanyActivity.putOrderList(params);
						
					}
					
				}
				
				JSONObject json = jsonParser.makeHttpRequestNew(LIST_URL, "GET",
						params);
				
				if (json != null) {

					String res = json.getString("ErrorCode");

					// Cleared whenever a response arrives, so a non-zero code leaves the grid
					// empty.
					items.clear();

					if (res.equals("0")) {

						JSONArray jsonArr = json.getJSONArray("Availability");

						// Booleans and FontSize are stored as objects, not text; refreshItems
						// reads them back with toString. A missing key throws JSONException, which
						// ends the whole parse as "ERR1000".
						for (int i = 0; i < jsonArr.length(); i++) {

							JSONObject jsonData = jsonArr.getJSONObject(i);

							HashMap<String, Object> availability = new HashMap<String, Object>();

							availability.put("Name",
									jsonData.getString("Name"));
							availability.put("Free",
									jsonData.getBoolean("Free"));
							availability.put("RowHeader",
									jsonData.getBoolean("RowHeader"));
							availability.put("Row",
									jsonData.getBoolean("Row"));
							availability.put("Header",
									jsonData.getBoolean("Header"));
							availability.put("FontColor",
									jsonData.getString("FontColor"));
							availability.put("FontSize",
									jsonData.getInt("FontSize"));
							availability.put("Font",
									jsonData.getString("Font"));
							availability.put("SubId",
									jsonData.getString("SubId"));
							availability.put("BackgroundColor",
									jsonData.getString("BackgroundColor"));
							availability.put("Image",
									jsonData.getString("Image"));
							availability.put("From",
									jsonData.getString("From"));
							availability.put("To",
									jsonData.getString("To"));
							availability.put("Desc",
									jsonData.getString("Desc"));
							availability.put("DescLong",
									jsonData.getString("DescLong"));
							availability.put("Date",
									jsonData.getString("Date"));
							availability.put("ToolTip",
									jsonData.getString("ToolTip"));
							availability.put("Price",
									jsonData.getString("Price"));
							// PriceIntro is always "0" for grid items.
							availability.put("PriceIntro",
									"0");
							availability.put("Id",
									jsonData.getString("Id"));

							items.add(availability);

						}

						// The settings block is read only on code "0". The column widths are
						// converted from dp to pixels here, before refreshItems uses them.
						JSONObject jsonSet = json.getJSONObject("AvailabilitySettings");

						int setwidthcolumn = jsonSet.getInt("ColumnsWidth");

						widthcolumn = (int) UserFunctions.dipToPixels(getApplicationContext(), setwidthcolumn);

						int setwidthfirstcolumn = jsonSet.getInt("FirstColumnsWidth");

						widthfirstcolumn = (int) UserFunctions.dipToPixels(getApplicationContext(), setwidthfirstcolumn);

						numcolumns = jsonSet.getInt("NumColumns");
							
						addmembers = jsonSet.getBoolean("AddMembers");
						maxmembers = jsonSet.getInt("MaxMembers");
						selectmore = jsonSet.getBoolean("SelectMore");
						guestprice = jsonSet.getString("GuestPrice");
						endtime = jsonSet.getBoolean("EndTime");
						scrollstart = jsonSet.getString("ScrollStart");
						scrollstartid = jsonSet.getString("ScrollStartId");
						scrollyesno = jsonSet.getBoolean("Scroll");
						message = jsonSet.getString("Message");
						
						Log.d("TEST", "8b");
                        
					}
					return res;

				}

			} catch (JSONException e) {
				e.printStackTrace();
				return "ERR1000";
			}

			return null;
		}

		@Override
		protected void onPostExecute(String result) {
			// Only "0" redraws the grid, and it does so even with no items, after a no_items
			// toast. Any other result, "ERR1000" included, goes through Errors.getError.
			pDialog.dismiss();
			if (result != null) {
				if (result.equals("0")) {
					if (result.equals("ERR1000")) {
						Toast.makeText(getApplicationContext(), getResources().getString(R.string.ERR1000), Toast.LENGTH_LONG).show();
					} else {
						if (items.size() == 0) {
							Toast toast = Toast.makeText(getApplicationContext(),
									getResources().getString(R.string.no_items),
									Toast.LENGTH_LONG);
							toast.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0, 150);
							toast.show();
							refreshItems();
							refreshItemsList();
						} else {
							refreshItems();
							refreshItemsList();
						}
					}
				} else {
					Context context = getApplicationContext();
					Toast toast = Toast.makeText(context, Errors.getError(result, context),
							Toast.LENGTH_LONG);
					toast.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0, 150);
					toast.show();
				}
			} else {
				if (UserFunctions.isOnline(getApplicationContext())) {
					Toast toast = Toast.makeText(getApplicationContext(),
							getResources().getString(R.string.no_server),
							Toast.LENGTH_LONG);
					toast.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0, 150);
					toast.show();
				} else {
					Toast toast = Toast.makeText(getApplicationContext(),
							getResources().getString(R.string.no_internet),
							Toast.LENGTH_LONG);
					toast.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0, 150);
					toast.show();
				}
			}
		}
	}
	
	/**
	 * Downloads the general background image and sets it on back. An IOException gives null, which
	 * clears back's background.
	 */
	class AttemptBackground extends AsyncTask<String, String, Drawable> {

		boolean failure = false;
		
		@Override
		protected void onPreExecute() {
			
			
		}

		@Override
		protected Drawable doInBackground(String... args) {
			// Reads the image address again from the preferences; setBackground only starts this
			// task when that value is not empty.
			SharedPreferences settings = getSharedPreferences("SETTINGS", Context.MODE_PRIVATE);
			
			try {
				
				return UserFunctions.drawableFromUrl(settings.getString("generalbackgroundimage", null));
				
			} catch (IOException e) {
				return null;
				
			}  
		}

		@Override
		protected void onPostExecute(Drawable result) {
			back.setBackground(result);
		}	
		
	}	
	
	/**
	 * Downloads an image from the address in name and shows it behind the scroll view. val is
	 * passed to Drawable.createFromStream as the source name.
	 */
	private class LoadBackground extends AsyncTask<String, Void, Drawable> {
        
		private String name;
        private String val;
       
       public LoadBackground(String resp, String string) {
            super();
            name = resp;
            val = string;
        }
       
       
       @Override
       protected void onPreExecute() {
           super.onPreExecute();          
       }
       
       /**
        * downloading images
        * */
       @Override
       protected Drawable doInBackground(String... args) {
               try {
                  
                   // Any malformed address or I/O error is printed and gives null, so the scroll
                   // view's background is cleared.
                   return Drawable.createFromStream ((InputStream) this.fetch (name), val);
               
               } catch (MalformedURLException e) {
                  
                   e.printStackTrace ();
                   return null;

               } catch (IOException e) {
                 
	                   e.printStackTrace ();
	                   return null;

	               }
       }
       
       /**
        * The object from URL.getContent is cast to InputStream by the caller.
        */
       private Object fetch(String address) throws MalformedURLException, IOException {
               URL url = new URL (address);
               return url.getContent ();
       }

       /**
        * Shows the downloaded image as the background of the scroll view.
        * **/
       @Override
       protected void onPostExecute(Drawable image) {
           super.onPostExecute(image);
               // This uses the scroll field, which setupView assigns. If the download ends before
               // that, only the list color is changed.
               if (scroll != null) {
               scroll.setBackgroundDrawable(image);
               } 
               
               if (list != null) {
                   // The list is recolored with the color for an empty string after the image is
                   // set.
                   list.setBackgroundColor(UserFunctions.getColor(""));
                   } 
           
       }
       
       
}

}
