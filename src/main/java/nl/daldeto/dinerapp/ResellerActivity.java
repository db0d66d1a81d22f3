/*
 * Shows one list from GetReseller, whose kind follows the "type" extra (default 1). onCreate
 * applies the header colours when the showheader setting is on. It then builds a ResellerAdapter
 * over itemsList and calls load(). load() sends the stored user's name and company id with the
 * type to ListLoadTask, together with the list and the adapter.
 */
package nl.daldeto.dinerapp;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import nl.daldeto.dinerapp.library.DatabaseHandler;
import nl.daldeto.dinerapp.library.ListLoadTask;
import nl.daldeto.dinerapp.library.ResellerAdapter;
import nl.daldeto.dinerapp.library.UserFunctions;
import nl.daldeto.dinerapp.library.legacy.BasicNameValuePair;
import nl.daldeto.dinerapp.library.legacy.NameValuePair;

/**
 * Resellers and their customers: extra "type" 1 = customers, 2 = table orders (GetReseller).
 */
public class ResellerActivity extends Activity {

	ArrayList<HashMap<String, String>> itemsList = new ArrayList<HashMap<String, String>>();
	ResellerAdapter adapter;
	SharedPreferences settings;
	DatabaseHandler db;
	ListView list;
	int type;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Mode 0 is MODE_PRIVATE; this is the SETTINGS file the other screens read.
		settings = getSharedPreferences("SETTINGS", 0);
		if (settings.getBoolean("showheader", false)) {
			UserFunctions.setHeaderColors(getApplicationContext(), getActionBar());
		}
		setContentView(R.layout.activity_list);
		getActionBar().setDisplayHomeAsUpEnabled(true);
		db = new DatabaseHandler(getApplicationContext());

		type = getIntent().getIntExtra("type", 1);
		// The caller's title wins; otherwise type 2 takes the table-orders string and any other
		// type the customers string.
		setTitle(getIntent().getStringExtra("title") != null ? getIntent().getStringExtra("title")
				: getResources().getString(type == 2 ? R.string.tableorders : R.string.customers));

		findViewById(R.id.list).setBackgroundColor(UserFunctions.getListBackgroundColor(getApplicationContext()));
		// The message icon URL is null when that setting was never stored.
		adapter = new ResellerAdapter(this, itemsList, getApplicationContext(), settings.getString("messageiconurl", null));
		list = (ListView) findViewById(R.id.listView);
		list.setAdapter(adapter);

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
		// The type is sent as text, so 2 becomes "2".
		params.add(new BasicNameValuePair("type", type + ""));
		new ListLoadTask(this, "GetReseller", params, "Reseller", itemsList, adapter).execute();
	}
}
