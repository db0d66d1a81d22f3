/*
 * Maps a known error code to its string resource through a switch; any code not listed, and null,
 * falls back to the general error message.
 */
package nl.daldeto.dinerapp.library;

import android.content.Context;

import nl.daldeto.dinerapp.R;

/**
 * Turns an ErrorCode of the web service into a message for the user.
 */
public class Errors {

    /**
     * The Context is needed only to resolve the resource. For example, "ERR102" is not listed, so
     * it gives error_general.
     */
    public static String getError(String code, Context context) {
        int id = R.string.error_general;
        // This guard is needed because a switch on a null String throws NullPointerException.
        if (code != null) {
            switch (code) {
                case "ERR101": id = R.string.ERR101; break;
                case "ERR103": id = R.string.ERR103; break;
                case "ERR105": id = R.string.ERR105; break;
                case "ERR106": id = R.string.ERR106; break;
                case "ERR107": id = R.string.ERR107; break;
                case "ERR108": id = R.string.ERR108; break;
                case "ERR301": id = R.string.ERR301; break;
                case "ERR302": id = R.string.ERR302; break;
                case "ERR601": id = R.string.ERR601; break;
                case "ERR1000": id = R.string.ERR1000; break;
                case "ERRAPP100": id = R.string.ERRAPP100; break;
                case "ERRAPP101": id = R.string.ERRAPP101; break;
                case "ERRAPP102": id = R.string.ERRAPP102; break;
            }
        }
        return context.getString(id);
    }
}
