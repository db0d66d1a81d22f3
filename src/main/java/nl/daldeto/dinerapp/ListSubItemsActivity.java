/*
 * Shows the sub-items of the currently selected company as a list and opens InteractionActivity
 * for the tapped row. onCreate reads the SETTINGS preferences first, because the header choice
 * decides the theme and window feature, and those must be set before setContentView. Each object
 * in the company's "Subitem" JSON array becomes a string map in itemsList, which both the adapter
 * and the click listener index by row position. When a background image URL is stored,
 * AttemptBackground loads it off the main thread and applies it to the list layout.
 */
package nl.daldeto.dinerapp;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.view.Display;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;

import nl.daldeto.dinerapp.library.DatabaseHandler;
import nl.daldeto.dinerapp.library.JSONParser;
import nl.daldeto.dinerapp.library.ListCustomAdapter;
import nl.daldeto.dinerapp.library.UserFunctions;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ListSubItemsActivity extends Activity {
	// Progress Dialog
	private ProgressDialog pDialog;

	JSONParser jsonParser = new JSONParser();
	ListCustomAdapter adapter;
	RelativeLayout back;

	JSONArray jsonArray;
	String catid;
	String headcatid;
	ListView list;
	DatabaseHandler db;
	ArrayList<HashMap<String, String>> itemsList = new ArrayList<>();
    final Handler myHandler = new Handler();
	HashMap companyHash = new HashMap<>();
	Boolean showHeader = true;

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		SharedPreferences sharedpreferences = getSharedPreferences("SETTINGS", Context.MODE_PRIVATE);
		// Defaults to false, so without a stored setting the action bar is overlaid and
		// transparent.
		showHeader = sharedpreferences.getBoolean("showheader", false);
		SharedPreferences.Editor editor = sharedpreferences.edit();
		// Clears "showlistblock" every time this screen is created.
		editor.putBoolean("showlistblock", false);
		editor.apply();
		if (showHeader) {
			UserFunctions.setHeaderColors(getApplicationContext(), getActionBar());
		} else {
			getTheme().applyStyle(R.style.ConOver, true);
			// requestFeature must run before setContentView, or the window throws, which is why
			// this branch precedes the layout inflation.
			getWindow().requestFeature(Window.FEATURE_ACTION_BAR_OVERLAY);
			// Both bar backgrounds get a fully transparent colour so the content drawn under the
			// overlaid bar stays visible.
			getActionBar().setBackgroundDrawable(new ColorDrawable(Color.parseColor("#00000000")));
			getActionBar().setStackedBackgroundDrawable(new ColorDrawable(Color.parseColor("#00000000")));
		}
		UserFunctions.ShowBanner(getApplicationContext(), this);
		setContentView(R.layout.activity_list);
		db = new DatabaseHandler(getApplicationContext());
		ImageView up = (ImageView) findViewById(android.R.id.home);
		up.setPadding(10, 0, 0, 0);

		setTitle(getResources().getString(R.string.selectitem));

		// The company data comes from a static field; when CompanyActivity holds none, the one in
		// CompanySmallActivity is used instead.
		companyHash = CompanyActivity.companyHash;
		if (companyHash == null)
			companyHash = CompanySmallActivity.companyHash;

		try {
			 JSONArray jArray = (JSONArray) companyHash.get("Subitem");

			// A JSONException from a missing field ends the loop, so rows parsed before the bad
			// object stay in the list and later ones are dropped.
			for (int i = 0; i < jArray.length(); i++) {
				JSONObject oneObject = jArray.getJSONObject(i);
				// Pulling items from the array
				HashMap<String, String> map = new HashMap<>();
				map.put("Id", oneObject.getString("Id"));
				map.put("Title", oneObject.getString("Desc"));
				map.put("Subtitle", oneObject.getString("PriceDesc"));
				// Sub-items have no distance or info page, so these two keys get fixed values for
				// the shared adapter.
				map.put("Km", "");
				map.put("Hasinfo", "false");
				map.put("Unit", oneObject.getString("Unit"));
				map.put("Price", oneObject.getString("Price"));
				map.put("Number", oneObject.getString("Number"));
				map.put("Priceof", oneObject.getString("PriceOf"));
				map.put("Toorder", oneObject.getString("ToOrder"));
				map.put("Tax", oneObject.getString("Tax"));
				itemsList.add(map);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}

		getActionBar().setDisplayHomeAsUpEnabled(true);
		RelativeLayout layout = ((RelativeLayout) findViewById(R.id.list));
		layout.setBackgroundColor(UserFunctions.getListBackgroundColor(getApplicationContext()));

		if (!showHeader) {
			// Push the list below the overlaid action bar
			WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
			Display display = wm.getDefaultDisplay();
			Point size = new Point();
			display.getSize(size);
			// The top padding is the screen height divided by the stored value, e.g. 1920 / 12 =
			// 160 pixels; a stored 0 skips the padding and avoids dividing by zero.
			int heightActionbar = sharedpreferences.getInt("heightheader", 0);
			if (heightActionbar != 0)
				layout.setPadding(0, size.y / heightActionbar, 0, 0);
		}

		adapter = new ListCustomAdapter(this, itemsList, getApplicationContext(), "", false);
		list = (ListView) findViewById(R.id.listView);
		list.setAdapter(adapter);
		// Click event for single list row
		list.setOnItemClickListener(new OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {


				Intent i = new Intent(getApplicationContext(), InteractionActivity.class);
				// position indexes itemsList directly, the same list the adapter displays, so row
				// and data stay aligned.
				i.putExtra("id", itemsList.get(position).get("Id"));
				i.putExtra("unit", itemsList.get(position).get("Unit"));
				i.putExtra("openorderonly", false);
				startActivity(i);
				overridePendingTransition(0, 0);
			}
		});

		UserFunctions.setHeader(getApplicationContext(), findViewById(android.R.id.content).getRootView());
		UserFunctions.setBackButton(getApplicationContext(), findViewById(android.R.id.content).getRootView());
		// back is the same RelativeLayout as layout; AttemptBackground later sets its background.
		back = (RelativeLayout) findViewById(R.id.list);
		String backgroundImageUrl = sharedpreferences.getString("generalbackgroundimage", null);
		if (backgroundImageUrl != null && !backgroundImageUrl.equals("")) {
			// List and layout are made transparent so the loaded image shows through them.
			list.setBackgroundColor(getResources().getColor(R.color.trans));
			layout.setBackgroundColor(getResources().getColor(R.color.trans));
			// The thread pool executor lets the download run in parallel instead of waiting behind
			// other AsyncTasks on the default serial executor.
			new AttemptBackground().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
		}

	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Switching between your options
		switch (item.getItemId()) {
			case android.R.id.home:
				finish();
				// Passing 0, 0 removes the closing animation, matching the instant transition used
				// when rows are opened.
				overridePendingTransition(0, 0);
				return true;
			default:
				break;
		}
		return super.onOptionsItemSelected(item);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Returns true without inflating anything, so no menu items are added.
		return true;
	}

	class AttemptBackground extends AsyncTask<String, String, Drawable> {

		boolean failure = false;

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}


		@Override
		protected Drawable doInBackground(String... args) {
			SharedPreferences sharedpreferences = getSharedPreferences("SETTINGS", Context.MODE_PRIVATE);
			// The URL is read again from preferences rather than passed in as an argument.
			String backgroundImageUrl = sharedpreferences.getString("generalbackgroundimage", null);
			try {

				return UserFunctions.drawableFromUrl(backgroundImageUrl);


			} catch (IOException e) {
			}
			// An IOException ends here, so onPostExecute receives null and the background is
			// cleared.
			return null;
		}

		protected void onPostExecute(Drawable drawable) {
			back.setBackground(drawable);
		}

	}

}
