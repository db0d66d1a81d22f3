/*
 * Loads one category's items from GetMyCompanyList using the user's park, area, language and last
 * stored location, and shows them through ListCustomAdapter. Each load fills a private list off
 * the UI thread and swaps it into itemsList in done, also recording the list's ListType and
 * ListParent. Taps go to the static onClickOption, which other list screens can call with their
 * own item maps and type. The static add flag lets other screens ask for a reload on return. The
 * static raster selection lists are shared with RasterActivity and InteractionActivity.
 */
package nl.daldeto.dinerapp;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import nl.daldeto.dinerapp.blockedgrid.ListNewBlockedGridActivity;
import nl.daldeto.dinerapp.hoursregistration.DynamicHourRegisterActivity;
import nl.daldeto.dinerapp.library.DatabaseHandler;
import nl.daldeto.dinerapp.library.ListCustomAdapter;
import nl.daldeto.dinerapp.library.ServiceTask;
import nl.daldeto.dinerapp.library.UserFunctions;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The list of a category's items (GetMyCompanyList). A tap opens the screen the item's type calls
 * for, through onClickOption.
 */
public class ListActivity extends Activity {

	/** Set by the add screens; the list reloads on its next resume. */
	public static boolean add;
	/** The slots chosen so far in RasterActivity's multi-select (shown by its members adapter). */
	public static ArrayList<HashMap<String, String>> searchList2 = new ArrayList<HashMap<String, String>>();
	/** The raster cells behind searchList2, at the same positions. */
	public static ArrayList<HashMap<String, Object>> listselection = new ArrayList<HashMap<String, Object>>();

	ArrayList<HashMap<String, String>> itemsList = new ArrayList<HashMap<String, String>>();
	ListCustomAdapter adapter;
	DatabaseHandler db;
	Bundle extras;
	/** The list's ListType and ListParent, as the server sent them. */
	int listType;
	boolean listParent;

	/**
	 * Built once per instance, when the activity object is created.
	 */
	String LIST_URL = UserFunctions.getWebserviceUrl("GetMyCompanyList");

	/**
	 * Opens the screen for a clicked item: a raster item its availability grid, a list of type 2
	 * its bookable blocks, type 3 the hour registration, type 1 the small item page and any other
	 * the company page. The category and extras come from the screen the item was clicked on.
	 */
	public static void onClickOption(Activity activity, HashMap companyMap, int listType, boolean listParent, int position) {
		// Without extras an empty Bundle is used, so the getString calls below return null or
		// their defaults instead of failing.
		Bundle extras = activity.getIntent().getExtras() == null ? new Bundle() : activity.getIntent().getExtras();
		String id = String.valueOf(companyMap.get("Id"));
		String title = String.valueOf(companyMap.get("Title"));
		Intent intent;
		// String.valueOf lets both a Boolean true and the text "true" match. A missing Raster key
		// becomes "null" and falls through.
		if ("true".equals(String.valueOf(companyMap.get("Raster")))) {
			intent = new Intent(activity, RasterActivity.class);
			intent.putExtra("companyid", id);
			intent.putExtra("item", companyMap);
		} else if (listType == 2) {
			intent = new Intent(activity, ListNewBlockedGridActivity.class);
			intent.putExtra("title", title);
			intent.putExtra("catid", extras.getString("catid"));
			intent.putExtra("own", extras.getString("own", "false"));
			intent.putExtra(ListNewBlockedGridActivity.ITEM_KEY, id);
		} else if (listType == 3) {
			intent = DynamicHourRegisterActivity.getIntent(activity, new DynamicHourRegisterActivity.DynamicHourObject(
					id, "0", activity.getString(R.string.editsaved), title, String.valueOf(companyMap.get("Subtitle"))));
		} else {
			// Any type other than 1, 2 or 3, including the default 0, opens CompanyActivity.
			intent = new Intent(activity, listType == 1 ? CompanySmallActivity.class : CompanyActivity.class);
			intent.putExtra("companyid", id);
			// The position is passed one-based as text, so the first row gives "1".
			intent.putExtra("pos", "" + (position + 1));
			intent.putExtra("catid", extras.getString("catid"));
			intent.putExtra("reserve", extras.getString("reserve", "false"));
			intent.putExtra("headcatid", extras.getString("headcatid", "57"));
			intent.putExtra("title", title);
		}
		activity.startActivity(intent);
		activity.overridePendingTransition(0, 0);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_list);
		extras = getIntent().getExtras() == null ? new Bundle() : getIntent().getExtras();
		setTitle(extras.getString("title", ""));
		getActionBar().setDisplayHomeAsUpEnabled(true);
		db = new DatabaseHandler(getApplicationContext());
		findViewById(R.id.list).setBackgroundColor(UserFunctions.getListBackgroundColor(getApplicationContext()));

