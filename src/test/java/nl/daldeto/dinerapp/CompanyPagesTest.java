/*
 * Robolectric tests that drive the app's company and item screens from the outside: a push
 * notification, home tiles, the search and hand-built intents each open a page, and the tests
 * click through to the PDF, the photo viewer, sub-item lists, forms, web pages and history lists.
 * Each test then checks what the screens show, which screen comes next and what the test service
 * stored. The helpers tapPush, tablePage, tap, sendForm, loaded and texts walk the paths that
 * several tests share. Throughout, settle's result is used as the intent a screen started, or null
 * when it started none, and open turns such an intent into the running activity.
 */
package nl.daldeto.dinerapp;

import static nl.daldeto.dinerapp.AppTestSupport.*;
import static nl.daldeto.dinerapp.BookingsTest.tapCell;
import static nl.daldeto.dinerapp.ListsAndAgendaTest.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.HashMap;
import java.util.List;

import nl.daldeto.dinerapp.library.FCMListenerService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWifiInfo;
import org.robolectric.shadows.ShadowToast;

/**
 * Every test registers the same guest first, so each one starts from a signed-in user and then
 * reaches its page by its own route.
 */
@RunWith(RobolectricTestRunner.class)
public class CompanyPagesTest {

    /**
     * Runs before every test. Both fields are static, so they outlive a single test; without this,
     * a hash left by an earlier test would still be set when the next test opens a company page.
     */
    @Before
    public void backAtTheHome() {
        // What SubMainActivity.onResume clears when the user comes back from a company page.
        CompanyActivity.companyHash = null;
        CompanySmallActivity.companyHash = null;
    }

    /** A push of type 11 about item id, tapped: the screen it opens. */
    private Activity tapPush(String id) throws Exception {
        // Builds and creates the real listener service, so onMessageReceived runs the app's own
        // code for posting a notification.
        FCMListenerService fcm = Robolectric.buildService(FCMListenerService.class).create().get();
        // The payload is nested: Data holds a JSON object whose Message field is itself a JSON
        // string, which is why its quotes are escaped twice. For id "4001" the inner text carries
        // messageid "4001", messagetype 11, message "News" and title "Park".
        fcm.onMessageReceived(new RemoteMessage.Builder("x").addData("Data", "{\"Message\":\"{\\\"messageid\\\":\\\"" + id
                + "\\\",\\\"messagetype\\\":11,\\\"message\\\":\\\"News\\\",\\\"title\\\":\\\"Park\\\"}\"}").build());
        // Notifications pile up within a test, so the last one in the list is the one this call
        // just posted.
        NotificationManager nm = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        List<Notification> all = shadowOf(nm).getAllNotifications();
        // getSavedIntent gives the intent the notification's PendingIntent would fire on a tap;
        // open starts that screen.
        return open(shadowOf(all.get(all.size() - 1).contentIntent).getSavedIntent());
    }

    @Test
    public void aPushOpensTheItemWithItsTextsPdfAndPhotos() throws Exception {
        register("guest@demo.test");
        Activity item = tapPush("4001");
        // Null means loading item 4001 filled the page without moving on to another screen.
        assertNull(settle(item));
        assertEquals("Demo Brasserie", ((TextView) item.findViewById(R.id.title)).getText().toString());
        assertEquals("Daily 12:00-21:00", ((TextView) item.findViewById(R.id.openingdesc)).getText().toString());
        assertEquals(View.GONE, item.findViewById(R.id.buttonhistory).getVisibility()); // no History

        item.findViewById(R.id.buttonpdf).performClick();
        Intent pdf = settle(item);
        assertEquals(Intent.ACTION_VIEW, pdf.getAction());
        // The PDF is handed to another app with ACTION_VIEW, and the test checks only the end of
        // its path.
        assertTrue(pdf.getDataString().endsWith("files/menu_card.pdf"));

        item.findViewById(R.id.imageCompany).performClick();
        Activity photos = open(settle(item));
        assertTrue(photos instanceof FullScreenViewActivity);
        // Tapping the photo opens the full-screen pager, which holds the item's two photos.
        assertEquals(2, ((ViewPager) photos.findViewById(R.id.pager)).getAdapter().getCount());
    }

