/*
 * Lets a user write a subject and a message, prefilled from the "subject" and "message" extras,
 * and send them to the GetSendMessage service. onCreate hides the parts of the shared layout this
 * form does not use, then checks both fields when send is tapped. AttemptSend reads the stored
 * username and the caller's "type" and "pos" extras and sends the request. Its done() shows the
 * sent message and closes the screen.
 */
package nl.daldeto.dinerapp;

import android.app.Activity;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import nl.daldeto.dinerapp.library.DatabaseHandler;
import nl.daldeto.dinerapp.library.ServiceTask;
import nl.daldeto.dinerapp.library.UserFunctions;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;

/**
 * Send a message to the park's guests (extras subject and message prefill the form; pos, type).
 */
public class MessageSendActivity extends Activity {

	/**
	 * Resolved once per instance when the activity is created, so every send from this screen goes
	 * to the same address.
	 */
	String SEND_URL = UserFunctions.getWebserviceUrl("GetSendMessage");
	EditText subject, message;
	DatabaseHandler db;

	/** The parts of the shared layout this plain message form does not use. */
	static final int[] UNUSED = {R.id.navigate, R.id.spinner1, R.id.phot, R.id.post, R.id.imgtext, R.id.imgtext2,
			R.id.titlebutton, R.id.disctext, R.id.interaction};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_sendmessage);
		setTitle(getResources().getString(R.string.sendmes));
		getActionBar().setDisplayHomeAsUpEnabled(true);
		db = new DatabaseHandler(getApplicationContext());
		// Every id in UNUSED must exist in activity_sendmessage, or findViewById returns null and
		// setVisibility throws.
		for (int id : UNUSED) {
			findViewById(id).setVisibility(View.GONE);
		}
		subject = (EditText) findViewById(R.id.subject);
		message = (EditText) findViewById(R.id.message);
		// A missing extra gives null, which leaves the field empty for the user to fill.
		subject.setText(getIntent().getStringExtra("subject"));
		message.setText(getIntent().getStringExtra("message"));
		findViewById(R.id.send).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The text is not trimmed, so a field holding only spaces counts as filled and is
				// sent.
				if (subject.getText().toString().equals("") || message.getText().toString().equals("")) {
					toast(getResources().getString(R.string.empty_fields));
				} else {
					new AttemptSend().execute();
				}
			}
		});
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == android.R.id.home) {
			finish();
			overridePendingTransition(0, 0);
			return true;
		}
		return super.onOptionsItemSelected(item);
	}

	void toast(String text) {
		ServiceTask.message(this, text);
	}

	class AttemptSend extends ServiceTask {
		AttemptSend() {
			super(MessageSendActivity.this, R.string.save_status);
		}

		@Override
		protected String call(String... args) throws JSONException {
			// The username comes from the local user table, not from the form.
			HashMap<String, String> user = db.getUserDetails();
			List<NameValuePair> params = new ArrayList<NameValuePair>();
			params.add(new BasicNameValuePair("username", user.get("username")));
			params.add(new BasicNameValuePair("subject", subject.getText().toString()));
			params.add(new BasicNameValuePair("message", message.getText().toString()));
			// Absent extras are sent as "0"; a pos extra of 3, for example, is sent as the string
			// "3".
			params.add(new BasicNameValuePair("type", "" + getIntent().getIntExtra("type", 0)));
			params.add(new BasicNameValuePair("pos", "" + getIntent().getIntExtra("pos", 0)));
			return errorCode(jsonParser.makeHttpRequest(SEND_URL, "GET", params));
		}

		@Override
		protected void done() {
			// The screen closes without animation only after the sent message is shown.
			message(R.string.messagesent);
			finish();
			overridePendingTransition(0, 0);
		}
	}
}
