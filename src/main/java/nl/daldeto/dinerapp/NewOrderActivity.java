/*
 * Takes staff through three steps on one list: search customers, pick one, then tick products and
 * post the order. The button and the row taps act by phase. While customerid is null the button
 * searches with the four fields. A tap on a customer row stores its Id and loads the products.
 * Once the product adapter is shown, taps toggle ids in select and the button posts them.
 * AttemptLoad runs all three requests, using its tag both as the service name and as the phase
 * that done() switches on.
 */
package nl.daldeto.dinerapp;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import nl.daldeto.dinerapp.library.DatabaseHandler;
import nl.daldeto.dinerapp.library.ListCustomProductsAdapter;
import nl.daldeto.dinerapp.library.NewOrderAdapter;
import nl.daldeto.dinerapp.library.ServiceTask;
import nl.daldeto.dinerapp.library.UserFunctions;
import nl.daldeto.dinerapp.library.legacy.BasicNameValuePair;
import nl.daldeto.dinerapp.library.legacy.NameValuePair;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * A new order (staff): find the customer by name, phone, e-mail or zip, tap the customer, tick the
 * products and place the order of the "type" the caller passes.
 */
public class NewOrderActivity extends Activity {

	/**
	 * Customer rows as Object maps, the form NewOrderAdapter takes; their positions match the list
	 * rows while the customer adapter is shown.
	 */
	ArrayList<HashMap<String, Object>> customers = new ArrayList<HashMap<String, Object>>();
	ArrayList<HashMap<String, String>> products = new ArrayList<HashMap<String, String>>();
	/**
	 * Ids of the ticked products, shared with ListCustomProductsAdapter so it can mark them; each
	 * id appears at most once because a tap either removes it or adds it.
	 */
	ArrayList<String> select = new ArrayList<String>();
	/**
	 * Null until a customer row is tapped; it is set before the products arrive, so from that tap
	 * on the button no longer searches.
	 */
	String customerid = null;
	ListView listView;
	Button button;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_neworder);
		if (getIntent().getStringExtra("title") != null) {
			setTitle(getIntent().getStringExtra("title"));
		}
		getActionBar().setDisplayHomeAsUpEnabled(true);
		listView = (ListView) findViewById(R.id.listView);
		button = (Button) findViewById(R.id.buttonclick);
		button.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				if (customerid == null) {
					new AttemptLoad().execute("GetCustomers");
				} else if (select.size() == 0) {
					Toast.makeText(getApplicationContext(), getResources().getString(R.string.order_noproducts), Toast.LENGTH_LONG).show();
				} else {
					new AttemptLoad().execute("PostOrder");
				}
			}
		});
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The adapter type gives the phase: any adapter other than the product adapter
				// means the rows are customers.
				if (!(listView.getAdapter() instanceof ListCustomProductsAdapter)) {
					customerid = customers.get(position).get("Id").toString();
					new AttemptLoad().execute("GetProducts");
				} else if (!"true".equals(products.get(position).get("Category"))) {
					String pid = products.get(position).get("Id");
					// remove returns false when the id was not ticked, so the same tap adds it:
					// with select ["3"], tapping 3 empties it, while tapping 5 gives ["3","5"].
					if (!select.remove(pid))
						select.add(pid);
					((ListCustomProductsAdapter) listView.getAdapter()).notifyDataSetChanged();
				}
			}
		});
	}

	class AttemptLoad extends ServiceTask {
		String tag;
		ArrayList<HashMap<String, String>> rows = new ArrayList<HashMap<String, String>>();

		AttemptLoad() {
			super(NewOrderActivity.this);
		}

		@Override
		protected String call(String... args) throws JSONException {
			// Kept on the task so that done() knows which of the three requests ran.
			tag = args[0];
			DatabaseHandler db = new DatabaseHandler(getApplicationContext());
			HashMap<String, String> user = db.getUserDetails();
			HashMap<String, String> parc = db.getParcWithId(user.get("companyid"));
			List<NameValuePair> params = new ArrayList<NameValuePair>();
			params.add(new BasicNameValuePair("userid", user.get("id")));
			params.add(new BasicNameValuePair("parcid", parc.get("id")));
			// Empty search fields are still sent, as empty strings.
			if (tag.equals("GetCustomers")) {
				params.add(new BasicNameValuePair("name", ((EditText) findViewById(R.id.namesearch)).getText().toString()));
				params.add(new BasicNameValuePair("phone", ((EditText) findViewById(R.id.phonesearch)).getText().toString()));
				params.add(new BasicNameValuePair("email", ((EditText) findViewById(R.id.emailsearch)).getText().toString()));
				params.add(new BasicNameValuePair("zip", ((EditText) findViewById(R.id.zipsearch)).getText().toString()));
			}
			if (tag.equals("PostOrder")) {
				params.add(new BasicNameValuePair("customerid", customerid));
				// The ticked ids are joined in tap order, so ["3","5"] becomes "3,5"; the order
				// type defaults to 1.
				params.add(new BasicNameValuePair("products", TextUtils.join(",", select)));
				params.add(new BasicNameValuePair("type", String.valueOf(getIntent().getIntExtra("type", 1))));
			}
			JSONObject json = jsonParser.makeHttpRequestNew(UserFunctions.getWebserviceUrl(tag), "GET", params);
			if (json == null)
				return null;
			// PostOrder is read under the Products key too; a missing array leaves rows empty
			// because the loop checks list for null.
			JSONArray list = json.optJSONArray(tag.equals("GetCustomers") ? "Customers" : "Products");
			for (int i = 0; list != null && i < list.length(); i++)
				rows.add(UserFunctions.putCompany(list.getJSONObject(i)));
			return json.getString("ErrorCode");
		}

		@Override
		protected void done() {
			// A posted order always closes the screen, whatever rows holds; for the two loads, an
			// empty result keeps the current list and only shows a message.
			if (tag.equals("PostOrder")) {
				message(R.string.order_sent);
				finish();
			} else if (rows.size() == 0) {
				message(R.string.no_items);
			} else if (tag.equals("GetCustomers")) {
				customers.clear();
				for (HashMap<String, String> row : rows)
					customers.add(new HashMap<String, Object>(row));
				listView.setAdapter(new NewOrderAdapter(NewOrderActivity.this, customers));
			} else {
				// the customer is chosen: the list now shows the products to tick
				products.clear();
				products.addAll(rows);
				// Hides the search header and relabels the button, so that the next tap posts the
				// order.
				findViewById(R.id.header).setVisibility(View.GONE);
				button.setText(R.string.button_order);
				listView.setAdapter(new ListCustomProductsAdapter(NewOrderActivity.this, products, getApplicationContext(), select));
			}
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
