/*
 * Shows the user's notification settings as a list and lets each one be switched on or off through
 * a web service. onCreate styles the screen from the SETTINGS preferences, binds the adapter to
 * the shared itemsList and starts AttemptLoadList, which fetches the rows in the background and
 * hands them to refreshItems. When a row is toggled, changeValue passes the row Id and new value
 * through getChange into fields that AttemptChangeActive reads, and on success the server's
 * returned rows replace itemsList. Both tasks reuse the single pDialog field, and
 * AttemptBackground may load a background image alongside them.
 */
package nl.daldeto.dinerapp;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.view.Display;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import nl.daldeto.dinerapp.library.DatabaseHandler;
import nl.daldeto.dinerapp.library.Errors;
import nl.daldeto.dinerapp.library.JSONParser;
import nl.daldeto.dinerapp.library.ListNotificationsAdapter;
import nl.daldeto.dinerapp.library.UserFunctions;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Registered in onCreate as the adapter's callback, so toggles in list rows come back into this
 * activity.
 */
public class NotificationsActivity extends Activity implements ListNotificationsAdapter.ListNotificationsAdapterCallback {

    ListView list;

    String title;

    /**
     * Both endpoint URLs are built once, when the class is loaded, from the service names passed
     * to UserFunctions.getWebserviceUrl.
     */
    private static String LIST_URL = UserFunctions.getWebserviceUrl("GetNotifications");
    private static String ACTIVE_URL = UserFunctions.getWebserviceUrl("GetNotificationChange");
    private ProgressDialog pDialog;

    JSONParser jsonParser = new JSONParser();

    /**
     * Shared by reference with the adapter, so it is always cleared and refilled in place and
     * never reassigned; a new list object would leave the adapter showing the old one.
     */
    ArrayList<HashMap<String, String>> itemsList = new ArrayList<HashMap<String, String>>();

    ListNotificationsAdapter adapter;

    /**
     * Created with the activity on the main thread, so runnables posted to it run on the main
     * thread.
     */
    final Handler myHandler = new Handler();
    /**
     * Picks an extra line for the save confirmation: 1, 2 and 3 each append a different string,
     * and any other value appends nothing.
     */
    int typeanswer = 0;
    HashMap<String, String> item = new HashMap<String, String>();
    Boolean showHeader = true;

    HashMap<String, String> user;

    DatabaseHandler db;

    /**
     * Limits the notifications-disabled check in refreshItems to the first refresh after the
     * screen opens.
     */
    Boolean first = true;

    /**
     * AttemptChangeActive is started with no arguments and reads these two fields instead, so they
     * must be set before it is executed.
     */
    String optionid;
    String value;

    RelativeLayout back;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        SharedPreferences prefs = getSharedPreferences(
                "SETTINGS", Context.MODE_PRIVATE);
        showHeader = prefs.getBoolean("showheader", false);

        // The overlay theme and FEATURE_ACTION_BAR_OVERLAY must be applied before setContentView,
        // because Android rejects requestFeature once content is set.
        if (showHeader){
            UserFunctions.setHeaderColors(getApplicationContext(), getActionBar());
        } else {
            getTheme().applyStyle(R.style.ConOver, true);
            getWindow().requestFeature(Window.FEATURE_ACTION_BAR_OVERLAY);
            getActionBar().setBackgroundDrawable(new ColorDrawable(Color.parseColor("#00000000")));
            getActionBar().setStackedBackgroundDrawable(new ColorDrawable(Color.parseColor("#00000000")));
        }
        setContentView(R.layout.activity_list);

        db = new DatabaseHandler(getApplicationContext());

        ImageView icon = (ImageView)findViewById(android.R.id.home);
        icon.setPadding(10, 0, 0, 0);

        Resources resources = getResources();
        title = resources.getString(R.string.notifications);
        setTitle(title);
        getActionBar().setDisplayHomeAsUpEnabled(true);

        RelativeLayout layout = (RelativeLayout) findViewById(R.id.list);
        int backgroundColor = UserFunctions.getListBackgroundColor(getApplicationContext());
        layout.setBackgroundColor(backgroundColor);

