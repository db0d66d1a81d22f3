/*
 * Shows one block of text from the "text" extra under an optional "title", with an action-bar up
 * button that closes the screen.
 */
package nl.daldeto.dinerapp;

import android.app.Activity;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.TextView;

/**
 * Park information: the text its caller passes (parc info, opening hours, notes or prices).
 */
public class InfoActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_info);
		if (getIntent().getStringExtra("title") != null) {
			setTitle(getIntent().getStringExtra("title"));
		}
		getActionBar().setDisplayHomeAsUpEnabled(true);
		((TextView) findViewById(R.id.info1)).setText(getIntent().getStringExtra("text"));
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == android.R.id.home) {
			finish();
			// Passing 0, 0 turns off the closing animation, as the other screens here do when they
			// finish.
			overridePendingTransition(0, 0);
			return true;
		}
		return super.onOptionsItemSelected(item);
	}
}
