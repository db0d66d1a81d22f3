package nl.daldeto.dinerapp;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.Gravity;
import android.view.MenuItem;
import android.widget.ListView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import nl.daldeto.dinerapp.library.DatabaseHandler;
import nl.daldeto.dinerapp.library.Errors;
import nl.daldeto.dinerapp.library.JSONParser;
import nl.daldeto.dinerapp.library.ResellerAdapter;
import nl.daldeto.dinerapp.library.UserFunctions;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Resellers and their customers: extra "type" 1 = customers, 2 = table orders (GetReseller).
 */
public class ResellerActivity extends Activity {

	private ProgressDialog pDialog;
	JSONParser jsonParser = new JSONParser();
	ArrayList<HashMap<String, String>> itemsList = new ArrayList<HashMap<String, String>>();
	ResellerAdapter adapter;
	SharedPreferences settings;
	DatabaseHandler db;
	ListView list;
	int type;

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

		type = getIntent().getIntExtra("type", 1);
		setTitle(getIntent().getStringExtra("title") != null ? getIntent().getStringExtra("title")
				: getResources().getString(type == 2 ? R.string.tableorders : R.string.customers));

		findViewById(R.id.list).setBackgroundColor(UserFunctions.getListBackgroundColor(getApplicationContext()));
		adapter = new ResellerAdapter(this, itemsList, getApplicationContext(), settings.getString("messageiconurl", null));
		list = (ListView) findViewById(R.id.listView);
		list.setAdapter(adapter);

		new AttemptLoadList().execute();
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == android.R.id.home) {
			finish();
			overridePendingTransition(0, 0);
		}
		return super.onOptionsItemSelected(item);
	}

	void showToast(String text) {
		Toast toast = Toast.makeText(getApplicationContext(), text, Toast.LENGTH_LONG);
		toast.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0, 150);
		toast.show();
	}

	class AttemptLoadList extends AsyncTask<String, String, String> {

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			pDialog = new ProgressDialog(ResellerActivity.this);
			pDialog.setMessage(getResources().getString(R.string.load_status));
			pDialog.setIndeterminate(false);
			pDialog.setCancelable(false);
			pDialog.show();
		}

		@Override
		protected String doInBackground(String... args) {
			HashMap<String, String> user = db.getUserDetails();
			List<NameValuePair> params = new ArrayList<NameValuePair>();
			params.add(new BasicNameValuePair("username", user.get("username")));
			params.add(new BasicNameValuePair("companyid", user.get("companyid")));
			params.add(new BasicNameValuePair("type", type + ""));
			JSONObject json = jsonParser.makeHttpRequest(UserFunctions.getWebserviceUrl("GetReseller"), "GET", params);
			if (json == null) {
				return null;
			}
			try {
				String errorCode = json.getString("ErrorCode");
				if (errorCode.equals("0")) {
					JSONArray rows = json.getJSONArray("Reseller");
					for (int i = 0; i < rows.length(); i++) {
						JSONObject obj = rows.getJSONObject(i);
						HashMap<String, String> item = new HashMap<String, String>();
						for (String key : new String[] { "title", "date", "pos", "neg" }) {
							item.put(key, obj.getString(key));
						}
						itemsList.add(item);
					}
				}
				return errorCode;
			} catch (JSONException e) {
				e.printStackTrace();
				return "ERR1000";
			}
		}

		@Override
		protected void onPostExecute(String errorCode) {
			pDialog.dismiss();
			if (errorCode == null) {
				showToast(getResources().getString(UserFunctions.isOnline(getApplicationContext()) ? R.string.no_server : R.string.no_internet));
			} else if (!errorCode.equals("0")) {
				showToast(Errors.getError(errorCode, getApplicationContext()));
			} else if (itemsList.size() == 0) {
				showToast(getResources().getString(R.string.no_items));
			} else {
				adapter.notifyDataSetChanged();
			}
		}
	}
}
