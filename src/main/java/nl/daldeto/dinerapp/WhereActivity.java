/*
 * Shows a map screen centred on a saved location. onCreate picks one of two header styles from the
 * "SETTINGS" preferences and sets the layout. It then reads the last latitude and longitude from
 * the "Location" preferences into fields and asks the map fragment for its map. onMapReady later
 * uses those fields to place the camera, so they are set before the map can arrive. The home
 * button closes the screen without an exit animation.
 */
package nl.daldeto.dinerapp;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Display;
import android.view.MenuItem;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapFragment;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.LatLng;

import nl.daldeto.dinerapp.library.GPSTracker;
import nl.daldeto.dinerapp.library.UserFunctions;

public class WhereActivity extends Activity
		implements OnMapReadyCallback
{
	GPSTracker gps;
	/**
	 * Null until onMapReady stores the map, and only that callback uses it.
	 */
	private GoogleMap map;  //map: google object
	/**
	 * Both coordinates start at 0 and stay 0 when the "Location" preferences lack them, in which
	 * case the camera is centred on latitude 0, longitude 0.
	 */
	double longitude = 0;
	double latitude = 0;
	/**
	 * Read from the "showheader" preference in onCreate. False, which is also the value when the
	 * key is missing, selects the transparent overlay action bar and the extra top padding.
	 */
	Boolean showHeader = true;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		
		SharedPreferences settings = getSharedPreferences("SETTINGS", Context.MODE_PRIVATE);
		showHeader = settings.getBoolean("showheader",false);
		if (showHeader)
		{
			UserFunctions.setHeaderColors(this.getApplicationContext(),getActionBar());
		}
		else
		{
			// The overlay style and window feature are applied before setContentView below,
			// because Android throws when a window feature is requested after content has been
			// added.
			this.getTheme().applyStyle(R.style.ConOver, true);
			this.getWindow().requestFeature(Window.FEATURE_ACTION_BAR_OVERLAY);
			// Fully transparent backgrounds let the content under the overlaid action bar show
			// through.
			this.getActionBar().setBackgroundDrawable(new ColorDrawable(Color.parseColor("#00000000")));
			this.getActionBar().setStackedBackgroundDrawable(new ColorDrawable(Color.parseColor("#00000000")));
		}
		
		// set layout
		setContentView(R.layout.activity_where);
		UserFunctions.ShowBanner(this.getApplicationContext(), this);
		RelativeLayout list = (RelativeLayout)findViewById(R.id.list);
		list.setBackgroundColor(UserFunctions.getListBackgroundColor(this.getApplicationContext()));
		
		if (!showHeader)
		{
			// The screen size in pixels comes from the default display, and only its height is
			// used.
			WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
			Display display = wm.getDefaultDisplay();
			Point size = new Point();
			display.getSize(size);
			// Top padding is screen height divided by the stored "heightheader" value; a height of
			// 1920 and a divisor of 12 gives 160 pixels. A missing key yields 0 and leaves no top
			// padding.
			int heightHeader = settings.getInt("heightheader", 0);
			list.setPadding(0, heightHeader == 0 ? 0 : size.y / heightHeader, 0, 0);
		}
        
		UserFunctions.updateLocation(this, true);
        
		SharedPreferences pref_loc = getSharedPreferences("Location",Context.MODE_PRIVATE);
    	if ( pref_loc != null)
    	{
	    	if (pref_loc.contains("Lati"))
	    	{
	    		// Coordinates are stored as strings. A stored value that is not a number makes
	    		// parseDouble throw NumberFormatException, and onCreate fails.
	    		this.latitude = Double.parseDouble(pref_loc.getString("Lati", null));
	    	}
	    	else
	    	{
	    		this.latitude = 0;
	    	}
	    	
	    	if (pref_loc.contains("Longi"))
	    	{
	    		this.longitude = Double.parseDouble(pref_loc.getString("Longi", null));
	    	}
	    	else
	    	{
	    		this.longitude = 0;
	    	}
    	}
        
        // The map is delivered later through onMapReady on this activity, and by then the
        // coordinates above are already set.
        MapFragment mapFragment = (MapFragment) getFragmentManager()
				.findFragmentById(R.id.map);
		mapFragment.getMapAsync(this);
		
		getActionBar().setDisplayHomeAsUpEnabled(true);
		ImageView homeIcon = (ImageView) findViewById(android.R.id.home);
		homeIcon.setPadding(10, 0, 0, 0);
		// The launching intent must carry extras. Without any extras, getExtras returns null and
		// the next line throws; a missing "title" only gives a null title.
		Bundle extra = getIntent().getExtras();
	    setTitle(extra.getString("title"));
	    UserFunctions.setHeader(this.getApplicationContext(),findViewById(android.R.id.content).getRootView());
	    UserFunctions.setBackButton(this.getApplicationContext(),findViewById(android.R.id.content).getRootView());
	}
	
	@Override
	public void onMapReady(GoogleMap googleMap) {
		map = googleMap;
		
		// The permission is requested, with request code 1, only when it is not granted and
		// Android reports that no rationale should be shown; otherwise no request is made here.
		if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
            && !ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.ACCESS_FINE_LOCATION)) {
            ActivityCompat.requestPermissions(this,
                     new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
        1);
        }
		// the my-location layer throws without the location permission
		if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
			map.setMyLocationEnabled(true);
		}
		
		// center the map on the stored location
		CameraUpdate cameraUpdate = CameraUpdateFactory.newLatLngZoom(new LatLng(latitude, longitude), 15);
		// Zoom level 15 on the saved point; animateCamera moves there with an animation instead of
		// jumping.
		map.animateCamera(cameraUpdate);
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item)
	{
		switch (item.getItemId())
		{
		case android.R.id.home:
			// Calling overridePendingTransition(0, 0) right after finish suppresses the closing
			// animation. Other menu items go to the superclass.
			finish();
			overridePendingTransition(0, 0);
			return true;
		default:
			return super.onOptionsItemSelected(item);
		}
	}
}
