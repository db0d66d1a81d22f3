package nl.daldeto.dinerapp;

import android.app.Activity;
import android.os.Bundle;

/**
 * Add a company.
 */
public class AddCompanyActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_add);
		if (getIntent().getStringExtra("title") != null) {
			setTitle(getIntent().getStringExtra("title"));
		}
	}
}
