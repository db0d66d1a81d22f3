/*
 * End-to-end tests of the booking flows. Each starts from a fresh registration against the
 * replacement service and checks both what the screens show and what the service stores. The
 * helpers below find raster cells and time labels in view trees, open grids and block lists from
 * home tiles, and fetch dialogs. home, tile, tapRow, target and item come from ListsAndAgendaTest.
 * Each screen is opened from the intent the previous one started, with settle waiting for the
 * service's answers in between.
 */
package nl.daldeto.dinerapp;

import static nl.daldeto.dinerapp.AppTestSupport.*;
import static nl.daldeto.dinerapp.ListsAndAgendaTest.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import nl.daldeto.dinerapp.blockedgrid.ListNewBlockedGridActivity;
import nl.daldeto.dinerapp.hoursregistration.DynamicHourRegisterActivity;
import nl.daldeto.dinerapp.library.Errors;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class BookingsTest {

    /** The replacement service's record in collection with key = value. */
    static JsonObject find(String collection, String key, String value) {
        // Compares each record's key field, read as a string, and returns the first match; null
        // only when no record matches.
        for (var e : service.data().getAsJsonArray(collection))
            if (e.getAsJsonObject().get(key).getAsString().equals(value)) return e.getAsJsonObject();
        return null;
    }

    /** The clickable texts in a view tree that read text (raster cells). */
    static List<View> texts(View v, String text, List<View> found) {
        // Only clickable TextViews count, which separates raster cells from the time labels that
        // share their text; matches are collected depth-first.
        if (v instanceof TextView && ((TextView) v).getText().toString().equals(text) && v.hasOnClickListeners()) found.add(v);
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) texts(((ViewGroup) v).getChildAt(i), text, found);
        return found;
    }

    /** How many texts in a view tree read text without taking a tap (the grid's time row). */
    static int labels(View v, String text) {
        // The counterpart of texts: the same text, but only views with no click listener count.
        int n = v instanceof TextView && ((TextView) v).getText().toString().equals(text) && !v.hasOnClickListeners() ? 1 : 0;
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) n += labels(((ViewGroup) v).getChildAt(i), text);
        return n;
    }

    /** Opens a rental's availability grid from the rentals tile and pages to tomorrow (today's slots may be past). */
    static RasterActivity raster(String title) throws Exception {
        // The rentals tile opens a list, and tapping the row with this title gives the grid's
        // intent.
        RasterActivity raster = open(tapRow(tile(home(), "6400"), title));
        settle(raster);
        // next is called directly with a null view, the way its click handler would be called.
        raster.next(null);
        settle(raster);
        return raster;
    }

    /** Taps the last (unit row) cell with this time. */
    static void tapCell(RasterActivity raster, String time) {
        List<View> cells = texts(raster.getWindow().getDecorView(), time, new ArrayList<>());
        // When no cell has this text the list is empty and get throws, so the test fails at the
        // tap.
        cells.get(cells.size() - 1).performClick();
    }

    @Test
    public void staffSetFreeTablesSaveAndSeeWhoBookedASlot() throws Exception {
        // A staff registration reaches the tables tile, whose list holds one row per slot with one
        // cell per table.
        register("staff@demo.test");
        ListTableActivity tables = tile(home(), "6397");
        assertEquals(2, tables.itemsList.size());
        // the second cell of the first slot: tables up to 1 free, the others taken
        LinearLayout cells = tables.adapter.getView(0, null, tables.list).findViewById(R.id.button);
        // Tapping cell 1 and saving sends the state of all three tables at once.
        cells.getChildAt(1).performClick();
        tables.findViewById(R.id.save).performClick();
        settle(tables);
        assertEquals(tables.getString(R.string.editsaved), ShadowToast.getTextOfLatestToast());
        // The saved state is checked in the service's data as Num/Free pairs with string booleans,
        // not only on screen.
        assertEquals("[{\"Num\":\"1\",\"Free\":\"True\"},{\"Num\":\"2\",\"Free\":\"False\"},{\"Num\":\"3\",\"Free\":\"False\"}]",
                find("tables", "id", "9001").get("list").toString());

        // tomorrow's slot has no bookings; back on today, the first slot opens its guest list
        tables.next(null);
        // A null view and position 0 tap the first slot the way the list itself would.
        tables.list.performItemClick(null, 0, 0);
        assertEquals(tables.getString(R.string.nopersons), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(tables).getNextStartedActivity());
        // prev goes back to today, whose first slot has one booking in the seed data.
        tables.prev(null);
        tables.list.performItemClick(null, 0, 0);
        // The guest-list screen is opened from the intent that the tap started.
        ListTablePersonsActivity persons = open(shadowOf(tables).getNextStartedActivity());
        ListView rows = persons.findViewById(R.id.listView);
        assertEquals(1, rows.getAdapter().getCount());
        View row = rows.getAdapter().getView(0, null, rows);
        assertEquals("Gina Guest", ((TextView) row.findViewById(R.id.name)).getText().toString());
        assertEquals("Window seat", ((TextView) row.findViewById(R.id.info)).getText().toString());
        // The confirm column shows the app's yes string rather than a raw flag.
        assertEquals(persons.getString(R.string.yes), ((TextView) row.findViewById(R.id.confirm)).getText().toString());
    }

    @Test
    public void aGuestReservesAFreeTableSlotWhichStaffThenSee() throws Exception {
        register("guest@demo.test");
        ListTableChooseActivity choose = tile(home(), "4010"); // its one sub-tile: 6404, for the restaurant 4001
        assertEquals(2, choose.itemsList.size());
        ListView list = choose.findViewById(R.id.listView);
        // Position 1 is the second slot; its num text counts the free tables of that size.
        View slot = list.getAdapter().getView(1, null, list);
        assertEquals("2 2-person tables free", ((TextView) slot.findViewById(R.id.num)).getText().toString());
        // The slot's own button starts the booking, not a tap on the row.
        slot.findViewById(R.id.button).performClick();
        Intent company = shadowOf(choose).getNextStartedActivity();
        assertEquals(CompanyActivity.class.getName(), target(company));
        // The slot and its category travel to the company page as string extras.
        assertEquals("9002", company.getStringExtra("tabletime"));
        assertEquals("1305", company.getStringExtra("catid"));

        // the page opens the restaurant's form for that slot, under the restaurant's title
        CompanyActivity page = open(company);
        // The company page forwards at once: settle gives the form's intent and the page finishes
        // itself.
        Activity form = open(settle(page));
        assertTrue(form instanceof InteractionActivity);
        assertTrue(page.isFinishing());
        assertEquals("Demo Brasserie", form.getTitle().toString());
        String shown = ((TextView) form.findViewById(R.id.reservation)).getText().toString();
        // Only the opening words and the slot's time are checked in the form's message.
        assertTrue(shown, shown.startsWith("You reserve a table") && shown.contains("20:00"));
        // Sending the blank form only shows the empty-fields toast.
        form.findViewById(R.id.buttonInterAction).performClick();
        assertEquals(form.getString(R.string.empty_fields), ShadowToast.getTextOfLatestToast());
        // booked under the name given in the form
        assertTrue(open(sendTableForm(form, "Hanna Hungry", "Birthday")) instanceof InteractionDetailActivity);

        // back on the list one table fewer; the staff's overview lists the guest
        choose.onResume();
        // After the direct onResume call above, settle waits for the reloaded slot list.
        settle(choose);
        assertEquals("1 2-person tables free", ((TextView) list.getAdapter().getView(1, null, list).findViewById(R.id.num)).getText().toString());
        // The booking is looked up in the service's data under the slot's record, with the name
        // and remark from the form.
        JsonArray persons = find("tables", "id", "9002").getAsJsonArray("persons");
        assertEquals("Hanna Hungry", persons.get(0).getAsJsonObject().get("name").getAsString());
        assertEquals("Birthday", persons.get(0).getAsJsonObject().get("info").getAsString());

        // the last table goes once; the slot is full then
        assertNotNull(sendTableForm(open(settle(open(company))), "Gina Guest", ""));
        // The company page is opened afresh for each try; after two bookings the slot is full, so
        // this send opens no screen.
        form = open(settle(open(company)));
        assertNull(sendTableForm(form, "Gina Guest", ""));
        // The refusal comes back as service error ERR107 and is shown through Errors.getError as a
        // toast.
        assertEquals(Errors.getError("ERR107", form), ShadowToast.getTextOfLatestToast());
        // The refused booking leaves nothing behind: still two persons.
        assertEquals(2, find("tables", "id", "9002").getAsJsonArray("persons").size());
    }

    /** Fills in the table form with a name, the guest's e-mail address and a remark, and sends it; gives the screen it opens. */
    private static Intent sendTableForm(Activity form, String name, String remark) throws Exception {
        ((EditText) form.findViewById(R.id.editText1a)).setText(name);
        ((EditText) form.findViewById(R.id.editText1b)).setText("guest@demo.test");
        ((EditText) form.findViewById(R.id.editText2b)).setText(remark);
        form.findViewById(R.id.buttonInterAction).performClick();
        // Gives the intent the send starts, or null when the service refuses and only a toast
        // appears.
        return settle(form);
    }

    @Test
    public void aGuestChoosesATableToOrderAt() throws Exception {
        register("guest@demo.test");
        ListTableOrderActivity order = tile(home(), "6390");
        // The grid is expected as the first child of lin1.
        GridView grid = (GridView) ((ViewGroup) order.findViewById(R.id.lin1)).getChildAt(0);
        assertEquals(6, grid.getAdapter().getCount());
        View occupied = grid.getAdapter().getView(2, null, grid); // table 3 has an open order
        // An occupied table shows the amount of its open order in grid_text2.
        assertEquals("15.00", ((TextView) occupied.findViewById(R.id.grid_text2)).getText().toString());
        // Pressing the button with no table chosen only shows a toast.
        order.findViewById(R.id.button).performClick();
        assertEquals(order.getString(R.string.tableorder_choose), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(order).getNextStartedActivity());

        // Choosing position 1, table 2, and pressing the button starts the company page with the
        // restaurant and the table number.
        grid.performItemClick(null, 1, 1);
        order.findViewById(R.id.button).performClick();
        Intent company = shadowOf(order).getNextStartedActivity();
        assertEquals(CompanyActivity.class.getName(), target(company));
        assertEquals("4001", company.getStringExtra("companyid"));
        assertEquals("2", company.getStringExtra("tablenr"));
    }

    @Test
    public void aGuestBooksOneSlotAndATakenSlotOnlyTellsSo() throws Exception {
        register("guest@demo.test");
        // The first try at minigolf works: the cell opens the form, whose description names the
        // activity.
        RasterActivity raster = raster("Minigolf");
        tapCell(raster, "15:00");
        Intent form = shadowOf(raster).getNextStartedActivity();
        assertEquals(InteractionActivity.class.getName(), target(form));
        // The description is searched case-sensitively for the lower-case word.
        assertTrue(form.getStringExtra("desc").contains("minigolf"));
        InteractionActivity send = open(form);
        ((EditText) send.findViewById(R.id.editText1a)).setText("Gina Guest");
        ((EditText) send.findViewById(R.id.editText1b)).setText("guest@demo.test");
        send.findViewById(R.id.buttonInterAction).performClick();
        // A successful send leads to the detail screen.
        assertEquals(InteractionDetailActivity.class.getName(), target(settle(send)));

        // Reopening the grid reloads it from the service, so the booked cell now only says taken
        // and starts nothing.
        raster = raster("Minigolf");
        tapCell(raster, "15:00");
        assertEquals("taken", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(raster).getNextStartedActivity());
    }

    @Test
    public void aGuestSelectsSeveralSlotsRemovesOneAndBooksTheOthers() throws Exception {
        register("guest@demo.test");
        RasterActivity raster = raster("Tennis court");
        // labels counts only non-clickable texts, so a single 10:00 shows the time row is drawn
        // once.
        assertEquals("the grid's first row, the times, is shown", 1, labels(raster.getWindow().getDecorView(), "10:00"));
        // Going on with nothing chosen only shows a toast.
        raster.findViewById(R.id.nextstep).performClick();
        assertEquals(raster.getString(R.string.selectreservation), ShadowToast.getTextOfLatestToast());

        tapCell(raster, "10:00");
        tapCell(raster, "10:00"); // twice: still once
        tapCell(raster, "12:00");
        tapCell(raster, "13:00");
        // searchList2 is a static list on ListActivity that holds the chosen slots; a repeated tap
        // does not add a second entry.
        assertEquals(3, ListActivity.searchList2.size());
        ListView chosen = raster.findViewById(R.id.listView);
        // The chosen-slots list creates its row views only once measured and laid out, so it is
        // forced to 800 by 800 px before child 0 is read.
        shadowOf(Looper.getMainLooper()).idle();
        chosen.measure(View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        chosen.layout(0, 0, 800, 800);
        // Row 0 is the first choice, 10:00, and its delete button removes it from searchList2.
        chosen.getChildAt(0).findViewById(R.id.delete).performClick();
        assertEquals(2, ListActivity.searchList2.size());
        raster.findViewById(R.id.nextstep).performClick();
        Intent form = shadowOf(raster).getNextStartedActivity();
        assertEquals(InteractionActivity.class.getName(), target(form));
        // The form's description lists the two remaining times and not the removed one.
        assertTrue(form.getStringExtra("desc").contains("12:00") && form.getStringExtra("desc").contains("13:00"));
        assertFalse(form.getStringExtra("desc").contains("10:00"));
        InteractionActivity send = open(form);
        ((EditText) send.findViewById(R.id.editText1a)).setText("Gina Guest");
        ((EditText) send.findViewById(R.id.editText1b)).setText("guest@demo.test");
        send.findViewById(R.id.buttonInterAction).performClick();
        assertEquals(InteractionDetailActivity.class.getName(), target(settle(send)));
        String booked = item("Tennis court").getAsJsonArray("_bookings").toString(); // the seed's and both chosen
        assertEquals(3, item("Tennis court").getAsJsonArray("_bookings").size());
        assertTrue(booked, booked.contains("\"12:00\"") && booked.contains("\"13:00\""));
    }

    @Test
    public void aGuestAddsParticipantsUpToTheMaximumAndReserves() throws Exception {
        register("guest@demo.test");
        // Bowling lane cells open the member list instead of the form.
        RasterActivity raster = raster("Bowling lane");
        tapCell(raster, "20:00");
        Intent i = shadowOf(raster).getNextStartedActivity();
        assertEquals(ListMembersActivity.class.getName(), target(i));
        ListMembersActivity members = open(i);
        // One guest is added, then a member, whose address is typed into the dialog's EditText.
        members.findViewById(R.id.addguesttext).performClick();
        members.findViewById(R.id.addmembertext).performClick();
        AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) shadowOf(ask).getView()).setText("friend@demo.test");
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling runs what the dialog's button posted, so the member row exists before the third
        // add.
        shadowOf(Looper.getMainLooper()).idle();
        members.findViewById(R.id.addguesttext).performClick(); // a third: the lane takes 2
        assertEquals(members.getString(R.string.members_max), ShadowToast.getTextOfLatestToast());
        // The refused third add leaves two rows.
        assertEquals(2, ((ListView) members.findViewById(R.id.listView)).getAdapter().getCount());

        members.findViewById(R.id.reservebtn).performClick();
        settle(members);
        assertEquals(members.getString(R.string.members_reserved), ShadowToast.getTextOfLatestToast());
        assertTrue(members.isFinishing());
        // The first reservation record stores its members as one comma-joined string, with the
        // guest first.
        JsonObject res = service.data().getAsJsonArray("reservations").get(0).getAsJsonObject();
        assertEquals("Guest,friend@demo.test", res.get("members").getAsString());
        assertEquals(1, item("Bowling lane").getAsJsonArray("_bookings").size());

        // Intent i asks for the same slot again, so the reserve button now brings ERR107 instead
        // of the success toast.
        members = open(i); // the same slot again: now taken
        members.findViewById(R.id.reservebtn).performClick();
        settle(members);
        assertEquals(members.getString(R.string.ERR107), ShadowToast.getTextOfLatestToast());
    }

    /** Opens the blocks of the workshops tile and taps the block at position. */
    static ListNewBlockedGridActivity tapBlock(int position) throws Exception {
        // Opens the workshops tile's list, taps the painting row and waits for the block grid to
        // load.
        ListNewBlockedGridActivity blocks = open(tapRow(tile(home(), "7450"), "Painting workshop"));
        settle(blocks);
        GridView grid = blocks.findViewById(R.id.gridView);
        // Position and id are the same here; idling lets a dialog fragment started by the tap be
        // shown.
        grid.performItemClick(null, position, position);
        shadowOf(Looper.getMainLooper()).idle();
        return blocks;
    }

    static AlertDialog choice(ListNewBlockedGridActivity blocks) {
        // The time dialog is a DialogFragment found by its tag; null means the tap opened no
        // dialog, as happens for a booked block.
        DialogFragment f = (DialogFragment) blocks.getFragmentManager().findFragmentByTag("TimeSelectionDialog");
        return f == null ? null : (AlertDialog) f.getDialog();
    }

    @Test
    public void aGuestBooksAFreeBlockButNotABookedOne() throws Exception {
        register("guest@demo.test");
        ListNewBlockedGridActivity blocks = tapBlock(1); // 7002, booked
        assertNull(choice(blocks));
        blocks = tapBlock(0);
        AlertDialog ask = choice(blocks);
        // Only the start of the message is compared; the moment that follows is not.
        assertTrue(shadowOf(ask).getMessage().toString().startsWith("Book the pottery workshop on "));
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle(blocks);
        // Confirming books the block on the service and closes the grid.
        assertTrue(blocks.isFinishing());
        // The service stores Booked as the string "true".
        assertEquals("true", item("Pottery workshop").get("Booked").getAsString());
    }

    @Test
    public void aBlockWithoutAConfirmTextOpensTheBlocksUnderIt() throws Exception {
        register("guest@demo.test");
        ListNewBlockedGridActivity blocks = tapBlock(3); // 7004, no TitlePos
        assertNull(choice(blocks));
        // A block without a confirm text starts a child grid keyed by its own id instead of
        // asking.
        Intent next = shadowOf(blocks).getNextStartedActivity();
        assertEquals(ListNewBlockedGridActivity.class.getName(), target(next)); // the category's list type 2
        assertEquals("7004", next.getStringExtra(ListNewBlockedGridActivity.ITEM_KEY));
        blocks = open(next);
        settle(blocks);
        GridView grid = blocks.findViewById(R.id.gridView);
        assertEquals(2, grid.getAdapter().getCount()); // 7005 (booked) and 7006
        // The booked child opens no dialog, while the free one asks the guest to join.
        grid.performItemClick(null, 0, 0);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(choice(blocks));
        grid.performItemClick(null, 1, 1);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shadowOf(choice(blocks)).getMessage().toString().startsWith("Join the open studio at "));
    }

    @Test
    public void aGuestMovesABlockOnlyToAMomentInTheFuture() throws Exception {
        register("guest@demo.test");
        // Block 2's dialog has a neutral button that opens the date picker.
        ListNewBlockedGridActivity blocks = tapBlock(2);
        choice(blocks).getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog picker = (AlertDialog) ShadowDialog.getLatestDialog();
        ((TextView) picker.findViewById(R.id.in_date)).setText("01-01-2020");
        ((TextView) picker.findViewById(R.id.in_time)).setText("10:00");
        // The picker's text views are filled directly, date first in day-month-year order, and
        // then confirm is pressed.
        picker.findViewById(R.id.date_picker_confirm).performClick();
        assertTrue(picker.isShowing()); // a past moment is not sent
        ((TextView) picker.findViewById(R.id.in_date)).setText("01-01-2099");
        // A future day with the same time is accepted, and the service's record then holds the new
        // date.
        picker.findViewById(R.id.date_picker_confirm).performClick();
        settle(blocks);
        assertTrue(blocks.isFinishing());
        assertEquals("01-01-2099", find("items", "Id", "7003").get("date").getAsString());
    }

    @Test
    public void staffRegisterHoursForTodayButNotMoreThan24() throws Exception {
        register("staff@demo.test");
        DynamicHourRegisterActivity hours = open(tapRow(tile(home(), "7460"), "Reception desk"));
        // idleFor moves the looper clock 300 ms on so delayed tasks the screen posted run before
        // settle.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        settle(hours);
        View submit = hours.findViewById(R.id.buttonInterAction);
        // Submit stays disabled while no valid amount is entered: first with none, then with 25,
        // which is over 24.
        assertFalse(submit.isEnabled());
        EditText entered = hours.findViewById(R.id.hours_registration).findViewById(R.id.hentered_item);
        entered.setText("25");
        assertFalse(submit.isEnabled());
        // 6.5 enables submit, so fractional hours are allowed.
        entered.setText("6.5");
        assertTrue(submit.isEnabled());
        submit.performClick();
        settle(hours);
        AlertDialog ok = (AlertDialog) ShadowDialog.getLatestDialog();
        // The saved message is compared as literal English text.
        assertEquals("Your changes have been saved.", shadowOf(ok).getMessage().toString());
        // The stored entry is found by its hours value, and its rent field must hold the id of the
        // row that was tapped.
        assertEquals("8002", find("hours", "hours", "6.5").get("rent").getAsString());
        ok.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Confirming the dialog leads back to MainActivity.
        assertEquals(MainActivity.class.getName(), target(settle(hours)));
    }
}
