package nl.daldeto.dinerapp;

import android.app.Activity;
import android.os.Bundle;

/**
 * Silver credit.
 */
public class ListSaldoSilverActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_silversaldo);
		if (getIntent().getStringExtra("title") != null) {
			setTitle(getIntent().getStringExtra("title"));
		}
	}
}
