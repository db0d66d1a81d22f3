/*
 * Shows one level of the app's category tree as a grid of tiles read from the local
 * DatabaseHandler, using the category id in the "pos" extra, and turns a tap on a tile into the
 * next screen by matching the tile's id, parent, reserve, number and children fields and the
 * user's admin flag. Look and layout come from the "SETTINGS" shared preferences: colours, tile
 * sizes, a coloured header or an overlay action bar, a styled title below, a background image and
 * a crossfading photo slider. Background AsyncTasks call the web services to open a door through
 * LockManager, check in or out, refresh the user's status and category tables, and poll and print
 * open orders. The static pos, title, catNames, adapter and itemsList are shared by every
 * instance, so a nested screen changes its parent's values, and onResume and checkSubCat put them
 * back. onCreate must read pos before setGeneral, call setGeneral before setContentView, and call
 * refreshItems before it touches grid or catNames.
 */
package nl.daldeto.dinerapp;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.TransitionDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ExpandableListView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.legacy.app.ActionBarDrawerToggle;

import com.hafele.smartphone_key.LockManager;
import com.hafele.smartphone_key.OpenResult;
import com.hafele.smartphone_key.listeners.LockListener;
import com.hafele.smartphone_key.net.model.HafeleKey;

import java.io.File;
import java.io.IOException;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import nl.daldeto.dinerapp.library.Application;
import nl.daldeto.dinerapp.library.CustomGridSub;
import nl.daldeto.dinerapp.library.DatabaseHandler;
import nl.daldeto.dinerapp.library.Errors;
import nl.daldeto.dinerapp.library.GPSTracker;
import nl.daldeto.dinerapp.library.ImageLoader;
import nl.daldeto.dinerapp.library.ImageLoaderColor;
import nl.daldeto.dinerapp.library.ImageLoaderGet;
import nl.daldeto.dinerapp.library.JSONParser;
import nl.daldeto.dinerapp.library.MenuColorizer;
import nl.daldeto.dinerapp.library.ServiceTask;
import nl.daldeto.dinerapp.library.UserFunctions;
import nl.daldeto.dinerapp.library.legacy.BasicNameValuePair;
import nl.daldeto.dinerapp.library.legacy.NameValuePair;
import nl.daldeto.dinerapp.slidingmenu.adapter.NavDrawerListAdapter;
import nl.daldeto.dinerapp.slidingmenu.model.NavDrawerItem;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The activity is its own touch listener, so the draggable add button built in showButton reports
 * its drags and taps to onTouch.
 */
public class SubMainActivity extends Activity implements View.OnTouchListener {
	/**
	 * Top padding in pixels given to the scroll view when the header is hidden; onTouch also
	 * subtracts it from the lowest point the add button may be dragged to. It stays 0 when the
	 * header is shown or "heightheader" is 0.
	 */
	int headerOffset;
	/**
	 * Created in onCreate and used only by openDoor to send a key to a lock.
	 */
	private LockManager lockManager;
	/**
	 * "true" to check in or "false" to check out. It must be set before checkinout() because
	 * AttemptCheckInOut sends it as the "checkin" parameter and parses it again to pick the
	 * message and the stored "checkedin" flag.
	 */
	String checkin;

	/**
	 * Set only on a tablet started with a "landscape" extra; setGeneral then paints the action bar
	 * black and setBackground leaves out the header logo.
	 */
	boolean landscape;
	GPSTracker gps;

	private DrawerLayout mDrawerLayout;
	private ListView mDrawerList;
	private ActionBarDrawerToggle mDrawerToggle;

	private CharSequence mDrawerTitle;
	/**
	 * Text last put on the action bar by setTitle; it is empty whenever the title is drawn below
	 * the header instead.
	 */
	private CharSequence mTitle;

	/**
	 * Rows of the side drawer, rebuilt by loadMenuItems and refreshed through adapterNav after
	 * AttemptUpdate.
	 */
	private NavDrawerListAdapter adapterNav;
	private TypedArray navMenuIcons;
	private ArrayList<NavDrawerItem> navDrawerItems;
	private String[] navMenuTitles;
	/**
	 * One progress dialog shared by AttemptDoorOpen and AttemptUpdate; each creates it in
	 * onPreExecute, and the door flow dismisses it either in onPostExecute or in a LockListener
	 * callback.
	 */
	ProgressDialog pDialog;
	/**
	 * "2" sends the stored admin flag with the status update; drawer entry 6 sets "1" so
	 * AttemptUpdate shows its dialog and sends the opposite flag, and its onPostExecute sets "2"
	 * again.
	 */
	String type = "2";
	/**
	 * Overwritten with the "Abroad" value of each status update and written to the user row.
	 */
	String abroad = "false";
	/**
	 * Web service addresses built by UserFunctions: STATE_URL serves AttemptUpdate, DOOR_URL
	 * serves AttemptDoorOpen and CHECKIN_URL serves AttemptCheckInOut.
	 */
	String STATE_URL = UserFunctions.getWebserviceUrl("GetUpdate");
	private AsyncTask<String, String, String> mTask;
	String DOOR_URL = UserFunctions.getWebserviceUrl("GetOpenDoor");
	String CHECKIN_URL = UserFunctions.getWebserviceUrl("GetCheckInout");
	/**
	 * The door fields are filled by AttemptDoorOpen on its worker thread and read in its
	 * onPostExecute; checkinouttext holds the message shown after a check-in or check-out.
	 */
	String checkinouttext, doorkey, doornumber, specialarea;

	/**
	 * The "SETTINGS" preferences, assigned in setGeneral; several methods and listeners declare a
	 * local of the same name that opens the same file.
	 */
	SharedPreferences settings;

	/**
	 * Rows shown in the grid, one map per category with keys such as id, parent, first, reserve,
	 * number, children and one title per language. refreshItems replaces it and checkSubCat
	 * rewrites it, and because it is static a nested screen changes its parent's list too.
	 */
	static ArrayList<HashMap<String, Object>> catNames;
	/**
	 * Open orders from the last AttemptLoadOpenOrderList response, handed to the print helpers by
	 * AttemptPrint.
	 */
	static ArrayList<HashMap<String, Object>> itemsList = new ArrayList<HashMap<String, Object>>();
	/**
	 * Offset between the finger and the add button's margins, taken on ACTION_DOWN so the button
	 * keeps its grip point while it is dragged.
	 */
	private int _xDelta;
	private int _yDelta;
	/**
	 * Raw press position; ACTION_UP compares it with the release point to tell a tap from a drag.
	 */
	private int _xOld;
	private int _yOld;
	/**
	 * Container that receives the header logo from showHeaderLogo and the add button from
	 * showButton.
	 */
	ViewGroup _root;
	GridView grid;
	ImageView pic, _view;
	TextView viewState;

	/**
	 * Parent category id from the extras; it is passed on to child screens, and checkSubCat
	 * reloads its subcategories on the way back.
	 */
	String mainid;
	/**
	 * first keeps the "first" value of a tile that was replaced by its only subcategory and serves
	 * as company id for tile 6404; subsub is "true" when this screen was opened as a nested level,
	 * which checkSubCat tests.
	 */
	String first, headcatid, companyname, subsub = "false";
	DrawerLayout back;
	/**
	 * fotoslider comes from "startfotoslider". sliding is true while the slider runnable is
	 * scheduled, sliderStarted and init track the first two pictures, hassubsub false allows the
	 * admin add button, and setHeight fixes the picture size once.
	 */
	boolean fotoslider;
	Boolean sliding, sliderStarted, init, hassubsub = false, setHeight;
	/**
	 * Up to five picture addresses for the slider, filled by setupView.
	 */
	ArrayList<String> picas;
	public ImageLoader imageLoader;
	public ImageLoaderGet imageLoaderGet;
	/**
	 * timerHandler starts the slider and handler runs its later steps; onPause removes the slider
	 * from both.
	 */
	final Handler handler = new Handler();
	/**
	 * The outgoing and incoming pictures of the crossfade; once both are filled, the slider moves
	 * slot 1 into slot 0 before it stores each new picture.
	 */
	final Drawable[] backgrounds = new Drawable[2];
	Handler timerHandler = new Handler();
	/**
	 * showHeader is read in setGeneral and showTitleBelow in onCreate; additem is the extra that
	 * decides, for categories 195 and 196, whether the admin add button is shown.
	 */
	Boolean showHeader = true, showTitleBelow = true, additem;
	/**
	 * Preference key of the message shown before a location, pickup or delivery order; showMessage
	 * and showMessageContinue read it.
	 */
	String opentext;

