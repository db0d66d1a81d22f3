/*
 * Robolectric tests for the category screens (park information, photos, complaints, credit
 * top-ups, bookings, orders and invoices), checking both what the screens show and the rows the
 * test service stores. sub builds the intent that the home gives a category screen. Tiles are then
 * tapped with ListsAndAgendaTest.tile, and settle lets a screen's background work finish.
 * registerAgain clears the stored user and park so that a second role can be registered within one
 * test, and confirmRow works a row's confirm button and its dialog. The expected values come from
 * the service's seed data.
 */
package nl.daldeto.dinerapp;

import static nl.daldeto.dinerapp.AppTestSupport.*;
import static nl.daldeto.dinerapp.ListsAndAgendaTest.tile;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import nl.daldeto.dinerapp.library.DatabaseHandler;
import nl.daldeto.dinerapp.library.UserFunctions;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** Park information, photos, credit, orders and invoices, from their SubMainActivity tiles. */
@RunWith(RobolectricTestRunner.class)
public class InformationAndCreditTest {

    /** A category screen, opened with the extras the home screen gives it. */
    static SubMainActivity sub(String pos) throws Exception {
        // One value fills pos, title and mainid, while headcatid is fixed at 57 and additem is
        // off.
        Intent i = new Intent(RuntimeEnvironment.getApplication(), SubMainActivity.class);
        i.putExtra("pos", pos).putExtra("title", pos).putExtra("mainid", pos).putExtra("headcatid", "57").putExtra("additem", false);
        return open(i);
    }

    /** Logs the stored user out (as the drawer's logout does) and registers again. */
    static void registerAgain(String email) throws Exception {
        // Clearing the user and park tables before register means the app stores only the new
        // user.
        DatabaseHandler db = new DatabaseHandler(RuntimeEnvironment.getApplication());
        db.resetTableUser();
        db.resetTableParc();
        register(email);
    }

