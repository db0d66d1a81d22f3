/*
 * Lets the user pick a table at a restaurant and go on to order there. onCreate sets up the
 * binding, hides the pay button, adds a DynamicGridView and starts AttemptLoad. AttemptLoad
 * fetches GetTableOrder for the "companyid" extra, and its done() replaces tables and makes a
 * four-column adapter. The selection is kept in the JSON rows as a "Selected" flag, and a tap sets
 * it on one row only. order() finds that row and starts CompanyActivity with all of this screen's
 * extras plus the table number.
 */
package nl.daldeto.dinerapp;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import nl.daldeto.dinerapp.databinding.ActivityTableorderBinding;
import nl.daldeto.dinerapp.library.DatabaseHandler;
import nl.daldeto.dinerapp.library.ListTableOrderAdapter;
import nl.daldeto.dinerapp.library.ServiceTask;
import nl.daldeto.dinerapp.library.UserFunctions;
import nl.daldeto.dinerapp.library.legacy.BasicNameValuePair;
import nl.daldeto.dinerapp.library.legacy.NameValuePair;

import org.askerov.dynamicgrid.DynamicGridView;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Order at a table: the tables of restaurant "companyid" (GetTableOrder) in a grid of four
 * (ListTableOrderAdapter); a tap selects a table, the button opens the restaurant's page
 * (CompanyActivity, with the extras this screen got and "tablenr") to order there.
 */
public class ListTableOrderActivity extends Activity {

	ActivityTableorderBinding binding;
	DynamicGridView grid;
	/**
	 * The same list object is shown by the adapter. It changes only in done(), where it is filled
	 * from the task's rows in one step.
	 */
	ArrayList<JSONObject> tables = new ArrayList<JSONObject>();
	/**
	 * Null until AttemptLoad's done() has run.
	 */
	ListTableOrderAdapter adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		binding = ActivityTableorderBinding.inflate(getLayoutInflater());
		setContentView(binding.getRoot());
		if (getIntent().getStringExtra("title") != null) {
			setTitle(getIntent().getStringExtra("title"));
		}
		getActionBar().setDisplayHomeAsUpEnabled(true);
		binding.paybutton.setVisibility(View.GONE);
		binding.button.setText(R.string.tableorder_order);
		UserFunctions.styleButton(binding.button, getApplicationContext());

		// Created in code and added to lin1, rather than taken from the layout.
		grid = new DynamicGridView(this);
		binding.lin1.addView(grid);
		grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				try {
					// Every row is written, so after a tap only the tapped row has Selected true;
					// for example, tapping position 2 of 5 gives false, false, true, false, false.
					for (int i = 0; i < tables.size(); i++)
						tables.get(i).put("Selected", i == position);
				} catch (JSONException e) {
				}
				// Redraws the grid so the new selection shows.
				adapter.notifyDataSetChanged();
			}
		});
		binding.button.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				order();
			}
		});
		new AttemptLoad().execute();
	}

	/** Opens the restaurant's page for the selected table; without one, asks to choose it. */
	void order() {
		for (JSONObject t : tables) {
			// optBoolean gives false when the key is missing, so rows that come without Selected
			// count as not selected.
			if (t.optBoolean("Selected")) {
				Intent i = new Intent(getApplicationContext(), CompanyActivity.class);
				// Copies every extra of this screen's intent, for example companyid and title,
				// before tablenr is added.
				i.putExtras(getIntent());
				// Only the first line of Nr is used; for example, "12\nA" gives "12". A Nr without
				// a line break is used whole, and a missing Nr gives an empty string.
				i.putExtra("tablenr", t.optString("Nr").split("\n")[0]);
				startActivity(i);
				overridePendingTransition(0, 0);
				// Stops at the first selected table, and the tap handler leaves at most one
				// selected.
				return;
			}
		}
		// Reached only when no row is selected.
		Toast.makeText(getApplicationContext(), getResources().getString(R.string.tableorder_choose), Toast.LENGTH_LONG).show();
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

	/** GetTableOrder: the restaurant's tables (Nr, Price, Confirmed, Changed, Closed, Selected). */
	class AttemptLoad extends ServiceTask {
		/**
		 * Filled during call() and handed to tables only in done().
		 */
		ArrayList<JSONObject> rows = new ArrayList<JSONObject>();

		AttemptLoad() {
			super(ListTableOrderActivity.this);
		}

		@Override
		protected String call(String... args) throws JSONException {
			// A fresh DatabaseHandler is made here because this screen keeps none as a field.
			HashMap<String, String> user = new DatabaseHandler(getApplicationContext()).getUserDetails();
			List<NameValuePair> params = new ArrayList<NameValuePair>();
			params.add(new BasicNameValuePair("username", user.get("username")));
			params.add(new BasicNameValuePair("companyid", getIntent().getStringExtra("companyid")));
			params.add(new BasicNameValuePair("lang", user.get("lang")));
			JSONObject json = jsonParser.makeHttpRequestNew(UserFunctions.getWebserviceUrl("GetTableOrder"), "GET", params);
			if (json == null)
				return null;
			// getJSONArray throws JSONException when "Tables" is absent, before ErrorCode is read.
			JSONArray list = json.getJSONArray("Tables");
			for (int i = 0; i < list.length(); i++)
				rows.add(list.getJSONObject(i));
			return json.getString("ErrorCode");
		}

		@Override
		protected void done() {
			// Clearing first makes a repeated load replace the tables instead of appending to
			// them.
			tables.clear();
			tables.addAll(rows);
			adapter = new ListTableOrderAdapter(ListTableOrderActivity.this, tables, 4);
			grid.setAdapter(adapter);
			// the grid sits in a scroll view, so it is given the height of all its rows of square cells
			int cell = getResources().getDisplayMetrics().widthPixels / 4;
			// The row count is rounded up: 9 tables give (9 + 3) / 4 = 3 rows, which is 810 px at
			// 270 px a cell. 0 tables give a height of 0.
			grid.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, cell * ((tables.size() + 3) / 4)));
			if (tables.size() == 0)
				message(R.string.no_items);
		}
	}
}
