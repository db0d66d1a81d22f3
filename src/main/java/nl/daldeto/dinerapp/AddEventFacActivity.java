/*
 * Screen for creating an event item, driven by the "SETTINGS" preferences and a set of web
 * services. On open it styles itself, loads the category list in the background into a spinner,
 * and lets the user pick or shoot a photo that is shown scaled down. Send checks the form, then
 * AttemptSend posts the fields with a GET request and stores the returned item id. If a new photo
 * was chosen, SaveImage then uploads it with that id before returning to MainActivity. Shared
 * state links the steps: categories maps titles to ids for AttemptSend, itemid and image feed
 * SaveImage, and pDialog is reused by both loading tasks.
 */
package nl.daldeto.dinerapp;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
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
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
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

public class AddEventFacActivity extends Activity {
    /**
     * Filled from the launching Intent's extras; catid is sent as a filter when categories are
     * fetched, while AttemptSend uses its own local catid taken from the spinner.
     */
    String catid = "";
    String catname = "";

    ProgressDialog pDialog;
    SharedPreferences settings;

    /**
     * Each URL is resolved once, when the instance is created, from a service name passed to
     * UserFunctions.getWebserviceUrl.
     */
    String MODIFY_URL = UserFunctions.getWebserviceUrl("GetAddEventItem");
    String CATEGORY_URL = UserFunctions.getWebserviceUrl("GetCategoryNewItem");
	String IMAGE_URL = UserFunctions.getWebserviceUrl("PostEdit");

    Spinner spinner;
    /**
     * cats holds the spinner titles in server order; categories holds one single-entry map per
     * category (Title to Catid) and is used to turn the selected title back into an id.
     */
    ArrayList<String> cats;
    ArrayAdapter<String> spinnerArrayAdapter;
    ArrayList<HashMap<String, String>> categories = new ArrayList<HashMap<String, String>>();
    public ImageLoader imageLoader;
    EditText titlename,subtitle,price,open;
    EditText desc;
    TextView texttitle;
    ImageView pic;
    TextView textnoimage;
    LinearLayout back;
    String photo;
    String itemid;
    Uri mMakePhotoUri;
	Bitmap image;
	/**
	 * Set to true only after a picked image is handled in onActivityResult and reset by the delete
	 * button; it decides whether SaveImage runs after a successful save.
	 */
	boolean changephoto;
	String photostring;
    Boolean showHeader = true;

