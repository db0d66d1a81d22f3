package nl.daldeto.dinerapp;

import android.app.Activity;
import android.os.Bundle;

/**
 * Open orders.
 */
public class OpenOrdersActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_list_openorders);
		if (getIntent().getStringExtra("title") != null) {
			setTitle(getIntent().getStringExtra("title"));
		}
	}
}
