/*
 * Shows one image full screen. onCreate turns the "map" extra into a full URL with
 * UserFunctions.getUrl, wraps it in a one-item list and gives it to a ViewPager through
 * FullScreenImageNoCloseAdapter. Home closes the screen without an animation.
 */
package nl.daldeto.dinerapp;

import android.app.Activity;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;

import nl.daldeto.dinerapp.library.FullScreenImageNoCloseAdapter;
import nl.daldeto.dinerapp.library.UserFunctions;

/**
 * The parc map: the "map" extra (the parc's map image) full screen, under the "title" extra.
 */
public class MapActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_fullscreen_view);
		getActionBar().setDisplayHomeAsUpEnabled(true);
		if (getIntent().getStringExtra("title") != null) {
			setTitle(getIntent().getStringExtra("title"));
		}
		ArrayList<String> paths = new ArrayList<String>();
		// The pager gets a single page, so there is nothing to swipe to.
		paths.add(UserFunctions.getUrl(getIntent().getStringExtra("map")));
		ViewPager pager = (ViewPager) findViewById(R.id.pager);
		pager.setAdapter(new FullScreenImageNoCloseAdapter(this, paths, getApplicationContext()));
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
