/*
 * Builds an Android screen that lists two reseller choices and opens ResellerActivity with a
 * "type" extra that matches the tapped row. onCreate runs setupView, which calls setGeneral to
 * load the "SETTINGS" preferences, style the action bar and open the database. It then inflates
 * the layout, colours and pads it in setBackground, adds the header logo and styles the optional
 * title block. The rows themselves are rebuilt on every onResume by setupMenu. Most sizes, colours
 * and fonts are read as preference strings and parsed as decimal or hex, so Integer.parseInt
 * throws if a key is missing and its null default is returned.
 */
package nl.daldeto.dinerapp;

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
import android.graphics.drawable.GradientDrawable.Orientation;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.view.Display;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;

import nl.daldeto.dinerapp.library.DatabaseHandler;
import nl.daldeto.dinerapp.library.ImageLoader;
import nl.daldeto.dinerapp.library.JSONParser;
import nl.daldeto.dinerapp.library.ListCustomAdapter;
import nl.daldeto.dinerapp.library.UserFunctions;

public class ListResellerOptionsActivity extends Activity {

	ListCustomAdapter adapter;
	ListView list;
	HashMap<String, String> user;
	JSONParser jsonParser = new JSONParser();
	/**
	 * Shared with the adapter as its data; setupMenu clears and refills it, so repeated resumes
	 * never stack duplicate rows.
	 */
	ArrayList<HashMap<String, String>> itemsList = new ArrayList<>();
	private ProgressDialog pDialog;
	final Handler myHandler = new Handler();
	HashMap<String, String> item = new HashMap<>();
	DatabaseHandler db;
	SharedPreferences settings;
	LinearLayout scroll;
	/**
	 * Set in setGeneral and read in setBackground, so setGeneral must run first.
	 */
	Boolean showHeader=true;
	int headerPadding;
	String value;
	int width;
	int height;
	String title;
	ViewGroup listRoot;
	ImageView logoView;
	Boolean showTitleBelow=true;
	
	@Override
    protected void onCreate(Bundle savedInstanceState) {
	    super.onCreate(savedInstanceState);
		setupView();
	}
	
	/**
	 * setGeneral has to come before setContentView because it may request a window feature, which
	 * Android only allows before content is set. setBackground assigns list, which the divider and
	 * margin code below depends on.
	 */
	public void setupView(){
		setGeneral();
		setContentView(R.layout.activity_list);
		setBackground();
		
		title=getResources().getString(R.string.reseller);
		showTitleBelow=settings.getBoolean("showlisttitlebelow", false);

		// The title appears in the action bar only when it is not drawn as the styled block below
		// it.
		if (showTitleBelow==false){
			setTitle(title);
		}
		else{
			setTitle("");
		}
	
		SharedPreferences.Editor apply = settings.edit();
		apply.putBoolean("showlistblock", false);
		apply.apply();		
		
		// The divider height uses the margin number directly as pixels, while the layout margins
		// pass the same numbers through UserFunctions.dipToPixels.
		int margin = Integer.parseInt(settings.getString("listmargin", null));
		int marginleftright = Integer.parseInt(settings.getString("listmarginleftright", null));
		list.setDivider(new ColorDrawable(UserFunctions.getListBackgroundColor(this.getApplicationContext())));
		list.setDividerHeight(margin);
		// Copying the current params keeps the width and height from the layout and changes only
		// the margins; the bottom margin is always 0.
		LinearLayout.LayoutParams layoutParams  = new LinearLayout.LayoutParams(list.getLayoutParams());
		layoutParams.setMargins((int) UserFunctions.dipToPixels(getApplicationContext(), marginleftright), 
				(int) UserFunctions.dipToPixels(getApplicationContext(), margin), 
				(int) UserFunctions.dipToPixels(getApplicationContext(), marginleftright), 0);
		list.setLayoutParams(layoutParams);

		user = db.getUserDetails();

		showTitleBelow();
	}

	/**
	 * Runs from onResume, so the rows are rebuilt each time the screen comes back. Row order sets
	 * the extra: position 0 (customers) sends type 1 and position 1 (table orders) sends type 2.
	 */
	public void setupMenu(){
			UserFunctions.getNewMessages(ListResellerOptionsActivity.this.getApplicationContext(), 1);
			UserFunctions.getNewMessages(ListResellerOptionsActivity.this.getApplicationContext(), 2);
			
			itemsList.clear();
			
			HashMap<String, String> customersItem = new HashMap<>();

			customersItem.put("Title", getResources().getString(R.string.customers));
			itemsList.add(customersItem);	
					
			HashMap<String, String> tableOrdersItem = new HashMap<>();
			
			tableOrdersItem.put("Title", getResources().getString(R.string.tableorders));
			itemsList.add(tableOrdersItem);
						
			adapter = new ListCustomAdapter(ListResellerOptionsActivity.this, itemsList, getApplicationContext(), settings.getString("messageiconurl", null), false);		
			list = (ListView)findViewById(R.id.listView);		
	        list.setAdapter(adapter);

			list.setOnItemClickListener(new OnItemClickListener() {
	
				@Override
				public void onItemClick(AdapterView<?> parent, View view,
						int position, long id) {

					// Only the two rows exist, so every tap sets one of the two types;
					// overridePendingTransition(0, 0) switches off the transition animation.
					Intent intent=new Intent(getApplicationContext(),ResellerActivity.class);
					if (position==0)
						intent.putExtra("type",1);
					if (position==1)
						intent.putExtra("type",2);
					startActivity(intent);
					overridePendingTransition(0, 0);
				}
			});	
	}
	
