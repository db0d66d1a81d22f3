package nl.daldeto.dinerapp;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;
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
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Choose a message template (GetMessageTemplates, extra "type"): the chosen template fills in the
 * subject, title and text, and the button hands them to MessageSendActivity.
 */
public class MessageChooseTemplateActivity extends Activity {

	private ProgressDialog pDialog;
	JSONParser jsonParser = new JSONParser();
	ArrayList<HashMap<String, String>> templates = new ArrayList<HashMap<String, String>>();
	ArrayList<String> names = new ArrayList<String>();
	ArrayAdapter<String> adapter;
	SharedPreferences settings;
	DatabaseHandler db;
	Spinner spinner;
	EditText subject;
	EditText title;
	EditText message;
	int type;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		settings = getSharedPreferences("SETTINGS", 0);
		if (settings.getBoolean("showheader", false)) {
			UserFunctions.setHeaderColors(getApplicationContext(), getActionBar());
		}
		setContentView(R.layout.activity_messagetemplate);
		getActionBar().setDisplayHomeAsUpEnabled(true);
		setTitle(getIntent().getStringExtra("title") != null ? getIntent().getStringExtra("title") : getResources().getString(R.string.sendmes));
		db = new DatabaseHandler(getApplicationContext());
		type = getIntent().getIntExtra("type", 1);

		subject = (EditText) findViewById(R.id.subject);
		title = (EditText) findViewById(R.id.title);
		message = (EditText) findViewById(R.id.message);
		spinner = (Spinner) findViewById(R.id.spinner);
		adapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, names);
		adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		spinner.setAdapter(adapter);
		spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
				HashMap<String, String> template = templates.get(position);
				subject.setText(template.get("Subject"));
				title.setText(template.get("Title"));
				message.setText(template.get("Message"));
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {
			}
		});

		findViewById(R.id.buttonsave).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent in = new Intent(getApplicationContext(), MessageSendActivity.class);
				in.putExtra("pos", spinner.getSelectedItemPosition() < 0 ? 0 : spinner.getSelectedItemPosition());
				in.putExtra("type", type);
				in.putExtra("subject", subject.getText().toString());
				in.putExtra("message", message.getText().toString());
				startActivity(in);
				overridePendingTransition(0, 0);
			}
		});

		new AttemptLoadTemplates().execute();
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == android.R.id.home) {
			finish();
			overridePendingTransition(0, 0);
		}
		return super.onOptionsItemSelected(item);
	}

	void showToast(String text) {
		Toast toast = Toast.makeText(getApplicationContext(), text, Toast.LENGTH_LONG);
		toast.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0, 150);
		toast.show();
	}

	class AttemptLoadTemplates extends AsyncTask<String, String, String> {

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			pDialog = new ProgressDialog(MessageChooseTemplateActivity.this);
			pDialog.setMessage(getResources().getString(R.string.load_status));
			pDialog.setIndeterminate(false);
			pDialog.setCancelable(false);
			pDialog.show();
		}

		@Override
		protected String doInBackground(String... args) {
			HashMap<String, String> user = db.getUserDetails();
			List<NameValuePair> params = new ArrayList<NameValuePair>();
			params.add(new BasicNameValuePair("username", user.get("username")));
			params.add(new BasicNameValuePair("companyid", user.get("companyid")));
			params.add(new BasicNameValuePair("type", type + ""));
			JSONObject json = jsonParser.makeHttpRequest(UserFunctions.getWebserviceUrl("GetMessageTemplates"), "GET", params);
			if (json == null) {
				return null;
			}
			try {
				String errorCode = json.getString("ErrorCode");
				if (errorCode.equals("0")) {
					JSONArray rows = json.getJSONArray("Templates");
					for (int i = 0; i < rows.length(); i++) {
						JSONObject obj = rows.getJSONObject(i);
						HashMap<String, String> template = new HashMap<String, String>();
						template.put("Name", obj.getString("Name"));
						template.put("Subject", obj.getString("Subject"));
						template.put("Title", obj.getString("Title"));
						template.put("Message", obj.getString("Message"));
						templates.add(template);
					}
				}
				return errorCode;
			} catch (JSONException e) {
				e.printStackTrace();
				return "ERR1000";
			}
		}

		@Override
		protected void onPostExecute(String errorCode) {
			pDialog.dismiss();
			if (errorCode == null) {
				showToast(getResources().getString(UserFunctions.isOnline(getApplicationContext()) ? R.string.no_server : R.string.no_internet));
			} else if (!errorCode.equals("0")) {
				showToast(Errors.getError(errorCode, getApplicationContext()));
			} else if (templates.size() == 0) {
				showToast(getResources().getString(R.string.no_items));
			} else {
				for (HashMap<String, String> template : templates) {
					names.add(template.get("Name"));
				}
				adapter.notifyDataSetChanged();
			}
		}
	}
}
