package nl.daldeto.dinerapp;

import android.app.Activity;
import android.os.Bundle;

/**
 * Choose a message template.
 */
public class MessageChooseTemplateActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_messagetemplate);
		if (getIntent().getStringExtra("title") != null) {
			setTitle(getIntent().getStringExtra("title"));
		}
	}
}