    @Test
    public void theItemsActionPicksASubItemAndSendsItsForm() throws Exception {
        register("guest@demo.test");
        Activity item = tapPush("4001");
        settle(item);
        item.findViewById(R.id.buttonInterAction).performClick();
        Activity pick = open(settle(item));
        assertTrue(pick instanceof ListSubItemsActivity);
        ListView list = pick.findViewById(R.id.listView);
        assertEquals(2, list.getAdapter().getCount());

        // Picking the first sub-item opens the form for it.
        shadowOf(list).performItemClick(0);
        Activity form = open(settle(pick));
        assertTrue(form instanceof InteractionActivity);

        // Without a name the form stays
        form.findViewById(R.id.buttonInterAction).performClick();
        // With the name empty no screen starts, and the empty_fields toast tells the user why.
        assertNull(settle(form));
        assertEquals(form.getString(R.string.empty_fields), ShadowToast.getTextOfLatestToast());

        ((EditText) form.findViewById(R.id.editText1a)).setText("Gina Guest");
        ((EditText) form.findViewById(R.id.editText1b)).setText("guest@demo.test");
        ((EditText) form.findViewById(R.id.editText2b)).setText("No onions");
        form.findViewById(R.id.buttonInterAction).performClick();
        Activity sent = open(settle(form));
        assertTrue(sent instanceof InteractionDetailActivity);
        // A send both opens the detail screen and finishes the form.
        assertTrue(form.isFinishing());
        // The detail screen's "Item" extra is a map whose Subtitle joins the company title and the
        // sub-item's name with " - ".
        assertEquals("Demo Brasserie - Pancake", ((HashMap<?, ?>) sent.getIntent().getSerializableExtra("Item")).get("Subtitle"));
        String shown = texts(sent.findViewById(R.id.interactionLin));
        assertTrue(shown, shown.contains("Gina Guest") && shown.contains("No onions"));
        // Exactly one interaction reaches the test service for one send.
        assertEquals(1, service.data().getAsJsonArray("interactions").size());
    }

    @Test
    public void aMenuItemOpensItsMenuCardLevelByLevel() throws Exception {
        register("guest@demo.test");
        Activity item = tapPush("4002");
        // Item 4002 does not stay as a page: loading it at once starts its menu card.
        Activity card = open(settle(item));
        assertTrue(card instanceof ListMenuSubItemsActivity);
        assertNull(settle(card));
        GridView grid = card.findViewById(R.id.gridview);
        assertEquals(2, grid.getAdapter().getCount());

        // The first cell, "Snacks", opens the next level of the card, titled with the cell's name
        // and holding its own two entries.
        shadowOf(grid).performItemClick(0);
        Activity snacks = open(settle(card));
        assertEquals("Snacks", snacks.getTitle().toString());
        settle(snacks);
        assertEquals(2, ((GridView) snacks.findViewById(R.id.gridview)).getAdapter().getCount());
    }

    @Test
    public void thePickUpCompanyPageShowsItsMenuAndPrices() throws Exception {
        register("guest@demo.test");
        // The extras SubMainActivity gives it for the pick-up tile (6391)
        Intent i = new Intent(RuntimeEnvironment.getApplication(), CompanyActivity.class);
        // All extras are strings, including pos and reserve "false"; catid 6391 is what marks this
        // as the pick-up page.
        i.putExtra("companyid", "4002").putExtra("pos", "1").putExtra("catid", "6391").putExtra("reserve", "false")
                .putExtra("title", "Pick-up order").putExtra("headcatid", "57");
        Activity page = open(i);
        assertNull(settle(page));
        // The static order flag is set for the pick-up page, which puts the page into ordering
        // mode.
        assertTrue(CompanyActivity.order);
        // The title's parent holds all the page's texts, including the rows of the menu card.
        String shown = texts((View) page.findViewById(R.id.title).getParent());
        assertTrue(shown, shown.contains("Snack bar") && shown.contains("Drinks") && shown.contains("Cola"));

        // Tapping the price description opens a screen with the full price text.
        page.findViewById(R.id.pricedesc).performClick();
        Activity price = open(settle(page));
        assertEquals("Snacks from 2.50, drinks from 1.80", ((TextView) price.findViewById(R.id.textView)).getText().toString());
    }