    DatabaseHandler db;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // All view setup happens here, so a recreated activity (for example after rotation) loads
        // categories again.
        setupView();
    }

    public void setupView(){
        // setGeneral must come before setContentView because it may call requestFeature, which
        // Android only accepts before content is set; it also assigns settings, which the rest of
        // setup reads.
        setGeneral();
        setContentView(R.layout.activity_addeventitem);
        // Needs the inflated layout, because it looks up the scroll and back views.
        setBackground();

        setTitle(getResources().getString(R.string.addeventtitle));
        getActionBar().setDisplayHomeAsUpEnabled(true);

        db = new DatabaseHandler(getApplicationContext());

        spinner = (Spinner) findViewById(R.id.spinner1);
        cats = new ArrayList<String>();

        Bundle extras = getIntent().getExtras();
        // When extras exist, both "catid" and "catname" must be present, because toString is
        // called on each value.
        if (extras != null) {
            catid = extras.get("catid").toString();
            catname = extras.get("catname").toString();
        }

        // Runs in the background; the spinner stays empty until the task gets error code "0" and
        // calls setCategories.
        new AttemptCategories().execute();

        desc = (EditText) findViewById(R.id.desc);
        open = (EditText) findViewById(R.id.open);
        price = (EditText) findViewById(R.id.price);
        titlename = (EditText) findViewById(R.id.title);
        subtitle = (EditText) findViewById(R.id.subtitle);
        texttitle = (TextView) findViewById(R.id.textaddevent);

        texttitle.setText(getResources().getString(R.string.addeventtext));

        Button send = (Button) findViewById(R.id.send);
        send.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                // The save request starts only when title, subtitle and a spinner selection are
                // present.
                if (checkFields()) {
                    new AttemptSend().execute();
                }
            }
        });

        UserFunctions.styleButton(send, getApplicationContext());
        new AttemptButtonBackground(send, getApplicationContext()).execute();

        pic = (ImageView)findViewById(R.id.pic);
        textnoimage = (TextView)findViewById(R.id.textnoimage);
        photostring = "true";


        Button editpic = (Button) findViewById(R.id.editpic);
        editpic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Offers a chooser that combines a gallery pick (ACTION_GET_CONTENT for any image
                // type) with a camera capture added as an extra initial intent.
                Intent galleryIntent = new Intent();
                galleryIntent.setType("image/*");
                galleryIntent.setAction(Intent.ACTION_GET_CONTENT);

                Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

                // The camera writes straight to this new file; its Uri is kept in mMakePhotoUri so
                // onActivityResult can use it when the result Intent carries no Uri.
                File imageFile = UserFunctions.createImageFile();
                mMakePhotoUri = Uri.fromFile(imageFile);
                takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, mMakePhotoUri);

                Intent chooserIntent = Intent.createChooser(galleryIntent, getResources().getString(R.string.selectpic));
                chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, new Intent[] {takePictureIntent});

                // Request code 1 is the value onActivityResult checks for.
                startActivityForResult(chooserIntent, 1);

            }
        });

        UserFunctions.styleButton(editpic, getApplicationContext());
        new AttemptButtonBackground(editpic, getApplicationContext()).execute();


        Button delpic = (Button) findViewById(R.id.delpic);
        delpic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the preview is cleared and changephoto reset, so no upload follows the next
                // save; the image field keeps its last bitmap.
                pic.setImageDrawable(null);
                textnoimage.setVisibility(View.VISIBLE);
                photostring = "false";
                changephoto = false;
            }
        });

        UserFunctions.styleButton(delpic, getApplicationContext());
        new AttemptButtonBackground(delpic, getApplicationContext()).execute();

        //setfont color
        desc.setTextColor(UserFunctions.getTextColor(getApplicationContext()));
        open.setTextColor(UserFunctions.getTextColor(getApplicationContext()));
        price.setTextColor(UserFunctions.getTextColor(getApplicationContext()));
        titlename.setTextColor(UserFunctions.getTextColor(getApplicationContext()));
        subtitle.setTextColor(UserFunctions.getTextColor(getApplicationContext()));
        texttitle.setTextColor(UserFunctions.getTextColor(getApplicationContext()));

        //set font
        if (settings.contains("textfont")) {
            if (!settings.getString("textfont", null).equals("")) {
                File fontFile = new File("/sdcard/Fonts/" + settings.getString("textfont", null));
                if (fontFile.exists()) {
                    if(settings.getString("textfont", null).length() > 4) {
                        if (UserFunctions.readFilePermission(getApplicationContext())) {
                            Typeface myTypeface = Typeface.createFromFile(fontFile);
                            desc.setTypeface(myTypeface);
                            open.setTypeface(myTypeface);
                            price.setTypeface(myTypeface);
                            titlename.setTypeface(myTypeface);
                            subtitle.setTypeface(myTypeface);
                            texttitle.setTypeface(myTypeface);
                        }
                    }
                }
            }
        }

        //set fontsize
        if (settings.contains("textfontsize")) {
            // The size is stored as a string and parsed on each use, so a non-numeric value throws
            // NumberFormatException; only positive values are applied, in scaled pixels, which is
            // what setTextSize(float) uses.
            if(Integer.parseInt(settings.getString("textfontsize", null)) > 0) {
                desc.setTextSize(Integer.parseInt(settings.getString("textfontsize", null)));
                open.setTextSize(Integer.parseInt(settings.getString("textfontsize", null)));
                price.setTextSize(Integer.parseInt(settings.getString("textfontsize", null)));
                titlename.setTextSize(Integer.parseInt(settings.getString("textfontsize", null)));
                subtitle.setTextSize(Integer.parseInt(settings.getString("textfontsize", null)));
                texttitle.setTextSize(Integer.parseInt(settings.getString("textfontsize", null)));
            }
        }
    }
    public void setGeneral() {
        // Keeps the soft keyboard closed when the form opens.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        // Mode 0 is Context.MODE_PRIVATE; setupView, setBackground and the inner classes read this
        // same preferences file.
        settings = getSharedPreferences("SETTINGS", 0);

        showHeader = settings.getBoolean("showheader", false);

        //setscreencolor
        if (showHeader) {
            UserFunctions.setHeaderColors(getApplicationContext(), getActionBar());
        }
        else {
            // Without a header, the content is drawn under an overlaid, fully transparent action
            // bar; setBackground adds top padding to make room for it.
            getTheme().applyStyle(R.style.ConOver,true);
            getWindow().requestFeature(Window.FEATURE_ACTION_BAR_OVERLAY);
            getActionBar().setBackgroundDrawable(new ColorDrawable(Color.parseColor("#00000000")));
            getActionBar().setStackedBackgroundDrawable(new ColorDrawable(Color.parseColor("#00000000")));
        }
        getActionBar().setDisplayHomeAsUpEnabled(true);
        db = new DatabaseHandler(getApplicationContext());

        // The root view of the window is handed to UserFunctions so it can style the header and
        // back button.
        View header = findViewById(android.R.id.content).getRootView();
        UserFunctions.setHeader(getApplicationContext(), header);
        UserFunctions.setBackButton(getApplicationContext(), header);
    }

    public void setBackground() {
        ScrollView view = (ScrollView) findViewById(R.id.scroll);
        // The theme background color is applied first and is replaced by a transparent color when
        // a background image URL is stored.
        view.setBackgroundColor(UserFunctions.getBackgroundColor(getApplicationContext()));
        back = (LinearLayout) findViewById(R.id.back);

        if (!settings.getString("generalbackgroundimage", "").equals("")) {
            view.setBackgroundColor(getResources().getColor(R.color.trans));
            // Using THREAD_POOL_EXECUTOR keeps the image download from queuing behind the category
            // and button tasks, which execute() runs one at a time on the serial executor.
            new AttemptBackground().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        }

        // Padding is only needed in overlay mode, where the action bar covers the top of the
        // content.
        if (!showHeader) {
            WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
            Display display = wm.getDefaultDisplay();
            Point size = new Point();
            display.getSize(size);

            // The top padding is the screen height divided by the stored heightheader. If
            // heightheader was never saved, the default 0 leaves no top padding.
            if (settings.getInt("heightheader", 0) != 0)
                view.setPadding(0, (size.y / settings.getInt("heightheader", 0)), 0, 0);
        }
    }

    @Override
    public void onActivityResult( int requestCode, int resultCode, Intent data ) {
        super.onActivityResult(requestCode, resultCode, data);

        // Cancelled picks and any other request codes are ignored, so the current preview and
        // changephoto stay as they were.
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {

            // A gallery pick returns its Uri in data. When data or its Uri is null, the camera wrote to the
            // file given as EXTRA_OUTPUT, so the Uri saved before the chooser opened is used.
            Uri imageUri = null;
            if(data!=null && data.getData()!=null) {
                imageUri = data.getData();
            } else {
                imageUri = mMakePhotoUri;
            }
            if (imageUri != null) {
                try {
                    // The scaled bitmap is shown and, through decodeUri, also stored in image for
                    // a later upload.
                    changephoto = true;
                    pic.setImageBitmap(decodeUri(imageUri));
                    textnoimage.setVisibility(View.GONE);
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Decodes in two passes: the first reads only the dimensions, the second decodes with a
     * power-of-two sample size so both sides stay at or above about 100 pixels. Example: 1600x1200
     * halves to 800x600 (scale 2), 400x300 (4), 200x150 (8); the next halving gives 75, which is
     * below 100, so scale 8 yields about 200x150.
     */
    private Bitmap decodeUri(Uri selectedImage) throws FileNotFoundException {
        BitmapFactory.Options o = new BitmapFactory.Options();
        o.inJustDecodeBounds = true;
        // With inJustDecodeBounds, no bitmap is returned but outWidth and outHeight are filled in;
        // this stream is used up, so a new stream is opened for the real decode.
        BitmapFactory.decodeStream(getContentResolver().openInputStream(selectedImage), null, o);

        // The new size we want to scale to
        final int REQUIRED_SIZE = 100;

        // Find the correct scale value. It should be the power of 2.
        int width_tmp = o.outWidth, height_tmp = o.outHeight;
        int scale = 1;
        while (true) {
            if (width_tmp / 2 < REQUIRED_SIZE || height_tmp / 2 < REQUIRED_SIZE) {
                break;
            }
            width_tmp /= 2;
            height_tmp /= 2;
            scale *= 2;
        }

        // Decode with inSampleSize
        BitmapFactory.Options o2 = new BitmapFactory.Options();
        o2.inSampleSize = scale;
        // The result is also kept in the image field, which sendMes passes to SaveImage.
        image = BitmapFactory.decodeStream(getContentResolver().openInputStream(selectedImage), null, o2);
        return image;
    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle presses on the action bar items
        switch (item.getItemId()) {
            case android.R.id.home:
                // The up button just closes the screen, with no transition animation.
                finish();
                overridePendingTransition(0, 0);

                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Only title, subtitle and a selected category are required; description, opening hours and
     * price may be empty. The spinner has no selection while categories are not loaded or the list
     * is empty. Both failures show the same toast near the top of the screen.
     */
    public boolean checkFields(){

        if(titlename.getText().toString().equals("")){
            Toast toast = Toast.makeText(getApplicationContext(), getResources().getString(R.string.empty_fields), Toast.LENGTH_LONG);
            toast.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0, 150);
            toast.show();
            return false;
        }

        if(subtitle.getText().toString().equals("") || spinner.getSelectedItem() == null){
            Toast toast = Toast.makeText(getApplicationContext(), getResources().getString(R.string.empty_fields), Toast.LENGTH_LONG);
            toast.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0, 150);
            toast.show();
            return false;
        }

        return true;
    }

    private void setCategories() {
        // Each row gets the same preference-driven font, size and text color as the form fields;
        // settings are read again on every call, so changes take effect when rows are redrawn.
        spinnerArrayAdapter = new ArrayAdapter<String>(getApplicationContext(), R.layout.spinner, cats){
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                View v = super.getView(position, convertView, parent);

                SharedPreferences settings = getSharedPreferences("SETTINGS", 0);
                if (settings.contains("textfont")) {
                    if (!settings.getString("textfont", null).equals("")) {
                        File fontFile = new File("/sdcard/Fonts/" + settings.getString("textfont", null));
                        if (fontFile.exists()) {
                            if(settings.getString("textfont", null).length() > 4) {
                                if (UserFunctions.readFilePermission(getApplicationContext())) {
                                    Typeface myTypeface = Typeface.createFromFile(fontFile);
                                    ((TextView) v).setTypeface(myTypeface);
                                }
                            }
                        }
                    }
                }

                if (settings.contains("textfontsize")) {
                    if(Integer.parseInt(settings.getString("textfontsize", null)) > 0) {
                        ((TextView) v).setTextSize(Integer.parseInt(settings.getString("textfontsize", null)));
                    }
                }

                ((TextView) v).setTextColor(UserFunctions.getTextColor(getApplicationContext()));
                return v;
            }

            @Override
            public View getDropDownView( int position, View convertView, ViewGroup parent) {
                // Dropdown rows get the font and size rules but keep the color from the
                // spinner_dropdown layout.
                View v = super.getDropDownView(position, convertView, parent);

                SharedPreferences settings = getSharedPreferences("SETTINGS", 0);
                if (settings.contains("textfont")) {
                    if (!settings.getString("textfont", null).equals("")) {
                        File fontFile = new File("/sdcard/Fonts/" + settings.getString("textfont", null));
                        if (fontFile.exists()) {
                            if(settings.getString("textfont", null).length() > 4) {
                                if (UserFunctions.readFilePermission(getApplicationContext())) {
                                    Typeface myTypeface = Typeface.createFromFile(fontFile);
                                    ((TextView) v).setTypeface(myTypeface);
                                }
                            }
                        }
                    }
                }

                if (settings.contains("textfontsize")) {
                    if(Integer.parseInt(settings.getString("textfontsize", null)) > 0) {
                        ((TextView) v).setTextSize(Integer.parseInt(settings.getString("textfontsize", null)));
                    }
                }

                return v;
            }
        };
        spinnerArrayAdapter.setDropDownViewResource(R.layout.spinner_dropdown);
        spinner.setAdapter(spinnerArrayAdapter);
    }

    /**
     * Uploads the bitmap last decoded by decodeUri; AttemptSend calls this only after the server
     * returns error code "0", so itemid is already set.
     */
    public void sendMes() {
	    if(changephoto) {
		        new SaveImage().execute(image);
	    }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // No menu is inflated, so the action bar shows only the home-up control.
        return true;
    }

    /**
     * Fetches the category list for catid and fills cats and categories; the spinner is only bound
     * to cats in onPostExecute on success.
     */
    class AttemptCategories extends AsyncTask<String, String, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            pDialog = new ProgressDialog(AddEventFacActivity.this);
            pDialog.setMessage(getResources().getString(R.string.load_status));
            pDialog.setIndeterminate(false);
            pDialog.setCancelable(true);
            pDialog.show();
        }

        @Override
        protected String doInBackground(String... args) {
            String errorcode = null;
            // The local user record must provide "id" and "lang" for the request.
            HashMap<String , String> user = db.getUserDetails();
            try {
                List<NameValuePair> params = new ArrayList<NameValuePair>();
                params.add(new BasicNameValuePair("catid", catid));
                params.add(new BasicNameValuePair("userid", user.get("id")));
		        params.add(new BasicNameValuePair("lang", user.get("lang").toString()));
                JSONParser jsonParser = new JSONParser();

                // Sends catid, userid and lang as GET parameters; the reply is expected to contain
                // a "Cats" JSON array string and an "ErrorCode".
                JSONObject json = jsonParser.makeHttpRequest(
                        CATEGORY_URL, "GET", params);
                if(json != null) {
                    JSONArray cols = new JSONArray(
                            json.getString("Cats"));

                    // cats is replaced with a new list; setCategories later builds the adapter on
                    // this new list.
                    cats.clear();
                    cats = new ArrayList<String>();

                    for (int i = 0; i < cols.length(); i++) {
                        HashMap<String, String> cat = new HashMap<String, String>();

                        JSONObject catObj = cols.getJSONObject(i);
                        // Each entry maps Title to Catid; if two categories share a title, the
                        // lookup in AttemptSend ends on the last one.
                        cat.put(catObj.getString("Title"), catObj.getString("Catid"));
                        categories.add(cat);
                        cats.add(catObj.get("Title").toString());
                    }

                    // A missing "Cats" or "ErrorCode" key throws JSONException, which ends in null
                    // and shows the no-connection toast.
                    errorcode = json.getString("ErrorCode");
                }

                return errorcode;

            } catch (JSONException e) {
                e.printStackTrace();
            }
            // Reached only after a JSON parsing failure; a null reply returns the still-null
            // errorcode above.
            return null;
        }

        protected void onPostExecute(String errorcode) {
            pDialog.dismiss();
            if (errorcode != null) {
                // "0" binds the spinner, "ERR101" only shows a message, "ERR601" also closes the
                // screen, and any other code is silently ignored.
                if (errorcode.equals("0")) {
                    setCategories();
                }
                else if (errorcode.equals("ERR101")) {
                    Toast toast = Toast.makeText(getApplicationContext(), getResources().getString(R.string.ERR101), Toast.LENGTH_LONG);
                    toast.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0, 150);
                    toast.show();
                }
                else if (errorcode.equals("ERR601")) {
                    Toast toast =Toast.makeText(getApplicationContext(), getResources().getString(R.string.ERR601), Toast.LENGTH_LONG);
                    toast.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0, 150);
                    toast.show();
                    finish();
                }
            }
            else {
                // A null code covers both a missing reply and a malformed one.
                Toast toast = Toast.makeText(getApplicationContext(), "Geen internetverbinding", Toast.LENGTH_SHORT);
                toast.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0, 100);
                toast.show();
            }
        }
    }

    /**
     * Saves the form fields to the server and records the new item id; onPostExecute decides
     * whether a photo upload follows.
     */
    class AttemptSend extends AsyncTask<String, String, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            pDialog = new ProgressDialog(AddEventFacActivity.this);
            pDialog.setMessage(getResources().getString(R.string.save_status));
            pDialog.setIndeterminate(false);
            pDialog.setCancelable(true);
            pDialog.show();

        }

        @Override
        protected String doInBackground(String... args) {
            String errorcode = null;
            try {
                HashMap<String, String> user = db.getUserDetails();

                // This local catid shadows the field; it stays "0" if the selected title matches
                // no stored category.
                String catid = "0";
                String selectedcat = spinner.getSelectedItem().toString();

                // Every map is checked and the last match wins, since each map holds a single
                // title key.
                for (int i = 0; i < categories.size(); i++) {
                    HashMap<String, String> map = categories.get(i);

                    String catname = map.get(selectedcat);
                    if (catname != null) {
                        catid = catname;
                    }
                }

                List<NameValuePair> params = new ArrayList<NameValuePair>();
                params.add(new BasicNameValuePair("username", user.get("username").toString()));
                params.add(new BasicNameValuePair("catid", catid));
                params.add(new BasicNameValuePair("title", titlename.getText().toString()));
                params.add(new BasicNameValuePair("subtitle", subtitle.getText().toString()));
                params.add(new BasicNameValuePair("desc", desc.getText().toString()));
                params.add(new BasicNameValuePair("open", open.getText().toString()));
                params.add(new BasicNameValuePair("price", price.getText().toString()));

                JSONParser jsonParser = new JSONParser();

                // The fields travel as GET parameters to the item service; username comes from the
                // local user record.
                JSONObject json = jsonParser.makeHttpRequest(
                        MODIFY_URL, "GET", params);
                if (json != null) {
                    errorcode = json.getString("ErrorCode");
                    // Kept for SaveImage, which sends it with the photo so the server can attach
                    // the image to this item.
                    itemid = json.getString("ItemId");
                }

                return errorcode;

            } catch (JSONException e) {
                e.printStackTrace();
            }
            return null;
        }

        protected void onPostExecute(String errorcode) {
            pDialog.dismiss();
            if (errorcode != null) {
                // With a new photo the success message and navigation wait for SaveImage to
                // finish; otherwise they happen here.
                if (errorcode.equals("0")) {

		            if(changephoto) {
			                sendMes();
		            }
	    		    else {

		                Toast toast = Toast.makeText(getApplicationContext(), getResources().getString(R.string.addeventsucces), Toast.LENGTH_LONG);
		                toast.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0, 150);
		                toast.show();
		                Intent contentActivity = new Intent(getApplicationContext(), MainActivity.class);
		                // CLEAR_TOP brings an existing MainActivity to the front and removes the
		                // activities above it, this screen included.
		                contentActivity.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		                startActivity(contentActivity);
		                overridePendingTransition(0, 0);
			        }
		        }
                else if (errorcode.equals("ERR101")) {
                    Toast toast = Toast.makeText(getApplicationContext(), getResources().getString(R.string.ERR101), Toast.LENGTH_LONG);
                    toast.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0, 150);
                    toast.show();
                }
            }
            else {
                Toast toast = Toast.makeText(getApplicationContext(), "Geen internetverbinding", Toast.LENGTH_SHORT);
                toast.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0, 100);
                toast.show();
            }
        }
    }
    /**
     * Loads the stored background image URL into the back layout.
     */
    class AttemptBackground extends AsyncTask<String, String, Drawable> {

        boolean failure = false;

        @Override
        protected void onPreExecute() {

        }

        @Override
        protected Drawable doInBackground(String... args) {
            SharedPreferences settings = getSharedPreferences("SETTINGS", 0);
            String url = settings.getString("generalbackgroundimage", null);
            try {
                // A download IOException yields null, and onPostExecute then clears the back
                // layout's background.
                return UserFunctions.drawableFromUrl(url);
            } catch (IOException e) {
                return null;
            }
        }

        protected void onPostExecute(Drawable background) {
            back.setBackground(background);
        }

    }

    /**
     * Uploads the chosen photo as a multipart POST and then shows the same success flow as a save
     * without a photo.
     */
    private class SaveImage extends AsyncTask<Bitmap, Void, Bitmap> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

        }

        @Override
        protected Bitmap doInBackground(Bitmap... params) {

            // A null bitmap skips the upload, but onPostExecute still runs and reports success.
            if (params[0] == null) {
                return null;
            }
            Bitmap photo = (Bitmap) params[0];

            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            // PNG is lossless, so Bitmap.compress ignores the quality value of 50 here.
            photo.compress(Bitmap.CompressFormat.PNG, 50, bos);
            InputStream in = new ByteArrayInputStream(bos.toByteArray());
            DefaultHttpClient httpClient = new DefaultHttpClient();
            HttpPost httpPost = new HttpPost(IMAGE_URL);
            MultipartEntity reqEntity = new MultipartEntity();
            // The item id from AttemptSend and the PNG bytes as "image.png" form the two parts of
            // the request.
            reqEntity.addPart("itemid", itemid);
            reqEntity.addPart("file", "image.png", in);


            httpPost.setEntity(reqEntity);
            Log.i("DEBUG", "request " + httpPost.getRequestLine());
            HttpResponse response = null;
            try {
                response = httpClient.execute(httpPost);
            } catch (ClientProtocolException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
            // The response is only logged; its status does not change the result of the task.
            if (response != null) {
                Log.i("DEBUG", "response " + response.getStatusLine().toString());
            }
            try {
                in.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            try {
                bos.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            // Always returns null, so onPostExecute does not depend on the upload outcome.
            return null;
        }

        @Override
        protected void onPostExecute(Bitmap bitmap) {
            super.onPostExecute(bitmap);

		        // Runs whether or not the upload succeeded, then returns to MainActivity the same
		        // way AttemptSend does without a photo.
		        Toast toast = Toast.makeText(getApplicationContext(), getResources().getString(R.string.addeventsucces), Toast.LENGTH_LONG);
		        toast.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0, 150);
		        toast.show();
		        Intent contentActivity = new Intent(getApplicationContext(), MainActivity.class);
		        contentActivity.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		        startActivity(contentActivity);
		        overridePendingTransition(0, 0);

        }


    }
}
