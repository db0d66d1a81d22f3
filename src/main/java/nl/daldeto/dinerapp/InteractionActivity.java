/*
 * Builds the form, checks name and e-mail on Send, then runs AttemptSend in the background to post
 * the form with the item, the sub-item and any table or order data. The item comes from a static
 * companyHash left by whichever page opened the form. Multi-select ids come from
 * ListActivity.listselection. Those pages must have filled these before this screen starts. A
 * finished send hands the server's answer to InteractionDetailActivity and closes the form.
 */
package nl.daldeto.dinerapp;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import nl.daldeto.dinerapp.library.DatabaseHandler;
import nl.daldeto.dinerapp.library.ServiceTask;
import nl.daldeto.dinerapp.library.UserFunctions;
import nl.daldeto.dinerapp.library.legacy.BasicNameValuePair;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Item or reservation interaction form: the form about the item of the page that opened it
 * (CompanyActivity's, else CompanySmallActivity's; RasterActivity's for a "raster" slot) and its
 * sub-item "id" ("0" = none), with the
 * text "desc". Send posts it (PostInteraction) and shows what was sent in InteractionDetailActivity.
 * With a table slot ("tabletime", shown as "tableid") the form books it; with "menu" it sends the
 * order of CompanyActivity.orderList (for table "tablenr").
 */
public class InteractionActivity extends Activity {

	DatabaseHandler db;
	Bundle extras;
	HashMap companyHash;
	EditText name, email, phone, remark;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_interaction);
		getActionBar().setDisplayHomeAsUpEnabled(true);
		extras = getIntent().getExtras();
		if (getIntent().getStringExtra("title") != null) {
			setTitle(getIntent().getStringExtra("title"));
		}
		db = new DatabaseHandler(getApplicationContext());
		// CompanyActivity's hash wins over CompanySmallActivity's when both are set, and a
		// "raster" caller always overrides both with RasterActivity's.
		companyHash = CompanyActivity.companyHash;
		if (companyHash == null)
			companyHash = CompanySmallActivity.companyHash;
		if (getIntent().getBooleanExtra("raster", false))
			companyHash = RasterActivity.companyHash;

		TextView reservation = (TextView) findViewById(R.id.reservation);
		// With a table slot, the "tableid" text goes on a second line under the description, so
		// "Dinner" and "T4" give "Dinner\nT4".
		if (getIntent().getStringExtra("desc") != null)
			reservation.setText(getIntent().getStringExtra("desc") + (extras.containsKey("tableid") ? "\n" + extras.getString("tableid") : ""));
		else
			reservation.setVisibility(View.GONE);
		((TextView) findViewById(R.id.textView1a)).setText(R.string.hint_name);
		((TextView) findViewById(R.id.textView1b)).setText(R.string.hint_email);
		((TextView) findViewById(R.id.textView2a)).setText(R.string.hint_phone);
		((TextView) findViewById(R.id.textView2b)).setText(R.string.hint_remark);
		name = (EditText) findViewById(R.id.editText1a);
		email = (EditText) findViewById(R.id.editText1b);
		phone = (EditText) findViewById(R.id.editText2a);
		remark = (EditText) findViewById(R.id.editText2b);
		// The shared layout's photo button and second action button have no use on this form.
		findViewById(R.id.buttonPhotos).setVisibility(View.GONE);
		findViewById(R.id.buttonInterAction2).setVisibility(View.GONE);

		Button send = (Button) findViewById(R.id.buttonInterAction);
		send.setText(R.string.button_send);
		send.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Name and e-mail are required.
				if (name.getText().toString().trim().equals("") || email.getText().toString().trim().equals("")) {
					Toast.makeText(getApplicationContext(), getResources().getString(R.string.empty_fields), Toast.LENGTH_LONG).show();
					return;
				}
				new AttemptSend().execute();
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

	/** PostInteraction; on success the answer opens InteractionDetailActivity and the form closes. */
	class AttemptSend extends ServiceTask {
		HashMap<String, String> item = new HashMap<String, String>();

		AttemptSend() {
			super(InteractionActivity.this);
		}

		@Override
		protected String call(String... args) throws JSONException {
			HashMap user = db.getUserDetails();
			List params = new ArrayList();
			params.add(new BasicNameValuePair("username", user.get("username").toString()));
			params.add(new BasicNameValuePair("id", companyHash.get("Id").toString()));
			// With SelectMore every slot chosen in RasterActivity is booked: their ids, comma-separated.
			String subid = extras.getString("id");
			// Example: with "id" "12" and listselection holding three cells whose Ids at positions
			// 1 and 2 are 15 and 18, subid becomes "12,15,18". Position 0 is never read, and
			// without "selectmore" subid stays "12".
			for (int x = 1; extras.getBoolean("selectmore") && x < ListActivity.listselection.size(); x++)
				subid += "," + ListActivity.listselection.get(x).get("Id");
			params.add(new BasicNameValuePair("subid", subid));
			params.add(new BasicNameValuePair("unit", extras.getString("unit")));
			params.add(new BasicNameValuePair("name", name.getText().toString()));
			params.add(new BasicNameValuePair("email", email.getText().toString()));
			params.add(new BasicNameValuePair("phone", phone.getText().toString()));
			params.add(new BasicNameValuePair("remark", remark.getText().toString()));
			if (extras.containsKey("tabletime"))
				params.add(new BasicNameValuePair("tabletime", extras.getString("tabletime")));
			if (extras.getBoolean("menu")) {
				// CompanyActivity.putOrderList adds the order lines into this same params list,
				// and an absent "tablenr" is sent as an empty string.
				CompanyActivity.putOrderList(params);
				params.add(new BasicNameValuePair("tablenr", extras.getString("tablenr", "")));
			}
			JSONObject json = jsonParser.makeHttpRequestNew(UserFunctions.getWebserviceUrl("PostInteraction"), "POST", params);
			// No answer at all returns null and leaves item empty.
			if (json == null)
				return null;
			item.put("Subtitle", json.getString("Subtitle"));
			item.put("Interaction", json.getString("Interaction"));
			// Subtitle and Interaction are read before ErrorCode, so an answer missing either one
			// throws JSONException instead of returning a code.
			return json.getString("ErrorCode");
		}

		@Override
		protected void done() {
			// item is the map that call filled, sent as a serializable extra. finish comes after
			// startActivity, so going back skips the submitted form.
			Intent i = new Intent(getApplicationContext(), InteractionDetailActivity.class);
			i.putExtra("Item", item);
			startActivity(i);
			overridePendingTransition(0, 0);
			finish();
		}
	}
}