        // With the header overlaid, the list is pushed down by screen height divided by
        // heightheader; a height of 1920 and heightheader 8 gives 240 px. A stored 0 skips the
        // padding, which also avoids dividing by zero.
        if (!showHeader) {
            WindowManager wm = (WindowManager) getSystemService(WINDOW_SERVICE);
            Display display = wm.getDefaultDisplay();
            Point size = new Point();
            display.getSize(size);
            int height = size.y;
            final int heightheader = prefs.getInt("heightheader", 0);
            if (heightheader != 0)
                layout.setPadding(0, height/heightheader, 0, 0);
        }

        // The adapter starts on the still-empty itemsList; rows appear only after AttemptLoadList
        // fills it and refreshItems notifies the adapter.
        adapter = new ListNotificationsAdapter(this, itemsList, this.getApplicationContext());
        list = (ListView) findViewById(R.id.listView);

        adapter.setCallback(this);

        list.setAdapter(adapter);

        user = db.getUserDetails();

        UserFunctions.setHeader(this.getApplicationContext(), findViewById(android.R.id.content).getRootView());

        // Runs on AsyncTask's default serial executor, while AttemptBackground below uses the
        // thread pool so the image download need not wait behind the list request.
        new AttemptLoadList().execute();

        UserFunctions.setBackButton(this.getApplicationContext(), findViewById(android.R.id.content).getRootView());

        back = (RelativeLayout)findViewById(R.id.list);

        String backgroundlink = prefs.getString("generalbackgroundimage", null);

