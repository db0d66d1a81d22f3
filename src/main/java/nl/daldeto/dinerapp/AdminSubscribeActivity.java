/*
 * Lets the signed-in user look up a person by email and make them admin of a company through two
 * web service calls. On start, setupView builds the themed list and opens an email prompt at once.
 * Its Search button runs AttemptSearchState, which fetches that person's companies and, on
 * success, refills itemsList and searchList together. No result shows a toast, a single result
 * runs AttemptAddAdmin automatically, and several results wait for a row tap. The action-bar
 * SearchView only filters searchList out of itemsList locally; it makes no request.
 */
package nl.daldeto.dinerapp;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.InputType;
import android.view.Display;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.SearchView;
import android.widget.Toast;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import nl.daldeto.dinerapp.library.DatabaseHandler;
import nl.daldeto.dinerapp.library.Errors;
import nl.daldeto.dinerapp.library.ImageLoader;
import nl.daldeto.dinerapp.library.JSONParser;
import nl.daldeto.dinerapp.library.ListCustomAdminSubscribeAdapter;
import nl.daldeto.dinerapp.library.MenuColorizer;
import nl.daldeto.dinerapp.library.UserFunctions;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AdminSubscribeActivity extends Activity implements SearchView.OnQueryTextListener {

	/**
	 * One parser instance is shared by both request tasks.
	 */
	JSONParser jsonParser = new JSONParser();
	/**
	 * Shared by both request tasks: each one replaces it in onPreExecute and dismisses it in
	 * onPostExecute.
	 */
	private ProgressDialog pDialog;

	/**
	 * Both endpoint URLs are resolved once, when the class loads.
	 */
	private static String LIST_URLSEARCH = UserFunctions.getWebserviceUrl("GetPossibleAdmin");
	private static String LIST_URLADD = UserFunctions.getWebserviceUrl("GetAddAdmin");
	DatabaseHandler db;
	ListCustomAdminSubscribeAdapter adapter;
    RelativeLayout back;
	ListView list;
	HashMap<String,String> user;
	HashMap<String,String> userdelete;
	/**
	 * itemsList holds the full result of the last successful search; searchList is the filtered
	 * subset the adapter shows. Both are refilled only after a successful search, and searchList
	 * is also refilled on every query change.
	 */
	ArrayList<HashMap<String, String>> itemsList = new ArrayList<HashMap<String, String>>();
	ArrayList<HashMap<String, String>> searchList = new ArrayList<HashMap<String, String>>();
	SharedPreferences settings;
	int width;
	int height;
	ViewGroup _root;
	/**
	 * Created when the activity is constructed, so refreshItems can post notifyDataSetChanged to
	 * this handler's thread from elsewhere.
	 */
	final Handler myHandler = new Handler();
	String title;
	/**
	 * email is typed into the prompt and sent by the search; name is set from the search reply's
	 * PossibleAdmin and sent by the add task; company comes from the tapped row or the single
	 * result.
	 */
	String email;
	String name;
	String company;
	/**
	 * Overwritten in setGeneral from the settings, where a missing key gives false.
	 */
	Boolean showHeader = true;
	private SearchView mSearchView;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
	super.onCreate(savedInstanceState);
	setupView();
	}

	/**
	 * Order matters: setGeneral requests a window feature, which Android accepts only before
	 * setContentView; setBackground looks up views, so it runs after setContentView and also
	 * assigns list before setAdapter uses it.
	 */
	public void setupView() {
		setGeneral();
		setContentView(R.layout.activity_list);
		setBackground();
		title = getResources().getString(R.string.selectonly);
		setTitle(title);
		// The adapter wraps searchList itself, so changing that list and calling
		// notifyDataSetChanged refreshes the rows.
		adapter=new ListCustomAdminSubscribeAdapter(this, searchList, getApplicationContext());
		list.setAdapter(adapter);

		list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View view,
									int position, long id) {
				// The position indexes searchList, the filtered list on screen, not itemsList.
				HashMap<String, String> item = searchList.get(position);
				company = item.get("Company").toString();
				new AttemptAddAdmin().execute();
			}
		});

		userdelete = new HashMap<String, String>();
		user = new HashMap<String, String>();
		// db is created in setGeneral, which must already have run.
		user = db.getUserDetails();
		// The email prompt opens as soon as the screen is built.
		showAdminField();
	}

	public void setGeneral(){
		settings = getSharedPreferences("SETTINGS", 0);
		showHeader = settings.getBoolean("showheader", false);
		// With a header, the shared colours are applied; otherwise the action bar overlays the
		// content and both its backgrounds are made transparent.
		if (showHeader == true){
			UserFunctions.setHeaderColors(getApplicationContext(), getActionBar());
		} else {
			this.getTheme().applyStyle(R.style.ConOver,true);
			this.getWindow().requestFeature(Window.FEATURE_ACTION_BAR_OVERLAY);
			getActionBar().setBackgroundDrawable(new ColorDrawable(Color.parseColor("#00000000")));
			this.getActionBar().setStackedBackgroundDrawable(new ColorDrawable(Color.parseColor("#00000000")));
		}
		// Show the Up button in the action bar.
		getActionBar().setDisplayHomeAsUpEnabled(true);
		// Created here so that setupView can read the user details afterwards.
		db = new DatabaseHandler(getApplicationContext());
		UserFunctions.setHeader(getApplicationContext(),findViewById(android.R.id.content).getRootView());
		UserFunctions.setBackButton(getApplicationContext(),findViewById(android.R.id.content).getRootView());
	}

	public void setBackground(){
		LinearLayout li = (LinearLayout) findViewById(R.id.vi);
		li.setBackgroundColor(UserFunctions.getBackgroundColor(getApplicationContext()));

		// Without a header, the top padding is screen height divided by the heightheader setting,
		// e.g. 1920 / 10 = 192 px. The zero check prevents dividing by zero when the setting is
		// absent.
		if (showHeader == false){
			WindowManager windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
			Display display = windowManager.getDefaultDisplay();
			Point size = new Point();
			display.getSize(size);
			if (settings.getInt("heightheader",0) != 0)
				li.setPadding(0,size.y / settings.getInt("heightheader",0), 0, 0);
		}

		list = (ListView) findViewById(R.id.listView);
		list.setBackgroundColor(UserFunctions.getBackgroundColor(getApplicationContext()));
		back=(RelativeLayout)findViewById(R.id.list);

		// When a background image URL is stored, the list and container become transparent so the
		// image set on back shows through. It loads on the thread pool, so it does not queue
		// behind the serially executed request tasks.
		if (!settings.getString("generalbackgroundimage", "").equals("")){
			list.setBackgroundColor(getResources().getColor(R.color.trans));
			li.setBackgroundColor(getResources().getColor(R.color.trans));
			new AttemptBackground().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
		}

		showHeaderLogo();
	}

	public void showHeaderLogo(){
		WindowManager windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
		Display display = windowManager.getDefaultDisplay();
		Point size = new Point();
		display.getSize(size);

		//Setting padding for backbutton
		int paddingLeft = settings.getInt("headerpaddingleft",0) * size.x / 100;
		int paddingTop = settings.getInt("headerpaddingtop",0) * size.x / 100;
		int paddingRight = settings.getInt("headerpaddingright",0) * size.x / 100;
		int paddingBottom = settings.getInt("headerpaddingbottom",0) * size.x / 100;

		ImageView homeIcon = (ImageView) findViewById(android.R.id.home);
		homeIcon.setPadding(paddingLeft,paddingTop,paddingRight,paddingBottom);

		//Setting the container for the items
		_root = (ViewGroup)findViewById(R.id.list);

		ImageView nBtnImageLogo = new ImageView(this);

		// A non-empty logo URL clears the title so that the logo takes its place.
		String s = settings.getString("logoheader", null);
		if (!s.equals("")){
			setTitle("");
		}

		//Set the buttonImage
		width = size.x;
		height = size.y;
		RelativeLayout.LayoutParams lp_2 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		lp_2.leftMargin = 0;
		// Unlike the paddings, this margin uses the raw setting minus 14 px, with no scaling.
		lp_2.topMargin = settings.getInt("headerpaddingtop",0) - 14;
		nBtnImageLogo.setAdjustViewBounds(true);
		nBtnImageLogo.setScaleType(ImageView.ScaleType.CENTER_CROP);
		nBtnImageLogo.setBackgroundColor(UserFunctions.getColor(null));
		ImageLoader image = new ImageLoader(getApplicationContext());
		image.DisplayImage(s, nBtnImageLogo);
		nBtnImageLogo.setLayoutParams(lp_2);
		// The logo is added to the same container whose background AttemptBackground later sets.
		_root.addView(nBtnImageLogo);
	}

	public void refreshItems(){
		// Posting through the handler makes the adapter refresh on the handler's thread, whichever
		// thread calls this.
		myHandler.post(myRunnable);
	}

	final Runnable myRunnable = new Runnable() {
		public void run() {
			adapter.notifyDataSetChanged();
		}
	};

	@Override
	public void onResume(){
		super.onResume();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.search, menu);

		MenuItem searchItem = menu.findItem(R.id.search);
		mSearchView = (SearchView) searchItem.getActionView();
		setupSearchView(searchItem);

		MenuColorizer.colorMenu(this, menu, UserFunctions.getHeaderIconColor(getApplicationContext()), 204);

		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int id = item.getItemId();
		// The Up button closes the screen without an animation; the item is still passed on to the
		// superclass.
		if (id == android.R.id.home) {
			finish();
			overridePendingTransition( 0, 0);
		}
		return super.onOptionsItemSelected(item);
	}

	/**
	 * Builds the email prompt. It runs at start and again after any non-zero error code from
	 * either task, so the user can retry. Cancel closes the whole activity.
	 */
	private void showAdminField() {
		AlertDialog.Builder alert = new AlertDialog.Builder(
				AdminSubscribeActivity.this);
		String lang = getResources().getString(R.string.emailadmin);
		alert.setTitle(lang);

		// Set an EditText view to get user input
		final EditText input = new EditText(AdminSubscribeActivity.this);
		input.setInputType(
				InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);

		alert.setView(input);

		input.requestFocus();
		InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		// The soft keyboard is forced open so it is up when the dialog appears.
		imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
		lang = getResources().getString(R.string.search);
		alert.setPositiveButton(lang, new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int whichButton) {
				Editable value = input.getText();
				email = value.toString();

				// The typed text is stored in email before the task starts, because the task reads
				// that field in the background.
				new AttemptSearchState().execute();
				InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
				imm.hideSoftInputFromWindow(input.getWindowToken(), 0);

			}
		});

		lang = getResources().getString(R.string.cancel);
		alert.setNegativeButton(lang, new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int whichButton) {
				InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
				imm.hideSoftInputFromWindow(input.getWindowToken(), 0);
				finish();
				overridePendingTransition( 0, 0);

			}
		});

		alert.show();
	}

	/**
	 * Sets up the SearchView.
	 */
	private void setupSearchView(MenuItem searchItem) {
		// isAlwaysExpanded returns false here, so the item becomes a collapsible action view.
		if (isAlwaysExpanded()) {
			mSearchView.setIconifiedByDefault(false);
		} else {
			searchItem.setShowAsActionFlags(MenuItem.SHOW_AS_ACTION_IF_ROOM
					| MenuItem.SHOW_AS_ACTION_COLLAPSE_ACTION_VIEW);
		}
		mSearchView.setOnQueryTextListener(this);
		// A transparent drawable replaces the action-bar icon.
		getActionBar().setIcon(
						new ColorDrawable(getResources().getColor(
								android.R.color.transparent)));
	}

	@Override
	public boolean onQueryTextSubmit(String query) {
		// Filtering already happens in onQueryTextChange, so submitting only refreshes the list.
		adapter.notifyDataSetChanged();
		return true;
	}

	@Override
	public boolean onQueryTextChange(String newText) {
		searchList.clear();
		if (newText.length() > 1) {
			for (int i=0; i < itemsList.size(); i++){
				String searchEmail = itemsList.get(i).get("Email").toLowerCase();
				String searchCompany = itemsList.get(i).get("Companyname").toLowerCase();
				if (searchEmail.contains(newText.toLowerCase()) || searchCompany.contains(newText.toLowerCase())){
					searchList.add(itemsList.get(i));
				}
			}
		} else {
			for (int i=0; i < itemsList.size(); i++){
				searchList.add(itemsList.get(i));
			}
		}
		adapter.notifyDataSetChanged();
		return false;
	}

	/**
	 * Determines whether the SearchView is always shown expanded.
	 */
	protected boolean isAlwaysExpanded() {
		return false;
	}

	/**
	 * Downloads the background image named in the settings off the main thread and applies it to
	 * back on completion.
	 */
	class AttemptBackground extends AsyncTask<String, String, Drawable> {
		boolean failure = false;

		@Override
		protected void onPreExecute() {

		}

		@Override
		protected Drawable doInBackground(String... args) {

			SharedPreferences settings = getSharedPreferences("SETTINGS", 0);
			String urlBackground = settings.getString("generalbackgroundimage", null);
			Drawable backgroundImage = null;
			try {
				backgroundImage = UserFunctions.drawableFromUrl(urlBackground);
			} catch (IOException e) {
				// On an IOException the task returns null, and onPostExecute then sets a null
				// background.
				return null;
			}

			return backgroundImage;
		}

		protected void onPostExecute(Drawable background) {
			back.setBackground(background);
		}
	}

	/**
	 * Sends the candidate name from the search, under the "email" parameter, together with the
	 * chosen company to the add endpoint, and maps the reply's error code to an outcome.
	 */
	class AttemptAddAdmin extends AsyncTask<String, String, String> {
		boolean failure = false;

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			pDialog = new ProgressDialog(AdminSubscribeActivity.this);
			pDialog.setMessage(getResources().getString(R.string.save_status));
			pDialog.setIndeterminate(false);
			pDialog.setCancelable(false);
			pDialog.show();
		}

		@Override
		protected String doInBackground(String... args) {
			HashMap<String,String> user = new HashMap<String, String>();
			user = db.getUserDetails();
			try {
				// Building Parameters
				List<NameValuePair> params = new ArrayList<NameValuePair>();
				params.add(new BasicNameValuePair("userid", user.get("id").toString()));
				// name is the PossibleAdmin value from the last successful search, not the typed
				// email.
				params.add(new BasicNameValuePair("email", name));
				params.add(new BasicNameValuePair("company", company));

				JSONObject json = jsonParser.makeHttpRequest(LIST_URLADD, "GET",
						params);
				String error = null;

				// A null reply yields a null result, which onPostExecute treats as a connection
				// problem. A JSONException, including a missing ErrorCode, yields "ERR1000".
				if (json != null) {
					error = json.getString("ErrorCode");
				}
				return error;
			} catch (JSONException e) {
				e.printStackTrace();
			}

			return "ERR1000";
		}

		@Override
		protected void onPostExecute(String file_url) {
			pDialog.dismiss();

			// "0" means success and closes the screen. Any other code reopens the prompt and shows
			// a toast: ERR105, ERR301 and ERR302 have their own strings, and other codes go
			// through Errors.getError. A null code shows no_server when the device is online and
			// no_internet when it is not.
			if (file_url != null) {
				if (!file_url.equals("0")) {
					Toast toast;
					showAdminField();
					if (file_url.equals("ERR105")) {
						toast = Toast.makeText(getApplicationContext(),
								getResources().getString(R.string.ERR105),
								Toast.LENGTH_LONG);
						toast.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0, 150); // x, y
						toast.show();
					} else if (file_url.equals("ERR301")) {
						toast = Toast.makeText(getApplicationContext(),
								getResources().getString(R.string.ERR301),
								Toast.LENGTH_LONG);
						toast.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0, 150); // x, y
						toast.show();
					} else if (file_url.equals("ERR302")) {
						toast = Toast.makeText(getApplicationContext(),
								getResources().getString(R.string.ERR302),
								Toast.LENGTH_LONG);
						toast.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0, 150); // x, y
						toast.show();
					} else {
						Context context = getApplicationContext();
						toast = Toast.makeText(context,
								Errors.getError(file_url, context),
								Toast.LENGTH_LONG);
						toast.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0, 150); // x, y
						toast.show();
					}
				} else {
					finish();
					overridePendingTransition( 0, 0);
				}
			} else {
				if (UserFunctions.isOnline(AdminSubscribeActivity.this
						.getApplicationContext())) {
					Toast toast = Toast.makeText(
							AdminSubscribeActivity.this
									.getApplicationContext(), getResources()
									.getString(R.string.no_server),
							Toast.LENGTH_LONG);
					toast.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0, 150); // x, y
					toast.show();
				} else {
					Toast toast = Toast.makeText(
							AdminSubscribeActivity.this
									.getApplicationContext(), getResources()
									.getString(R.string.no_internet),
							Toast.LENGTH_LONG);
					toast.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0, 150); // x, y
					toast.show();
				}
			}
		}
	}

	/**
	 * Asks the search endpoint which companies the typed email can be made admin of. Results are
	 * gathered into found on the background thread.
	 */
	class AttemptSearchState extends AsyncTask<String, String, String> {
		boolean failure = false;
		ArrayList<HashMap<String, String>> found = new ArrayList<HashMap<String, String>>();

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			pDialog = new ProgressDialog(AdminSubscribeActivity.this);
			pDialog.setMessage(getResources().getString(R.string.load_status));
			pDialog.setIndeterminate(false);
			pDialog.setCancelable(false);
			pDialog.show();
		}

		@Override
		protected String doInBackground(String... args) {
			HashMap<String,String> user = new HashMap<String, String>();
			user = db.getUserDetails();
			try {
				// Building Parameters
				List<NameValuePair> params = new ArrayList<NameValuePair>();
				// The user id comes from the local database, read again on this background thread.
				params.add(new BasicNameValuePair("userid", user.get("id").toString()));
				params.add(new BasicNameValuePair("email", email));
				JSONObject json = jsonParser.makeHttpRequest(LIST_URLSEARCH, "GET",
						params);
				String error = null;

				if (json != null) {
					error = json.getString("ErrorCode");
					// Companies are parsed only when the code is "0"; any other code is returned
					// unchanged for onPostExecute to report.
					if (error.equals("0")) {
						JSONArray posts;
						HashMap<String, String> map;
						// data came after success
						posts = json.getJSONArray("AdminCompanies");
						// Set on the background thread. It is read later by AttemptAddAdmin and by
						// the multi-result toast.
						name = json.getString("PossibleAdmin");
						// Results are collected here and both lists are replaced in onPostExecute
						// on the main thread.
						// looping through All posts according to the json object returned
						for (int i = 0; i < posts.length(); i++) {
							JSONObject c = posts.getJSONObject(i);

							map = new HashMap<String, String>();
							// UserFunctions.putAdmin fills each row map from one company object;
							// the keys used for filtering and selection come from there.
							map = UserFunctions.putAdmin(map, c);

							found.add(map);
						}

					}
				}
				return error;
			} catch (JSONException e) {
				e.printStackTrace();
			}

			return "ERR1000";
		}

		@Override
		protected void onPostExecute(String file_url) {
			// Null and non-zero codes are handled the same way as in AttemptAddAdmin, with ERR108
			// added as its own message.
			pDialog.dismiss();

			if (file_url != null) {
				if (!file_url.equals("0")) {
					Toast toast;
					showAdminField();
					if (file_url.equals("ERR105")) {
						toast = Toast.makeText(getApplicationContext(),
								getResources().getString(R.string.ERR105),
								Toast.LENGTH_LONG);
						toast.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0, 150); // x, y
						toast.show();
					} else if (file_url.equals("ERR108")) {
						toast = Toast.makeText(getApplicationContext(),
								getResources().getString(R.string.ERR108),
								Toast.LENGTH_LONG);
						toast.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0, 150); // x, y
						toast.show();
					} else if (file_url.equals("ERR301")) {
						toast = Toast.makeText(getApplicationContext(),
								getResources().getString(R.string.ERR301),
								Toast.LENGTH_LONG);
						toast.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0, 150); // x, y
						toast.show();
					} else if (file_url.equals("ERR302")) {
						toast = Toast.makeText(getApplicationContext(),
								getResources().getString(R.string.ERR302),
								Toast.LENGTH_LONG);
						toast.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0, 150); // x, y
						toast.show();
					} else {
						Context context = getApplicationContext();
						toast = Toast.makeText(context,
								Errors.getError(file_url, context),
								Toast.LENGTH_LONG);
						toast.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0, 150); // x, y
						toast.show();
					}
				} else {
					// Both lists are cleared and refilled from the same results, so the shown list
					// starts unfiltered and matches itemsList.
					itemsList.clear();
					searchList.clear();
					itemsList.addAll(found);
					searchList.addAll(found);
					adapter.notifyDataSetChanged();
					// The outcome depends on the count: zero shows no_items, exactly one is added
					// straight away, and more than one asks the user to pick a row.
					if (itemsList.size() == 0) {
						Toast toast = Toast.makeText(
								getApplicationContext(),
								getResources()
										.getString(R.string.no_items),
								Toast.LENGTH_LONG);
						toast.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0, 150); // x, y
						toast.show();
					}
					if (itemsList.size() == 1) {
						// With one result, searchList and itemsList both hold the same single map,
						// so index 0 is that company.
						HashMap<String, String> item = searchList.get(0);
						company = item.get("Company").toString();
						new AttemptAddAdmin().execute();
					}
					if (itemsList.size() > 1) {
						// The message places the candidate's name between the two selectcomp
						// strings.
						Toast toast = Toast.makeText(
								getApplicationContext(),
								getResources()
										.getString(R.string.selectcomp)
										+ " "
										+ name
										+ " "
										+ getApplicationContext()
										.getResources()
										.getString(R.string.selectcomp2),
								Toast.LENGTH_LONG);
						toast.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0, 150); // x, y
						toast.show();
					}
				}
			} else {
				if (UserFunctions.isOnline(AdminSubscribeActivity.this
						.getApplicationContext())) {
					Toast toast = Toast.makeText(
							AdminSubscribeActivity.this
									.getApplicationContext(), getResources()
									.getString(R.string.no_server),
							Toast.LENGTH_LONG);
					toast.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0, 150); // x, y
					toast.show();
				} else {
					Toast toast = Toast.makeText(
							AdminSubscribeActivity.this
									.getApplicationContext(), getResources()
									.getString(R.string.no_internet),
							Toast.LENGTH_LONG);
					toast.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0, 150); // x, y
					toast.show();
				}
			}
		}
	}
}
