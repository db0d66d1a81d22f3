/*
 * Robolectric tests that drive the messages menu, the reseller menu and the push service through
 * real activities. The helpers here wrap a menu click, a list tap and an FCM delivery, and chain
 * with the statically imported register, settle and open: settle yields the Intent a screen
 * started, and open turns that Intent into the next Activity. Screens load their data in the
 * background, so each check waits through until. Tests share state through the "SETTINGS"
 * preferences, the static UserFunctions.webserviceBase and Application.fcmToken.
 */
package nl.daldeto.dinerapp;

import static nl.daldeto.dinerapp.AppTestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.firebase.messaging.RemoteMessage;

import java.net.InetAddress;
import java.net.ServerSocket;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import nl.daldeto.dinerapp.library.Application;
import nl.daldeto.dinerapp.library.FCMListenerService;
import nl.daldeto.dinerapp.library.UserFunctions;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * The Robolectric runner supplies the Android framework and its shadows, so activities, services
 * and the notification manager run inside the JVM.
 */
@RunWith(RobolectricTestRunner.class)
public class MessagesTest {

    /** Runs background work and the main looper until the condition holds (at most 5 s). */
    static void until(BooleanSupplier condition) throws InterruptedException {
        // The loop makes at most 50 passes of 100 ms each, which gives the 5 s bound. Each pass
        // idles the main looper so that posted callbacks run, then sleeps so that background
        // threads can progress.
        for (int i = 0; i < 50 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(100);
        }
        // A final idle delivers work that finished during the last sleep before the condition is
        // checked again; the assert fails the test if the condition never held.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(condition.getAsBoolean());
    }

    static ListView list(Activity a) {
        return a.findViewById(R.id.listView);
    }

    /** The home's options menu item opens its screen. */
    static Activity menu(Activity home, int id) throws Exception {
        // The click goes through the activity's own options-item handling. settle then yields the
        // Intent that the click started, and open builds the screen from it.
        shadowOf(home).clickMenuItem(id);
        return open(settle(home));
    }

    /** Taps a row of a list; gives the screen it opens. */
    static Activity tap(Activity screen, ListView list, int row) throws Exception {
        // The item view is null, and both position and id are set to row, so a listener reading
        // either value sees the same number.
        list.performItemClick(null, row, row);
        return open(settle(screen));
    }

    /** The title a list row shows. */
    static String rowTitle(ListView list, int row) {
        // A null convertView makes the adapter build a fresh row, so the title is read from the
        // adapter's data whether or not the ListView has laid out its children.
        return ((TextView) list.getAdapter().getView(row, null, list).findViewById(R.id.title)).getText().toString();
    }

    /** The push service as Android creates it, given a message of the type; gives the posted notification. */
    static Notification push(int type, String messageid, String text) throws Exception {
        NotificationManager nm = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        // The notifications posted so far are taken as a snapshot, so that the loop below can pick
        // out only the one this push adds.
        List<Notification> before = shadowOf(nm).getAllNotifications();
        // org.json's put with a null value leaves the key out, so push(-1, null, null) sends a
        // message with only a type and a title.
        JSONObject message = new JSONObject().put("messageid", messageid).put("messagetype", type).put("message", text).put("title", "Demo Park");
        // The message is encoded twice: as a JSON string under "Message", and that JSON again as
        // the "Data" entry of the RemoteMessage.
        String data = new JSONObject().put("Message", message.toString()).toString();
        // A fresh service is created for each push and goes through onCreate, as when the system
        // starts it.
        FCMListenerService fcm = Robolectric.buildService(FCMListenerService.class).create().get();
        fcm.onMessageReceived(new RemoteMessage.Builder("x").addData("Data", data).build());
        for (Notification n : shadowOf(nm).getAllNotifications()) {
            if (!before.contains(n)) {
                return n;
            }
        }
        // A null result means no notification was posted; the chat test relies on this while its
        // screen is open.
        return null;
    }

    static Intent tapNotification(Notification n) {
        // The shadow returns the Intent that the PendingIntent would launch, without sending it,
        // so the test opens that Intent itself.
        return shadowOf(n.contentIntent).getSavedIntent();
    }

