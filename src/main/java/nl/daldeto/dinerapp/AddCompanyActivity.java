package nl.daldeto.dinerapp;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.AsyncTask;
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
import nl.daldeto.dinerapp.library.Errors;
import nl.daldeto.dinerapp.library.JSONParser;
import nl.daldeto.dinerapp.library.UserFunctions;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Add a company to the category of the agenda it was opened from (extras catid, type).
 */
public class AddCompanyActivity extends Activity {

	String ADD_URL = UserFunctions.getWebserviceUrl("GetAddCompany");
	String catid = "";
	EditText name, street, zip, city, remark;
	DatabaseHandler db;
	ProgressDialog pDialog;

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

	class AttemptSend extends AsyncTask<String, String, String> {
		protected void onPreExecute() {
			pDialog = new ProgressDialog(AddCompanyActivity.this);
			pDialog.setMessage(getResources().getString(R.string.save_status));
			pDialog.setCancelable(false);
			pDialog.show();
		}

		protected String doInBackground(String... args) {
			HashMap<String, String> user = db.getUserDetails();
			List<NameValuePair> params = new ArrayList<NameValuePair>();
			params.add(new BasicNameValuePair("username", user.get("username")));
			params.add(new BasicNameValuePair("catid", catid));
			params.add(new BasicNameValuePair("type", getIntent().getStringExtra("type")));
			params.add(new BasicNameValuePair("name", name.getText().toString()));
			params.add(new BasicNameValuePair("street", street.getText().toString()));
			params.add(new BasicNameValuePair("zip", zip.getText().toString()));
			params.add(new BasicNameValuePair("city", city.getText().toString()));
			params.add(new BasicNameValuePair("remark", remark.getText().toString()));
			JSONObject json = new JSONParser().makeHttpRequest(ADD_URL, "GET", params);
			try {
				return json == null ? null : json.getString("ErrorCode");
			} catch (JSONException e) {
				return "ERR1000";
			}
		}

		protected void onPostExecute(String result) {
			pDialog.dismiss();
			String text;
			if (result == null) {
				text = getResources().getString(UserFunctions.isOnline(getApplicationContext()) ? R.string.no_server : R.string.no_internet);
			} else if (result.equals("0")) {
				text = getResources().getString(R.string.addeventsucces);
				ListActivity.add = true;
				ListCalendarActivity.add = true;
				finish();
				overridePendingTransition(0, 0);
			} else {
				text = Errors.getError(result, getApplicationContext());
			}
			Toast toast = Toast.makeText(getApplicationContext(), text, Toast.LENGTH_LONG);
			toast.setGravity(Gravity.TOP | Gravity.CENTER, 0, 150);
			toast.show();
		}
	}
}
