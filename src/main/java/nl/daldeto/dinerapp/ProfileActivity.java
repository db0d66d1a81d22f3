/*
 * Shows the activity_data layout, titled by the caller's "title" extra when one is given; the
 * static push flag is shared by every user of the class.
 */
package nl.daldeto.dinerapp;

import android.app.Activity;
import android.os.Bundle;

/**
 * The user's profile.
 */
public class ProfileActivity extends Activity {

	public static boolean push;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_data);
		if (getIntent().getStringExtra("title") != null) {
			setTitle(getIntent().getStringExtra("title"));
		}
	}
}
