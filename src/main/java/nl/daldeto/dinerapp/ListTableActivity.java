/*
 * Shows a list of tables loaded from a web service, one date at a time, and lets the user page
 * between dates, toggle table availability and post the edited list back. onCreate runs setupView,
 * which calls setGeneral to read preferences, configure the action bar and open the database
 * before setContentView, then styles the views and binds the adapter. Each onResume starts
 * AttemptLoadList, which fills itemsListAll and datelistAll off the main thread; onPostExecute
 * derives datelist and calls changeday to copy the rows for the date in dateField into itemsList,
 * the list the adapter shows. Row button callbacks rewrite the "Free" flags inside itemsListAll,
 * and save posts all of itemsListAll, across every date.
 */
package nl.daldeto.dinerapp;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import nl.daldeto.dinerapp.library.DatabaseHandler;
import nl.daldeto.dinerapp.library.Errors;
import nl.daldeto.dinerapp.library.ImageLoader;
import nl.daldeto.dinerapp.library.JSONParser;
import nl.daldeto.dinerapp.library.ListTableAdapter;
import nl.daldeto.dinerapp.library.MenuColorizer;
import nl.daldeto.dinerapp.library.UserFunctions;
import nl.daldeto.dinerapp.library.legacy.BasicNameValuePair;
import nl.daldeto.dinerapp.library.legacy.NameValuePair;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ListTableActivity extends Activity implements ListTableAdapter.customButtonListener {

	/**
	 * Both service URLs are resolved once, when the class loads: GetTable is used for loading and
	 * PostTable for saving.
	 */
	private static String LIST_URL = UserFunctions.getWebserviceUrl("GetTable");
	private static String SAVE_URL = UserFunctions.getWebserviceUrl("PostTable");

	/**
	 * Only the load task uses this instance; the save task calls the static JSONParser.request
	 * instead.
	 */
	JSONParser jsonParser = new JSONParser();
	/**
	 * The load and save tasks share this dialog: each onPreExecute creates a new one, and
	 * onPostExecute dismisses whichever is current.
	 */
	private ProgressDialog pDialog;
	/**
	 * db is created in setGeneral and user is read at the end of setupView; both tasks use them to
	 * build request parameters.
	 */
	DatabaseHandler db;
	HashMap<String, String> user;
	
	ListView list;
	TextView dateField;
	LinearLayout back;
	RelativeLayout scroll;
	ListTableAdapter adapter; 
	String total;
	String pass;
	String title;
	String perc;
	ViewGroup rootLayout;
	/**
	 * The rows for the date shown. The adapter holds this same instance, so it is cleared and
	 * refilled in place, never replaced.
	 */
	ArrayList<HashMap<String, String>> itemsList = new ArrayList<HashMap<String, String>>();
	/**
	 * Every row from the last load, in server order. Button edits are written here, and the save
	 * task sends this whole list.
	 */
	ArrayList<HashMap<String, String>> itemsListAll = new ArrayList<HashMap<String, String>>();
	/**
	 * One date per row, parallel to itemsListAll.
	 */
	ArrayList<String> datelistAll = new ArrayList<String>();
	/**
	 * datelistAll with adjacent repeated dates collapsed; butindex indexes into it.
	 */
	ArrayList<String> datelist = new ArrayList<String>();
	/**
	 * Created on the thread that constructs the activity, so posted runnables run on that thread.
	 */
	final Handler myHandler = new Handler();
	/**
	 * The first onResume only clears first; every later one sets onresume.
	 */
	boolean first = true;
	Boolean onresume = false;
	int width;
	int height;
	ImageView logoView;
	/**
	 * Position in datelist of the date shown, kept within 0..datelist.size()-1 by prev and next.
	 */
	int butindex=0;
	Boolean showHeader = true;
	Boolean showTitleBelow = true;
	SharedPreferences settings;
	
	/**
	 * Posted by refreshItems so the adapter re-reads itemsList after changeday has rebuilt it.
	 */
	final Runnable myRunnable = new Runnable() {
		public void run() {
			adapter.notifyDataSetChanged();
		}
	};
	
	@SuppressLint("NewApi")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setupView();
	}
    
	@SuppressLint("NewApi")
	public void setupView(){
        /*
         * START setGeneral
         */
        setGeneral();
        /*
         * END setGeneral
         */

        setContentView(R.layout.activity_list_table);

         /*
         * START setBackground
         */
        setBackground();
         /*
          * END setBackground
          */
        
		title = getResources().getString(R.string.overview);
		// The assignment stores the preference in showTitleBelow. When it is false, the overview
		// string becomes the action bar title; when it is true, the title is blank and
		// showTitleBelow() puts the text in its own view instead.
		if ( !(showTitleBelow = settings.getBoolean("showlisttitlebelow", false)) ){
			setTitle(title);
		}else{
			setTitle("");
		}

		Button prev = (Button) findViewById(R.id.prev);
		Button next = (Button) findViewById(R.id.next);
		Button save = (Button) findViewById(R.id.save);
		UserFunctions.styleButton(prev, getApplicationContext());
		UserFunctions.styleButton(next, getApplicationContext());
		UserFunctions.styleButton(save, getApplicationContext());
		
		dateField = (TextView) findViewById(R.id.date);


		// The date text takes the table text color preference.
		int color = UserFunctions.getColor(settings.getString("tabletextcolor", null));
		dateField.setTextColor(color);

        // The font file is looked up under /sdcard/Fonts. It is applied only when the file exists,
        // the name is longer than four characters and file read permission is granted.
        if( !settings.getString("listrestfont", null).equals("") ) {
            if( new File("/sdcard/Fonts/"+settings.getString("listrestfont", null)).exists() && settings.getString("listrestfont", null).length() > 4 && UserFunctions.readFilePermission(getApplicationContext())) {
                Typeface myFont = Typeface.createFromFile("/sdcard/Fonts/" + settings.getString("listrestfont", null));
                dateField.setTypeface(myFont);
            }
        }
		// The size is stored as a string; a value of zero or below keeps the size set by the
		// layout.
		if( Integer.parseInt(settings.getString("listrestfontsize", null)) > 0){
			dateField.setTextSize(Integer.parseInt(settings.getString("listrestfontsize", null)));
		}

		
		// The adapter wraps itemsList. Registering this activity routes row button presses to
		// onButtonClickListner.
		adapter = new ListTableAdapter(this, itemsList);
        adapter.setCustomButtonListner(ListTableActivity.this);
        list.setAdapter(adapter);
        list.setOnItemClickListener(new OnItemClickListener() {
                public void onItemClick(AdapterView<?> parent, final View view,
                        int position, long id) {
                	// Position indexes itemsList, the rows of the date shown. More than four
                	// characters of "listpersons" counts as having a person list to open.
                	if( itemsList.get(position).get("listpersons") != null && itemsList.get(position).get("listpersons").length() > 4){
    					Intent in = new Intent(getApplicationContext(), nl.daldeto.dinerapp.ListTablePersonsActivity.class);
    					in.putExtra("list", itemsList.get(position).get("listpersons"));
    					in.putExtra("title", itemsList.get(position).get("date")+" "+itemsList.get(position).get("time"));
              		    startActivity(in);
            	        overridePendingTransition(0, 0);
                	}else{
                		Context context = getApplicationContext();
                        Toast toast = Toast.makeText(context, getResources().getString(R.string.nopersons), Toast.LENGTH_LONG);												
                        toast.setGravity(Gravity.TOP|Gravity.CENTER_HORIZONTAL, 0, 150);
                        toast.show();
                	}
                }

        });
        // user must be set before onResume starts the load task, which reads its "companyid", "id"
        // and "lang".
        user = db.getUserDetails();

		showTitleBelow();
		
	}
    
    @SuppressLint("NewApi")
	public void setGeneral(){
	   	// Keeps the soft keyboard hidden on this screen.
	   	getWindow().setSoftInputMode(
    		      WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

    	// Mode 0 is MODE_PRIVATE. Every later preference read goes through this field, so
    	// setGeneral must run first.
    	settings = getSharedPreferences("SETTINGS", 0);
		showHeader = settings.getBoolean("showheader", false);
		// With the header shown, UserFunctions colors the action bar. Otherwise an overlay theme
		// and transparent backgrounds let content show under the bar; requestFeature must come
		// before setContentView, which is why setupView calls setGeneral first.
		if(showHeader){
        	UserFunctions.setHeaderColors(getApplicationContext(), getActionBar());
		}else{
	        getTheme().applyStyle(R.style.ConOver, true);
	 		getWindow().requestFeature(Window.FEATURE_ACTION_BAR_OVERLAY);
	 		getActionBar().setBackgroundDrawable(new ColorDrawable(Color.parseColor("#00000000")));
			getActionBar().setStackedBackgroundDrawable(new ColorDrawable(Color.parseColor("#00000000")));
		}

	    getActionBar().setDisplayHomeAsUpEnabled(true);

		db = new DatabaseHandler(getApplicationContext());
		
    	// Header and back button styling are applied to the window's root view.
    	UserFunctions.setHeader(getApplicationContext(), findViewById(android.R.id.content).getRootView());
    	UserFunctions.setBackButton(getApplicationContext(), findViewById(android.R.id.content).getRootView());
    }
    
    @SuppressLint("NewApi")
	public void setBackground(){
		// back and list are looked up here, and setupView later relies on list when it sets the
		// adapter.
		back = (LinearLayout) findViewById(R.id.back);
		String backgroundimage = settings.getString("generalbackgroundimage", "");
 		// A missing "generalbackgroundimage" key or an empty string means no general
 		// background.
 		if(!backgroundimage.equals("")){
 			// The thread pool executor lets this image download run alongside the load task,
 			// instead of queueing behind it as execute() would.
 			AttemptBackground backgroundtask = (AttemptBackground) new AttemptBackground();
 			backgroundtask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
 		}
 		
		list = (ListView) findViewById(R.id.listView);

		// Both views get the list background color now; loaded images replace it when their tasks
		// finish.
		back.setBackgroundColor(UserFunctions.getListBackgroundColor(getApplicationContext()));
		list.setBackgroundColor(UserFunctions.getListBackgroundColor(getApplicationContext()));

        // The list background is fetched by LoadBackground from the URL in this preference, with
        // an empty drawable name.
        if(!settings.getString("listbackgroundimage", null).equals("")){
        	LoadBackground loadb = new LoadBackground(settings.getString("listbackgroundimage", null), "");
        	loadb.execute();
        }
        
    	// Top padding is added only when the action bar overlays the content, so rows start below
    	// the bar.
    	if(!showHeader){
    		 Display display = ((WindowManager) getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
             Point size = new Point();
             display.getSize(size);
             int screenHeight = size.y;
    		 // The header height setting is a divisor of the screen height, e.g. 1920 / 8 = 240 px
    		 // of top padding; a value of 0 leaves no top padding.
    		 if (settings.getInt("heightheader", 0) != 0) {
    			 int top = screenHeight / settings.getInt("heightheader", 0);
    			 back.setPadding(0, top, 0, 0);
    		 }
    	}
    	
    	showHeaderLogo();
    }
    
    public void showHeaderLogo(){
		 Display display = ((WindowManager) getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
         Point size = new Point();
         display.getSize(size);
         
    	 // Each header padding is a percentage of the screen width, including top and bottom. For
    	 // example, width 1080 and a setting of 5 gives 1080*5/100 = 54 px.
    	 int paddingleft = (size.x * settings.getInt("headerpaddingleft", 0)) / 100;
         int paddingtop = (size.x * settings.getInt("headerpaddingtop", 0)) / 100;
         int paddingright = (size.x * settings.getInt("headerpaddingright", 0)) / 100;
         int paddingbottom = (size.x * settings.getInt("headerpaddingbottom", 0)) / 100;
         // The padding goes on the action bar's home icon view.
         ImageView home = (ImageView) findViewById(android.R.id.home);
         home.setPadding(paddingleft, paddingtop, paddingright, paddingbottom);

    	// The logo view is added as a new child of R.id.list on every call.
    	rootLayout = (ViewGroup) this.findViewById(R.id.list);
    	logoView = new ImageView(this);
		String logoheader = settings.getString("logoheader", null);
		// A non-empty logo URL clears the title so the logo is not drawn under text.
		if(!logoheader.equals("")){
			setTitle("");
		}
	    width = size.x;
	    height = size.y;
	    final RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
	    layoutParams.leftMargin = 0;
	    // The raw headerpaddingtop value is used here, not the percentage; for example, 20 gives a
	    // top margin of 6 px.
	    layoutParams.topMargin = settings.getInt("headerpaddingtop", 0) - 14;
	    logoView.setAdjustViewBounds(true);
	    logoView.setScaleType(ImageView.ScaleType.CENTER_CROP);
	    logoView.setBackgroundColor(UserFunctions.getColor(null));  
	    
    	ImageLoader imgLoader = new ImageLoader(getApplicationContext());
    	// ImageLoader loads the image at the logoheader URL into logoView.
    	imgLoader.DisplayImage(logoheader, logoView);

	    logoView.setLayoutParams(layoutParams);
	    rootLayout.addView(logoView);
    }
    
    public void showTitleBelow(){
		TextView titlebelow = (TextView) findViewById(R.id.titlebelow);
        if( showTitleBelow ){
            // Same font rule as for the date field: the file must exist, the name must be longer
            // than four characters and read permission must be granted.
            if( !settings.getString("showtitlebelowfont", null).equals("") ) {
                if( new File("/sdcard/Fonts/"+settings.getString("showtitlebelowfont", null)).exists() && settings.getString("showtitlebelowfont", null).length() > 4 && UserFunctions.readFilePermission(getApplicationContext())) {
                    Typeface myFont = Typeface.createFromFile("/sdcard/Fonts/" + settings.getString("showtitlebelowfont", null));
                    titlebelow.setTypeface(myFont);
                }
            }
			if( Integer.parseInt(settings.getString("showtitlebelowfontsize", null)) > 0){
			  	titlebelow.setTextSize(Integer.parseInt(settings.getString("showtitlebelowfontsize", null)));
			}else{
			  	titlebelow.setVisibility(View.GONE);
			}
			titlebelow.setTextColor(UserFunctions.getColor(settings.getString("showtitlebelowcolor", null)));
			
	    	GradientDrawable.Orientation orientation = GradientDrawable.Orientation.TOP_BOTTOM;
		    // A value of "1" turns the gradient left-to-right; any other value keeps it
		    // top-to-bottom.
		    if( settings.getString("showtitlebelowgradient", null).equals("1") ){
		    	orientation = GradientDrawable.Orientation.LEFT_RIGHT;
		    }
	    	
	    	// Colors are stored as RRGGBB hex and 0xff000000 is added for full opacity; for
	    	// example, "336699" becomes 0xff336699.
	    	GradientDrawable gd = new GradientDrawable(orientation, new int[] {
					Integer.parseInt(settings.getString("showtitlebelowback", null), 16) + 0xff000000,
					Integer.parseInt(settings.getString("showtitlebelowback1", null), 16) + 0xff000000 });
	    	
		    // The value "00000000" replaces the gradient with fully transparent colors.
		    if(settings.getString("showtitlebelowback", null) != null && settings.getString("showtitlebelowback", null).equals("00000000") ){
		    	gd = new GradientDrawable(orientation, new int[] { 0,0 });
		    }
		    
		    // A value of "1" rounds the corners by 10 px.
		    if( settings.getString("showtitlebelowcorner", null).equals("1") ){
		    	gd.setCornerRadius(10);
		    }
		    // Border width and color are parsed the same way as the background colors, with forced
		    // full alpha on the color.
		    gd.setStroke(Integer.parseInt(settings.getString("showtitlebelowborder", null)), Integer.parseInt(settings.getString("showtitlebelowbordercolor", null), 16) + 0xff000000);		  
		    
		    // 0, 1 and 2 select left, center and right; any other value keeps the existing
		    // gravity.
		    if(Integer.parseInt(settings.getString("showtitlebelowalignment", null)) == 0){
			  	titlebelow.setGravity(Gravity.LEFT);
			}
		    if(Integer.parseInt(settings.getString("showtitlebelowalignment", null)) == 1){
		    	titlebelow.setGravity(Gravity.CENTER);
			}
		   if(Integer.parseInt(settings.getString("showtitlebelowalignment", null)) == 2){
			   	titlebelow.setGravity(Gravity.RIGHT);
			}
		    
		    
	        // Side margins are 10 dp plus the submenu margin setting, so a setting of 5 gives 15
	        // dp; top and bottom are 20 dp.
	        int marginleft = Math.round( UserFunctions.dipToPixels(getApplicationContext(), 10 + settings.getInt("submenumarginleftright", 0) ) );
	        int marginright = Math.round( UserFunctions.dipToPixels(getApplicationContext(), 10 + settings.getInt("submenumarginleftright", 0) ) );
	        int margintop = Math.round( UserFunctions.dipToPixels(getApplicationContext(), 20) );

	        LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
	        param.setMargins(marginleft, margintop, marginright, margintop);
	    	titlebelow.setLayoutParams(param);
	    	UserFunctions.setBg(titlebelow, gd);
	    	// title was set in setupView from the overview string.
	    	titlebelow.setText(title);
	    	titlebelow.setVisibility(View.VISIBLE);
        }else{
        	titlebelow.setVisibility(View.GONE);
        }
    }

    
    @Override
    public void onButtonClickListner(String getid, String customCount) { 
		try {
			for (int i = 0; i < itemsListAll.size(); i++) {
			      if(itemsListAll.get(i).get("id").equals(getid)){
			    	  
			    	  JSONArray array = new JSONArray(itemsListAll.get(i).get("list").toString());
			    	  for (int j = 0; j < array.length(); j++) {
			  				JSONObject cObj = array.getJSONObject(j);

							try {
							    int count1 = Integer.parseInt(cObj.getString("Num"));
							    int count2 = Integer.parseInt(customCount);

							    if( count2 < count1 ){
							    	cObj.put("Free", "False");
							    }else{
							    	cObj.put("Free", "True");
							    }
							    
							    if( count2 == 0 ){
							    	cObj.put("Free", "False");
							    }
							} catch (NumberFormatException nfe) {
							    System.out.println("Could not parse " + nfe);
							}

			  				
			  				array.put(j, cObj);
			    	  }
			    	  
			    	  // Rows hold strings only, so the edited array is stored back as text.
			    	  itemsListAll.get(i).put("list", array.toString());

			    	  
			      }
			 }
		} catch (JSONException e) {
		}
	    
	    // changeday copies the edited list strings into itemsList, so the adapter shows the new
	    // flags.
	    changeday();
    } 
    
    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, 
                    final Intent intent) { 
        // Only RESULT_OK triggers a refresh. The refresh re-notifies the adapter without reloading
        // from the server.
        if (resultCode == RESULT_OK) { 
        	refreshItems();
        } 
    }
     
	public void refreshItems() {
	     myHandler.post(myRunnable);      
	}
	
    @Override
    public void onResume() {
    	if(first){
    		first = false;
    	}else{
    		onresume = true;
    	}
        super.onResume();
    	// A fresh load runs on every resume, including the first one after onCreate, so the list
    	// is re-fetched whenever the screen returns.
    	new AttemptLoadList().execute();
    }
     

    // Begin AsyncTask
    class AttemptLoadList extends AsyncTask<String, String, String> {
        boolean failure = false;
        
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // The dialog cannot be cancelled, so the screen stays blocked until onPostExecute
            // dismisses it.
            pDialog = new ProgressDialog(ListTableActivity.this);
            pDialog.setMessage(getResources().getString(R.string.load_status));
            pDialog.setIndeterminate(false);
            pDialog.setCancelable(false);
            pDialog.show();
        }
 
        @Override
        protected String doInBackground(String... args) {

            // The park comes from the local database by the user's company id, and its id is sent
            // with the request.
            HashMap<String, String> parc = db.getParcWithId(user.get("companyid"));

        	try {

                List<NameValuePair> params2 = new ArrayList<NameValuePair>();
        		params2.add(new BasicNameValuePair("userid", user.get("id")));
                params2.add(new BasicNameValuePair("parcid", parc.get("id")));
                params2.add(new BasicNameValuePair("language", user.get("lang") ));
        		 
                Log.d("TEST", "7");
                // request the table list
                JSONObject json = jsonParser.makeHttpRequestNew(
                		LIST_URL, "GET", params2);
                
                // A null response skips to the final return null, which onPostExecute reports as a
                // server or connectivity problem.
                if (json != null) {
                    // error code, "0" means the list was received
                    String res = json.getString("ErrorCode");
                    JSONArray table = null;

                    // Both lists are cleared as soon as any response arrives, so an error code
                    // leaves them empty.
                    itemsListAll.clear();
                    datelistAll.clear();

                    if (res.equals("0")) { 
                    	table = json.getJSONArray("TableList");

                    	for (int i = 0; i < table.length(); i++) {
            				JSONObject c = table.getJSONObject(i);
            				
                    		HashMap<String, String> map = new HashMap<String, String>();
            		        // UserFunctions.putTable fills the row map from the JSON object; its
            		        // "date" value feeds datelistAll.
            		        map = UserFunctions.putTable(map, c);
            				
            				datelistAll.add(map.get("date").toString());
            				
            				itemsListAll.add(map);
                            
                    	}
                    }
                    
                    // The error code is returned whether it is "0" or not; only "0" fills the
                    // lists.
                    return res;
 
                }
            } catch (JSONException e) {
            	e.printStackTrace();
            	// A JSON failure returns ERR1000, which onPostExecute passes to Errors.getError
            	// like any other non-zero code.
            	return "ERR1000";
            }
        	
			return null;
            
        }
 
        protected void onPostExecute(String res) {
            pDialog.dismiss();
            // A null result means no usable response; the toast then depends on whether the device
            // is online.
            if (res != null) {
                if (res.equals("0")) {
					if ( res.equals("ERR1000") ){
						Toast.makeText(getApplicationContext(), getResources().getString(R.string.ERR1000), Toast.LENGTH_LONG).show();
					}else{	
						// With no rows, only a toast is shown; dateField and itemsList keep their
						// previous contents.
						if(itemsListAll.size() == 0){
							Context context = getApplicationContext();
							Toast toast = Toast.makeText(context, getResources().getString(R.string.no_items), Toast.LENGTH_LONG);												
							toast.setGravity(Gravity.TOP|Gravity.CENTER_HORIZONTAL, 0, 150);
							toast.show();
						}else{
							// Only adjacent repeats are collapsed: A, A, B, A gives A, B, A.
							datelist.clear();
							for (int i = 0; i < datelistAll.size(); i++) {
								if(i>0){
									if(!datelistAll.get(i).toString().equals(datelistAll.get(i-1).toString()) ){
										datelist.add(datelistAll.get(i));
									}
								}else{
									datelist.add(datelistAll.get(i));
								}
							}
							// The first date is shown and butindex is reset, so prev and next
							// start from the first date after a reload.
							butindex = 0;
							dateField.setText(datelist.get(0).toString());
							changeday();
						}
					}
               } else {

        			// Non-zero codes are turned into messages by Errors.getError.
        			Context context = getApplicationContext();
        			Toast toast = Toast.makeText(context, Errors.getError(res, context), Toast.LENGTH_LONG);												
        			toast.setGravity(Gravity.TOP|Gravity.CENTER_HORIZONTAL, 0, 150);
        			toast.show();
               }
            }else{
            	if(UserFunctions.isOnline(getApplicationContext())){
        			Context context = getApplicationContext();
        			Toast toast = Toast.makeText(context, getResources().getString(R.string.no_server), Toast.LENGTH_LONG);												
        			toast.setGravity(Gravity.TOP|Gravity.CENTER_HORIZONTAL, 0, 150);
        			toast.show();
            	}else{
        			Context context = getApplicationContext();
        			Toast toast = Toast.makeText(context, getResources().getString(R.string.no_internet), Toast.LENGTH_LONG);												
        			toast.setGravity(Gravity.TOP|Gravity.CENTER_HORIZONTAL, 0, 150);
        			toast.show();
            	}

            }
        }
        
    }
    
    public void changeday(){
    	// Rows match when their date equals the text in dateField. Six keys are copied into fresh
    	// maps, and itemsList is refilled in place because the adapter holds it.
    	itemsList.clear();
    	for (int y = 0; y < itemsListAll.size(); y++) {
    		HashMap<String, String> map = new HashMap<String, String>();
    		if(itemsListAll.get(y).get("date").equals(dateField.getText() ) ){
				map.put("id", itemsListAll.get(y).get("id") );
				map.put("date", itemsListAll.get(y).get("date") );
				map.put("time", itemsListAll.get(y).get("time") );
				map.put("list", itemsListAll.get(y).get("list") );
				map.put("name", itemsListAll.get(y).get("name") );
				map.put("listpersons", itemsListAll.get(y).get("listpersons") );
				itemsList.add(map);
    		}
    	}
    	// The adapter update is posted through myHandler rather than made directly.
    	refreshItems();
    }
    public void save(View v) {
    	// Started by the save button; the whole itemsListAll is sent, across every date.
    	new AttemptSaveList().execute();
    }
    
    //Functie achter de VORIGE knop
    public void prev(View v) {
    	// With no rows loaded, nothing happens. Otherwise the index steps back and stops at 0, so
    	// pressing prev on the first date shows it again.
    	if(itemsListAll.size() > 0){
    		butindex--;
    		if(butindex < 0){butindex = 0;}
    		dateField.setText( datelist.get(butindex).toString() );
    		changeday();
    	}
    }
    
    //Functie achter de VOLGENDE knop
    public void next(View v) {
    	if(itemsListAll.size() > 0){
    		butindex++;
    		// The index stops at the last date; with three dates, index 2 becomes 3 and is clamped
    		// back to 2.
    		if(butindex >= datelist.size() ){butindex = datelist.size() -1;}
    		dateField.setText( datelist.get(butindex).toString() );
    		changeday();
    	}
    }
    
    

    class AttemptSaveList extends AsyncTask<String, String, String> {
        boolean failure = false;
        
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            pDialog = new ProgressDialog(ListTableActivity.this);
            pDialog.setMessage(getResources().getString(R.string.save_status));
            pDialog.setIndeterminate(false);
            pDialog.setCancelable(false);
            pDialog.show();
        }
 
        @Override
        protected String doInBackground(String... args) {

            HashMap<String, String> parc = db.getParcWithId(user.get("companyid"));

			// Each row map becomes a JSON object of strings, so the payload is an array of every
			// row.
			JSONArray add = new JSONArray(itemsListAll);
	    	String addnotes = add.toString();	      
            
            List<NameValuePair> params = new ArrayList<NameValuePair>();
    		params.add(new BasicNameValuePair("userid", user.get("id")));
            params.add(new BasicNameValuePair("parcid", parc.get("id") ));
            params.add(new BasicNameValuePair("list", addnotes ));
            try {
                // The response is not read. Any Throwable returns null, which leads to the server
                // or internet toast.
                JSONParser.request(SAVE_URL, "POST", params);
            } catch (Throwable e) {
                e.printStackTrace();
                return null;
            }
			
			// Returns "0" when the request completed; a thrown request returns null.
			return "0";

            
        }
 
        protected void onPostExecute(String res) {
            pDialog.dismiss();
            if (res != null) {
                // Since "0" is the only non-null result, the outcome is either the no-items toast
                // or the saved message.
                if(res.equals("0")){
					if ( res.equals("ERR1000") ){
						Toast.makeText(getApplicationContext(), getResources().getString(R.string.ERR1000), Toast.LENGTH_LONG).show();
					}else{	

						if(itemsListAll.size() == 0){
							Context context = getApplicationContext();
							Toast toast = Toast.makeText(context, getResources().getString(R.string.no_items), Toast.LENGTH_LONG);												
							toast.setGravity(Gravity.TOP|Gravity.CENTER_HORIZONTAL, 0, 150);
							toast.show();
						}else{
		        			Context context = getApplicationContext();
		        			Toast toast = Toast.makeText(context, getResources().getString(R.string.editsaved), Toast.LENGTH_LONG);												
		        			toast.setGravity(Gravity.TOP|Gravity.CENTER_HORIZONTAL, 0, 150);
		        			toast.show();
						}
					}
               } else {

        			Context context = getApplicationContext();
        			Toast toast = Toast.makeText(context, Errors.getError(res, context), Toast.LENGTH_LONG);												
        			toast.setGravity(Gravity.TOP|Gravity.CENTER_HORIZONTAL, 0, 150);
        			toast.show();
               }
            }else{
            	if(UserFunctions.isOnline(getApplicationContext())){
        			Context context = getApplicationContext();
        			Toast toast = Toast.makeText(context, getResources().getString(R.string.no_server), Toast.LENGTH_LONG);												
        			toast.setGravity(Gravity.TOP|Gravity.CENTER_HORIZONTAL, 0, 150);
        			toast.show();
            	}else{
        			Context context = getApplicationContext();
        			Toast toast = Toast.makeText(context, getResources().getString(R.string.no_internet), Toast.LENGTH_LONG);												
        			toast.setGravity(Gravity.TOP|Gravity.CENTER_HORIZONTAL, 0, 150);
        			toast.show();
            	}

            }
        }
        
    }
    // End AsyncTask
    

    
  	class AttemptBackground extends AsyncTask<String, String, Drawable> {
          boolean failure = false;
          
          
          @Override
          protected void onPreExecute() {
              super.onPreExecute();
          }
   
          @Override
          protected Drawable doInBackground(String... args) {
              // The preference is re-read on the background thread into a local that shadows the
              // field.
              SharedPreferences settings = getSharedPreferences("SETTINGS", 0); 
        		String filename = settings.getString("generalbackgroundimage", null);
        		Drawable d = null;
        		try {
        			// A failed download leaves d null.
        			d = UserFunctions.drawableFromUrl(filename);
        		} catch (IOException e) {
        			// no background image
        		}

              
  			return d;
              
          }
   
          protected void onPostExecute(Drawable res) {
        	// Runs on the UI thread. A null result clears back's background, including the color
        	// set in setBackground.
        	back.setBackground(res);
          }
          
      }
      // End AsyncTask
  	
     /*
     * START menu
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
       // Menu icons are tinted with the header icon color.
       MenuColorizer.colorMenu(this, menu, UserFunctions.getHeaderIconColor(getApplicationContext()), 204);
       return true;
    }
  
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
       switch (item.getItemId()) {
       		// Home closes this screen without a transition animation.
       		case android.R.id.home:
            	finish();
	            overridePendingTransition(0, 0);
            	break;

       		// The check action opens ListTableConfirmActivity without a transition animation.
       		case R.id.action_check:
	       	     startActivity(new Intent(getApplicationContext(),
	            	     nl.daldeto.dinerapp.ListTableConfirmActivity.class));
	       	     overridePendingTransition(0, 0);
	       	break;
       
       }

       // The superclass is still called after either case is handled.
       return super.onOptionsItemSelected(item);
    }
    /*
     * END menu
     */
    

   	private class LoadBackground extends AsyncTask<String, Void, Drawable> {
           /**
            * imageName is only passed as the source name to Drawable.createFromStream.
            */
           private String imageUrl , imageName;
    	   
           public LoadBackground(String url, String name) {
               this.imageUrl = url;
               this.imageName = name;
           }
           @Override
           protected void onPreExecute() {
               super.onPreExecute();
           }
           @Override
           protected Drawable doInBackground(String... arg0) {
               try {
                   // fetch returns the URL's content, cast to a stream and decoded into a
                   // Drawable. A bad URL or an I/O error prints the trace and yields null.
                   InputStream is = (InputStream) this.fetch(this.imageUrl);
                   return Drawable.createFromStream(is, this.imageName);
               } catch (MalformedURLException e) {
                   e.printStackTrace();
               } catch (IOException e) {
                   e.printStackTrace();
               }
               return null;

           }

           private Object fetch(String address) throws MalformedURLException,IOException {
               URL url = new URL(address);
               return url.getContent();
           }
           @Override
           protected void onPostExecute(Drawable result) {
               super.onPostExecute(result);
               // scroll is never assigned in this class, so only the list branch takes effect
               // here, and it sets the loaded image as the list background.
               if(scroll!= null)
                   scroll.setBackgroundDrawable(result);
               if(list!= null && result != null)
                   list.setBackgroundDrawable(result);
           }
       }
   	
   	
}
