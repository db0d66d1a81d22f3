/*
 * Receives Firebase Cloud Messaging events and turns incoming data messages into system
 * notifications. A new registration token is kept in a static field and in the "SETTINGS"
 * preferences. onMessageReceived unwraps a nested JSON payload into text, id, title and a numeric
 * type, then passes them to sendNotification. sendNotification picks the activity to open from the
 * type, may update preferences and static fields of MainActivity, and posts the notification under
 * a random id. Before posting, it starts UserFunctions.AttemptNewMessages unless the type is 11
 * with a non-null id.
 */
package nl.daldeto.dinerapp.library;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import java.util.Date;
import java.util.Random;

import nl.daldeto.dinerapp.CompanySmallActivity;
import nl.daldeto.dinerapp.ListActivity;
import nl.daldeto.dinerapp.ListChatActivity;
import nl.daldeto.dinerapp.ListMessageActivity;
import nl.daldeto.dinerapp.ListSaldoConfirmActivity;
import nl.daldeto.dinerapp.ListSaldoSilverConfirmActivity;
import nl.daldeto.dinerapp.ListTableConfirmActivity;
import nl.daldeto.dinerapp.MainActivity;
import nl.daldeto.dinerapp.R;

import org.json.JSONException;
import org.json.JSONObject;

public class FCMListenerService extends FirebaseMessagingService
{
    /**
     * Reassigned from getSystemService on every sendNotification call, and read only within that
     * call.
     */
    private NotificationManager mNotificationManager;

	@Override
	public void onNewToken(String s) {
		super.onNewToken(s);
		// The token is held both in memory and under "fcmToken" in the "SETTINGS" preferences, so
		// the stored copy outlives the process.
		Application.fcmToken = s;
		SharedPreferences spref = getSharedPreferences("SETTINGS", 0);
		SharedPreferences.Editor editor = spref.edit();
		editor.putString("fcmToken", s);
		editor.apply();

		SendTokenToServer(s);
	}

	public void SendTokenToServer(String token) {

	}

	@Override
	public void onMessageReceived(RemoteMessage remoteMessage) {

		JSONObject json;
		// The "Data" value is a JSON string whose "Message" field is itself a JSON string, so it
		// is parsed twice;
		// {"Message":"{\"messageid\":\"7\",\"messagetype\":1,\"message\":\"Hi\",\"title\":\"T\"}"}
		// yields id "7", type 1, text "Hi" and title "T".
		String newmessage = remoteMessage.getData().get("Data").toString();
		String messageid="";
		String message="";

		// These are the defaults when parsing fails part way: the app name as title, type 0 (which
		// opens MainActivity) and empty text. Fields read before the failure keep their parsed
		// values.
		String title = getResources().getString(R.string.app_name);
		int messagetype = 0;
		try {
			json = new JSONObject(newmessage);
			String jsonmessage = json.getString("Message");
			JSONObject jsonfeedback = new JSONObject(jsonmessage);
			messageid = jsonfeedback.getString("messageid");
			messagetype = jsonfeedback.getInt("messagetype");
			message = jsonfeedback.getString("message");
			// A custom title is read only when the text is neither empty nor the literal string
			// "null"; otherwise the app name stays the title. A missing "title" key throws here,
			// is caught, and also leaves the app name.
			if(jsonfeedback.getString("message").equals("") || jsonfeedback.getString("message").equals("null")) {

			} else {
				title = jsonfeedback.getString("title");
			}

		} catch(JSONException e) {
			Log.e("JSON Parser", "Error parsing data " + e.toString());
		}

		// Called even after a parse error, so a malformed payload still produces a notification
		// built from the defaults.
		sendNotification(message, messageid, title, messagetype);
		
	}
	
