/*
 * Shows a booking slot's date, times and description from the "item" extra and collects up to
 * "maxmembers" participant rows, each a member e-mail or the guest label. Members are added
 * through an e-mail dialog or the guest text, and removed through each row's delete icon. They are
 * held in members, which ListCustomMembersAdapter displays. Reserve runs AttemptReserve, which
 * joins the rows into one comma-separated list for GetReactRent and closes the screen when done.
 */
package nl.daldeto.dinerapp;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.InputType;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import nl.daldeto.dinerapp.databinding.ActivityMemberlistBinding;
import nl.daldeto.dinerapp.library.DatabaseHandler;
import nl.daldeto.dinerapp.library.ListCustomMembersAdapter;
import nl.daldeto.dinerapp.library.ServiceTask;
import nl.daldeto.dinerapp.library.UserFunctions;
import nl.daldeto.dinerapp.library.legacy.BasicNameValuePair;
import nl.daldeto.dinerapp.library.legacy.NameValuePair;

import org.json.JSONException;

/**
 * Participants of a booking: RasterActivity's slot ("item", slot "id", "date") with up to
 * "maxmembers" participants, each a park member by e-mail or a guest at "guestprice". Reserve
 * books the slot for them (GetReactRent).
 */
public class ListMembersActivity extends Activity {

	ActivityMemberlistBinding binding;
	HashMap<String, Object> item;
	int maxmembers;
	ArrayList<HashMap<String, String>> members = new ArrayList<HashMap<String, String>>();
	ListCustomMembersAdapter adapter;

	@SuppressWarnings("unchecked")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// View binding supplies the typed views used below, so no findViewById casts are needed.
		binding = ActivityMemberlistBinding.inflate(getLayoutInflater());
		setContentView(binding.getRoot());
		if (getIntent().getStringExtra("title") != null) {
			setTitle(getIntent().getStringExtra("title"));
		}
		getActionBar().setDisplayHomeAsUpEnabled(true);
		// The slot arrives as a serialized map, and its Date, From, To, DescLong and SubId entries
		// are read below.
		item = (HashMap<String, Object>) getIntent().getSerializableExtra("item");
		// Without "maxmembers" the limit is 0, and every add is refused.
		maxmembers = getIntent().getIntExtra("maxmembers", 0);

		binding.date.setText(R.string.date);
		binding.datevalue.setText(item.get("Date").toString());
		binding.from.setText(R.string.from);
		binding.fromvalue.setText(item.get("From").toString());
		binding.to.setText(R.string.to);
		binding.tovalue.setText(item.get("To").toString());
		binding.desc.setText(R.string.hint_description);
		binding.descvalue.setText(item.get("DescLong").toString());
		binding.addmembertext.setText(R.string.members_add);
		// The guest price is shown in brackets after the label, so a price of 12.50 appends "
		// (12.50)".
		binding.addguesttext.setText(getResources().getString(R.string.members_addguest) + " (" + getIntent().getStringExtra("guestprice") + ")");
		binding.reservebtn.setText(R.string.members_reserve);
		UserFunctions.styleButton(binding.reservebtn, getApplicationContext());

		adapter = new ListCustomMembersAdapter(this, members, getApplicationContext(), 2);
		binding.listView.setAdapter(adapter);

		binding.addmembertext.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				final EditText email = new EditText(ListMembersActivity.this);
				email.setInputType(InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
				email.setHint(R.string.hint_email);
				new AlertDialog.Builder(ListMembersActivity.this)
						.setTitle(R.string.members_add)
						.setView(email)
						.setNegativeButton(R.string.cancel, null)
						.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int which) {
								// Blank input is ignored, and the e-mail is stored trimmed.
								if (!email.getText().toString().trim().equals(""))
									addMember(email.getText().toString().trim());
							}
						}).show();
			}
		});
		binding.addguesttext.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// A guest row carries the guest label text in its Email field, so it is sent among
				// the names like an address.
				addMember(getResources().getString(R.string.members_guest));
			}
		});
		binding.reservebtn.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				new AttemptReserve().execute();
			}
		});
	}

	/** Adds a participant row, as long as the booking has room for one more. */
	void addMember(String name) {
		// Example: with maxmembers 3, the fourth add shows the limit message and changes nothing.
		if (members.size() >= maxmembers) {
			Toast.makeText(getApplicationContext(), getResources().getString(R.string.members_max), Toast.LENGTH_LONG).show();
			return;
		}
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("Email", name);
		members.add(map);
		adapter.notifyDataSetChanged();
	}

	/** The delete icon of a participant row (layout_memberadditem). */
	public void deleteAdmin(View v) {
		// The icon's parent is the row view, and that row's list position picks the entry to
		// remove.
		members.remove(binding.listView.getPositionForView((View) v.getParent()));
		adapter.notifyDataSetChanged();
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem menuItem) {
		if (menuItem.getItemId() == android.R.id.home) {
			finish();
			overridePendingTransition(0, 0);
			return true;
		}
		return super.onOptionsItemSelected(menuItem);
	}

	/** Books the slot (GetReactRent: rentid = the slot's unit, subrentid = the slot) for the participants. */
	class AttemptReserve extends ServiceTask {
		AttemptReserve() {
			super(ListMembersActivity.this);
		}

		@Override
		protected String call(String... args) throws JSONException {
			HashMap<String, String> user = new DatabaseHandler(getApplicationContext()).getUserDetails();
			String names = "";
			// Example: rows A, B and C give "A,B,C" with no leading comma, and no rows give an
			// empty string.
			for (HashMap<String, String> m : members)
				names += (names.equals("") ? "" : ",") + m.get("Email");
			List<NameValuePair> params = new ArrayList<NameValuePair>();
			params.add(new BasicNameValuePair("username", user.get("username")));
			params.add(new BasicNameValuePair("rentid", item.get("SubId").toString()));
			params.add(new BasicNameValuePair("subrentid", getIntent().getStringExtra("id")));
			// Start and end join the slot's date and a time with one space, so Date D and From F
			// give "D F".
			params.add(new BasicNameValuePair("resdatestart", item.get("Date") + " " + item.get("From")));
			params.add(new BasicNameValuePair("resdateend", item.get("Date") + " " + item.get("To")));
			params.add(new BasicNameValuePair("members", names));
			params.add(new BasicNameValuePair("lang", user.get("lang")));
			// The inherited errorCode helper turns the answer into call's result string.
			return errorCode(jsonParser.makeHttpRequestNew(UserFunctions.getWebserviceUrl("GetReactRent"), "GET", params));
		}

		@Override
		protected void done() {
			// The confirmation shows before the screen closes, and the collected members are not
			// kept.
			message(R.string.members_reserved);
			finish();
		}
	}
}
