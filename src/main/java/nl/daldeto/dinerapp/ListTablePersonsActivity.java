/*
 * Shows the bookings that the caller passes in, with no service call. onCreate parses the "list"
 * extra as a JSON array, turns each object into a row through UserFunctions.putCompany, and hands
 * the rows to ListTablePersonsAdapter.
 */
package nl.daldeto.dinerapp;

import android.app.Activity;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.HashMap;

import nl.daldeto.dinerapp.library.ListTablePersonsAdapter;
import nl.daldeto.dinerapp.library.UserFunctions;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * The bookings of a time slot: the slot's "list" (JSON text of GetTable's listpersons) shown with
 * ListTablePersonsAdapter; "title" is the slot's date and time.
 */
public class ListTablePersonsActivity extends Activity {

	ArrayList<HashMap<String, String>> itemsList = new ArrayList<HashMap<String, String>>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_list);
		if (getIntent().getStringExtra("title") != null) {
			setTitle(getIntent().getStringExtra("title"));
		}
		getActionBar().setDisplayHomeAsUpEnabled(true);
		try {
			// Malformed text stops the parsing with a JSONException, which is only printed. Rows
			// added before the failure stay, so the screen can show a partial or empty list.
			JSONArray persons = new JSONArray(getIntent().getStringExtra("list"));
			for (int i = 0; i < persons.length(); i++)
				itemsList.add(UserFunctions.putCompany(persons.getJSONObject(i)));
		} catch (JSONException e) {
			e.printStackTrace();
		}
		((ListView) findViewById(R.id.listView)).setAdapter(new ListTablePersonsAdapter(this, itemsList));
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
