/*
 * Lets a user fill in and send a new event: title, subtitle, description, category, repeat
 * interval, start and end date and time, and an optional picture. setGeneral prepares the window
 * before setupView inflates the layout, wires the pickers and buttons, and starts
 * AttemptCategories, which fills the category spinner from the web service. On send, checkFields
 * gates AttemptSend, which passes the form as GET parameters. On success a picked picture is
 * uploaded by SaveImage under the item id the server returned, and then a dialog can open
 * MessageSendActivity with a text built from the dates and times. The date and time fields are
 * static so the static picker fragments can read and write them.
 */
package nl.daldeto.dinerapp;

import android.app.ActionBar;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.app.ProgressDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import nl.daldeto.dinerapp.library.AttemptButtonBackground;
import nl.daldeto.dinerapp.library.DatabaseHandler;
import nl.daldeto.dinerapp.library.ImageLoader;
import nl.daldeto.dinerapp.library.JSONParser;
import nl.daldeto.dinerapp.library.MultipartEntity;
import nl.daldeto.dinerapp.library.UserFunctions;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AddEventActivity extends Activity {

	EditText desc;
	DatabaseHandler db;
	ProgressDialog pDialog;
	EditText titlename, subtitle;
	/**
	 * Static so that the static nested picker fragments, which hold no activity reference, can
	 * read and change them; they point at the views of whichever instance ran setupView last.
	 */
	static EditText datestart, dateend, timestart, timeend;
	ImageView pic;
	TextView textnoimage;
	/**
	 * Holds the last bitmap decoded by decodeUri at reduced size; SaveImage uploads this bitmap,
	 * not the full-size file.
	 */
	Bitmap image;
	SharedPreferences settings;
	String photo, photostring;
	/**
	 * File URI handed to the camera as EXTRA_OUTPUT; onActivityResult falls back to it when the
	 * result intent carries no data URI, which is how a camera capture usually comes back.
	 */
	Uri mMakePhotoUri;
	LinearLayout back;
	
	/**
	 * Endpoint names are resolved once per instance when the activity object is built: MODIFY_URL
	 * receives the form in AttemptSend, CATEGORY_URL lists categories and IMAGE_URL takes the
	 * picture upload.
	 */
	String MODIFY_URL = UserFunctions.getWebserviceUrl("GetAddEvent");
	String CATEGORY_URL = UserFunctions.getWebserviceUrl("GetCategoryNewItem");
	String IMAGE_URL = UserFunctions.getWebserviceUrl("PostEdit");
	
	/**
	 * Category id and name from the intent extras; catid is sent when loading categories, while
	 * AttemptSend uses its own locals of the same names taken from the spinner.
	 */
	String catid = "", catname="";
	Spinner spinner, spinner2;
	ArrayAdapter<String> spinnerArrayAdapter;
	/**
	 * Category titles shown in the category spinner; AttemptCategories replaces the list with a
	 * fresh one before filling it.
	 */
	ArrayList<String> cats;
	/**
	 * Position chosen in the repeat spinner, an index into R.array.weeks, sent as the repeat
	 * parameter; it starts at 0.
	 */
	int weekid = 0;
	/**
	 * One single-entry map per category, from title to id, filled alongside cats; AttemptSend
	 * looks the selected title up here.
	 */
	ArrayList<HashMap<String, String>> categories = new ArrayList<HashMap<String, String>>();
	
	/**
	 * True once a picture has been picked; decides whether AttemptSend's success path uploads
	 * image through sendMes. The delete button sets it back to false.
	 */
	boolean changephoto;
	/**
	 * Id the server returned for the new event; set in AttemptSend.doInBackground and read by
	 * SaveImage, so the upload can only start after the send has finished.
	 */
	String itemid;
	Boolean showHeader = true;
	
	public ImageLoader imageLoader;
	TextView texttitle;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setupView();
	}
	
	/**
	 * setGeneral runs first because it may apply a theme style and request the action-bar overlay
	 * feature, which the platform only accepts before setContentView.
	 */
	public void setupView()
	{
		setGeneral();

		setContentView(R.layout.activity_addevent);
		setBackground();
		setTitle(getResources().getString(R.string.addeventtitle));
		
		spinner = (Spinner) findViewById(R.id.spinner1);
		spinner2 = (Spinner) findViewById(R.id.spinner2);
		
		// Adapter for the repeat spinner spinner2, backed by the weeks string array. It sits in
		// spinnerArrayAdapter only until setCategories replaces that field with the category
		// adapter; spinner2 keeps this one.
		spinnerArrayAdapter = new ArrayAdapter<String>(getApplicationContext(), R.layout.spinner, getResources().getStringArray(R.array.weeks))
		{
			// Affect the appearance of the spinner in the views
			@Override
		    public View getView(int position, View convertView, ViewGroup parent) 
		    {
				View view = super.getView(position, convertView, parent);
			    // Settings are reread on each call. A font file under /sdcard/Fonts is applied
			    // only when its name is non-empty and longer than four characters, the file exists
			    // and read permission is granted; otherwise the default font stays.
			    SharedPreferences prefs = getSharedPreferences("SETTINGS", Context.MODE_PRIVATE);
	 
				// Check whether textfont is set
	 		    if(prefs.contains("textfont"))
	 		    { 	
	 		    	if(!prefs.getString("textfont", null).equals(""))
	 		    	{
		 		    	File file = new File("/sdcard/Fonts/" + prefs.getString("textfont", null));
		 		    	if(file.exists())
		 		    	{
		 		    		if(prefs.getString("textfont", null).length()>4)
		 					{
			 		    		if(UserFunctions.readFilePermission(getApplicationContext())) 
			 		    		{
				 					Typeface tf = Typeface.createFromFile(file); 		
									((TextView) view).setTypeface(tf);
								}
		 					}
		 		    	}
	 		    	}
				}
	 		   
	 		    // Check whether textfontsize is set
	 			if(prefs.contains("textfontsize"))
				{	  
	 				// textfontsize is stored as a string and parsed here; a non-numeric value
	 				// throws NumberFormatException, and 0 or less keeps the layout's own size.
	 				if(Integer.parseInt(prefs.getString("textfontsize", null))>0)
	 				{                                               
	 					((TextView) view).setTextSize(Integer.parseInt(prefs.getString("textfontsize", null)));                        
					}
				}
	 			
					((TextView) view).setTextColor(UserFunctions.getTextColor(getApplicationContext()));
	 			
				return view;
			}
			
			// Affect the appearance of the spinner items
		    @Override
		    public View getDropDownView(int position, View convertView, ViewGroup parent) 
		    {
		    	// Same font and size rules as getView, but no text colour is set, so drop-down
		    	// rows keep the colour from R.layout.spinner_dropdown.
		    	View view = super.getDropDownView(position, convertView, parent);
			    SharedPreferences prefs = getSharedPreferences("SETTINGS", Context.MODE_PRIVATE);
	 
				// Check whether textfont is set
	 		    if(prefs.contains("textfont"))
	 		    { 	
	 		    	if(!prefs.getString("textfont", null).equals(""))
	 		    	{
		 		    	File file = new File("/sdcard/Fonts/" + prefs.getString("textfont", null));
		 		    	if(file.exists())
		 		    	{
		 		    		if(prefs.getString("textfont", null).length()>4)
		 					{
			 		    		if(UserFunctions.readFilePermission(getApplicationContext())) 
			 		    		{
				 					Typeface tf = Typeface.createFromFile(file); 		
									((TextView) view).setTypeface(tf);
								}
		 					}
		 		    	}
	 		    	}
				}
	 		   
	 		    // Check whether textfontsize is set
	 			if(prefs.contains("textfontsize"))
				{	  
	 				if(Integer.parseInt(prefs.getString("textfontsize", null))>0)
	 				{           
	 					((TextView) view).setTextSize(Integer.parseInt(prefs.getString("textfontsize", null))); 
					}
				}
	 			
				return view;
			}
		};
		spinnerArrayAdapter.setDropDownViewResource(R.layout.spinner_dropdown);
		spinner2.setAdapter(spinnerArrayAdapter);
		// Recolours the view for the selected category; the listener is set now but can only fire
		// once setCategories gives spinner an adapter.
		spinner.setOnItemSelectedListener(new OnItemSelectedListener() 
		{
		    @Override
		    public void onItemSelected(AdapterView<?> arg0,
		            View arg1, int arg2, long arg3) 
		    {           
		    	((TextView) arg1).setTextColor(UserFunctions.getTextColor(getApplicationContext()));
		    }

		    @Override
		    public void onNothingSelected(AdapterView<?> arg0) 
			{
		    }
		});
		
		spinner2.setOnItemSelectedListener(new OnItemSelectedListener() 
		{
		    @Override
		    public void onItemSelected(AdapterView<?> arg0,
		            View arg1, int arg2, long arg3)
		    {           
		    	((TextView) arg1).setTextColor(UserFunctions.getTextColor(getApplicationContext()));
		    	// The position doubles as the repeat value sent to the server, e.g. the third
		    	// entry of the weeks array gives repeat=2.
		    	weekid = arg2;
		    }

		    @Override
		    public void onNothingSelected(AdapterView<?> arg0) 
			{
		    }
		});
		
		
		cats = new ArrayList<String>();
        
        // When any extras are present, both catid and catname must be among them, since toString
        // is called on each value.
        Bundle extras = getIntent().getExtras();
        if (extras != null)
        {
        	catid = extras.get("catid").toString();
        	catname = extras.get("catname").toString();
        }
		
		// Categories start loading right away; until the load succeeds the category spinner has no
		// adapter and checkFields refuses to send.
		new AttemptCategories().execute();
		
		desc = (EditText)findViewById(R.id.desc);
		titlename = (EditText)findViewById(R.id.title);
		subtitle = (EditText)findViewById(R.id.subtitle);
		datestart = (EditText)findViewById(R.id.editText1a);
		timestart = (EditText)findViewById(R.id.editText2a);
		dateend = (EditText)findViewById(R.id.editText1b);
		timeend = (EditText)findViewById(R.id.editText2b);
		texttitle = (TextView) findViewById( R.id.textaddevent);
		texttitle.setText(getResources().getString(R.string.addeventtext));
		TextView text = (TextView) findViewById( R.id.textView1a);
		TextView text2 = (TextView) findViewById( R.id.textView1b);
		TextView text3 = (TextView) findViewById( R.id.textView2a);
		TextView text4 = (TextView) findViewById( R.id.textView2b);
		TextView textrepeat = (TextView) findViewById( R.id.repeat);
		
		desc.setTextColor(UserFunctions.getTextColor(getApplicationContext()));
		titlename.setTextColor(UserFunctions.getTextColor(getApplicationContext()));
		subtitle.setTextColor(UserFunctions.getTextColor(getApplicationContext()));
		datestart.setTextColor(UserFunctions.getTextColor(getApplicationContext()));
		timestart.setTextColor(UserFunctions.getTextColor(getApplicationContext()));
		dateend.setTextColor(UserFunctions.getTextColor(getApplicationContext()));
		timeend.setTextColor(UserFunctions.getTextColor(getApplicationContext()));
		texttitle.setTextColor(UserFunctions.getTextColor(getApplicationContext()));
		text.setTextColor(UserFunctions.getTextColor(getApplicationContext()));
		text2.setTextColor(UserFunctions.getTextColor(getApplicationContext()));
		text3.setTextColor(UserFunctions.getTextColor(getApplicationContext()));
		text4.setTextColor(UserFunctions.getTextColor(getApplicationContext()));
		textrepeat.setTextColor(UserFunctions.getTextColor(getApplicationContext()));
        
        Button send = (Button)findViewById(R.id.send);
        send.setOnClickListener(new OnClickListener() 
        {   
			@Override
			public void onClick(View arg0) 
			{
				// checkFields shows its own toast and returns false on missing input, so nothing
				// is sent.
				if(checkFields())
				{
					// Send event to database
					new AttemptSend().execute();
				}
			}
		});
        UserFunctions.styleButton(send, getApplicationContext());
 		// Button background
 		new AttemptButtonBackground(send, getApplicationContext()).execute();
        
        // Opens the start date picker on touch down; returning false lets the EditText handle the
        // touch as well.
        datestart.setOnTouchListener(new OnTouchListener() 
		{         
            @Override
            public boolean onTouch(View v, MotionEvent event) 
            {
                if (event.getAction() == MotionEvent.ACTION_DOWN) 
                {
                	DialogFragment dat = new DatePickerFragment1();
        			dat.show(getFragmentManager(), "datePicker");
                }
                return false;
            }
        });
        
        // DatePickerFragment2 does not allow a day before the current start date.
        dateend.setOnTouchListener(new OnTouchListener() 
		{         
            @Override
            public boolean onTouch(View v, MotionEvent event) 
            {
                if (event.getAction() == MotionEvent.ACTION_DOWN) 
                {
                	DialogFragment dat = new DatePickerFragment2();
        			dat.show(getFragmentManager(), "datePicker");
                }
                return false;
            }
        });
        
        // Both dates start as today in dd-MM-yyyy, the pattern the picker fragments parse; dates
        // later written by the pickers carry no zero padding.
        DateFormat df = new SimpleDateFormat("dd-MM-yyyy");
		Calendar calobjs = Calendar.getInstance();
		datestart.setText(df.format(calobjs.getTime()));
		dateend.setText(df.format(calobjs.getTime()));
        
        timestart.setOnTouchListener(new OnTouchListener() 
		{         
            @Override
            public boolean onTouch(View v, MotionEvent event) 
            {
                if (event.getAction() == MotionEvent.ACTION_DOWN) 
                {
                	DialogFragment dat = new TimePickerFragment1();
        			dat.show(getFragmentManager(), "timepicker");
				}
                return false;
            }
        });
        
        timeend.setOnTouchListener(new OnTouchListener() 
		{         
            @Override
            public boolean onTouch(View v, MotionEvent event) 
            {
                if (event.getAction() == MotionEvent.ACTION_DOWN) 
                {
                	DialogFragment dat = new TimePickerFragment2();
        			dat.show(getFragmentManager(), "timepicker");
				}
                return false;
            }
        });
        
        // HH:00 keeps the current hour and fixes the minutes at 00, e.g. at 14:37 both fields show
        // 14:00, so start and end are equal until changed.
        DateFormat timeformat = new SimpleDateFormat("HH:00");
		Calendar datetoday = Calendar.getInstance();
		timestart.setText(timeformat.format(datetoday.getTime()));
		timeend.setText(timeformat.format(datetoday.getTime()));
		
		
		
        pic = (ImageView)findViewById(R.id.pic);
        textnoimage = (TextView)findViewById(R.id.textnoimage);
        photostring = "true";
        
        Button editpic = (Button)findViewById(R.id.editpic);
        editpic.setOnClickListener(new OnClickListener() 
        {   
			@Override
			public void onClick(View arg0) 
			{
				// Builds a chooser over image content pickers, with a camera capture added as an
				// initial intent. The camera writes to a new file from createImageFile, whose URI
				// is kept in mMakePhotoUri; request code 1 is matched in onActivityResult.
				Intent intent = new Intent();
                intent.setType("image/*");
                intent.setAction(Intent.ACTION_GET_CONTENT);
                Intent intent2 =  new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        		File phot = UserFunctions.createImageFile();
        		mMakePhotoUri = Uri.fromFile(phot);
        		intent2.putExtra(MediaStore.EXTRA_OUTPUT, mMakePhotoUri);
        			

                Intent chooserIntent = Intent.createChooser(intent, getResources().getString(R.string.selectpic));
                chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, new Intent[]{intent2});
                startActivityForResult(chooserIntent, 1);
			}
			
		});
        UserFunctions.styleButton(editpic, getApplicationContext());
 		// Button background
 		new AttemptButtonBackground(editpic, getApplicationContext()).execute();
 		
 		
 		Button delpic = (Button)findViewById(R.id.delpic);
 		delpic.setOnClickListener(new OnClickListener() 
        {   
			@Override
			public void onClick(View arg0) 
			{
				// Only clears the preview and the upload flag; no request is made here.
				pic.setImageDrawable(null);
				textnoimage.setVisibility(View.VISIBLE);
				photostring = "false";
				changephoto = false;
			}
			
		});
 		UserFunctions.styleButton(delpic, getApplicationContext());
 		// Button background
 		new AttemptButtonBackground(delpic, getApplicationContext()).execute();
		
	}
	
	/**
	 * Hides the soft keyboard, then either colours the action bar or turns it into a transparent
	 * overlay, shows the up button and opens the local database that the async tasks read the user
	 * from.
	 */
	public void setGeneral()
    {
		final ActionBar actionBar;
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
		
		// Get settings
		settings = getSharedPreferences("SETTINGS", Context.MODE_PRIVATE);	
		// showheader defaults to false, so without the preference the overlay path runs.
		showHeader = settings.getBoolean("showheader", false);
	
		if(showHeader)
		{
			// Set up header
			UserFunctions.setHeaderColors(this.getApplicationContext(), getActionBar());
		}
		else
		{
			// Overlay mode: the ConOver style and FEATURE_ACTION_BAR_OVERLAY put the content under
			// a fully transparent action bar; setBackground then pads the scroll view down.
			getTheme().applyStyle(R.style.ConOver, true);
        	getWindow().requestFeature( Window.FEATURE_ACTION_BAR_OVERLAY );
 			getActionBar().setBackgroundDrawable(new ColorDrawable(Color.parseColor("#00000000")));
 			getActionBar().setStackedBackgroundDrawable(new ColorDrawable(Color.parseColor("#00000000")));
		}
		
		// Show back button
		actionBar = getActionBar();
		actionBar.setDisplayHomeAsUpEnabled(true);
		
    	// Database handler class
		db = new DatabaseHandler(getApplicationContext());
		
		UserFunctions.setHeader(getApplicationContext(), this.findViewById(android.R.id.content).getRootView());
 		UserFunctions.setBackButton(getApplicationContext(), this.findViewById(android.R.id.content).getRootView());
    }
	
	/**
	 * Relies on setGeneral having filled settings and showHeader.
	 */
	public void setBackground()
	{
		ScrollView scroll = (ScrollView) (findViewById(R.id.scroll));
		scroll.setBackgroundColor(UserFunctions.getBackgroundColor(getApplicationContext()));
		
		back = (LinearLayout) findViewById(R.id.back);
		
 		// Set background image
 		if(!settings.getString("generalbackgroundimage", "").equals(""))
 		{
 			// With a background image URL configured, the scroll view goes transparent so the
 			// image, loaded later on the thread pool by AttemptBackground, shows on the back
 			// layout behind it.
 			scroll.setBackgroundColor(getResources().getColor(R.color.trans));
 			AttemptBackground background = new AttemptBackground();
 			background.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
		}
 		
    	if(!showHeader)
        {
 			// Get the height of the actionbar and set it as padding
 	        WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
		    Display display = wm.getDefaultDisplay();
	    	Point size = new Point();
	        display.getSize(size);
    		int height = size.y;
    		// The padding is the screen height divided by "heightheader"; for example, a 1920 px
    		// screen with 12 gives 160 px. A missing key gives 0 and leaves no top padding.
    		if (settings.getInt("heightheader", 0) != 0)
    			scroll.setPadding(0, height/settings.getInt("heightheader", 0), 0, 0);
        }
	}
	
	/**
	 * A gallery pick returns its URI in data; a camera capture usually returns no data URI, so the
	 * file prepared in mMakePhotoUri is used. Cancelled results and other request codes are
	 * ignored.
	 */
	@Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) 
    {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1 && resultCode == RESULT_OK) 
        {   
            Uri selectedImage;
            if(data != null && data.getData() != null)
            	selectedImage = data.getData();
			else
				selectedImage = mMakePhotoUri;
            
            if (selectedImage != null) 
            {
                try 
                {
                	// Set before decoding; decodeUri also stores the bitmap in image for the later
                	// upload.
                	changephoto = true;
		            // Get the content of the gallery image
		            pic.setImageBitmap(decodeUri(selectedImage));
		        	textnoimage.setVisibility(View.GONE);
                }
	            catch (FileNotFoundException e) 
	            {
	            	e.printStackTrace();
	            }
            } 
        }            
    }
	
	// Scale large images for android memory
	private Bitmap decodeUri(Uri selectedImage) throws FileNotFoundException 
	{
		// Decode image size
	    BitmapFactory.Options o = new BitmapFactory.Options();
	    // The first pass reads only the dimensions without allocating pixels; the stream is then
	    // opened a second time for the real decode.
	    o.inJustDecodeBounds = true;
	    BitmapFactory.decodeStream(getContentResolver().openInputStream(selectedImage), null, o);

	    // Find the correct scale value.
	    final int REQUIRED_SIZE = 100;
	    // Halves while both halves stay at least 100 px, giving a power-of-two sample size.
	    // Example: 1600x1200 goes to 800x600 (scale 2), 400x300 (4), 200x150 (8); then 75 is below
	    // 100, so scale is 8 and the bitmap is about 200x150. An image under 200 px on either side
	    // keeps scale 1.
	    int width_tmp = o.outWidth, height_tmp = o.outHeight;
	    int scale = 1;
	    while (true) 
	    {
	        if (width_tmp / 2 < REQUIRED_SIZE || height_tmp / 2 < REQUIRED_SIZE) 
	        {
	            break;
	        }
	        width_tmp /= 2;
	        height_tmp /= 2;
	        scale *= 2;
	    }

	    BitmapFactory.Options o2 = new BitmapFactory.Options();
	    o2.inSampleSize = scale;
	    // The result is returned for the preview and also kept in image.
	    image = BitmapFactory.decodeStream(getContentResolver().openInputStream(selectedImage), null, o2);
	    return image;
	}
	
	@Override
	protected void onResume() 
	{
		super.onResume();
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
	    return true;
	}
	
	/**
	 * The up button closes the form without a transition animation; other items get the default
	 * handling.
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
	    switch (item.getItemId()) {
	        case android.R.id.home:
	        	finish();
	     		overridePendingTransition(0, 0);
	            return true;
	    }

	    return super.onOptionsItemSelected(item);
	}
	
	/**
	 * Title, subtitle and a selected category are required; description, dates and times are not
	 * checked. The category test fails while the categories have not loaded, because the spinner
	 * has no adapter and getSelectedItem returns null.
	 */
	public boolean checkFields()
	{
		if(titlename.getText().toString().equals("")) 
        {
			Toast toast = Toast.makeText(getApplicationContext(), getResources().getString(R.string.empty_fields), Toast.LENGTH_LONG);
			toast.setGravity(Gravity.TOP|Gravity.CENTER, 0, 150);
	 		toast.show();
			
			return false;
        }
		if(subtitle.getText().toString().equals("") || spinner.getSelectedItem() == null) 
        {
			Toast toast = Toast.makeText(getApplicationContext(), getResources().getString(R.string.empty_fields), Toast.LENGTH_LONG);
			toast.setGravity(Gravity.TOP|Gravity.CENTER, 0, 150);
	 		toast.show();
			
			return false;
        }
		
		return true;
	}
	
	/**
	 * Builds the category adapter from cats after a successful load and attaches it to spinner; it
	 * runs on the UI thread from AttemptCategories.onPostExecute. Styling follows the repeat
	 * adapter, with text colour set on the closed view only.
	 */
	private void setCategories()
    {
    	spinnerArrayAdapter = new ArrayAdapter<String>(this.getApplicationContext(), R.layout.spinner, cats)
    	{
    		// Affect the appearance of the spinner in the views
    		@Override
    	    public View getView(int position, View convertView, ViewGroup parent) 
    	    {
    			View view = super.getView(position, convertView, parent);
    			SharedPreferences prefs = getSharedPreferences("SETTINGS", Context.MODE_PRIVATE);
     
    			// Check whether textfont is set
     		    if(prefs.contains("textfont"))
     		    { 	
     				if(!prefs.getString("textfont", null).equals(""))
     		    	{
	     		    	File file = new File("/sdcard/Fonts/" + prefs.getString("textfont", null));
	     		    	if(file.exists())
	     		    	{
	     		    		if(prefs.getString("textfont", null).length()>4)
	     					{
		     		    		if(UserFunctions.readFilePermission(getApplicationContext())) 
		     		    		{										
		     						Typeface tf = Typeface.createFromFile(file);
		            				((TextView) view).setTypeface(tf);
		     					}
	     					}
	     		    	}
     				} 
    			}
     		   
     		    // Check whether textfontsize is set
     			if(prefs.contains("textfontsize"))
    			{	  
     				if(Integer.parseInt(prefs.getString("textfontsize", null))>0)
     				{                                                
     					((TextView) view).setTextSize(Integer.parseInt(prefs.getString("textfontsize", null)));                        
    				}
    			}
    			
 				((TextView) view).setTextColor(UserFunctions.getTextColor(getApplicationContext()));
    			
    		    return view;
    		 }
    		
    		// Affect the appearance of the spinner items
     	    @Override
     	    public View getDropDownView(int position, View convertView, ViewGroup parent) 
     	    {
     	    	View view = super.getDropDownView(position, convertView, parent);
     	    	SharedPreferences prefs = getSharedPreferences("SETTINGS", Context.MODE_PRIVATE);
      
     			// Check whether textfont is set
      		    if(prefs.contains("textfont"))
      		    { 	
      		    	if(!prefs.getString("textfont", null).equals(""))
      		    	{
	      		    	File file = new File("/sdcard/Fonts/" + prefs.getString("textfont", null));
	      		    	if(file.exists())
	      		    	{
	      		    		if(prefs.getString("textfont", null).length()>4)
	      					{
		      		    		if(UserFunctions.readFilePermission(getApplicationContext())) 
		      		    		{										
		      						Typeface tf = Typeface.createFromFile(file);
		      						((TextView) view).setTypeface(tf);
		      					}
	      					}
	      		    	}
      		    	}
 				}
      		    
      		  // Check whether textfontsize is set
      			if(prefs.contains("textfontsize"))
     			{	  
      				if(Integer.parseInt(prefs.getString("textfontsize", null))>0)
      				{                                                 
      					((TextView) view).setTextSize(Integer.parseInt(prefs.getString("textfontsize", null)));                        
     				}
     			}
      		    
      		    return view;
     	     }
     	 };
    	spinnerArrayAdapter.setDropDownViewResource(R.layout.spinner_dropdown);
    	spinner.setAdapter(spinnerArrayAdapter);
    		   
    }
	
	/**
	 * Loads the categories for the intent's catid. Returns the server ErrorCode, or null when
	 * there is no response or a JSON field is missing, because ErrorCode is read last.
	 */
	class AttemptCategories extends AsyncTask<String, String, String>
	{
		@Override
		protected void onPreExecute() 
		{
			super.onPreExecute();
			// pDialog is shared with AttemptSend; each task creates its own dialog and dismisses
			// whatever pDialog holds at that moment.
			pDialog = new ProgressDialog(AddEventActivity.this);
			pDialog.setMessage(getResources().getString(R.string.load_status));
			pDialog.setIndeterminate(false);
			pDialog.setCancelable(true);
			pDialog.show();
		}
		
		@Override
		protected String doInBackground(String... args) 
		{
			String check = null;
						
			try 
			{
				// Get user data from local users database
				HashMap<String, String> map = db.getUserDetails();

		  		// Put all parameters in a list
				List<NameValuePair> request = new ArrayList<NameValuePair>();
		            	
				// Parameters are the intent's catid plus the stored user's id and language.
				request.add(new BasicNameValuePair("catid", catid));
		        request.add(new BasicNameValuePair("userid", map.get("id")));
		        request.add(new BasicNameValuePair("lang", map.get("lang").toString()));
		        
		        // Getting JSON from URL
		  		JSONObject json = new JSONParser().makeHttpRequest(CATEGORY_URL, "GET", request);
		        
		        if(json != null)
		        {
		        	// getString turns the Cats value into text, which is parsed as an array of
		        	// objects holding Title and Catid.
		        	JSONArray jsonarray = new JSONArray(json.getString("Cats"));
			        // cats is replaced by a fresh list, so the adapter built later in
			        // setCategories wraps the new one.
			        cats.clear();
			        cats = new ArrayList<String>();
			        for (int i = 0; i < jsonarray.length(); i++) 
			        {
			            HashMap<String, String> map2 = new HashMap<String, String>();
			            JSONObject e = jsonarray.getJSONObject(i);
			            
			            // Each category becomes its own title-to-id map; with duplicate titles
			            // both maps stay and AttemptSend ends up with the id from the later one.
			            map2.put(e.getString("Title"), e.getString("Catid"));
			            categories.add(map2);
			            cats.add(e.get("Title").toString());
			        }
			
			        check = json.getString("ErrorCode");
		        }
			} 
			catch (JSONException e) 
			{
				e.printStackTrace();
			}
				
			return check;
		}
		
			
		protected void onPostExecute(String result) 
		{
			// dismiss the dialog
			pDialog.dismiss();
			
			// ErrorCode 0 fills the category spinner; ERR101 only shows a toast; ERR601 shows a
			// toast and closes the form; any other code shows nothing. A null result gives a
			// hard-coded short toast.
			if(result!=null)
			{
				if(result.equals("0")) 
				{				
					setCategories();	
					
				}
				else
				{
					if(result.equals("ERR101")) 
	    	        {
						Toast toast = Toast.makeText(getApplicationContext(), getResources().getString(R.string.ERR101), Toast.LENGTH_LONG);
						toast.setGravity(Gravity.TOP|Gravity.CENTER, 0, 150);
						toast.show();
	    	        }	    	        
					if(result.equals("ERR601")) 
	    	        {
						Toast toast = Toast.makeText(getApplicationContext(), getResources().getString(R.string.ERR601), Toast.LENGTH_LONG);
						toast.setGravity(Gravity.TOP|Gravity.CENTER, 0, 150);
						toast.show();
	    	        	finish();
	    	        }
				}	
			}
			else
			{
				// Create toast
            	Toast toast = Toast.makeText(getApplicationContext(), "Geen internetverbinding", Toast.LENGTH_SHORT);
            	toast.setGravity(Gravity.TOP|Gravity.CENTER, 0, 100);
            	toast.show();
			}
		}
		
	}
	
	/**
	 * Sends the filled form to MODIFY_URL as GET parameters and returns the server ErrorCode, or
	 * null when there is no response or a field is missing.
	 */
	class AttemptSend extends AsyncTask<String, String, String> 
	{
		/**
		 * Before starting background thread Show Progress Dialog
		 * */
		@Override
		protected void onPreExecute() 
		{
			super.onPreExecute();
			pDialog = new ProgressDialog(AddEventActivity.this);
			pDialog.setMessage(getResources().getString(R.string.save_status));
			pDialog.setIndeterminate(false);
			pDialog.setCancelable(true);
			pDialog.show();
		}
		
		
		/**
		 * Sending event details in background thread
		 * */
		@Override
		protected String doInBackground(String... args) 
		{
			String check = null;
						
			try 
			{
				// Get user data from local users database
				HashMap<String, String> map = db.getUserDetails();
				
		  		// Put all parameters in a list
				List<NameValuePair> request = new ArrayList<NameValuePair>();
				// Start is the date text, a space and the time text, e.g. time 9:05 is appended
				// after the date; an empty time field falls back to 00:00. The end is built the
				// same way.
				String date10 = datestart.getText().toString();
				String tmin = timestart.getText().toString();
				String begindate = null;
				if(tmin.equals(""))
				{	
					begindate = date10+" 00:00";
				}
				else
				{
					begindate = date10+" "+timestart.getText().toString();
				}
				String date11 = dateend.getText().toString();
				String tmout = timeend.getText().toString();
				String enddate = null;
				if(tmout.equals(""))
				{	
					enddate = date11+" 00:00";
				}
				else
				{
					enddate = date11+" "+timeend.getText().toString();
				}
				
				// Maps the selected title back to its id by scanning every map; the last match
				// wins and 0 is sent if none match. These locals shadow the catid and catname
				// fields, so the intent's category is not sent.
				String catname = spinner.getSelectedItem().toString();
				String catid = "0";
				
				for(int i = 0; i< categories.size(); i++)
				{
					HashMap<String, String> map2 = categories.get(i);
					String tempid = map2.get(catname);
					
					if(tempid != null)
						catid = tempid;
				}
				
				request.add(new BasicNameValuePair("username", map.get("username").toString()));
		        request.add(new BasicNameValuePair("catid", catid));
		        request.add(new BasicNameValuePair("title", titlename.getText().toString()));
		        request.add(new BasicNameValuePair("subtitle", subtitle.getText().toString()));
		        request.add(new BasicNameValuePair("start", begindate));
		        request.add(new BasicNameValuePair("end", enddate));
		        request.add(new BasicNameValuePair("desc", desc.getText().toString()));
		        // The repeat spinner position is sent as text, e.g. 0 for the first entry.
		        request.add(new BasicNameValuePair("repeat", ""+weekid));
		  		
		        // Getting JSON from URL
		  		JSONObject json = new JSONParser().makeHttpRequest(MODIFY_URL, "GET", request);
				
		  		if(json != null)
		        {
		  			check = json.getString("ErrorCode");
		  			// If ItemId is missing, the exception comes after check was set, so the
		  			// ErrorCode is still returned while itemid keeps its earlier value.
		  			itemid = json.getString("ItemId");
		        }
			} 
			catch (JSONException e) 
			{
				e.printStackTrace();
			}	
			
			return check;
		}
		
			
		protected void onPostExecute(String result) 
		{
			// dismiss the dialog
			pDialog.dismiss();
			
			if(result!=null)
			{
				// On success the static add flags are raised, then either the picture is uploaded
				// first or the follow-up runs at once. The follow-up depends on the stored user's
				// sendmessage value: the text true opens a dialog, anything else shows a toast and
				// closes the form.
				if(result.equals("0")) 
		        {
					// Get user data from local user database
				 	HashMap<String, String> user = db.getUserDetails();
				 	
		        	ListActivity.add = true;
					ListCalendarActivity.add = true;
		        	
		        	if(changephoto)
					{
						sendMes();
					}
		        	else
		        	{
		        		if(user.get("sendmessage").equals("true"))
    					{
    						final AlertDialog.Builder builder = new AlertDialog.Builder(AddEventActivity.this);
    						builder.setTitle(getResources().getString(R.string.info));
    						builder.setMessage(getResources().getString(R.string.addeventsucces) + ".\n\n" + getResources().getString(R.string.sendmessagenow));
    						builder.setPositiveButton(R.string.sendmes, new DialogInterface.OnClickListener() {
						        @Override
						        public void onClick(DialogInterface dialog, int which) {
						    		Intent myIntent;
						    		myIntent = new Intent(getApplicationContext(), MessageSendActivity.class);
						    		myIntent.putExtra("pos", 0);
						    		myIntent.putExtra("type", 0);
						    		// The subject joins title and subtitle with a comma and a
						    		// space.
						    		myIntent.putExtra("subject", titlename.getText().toString() + ", " + subtitle.getText().toString());
						    		// The message takes one of four forms, chosen by whether the
						    		// dates match and whether the times match, followed by two
						    		// newlines and the description. Example: one date with 14:00
						    		// and 16:00 gives Van 14:00 tot 16:00; equal times on one date
						    		// give Vanaf with the start time alone.
						    		if(datestart.getText().toString().equals(dateend.getText().toString()))
						    		{
						    			if(timestart.getText().toString().equals(timeend.getText().toString()))
						    			{
						    				myIntent.putExtra("message", "Vanaf " + timestart.getText().toString() + "\n\n" + desc.getText().toString());
						    			}
						    			else
						    			{
						    				myIntent.putExtra("message", "Van " + timestart.getText().toString() + " tot " + timeend.getText().toString() + "\n\n" + desc.getText().toString());
						    			}
						    		}
						    		else
						    		{
						    			if(timestart.getText().toString().equals(timeend.getText().toString()))
						    			{
						    				myIntent.putExtra("message", "Van " + datestart.getText().toString() + " tot " +dateend.getText().toString() + " om " + timestart.getText().toString()  + "\n\n" + desc.getText().toString());
						    			}
						    			else
						    			{
						    				myIntent.putExtra("message", "Van " + datestart.getText().toString() + " tot " +dateend.getText().toString() + " tussen " + timestart.getText().toString() + " en " + timeend.getText().toString() + "\n\n" + desc.getText().toString());
						    			}
						    		}
						    		// The form is finished and replaced by MessageSendActivity,
						    		// with no transition animation.
						    		finish();
							    	startActivity(myIntent);
							    	overridePendingTransition(0, 0);
						        }
						    });
    						builder.setIcon(android.R.drawable.ic_dialog_alert);
    						builder.setNegativeButton(R.string.no, new DialogInterface.OnClickListener() {
						        @Override
						        public void onClick(DialogInterface dialog, int which) {
						    		Intent myIntent;
									// Declining opens MainActivity with CLEAR_TOP; if a
									// MainActivity is already in the task, the activities above
									// it, this form included, are finished.
									myIntent = new Intent(getApplicationContext(), MainActivity.class);
							    	myIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
							    	startActivity(myIntent);
							    	overridePendingTransition(0, 0);
						        }
						    });
    						builder.show();
    					}
    					else
    					{
		        			Toast toast = Toast.makeText(getApplicationContext(), getResources().getString(R.string.addeventsucces), Toast.LENGTH_LONG);
							toast.setGravity(Gravity.TOP|Gravity.CENTER, 0, 150);
					 		toast.show();
					 		finish();
	        	    		overridePendingTransition(0, 0);
    					}
		        	}
		        }
		        else if(result.equals("ERR101")) 
		        {
					Toast toast = Toast.makeText(getApplicationContext(), getResources().getString(R.string.ERR101), Toast.LENGTH_LONG);
					toast.setGravity(Gravity.TOP|Gravity.CENTER, 0, 150);
					toast.show();
		        }
			}
			else
			{
				// Create toast
             	Toast toast = Toast.makeText(getApplicationContext(), "Geen internetverbinding", Toast.LENGTH_SHORT);
             	toast.setGravity(Gravity.TOP|Gravity.CENTER, 0, 100);
             	toast.show();
			}
		}
		
	}
	
	/**
	 * Starts the upload of image; the changephoto test repeats the caller's, so calling this
	 * without a picked picture does nothing.
	 */
	public void sendMes()
	{
		if(changephoto)
		{
			new SaveImage().execute(image);
		}
	}
	
	/**
	 * Uploads the picture as a multipart POST to IMAGE_URL under the itemid from AttemptSend, then
	 * shows the same follow-up as a send without a picture. The result is always null and the HTTP
	 * response is only logged, so the follow-up runs whatever the upload outcome.
	 */
	private class SaveImage extends AsyncTask<Bitmap, Void, Bitmap> 
	{
		protected void onPreExecute()
		{
			super.onPreExecute();
		}
		
		@Override
		protected Bitmap doInBackground(Bitmap... args) 
		{ 
			Bitmap arg = args[0];
            // With no bitmap nothing is sent, yet onPostExecute still runs the follow-up.
            if (arg == null) 
            {
                return null;
            }
    		
			ByteArrayOutputStream bos = new ByteArrayOutputStream();
			// PNG is lossless, so the quality argument 50 has no effect; the whole encoded image
			// is buffered in memory.
			arg.compress(Bitmap.CompressFormat.PNG, 50, bos);
			byte[] data = bos.toByteArray();
            
			InputStream in = new ByteArrayInputStream(data);
			
			DefaultHttpClient httpclient = new DefaultHttpClient();
			HttpPost httppost = new HttpPost(IMAGE_URL);
			MultipartEntity reqEntity = new MultipartEntity();
			// itemid ties the file to the event just created; it is whatever AttemptSend read from
			// ItemId.
			reqEntity.addPart("itemid", itemid);
			reqEntity.addPart("file", "image.png", in);
			httppost.setEntity(reqEntity);

			Log.i("DEBUG", "request " + httppost.getRequestLine());
			HttpResponse response = null;
			
			try 
			{
				response = httpclient.execute(httppost);
			} 
			catch (ClientProtocolException e) 
			{
				e.printStackTrace();
			} 
			catch (IOException e) 
			{
				e.printStackTrace();
			}
			
			if (response != null)
    		{
				Log.i("DEBUG", "response " + response.getStatusLine().toString());
    		}
			
			try 
			{
				in.close();
			} 
			catch (IOException e) 
			{
				e.printStackTrace();
			}
			
			try 
			{
				bos.close();
			} 
			catch (IOException e) 
			{
				e.printStackTrace();
			}
            return null;
		}
            
		 
	    @Override
        protected void onPostExecute(Bitmap result) 
		{
	        super.onPostExecute(result);
	        
			// Get user data from local user database
		 	HashMap<String, String> user = db.getUserDetails();
        	// Same branch as in AttemptSend: a sendmessage value of true shows the dialog,
        	// otherwise a toast is shown and the form closes.
        	if(user.get("sendmessage").equals("true"))
			{
				final AlertDialog.Builder builder = new AlertDialog.Builder(AddEventActivity.this);
				builder.setTitle(getResources().getString(R.string.info));
				builder.setMessage(getResources().getString(R.string.addeventsucces) + ".\n\n" + getResources().getString(R.string.sendmessagenow));
				// Builds the same subject and four-way message as AttemptSend's dialog, then
				// finishes and opens MessageSendActivity.
				builder.setPositiveButton(R.string.sendmes, new DialogInterface.OnClickListener() {
			        @Override
			        public void onClick(DialogInterface dialog, int which) {
			    		Intent myIntent;
			    		myIntent = new Intent(getApplicationContext(), MessageSendActivity.class);
			    		myIntent.putExtra("pos", 0);
			    		myIntent.putExtra("type", 0);
			    		myIntent.putExtra("subject", titlename.getText().toString() + ", " + subtitle.getText().toString());
			    		if(datestart.getText().toString().equals(dateend.getText().toString()))
			    		{
			    			if(timestart.getText().toString().equals(timeend.getText().toString()))
			    			{
			    				myIntent.putExtra("message", "Vanaf " + timestart.getText().toString() + "\n\n" + desc.getText().toString());
			    			}
			    			else
			    			{
			    				myIntent.putExtra("message", "Van " + timestart.getText().toString() + " tot " + timeend.getText().toString() + "\n\n" + desc.getText().toString());
			    			}
			    		}
			    		else
			    		{
			    			if(timestart.getText().toString().equals(timeend.getText().toString()))
			    			{
			    				myIntent.putExtra("message", "Van " + datestart.getText().toString() + " tot " +dateend.getText().toString() + " om " + timestart.getText().toString()  + "\n\n" + desc.getText().toString());
			    			}
			    			else
			    			{
			    				myIntent.putExtra("message", "Van " + datestart.getText().toString() + " tot " +dateend.getText().toString() + " tussen " + timestart.getText().toString() + " en " + timeend.getText().toString() + "\n\n" + desc.getText().toString());
			    			}
			    		}
			    		finish();
				    	startActivity(myIntent);
				    	overridePendingTransition(0, 0);
			        }
			    });
				builder.setIcon(android.R.drawable.ic_dialog_alert);
				builder.setNegativeButton(R.string.no, new DialogInterface.OnClickListener() {
			        @Override
			        public void onClick(DialogInterface dialog, int which) {
			    		Intent myIntent;
						myIntent = new Intent(getApplicationContext(), MainActivity.class);
				    	myIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				    	startActivity(myIntent);
				    	overridePendingTransition(0, 0);
			        }
			    });
				builder.show();
			}
			else
			{
     			Toast toast = Toast.makeText(getApplicationContext(), getResources().getString(R.string.addeventsucces), Toast.LENGTH_LONG);
     			toast.setGravity(Gravity.TOP|Gravity.CENTER, 0, 150);
     			toast.show();
     			finish();
     			overridePendingTransition(0, 0);
			}

        }
	}
	
	/**
	 * Fetches the configured background image off the UI thread, started by setBackground on the
	 * thread pool. An IOException yields a null drawable, which clears the back layout's
	 * background.
	 */
	class AttemptBackground extends AsyncTask<String, String, Drawable>
	{
		boolean failure = false;

		@Override
		protected void onPreExecute() 
		{
		}
		
		@Override
		protected Drawable doInBackground(String... args) 
		{
			// Reads the same generalbackgroundimage key that setBackground checked; null is the
			// default if the key is absent.
			String background_url = getSharedPreferences("SETTINGS", Context.MODE_PRIVATE).getString("generalbackgroundimage", null);
	        Drawable bg = null;
			try 
			{
				bg = UserFunctions.drawableFromUrl(background_url);
			} 
			catch (IOException e) 
			{
				bg = null;
			}
	        
			return bg;
		}
		
		@Override
		protected void onPostExecute(Drawable bg) 
		{
			// Set background image
			back.setBackground(bg);
		}
	}
	
	/**
	 * Start date picker. It opens on today with today as the minimum, whatever the field holds. It
	 * writes the static datestart, then moves dateend to the start date when the end no longer
	 * lies after it.
	 */
	public static class DatePickerFragment1 extends DialogFragment implements DatePickerDialog.OnDateSetListener 
	{
	    @Override
	    public Dialog onCreateDialog(Bundle savedInstanceState) 
	    {
	    	
	    	final Calendar c = Calendar.getInstance();
	        int year = c.get(Calendar.YEAR);
	        int month = c.get(Calendar.MONTH);
	        int day = c.get(Calendar.DAY_OF_MONTH);
	        
	        DatePickerDialog d = new DatePickerDialog(getActivity(), this, year, month, day);
			DatePicker dp = d.getDatePicker();
			dp.setMinDate(c.getTimeInMillis());
			
		  	return d;
	    }

	    @Override
	    public void onDateSet(DatePicker view, int year, int month, int day) 
	    {   
	        // Do something with the date chosen by the user
	    	String date = day + "-" + (month+1) + "-" + year;
	    	datestart.setText(date);
	    	
	    	SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy");
		    try 
		    {
		    	Date TodEnd = sdf.parse(dateend.getText().toString());
		    	Date TodStart = sdf.parse(datestart.getText().toString());
		    	int returnvalue = TodStart.compareTo(TodEnd);
		    	// compareTo is 0 or more when the start is on or after the end, so the end takes
		    	// the start date, reformatted with zero padding; an end date already after the
		    	// start stays.
		    	if(returnvalue >= 0)
		    	{
		    		Calendar c = Calendar.getInstance();
		    		c.setTime(TodStart);
		    		dateend.setText(sdf.format(c.getTime()));
		    	}
		    	
		    } 
		    catch (ParseException e) 
		    {
				e.printStackTrace();
			}
	    	
	    }
	}
	
	/**
	 * End date picker. Its initial values are today's, but its minimum is the current start date,
	 * so earlier days cannot be chosen; an unparsable start leaves no minimum. The chosen date is
	 * written without further checks.
	 */
	public static class DatePickerFragment2 extends DialogFragment implements DatePickerDialog.OnDateSetListener 
	{
	    @Override
	    public Dialog onCreateDialog(Bundle savedInstanceState) 
	    {
	    	
	    	final Calendar c = Calendar.getInstance();
	        int year = c.get(Calendar.YEAR);
	        int month = c.get(Calendar.MONTH);
	        int day = c.get(Calendar.DAY_OF_MONTH);
	        
	        DatePickerDialog d = new DatePickerDialog(getActivity(), this, year, month, day);
			DatePicker dp = d.getDatePicker();
			
			SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy");
		    try 
		    {
		    	Date Tod = sdf.parse(datestart.getText().toString());
				c.setTime(Tod);
				dp.setMinDate(c.getTimeInMillis());
			} 
		    catch (ParseException e) 
		    {
				e.printStackTrace();
			}
		    
		    return d; 
		}

	    @Override
	    public void onDateSet(DatePicker view, int year, int month, int day) 
	    {   
	        // Do something with the date chosen by the user
	    	String date = day + "-" + (month+1) + "-" + year;
	    	dateend.setText(date);
	    }
	}
	
	/**
	 * Start time picker in 24-hour mode, opening on the next full hour. It only writes timestart;
	 * the end is not adjusted here.
	 */
	public static class TimePickerFragment1 extends DialogFragment implements TimePickerDialog.OnTimeSetListener 
	{
	    @Override
	    public Dialog onCreateDialog(Bundle savedInstanceState) 
	    {
	        // Default to the next full hour
	    	final Calendar c = Calendar.getInstance();
	    	// Adding to HOUR_OF_DAY rolls over into the next day, so at 23:30 the dialog opens at
	    	// 0:00.
	    	c.add(Calendar.HOUR_OF_DAY, 1); 
        	int hour = c.get(Calendar.HOUR_OF_DAY);
	        int minute = 0;

	        // Create a new instance of TimePickerDialog and return it
	        return new TimePickerDialog(getActivity(), this, hour, minute, true);
        }
	
	    public void onTimeSet(TimePicker view, int hourOfDay, int minute) 
	    {
	    	String startTime;
	    	// Minutes are padded to two digits but hours are not, e.g. hour 9 and minute 5 give
	    	// 9:05.
	    	if (minute < 10)
	    	{
	    		startTime = hourOfDay + ":0" + minute;
	    	}
	    	else
	    	{
	    		startTime = hourOfDay + ":" + minute;
	    	}
	    	timestart.setText(startTime);
	    	
	    	String [] startminutes = timestart.getText().toString().split(":");
	    	String [] endminutes = timeend.getText().toString().split(":");
	    }
	}
	
	/**
	 * End time picker in 24-hour mode, opening two full hours ahead. After writing timeend it
	 * adjusts start or end date when the end hour is not after the start hour on the same day.
	 */
	public static class TimePickerFragment2 extends DialogFragment implements TimePickerDialog.OnTimeSetListener 
	{
	    @Override
	    public Dialog onCreateDialog(Bundle savedInstanceState) 
	    {
	        // Default to the full hour two hours from now
	    	final Calendar c = Calendar.getInstance();
	    	c.add(Calendar.HOUR_OF_DAY, 2); 
	        int hour = c.get(Calendar.HOUR_OF_DAY);
	        int minute = 0;

	        // Create a new instance of TimePickerDialog and return it
	        return new TimePickerDialog(getActivity(), this, hour, minute, true);
        }
	
	    public void onTimeSet(TimePicker view, int hourOfDay, int minute) 
	    {
	    	String endTime;
	    	if (minute < 10)
	    	{
	    		endTime = hourOfDay + ":0" + minute;
	    	}
	    	else
	    	{
	    		endTime = hourOfDay + ":" + minute;
	    	}
	    	timeend.setText(endTime);
	    	
	    	// Both fields are split at the colon; text without a number before the colon, such as
	    	// an empty field, makes parseInt throw NumberFormatException.
	    	String [] startminutes = timestart.getText().toString().split(":");
	    	String [] endminutes = timeend.getText().toString().split(":");
	    	
	    	Integer start = Integer.parseInt(startminutes[0]);
	    	Integer end = Integer.parseInt(endminutes[0]);
	    	int checkstart = start.intValue();
	    	int checkend = end.intValue();
	    	boolean sameday = true;
	    	SimpleDateFormat sdfcheck = new SimpleDateFormat("dd-MM-yyyy");
	    	try 
	    	{
	    		// sameday is true when the end date is on or before the start date; it stays true
	    		// if either date fails to parse, so the hour check still runs.
	    		sameday = !sdfcheck.parse(dateend.getText().toString()).after(sdfcheck.parse(datestart.getText().toString()));
	    	} 
	    	catch (ParseException e) 
	    	{
	    		e.printStackTrace();
	    	}
	    	// Only the hour parts are compared, and only while the end date is not after the start
	    	// date, so 10:45 to 10:15 counts as equal and takes this
	    	// branch. An end hour of 0 (midnight) is read as the next day and the end date moves
	    	// forward one day; any other end at or before the start pulls the start back to one
	    	// hour before the end, e.g. start 14 and end 11 gives a start of 10:00.
	    	if(checkstart>=checkend && sameday)
	    	{
	    		// End at midnight moves the end date to the next day
	    		if(checkend==0)
	    		{
	    			SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy");
	    			try 
			 		{
	    				Date TodEnd = sdf.parse(dateend.getText().toString());
	    				Calendar c = Calendar.getInstance();
			 			c.setTime(TodEnd);
			 			// Adding to DAY_OF_YEAR rolls into the next month or year as needed; the
			 			// result is written with zero padding.
			 			c.add(Calendar.DAY_OF_YEAR, 1);
			 			dateend.setText(sdf.format(c.getTime()));
			 		} 
			 		catch (ParseException e) 
			 		{
			 			e.printStackTrace();
			 		}
	    		}
	    		else
	    		{
	    			// The new start is written unpadded, e.g. an end hour of 1 gives 0:00.
	    			timestart.setText((checkend-1) + ":00");
	    		}
	    	}
	    }
	}
}
