/*
 * Loads a company and its menu card, then either hands off to a link or a reservation, or draws
 * the page. onCreate clears the static orderList and resets the order total. AttemptLoadCompany
 * then fills the static companyHash, menustyle and menuList, and its done step settles the title
 * and calls showCompany. showCompany draws the texts, buttons and photos and builds the card in
 * menuLayout. Each "+" or "-" goes through changeOrder, which updates an entry's Ordered,
 * recomputes total and count and redraws the card. sendOrder hands off from there, and
 * putOrderList turns orderList into request parameters.
 */
package nl.daldeto.dinerapp;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import nl.daldeto.dinerapp.library.DatabaseHandler;
import nl.daldeto.dinerapp.library.ImageLoader;
import nl.daldeto.dinerapp.library.ListMenuCustomAdapter;
import nl.daldeto.dinerapp.library.ListMenuExpandableCustomAdapter;
import nl.daldeto.dinerapp.library.ServiceTask;
import nl.daldeto.dinerapp.library.UserFunctions;
import nl.daldeto.dinerapp.library.legacy.BasicNameValuePair;
import nl.daldeto.dinerapp.library.legacy.NameValuePair;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Full company page with its menu card. Extras as CompanySmallActivity: "companyid", "title",
 * optional "pos", "headcatid" ("57" loads it with GetMyRent), "catid", "reserve" (with "tabletime",
 * "tableid" of a table slot), "tablenr" (the table a table order is for). Reserving opens what
 * CompanySmallActivity opens; otherwise the page shows the texts, buttons and photos as
 * CompanySmallActivity does, and the menu card, whose "+" and "-" fill orderList.
 */
public class CompanyActivity extends Activity {

	/**
	 * True when the company takes orders or payments; the action button then becomes the order
	 * button.
	 */
	public static boolean order;
	/**
	 * The starting state of the expandable groups: true unless the company's Collapsed value is
	 * exactly "false".
	 */
	public static boolean collapsed;
	// null while no company page is open; ListSubItemsActivity then reads CompanySmallActivity's.
	static HashMap companyHash;
	/**
	 * Static so that putOrderList can read it without an instance. Its entries are the same map
	 * objects as in menuList, so their Ordered values are the quantities.
	 */
	static ArrayList<HashMap<String, Object>> orderList = new ArrayList<HashMap<String, Object>>();

