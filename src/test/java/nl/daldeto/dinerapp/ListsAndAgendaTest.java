/*
 * Robolectric tests that drive the app's category grid, item lists, agenda, search and add-item
 * screens end to end against a replacement service, whose stored data the tests read back through
 * service.data(). The helpers chain as home or sub, then tile, then tapRow, and each test checks
 * the intent a tap started or the items the service stored. Every test first calls register with a
 * guest or staff address, and most steps call settle before asserting so that pending work has
 * run. Some checks read static state such as SubMainActivity.catNames and
 * ListCalendarActivity.add.
 */
package nl.daldeto.dinerapp;

import static nl.daldeto.dinerapp.AppTestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.Spinner;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.ByteArrayInputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import nl.daldeto.dinerapp.blockedgrid.ListNewBlockedGridActivity;
import nl.daldeto.dinerapp.hoursregistration.DynamicHourRegisterActivity;
import nl.daldeto.dinerapp.library.HeaderListView;
import nl.daldeto.dinerapp.library.UserFunctions;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Robolectric simulates activities, dialogs, toasts and the main looper inside the JVM, so screens
 * can be opened and tapped without a device.
 */
@RunWith(RobolectricTestRunner.class)
public class ListsAndAgendaTest {

    /** A category screen, opened with the extras the home screen gives it. */
    static SubMainActivity sub(String pos, String title) throws Exception {
        // The pos and mainid extras both get the given id, headcatid is fixed at 57 and additem is
        // false; home() passes 57 for the first two as well.
        Intent i = new Intent(RuntimeEnvironment.getApplication(), SubMainActivity.class);
        i.putExtra("pos", pos).putExtra("title", title).putExtra("mainid", pos).putExtra("headcatid", "57").putExtra("additem", false);
        return open(i);
    }

    /**
     * The home screen is the category screen for id 57, titled Home.
     */
    static SubMainActivity home() throws Exception {
        return sub("57", "Home");
    }

    /** Taps the tile with the given category id; gives the screen it opens, settled. */
    static <T extends Activity> T tile(SubMainActivity screen, String id) throws Exception {
        // The index in the static catNames list is used as the grid position, so the grid must be
        // filled in the same order as that list.
        GridView grid = screen.findViewById(R.id.gridview);
        for (int i = 0; i < SubMainActivity.catNames.size(); i++) {
            if (SubMainActivity.catNames.get(i).get("id").equals(id)) {
                grid.performItemClick(null, i, i);
                // The intent that settle gives back is the one the tap started, which open turns
                // into the next screen; settling that screen as well lets its own list load
                // finish.
                T next = open(settle(screen));
                settle(next);
                ListView list = next.findViewById(R.id.listView);
                if (list != null) shadowOf(list).populateItems(); // the rows are drawn
                return next;
            }
        }
        // A tile id that is missing from catNames fails the test here instead of returning null.
        throw new AssertionError("no tile " + id);
    }

    /** Taps the list row with the given title; gives the intent of the screen it opens. */
    static Intent tapRow(ListActivity list, String title) throws Exception {
        ListView view = list.findViewById(R.id.listView);
        // Rows are matched on the exact Title value in itemsList; when two rows share a title, the
        // first one is tapped.
        for (int i = 0; i < list.itemsList.size(); i++) {
            if (list.itemsList.get(i).get("Title").equals(title)) {
                view.performItemClick(null, i, i);
                // Reading the next started activity consumes it, so each tap's intent is read
                // once.
                return shadowOf(list).getNextStartedActivity();
            }
        }
        throw new AssertionError("no row " + title + " in " + list.itemsList);
    }

    /**
     * The fully qualified class name is compared with Class.getName() in the tests.
     */
    static String target(Intent intent) {
        return intent.getComponent().getClassName();
    }

    /** The replacement service's item with the given title, or null. */
    static JsonObject item(String title) {
        // This scans the items array of the service data and returns the first item whose Title
        // matches exactly, case included.
        for (JsonElement e : service.data().getAsJsonArray("items")) {
            if (e.getAsJsonObject().get("Title").getAsString().equals(title)) return e.getAsJsonObject();
        }
        return null;
    }

