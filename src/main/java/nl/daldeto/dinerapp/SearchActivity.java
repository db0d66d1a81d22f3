/*
 * Runs a search screen: the user types a query in the action bar, and a background task sends it
 * to a web service and lists the companies it returns. The request also carries the stored user's
 * area, username and language and the last saved location. onCreate applies header and background
 * settings and binds the list adapter to searchList. onQueryTextChange keeps the latest text in
 * the query field, which AttemptSearch reads after a submit. AttemptSearch's onPostExecute swaps
 * the new rows in and shows a toast for errors, empty results or a failed connection. Tapping a
 * row opens CompanyActivity, and closing the search view finishes the activity.
 */
package nl.daldeto.dinerapp;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.view.Display;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.SearchView;
import android.widget.Toast;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import nl.daldeto.dinerapp.library.DatabaseHandler;
import nl.daldeto.dinerapp.library.Errors;
import nl.daldeto.dinerapp.library.JSONParser;
import nl.daldeto.dinerapp.library.ListCustomAdapter;
import nl.daldeto.dinerapp.library.MenuColorizer;
import nl.daldeto.dinerapp.library.UserFunctions;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SearchActivity extends Activity implements SearchView.OnQueryTextListener{

    JSONParser jsonParser = new JSONParser();
    ListCustomAdapter adapter;
    ListView list;
    RelativeLayout back;
    int pos;
    /**
     * Latest text from onQueryTextChange. AttemptSearch reads it on its background thread instead
     * of using the submitted string.
     */
    String query;

    /**
     * Both lists receive the same rows. searchList backs the adapter and the click lookup, and
     * itemsList is used for the empty-result check.
     */
    ArrayList<HashMap<String, String>> itemsList = new ArrayList<HashMap<String, String>>();
    ArrayList<HashMap<String, String>> searchList = new ArrayList<HashMap<String, String>>();

    DatabaseHandler db;

    /**
     * Resolved once when the class loads, not per search.
     */
    private static final String SEARCH_URL = UserFunctions.getWebserviceUrl("GetSearch");
    private SearchView mSearchView;
    private ProgressDialog pDialog;

    /**
     * Created during construction, so posted runnables run on the activity's main thread.
     */
    final Handler myHandler = new Handler();

    String longitude = "";
    String latitude = "";
    String accuracy = "";
    Boolean showHeader = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Mode 0 is MODE_PRIVATE, and "showheader" defaults to false when unset. "showlistblock"
        // is reset to false each time this screen is created.
        final SharedPreferences settings = getSharedPreferences("SETTINGS", 0);
        showHeader = settings.getBoolean("showheader", false);
        SharedPreferences.Editor settingseditor = settings.edit();
        settingseditor.putBoolean("showlistblock", false);
        settingseditor.apply();

        // The overlay feature is requested here because a window feature must be requested before
        // setContentView adds content.
        if (showHeader) {
            UserFunctions.setHeaderColors(getApplicationContext(), getActionBar());
        } else {
            getTheme().applyStyle(R.style.ConOver, true);
            getWindow().requestFeature(Window.FEATURE_ACTION_BAR_OVERLAY);
        }

        setContentView(R.layout.activity_list);

        db = new DatabaseHandler(getApplicationContext());

        ((ImageView)findViewById(android.R.id.home)).setPadding(10,0,0,0);

        setTitle(this.getResources().getString(R.string.search));
        getActionBar().setDisplayHomeAsUpEnabled(true);

        // Tracking
        final SharedPreferences locsettings = getSharedPreferences("Location", 0);
        // Each value stays null if no location was ever saved, and it is passed on unchanged as a
        // request parameter.
        latitude = locsettings.getString("Lati", null);
        longitude = locsettings.getString("Longi", null);
        accuracy = locsettings.getString("Accu", null);

        RelativeLayout layout_list = (RelativeLayout) findViewById(R.id.list);
        layout_list.setBackgroundColor(UserFunctions.getListBackgroundColor(getApplicationContext()));

        // Without a header the action bar overlays the content, so the list is pushed down by
        // padding instead.
        if (!showHeader) {
            WindowManager wm = (WindowManager) this.getSystemService(WINDOW_SERVICE);
            Display size = wm.getDefaultDisplay();
            Point size1 = new Point();
            size.getSize(size1);
            int i = settings.getInt("heightheader", 0);
            // Top padding is the screen height divided by the stored "heightheader" value. For
            // example, a 1920 px tall display with a value of 8 gives 240 px. A stored 0, which is
            // also the default, leaves no top padding.
            if (i != 0)
                layout_list.setPadding(0, size1.y / i, 0, 0);
        }

        // The adapter holds searchList, so refilling that list and calling notifyDataSetChanged
        // updates the rows without a new adapter.
        adapter = new ListCustomAdapter(this, searchList, getApplicationContext(), "", false);
        list = (ListView) findViewById(R.id.listView);
        list.setAdapter(adapter);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes searchList, the same list the adapter draws.
                HashMap<String, String> item = (HashMap<String, String>) searchList.get(position);

                Intent viewItem = new Intent(getApplicationContext(), CompanyActivity.class);
                viewItem.putExtra("companyid", item.get("Id").toString());
                // The position is sent 1-based as a string, so the first row sends "1".
                viewItem.putExtra("pos", "" + (position + 1));
                viewItem.putExtra("catid", "0");
                viewItem.putExtra("title", item.get("Title").toString());

                startActivity(viewItem);
                // Zero animations make the switch to the company screen instant.
                SearchActivity.this.overridePendingTransition(0, 0);
            }
        });

        UserFunctions.setHeader(getApplicationContext(), findViewById(android.R.id.content).getRootView());
        UserFunctions.setBackButton(getApplicationContext(), findViewById(android.R.id.content).getRootView());

        // Same layout as layout_list, kept so AttemptBackground can set the image on it.
        back = (RelativeLayout) findViewById(R.id.list);

        // A missing "generalbackgroundimage" counts as empty. A non-empty value makes the list and its container
        // transparent so the downloaded image can show through.
        if (!settings.getString("generalbackgroundimage", "").equals("")) {
            list.setBackgroundColor(this.getResources().getColor(R.color.trans));
            layout_list.setBackgroundColor(this.getResources().getColor(R.color.trans));

            AttemptBackground attemptBackground = new AttemptBackground();
            // Runs on the thread pool, so it does not wait behind AttemptSearch, which uses the
            // serial execute().
            attemptBackground.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        }
    }

    public void refreshItems() {
        // Lets a background thread ask for a list redraw, which must happen on the main thread.
        myHandler.post(myRunnable);
    }

    final Runnable myRunnable = new Runnable()  {
        public void run() {
            adapter.notifyDataSetChanged();
        }
    };

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.search, menu);

        final MenuItem item = menu.findItem(R.id.search);
        mSearchView = (SearchView) item.getActionView();
        setupSearchView(item);

        // Opens the search field at once instead of showing a collapsed icon.
        item.expandActionView();

        // A transparent drawable hides the action bar icon.
        getActionBar().setIcon(new ColorDrawable(getResources().getColor(android.R.color.transparent)));
        mSearchView.setQueryHint(this.getResources().getString(R.string.search_hint));

        MenuColorizer.colorMenu(this, menu, UserFunctions.getHeaderIconColor(getApplicationContext()), 204);

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        switch (item.getItemId()) {
            case android.R.id.home:
                SearchActivity.this.finish();
                overridePendingTransition(0,0);
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    private void setupSearchView(MenuItem searchItem) {
        // isAlwaysExpanded returns false here, so the item is always shown and collapses back into
        // an icon.
        if (isAlwaysExpanded()) {
            mSearchView.setIconifiedByDefault(false);
        } else {
            searchItem.setShowAsActionFlags(MenuItem.SHOW_AS_ACTION_ALWAYS|MenuItem.SHOW_AS_ACTION_COLLAPSE_ACTION_VIEW);
        }
        mSearchView.setOnQueryTextListener(this);

        // Collapsing the search view detaches it from the window, and that closes the whole
        // screen.
        mSearchView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewDetachedFromWindow(View v) {
                SearchActivity.this.finish();
            }

            @Override
            public void onViewAttachedToWindow(View v) {
            }
        });
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        // Returning false leaves SearchView to run its own default handling of the text change.
        query = newText;
        return false;
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        // A new task is made per submit because an AsyncTask instance can be executed only once.
        AttemptSearch attemptSearch = new AttemptSearch();
        attemptSearch.execute();
        return true;
    }

    protected boolean isAlwaysExpanded() {
        return false;
    }

    class AttemptBackground extends AsyncTask<String, String, Drawable> {
        boolean failure = false;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Drawable doInBackground(String... args) {
            final SharedPreferences settings = getSharedPreferences("SETTINGS", 0);
            // The URL is read again here rather than passed in as an argument.
            String bckgr = settings.getString("generalbackgroundimage", null);

            try {
                return UserFunctions.drawableFromUrl(bckgr);
            } catch (IOException e) {
                // A failed download yields null, and onPostExecute then sets a null background,
                // which removes it.
                return null;
            }
        }

        @Override
        protected void onPostExecute(Drawable drawable) {
            back.setBackground(drawable);
        }
    }

    class AttemptSearch extends AsyncTask<String, String, String> {

        boolean failure = false;
        ArrayList<HashMap<String, String>> loaded = null;

        protected void onPreExecute() {
            super.onPreExecute();
            // The dialog cannot be cancelled. onPostExecute dismisses it first, whatever the
            // outcome.
            pDialog = new ProgressDialog(SearchActivity.this);
            pDialog.setMessage(SearchActivity.this.getResources().getString(R.string.load_status));
            pDialog.setIndeterminate(false);
            pDialog.setCancelable(false);
            pDialog.show();
        }

        protected String doInBackground(String... args) {
            // The user row comes from the local database. Its companyid selects the record that
            // supplies the areaid.
            HashMap<String, String> user = db.getUserDetails();
            HashMap<String, String> company = db.getParcWithId(user.get("companyid"));
            try {
                List<NameValuePair> params = new ArrayList<NameValuePair>();
                params.add(new BasicNameValuePair("areaid", company.get("areaid").toString()));
                params.add(new BasicNameValuePair("username", user.get("username").toString()));
                params.add(new BasicNameValuePair("query", query));
                params.add(new BasicNameValuePair("lang", user.get("lang").toString()));
                params.add(new BasicNameValuePair("longi", longitude));
                params.add(new BasicNameValuePair("lati", latitude));
                params.add(new BasicNameValuePair("accu", accuracy));

                // A null response means no reply was received. Returning null then makes
                // onPostExecute choose between no-server and no-internet messages.
                JSONObject json = jsonParser.makeHttpRequest(SEARCH_URL, "GET", params);
                if (json != null) {
                    String res = json.getString("ErrorCode");
                    // A new list is built for any non-null response, so a server error also
                    // empties the results shown from an earlier search. onPostExecute puts it in
                    // the shown lists on the main thread.
                    loaded = new ArrayList<HashMap<String, String>>();
                    // "0" marks success. Each CompanyList entry is converted into a row map by
                    // UserFunctions.putCompany.
                    if (res.equals("0")) {
                        JSONArray objects = json.getJSONArray("CompanyList");
                        for (int i = 0; i < objects.length(); i++) {
                            JSONObject pat = objects.getJSONObject(i);
                            HashMap<String, String> item = UserFunctions.putCompany(pat);

                            loaded.add(item);
                        }

                        // This redraw is posted before onPostExecute copies the new rows in, so it
                        // still shows the old list contents.
                        refreshItems();
                    }
                    return res;
                } else {
                    return null;
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

            // Reached only after a JSONException. onPostExecute passes "ERR1000" to
            // Errors.getError like any other non-zero code.
            return "ERR1000";
        }

        protected void onPostExecute(String errorcode) {
            pDialog.dismiss();
            // loaded stays null when no reply came or ErrorCode could not be read, so the previous
            // results stay on screen. If parsing fails partway through CompanyList, loaded keeps
            // the rows added so far.
            if (loaded != null) {
                itemsList.clear();
                searchList.clear();
                itemsList.addAll(loaded);
                searchList.addAll(loaded);
                adapter.notifyDataSetChanged();
            }
            if (errorcode != null) {
                // Every code other than "0" is turned into a message by Errors.getError. The toast
                // sits at the top, 150 px down.
                if (!errorcode.equals("0")) {
                    Context context = getApplicationContext();
                    CharSequence text = Errors.getError(errorcode, context);
                    int duration = Toast.LENGTH_LONG;

                    Toast toast = Toast.makeText(context, text, duration);
                    toast.setGravity(Gravity.TOP|Gravity.CENTER_HORIZONTAL, 0, 150);
                    toast.show();
                } else {
                    if (errorcode.equals("ERR1000")) {
                        Context context = getApplicationContext();
                        CharSequence text = getResources().getString(R.string.ERR1000);
                        int duration = Toast.LENGTH_LONG;

                        Toast toast = Toast.makeText(context, text, duration);
                        toast.show();
                    } else {
                        // Reached for "0". An empty result shows the no-items toast, and clearing
                        // focus hides the keyboard over the results.
                        if (itemsList.size() == 0) {
                            Context context = getApplicationContext();
                            CharSequence text = getResources().getString(R.string.no_items);
                            int duration = Toast.LENGTH_LONG;

                            Toast toast = Toast.makeText(context, text, duration);
                            toast.setGravity(Gravity.TOP|Gravity.CENTER_HORIZONTAL, 0, 150);
                            toast.show();
                        }
                        adapter.notifyDataSetChanged();
                        mSearchView.clearFocus();
                    }
                }
            } else {
                // A null code means no response arrived. isOnline decides whether the server or
                // the device's connection is reported.
                if (UserFunctions.isOnline(getApplicationContext())){
                    Context context = getApplicationContext();
                    CharSequence text = getResources().getString(R.string.no_server);
                    int duration = Toast.LENGTH_LONG;

                    Toast toast = Toast.makeText(context, text, duration);
                    toast.setGravity(Gravity.TOP|Gravity.CENTER_HORIZONTAL, 0, 150);
                    toast.show();
                } else {
                    Context context = getApplicationContext();
                    CharSequence text = getResources().getString(R.string.no_internet);
                    int duration = Toast.LENGTH_LONG;

                    Toast toast = Toast.makeText(context, text, duration);
                    toast.setGravity(Gravity.TOP|Gravity.CENTER_HORIZONTAL, 0, 150);
                    toast.show();
                }
            }
        }
    }
}