	DatabaseHandler db;
	Bundle extras;
	/**
	 * Taken from the company's Collapsible value: the card is expandable unless that value is
	 * exactly "false".
	 */
	boolean collapsible;
	/**
	 * Filled once by readMenu during loading; each entry holds its "Ordered" count as a string.
	 */
	ArrayList<HashMap<String, Object>> menuList = new ArrayList<HashMap<String, Object>>();
	int menustyle;
	LinearLayout menuLayout;
	/**
	 * One open flag per group, in group order. It is null until the first expandable draw creates
	 * it.
	 */
	boolean[] open;
	/**
	 * Photo URLs, filled only by showPhotos.
	 */
	ArrayList<String> picas = new ArrayList<String>();
	/**
	 * The index into picas of the photo shown. It starts at 0, like the first showPic call.
	 */
	int slidernum;
	ImageLoader imageLoader;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_company);
		getActionBar().setDisplayHomeAsUpEnabled(true);
		extras = getIntent().getExtras();
		if (ownTitle()) {
			setTitle(getIntent().getStringExtra("title"));
		}
		db = new DatabaseHandler(getApplicationContext());
		// orderList is static, so a previous company's lines are cleared before this page can add
		// any.
		orderList.clear();
		// Sets the total to "0.00" and the count to 0; changeOrder later stores the real values
		// the same way.
		CompanySmallActivity.putOrder(this, "0.00", 0);
		new AttemptLoadCompany().execute();
	}

	/**
	 * Whether the "title" extra is a title: "" and "0" are none, nor is the head category, which
	 * tile 6404 passes as its title ("57"); the page then shows the company's title.
	 */
	boolean ownTitle() {
		String title = getIntent().getStringExtra("title");
		// Compared as strings; a missing headcatid never equals a non-null title.
		return title != null && !title.equals("") && !title.equals("0") && !title.equals(getIntent().getStringExtra("headcatid"));
	}

	/**
	 * The company's texts, buttons and photos, then its menu card: an expandable list when the
	 * company is collapsible (groups are the level-0 entries), else one flat list.
	 */
	public void showCompany() throws JSONException {
		// Only the exact text "true" in either Order or Payment turns ordering on.
		order = companyHash.get("Order").toString().equals("true") || companyHash.get("Payment").toString().equals("true");
		collapsed = !companyHash.get("Collapsed").toString().equals("false");
		collapsible = !companyHash.get("Collapsible").toString().equals("false");

		setText(R.id.title, "Title");
		setText(R.id.subtitle, "Subtitle");
		setText(R.id.openingdesc, "Openingdescription");
		setText(R.id.descrentlong, "Descriptionrent");
		// The price text is tappable only when it is shown; a tap opens PriceActivity with the
		// full Pricedescription.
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

		final String companyid = extras.get("companyid").toString();
		Button action = (Button) findViewById(R.id.buttonAction);
		Button interaction = (Button) findViewById(R.id.buttonInterAction);
		Button pdf = (Button) findViewById(R.id.buttonpdf);
		Button history = (Button) findViewById(R.id.buttonhistory);
		for (Button b : new Button[]{action, interaction, pdf, history})
			UserFunctions.styleButton(b, getApplicationContext());
		// The Runnable given to setButtons calls clickAction with an empty list, this page's
		// menustyle and false.
		CompanySmallActivity.setButtons(this, companyHash, companyid, pdf, history, interaction, new Runnable() {
			@Override
			public void run() {
				CompanySmallActivity.clickAction(CompanyActivity.this, companyHash, new ArrayList<HashMap>(), companyid, menustyle, false);
			}
		});
		// The order button sends what the menu card's "+" and "-" put in orderList.
		if (order) {
			action.setText(R.string.button_order);
			action.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					sendOrder();
				}
			});
		} else
			action.setVisibility(View.GONE);
		showPhotos();

		menuLayout = new LinearLayout(this);
		menuLayout.setOrientation(LinearLayout.VERTICAL);
		((ViewGroup) findViewById(R.id.title).getParent()).addView(menuLayout);
		showMenu();
	}

	/** Draws the menu card (again), the groups of an expandable card open or closed as tapped. */
	void showMenu() {
		// Every draw rebuilds all rows from scratch with null convert views, so a redraw reflects
		// the current Ordered values and open flags.
		menuLayout.removeAllViews();
		if (collapsible) {
			List<String> groups = new ArrayList<String>();
			HashMap<String, List<String>> children = new HashMap<String, List<String>>();
			for (HashMap<String, Object> entry : menuList) {
				// Groups are the entries at Catniveau "0", keyed by Id, in menuList order.
				if (entry.get("Catniveau").toString().equals("0")) {
					groups.add(entry.get("Id").toString());
					children.put(entry.get("Id").toString(), new ArrayList<String>());
				}
			}
			for (HashMap<String, Object> entry : menuList) {
				// An entry is a child when its Parent is a group's Id; entries under any other
				// parent get no row in the expandable card.
				if (children.containsKey(entry.get("Parent").toString()))
					children.get(entry.get("Parent").toString()).add(entry.get("Id").toString());
			}
			// Created only once, so open and closed groups survive redraws. menuList does not
			// change after loading, so the group count stays the same.
			if (open == null) {
				open = new boolean[groups.size()];
				Arrays.fill(open, !collapsed);
			}
			ListMenuExpandableCustomAdapter adapter = new ListMenuExpandableCustomAdapter(this, menuList, groups, children);
			for (int g = 0; g < groups.size(); g++) {
				// The group row gets order buttons too, when the adapter shows a visible "+" on
				// it.
				View groupView = orderButtons(adapter.getGroupView(g, open[g], null, menuLayout), adapter.getGroup(g));
				menuLayout.addView(groupView);
				if (open[g])
					for (int c = 0; c < adapter.getChildrenCount(g); c++)
						menuLayout.addView(orderButtons(adapter.getChildView(g, c, false, null, menuLayout), adapter.getChild(g, c)));
				// A tap on a group opens or closes its entries.
				final int group = g;
				groupView.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						open[group] = !open[group];
						showMenu();
					}
				});
			}
		} else {
			ListMenuCustomAdapter adapter = new ListMenuCustomAdapter(this, menuList);
			for (int i = 0; i < adapter.getCount(); i++)
				menuLayout.addView(orderButtons(adapter.getView(i, null, menuLayout), menuList.get(i)));
		}
	}

	/** Wires the "+" and "-" the adapters show on a row of an entry to order. */
	View orderButtons(View row, final HashMap<String, Object> entry) {
		Button plus = (Button) row.findViewById(R.id.button);
		// Rows without a "+", or with it hidden, are returned unwired.
		if (plus == null || plus.getVisibility() != View.VISIBLE)
			return row;
		plus.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				changeOrder(entry, 1);
			}
		});
		row.findViewById(R.id.button2).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				changeOrder(entry, -1);
			}
		});
		return row;
	}

	/** Changes the entry's quantity (not below 0), the "order" total and count, and the card. */
	void changeOrder(HashMap<String, Object> entry, int step) {
		// Ordered is kept as a string. For example, "0" with step -1 stays "0", and "2" with step
		// +1 becomes "3".
		entry.put("Ordered", "" + Math.max(0, Integer.parseInt(entry.get("Ordered").toString()) + step));
		// An entry stays in orderList after dropping to 0. The totals count it as 0, and
		// putOrderList skips it.
		if (!orderList.contains(entry))
			orderList.add(entry);
		double cost = 0;
		int num = 0;
		// Recomputed from all lines each time. For example, 2 at "3,50" and 1 at "1.25" give num 3
		// and cost 8.25, stored as "8.25"; a comma becomes a point before parsing.
		for (HashMap<String, Object> line : orderList) {
			int n = Integer.parseInt(line.get("Ordered").toString());
			num += n;
			cost += n * Double.parseDouble(line.get("Price").toString().replace(",", "."));
		}
		// Locale.ROOT keeps a point as the decimal separator in the stored total.
		CompanySmallActivity.putOrder(this, String.format(Locale.ROOT, "%.2f", cost), num);
		showMenu();
	}

	/**
	 * Sends the order: when the company names a raster (ObjectMenId) first to RasterActivity for a
	 * time, else straight to the form with the table number; both end in InteractionActivity with
	 * "menu", which posts orderList. Without anything ordered it only says so.
	 */
	void sendOrder() {
		// The check uses the count saved under "num" in the "order" preferences, not orderList
		// itself.
		if (getSharedPreferences("order", 0).getInt("num", 0) == 0) {
			ServiceTask.message(this, getResources().getString(R.string.order_noproducts));
			return;
		}
		// String.valueOf turns a missing ObjectMenId into "null", which is why that text counts as
		// no raster.
		String raster = String.valueOf(companyHash.get("ObjectMenId"));
		Intent i;
		if (!raster.equals("") && !raster.equals("0") && !raster.equals("null")) {
			i = new Intent(getApplicationContext(), RasterActivity.class);
			HashMap<String, String> item = new HashMap<String, String>();
			item.put("ObjectMenId", raster);
			i.putExtra("item", item);
			i.putExtra("companyid", companyHash.get("Id").toString());
		} else {
			i = new Intent(getApplicationContext(), InteractionActivity.class);
			i.putExtra("unit", "");
			i.putExtra("id", "0");
			i.putExtra("title", getTitle().toString());
			i.putExtra("openorderonly", false);
			// "" when the page was not opened for a table.
			i.putExtra("tablenr", extras.getString("tablenr", ""));
		}
		// Both targets get "menu". With a raster, RasterActivity gets only the ObjectMenId item
		// and the company id.
		i.putExtra("menu", true);
		startActivity(i);
		overridePendingTransition(0, 0);
	}

	/** The first photo (with "showimagemap"), the arrows for several; a tap shows them full screen. */
	void showPhotos() throws JSONException {
		ImageView image = (ImageView) findViewById(R.id.imageCompany);
		Object photos = companyHash.get("Photos");
		// Photos are used only when the showimagemap setting is on and Photos is an array;
		// otherwise picas stays empty and the image is hidden.
		if (getSharedPreferences("SETTINGS", 0).getBoolean("showimagemap", false) && photos instanceof JSONArray)
			for (int p = 0; p < ((JSONArray) photos).length(); p++)
				picas.add(UserFunctions.getUrl(((JSONArray) photos).getJSONObject(p).getString("Text")));
		// One photo or none leaves nothing to step through, so the arrows are hidden.
		if (picas.size() < 2)
			findViewById(R.id.slidernav).setVisibility(View.GONE);
		if (picas.isEmpty()) {
			image.setVisibility(View.GONE);
			return;
		}
		imageLoader = new ImageLoader(getApplicationContext());
		CompanySmallActivity.showPic(this, imageLoader, image, picas, 0);
		image.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				CompanySmallActivity.showPhoto(CompanyActivity.this, companyHash);
			}
		});
	}

	/**
	 * With 3 photos, slidernum stays within 0 to 2; at either end the same photo is shown again.
	 */
	public void prevPic(View view) {
		if (slidernum > 0)
			slidernum--;
		CompanySmallActivity.showPic(this, imageLoader, (ImageView) findViewById(R.id.imageCompany), picas, slidernum);
	}

	public void nextPic(View view) {
		if (slidernum < picas.size() - 1)
			slidernum++;
		CompanySmallActivity.showPic(this, imageLoader, (ImageView) findViewById(R.id.imageCompany), picas, slidernum);
	}

	/** Adds the lines of orderList with a quantity as list[n].id/num/desc/price/action; n has no gaps. */
	static void putOrderList(List<NameValuePair> params) {
		// xlist counts only the lines sent. For example, quantities 2, 0, 1 give list[0] and
		// list[1].
		int xlist = 0;
		
		for(HashMap order : CompanyActivity.orderList) {
			
			String stringantal = order.get("Ordered").toString();
			
			// Each value goes out as its stored text, so Price keeps any comma.
			if (Integer.parseInt(stringantal) > 0) {
			
				params.add(new BasicNameValuePair("list[" + xlist + "].id",
						order.get("Id").toString()));
				params.add(new BasicNameValuePair("list[" + xlist + "].num",
						"" + stringantal));
				params.add(new BasicNameValuePair("list[" + xlist + "].desc",
						order.get("SubDesc").toString()));
				params.add(new BasicNameValuePair("list[" + xlist + "].price",
						order.get("Price").toString()));	
				params.add(new BasicNameValuePair("list[" + xlist + "].action",
						order.get("Action").toString()));	
				
				xlist++;
				
			}
			
		}
	}

	/** Shows the company's value under key in the view, or hides the view; true when shown. */
	private boolean setText(int viewId, String key) {
		TextView view = (TextView) findViewById(viewId);
		Object value = companyHash.get(key);
		// Null, blank and the text "null" all count as no value.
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

	@Override
	protected void onDestroy() {
		companyHash = null;
		super.onDestroy();
	}

	/** Adds the entries of a GetMenu answer to menuList, none of them ordered yet. */
	static void readMenu(JSONObject json, ArrayList<HashMap<String, Object>> menuList) throws JSONException {
		// Each entry is copied through putCompanyExt into a fresh map. Ordered is then set to "0"
		// so that changeOrder and putOrderList can parse it.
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
			// Only head category "57" switches the tag; anything else, including a missing extra,
			// loads with GetCompany.
			String tag = "57".equals(extras.getString("headcatid")) ? "GetMyRent" : "GetCompany";
			List params = new ArrayList();
			params.add(new BasicNameValuePair("username", user.get("username").toString()));
			params.add(new BasicNameValuePair("id", extras.get("companyid").toString()));
			params.add(new BasicNameValuePair("lang", user.get("lang").toString()));
			// pos defaults to "0" when the extra is absent.
			params.add(new BasicNameValuePair("pos", extras.containsKey("pos") ? extras.get("pos").toString() : "0"));
			JSONObject json = jsonParser.makeHttpRequestNew(UserFunctions.getWebserviceUrl(tag), "GET", params);
			if (json == null)
				return null;
			// A company error stops the load here, before the menu is requested.
			if (!json.getString("ErrorCode").equals("0"))
				return json.getString("ErrorCode");
			// Menu colours are applied from the company reply before the company map is built.
			UserFunctions.setMenuColors(getApplicationContext(), json);
			companyHash = UserFunctions.putCompanyExt(new HashMap(), json.getJSONObject("Company"));
			menustyle = json.getInt("MenuStyle");

			// The same parameters are sent again, now to GetMenu. Its ErrorCode is what the task
			// returns, so a menu error fails the load even after the company was read.
			json = jsonParser.makeHttpRequestNew(UserFunctions.getWebserviceUrl("GetMenu"), "GET", params);
			if (json == null)
				return null;
			if (json.getString("ErrorCode").equals("0"))
				readMenu(json, menuList);
			return json.getString("ErrorCode");
		}

		@Override
		protected void done() throws JSONException {
			// The title is settled first, because openLink and openReserved both receive
			// getTitle().
			if (!ownTitle())
				setTitle(companyHash.get("Title").toString());
			// When openLink handles the company, the page itself is never drawn.
			if (CompanySmallActivity.openLink(CompanyActivity.this, companyHash, getTitle().toString()))
				return;
			// A reservation opens what it opens on CompanySmallActivity, when there is something to open.
			if ("true".equals(extras.getString("reserve")) && companyHash.get("Subitem") instanceof JSONArray
					&& ((JSONArray) companyHash.get("Subitem")).length() > 0
					&& CompanySmallActivity.openReserved(CompanyActivity.this, companyHash, menustyle, getTitle().toString()))
				return;
			// Reached only when neither a link nor a reservation took over.
			showCompany();
		}
	}
}
