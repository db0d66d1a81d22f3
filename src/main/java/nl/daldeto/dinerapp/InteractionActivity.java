package nl.daldeto.dinerapp;

import android.app.Activity;
import android.os.Bundle;

/**
 * Item or reservation interaction form.
 */
public class InteractionActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_interaction);
		if (getIntent().getStringExtra("title") != null) {
			setTitle(getIntent().getStringExtra("title"));
		}
	}
}
