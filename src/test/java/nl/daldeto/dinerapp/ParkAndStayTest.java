/*
 * Robolectric tests for the stay screen, the park choice, the change screen, both maps, the
 * notification options, the admin subscription, the side drawer entries and the start photo
 * slider. Several tests run the service on altered data: twoParks copies the demo park into a
 * second park, and written saves any changed data into a temporary directory that links back to
 * the stub files. registerOn starts the service on such a file before registering, so every screen
 * after it sees that data. The stay helpers type the park code digit by digit into four boxes,
 * giving each box the focus first. They return the intent the register button starts, which is
 * null when the stay is refused.
 */
package nl.daldeto.dinerapp;

import static nl.daldeto.dinerapp.AppTestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.Switch;

import androidx.viewpager.widget.ViewPager;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapFragment;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;

import nl.daldeto.dinerapp.library.DatabaseHandler;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;


@RunWith(RobolectricTestRunner.class)
public class ParkAndStayTest {

    /** Registers (as AppTestSupport.register) against a service with the given data. */
    static Activity registerOn(Path data, String email) throws Exception {
        // The service must run on the chosen data before the start screen registers, or the
        // registration would see other parks.
        startService(data);
        return open(fillInRegistration(start(), PARK_CODE, email));
    }

    static Activity registerAs(String email) throws Exception {
        return registerOn(Path.of("stubs/server/data.json"), email);
    }

    /** The data with a second park, and the park choice (SelectParc) switched on. */
    static Path twoParks(boolean zipField) throws Exception {
        // The stub data is read fresh, so the stub file itself is never changed.
        JsonObject db = JsonParser.parseString(Files.readString(Path.of("stubs/server/data.json"))).getAsJsonObject();
        JsonObject demo = db.getAsJsonArray("parks").get(0).getAsJsonObject();
        // The copy is deep, so the second park's changes leave the demo park untouched; it gets
        // code "1357", zip "5678", lat 51.4, id "1002" and a 10 discount.
        JsonObject other = demo.deepCopy();
        other.addProperty("code", "1357");
        other.addProperty("zip", "5678");
        other.addProperty("lat", 51.4);
        other.getAsJsonObject("parc").addProperty("Id", "1002");
        other.getAsJsonObject("parc").addProperty("NameCompany", "Dune Park");
        other.getAsJsonObject("selectItem").addProperty("Text", "Dune Park");
        other.getAsJsonObject("selectItem").addProperty("Discount", "10");
        db.getAsJsonArray("parks").add(other);
        // SelectParc is set as the string "true", while FilterParcZip is the boolean passed in; it
        // decides whether the choice screen shows a zip field.
        for (JsonObject park : new JsonObject[] { demo, other }) {
            park.getAsJsonObject("settings").addProperty("SelectParc", "true");
            park.getAsJsonObject("settings").addProperty("FilterParcZip", zipField);
        }
        return written(db);
    }

    /** The service's data written to a file, beside the service's files. */
    static Path written(JsonObject db) throws Exception {
        Path dir = Files.createTempDirectory("park");
        // The "files" link lets the service, reading data.json from the temporary directory, still
        // find the stub files beside it.
        Files.createSymbolicLink(dir.resolve("files"), Path.of("stubs/server/files").toAbsolutePath());
        Path file = dir.resolve("data.json");
        Files.writeString(file, db.toString());
        return file;
    }

