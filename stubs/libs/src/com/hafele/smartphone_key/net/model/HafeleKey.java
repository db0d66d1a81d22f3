// Stand-in for the Häfele door-lock SDK's HafeleKey (a device SDK, not served here): only the members this app calls.
package com.hafele.smartphone_key.net.model;

import java.util.Date;

/**
 * A door key as handed out by the park's web service: the door number, the key itself and the
 * special area, plus the two numbers and the date the app passes (1, 0 and the current time).
 */
public class HafeleKey {

    private final int type;
    private final String doorNumber;
    private final String doorKey;
    private final String specialArea;
    private final int mode;
    private final Date date;

    public HafeleKey(int type, String doorNumber, String doorKey, String specialArea, int mode, Date date) {
        this.type = type;
        this.doorNumber = doorNumber;
        this.doorKey = doorKey;
        this.specialArea = specialArea;
        this.mode = mode;
        this.date = date;
    }

    public String getDoorNumber() {
        return doorNumber;
    }

    public String getDoorKey() {
        return doorKey;
    }
}