	/**
	 * Reads the extras, sets up window and theme, builds the grid, the drawer and the tile
	 * routing, then sizes and colours the grid from the preferences. The extras must hold pos,
	 * title, mainid and headcatid; a missing mainid or headcatid throws at toString.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		extras = getIntent().getExtras();
		// pos goes into the static field first because setGeneral and setBackground test it before
		// anything else is set up.
		pos = extras.getString("pos");

		title = extras.getString("title");
		additem = extras.getBoolean("additem");
		boolean tablet = UserFunctions.getTabletType(getApplicationContext(),
				SubMainActivity.this);

		// On tablets, categories 7406 and 7427 are locked to landscape.
		if (tablet
				&& (pos.equals("7406") || pos.equals("7427")))
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		if (UserFunctions.getTabletType(getApplicationContext(),
				SubMainActivity.this) && extras.containsKey("landscape")) {
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
			landscape = true;
		}
		// setGeneral requests a window feature, which has to happen before setContentView, and it
		// also assigns settings and db, which everything below uses.
		setGeneral();
		setContentView(R.layout.activity_submain);
		setBackground();
		// Replaces the field's default of true, so the title below shows only when the preference
		// asks for it.
		showTitleBelow = settings.getBoolean("showsubmenutitlebelow",
				false);
		// Slider state starts fresh for each new screen.
		sliding = false;
		sliderStarted = false;
		init = true;
		hassubsub = true;
		setHeight = false;
		fotoslider = false;
		
		ImageView logo = (ImageView) findViewById(R.id.logo);
		logo.setVisibility(View.GONE);
		String fotoslide = settings.getString(
				"startfotoslider", null);
		// Boolean.parseBoolean returns false for null, so a missing "startfotoslider" turns the
		// slider off.
		fotoslider = Boolean.parseBoolean(fotoslide);

		// Category 200 gets a title ending in " t/m " and the day-month-year of the date 28 days
		// from now.
		if (pos.equals("200")) {
			Calendar c = Calendar.getInstance();
			c.add(Calendar.DATE, 28);
			SimpleDateFormat formattedDate = new SimpleDateFormat("dd-MM-yyyy");
			String newdate = formattedDate.format(c.getTime());
			title = extras.getString("title") + " t/m " + newdate;

		}
		setTitle(title);
		// ownTitle keeps this screen's own title because the static title can be overwritten by a
		// nested SubMainActivity; onResume reads it back.
		ownTitle = title;

		if (extras.containsKey("reactioncat"))
			reactioncat = extras.getBoolean("reactioncat");

		lockManager = new LockManager(this);

		// refreshItems fills catNames and assigns grid, so it must run before the emptiness checks
		// and before the click listener is set.
		refreshItems();

		// The side drawer: its entries, their rows and their clicks
		navDrawerItems = new ArrayList<NavDrawerItem>();
		// loadMenuItems also looks up mDrawerList, so it has to run before the list gets its
		// adapter.
		loadMenuItems();
		adapterNav = new NavDrawerListAdapter(getApplicationContext(), navDrawerItems);
		((ExpandableListView) mDrawerList).setAdapter(adapterNav);
		// Returning true from the group click keeps the expandable list from expanding; the group
		// index goes to SlideMenuClickListener as the position.
		final SlideMenuClickListener drawerClick = new SlideMenuClickListener();
		((ExpandableListView) mDrawerList).setOnGroupClickListener((list, view, group, id) -> { drawerClick.onItemClick(list, view, group, id); return true; });

		// An empty grid leaves hassubsub false, so onCreateOptionsMenu may show the add button;
		// category 3358 also shows the addfavitem message.
		if (catNames.size() == 0) {
			hassubsub = false;

			if (extras.getString("pos").equals("3358")) {
				AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(
						this);
				alertDialogBuilder
						.setTitle(getResources().getString(R.string.info))
						.setMessage(getResources().getString(R.string.addfavitem))
						.setIcon(android.R.drawable.ic_dialog_alert)
						.setPositiveButton(android.R.string.ok,
								new DialogInterface.OnClickListener() {
									public void onClick(DialogInterface dialog,
											int which) {
									}
								}).show();
			}

		}

		mainid = extras.get("mainid").toString();
		headcatid = extras.get("headcatid").toString();

		if (extras.containsKey("subsub")) {
			subsub = extras.getString("subsub");
			companyname = extras.get("companyname").toString();
		}

		// A lone category under parent 171 skips this screen and opens CompanyActivity straight
		// away; finish is called first, and the rest of onCreate still runs on the finishing
		// activity.
		if (catNames.size() == 1) {
			if (catNames.get(0).get("parent").equals("171")) {

				HashMap<String, String> user = db.getUserDetails();
				String lang = user.get("lang").toString();
				HashMap<String, Object> map = catNames.get(0);

				Intent intent = new Intent(getApplicationContext(),
						CompanyActivity.class);
				intent.putExtra("companyid", map.get("first").toString());
				intent.putExtra("pos", "1");
				intent.putExtra("catid", map.get("id").toString());
				intent.putExtra("reserve", map.get("reserve").toString());
				intent.putExtra("title", map.get(lang).toString());
				intent.putExtra("headcatid", "57");
				intent.putExtra("mainid", mainid);
				intent.putExtra("additem", additem);
				finish();
				startActivity(intent);
				overridePendingTransition(0, 0);
			}
		}
		viewState = (TextView) findViewById(R.id.textView);
		// On a tablet showing category 7406 with MainActivity.Zjiang set, the printer status is
		// appended to the title.
		if(UserFunctions.getTabletType(getApplicationContext(),
				SubMainActivity.this)&&pos.equals("7406")&&MainActivity.Zjiang)
			updateTitleBT();
	
		// "listmenutype" must be numeric when present; parseInt throws on other text.
		if (extras.containsKey("listmenutype"))
			if(extras.getString("listmenutype")!=null)
			listmenutype = Integer.parseInt(extras.getString("listmenutype"));
		// Routing happens in stages. The nested if chain picks a first intent, then a series of
		// independent checks on the id, the parent and the admin flag may replace it, so the last
		// matching block wins. After that the tap either opens a door, checks in or out, or gets
		// the common extras and starts the chosen screen.
		grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View v,
					int position, long id) {
				Intent intent;
				// position indexes catNames, the same list the adapter was built from in
				// refreshItems, so it matches the tapped tile.
				HashMap<String, Object> map = catNames.get(position);
				intent = new Intent();
				// This intent has no target; every branch of the chain below replaces it with a
				// new one, so this "subsub" extra does not carry over.
				intent.putExtra("subsub", "false");

				HashMap<String, String> user = db.getUserDetails();
				HashMap<String, String> parc = db.getParcWithId(user
						.get("companyid"));
				// The user's language picks which title key of the category map is read.
				String lang = user.get("lang").toString();
				// lang is used as the key for the localised title in the category map.
				// German is stored under "du".
				if (lang.equals("de"))
					lang = "du";
				ArrayList<HashMap<String, Object>> sub = db.getSubCategories(map
						.get("id").toString());
				// a category with a single subcategory opens that subcategory directly
				if (sub.size() == 1 && !(map.get("id").equals("0"))) {
					// first is kept before map is swapped for the subcategory, which has its own
					// "first".
					first = String.valueOf(map.get("first"));
					map = sub.get(0);
				}

				// Reservable categories open CompanyActivity, except 1305, which opens another
				// level of this screen.
				if (map.get("reserve").toString().equals("true")) {
					intent = new Intent(getApplicationContext(),
							CompanyActivity.class);
					if (map.get("id").toString().equals("1305")) {
						intent = new Intent(getApplicationContext(),
								SubMainActivity.class);
						intent.putExtra("pos", map.get("id").toString());
						intent.putExtra("subsub", "true");
						intent.putExtra("companyname", title);
						user.get("isadmin").equals("true");
					} else
						intent.putExtra("pos", "1");
					intent.putExtra("companyid", map.get("first").toString());
					intent.putExtra("catid", map.get("id").toString());
					intent.putExtra("reserve", map.get("reserve").toString());
					intent.putExtra("title", map.get(lang).toString());
					intent.putExtra("headcatid", map.get("parent").toString());
				} else {
					// Ids 92, 93 and 91 show the info text, opening text and map from the parc row
					// of the user's company.
					if (map.get("id").toString().equals("92")) {
						intent = new Intent(getApplicationContext(),
								InfoActivity.class);
						intent.putExtra("text", parc.get("info").toString());
						intent.putExtra("title", map.get(lang)
								.toString());
						intent.putExtra("compid", user.get("companyid"));
						intent.putExtra("catid", map.get("id").toString());
					} else {
						if (map.get("id").toString().equals("93")) {
							intent = new Intent(getApplicationContext(),
									InfoActivity.class);
							intent.putExtra("text", parc.get("open")
									.toString());
							intent.putExtra("title", map.get(lang)
									.toString());
							intent.putExtra("compid", user.get("companyid"));
							intent.putExtra("catid", map.get("id").toString());
						} else {
							if (map.get("id").toString().equals("91")) {
								intent = new Intent(getApplicationContext(),
										MapActivity.class);
								intent.putExtra("map", parc.get("map")
										.toString());
								intent.putExtra("title", map.get(lang)
										.toString());
							} else {
								// Children of 116 open Slider2Activity with the "admin" extra set
								// from the user. The title key follows the language, with "es"
								// read from the "sp" key, and a language outside the five adds no
								// title.
								if (map.get("parent").toString().equals("116")) {
									if (user.get("isadmin").toString()
											.equals("true")) {
										intent = new Intent(
												getApplicationContext(),
												Slider2Activity.class);
										intent.putExtra("picascat", map.get("id")
												.toString());
										intent.putExtra("typ", "2");
										if (user.get("lang").toString()
												.equals("nl"))
											intent.putExtra("title", map
													.get("nl").toString());
										if (user.get("lang").toString()
												.equals("de"))
											intent.putExtra("title", map
													.get("de").toString());
										if (user.get("lang").toString()
												.equals("fr"))
											intent.putExtra("title", map
													.get("fr").toString());
										if (user.get("lang").toString()
												.equals("es"))
											intent.putExtra("title", map
													.get("sp").toString());
										if (user.get("lang").toString()
												.equals("en"))
											intent.putExtra("title", map
													.get("en").toString());
										intent.putExtra("admin", true);
									} else {
										intent = new Intent(
												getApplicationContext(),
												Slider2Activity.class);
										intent.putExtra("picascat", map.get("id")
												.toString());
										intent.putExtra("typ", "2");
										if (user.get("lang").toString()
												.equals("nl"))
											intent.putExtra("title", map
													.get("nl").toString());
										if (user.get("lang").toString()
												.equals("de"))
											intent.putExtra("title", map
													.get("de").toString());
										if (user.get("lang").toString()
												.equals("fr"))
											intent.putExtra("title", map
													.get("fr").toString());
										if (user.get("lang").toString()
												.equals("es"))
											intent.putExtra("title", map
													.get("sp").toString());
										if (user.get("lang").toString()
												.equals("en"))
											intent.putExtra("title", map
													.get("en").toString());
										intent.putExtra("admin", false);
									}
								} else {

									if (map.get("id").toString().equals("159")) {
										intent = new Intent(
												getApplicationContext(),
												WhereActivity.class);
										intent.putExtra("title", map.get(lang)
												.toString());
									} else if (map.get("id").toString().equals("167")) {
										intent = new Intent(
												getApplicationContext(),
												InfoActivity.class);
										intent.putExtra("text", parc.get("note").toString());
										intent.putExtra("title", map.get(lang)
												.toString());
										intent.putExtra("compid", user.get("companyid"));
										intent.putExtra("catid", map.get("id").toString());
									} else if (map.get("id").toString().equals("1330")) {
										intent = new Intent(
												getApplicationContext(),
												InfoActivity.class);
										intent.putExtra("text", parc.get("prices").toString());
										intent.putExtra("title", map.get(lang)
												.toString());
										intent.putExtra("compid", user.get("companyid"));
										intent.putExtra("catid", map.get("id").toString());
									} else if (map.get("id").toString().equals("164")) {
										intent = new Intent(
												getApplicationContext(),
												AddComplaintActivity.class);
										if (user.get("lang").toString()
												.equals("nl"))
											intent.putExtra("title", map
													.get("nl").toString());
										if (user.get("lang").toString()
												.equals("de"))
											intent.putExtra("title", map
													.get("de").toString());
										if (user.get("lang").toString()
												.equals("fr"))
											intent.putExtra("title", map
													.get("fr").toString());
										if (user.get("lang").toString()
												.equals("es"))
											intent.putExtra("title", map
													.get("sp").toString());
										if (user.get("lang").toString()
												.equals("en"))
											intent.putExtra("title", map
													.get("en").toString());
									} else if (map.get("id").toString().equals("169")) {
										// Tile 169 opens SelectParcActivity with the two filter
										// flags when the "Selectparc" preference "select" is
										// "true", and ChangeActivity otherwise.
										SharedPreferences prefer = getSharedPreferences(
												"Selectparc", 0);
										if (prefer.getString("select", "0").equals(
												"true")) {
											intent = new Intent(
													getApplicationContext(),
													SelectParcActivity.class);
											intent.putExtra(
													"filter",
													settings.getBoolean(
															"filter", false));
											intent.putExtra(
													"filterparczip",
													settings.getBoolean(
															"filterparczip",
															false));
										} else {
											intent = new Intent(
													getApplicationContext(),
													ChangeActivity.class);
											intent.putExtra("title", map
													.get(lang).toString());
										}

									} else {
										// A category with children, or any tile on the top-level
										// screen 203, opens a nested SubMainActivity whose
										// headcatid is this screen's pos and whose companyname is
										// this title.
										if (map.containsKey("children")&&
												map.get("children")
												.toString().equals("true")) {
											
											intent = new Intent(
													getApplicationContext(),
													SubMainActivity.class);
											intent.putExtra("pos",
													map.get("id").toString());
											intent.putExtra("title", map
													.get(lang)
													.toString());
											intent.putExtra("subsub", "true");
											intent.putExtra("headcatid", pos);
											intent.putExtra("companyname", title);
										
											
										}else if(pos.equals("203")) {
							
											intent = new Intent(
													getApplicationContext(),
													SubMainActivity.class);
											intent.putExtra("pos",
													map.get("id").toString());
											intent.putExtra("title", map
													.get(lang)
													.toString());
											intent.putExtra("subsub", "true");
											intent.putExtra("headcatid", pos);
											intent.putExtra("companyname", title);
										}
										else {

											// Tiles whose number is neither "1" nor "-1", and
											// every tile on screens 200 and 10000 or with id 3359,
											// open a list; the rest fall to the else branch. A
											// number of "4" takes the ListActivity path, and "1"
											// takes the else branch.
											if ((!(map.get("number")
													.equals("1")) && !(map
													.get("number").equals("-1")))
													|| pos.equals("200")||map.get("id").equals("3359")||pos.equals("10000")) {
												// Calendar lists get "own" "true" on screen 10000 or
												// when the tapped tile had a single subcategory.
												if (pos.equals("200")||map.get("id").equals("3359")||pos.equals("10000")) {
													intent = new Intent(
															getApplicationContext(),
															ListCalendarActivity.class);
													intent.putExtra("catid",
															map.get("id").toString());
													intent.putExtra("reserve",map.get("reserve").toString());
													intent.putExtra("title", map
															.get(lang)
															.toString());
													if(pos.equals("10000")||sub.size()==1)
														intent.putExtra("own", "true");
													else  intent.putExtra("own", "false");

												} else {
													intent = new Intent(
															getApplicationContext(),
															ListActivity.class);
													intent.putExtra("catid",
															map.get("id").toString());
													intent.putExtra("reserve",map.get("reserve").toString());
													intent.putExtra("title", map
															.get(lang)
															.toString());
													intent.putExtra("listmenutype",map.get(
																			"listtype")
																			.toString());

													if (extras
															.containsKey("reactioncat"))
														intent.putExtra(
																"reactioncat",
																extras.getBoolean("reactioncat"));
													
													// The list screen reads "showlistblock", so the
													// stored "listblock" choice is copied into it before
													// the start.
													SharedPreferences.Editor edit = settings
															.edit();
													edit.putBoolean(
															"showlistblock",
															settings.getBoolean("listblock",
																	false));
													edit.apply();
												}
											} else {
												intent = new Intent(
														getApplicationContext(),
														CompanyActivity.class);
												intent.putExtra("companyid",
														map.get("first").toString());
												intent.putExtra("pos", "1");
												intent.putExtra("reserve",map.get("reserve").toString());
												intent.putExtra("catid", map.get(
														"id").toString());
												intent.putExtra("title", map
														.get(lang)
														.toString());
												intent = new Intent(
														getApplicationContext(),
														ListActivity.class);
												
												intent.putExtra("title", map
														.get(lang)
														.toString());
												intent.putExtra("catid", map.get(
														"id").toString());
												intent.putExtra("companyid",map.get("first").toString());
												intent.putExtra("listmenutype",map.get(
																		"listtype")
																		.toString());
												
												if (map.containsKey("reserve")) {
													intent.putExtra(
															"reserve",
															map.get("reserve")
																	.toString());
												}
											}
										}
									}
								}
							}
						}
					}
				}

				// For tiles 6390 and 6399, an admin on 6390 gets ListActivity; in any other case
				// the attempt is logged and the code checks whether location ordering is open now.
				if (map.get("id").toString()
						.equals("6390")||map.get("id").toString()
						.equals("6399")) {

					if (user.get("isadmin")
							.toString()
							.equals("true")&&!map.get("id").toString()
							.equals("6399")) {
						intent = new Intent(
								getApplicationContext(),
								ListActivity.class);

						intent.putExtra(
								"headcatid",
								map.get("parent")
										.toString());
					} else {
							
							new UserFunctions.AttemptLog()
							.execute("",
									user.get("companyid"),
									"Location Order",
									user.get("username"),"11");
						
						
							// With "locationvalid" false and "locationoutsideopen" false, the
							// message is shown and the tap ends. Otherwise a non-empty
							// "kitchenlocationopentext" is shown by showMessageContinue, which
							// starts ListTableOrderActivity on OK, and an empty text falls through
							// to start it directly. The key must exist, since equals is called on
							// the value read.
							if (!settings.getBoolean("locationvalid", false))
							{
								if(!settings.getBoolean("locationoutsideopen", false)) {
									opentext= "kitchenlocationopentext";
									showMessage();
									
									return;
									
								}	
								else {
									opentext= "kitchenlocationopentext";
									if (!settings.getString(opentext, null).equals("")) {
									showMessageContinue(1,map,lang);
									return;
									}
								}
							}else {
								opentext= "kitchenlocationopentext";
								if (!settings.getString(opentext, null).equals("")) {
							showMessageContinue(1,map,lang);
							return;
								}
							}

						
						intent = new Intent(
								getApplicationContext(),
								ListTableOrderActivity.class);
					}

					intent.putExtra("companyid",
							map.get("first")
									.toString());
					intent.putExtra("pos", "1");
					intent.putExtra("catid",
							map.get("id")
									.toString());
					intent.putExtra(
							"reserve",
							map.get("reserve")
									.toString());
					intent.putExtra("title", map.get(
							lang).toString());
					intent.putExtra("headcatid", "57");
					// The landscape request is passed on so the order screen can keep it.
					if(extras.containsKey("landscape"))
						intent.putExtra("landscape","true");
					// A local with the field's name, opened on the same "SETTINGS" file.
					SharedPreferences settings = getApplication()
							.getSharedPreferences(
									"SETTINGS", 0);
					SharedPreferences.Editor edit = settings
							.edit();
					edit.putBoolean(
							"showlistblock", false);
					edit.apply();

				}
				// This admin block runs after the 6390 block, so an admin's tap on 6390 ends on a
				// nested SubMainActivity, and its children end on ListActivity with catid set to
				// the parent and "listtype" taken from the row's pos.
				if (user.get("isadmin")
						.toString().equals("true")) {
					if (map.get("id")
							.toString()
							.equals("6390")) {
						intent = new Intent(
								getApplicationContext(),
								SubMainActivity.class);
						intent.putExtra("pos",
								map.get("id").toString());
						intent.putExtra("title", map
								.get(lang)
								.toString());
						intent.putExtra("subsub", "true");
						intent.putExtra("headcatid", pos);
						intent.putExtra("companyname", title);
					}
					if (map.get("parent")
							.toString()
							.equals("6390")) {
						intent = new Intent(
								getApplicationContext(),
								ListActivity.class);

						intent.putExtra(
								"headcatid",
								map.get("parent")
										.toString());
						intent.putExtra("companyid",
								map.get("first")
										.toString());
						intent.putExtra("pos", "1");
						intent.putExtra(
								"catid",
								map.get("parent")
										.toString());
						intent.putExtra(
								"reserve",
								map.get("reserve")
										.toString());
						intent.putExtra(
								"title",
								map.get(lang)
										.toString());
						intent.putExtra("headcatid",
								"57");
						intent.putExtra("listtype",
								map.get("pos").toString());
					}
					// Every tap by an admin clears "showlistblock" here, whatever the tile; tiles
					// 7419 and 7422 set it again further down.
					SharedPreferences.Editor edit = settings.edit();
					edit.putBoolean(
							"showlistblock", false);
					edit.apply();
				} 
				if (user.get("isadmin")
						.equals("true")) {
				
					// For 7418 the ListActivity chosen here is replaced by the nested screen in
					// the block that follows.
					if (map.get("id")
							.toString()
							.equals("7418")) {
						
						intent = new Intent(
								getApplicationContext(),
								ListActivity.class);
						intent.putExtra(
								"catid",
								map.get("id")
										.toString());
						intent.putExtra(
								"reserve",
								map.get("reserve")
										.toString());
						intent.putExtra(
								"title",
								map.get(lang)
										.toString());
					 }
						
					SharedPreferences.Editor edit = settings
							.edit();
					edit.putBoolean(
							"showlistblock", false);
					edit.apply();
				}
				if (user.get("isadmin")
						.toString().equals("true")) {

					if (map.get("id")
							.toString()
							.equals("7418")) {
						intent = new Intent(
								getApplicationContext(),
								SubMainActivity.class);
						intent.putExtra("pos",
								map.get("id").toString());
						intent.putExtra("title", map
								.get(lang)
								.toString());
						intent.putExtra("subsub", "true");
						intent.putExtra("headcatid", pos);
						intent.putExtra("companyname", title);
					}
					 // Children of 7418 open ListActivity with catid set to the parent id and
					 // "listtype" from the row's pos.
					 if( map.get("parent")
							.toString()
							.equals("7418")) {
						intent = new Intent(
								getApplicationContext(),
								ListActivity.class);
						intent.putExtra(
								"catid",
								map.get("parent")
										.toString());
						intent.putExtra(
								"reserve",
								map.get("reserve")
										.toString());
						intent.putExtra(
								"title",
								map.get(lang)
										.toString());
						intent.putExtra(
								"listtype",
								map.get("pos")
										.toString());
					 }	

					SharedPreferences.Editor edit = settings
							.edit();
					edit.putBoolean(
							"showlistblock", false);
					edit.apply();
				}
				// Tile 6391 follows the 6390 pattern for pickup and ends on CompanyActivity for
				// non-admins; MainActivity.pickup is set for admins too because that line sits
				// outside the if.
				if (map.get("id").toString()
						.equals("6391")) {
					if (user.get("isadmin")
							.toString()
							.equals("true")) {
						
						intent = new Intent(
								getApplicationContext(),
								ListActivity.class);

						intent.putExtra(
								"headcatid",
								map.get("parent")
										.toString());
					} else {
						
						new UserFunctions.AttemptLog()
						.execute("",
								user.get("companyid"),
								"Pickup Order",
								user.get("username"),"12");
							// Same order of checks as for location, on "pickupvalid",
							// "pickupoutsideopen" and "kitchenpickupopentext".
							if (!settings.getBoolean("pickupvalid", false))
							{
								if(!settings.getBoolean("pickupoutsideopen", false)) {
									opentext= "kitchenpickupopentext";
									showMessage();
								return;
								}
								else {
									opentext= "kitchenpickupopentext";
									if (!settings.getString(opentext, null).equals("")) {
									showMessageContinue(2,map,  lang);
									return;
									}
								}
							}else {
								opentext= "kitchenpickupopentext";
								if (!settings.getString(opentext, null).equals("")) {
									showMessageContinue(2,map,lang);
								return;
								}
							}
							
						intent = new Intent(
								getApplicationContext(),
								CompanyActivity.class);
					}

					intent.putExtra("companyid",
							map.get("first")
									.toString());
					intent.putExtra("pos", "1");
					intent.putExtra("catid",
							map.get("id")
									.toString());
					intent.putExtra(
							"reserve",
							map.get("reserve")
									.toString());
					intent.putExtra("title", map.get(
							lang).toString());
					intent.putExtra("headcatid", "57");
					SharedPreferences settings = getApplication()
							.getSharedPreferences(
									"SETTINGS", 0);
					SharedPreferences.Editor edit = settings
							.edit();
					edit.putBoolean(
							"showlistblock", false);
					edit.apply();
					MainActivity.pickup = true;
				}
				// An admin's 6391 becomes a nested screen that also carries the landscape request,
				// and its children open ListActivity.
				if (user.get("isadmin")
						.toString().equals("true")) {
					if (map.get("id").toString()
					.equals("6391")) {
						intent = new Intent(
								getApplicationContext(),
								SubMainActivity.class);
						intent.putExtra("pos",
								map.get("id").toString());
						intent.putExtra("title", map
								.get(lang)
								.toString());
						intent.putExtra("subsub", "true");
						intent.putExtra("headcatid",pos);
						intent.putExtra("companyname", title);
						
						if(extras.containsKey("landscape"))
							intent.putExtra("landscape","true");
					}
					if (map.get("parent")
							.toString()
							.equals("6391")) {
						intent = new Intent(
								getApplicationContext(),
								ListActivity.class);

						intent.putExtra(
								"headcatid",
								map.get("parent")
										.toString());
						intent.putExtra("companyid",
								map.get("first")
										.toString());
						intent.putExtra("pos", "1");
						intent.putExtra(
								"catid",
								map.get("parent")
										.toString());
						intent.putExtra(
								"reserve",
								map.get("reserve")
										.toString());
						intent.putExtra(
								"title",
								map.get(lang)
										.toString());
						intent.putExtra("headcatid",
								"57");
						intent.putExtra("listtype",
								map.get("pos").toString());
					}
					SharedPreferences.Editor edit = settings
							.edit();
					edit.putBoolean(
							"showlistblock", false);
					edit.apply();
				}
				// Tile 6392 repeats the pattern for delivery on "delivervalid",
				// "deliveroutsideopen" and "kitchendeliveropentext", ending on CompanyActivity.
				if (map.get("id").toString()
						.equals("6392")) {
					SharedPreferences settings = getApplication()
							.getSharedPreferences(
									"SETTINGS", 0);
					if (user.get("isadmin")
							.toString()
							.equals("true")) {

						intent = new Intent(
								getApplicationContext(),
								ListActivity.class);

						intent.putExtra(
								"headcatid",
								map.get("parent")
										.toString());
					} else {

						new UserFunctions.AttemptLog()
						.execute("",
								user.get("companyid"),
								"Deliver Order",
								user.get("username"),"13");
							if (!settings.getBoolean("delivervalid", false))
							{
								if(!settings.getBoolean("deliveroutsideopen", false)) {
									opentext= "kitchendeliveropentext";
									showMessage();
								return;
								}
								else {
									opentext= "kitchendeliveropentext";
									if (!settings.getString(opentext, null).equals("")) {
									showMessageContinue(3,map,lang);
									return;
									}
								}
							}else {
								opentext= "kitchendeliveropentext";
								if (!settings.getString(opentext, null).equals("")) {
									showMessageContinue(3,map,lang);
								return;
								}
							}

						intent = new Intent(
								getApplicationContext(),
								CompanyActivity.class);
					}

					intent.putExtra("companyid",
							map.get("first")
									.toString());
					intent.putExtra("pos", "1");
					intent.putExtra("catid",
							map.get("id")
									.toString());
					intent.putExtra(
							"reserve",
							map.get("reserve")
									.toString());
					intent.putExtra("title", map.get(
							lang).toString());
					intent.putExtra("headcatid", "57");
					SharedPreferences.Editor edit = settings
							.edit();
					edit.putBoolean(
							"showlistblock", false);
					edit.apply();
				}
				// Admin overrides for 6392 and its children, as for 6390.
				if (user.get("isadmin")
						.toString().equals("true")) {
					if(map.get("id").toString()
					.equals("6392")) {

						intent = new Intent(
								getApplicationContext(),
								SubMainActivity.class);
						intent.putExtra("pos",
								map.get("id").toString());
						intent.putExtra("title", map
								.get(lang)
								.toString());
						intent.putExtra("subsub", "true");
						intent.putExtra("headcatid", pos);
						intent.putExtra("companyname", title);
					
					}
					if (map.get("parent")
						.toString()
						.equals("6392")){

					
					intent = new Intent(
							getApplicationContext(),
							ListActivity.class);

					intent.putExtra(
							"headcatid",
							map.get("parent")
									.toString());
					intent.putExtra("companyid",
							map.get("first")
									.toString());
					intent.putExtra("pos", "1");
					intent.putExtra(
							"catid",
							map.get("parent")
									.toString());
					intent.putExtra(
							"reserve",
							map.get("reserve")
									.toString());
					intent.putExtra(
							"title",
							map.get(lang)
									.toString());
					intent.putExtra("headcatid",
							"57");
					intent.putExtra("listtype",
							map.get("pos").toString());
					}

					SharedPreferences.Editor edit = settings
							.edit();
					edit.putBoolean(
							"showlistblock",
							false);
					edit.apply();
				} 
				// Admin overrides for 7421 and its children, as for 7418.
				if (user.get("isadmin")
						.toString().equals("true")) {
				
					if (map.get("id")
							.toString()
							.equals("7421")) {
						intent = new Intent(
								getApplicationContext(),
								SubMainActivity.class);
						intent.putExtra("pos",
								map.get("id").toString());
						intent.putExtra("title", map
								.get(lang)
								.toString());
						intent.putExtra("subsub", "true");
						intent.putExtra("headcatid", pos);
						intent.putExtra("companyname", title);
					 }	
					 if( map.get("parent")
							.toString()
							.equals("7421")) {
						intent = new Intent(
								getApplicationContext(),
								ListActivity.class);
						intent.putExtra(
								"catid",
								map.get("parent")
										.toString());
						intent.putExtra(
								"reserve",
								map.get("reserve")
										.toString());
						intent.putExtra(
								"title",
								map.get(lang)
										.toString());
						intent.putExtra(
								"listtype",
								map.get("pos")
										.toString());
					 }	
						
					SharedPreferences.Editor edit = settings.edit();
					edit.putBoolean("showlistblock", false);
					edit.apply();
				}
				// Tile 6400 opens ListActivity for every user and clears "showlistblock".
				if (map.get("id").toString()
						.equals("6400")) {

						intent = new Intent(
								getApplicationContext(),
								ListActivity.class);

						intent.putExtra(
								"headcatid",
								map.get("parent")
										.toString());
						intent.putExtra("companyid",
								map.get("first")
										.toString());
						intent.putExtra("pos", "1");
						intent.putExtra("catid",
								map.get("id")
										.toString());
						intent.putExtra(
								"reserve",
								map.get("reserve")
										.toString());
						intent.putExtra("title", map.get(
								lang).toString());
						SharedPreferences settings = getApplication()
								.getSharedPreferences(
										"SETTINGS", 0);
						SharedPreferences.Editor edit = settings
								.edit();
						edit.putBoolean(
								"showlistblock",
							false);
						edit.apply();
					
					
				}
				// Tile 6393 opens AddSaldoActivity with "saldoperc" and "pass" read from the
				// preferences.
				if (map.get("id").toString()
						.equals("6393")) {
					intent = new Intent(
							getApplicationContext(),
							AddSaldoActivity.class);

					SharedPreferences setting = getSharedPreferences("SETTINGS", 0);
					intent.putExtra("perc", setting.getString("saldoperc", null));
					intent.putExtra("pass", setting.getString("pass", null));
				}
				if (map.get("id").toString()
						.equals("6401")) {
					intent = new Intent(
							getApplicationContext(),
							ListSaldoConfirmActivity.class);

				}
				if (map.get("id").toString()
						.equals("6394")) {
					intent = new Intent(
							getApplicationContext(),
							ListSaldoSilverActivity.class);

				}
				// Tile 6404 takes the company id from the extras when given, and otherwise from
				// first, which is set only when the tapped tile had a single subcategory; catid
				// and reserve are fixed.
				if (map.get("id").toString()
						.equals("6404")) {
					intent = new Intent(
							getApplicationContext(),
							ListTableChooseActivity.class);
					if(extras.containsKey("companyid"))
						intent.putExtra("companyid",
							extras.get("companyid").toString());
					else
						intent.putExtra("companyid",
							first);
					intent.putExtra("pos", "1");
					intent.putExtra("catid", "1305");
					intent.putExtra("reserve", "true");
					intent.putExtra("title", "57");
					intent.putExtra("headcatid", "57");
				}
				if (map.get("id").toString()
						.equals("6403")) {
					intent = new Intent(
							getApplicationContext(),
							ListTableConfirmActivity.class);

				}
				
				
					
				// Tiles 7419 and 7422 open ListActivity and copy "listblock" into "showlistblock".
				if (map.get("id").toString()
						.equals("7419")
						) {
					intent = new Intent(
							getApplicationContext(),
							ListActivity.class);
					intent.putExtra(
							"catid",
							map.get("id")
									.toString());
					intent.putExtra(
							"reserve",
							map.get("reserve")
									.toString());
					intent.putExtra("title", map.get(
							lang).toString());
						
					SharedPreferences.Editor edit = settings
							.edit();
					edit.putBoolean(
							"showlistblock",
							settings.getBoolean("listblock",
									false));
					edit.apply();
				}
				if (map.get("id").toString()
						.equals("7422")
						) {
					intent = new Intent(
							getApplicationContext(),
							ListActivity.class);
					intent.putExtra(
							"catid",
							map.get("id")
									.toString());
					intent.putExtra(
							"reserve",
							map.get("reserve")
									.toString());
					intent.putExtra("title", map.get(
							lang).toString());
						
					SharedPreferences.Editor edit = settings
							.edit();
					edit.putBoolean(
							"showlistblock",
							settings.getBoolean("listblock",
									false));
					edit.apply();
				}	
			
				
				if (map.get("id").toString()
						.equals("6402")) {
					intent = new Intent(
							getApplicationContext(),
							ListSaldoSilverConfirmActivity.class);
				}
				// Tile 6395 changes the intent only for users who are not admins.
				if (map.get("id").toString()
						.equals("6395")) {
					if (!user.get("isadmin")
							.toString()
							.equals("true")) {
						intent = new Intent(
								getApplicationContext(),
								ListSaldoAllActivity.class);
					}
				}
				if (map.get("id").toString()
						.equals("6396")) {
					intent = new Intent(
							getApplicationContext(),
							ListTableConfirmActivity.class);
				}
				if (map.get("id").toString()
						.equals("6397")) {
					intent = new Intent(
							getApplicationContext(),
							ListTableActivity.class);
				}
				
				// Order screens get a title and an int "type": 1 for 7434 and 6406, and 2 for
				// 6407.
				if (map.get("id").toString().equals(
						"7434")) {
					intent = new Intent(
							getApplicationContext(),
							NewOrderActivity.class);
					intent.putExtra("title",map.get(lang).toString());
					intent.putExtra("type",1);
				}
				if (map.get("id").toString().equals(
				"6406")) {
					intent = new Intent(
							getApplicationContext(),
							OpenOrdersActivity.class);
					intent.putExtra("title",map.get(lang).toString());
					intent.putExtra("type",1);
				}
				if (map.get("id").toString().equals(
				"6407")) {
					intent = new Intent(
							getApplicationContext(),
							OpenOrdersActivity.class);
					intent.putExtra("title",map.get(lang).toString());
					intent.putExtra("type",2);
				}
				if (map.get("id").toString().equals(
				"6408")) {
					intent = new Intent(
							getApplicationContext(),
							RevenueOrdersActivity.class);
					intent.putExtra("title",map.get(lang).toString());
				}
			
	
				if (map.get("id").toString().equals(
				"1")) {
					intent = new Intent(
							getApplicationContext(),
							ListActivity.class);
					intent.putExtra("title",map.get(lang).toString());
					intent.putExtra("catid",map.get("id").toString());
					intent.putExtra("headcatid","57");
					intent.putExtra("reserve",map.get("reserve").toString());
					intent.putExtra("own","false");
				}
				// InvoicesActivity gets type 0, 3, 1 or 2 for tiles 7428, 7429, 7431 and 7430.
				if (map.get("id").toString().equals(
				"7428")) {
					intent = new Intent(
							getApplicationContext(),
							InvoicesActivity.class);
					intent.putExtra("title",map.get(lang).toString());
					intent.putExtra("type",0);
				}
				if (map.get("id").toString().equals(
				"7429")) {
					intent = new Intent(
							getApplicationContext(),
							InvoicesActivity.class);
					intent.putExtra("title",map.get(lang).toString());
					intent.putExtra("type",3);
				}
				if (map.get("id").toString().equals(
				"7431")) {
					intent = new Intent(
							getApplicationContext(),
							InvoicesActivity.class);
					intent.putExtra("title",map.get(lang).toString());
					intent.putExtra("type",1);
				}
				if (map.get("id").toString().equals(
				"7430")) {
					intent = new Intent(
							getApplicationContext(),
							InvoicesActivity.class);
					intent.putExtra("title",map.get(lang).toString());
					intent.putExtra("type",2);
				}
				
				// Door tiles never start the chosen intent. The first door tap after a successful
				// check-in or check-out, which sets "doorfirsttime", shows a one-time notice and
				// clears the flag; in either case AttemptDoorOpen runs.
				if (map.get("id").toString().equals(
						"7415")||map.get("id").toString().equals(
								"7499")) {
					
					if(settings.getBoolean("doorfirsttime",false)) {
					 
						Toast toast = Toast.makeText(getApplicationContext(),getResources().getString(R.string.dooropendevice),Toast.LENGTH_LONG);
						toast.setGravity(Gravity.TOP|Gravity.CENTER_HORIZONTAL, 0, 150);
						toast.show();
						SharedPreferences.Editor edit = getApplication()
								.getSharedPreferences(
										"SETTINGS", 0).edit();
						edit.putBoolean("doorfirsttime",false);
						edit.apply();

						new AttemptDoorOpen().execute();
					}
					else
					 new AttemptDoorOpen().execute();
				} else {
					// Tile 7435 also starts no intent.
					if (map.get("id").toString()
							.equals("7435")) {
						
						// The field is reopened on the same "SETTINGS" file before "checkedin" is
						// read.
						settings = getApplication()
								.getSharedPreferences(
										"SETTINGS", 0);
						// This asks for check-out when the user is checked in, and checks in
						// otherwise. checkin is set to "false" first so that AttemptCheckInOut
						// sends a check-out.
						if(settings.getBoolean("checkedin",false)) {
							checkin= "false";
							// Asks first: No or cancelling closes a tile hub, and Yes sends the
							// check-out.
							new AlertDialog.Builder(
										SubMainActivity.this)
										.setTitle(
												getResources()
												.getString(
														R.string.info))
										.setMessage(
												R.string.checkout)
										.setNegativeButton(
												android.R.string.no,
												new DialogInterface.OnClickListener() {
													public void onClick(
															DialogInterface dialog,
															int which) {
														closeTileHub();
													}
												})
										.setOnCancelListener(dialog -> closeTileHub())
										.setPositiveButton(
												android.R.string.yes,
												new DialogInterface.OnClickListener() {
													public void onClick(
															DialogInterface dialog,
															int which) {
														checkinout();
													}
												})
										.setIcon(
												android.R.drawable.ic_dialog_alert)
										.show();
							}
						else {
							// A user who is not checked in is checked in at once, without a
							// question.
							checkin = "true";
							checkinout();
						}
						
					} 
					else {
					
						// These extras go on whatever intent was chosen and replace any headcatid
						// set above: a nested screen passes its own headcatid, screen 203 passes
						// mainid, and any other screen passes "57".
						if (subsub.equals("true"))
							intent.putExtra(
									"headcatid",
									extras.get(
											"headcatid")
											.toString());
						else if (pos.equals("203")) {
							intent.putExtra(
									"headcatid",
									mainid);
						} else {
							intent.putExtra(
									"headcatid", "57");
						}
						
						intent.putExtra("mainid", mainid);
						intent.putExtra("additem", additem);
						
						if(extras.containsKey("favitems"))
							intent.putExtra("favitems",extras.getString("favitems"));
						
						// By now map is the only subcategory, so the ids compared here are the
						// subcategory's; the screen closes because the tap skipped its level.
						if (sub.size() == 1&& !(map.get("id").equals("0"))&& !(map.get("id").equals("6404"))&& !(map.get("id").equals("6400")))
							finish();
						
						// A fresh intent for children of 7425, so the mainid, additem and favitems
						// extras added above are not carried.
						if (map.get("parent").equals("7425")) {
							intent = new Intent(
									getApplicationContext(),
									CompanyActivity.class);
							intent.putExtra("companyid",
									map.get("first")
											.toString());
							intent.putExtra("pos", "1");
							intent.putExtra("catid", map.get(
									"id").toString());
							intent.putExtra("reserve",
									map.get("reserve").toString());
							intent.putExtra("title",
									map.get(lang)
											.toString());
							intent.putExtra("headcatid",
									"57");
						}
						startActivity(intent);
						overridePendingTransition(0, 0);
						// a home tile's screen returns to the home, not to this screen
						closeTileHub();
					}
				}

			}

		});
		// A tile tapped on the home screen (MainActivity) is handled here, as a tile of this screen
		if (extras.containsKey("tile"))
			grid.performItemClick(null, extras.getInt("tile"), 0);

		// A local type reading "typesubmenu": "1" gives one column and anything else gives three.
		// The value must be present.
		String type = settings.getString("typesubmenu",
				null);
		int numberofColumns, height1;
		
		int yy = 0;
		// "submenudist" is optional vertical spacing in pixels that is also added to each row
		// height; when it is absent the spacing is 0.
		if(settings.getString("submenudist",
				null) !=null) {
		 yy = Integer.valueOf(settings.getString("submenudist",
				null));
		grid.setVerticalSpacing(yy);
		}
		// Tile image height in dp from "submenuimageheight", converted to pixels; the preference
		// must hold a number.
		int x = Math.round(UserFunctions.dipToPixels(getApplicationContext(),
						Integer.parseInt(settings.getString(
								"submenuimageheight", null))));
		int padding = x / 3;
		// With one column, a row is the image plus a third of its height above and below. At 90 dp
		// and density 2, x is 180, padding is 60 and height1 is 300 plus the spacing.
		if (type.equals("1")) {
			numberofColumns = 1;
			height1 = x+padding*2+yy;
		} else {
			// With three columns, rows are square at a third of the screen width, less 10 dp on
			// each side and 3 dp twice. At 1080 px and density 3 that is 1080 - 30 - 30 - 18 =
			// 1002, so height1 is 334 plus the spacing.
			Display display = ((WindowManager) getSystemService(Context.WINDOW_SERVICE))
					.getDefaultDisplay();
			Point size = new Point();
			display.getSize(size);
			int screenwidth = size.x;
			int padding_in_px = Math.round(UserFunctions.dipToPixels(
					getApplicationContext(), 10));
			int padding_in_px2 = Math.round(UserFunctions.dipToPixels(
					getApplicationContext(), 10));
			int pad = Math.round(UserFunctions.dipToPixels(
					getApplicationContext(), 3));
			screenwidth = screenwidth - padding_in_px - padding_in_px2 - pad
					* 2;
			numberofColumns = 3;
			height1 = screenwidth / 3+yy;
		}

		// Rows are rounded up: 7 tiles in 3 columns give 2, then 3 because of the remainder.
		int numberexact = catNames.size() / numberofColumns;
		if (catNames.size() % numberofColumns != 0)
			numberexact++;

		grid.setNumColumns(numberofColumns);
		int block = 0;
		// "submenublock" adds 200 px to each row.
		if (settings.getBoolean("submenublock", false) == true)
			block = 200;
		
		// The grid gets the full height of all its rows so every tile is laid out inside the
		// ScrollView; the side margins from "submenumarginleftright" are used as pixels here.
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, numberexact*(height1+block) );
		params.setMargins(settings.getInt("submenumarginleftright", 0),10, settings.getInt("submenumarginleftright", 0),0);

		grid.setLayoutParams(params);
		grid.setFocusable(false);

		// The advert background is an AnimationDrawable and starts playing at once.
		ImageView advert = (ImageView) findViewById(R.id.advert);
		advert.setBackgroundResource(R.drawable.adverts);
		AnimationDrawable animation = (AnimationDrawable) advert
				.getBackground();
		animation.start();

		pic = (ImageView) findViewById(R.id.pic);
		// With more than six tiles and the slider on, the picture is hidden; otherwise setupView
		// decides whether it shows.
		if (catNames.size() > 6 && fotoslider) {
			pic.setVisibility(View.GONE);
		} else {
			pic.setVisibility(View.VISIBLE);
			setupView();
		}
		// Colours are stored as six-digit hex and get full alpha added: "336699" parses to
		// 0x336699, and adding 0xFF000000 gives 0xFF336699.
		grid.setBackgroundColor(Integer.parseInt(settings.getString("submenubackgroundcolor", null), 16) + 0xFF000000);
		pic.setBackgroundColor(Integer.parseInt(settings.getString("submenubackgroundcolor", null), 16) + 0xFF000000);
		viewState.setBackgroundColor(Integer.parseInt(settings.getString("submenubackgroundcolor", null), 16) + 0xFF000000);
		viewState.setTextColor(Integer.parseInt(settings.getString("submenutextcolor", null), 16) + 0xFF000000);
		ScrollView scroll = (ScrollView) findViewById(R.id.scroll);
		scroll.setBackgroundColor(Integer.parseInt(settings.getString("submenubackgroundcolor", null), 16) + 0xFF000000);
		// Without the header, the action bar overlays the content, so the scroll view is pushed
		// down by headerOffset.
		if(!showHeader) {
			Display display = ((WindowManager) getSystemService(Context.WINDOW_SERVICE))
					.getDefaultDisplay();
			Point size = new Point();
			display.getSize(size);
			 // With the header hidden, the content is pushed down by screen height /
			 // "heightheader". For example, 1920 / 8 gives 240 px. A "heightheader" of 0 leaves
			 // no top padding.
			 if (settings.getInt("heightheader", 0) != 0)
			 headerOffset = (size.y/settings.getInt("heightheader", 0))*1;
		scroll.setPadding(0, headerOffset, 0, 0);
		}
		// The drawer layout is the view AttemptBackground paints.
		back = (DrawerLayout) findViewById(R.id.drawer_layout);

					// A background image makes the grid, the scroll view and the state text
					// transparent so the image shows through. The download runs on the thread pool
					// so it does not wait behind the tasks started with execute on the serial
					// executor.
					if(!settings.getString("submenubackgroundimage",null).equals("")){
						scroll.setBackgroundColor(getResources().getColor(R.color.trans));
						grid.setBackgroundColor(getResources().getColor(R.color.trans));
						viewState.setBackgroundColor(getResources().getColor(R.color.trans));
						new AttemptBackground().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);						
					}
		// showTitleBelow comes last because it reads title, which may have been extended for
		// category 200.
		showTitleBelow();
	}

	/**
	 * Sends the check-in or check-out held in checkin, which the caller sets first.
	 */
	public void checkinout() {
		new AttemptCheckInOut().execute();
	}

