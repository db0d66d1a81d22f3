package nl.daldeto.dinerapp;

import android.app.Activity;
import android.os.Bundle;

/**
 * Revenue of the orders.
 */
public class RevenueOrdersActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_list_revenueorders);
		if (getIntent().getStringExtra("title") != null) {
			setTitle(getIntent().getStringExtra("title"));
		}
	}
}
