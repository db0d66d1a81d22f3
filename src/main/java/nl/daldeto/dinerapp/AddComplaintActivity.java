/*
 * Reuses the review form to send a complaint. onCreate hides that layout's category and photo
 * widgets, prefills the name from the stored user details and refuses a blank text. AttemptSend
 * then sends the username, language, the name as edited and the text to GetAddComplaint. On
 * success it reports this and closes.
 */
package nl.daldeto.dinerapp;

import android.app.Activity;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import nl.daldeto.dinerapp.library.DatabaseHandler;
import nl.daldeto.dinerapp.library.ServiceTask;
import nl.daldeto.dinerapp.library.UserFunctions;
import nl.daldeto.dinerapp.library.legacy.BasicNameValuePair;
import nl.daldeto.dinerapp.library.legacy.NameValuePair;

import org.json.JSONException;

/**
 * Send a complaint: the user's name and the complaint text; an empty text is refused.
 */
public class AddComplaintActivity extends Activity {

	EditText name, desc;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_addreview);
		if (getIntent().getStringExtra("title") != null) {
			setTitle(getIntent().getStringExtra("title"));
		}
		getActionBar().setDisplayHomeAsUpEnabled(true);
		// The activity_addreview layout is shared, so every category label, editor and photo
		// control is hidden; only the name, description and send button stay in use.
		for (int id : new int[] { R.id.cat1, R.id.editcat1, R.id.cat2, R.id.editcat2, R.id.cat3, R.id.editcat3,
				R.id.cat4, R.id.editcat4, R.id.pic, R.id.textnoimage, R.id.editpic, R.id.delpic })
			findViewById(id).setVisibility(View.GONE);
		name = (EditText) findViewById(R.id.name);
		desc = (EditText) findViewById(R.id.desc);
		// The name is only a prefill; whatever the field holds at send time is what goes out.
		name.setText(new DatabaseHandler(getApplicationContext()).getUserDetails().get("name"));
		findViewById(R.id.send).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// The text is trimmed, so one made only of spaces or newlines counts as empty. The
				// name gets no such check.
				if (desc.getText().toString().trim().length() == 0) {
					Toast.makeText(getApplicationContext(), getResources().getString(R.string.complaint_empty), Toast.LENGTH_LONG).show();
				} else {
					new AttemptSend().execute();
				}
			}
		});
	}

	class AttemptSend extends ServiceTask {
		AttemptSend() {
			super(AddComplaintActivity.this);
		}

		@Override
		protected String call(String... args) throws JSONException {
			// The username and language come from a fresh DatabaseHandler read at send time.
			HashMap<String, String> user = new DatabaseHandler(getApplicationContext()).getUserDetails();
			List<NameValuePair> params = new ArrayList<NameValuePair>();
			params.add(new BasicNameValuePair("username", user.get("username")));
			params.add(new BasicNameValuePair("lang", user.get("lang")));
			params.add(new BasicNameValuePair("name", name.getText().toString()));
			params.add(new BasicNameValuePair("text", desc.getText().toString()));
			// The URL is resolved on each send from the GetAddComplaint tag.
			return errorCode(jsonParser.makeHttpRequestNew(UserFunctions.getWebserviceUrl("GetAddComplaint"), "GET", params));
		}

		@Override
		protected void done() {
			message(R.string.complaint_sent);
			// Unlike the Up button, this close keeps the default transition.
			finish();
		}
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
}
