/*
 * Loads the photos of one category from GetPhotos and lays them all out in a LinearLayout.
 * AttemptLoad sends the stored username with the "picascat" and "typ" extras and collects the
 * Photos array into photos. done() picks SliderAdapter when the "admin" extra is true and
 * SliderAdapter2 otherwise, then adds one view per item.
 */
package nl.daldeto.dinerapp;

import android.app.Activity;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import nl.daldeto.dinerapp.library.DatabaseHandler;
import nl.daldeto.dinerapp.library.SliderAdapter;
import nl.daldeto.dinerapp.library.SliderAdapter2;
import nl.daldeto.dinerapp.library.ServiceTask;
import nl.daldeto.dinerapp.library.UserFunctions;
import nl.daldeto.dinerapp.library.legacy.BasicNameValuePair;
import nl.daldeto.dinerapp.library.legacy.NameValuePair;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The parc's photo album of category "picascat": a row of photos, with their names for an admin.
 */
public class Slider2Activity extends Activity {

	/**
	 * Filled in call() and read in done(); it is cleared first so that a repeated load does not
	 * add the photos twice.
	 */
	ArrayList<JSONObject> photos = new ArrayList<JSONObject>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_slider2);
		if (getIntent().getStringExtra("title") != null) {
			setTitle(getIntent().getStringExtra("title"));
		}
		getActionBar().setDisplayHomeAsUpEnabled(true);
		new AttemptLoad().execute();
	}

	class AttemptLoad extends ServiceTask {
		AttemptLoad() {
			super(Slider2Activity.this);
		}

		@Override
		protected String call(String... args) throws JSONException {
			HashMap<String, String> user = new DatabaseHandler(getApplicationContext()).getUserDetails();
			List<NameValuePair> params = new ArrayList<NameValuePair>();
			params.add(new BasicNameValuePair("username", user.get("username")));
			params.add(new BasicNameValuePair("picascat", getIntent().getStringExtra("picascat")));
			params.add(new BasicNameValuePair("typ", getIntent().getStringExtra("typ")));
			JSONObject json = jsonParser.makeHttpRequestNew(UserFunctions.getWebserviceUrl("GetPhotos"), "GET", params);
			if (json == null)
				return null;
			photos.clear();
			// getJSONArray throws JSONException when the reply has no Photos array, whereas an
			// empty array leads to the no-items message.
			JSONArray list = json.getJSONArray("Photos");
			for (int i = 0; i < list.length(); i++)
				photos.add(list.getJSONObject(i));
			return json.getString("ErrorCode");
		}

		@Override
		protected void done() {
			if (photos.size() == 0) {
				message(R.string.no_items);
				return;
			}
			// an admin sees the photos with their names (SliderAdapter), a guest the photos only
			BaseAdapter adapter = getIntent().getBooleanExtra("admin", false)
					? new SliderAdapter(Slider2Activity.this, photos, 3)
					: new SliderAdapter2(Slider2Activity.this, photos, 3);
			// The adapter only builds the views here: each one is created with no view to reuse
			// and added to the layout, so every photo's view exists at once. removeAllViews first
			// makes a reload replace the row rather than extend it.
			LinearLayout lin = (LinearLayout) findViewById(R.id.lin);
			lin.removeAllViews();
			for (int i = 0; i < adapter.getCount(); i++)
				lin.addView(adapter.getView(i, null, lin));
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