	/**
	 * Mode 0 is private preferences. Without a header, the action bar overlays the content and is
	 * made fully transparent, and setBackground then pushes the content down with padding.
	 */
	public void setGeneral(){
		settings = getSharedPreferences("SETTINGS", 0);
		showHeader=settings.getBoolean("showheader", false);
		if (showHeader==true){
			UserFunctions.setHeaderColors(getApplicationContext(), getActionBar());
		}
		else {
			getTheme().applyStyle(R.style.ConOver, true);    	
			getWindow().requestFeature(Window.FEATURE_ACTION_BAR_OVERLAY);
	    	getActionBar().setBackgroundDrawable(new ColorDrawable(Color.parseColor("#00000000")));
	    	getActionBar().setStackedBackgroundDrawable(new ColorDrawable(Color.parseColor("#00000000")));
		}

		getActionBar().setDisplayHomeAsUpEnabled(true);	

		// Opened here because setupView reads the user details from it after the layout is built.
		db = new DatabaseHandler(getApplicationContext());
		UserFunctions.ShowBanner(this.getApplicationContext(), (Activity)this);

		UserFunctions.setHeader(getApplicationContext(), this.findViewById(android.R.id.content).getRootView());
		UserFunctions.setBackButton(getApplicationContext(), this.findViewById(android.R.id.content).getRootView());
	}
	
