package nl.daldeto.dinerapp;

import android.app.Activity;
import android.os.Bundle;

/**
 * Send a message.
 */
public class MessageSendActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_sendmessage);
		if (getIntent().getStringExtra("title") != null) {
			setTitle(getIntent().getStringExtra("title"));
		}
	}
}
