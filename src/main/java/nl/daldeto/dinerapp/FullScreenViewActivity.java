/*
 * Turns the "photos" extra into a list of image addresses and pages through them with a ViewPager
 * backed by FullScreenImageAdapter. The extra is first read as a JSON array of objects whose
 * "Text" fields are photo paths, and text that is not such an array is taken as a single path.
 */
package nl.daldeto.dinerapp;

import android.app.Activity;
import android.os.Bundle;

import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;

import nl.daldeto.dinerapp.library.FullScreenImageAdapter;
import nl.daldeto.dinerapp.library.UserFunctions;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * Photos full screen, one page each. The "photos" extra is an item's "Photos" array as text
 * (CompanySmallActivity) or one photo's address (InteractionDetailActivity).
 */
public class FullScreenViewActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_fullscreen_view);
		if (getIntent().getStringExtra("title") != null) {
			setTitle(getIntent().getStringExtra("title"));
		}
		String photos = getIntent().getStringExtra("photos");
		ArrayList<String> paths = new ArrayList<String>();
		try {
			JSONArray array = new JSONArray(photos);
			for (int i = 0; i < array.length(); i++)
				paths.add(UserFunctions.getUrl(array.getJSONObject(i).getString("Text")));
		} catch (JSONException e) {
			// Any parse failure adds the whole extra as one more path, after any paths already
			// collected. This holds even when the failure is on a later element.
			paths.add(UserFunctions.getUrl(photos));
		}
		ViewPager pager = (ViewPager) findViewById(R.id.pager);
		pager.setAdapter(new FullScreenImageAdapter(this, paths, getApplicationContext()));
	}
}
