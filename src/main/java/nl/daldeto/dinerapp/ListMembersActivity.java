package nl.daldeto.dinerapp;

import android.app.Activity;
import android.os.Bundle;

/**
 * Participants of a booking.
 */
public class ListMembersActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_memberlist);
		if (getIntent().getStringExtra("title") != null) {
			setTitle(getIntent().getStringExtra("title"));
		}
	}
}
