/*
 * Lists the open orders of one type for the chosen period, building on ServiceListActivity.
 * setList shows the layout and the adapter, and setPeriod fills both dates with today. load()
 * sends the shared user, park and period parameters, plus the "type" extra (default 1), to
 * GetOpenOrders.
 */
package nl.daldeto.dinerapp;

import android.os.Bundle;
import android.view.View;

import java.util.HashMap;
import java.util.List;

import nl.daldeto.dinerapp.library.ListLoadTask;
import nl.daldeto.dinerapp.library.ListZipAdapter;
import nl.daldeto.dinerapp.library.legacy.BasicNameValuePair;
import nl.daldeto.dinerapp.library.legacy.NameValuePair;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Open orders of the park from "datefrom" to "dateto" (today at first), of the "type" the caller
 * passes: number, time and name with the order's total.
 */
public class OpenOrdersActivity extends ServiceListActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setList(R.layout.activity_list_openorders, new ListZipAdapter(this, itemsList, getApplicationContext()));
		findViewById(R.id.header).setVisibility(View.GONE);
		// setPeriod must follow setList, which loads the layout its fields live in, and must come
		// before load so that params() includes the dates.
		setPeriod();
		load();
	}

	@Override
	void load() {
		List<NameValuePair> params = params();
		params.add(new BasicNameValuePair("type", String.valueOf(getIntent().getIntExtra("type", 1))));
		new ListLoadTask(this, "GetOpenOrders", params, "OpenOrders", itemsList, adapter) {
			@Override
			protected HashMap<String, String> row(JSONObject c) throws JSONException {
				HashMap<String, String> map = new HashMap<String, String>();
				// Builds one line of text: Nr "12", Time "18:30" and Name "Table" give "12  18:30
				// Table", with two spaces between the parts.
				map.put("Title", c.getString("Nr") + "  " + c.getString("Time") + "  " + c.getString("Name"));
				map.put("Amount", c.getString("Total"));
				return map;
			}
		}.execute();
	}
}
