/*
 * Lets the user pick a message template and edit it before sending. onCreate connects a spinner to
 * names; picking an entry copies that template's Subject, Title and Message into the three fields.
 * load() fetches GetMessageTemplates for the user's company and the "type" extra into templates,
 * and loaded() then fills names from each template's Name. The two lists keep the same order, so a
 * spinner position is also an index into templates. The save button starts MessageSendActivity
 * with the position, type, subject and message.
 */
package nl.daldeto.dinerapp;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import nl.daldeto.dinerapp.library.DatabaseHandler;
import nl.daldeto.dinerapp.library.ListLoadTask;
import nl.daldeto.dinerapp.library.UserFunctions;
import nl.daldeto.dinerapp.library.legacy.BasicNameValuePair;
import nl.daldeto.dinerapp.library.legacy.NameValuePair;

import org.json.JSONObject;

/**
 * Choose a message template (GetMessageTemplates, extra "type"): the chosen template fills in the
 * subject, title and text, and the button hands them to MessageSendActivity.
 */
public class MessageChooseTemplateActivity extends Activity {

	/**
	 * Filled by the load task; the template at index i is the one shown at spinner position i.
	 */
	ArrayList<HashMap<String, String>> templates = new ArrayList<HashMap<String, String>>();
	/**
	 * Only the spinner's labels, filled once templates is complete.
	 */
	ArrayList<String> names = new ArrayList<String>();
	/**
	 * The spinner's adapter over names. It is notified again in loaded(), after names has been
	 * filled.
	 */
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
		// Defaults to 1. It is sent to the service and passed on to MessageSendActivity.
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
				// Works because templates and names share the same order.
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
				// With nothing selected the spinner reports -1, which is sent as 0 instead.
				in.putExtra("pos", spinner.getSelectedItemPosition() < 0 ? 0 : spinner.getSelectedItemPosition());
				in.putExtra("type", type);
				in.putExtra("subject", subject.getText().toString());
				in.putExtra("message", message.getText().toString());
				startActivity(in);
				overridePendingTransition(0, 0);
			}
		});

		load();
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == android.R.id.home) {
			finish();
			overridePendingTransition(0, 0);
		}
		// Home finishes the screen, but the result still comes from the superclass.
		return super.onOptionsItemSelected(item);
	}

	void load() {
		HashMap<String, String> user = db.getUserDetails();
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("username", user.get("username")));
		params.add(new BasicNameValuePair("companyid", user.get("companyid")));
		params.add(new BasicNameValuePair("type", type + ""));
		new ListLoadTask(this, "GetMessageTemplates", params, "Templates", templates, adapter) {
			@Override
			protected void loaded(JSONObject json) {
				// the spinner shows the templates' names
				for (HashMap<String, String> template : templates) {
					names.add(template.get("Name"));
				}
				// Tells the spinner that its labels have changed.
				adapter.notifyDataSetChanged();
			}
		}.execute();
	}
}
