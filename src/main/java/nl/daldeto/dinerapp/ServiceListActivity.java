/*
 * Base for screens that show one web-service list with a shared adapter. A subclass calls setList
 * with its layout and adapter, optionally calls setPeriod, then calls its own load(). params()
 * builds the user and park parameters, and adds the language and both dates only once setPeriod
 * has run. The period button calls load() again, so a new period reloads the same list.
 */
package nl.daldeto.dinerapp;

import android.app.Activity;
import android.view.MenuItem;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ListView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import nl.daldeto.dinerapp.library.DatabaseHandler;
import nl.daldeto.dinerapp.library.legacy.BasicNameValuePair;
import nl.daldeto.dinerapp.library.legacy.NameValuePair;

/**
 * A screen with one list of the web service, titled by its caller or else by its own title, that
 * load() fills. The lists of the park by date have a period, from "datefrom" to "dateto", today at
 * first, which the button loads again.
 */
public abstract class ServiceListActivity extends Activity {

	/**
	 * The rows the adapter shows; load() implementations fill this list and refresh the adapter.
	 */
	ArrayList<HashMap<String, String>> itemsList = new ArrayList<HashMap<String, String>>();
	BaseAdapter adapter;
	/**
	 * These stay null until setPeriod runs, which is how params() tells whether the screen has a
	 * period.
	 */
	EditText datefrom, dateto;
	// The title when the caller gives none (0: the app's name)
	int title;

	abstract void load();

	/** Shows the layout, and the rows with the adapter in its list. */
	void setList(int layout, BaseAdapter adapter) {
		// The layout must be set before the list and the period fields can be found.
		setContentView(layout);
		// The caller's title wins over the subclass's own title; with neither, the activity keeps
		// its default.
		if (getIntent().getStringExtra("title") != null) {
			setTitle(getIntent().getStringExtra("title"));
		} else if (title != 0) {
			setTitle(title);
		}
		getActionBar().setDisplayHomeAsUpEnabled(true);
		this.adapter = adapter;
		((ListView) findViewById(R.id.listView)).setAdapter(adapter);
	}

	/** Shows the period's fields, today to today, and its button; the quick period buttons are hidden. */
	void setPeriod() {
		// Each of these ids must exist in the layout, or findViewById returns null and
		// setVisibility throws.
		for (int id : new int[] { R.id.dayclick, R.id.yesterdayclick, R.id.weekclick, R.id.weekclickthis,
				R.id.monthclick, R.id.monthclickthis })
			findViewById(id).setVisibility(View.GONE);
		datefrom = (EditText) findViewById(R.id.datefrom);
		dateto = (EditText) findViewById(R.id.dateto);
		// The date is written as two-digit day, two-digit month and four-digit year, joined by
		// dashes; Locale.US keeps the digits Western whatever the device language is.
		datefrom.setText(new SimpleDateFormat("dd-MM-yyyy", Locale.US).format(new Date()));
		dateto.setText(datefrom.getText().toString());
		findViewById(R.id.buttonclick).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				load();
			}
		});
	}

	/** The user and the park, with the period where the screen has one. */
	List<NameValuePair> params() {
		// The park is looked up by the user's companyid, so the stored user must already exist.
		DatabaseHandler db = new DatabaseHandler(getApplicationContext());
		HashMap<String, String> user = db.getUserDetails();
		HashMap<String, String> parc = db.getParcWithId(user.get("companyid"));
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("userid", user.get("id")));
		params.add(new BasicNameValuePair("parcid", parc.get("id")));
		if (datefrom != null) {
			params.add(new BasicNameValuePair("language", user.get("lang")));
			params.add(new BasicNameValuePair("datefrom", datefrom.getText().toString()));
			params.add(new BasicNameValuePair("dateto", dateto.getText().toString()));
		}
		return params;
	}

	/** The user's name, which the credit lists are asked by. */
	List<NameValuePair> username() {
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		// Only the stored username is sent, with no park and no period.
		params.add(new BasicNameValuePair("username", new DatabaseHandler(getApplicationContext()).getUserDetails().get("username")));
		return params;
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
