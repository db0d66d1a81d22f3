// Stand-in for the Facebook SDK's FacebookSdk (a sign-in service, not served here): only the members this app calls.
package com.facebook;

import android.content.Context;

/**
 * Holds the application context. The app's Application class calls sdkInitialize at start;
 * getApplicationContext is used wherever the app needs an application context.
 */
public final class FacebookSdk {

    private static volatile Context applicationContext;

    private FacebookSdk() {
    }

    /**
     * Keeps the application context of the given context.
     */
    public static synchronized void sdkInitialize(Context context) {
        if (context == null) {
            throw new IllegalArgumentException("context is null");
        }
        Context app = context.getApplicationContext();
        // Facebook's sdkInitialize also reads the app ID from the manifest and loads settings;
        // this stub only keeps the context.
        applicationContext = app != null ? app : context;
    }

    /**
     * The context given to sdkInitialize.
     *
     * @throws IllegalStateException when sdkInitialize has not been called yet
     */
    public static Context getApplicationContext() {
        Context context = applicationContext;
        if (context == null) {
            throw new IllegalStateException("FacebookSdk.sdkInitialize(Context) has not been called");
        }
        return context;
    }
}