    @Test
    public void theMessagesMenuListsTheNewMessagesWithTheirPhotos() throws Exception {
        Activity home = register("guest@demo.test");
        Activity options = menu(home, R.id.menu_messages);
        assertTrue(options instanceof ListMessageOptionsActivity);
        assertEquals(2, list(options).getCount()); // a guest sends no messages: no sent list, no send entry
        // opening the menu asks the service for the counts, which the menu shows from then on
        until(() -> RuntimeEnvironment.getApplication().getSharedPreferences("SETTINGS", 0).getInt("newmessages", 0) == 1);
        // The title is read from a newly opened menu, once the stored count has reached 1, and it
        // carries the count in parentheses.
        assertEquals(options.getString(R.string.newmeslist) + " (1)", rowTitle(list(menu(home, R.id.menu_messages)), 0));

        Activity newList = tap(options, list(options), 0);
        assertEquals(1, newList.getIntent().getIntExtra("received", 0));
        until(() -> list(newList).getCount() == 1);
        assertEquals("Campfire tonight", rowTitle(list(newList), 0));
        // The grid beside the list holds the message's single photo.
        assertEquals(1, ((GridView) newList.findViewById(R.id.gridView)).getAdapter().getCount());
    }

    @Test
    public void theMessagesMenuOpensAtOnceWhileTheServiceGivesNoAnswer() throws Exception {
        Activity home = register("guest@demo.test");
        // Port 0 picks a free port. The socket accepts connections into its backlog but never
        // reads or replies, so every request to it hangs.
        try (ServerSocket silent = new ServerSocket(0, 50, InetAddress.getLoopbackAddress())) {
            UserFunctions.webserviceBase = "http://127.0.0.1:" + silent.getLocalPort() + "/";
            long start = System.nanoTime();
            Activity options = menu(home, R.id.menu_messages);
            // The menu must open within 10 s even though no reply ever comes.
            assertTrue(System.nanoTime() - start < TimeUnit.SECONDS.toNanos(10));
            assertEquals(options.getString(R.string.newmeslist), rowTitle(list(options), 0)); // the counts kept last
        }
    }

    @Test
    public void staffPicksATemplateForANewMessageAndSeesTheSentOnes() throws Exception {
        Activity options = menu(register("staff@demo.test"), R.id.menu_messages);
        // Staff gets four rows, against a guest's two. Row 2 is the sent list and row 3 is the
        // send entry, as the taps below use them.
        assertEquals(4, list(options).getCount());

        Activity template = tap(options, list(options), 3);
        assertTrue(template instanceof MessageChooseTemplateActivity);
        Spinner spinner = template.findViewById(R.id.spinner);
        // The templates arrive in the background. Selecting index 1 fills the subject and message
        // fields from that template.
        until(() -> spinner.getCount() == 2);
        spinner.setSelection(1);
        until(() -> ((EditText) template.findViewById(R.id.subject)).getText().toString().equals("Closed today"));
        template.findViewById(R.id.buttonsave).performClick();
        Intent send = settle(template);
        assertEquals(MessageSendActivity.class.getName(), send.getComponent().getClassName());
        assertEquals("Closed today", send.getStringExtra("subject"));
        assertEquals("Closed today because of ...", send.getStringExtra("message"));
        assertEquals(1, send.getIntExtra("type", 0));
        // pos carries the spinner position that was selected, here 1.
        assertEquals(1, send.getIntExtra("pos", 0));

        Activity sent = tap(options, list(options), 2);
        until(() -> list(sent).getCount() == 3);
    }

    @Test
    public void newMessagesCountAsReadOnceListed() throws Exception {
        Activity options = menu(register("guest@demo.test"), R.id.menu_messages);
        Activity first = tap(options, list(options), 0);
        until(() -> list(first).getCount() == 1);
        Activity again = tap(options, list(options), 0);
        // Listing the new messages a second time finds none: the screen shows the no_items toast
        // and an empty list.
        until(() -> RuntimeEnvironment.getApplication().getString(R.string.no_items).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, list(again).getCount());
        Activity read = tap(options, list(options), 1);
        // The message that was listed now counts as read, which brings the read list to 3.
        until(() -> list(read).getCount() == 3);
    }

    @Test
    public void theResellerMenuOpensTheTableOrdersOfAReseller() throws Exception {
        Activity options = menu(register("staff@demo.test"), R.id.menu_resellers);
        assertTrue(options instanceof ListResellerOptionsActivity);
        assertEquals(2, list(options).getCount());
        Activity orders = tap(options, list(options), 1);
        // Row 1 opens the table orders with type 2, while row 0 opens customers with type 1.
        assertEquals(2, orders.getIntent().getIntExtra("type", 0));
        until(() -> list(orders).getCount() == 1);
        assertEquals("Demo Brasserie", rowTitle(list(orders), 0));
    }

