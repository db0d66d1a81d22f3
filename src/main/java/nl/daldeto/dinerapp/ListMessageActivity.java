package nl.daldeto.dinerapp;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.Gravity;
import android.view.MenuItem;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import nl.daldeto.dinerapp.library.DatabaseHandler;
import nl.daldeto.dinerapp.library.Errors;
import nl.daldeto.dinerapp.library.JSONParser;
import nl.daldeto.dinerapp.library.ListCustomAdapter;
import nl.daldeto.dinerapp.library.MessageSliderAdapter;
import nl.daldeto.dinerapp.library.UserFunctions;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Received and sent messages: extra "received" 1 = new, 2 = read, 3 = sent (GetMessages). The
 * messages' photos are shown as image tiles above the list.
 */
public class ListMessageActivity extends Activity {

	private ProgressDialog pDialog;
	JSONParser jsonParser = new JSONParser();
	ArrayList<HashMap<String, String>> itemsList = new ArrayList<HashMap<String, String>>();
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
		int title = received == 3 ? R.string.sendmeslist : received == 2 ? R.string.readmeslist : R.string.newmeslist;
		setTitle(getIntent().getStringExtra("title") != null ? getIntent().getStringExtra("title") : getResources().getString(title));

		findViewById(R.id.list).setBackgroundColor(UserFunctions.getListBackgroundColor(getApplicationContext()));
		adapter = new ListCustomAdapter(this, itemsList, getApplicationContext(), settings.getString("messageiconurl", null), false);
		list = (ListView) findViewById(R.id.listView);
		list.setAdapter(adapter);
		grid = (GridView) findViewById(R.id.gridView);
		grid.setNumColumns(3);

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
			pDialog = new ProgressDialog(ListMessageActivity.this);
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
			params.add(new BasicNameValuePair("received", received + ""));
			JSONObject json = jsonParser.makeHttpRequest(UserFunctions.getWebserviceUrl("GetMessages"), "GET", params);
			if (json == null) {
				return null;
			}
			try {
				String errorCode = json.getString("ErrorCode");
				if (errorCode.equals("0")) {
					JSONArray rows = json.getJSONArray("Messages");
					for (int i = 0; i < rows.length(); i++) {
						JSONObject obj = rows.getJSONObject(i);
						HashMap<String, String> item = new HashMap<String, String>();
						item.put("Id", obj.getString("Id"));
						item.put("Title", obj.getString("Title"));
						item.put("Subtitle", obj.getString("Message"));
						itemsList.add(item);
						if (!obj.getString("Photo").equals("")) {
							photos.add(obj.getString("Photo"));
						}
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
				grid.setAdapter(new MessageSliderAdapter(ListMessageActivity.this, photos, 3));
			}
		}
	}
}