    /** The park's sub-grid as the home opens it, and the screen its tile with the given id opens. */
    static Intent tile(String id) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SubMainActivity.class);
        // These are the same extras as the home category screen, without "additem"; the intent the
        // tile starts is returned unopened, for the caller to open.
        intent.putExtra("pos", "57").putExtra("title", "Home").putExtra("mainid", "57").putExtra("headcatid", "57");
        SubMainActivity sub = open(intent);
        GridView grid = sub.findViewById(R.id.gridview);
        for (int i = 0; i < SubMainActivity.catNames.size(); i++) {
            if (SubMainActivity.catNames.get(i).get("id").equals(id)) {
                grid.performItemClick(null, i, i);
                return settle(sub);
            }
        }
        throw new AssertionError("no tile " + id);
    }

    /** The stay screen, from the side drawer. */
    static SettingsActivity settings() throws Exception {
        // The stay screen is drawer entry 2 on the Facilities screen.
        SubMainActivity sub = open(new Intent(RuntimeEnvironment.getApplication(), SubMainActivity.class)
                .putExtra("pos", "205").putExtra("title", "Facilities").putExtra("mainid", "205").putExtra("headcatid", "57"));
        ((android.widget.ExpandableListView) sub.findViewById(R.id.list_slidermenu)).performItemClick(null, 2, 2);
        return open(settle(sub));
    }

    static Intent registerStay(SettingsActivity stay, String code, String from, String to) throws Exception {
        // One digit per box, taken with substring(i, i + 1), so the code must have at least four
        // characters; "9999" puts a 9 in each box.
        int[] boxes = { R.id.numbers1, R.id.numbers2, R.id.numbers3, R.id.numbers4 };
        // typed as a user does, in the box that has the focus
        for (int i = 0; i < 4; i++) {
            shadowOf(stay).setCurrentFocus(stay.findViewById(boxes[i]));
            ((EditText) stay.findViewById(boxes[i])).setText(code.substring(i, i + 1));
        }
        ((EditText) stay.findViewById(R.id.editText1a)).setText(from);
        ((EditText) stay.findViewById(R.id.editText1b)).setText(to);
        // The intent settle gives back after register is the next screen, or null when the stay is
        // refused.
        stay.findViewById(R.id.register).performClick();
        return settle(stay);
    }

    @Test
    public void theStayScreenRegistersTheParkCodeAndTheDates() throws Exception {
        registerAs("guest@demo.test");
        SettingsActivity stay = settings();
        // Dates are typed as dd-MM-yyyy; a stay that is accepted goes back to the main screen and
        // stores arrive and leave in the local user details.
        Intent home = registerStay(stay, PARK_CODE, "01-07-2027", "15-07-2027");
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
        HashMap<String, String> user = new DatabaseHandler(stay).getUserDetails();
        assertEquals("01-07-2027", user.get("arrive"));
        assertEquals("15-07-2027", user.get("leave"));
    }

    @Test
    public void anUnknownParkCodeOrStayDatesInTheWrongOrderAreRefused() throws Exception {
        registerAs("guest@demo.test");
        SettingsActivity stay = settings();
        // An unknown code is refused with ERR103, and reversed dates with ERR106; the user keeps
        // company "1001".
        assertNull(registerStay(stay, "9999", "01-07-2027", "15-07-2027"));
        assertEquals(stay.getString(R.string.ERR103), ShadowToast.getTextOfLatestToast());
        assertNull(registerStay(stay, PARK_CODE, "15-07-2027", "01-07-2027"));
        assertEquals(stay.getString(R.string.ERR106), ShadowToast.getTextOfLatestToast());
        assertEquals("1001", new DatabaseHandler(stay).getUserDetails().get("companyid"));
    }

    /** The stay registered again on a park with the park choice on opens the choice. */
    static SelectParcActivity parkChoice(boolean zipField) throws Exception {
        registerOn(twoParks(zipField), "guest@demo.test");
        // Registering the stay again, now that the park choice is on, starts the choice screen
        // instead of the home.
        Intent choice = registerStay(settings(), PARK_CODE, "01-07-2027", "15-07-2027");
        assertEquals(SelectParcActivity.class.getName(), choice.getComponent().getClassName());
        return open(choice);
    }

    @Test
    public void theParkChoiceListsFiltersAndSortsTheParks() throws Exception {
        SelectParcActivity choice = parkChoice(false);
        GridView grid = choice.findViewById(R.id.gridView);
        // Both parks are listed before any filter is applied.
        assertEquals(2, grid.getAdapter().getCount());
        // the zip spinner: "Alles", 1234, 5678
        android.widget.Spinner zips = choice.findViewById(R.id.filterzip);
        // Index 2 of the zip spinner is "5678", so only Dune Park is left; idling delivers the
        // posted selection callback.
        zips.setSelection(2);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(1, grid.getAdapter().getCount());
        assertEquals("Dune Park", choice.tempitemsList.get(0).get("Text"));
        zips.setSelection(0);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // Index 0 shows all parks again; the percentage button then sorts them so the one with
        // discount "10" comes first.
        choice.findViewById(R.id.butperc).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals("10", choice.tempitemsList.get(0).get("Discount"));
    }

    @Test
    public void choosingAParkMovesTheStayThere() throws Exception {
        SelectParcActivity choice = parkChoice(false);
        GridView grid = choice.findViewById(R.id.gridView);
        // The grid order is not fixed, so Dune Park's position is taken from its "Companyid" in
        // tempitemsList.
        int dune = choice.tempitemsList.get(0).get("Companyid").equals("1002") ? 0 : 1;
        grid.performItemClick(null, dune, dune);
        Intent home = settle(choice);
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
        // The choice is stored in the local database and in the service, where the user's "parc"
        // becomes "1002".
        assertEquals("Dune Park", new DatabaseHandler(choice).getParcWithId("1002").get("name"));
        assertEquals("1002", service.data().getAsJsonArray("users").get(0).getAsJsonObject().get("parc").getAsString());
    }

    @Test
    public void theNearbyButtonLoadsTheParksNearTheStoredPosition() throws Exception {
        // The stored position, kept as strings under "Lati" and "Longi", lies near Dune Park's
        // latitude of 51.4.
        RuntimeEnvironment.getApplication().getSharedPreferences("Location", 0).edit()
                .putString("Lati", "51.39").putString("Longi", "5.12").commit();
        SelectParcActivity choice = parkChoice(true);
        // The nearby button fills the zip field with "5678" and lists Dune Park first.
        choice.findViewById(R.id.but).performClick();
        settle(choice);
        assertEquals("5678", ((EditText) choice.findViewById(R.id.zip)).getText().toString());
        assertEquals("Dune Park", choice.tempitemsList.get(0).get("Text"));
    }

    @Test
    public void theChangeScreenListsTheLicensedCompaniesAndSwitchesTheHome() throws Exception {
        // the first licensed company is the second park, Dune Park, and the park choice is off
        JsonObject db = JsonParser.parseString(Files.readString(twoParks(false))).getAsJsonObject();
        for (com.google.gson.JsonElement park : db.getAsJsonArray("parks"))
            park.getAsJsonObject().getAsJsonObject("settings").addProperty("SelectParc", "false");
        db.getAsJsonArray("parks").get(0).getAsJsonObject().getAsJsonArray("licensed").get(0).getAsJsonObject().addProperty("Id", "1002");
        Activity home = registerOn(written(db), "guest@demo.test");
        // With the park choice off, tile "169" opens the change screen, which lists two licensed
        // companies.
        ChangeActivity change = open(tile("169"));
        settle(change);
        ListView list = change.findViewById(R.id.listView);
        assertEquals(2, list.getAdapter().getCount());
        // a company whose licence ended is not a park the service knows
        list.performItemClick(null, 1, 1);
        settle(change);
        assertEquals(change.getString(R.string.ERR103), ShadowToast.getTextOfLatestToast());
        assertFalse(change.isFinishing());
        // catNames is cleared, so its size afterwards proves that choosing the park reloaded the
        // home's categories.
        MainActivity.catNames.clear();
        list.performItemClick(null, 0, 0);
        settle(change);
        // The valid choice finishes the screen and fills catNames with as many entries as the
        // local subcategories of "57".
        assertTrue(change.isFinishing());
        assertEquals(new DatabaseHandler(change).getSubCategories("57").size(), MainActivity.catNames.size());
        // Resuming the home by hand makes it pick up the new park's name as its title.
        androidx.test.platform.app.InstrumentationRegistry.getInstrumentation().callActivityOnResume(home);
        assertEquals("Dune Park", home.getTitle().toString());
    }

    @Test
    public void whereAmIShowsTheOwnPositionOnTheMap() throws Exception {
        registerAs("guest@demo.test");
        // With the permission granted and a last known GPS fix set, the screen can read the
        // position without a real location provider.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(52.09);
        here.setLongitude(5.12);
        here.setTime(System.currentTimeMillis());
        LocationManager manager = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(manager).setLastKnownLocation(LocationManager.GPS_PROVIDER, here);
        // Tile "159" starts the "Where am I" screen.
        WhereActivity where = open(tile("159"));
        assertEquals("Where am I", where.getTitle().toString());
        // A one-element array lets the lambda hand the map out; settle runs the callback and the
        // screen's own camera move.
        GoogleMap[] map = new GoogleMap[1];
        ((MapFragment) where.getFragmentManager().findFragmentById(R.id.map)).getMapAsync(m -> map[0] = m);
        settle(where);
        // The camera is centred on the fix within 0.0001 degrees, and the own-location layer is
        // on.
        assertEquals(52.09, map[0].getCameraPosition().target.latitude, 0.0001);
        assertEquals(5.12, map[0].getCameraPosition().target.longitude, 0.0001);
        assertTrue(map[0].isMyLocationEnabled());
    }

    @Test
    public void theParkMapTileShowsTheParksMap() throws Exception {
        registerAs("guest@demo.test");
        MapActivity map = open(tile("91"));
        assertEquals("Park map", map.getTitle().toString());
        ViewPager pager = map.findViewById(R.id.pager);
        // The park map has one page, and after settling its image is loaded into the page's view.
        assertEquals(1, pager.getAdapter().getCount());
        settle(map);
        assertNotNull(((android.widget.ImageView) pager.getChildAt(0).findViewById(R.id.imgDisplay)).getDrawable());
    }

    @Test
    public void theNotificationOptionsAreShownAndOneIsSwitchedOn() throws Exception {
        Activity home = registerAs("guest@demo.test");
        shadowOf(home).clickMenuItem(R.id.menu_notifications);
        NotificationsActivity options = open(settle(home));
        settle(options);
        ListView list = options.findViewById(R.id.listView);
        // Three notification options are listed; populateItems creates the row views so the switch
        // in row 1 can be found.
        assertEquals(3, list.getAdapter().getCount());
        shadowOf(list).populateItems();
        Switch offers = list.getChildAt(1).findViewById(R.id.notification_switch);
        assertFalse(offers.isChecked());
        // With system notifications turned off, switching an option on shows a dialog asking to
        // turn them on.
        shadowOf(options.getSystemService(android.app.NotificationManager.class)).setNotificationsEnabled(false);
        offers.setChecked(true);
        settle(options);
        // notifications are off: a dialog asks to turn them on
        assertEquals(options.getString(R.string.showpushmessage), shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getMessage().toString());
        // The change is still saved: the editsaved toast shows, ProfileActivity.push is set, and
        // the user's notification "2" is true in the service.
        assertEquals(options.getString(R.string.editsaved), ShadowToast.getTextOfLatestToast());
        assertTrue(ProfileActivity.push);
        assertTrue(service.data().getAsJsonArray("users").get(0).getAsJsonObject()
                .getAsJsonObject("notifications").get("2").getAsBoolean());
    }

    /** Types an e-mail address in the admin screen's dialog and searches. */
    static void searchAdmin(AdminSubscribeActivity screen, String email) throws Exception {
        // The search dialog's view is the EditText itself; the positive button sends the typed
        // address.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        EditText input = (EditText) shadowOf(dialog).getView();
        input.setText(email);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle(screen);
    }

    @Test
    public void anAdminEMailListsItsCompaniesAndOneIsChosen() throws Exception {
        Activity home = registerAs("guest@demo.test");
        shadowOf(home).clickMenuItem(R.id.menu_adminsubscribe);
        AdminSubscribeActivity admin = open(settle(home));
        // An address that administers companies gives the selectcomp toast and a list of two of
        // them.
        searchAdmin(admin, "manager@demo.test");
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith(admin.getString(R.string.selectcomp)));
        ListView list = admin.findViewById(R.id.listView);
        assertEquals(2, list.getAdapter().getCount());
        // Choosing row 1 finishes the screen and adds "4001" to the user's "adminCompanies".
        list.performItemClick(null, 1, 1);
        settle(admin);
        assertTrue(admin.isFinishing());
        assertTrue(service.data().getAsJsonArray("users").get(0).getAsJsonObject()
                .getAsJsonArray("adminCompanies").toString().contains("4001"));
    }

    @Test
    public void anEmptyEMailOrAnExistingAdminShowsItsMessageAndAsksAgain() throws Exception {
        Activity home = registerAs("staff@demo.test");
        shadowOf(home).clickMenuItem(R.id.menu_adminsubscribe);
        AdminSubscribeActivity admin = open(settle(home));
        AlertDialog first = (AlertDialog) ShadowDialog.getLatestDialog();
        // An empty address gives ERR108, and a new dialog replaces the first one to ask again.
        searchAdmin(admin, "");
        assertEquals(admin.getString(R.string.ERR108), ShadowToast.getTextOfLatestToast());
        assertNotSame(first, ShadowDialog.getLatestDialog());
        // staff@demo.test has one company, which is added at once, and is its admin already
        searchAdmin(admin, "staff@demo.test");
        // The staff user's one company is added at once, and that user is its admin already, so
        // the result is ERR302 and the screen stays open.
        assertEquals(admin.getString(R.string.ERR302), ShadowToast.getTextOfLatestToast());
        assertFalse(admin.isFinishing());
    }

    /** Registers a guest and opens the side drawer's entry from the home's Facilities screen. */
    static <T extends Activity> T fromTheDrawer(int entry) throws Exception {
        // The drawer is opened on the Facilities screen that the home's tile "205" opens.
        SubMainActivity screen = StartAndHomeTest.openTile(registerAs("guest@demo.test"), "205");
        ((android.widget.ExpandableListView) screen.findViewById(R.id.list_slidermenu)).performItemClick(null, entry, entry);
        return open(settle(screen));
    }

    @Test
    public void theStayFormsArrivalPickerSetsTheDateAndSavesWithNoFieldTouched() throws Exception {
        SettingsActivity stay = fromTheDrawer(2);
        EditText arrive = stay.findViewById(R.id.editText1a);
        // Robolectric keeps the activity's focus apart; Android's is the focused view of its window
        shadowOf(stay).setCurrentFocus(stay.getWindow().getDecorView().findFocus());
        // Touching the arrival field opens a date picker; the month 6 passed to it is July, since
        // the picker counts months from 0.
        arrive.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_DOWN, 0, 0, 0));
        settle(stay);
        android.app.DatePickerDialog picker = (android.app.DatePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateDate(2027, 6, 1);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle(stay);
        // The field shows day-month-year without leading zeros, and that text is stored as the
        // arrival unchanged.
        assertEquals("1-7-2027", arrive.getText().toString());
        // the code boxes hold the code of the first registration
        stay.findViewById(R.id.register).performClick();
        assertEquals(MainActivity.class.getName(), settle(stay).getComponent().getClassName());
        assertEquals("1-7-2027", new DatabaseHandler(stay).getUserDetails().get("arrive"));
    }

    @Test
    public void theChangeParkTileOpensTheParkChoiceAfterTheFirstRegistration() throws Exception {
        Activity home = registerOn(twoParks(false), "guest@demo.test");
        // With two parks and the park choice on, tile "169" opens the park choice rather than the
        // change screen.
        Intent choice = StartAndHomeTest.tapTile(home, "169");
        assertEquals(SelectParcActivity.class.getName(), choice.getComponent().getClassName());
    }

    @Test
    public void theDrawersMyParkShowsTheParksOwnPage() throws Exception {
        // Drawer entry 1 opens the park's own page, with its name and opening times filled in.
        Activity park = fromTheDrawer(1);
        settle(park);
        assertEquals("Demo Park", ((android.widget.TextView) park.findViewById(R.id.title)).getText().toString());
        assertEquals("Reception: daily 09:00-17:00.", ((android.widget.TextView) park.findViewById(R.id.openingdesc)).getText().toString());
    }

    @Test
    public void aSlidersMissingPhotoIsAskedForOnce() throws Exception {
        JsonObject db = JsonParser.parseString(Files.readString(Path.of("stubs/server/data.json"))).getAsJsonObject();
        JsonObject demo = db.getAsJsonArray("parks").get(0).getAsJsonObject();
        // The slider is switched on, and "pics" is a string holding a JSON array that names one
        // real photo and one missing one.
        demo.getAsJsonObject("settings").addProperty("StartFotoSlider", "true");
        demo.getAsJsonObject("style").addProperty("pics", "[\"park_photo.png\", \"missing_photo.png\"]");
        Activity home = registerOn(written(db), "guest@demo.test");

        java.io.PrintStream err = System.err;
        java.io.ByteArrayOutputStream log = new java.io.ByteArrayOutputStream();
        // Everything printed to System.err goes into a buffer; the finally block restores the
        // stream even if a step fails.
        System.setErr(new java.io.PrintStream(log, true));
        try {
            StartAndHomeTest.openTile(home, "205");
            // the slider turns 100 ms after the screen opens, then every 7 s; each turn passes the missing photo
            for (int turn = 0; turn < 3; turn++) {
                shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(7));
                Thread.sleep(500);
            }
        } finally {
            System.setErr(err);
        }
        // split with limit -1 keeps trailing empty pieces, so the piece count minus 1 is the
        // number of times the missing file appears: exactly once over all turns.
        assertEquals(1, log.toString().split("files/missing_photo.png", -1).length - 1);
    }
}
