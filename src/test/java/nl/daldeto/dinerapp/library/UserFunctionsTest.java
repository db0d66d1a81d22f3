/*
 * Tests UserFunctions' static URL helpers and the colour settings that setColors writes and the
 * getters read back, under Robolectric. webserviceBase is a static field shared by all tests. Each
 * test that changes it relies on restoreBase to put back the value this instance read when it was
 * created.
 */
package nl.daldeto.dinerapp.library;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;
import android.graphics.Color;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class UserFunctionsTest {

    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * This is read when the test instance is built, before any test body changes the static field.
     */
    private final String base = UserFunctions.webserviceBase;

    @After
    public void restoreBase() {
        UserFunctions.webserviceBase = base;
    }

    @Test
    public void getUrlPrefixesRelativePathsOnly() {
        UserFunctions.webserviceBase = "http://localhost:8080/";
        // The two expectations show that a leading slash is not doubled: "/img/logo.png" and
        // "logo.png" both end up directly under files/.
        assertEquals("http://localhost:8080/files/img/logo.png", UserFunctions.getUrl("/img/logo.png"));
        assertEquals("http://localhost:8080/files/logo.png", UserFunctions.getUrl("logo.png"));
        assertEquals("https://example.org/a.png", UserFunctions.getUrl("https://example.org/a.png"));
        assertNull(UserFunctions.getUrl(null));
        assertNull(UserFunctions.getUrl(""));
    }

    @Test
    public void getWebserviceUrlFollowsTheSetting() {
        UserFunctions.webserviceBase = "http://localhost:9000/";
        assertEquals("http://localhost:9000/ws/GetCompany", UserFunctions.getWebserviceUrl("GetCompany"));
    }

    @Test
    public void setColorsStoresWhatTheGettersRead() throws Exception {
        // HeightHeader is sent as text and ShowHeader as a JSON boolean. The assertions below
        // expect them stored in the SETTINGS preferences as an int and a boolean, under lower-case
        // keys.
        JSONObject json = new JSONObject()
                .put("ErrorCode", "0")
                .put("ListTitlesColor", "12ab34")
                .put("HeightHeader", "8")
                .put("ShowHeader", true);
        UserFunctions.setColors(context, json);
        // A six-digit hex value gets full alpha, so "12ab34" is expected as 0xFF12AB34.
        assertEquals(0xFF12AB34, UserFunctions.getListTitlesColor(context));
        assertEquals(8, context.getSharedPreferences("SETTINGS", 0).getInt("heightheader", 0));
        assertEquals(true, context.getSharedPreferences("SETTINGS", 0).getBoolean("showheader", false));
        // Absent key: the default, dark text.
        assertEquals(Color.BLACK, UserFunctions.getTextColor(context));
    }

    @Test
    public void getColorParsesHexAndNullIsTransparent() {
        assertEquals(Color.TRANSPARENT, UserFunctions.getColor(null));
        assertEquals(Color.TRANSPARENT, UserFunctions.getColor(""));
        assertEquals(0xFFE8E8E8, UserFunctions.getColor("e8e8e8"));
    }
}