        // With a background image set, the list and layout are made transparent so the image
        // placed on back can show through.
        if (backgroundlink != null && !backgroundlink.equals("")){
            list.setBackgroundColor(getResources().getColor(R.color.trans));
            layout.setBackgroundColor(getResources().getColor(R.color.trans));
            new AttemptBackground().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        }


    }

    /**
     * Positive button opens the system notification settings for this app; from Android 8.0 the
     * package goes in Settings.EXTRA_APP_PACKAGE, before that in the app_package and app_uid
     * extras.
     */
    public void showNotificationsAlert(String message){
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
        alertDialogBuilder.setTitle(R.string.settings);
        alertDialogBuilder.setMessage(message);
        alertDialogBuilder.setPositiveButton(R.string.settings,new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface arg0, int arg1) {
                Intent intent = new Intent();
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    // Android 8.0 and later
                    intent.setAction("android.settings.APP_NOTIFICATION_SETTINGS");
                    intent.putExtra(Settings.EXTRA_APP_PACKAGE, getPackageName());

                } else {
                    // older Android versions
                    intent.setAction("android.settings.APP_NOTIFICATION_SETTINGS");
                    intent.putExtra("app_package", getPackageName());
                    intent.putExtra("app_uid", getApplicationInfo().uid);

                }

                startActivity(intent);
            }
        });

        alertDialogBuilder.setNegativeButton(R.string.notnow,new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        });

        alertDialogBuilder.show();
    }

    /**
     * position must be a valid index into itemsList; the Boolean becomes "true" or "false" by
     * string concatenation. The alert only appears when switching a notification on while
     * notifications are disabled for the app.
     */
    public void changeValue(Boolean active, int position){
        getChange(itemsList.get(position).get("Id").toString(), active+"");
        if (active && !UserFunctions.areNotificationsEnabled())
            showNotificationsAlert(MainActivity.showpushmessage);
    }

    /**
     * Posting through myHandler defers notifyDataSetChanged until after the current main-thread
     * message. On the first call only, rows are scanned for the first one whose Active is present
     * and not "false"; with Active values "false" then "true", the second row stops the scan and,
     * if notifications are off, the alert is shown once. Rows lacking Active are skipped.
     */
    public void refreshItems(){
        final Runnable myRunnable = new Runnable() {
            public void run() {
                adapter.notifyDataSetChanged();
            }
        };
        myHandler.post(myRunnable);
        if (first){
            first = false;

            for (int i = 0; i < itemsList.size(); i++){
                HashMap<String, String> item = itemsList.get(i);
                if (item.containsKey("Active")){
                    if (!item.get("Active").equals("false"))
                    {
                        if (!UserFunctions.areNotificationsEnabled())
                            showNotificationsAlert(MainActivity.showpushmessage);
                        break;
                    };
                }
            }
        }
    }

    class AttemptLoadList extends AsyncTask<String, String, String> {

        boolean failure = false;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            pDialog = new ProgressDialog(NotificationsActivity.this);
            pDialog.setMessage(getResources().getString(R.string.load_status));
            pDialog.setIndeterminate(false);
            pDialog.setCancelable(false);
            pDialog.show();
        }

        @Override
        protected String doInBackground(String... args) {

            // User details are read again here from the local database; username, companyid and
            // lang must all be present or the toString calls fail.
            HashMap<String, String> user = db.getUserDetails();

            try {
                List<NameValuePair> params = new ArrayList<NameValuePair>();
                params.add(new BasicNameValuePair("username", user.get("username").toString()));
                params.add(new BasicNameValuePair("companyid", user.get("companyid").toString()));
                params.add(new BasicNameValuePair("lang", user.get("lang").toString()));

                JSONObject json = jsonParser.makeHttpRequest(
                        LIST_URL,
                        "GET", params);

                // A null response makes the task return null, which onPostExecute reports as a
                // server or connection problem.
                if (json != null) {

                    String ErrorCode = json.getString("ErrorCode");

                    JSONArray rows;
                    JSONObject obj;
                    // The list is cleared on the background thread whenever any response arrives,
                    // and refilled only when ErrorCode is "0".
                    itemsList.clear();

                    if (ErrorCode.equals("0")) {
                        rows = json.getJSONArray("Settings");
                        for (int i = 0; i < rows.length(); i++) {
                            obj = rows.getJSONObject(i);
                            HashMap<String, String> item = new HashMap<String, String>();

                            item = UserFunctions.putNotifications(item, obj);

                            itemsList.add(item);
                        }

                    }
                    return ErrorCode;
                } else {
                    return null;
                }

            } catch (JSONException e) {
                e.printStackTrace();
                // A missing key or malformed JSON is reported as the code ERR1000.
                return "ERR1000";
            }

        }

        /**
         * A null result gives no_server when the device is online and no_internet otherwise. Any
         * code other than "0", including ERR1000, is turned into text by Errors.getError. On "0",
         * an empty list shows no_items, and otherwise refreshItems redraws the rows.
         */
        protected void onPostExecute(String file_url) {
            pDialog.dismiss();
            if (file_url != null){
                if (!file_url.equals("0")){
                    Context context = getApplicationContext();
                    Toast toast = Toast.makeText(context, Errors.getError(file_url, context), Toast.LENGTH_LONG);
                    toast.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0, 150);
                    toast.show();
                } else {
                    if (file_url.equals("ERR1000")){
                        Toast.makeText(getApplicationContext(), getResources().getString(R.string.ERR1000), Toast.LENGTH_LONG).show();
                    } else {
                        if (itemsList.size() == 0){
                            Toast toast = Toast.makeText(getApplicationContext(), getResources().getString(R.string.no_items), Toast.LENGTH_LONG);
                            toast.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0, 150);
                            toast.show();
                        } else {
                            refreshItems();
                        }
                    }

                }
            } else {
                if (UserFunctions.isOnline(getApplicationContext())) {
                    Toast toast =  Toast.makeText(getApplicationContext(), getResources().getString(R.string.no_server), Toast.LENGTH_LONG);
                    toast.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0, 150);
                    toast.show();
                } else {
                    Toast toast = Toast.makeText(getApplicationContext(), getResources().getString(R.string.no_internet), Toast.LENGTH_LONG);
                    toast.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0, 150);
                    toast.show();
                }
            }
        }
    }

    /**
     * The task reads optionid and value when it runs, so it sends whatever the latest call stored.
     */
    public void getChange(String optionid, String value){

        this.optionid = optionid;
        this.value = value;

        new AttemptChangeActive().execute();

    }

    @Override
    public void onResume(){
        super.onResume();
    }


    class AttemptChangeActive extends AsyncTask<String, String, String> {

        /**
         * Results are collected here rather than in itemsList, so a failed change leaves the
         * displayed rows untouched.
         */
        ArrayList<HashMap<String, String>> newItems = new ArrayList<HashMap<String, String>>();

        boolean failure = false;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            pDialog = new ProgressDialog(NotificationsActivity.this);
            pDialog.setMessage(getResources().getString(R.string.save_status));
            pDialog.setIndeterminate(false);
            pDialog.setCancelable(false);
            pDialog.show();
        }

        @Override
        protected String doInBackground(String... args) {

            try {
                HashMap<String, String> user = db.getUserDetails();

                List<NameValuePair> params = new ArrayList<NameValuePair>();
                params.add(new BasicNameValuePair("username", user.get("username").toString()));
                params.add(new BasicNameValuePair("optionid", NotificationsActivity.this.optionid));
                params.add(new BasicNameValuePair("active", NotificationsActivity.this.value));
                // Only a true value sets ProfileActivity.push; sending false leaves the flag as it
                // was.
                if (Boolean.valueOf(NotificationsActivity.this.value))
                    ProfileActivity.push = true;

                JSONObject json = jsonParser.makeHttpRequest(
                        ACTIVE_URL,
                        "GET", params);

                if (json != null) {

                    String ErrorCode = json.getString("ErrorCode");

                    JSONArray rows;
                    JSONObject obj;
                    newItems.clear();

                    if (ErrorCode.equals("0")) {
                        rows = json.getJSONArray("Settings");
                        for (int i = 0; i < rows.length(); i++) {
                            obj = rows.getJSONObject(i);
                            HashMap<String, String> item = new HashMap<String, String>();

                            item = UserFunctions.putNotifications(item, obj);

                            newItems.add(item);
                        }

                    }
                    return ErrorCode;
                } else {
                    return null;
                }

            } catch (JSONException e) {
                e.printStackTrace();
                return "ERR1000";
            }

        }

        /**
         * On "0" the confirmation text is built, then itemsList gets the server's rows in place
         * and is redrawn. On another code the error text is shown and refreshItems redraws the
         * unchanged list.
         */
        protected void onPostExecute(String file_url) {
            pDialog.dismiss();
            if (file_url != null){
                if (file_url.equals("0")){
                    String mensagem = getResources().getString(R.string.editsaved);
                    if (typeanswer == 2){
                        mensagem += "\n"+getResources().getString(R.string.optionmail);
                    }
                    if (typeanswer == 1){
                        mensagem += "\n"+getResources().getString(R.string.optioncontact);
                    }
                    if (typeanswer == 3){
                        mensagem += "\n"+getResources().getString(R.string.optionavailable);
                    }
                    Toast toast = Toast.makeText(getApplicationContext(),
                            mensagem, Toast.LENGTH_LONG);
                    toast.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0, 150);
                    toast.show();

                    itemsList.clear();
                    itemsList.addAll(newItems);
                    refreshItems();
                } else {
                    Context context = getApplicationContext();
                    Toast toast = Toast.makeText(context, Errors.getError(file_url, context), Toast.LENGTH_LONG);
                    toast.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0, 150);
                    toast.show();
                    refreshItems();
                }
            } else {
                if (UserFunctions.isOnline(getApplicationContext())) {
                    Toast toast = Toast.makeText(getApplicationContext(), getResources().getString(R.string.no_server), Toast.LENGTH_LONG);
                    toast.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0, 150);
                    toast.show();
                } else {
                    Toast toast = Toast.makeText(getApplicationContext(), getResources().getString(R.string.no_internet), Toast.LENGTH_LONG);
                    toast.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0, 150);
                    toast.show();
                }
            }
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return true;
    }

    /**
     * The home button closes the screen without an exit animation; the call still falls through to
     * the superclass.
     */
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                overridePendingTransition(0, 0);

        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Reads the image link from preferences again rather than taking it as a task argument.
     */
    class AttemptBackground extends AsyncTask<String, String, Drawable> {
        boolean failure = false;

        @Override
        protected void onPreExecute() {

        }
        @Override
        protected Drawable doInBackground(String... args) {
            SharedPreferences prefs = getSharedPreferences(
                    "SETTINGS", Context.MODE_PRIVATE);
            String backgroundlink = prefs.getString("generalbackgroundimage", null);
            try {
                return UserFunctions.drawableFromUrl(backgroundlink);
            } catch (IOException e) {
                // A download failure yields null, and setBackground(null) then leaves back with no
                // background drawable.
                return null;
            }
        }

        protected void onPostExecute(Drawable d) {
            back.setBackground(d);
        }
    }


}
