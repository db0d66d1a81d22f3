/*
 * Collects a company's name, street, zip, city and remark and sends them to the GetAddCompany web
 * service, together with the stored username and the "catid" and "type" extras. The send button
 * refuses an empty name with a toast near the top of the screen. Otherwise AttemptSend builds the
 * request from the fields as they stand at send time. On success its done step shows a message,
 * raises the add flags of ListActivity and ListCalendarActivity, and closes the screen.
 */
package nl.daldeto.dinerapp;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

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
 * Add a company to the category of the agenda it was opened from (extras catid, type).
 */
public class AddCompanyActivity extends Activity {

	/**
	 * Resolved once per activity instance, from the tag passed to UserFunctions.getWebserviceUrl.
	 */
	String ADD_URL = UserFunctions.getWebserviceUrl("GetAddCompany");
	/**
	 * Stays "" when the opener passes no "catid" extra, and is then sent as an empty value.
	 */
	String catid = "";
	EditText name, street, zip, city, remark;
	DatabaseHandler db;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_add);
		setTitle(getResources().getString(R.string.menu_add_company));
		getActionBar().setDisplayHomeAsUpEnabled(true);
		db = new DatabaseHandler(getApplicationContext());
		if (getIntent().getStringExtra("catid") != null) {
			catid = getIntent().getStringExtra("catid");
		}
		((TextView) findViewById(R.id.textaddevent)).setText(getResources().getString(R.string.menu_add_company));
		name = (EditText) findViewById(R.id.name);
		street = (EditText) findViewById(R.id.street);
		zip = (EditText) findViewById(R.id.zip);
		city = (EditText) findViewById(R.id.city);
		remark = (EditText) findViewById(R.id.remark);
		findViewById(R.id.send).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Only the name is required; street, zip, city and remark may be empty. The text
				// is not trimmed, so a name of spaces passes.
				if (name.getText().toString().equals("")) {
					Toast toast = Toast.makeText(getApplicationContext(), getResources().getString(R.string.empty_fields), Toast.LENGTH_LONG);
					toast.setGravity(Gravity.TOP | Gravity.CENTER, 0, 150);
					toast.show();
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

	class AttemptSend extends ServiceTask {
		AttemptSend() {
			super(AddCompanyActivity.this, R.string.save_status);
		}

		@Override
		protected String call(String... args) throws JSONException {
			// The username comes from the locally stored user details, not from this form.
			HashMap<String, String> user = db.getUserDetails();
			List<NameValuePair> params = new ArrayList<NameValuePair>();
			params.add(new BasicNameValuePair("username", user.get("username")));
			params.add(new BasicNameValuePair("catid", catid));
			// The "type" extra is read from the launching intent each time a send runs, not kept
			// from onCreate.
			params.add(new BasicNameValuePair("type", getIntent().getStringExtra("type")));
			params.add(new BasicNameValuePair("name", name.getText().toString()));
			params.add(new BasicNameValuePair("street", street.getText().toString()));
			params.add(new BasicNameValuePair("zip", zip.getText().toString()));
			params.add(new BasicNameValuePair("city", city.getText().toString()));
			params.add(new BasicNameValuePair("remark", remark.getText().toString()));
			return errorCode(jsonParser.makeHttpRequest(ADD_URL, "GET", params));
		}

		@Override
		protected void done() {
			message(R.string.addeventsucces);
			// Both list screens get their static add flag raised before this screen closes.
			ListActivity.add = true;
			ListCalendarActivity.add = true;
			finish();
			overridePendingTransition(0, 0);
		}
	}
}