    @Test
    public void aLinkItemShowsItsPageInTheAppAndTheParksOwnPageOnItsWifi() throws Exception {
        register("guest@demo.test");
        WifiManager wifi = (WifiManager) RuntimeEnvironment.getApplication().getSystemService(Context.WIFI_SERVICE);
        WifiInfo other = ShadowWifiInfo.newInstance();
        // While the phone is on any network other than "DemoPark", the bike rental loads its
        // public https page.
        shadowOf(other).setSSID("OtherNet");
        shadowOf(wifi).setConnectionInfo(other);
        assertEquals("https://bikes.demo.test/", loaded(ListsAndAgendaTest.tile(ListsAndAgendaTest.home(), "6400")));

        WifiInfo park = ShadowWifiInfo.newInstance();
        shadowOf(park).setSSID("DemoPark");
        // On the park's own network the same tile loads the park's http page instead.
        shadowOf(wifi).setConnectionInfo(park);
        assertEquals("http://bikes.park.demo.test/", loaded(ListsAndAgendaTest.tile(ListsAndAgendaTest.home(), "6400")));

        // found by the search, its full page forwards it the same way
        SearchActivity search = ListsAndAgendaTest.search("bike");
        ((ListView) search.findViewById(R.id.listView)).performItemClick(null, 0, 0);
        // The search result opens the item's full CompanyActivity, not a list row.
        CompanyActivity page = open(shadowOf(search).getNextStartedActivity());
        Activity web = open(settle(page));
        // The page starts the web screen by itself and finishes, so going back skips it.
        assertTrue(page.isFinishing());
        assertEquals("http://bikes.park.demo.test/", shadowOf((WebView) web.findViewById(R.id.webView)).getLastLoadedUrl());
    }

    /** Taps the bike rental in the rentals list: the page its WebActivity loads. */
    private static String loaded(ListActivity rentals) throws Exception {
        // The rental's item screen also forwards to a WebActivity at once, which settle returns as
        // the next intent.
        Activity item = open(ListsAndAgendaTest.tapRow(rentals, "Bike rental"));
        Activity web = open(settle(item));
        assertEquals("Bike rental", web.getTitle().toString());
        // The URL the WebView last loaded is the page the user sees.
        return shadowOf((WebView) web.findViewById(R.id.webView)).getLastLoadedUrl();
    }

    @Test
    public void theHistoryListsTheItemsPastEntriesNewestFirst() throws Exception {
        register("guest@demo.test");
        // Canoe is a row in the list behind tile 6400.
        Activity canoe = open(ListsAndAgendaTest.tapRow(ListsAndAgendaTest.tile(ListsAndAgendaTest.home(), "6400"), "Canoe"));
        assertNull(settle(canoe));
        Button history = canoe.findViewById(R.id.buttonhistory);
        // The History button takes its label from the item and is visible here, unlike on items
        // that have no history.
        assertEquals("Past tours", history.getText().toString());
        history.performClick();
        // The list screen it opens takes the same label as its title.
        ListActivity tours = open(settle(canoe));
        settle(tours);
        assertEquals("Past tours", tours.getTitle().toString());
        assertEquals(2, tours.itemsList.size());
        // Newest first: the sunset tour comes before the tour to the mill.
        assertEquals("Sunset canoe tour", tours.itemsList.get(0).get("Title"));
        assertEquals("Canoe tour to the mill", tours.itemsList.get(1).get("Title"));
    }

