/*
 * Shows the app name from resources and the installed version name from the package manager. A
 * "title" extra, when given, replaces the screen title, and the Up button closes the screen.
 */
package nl.daldeto.dinerapp;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.TextView;

/**
 * About the app: its name and version.
 */
public class AboutActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_about);
		if (getIntent().getStringExtra("title") != null) {
			setTitle(getIntent().getStringExtra("title"));
		}
		getActionBar().setDisplayHomeAsUpEnabled(true);
		((TextView) findViewById(R.id.info1)).setText(getResources().getString(R.string.app_name));
		// The version comes from this app's own package entry. If that lookup throws, the stack
		// trace is printed and the version line is left unset.
		try {
			((TextView) findViewById(R.id.info2)).setText(getPackageManager().getPackageInfo(getPackageName(), 0).versionName);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == android.R.id.home) {
			finish();
			// Zero enter and exit animations make the close instant.
			overridePendingTransition(0, 0);
			return true;
		}
		return super.onOptionsItemSelected(item);
	}
}
