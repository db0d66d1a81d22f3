package nl.daldeto.dinerapp;

import android.app.Activity;
import android.os.Bundle;

/**
 * Splash of the parc's adverts.
 */
public class AdvertActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_advert);
		if (getIntent().getStringExtra("title") != null) {
			setTitle(getIntent().getStringExtra("title"));
		}
	}
}
