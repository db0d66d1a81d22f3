package nl.daldeto.dinerapp;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import nl.daldeto.dinerapp.library.DatabaseHandler;
import nl.daldeto.dinerapp.library.ListMenuCustomAdapter;
import nl.daldeto.dinerapp.library.ListMenuExpandableCustomAdapter;
import nl.daldeto.dinerapp.library.ServiceTask;
import nl.daldeto.dinerapp.library.UserFunctions;

import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Full company page with its menu card. Extras as CompanySmallActivity: "companyid", "title",
 * optional "pos", "headcatid" ("57" loads it with GetMyRent), "catid", "reserve".
 */
public class CompanyActivity extends Activity {

	public static boolean order;
	public static boolean collapsed;
	// null while no company page is open; ListSubItemsActivity then reads CompanySmallActivity's.
	static HashMap companyHash;
	static ArrayList<HashMap<String, Object>> orderList = new ArrayList<HashMap<String, Object>>();

	DatabaseHandler db;
	Bundle extras;
	boolean collapsible;
	ArrayList<HashMap<String, Object>> menuList = new ArrayList<HashMap<String, Object>>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_company);
		getActionBar().setDisplayHomeAsUpEnabled(true);
		extras = getIntent().getExtras();
		if (getIntent().getStringExtra("title") != null) {
			setTitle(getIntent().getStringExtra("title"));
		}
		db = new DatabaseHandler(getApplicationContext());
		orderList.clear();
		new AttemptLoadCompany().execute();
	}

	/**
	 * The company's texts, then its menu card: an expandable list when the company is collapsible
	 * (groups are the level-0 entries), else one flat list.
	 */
	public void showCompany() {
		order = companyHash.get("Order").toString().equals("true") || companyHash.get("Payment").toString().equals("true");
		collapsed = !companyHash.get("Collapsed").toString().equals("false");
		collapsible = !companyHash.get("Collapsible").toString().equals("false");
		if (getTitle().length() == 0 || getTitle().toString().equals("0"))
			setTitle(companyHash.get("Title").toString());

		setText(R.id.title, "Title");
		setText(R.id.subtitle, "Subtitle");
		setText(R.id.openingdesc, "Openingdescription");
		setText(R.id.descrentlong, "Descriptionrent");
		if (setText(R.id.pricedesc, "Pricedescription")) {
			findViewById(R.id.pricedesc).setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent i = new Intent(getApplicationContext(), PriceActivity.class);
					i.putExtra("pricedescription", companyHash.get("Pricedescription").toString());
					startActivity(i);
					overridePendingTransition(0, 0);
				}
			});
		}

		LinearLayout menuLayout = new LinearLayout(this);
		menuLayout.setOrientation(LinearLayout.VERTICAL);
		((ViewGroup) findViewById(R.id.title).getParent()).addView(menuLayout);
		if (collapsible) {
			List<String> groups = new ArrayList<String>();
			HashMap<String, List<String>> children = new HashMap<String, List<String>>();
			for (HashMap<String, Object> entry : menuList) {
				if (entry.get("Catniveau").toString().equals("0")) {
					groups.add(entry.get("Id").toString());
					children.put(entry.get("Id").toString(), new ArrayList<String>());
				}
			}
			for (HashMap<String, Object> entry : menuList) {
				if (children.containsKey(entry.get("Parent").toString()))
					children.get(entry.get("Parent").toString()).add(entry.get("Id").toString());
			}
			ListMenuExpandableCustomAdapter adapter = new ListMenuExpandableCustomAdapter(this, menuList, groups, children);
			for (int g = 0; g < groups.size(); g++) {
				final List<View> childViews = new ArrayList<View>();
				View groupView = adapter.getGroupView(g, !collapsed, null, menuLayout);
				menuLayout.addView(groupView);
				for (int c = 0; c < adapter.getChildrenCount(g); c++) {
					View childView = adapter.getChildView(g, c, false, null, menuLayout);
					childView.setVisibility(collapsed ? View.GONE : View.VISIBLE);
					menuLayout.addView(childView);
					childViews.add(childView);
				}
				// A tap on a group opens or closes its entries.
				groupView.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						for (View child : childViews)
							child.setVisibility(child.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
					}
				});
			}
		} else {
			ListMenuCustomAdapter adapter = new ListMenuCustomAdapter(this, menuList);
			for (int i = 0; i < adapter.getCount(); i++)
				menuLayout.addView(adapter.getView(i, null, menuLayout));
		}
	}

	/** Shows the company's value under key in the view, or hides the view; true when shown. */
	private boolean setText(int viewId, String key) {
		TextView view = (TextView) findViewById(viewId);
		Object value = companyHash.get(key);
		if (value == null || value.toString().trim().equals("") || value.toString().equals("null")) {
			view.setVisibility(View.GONE);
			return false;
		}
		view.setText(value.toString());
		return true;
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

	/** Adds the entries of a GetMenu answer to menuList, none of them ordered yet. */
	static void readMenu(JSONObject json, ArrayList<HashMap<String, Object>> menuList) throws JSONException {
		JSONArray menu = json.getJSONArray("Menu");
		for (int i = 0; i < menu.length(); i++) {
			HashMap<String, Object> entry = UserFunctions.putCompanyExt(new HashMap(), menu.getJSONObject(i));
			entry.put("Ordered", "0");
			menuList.add(entry);
		}
	}

	/**
	 * Loads the company (GetCompany, or GetMyRent for head category "57") and then its menu card
	 * (GetMenu). Returns the ErrorCode, "ERR1000" on a JSON error, or null without an answer.
	 */
	class AttemptLoadCompany extends ServiceTask {
		AttemptLoadCompany() {
			super(CompanyActivity.this);
		}

		@Override
		protected String call(String... args) throws JSONException {
			HashMap user = db.getUserDetails();
			String tag = "57".equals(extras.getString("headcatid")) ? "GetMyRent" : "GetCompany";
			List params = new ArrayList();
			params.add(new BasicNameValuePair("username", user.get("username").toString()));
			params.add(new BasicNameValuePair("id", extras.get("companyid").toString()));
			params.add(new BasicNameValuePair("lang", user.get("lang").toString()));
			params.add(new BasicNameValuePair("pos", extras.containsKey("pos") ? extras.get("pos").toString() : "0"));
			JSONObject json = jsonParser.makeHttpRequest(UserFunctions.getWebserviceUrl(tag), "GET", params);
			if (json == null)
				return null;
			if (!json.getString("ErrorCode").equals("0"))
				return json.getString("ErrorCode");
			UserFunctions.setMenuColors(getApplicationContext(), json);
			companyHash = UserFunctions.putCompanyExt(new HashMap(), json.getJSONObject("Company"));

			json = jsonParser.makeHttpRequest(UserFunctions.getWebserviceUrl("GetMenu"), "GET", params);
			if (json == null)
				return null;
			if (json.getString("ErrorCode").equals("0"))
				readMenu(json, menuList);
			return json.getString("ErrorCode");
		}

		@Override
		protected void done() {
			showCompany();
		}
	}
}
