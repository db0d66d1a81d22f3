/*
 * Fills a top-up form with today's date, the "perc" extra and the currency stored in the SETTINGS
 * preferences. It sends the date, amount, percentage and receipt number with the stored username
 * to GetAddSaldo. Only the amount is required; the other fields go out as typed, unchecked. On
 * success the screen reports this and closes.
 */
package nl.daldeto.dinerapp;

import android.app.Activity;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import nl.daldeto.dinerapp.library.DatabaseHandler;
import nl.daldeto.dinerapp.library.ServiceTask;
import nl.daldeto.dinerapp.library.UserFunctions;
import nl.daldeto.dinerapp.library.legacy.BasicNameValuePair;
import nl.daldeto.dinerapp.library.legacy.NameValuePair;

import org.json.JSONException;

/**
 * Top up the credit: date, amount, the park's percentage ("perc") and a receipt number; the
 * top-up is recorded by the web service and waits there for confirmation.
 */
public class AddSaldoActivity extends Activity {

	EditText date, amount, perc, bon;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_sendsaldo);
		if (getIntent().getStringExtra("title") != null) {
			setTitle(getIntent().getStringExtra("title"));
		}
		getActionBar().setDisplayHomeAsUpEnabled(true);
		// The activity_sendsaldo layout also has photo controls and a confirm control that this
		// screen never uses, so they are hidden.
		for (int id : new int[] { R.id.pic, R.id.textnoimage, R.id.editpic, R.id.delpic, R.id.confirm })
			findViewById(id).setVisibility(View.GONE);
		date = (EditText) findViewById(R.id.date);
		amount = (EditText) findViewById(R.id.amount);
		perc = (EditText) findViewById(R.id.perc);
		bon = (EditText) findViewById(R.id.bon);
		// The date is day-month-year with dashes. Locale.US keeps the digits and separators fixed
		// whatever the device language. The field stays editable and is sent as typed.
		date.setText(new SimpleDateFormat("dd-MM-yyyy", Locale.US).format(new Date()));
		// Prefilled from the opener's "perc" extra; the user may change it before sending.
		perc.setText(getIntent().getStringExtra("perc"));
		// the currency before the amount, as the credit lists show it
		((TextView) findViewById(R.id.eurotext)).setText(getSharedPreferences("SETTINGS", 0).getString("valuta", ""));
		findViewById(R.id.send).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// The amount is trimmed, so one of only spaces is refused. It is not parsed, so a
				// non-number still goes out.
				if (amount.getText().toString().trim().length() == 0) {
					Toast.makeText(getApplicationContext(), getResources().getString(R.string.empty_fields), Toast.LENGTH_LONG).show();
				} else {
					new AttemptSend().execute();
				}
			}
		});
	}

	class AttemptSend extends ServiceTask {
		AttemptSend() {
			super(AddSaldoActivity.this);
		}

		@Override
		protected String call(String... args) throws JSONException {
			HashMap<String, String> user = new DatabaseHandler(getApplicationContext()).getUserDetails();
			List<NameValuePair> params = new ArrayList<NameValuePair>();
			params.add(new BasicNameValuePair("username", user.get("username")));
			params.add(new BasicNameValuePair("date", date.getText().toString()));
			params.add(new BasicNameValuePair("amount", amount.getText().toString()));
			params.add(new BasicNameValuePair("perc", perc.getText().toString()));
			params.add(new BasicNameValuePair("bon", bon.getText().toString()));
			// Every value is sent as its text, with no number or date parsing on this side.
			return errorCode(jsonParser.makeHttpRequestNew(UserFunctions.getWebserviceUrl("GetAddSaldo"), "GET", params));
		}

		@Override
		protected void done() {
			message(R.string.saldo_sent);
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