    @Test
    public void anUnknownItemShowsTheServersMessage() throws Exception {
        register("guest@demo.test");
        Activity item = tapPush("9999");
        assertNull(settle(item));
        // An unknown id shows the general error toast and leaves the page unfilled, so it has no
        // title view.
        assertEquals(item.getString(R.string.error_general), ShadowToast.getTextOfLatestToast());
        assertNull(item.findViewById(R.id.title));

        Intent i = new Intent(RuntimeEnvironment.getApplication(), CompanyActivity.class);
        i.putExtra("companyid", "9999").putExtra("title", "x").putExtra("headcatid", "57");
        // Counting toasts first proves the page showed exactly one new toast, not just an old one.
        int toasts = ShadowToast.shownToastCount();
        Activity page = open(i);
        assertNull(settle(page));
        assertEquals(toasts + 1, ShadowToast.shownToastCount());
        assertEquals(page.getString(R.string.error_general), ShadowToast.getTextOfLatestToast());
    }

    /** From the home: order at your table (6390), table 2: the restaurant's page. */
    private static Activity tablePage() throws Exception {
        // Tile 6390 opens the table picker; its grid is the first child of lin1.
        ListTableOrderActivity tables = tile(home(), "6390");
        ((GridView) ((ViewGroup) tables.findViewById(R.id.lin1)).getChildAt(0)).performItemClick(null, 1, 1);
        // Position 1 in the grid is table 2, and the confirm button then opens that table's
        // restaurant page.
        tables.findViewById(R.id.button).performClick();
        Activity page = open(settle(tables));
        assertNull(settle(page));
        return page;
    }

    /** Taps the button of the menu card's row with this title. */
    private static void tap(Activity page, String title, int button) {
        ViewGroup texts = (ViewGroup) page.findViewById(R.id.title).getParent();
        // The menu card is the last child of the text container, and each of its rows has its own
        // title and buttons.
        ViewGroup card = (ViewGroup) texts.getChildAt(texts.getChildCount() - 1);
        // Only the first row whose title matches exactly is clicked; a missing title fails the
        // test with its name.
        for (int i = 0; i < card.getChildCount(); i++)
            if (((TextView) card.getChildAt(i).findViewById(R.id.title)).getText().toString().equals(title)) {
                card.getChildAt(i).findViewById(button).performClick();
                return;
            }
        throw new AssertionError("no row " + title);
    }

    /** Fills in and sends the order form; gives the order the service stored. */
    private static JsonObject sendForm(Activity form) throws Exception {
        assertTrue(form instanceof InteractionActivity);
        ((EditText) form.findViewById(R.id.editText1a)).setText("Gina Guest");
        ((EditText) form.findViewById(R.id.editText1b)).setText("guest@demo.test");
        // Name and email are enough to send; the remark field stays empty.
        form.findViewById(R.id.buttonInterAction).performClick();
        assertTrue(open(settle(form)) instanceof InteractionDetailActivity);
        JsonArray orders = service.data().getAsJsonArray("orders");
        // The newest order is the last one in the service's list.
        return orders.get(orders.size() - 1).getAsJsonObject();
    }

    @Test
    public void theRestaurantPageLabelsAndWiresItsButtonsAndPhotoArrows() throws Exception {
        register("guest@demo.test");
        Activity page = tablePage();
        assertEquals(View.GONE, page.findViewById(R.id.buttonhistory).getVisibility());
        TextView pdf = page.findViewById(R.id.buttonpdf);
        assertEquals("Menu card (PDF)", pdf.getText().toString());
        pdf.performClick();
        assertTrue(settle(page).getDataString().endsWith("files/menu_card.pdf"));

        // the arrows step through the two photos and stop at the last
        TextView num = page.findViewById(R.id.numpic);
        // numpic reads "current - total".
        assertEquals("1 - 2", num.getText().toString());
        page.findViewById(R.id.next).performClick();
        // Two taps on next with two photos still show 2 - 2, so the arrow stops at the last photo
        // instead of wrapping.
        page.findViewById(R.id.next).performClick();
        assertEquals("2 - 2", num.getText().toString());
        page.findViewById(R.id.imageCompany).performClick();
        assertTrue(open(settle(page)) instanceof FullScreenViewActivity);

        TextView action = page.findViewById(R.id.buttonInterAction);
        assertEquals("Order", action.getText().toString());
        action.performClick();
        assertTrue(open(settle(page)) instanceof ListSubItemsActivity);
    }