    @Test
    public void aCategoryListOpensTheScreenEachKindOfItemCallsFor() throws Exception {
        register("guest@demo.test");
        SubMainActivity home = home();

        // Within one list the kind of item picks the screen: Tennis court goes to RasterActivity
        // with company 3001 and an item map whose ObjectMenId is "0", while Canoe goes to
        // CompanySmallActivity.
        ListActivity rentals = tile(home, "6400");
        assertEquals("Rentals", rentals.getTitle().toString());
        Intent raster = tapRow(rentals, "Tennis court");
        assertEquals(RasterActivity.class.getName(), target(raster));
        assertEquals("3001", raster.getStringExtra("companyid"));
        assertEquals("0", ((HashMap<?, ?>) raster.getSerializableExtra("item")).get("ObjectMenId"));
        assertEquals(CompanySmallActivity.class.getName(), target(tapRow(rentals, "Canoe")));

        // Tile 7450 leads to the blocked grid, which receives item 7003 under ITEM_KEY; tile 7460
        // leads to the hour register.
        Intent blocks = tapRow(tile(home, "7450"), "Painting workshop");
        assertEquals(ListNewBlockedGridActivity.class.getName(), target(blocks));
        assertEquals("7003", blocks.getStringExtra(ListNewBlockedGridActivity.ITEM_KEY));
        assertEquals(DynamicHourRegisterActivity.class.getName(), target(tapRow(tile(home, "7460"), "Reception desk")));

        // A company row passes its company id, 4001, and pos "1" to CompanyActivity.
        Intent company = tapRow(tile(home, "4000"), "Demo Brasserie");
        assertEquals(CompanyActivity.class.getName(), target(company));
        assertEquals("4001", company.getStringExtra("companyid"));
        assertEquals("1", company.getStringExtra("pos"));
    }