    private void sendNotification(String message, String messageid, String title, int messagetype) {

        // The random id falls in 1000..9998 and serves as both the notification id and the
        // PendingIntent request code, so separate messages usually show as separate notifications
        // instead of replacing one another.
        int notificationid = new Random().nextInt(8999) + 1000;

        // This is the fallback target for types that no branch below matches, such as 7 to 9, 12
        // to 100, negatives, or 11 with a null id.
        Intent intent = new Intent(this, ListMessageActivity.class);

        // Only types 1 to 3 write to this editor, and the change is applied once near the end of
        // the method.
        SharedPreferences spref = getApplication().getSharedPreferences("SETTINGS", 0);
        SharedPreferences.Editor editor = spref.edit();
        
	   	if(messagetype == 0) {
	   		intent = new Intent(this, MainActivity.class);
	   	}

	   	// Types 1, 2 and 3 open the same list screen with identical extras except catid.
	   	if(messagetype == 1) {
			intent = new Intent(this, ListActivity.class);
			intent.putExtra("catid", "6390");
			intent.putExtra("headcatid", "57");
			intent.putExtra("reserve", "true");
			intent.putExtra("title", getResources().getString(R.string.orderopen));
			intent.putExtra("listtype", "1");
			editor.putBoolean("showlistblock", false);
	   	}

	   	if(messagetype == 2) {
			intent = new Intent(this, ListActivity.class);
			intent.putExtra("catid", "6391");
			intent.putExtra("headcatid", "57");
			intent.putExtra("reserve", "true");
			intent.putExtra("title", getResources().getString(R.string.orderopen));
			intent.putExtra("listtype", "1");
			editor.putBoolean("showlistblock", false);
	   	}

	   	if(messagetype == 3) {
			intent = new Intent(this, ListActivity.class);
			intent.putExtra("catid", "6392");
			intent.putExtra("headcatid", "57");
			intent.putExtra("reserve", "true");
			intent.putExtra("title", getResources().getString(R.string.orderopen));
			intent.putExtra("listtype", "1");
			editor.putBoolean("showlistblock", false);
	   	}

		if(messagetype == 4) {
			intent = new Intent(this, ListSaldoConfirmActivity.class);
			intent.putExtra("title", getResources().getString(R.string.confirm_saldo));
		}

		if(messagetype == 5) {
			intent = new Intent(this, ListSaldoSilverConfirmActivity.class);
			intent.putExtra("title", getResources().getString(R.string.confirm_saldo));
		}

		if(messagetype == 6) {
			intent = new Intent(this, ListTableConfirmActivity.class);
			intent.putExtra("title", getResources().getString(R.string.overview));
		}

		if(messagetype == 10) {

			intent = new Intent(this, ListChatActivity.class);
			intent.putExtra("title", getResources().getString(R.string.chat));
			// When CheckChat returns true, the method returns before posting anything and before
			// starting the new-messages task.
			if(ListChatActivity.CheckChat()) { return; }
		}

		// For this type the messageid field carries the company id.
		if(messagetype == 11 && messageid != null) {
			intent = new Intent(this, CompanySmallActivity.class);
			intent.putExtra("companyid", messageid);
			intent.putExtra("pos", "1");
			intent.putExtra("reserve", "false");
			intent.putExtra("headcatid", "57");
			intent.putExtra("title", "0");
		}

		// These extras go onto whichever intent has been chosen so far. For types above 100 the
		// next block replaces the intent, so those intents never carry them.
		if(messageid != null) {
			intent.putExtra("received", 1);
			intent.putExtra("messageid", messageid);
		}

        // Types above 100 act as category ids. Types 6390, 6391 and 6392 with a non-null id go to
        // MainActivity; any other such type opens ListActivity with the number as catid and the
        // message id as "first".
        if(messagetype > 100) {
			if((messagetype == 6390 || messagetype == 6391 || messagetype == 6392) && messageid != null) {
				// These values travel through static fields instead of intent extras, so they
				// reach MainActivity only while this process is still alive.
				MainActivity.notid = "" + messagetype;
				MainActivity.type = "3";
				SharedPreferences spreftimers = getSharedPreferences("Time", 0);
				SharedPreferences.Editor editortimers = spreftimers.edit();
				Date dte = new Date();
				long datenow = dte.getTime();
				// Stores a time 15000 ms before now under "UpdateCat" in the "Time" preferences;
				// for example, at 1,000,000 ms it stores 985,000. commit writes it synchronously
				// before the activity is opened.
				editortimers.putLong("UpdateCat", new Date(System.currentTimeMillis() - 15000).getTime());
				editortimers.commit();
				intent = new Intent(this, MainActivity.class);
			} else {
				intent = new Intent(this, ListActivity.class);
				intent.putExtra("first", messageid);
				intent.putExtra("catid", messagetype + "");
				intent.putExtra("headcatid", "57");
				intent.putExtra("reserve", "true");
				intent.putExtra("own", "false");
			}
        }

		// The task is skipped only for type 11 with a company id. Every other message that gets
		// this far starts it, including types 0 and above 100.
		if(messagetype != 11 || messageid == null) {
			new UserFunctions.AttemptNewMessages().execute();
		}

		editor.apply();

		// With SINGLE_TOP, an instance of the target activity already on top of the stack receives
		// the intent through onNewIntent, and no second instance is created.
		intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
		PendingIntent pendingIntent;
		// The notification id is used as request code. With FLAG_CANCEL_CURRENT, an earlier
		// PendingIntent for an equal intent and the same id is cancelled and replaced.
		if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M)
		{
			// FLAG_IMMUTABLE exists only from API 23, hence the version check.
			pendingIntent = PendingIntent.getActivity(this, notificationid, intent, PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE);
		} else {
			pendingIntent = PendingIntent.getActivity(this, notificationid, intent, PendingIntent.FLAG_CANCEL_CURRENT);
		}
		Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

		mNotificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

		NotificationChannel mChannel;
		String NOTIFICATION_CHANNEL_ID;
		// From Android 8 every notification must name a channel. Creating the channel again with
		// the same id on each message is allowed and does not reset an importance the user has
		// changed.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
			NOTIFICATION_CHANNEL_ID = getApplicationContext().getString(R.string.default_notification_channel_id);
			mChannel = new NotificationChannel(NOTIFICATION_CHANNEL_ID, "Channel name", NotificationManager.IMPORTANCE_HIGH);
			mChannel.setDescription("Channel description");
			mChannel.setLightColor(Color.CYAN);
			mChannel.canShowBadge();
			mChannel.setShowBadge(true);
			mNotificationManager.createNotificationChannel(mChannel);
			Notification.Builder mBuilder = new Notification.Builder(this, NOTIFICATION_CHANNEL_ID)
					.setContentTitle(title)
					.setContentText(message)
					.setBadgeIconType(R.drawable.logo)
					.setSmallIcon(R.drawable.logo)
					.setAutoCancel(true)
					.setTicker(message)
					.setStyle(new Notification.BigTextStyle().bigText(message))
					.setContentIntent(pendingIntent);
			mNotificationManager.notify(notificationid, mBuilder.build());

		} else {
			// Before channels existed, sound, vibration and lights are set per notification. The
			// vibrate array alternates wait and vibrate durations in milliseconds, and the light
			// blinks 3000 ms on and 3000 ms off.
			NotificationCompat.Builder mBuilder =
					new NotificationCompat.Builder(this)
							.setSmallIcon(R.drawable.logo)
							.setContentTitle(title)
							.setStyle(new NotificationCompat.BigTextStyle().bigText(message))
							.setContentText(message)
							.setVibrate(new long[]{1000, 1000, 1000, 1000, 1000})
							.setLights(Color.RED, 3000, 3000)
							.setTicker(message)
							.setSound(defaultSoundUri)
							.setContentIntent(pendingIntent)
							.setAutoCancel(true);
			mNotificationManager.notify(notificationid, mBuilder.build());
		}

    }

}
