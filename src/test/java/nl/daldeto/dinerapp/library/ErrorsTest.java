/*
 * Runs under Robolectric so the app's string resources resolve, and checks that Errors.getError
 * maps a known code to its own string and any other code, null included, to the general error
 * string.
 */
package nl.daldeto.dinerapp.library;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.content.Context;

import nl.daldeto.dinerapp.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ErrorsTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void knownCodeGivesItsMessage() {
        assertEquals(context.getString(R.string.ERR103), Errors.getError("ERR103", context));
        // This guards against a known code falling back to the general message; the first
        // assertion alone would still pass if the two strings happened to be equal.
        assertNotEquals(context.getString(R.string.error_general), Errors.getError("ERR103", context));
        assertEquals(context.getString(R.string.ERRAPP100), Errors.getError("ERRAPP100", context));
    }

    @Test
    public void unknownCodeGivesTheGeneralMessage() {
        String general = context.getString(R.string.error_general);
        assertEquals(general, Errors.getError("ERR999", context));
        assertEquals(general, Errors.getError(null, context));
    }
}
