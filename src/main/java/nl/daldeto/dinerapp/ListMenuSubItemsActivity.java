package nl.daldeto.dinerapp;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import nl.daldeto.dinerapp.library.CustomGridMenu;
import nl.daldeto.dinerapp.library.DatabaseHandler;
import nl.daldeto.dinerapp.library.Errors;
import nl.daldeto.dinerapp.library.JSONParser;
import nl.daldeto.dinerapp.library.UserFunctions;

import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The sub-items of a menu card item, as a grid. The menu card is the one of the company page that
 * opened it (CompanyActivity's, else CompanySmallActivity's); "parent" (default "0", the top level
 * of the card) names the entry whose sub-items are shown.
 */
public class ListMenuSubItemsActivity extends Activity {

	// Menu card styles, written by the menu adapters
	public static String tcolor, tfont, linecolor, pcolor, pfont, scolor, sfont, butback, buttext;
	public static int tsize, line, psize, ssize;
	public static String tablenr;
	public static int numberofinstances = 0;

	JSONParser jsonParser = new JSONParser();
	DatabaseHandler db;
	ProgressDialog pDialog;
	HashMap companyHash;
	String parent;
	ArrayList<HashMap<String, Object>> menuList = new ArrayList<HashMap<String, Object>>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_menu);
		getActionBar().setDisplayHomeAsUpEnabled(true);
		if (getIntent().getStringExtra("title") != null) {
			setTitle(getIntent().getStringExtra("title"));
		}
		numberofinstances++;
		if (getIntent().getStringExtra("tablenr") != null)
			tablenr = getIntent().getStringExtra("tablenr");
		parent = getIntent().getStringExtra("parent") != null ? getIntent().getStringExtra("parent") : "0";
		companyHash = CompanyActivity.companyHash;
		if (companyHash == null)
			companyHash = CompanySmallActivity.companyHash;
		db = new DatabaseHandler(getApplicationContext());
		new AttemptLoadMenu().execute();
	}

	@Override
	protected void onDestroy() {
		numberofinstances--;
		super.onDestroy();
	}

	/** The grid of entries; an entry with entries of its own opens them in a next screen. */
	public void showMenu() {
		GridView grid = (GridView) findViewById(R.id.gridview);
		grid.setNumColumns(getSharedPreferences("SETTINGS", 0).getInt("menunumbercolumns", 1));
		grid.setAdapter(new CustomGridMenu(this, menuList));
		grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
				HashMap<String, Object> entry = menuList.get(position);
				if (!entry.get("Clickable").toString().equals("true"))
					return;
				Intent i = new Intent(getApplicationContext(), ListMenuSubItemsActivity.class);
				i.putExtra("parent", entry.get("Id").toString());
				i.putExtra("title", entry.get("Title").toString());
				i.putExtra("menustyle", getIntent().getIntExtra("menustyle", 0));
				startActivity(i);
				overridePendingTransition(0, 0);
			}
		});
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

	/** GetMenu: the entries under parent. Returns the ErrorCode, "ERR1000" or null. */
	class AttemptLoadMenu extends AsyncTask<String, String, String> {
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			pDialog = new ProgressDialog(ListMenuSubItemsActivity.this);
			pDialog.setMessage(getResources().getString(R.string.load_status));
			pDialog.setIndeterminate(false);
			pDialog.setCancelable(false);
			pDialog.show();
		}

		@Override
		protected String doInBackground(String... args) {
			try {
				HashMap user = db.getUserDetails();
				List params = new ArrayList();
				params.add(new BasicNameValuePair("username", user.get("username").toString()));
				params.add(new BasicNameValuePair("id", companyHash.get("Id").toString()));
				params.add(new BasicNameValuePair("parent", parent));
				params.add(new BasicNameValuePair("lang", user.get("lang").toString()));
				JSONObject json = jsonParser.makeHttpRequest(UserFunctions.getWebserviceUrl("GetMenu"), "GET", params);
				if (json == null)
					return null;
				if (json.getString("ErrorCode").equals("0")) {
					JSONArray menu = json.getJSONArray("Menu");
					for (int i = 0; i < menu.length(); i++) {
						HashMap<String, Object> entry = UserFunctions.putCompanyExt(new HashMap(), menu.getJSONObject(i));
						entry.put("Ordered", "0");
						menuList.add(entry);
					}
				}
				return json.getString("ErrorCode");
			} catch (JSONException e) {
				e.printStackTrace();
				return "ERR1000";
			}
		}

		@Override
		protected void onPostExecute(String errorCode) {
			pDialog.dismiss();
			Context context = getApplicationContext();
			if (errorCode == null) {
				Toast toast = Toast.makeText(context, getResources().getString(UserFunctions.isOnline(context) ? R.string.no_server : R.string.no_internet), Toast.LENGTH_LONG);
				toast.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0, 150);
				toast.show();
			} else if (errorCode.equals("0")) {
				if (menuList.isEmpty())
					Toast.makeText(context, getResources().getString(R.string.no_items), Toast.LENGTH_LONG).show();
				showMenu();
			} else if (errorCode.equals("ERR1000")) {
				Toast.makeText(context, getResources().getString(R.string.ERR1000), Toast.LENGTH_LONG).show();
			} else {
				Toast toast = Toast.makeText(context, Errors.getError(errorCode, context), Toast.LENGTH_LONG);
				toast.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0, 150);
				toast.show();
			}
		}
	}
}