    @Test
    public void aGuestWhoIsNoResellerHasNoCustomers() throws Exception {
        Activity options = menu(register("guest@demo.test"), R.id.menu_resellers);
        Activity customers = tap(options, list(options), 0);
        assertEquals(1, customers.getIntent().getIntExtra("type", 0));
        until(() -> RuntimeEnvironment.getApplication().getString(R.string.no_items).equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void aNewPushTokenIsKeptAndSentAsPushidWhenRegistering() throws Exception {
        // A fixed ANDROID_ID lets the test find this phone's entry in the service's devices list.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "phone-13");
        FCMListenerService fcm = Robolectric.buildService(FCMListenerService.class).create().get();
        // The new token is kept both in the static field and in the "SETTINGS" preferences, as the
        // two asserts check.
        fcm.onNewToken("token-13");
        assertEquals("token-13", Application.fcmToken);
        assertEquals("token-13", RuntimeEnvironment.getApplication().getSharedPreferences("SETTINGS", 0).getString("fcmToken", null));

        register("guest@demo.test");
        String pushid = null;
        // The devices array is scanned for deviceid "phone-13". If several entries match, the last
        // one's pushid is kept.
        for (JsonElement d : service.data().getAsJsonArray("devices")) {
            if (d.getAsJsonObject().get("deviceid").getAsString().equals("phone-13")) {
                pushid = d.getAsJsonObject().get("pushid").getAsString();
            }
        }
        assertEquals("token-13", pushid);
    }

    @Test
    public void aChatPushOpensTheChatWhereTheGuestAnswersAndNoNotificationComesWhileItIsOpen() throws Exception {
        register("guest@demo.test");
        // Type 10 is a chat push.
        Notification n = push(10, "0", "A new chat message");
        assertEquals("A new chat message", n.extras.getString(Notification.EXTRA_TEXT));
        Activity chat = open(tapNotification(n));
        assertTrue(chat instanceof ListChatActivity);
        ListView lines = chat.findViewById(R.id.messages_view);
        until(() -> lines.getCount() == 2);

        EditText input = chat.findViewById(R.id.editText);
        input.setText("Thank you!");
        // The IME send action sends the typed line. The list then grows from 2 to 3 lines and the
        // input is cleared.
        input.onEditorAction(EditorInfo.IME_ACTION_SEND);
        until(() -> lines.getCount() == 3);
        assertEquals("", input.getText().toString());

        // With the chat screen open, a further chat push posts no notification, so push returns
        // null.
        assertNull(push(10, "0", "Another one"));
    }

    @Test
    public void aPushTapOpensTheScreenItsTypeNames() throws Exception {
        Activity home = register("guest@demo.test");
        // A type 7 push opens the new-messages list, with received set to 1.
        Intent message = tapNotification(push(7, "3", "Campfire tonight"));
        assertEquals(ListMessageActivity.class.getName(), message.getComponent().getClassName());
        assertEquals(1, message.getIntExtra("received", 0));
        // the push refreshed the message counts, which the messages menu shows
        until(() -> RuntimeEnvironment.getApplication().getSharedPreferences("SETTINGS", 0).getInt("newmessages", 0) == 1);
        Activity options = menu(home, R.id.menu_messages);
        assertEquals(options.getString(R.string.newmeslist) + " (1)", rowTitle(list(options), 0));

        // A type 11 push opens a company screen, and its messageid "4001" is passed on unchanged
        // as the companyid extra.
        Intent company = tapNotification(push(11, "4001", "Try our pancakes"));
        assertEquals(CompanySmallActivity.class.getName(), company.getComponent().getClassName());
        assertEquals("4001", company.getStringExtra("companyid"));

        // a payload that is no message still gives a notification, with no text, which opens the home
        Notification bad = push(-1, null, null);
        // The missing message key turns into empty notification text, not null.
        assertEquals("", bad.extras.getString(Notification.EXTRA_TEXT));
        assertEquals(MainActivity.class.getName(), tapNotification(bad).getComponent().getClassName());
    }
}
