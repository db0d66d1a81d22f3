/*
 * Shows one level of a company's menu card as a grid and lets the user move down through it.
 * onCreate reads the title, table number and parent from the intent, takes the company from
 * whichever company screen has its static companyHash set, and starts AttemptLoadMenu. That task
 * asks the GetMenu service for the entries under parent, fills menuList through
 * CompanyActivity.readMenu, and then its done() builds the grid. Tapping a clickable entry starts
 * another instance of this same activity with that entry's Id as the new parent, so the levels
 * stack on top of each other. The static style fields and tablenr are shared by every instance.
 */
package nl.daldeto.dinerapp;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import nl.daldeto.dinerapp.library.CustomGridMenu;
import nl.daldeto.dinerapp.library.DatabaseHandler;
import nl.daldeto.dinerapp.library.ServiceTask;
import nl.daldeto.dinerapp.library.UserFunctions;

import org.apache.http.message.BasicNameValuePair;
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
	/**
	 * Kept across instances and only overwritten when an intent carries "tablenr". The sub-screens
	 * that the click handler starts never pass it, so they keep the table number of the first
	 * screen.
	 */
	public static String tablenr;
	/**
	 * Incremented in onCreate and decremented in onDestroy, so it counts the live sub-item
	 * screens; for example, the top level plus two opened levels gives 3.
	 */
	public static int numberofinstances = 0;

	DatabaseHandler db;
	HashMap companyHash;
	String parent;
	/**
	 * Filled by readMenu inside call(). The click handler reads the "Clickable", "Id" and "Title"
	 * values of each entry.
	 */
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
		// Started after db is set, because call() reads the user details from it.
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
		// The column count comes from the "menunumbercolumns" setting and is 1 when the setting is
		// unset.
		grid.setNumColumns(getSharedPreferences("SETTINGS", 0).getInt("menunumbercolumns", 1));
		grid.setAdapter(new CustomGridMenu(this, menuList));
		grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
				HashMap<String, Object> entry = menuList.get(position);
				// Taps on entries that are not clickable are ignored. The value is compared as
				// text, so either a Boolean true or the string "true" opens the entry.
				if (!entry.get("Clickable").toString().equals("true"))
					return;
				Intent i = new Intent(getApplicationContext(), ListMenuSubItemsActivity.class);
				i.putExtra("parent", entry.get("Id").toString());
				i.putExtra("title", entry.get("Title").toString());
				// menustyle is passed on unchanged, so every deeper level gets the first screen's
				// value. tablenr is not passed; it lives in the static field.
				i.putExtra("menustyle", getIntent().getIntExtra("menustyle", 0));
				startActivity(i);
				// Passing 0, 0 turns off the transition animation.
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
	class AttemptLoadMenu extends ServiceTask {
		AttemptLoadMenu() {
			super(ListMenuSubItemsActivity.this);
		}

		@Override
		protected String call(String... args) throws JSONException {
			HashMap user = db.getUserDetails();
			List params = new ArrayList();
			params.add(new BasicNameValuePair("username", user.get("username").toString()));
			params.add(new BasicNameValuePair("id", companyHash.get("Id").toString()));
			params.add(new BasicNameValuePair("parent", parent));
			params.add(new BasicNameValuePair("lang", user.get("lang").toString()));
			// A failed request gives null, and call() then returns null instead of an error code.
			JSONObject json = jsonParser.makeHttpRequest(UserFunctions.getWebserviceUrl("GetMenu"), "GET", params);
			if (json == null)
				return null;
			// Entries are read only when ErrorCode is "0". Any other code leaves menuList empty,
			// so done() shows the no-items message.
			if (json.getString("ErrorCode").equals("0"))
				CompanyActivity.readMenu(json, menuList);
			return json.getString("ErrorCode");
		}

		@Override
		protected void done() {
			// Runs whatever call() returned, and the grid is built even when there are no entries.
			if (menuList.isEmpty())
				message(R.string.no_items);
			showMenu();
		}
	}
}
