// Stand-in for Firebase Cloud Messaging's FirebaseMessagingService (a push service; the real library would need ~40 AARs and a newer androidx.core): only the members this app calls.
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * Base of the app's push service. Nothing delivers messages here; a subclass gets them only when
 * onNewToken or onMessageReceived is called directly.
 */
public class FirebaseMessagingService extends Service {

    public FirebaseMessagingService() {
    }

    /** Called with a new registration token. */
    public void onNewToken(String token) {
    }

    /** Called with a received message. */
    public void onMessageReceived(RemoteMessage message) {
    }

    /** The service cannot be bound. */
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