    @Test
    public void aListOfAnUnknownCategoryShowsTheServersError() throws Exception {
        register("guest@demo.test");
        // Category 999 is opened directly; after settling, the list stays empty and the general
        // error toast is the latest one shown.
        ListActivity list = open(new Intent(RuntimeEnvironment.getApplication(), ListActivity.class).putExtra("catid", "999"));
        settle(list);
        assertEquals(0, list.itemsList.size());
        assertEquals(list.getString(R.string.error_general), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theAgendaShowsADayPerSectionFiltersAndOpensAnEntry() throws Exception {
        register("guest@demo.test");
        // The agenda is two taps deep: tile 200 on the home screen, then tile 2001 on the screen
        // that opens.
        ListCalendarActivity agenda = tile(tile(home(), "200"), "2001");
        // Yoga today, the campfire tomorrow: two day sections of one row each
        assertEquals(2, agenda.stringArrayList.size());
        // The inner ListView is the first child of the HeaderListView, and it holds the header and
        // entry positions.
        ListView rows = (ListView) ((HeaderListView) agenda.list).getChildAt(0);
        // A count of 4 fits one header and one entry for each of the two sections, so position 3
        // is the second section's entry.
        assertEquals(4, rows.getAdapter().getCount());
        rows.performItemClick(null, 3, 3);
        Intent entry = shadowOf(agenda).getNextStartedActivity();
        assertEquals(CompanyActivity.class.getName(), target(entry));
        assertEquals("5001", entry.getStringExtra("companyid"));
        assertEquals("2", entry.getStringExtra("pos"));

        // Filtering on "yoga" leaves one section; widening the query to "y" brings back two, so
        // the filter is rebuilt from the full list and not from the already filtered one.
        agenda.onQueryTextChange("yoga");
        assertEquals(1, agenda.stringArrayList.size());
        assertEquals("Yoga at the lake", agenda.searchList.get(0).get("Title"));
        agenda.onQueryTextChange("y");
        assertEquals(2, agenda.stringArrayList.size());
    }

    /** Searches from the side drawer, as typed and sent; gives the search screen with its results. */
    static SearchActivity search(String query) throws Exception {
        // Drawer item 0 starts the search screen; the query is given first as typed text and then
        // as a submit, as a user would send it.
        SubMainActivity screen = home();
        ((ExpandableListView) screen.findViewById(R.id.list_slidermenu)).performItemClick(null, 0, 0);
        SearchActivity search = open(shadowOf(screen).getNextStartedActivity());
        search.onQueryTextChange(query);
        search.onQueryTextSubmit(query);
        settle(search);
        return search;
    }

    @Test
    public void searchFromTheDrawerFindsAndOpensAResult() throws Exception {
        register("guest@demo.test");
        // "pool" yields a single result, and tapping it opens company 2501.
        SearchActivity search = search("pool");
        assertEquals(1, search.searchList.size());
        ((ListView) search.findViewById(R.id.listView)).performItemClick(null, 0, 0);
        Intent result = shadowOf(search).getNextStartedActivity();
        assertEquals(CompanyActivity.class.getName(), target(result));
        assertEquals("2501", result.getStringExtra("companyid"));

        // a new answer reaches the shown list only on the main thread
        search.onQueryTextChange("bike");
        search.onQueryTextSubmit("bike");
        // A countdown is queued on the serial executor behind the search's background work. Once
        // the latch trips, that work is done, yet searchList still holds the single result for
        // "pool" until settle runs the main looper.
        CountDownLatch answered = new CountDownLatch(1);
        AsyncTask.SERIAL_EXECUTOR.execute(answered::countDown);
        assertTrue(answered.await(10, TimeUnit.SECONDS));
        assertEquals(1, search.searchList.size());
        settle(search);
        ListView list = search.findViewById(R.id.listView);
        assertEquals(2, list.getCount());
        // the sponsored row's grey does not stay on its view when a plain row reuses it
        int grey = search.getColor(R.color.lightlightgray);
        // Row 1 is built without a view to reuse and is grey. Row 0 is then built into that same
        // view and must not keep the grey.
        View row = list.getAdapter().getView(1, null, list);
        assertEquals(grey, ((ColorDrawable) row.getBackground()).getColor());
        assertNotEquals(grey, ((ColorDrawable) list.getAdapter().getView(0, row, list).getBackground()).getColor());

        // A query that matches nothing ends with the no_items toast.
        search.onQueryTextChange("nothing like this");
        search.onQueryTextSubmit("");
        settle(search);
        assertEquals(search.getString(R.string.no_items), ShadowToast.getTextOfLatestToast());
    }

    /** Taps a date or time field of the event form and sets the picker it opens. */
    private static void pick(AddEventActivity add, int field, int... value) {
        // A touch-down on the field opens the picker as a fragment, and running the pending
        // transactions makes its dialog the latest one.
        add.findViewById(field).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        add.getFragmentManager().executePendingTransactions();
        Dialog picker = ShadowDialog.getLatestDialog();
        // The values are hour and minute for a time picker, or year, zero-based month and day for
        // a date picker; this is why tomorrow's month is passed minus one.
        if (picker instanceof TimePickerDialog)
            ((TimePickerDialog) picker).updateTime(value[0], value[1]);
        else
            ((DatePickerDialog) picker).updateDate(value[0], value[1], value[2]);
        ((AlertDialog) picker).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Running the main looper lets the picker's result reach the form fields.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void staffAddARepeatedEventFromTheAgendaMenuAndSendItsMessage() throws Exception {
        register("staff@demo.test");
        ListCalendarActivity agenda = tile(home(), "3359");
        shadowOf(agenda).clickMenuItem(R.id.action_event);
        AddEventActivity add = open(shadowOf(agenda).getNextStartedActivity());
        settle(add);
        // Sending the empty form shows the empty_fields toast.
        add.findViewById(R.id.send).performClick();
        assertEquals(add.getString(R.string.empty_fields), ShadowToast.getTextOfLatestToast());

        ((EditText) add.findViewById(R.id.title)).setText("Pub quiz");
        ((EditText) add.findViewById(R.id.subtitle)).setText("In the park hall");
        Spinner repeat = add.findViewById(R.id.spinner2);
        // The spinner is measured and laid out before setSelection(2, false) picks its third
        // entry, "2 more weeks".
        repeat.measure(0, 0);
        repeat.layout(0, 0, 400, 100);
        repeat.setSelection(2, false);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("2 more weeks", repeat.getSelectedItem());
        // an evening that ends after midnight: the end date moves on, and an earlier end hour keeps the start
        pick(add, R.id.editText2a, 22, 0);
        LocalDate tomorrow = LocalDate.now().plusDays(1);
        pick(add, R.id.editText1b, tomorrow.getYear(), tomorrow.getMonthValue() - 1, tomorrow.getDayOfMonth());
        pick(add, R.id.editText2b, 2, 0);
        assertEquals("22:00", ((EditText) add.findViewById(R.id.editText2a)).getText().toString());
        assertEquals("2:00", ((EditText) add.findViewById(R.id.editText2b)).getText().toString());
        add.findViewById(R.id.send).performClick();
        settle(add);
        // Stored dates use the dd-MM-yyyy pattern and are collected in the order the service holds
        // them.
        List<LocalDate> dates = new ArrayList<>(); // the event and a copy in each of the next 2 weeks
        for (JsonElement e : service.data().getAsJsonArray("items"))
            if (e.getAsJsonObject().get("Title").getAsString().equals("Pub quiz"))
                dates.add(LocalDate.parse(e.getAsJsonObject().get("date").getAsString(), DateTimeFormatter.ofPattern("dd-MM-yyyy")));
        // "2 more weeks" yields three items: the first date, then one and two weeks later, in that
        // order.
        assertEquals(List.of(dates.get(0), dates.get(0).plusWeeks(1), dates.get(0).plusWeeks(2)), dates);
        // This static flag is true once the event has been saved.
        assertTrue(ListCalendarActivity.add);
        // Confirming the dialog that follows the save starts the message screen; its subject joins
        // title and subtitle with a comma.
        AlertDialog offer = (AlertDialog) ShadowDialog.getLatestDialog();
        offer.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Intent mail = settle(add);
        assertEquals("Pub quiz, In the park hall", mail.getStringExtra("subject"));

        // Sending the message stores it with the service and shows the messagesent toast.
        MessageSendActivity send = open(mail);
        assertEquals("Pub quiz, In the park hall", ((EditText) send.findViewById(R.id.subject)).getText().toString());
        send.findViewById(R.id.send).performClick();
        settle(send);
        assertEquals(send.getString(R.string.messagesent), ShadowToast.getTextOfLatestToast());
        assertTrue(service.data().getAsJsonArray("messages").toString().contains("Pub quiz, In the park hall"));
    }

    @Test
    public void staffAddACompanyFromTheAgendaMenuButNotWithoutAName() throws Exception {
        register("staff@demo.test");
        ListCalendarActivity agenda = tile(home(), "3359");
        // The add menu item passes the agenda's category, 3359, to the company form.
        shadowOf(agenda).clickMenuItem(R.id.add);
        Intent i = shadowOf(agenda).getNextStartedActivity();
        assertEquals("3359", i.getStringExtra("catid"));
        AddCompanyActivity add = open(i);
        // Without a name the form shows empty_fields. With a name and a city it saves, finishes,
        // and the stored company gets _cat 3359.
        add.findViewById(R.id.send).performClick();
        assertEquals(add.getString(R.string.empty_fields), ShadowToast.getTextOfLatestToast());
        ((EditText) add.findViewById(R.id.name)).setText("Ice cream parlour");
        ((EditText) add.findViewById(R.id.city)).setText("Demoville");
        add.findViewById(R.id.send).performClick();
        settle(add);
        assertTrue(add.isFinishing());
        assertEquals("3359", item("Ice cream parlour").get("_cat").getAsString());
    }

    @Test
    public void staffAddAFacilityWithAPhotoAndACompanyItemFromTheirCategories() throws Exception {
        register("staff@demo.test");
        // The Facilities screen is category 205; its event menu item opens the facility form.
        SubMainActivity facilities = sub("205", "Facilities");
        shadowOf(facilities).clickMenuItem(R.id.action_event);
        AddEventFacActivity fac = open(shadowOf(facilities).getNextStartedActivity());
        settle(fac);
        Uri photo = Uri.parse("content://media/demo/1");
        // The photo's bytes come from a file on disk and are registered for the content URI, so
        // the form can read that URI through the content resolver.
        shadowOf(RuntimeEnvironment.getApplication().getContentResolver()).registerInputStream(photo,
                new ByteArrayInputStream(Files.readAllBytes(Path.of("stubs/server/files/park_photo.png"))));
        // Request code 1 with RESULT_OK hands the URI to the form as the picked photo.
        fac.onActivityResult(1, Activity.RESULT_OK, new Intent().setData(photo));
        ((EditText) fac.findViewById(R.id.title)).setText("Sauna");
        ((EditText) fac.findViewById(R.id.subtitle)).setText("Next to the pool");
        fac.findViewById(R.id.send).performClick();
        // Saving starts MainActivity. The facility is stored under category 2051, not 205, and its
        // Photos field contains an uploads path.
        Intent back = settle(fac);
        assertEquals(MainActivity.class.getName(), target(back));
        assertEquals("2051", item("Sauna").get("_cat").getAsString());
        assertTrue(item("Sauna").get("Photos").toString().contains("uploads/"));

        // On the Shops screen, category 190, the same menu item opens the company item form
        // instead, and the phone is stored as _phone.
        SubMainActivity shops = sub("190", "Shops");
        shadowOf(shops).clickMenuItem(R.id.action_event);
        AddCompanyItemActivity shop = open(shadowOf(shops).getNextStartedActivity());
        settle(shop);
        ((EditText) shop.findViewById(R.id.name)).setText("Bakery");
        ((EditText) shop.findViewById(R.id.phone)).setText("0600000003");
        shop.findViewById(R.id.send).performClick();
        settle(shop);
        assertTrue(shop.isFinishing());
        assertEquals("0600000003", item("Bakery").get("_phone").getAsString());
    }

    @Test
    public void savingBeforeTheCategoriesHaveLoadedOnlyAsksForTheFields() throws Exception {
        register("staff@demo.test");
        // Pointing the base at port 1 on the local host leaves the category load without an
        // answer; the base is put back after settle so that later calls reach the service again.
        String base = UserFunctions.webserviceBase;
        UserFunctions.webserviceBase = "http://127.0.0.1:1/"; // the category load gets no answer
        AddEventActivity add = open(new Intent(RuntimeEnvironment.getApplication(), AddEventActivity.class)
                .putExtra("catid", "3359").putExtra("catname", "This week"));
        settle(add);
        UserFunctions.webserviceBase = base;
        ((EditText) add.findViewById(R.id.title)).setText("Pub quiz");
        ((EditText) add.findViewById(R.id.subtitle)).setText("In the park hall");
        add.findViewById(R.id.send).performClick();
        settle(add);
        assertEquals(add.getString(R.string.empty_fields), ShadowToast.getTextOfLatestToast());
        // With the categories not loaded, the save asks for the fields again and the service
        // stores no item.
        assertNull(item("Pub quiz"));
    }

    @Test
    public void aGuestCannotAddItems() throws Exception {
        register("guest@demo.test");
        // A guest who opens the facility form gets the ERR601 toast, and the form finishes.
        AddEventFacActivity fac = open(new Intent(RuntimeEnvironment.getApplication(), AddEventFacActivity.class)
                .putExtra("catid", "205").putExtra("catname", "Facilities"));
        settle(fac);
        assertEquals(fac.getString(R.string.ERR601), ShadowToast.getTextOfLatestToast());
        assertTrue(fac.isFinishing());
    }
}
