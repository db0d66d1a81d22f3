/*
 * Robolectric tests that drive the app from its home screen against the local test service and
 * check both what the screens show and what the service then stores. The helpers tap a tile or a
 * menu item and open the activity that it started. They also poll the main looper until a
 * condition holds, and restart the service on edited data through change. Bluetooth printers come
 * from Robolectric's shadow adapter. Network printing goes to a PrinterListener on port 9100,
 * which records the bytes it gets but never replies. After each test the static printer state on
 * MainActivity and the listener are reset, so that the next test starts with no printer chosen.
 */
package nl.daldeto.dinerapp;

import static nl.daldeto.dinerapp.AppTestSupport.open;
import static nl.daldeto.dinerapp.AppTestSupport.register;
import static nl.daldeto.dinerapp.AppTestSupport.service;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.widget.GridView;
import android.widget.Spinner;

import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.lang.reflect.Proxy;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;

import com.google.gson.JsonObject;

import nl.daldeto.dinerapp.library.Communication;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import stubprinter.PrinterListener;

/** Doors, check-out, printing open orders, choosing printers, printer status. */
@RunWith(RobolectricTestRunner.class)
public class DoorsAndPrintingTest {

    /**
     * The listener that a test opens when it needs a network printer, and null otherwise; tearDown
     * stops only one that was started, so a test that stops it early sets this back to null.
     */
    private PrinterListener printer;

    /**
     * This runs after every test, a failing one too; the static MainActivity fields outlive any
     * activity, so without this reset a printer flag or Bluetooth service from one test would
     * carry into the next.
     */
    @After
    public void tearDown() throws Exception {
        if (printer != null) printer.stop();
        MainActivity.Zjiang = false;
        MainActivity.mService1 = null;
        MainActivity.mService2 = null;
    }

    /** Taps the home's tile with the given id; gives the SubMainActivity that handles it as a tile of category 57. */
    private static SubMainActivity tile(Activity home, String id) throws Exception {
        GridView grid = home.findViewById(R.id.gridview);
        // Looks up the tile's grid position by id in MainActivity.catNames, which lists the home's
        // tiles in grid order; the position is passed as both position and row id, and no item
        // view is given.
        for (int i = 0; i < MainActivity.catNames.size(); i++) {
            if (MainActivity.catNames.get(i).get("id").equals(id)) {
                grid.performItemClick(null, i, i);
                return open(shadowOf(home).getNextStartedActivity());
            }
        }
        // Fails at once when the home has no tile with that id, rather than clicking a wrong
        // position.
        throw new AssertionError("no tile " + id);
    }

    /** Opens the kitchen monitor from the home's options menu. */
    static SubMainActivity kitchen(Activity home) throws Exception {
        // Package-visible because KitchenFromHomeTest opens the monitor in the same way.
        shadowOf(home).clickMenuItem(R.id.menu_kitchen);
        return open(shadowOf(home).getNextStartedActivity());
    }

