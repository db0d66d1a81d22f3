package nl.daldeto.dinerapp;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Toast;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import nl.daldeto.dinerapp.library.DatabaseHandler;
import nl.daldeto.dinerapp.library.Errors;
import nl.daldeto.dinerapp.library.JSONParser;
import nl.daldeto.dinerapp.library.ListZipAdapter;
import nl.daldeto.dinerapp.library.UserFunctions;
import nl.daldeto.dinerapp.library.legacy.BasicNameValuePair;
import nl.daldeto.dinerapp.library.legacy.NameValuePair;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Open orders of the park from "datefrom" to "dateto" (today at first), of the "type" the caller
 * passes: number, time and name with the order's total.
 */
public class OpenOrdersActivity extends Activity {

	JSONParser jsonParser = new JSONParser();
	private ProgressDialog pDialog;
	ArrayList<HashMap<String, String>> itemsList = new ArrayList<HashMap<String, String>>();
	ListZipAdapter adapter;
	EditText datefrom, dateto;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_list_openorders);
		if (getIntent().getStringExtra("title") != null) {
			setTitle(getIntent().getStringExtra("title"));
		}
		getActionBar().setDisplayHomeAsUpEnabled(true);
		for (int id : new int[] { R.id.dayclick, R.id.yesterdayclick, R.id.weekclick, R.id.weekclickthis,
				R.id.monthclick, R.id.monthclickthis, R.id.header })
			findViewById(id).setVisibility(View.GONE);
		datefrom = (EditText) findViewById(R.id.datefrom);
		dateto = (EditText) findViewById(R.id.dateto);
		datefrom.setText(new SimpleDateFormat("dd-MM-yyyy", Locale.US).format(new Date()));
		dateto.setText(datefrom.getText().toString());
		adapter = new ListZipAdapter(this, itemsList, getApplicationContext());
		((ListView) findViewById(R.id.listView)).setAdapter(adapter);
		findViewById(R.id.buttonclick).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				new AttemptLoad().execute();
			}
		});
		new AttemptLoad().execute();
	}

	class AttemptLoad extends AsyncTask<String, String, String> {
		ArrayList<HashMap<String, String>> rows = new ArrayList<HashMap<String, String>>();

		@Override
		protected void onPreExecute() {
			pDialog = new ProgressDialog(OpenOrdersActivity.this);
			pDialog.setMessage(getResources().getString(R.string.load_status));
			pDialog.setCancelable(false);
			pDialog.show();
		}

		@Override
		protected String doInBackground(String... args) {
			DatabaseHandler db = new DatabaseHandler(getApplicationContext());
			HashMap<String, String> user = db.getUserDetails();
			HashMap<String, String> parc = db.getParcWithId(user.get("companyid"));
			List<NameValuePair> params = new ArrayList<NameValuePair>();
			params.add(new BasicNameValuePair("userid", user.get("id")));
			params.add(new BasicNameValuePair("parcid", parc.get("id")));
			params.add(new BasicNameValuePair("language", user.get("lang")));
			params.add(new BasicNameValuePair("datefrom", datefrom.getText().toString()));
			params.add(new BasicNameValuePair("dateto", dateto.getText().toString()));
			params.add(new BasicNameValuePair("type", String.valueOf(getIntent().getIntExtra("type", 1))));
			JSONObject json = jsonParser.makeHttpRequestNew(UserFunctions.getWebserviceUrl("GetOpenOrders"), "GET", params);
			try {
				if (json == null)
					return null;
				JSONArray list = json.getJSONArray("OpenOrders");
				for (int i = 0; i < list.length(); i++) {
					JSONObject c = list.getJSONObject(i);
					HashMap<String, String> map = new HashMap<String, String>();
					map.put("Title", c.getString("Nr") + "  " + c.getString("Time") + "  " + c.getString("Name"));
					map.put("Amount", c.getString("Total"));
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
