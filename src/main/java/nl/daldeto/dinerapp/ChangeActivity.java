/*
 * Shows a list of companies fetched from the licensed-companies web service for the user's current
 * parc, and lets the user pick one. Picking a row sends the user's stored details and the chosen
 * company id to an update service. On success it rewrites the local user, category, subcategory
 * and parc tables, refreshes MainActivity's list and closes. onCreate runs setupView, which
 * applies the "SETTINGS" preferences, builds the list and adapter, optionally loads a background
 * image, then starts AttemptSearch. The click handler stores parcid for AttemptUpdate, and both
 * tasks share one pDialog field and report outcomes with toasts.
 */
package nl.daldeto.dinerapp;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Color;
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
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import nl.daldeto.dinerapp.library.Application;
import nl.daldeto.dinerapp.library.DatabaseHandler;
import nl.daldeto.dinerapp.library.Errors;
import nl.daldeto.dinerapp.library.JSONParser;
import nl.daldeto.dinerapp.library.ListLicenseCompanyAdapter;
import nl.daldeto.dinerapp.library.UserFunctions;
import nl.daldeto.dinerapp.library.legacy.BasicNameValuePair;
import nl.daldeto.dinerapp.library.legacy.NameValuePair;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ChangeActivity extends Activity {

	// Progress Dialog
	private ProgressDialog pDialog;
	/**
	 * Built once when the class loads, from the service name passed to
	 * UserFunctions.getWebserviceUrl, and reused by every AttemptSearch run.
	 */
	private static final String LICENSED_COMPANIES_URL =UserFunctions.getWebserviceUrl("GetLicensedCompanies"); 
	DatabaseHandler db;
	ListView list;
	JSONParser jsonParser = new JSONParser();
	/**
	 * Rows backing the adapter; each map is one row made by UserFunctions.putLicenseCompanies, and
	 * the click handler reads its "Id" and "Name" keys. AttemptSearch fills it on a background
	 * thread, and the adapter is told of the change through refreshItems.
	 */
	ArrayList<HashMap<String, String>> itemsList = new ArrayList<HashMap<String, String>>();
	ListLicenseCompanyAdapter adapter;
	/**
	 * Set by AttemptUpdate when the stored user has both "isadmin" and "admin" equal to "true".
	 * Nothing resets it, so once set, every later update in this activity ends with the noadmin
	 * toast.
	 */
	boolean showmessage;
	SharedPreferences settings;
	/**
	 * Written by the row click handler before AttemptUpdate starts; AttemptUpdate sends it as
	 * "company" and stores it in the user record. AttemptSearch declares its own local parcid,
	 * which shadows this field.
	 */
	String parcid;
	String companyname;
	RelativeLayout scroll;
	/**
	 * Created on the thread that builds the activity, the main thread, so runnables posted to it
	 * touch views safely.
	 */
	final Handler myHandler = new Handler();
	int pos;
	/**
	 * The initial true is overwritten in setGeneral by the "showheader" preference, whose default
	 * there is false.
	 */
	Boolean showHeader=true;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setupView();
	}

	/**
	 * Order matters: setGeneral must run before setContentView because Window.requestFeature is
	 * only allowed before content is set, and setBackground needs both the inflated layout and the
	 * settings loaded in setGeneral.
	 */
	public void setupView(){
	
		setGeneral();
		
		setContentView(R.layout.activity_list);
		
		setBackground();
		
		// The starting intent must carry extras with a "title" string; if it has no extras at all,
		// getExtras() returns null and this line throws.
		setTitle(getIntent().getExtras().getString("title"));
		
		adapter = new ListLicenseCompanyAdapter(this, itemsList,getApplicationContext());
		
		list= (ListView) findViewById(R.id.listView);
		list.setBackgroundColor(UserFunctions.getListBackgroundColor(getApplicationContext()));
		// A non-empty "listimage" preference means an image is configured: list and container are
		// made transparent so the image loaded by LoadBackground shows through.
		if(!settings.getString("listimage", "").equals("")){
			list.setBackgroundColor(getResources().getColor(R.color.trans));
			scroll.setBackgroundColor(getResources().getColor(R.color.trans));
			new LoadBackground(settings.getString("listimage", null),"").execute();
		}
		list.setAdapter(adapter);
		
		
		list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, final View view,int position, long id) {

				HashMap<String, String> dataset = itemsList.get(position);
				parcid=dataset.get("Id").toString();
				companyname=dataset.get("Name").toString();
				// Each tap starts a new AttemptUpdate with the parcid just read; the
				// non-cancelable progress dialog it shows blocks further taps until it finishes.
				new AttemptUpdate().execute();
					
			}
		});
		// Started after the adapter is attached, so the notify posted when rows arrive redraws the
		// visible list.
		new AttemptSearch().execute();
		
	}
	public void setGeneral(){
		settings = getSharedPreferences("SETTINGS", 0);
		showHeader=settings.getBoolean("showheader", false);
		if(showHeader){
			UserFunctions.setHeaderColors(getApplicationContext(), getActionBar());
		}else{
			// Only when no header is shown: the action bar is overlaid on the content and given
			// fully transparent backgrounds.
			getTheme().applyStyle(R.style.ConOver, true);
			// Transparent action bar drawn over the content
	    	getWindow().requestFeature(Window.FEATURE_ACTION_BAR_OVERLAY);	     
		    getActionBar().setBackgroundDrawable(new ColorDrawable(Color.parseColor("#00000000")));
	    	getActionBar().setStackedBackgroundDrawable(new ColorDrawable(Color.parseColor("#00000000")));
		}
		getActionBar().setDisplayHomeAsUpEnabled(true);
		db = new DatabaseHandler(getApplicationContext());
		
		UserFunctions.setHeader(getApplicationContext(), findViewById(android.R.id.content).getRootView());
		
		UserFunctions.setBackButton(getApplicationContext(), findViewById(android.R.id.content).getRootView());
	}
	public void setBackground(){
		
		scroll=(RelativeLayout) findViewById(R.id.list);
		scroll.setBackgroundColor(UserFunctions.getListBackgroundColor(getApplicationContext()));
		
		LinearLayout lin = (LinearLayout) findViewById(R.id.vi);
		lin.setBackgroundColor(UserFunctions.getBackgroundColor(getApplicationContext()));
		
		if(!showHeader){
		
			WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
			Display display = wm.getDefaultDisplay();
			Point size = new Point();
			display.getSize(size);
			// Top padding is screen height divided by "heightheader", e.g. a 1920-pixel-high
			// screen with heightheader 10 gets 192 pixels. The zero check avoids dividing by zero
			// when the preference is missing.
			if(settings.getInt("heightheader", 0) != 0)
				lin.setPadding(0, (size.y/settings.getInt("heightheader", 0)), 0, 0);
		}
	}
	public void refreshItems() {
		// refreshItems is called from doInBackground, so the notify is posted to the main-thread
		// handler instead of calling the adapter directly.
		myHandler.post(myRunnable); 
	}

	final Runnable myRunnable = new Runnable() {
		public void run() {
			adapter.notifyDataSetChanged();
		}
	};
	/**
	 * Loads the company list. doInBackground returns the server "ErrorCode" ("0" on success),
	 * "ERR1000" when the JSON can't be read, or null when no response arrives; onPostExecute turns
	 * that into toasts.
	 */
	class AttemptSearch extends AsyncTask<String, String, String> {

		boolean failure = false;

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			pDialog = new ProgressDialog(ChangeActivity.this);
			pDialog.setMessage(getResources().getString(R.string.load_status));
			pDialog.setIndeterminate(false);
			pDialog.setCancelable(false);
					
			pDialog.show();
		}
		
		
		@Override
		protected String doInBackground(String... args) {
			HashMap<String, String> nextdata=new HashMap<String, String>();
			nextdata=db.getUserDetails();
			
						String error="";
						
						String parcid="";
						// The parc id comes from the local parc row matching the stored user's
						// "companyid", not from the server.
						HashMap<String, String> parcobj=db.getParcWithId(nextdata.get("companyid"));
						parcid=parcobj.get("id").toString();
					
						// fetch the licensed companies of this parc
						JSONObject json;
						try {
							
							List<NameValuePair> params = new ArrayList<NameValuePair>();
							params.add(new BasicNameValuePair("parcid", parcid));
							
							json=jsonParser.makeHttpRequestNew(
									LICENSED_COMPANIES_URL, "GET", params);

							if(json!=null){
								error = json.getString("ErrorCode");
								// The old rows are dropped as soon as any response arrives, then
								// refilled only when the code is "0".
								itemsList.clear();
								if (error.equals("0")) {
									
									JSONArray data = json.getJSONArray("Parcs");
									for (int i = 0; i < data.length(); i++) {
										JSONObject c = data.getJSONObject(i);
										HashMap<String, String> keys=new HashMap<String, String>();
										keys=UserFunctions.putLicenseCompanies(keys, c);
										itemsList.add(keys);

										
									}
									// One notify after all rows are added, rather than one per
									// row.
									refreshItems();
								}
								
								return error;
										
							}else{return null;}
						} catch (JSONException e) {
							e.printStackTrace();
							return "ERR1000";
						}

		}
		/**
		 * The parameter holds the result code from doInBackground, not a URL.
		 */
		protected void onPostExecute(String file_url) {
			pDialog.dismiss();
			if(file_url!=null){

				// show error message from server
				if(!file_url.equals("0")){
					Context context=getApplicationContext();
					Toast toast= Toast.makeText(context, Errors.getError(file_url,context), Toast.LENGTH_LONG);
					toast.setGravity(Gravity.TOP|Gravity.CENTER_HORIZONTAL, 0, 150);
					toast.show();
					
				}else{
					if(file_url.equals("ERR1000")){
						Context context=getApplicationContext();
						int duration=Toast.LENGTH_LONG;
						String text=getResources().getString(R.string.ERR1000);
						Toast toast= Toast.makeText(context, text, duration);
						toast.show();
						
						return;
					}else{
						// A successful call that returned no rows tells the user there are no
						// items.
						if(itemsList.size()==0){
							Context context=getApplicationContext();
							int duration=Toast.LENGTH_LONG;
							String text=getResources().getString(R.string.no_items);
							Toast toast= Toast.makeText(context, text, duration);
							toast.setGravity(Gravity.TOP|Gravity.CENTER_HORIZONTAL, 0, 150);
							toast.show();
						}
					}
				}
			}else{
				// A null result means no JSON came back; isOnline decides whether to blame the
				// server or the missing connection.
				boolean net = UserFunctions.isOnline(getApplicationContext());
				if(net){
					Context context=getApplicationContext();
					int duration=Toast.LENGTH_LONG;
					String text=getResources().getString(R.string.no_server);
					Toast toast= Toast.makeText(context, text, duration);
					toast.setGravity(Gravity.TOP|Gravity.CENTER_HORIZONTAL, 0, 150);
					toast.show();
				}else{
					Context context=getApplicationContext();
					int duration=Toast.LENGTH_LONG;
					String text=getResources().getString(R.string.no_internet);
					Toast toast= Toast.makeText(context, text, duration);
					toast.setGravity(Gravity.TOP|Gravity.CENTER_HORIZONTAL, 0, 150);
					toast.show();
				}
			}
		}
}
	/**
	 * Saves the chosen company. doInBackground returns the server "ErrorCode", or null for no
	 * response, a JSON error or a missing package, and on "0" it also replaces the local tables
	 * from the response.
	 */
	class AttemptUpdate extends AsyncTask<String, String, String> {

		boolean failure = false;

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			pDialog = new ProgressDialog(ChangeActivity.this);
			pDialog.setMessage(getResources().getString(R.string.save_status));
			pDialog.setIndeterminate(false);
			pDialog.setCancelable(false);
					
			pDialog.show();
		}
		
		
		@Override
		protected String doInBackground(String... args) {
			String updateUrl =UserFunctions.getWebserviceUrl("GetUpdate"); 
			// The push token held in Application.fcmToken is sent as "pushid".
			String regId= Application.fcmToken;

						// send the chosen company and reload the local data
						JSONObject json;
						try {
							// If the own package can't be found, the NameNotFoundException is
							// caught below and the task returns null.
							String versionName = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;

							HashMap<String, String> nextdata=new HashMap<String, String>();
							nextdata=db.getUserDetails();
							
							List<NameValuePair> params = new ArrayList<NameValuePair>();
							// The stored username is sent both as "username" and as "email".
							params.add(new BasicNameValuePair("username",nextdata.get("username").toString()));
							params.add(new BasicNameValuePair("email",nextdata.get("username").toString()));
							params.add(new BasicNameValuePair("gender",nextdata.get("gender").toString()));
							params.add(new BasicNameValuePair("name",nextdata.get("name").toString()));
							params.add(new BasicNameValuePair("lang", nextdata.get("lang").toString()));
							params.add(new BasicNameValuePair("company",parcid));
							params.add(new BasicNameValuePair("os", "Android"));
							params.add(new BasicNameValuePair("appversion", versionName));
							params.add(new BasicNameValuePair("deviceid", UserFunctions.getIMEINumber(getApplicationContext(), ChangeActivity.this)));
							params.add(new BasicNameValuePair("pushid", regId));
							params.add(new BasicNameValuePair("datestart", nextdata.get("arrive").toString()));
							params.add(new BasicNameValuePair("dateend", nextdata.get("leave").toString()));
							params.add(new BasicNameValuePair("admin", nextdata.get("admin").toString()));
							params.add(new BasicNameValuePair("type", "1"));
							
							// This local settings reads the "Location" preferences and shadows the
							// activity's "SETTINGS" field; missing coordinates are sent as null
							// values.
							SharedPreferences settings = getSharedPreferences("Location", 0);
							params.add(new BasicNameValuePair("longi", settings.getString("Longi", null)));
							params.add(new BasicNameValuePair("lati", settings.getString("Lati", null)));
						
							 json=new JSONParser().makeHttpRequestNew(
										updateUrl, "GET", params);

							if(json!=null){
								String error = json.getString("ErrorCode");
								if (error.equals("0")) {
									
									if(nextdata.get("isadmin").equals("true") && nextdata.get("admin").equals("true")){
										showmessage=true;
									}
									
									// Arguments are positional: parcid, plus SendMessage, IsAdmin,
									// AdminActief, Leave and Abroad from the response, go into
									// their slots, and every other slot gets an empty string.
									db.updateUser(nextdata.get("id"), "", "", "", "", parcid, "", json.getString("SendMessage"), json.getString("IsAdmin"),json.getString("AdminActief"), "",json.getString("Leave"), "", "", "", "", "", "", "", "", "", json.getString("Abroad"), "", "");
									
									// Clearing the table first means the local categories end up
									// exactly the set in the response, with no leftovers from the
									// previous company.
									db.resetTablesCategories();
									JSONArray data = json.getJSONArray("Categories");
				                    for (int i = 0; i < data.length(); i++) {
				                        JSONObject c = data.getJSONObject(i);
				                        
				                        db.addCategory(c.getString("Id"), c.getString("Nl"), c.getString("En"), c.getString("Du"), c.getString("Fr"), c.getString("Sp"), c.getString("SubNl"),c.getString("SubEn"),c.getString("SubDu"),c.getString("SubFr"),c.getString("SubSp"),c.getString("Parent"),c.getString("Number"),Integer.parseInt(c.getString("Pos")),c.getString("File"),c.getString("File1"),c.getString("File2"),c.getString("File3"),c.getString("File4"),c.getString("SubCatNum"),c.getString("Reserve"),c.getString("Type"),c.getString("FileTop"),c.getString("FileLeft"),c.getString("FileWidth"),c.getString("FileScale"),c.getString("ListType"));
				                    }
				                    
				                    JSONArray data1 = json.getJSONArray("SubCategories");
				                    for (int i = 0; i < data1.length(); i++) {
				                        JSONObject c1 = data1.getJSONObject(i);
				                        String file1=c1.getString("File1");
				                        String file2=c1.getString("File2");
				                        String file3=c1.getString("File3");
				                        String file4=c1.getString("File4");
				                        // Only subcategory "163" gets this treatment: when
				                        // getNewMessages returns 0, "_a" is removed from its four
				                        // file names, e.g. "x_a.png" becomes "x.png"; otherwise
				                        // the names are kept as sent.
				                        if(c1.getString("Id").equals("163")){
				                        	
				                        int newmessages = UserFunctions.getNewMessages(getApplicationContext(),1);
				                			// no new messages: use the images without the "_a" marker
				                			if(newmessages==0){
				                				file1=file1.replace("_a","");
				                				file2=file2.replace("_a","");
				                				file3=file3.replace("_a","");
				                				file4=file4.replace("_a","");
				                			}
				                			
				                	    }
				                        db.addSubCategory(c1.getString("Id"), c1.getString("Nl"), c1.getString("En"), c1.getString("Du"), c1.getString("Fr"), c1.getString("Sp"), c1.getString("SubNl"),c1.getString("SubEn"),c1.getString("SubDu"),c1.getString("SubFr"),c1.getString("SubSp"),c1.getString("Parent"),c1.getString("Number"),Integer.parseInt(c1.getString("Pos")),c1.getString("File"),file1,file2,file3,file4,c1.getString("Children"),c1.getString("First"),c1.getString("SubCatNum"),c1.getString("Reserve"),c1.getString("Type"),c1.getString("FileTop"),c1.getString("FileLeft"),c1.getString("FileWidth"),c1.getString("FileScale"),c1.getString("ListType"));
				                    }
									// The parc table is emptied and refilled with the single
									// "Parc" object of the response.
									db.resetTableParc();
									
									JSONObject c2 = json.getJSONObject("Parc");
									String name2=c2.getString("NameCompany");
									
									db.addParc(c2.getString("Id"), name2,c2.getString("AreaId"), c2.getString("CityCompany"), c2.getString("Info"), c2.getString("OpenInfo"),c2.getString("Note"),c2.getString("Prices"),c2.getString("Photos"),c2.getString("Map"),c2.getString("BannerText"),c2.getString("Photo"));
									
								}
								
								return error;
										
							}else{return null;}
						} catch (JSONException e) {
							e.printStackTrace();
						} catch (PackageManager.NameNotFoundException e) {
							
							e.printStackTrace();
						}
					
					return null;
		}
		protected void onPostExecute(String file_url) {
			pDialog.dismiss();
			if(file_url!=null){

				// On success MainActivity's static catNames is replaced with the subcategories
				// under "57" and its static adapter is notified, so MainActivity must already have
				// set both.
				if(file_url.equals("0")){
					MainActivity.catNames.clear();
					MainActivity.catNames.addAll(db.getSubCategories("57"));
					MainActivity.adapter.notifyDataSetChanged();
					
					finish();
					
					// Called right after finish() so the activity closes without a transition
					// animation.
					overridePendingTransition(0, 0);
				}else{
					
					// Only these four codes produce a message; any other non-zero code closes the
					// dialog silently.
					if(file_url.equals("ERR103")){
						String message=getResources().getString(R.string.ERR103);
						Context context=getApplicationContext();
						int duration=Toast.LENGTH_LONG;
						Toast toast= Toast.makeText(context, message, duration);
						toast.setGravity(Gravity.TOP|Gravity.CENTER_HORIZONTAL, 0, 150);
						toast.show();
					}
					if(file_url.equals("ERRAPP100")){
						String message=getResources().getString(R.string.ERRAPP100);
						Context context=getApplicationContext();
						int duration=Toast.LENGTH_LONG;
						Toast toast= Toast.makeText(context, message, duration);
						toast.setGravity(Gravity.TOP|Gravity.CENTER_HORIZONTAL, 0, 150);
						toast.show();
					}
					if(file_url.equals("ERR101")){
						String message=getResources().getString(R.string.ERR101);
						Context context=getApplicationContext();
						int duration=Toast.LENGTH_LONG;
						Toast toast= Toast.makeText(context, message, duration);
						toast.setGravity(Gravity.TOP|Gravity.CENTER_HORIZONTAL, 0, 150);
						toast.show();
					}
					if(file_url.equals("ERR106")){
						String message=getResources().getString(R.string.ERR106);
						Context context=getApplicationContext();
						int duration=Toast.LENGTH_LONG;
						Toast toast= Toast.makeText(context, message, duration);
						toast.setGravity(Gravity.TOP|Gravity.CENTER_HORIZONTAL, 0, 150);
						toast.show();
					}
				}
			}else{
				boolean net = UserFunctions.isOnline(ChangeActivity.this);
				if(net){
					Context context=getApplicationContext();
					int duration=Toast.LENGTH_LONG;
					String text=getResources().getString(R.string.no_server);
					Toast toast= Toast.makeText(context, text, duration);
					toast.show();
				}else{
					Context context=getApplicationContext();
					int duration=Toast.LENGTH_LONG;
					String text=getResources().getString(R.string.no_internet);
					Toast toast= Toast.makeText(context, text, duration);
					toast.show();
				}
			}
			// Checked after every outcome, so the noadmin toast can follow a success or an error
			// toast.
			if(showmessage){
				Context context=getApplicationContext();
				int duration=Toast.LENGTH_LONG;
				String text=getResources().getString(R.string.noadmin);
				Toast toast= Toast.makeText(context, text, duration);
				toast.setGravity(Gravity.TOP|Gravity.CENTER_HORIZONTAL, 0, 150);
				toast.show();
			}
		}
}
	@Override
	public void onResume(){
	    super.onResume();
	   
	   
	}
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {

	    switch (item.getItemId()) {
	        // Respond to the action bar's Up/Home button
	        case android.R.id.home:
	        	// Up/Home closes the screen the same way a successful save does, without
	        	// animation.
	        	finish();
				overridePendingTransition(0, 0);
	            return true;
	    }
	    return super.onOptionsItemSelected(item);
	}
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		
	// Returns true without inflating anything, so the options menu stays empty.
	return true;}
	// Loads the list background image
private class LoadBackground extends AsyncTask<String, Void, Drawable> {

    /**
     * imageName is only the source name given to Drawable.createFromStream; setupView passes "".
     */
    private String imageUrl , imageName;

    public LoadBackground(String url, String file) {
        this.imageUrl = url;
        this.imageName = file;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }

    @Override
    protected Drawable doInBackground(String... params) {
		try {
			// UserFunctions.getUrl turns the stored preference into an address, and the URL
			// content is cast to an InputStream. On a bad address or I/O error null is returned.
			return Drawable.createFromStream((InputStream) this.fetch(UserFunctions.getUrl(this.imageUrl)), this.imageName);
		} catch (MalformedURLException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}

		return null;
	}

    private Object fetch(String address) throws MalformedURLException,IOException {
        URL url = new URL(address);
        // URL.getContent picks a content handler from the response type; the cast above expects a
        // stream.
        return url.getContent();
    }

    @Override
    protected void onPostExecute(Drawable result) {
        super.onPostExecute(result);
        // Without braces each null check guards only the next statement. A null result is still
        // applied, which clears both backgrounds.
        if(list!=null)

        list.setBackgroundDrawable(result);
        if(scroll!=null)
        	scroll.setBackgroundDrawable(result);
        
    }
}
}
