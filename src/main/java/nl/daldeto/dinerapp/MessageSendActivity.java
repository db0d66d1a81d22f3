package nl.daldeto.dinerapp;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import nl.daldeto.dinerapp.library.DatabaseHandler;
import nl.daldeto.dinerapp.library.Errors;
import nl.daldeto.dinerapp.library.JSONParser;
import nl.daldeto.dinerapp.library.UserFunctions;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Send a message to the park's guests (extras subject and message prefill the form; pos, type).
 */
public class MessageSendActivity extends Activity {

	String SEND_URL = UserFunctions.getWebserviceUrl("GetSendMessage");
	EditText subject, message;
	DatabaseHandler db;
	ProgressDialog pDialog;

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
		for (int id : UNUSED) {
			findViewById(id).setVisibility(View.GONE);
		}
		subject = (EditText) findViewById(R.id.subject);
		message = (EditText) findViewById(R.id.message);
		subject.setText(getIntent().getStringExtra("subject"));
		message.setText(getIntent().getStringExtra("message"));
		findViewById(R.id.send).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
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
		Toast toast = Toast.makeText(getApplicationContext(), text, Toast.LENGTH_LONG);
		toast.setGravity(Gravity.TOP | Gravity.CENTER, 0, 150);
		toast.show();
	}

	class AttemptSend extends AsyncTask<String, String, String> {
		protected void onPreExecute() {
			pDialog = new ProgressDialog(MessageSendActivity.this);
			pDialog.setMessage(getResources().getString(R.string.save_status));
			pDialog.setCancelable(false);
			pDialog.show();
		}

		protected String doInBackground(String... args) {
			HashMap<String, String> user = db.getUserDetails();
			List<NameValuePair> params = new ArrayList<NameValuePair>();
			params.add(new BasicNameValuePair("username", user.get("username")));
			params.add(new BasicNameValuePair("subject", subject.getText().toString()));
			params.add(new BasicNameValuePair("message", message.getText().toString()));
			params.add(new BasicNameValuePair("type", "" + getIntent().getIntExtra("type", 0)));
			params.add(new BasicNameValuePair("pos", "" + getIntent().getIntExtra("pos", 0)));
			JSONObject json = new JSONParser().makeHttpRequest(SEND_URL, "GET", params);
			try {
				return json == null ? null : json.getString("ErrorCode");
			} catch (JSONException e) {
				return "ERR1000";
			}
		}

		protected void onPostExecute(String result) {
			pDialog.dismiss();
			if (result == null) {
				toast(getResources().getString(UserFunctions.isOnline(getApplicationContext()) ? R.string.no_server : R.string.no_internet));
			} else if (result.equals("0")) {
				toast(getResources().getString(R.string.messagesent));
				finish();
				overridePendingTransition(0, 0);
			} else {
				toast(Errors.getError(result, getApplicationContext()));
			}
		}
	}
}