    static String text(Activity a, int id) {
        // The cast to TextView also works for EditText and Button, which extend it.
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    static String string(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }

    static List<JsonObject> rows(String collection) {
        // Built fresh from the service's data on each call and kept in stored order, so index i is
        // the i-th row of the collection.
        List<JsonObject> l = new ArrayList<>();
        for (JsonElement e : service.data().getAsJsonArray(collection)) l.add(e.getAsJsonObject());
        return l;
    }

    static void confirmRow(Activity a, int row) throws Exception {
        ListView list = a.findViewById(R.id.listView);
        // populateItems lays out the list's rows so that getChildAt can reach them; row is the
        // index of a laid-out child.
        shadowOf(list).populateItems();
        list.getChildAt(row).findViewById(R.id.confirm).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle(a);
        // The list is laid out again after settle, so the caller sees the rows as they are once
        // the app has reloaded them.
        shadowOf(list).populateItems();
    }

    @Test
    public void parkInformationPagesShowTheParksTexts() throws Exception {
        register("guest@demo.test");
        SubMainActivity home = sub("57");
        InfoActivity info = tile(home, "92");
        assertEquals("Park info", info.getTitle().toString());
        assertTrue(text(info, R.id.info1).startsWith("Welcome to Demo Park"));
        assertEquals("Bike rental 5.00 per day. Tennis court 10.00 per hour.", text(tile(home, "1330"), R.id.info1));
        assertEquals("Quiet hours from 23:00 to 07:00.", text(tile(home, "167"), R.id.info1));
    }

    @Test
    public void theDrawersAboutShowsTheApp() throws Exception {
        register("guest@demo.test");
        SubMainActivity home = sub("57");
        ((ExpandableListView) home.findViewById(R.id.list_slidermenu)).performItemClick(null, 4, 4);
        AboutActivity about = open(settle(home));
        assertEquals(string(R.string.app_name), text(about, R.id.info1));
    }

    @Test
    public void aComplaintIsSentAndAnEmptyOneRefused() throws Exception {
        register("guest@demo.test");
        AddComplaintActivity complaint = tile(sub("57"), "164");
        assertEquals("Gina Guest", text(complaint, R.id.name));
        // Sending with an empty description only shows a toast and adds no complaint row.
        complaint.findViewById(R.id.send).performClick();
        settle(complaint);
        assertEquals(string(R.string.complaint_empty), toast());
        assertTrue(rows("complaints").isEmpty());
        ((EditText) complaint.findViewById(R.id.desc)).setText("The shower is cold.");
        complaint.findViewById(R.id.send).performClick();
        settle(complaint);
        assertEquals("The shower is cold.", rows("complaints").get(0).get("Text").getAsString());
        assertTrue(complaint.isFinishing());
    }

    @Test
    public void thePhotoAlbumShowsItsPhotosWithNamesForAnAdminOnly() throws Exception {
        register("guest@demo.test");
        Slider2Activity album = tile(sub("57"), "116"); // its one album opens at once
        LinearLayout lin = album.findViewById(R.id.lin);
        assertEquals(2, lin.getChildCount());
        // For a guest the photo rows have no title view; after registering as staff, the same
        // album shows the photo names.
        assertNull(lin.getChildAt(0).findViewById(R.id.title));
        registerAgain("staff@demo.test");
        lin = ((Slider2Activity) tile(sub("57"), "116")).findViewById(R.id.lin);
        assertEquals("Lake", ((TextView) lin.getChildAt(0).findViewById(R.id.title)).getText().toString());
        // an album without photos
        Intent empty = new Intent(RuntimeEnvironment.getApplication(), Slider2Activity.class).putExtra("picascat", "116").putExtra("typ", "2");
        settle(open(empty));
        assertEquals(string(R.string.no_items), toast());
    }

    @Test
    public void aTopUpIsRecordedThenConfirmed() throws Exception {
        AddSaldoActivity topUp = StartAndHomeTest.openTile(register("guest@demo.test"), "6393");
        assertEquals(string(R.string.date), text(topUp, R.id.datetext));
        assertEquals(string(R.string.label_amount) + " €", text(topUp, R.id.amounttext) + " " + text(topUp, R.id.eurotext)); // SETTINGS.valuta
        assertEquals(string(R.string.label_silver_percentage), text(topUp, R.id.perctext));
        assertEquals("0", text(topUp, R.id.perc)); // SETTINGS.saldoperc
        assertEquals(string(R.string.label_receipt_number), text(topUp, R.id.bontext));
        // An empty amount is refused with the empty_fields toast before any request is sent, so no
        // settle is needed here.
        topUp.findViewById(R.id.send).performClick();
        assertEquals(string(R.string.empty_fields), toast());
        ((EditText) topUp.findViewById(R.id.amount)).setText("15");
        topUp.findViewById(R.id.send).performClick();
        settle(topUp);
        assertEquals(string(R.string.saldo_sent), toast());
        // The new top-up is stored as the fifth saldo row, with two decimals: 15 becomes 15.00.
        assertEquals("15.00", rows("saldo").get(4).get("amount").getAsString());

        SubMainActivity home = sub("57");
        ListSaldoConfirmActivity confirm = tile(home, "6401");
        assertEquals(2, confirm.itemsList.size()); // the seed's open top-up and the new one
        assertEquals("€ 10.00", text(confirm, R.id.amount));
        // Row 0 is the open top-up of 10.00; confirming it marks saldo row 1 as _confirmed on the
        // service, and it leaves the list.
        confirmRow(confirm, 0);
        assertTrue(rows("saldo").get(1).get("_confirmed").getAsBoolean());
        assertEquals(1, confirm.itemsList.size());

        ListSaldoAllActivity all = tile(home, "6395");
        assertEquals(3, all.itemsList.size());
        assertEquals("€ 2.00", text(all, R.id.silver)); // 10% of 20.00
    }

    @Test
    public void theConfirmScreensFromTheirHomeTilesHaveTheTitlesTheirPushGives() throws Exception {
        Activity home = register("guest@demo.test");
        assertEquals(string(R.string.confirm_saldo), StartAndHomeTest.openTile(home, "6401").getTitle().toString());
        assertEquals(string(R.string.overview), StartAndHomeTest.openTile(home, "6396").getTitle().toString());
    }

    @Test
    public void silverCreditCountsOnlyConfirmedAmounts() throws Exception {
        register("guest@demo.test");
        SubMainActivity home = sub("57");
        // Silver credit counts confirmed amounts only: 2.00 at first, then 2.00 + 5.00 = 7.00 once
        // the open 5.00 entry is confirmed, which also empties the confirm list and shows the
        // no_items toast.
        assertEquals("€ 2.00", text(tile(home, "6394"), R.id.amount));
        ListSaldoSilverConfirmActivity confirm = tile(home, "6402");
        assertEquals("5.00", confirm.itemsList.get(0).get("amount"));
        confirmRow(confirm, 0);
        assertEquals(string(R.string.no_items), toast());
        ListSaldoSilverActivity silver = tile(home, "6394");
        assertEquals("€ 7.00", text(silver, R.id.amount));
        assertEquals(2, silver.itemsList.size());
    }

    /** The guest books table 9002, as the table reservation sends it. */
    static void bookTable() throws Exception {
        // Calls the service's GetReactRent endpoint directly; opening the stream sends the
        // request, and the answer is never read.
        new java.net.URL(UserFunctions.getWebserviceUrl("GetReactRent") + "?username=guest@demo.test&rentid=9002&members=2").openStream().close();
    }

    @Test
    public void bookingsAreListedForTheGuestAndConfirmedByStaff() throws Exception {
        register("guest@demo.test");
        bookTable();
        ListTableConfirmActivity mine = tile(sub("57"), "6396");
        assertEquals(2, mine.itemsList.size());
        ListView rows = mine.findViewById(R.id.listView);
        assertEquals("O", ((TextView) rows.getChildAt(1).findViewById(R.id.n)).getText().toString());
        // For a guest the second row's confirm button is hidden, so only staff can confirm a
        // booking.
        assertEquals(View.GONE, rows.getChildAt(1).findViewById(R.id.confirm).getVisibility()); // guests don't confirm
        registerAgain("staff@demo.test"); // a fresh service
        // The booking is made again because the earlier one is gone from the fresh service.
        bookTable();
        ListTableConfirmActivity all = tile(sub("7427"), "6403");
        assertEquals(2, all.itemsList.size());
        // Confirming row 1 sets confirm to "true" on the table's first person, and the reloaded
        // list then shows reserve as 1.
        confirmRow(all, 1);
        assertEquals("true", rows("tables").get(1).getAsJsonArray("persons").get(0).getAsJsonObject().get("confirm").getAsString());
        assertEquals("1", all.itemsList.get(1).get("reserve"));
    }

    @Test
    public void staffPlaceANewOrderForACustomer() throws Exception {
        register("staff@demo.test");
        NewOrderActivity order = tile(sub("7427"), "7434");
        ((EditText) order.findViewById(R.id.emailsearch)).setText("guest@");
        order.findViewById(R.id.buttonclick).performClick();
        settle(order);
        ListView list = order.findViewById(R.id.listView);
        assertEquals(1, list.getAdapter().getCount());
        list.performItemClick(null, 0, 0);
        list.performItemClick(null, 0, 0); // tapped again while its products load
        settle(order);
        // Three rows after a double tap, so the second tap added nothing to the list.
        assertEquals(3, list.getAdapter().getCount());
        // Sending before any product is chosen shows the order_noproducts toast and stores no
        // order.
        order.findViewById(R.id.buttonclick).performClick();
        assertEquals(string(R.string.order_noproducts), toast());
        list.performItemClick(null, 0, 0); // a heading: no product
        list.performItemClick(null, 1, 1);
        order.findViewById(R.id.buttonclick).performClick();
        settle(order);
        assertEquals(string(R.string.order_sent), toast());
        JsonObject placed = rows("orders").get(2);
        assertEquals("Gina Guest", placed.get("Name").getAsString());
        // The total is the price of the one product chosen.
        assertEquals("2.50", placed.get("Total").getAsString());
    }

    @Test
    public void openOrdersAndRevenueFollowTheDates() throws Exception {
        register("staff@demo.test");
        SubMainActivity orders = sub("7427");
        // each list has the orders of its type: the table order, and the pick-up order
        OpenOrdersActivity pickUp = tile(orders, "6407");
        assertEquals(1, pickUp.itemsList.size());
        assertEquals("€ 4.50", ((TextView) ((ListView) pickUp.findViewById(R.id.listView)).getChildAt(0).findViewById(R.id.status)).getText().toString());
        OpenOrdersActivity open = tile(orders, "6406");
        assertEquals(1, open.itemsList.size());
        assertEquals("€ 15.00", ((TextView) ((ListView) open.findViewById(R.id.listView)).getChildAt(0).findViewById(R.id.status)).getText().toString());
        ((EditText) open.findViewById(R.id.datefrom)).setText("01-01-2020");
        ((EditText) open.findViewById(R.id.dateto)).setText("02-01-2020");
        open.findViewById(R.id.buttonclick).performClick();
        settle(open);
        assertEquals(string(R.string.no_items), toast());
        assertEquals(0, open.itemsList.size());

        RevenueOrdersActivity revenue = tile(orders, "6408");
        assertEquals("2", revenue.itemsList.get(0).get("orders"));
        // Both open orders are counted: 15.00 + 4.50 = 19.50.
        assertEquals("€ 19.50", text(revenue, R.id.totalmax));
        ((EditText) revenue.findViewById(R.id.datefrom)).setText("02-01-2030");
        revenue.findViewById(R.id.buttonclick).performClick();
        settle(revenue);
        assertEquals(string(R.string.ERR106), toast()); // the end before the start
    }

    @Test
    public void eachInvoiceTileShowsItsType() throws Exception {
        register("staff@demo.test");
        SubMainActivity orders = sub("7427");
        // Tiles 7428 to 7431 each list invoices of one type; each title is the invoice number and
        // the customer name, joined by two spaces.
        InvoicesActivity open = tile(orders, "7428");
        assertEquals(1, open.itemsList.size());
        assertEquals("2025-101  Gina Guest", text(open, R.id.title));
        assertEquals("2025-060  Gina Guest", ((InvoicesActivity) tile(orders, "7429")).itemsList.get(0).get("Title"));
        assertEquals("2025-091  Gina Guest", ((InvoicesActivity) tile(orders, "7430")).itemsList.get(0).get("Title"));
        assertEquals("2025-090  Sam Staff", ((InvoicesActivity) tile(orders, "7431")).itemsList.get(0).get("Title"));
    }
}
