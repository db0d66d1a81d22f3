/*
 * Drives the app's start, home screen, category tiles, push notifications and drawer under
 * Robolectric against a replacement web service started by the shared test support. Each test
 * starts the service, usually with its stub data file, sometimes with an edited copy written to a
 * temp file. Most tests then register a user and walk from screen to screen by settling one
 * activity to get the intent it started and opening that intent. The static helpers tapTile,
 * openTile and tap find a tile's grid position by its category id in the activity's static
 * catNames list and click it. Other test classes can reuse them.
 */
package nl.daldeto.dinerapp;

import static nl.daldeto.dinerapp.AppTestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.ExpandableListView;
import android.widget.GridView;

import com.google.firebase.messaging.RemoteMessage;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import nl.daldeto.dinerapp.library.DatabaseHandler;
import nl.daldeto.dinerapp.library.FCMListenerService;

import org.json.JSONObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class StartAndHomeTest {

    @Test
    public void firstStartRegistersWithTheParkCodeAndReachesTheHome() throws Exception {
        // The service must run before the first start, because registration checks the park code
        // against it.
        startService();
        // No user is stored yet, so the first screen the app settles on is the registration.
        Activity register = start();
        assertTrue(register instanceof RegisterActivity);

        // fillInRegistration gives the intent the registration starts on success, which open turns
        // into the started activity.
        Activity home = open(fillInRegistration(register, PARK_CODE, "guest@demo.test"));
        assertTrue(home instanceof MainActivity);
        assertEquals("Demo Park", home.getTitle().toString());
        GridView grid = home.findViewById(R.id.gridview);
        // More than five tiles shows the categories from the service data were loaded, not only a
        // fixed set.
        assertTrue(grid.getAdapter().getCount() > 5);
        DatabaseHandler db = new DatabaseHandler(home);
        assertEquals("guest@demo.test", db.getUserDetails().get("email"));
        // The company id is stored from the park's data on the service, not typed in.
        assertEquals("1001", db.getUserDetails().get("companyid"));

        // A second start goes straight to the home
        assertTrue(start() instanceof MainActivity);
    }

    @Test
    public void aWrongCodeOrAnEmptyFieldShowsItsMessage() throws Exception {
        startService();
        Activity register = start();
        // A failed registration starts no screen, so the helper gives null and the toast holds the
        // reason.
        assertNull(fillInRegistration(register, "9999", "guest@demo.test"));
        assertEquals(register.getString(R.string.ERR103), ShadowToast.getTextOfLatestToast());

        assertNull(fillInRegistration(register, PARK_CODE, ""));
        assertEquals(register.getString(R.string.empty_fields), ShadowToast.getTextOfLatestToast());
        // Neither failure may leave a half-stored user behind.
        assertTrue(new DatabaseHandler(register).getUserDetails().isEmpty());
    }

    @Test
    public void aRegisteredStartShowsTheAdvertSplashWhenItIsOn() throws Exception {
        register("guest@demo.test");
        // A splash time of 0 lets the advert move on without the test waiting out a delay.
        RuntimeEnvironment.getApplication().getSharedPreferences("SETTINGS", 0).edit()
                .putString("splash", "true").putInt("splashtime", 0).commit();
        Activity advert = start();
        assertTrue(advert instanceof AdvertActivity);
        // The advert hands over to the home by itself once its time is up.
        Intent home = settle(advert);
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
    }

    /** Taps the home's tile with the given category id; gives the screen it starts. */
    static Intent tapTile(Activity home, String id) throws Exception {
        GridView grid = home.findViewById(R.id.gridview);
        // MainActivity.catNames is static and holds the home's tiles in grid order, so the list
        // index is the grid position to click.
        for (int i = 0; i < MainActivity.catNames.size(); i++) {
            if (MainActivity.catNames.get(i).get("id").equals(id)) {
                grid.performItemClick(null, i, i);
                // SubMainActivity handles it as a tile of category 57 and closes, leaving the home under the screen
                Activity hub = open(settle(home));
                // Settling the hub yields the intent for the screen of the tapped category, which
                // is what the caller gets.
                Intent screen = settle(hub);
                assertTrue(hub.isFinishing());
                return screen;
            }
        }
        // Fails the test when the home has no tile with that id, rather than clicking a wrong
        // position.
        throw new AssertionError("no tile " + id);
    }

    /** Opens the home's tile with the given category id. */
    static <T extends Activity> T openTile(Activity home, String id) throws Exception {
        // The result type is taken from the caller's variable, so a wrong screen type fails with a
        // ClassCastException at that assignment.
        return open(tapTile(home, id));
    }

    @Test
    public void aHomeTileOpensItsCategoryWhichDrillsIntoASubCategoryAndBack() throws Exception {
        Activity home = register("guest@demo.test");
        // Tile id 205 is the one these tests use for the Facilities category from the stub data.
        SubMainActivity facilities = openTile(home, "205");
        assertEquals("Facilities", facilities.getActionBar().getTitle().toString());
        GridView grid = facilities.findViewById(R.id.gridview);
        assertEquals(2, grid.getAdapter().getCount());
        grid.performItemClick(null, 0, 0);
        // The first sub tile starts a screen whose title extra names that sub-category.
        Intent sub = settle(facilities);
        assertNotNull(sub);
        assertEquals("Swimming pool", sub.getStringExtra("title"));
        // Back on a top-level category screen closes it, leaving the home.
        facilities.onBackPressed();
        assertTrue(facilities.isFinishing());
    }

    /** Taps the tile with the given id on a category screen and opens the screen it starts. */
    static <T extends Activity> T tap(SubMainActivity screen, String id) throws Exception {
        // SubMainActivity.catNames is static, so it is shared by every category screen. The last
        // test checks that a parent shows its own tiles again after a child has been open.
        for (int i = 0; i < SubMainActivity.catNames.size(); i++) {
            if (SubMainActivity.catNames.get(i).get("id").equals(id)) {
                ((GridView) screen.findViewById(R.id.gridview)).performItemClick(null, i, i);
                return open(settle(screen));
            }
        }
        throw new AssertionError("no tile " + id);
    }

    @Test
    public void backFromANestedCategoryShowsItsParentsOwnTilesAndTitle() throws Exception {
        // the swimming pool gets two sub-categories of its own
        JSONObject data = new JSONObject(Files.readString(Path.of("stubs/server/data.json")));
        org.json.JSONArray subs = data.getJSONArray("parks").getJSONObject(0).getJSONArray("subCategories");
        // Marking 2051 as having children makes its tile open another category screen instead of a
        // plain sub screen.
        for (int i = 0; i < subs.length(); i++)
            if (subs.getJSONObject(i).getString("Id").equals("2051")) subs.getJSONObject(i).put("Children", "true");
        subs.put(new JSONObject().put("Id", "20511").put("En", "Indoor pool").put("Parent", "2051"));
        subs.put(new JSONObject().put("Id", "20512").put("En", "Outdoor pool").put("Parent", "2051"));
        // The stub file itself is left unchanged; the edited data goes to a temp file that only
        // this test's service reads.
        Path file = Files.createTempFile("data", ".json");
        Files.writeString(file, data.toString());
        startService(file);
        // Registers by hand against the service just started with the edited data.
        Activity home = open(fillInRegistration(start(), PARK_CODE, "guest@demo.test"));

        SubMainActivity facilities = openTile(home, "205");
        SubMainActivity pool = tap(facilities, "2051");
        assertEquals("Swimming pool", pool.getActionBar().getTitle().toString());
        pool.onBackPressed();
        // Robolectric does not resume the parent by itself after the child finishes, so the test
        // resumes it as the system would.
        androidx.test.platform.app.InstrumentationRegistry.getInstrumentation().callActivityOnResume(facilities);
        assertEquals("Facilities", facilities.getActionBar().getTitle().toString());
        // The parent must again show its own 2 tiles, not the two pool children.
        assertEquals(2, ((GridView) facilities.findViewById(R.id.gridview)).getAdapter().getCount());
    }

    @Test
    public void aPushAboutAnOrderCategoryOpensItsTileWhenItsNotificationIsTapped() throws Exception {
        Activity first = register("staff@demo.test");
        FCMListenerService fcm = Robolectric.buildService(FCMListenerService.class).create().get();
        // The Data field holds JSON whose Message field is itself a JSON string, hence the double
        // escaping.
        fcm.onMessageReceived(new RemoteMessage.Builder("x").addData("Data",
                "{\"Message\":\"{\\\"messageid\\\":\\\"1\\\",\\\"messagetype\\\":6390,\\\"message\\\":\\\"New order\\\"}\"}").build());
        // not tapped yet: the home shows again (as back from another screen) without opening the tile
        androidx.test.platform.app.InstrumentationRegistry.getInstrumentation().callActivityOnResume(first);
        // The notification is not tapped yet, so resuming the home must not open the order tile.
        assertNull(shadowOf(first).getNextStartedActivity());
        List<Notification> all = shadowOf(RuntimeEnvironment.getApplication().getSystemService(NotificationManager.class)).getAllNotifications();
        // The last posted notification's content intent is the one that belongs to this push.
        Activity home = open(shadowOf(all.get(all.size() - 1).contentIntent).getSavedIntent());
        assertTrue(home instanceof MainActivity);
        Activity hub = open(settle(home));
        // The pushed messagetype reaches the tile's screen as its pos extra, the same way as a
        // tapped tile's category id.
        assertEquals("6390", settle(hub).getStringExtra("pos"));
    }

    @Test
    public void theDrawersLogOutEmptiesTheUserAndParcAndReturnsToTheStart() throws Exception {
        Activity home = register("guest@demo.test");
        SubMainActivity screen = openTile(home, "205");
        ExpandableListView drawer = screen.findViewById(R.id.list_slidermenu);
        // A guest's drawer has 6 groups; the staff user below gets 7.
        assertEquals(6, drawer.getExpandableListAdapter().getGroupCount());
        // Position 5 is the log-out entry in the guest's drawer.
        drawer.performItemClick(null, 5, 5);
        Intent start = shadowOf(screen).getNextStartedActivity();
        assertEquals(StartActivity.class.getName(), start.getComponent().getClassName());
        // the start replaces every screen of the logged-out app, so Back leaves the app
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, start.getFlags());
        DatabaseHandler db = new DatabaseHandler(screen);
        assertTrue(db.getUserDetails().isEmpty());
        assertTrue(db.getParcs().isEmpty());
        // With the user table emptied, a new start goes back to the registration.
        assertTrue(start() instanceof RegisterActivity);
    }

    @Test
    public void theDrawersAdminEntryTogglesAdminModeAndShowsARequiredUpdate() throws Exception {
        Activity home = register("staff@demo.test");
        SubMainActivity screen = openTile(home, "205");
        ExpandableListView drawer = screen.findViewById(R.id.list_slidermenu);
        assertEquals(7, drawer.getExpandableListAdapter().getGroupCount());
        DatabaseHandler db = new DatabaseHandler(screen);
        // Remembers the admin flag before the tap, so the test passes whichever way it toggles.
        String admin = db.getUserDetails().get("admin");
        drawer.performItemClick(null, 6, 6);
        settle(screen);
        assertNotEquals(admin, db.getUserDetails().get("admin"));
        // The version check after the toggle finds the app current, so no update dialog is left
        // showing.
        assertFalse(ShadowAlertDialog.getLatestAlertDialog().isShowing());

        // The service now asks for a newer version than this one
        JSONObject data = new JSONObject(Files.readString(Path.of("stubs/server/data.json")));
        // Raising both the latest and the minimum version above the app's own makes the update
        // required, not just offered.
        data.getJSONArray("parks").getJSONObject(0).getJSONObject("app").put("latest", "9.0").put("minimum", "9.0");
        Path file = Files.createTempFile("data", ".json");
        Files.writeString(file, data.toString());
        startService(file);
        // Opens a new category screen after the service restart so the drawer's check runs against
        // the edited data.
        screen = openTile(home, "205");
        ((ExpandableListView) screen.findViewById(R.id.list_slidermenu)).performItemClick(null, 6, 6);
        settle(screen);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(screen.getString(R.string.updaterequired), shadowOf(dialog).getMessage().toString());
        // A required update shows no negative button, so the dialog cannot be dismissed to keep
        // using the app.
        assertFalse(dialog.getButton(DialogInterface.BUTTON_NEGATIVE).isShown());
    }
}
