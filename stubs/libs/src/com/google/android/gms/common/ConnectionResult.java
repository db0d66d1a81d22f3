// Stand-in for Google Play services' ConnectionResult (a host service, not usable here): only the members this app calls.
package com.google.android.gms.common;

/**
 * Result codes of the Play services availability check. Only SUCCESS is used by the app.
 */
public class ConnectionResult {

    /** Play services are present and usable. */
    public static final int SUCCESS = 0;

    /**
     * Google's ConnectionResult has public constructors.
     */
    private ConnectionResult() {
    }
}
