package nl.daldeto.dinerapp;

import android.app.Activity;
import android.os.Bundle;

/**
 * Add an item to a company.
 */
public class AddCompanyItemActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_addcompanyitem);
		if (getIntent().getStringExtra("title") != null) {
			setTitle(getIntent().getStringExtra("title"));
		}
	}
}
