package nl.daldeto.dinerapp;

import android.app.Activity;
import android.os.Bundle;

/**
 * Order at a table.
 */
public class ListTableOrderActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_tableorder);
		if (getIntent().getStringExtra("title") != null) {
			setTitle(getIntent().getStringExtra("title"));
		}
	}
}