	public void setBackground(){
		scroll = (LinearLayout) findViewById(R.id.vi);
		scroll.setBackgroundColor(UserFunctions.getListBackgroundColor(this.getApplicationContext()));
		if (showHeader==false){
			Display display = ((WindowManager) getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
			Point size = new Point();
			display.getSize(size);
			// The top padding is the screen height divided by "heightheader"; a value of 3 on a
			// 1920 px screen gives 640. A stored 0 leaves no top padding.
			if (settings.getInt("heightheader", 0) != 0) {
				headerPadding = size.y/settings.getInt("heightheader", 0);
				scroll.setPadding(0, headerPadding , 0, 0);
			}
		}

		list = (ListView) findViewById(R.id.listView);
		list.setBackgroundColor(UserFunctions.getListBackgroundColor(this.getApplicationContext()));
		// A non-empty image address makes the list and its container transparent so the downloaded
		// drawable can show through; the empty file name is only passed on as the drawable's
		// source name.
		if (!settings.getString("listbackgroundimage", null).equals("")){
			list.setBackgroundColor(getResources().getColor(R.color.trans));
			scroll.setBackgroundColor(getResources().getColor(R.color.trans));
			new LoadBackground(settings.getString("listbackgroundimage", null), "").execute();
		}

		showHeaderLogo();
	}
	
	/**
	 * A custom font is used only if the file exists under /sdcard/Fonts, its name is longer than
	 * four characters and UserFunctions.readFilePermission agrees.
	 */
	public void showTitleBelow(){
		TextView helptext = (TextView)findViewById(R.id.titlebelow);
		if (showTitleBelow==true){
			if (!settings.getString("showtitlebelowfont", null).equals("")){
				File file = new File("/sdcard/Fonts/"+settings.getString("showtitlebelowfont", null));
			    if (file.exists())
			    	if (settings.getString("showtitlebelowfont", null).length()>4)
				    	 if (UserFunctions.readFilePermission(getApplicationContext()))
			    	helptext.setTypeface(Typeface.createFromFile(file));
			}
			if (Integer.parseInt(settings.getString("showtitlebelowfontsize", null))>0)
				helptext.setTextSize(Integer.parseInt(settings.getString("showtitlebelowfontsize", null)));
			else
				helptext.setVisibility(View.GONE);
			helptext.setTextColor(UserFunctions.getColor(settings.getString("showtitlebelowcolor", null)));

            Orientation ori = Orientation.TOP_BOTTOM;
            if (settings.getString("showtitlebelowgradient", null).equals("1"))
            	ori= Orientation.LEFT_RIGHT;
			// The hex strings are six-digit RGB, and subtracting 16777216 (0x1000000) sets the
			// alpha to opaque. For example, "ff0000" parses to 16711680, and 16711680 minus
			// 16777216 is -65536, which is 0xFFFF0000, opaque red.
			GradientDrawable gradientDrawable = new GradientDrawable(ori,
		            new int[] {Integer.parseInt(settings.getString("showtitlebelowback", null),16)-16777216,
					Integer.parseInt(settings.getString("showtitlebelowback1", null),16)-16777216});
			// "00000000" would parse to 0 and become opaque black after the subtraction, so it is
			// replaced with a fully transparent gradient.
			if	(settings.getString("showtitlebelowback", null)!=null)
				if	(settings.getString("showtitlebelowback", null).equals("00000000"))
					gradientDrawable = new GradientDrawable(ori, new int[] {0,0});
			if (settings.getString("showtitlebelowcorner", null).equals("1"))
				gradientDrawable.setCornerRadius(10);
			// The stroke width is taken as pixels, and its colour uses the same hex-to-opaque
			// conversion as the fill.
			gradientDrawable.setStroke(Integer.parseInt(settings.getString("showtitlebelowborder", null)), 
					Integer.parseInt(settings.getString("showtitlebelowbordercolor", null),16)-16777216);	
			
			// 0, 1 and 2 give left, centre and right alignment; any other value keeps the view's
			// existing gravity.
			if (Integer.parseInt(settings.getString("showtitlebelowalignment", null))==0)
				helptext.setGravity(Gravity.LEFT);
			if (Integer.parseInt(settings.getString("showtitlebelowalignment", null))==1)
				helptext.setGravity(Gravity.CENTER);
			if (Integer.parseInt(settings.getString("showtitlebelowalignment", null))==2)
				helptext.setGravity(Gravity.RIGHT);

			// The side margins are 10 dp plus the submenu margin setting, and the top and bottom
			// margins are a fixed 20 dp.
			int l = Math.round(UserFunctions.dipToPixels(getApplicationContext(), 10+settings.getInt("submenumarginleftright", 0)));
			int r = Math.round(UserFunctions.dipToPixels(getApplicationContext(), 10+settings.getInt("submenumarginleftright", 0)));
			int tb = Math.round(UserFunctions.dipToPixels(getApplicationContext(), 20));
			
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
			params.setMargins(l, tb, r, tb);
			helptext.setLayoutParams(params);
			UserFunctions.setBg(helptext, gradientDrawable);
			helptext.setText(title);
			helptext.setVisibility(View.VISIBLE);
		}else
			helptext.setVisibility(View.GONE);
	}

	/**
	 * The home-icon padding is a percentage of screen width on all four sides. For example, a 1080
	 * px screen with headerpaddingleft 5 gives 1080*5/100 = 54 px, because multiplying before
	 * dividing keeps the precision.
	 */
	public void showHeaderLogo(){
		Display display = ((WindowManager) getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
		Point size = new Point();
		display.getSize(size);
		int l = (int) size.x*settings.getInt("headerpaddingleft", 0)/100;
		int t = (int) size.x*settings.getInt("headerpaddingtop", 0)/100;
		int r = (int) size.x*settings.getInt("headerpaddingright", 0)/100;
		int b = (int) size.x*settings.getInt("headerpaddingbottom", 0)/100;
		
		final ImageView view = (ImageView) findViewById(android.R.id.home);
		view.setPadding(l, t, r, b);

		listRoot = (ViewGroup) findViewById(R.id.list);
		logoView = new ImageView(this);

		String logoheader=settings.getString("logoheader", null);
		// A configured logo takes the title's place, so the title is cleared.
		if (!logoheader.equals(""))
			setTitle("");
		
		width = size.x;
		height = size.y;
		RelativeLayout.LayoutParams pictureLayoutParams = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		pictureLayoutParams.leftMargin = 0;
		// The top margin is the raw headerpaddingtop value minus 14 pixels, which is negative for
		// settings below 14.
		pictureLayoutParams.topMargin = settings.getInt("headerpaddingtop", 0)-14;
		
		logoView.setAdjustViewBounds(true);
		logoView.setScaleType(ScaleType.CENTER_CROP);
		logoView.setBackgroundColor(UserFunctions.getColor(null));
		if (!logoheader.equals(""))
			new ImageLoader(getApplicationContext()).DisplayImage(logoheader, logoView);
		logoView.setLayoutParams(pictureLayoutParams);
		// The image view is added even when no logo is configured, in which case it receives no
		// image.
		listRoot.addView(logoView);
	}
	
	@Override
	public void onResume() {
		super.onResume();
		setupMenu();
	}

	/**
	 * Home finishes the screen without animation, and the item is still passed to the superclass.
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
			case android.R.id.home:
					finish();
					overridePendingTransition(0, 0);
				break;
		}
		return super.onOptionsItemSelected(item);
	}

	/**
	 * Returning true shows the options menu without adding any items to it.
	 */
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {

		return true;
	}

	/**
	 * Downloads the list background image off the UI thread and puts it on the container once it
	 * arrives.
	 */
	private class LoadBackground extends AsyncTask<String, Void, Drawable> {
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
				// URL.getContent is cast to an InputStream; on a malformed address or I/O error
				// the stack trace is printed and null is returned.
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
			if (scroll!=null)
				scroll.setBackgroundDrawable(result);
			if (list!=null)
				list.setBackgroundColor(UserFunctions.getColor(""));
		}
	}
	
}
