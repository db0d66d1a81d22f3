/*
 * Shows a selectable list of parcs built from a JSON configuration stored under "parcs" in the
 * "Selectparc" preferences, and styles the header, filters and list from that same object. The
 * "Type" value picks the layout: "3" uses a ListView grouped by discount, and the other handled
 * values use a GridView; it also decides which filter controls appear. Each filter rebuilds
 * tempitemsList, the list handed to the adapters, from itemsList or origitemsList and then
 * refreshes the display. Choosing an entry saves the current filters and runs AttemptUpdate, which
 * downloads and stores the chosen parc's data and opens MainActivity. AttemptLoad instead replaces
 * the lists with parcs near the stored location.
 */
package nl.daldeto.dinerapp;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import kotlin.Unit;

import nl.daldeto.dinerapp.library.Application;
import nl.daldeto.dinerapp.library.DatabaseHandler;
import nl.daldeto.dinerapp.library.ImageLoader;
import nl.daldeto.dinerapp.library.JSONParser;
import nl.daldeto.dinerapp.library.ListSelectAdapter;
import nl.daldeto.dinerapp.library.SectionSelectParcAdapter;
import nl.daldeto.dinerapp.library.TransactionObject;
import nl.daldeto.dinerapp.library.UserFunctions;
import nl.daldeto.dinerapp.library.legacy.BasicNameValuePair;
import nl.daldeto.dinerapp.library.legacy.NameValuePair;
import nl.daldeto.dinerapp.ui.AbstractActivity;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * setupView calls setGeneral first because everything later depends on settings and db: the list
 * click listeners write to settings, and AttemptUpdate reads and updates the user through db.
 */
public class SelectParcActivity extends AbstractActivity {
	/**
	 * Shared by AttemptUpdate and AttemptLoad; each task's onPreExecute replaces it with a new
	 * dialog, and its onPostExecute dismisses it.
	 */
	private ProgressDialog pDialog;
	JSONParser jsonParser = new JSONParser();
	DatabaseHandler db;
	HashMap<String, String> user;
	private SectionSelectParcAdapter mAdapter;
	/**
	 * Working base for the filters. It starts as the configured parcs, and a successful
	 * AttemptLoad replaces its contents with the nearby parcs from the server.
	 */
	ArrayList<HashMap<String, String>> itemsList = new ArrayList<HashMap<String, String>>();
	/**
	 * Configured parcs as read in setupView. Nothing in this class adds to or removes from it
	 * afterwards, so filter() can restore itemsList from it once the zip text is shorter than four
	 * characters.
	 */
	ArrayList<HashMap<String,String>> origitemsList = new ArrayList<HashMap<String,String>>();
	/**
	 * Current filtered view. Each filter clears and refills this same list object in place, and it
	 * is what ListSelectAdapter receives and what the type "3" section builder reads.
	 */
	ArrayList<HashMap<String,String>> tempitemsList;
	/**
	 * Created during field initialisation, so posted runnables run on the thread that constructs
	 * the activity, after the current callback has returned.
	 */
	final Handler myHandler = new Handler();
	SharedPreferences settings;
	EditText zip;
	ListSelectAdapter adapter;
	String headcatid;
	String catid;
	/**
	 * Gates the zip TextWatcher. AttemptLoad sets it to false while it writes the server's zip
	 * text, so that write does not run filter() over the freshly loaded list.
	 */
	Boolean editZip;
	String longitude = "";
    String latitude = "";
    String accuracy = "";
	String parcid;
	Spinner filterzip;
	Spinner filterkitchen;
	GridView list;
	ListView listView;
	String zipparcs;
	String filterstring;
	/**
	 * Taken from the "filterparczip" intent extra. True selects the free-text zip mode with the
	 * nearby-load button; false selects the zip spinner mode.
	 */
	Boolean filter;
	/**
	 * Lets the kitchen and zip spinner listeners skip their first onItemSelected call, so
	 * attaching the adapter does not run a filter.
	 */
	boolean startup = true;
	boolean startupzip = true;
	/**
	 * Set by AttemptUpdate under the condition checked there. Nothing in this class clears it, so
	 * once it is true, every later completion of either task shows the noadmin toast.
	 */
	boolean showmessage;
	ArrayAdapter<String> spinnerArrayAdapter;
	ArrayAdapter<String> spinnerArrayAdapterZip;
	ArrayList<String> ziplist;
	ArrayList<String> kitchenlist;
	ImageButton but;
	/**
	 * Passed to every ListSelectAdapter this class creates. It is false only when the intent extra
	 * "choice" equals "0".
	 */
	Boolean choice = true;
	String title;
	/**
	 * The configuration's "Type" string. "3" means the ListView layout; "0", "1", "2", "4", "5",
	 * "6" and "7" mean the GridView layout, with extra per-type behaviour in setupView.
	 */
	String visualtype;
	ImageButton butperc;
	ImageButton butfilter;
	/**
	 * Read from "ShowSearch" for types 5, 6 and 7. When it is false, filterParcs and
	 * filterParcsShowYesNo keep every entry of itemsList.
	 */
	boolean showsearch = true;

