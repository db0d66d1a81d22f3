/*
 * Lists the user's messages for one box, chosen by the "received" extra, with 1 as the default.
 * onCreate picks the title, binds the list adapter and sets up a three-column photo grid, then
 * calls load(). load() sends username, companyid and received to GetMessages through a
 * ListLoadTask. Each item of "Messages" becomes a row in row(), and any non-empty Photo is
 * collected on the side. Once all rows are read, loaded() gives the collected photos to the grid.
 */
package nl.daldeto.dinerapp;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.GridView;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import nl.daldeto.dinerapp.library.DatabaseHandler;
import nl.daldeto.dinerapp.library.ListCustomAdapter;
import nl.daldeto.dinerapp.library.ListLoadTask;
import nl.daldeto.dinerapp.library.MessageSliderAdapter;
import nl.daldeto.dinerapp.library.UserFunctions;
import nl.daldeto.dinerapp.library.legacy.BasicNameValuePair;
import nl.daldeto.dinerapp.library.legacy.NameValuePair;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Received and sent messages: extra "received" 1 = new, 2 = read, 3 = sent (GetMessages). The
 * messages' photos are shown as image tiles above the list.
 */
public class ListMessageActivity extends Activity {

	/**
	 * Each row holds Id, Title and Subtitle, where Subtitle is the message text. The rows are
	 * filled by the load task and shown by adapter.
	 */
	ArrayList<HashMap<String, String>> itemsList = new ArrayList<HashMap<String, String>>();
	/**
	 * Photo URLs in message order, gathered while rows are built. Messages whose Photo is empty
	 * add nothing here.
	 */
	ArrayList<String> photos = new ArrayList<String>();
	ListCustomAdapter adapter;
	SharedPreferences settings;
	DatabaseHandler db;
	ListView list;
	GridView grid;
	int received;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		settings = getSharedPreferences("SETTINGS", 0);
		if (settings.getBoolean("showheader", false)) {
			UserFunctions.setHeaderColors(getApplicationContext(), getActionBar());
		}
		setContentView(R.layout.activity_list);
		getActionBar().setDisplayHomeAsUpEnabled(true);
		db = new DatabaseHandler(getApplicationContext());

		received = getIntent().getIntExtra("received", 1);
		// Any value other than 3 or 2 falls back to the new-messages title; for example, 5 shows
		// the same title as 1.
		int title = received == 3 ? R.string.sendmeslist : received == 2 ? R.string.readmeslist : R.string.newmeslist;
		setTitle(getIntent().getStringExtra("title") != null ? getIntent().getStringExtra("title") : getResources().getString(title));

		findViewById(R.id.list).setBackgroundColor(UserFunctions.getListBackgroundColor(getApplicationContext()));
		// The icon URL comes from the "messageiconurl" setting and is null when that setting is
		// unset.
		adapter = new ListCustomAdapter(this, itemsList, getApplicationContext(), settings.getString("messageiconurl", null), false);
		list = (ListView) findViewById(R.id.listView);
		list.setAdapter(adapter);
		grid = (GridView) findViewById(R.id.gridView);
		// Three columns, matching the 3 passed to MessageSliderAdapter in load().
		grid.setNumColumns(3);

		load();
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == android.R.id.home) {
			finish();
			overridePendingTransition(0, 0);
		}
		return super.onOptionsItemSelected(item);
	}

	void load() {
		HashMap<String, String> user = db.getUserDetails();
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("username", user.get("username")));
		params.add(new BasicNameValuePair("companyid", user.get("companyid")));
		// received is sent as text; for example, 2 becomes "2".
		params.add(new BasicNameValuePair("received", received + ""));
		new ListLoadTask(this, "GetMessages", params, "Messages", itemsList, adapter) {
			@Override
			protected HashMap<String, String> row(JSONObject obj) throws JSONException {
				HashMap<String, String> item = new HashMap<String, String>();
				item.put("Id", obj.getString("Id"));
				item.put("Title", obj.getString("Title"));
				item.put("Subtitle", obj.getString("Message"));
				// A message without a photo still gets its list row; only its tile is skipped.
				if (!obj.getString("Photo").equals("")) {
					photos.add(obj.getString("Photo"));
				}
				return item;
			}

			@Override
			protected void loaded(JSONObject json) {
				// The grid adapter is made only after every row has been read, so photos is
				// complete by then.
				grid.setAdapter(new MessageSliderAdapter(ListMessageActivity.this, photos, 3));
			}
		}.execute();
	}
}
