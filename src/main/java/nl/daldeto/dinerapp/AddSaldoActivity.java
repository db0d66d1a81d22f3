package nl.daldeto.dinerapp;

import android.app.Activity;
import android.os.Bundle;

/**
 * Top up the credit.
 */
public class AddSaldoActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_sendsaldo);
		if (getIntent().getStringExtra("title") != null) {
			setTitle(getIntent().getStringExtra("title"));
		}
	}
}
