package nl.daldeto.dinerapp;

import android.app.Activity;
import android.os.Bundle;

/**
 * The bookings of a time slot.
 */
public class ListTablePersonsActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_list);
		if (getIntent().getStringExtra("title") != null) {
			setTitle(getIntent().getStringExtra("title"));
		}
	}
}
