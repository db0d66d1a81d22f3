package nl.daldeto.dinerapp;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.ListView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import nl.daldeto.dinerapp.library.DatabaseHandler;
import nl.daldeto.dinerapp.library.Errors;
import nl.daldeto.dinerapp.library.JSONParser;
import nl.daldeto.dinerapp.library.ListSaldoOverviewAdapter;
import nl.daldeto.dinerapp.library.UserFunctions;
import nl.daldeto.dinerapp.library.legacy.BasicNameValuePair;
import nl.daldeto.dinerapp.library.legacy.NameValuePair;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Overview of all credit: every top-up of the user with its percentage and silver credit.
 */
public class ListSaldoAllActivity extends Activity {

	JSONParser jsonParser = new JSONParser();
	private ProgressDialog pDialog;
	ArrayList<HashMap<String, String>> itemsList = new ArrayList<HashMap<String, String>>();
	ListSaldoOverviewAdapter adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_list);
		if (getIntent().getStringExtra("title") != null) {
			setTitle(getIntent().getStringExtra("title"));
		}
		getActionBar().setDisplayHomeAsUpEnabled(true);
		adapter = new ListSaldoOverviewAdapter(this, itemsList);
		((ListView) findViewById(R.id.listView)).setAdapter(adapter);
		new AttemptLoad().execute();
	}

	class AttemptLoad extends AsyncTask<String, String, String> {
		ArrayList<HashMap<String, String>> rows = new ArrayList<HashMap<String, String>>();

		@Override
		protected void onPreExecute() {
			pDialog = new ProgressDialog(ListSaldoAllActivity.this);
			pDialog.setMessage(getResources().getString(R.string.load_status));
			pDialog.setCancelable(false);
			pDialog.show();
		}

		@Override
		protected String doInBackground(String... args) {
			HashMap<String, String> user = new DatabaseHandler(getApplicationContext()).getUserDetails();
			List<NameValuePair> params = new ArrayList<NameValuePair>();
			params.add(new BasicNameValuePair("username", user.get("username")));
			JSONObject json = jsonParser.makeHttpRequestNew(UserFunctions.getWebserviceUrl("GetSaldoAll"), "GET", params);
			try {
				if (json == null)
					return null;
				JSONArray list = json.getJSONArray("SaldoList");
				for (int i = 0; i < list.length(); i++) {
					JSONObject c = list.getJSONObject(i);
					HashMap<String, String> map = new HashMap<String, String>();
					for (Iterator<String> keys = c.keys(); keys.hasNext();) {
						String key = keys.next();
						map.put(key, c.getString(key));
					}
					rows.add(map);
				}
				return json.getString("ErrorCode");
			} catch (JSONException e) {
				return "ERR1000";
			}
		}

		protected void onPostExecute(String res) {
			pDialog.dismiss();
			Context context = getApplicationContext();
			if (res == null) {
				Toast.makeText(context, getResources().getString(UserFunctions.isOnline(context) ? R.string.no_server : R.string.no_internet), Toast.LENGTH_LONG).show();
			} else if (!res.equals("0")) {
				Toast.makeText(context, Errors.getError(res, context), Toast.LENGTH_LONG).show();
			} else {
				itemsList.clear();
				itemsList.addAll(rows);
				adapter.notifyDataSetChanged();
				if (itemsList.size() == 0)
					Toast.makeText(context, getResources().getString(R.string.no_items), Toast.LENGTH_LONG).show();
			}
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
}
