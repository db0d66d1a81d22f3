/*
 * Lists invoices of one type for a date period, using ServiceListActivity's list, period and
 * parameter helpers. ListLoadTask fetches GetInvoices and turns each "Invoices" row into a
 * two-field map for ListZipAdapter.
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
 * Invoices of the park of the "type" the caller passes (0 open, 1, 2, 3 as its tiles) dated from
 * "datefrom" to "dateto" (today at first): number and company with the amount.
 */
public class InvoicesActivity extends ServiceListActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setList(R.layout.activity_list_invoices, new ListZipAdapter(this, itemsList, getApplicationContext()));
		findViewById(R.id.header).setVisibility(View.GONE);
		setPeriod();
		load();
	}

	@Override
	void load() {
		// The base class's parameters are extended with the "type" extra, which defaults to 0 when
		// absent.
		List<NameValuePair> params = params();
		params.add(new BasicNameValuePair("type", String.valueOf(getIntent().getIntExtra("type", 0))));
		new ListLoadTask(this, "GetInvoices", params, "Invoices", itemsList, adapter) {
			@Override
			protected HashMap<String, String> row(JSONObject c) throws JSONException {
				HashMap<String, String> map = new HashMap<String, String>();
				// Two spaces separate number and company, so Nmbr "1042" and Company "B" give
				// Title "1042  B".
				map.put("Title", c.getString("Nmbr") + "  " + c.getString("Company"));
				map.put("Amount", c.getString("Amount"));
				return map;
			}
		}.execute();
	}
}
