package nl.daldeto.dinerapp;

import android.app.Activity;
import android.os.Bundle;

/**
 * Send a complaint.
 */
public class AddComplaintActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_addreview);
		if (getIntent().getStringExtra("title") != null) {
			setTitle(getIntent().getStringExtra("title"));
		}
	}
}