    /**
     * Polls up to 150 rounds of 100 ms, about 15 s, running queued main-looper tasks before each
     * check so that results posted from background threads arrive; it never fails on a timeout, so
     * the caller's asserts report the failure.
     */
    static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 150 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(100);
        }
        // One last idle runs whatever was posted after the condition turned true, such as a dialog
        // shown just after a preference was written.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lets background work that should change nothing run for a second. */
    private static void quiet() throws InterruptedException {
        // Unlike waitFor there is no condition: it always takes the full ten rounds, so that a
        // test can check afterwards that nothing new arrived.
        for (int i = 0; i < 10; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(100);
        }
    }

    private static JsonObject user(String email) {
        // Reads the service's current data on every call, so the result shows what the app has
        // changed on the service meanwhile.
        return user(service.data(), email);
    }

    private static JsonObject user(JsonObject data, String email) {
        // Exact match on email over the users array; a missing user throws an AssertionError
        // naming that email.
        for (var u : data.getAsJsonArray("users")) {
            if (u.getAsJsonObject().get("email").getAsString().equals(email)) return u.getAsJsonObject();
        }
        throw new AssertionError(email);
    }

    /** Restarts the service, on the same port, with its data as it is now changed by edit. */
    private static void change(Consumer<JsonObject> edit) throws Exception {
        // The edit changes the JSON object in place; the result is written to a new temporary file
        // and handed to AppTestSupport.startService, so from then on the service answers from the
        // edited data while the app keeps what it stored before.
        JsonObject data = service.data();
        edit.accept(data);
        Path file = Files.createTempFile("data", ".json");
        Files.writeString(file, data.toString());
        AppTestSupport.startService(file);
    }

    static SharedPreferences prefs(String name) {
        // Mode 0 is Context.MODE_PRIVATE; the name selects one of the app's preference files, such
        // as SETTINGS, PRINT or PRINTERS.
        return RuntimeEnvironment.getApplication().getSharedPreferences(name, 0);
    }

    private static String text(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }

    private static String message() {
        // Always reads the most recently created dialog, so call it only once the expected dialog
        // has been shown.
        return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
    }

    /** What has been written to a paper sink so far. */
    private static String read(InputStream paper) throws Exception {
        // available() counts the bytes waiting in the sink, so one read drains everything written
        // so far and the next call sees only newer output; ISO-8859-1 maps each byte to one char,
        // so the string length equals the byte count, which the half-split in the kitchen test
        // relies on.
        byte[] got = new byte[paper.available()];
        paper.read(got);
        return new String(got, StandardCharsets.ISO_8859_1);
    }

    @Test
    public void openDoorWithTheKeyTheServiceHandsOut() throws Exception {
        Activity home = register("guest@demo.test");
        SubMainActivity hub = tile(home, "7415");
        // The progress dialog exists only after the tile's request has started, so it is checked
        // for null before isShowing.
        waitFor(() -> hub.pDialog != null && !hub.pDialog.isShowing());

        assertFalse("the lock opened: the progress closes", hub.pDialog.isShowing());
        assertTrue("and the tile's hub, back on the home", hub.isFinishing());
        assertNull("no error from the lock", ShadowToast.getLatestToast());
        // The service counts each opening per user, so one tap must give exactly one opening.
        assertEquals(1, user("guest@demo.test").get("doorOpens").getAsInt());
        assertEquals("12", service.data().getAsJsonArray("doorLog").get(0).getAsJsonObject().get("door").getAsString());
    }

    @Test
    public void aDoorErrorClosesTheProgressAndSaysWhy() throws Exception {
        Activity home = register("guest@demo.test");
        // Removing the guest from the service while the app keeps its registration makes the door
        // request fail, and the toast then carries the ERR101 text.
        change(d -> d.getAsJsonArray("users").remove(user(d, "guest@demo.test")));
        SubMainActivity hub = tile(home, "7415");
        waitFor(() -> !hub.pDialog.isShowing());
        assertFalse(hub.pDialog.isShowing());
        assertEquals(text(R.string.ERR101), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theCheckOutTileChecksInThenChecksOutAfterWhichTheDoorIsRefused() throws Exception {
        Activity home = register("guest@demo.test");
        // The guest starts out not checked in, so tile 7435 checks in first instead of asking to
        // check out.
        change(d -> user(d, "guest@demo.test").addProperty("checkedIn", false));
        SubMainActivity hub = tile(home, "7435");
        // The SETTINGS flag is written when the check-in answer arrives, so it signals that the
        // message dialog is due.
        waitFor(() -> prefs("SETTINGS").getBoolean("checkedin", false));
        assertEquals(text(R.string.checkedin), message());
        assertFalse("the hub stays while its message shows", hub.isFinishing());
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitFor(hub::isFinishing);
        assertTrue("then closes, back on the home", hub.isFinishing());
        assertTrue(user("guest@demo.test").get("checkedIn").getAsBoolean());

        // Now that checkedin is true, the same tile asks for confirmation to check out.
        SubMainActivity again = tile(home, "7435");
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(text(R.string.checkout), shadowOf(confirm).getMessage().toString());
        confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Waits until the newest dialog carries the checked-out text, which replaces the
        // confirmation dialog.
        waitFor(() -> text(R.string.checkedout).equals(message()));
        assertFalse("the check-out message stays on the open screen", again.isFinishing());
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitFor(again::isFinishing);
        assertTrue("the screen closes once it is dismissed", again.isFinishing());
        assertFalse(prefs("SETTINGS").getBoolean("checkedin", true));
        assertFalse(user("guest@demo.test").get("checkedIn").getAsBoolean());

        // The service now refuses the key: the first tap after check-out hints, then "no door"
        SubMainActivity door = tile(home, "7415");
        // Waits for the later of the two toasts; showedToast searches every toast shown in the
        // test, not only the latest, so both can be checked afterwards.
        waitFor(() -> ShadowToast.showedToast(text(R.string.nodoor)));
        assertTrue(ShadowToast.showedToast(text(R.string.dooropendevice)));
        assertTrue(ShadowToast.showedToast(text(R.string.nodoor)));
        assertFalse(door.pDialog.isShowing());
        // Still 0: the check-in did not open the door, and the refused tap adds nothing.
        assertEquals(0, user("guest@demo.test").get("doorOpens").getAsInt());
    }

    @Test
    public void theKitchenMonitorPrintsNewOrdersOnceOnBothChosenBluetoothPrinters() throws Exception {
        Activity home = register("staff@demo.test");
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        // Two paired devices, in this order; spinner position 0 is the entry that clears a choice,
        // so positions 1 and 2 pick the first and the second device.
        shadowOf(adapter).setBondedDevices(new LinkedHashSet<>(Arrays.asList(adapter.getRemoteDevice("00:11:22:33:44:55"),
                adapter.getRemoteDevice("66:77:88:99:AA:BB"))));
        shadowOf(home).clickMenuItem(R.id.menu_printers);
        PrinterActivity printers = open(shadowOf(home).getNextStartedActivity());
        // This idle lets the activity fill its spinners before the selections are made.
        shadowOf(Looper.getMainLooper()).idle();
        ((Spinner) printers.findViewById(R.id.print1)).setSelection(1);
        ((Spinner) printers.findViewById(R.id.print2)).setSelection(2);
        // This idle lets the selection listeners store the choices before the monitor reads them.
        shadowOf(Looper.getMainLooper()).idle();

        SubMainActivity kitchen = kitchen(home);
        // PRINT gets a key for each order id once that order is printed, so 6001 appearing means
        // the first receipt has been sent.
        waitFor(() -> prefs("PRINT").contains("6001"));
        assertTrue(MainActivity.Zjiang);
        // Robolectric's Bluetooth shadow gives every device one and the same socket: the receipt
        // comes twice, once for each printer
        InputStream paper = shadowOf(MainActivity.mService2).getOutputStreamSink();
        // Splitting at half the length works because the same receipt was written twice: for
        // example, a 300-char output gives two 150-char halves, and they are equal only if both
        // are complete copies.
        String receipt = read(paper), once = receipt.substring(0, receipt.length() / 2);
        assertEquals(once + once, receipt);
        assertTrue(once, once.contains("Order 101") && once.contains("2 x Pancake  7.50"));
        assertFalse("the kitchen's orders are the table orders (type 1), not the pick-up ones", once.contains("Order 102"));
        assertEquals("no STAR printer in the title", "Kitchen", kitchen.getActionBar().getTitle().toString());

        // An order added to the service is printed by the next poll, 10 s later, and only once
        change(d -> {
            // A copy of the first order, with a new Id and Nr, so the service holds one order that
            // PRINT does not know yet.
            JsonObject order = d.getAsJsonArray("orders").get(0).getAsJsonObject().deepCopy();
            order.addProperty("Id", "6009");
            order.addProperty("Nr", "109");
            d.getAsJsonArray("orders").add(order);
        });
        // Moves the looper clock on by 10 s, so the monitor's next poll runs without waiting in
        // real time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        waitFor(() -> prefs("PRINT").contains("6009"));
        receipt = read(paper);
        // Splitting on "Order 109" gives one more piece than there are matches, so minus one is
        // the count: 2, one for each printer.
        assertEquals(2, receipt.split("Order 109").length - 1);
        // Order 101 is not printed again, since its id is already in PRINT.
        assertFalse(receipt, receipt.contains("Order 101"));
        // One more poll interval and a quiet second, after which the sink must be empty: an order
        // that has been printed is never sent again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        quiet();
        assertEquals(0, paper.available());
        kitchen.finish();
    }

    @Test
    public void newOpenOrderGoesToTheStarPrinterAndStopsAtTheStatusCheck() throws Exception {
        Activity home = register("staff@demo.test");
        printer = PrinterListener.start(9100);
        // A printer1 value starting with TCP: makes the monitor print over the network to that
        // host, which here is the listener on port 9100.
        prefs("PRINTERS").edit().putString("printer1", "TCP:127.0.0.1").commit();

        SubMainActivity kitchen = kitchen(home);
        waitFor(() -> kitchen.getActionBar().getTitle().toString().endsWith("(STAR)"));
        assertEquals("Kitchen - TCP:127.0.0.1 (STAR)", kitchen.getActionBar().getTitle().toString());
        // The failure is only logged under the tag UserFunctions; nothing is shown on screen for
        // it.
        waitFor(() -> !ShadowLog.getLogsForTag("UserFunctions").isEmpty());
        assertEquals("Printing on TCP:127.0.0.1 failed: ErrorBeginCheckedBlock",
                ShadowLog.getLogsForTag("UserFunctions").get(0).msg);

        // StarIO reached the printer and asked its status; a plain listener never answers, so the
        // checked block fails before the receipt is written and the orders stay unprinted
        String got = new String(printer.bytes(), StandardCharsets.ISO_8859_1);
        assertTrue(got.length() > 0);
        assertFalse(got, got.contains("Order"));
        // Since the checked block failed, order 6001 is not recorded in PRINT.
        assertFalse(prefs("PRINT").contains("6001"));
    }

    @Test
    public void choosingPrintersIsKept() throws Exception {
        Activity home = register("staff@demo.test");
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        BluetoothDevice star = adapter.getRemoteDevice("00:11:22:33:44:55");
        BluetoothDevice zjiang = adapter.getRemoteDevice("66:77:88:99:AA:BB");
        shadowOf(star).setName("Star TSP100");
        shadowOf(zjiang).setName("Zjiang 58");
        shadowOf(adapter).setBondedDevices(new LinkedHashSet<>(Arrays.asList(star, zjiang)));

        shadowOf(home).clickMenuItem(R.id.menu_printers);
        Intent next = shadowOf(home).getNextStartedActivity();
        // The printers menu item starts PrinterActivity.
        assertEquals(PrinterActivity.class.getName(), next.getComponent().getClassName());
        PrinterActivity printers = open(next);
        shadowOf(Looper.getMainLooper()).idle();
        ((Spinner) printers.findViewById(R.id.print1)).setSelection(1);
        ((Spinner) printers.findViewById(R.id.print2)).setSelection(2);
        shadowOf(Looper.getMainLooper()).idle();
        // Each choice is stored as soon as it is selected, as the device address under printer1 or
        // printer2 in PRINTERS.
        assertEquals("00:11:22:33:44:55", prefs("PRINTERS").getString("printer1", ""));
        assertEquals("66:77:88:99:AA:BB", prefs("PRINTERS").getString("printer2", ""));

        // Opened again, the choice is shown; choosing "select" clears it
        PrinterActivity again = open(new Intent(RuntimeEnvironment.getApplication(), PrinterActivity.class));
        shadowOf(Looper.getMainLooper()).idle();
        Spinner print1 = again.findViewById(R.id.print1);
        assertEquals(1, print1.getSelectedItemPosition());
        assertEquals(2, ((Spinner) again.findViewById(R.id.print2)).getSelectedItemPosition());
        print1.setSelection(0);
        shadowOf(Looper.getMainLooper()).idle();
        // Position 0 stores an empty string rather than removing the key, so the null default is
        // not returned; printer2 stays as it was.
        assertEquals("", prefs("PRINTERS").getString("printer1", null));
        assertEquals("66:77:88:99:AA:BB", prefs("PRINTERS").getString("printer2", ""));

        // With no paired device the screen says so
        shadowOf(adapter).setBondedDevices(new LinkedHashSet<>());
        // With no bonded devices the activity shows the no_printers toast while it opens.
        open(new Intent(RuntimeEnvironment.getApplication(), PrinterActivity.class));
        assertEquals(text(R.string.no_printers), ShadowToast.getTextOfLatestToast());
    }

    /** Calls a Communication method whose last parameter is the named callback; gives its arguments. */
    private static Object[] ask(String method, String callback, Object... args) throws Exception {
        // The callback interface is nested in Communication and is found by its binary name, such
        // as Communication$StatusCallback; a dynamic proxy implements it and keeps the arguments
        // of whichever method is called, or an empty array when the method has none.
        Class<?> type = Class.forName(Communication.class.getName() + "$" + callback);
        AtomicReference<Object[]> got = new AtomicReference<>();
        Object cb = Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] { type },
                (proxy, m, a) -> { got.set(a == null ? new Object[0] : a); return null; });
        // The proxy is added as the last argument, so args must match the first five parameter
        // types: an Object, two Strings, an int and a Context.
        Object[] all = Arrays.copyOf(args, args.length + 1);
        all[args.length] = cb;
        Class<?>[] types = { Object.class, String.class, String.class, int.class, Context.class, type };
        // The method is invoked on null, since it is static.
        Communication.class.getMethod(method, types).invoke(null, all);
        // Waits about 15 s for the callback; if it never comes, the assert below fails and names
        // the method.
        waitFor(() -> got.get() != null);
        assertNotNull(method + " answers through its callback", got.get());
        return got.get();
    }

    @Test
    public void printerStatusSerialAndFirmwareComeBackThroughTheirCallbacks() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        Object lock = new Object();
        printer = PrinterListener.start(9100);

        // A reachable printer that never answers: no status, no serial number, no firmware map
        assertNull(ask("retrieveStatus", "StatusCallback", lock, "TCP:127.0.0.1", "9100", 3000, app)[0]);
        Object[] serial = ask("getSerialNumber", "SerialNumberCallback", lock, "TCP:127.0.0.1", "9100", 3000, app);
        assertEquals(Communication.Result.ErrorReadPort, serial[0]);
        assertNull(serial[1]);
        assertNull(ask("getFirmwareInformation", "FirmwareInformationCallback", lock, "TCP:127.0.0.1", "9100", 3000, app)[0]);
        // At least three bytes, one or more for each of the three requests.
        assertTrue("the requests reached the printer", printer.bytes().length >= 3);

        // No printer at all: the port does not open
        printer.stop();
        printer = null;
        assertNull(ask("retrieveStatus", "StatusCallback", lock, "TCP:127.0.0.1", "9100", 1000, app)[0]);
        assertEquals(Communication.Result.ErrorOpenPort, ask("getSerialNumber", "SerialNumberCallback", lock, "TCP:127.0.0.1", "9100", 1000, app)[0]);
        // A null port name also gives a null status through the callback instead of an exception.
        assertNull(ask("retrieveStatus", "StatusCallback", lock, null, "", 1000, app)[0]);
    }
}