	/** A hub opened for a home tile closes once the tile's action has ended, so Back is on the one home. */
	void closeTileHub() {
		// Called when the order and door dialogs are dismissed, when the door and check-in tasks
		// end, and after a tile's screen starts; without the "tile" extra it does nothing.
		if (extras.containsKey("tile"))
			finish();
	}
	
	/**
	 * Asks before an order outside opening time, showing the text at opentext. On OK, num 1 starts
	 * ListTableOrderActivity with the landscape request, and 2 and 3 start CompanyActivity, with 2
	 * also setting MainActivity.pickup. Cancel starts nothing, and the dismiss that follows either
	 * button calls closeTileHub.
	 */
	public void showMessageContinue(final int num,final HashMap<String, Object> map, final String lang) {
			AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
			alertDialogBuilder
					.setTitle(getResources().getString(R.string.info))
					.setMessage(settings.getString(opentext, null))
					.setIcon(android.R.drawable.ic_dialog_alert)
					.setNegativeButton(android.R.string.cancel,
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,int which) {
								}
							}).setPositiveButton(android.R.string.ok,
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,int which) {
									
									Intent intent = new Intent(getApplicationContext(),ListTableOrderActivity.class);
									if(num>1)
										 intent = new Intent(getApplicationContext(),CompanyActivity.class);
										
									
									intent.putExtra("companyid",
											map.get("first")
													.toString());
									intent.putExtra("pos", "1");
									intent.putExtra("catid",
											map.get("id")
													.toString());
									intent.putExtra(
											"reserve",
											map.get("reserve")
													.toString());
									intent.putExtra("title", map.get(
											lang).toString());
									intent.putExtra("headcatid", "57");
									if (num == 1 && extras.containsKey("landscape"))
										intent.putExtra("landscape","true");
									if (num == 2)
										MainActivity.pickup = true;
									SharedPreferences settings = getApplication()
											.getSharedPreferences(
													"SETTINGS", 0);
									SharedPreferences.Editor edit = settings
											.edit();
									edit.putBoolean(
											"showlistblock", false);
									edit.apply();
									
								
									startActivity(intent);									
									overridePendingTransition(0, 0);
							}
							}).setOnDismissListener(dialog -> closeTileHub()).show();
		
	}
	
	/**
	 * Only informs the user: the order was already stopped before this call, and dismissing closes
	 * a tile hub.
	 */
	public void showMessage() {
		AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
		alertDialogBuilder
				.setTitle(getResources().getString(R.string.info))
				.setMessage(settings.getString(opentext, null))
				.setIcon(android.R.drawable.ic_dialog_alert)
				.setPositiveButton(android.R.string.ok,
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int which) {

							}
						}).setOnDismissListener(dialog -> closeTileHub()).show();
	
}

	/**
	 * Opens "SETTINGS" and chooses between a coloured header and a transparent overlay action bar.
	 * It must run before setContentView because of requestFeature, and pos and landscape must
	 * already be set.
	 */
	public void setGeneral() {

		settings = getSharedPreferences("SETTINGS", 0);
		showHeader = settings.getBoolean("showheader",
				false);

		if (showHeader)
			UserFunctions.setHeaderColors(getApplicationContext(), getActionBar());

		else {
			// The ConOver style and the overlay feature let the content draw under the action bar.
			getTheme().applyStyle(R.style.ConOver, true);
			getWindow().requestFeature(Window.FEATURE_ACTION_BAR_OVERLAY);

			// On tablets for 7406 and 7427, and for any landscape start, the overlay bar is black;
			// elsewhere it is fully transparent.
			if (UserFunctions.getTabletType(getApplicationContext(),
					SubMainActivity.this)
					&& (pos.equals("7406") || pos
							.equals("7427"))) {
				getActionBar().setBackgroundDrawable(new ColorDrawable(Color.parseColor("#000000")));
				getActionBar().setStackedBackgroundDrawable(new ColorDrawable(Color.parseColor("#000000")));
			} else {
				getActionBar().setBackgroundDrawable(new ColorDrawable(Color.parseColor("#00000000")));
				getActionBar().setStackedBackgroundDrawable(new ColorDrawable(Color.parseColor("#00000000")));
			}

			if (landscape) {
				getActionBar().setBackgroundDrawable(new ColorDrawable(Color.parseColor("#000000")));
				getActionBar().setStackedBackgroundDrawable(new ColorDrawable(Color.parseColor("#000000")));
			}
		}
		getActionBar().setDisplayHomeAsUpEnabled(true);
		
		// db is created here, so nothing may use it before setGeneral.
		db = new DatabaseHandler(getApplicationContext());
		UserFunctions.ShowBanner(getApplicationContext(), SubMainActivity.this);
		
		UserFunctions.setHeader(getApplicationContext(), findViewById(
				android.R.id.content).getRootView());
		UserFunctions.setBackButton(getApplicationContext(), findViewById(android.R.id.content).getRootView());
	}
	/**
	 * Extras of the starting intent, kept for onResume, closeTileHub and the click routing.
	 */
	Bundle extras;
	/**
	 * pos and title are static, so every SubMainActivity instance shares them. A nested screen
	 * overwrites its parent's values, which is why onResume sets both back to this screen's own.
	 */
	static String pos, title;
	String ownTitle;
	/**
	 * Cached user row; refreshItems reloads it, and the door and check-in tasks reload it on their
	 * worker threads.
	 */
	HashMap<String, String> user;
	DatabaseHandler db;
	/**
	 * When set, refreshItems drops categories whose "subcatnum" is "0", and the flag is also
	 * passed to the adapter.
	 */
	boolean reactioncat = false;
	/**
	 * listmenutype comes from the extras; height and width are the display size in pixels, set by
	 * showHeaderLogo and showButton and used by onTouch.
	 */
	int listmenutype, height, width;

	/**
	 * The header logo is added unless this is a tablet on 7406 or 7427, or the screen was started
	 * in landscape.
	 */
	public void setBackground() {
		if (((!UserFunctions.getTabletType(getApplicationContext(),
				SubMainActivity.this)) || (!pos.equals("7406") && !pos
				.equals("7427"))) && landscape == false)
			showHeaderLogo();

	}

	
	/**
	 * Reloads the grid: screen 203 shows the top-level categories and any other pos shows its
	 * subcategories. Each call builds a new adapter and looks grid up again; it runs from
	 * onCreate, from onResume and after open orders load.
	 */
	public void refreshItems() {
		
		user = db.getUserDetails();
		// The 203 test reads the extras, while the subcategory lookup uses the static pos that
		// onResume restores.
		if (extras.getString("pos").equals("203")) {
			catNames = db.getCategories();
		} else {
			catNames = db.getSubCategories(pos);
			if (reactioncat) {
				ArrayList<HashMap<String, Object>> catNames1 = new ArrayList<HashMap<String, Object>>();
				for (int i = 0; i < catNames.size(); i++) {
					HashMap<String, Object> map = catNames.get(i);
					if (!map.get("subcatnum").toString().equals("0"))
						catNames1.add(map);

				}
				catNames = catNames1;
			}
			// hassubsub is cleared as soon as one row has "children" "false" and is never set back
			// here, so it stays false across later calls.
			for (int i = 0; i < catNames.size(); i++)
				if (catNames.get(i).get("children").equals("false"))
					hassubsub = false;

		}
		
		adapter = new CustomGridSub(this, catNames, reactioncat);

		grid = (GridView) findViewById(R.id.gridview);
		grid.setAdapter(adapter);
	}

	/**
	 * Static, so it holds the adapter from the latest refreshItems call in any instance.
	 */
	static CustomGridSub adapter;
	TextView titleBelowView;
	/**
	 * Styles the title shown under the header from the "showtitlebelow..." preferences, or hides
	 * it. These keys must be present, since their values are parsed or compared directly.
	 */
	public void showTitleBelow() {
		titleBelowView = (TextView) findViewById(R.id.titlebelow);
		if(showTitleBelow) {
			if (!settings.getString("showtitlebelowfont", null).equals("")) {
				// A custom font is loaded from the file only if the file exists, its name is
				// longer than four characters and the app may read storage.
				File fontFile = new File("/sdcard/Fonts/"+ settings.getString("showtitlebelowfont", null));
				if (fontFile.exists()&& settings.getString("showtitlebelowfont", null).length()>4&& UserFunctions.readFilePermission(getApplicationContext())) {
					Typeface typeFace = Typeface.createFromFile(fontFile);
					titleBelowView.setTypeface(typeFace);
				}
			}
			// A font size of 0 or less hides the view; a positive size is in sp.
			if (Integer.parseInt(settings.getString("showtitlebelowfontsize", null))>0)
				titleBelowView.setTextSize(Integer.parseInt(settings.getString("showtitlebelowfontsize", null)));
			else titleBelowView.setVisibility(View.GONE);
			titleBelowView.setTextColor(UserFunctions.getColor(settings.getString("showtitlebelowcolor", null)));
			// Gradient "1" runs left to right and anything else top to bottom, between two hex
			// colours with full alpha added.
			GradientDrawable.Orientation gradient = settings.getString("showtitlebelowgradient",null).equals("1")?GradientDrawable.Orientation.LEFT_RIGHT:GradientDrawable.Orientation.TOP_BOTTOM;
			GradientDrawable gd = new GradientDrawable(gradient,new int[] {Integer.parseInt(settings.getString("showtitlebelowback", null), 16) + 0xFF000000,Integer.parseInt(settings.getString("showtitlebelowback1", null), 16) + 0xFF000000});				
			// A first colour of "00000000" makes both ends transparent.
			if(settings.getString("showtitlebelowback", null)!=null&&settings.getString("showtitlebelowback", null).equals("00000000")){
				gd = new GradientDrawable(gradient,new int[] { Color.TRANSPARENT,Color.TRANSPARENT });
			}
			if(settings.getString("showtitlebelowcorner", null).equals("1"))
				gd.setCornerRadius(10);
			gd.setStroke(Integer.parseInt(settings.getString("showtitlebelowborder", null)), Integer.parseInt(settings.getString("showtitlebelowbordercolor", null), 16) + 0xFF000000);
			// Alignment 0 is left, 1 is centre and 2 is right; any other value keeps the layout's
			// gravity.
			if(Integer.parseInt(settings.getString("showtitlebelowalignment", null))==0)
				titleBelowView.setGravity(Gravity.LEFT);
			if(Integer.parseInt(settings.getString("showtitlebelowalignment", null))==1)
				titleBelowView.setGravity(Gravity.CENTER);
			if(Integer.parseInt(settings.getString("showtitlebelowalignment", null))==2)
				titleBelowView.setGravity(Gravity.RIGHT);
			
			// Side margins are 10 dp plus "submenumarginleftright" taken as dp: a value of 5 gives
			// 15 dp, which is 45 px at density 3.
			int left = Math.round(UserFunctions.dipToPixels(getApplicationContext() ,10+settings.getInt("submenumarginleftright", 0)));
			int right = Math.round(UserFunctions.dipToPixels(getApplicationContext() ,10+settings.getInt("submenumarginleftright", 0)));
			int top = Math.round(UserFunctions.dipToPixels(getApplicationContext() ,20));
							
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
					LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
			params.setMargins(left, top, right, top);
			titleBelowView.setLayoutParams(params);
			
			UserFunctions
					.setBg(titleBelowView, gd);	
			// title is the static field, which this screen set just before.
			titleBelowView.setText(title);
			titleBelowView.setVisibility(View.VISIBLE);
		}
		else titleBelowView.setVisibility(View.GONE);
			
	
	}

	/**
	 * Both handlers are cleared because the slider is posted on each, and sliding false makes any
	 * run that still fires return at once.
	 */
	@Override
	protected void onPause() {
		handler.removeCallbacks(slider);
		timerHandler.removeCallbacks(slider);
		sliding = false;
		super.onPause();
	}

	/**
	 * Pads the home icon by percentages of the screen width, then adds the "logoheader" image at
	 * the top of the content. With a width of 1080 and "headerpaddingleft" 5, the left padding is
	 * 54 px; top and bottom padding use the width as well.
	 */
	public void showHeaderLogo() {
		Display display = ((WindowManager) getSystemService(Context.WINDOW_SERVICE))
				.getDefaultDisplay();
		Point size = new Point();
		display.getSize(size);
		int padding1 = size.x * settings.getInt("headerpaddingleft", 0) / 100;
		int padding2 = size.x * settings.getInt("headerpaddingtop", 0) / 100;
		int padding3 = size.x * settings.getInt("headerpaddingright", 0) / 100;
		int padding4 = size.x * settings.getInt("headerpaddingbottom", 0) / 100;
		ImageView up = (ImageView) findViewById(android.R.id.home);
		up.setPadding(padding1, padding2, padding3, padding4);

		_root = (ViewGroup) findViewById(R.id.list);

		_view = new ImageView(this);
		String adres = settings.getString("logoheader",
				null);
		// A logo replaces the text title.
		if (!adres.equals(""))
			setTitle("");

		width = size.x;
		height = size.y;

		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		params.leftMargin = 0;
		// Here "headerpaddingtop" is used directly as pixels, less 14.
		params.topMargin = settings.getInt("headerpaddingtop", 0) - 14;

		_view.setAdjustViewBounds(true);

		_view.setScaleType(ImageView.ScaleType.CENTER_CROP);
		_view.setBackgroundColor(UserFunctions.getColor(null));
		ImageLoader imageLoader = new ImageLoader(getApplicationContext());
		imageLoader.DisplayImage(adres, _view);
		_view.setLayoutParams(params);
		_root.addView(_view);

	}

	/**
	 * Adds a square add button a fifth of the screen width wide at the right edge. At 1080 px it
	 * is 216 px with a leftMargin of 1080 - 216 - 15 = 849, and its top is a percentage of the
	 * height from getFlyButtonHeight.
	 */
	public void showButton() {
		_root = (ViewGroup) findViewById(R.id.list);
		
		_view = new ImageView(this);
		SharedPreferences settings = getSharedPreferences("SETTINGS", 0);
		String adres = settings.getString("flybuttonimageplus",null);
		// A non-empty "flybuttonimageplus" shows that image, tinted when "flybuttoncoloricon" is
		// set; otherwise a rounded shape with a tinted plus icon is drawn.
		boolean image = (!adres.equals(""))?true:false;
		
			Display display = getWindowManager().getDefaultDisplay();
			Point size = new Point();
			display.getSize(size);
			width = size.x;
			height = size.y;
		
			RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
					width/5, width/5);
			_view.setPadding(15, 15, 15, 15);
			params.leftMargin = width - width / 5-15;
			params.topMargin = height*UserFunctions.getFlyButtonHeight(getApplicationContext())/100;
			params.bottomMargin =-250;
			params.rightMargin = -width / 5;

			if(image) {	
				_view.setBackgroundColor(UserFunctions.getColor(null));
				String url = UserFunctions.getUrl(adres);
				ImageLoaderColor imgL = new ImageLoaderColor(getApplicationContext());
				if(!settings.getString("flybuttoncoloricon", null).equals(""))
					imgL.DisplayImage(url, _view, settings.getString("flybuttoncoloricon", null));
				else
					imgL.DisplayImage(url, _view,null);
			}
			else {
				GradientDrawable gd = new GradientDrawable();
			
				gd.setCornerRadius(Integer.parseInt(settings.getString("flybuttoncorner", null)));
				gd.setColor(UserFunctions.getColor(settings.getString("flybuttoncolor", null)));
				gd.setStroke(Integer.parseInt(settings.getString("flybuttonborder", null)), UserFunctions.getColor(settings.getString("flybuttonbordercolor", null)));
				
				UserFunctions.setBg(_view, gd);
				
				Drawable mDrawable = getResources().getDrawable(R.drawable.ic_add);
				mDrawable.setColorFilter(UserFunctions.getColor(settings.getString("flybuttoncoloricon", null)), PorterDuff.Mode.SRC_ATOP);
				 _view.setImageDrawable(mDrawable);
			}
			_view.setLayoutParams(params);
			_view.setOnTouchListener(this);
			
			_root.addView(_view);
		
	}

	/**
	 * Drag and tap handling for the add button: ACTION_DOWN stores the offsets, ACTION_MOVE moves
	 * the button within bounds, and an ACTION_UP near the press point opens the add screen.
	 */
	@Override
	public boolean onTouch(View view, MotionEvent event) {
		final int X = (int) event.getRawX();
		final int Y = (int) event.getRawY();
		switch (event.getAction() & MotionEvent.ACTION_MASK) {
		case MotionEvent.ACTION_DOWN:
			RelativeLayout.LayoutParams lParams = (RelativeLayout.LayoutParams) view
					.getLayoutParams();
			_xDelta = X - lParams.leftMargin;
			_yDelta = Y - lParams.topMargin;
			_xOld = X;
			_yOld = Y;
			break;
		case MotionEvent.ACTION_UP:
			// a release close to the press position counts as a tap
			int xdiff = _xOld - X;
			int ydiff = _yOld - Y;
			// Tap threshold: a width of 1080 gives 13 px, so a release less than 13 px from the
			// press point both ways counts as a tap.
			if ((xdiff < width / 80) && (ydiff < width / 80) && (xdiff > -width / 80) &&(ydiff > -width / 80)) {
				// Categories 190, 195, 196, 198 and 201 open AddCompanyItemActivity, 205 and 1319
				// open AddEventFacActivity, and the rest open AddEventActivity; "type" is "2"
				// under headcatid "57" and "1" otherwise.
				Intent intent = new Intent(getApplicationContext(), AddEventActivity.class);
				if(pos.equals("190")||pos.equals("195")||pos.equals("196")||pos.equals("198")||pos.equals("201"))
					intent = new Intent(getApplicationContext(), AddCompanyItemActivity.class);
				if(pos.equals("205")||pos.equals("1319"))
					intent = new Intent(getApplicationContext(), AddEventFacActivity.class);
				
				intent.putExtra("catname", title);
				intent.putExtra("catid", pos);
				if(headcatid!=null&&headcatid.equals("57"))
					intent.putExtra("type", "2");
				else intent.putExtra("type", "1");
				startActivity(intent);
				overridePendingTransition(0, 0);	
			}

			break;
		case MotionEvent.ACTION_POINTER_DOWN:

			break;
		case MotionEvent.ACTION_POINTER_UP:

			break;
		case MotionEvent.ACTION_MOVE:
			RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) view
					.getLayoutParams();
			DrawerLayout.LayoutParams layoutParams2 = (DrawerLayout.LayoutParams) _root
					.getLayoutParams();
			// x stays between minus the container's left margin and the point where the button's
			// right side meets the screen width.
			int x = X - _xDelta;
			if (x < -layoutParams2.leftMargin)
				x = -layoutParams2.leftMargin;
			if (x > width - width / 5 - layoutParams2.leftMargin)
				x = width - width / 5 - layoutParams2.leftMargin;
			int y = Y - _yDelta;
			if (y < -layoutParams2.topMargin)
				y = -layoutParams2.topMargin;
			// y stops short of the bottom by the button size, twice the container's bottom margin,
			// headerOffset and 40 px.
			if (y > height - width / 5 - layoutParams2.bottomMargin * 2
					- headerOffset-40)
				y = height - width / 5 - layoutParams2.bottomMargin * 2
						- headerOffset-40;
			layoutParams.leftMargin = x;
			layoutParams.topMargin = y;
			layoutParams.rightMargin = -250;
			layoutParams.bottomMargin = -250;
			view.setLayoutParams(layoutParams);
			break;
		}
		// Returning true consumes every event, so taps are detected only in ACTION_UP.
		_root.invalidate();
		return true;
	}

	/**
	 * Collects up to five slider pictures from the JSON array in "pics" and starts the slider when
	 * the slider is on and there are two or more.
	 */
	public void setupView() {
		SharedPreferences settings = getApplication().getSharedPreferences(
				"SETTINGS", 0);
		String pics = settings.getString("pics", null);
		picas = new ArrayList<String>();
		try {
			JSONArray pics1 = new JSONArray(pics);
			for (int i = 0; i < pics1.length(); i++) {

				// Entries of 10 characters or fewer are skipped, and reaching index 5 ends the
				// loop, so only indices 0 to 4 count. With a short entry at index 2, at most four
				// pictures are kept.
				if (pics1.getString(i).length() > 10) {
					if (i == 5)
						break;
					picas.add(pics1.getString(i));
				}
			}
		} catch (Exception e) {
			// A missing or malformed "pics" value leaves picas empty, which hides the picture
			// below.
			e.printStackTrace();
		}
		if (picas.size() > 0&& fotoslider) {
			pic.setVisibility(View.VISIBLE);
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
					LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
			params.setMargins(10, 0, 10, 20);
			pic.setLayoutParams(params);

			if (imageLoader == null)
				imageLoader = new ImageLoader(getApplicationContext());
			if (imageLoaderGet == null)
				imageLoaderGet = new ImageLoaderGet(getApplicationContext());

			if (picas.size() > 1) {

				// The sliding check stops a second start while one is scheduled; the first picture
				// shows at once and the slider takes over after 100 ms.
				if (sliding == false) {
					sliding = true;

					imageLoader.DisplayImage(picas.get(0), pic);
					timerHandler.postDelayed(slider, 100);
				}
			} else
				imageLoader.DisplayImage(picas.get(0), pic);
		} else
			pic.setVisibility(View.GONE);
	}

	/**
	 * One slider step on the main thread: it fixes the picture's size once, takes the next picture
	 * from MainActivity.images or from imageLoaderGet, crossfades over 3 s and schedules the next
	 * step 7 s later. A failed load skips to the next index and runs again at once.
	 */
	private Runnable slider = new Runnable() {

		int counter = 0;
		int picIndex = 0;

		public void run() {

			if (sliding == false)
				return;

			int height = pic.getHeight();

			// Once the view has a height, its size is fixed so the changing drawables do not
			// resize it.
			if (height > 0 && setHeight == false) {
				setHeight = true;
				LayoutParams pa = pic.getLayoutParams();
				pa.width = pic.getWidth();
				pa.height = height;
				pic.setLayoutParams(pa);
			}
			Drawable bitmap;
			boolean loaded = false;
			if (MainActivity.images.containsKey(picas.get(picIndex))) {
				bitmap = MainActivity.images.get(picas.get(picIndex));
				loaded = true;
			} else {
				if (imageLoaderGet == null)
					imageLoaderGet = new ImageLoaderGet(getApplicationContext());

				Bitmap bm = imageLoaderGet.GetImage(picas.get(picIndex), pic);
				if (bm != null)
					bitmap = new BitmapDrawable(getResources(), bm);
				else
					bitmap = null;
			}
			if (bitmap != null) {
				if (loaded == false) {
					// A newly fetched picture is cached in MainActivity.images for the next pass.
					MainActivity.images.put(picas.get(picIndex), bitmap);
				}

				// The first picture only fills slot 0 and is not shown as a crossfade; from the
				// second on, each step fades slot 0 into slot 1. With A, B and C, step one stores
				// A, step two fades A to B, step three B to C and step four C to A.
				if (init) {
					if (sliderStarted == false) {
						sliderStarted = true;
						backgrounds[0] = bitmap;
					} else {
						backgrounds[1] = bitmap;
						init = false;
					}
				} else {
					backgrounds[0] = backgrounds[1];
					backgrounds[1] = bitmap;
				}
				if (backgrounds[1] != null) {
					TransitionDrawable transition = new TransitionDrawable(
							backgrounds);
					pic.setImageDrawable(transition);
					transition.startTransition(3000);
					picIndex++;
					if (picIndex == picas.size())
						picIndex = 0;

					handler.postDelayed(slider, 7000);
				} else {
					// After the first picture the next one is loaded at once, without the 7 s
					// wait.
					picIndex++;
					if (picIndex == picas.size())
						picIndex = 0;
					handler.post(slider);
				}
			} else {
				picIndex++;
				if (picIndex == picas.size())
					picIndex = 0;
				handler.post(slider);
			}
		}
	};

	/**
	 * When the title is drawn below, the action bar title is blanked so it does not show twice.
	 */
	@Override
	public void setTitle(CharSequence title) {
		if(!showTitleBelow)
			mTitle = title;
		else mTitle = "";
		getActionBar().setTitle(mTitle);
	}

	/**
	 * When using the ActionBarDrawerToggle, you must call it during
	 * onPostCreate() and onConfigurationChanged()...
	 */

	@Override
	protected void onPostCreate(Bundle savedInstanceState) {
		super.onPostCreate(savedInstanceState);
		// Sync the toggle state after onRestoreInstanceState has occurred.
		if (mDrawerToggle != null)
			mDrawerToggle.syncState();
		
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		// Pass any configuration change to the drawer toggle
		if (mDrawerToggle != null)
			mDrawerToggle.onConfigurationChanged(newConfig);

	}

	/**
	 * The add button appears only for admins on a "57" screen other than 203, 194, 3358 and 171,
	 * and only while hassubsub is false; for 195 and 196 the additem extra must also be true. An
	 * empty grid then gets the addeventplus message.
	 */
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		if (headcatid!=null&&headcatid.equals("57")&&(!pos.equals("203"))&&!pos.equals("194")){
			boolean show = true;
			if((pos.equals("195")||pos.equals("196")))
				show = additem;
			if(!hassubsub)
			if (user.get("isadmin").equals("true")&&show&&!pos.equals("3358")&&!pos.equals("171")) {
				showButton();
				if (catNames.size() == 0) {
					AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(
							this);
					alertDialogBuilder
							.setTitle(getResources().getString(R.string.info))
							.setMessage(getResources().getString(R.string.addeventplus))
							.setIcon(android.R.drawable.ic_dialog_alert)
							.setPositiveButton(android.R.string.ok,
									new DialogInterface.OnClickListener() {
										public void onClick(DialogInterface dialog,
												int which) {
										}
									}).show();
				}
			}
		}
		// Menu icons take the header icon colour.
		MenuColorizer.colorMenu(this, menu, UserFunctions.getHeaderIconColor(getApplicationContext()), 204);
		return true;
	}

	/**
	 * Puts this screen's pos and title back into the static fields, clears the statics of other
	 * screens, restarts the slider and reloads the grid so changes made elsewhere show.
	 */
	@Override
	public void onResume() {
		super.onResume();
		pos = extras.getString("pos");
		title = ownTitle;
		setTitle(title);
		
		// Leftover state from the order and company screens is cleared on every return here.
		if (ListMenuSubItemsActivity.tablenr != null)
			ListMenuSubItemsActivity.tablenr = null;
		RasterActivity.addmembers = null;
		CompanyActivity.companyHash = null;
		CompanySmallActivity.companyHash = null;
		ListMenuSubItemsActivity.numberofinstances = 0;

		if (user.get("isadmin").toString().equals("true")) {
			if (user.get("admin").toString().equals("true")) {
				viewState.setText(getResources().getString(R.string.yesadminstate));
				viewState.setVisibility(View.VISIBLE);
			} else {
				viewState.setText(getResources().getString(R.string.noadminstate));
				viewState.setVisibility(View.VISIBLE);
			}
		} else {
			String dis = settings.getString("discountcode", null);
			if (dis.length() > 1&&getResources().getString(R.string.discountcode_enable).equals("1")) {
				viewState.setText(getResources().getString(R.string.discountcode)
						+ ": " + dis);
				viewState.setVisibility(View.VISIBLE);
			} else {
				viewState.setVisibility(View.GONE);
			}
		}
		viewState.setVisibility(View.GONE);
		
		// Restarts the slider that onPause stopped, when there are two or more pictures.
		if (sliding == false && picas!= null && picas.size() > 1) {
			sliding = true;
			if (imageLoader == null)
				imageLoader = new ImageLoader(getApplicationContext());

			imageLoader.DisplayImage(picas.get(0), pic);
			timerHandler.postDelayed(slider, 100);
		}
		refreshItems();
		// Screens under headcatid 7406 poll open orders; headcatid is always set by onCreate.
		if (headcatid.equals("7406")) {
			checkOpenOrders();
		}
		if(UserFunctions.getTabletType(getApplicationContext(),
				SubMainActivity.this)&&pos.equals("7406")&&MainActivity.Zjiang)
			updateTitleBT();
		
	}

	/**
	 * Every 10 s it refreshes the printer status on tablets for 7406, loads open orders and posts
	 * itself again; onStop ends the chain.
	 */
	private Runnable updateTask = new Runnable() {
		public void run() {
			if(UserFunctions.getTabletType(getApplicationContext(),
					SubMainActivity.this)&&pos.equals("7406")&&MainActivity.Zjiang)
				updateTitleBT();
			AttemptLoadOpenOrderList load = new AttemptLoadOpenOrderList();
			load.execute();
			mHandler.postDelayed(updateTask, 10000);
		}
	};
	private Handler mHandler = new Handler();
	JSONParser jsonParser = new JSONParser();

	/**
	 * Loads once now and restarts the 10 s chain; removeCallbacks comes first so repeated resumes
	 * never run more than one chain.
	 */
	public void checkOpenOrders() {
		AttemptLoadOpenOrderList load = new AttemptLoadOpenOrderList();
		load.execute();
		mHandler.removeCallbacks(updateTask);
		mHandler.postDelayed(updateTask, 10000);
	}

	@Override
	protected void onStop() {
		super.onStop();
		mHandler.removeCallbacks(updateTask);
	}

	/**
	 * Fetches today's open orders from GetOpenOrders and, on ErrorCode "0", prints them and
	 * reloads the grid. doInBackground returns the error code, null when no response came, or
	 * "ERR1000" when the response cannot be parsed.
	 */
	class AttemptLoadOpenOrderList extends AsyncTask<String, String, String> {

		boolean failure = false;

		@Override
		protected void onPreExecute() {
			super.onPreExecute();

		}

		@Override
		protected String doInBackground(String... args) {

			String ERROR_TAG = "ERR1000";

			HashMap<String, String> parc = db.getParcWithId(user
					.get("companyid"));
			DateFormat df = new SimpleDateFormat("dd-MM-yyyy");
			Calendar c = Calendar.getInstance();
			try {
				List<NameValuePair> params = new ArrayList<NameValuePair>();
				params.add(new BasicNameValuePair("userid", user.get("id")
						.toString()));
				params.add(new BasicNameValuePair("parcid", parc.get("id")
						.toString()));
				params.add(new BasicNameValuePair("language", user.get("lang")
						.toString()));
				// datefrom and dateto are both today, so only today's orders are requested.
				params.add(new BasicNameValuePair("datefrom", df.format(c.getTime())));
				params.add(new BasicNameValuePair("dateto", df.format(c.getTime())));
				params.add(new BasicNameValuePair("type", "1"));
				Log.d("TEST","7");
				JSONObject json = jsonParser.makeHttpRequestNew(UserFunctions.getWebserviceUrl("GetOpenOrders"), "GET",params);
				if (json != null) {
					ERROR_TAG = json.getString("ErrorCode");
					// itemsList is emptied as soon as any response arrives, even one with an error
					// code.
					itemsList.clear();
					if (ERROR_TAG.equals("0")) {
						JSONArray array = json.getJSONArray("OpenOrders");
						for (int i = 0; i < array.length(); i++) {
							JSONObject o1 = array.getJSONObject(i);
							HashMap<String, Object> map = new HashMap<String, Object>();
							map = UserFunctions.putOpenOrders(map, o1);
							itemsList.add(map);
						}
						SharedPreferences settings = getApplicationContext().getSharedPreferences("SETTINGS", 0);
						SharedPreferences.Editor edit = settings.edit();
						// "Revenue" is kept in "SETTINGS" as an int; a missing key throws and the
						// task returns "ERR1000".
						edit.putInt("revenue",Integer.valueOf(json.getInt("Revenue")));
						edit.apply();
						return ERROR_TAG;
					} else {
						return ERROR_TAG;
					}
				} else {
					ERROR_TAG = null;
					return ERROR_TAG;
				}

			} catch (JSONException e) {
				e.printStackTrace();
				ERROR_TAG = "ERR1000";
				return ERROR_TAG;
			}
		}

		@Override
		protected void onPostExecute(String error) {
			// Printing and the grid reload run only after a good response.
			if(error!=null){
			if (error.equals("0")) {
				AttemptPrint print = new AttemptPrint();
				print.execute();
				refreshItems();
			}
			}
			}
	}

	
	
	/**
	 * Builds six fixed drawer entries and, for admins, a seventh whose title depends on the admin
	 * flag while its icon is always the one at index 6. The list is cleared first so AttemptUpdate
	 * can rebuild it.
	 */
	private void loadMenuItems() {
		navMenuTitles = getResources().getStringArray(R.array.nav_drawer_items);

		navMenuIcons = getResources().obtainTypedArray(R.array.nav_drawer_icons);

		mDrawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
		mDrawerList = (ListView) findViewById(R.id.list_slidermenu);

		navDrawerItems.clear();

		// adding nav drawer items to array
		navDrawerItems.add(new NavDrawerItem(navMenuTitles[0], navMenuIcons
				.getResourceId(0, -1)));
		navDrawerItems.add(new NavDrawerItem(navMenuTitles[1], navMenuIcons
				.getResourceId(1, -1)));
		navDrawerItems.add(new NavDrawerItem(navMenuTitles[2], navMenuIcons
				.getResourceId(2, -1)));
		navDrawerItems.add(new NavDrawerItem(navMenuTitles[3], navMenuIcons
				.getResourceId(3, -1)));
		navDrawerItems.add(new NavDrawerItem(navMenuTitles[4], navMenuIcons
				.getResourceId(4, -1)));
		navDrawerItems.add(new NavDrawerItem(navMenuTitles[5], navMenuIcons
				.getResourceId(5, -1)));
		HashMap<String, String> user = db.getUserDetails();
		if (user.get("isadmin").toString().equals("true")) {
			if (user.get("admin").toString().equals("false"))
				navDrawerItems.add(new NavDrawerItem(navMenuTitles[6],
						navMenuIcons.getResourceId(6, -1)));
			else
				navDrawerItems.add(new NavDrawerItem(navMenuTitles[7],
						navMenuIcons.getResourceId(6, -1)));

		}
		// Recycle the typed array
		navMenuIcons.recycle();

	}

	/**
	 * Maps drawer positions to actions: 3 opens a mail chooser addressed to
	 * R.string.contactmailaddress with a fixed subject, and 6 exists only for admins.
	 */
	private class SlideMenuClickListener implements
			ListView.OnItemClickListener {
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			// display view for selected nav drawer item
			if (position == 0)
				displayView(0);
			if (position == 1)
				displayView(1);
			if (position == 2)
				displayView(2);

			if (position == 3) {
				Intent i = new Intent(Intent.ACTION_SENDTO,Uri.fromParts("mailto",getResources().getString(R.string.contactmailaddress), null));
				i.putExtra(Intent.EXTRA_SUBJECT,getResources().getString(R.string.contactmail));
				startActivity(Intent.createChooser(i,getResources().getString(R.string.contactmailtit)));
			}
				
			if (position == 4)
				displayView(4);
			if (position == 5)
				displayView(5);
			if (position == 6)
				displayView(6);

		}
	}

	/**
	 * Runs a drawer action: 0 is search, 1 the user's company, 2 settings, 4 about, 5 log out and
	 * 6 a switch of the admin state through AttemptUpdate. The drawer is closed only when an
	 * intent was built, so case 6 ends in the error log line.
	 */
	private void displayView(int position) {
		Intent intent = null;
		switch (position) {
		case 0:
			intent = new Intent(getApplicationContext(),
					SearchActivity.class);
			startActivity(intent);
			overridePendingTransition(0, 0);
			break;
		case 1:

			HashMap<String, String> user = db.getUserDetails();

			intent = new Intent(getApplicationContext(),
					CompanyActivity.class);
			intent.putExtra("companyid", user
					.get("companyid").toString());
			startActivity(intent);
			overridePendingTransition(0, 0);
			break;
		case 2:
			intent = new Intent(getApplicationContext(),
					SettingsActivity.class);
			startActivity(intent);
			overridePendingTransition(0, 0);
			break;
		case 4:
			intent = new Intent(getApplicationContext(),
					AboutActivity.class);
			startActivity(intent);
			overridePendingTransition(0, 0);
			break;
		case 5:

			// Logout removes the stored username and empties the user and parc tables before the
			// start screen opens.
			SharedPreferences.Editor edit = getSharedPreferences("Login", 0).edit();
			edit.putString("Username", null);
			edit.apply();

			db.resetTableUser();
			db.resetTableParc();
			intent = new Intent(getApplicationContext(),
					StartActivity.class);
			// nothing of the logged-out app stays behind the start
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
			startActivity(intent);
			overridePendingTransition(0, 0);
			if (mTask != null)
				mTask.cancel(true);
			break;
		case 6:
			type = "1";
			AttemptUpdate print = new AttemptUpdate();
			print.execute();
			break;
		default:
			break;
		}

		if (intent != null) {
			// update selected item, then close the drawer
			mDrawerList.setItemChecked(position, true);
			mDrawerList.setSelection(position);
			mDrawerLayout.closeDrawer(mDrawerList);
			

		} else {
			Log.e("MainActivity", "Error in creating fragment");
		}
	}

	/**
	 * Builds a key from the door number, the key and the special area with the current date and
	 * hands it to LockManager. Each listener callback dismisses the progress dialog opened by
	 * AttemptDoorOpen, and the opened and failure callbacks also close a tile hub.
	 */
	public void openDoor(final String doornumber, final String doorkey,String special) {
		HafeleKey key = new HafeleKey(1, doornumber,doorkey, special, 0, new Date());
		lockManager.openLock(key,
				new LockListener() {
					@Override
					public void onDeviceFound() {
						pDialog.dismiss();
						Toast toast = Toast.makeText(getApplicationContext(),"Device Found",Toast.LENGTH_LONG);
						toast.setGravity( Gravity.TOP|Gravity.CENTER_HORIZONTAL, 0, 150);
						
					}

					@Override
					public void onLockOpened(OpenResult result) {
						pDialog.dismiss();
						Toast toast = Toast.makeText(getApplicationContext(),getResources().getString(R.string.dooropen) + ": "
										+ result.getResult().toString(),Toast.LENGTH_LONG);
						toast.setGravity(Gravity.TOP|Gravity.CENTER_HORIZONTAL, 0, 150);
						closeTileHub();

					}

					@Override
					public void onFailure(OpenResult result) {
						pDialog.dismiss();
						Toast toast = Toast.makeText(getApplicationContext(),"Error: " + result.getResult().toString(),Toast.LENGTH_LONG);
						toast.setGravity(Gravity.TOP|Gravity.CENTER_HORIZONTAL, 0, 150);
						toast.show();
						closeTileHub();
					}
				});
	}

	/**
	 * Checks the drawer toggle first, then the add item, which routes like a tap on the add
	 * button, then search, then home, which goes back through checkSubCat.
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int id = item.getItemId();
		// Pass the event to ActionBarDrawerToggle, if it returns
		// true, then it has handled the app icon touch event
		if (mDrawerToggle != null)
			if (mDrawerToggle.onOptionsItemSelected(item)) {
				return true;
			}
		
		if (id == R.id.action_event) {			
			Intent intent = new Intent(getApplicationContext(), AddEventActivity.class);
			if(pos.equals("190")||pos.equals("195")||pos.equals("196")||pos.equals("198")||pos.equals("201"))
				intent = new Intent(getApplicationContext(), AddCompanyItemActivity.class);
			if(pos.equals("205")||pos.equals("1319"))
				intent = new Intent(getApplicationContext(), AddEventFacActivity.class);
			
			intent.putExtra("catname", title);
			intent.putExtra("catid", pos);
			if(headcatid!=null&&headcatid.equals("57"))
				intent.putExtra("type", "2");
			else intent.putExtra("type", "1");
			startActivity(intent);
			overridePendingTransition(0, 0);	
		}
		
		if (id == R.id.search) {
			Intent intent = new Intent(getApplicationContext(), SearchActivity.class);
			startActivity(intent);
			overridePendingTransition(0, 0);	
			return true;

		}

		if (id == android.R.id.home) {
			checkSubCat();
			return true;

		}

		return super.onOptionsItemSelected(item);
	}

	/**
	 * Back goes through checkSubCat, which always finishes; the slider callbacks are removed
	 * afterwards.
	 */
	@Override
	public void onBackPressed() {
		checkSubCat();
		handler.removeCallbacks(slider);
	}

	/**
	 * For a nested screen, the shared catNames and pos are set back to the parent level before
	 * finishing, so the parent's grid shows its own rows right away. From 7427 it goes back to
	 * 7406, under headcatid 203 to the top level, and otherwise to the subcategories of mainid.
	 */
	public void checkSubCat() {
		if (subsub.equals("true")) {
			catNames.clear();
			if (pos.equals("7427")) {
				pos = "7406";
				catNames.addAll(db.getSubCategories(pos));
			}
			else if (headcatid.equals("203")) {

				catNames = db.getCategories();
				pos = headcatid;
			} else {

				catNames.addAll(db.getSubCategories(mainid));
				pos = mainid;
			}
			adapter.notifyDataSetChanged();
			title = companyname;
		}
		finish();
		overridePendingTransition(0, 0);
	}

	/**
	 * Fetches this user's door from GetOpenDoor under a progress dialog that cannot be cancelled.
	 * Code "0" with a key opens the door, "0" without a key or no response shows the nodoor
	 * notice, and other codes show the Errors message.
	 */
	class AttemptDoorOpen extends AsyncTask<String, String, String> {
		boolean failure = false;

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			pDialog = new ProgressDialog(SubMainActivity.this);
			pDialog.setMessage(getResources().getString(R.string.tryconnect));
			pDialog.setIndeterminate(false);
			pDialog.setCancelable(false);
			pDialog.show();
		}

		@Override
		protected String doInBackground(String... args) {

			JSONObject json;

			String ERROR_TAG = "";
			try {
				// Clearing the door fields first keeps a key from an earlier run from being used
				// when this request fails.
				doorkey = "";
				doornumber = "";
				specialarea = "";
				user = db.getUserDetails();
				List<NameValuePair> params = new ArrayList<NameValuePair>();
				params.add(new BasicNameValuePair("username", user.get(
						"username").toString()));
				params.add(new BasicNameValuePair("email", user.get("email")
						.toString()));
				params.add(new BasicNameValuePair("lang", user.get("lang")
						.toString()));
				json = new JSONParser().makeHttpRequestNew(DOOR_URL,"GET", params);
				if (json != null) {
					ERROR_TAG = json.getString("ErrorCode");
					doorkey = json.getString("DoorKey");
					doornumber = json.getString("DoorNr");
					specialarea = json.getString("SpecialArea");
				} else {
					return null;
				}

			} catch (JSONException e) {
				e.printStackTrace();
				// A parse failure returns null and leads to the nodoor notice.
				ERROR_TAG = null;
			}
			return ERROR_TAG;
		}

		@Override
		protected void onPostExecute(final String value) {
			if (value != null) {
				if (value.equals("0")) {
					if (!doorkey.equals("")) {
						openDoor(doornumber, doorkey,specialarea);
					} else {
						pDialog.dismiss();
						Toast toast = Toast.makeText(getApplicationContext(),getResources().getString(R.string.nodoor),Toast.LENGTH_LONG);
						toast.setGravity( Gravity.TOP|Gravity.CENTER_HORIZONTAL, 0, 150);
						toast.show();
						closeTileHub();
					}
				} else {
					pDialog.dismiss();
					ServiceTask.message(SubMainActivity.this, Errors.getError(value, getApplicationContext()));
					closeTileHub();
				}
			} else {
				pDialog.dismiss();
				Toast toast = Toast.makeText(getApplicationContext(),getResources().getString(R.string.nodoor),Toast.LENGTH_LONG);
				toast.setGravity( Gravity.TOP|Gravity.CENTER_HORIZONTAL, 0, 150);
				toast.show();
				closeTileHub();
			}

		}
	}

	/**
	 * Sends the check-in or check-out held in checkin to GetCheckInout and returns the ErrorCode,
	 * or null when no response came or it could not be parsed.
	 */
	class AttemptCheckInOut extends AsyncTask<String, String, String> {
		boolean failure = false;

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}

		@Override
		protected String doInBackground(String... args) {

			JSONObject json;

			String ERROR_TAG = null;
			try {
				user = db.getUserDetails();
				List<NameValuePair> params = new ArrayList<NameValuePair>();
				params.add(new BasicNameValuePair("username", user.get(
						"username").toString()));
				params.add(new BasicNameValuePair("checkin", checkin));
				json = new JSONParser().makeHttpRequestNew(CHECKIN_URL,"GET", params);
				if (json != null) {
					return json.getString("ErrorCode");
				} else {
					return null;
				}

			} catch (JSONException e) {
				e.printStackTrace();
				ERROR_TAG = null;
			}
			return ERROR_TAG;
		}

		@Override
		protected void onPostExecute(final String value) {
			// Only code "0" counts: "doorfirsttime" is set for the next door tap and the result is
			// shown. Any other result closes a tile hub and shows nothing.
			if (value != null&&value.equals("0")) {
				
							SharedPreferences.Editor edit = settings.edit();
							edit.putBoolean("doorfirsttime",true);
							edit.apply();
							checkinouttext = getString(Boolean.parseBoolean(checkin) ? R.string.checkedin : R.string.checkedout);
							AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(SubMainActivity.this);
							alertDialogBuilder
									.setTitle(
											getResources()
													.getString(R.string.info))
									.setMessage(checkinouttext)
									.setIcon(android.R.drawable.ic_dialog_alert)
									.setPositiveButton(R.string.ok,
											new DialogInterface.OnClickListener() {
												public void onClick(
														DialogInterface dialog,
														int which) {

												}
											}).setOnDismissListener(dialog -> {
												if (!Boolean.parseBoolean(checkin))
													finish();
												closeTileHub();
											}).show();
							// After a successful check-out the flag is cleared and the screen
							// closes when the message is dismissed. After a check-in the flag is set and the screen stays open,
							// unless it is a home tile's hub, which closes when the message is dismissed.
							if(!Boolean.parseBoolean(checkin)){
								edit = settings.edit();
								edit.putBoolean("checkedin",false);
								edit.apply();
							}
							else {
								edit = settings.edit();
								edit.putBoolean("checkedin",true);
								edit.apply();
								
							}
								
					} 
			else
				closeTileHub();
			
		}
	}

	
	/**
	 * Sends the user's profile, app version, device id, push token, stay dates and last known
	 * location to GetUpdate, then rewrites the user row and the category, subcategory and parc
	 * tables from the answer. doInBackground returns the update message when an update is offered,
	 * and null otherwise.
	 */
	class AttemptUpdate extends AsyncTask<String, String, String> {
		boolean failure = false, updaterequired = false;
		

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			pDialog = new ProgressDialog(SubMainActivity.this);
			pDialog.setMessage(getResources().getString(R.string.save_status));
			pDialog.setIndeterminate(false);
			pDialog.setCancelable(false);
			// The dialog is built on every run so onPostExecute can dismiss it, but it is shown
			// only for an admin switch.
			if (type.equals("1"))
				pDialog.show();

		}

		@Override
		protected String doInBackground(String... args) {

			JSONObject json;

			String fcmToken = Application.fcmToken;
			try {
				
				String version = "";
			
				version = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
				
				HashMap<String, String> user = db.getUserDetails();
				List<NameValuePair> params = new ArrayList<NameValuePair>();
				params.add(new BasicNameValuePair("username", user.get(
						"username").toString()));
				params.add(new BasicNameValuePair("email", user.get("email")
						.toString()));
				params.add(new BasicNameValuePair("gender", user
						.get("gender").toString()));
				params.add(new BasicNameValuePair("name", user
						.get("name").toString()));
				params.add(new BasicNameValuePair("lang", user
						.get("lang").toString()));
				params.add(new BasicNameValuePair("company", user
						.get("companyid").toString()));
				params.add(new BasicNameValuePair("os", "Android"));
				params.add(new BasicNameValuePair("appversion", version));
				params.add(new BasicNameValuePair("deviceid",UserFunctions.getIMEINumber(getApplicationContext(),SubMainActivity.this)));
				params.add(new BasicNameValuePair("pushid", fcmToken));
				params.add(new BasicNameValuePair("datestart", user
						.get("arrive").toString()));
				params.add(new BasicNameValuePair("dateend", user
						.get("leave").toString()));
				// With type "1" the admin value sent is the opposite of the stored one: a stored
				// "false" sends "true".
				if (type.equals("1")) {
					if (user.get("admin").toString().equals("false"))
						params.add(new BasicNameValuePair("admin", "true"));
					else
						params.add(new BasicNameValuePair("admin", "false"));
				} else
					params.add(new BasicNameValuePair("admin", user.get(
							"admin").toString()));
				params.add(new BasicNameValuePair("type", type));
				// The position stored under "Location" is sent as read, null when none was stored.
				SharedPreferences sharedPref2 = getSharedPreferences("Location", 0);
				params.add(new BasicNameValuePair("longi", sharedPref2.getString("Longi", null)));
				params.add(new BasicNameValuePair("lati", sharedPref2.getString("Lati", null)));
				
				json = new JSONParser().makeHttpRequestNew(STATE_URL,"GET", params);
				if (json != null) {
					String update = json.getString("Update");
					String updaterequiredValue = json.getString("RequiredUpdate");
					String update2 = null;
					// "RequiredUpdate" chooses between the required and the optional message, and
					// the required one also drops the Cancel button.
					if (update.equals("true")) {
						if(updaterequiredValue.equals("true")) {
							updaterequired = true;
							update2 = getResources().getString(R.string.updaterequired);
						}
						else	update2 = getResources().getString(R.string.update);
						
					}
					String sendMessage = json.getString("SendMessage");
					String admin = json.getString("IsAdmin");
					String adminactive = json.getString("AdminActief");
					abroad = json.getString("Abroad");
					String leave = json.getString("Leave");
					
					db.updateUser(user.get("id"), "", "",
					"", "", "", "",sendMessage, admin, adminactive, "", leave, "", "", "", "", "", "", "","", "", abroad, "","");
							
					// Categories are wiped before they are reinserted, so a missing key in the
					// response throws JSONException and ends the task with null after the tables
					// were already cleared.
					db.resetTablesCategories();		
					JSONArray arr = json
							.getJSONArray("Categories");
					for (int a = 0; a < arr.length(); a++) {
						JSONObject obj = arr.getJSONObject(a);
						db.addCategory(obj.getString("Id"),
								obj.getString("Nl"), obj.getString("En"),
								obj.getString("Du"), obj.getString("Fr"),
								obj.getString("Sp"), obj.getString("SubNl"),
								obj.getString("SubEn"),obj.getString("SubDu"),
								obj.getString("SubFr"), obj.getString("SubSp"),
								obj.getString("Parent"),obj.getString("Number"),
								Integer.parseInt(obj.getString("Pos")), obj.getString("File"),
								obj.getString("File1"),obj.getString("File2"), obj.getString("File3"), obj.getString("File4"), obj.getString("SubCatNum"),obj.getString("Reserve"),obj.getString("Type"), obj.getString("FileTop"), obj.getString("FileLeft"), obj.getString("FileWidth"),obj.getString("FileScale"),obj.getString("ListType"));
					}
					JSONArray arr1 = json.getJSONArray("SubCategories");
					for (int b = 0; b < arr1.length(); b++) {
						JSONObject obj1 = arr1.getJSONObject(b);
						String file1 = obj1.getString("File1");
						String file2 = obj1.getString("File2");
						String file3 = obj1.getString("File3");
						String file4 = obj1.getString("File4");
						// Subcategory 163 loses "_a" in its four file names when there are no new
						// messages, so "icon_a.png" becomes "icon.png".
						if(obj1.getString("Id").equals("163")&&UserFunctions.getNewMessages(getApplicationContext(),1)==0){
							file1 = file1.replace("_a", "");
							file2 = file2.replace("_a", "");
							file3 = file3.replace("_a", "");
							file4 = file4.replace("_a", "");
							
						}		
						db.addSubCategory(obj1.getString("Id"),
								obj1.getString("Nl"), obj1.getString("En"),
								obj1.getString("Du"), obj1.getString("Fr"),
								obj1.getString("Sp"), obj1
										.getString("SubNl"),
								obj1.getString("SubEn"),
								obj1.getString("SubDu"),
								obj1.getString("SubFr"),
								obj1.getString("SubSp"),
								obj1.getString("Parent"),
								obj1.getString("Number"),
								Integer.parseInt(obj1.getString("Pos")), obj1.getString("File"),
								file1,file2,
								file3,file4,
								obj1.getString("Children"),
								obj1.getString("First"),
								obj1.getString("SubCatNum"),
								obj1.getString("Reserve"),
								obj1.getString("Type"),
								obj1.getString("FileTop"),
								obj1.getString("FileLeft"),
								obj1.getString("FileWidth"),
								obj1.getString("FileScale"),
								obj1.getString("ListType")
								);
					}
					db.resetTableParc();
					JSONObject obj = json.getJSONObject("Parc");
					// The stored name joins company and city as "Name (City)".
					String parcname = obj.getString("NameCompany") +" ("+  obj.getString("CityCompany")+")";
					
					db.addParc(obj.getString("Id"), parcname
							, obj.getString("AreaId"), obj.getString("CityCompany"), obj
									.getString("Info"),
									obj.getString("OpenInfo"),obj.getString("Note"), obj.getString("Prices"), obj
							.getString("Photos"), obj.getString("Map"), obj.getString("BannerText"), obj.getString("Photo"));
					return update2;
				} else
					return null;

			} catch (JSONException e) {
				e.printStackTrace();
			} catch (PackageManager.NameNotFoundException e) {
				e.printStackTrace();
			}
			return null;
		}

		@Override
		protected void onPostExecute(String value) {
			// The dialog is dismissed even when it was never shown.
			pDialog.dismiss();
			if (value != null) {
				AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(SubMainActivity.this);
							alertDialogBuilder
									.setTitle(getResources().getString(R.string.info))
									.setMessage(value)
									.setIcon(android.R.drawable.ic_dialog_alert)
									.setPositiveButton(R.string.updaten,
											new DialogInterface.OnClickListener() {
												public void onClick(
														DialogInterface dialog,
														int which) {
													// The update button opens the store through a market
													// URI and falls back to the web page when no app
													// handles that URI.
													String appUrl = SubMainActivity.this.getPackageName();
									    	        try {
									    	            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appUrl)));	
									    	        } catch (ActivityNotFoundException anfe) {
									    	            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appUrl)));
									    	        }	              
												}
											});
							if(!updaterequired)
							alertDialogBuilder.setNegativeButton(R.string.cancel,
									new DialogInterface.OnClickListener() {
										public void onClick(
												DialogInterface dialog, int which) {
											
										}
									});
							
							alertDialogBuilder.show();
				
			} 
			// Afterwards type goes back to "2" and the drawer is rebuilt so entry 6 shows the new
			// admin state.
			type = "2";
			loadMenuItems();
			adapterNav.notifyDataSetChanged();
			mDrawerList.setItemChecked(6, false);
		}
	}
	/**
	 * Connects the printer and prints itemsList. With MainActivity.Zjiang it uses printZjiang;
	 * otherwise it uses printitems with the parc row, and the printer name from getStarCode goes
	 * into the title with " (STAR)".
	 */
	class AttemptPrint extends AsyncTask<String, String, String> {

		boolean failure = false;
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}

		@Override
		protected String doInBackground(String... args) {
			String typePrinter="";
			// printitems starts empty and is filled by the print helpers.
			ArrayList<String> printitems = new ArrayList<String>();
			SharedPreferences sharedPref = getSharedPreferences("PRINT", 0);
			UserFunctions.connectZjiang(getApplicationContext());
			if (MainActivity.Zjiang) 	
				UserFunctions.printZjiang(printitems, sharedPref, false,itemsList,MainActivity.mService1,
				MainActivity.mService2);
			else {
				HashMap<String, String> parc = db.getParcWithId(user.get("companyid"));
				typePrinter =  UserFunctions.printitems(printitems, sharedPref, itemsList, false, parc); 
				typePrinter = UserFunctions.getStarCode(typePrinter,getApplicationContext());
			}		
			return typePrinter;
		}

		@Override
		protected void onPostExecute(String typePrinter) {
			if(!MainActivity.Zjiang)
			updateTitle(typePrinter+" (STAR)");
		}	
	}
	
	public void updateTitleBT() {
		updateTitle(UserFunctions.getStatusBTPrinter(getApplicationContext()));
	}
	
	/**
	 * Appends the printer state to the title below when that is shown, and to the action bar title
	 * otherwise: "Orders" and "ok" give "Orders - ok".
	 */
	public void updateTitle(String printername) {
	if(showTitleBelow&&titleBelowView!=null)
		titleBelowView.setText(title+" - "+printername);	
	else
		setTitle(title+" - "+printername);	
	}
	
	/**
	 * Downloads "submenubackgroundimage" off the main thread and sets it on the drawer layout; an
	 * IOException gives null, which clears the background.
	 */
	class AttemptBackground extends AsyncTask<String, String, Drawable> {
		boolean failure = false;
		@Override
		protected void onPreExecute() {	}

		@Override
		protected Drawable doInBackground(String... args) {
			SharedPreferences settings = getSharedPreferences("SETTINGS", 0);
			String background = settings.getString("submenubackgroundimage", null);
			Drawable bg;
			try {
				bg = UserFunctions.drawableFromUrl(background);
			} catch (IOException e) {
				bg = null;
			}
			return bg;
		}

		@Override
		protected void onPostExecute(Drawable bg) {
			back.setBackground(bg);
		}
	}
	
}