    @Test
    public void aGuestOrdersAtHerTableFromTheMenuCard() throws Exception {
        register("guest@demo.test");
        Activity page = tablePage();
        page.findViewById(R.id.buttonAction).performClick();
        // Ordering with nothing chosen shows the order_noproducts toast and starts no screen.
        assertEquals(page.getString(R.string.order_noproducts), ShadowToast.getTextOfLatestToast());
        assertNull(settle(page));

        // button adds one and button2 removes one: Pancake goes 1, 2, back to 1; Soup goes to 1.
        tap(page, "Pancake", R.id.button);
        tap(page, "Pancake", R.id.button);
        tap(page, "Pancake", R.id.button2);
        tap(page, "Soup of the day", R.id.button);
        String card = texts((View) page.findViewById(R.id.title).getParent());
        assertTrue(card, card.contains("1 x € 7.50") && card.contains("1 x € 4.50"));
        // The running total is stored as a string under "cost" in the "order" preferences: 7.50 +
        // 4.50 = 12.00.
        assertEquals("12.00", page.getSharedPreferences("order", 0).getString("cost", null));

        page.findViewById(R.id.buttonAction).performClick();
        JsonObject order = sendForm(open(settle(page)));
        // The table comes from position 1 picked in tablePage, and the order is stored as open.
        assertEquals("2", order.get("Table").getAsString());
        assertEquals("open", order.get("Status").getAsString());
        assertEquals("12.00", order.get("Total").getAsString());
        // Items lists each product with its count, name and unit price, in menu order.
        assertEquals("[{\"Num\":\"1\",\"Desc\":\"Pancake\",\"Price\":\"7.50\"},{\"Num\":\"1\",\"Desc\":\"Soup of the day\",\"Price\":\"4.50\"}]",
                order.get("Items").toString());
    }

    @Test
    public void aPickUpOrderTakesAPickUpTimeFirst() throws Exception {
        register("guest@demo.test");
        // Tile 6391 opens the pick-up page straight from the home screen.
        Activity page = tile(home(), "6391");
        tap(page, "Cola", R.id.button);
        page.findViewById(R.id.buttonAction).performClick();
        // With a product chosen, a pick-up order opens the time grid before the form.
        RasterActivity raster = open(settle(page));
        settle(raster);
        // Stepping the grid one day on moves the order's date to tomorrow.
        raster.next(null);
        settle(raster);
        // Tapping the 12:00 cell picks the time and opens the form.
        tapCell(raster, "12:00");
        JsonObject order = sendForm(open(settle(raster)));
        assertEquals("12:00", order.get("Time").getAsString());
        // The date is stored as dd-MM-yyyy.
        assertEquals(LocalDate.now().plusDays(1).format(DateTimeFormatter.ofPattern("dd-MM-yyyy")), order.get("date").getAsString());
        // A pick-up order has no table, so Table is empty.
        assertEquals("", order.get("Table").getAsString());
        assertEquals("[{\"Num\":\"1\",\"Desc\":\"Cola\",\"Price\":\"1.80\"}]", order.get("Items").toString());
    }

    /**
     * Gathers text depth-first: a TextView, Buttons and EditTexts included, gives its text and a
     * newline, a ViewGroup joins its children's texts in order, and any other view gives nothing.
     */
    private static String texts(View v) {
        if (v instanceof TextView) return ((TextView) v).getText() + "\n";
        StringBuilder sb = new StringBuilder();
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) sb.append(texts(((ViewGroup) v).getChildAt(i)));
        return sb.toString();
    }
}