		// A new list starts a new raster selection.
		searchList2.clear();
		// add is cleared too, so a flag raised before this list existed does not trigger a second
		// load in onResume.
		listselection.clear();
		add = false;

		adapter = new ListCustomAdapter(this, itemsList, getApplicationContext(), "", false);
		ListView list = (ListView) findViewById(R.id.listView);
		list.setAdapter(adapter);
		list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// listType and listParent are those of the latest successful load.
				onClickOption(ListActivity.this, itemsList.get(position), listType, listParent, position);
			}
		});
		new AttemptLoadList().execute();
	}

	@Override
	public void onResume() {
		super.onResume();
		// The flag is cleared before reloading, so one request from an add screen causes exactly
		// one reload.
		if (add) {
			add = false;
			new AttemptLoadList().execute();
		}
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == android.R.id.home) {
			finish();
			overridePendingTransition(0, 0);
			return true;
		}
		return super.onOptionsItemSelected(item);
	}

	class AttemptLoadList extends ServiceTask {
		/**
		 * Rows are gathered here in the background and only copied into itemsList in done, so the
		 * adapter's list never changes off the UI thread.
		 */
		ArrayList<HashMap<String, String>> loaded = new ArrayList<HashMap<String, String>>();

		AttemptLoadList() {
			super(ListActivity.this);
		}

		protected String call(String... args) throws JSONException {
			HashMap<String, String> user = db.getUserDetails();
			HashMap<String, String> company = db.getParcWithId(user.get("companyid"));
			// Coordinates missing from the "Location" preferences are sent as null values.
			SharedPreferences location = getSharedPreferences("Location", 0);
			List<NameValuePair> params = new ArrayList<NameValuePair>();
			params.add(new BasicNameValuePair("areaid", company.get("areaid")));
			params.add(new BasicNameValuePair("catid", extras.getString("catid")));
			params.add(new BasicNameValuePair("parcid", company.get("id")));
			params.add(new BasicNameValuePair("lang", user.get("lang")));
			params.add(new BasicNameValuePair("longi", location.getString("Longi", null)));
			params.add(new BasicNameValuePair("lati", location.getString("Lati", null)));
			params.add(new BasicNameValuePair("accu", location.getString("Accu", null)));
			params.add(new BasicNameValuePair("username", user.get("username")));
			params.add(new BasicNameValuePair("own", extras.getString("own", "false")));
			params.add(new BasicNameValuePair("parent", extras.getString("companyid")));
			JSONObject json = jsonParser.makeHttpRequest(LIST_URL, "GET", params);
			if (json == null) {
				return null;
			}
			// ListType, ListParent and the rows are taken only when ErrorCode is "0". Any other
			// code keeps the previous type and leaves loaded empty.
			if (json.getString("ErrorCode").equals("0")) {
				// A missing ListType defaults to 0, which is the company-page branch of
				// onClickOption.
				listType = json.optInt("ListType", 0);
				listParent = json.optBoolean("ListParent", false);
				JSONArray array = json.getJSONArray("CompanyList");
				for (int i = 0; i < array.length(); i++) {
					loaded.add(UserFunctions.putCompany(array.getJSONObject(i)));
				}
			}
			return json.getString("ErrorCode");
		}

		@Override
		protected void done() {
			// The list is replaced rather than appended to, so a reload after an add shows no
			// duplicates.
			itemsList.clear();
			itemsList.addAll(loaded);
			adapter.notifyDataSetChanged();
			// An empty result shows the no-items message over the cleared list.
			if (itemsList.size() == 0)
				message(R.string.no_items);
		}
	}
}
