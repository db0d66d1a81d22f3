/*
 * Initialises the Facebook SDK when the process starts and loads the saved push token into a
 * static field, so the token is ready before any screen runs.
 */
package nl.daldeto.dinerapp.library;

import com.facebook.FacebookSdk;

/**
 * The app's Application (android:name in the manifest). It holds the push token that
 * FCMListenerService receives, which the screens send to the web service as "pushid".
 */
public class Application extends android.app.Application {

    /**
     * Null when SETTINGS holds no fcmToken.
     */
    public static String fcmToken;

    @Override
    public void onCreate() {
        super.onCreate();
        FacebookSdk.sdkInitialize(this);
        // The token FCMListenerService kept in SETTINGS, for after a restart
        fcmToken = getSharedPreferences("SETTINGS", 0).getString("fcmToken", null);
    }
}
