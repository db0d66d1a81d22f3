/*
 * Shows the banner image and banner text of the stored user's parc, looked up by the user's
 * companyid. After a delay it opens MainActivity and finishes itself, so Back does not return to
 * the splash.
 */
package nl.daldeto.dinerapp;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.HashMap;

import nl.daldeto.dinerapp.library.DatabaseHandler;
import nl.daldeto.dinerapp.library.ImageLoader;
import nl.daldeto.dinerapp.library.UserFunctions;

/**
 * The splash of the parc's advert, shown at the start when the "splash" setting is on: the parc's
 * banner and its text, for "splashtime" seconds; then the home screen.
 */
public class AdvertActivity extends Activity {

	/**
	 * Created on the main thread, so the delayed Runnable runs there and can start an activity.
	 */
	private final Handler handler = new Handler();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_advert);
		DatabaseHandler db = new DatabaseHandler(getApplicationContext());
		HashMap<String, String> parc = db.getParcWithId(db.getUserDetails().get("companyid"));
		((TextView) findViewById(R.id.welcome)).setText(parc.get("bannertext"));
		new ImageLoader(getApplicationContext()).DisplayImage(UserFunctions.getUrl(parc.get("banner")),
				(ImageView) findViewById(R.id.imageView));
		// The delay is "splashtime" seconds from SETTINGS, 3 when unset, multiplied by 1000L as a
		// long. For example, 5 becomes 5000 ms.
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				startActivity(new Intent(getApplicationContext(), MainActivity.class));
				overridePendingTransition(0, 0);
				finish();
			}
		}, getSharedPreferences("SETTINGS", 0).getInt("splashtime", 3) * 1000L);
	}
}
