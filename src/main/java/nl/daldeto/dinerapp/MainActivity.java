/*
 * Home screen, and holder of static state that other screens read. onCreate fills catNames from
 * the local database's subcategories of 57 and shows them as tiles; a tap starts SubMainActivity
 * with the tile's position. onResume sets the title to the user's park name. Only when the intent
 * carries FLAG_ACTIVITY_SINGLE_TOP, it also clicks the tile whose id equals notid. The options
 * menu opens fixed screens, and the kitchen item opens category 7406.
 */
package nl.daldeto.dinerapp;

import android.app.Activity;
import android.bluetooth.BluetoothSocket;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;

import java.util.ArrayList;
import java.util.HashMap;

import nl.daldeto.dinerapp.library.CustomGrid;
import nl.daldeto.dinerapp.library.DatabaseHandler;
import nl.daldeto.dinerapp.library.MenuColorizer;
import nl.daldeto.dinerapp.library.UserFunctions;

/**
 * Home screen: the grid of the parc's main categories, the subcategories of the head category 57.
 * A tile is handled by SubMainActivity as a tile of category 57, which opens what the tile stands
 * for: its sub-categories, or the screen or action of its id, and closes once it has opened a
 * screen, so Back from that screen returns here.
 */
public class MainActivity extends Activity {

	// Drawables already loaded, by picture URL, shared by the screens that show photos
	public static HashMap<String, Drawable> images = new HashMap<String, Drawable>();
	// True when the receipt printer is a Bluetooth (Zjiang) printer rather than a STAR printer
	public static boolean Zjiang;
	public static boolean pickup;
	/**
	 * Static so other screens can reach the tiles. Each onCreate clears and refills the same list
	 * object instead of replacing it.
	 */
	public static ArrayList<HashMap<String, Object>> catNames = new ArrayList<HashMap<String, Object>>();
	/**
	 * A static adapter over catNames, replaced on each onCreate.
	 */
	public static BaseAdapter adapter;
	// The message that asks to turn the app's notifications on (NotificationsActivity)
	public static String showpushmessage;
	/**
	 * The category id left by a push. onResume reads it and sets it back to null, so the tile
	 * opens only once.
	 */
	public static String notid;
	public static String type;
	// The connections to the two Bluetooth receipt printers
	public static BluetoothSocket mService1, mService2;

	private DatabaseHandler db;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (getSharedPreferences("SETTINGS", 0).getBoolean("showheader", false)) {
			UserFunctions.setHeaderColors(getApplicationContext(), getActionBar());
		}
		setContentView(R.layout.activity_menu);
		// Read from resources here, so the static value is in the app's language before other
		// screens use it.
		showpushmessage = getString(R.string.showpushmessage);
		db = new DatabaseHandler(getApplicationContext());

		catNames.clear();
		catNames.addAll(db.getSubCategories("57"));
		adapter = new CustomGrid(this, catNames);
		GridView grid = (GridView) findViewById(R.id.gridview);
		// An unset or 0 setting still gives one column; for example, a setting of 3 gives three
		// columns.
		grid.setNumColumns(Math.max(1, getSharedPreferences("SETTINGS", 0).getInt("startnumberrow", 0)));
		grid.setAdapter(adapter);
		grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
				// The tile is handled as a tile of its head category 57, by SubMainActivity
				Intent intent = new Intent(getApplicationContext(), SubMainActivity.class);
				intent.putExtra("pos", "57");
				intent.putExtra("title", getTitle().toString());
				intent.putExtra("mainid", "57");
				intent.putExtra("headcatid", "57");
				intent.putExtra("additem", false);
				// Only the tile's position is passed; SubMainActivity works out the tile from it.
				intent.putExtra("tile", position);
				startActivity(intent);
				overridePendingTransition(0, 0);
			}
		});
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// Replacing the intent lets onResume see the flags of the intent that brought this screen
		// back.
		setIntent(intent);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// The park whose tiles the home shows, also after ChangeActivity has switched them
		setTitle(db.getParcWithId(db.getUserDetails().get("companyid")).get("name"));
		// A push about an order category (FCMListenerService) leaves the category's id. Its tile opens when
		// the push's notification opens the home: the one intent that opens it single-top
		if ((getIntent().getFlags() & Intent.FLAG_ACTIVITY_SINGLE_TOP) == 0)
			return;
		// The intent is swapped for a plain one, so a later resume, for example coming back from
		// another screen, does not open the tile again.
		setIntent(new Intent(this, MainActivity.class));
		// notid is taken and cleared before the loop. With a null notid no tile id matches, so
		// nothing opens.
		String id = notid;
		notid = null;
		for (int i = 0; i < catNames.size(); i++)
			if (catNames.get(i).get("id").equals(id))
				((GridView) findViewById(R.id.gridview)).performItemClick(null, i, i);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.main, menu);
		MenuColorizer.colorMenu(this, menu, UserFunctions.getHeaderIconColor(getApplicationContext()), 204);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Set by the plain cases. The kitchen case and the default case return early and never
		// reach the shared startActivity below.
		Class<?> screen = null;
		switch (item.getItemId()) {
		case R.id.menu_notifications:
			screen = NotificationsActivity.class;
			break;
		case R.id.menu_messages:
			screen = ListMessageOptionsActivity.class;
			break;
		case R.id.menu_adminsubscribe:
			screen = AdminSubscribeActivity.class;
			break;
		case R.id.menu_resellers:
			screen = ListResellerOptionsActivity.class;
			break;
		case R.id.menu_printers:
			screen = PrinterActivity.class;
			break;
		case R.id.menu_kitchen:
			// The kitchen monitor: category 7406 as its own head category, which polls the open orders
			String lang = db.getUserDetails().get("lang");
			for (HashMap<String, Object> category : db.getCategories()) {
				// Every category with id 7406 starts a screen. If none is found the item does
				// nothing, but it still returns true.
				if (category.get("id").equals("7406")) {
					startActivity(new Intent(getApplicationContext(), SubMainActivity.class).putExtra("pos", "7406")
							.putExtra("title", (String) category.get(lang.equals("de") ? "du" : lang)).putExtra("mainid", "7406")
							.putExtra("headcatid", "7406").putExtra("additem", false));
				}
			}
			return true;
		default:
			return super.onOptionsItemSelected(item);
		}
		startActivity(new Intent(getApplicationContext(), screen));
		return true;
	}
}
