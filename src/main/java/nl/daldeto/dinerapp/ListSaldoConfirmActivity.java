package nl.daldeto.dinerapp;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import nl.daldeto.dinerapp.library.DatabaseHandler;
import nl.daldeto.dinerapp.library.Errors;
import nl.daldeto.dinerapp.library.JSONParser;
import nl.daldeto.dinerapp.library.ListSaldoConfirmAdapter;
import nl.daldeto.dinerapp.library.UserFunctions;
import nl.daldeto.dinerapp.library.legacy.BasicNameValuePair;
import nl.daldeto.dinerapp.library.legacy.NameValuePair;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Credit top-ups to confirm: the user's unconfirmed top-ups; the row's button confirms one.
 */
public class ListSaldoConfirmActivity extends Activity {

	JSONParser jsonParser = new JSONParser();
	private ProgressDialog pDialog;
	ArrayList<HashMap<String, String>> itemsList = new ArrayList<HashMap<String, String>>();
	BaseAdapter adapter;
	// The kind of credit to confirm: 1 top-ups, 2 silver credit
	String type = "1";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_list);
		if (getIntent().getStringExtra("title") != null) {
			setTitle(getIntent().getStringExtra("title"));
		}
		getActionBar().setDisplayHomeAsUpEnabled(true);
		adapter = makeAdapter();
		((ListView) findViewById(R.id.listView)).setAdapter(adapter);
		new AttemptLoad().execute();
	}

	/** The rows; a row's button asks to confirm it. */
	BaseAdapter makeAdapter() {
		ListSaldoConfirmAdapter rows = new ListSaldoConfirmAdapter(this, itemsList);
		rows.setCallback(new ListSaldoConfirmAdapter.ListSaldoConfirmAdapterCallback() {
			public void showAlert(int position) {
				askConfirm(position);
			}
		});
		return rows;
	}

	void askConfirm(final int position) {
		new AlertDialog.Builder(this)
				.setMessage(R.string.saldo_confirm_question)
				.setNegativeButton(android.R.string.no, null)
				.setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						new AttemptLoad().execute(itemsList.get(position).get("Id"));
					}
				}).show();
	}

	/** Loads the list; with an id, first confirms that row. */
	class AttemptLoad extends AsyncTask<String, String, String> {
		ArrayList<HashMap<String, String>> rows = new ArrayList<HashMap<String, String>>();

		@Override
		protected void onPreExecute() {
			pDialog = new ProgressDialog(ListSaldoConfirmActivity.this);
			pDialog.setMessage(getResources().getString(R.string.load_status));
			pDialog.setCancelable(false);
			pDialog.show();
		}

		@Override
		protected String doInBackground(String... args) {
			HashMap<String, String> user = new DatabaseHandler(getApplicationContext()).getUserDetails();
			try {
				if (args.length > 0) {
					List<NameValuePair> params = new ArrayList<NameValuePair>();
					params.add(new BasicNameValuePair("username", user.get("username")));
					params.add(new BasicNameValuePair("id", args[0]));
					JSONObject json = jsonParser.makeHttpRequestNew(UserFunctions.getWebserviceUrl("PostSaldoConfirm"), "GET", params);
					if (json == null || !json.getString("ErrorCode").equals("0"))
						return json == null ? null : json.getString("ErrorCode");
				}
				List<NameValuePair> params = new ArrayList<NameValuePair>();
				params.add(new BasicNameValuePair("username", user.get("username")));
				params.add(new BasicNameValuePair("type", type));
				JSONObject json = jsonParser.makeHttpRequestNew(UserFunctions.getWebserviceUrl("GetSaldoConfirm"), "GET", params);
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
