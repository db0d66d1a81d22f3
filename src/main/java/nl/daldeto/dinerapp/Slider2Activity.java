package nl.daldeto.dinerapp;

import android.app.Activity;
import android.os.Bundle;

/**
 * The parc's photo album.
 */
public class Slider2Activity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_slider2);
		if (getIntent().getStringExtra("title") != null) {
			setTitle(getIntent().getStringExtra("title"));
		}
	}
}
