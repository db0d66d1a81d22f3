/*
 * Lists revenue per day for the chosen period, building on ServiceListActivity. Its load() adds a
 * loaded() step that shows the period's total above or below the list.
 */
package nl.daldeto.dinerapp;

import android.os.Bundle;
import android.widget.TextView;

import nl.daldeto.dinerapp.library.ListLoadTask;
import nl.daldeto.dinerapp.library.RevenueOrdersAdapter;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Revenue of the park's orders per day from "datefrom" to "dateto" (today at first), with the
 * total of the period.
 */
public class RevenueOrdersActivity extends ServiceListActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setList(R.layout.activity_list_revenueorders, new RevenueOrdersAdapter(this, itemsList));
		setPeriod();
		load();
	}

	@Override
	void load() {
		new ListLoadTask(this, "GetRevenueOrders", params(), "RevenueList", itemsList, adapter) {
			// Prefixes the total with the stored currency: valuta "EUR" and Total "120.50" show
			// "EUR 120.50", and with no valuta stored the text starts with a space.
			@Override
			protected void loaded(JSONObject json) throws JSONException {
				((TextView) findViewById(R.id.totalmax)).setText(getSharedPreferences("SETTINGS", 0).getString("valuta", "") + " " + json.getString("Total"));
			}
		}.execute();
	}
}
