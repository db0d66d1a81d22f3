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
import android.bluetooth.BluetoothSocket;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.widget.GridView;
import android.widget.Spinner;

import java.io.InputStream;
import java.lang.reflect.Proxy;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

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

    private PrinterListener printer;

    @After
    public void tearDown() throws Exception {
        if (printer != null) printer.stop();
        MainActivity.Zjiang = false;
        MainActivity.mService1 = null;
    }

    /** The category screen the home screen opens for category pos (its tiles, from the local DB). */
    private static SubMainActivity category(String pos, String title) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SubMainActivity.class)
                .putExtra("pos", pos).putExtra("title", title).putExtra("mainid", pos)
                .putExtra("headcatid", pos).putExtra("additem", false);
        return open(intent);
    }

    private static void tap(SubMainActivity sub, String tileId) {
        GridView grid = sub.findViewById(R.id.gridview);
        for (int i = 0; i < SubMainActivity.catNames.size(); i++) {
            if (SubMainActivity.catNames.get(i).get("id").equals(tileId)) {
                grid.performItemClick(grid.getAdapter().getView(i, null, grid), i, i);
                return;
            }
        }
        throw new AssertionError("no tile " + tileId);
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 150 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(100);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lets background work that should change nothing run for a second. */
    private static void quiet() throws InterruptedException {
        for (int i = 0; i < 10; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(100);
        }
    }

    private static JsonObject user(String email) {
        for (var u : service.data().getAsJsonArray("users")) {
            if (u.getAsJsonObject().get("email").getAsString().equals(email)) return u.getAsJsonObject();
        }
        throw new AssertionError(email);
    }

    private static SharedPreferences prefs(String name) {
        return RuntimeEnvironment.getApplication().getSharedPreferences(name, 0);
    }

    private static String text(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }

    @Test
    public void openDoorWithTheKeyTheServiceHandsOut() throws Exception {
        register("guest@demo.test");
        SubMainActivity home = category("57", "Home");
        tap(home, "7415");
        waitFor(() -> home.pDialog != null && !home.pDialog.isShowing());

        assertFalse("the lock opened: the progress closes", home.pDialog.isShowing());
        assertNull("no error from the lock", ShadowToast.getLatestToast());
        assertEquals(1, user("guest@demo.test").get("doorOpens").getAsInt());
        assertEquals("12", service.data().getAsJsonArray("doorLog").get(0).getAsJsonObject().get("door").getAsString());
    }

    @Test
    public void checkOutWhenCheckedInThenTheDoorIsRefused() throws Exception {
        register("guest@demo.test");
        prefs("SETTINGS").edit().putBoolean("checkedin", true).commit();
        SubMainActivity home = category("57", "Home");
        tap(home, "7435");
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(text(R.string.checkout), shadowOf(confirm).getMessage().toString());
        confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitFor(home::isFinishing);

        assertTrue("the screen closes after check-out", home.isFinishing());
        assertFalse(prefs("SETTINGS").getBoolean("checkedin", true));
        assertFalse(user("guest@demo.test").get("checkedIn").getAsBoolean());

        // The service now refuses the key: the first tap after check-out hints, then "no door"
        SubMainActivity again = category("57", "Home");
        tap(again, "7415");
        waitFor(() -> ShadowToast.showedToast(text(R.string.nodoor)));
        assertTrue(ShadowToast.showedToast(text(R.string.dooropendevice)));
        assertTrue(ShadowToast.showedToast(text(R.string.nodoor)));
        assertFalse(again.pDialog.isShowing());
        assertEquals(0, user("guest@demo.test").get("doorOpens").getAsInt());
    }

    @Test
    public void checkOutTileDoesNothingWhenNotCheckedIn() throws Exception {
        register("guest@demo.test");
        SubMainActivity home = category("57", "Home");
        AlertDialog before = ShadowAlertDialog.getLatestAlertDialog();
        tap(home, "7435");
        quiet();
        assertEquals("no confirmation", before, ShadowAlertDialog.getLatestAlertDialog());
        assertTrue(user("guest@demo.test").get("checkedIn").getAsBoolean());
    }

    @Test
    public void newOpenOrdersArePrintedOnceOnTheBluetoothPrinter() throws Exception {
        register("staff@demo.test");
        BluetoothDevice device = BluetoothAdapter.getDefaultAdapter().getRemoteDevice("00:11:22:33:44:55");
        BluetoothSocket socket = device.createRfcommSocketToServiceRecord(UUID.randomUUID());
        socket.connect();
        MainActivity.Zjiang = true;
        MainActivity.mService1 = socket;
        InputStream paper = shadowOf(socket).getOutputStreamSink();

        SubMainActivity kitchen = category("7406", "Kitchen");
        waitFor(() -> prefs("PRINT").contains("6002"));
        byte[] first = new byte[paper.available()];
        paper.read(first);
        String receipt = new String(first, StandardCharsets.ISO_8859_1);
        assertTrue(receipt, receipt.contains("Order 101") && receipt.contains("2 x Pancake  7.50"));
        assertTrue(receipt, receipt.contains("Order 102") && receipt.contains("Total 4.50"));
        assertTrue(prefs("PRINT").contains("6001"));
        assertEquals(20, prefs("SETTINGS").getInt("revenue", -1));

        // The poll 10 s later fetches the same orders: already printed, nothing more is sent
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        quiet();
        assertEquals(0, paper.available());
        kitchen.finish();
    }

    @Test
    public void newOpenOrderGoesToTheStarPrinterAndStopsAtTheStatusCheck() throws Exception {
        register("staff@demo.test");
        printer = PrinterListener.start(9100);
        prefs("PRINTERS").edit().putString("printer1", "TCP:127.0.0.1").commit();

        SubMainActivity kitchen = category("7406", "Kitchen");
        waitFor(() -> kitchen.getActionBar().getTitle().toString().endsWith("(STAR)"));
        assertEquals("Kitchen - TCP:127.0.0.1 (STAR)", kitchen.getActionBar().getTitle().toString());
        waitFor(() -> !ShadowLog.getLogsForTag("UserFunctions").isEmpty());
        assertEquals("Printing on TCP:127.0.0.1 failed: ErrorBeginCheckedBlock",
                ShadowLog.getLogsForTag("UserFunctions").get(0).msg);

        // StarIO reached the printer and asked its status; a plain listener never answers, so the
        // checked block fails before the receipt is written and the orders stay unprinted
        String got = new String(printer.bytes(), StandardCharsets.ISO_8859_1);
        assertTrue(got.length() > 0);
        assertFalse(got, got.contains("Order"));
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
        assertEquals(PrinterActivity.class.getName(), next.getComponent().getClassName());
        PrinterActivity printers = open(next);
        shadowOf(Looper.getMainLooper()).idle();
        ((Spinner) printers.findViewById(R.id.print1)).setSelection(1);
        ((Spinner) printers.findViewById(R.id.print2)).setSelection(2);
        shadowOf(Looper.getMainLooper()).idle();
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
        assertEquals("", prefs("PRINTERS").getString("printer1", null));
        assertEquals("66:77:88:99:AA:BB", prefs("PRINTERS").getString("printer2", ""));

        // With no paired device the screen says so
        shadowOf(adapter).setBondedDevices(new LinkedHashSet<>());
        open(new Intent(RuntimeEnvironment.getApplication(), PrinterActivity.class));
        assertEquals(text(R.string.no_printers), ShadowToast.getTextOfLatestToast());
    }

    /** Calls a Communication method whose last parameter is the named callback; gives its arguments. */
    private static Object[] ask(String method, String callback, Object... args) throws Exception {
        Class<?> type = Class.forName(Communication.class.getName() + "$" + callback);
        AtomicReference<Object[]> got = new AtomicReference<>();
        Object cb = Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] { type },
                (proxy, m, a) -> { got.set(a == null ? new Object[0] : a); return null; });
        Object[] all = Arrays.copyOf(args, args.length + 1);
        all[args.length] = cb;
        Class<?>[] types = { Object.class, String.class, String.class, int.class, Context.class, type };
        Communication.class.getMethod(method, types).invoke(null, all);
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
        assertTrue("the requests reached the printer", printer.bytes().length >= 3);

        // No printer at all: the port does not open
        printer.stop();
        printer = null;
        assertNull(ask("retrieveStatus", "StatusCallback", lock, "TCP:127.0.0.1", "9100", 1000, app)[0]);
        assertEquals(Communication.Result.ErrorOpenPort, ask("getSerialNumber", "SerialNumberCallback", lock, "TCP:127.0.0.1", "9100", 1000, app)[0]);
        assertNull(ask("retrieveStatus", "StatusCallback", lock, null, "", 1000, app)[0]);
    }
}
