package nl.daldeto.dinerapp.library;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;

/**
 * Keeps the last location the GPS provider reports. Without the location permission it just
 * tracks nothing.
 */
public class GPSTracker implements LocationListener {

    private Location location;

    public GPSTracker(Context context) {
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        try {
            location = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
            // At most once a minute, or after 10 metres.
            locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 60000, 10, this);
        } catch (SecurityException | IllegalArgumentException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onLocationChanged(Location location) {
        this.location = location;
    }

    /**
     * The last location reported, or null while there is none.
     */
    public Location getLocation() {
        return location;
    }
}
