/*
 * Shows the user's silver credit. load() fetches GetSaldoSilver with the username parameters and
 * puts the "SilverList" items into itemsList for ListZipAdapter. Its loaded() then writes the
 * currency setting and the response's Amount into the amount field.
 */
package nl.daldeto.dinerapp;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import nl.daldeto.dinerapp.library.ListLoadTask;
import nl.daldeto.dinerapp.library.ListZipAdapter;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Silver credit: the total of the user's confirmed silver credit and its amounts.
 */
public class ListSaldoSilverActivity extends ServiceListActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setList(R.layout.activity_silversaldo, new ListZipAdapter(this, itemsList, getApplicationContext()));
		// The layout's send button is hidden, because this screen only shows credit.
		findViewById(R.id.send).setVisibility(View.GONE);
		load();
	}

	@Override
	void load() {
		// loaded() gets the whole response. For example, a valuta of "€" and an Amount of "12.50"
		// show as "€ 12.50"; without a valuta setting the text starts with a space.
		new ListLoadTask(this, "GetSaldoSilver", username(), "SilverList", itemsList, adapter) {
			@Override
			protected void loaded(JSONObject json) throws JSONException {
				((TextView) findViewById(R.id.amount)).setText(getSharedPreferences("SETTINGS", 0).getString("valuta", "") + " " + json.getString("Amount"));
			}
		}.execute();
	}
}
