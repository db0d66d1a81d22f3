// Stand-in for Google Play services' GooglePlayServicesUtil (a host service, not usable here): only the members this app calls.
package com.google.android.gms.common;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;

/**
 * Availability check for Play services. Nothing here depends on the services, so the check always
 * reports SUCCESS.
 */
public class GooglePlayServicesUtil {

    private GooglePlayServicesUtil() {
    }

    public static int isGooglePlayServicesAvailable(Context context) {
        return ConnectionResult.SUCCESS;
    }

    /**
     * No error can be resolved by the user here, so every code is reported as unrecoverable.
     */
    public static boolean isUserRecoverableError(int errorCode) {
        // Play services' version returns true for some codes, such as services that are missing,
        // disabled or need an update.
        return false;
    }

    /**
     * A plain dialog naming the error code. Never null, so callers can call show() on it.
     */
    public static Dialog getErrorDialog(int errorCode, Activity activity, int requestCode) {
        return new AlertDialog.Builder(activity)
                .setMessage("Google Play services error " + errorCode)
                .setPositiveButton(android.R.string.ok, null)
                .create();
    }
}
