package nl.daldeto.dinerapp;

import android.app.Activity;
import android.os.Bundle;

/**
 * Invoices.
 */
public class InvoicesActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_list_invoices);
		if (getIntent().getStringExtra("title") != null) {
			setTitle(getIntent().getStringExtra("title"));
		}
	}
}
