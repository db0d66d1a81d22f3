/*
 * Startup screen that routes the user elsewhere and never keeps content of its own. It first
 * styles the action bar from the "SETTINGS" preferences. It then looks up the stored user and that
 * user's parc record. If Google Play Services is usable, it opens registration when either record
 * is missing; otherwise it opens the advert or main screen, then finishes itself. Afterwards it
 * applies the stored font colour, typeface and size to the action bar title.
 */
package nl.daldeto.dinerapp;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;

import java.io.File;
import java.util.HashMap;

import nl.daldeto.dinerapp.library.DatabaseHandler;
import nl.daldeto.dinerapp.library.UserFunctions;

public class StartActivity extends Activity {

	String regid;
	
	/**
	 * Request code passed along with the Play Services error dialog.
	 */
	private static final int PLAY_SERVICES_RESOLUTION_REQUEST = 9000;

	private DatabaseHandler db;
	int version;
	/**
	 * Replaced in onCreate by the stored "showheader" preference.
	 */
	Boolean showHeader = true;
	String username;
	String lastname;
	Context context;

	@SuppressLint("NewApi")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Get the shared preferences
		final SharedPreferences preferences = getSharedPreferences("SETTINGS",Context.MODE_PRIVATE);
		// The assignment inside the condition stores the preference in showHeader and branches on
		// it. The default is false, so a fresh install takes the overlay branch.
		if(showHeader = (Boolean) preferences.getBoolean("showheader", false)) {
			// Setting the header colors
			UserFunctions.setHeaderColors(getApplicationContext(), getActionBar());
		}
		else {
			getTheme().applyStyle(R.style.ConOver,true);
			// requestFeature must run before setContentView below, or Android throws; the overlay
			// lets content draw under the bar.
			getWindow().requestFeature(Window.FEATURE_ACTION_BAR_OVERLAY);
			// An ARGB value with zero alpha makes the bar fully transparent.
			getActionBar().setBackgroundDrawable(new ColorDrawable(Color.parseColor("#00000000")));
			getActionBar().setStackedBackgroundDrawable(new ColorDrawable(Color.parseColor("#00000000")));
		}
		
		setContentView(R.layout.activity_start);

		//Create a new database handler
		db = new DatabaseHandler(getApplicationContext());

		// Set the context
		context = getApplicationContext();

		// Get the username and lastname
		final SharedPreferences sp = getSharedPreferences("Login", Context.MODE_PRIVATE);
		username  = sp.getString("Username", null);
		lastname  = sp.getString("Lastname", null);
		
		// Get the user details
		final HashMap<String, String> user = db.getUserDetails();
		HashMap<String, String> parc = new HashMap<String, String>();
		if(user != null) {
			// Stays an empty map when no user is stored, so the size check below also covers that
			// case.
			parc = db.getParcWithId(user.get("companyid"));
		}
		// Check for Google Play Services
		if(checkPlayServices()) {
			// A missing user or a missing parc for the user's companyid both lead to registration.
			if(user == null || parc.size() == 0) {
				// Start the login screen
				Intent intent = new Intent(getApplicationContext(), RegisterActivity.class);
				startActivity(intent);
				overridePendingTransition(0, 0);
				// Removes this screen from the back stack; the rest of onCreate still runs for
				// this call.
				finish();
			}
			else {
				SharedPreferences.Editor editor = preferences.edit();
				// parseBoolean gives false for null or any text other than "true" (case ignored),
				// so a missing "splash" value leads to MainActivity.
				Boolean params = Boolean.parseBoolean(preferences.getString("splash", null));
				Intent intent = new Intent(getApplicationContext(), MainActivity.class);
				if(params) {
					intent = new Intent(getApplicationContext(), AdvertActivity.class);
				}
				else {
					// Set the first parameter to true
					editor.putString("first", "true");
					// commit writes synchronously, before this activity finishes.
					editor.commit();
				}
				startActivity(intent);
				overridePendingTransition(0, 0);
				finish();
			}
		}
		else {
			// A recoverable error reaches this branch too; in that case the activity stays open
			// behind Google's dialog.
			Log.i("TAG", "No valid Google Play Services APK found.");
			Toast t = Toast.makeText(getApplicationContext(), "No valid Google Play Services APK found.", Toast.LENGTH_LONG);
			t.setGravity(Gravity.TOP | Gravity.CENTER, 0, 150);
			t.show();
		}
		
		// Get your action bar title id
		final int actionBarTitle = Resources.getSystem().getIdentifier("action_bar_title", "id", "android");
		if(actionBarTitle > 0) {
			// Set the action bar title color
			TextView title = (TextView) findViewById(actionBarTitle);
			if(title != null) {
				title.setTextColor(UserFunctions.getHeaderTextColor(getApplicationContext()));
			}
			
			// Get the header font
			if(title != null && preferences.contains("headertextfont") && !preferences.getString("headertextfont", null).equals("") && !preferences.getString("headertextfont", null).equals("null")) {
				File f = new File("/sdcard/Fonts/"+preferences.getString("headertextfont", null));
				// The font file must exist, its name must be longer than four characters, and read
				// permission must be granted.
				if(f.exists() && preferences.getString("headertextfont", null).length() > 4 && UserFunctions.readFilePermission(context)) {
					Typeface typeface = Typeface.createFromFile(f);
					title.setTypeface(typeface);	
				}
			}
						
			// Get header font size
			if(title != null && preferences.contains("headertextfontsize") && Integer.parseInt(preferences.getString("headertextfontsize", null)) > 0) {
				// TextView.setTextSize(float) treats the number as scaled pixels (sp).
				title.setTextSize(Integer.parseInt(preferences.getString("headertextfontsize", null)));
			}
		}
		
		// Set the back button
		View view = findViewById(android.R.id.content).getRootView();
		UserFunctions.setBackButton(getApplicationContext(), view);
	}

	/**
	 * Returns true only on SUCCESS. User-recoverable errors show Google's resolution dialog. Other
	 * errors show a toast and finish the activity. Both error cases return false.
	 */
	private boolean checkPlayServices() {
		int resultCode = GooglePlayServicesUtil.isGooglePlayServicesAvailable(this);
		if (resultCode != ConnectionResult.SUCCESS) {
			if (GooglePlayServicesUtil.isUserRecoverableError(resultCode)) {
				GooglePlayServicesUtil.getErrorDialog(resultCode, this,
						PLAY_SERVICES_RESOLUTION_REQUEST).show();
			} else {
				Log.i("TAG", "This device is not supported.");
				Toast t = Toast.makeText(getApplicationContext(), "This device is not supported", Toast.LENGTH_LONG);
				t.setGravity(Gravity.TOP | Gravity.CENTER, 0, 150);
				t.show();
				finish();
			}
			return false;
		}
		return true;
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// No menu is inflated, so the options menu stays empty.
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Handle item selection
		switch (item.getItemId()) {
		default:
			// Every item falls through to the default handling.
			return super.onOptionsItemSelected(item);
		}
	}

}