	/**
	 * Attaches the adapter that matches visualtype and notifies it. refreshItems posts this after
	 * building a fresh ListSelectAdapter, so the grid receives that newest instance. For a type
	 * string outside the listed values, nothing is attached.
	 */
	final Runnable myRunnable = new Runnable() {
		public void run() {
			if (visualtype.equals("3")) {
				listView.setAdapter(mAdapter);
				mAdapter.notifyDataSetChanged();
			}

			if (visualtype.equals("0") || visualtype.equals("1") || visualtype.equals("2") || visualtype.equals("4") ||  visualtype.equals("5") || visualtype.equals("6") || visualtype.equals("7")) {
				list.setAdapter(adapter);
				adapter.notifyDataSetChanged();
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setupView();
	}

	/**
	 * Builds the screen in one pass. The order is settings and database, then the layout, then the
	 * JSON configuration, then listeners and adapters, and last the mode chosen by the intent
	 * extras. Later steps use views and lists prepared by earlier ones; for example, the grid
	 * listener needs list, which is looked up only inside the JSON block.
	 */
	public void setupView() {
		setGeneral();
		setContentView(R.layout.activity_selectparc);
		setBackground();
		// These location strings are null when nothing was saved under "Location". The load-button
		// check further down handles that case for latitude.
		SharedPreferences locationPrefs = getSharedPreferences("Location", 0);
		latitude = locationPrefs.getString("Lati", null);
		longitude = locationPrefs.getString("Longi", null);
		accuracy = locationPrefs.getString("Accu", null);
		TextView textvw = (TextView) findViewById(R.id.textView);
		ImageView imgview = (ImageView) findViewById(R.id.imageView);

		GradientDrawable titleBackDraw;
		String selectparc;
		SharedPreferences settings1 = getSharedPreferences("Selectparc", 0);
		// Falls back to "0" when nothing is stored. new JSONObject("0") then throws JSONException,
		// so none of the configuration in the try block is applied.
		selectparc = settings1.getString("parcs", "0");

		JSONObject parcsJson = new JSONObject();
		tempitemsList = new ArrayList<HashMap<String,String>>();
		zip = (EditText)findViewById(R.id.zip);
		but = (ImageButton)findViewById(R.id.but);
		butperc = (ImageButton)findViewById(R.id.butperc);
		butfilter = (ImageButton)findViewById(R.id.butfilter);
		filterkitchen = (Spinner)findViewById(R.id.filterkitchen);
		filterzip = (Spinner)findViewById(R.id.filterzip);
		ziplist = new ArrayList<String>();
		kitchenlist = new ArrayList<String>();

		if (selectparc != null) {
			try {
				parcsJson = new JSONObject(selectparc);
				// Each getString in this block throws JSONException for a missing key, which skips
				// the rest of the block. The catch only prints the trace.
				visualtype = parcsJson.getString("Type").toString();
				// Colors come as hex RGB strings; subtracting 0x1000000 makes them opaque ARGB values
				if (visualtype.equals("0") || visualtype.equals("1") || visualtype.equals("2") || visualtype.equals("4") || visualtype.equals("5") || visualtype.equals("6") || visualtype.equals("7")) {
					list = (GridView) findViewById(R.id.gridView);
					// NumberColumns sets how many columns the grid shows.
					list.setNumColumns(parcsJson.getInt("NumberColumns"));
					// Worked case: for "336699", parseInt with radix 16 gives 0x336699, and the
					// subtraction yields the int 0xFF336699.
					list.setBackgroundColor(Integer.parseInt(parcsJson.getString("BackParc").toString(), 16) - 16777216);
				}
				if (visualtype.equals("3")) {
					listView = (ListView) findViewById(R.id.listView);
					listView.setBackgroundColor(Integer.parseInt(parcsJson.getString("BackParc").toString(), 16) - 16777216);
				}

				RelativeLayout rel = (RelativeLayout) findViewById(R.id.rel);
				rel.setBackgroundColor(Integer.parseInt(parcsJson.getString("BackParc").toString(), 16) - 16777216);

				LinearLayout title = (LinearLayout) findViewById(R.id.title);
				title.setBackgroundColor(Integer.parseInt(parcsJson.getString("BackParc").toString(), 16) - 16777216);

				RelativeLayout filterheader = (RelativeLayout) findViewById(R.id.filterheader);
				filterheader.setBackgroundColor(Integer.parseInt(parcsJson.getString("BackParc").toString(), 16) - 16777216);

				zip.setTextColor(Integer.parseInt(parcsJson.getString("HeaderColor").toString(), 16) - 16777216);
				zip.setHintTextColor(Integer.parseInt(parcsJson.getString("HeaderColor").toString(), 16) - 16777216);
				zip.setTextSize(16);

				GradientDrawable.Orientation orientation = GradientDrawable.Orientation.TOP_BOTTOM;
				// HeaderGradient "1" runs the header colours left to right; any other value keeps
				// top to bottom. The chosen orientation is also used for the image background
				// below.
				if (parcsJson.getString("HeaderGradient").toString().equals("1"))
					orientation = GradientDrawable.Orientation.LEFT_RIGHT;

				// Two-stop header background from HeaderBack to HeaderBack1. The same drawable
				// serves the text title here and again for the type "1" title.
				GradientDrawable headerTitle = new GradientDrawable(orientation, new int[] {Integer.parseInt(parcsJson.getString("HeaderBack").toString(), 16) - 16777216, Integer.parseInt(parcsJson.getString("HeaderBack1").toString(), 16) - 16777216 });

				// Rounded corners with radius 10 apply only when HeaderCorner is exactly "1".
				if (parcsJson.getString("HeaderCorner").toString().equals("1"))
					headerTitle.setCornerRadius(10);

				// HeaderBorder is parsed as a decimal stroke width, unlike the colours, which are
				// parsed as hex.
				headerTitle.setStroke(Integer.parseInt(parcsJson.getString("HeaderBorder").toString()),
						Integer.parseInt(parcsJson.getString("HeaderBorderColor").toString(), 16) - 16777216);

				// A non-empty Image replaces the text title. ImageLoader loads the picture, and
				// its background is flat because both gradient stops use Back.
				if (!parcsJson.getString("Image").toString().equals("")) {
					textvw.setVisibility(View.GONE);
					String imageurl1 = parcsJson.getString("Image").toString();
					Context ctx = getApplicationContext();
					ImageLoader imgLoader = new ImageLoader(ctx);
					imgLoader.DisplayImage(imageurl1, imgview);
					titleBackDraw = new GradientDrawable(orientation,
							new int[] {
									Integer.parseInt(parcsJson.getString("Back").toString(), 16) - 16777216,
									Integer.parseInt(parcsJson.getString("Back").toString(), 16) - 16777216 });
					setBg(imgview, titleBackDraw);
				} else {
					imgview.setVisibility(View.GONE);

					textvw.setText(parcsJson.getString("Text").toString());

					textvw.setTextColor(Integer.parseInt(parcsJson
							.getString("HeaderColor").toString(), 16) - 16777216);
					if (!parcsJson.getString("HeaderFont").toString().equals("")) {
						// A header font is used only if the file exists under /sdcard/Fonts and
						// its configured name is longer than four characters. Otherwise the
						// default typeface stays.
						String font = "/sdcard/Fonts/" + parcsJson.getString("HeaderFont").toString();
						File fontsel = new File(font);
						if (fontsel.exists()) {
							if (parcsJson.getString("HeaderFont").toString().length() > 4) {
								Typeface customfont= Typeface.createFromFile(fontsel);
								textvw.setTypeface(customfont);
							}
						}
					}
					// A size of 0 or less keeps the text size from the layout.
					if (Integer.parseInt(parcsJson.getString("HeaderFontSize").toString()) > 0)
						textvw.setTextSize(Integer.parseInt(parcsJson.getString("HeaderFontSize").toString()));

					textvw.setPadding(20,10,20,10);
					// Alignment 0, 1 and 2 map to left, centre and right. Any other value leaves
					// the gravity from the layout.
					if (Integer.parseInt(parcsJson.getString("HeaderAlignment").toString()) == 0)
						textvw.setGravity(Gravity.LEFT);
					if (Integer.parseInt(parcsJson.getString("HeaderAlignment").toString()) == 1)
						textvw.setGravity(Gravity.CENTER);
					if (Integer.parseInt(parcsJson.getString("HeaderAlignment").toString()) == 2)
						textvw.setGravity(Gravity.RIGHT);

					setBg(textvw, headerTitle);
				}
				// Type "1" hides the filter header and always shows the text title with the header
				// styling, even when Image was non-empty and the image branch above hid it.
				if (visualtype.equals("1")) {
					filterheader.setVisibility(View.GONE);
					textvw.setVisibility(View.VISIBLE);
					textvw.setText(parcsJson.getString("Text").toString());
					textvw.setTextColor(Integer.parseInt(parcsJson
							.getString("HeaderColor").toString(), 16) - 16777216);
					if (!parcsJson.getString("HeaderFont").toString().equals("")) {
						String font = "/sdcard/Fonts/" + parcsJson.getString("HeaderFont").toString();
						File fontsel = new File(font);
						if (fontsel.exists()) {
							if (parcsJson.getString("HeaderFont").toString().length() > 4) {
								Typeface customfont= Typeface.createFromFile(fontsel);
								textvw.setTypeface(customfont);
							}
						}
					}
					if (Integer.parseInt(parcsJson.getString("HeaderFontSize").toString()) > 0)
						textvw.setTextSize(Integer.parseInt(parcsJson.getString("HeaderFontSize").toString()));

					textvw.setPadding(20,10,20,10);
					if (Integer.parseInt(parcsJson.getString("HeaderAlignment").toString()) == 0)
						textvw.setGravity(Gravity.LEFT);
					if (Integer.parseInt(parcsJson.getString("HeaderAlignment").toString()) == 1)
						textvw.setGravity(Gravity.CENTER);
					if (Integer.parseInt(parcsJson.getString("HeaderAlignment").toString()) == 2)
						textvw.setGravity(Gravity.RIGHT);

					setBg(textvw, headerTitle);
				}
				// isNull is true for a missing key as well as for a JSON null, and the length
				// check covers an empty array. In all three cases the three lists and ziplist stay
				// empty.
				if (!parcsJson.isNull("Parcs")) {
					if (parcsJson.getJSONArray("Parcs").length() > 0) {
						JSONArray parcs = parcsJson.getJSONArray("Parcs");
						for (int i=0; i<parcs.length(); i++) {
							JSONObject parc = parcs.getJSONObject(i);
							HashMap<String, String> map = new HashMap<String, String>();
							// The same map instance goes into all three lists, so the lists differ
							// only in which entries they hold, and any change to an entry would
							// show in all of them.
							map = UserFunctions.putSelectParc(map, parc);
							origitemsList.add(map);
							itemsList.add(map);
							tempitemsList.add(map);
						}
						// A Filter value may hold several comma-separated zips. For ",1000,2000"
						// the pieces "1000" and "2000" are each added once, and the empty first
						// piece is skipped.
						for (int i=0; i<itemsList.size(); i++) {
							String[] str = itemsList.get(i).get("Filter").split(",");
                            for (int j=0; j<str.length; j++) {
                            	String zipdata = str[j].toString();
								if (!ziplist.contains(zipdata) && zipdata.length()>0)
									ziplist.add(zipdata);
                            }
						}
						// The zips are sorted before "Alles" is inserted, so "Alles" stays at
						// index 0; filterZip treats position 0 as no filter.
						Collections.sort(ziplist);
						ziplist.add(0, "Alles");
					}
				}
				// Only type "4" builds a kitchen list. Its leading "Alles" likewise means no
				// kitchen filter in filterKitchen.
				if (visualtype.equals("4")) {
					if (!parcsJson.isNull("TypeKitchen")) {
						if (parcsJson.getJSONArray("TypeKitchen").length() > 0) {
							kitchenlist.add("Alles");
							JSONArray kitchens = parcsJson.getJSONArray("TypeKitchen");
							for (int i=0; i< kitchens.length(); i++) {
								kitchenlist.add(kitchens.getString(i));
							}
						}
					}
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		// Both spinners start hidden; the mode code below reveals the ones that apply.
		filterkitchen.setVisibility(View.GONE);
		filterzip.setVisibility(View.GONE);

		if (visualtype.equals("3")) {
			// Only rows whose adapter view type is 0 react to a tap; rows of any other view type
			// are ignored.
			listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(final AdapterView<?> arg0,
						final View v, final int arg2, final long arg3) {
					int type = mAdapter.getItemViewType(arg2);
					if (type == 0) {
						parcid = mAdapter.getItem(arg2).getCompId();
                        String zipcomp = mAdapter.getItem(arg2).getFilter();
                        // The chosen entry's Filter and the typed zip are saved before the update.
                        // In free-text mode, "filterzip" is later put back into the zip field by
                        // setupView.
                        SharedPreferences.Editor editor = settings.edit();
                        String zipfilter = zip.getText().toString();
                        editor.putString("filtercomp",zipcomp);
                        editor.putString("filterzip",zipfilter);
                        editor.commit();
						startAttemptUpdate();
					}
				}
			});
		}

		if (visualtype.equals("0") || visualtype.equals("1") || visualtype.equals("2") || visualtype.equals("4") || visualtype.equals("5") || visualtype.equals("6") || visualtype.equals("7")) {
			list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(final AdapterView<?> arg0,
										final View v, final int arg2, final long arg3) {
					// The grid position indexes tempitemsList directly, so the grid must be
					// showing tempitemsList in its current order.
					HashMap<String,String> map = tempitemsList.get(arg2);
					parcid = map.get("Companyid").toString();
					String zipcomp = map.get("Filter").toString();
					SharedPreferences.Editor editor = settings.edit();
					String zipfilter = zip.getText().toString();
					editor.putString("filtercomp",zipcomp);
					editor.putString("filterzip",zipfilter);
					editor.commit();
					startAttemptUpdate();
				}
			});
		}

		if (visualtype.equals("4")) {
			// The kitchen spinner appears only when TypeKitchen produced entries, which includes
			// the leading "Alles".
			if (kitchenlist != null && kitchenlist.size()>0) {
				filterkitchen.setVisibility(View.VISIBLE);
				// The closed spinner draws its selected item in a fully transparent colour, and
				// with text size 0 when textfontsize is a positive number, so its label is not
				// visible. The custom font is loaded only when UserFunctions.readFilePermission
				// allows it.
				spinnerArrayAdapter = new ArrayAdapter<String>(getApplicationContext(), R.layout.spinner, kitchenlist) {
					@Override
					public View getView(int position, View convertView, ViewGroup parent) {
						View view = super.getView(position,convertView,parent);
						SharedPreferences settings = getSharedPreferences("SETTINGS", 0);

						if (settings.contains("textfont") && !settings.getString("textfont",null).equals("")) {
							String font = "/sdcard/Fonts/" + settings.getString("textfont", null);
							File fontsel = new File(font);
							if (fontsel.exists()) {
								if (settings.getString("textfont", null).length() > 4) {
									if (UserFunctions.readFilePermission(getApplicationContext())) {
										Typeface myTypeface = Typeface.createFromFile(fontsel);
										TextView tv = (TextView) view;
										tv.setTypeface(myTypeface);
										tv.setTextColor(Color.parseColor("#00000000"));
									}
								}
							}
						}
						if (settings.contains("textfontsize") && Integer.parseInt(settings.getString("textfontsize", null)) > 0)
							((TextView) view).setTextSize(0);

						((TextView) view).setTextColor(Color.parseColor("#00000000"));
						return view;
					}
					// Drop-down rows keep their normal colour and take the font and textfontsize
					// from SETTINGS. textfontsize must be an integer string for parseInt.
					@Override
					public View getDropDownView(int position, View convertView,
												ViewGroup parent) {
						View view = super.getDropDownView(position, convertView,parent);

						SharedPreferences settings = getSharedPreferences("SETTINGS", 0);

						if (settings.contains("textfont") && !settings.getString("textfont",null).equals("")) {
							String font = "/sdcard/Fonts/" + settings.getString("textfont", null);
							File fontsel = new File(font);
							if (fontsel.exists()) {
								if (settings.getString("textfont", null).length() > 4) {
									if (UserFunctions.readFilePermission(getApplicationContext())) {
										Typeface myTypeface = Typeface.createFromFile(fontsel);
										TextView tv = (TextView) view;
										tv.setTypeface(myTypeface);
									}
								}
							}
						}
						if (settings.contains("textfontsize") && Integer.parseInt(settings.getString("textfontsize", null)) > 0)
							((TextView) view).setTextSize(Integer.parseInt(settings.getString("textfontsize", null)));

						return view;
					}
				};
				spinnerArrayAdapter.setDropDownViewResource(R.layout.spinner_dropdown);
				filterkitchen.setAdapter(spinnerArrayAdapter);
				filterkitchen.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
					@Override
					public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
						if (!startup)
							filterKitchen(kitchenlist.get(position), position);
						startup = false;
					}
					@Override
					public void onNothingSelected(AdapterView<?> parent) {
					}
				});
			}
		}
		if (visualtype.equals("5")) {
			// A missing key for type "5" makes the empty catch skip the rest of this styling and
			// listener setup without any message.
			try {
				// Boolean.parseBoolean is true only for "true" in any letter case, so values such
				// as "1" or "yes" turn search off.
				showsearch = Boolean.parseBoolean(parcsJson.getString("ShowSearch"));
				final ImageButton filtericon = (ImageButton)findViewById(R.id.filtericon);
				final EditText filterstr = (EditText)findViewById(R.id.filtersearch);
				filterstr.setTextColor(Integer.parseInt(parcsJson.getString("HeaderColor").toString(), 16) - 16777216);
				filterstr.setHintTextColor(Integer.parseInt(parcsJson.getString("HeaderColor").toString(), 16) - 16777216);
				filterstr.setTextSize(16);
				// Type "5" filters on a button press through filterParcs, which also hides the
				// keyboard and refreshes the list itself.
				filtericon.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						filterParcs(filterstr.getText().toString());
					}
				});
				RelativeLayout filterheader = (RelativeLayout)findViewById(R.id.filterheader);
				filterheader.setVisibility(View.GONE);
				RelativeLayout filterheaderparcs = (RelativeLayout)findViewById(R.id.filterparcs);
				if (showsearch)
					filterheaderparcs.setVisibility(View.VISIBLE);
				else
					filterheaderparcs.setVisibility(View.GONE);
				filtericon.setColorFilter(Integer.parseInt(parcsJson.getString("FilterButtons").toString(),16) - 16777216,  PorterDuff.Mode.SRC_ATOP);
			} catch (JSONException e) {
			}
		}
		if (visualtype.equals("6")) {
			try {
				showsearch = Boolean.parseBoolean(parcsJson.getString("ShowSearch"));
				final ImageButton filtericon = (ImageButton)findViewById(R.id.filtericon);
				final EditText filterstr = (EditText)findViewById(R.id.filtersearch);
				filterstr.setTextColor(Integer.parseInt(parcsJson.getString("HeaderColor").toString(), 16) - 16777216);
				filterstr.setHintTextColor(Integer.parseInt(parcsJson.getString("HeaderColor").toString(), 16) - 16777216);
				filterstr.setTextSize(16);
				filtericon.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// filterParcsShowYesNo only rebuilds tempitemsList and saves the text, so
						// this handler hides the keyboard and calls setupList itself.
						filterParcsShowYesNo(filterstr.getText().toString());
                        InputMethodManager imm = (InputMethodManager)getSystemService(INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 2);
						setupList();
					}
				});
				RelativeLayout filterheader = (RelativeLayout)findViewById(R.id.filterheader);
				filterheader.setVisibility(View.GONE);
				RelativeLayout filterheaderparcs = (RelativeLayout)findViewById(R.id.filterparcs);
				if (showsearch)
					filterheaderparcs.setVisibility(View.VISIBLE);
				else
					filterheaderparcs.setVisibility(View.GONE);
				filtericon.setColorFilter(Integer.parseInt(parcsJson.getString("FilterButtons").toString(),16) - 16777216,  PorterDuff.Mode.SRC_ATOP);
			} catch (JSONException e) {
			}
		}
		if (visualtype.equals("7")) {
			try {
				showsearch = Boolean.parseBoolean(parcsJson.getString("ShowSearch"));
				final ImageButton filtericon = (ImageButton)findViewById(R.id.filtericon);
				final EditText filterstr = (EditText)findViewById(R.id.filtersearch);

				filterstr.setTextColor(Integer.parseInt(parcsJson.getString("HeaderColor").toString(), 16) - 16777216);
				filterstr.setHintTextColor(Integer.parseInt(parcsJson.getString("HeaderColor").toString(), 16) - 16777216);
				filterstr.setTextSize(16);
				// Type "7" puts back the search text that filterParcsShowYesNo saved on an earlier
				// visit, and applies it to tempitemsList straight away.
				filterstr.setText(getSharedPreferences("SETTINGS", 0).getString("filtersearch", null));
				filterParcsShowYesNo(filterstr.getText().toString());
				filtericon.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						filterParcsShowYesNo(filterstr.getText().toString());
						InputMethodManager imm = (InputMethodManager)getSystemService(INPUT_METHOD_SERVICE);
						imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 2);
						setupList();
					}
				});
				RelativeLayout filterheader = (RelativeLayout)findViewById(R.id.filterheader);
				filterheader.setVisibility(View.GONE);
				RelativeLayout filterheaderparcs = (RelativeLayout)findViewById(R.id.filterparcs);
				if (showsearch)
					filterheaderparcs.setVisibility(View.VISIBLE);
				else
					filterheaderparcs.setVisibility(View.GONE);
				filtericon.setColorFilter(Integer.parseInt(parcsJson.getString("FilterButtons").toString(),16) - 16777216,  PorterDuff.Mode.SRC_ATOP);
			} catch (JSONException e) {
			}
		}
		// Types other than 5, 6 and 7 keep the search bar hidden.
		if (!visualtype.equals("5") && !visualtype.equals("6") && !visualtype.equals("7")) {
			RelativeLayout filterheaderparcs = (RelativeLayout)findViewById(R.id.filterparcs);
			filterheaderparcs.setVisibility(View.GONE);
		}
		// The intent must carry an extras bundle. A missing "filterparczip" key reads as false,
		// which selects spinner mode.
		Bundle extras = getIntent().getExtras();
		filter = extras.getBoolean("filterparczip");
		if (extras.containsKey("choice"))
			if (extras.getString("choice").equals("0"))
				choice = false;

		if (visualtype.equals("5")) {
			// Type "5" starts with an empty grid and shows entries only after a search.
			tempitemsList.clear();
		}
		if (visualtype.equals("0") || visualtype.equals("1") || visualtype.equals("2") || visualtype.equals("4") || visualtype.equals("5") || visualtype.equals("6") || visualtype.equals("7")) {
			adapter = new ListSelectAdapter(SelectParcActivity.this,
					tempitemsList,choice);
			list.setAdapter(adapter);
		}
		try {
			// All three buttons share the FilterButtons tint. If the key is missing, the catch
			// leaves them as the layout drew them.
			butfilter.setColorFilter(Integer.parseInt(parcsJson.getString("FilterButtons").toString(),16) - 16777216,  PorterDuff.Mode.SRC_ATOP);
			butperc.setColorFilter(Integer.parseInt(parcsJson.getString("FilterButtons").toString(),16) - 16777216,  PorterDuff.Mode.SRC_ATOP);
			but.setColorFilter(Integer.parseInt(parcsJson.getString("FilterButtons").toString(),16) - 16777216,  PorterDuff.Mode.SRC_ATOP);
		} catch (JSONException e1) {
		}
		butperc.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				filterPerc();
			}
		});

		user = db.getUserDetails();
		editZip = true;
		// Each edit of the zip text runs filter() unless editZip is false at that moment.
		zip.addTextChangedListener(new TextWatcher() {
			public void afterTextChanged(Editable s) {
			}
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				if (editZip) {
					filter(s);
				}
			}
		});

		// Free-text zip mode. Restoring "filterzip" fires the watcher above and so filters at
		// once; the button runs AttemptLoad for parcs near the stored location.
		if (filter) {
			zip.setVisibility(View.VISIBLE);
			zip.setText(settings.getString("filterzip", null));
			but.setVisibility(View.VISIBLE);
			but.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					new AttemptLoad().execute();
				}
			});
			// The nearby-load button is hidden when the stored latitude is null, "0" or the text
			// "null".
			if (latitude == null || latitude.equals("0") || latitude.equals("null")) {
				but.setVisibility(View.GONE);
			}
		} else {
			// Spinner mode: zips come from ziplist and the free-text field is hidden.
			but.setVisibility(View.VISIBLE);
			filterzip.setVisibility(View.VISIBLE);
			// Same styling rules as the kitchen spinner: an invisible label when closed, and font
			// and size from SETTINGS in the drop-down.
			spinnerArrayAdapterZip = new ArrayAdapter<String>(getApplicationContext(), R.layout.spinner, ziplist){
				@Override
				public View getView(int position, View convertView, ViewGroup parent) {
					View view = super.getView(position,convertView,parent);

					SharedPreferences settings = getSharedPreferences("SETTINGS", 0);

					if (settings.contains("textfont") && !settings.getString("textfont",null).equals("")) {
						String font = "/sdcard/Fonts/" + settings.getString("textfont", null);
						File fontsel = new File(font);
						if (fontsel.exists()) {
							if (settings.getString("textfont", null).length() > 4) {
								if (UserFunctions.readFilePermission(getApplicationContext())) {
									Typeface myTypeface = Typeface.createFromFile(fontsel);
									TextView tv = (TextView) view;
									tv.setTypeface(myTypeface);
									tv.setTextColor(Color.parseColor("#00000000"));
								}
							}
						}
					}
					if (settings.contains("textfontsize") && Integer.parseInt(settings.getString("textfontsize", null)) > 0)
						((TextView) view).setTextSize(0);
					
					((TextView) view).setTextColor(Color.parseColor("#00000000"));

					return view;
				}
				@Override
				public View getDropDownView(int position, View convertView,
											ViewGroup parent) {
					View view = super.getDropDownView(position, convertView,parent);

					SharedPreferences settings = getSharedPreferences("SETTINGS", 0);

					if (settings.contains("textfont") && !settings.getString("textfont",null).equals("")) {
						String font = "/sdcard/Fonts/" + settings.getString("textfont", null);
						File fontsel = new File(font);
						if (fontsel.exists()) {
							if (settings.getString("textfont", null).length() > 4) {
								if (UserFunctions.readFilePermission(getApplicationContext())) {
									Typeface myTypeface = Typeface.createFromFile(fontsel);
									TextView tv = (TextView) view;
									tv.setTypeface(myTypeface);
								}
							}
						}
					}
					if (settings.contains("textfontsize") && Integer.parseInt(settings.getString("textfontsize", null)) > 0)
						((TextView) view).setTextSize(Integer.parseInt(settings.getString("textfontsize", null)));
					
					return view;
				}
			};
			spinnerArrayAdapterZip.setDropDownViewResource(R.layout.spinner_dropdown);
			filterzip.setAdapter(spinnerArrayAdapterZip);
			filterzip.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
				@Override
				public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
					// The first call is skipped through startupzip; later selections run
					// filterZip.
					if (!startupzip)
						filterZip(ziplist.get(position),position);
					startupzip = false;
				}
				@Override
				public void onNothingSelected(AdapterView<?> parent) {
				}
			});
			// With an empty search text, type "6" starts by showing only entries whose ShowYesNo
			// is true, provided search is on.
			if (visualtype.equals("6"))
				filterParcsShowYesNo("");
			setupList();
			zip.setVisibility(View.GONE);
		}
	}
	/**
	 * Must run before anything reads settings or db; setupView calls it first.
	 */
	public void setGeneral() {
		settings = getSharedPreferences("SETTINGS", 0);
		db = new DatabaseHandler(getApplicationContext());
	}
	/**
	 * Empty here; setupView calls it right after the layout is set.
	 */
	public void setBackground() {
	}
	private static void setBg(View v, GradientDrawable drawable)
	{
		v.setBackground(drawable);
	}
	/**
	 * Free-text zip filter; only an exact match of the whole Filter value counts. Below four
	 * characters, itemsList is first reset to origitemsList. Trace: typing "123" resets itemsList
	 * and keeps entries whose Filter is exactly "123". Typing "1234" keeps itemsList as it is, for
	 * example the list from AttemptLoad, and keeps entries whose Filter is exactly "1234". An
	 * empty text shows every configured parc.
	 */
	public void filter(CharSequence charSequence) {
		tempitemsList.clear();
		if (charSequence.length() < 4) {
			itemsList.clear();
			for(int i=0; i<origitemsList.size(); i++) {
				itemsList.add(origitemsList.get(i));
			}
		}
		if(charSequence.length()==0) {
			for(int i=0; i<origitemsList.size(); i++) {
				tempitemsList.add(origitemsList.get(i));
			}
		} else {
			for(int i=0; i<itemsList.size(); i++) {
				if (itemsList.get(i).get("Filter").toString().equals(charSequence.toString()))
					tempitemsList.add(itemsList.get(i));
			}
		}
		setupList();
	}
	// Sorts by discount, then customers last, and reverses to show the highest discount first
	public void filterPerc() {
		for (int j=0; j<tempitemsList.size(); j++) {
			for (int i=0; i<(tempitemsList.size()-1); i++) {
				if (i<(tempitemsList.size()-1)) {
					// Discount must be an integer string, or Integer.parseInt throws.
					int perc1 = Integer.parseInt(tempitemsList.get(i).get("Discount"));
					int perc2 = Integer.parseInt(tempitemsList.get(i+1).get("Discount"));
					if (perc1 > perc2)
						Collections.swap(tempitemsList, i, i+1);
					else
						if (perc1 == perc2) {
							// The tie break compares Customer as text, and only the values "true"
							// and "false", in any case, take part.
							if (tempitemsList.get(i).get("Customer").toLowerCase().equals("true")) {
                                if (tempitemsList.get(i + 1).get("Customer").toLowerCase().equals("false"))
                                    Collections.swap(tempitemsList, i, i + 1);
                            }
						}
				}
			}
		}
		// Worked case: discounts 10 (customer true), 20, and 10 (customer false) sort to 10
		// (false), 10 (true), 20, and after reversing become 20, 10 (true), 10 (false).
		Collections.reverse(tempitemsList);
		setupList();
	}
	/**
	 * Rebuilds tempitemsList either from the zip result (free-text mode) or from itemsList, then
	 * keeps entries whose Kitchen contains the choice, ignoring case. Position 0 ("Alles") becomes
	 * an empty string, which every string contains, so all entries stay. In free-text mode,
	 * filter() already refreshes the list once before the refresh at the end.
	 */
	public void filterKitchen(String kitchen, int pos) {
		String newkitchen = kitchen;
		if (pos == 0)
			newkitchen = "";
		if (filter) {
			filter(zip.getText());
		} else {
			tempitemsList.clear();
			for(int i=0; i<itemsList.size(); i++) {
				tempitemsList.add(itemsList.get(i));
			}
		}
		// Matches are gathered in a separate list and copied back, so tempitemsList is not changed
		// while it is being scanned.
		ArrayList<HashMap<String,String>> uitkomst = new ArrayList<HashMap<String,String>>();

		for(int i=0; i<tempitemsList.size(); i++) {
			if (tempitemsList.get(i).get("Kitchen").toString().toLowerCase().contains(newkitchen.toString().toLowerCase()))
				uitkomst.add(tempitemsList.get(i));
		}
		tempitemsList.clear();
		for (int j=0; j<uitkomst.size(); j++) {
			tempitemsList.add(uitkomst.get(j));
		}
		setupList();
	}
	/**
	 * Works like filterKitchen but matches against Filter. Because the match uses contains,
	 * choosing "100" also keeps an entry whose Filter is "1000,2000".
	 */
	public void filterZip(String zip, int pos) {
		String newzip = zip;
		if (pos == 0)
			newzip = "";
		if (filter) {
			// The parameter hides the field of the same name, so the EditText is reached through
			// this.zip.
			filter(this.zip.getText());
		} else {
			tempitemsList.clear();
			for(int i=0; i<itemsList.size(); i++) {
				tempitemsList.add(itemsList.get(i));
			}
		}
		ArrayList<HashMap<String,String>> uitkomst = new ArrayList<HashMap<String,String>>();

		for(int i=0; i<tempitemsList.size(); i++) {
			if (tempitemsList.get(i).get("Filter").toString().toLowerCase().contains(newzip.toString().toLowerCase()))
				uitkomst.add(tempitemsList.get(i));
		}
		tempitemsList.clear();
		for (int j=0; j<uitkomst.size(); j++) {
			tempitemsList.add(uitkomst.get(j));
		}
		setupList();
	}
    /**
     * Search for type "5". It starts from itemsList and, when search is on, keeps entries whose
     * Filter contains the text, ignoring case; an empty text keeps none. When search is off, every
     * entry is kept.
     */
    public void filterParcs(String filter) {
                tempitemsList.clear();
                for(int i=0; i<itemsList.size(); i++) {
                    tempitemsList.add(itemsList.get(i));
                }
		ArrayList<HashMap<String,String>> uitkomst = new ArrayList<HashMap<String,String>>();

		for(int i=0; i<tempitemsList.size(); i++) {
			String filterstring = "";
			if (showsearch) {
				filterstring = (tempitemsList.get(i).get("Filter").toString());
				if (!filter.equals(""))
					if (filterstring.toLowerCase().contains(filter.toString().toLowerCase()))
						uitkomst.add(tempitemsList.get(i));
			} else {
				uitkomst.add(tempitemsList.get(i));
			}
		}
		if (visualtype.equals("5") && filter.length() == 0)
			if (showsearch)
				uitkomst.clear();
		// An empty result shows the no_items toast near the top of the screen, and the grid is
		// emptied.
		if (uitkomst.size() == 0) {
            Toast toast = Toast.makeText(getApplicationContext(), getResources().getString(R.string.no_items), Toast.LENGTH_LONG);
            toast.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0, 150);
            toast.show();
        }
		tempitemsList.clear();
		for (int j=0; j<uitkomst.size(); j++) {
			tempitemsList.add(uitkomst.get(j));
		}
		// The keyboard is hidden before refreshing so the result is not covered.
		InputMethodManager imm = (InputMethodManager)getSystemService(INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 2);
		setupList();
	}
	/**
	 * Search for types "6" and "7" that does not refresh the display; callers run setupList. A
	 * non-empty text keeps entries whose Filter contains it; an empty text keeps entries whose
	 * ShowYesNo parses as true. The text is saved so type "7" can restore it.
	 */
	public void filterParcsShowYesNo(String filter) {
		tempitemsList.clear();
		for(int i=0; i<itemsList.size(); i++) {
			tempitemsList.add(itemsList.get(i));
		}
		ArrayList<HashMap<String,String>> uitkomst = new ArrayList<HashMap<String,String>>();

		for(int i=0; i<tempitemsList.size(); i++) {
			String filterstring = "";
			if (showsearch) {
				filterstring = (tempitemsList.get(i).get("Filter").toString());
				if (!filter.equals(""))
					if (filterstring.toLowerCase().contains(filter.toString().toLowerCase()))
						uitkomst.add(tempitemsList.get(i));
				// ShowYesNo counts only when the text is empty. Example: with text "", entries
				// with ShowYesNo "true" stay and entries with "false" or no value are dropped.
				boolean showyesno = Boolean.parseBoolean(tempitemsList.get(i).get("ShowYesNo"));
				if (filter.equals("")) {
					if (showyesno)
						uitkomst.add(tempitemsList.get(i));
				}
			} else {
				uitkomst.add(tempitemsList.get(i));
			}
		}
		if (uitkomst.size() == 0) {
			Toast toast = Toast.makeText(getApplicationContext(), getResources().getString(R.string.no_items), Toast.LENGTH_LONG);
			toast.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0, 150);
			toast.show();
		}
		tempitemsList.clear();
		for (int j=0; j<uitkomst.size(); j++) {
			tempitemsList.add(uitkomst.get(j));
		}
		// Saved under "filtersearch" in SETTINGS; setupView reads it back for type "7".
		SharedPreferences.Editor editor = settings.edit();
		editor.putString("filtersearch", filter.toString());
		editor.commit();
	}

	/**
	 * For the grid types, this notifies the current adapter. For type "3", it rebuilds the
	 * sectioned adapter from tempitemsList. It always ends in refreshItems.
	 */
	public void setupList() {
		if (visualtype.equals("0") || visualtype.equals("1") || visualtype.equals("2") || visualtype.equals("4") || visualtype.equals("5") || visualtype.equals("6") || visualtype.equals("7"))
			adapter.notifyDataSetChanged();
		if (visualtype.equals("3")) {
			mAdapter = new SectionSelectParcAdapter(this);
			mAdapter.notifyDataSetChanged();
			String perc = "";
			for (int i = 0; i < tempitemsList.size(); i++) {
				HashMap<String, String> map = tempitemsList.get(i);
				// A header opens the list and is added again each time Discount differs from the
				// previous entry. Example: discounts 20, 20, 10 give header "20%", two rows,
				// header "10%", one row. A discount of "0" uses the nodiscount text instead.
				if (i==0) {
					perc = map.get("Discount").toString();
					String percentstring = perc+"%";
					if (perc.equals("0"))
						percentstring = getResources().getString(R.string.nodiscount);
					mAdapter.addSectionHeaderItem(new TransactionObject(percentstring,
							"", map.get("Type").toString(),map.get("Companyid").toString(),map.get("Filter").toString()));
				}
				if (!perc.equals(map.get("Discount").toString())) {
					perc = map.get("Discount").toString();
					String percentstring = perc+"%";
					if (perc.equals("0"))
						percentstring = getResources().getString(R.string.nodiscount);
					mAdapter.addSectionHeaderItem(new TransactionObject(percentstring,
							"", map.get("Type").toString(),map.get("Companyid").toString(),map.get("Filter").toString()));
				}
				// Only maps with a Text key become rows. Distance gets "km" appended, so "2.5"
				// shows as "2.5km".
				if (map.containsKey("Text"))
					mAdapter.addItem(new TransactionObject(map.get("Text").toString(),
							map.get("Distance").toString() + "km",map.get("Type").toString(),map.get("Companyid").toString(),map.get("Filter").toString()));
			}
		}
		refreshItems();
	}
	/**
	 * A new ListSelectAdapter over tempitemsList is built on every call, whatever the type, and
	 * the actual attaching happens in myRunnable on the handler.
	 */
	public void refreshItems() {
		adapter = new ListSelectAdapter(SelectParcActivity.this,
				tempitemsList,choice);
		myHandler.post(myRunnable);
		// The keyboard is kept hidden only when there is something to show.
		if (tempitemsList.size() > 0)
			getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
	}
	@Override
	public void onResume() {
		super.onResume();
	}
	/**
	 * Creates a new task each time because an AsyncTask instance can execute only once; the retry
	 * in handleAsyncTaskException depends on this.
	 */
	private void startAttemptUpdate() {
		AttemptUpdate attempt = new AttemptUpdate();
		attempt.execute();
	}
	/**
	 * Sends the chosen parcid with the user's stored details to the GetUpdate service. On
	 * ErrorCode "0" it rewrites the user row, categories, subcategories, parc and many settings.
	 * It returns the ErrorCode, or null when there is no reply or an exception occurs.
	 */
	class AttemptUpdate extends AsyncTask<String, String, String> {
		boolean failure = false;
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			pDialog = new ProgressDialog(SelectParcActivity.this);
			pDialog.setMessage(getResources().getString(R.string.save_status));
			pDialog.setIndeterminate(false);
			// The dialog cannot be cancelled, so the screen stays blocked until onPostExecute
			// dismisses it.
			pDialog.setCancelable(false);
			pDialog.show();
		}
		@Override
		protected String doInBackground(String... args) {
			String url = UserFunctions.getWebserviceUrl("GetUpdate");
			String refreshedToken = Application.fcmToken;
			try {
				PackageInfo pInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
				String version = pInfo.versionName;
				HashMap<String, String> user = db.getUserDetails();
				List<NameValuePair> params = new ArrayList<NameValuePair>();
				params.add(new BasicNameValuePair("username", user.get("username").toString()));
				params.add(new BasicNameValuePair("email",user.get("email").toString()));
				params.add(new BasicNameValuePair("gender",user.get("gender")));
				params.add(new BasicNameValuePair("name",user.get("name").toString()));
				params.add(new BasicNameValuePair("lang",user.get("lang").toString()));
				params.add(new BasicNameValuePair("company", parcid));
				params.add(new BasicNameValuePair("os", "Android"));
				params.add(new BasicNameValuePair("appversion", version));
				params.add(new BasicNameValuePair("deviceid", UserFunctions.getIMEINumber(getApplicationContext(),SelectParcActivity.this)));
                params.add(new BasicNameValuePair("pushid",refreshedToken));
				params.add(new BasicNameValuePair("datestart",user.get("arrive").toString()));
				params.add(new BasicNameValuePair("dateend",user.get("leave").toString()));
				params.add(new BasicNameValuePair("admin",user.get("admin").toString()));
				params.add(new BasicNameValuePair("type","1"));
				SharedPreferences settings = getSharedPreferences("Location", 0);
				params.add(new BasicNameValuePair("longi", settings.getString("Longi", null)));
				// Location values go out as stored and may be null when nothing was saved.
				params.add(new BasicNameValuePair("lati",settings.getString("Lati", null)));

				JSONParser jParser = new JSONParser();
				JSONObject json = jParser.makeHttpRequestNew(url, "GET",
						params);

				// A null reply skips to the final return null, which onPostExecute treats as a
				// network failure.
				if (json != null) {
					String res = json.getString("ErrorCode");

					if (res.equals("0")) {
						JSONObject c = json.getJSONObject("Parc");
						JSONArray ja;
						String newsender = json.getString("Gender");

						// user was read before this update, so later checks on companyid see the
						// company stored before this selection.
						db.updateUser(user.get("id"),user.get("username").toString(), user.get("email").toString(),user.get("name").toString(),
								newsender,
								c.getString("Id"), user.get("lang").toString(),
								json.getString("SendMessage"),
								json.getString("IsAdmin"),
								json.getString("AdminActief"),
								user.get("arrive").toString(),
								user.get("leave").toString(),
								"","","",json.getString("Phone"),
								"","","","","",
								json.getString("Abroad"),
								"","");

						// Categories are cleared and then refilled from the reply. Pos is stored
						// as an int, so it must be a numeric string.
						db.resetTablesCategories();
						ja = json.getJSONArray("Categories");
						for (int k=0; k<ja.length(); k++) {
							JSONObject d = ja.getJSONObject(k);
							db.addCategory(d.getString("Id"), d.getString("Nl"),d.getString("En"),d.getString("Du"),
									d.getString("Fr"),d.getString("Sp"),d.getString("SubNl"),
									d.getString("SubEn"),d.getString("SubDu"),d.getString("SubFr"),d.getString("SubSp"),
									d.getString("Parent"),d.getString("Number"),Integer.parseInt(d.getString("Pos")),
									d.getString("File"),d.getString("File1"),
									d.getString("File2"),d.getString("File3"),
									d.getString("File4"),d.getString("SubCatNum"),
									d.getString("Reserve"),d.getString("Type"),
									d.getString("FileTop"),d.getString("FileLeft"),
									d.getString("FileWidth"),d.getString("FileScale"),
									d.getString("ListType"));
						}
						ja = json.getJSONArray("SubCategories");
						for (int k=0; k<ja.length(); k++) {
							JSONObject e = ja.getJSONObject(k);
							String file1 = e.getString("File1");
							String file2 = e.getString("File2");
							String file3 = e.getString("File3");
							String file4 = e.getString("File4");
							// For the subcategory with Id "163", when UserFunctions.getNewMessages
							// returns 0, every "_a" is removed from File1 to File4 before storing;
							// for example, "x_a.png" becomes "x.png".
							if (e.getString("Id").equals("163") && UserFunctions.getNewMessages(getApplicationContext(),1) == 0) {
								file1 = file1.replace("_a", "");
								file2 = file2.replace("_a", "");
								file3 = file3.replace("_a", "");
								file4 = file4.replace("_a", "");
							}
							db.addSubCategory(e.getString("Id"), e.getString("Nl"),e.getString("En"),e.getString("Du"),e.getString("Fr"),
									e.getString("Sp"),e.getString("SubNl"),e.getString("SubEn"),e.getString("SubDu"),e.getString("SubFr"),
									e.getString("SubSp"),e.getString("Parent"),e.getString("Number"),
									Integer.parseInt(e.getString("Pos")),e.getString("File"),
									file1,file2,file3,file4,e.getString("Children"),e.getString("First"),e.getString("SubCatNum"),
									e.getString("Reserve"),e.getString("Type"),e.getString("FileTop"),e.getString("FileLeft"),
									e.getString("FileWidth"),e.getString("FileScale"),e.getString("ListType"));
						}
						// The parc table is cleared first, so it holds only the newly selected
						// parc.
						db.resetTableParc();
						db.addParc(c.getString("Id"), c.getString("NameCompany"),
								c.getString("AreaId"), c.getString("CityCompany"),
								c.getString("Info"), c.getString("OpenInfo"),
								c.getString("Note"), c.getString("Prices"), c.getString("Photos"),
								c.getString("Map"),c.getString("BannerText"),
								c.getString("Photo"));

						// Set when the previously stored companyid differs from the new parc Id,
						// isadmin is "false" and admin is "true"; all three are compared as exact
						// strings.
						if (!user.get("companyid").equals(c.getString("Id")) && user.get("isadmin").equals("false") && user.get("admin").equals("true"))
							showmessage = true;

						SharedPreferences settingsgeneral = getSharedPreferences("SETTINGS", 0);
						SharedPreferences.Editor editor = settingsgeneral.edit();
						editor.putString("splash", json.getString("Splash").toString());
						editor.putInt("splashtime", json.getInt("SplashTime"));
						editor.putString("startfotoslider", json.getString("StartFotoSlider").toString());
						editor.putString("submenufotoslider", json.getString("SubMenuFotoSlider").toString());
						editor.putString("bannerlist", json.getString("BannerList").toString());
						editor.putInt("numberclicks", json.getInt("NumberClicks"));
						editor.putString("tablenrs", json.getString("TableNrs").toString());
						editor.putString("messageiconurl", json.getString("MessageIconUrl").toString());
						editor.putInt("start6imageheightperc", json.getInt("Start6ImageHeightPerc"));
						editor.putInt("start6marginleftright", json.getInt("Start6MarginLeftRight"));
						editor.putInt("start6paddingleftright", json.getInt("Start6PaddingLeftRight"));

						editor.putString("fonts", json.getString("Fonts"));
						editor.putString("parcid",c.getString("Id"));
						editor.putString("statsoption",json.getString("StatsOption"));
						editor.putString("switchoption",json.getString("SwitchOption"));
						editor.putString("infooption",json.getString("InfoOption"));
						editor.putString("invoiceoption",json.getString("InvoiceOption"));
						editor.putInt("invoiceopen",json.getInt("InvoiceOpen"));
						editor.putInt("invoicenotpaid",json.getInt("InvoiceNotPaid"));
						editor.putInt("invoicepaid",json.getInt("InvoicePaid"));
						editor.putInt("reminder",json.getInt("Reminder"));
						editor.putString("emailcontact",json.getString("EmailContact"));

						editor.putString("presencebutton1",json.getString("CheckPresenceButton1"));
						editor.putString("presencebutton2",json.getString("CheckPresenceButton2"));
						editor.putString("presencetext",json.getString("CheckPresenceText"));
						editor.putString("presencetitle",json.getString("CheckPresenceTitle"));

						// All settings above are committed together in one write.
						editor.commit();

						SharedPreferences settingslogin = getSharedPreferences("Login", 0);
						SharedPreferences.Editor editorlogin = settingslogin.edit();
						editorlogin.putString("SearchCode",json.getString("SearchCode"));
						editorlogin.commit();
						// The colour setup receives the whole reply object.
						UserFunctions.setColors(getApplicationContext(), json);
					}

					// Any ErrorCode other than "0" is returned without storing anything.
					return res;
				}
			} catch (JSONException e1) {
				e1.printStackTrace();
			} catch (PackageManager.NameNotFoundException e) {
				e.printStackTrace();
			}
			// Reached after a JSONException or a failed package lookup, as well as after a null
			// reply.
			return null;
		}
		@Override
		protected void onPostExecute(String result) {
			pDialog.dismiss();
			if (result != null) {
				if (result.equals("0")) {
					ImageLoader imgLoader = new ImageLoader(getApplicationContext());
					// The image cache is cleared, then MainActivity is started with
					// FLAG_ACTIVITY_CLEAR_TOP, which finishes any activities above an existing
					// MainActivity instance. overridePendingTransition(0, 0) turns off the
					// transition animation.
					imgLoader.clearCache();
					Intent intent = new Intent(getApplicationContext(),MainActivity.class);
					intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					startActivity(intent);
					overridePendingTransition(0, 0);
				} else {
					// Only these four codes get a message; any other code other than "0" just
					// closes the dialog.
					if (result.equals("ERR103")) {
						Toast toast = Toast.makeText(getApplicationContext(), getResources().getString(R.string.ERR103), Toast.LENGTH_LONG);
						toast.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0, 150);
						toast.show();
					}
					if (result.equals("ERRAPP100")) {
						Toast toast = Toast.makeText(getApplicationContext(), getResources().getString(R.string.ERRAPP100), Toast.LENGTH_LONG);
						toast.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0, 150);
						toast.show();
					}
					if (result.equals("ERR101")) {
						Toast toast = Toast.makeText(getApplicationContext(), getResources().getString(R.string.ERR101), Toast.LENGTH_LONG);
						toast.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0, 150);
						toast.show();
					}
					if (result.equals("ERR106")) {
						Toast toast = Toast.makeText(getApplicationContext(), getResources().getString(R.string.ERR106), Toast.LENGTH_LONG);
						toast.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0, 150);
						toast.show();
					}
				}
			} else {
				// A null result offers a retry through the network error handler.
				handleAsyncTaskException();
			}
			if (showmessage) {
				Toast toast = Toast.makeText(getApplicationContext(), getResources().getString(R.string.noadmin), Toast.LENGTH_LONG);
				toast.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0, 150);
				toast.show();
			}
		}

		private void handleAsyncTaskException() {
			// The callback is a Kotlin function type, so the Java lambda must return
			// Unit.INSTANCE.
			showNetworkErrorHandler(true, () -> {
				startAttemptUpdate();
				return Unit.INSTANCE;
			});
		}
	}
	/**
	 * Fetches parcs near the stored location from GetParcsNearby. On success it replaces itemsList
	 * and tempitemsList and writes the server's zip into the zip field. origitemsList is left as
	 * it was.
	 */
	class AttemptLoad extends AsyncTask<String, String, String> {
		boolean failure = false;
		/**
		 * Filled on the background thread and copied into the shown lists only in onPostExecute,
		 * which runs on the main thread.
		 */
		ArrayList<HashMap<String, String>> loadedList = new ArrayList<HashMap<String, String>>();
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			pDialog = new ProgressDialog(SelectParcActivity.this);
			pDialog.setMessage(getResources().getString(R.string.load_status));
			pDialog.setIndeterminate(false);
			pDialog.setCancelable(false);
			pDialog.show();
		}
		@Override
		protected String doInBackground(String... args) {
			String url = UserFunctions.getWebserviceUrl("GetParcsNearby");
			try {
				HashMap<String, String> user = db.getUserDetails();
				List<NameValuePair> params = new ArrayList<NameValuePair>();
				params.add(new BasicNameValuePair("username", user.get("username").toString()));
				params.add(new BasicNameValuePair("lang",user.get("lang").toString()));
				SharedPreferences settings = getSharedPreferences("Location", 0);
				params.add(new BasicNameValuePair("longi", settings.getString("Longi", null)));
				params.add(new BasicNameValuePair("lati",settings.getString("Lati", null)));

				JSONParser jParser = new JSONParser();
				JSONObject json = jParser.makeHttpRequestNew(url, "GET", params);
					String res = null;

					if (json != null) {
						res = json.getString("ErrorCode");
						if (res.equals("0")) {
							JSONObject parcs = json.getJSONObject("SelectParcs");
							// Kept in a field so onPostExecute can place it in the zip field.
							zipparcs = parcs.getString("Zip");
							JSONArray json1 = parcs.getJSONArray("Parcs");
							for (int i = 0; i < json1.length(); i++) {
								JSONObject parc = json1.getJSONObject(i);
								HashMap<String, String> map = new HashMap<String, String>();
								map = UserFunctions.putSelectParc(map, parc);
								loadedList.add(map);
							}
						}
					}
					// res stays null for a null reply, so onPostExecute goes to the online check.
					return res;
				} catch (JSONException e1) {
				e1.printStackTrace();
			}
			return null;
		}
		@Override
		protected void onPostExecute(String result) {
			pDialog.dismiss();
			if (result != null) {
				if (result.equals("0")) {
					// Both lists are refilled in place, so filter() keeps working on the nearby
					// list until the zip text falls below four characters and restores the
					// configured parcs.
					tempitemsList.clear();
					itemsList.clear();
					tempitemsList.addAll(loadedList);
					itemsList.addAll(loadedList);
					// The watcher is switched off for this one write; otherwise filter() would
					// narrow the new list to exact matches of zipparcs.
					editZip = false;
					zip.setText(zipparcs);
					editZip = true;
					setupList();
				} else {
					if (result.equals("ERR103")) {
						Toast toast = Toast.makeText(getApplicationContext(), getResources().getString(R.string.ERR103), Toast.LENGTH_LONG);
						toast.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0, 150);
						toast.show();
					}
					if (result.equals("ERRAPP100")) {
						Toast toast = Toast.makeText(getApplicationContext(), getResources().getString(R.string.ERRAPP100), Toast.LENGTH_LONG);
						toast.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0, 150);
						toast.show();
					}
					if (result.equals("ERRAPP101")) {
						Toast toast = Toast.makeText(getApplicationContext(), getResources().getString(R.string.ERRAPP101), Toast.LENGTH_LONG);
						toast.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0, 150);
						toast.show();
					}
					if (result.equals("ERRAPP102")) {
						Toast toast = Toast.makeText(getApplicationContext(), getResources().getString(R.string.ERRAPP102), Toast.LENGTH_LONG);
						toast.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0, 150);
						toast.show();
					}
					if (result.equals("ERR101")) {
						Toast toast = Toast.makeText(getApplicationContext(), getResources().getString(R.string.ERR101), Toast.LENGTH_LONG);
						toast.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0, 150);
						toast.show();
					}
					if (result.equals("ERR106")) {
						Toast toast = Toast.makeText(getApplicationContext(), getResources().getString(R.string.ERR106), Toast.LENGTH_LONG);
						toast.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0, 150);
						toast.show();
					}
				}
			} else {
				// A null result is reported as no_server when UserFunctions.isOnline is true, and
				// as no_internet otherwise.
				if (UserFunctions.isOnline(SelectParcActivity.this)) {
					Toast.makeText(getApplicationContext(), getResources().getString(R.string.no_server), Toast.LENGTH_LONG).show();
				} else {
					Toast.makeText(getApplicationContext(), getResources().getString(R.string.no_internet), Toast.LENGTH_LONG).show();
				}
			}
			// showmessage is set only by AttemptUpdate, so this toast repeats a state left by an
			// earlier update.
			if (showmessage) {
                Toast toast = Toast.makeText(getApplicationContext(), getResources().getString(R.string.noadmin), Toast.LENGTH_LONG);
                toast.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0, 150);
                toast.show();
            }
		}
	}

	protected boolean isAlwaysExpanded() {
		return false;
	}
}
