/*
 * Shows the details of one interaction record passed in the launching Intent as a map whose
 * "Interaction" entry is a JSON object. onCreate hands off to setupView, which applies window and
 * header styling from the "SETTINGS" preferences, inflates the layout, sets backgrounds and an
 * optional title strip, and then calls showData to build one labelled row per non-empty field and
 * extra question. When the JSON carries a comma-separated "Pics" list, a picture viewer appears.
 * Its current index, slidernum, is shared by prevPic, nextPic and showPhoto. Styling values such
 * as font file, font size and colors are read again from settings at each use rather than kept.
 */
package nl.daldeto.dinerapp;

import android.app.Activity;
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
import android.view.Display;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;

import nl.daldeto.dinerapp.library.DatabaseHandler;
import nl.daldeto.dinerapp.library.ImageLoader;
import nl.daldeto.dinerapp.library.UserFunctions;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Keeps no saved state of its own. Every field is filled during setupView or showData, and the
 * picture fields stay unset unless showData finds pictures.
 */
public class InteractionDetailActivity extends Activity {
	Bundle extras;
	String title;
	/**
	 * item holds the launching record; showData reads its "Subtitle" string and its "Interaction"
	 * JSON text.
	 */
	HashMap<String, String> user, item;
	DatabaseHandler db;
	/**
	 * showHeader chooses between a colored action bar and a transparent overlay action bar.
	 * showTitleBelow chooses between the action bar title and the titlebelow view. Both are
	 * overwritten from settings before they are read, so these initial values never take effect.
	 */
	Boolean showTitleBelow = true, showHeader=true;
	/**
	 * The "SETTINGS" preferences, opened in setGeneral. Every later method that reads this field
	 * depends on setGeneral having run first.
	 */
	SharedPreferences settings;
	/**
	 * Picture URLs from the comma-separated "Pics" value, in their listed order. Stays null until
	 * showData finds pictures.
	 */
	ArrayList<String> picas;
	/**
	 * subScreen is set only when a text background color is stored. slidernav is the picture
	 * navigation bar. back receives the downloaded background image.
	 */
	LinearLayout subScreen, slidernav, back;
	ImageLoader imageLoader; 
	ImageView imageCompany;
	/**
	 * slidernum is the zero-based index of the picture on show and starts at 0. width and height
	 * hold the screen size in pixels once showHeaderLogo runs. headerHeight is the top padding
	 * derived from heightheader.
	 */
	int slidernum, width, height, headerHeight;
	/**
	 * When true, setGeneral paints the action bar opaque black and setBackground skips the header
	 * logo.
	 */
	boolean landscape;
	/**
	 * Container that showHeaderLogo appends the header image to.
	 */
	ViewGroup root;

	@Override
	protected void onCreate(Bundle b) {
		super.onCreate(b);
		extras = getIntent().getExtras();
		item = (HashMap<String, String>) getIntent().getSerializableExtra("Item");
		setupView();
	}

	/**
	 * The call order matters. setGeneral loads settings and requests window features, which must
	 * happen before setContentView. setBackground and showTitleBelow look up views, so they must
	 * follow setContentView. title is assigned before showTitleBelow because that method writes it
	 * into the titlebelow view.
	 */
	public void setupView(){
		setGeneral();
		setContentView(R.layout.activity_interactiondetail);
		setBackground();
		// Requires db, which is created in setGeneral.
		user = db.getUserDetails();
		title = getResources().getString(R.string.senddata);
		// Defaults to false, so with no stored value the title goes to the action bar.
		showTitleBelow = settings.getBoolean("showgeneraltitlebelow", false);
		// This runs after setBackground, whose showHeaderLogo may already have cleared the title,
		// so this call sets the final action bar title. When the title is shown below, the action
		// bar title is blanked so it does not appear twice.
		if(!showTitleBelow){
			setTitle(title);
		}else{
			setTitle("");
		}

		showTitleBelow();
		showData();
	}

	/**
	 * Builds the rows in a fixed order: date, name, company, gender, age, birth, mobile, phone,
	 * email, address and zip, then up to ten extra question and answer pairs, and finally the
	 * picture viewer. Each row is a LinearLayout holding a tint-colored label and a text-colored
	 * value. A field is skipped when its text is empty or "null", the text org.json gives for a
	 * JSON null. Only JSONException is caught, so a missing key ends the method and leaves only
	 * the rows already added.
	 */
	public void showData(){
		try{
			// changeText is a layout view. It gets the font and size applied here but never any
			// text.
			TextView changeText = (TextView) findViewById(R.id.changetext);
			LinearLayout interactionLayout = (LinearLayout) findViewById(R.id.interactionLin);
			TextView subtitle = new TextView(this);
			subtitle.setText(item.get("Subtitle"));
			// Parses the record's "Interaction" string. The JSON object must carry every Inter*
			// key read below.
			JSONObject jso = new JSONObject(item.get("Interaction"));

			// All eleven fixed values are read before any row is built, so a missing key among
			// them throws before the first row appears. get(...).toString() turns numbers and JSON
			// nulls into strings: an age of 42 becomes "42" and a null becomes "null".
			TextView company = new TextView(this);
			company.setText(jso.get("InterCompany").toString());
			TextView name = new TextView(this);
			name.setText(jso.get("InterName").toString());
			TextView age = new TextView(this);
			age.setText(jso.get("InterAge").toString());
			TextView zip = new TextView(this);
			zip.setText(jso.get("InterZip").toString());
			TextView address = new TextView(this);
			address.setText(jso.get("InterAddress").toString());
			TextView phone = new TextView(this);
			phone.setText(jso.get("InterPhone").toString());
			TextView mobile = new TextView(this);
			mobile.setText(jso.get("InterMobile").toString());
			TextView email = new TextView(this);
			email.setText(jso.get("InterEmail").toString());
			TextView gender = new TextView(this);
			gender.setText(jso.get("InterGender").toString());
			TextView birth = new TextView(this);
			birth.setText(jso.get("InterBirth").toString());

			// Value views get the plain text color, while the labels built below get the tint
			// color, so a label and its value are colored differently.
			subtitle.setTextColor(UserFunctions.getTextColor(getApplicationContext()));
			company.setTextColor(UserFunctions.getTextColor(getApplicationContext()));
			name.setTextColor(UserFunctions.getTextColor(getApplicationContext()));
			age.setTextColor(UserFunctions.getTextColor(getApplicationContext()));
			zip.setTextColor(UserFunctions.getTextColor(getApplicationContext()));
			address.setTextColor(UserFunctions.getTextColor(getApplicationContext()));
			phone.setTextColor(UserFunctions.getTextColor(getApplicationContext()));
			mobile.setTextColor(UserFunctions.getTextColor(getApplicationContext()));
			email.setTextColor(UserFunctions.getTextColor(getApplicationContext()));
			gender.setTextColor(UserFunctions.getTextColor(getApplicationContext()));
			birth.setTextColor(UserFunctions.getTextColor(getApplicationContext()));

			// Fonts are loaded by file name from /sdcard/Fonts. The name must be non-empty and
			// longer than four characters, the file must exist, and
			// UserFunctions.readFilePermission must allow reading; otherwise the default typeface
			// stays. For example, "a.ttf" (5 characters) passes the length test and "x.tf" (4)
			// does not.
			if (settings.contains("textfont")) {
				if(!settings.getString("textfont",null).equals("")){
					File imgFile = new  File("/sdcard/Fonts/"+settings.getString("textfont",null));
					if(imgFile.exists() && settings.getString("textfont", null).length() > 4 && UserFunctions.readFilePermission(getApplicationContext()))
					{
						// A new Typeface is created from the file at each place this pattern
						// appears below, once per label and per answer.
						Typeface myFont = Typeface.createFromFile(imgFile);
						changeText.setTypeface(myFont);
						subtitle.setTypeface(myFont);
						company.setTypeface(myFont);
						name.setTypeface(myFont);
						age.setTypeface(myFont);
						zip.setTypeface(myFont);
						address.setTypeface(myFont);
						phone.setTypeface(myFont);
						mobile.setTypeface(myFont);
						email.setTypeface(myFont);
						gender.setTypeface(myFont);
						birth.setTypeface(myFont);
					}
				}
			}

			// The stored size is a string. It is parsed on every use and applied in scaled pixels,
			// the unit of TextView.setTextSize(float). A value of 0 or less leaves the default
			// size. A non-numeric string throws NumberFormatException, which the JSONException
			// handler at the end does not catch.
			if(settings.contains("textfontsize")){
				if(Integer.parseInt(settings.getString("textfontsize", null)) > 0){
					changeText.setTextSize(Integer.parseInt(settings.getString("textfontsize", null)));
					subtitle.setTextSize(Integer.parseInt(settings.getString("textfontsize", null)));
					company.setTextSize(Integer.parseInt(settings.getString("textfontsize", null)));
					name.setTextSize(Integer.parseInt(settings.getString("textfontsize", null)));
					age.setTextSize(Integer.parseInt(settings.getString("textfontsize", null)));
					zip.setTextSize(Integer.parseInt(settings.getString("textfontsize", null)));
					address.setTextSize(Integer.parseInt(settings.getString("textfontsize", null)));
					phone.setTextSize(Integer.parseInt(settings.getString("textfontsize", null)));
					mobile.setTextSize(Integer.parseInt(settings.getString("textfontsize", null)));
					email.setTextSize(Integer.parseInt(settings.getString("textfontsize", null)));
					gender.setTextSize(Integer.parseInt(settings.getString("textfontsize", null)));
					birth.setTextSize(Integer.parseInt(settings.getString("textfontsize", null)));
				}
			}

			// Subtitle comes from the map, not the JSON, and is shown as the date row.
			if(!subtitle.getText().equals("null") && !subtitle.getText().equals("")){
				// Row container. Its padding is in raw pixels, 20 left and right and 10 top and
				// bottom, with no density scaling.
				LinearLayout tmp = new LinearLayout(this);
				tmp.setPadding(20, 10, 20, 10);
				TextView label = new TextView(this);
				label.setTextColor(UserFunctions.getTintColor(getApplicationContext()));
				if (settings.contains("textfont")) {
					if(!settings.getString("textfont",null).equals("")){
						File imgFile = new  File("/sdcard/Fonts/"+settings.getString("textfont",null));
						if(imgFile.exists() && settings.getString("textfont", null).length() > 4 && UserFunctions.readFilePermission(getApplicationContext()))
						{
							Typeface myFont = Typeface.createFromFile(imgFile);
							label.setTypeface(myFont);
						}
					}
				}
				if(settings.contains("textfontsize")){
					if(Integer.parseInt(settings.getString("textfontsize", null)) > 0){
						label.setTextSize(Integer.parseInt(settings.getString("textfontsize", null)));
					}
				}
				// The label is the string resource followed by ": ", so a resource reading "Date"
				// gives "Date: ".
				label.setText(getResources().getString(R.string.date)+": ");
				tmp.setOrientation(LinearLayout.HORIZONTAL);
				tmp.addView(label);
				tmp.addView(subtitle);	
				interactionLayout.addView(tmp);
			}

			// Same row pattern as the date row, holding the name value.
			if(!name.getText().equals("null") && !name.getText().equals("")){
				LinearLayout tmp = new LinearLayout(this);
				tmp.setPadding(20, 10, 20, 10);
				TextView label = new TextView(this);
				label.setTextColor(UserFunctions.getTintColor(getApplicationContext()));
				if (settings.contains("textfont")) {
					if(!settings.getString("textfont",null).equals("")){
						File imgFile = new  File("/sdcard/Fonts/"+settings.getString("textfont",null));
						if(imgFile.exists() && settings.getString("textfont", null).length() > 4 && UserFunctions.readFilePermission(getApplicationContext()))
						{
							Typeface myFont = Typeface.createFromFile(imgFile);
							label.setTypeface(myFont);
						}
					}
				}
				if(settings.contains("textfontsize")){
					if(Integer.parseInt(settings.getString("textfontsize", null)) > 0){
						label.setTextSize(Integer.parseInt(settings.getString("textfontsize", null)));
					}
				}
				label.setText(getResources().getString(R.string.name)+": ");
				tmp.setOrientation(LinearLayout.HORIZONTAL);
				tmp.addView(label);
				tmp.addView(name);	
				interactionLayout.addView(tmp);
			}

			// Company row. It is shown after the name row, although company was read first.
			if(!company.getText().equals("null") && !company.getText().equals("")){
				LinearLayout tmp = new LinearLayout(this);
				tmp.setPadding(20, 10, 20, 10);
				TextView label = new TextView(this);
				label.setTextColor(UserFunctions.getTintColor(getApplicationContext()));
				if (settings.contains("textfont")) {
					if(!settings.getString("textfont",null).equals("")){
						File imgFile = new  File("/sdcard/Fonts/"+settings.getString("textfont",null));
						if(imgFile.exists() && settings.getString("textfont", null).length() > 4 && UserFunctions.readFilePermission(getApplicationContext()))
						{
							Typeface myFont = Typeface.createFromFile(imgFile);
							label.setTypeface(myFont);
						}
					}
				}
				if(settings.contains("textfontsize")){
					if(Integer.parseInt(settings.getString("textfontsize", null)) > 0){
						label.setTextSize(Integer.parseInt(settings.getString("textfontsize", null)));
					}
				}
				label.setText(getResources().getString(R.string.company)+": ");
				tmp.setOrientation(LinearLayout.HORIZONTAL);
				tmp.addView(label);
				tmp.addView(company);	
				interactionLayout.addView(tmp);
			}

			// Only the exact text "male" maps to the man string. Any other non-empty value, such
			// as "female" or "M", shows the woman string.
			if(!gender.getText().equals("null") && !gender.getText().equals("")){
				if(gender.getText().equals("male")){
					gender.setText(R.string.man);
				}else{
					gender.setText(R.string.woman);
				}
				LinearLayout tmp = new LinearLayout(this);
				tmp.setPadding(20, 10, 20, 10);
				TextView label = new TextView(this);
				label.setTextColor(UserFunctions.getTintColor(getApplicationContext()));
				if (settings.contains("textfont")) {
					if(!settings.getString("textfont",null).equals("")){
						File imgFile = new  File("/sdcard/Fonts/"+settings.getString("textfont",null));
						if(imgFile.exists() && settings.getString("textfont", null).length() > 4 && UserFunctions.readFilePermission(getApplicationContext()))
						{
							Typeface myFont = Typeface.createFromFile(imgFile);
							label.setTypeface(myFont);
						}
					}
				}
				if(settings.contains("textfontsize")){
					if(Integer.parseInt(settings.getString("textfontsize", null)) > 0){
						label.setTextSize(Integer.parseInt(settings.getString("textfontsize", null)));
					}
				}
				label.setText(getResources().getString(R.string.gender)+": ");
				tmp.setOrientation(LinearLayout.HORIZONTAL);
				tmp.addView(label);
				tmp.addView(gender);	
				interactionLayout.addView(tmp);
			}

			// Age row, showing the raw text from the JSON, for example 42 as "42".
			if(!age.getText().equals("null") && !age.getText().equals("")){
				LinearLayout tmp = new LinearLayout(this);
				tmp.setPadding(20, 10, 20, 10);
				TextView label = new TextView(this);
				label.setTextColor(UserFunctions.getTintColor(getApplicationContext()));
				if (settings.contains("textfont")) {
					if(!settings.getString("textfont",null).equals("")){
						File imgFile = new  File("/sdcard/Fonts/"+settings.getString("textfont",null));
						if(imgFile.exists() && settings.getString("textfont", null).length() > 4 && UserFunctions.readFilePermission(getApplicationContext()))
						{
							Typeface myFont = Typeface.createFromFile(imgFile);
							label.setTypeface(myFont);
						}
					}
				}
				if(settings.contains("textfontsize")){
					if(Integer.parseInt(settings.getString("textfontsize", null)) > 0){
						label.setTextSize(Integer.parseInt(settings.getString("textfontsize", null)));
					}
				}
				label.setText(getResources().getString(R.string.age)+": ");
				tmp.setOrientation(LinearLayout.HORIZONTAL);
				tmp.addView(label);
				tmp.addView(age);	
				interactionLayout.addView(tmp);
			}

			// Birth row. The text is shown exactly as stored, with no date parsing.
			if(!birth.getText().equals("null") && !birth.getText().equals("")){
				LinearLayout tmp = new LinearLayout(this);
				tmp.setPadding(20, 10, 20, 10);
				TextView label = new TextView(this);
				label.setTextColor(UserFunctions.getTintColor(getApplicationContext()));
				if (settings.contains("textfont")) {
					if(!settings.getString("textfont",null).equals("")){
						File imgFile = new  File("/sdcard/Fonts/"+settings.getString("textfont",null));
						if(imgFile.exists() && settings.getString("textfont", null).length() > 4 && UserFunctions.readFilePermission(getApplicationContext()))
						{
							Typeface myFont = Typeface.createFromFile(imgFile);
							label.setTypeface(myFont);
						}
					}
				}
				if(settings.contains("textfontsize")){
					if(Integer.parseInt(settings.getString("textfontsize", null)) > 0){
						label.setTextSize(Integer.parseInt(settings.getString("textfontsize", null)));
					}
				}
				label.setText(getResources().getString(R.string.birth)+": ");
				tmp.setOrientation(LinearLayout.HORIZONTAL);
				tmp.addView(label);
				tmp.addView(birth);	
				interactionLayout.addView(tmp);
			}

			// Mobile is shown before phone, although it was read after it.
			if(!mobile.getText().equals("null") && !mobile.getText().equals("")){
				LinearLayout tmp = new LinearLayout(this);
				tmp.setPadding(20, 10, 20, 10);
				TextView label = new TextView(this);
				label.setTextColor(UserFunctions.getTintColor(getApplicationContext()));
				if (settings.contains("textfont")) {
					if(!settings.getString("textfont",null).equals("")){
						File imgFile = new  File("/sdcard/Fonts/"+settings.getString("textfont",null));
						if(imgFile.exists() && settings.getString("textfont", null).length() > 4 && UserFunctions.readFilePermission(getApplicationContext()))
						{
							Typeface myFont = Typeface.createFromFile(imgFile);
							label.setTypeface(myFont);
						}
					}
				}
				if(settings.contains("textfontsize")){
					if(Integer.parseInt(settings.getString("textfontsize", null)) > 0){
						label.setTextSize(Integer.parseInt(settings.getString("textfontsize", null)));
					}
				}
				label.setText(getResources().getString(R.string.mobile)+": ");
				tmp.setOrientation(LinearLayout.HORIZONTAL);
				tmp.addView(label);
				tmp.addView(mobile);	
				interactionLayout.addView(tmp);
			}

			// Phone row. An empty or null phone adds nothing to the layout.
			if(!phone.getText().equals("null") && !phone.getText().equals("")){
				LinearLayout tmp = new LinearLayout(this);
				tmp.setPadding(20, 10, 20, 10);
				TextView label = new TextView(this);
				label.setTextColor(UserFunctions.getTintColor(getApplicationContext()));
				if (settings.contains("textfont")) {
					if(!settings.getString("textfont",null).equals("")){
						File imgFile = new  File("/sdcard/Fonts/"+settings.getString("textfont",null));
						if(imgFile.exists() && settings.getString("textfont", null).length() > 4 && UserFunctions.readFilePermission(getApplicationContext()))
						{
							Typeface myFont = Typeface.createFromFile(imgFile);
							label.setTypeface(myFont);
						}
					}
				}
				if(settings.contains("textfontsize")){
					if(Integer.parseInt(settings.getString("textfontsize", null)) > 0){
						label.setTextSize(Integer.parseInt(settings.getString("textfontsize", null)));
					}
				}
				label.setText(getResources().getString(R.string.phone)+": ");
				tmp.setOrientation(LinearLayout.HORIZONTAL);
				tmp.addView(label);
				tmp.addView(phone);	
				interactionLayout.addView(tmp);
			}

			// Email row, labelled with the bymail string resource.
			if(!email.getText().equals("null") && !email.getText().equals("")){
				LinearLayout tmp = new LinearLayout(this);
				tmp.setPadding(20, 10, 20, 10);
				TextView label = new TextView(this);
				label.setTextColor(UserFunctions.getTintColor(getApplicationContext()));
				if (settings.contains("textfont")) {
					if(!settings.getString("textfont",null).equals("")){
						File imgFile = new  File("/sdcard/Fonts/"+settings.getString("textfont",null));
						if(imgFile.exists() && settings.getString("textfont", null).length() > 4 && UserFunctions.readFilePermission(getApplicationContext()))
						{
							Typeface myFont = Typeface.createFromFile(imgFile);
							label.setTypeface(myFont);
						}
					}
				}
				if(settings.contains("textfontsize")){
					if(Integer.parseInt(settings.getString("textfontsize", null)) > 0){
						label.setTextSize(Integer.parseInt(settings.getString("textfontsize", null)));
					}
				}
				label.setText(getResources().getString(R.string.bymail)+": ");
				tmp.setOrientation(LinearLayout.HORIZONTAL);
				tmp.addView(label);
				tmp.addView(email);	
				interactionLayout.addView(tmp);
			}

			// Address row, same pattern as the rows above.
			if(!address.getText().equals("null") && !address.getText().equals("")){
				LinearLayout tmp = new LinearLayout(this);
				tmp.setPadding(20, 10, 20, 10);
				TextView label = new TextView(this);
				label.setTextColor(UserFunctions.getTintColor(getApplicationContext()));
				if (settings.contains("textfont")) {
					if(!settings.getString("textfont",null).equals("")){
						File imgFile = new  File("/sdcard/Fonts/"+settings.getString("textfont",null));
						if(imgFile.exists() && settings.getString("textfont", null).length() > 4 && UserFunctions.readFilePermission(getApplicationContext()))
						{
							Typeface myFont = Typeface.createFromFile(imgFile);
							label.setTypeface(myFont);
						}
					}
				}
				if(settings.contains("textfontsize")){
					if(Integer.parseInt(settings.getString("textfontsize", null)) > 0){
						label.setTextSize(Integer.parseInt(settings.getString("textfontsize", null)));
					}
				}
				label.setText(getResources().getString(R.string.address)+": ");
				tmp.setOrientation(LinearLayout.HORIZONTAL);
				tmp.addView(label);
				tmp.addView(address);	
				interactionLayout.addView(tmp);
			}

			// Zip row, the last fixed field; the extra questions follow it.
			if(!zip.getText().equals("null") && !zip.getText().equals("")){
				LinearLayout tmp = new LinearLayout(this);
				tmp.setPadding(20, 10, 20, 10);
				TextView label = new TextView(this);
				label.setTextColor(UserFunctions.getTintColor(getApplicationContext()));
				if (settings.contains("textfont")) {
					if(!settings.getString("textfont",null).equals("")){
						File imgFile = new  File("/sdcard/Fonts/"+settings.getString("textfont",null));
						if(imgFile.exists() && settings.getString("textfont", null).length() > 4 && UserFunctions.readFilePermission(getApplicationContext()))
						{
							Typeface myFont = Typeface.createFromFile(imgFile);
							label.setTypeface(myFont);
						}
					}
				}
				if(settings.contains("textfontsize")){
					if(Integer.parseInt(settings.getString("textfontsize", null)) > 0){
						label.setTextSize(Integer.parseInt(settings.getString("textfontsize", null)));
					}
				}
				label.setText(getResources().getString(R.string.zip)+": ");
				tmp.setOrientation(LinearLayout.HORIZONTAL);
				tmp.addView(label);
				tmp.addView(zip);	
				interactionLayout.addView(tmp);
			}	

			// getString throws when the key is absent, so each of InterExtra1Q through
			// InterExtra10Q must be present even when its value is null. A JSON null reads as
			// "null" and hides the row.
			String question1 = jso.getString("InterExtra1Q");				
			// The question text itself becomes the label, so the JSON data supplies the wording of
			// extra rows.
			if(!question1.equals("null") && !question1.equals("")){
				LinearLayout tmp = new LinearLayout(this);
				tmp.setPadding(20, 10, 20, 10);
				TextView label = new TextView(this);
				label.setTextColor(UserFunctions.getTintColor(getApplicationContext()));
				if (settings.contains("textfont")) {
					if(!settings.getString("textfont",null).equals("")){
						File imgFile = new  File("/sdcard/Fonts/"+settings.getString("textfont",null));
						if(imgFile.exists() && settings.getString("textfont", null).length() > 4 && UserFunctions.readFilePermission(getApplicationContext()))
						{
							Typeface myFont = Typeface.createFromFile(imgFile);
							label.setTypeface(myFont);
						}
					}
				}
				if(settings.contains("textfontsize")){
					if(Integer.parseInt(settings.getString("textfontsize", null)) > 0){
						label.setTextSize(Integer.parseInt(settings.getString("textfontsize", null)));
					}
				}
				label.setText(question1+": ");
				tmp.setOrientation(LinearLayout.HORIZONTAL);
				// The row turns vertical, placing the answer under the question, when
				// Inter1Grootte is above 1 or Inter1Type is 0 or 4. For example, Grootte 2 with
				// Type 1 gives a vertical row, while Grootte 1 with Type 2 stays horizontal. These
				// keys are read only when the question is shown.
				if(jso.getInt("Inter1Grootte") > 1 || jso.getInt("Inter1Type") == 0 || jso.getInt("Inter1Type") == 4){
					tmp.setOrientation(LinearLayout.VERTICAL);
				}
				tmp.addView(label);

				// The answer uses the text color, like the fixed values, while the label above
				// uses the tint color.
				TextView answer = new TextView(this);
				answer.setTextColor(UserFunctions.getTextColor(getApplicationContext()));
				if (settings.contains("textfont")) {
					if(!settings.getString("textfont",null).equals("")){
						File imgFile = new  File("/sdcard/Fonts/"+settings.getString("textfont",null));
						if(imgFile.exists() && settings.getString("textfont", null).length() > 4 && UserFunctions.readFilePermission(getApplicationContext()))
						{
							Typeface myFont = Typeface.createFromFile(imgFile);
							answer.setTypeface(myFont);
						}
					}
				}
				if(settings.contains("textfontsize")){
					if(Integer.parseInt(settings.getString("textfontsize", null)) > 0){
						answer.setTextSize(Integer.parseInt(settings.getString("textfontsize", null)));
					}
				}
				// InterExtra1 is shown as stored. Unlike the question, the answer is not checked
				// for "null" or "", so an empty answer still produces a row that shows only the
				// label.
				answer.setText(jso.getString("InterExtra1"));
				tmp.addView(answer);
				interactionLayout.addView(tmp);
			}

			// Extra 2 repeats the extra 1 pattern with the Inter2 keys.
			String question2 = jso.getString("InterExtra2Q");				
			if(!question2.equals("null") && !question2.equals("")){
				LinearLayout tmp = new LinearLayout(this);
				tmp.setPadding(20, 10, 20, 10);
				TextView label = new TextView(this);
				label.setTextColor(UserFunctions.getTintColor(getApplicationContext()));
				if (settings.contains("textfont")) {
					if(!settings.getString("textfont",null).equals("")){
						File imgFile = new  File("/sdcard/Fonts/"+settings.getString("textfont",null));
						if(imgFile.exists() && settings.getString("textfont", null).length() > 4 && UserFunctions.readFilePermission(getApplicationContext()))
						{
							Typeface myFont = Typeface.createFromFile(imgFile);
							label.setTypeface(myFont);
						}
					}
				}
				if(settings.contains("textfontsize")){
					if(Integer.parseInt(settings.getString("textfontsize", null)) > 0){
						label.setTextSize(Integer.parseInt(settings.getString("textfontsize", null)));
					}
				}
				label.setText(question2+": ");
				tmp.setOrientation(LinearLayout.HORIZONTAL);

				// Vertical when Inter2Grootte is above 1 or Inter2Type is 0 or 4.
				if(jso.getInt("Inter2Grootte") > 1 || jso.getInt("Inter2Type") == 0 || jso.getInt("Inter2Type") == 4){
					tmp.setOrientation(LinearLayout.VERTICAL);
				}
				tmp.addView(label);

				TextView answer = new TextView(this);
				answer.setTextColor(UserFunctions.getTextColor(getApplicationContext()));
				if (settings.contains("textfont")) {
					if(!settings.getString("textfont",null).equals("")){
						File imgFile = new  File("/sdcard/Fonts/"+settings.getString("textfont",null));
						if(imgFile.exists() && settings.getString("textfont", null).length() > 4 && UserFunctions.readFilePermission(getApplicationContext()))
						{
							Typeface myFont = Typeface.createFromFile(imgFile);
							answer.setTypeface(myFont);
						}
					}
				}
				if(settings.contains("textfontsize")){
					if(Integer.parseInt(settings.getString("textfontsize", null)) > 0){
						answer.setTextSize(Integer.parseInt(settings.getString("textfontsize", null)));
					}
				}
				answer.setText(jso.getString("InterExtra2"));
				tmp.addView(answer);
				interactionLayout.addView(tmp);
			}	

			// Extra 3. Its question text is kept in question3 for the comparison in the block
			// after extra 10.
			String question3 = jso.getString("InterExtra3Q");				
			if(!question3.equals("null") && !question3.equals("")){
				LinearLayout tmp = new LinearLayout(this);
				tmp.setPadding(20, 10, 20, 10);
				TextView label = new TextView(this);
				label.setTextColor(UserFunctions.getTintColor(getApplicationContext()));
				if (settings.contains("textfont")) {
					if(!settings.getString("textfont",null).equals("")){
						File imgFile = new  File("/sdcard/Fonts/"+settings.getString("textfont",null));
						if(imgFile.exists() && settings.getString("textfont", null).length() > 4 && UserFunctions.readFilePermission(getApplicationContext()))
						{
							Typeface myFont = Typeface.createFromFile(imgFile);
							label.setTypeface(myFont);
						}
					}
				}
				if(settings.contains("textfontsize")){
					if(Integer.parseInt(settings.getString("textfontsize", null)) > 0){
						label.setTextSize(Integer.parseInt(settings.getString("textfontsize", null)));
					}
				}
				label.setText(question3+": ");
				tmp.setOrientation(LinearLayout.HORIZONTAL);

				if(jso.getInt("Inter3Grootte") > 1 || jso.getInt("Inter3Type") == 0 || jso.getInt("Inter3Type") == 4){
					tmp.setOrientation(LinearLayout.VERTICAL);
				}
				tmp.addView(label);

				TextView answer = new TextView(this);
				answer.setTextColor(UserFunctions.getTextColor(getApplicationContext()));
				if (settings.contains("textfont")) {
					if(!settings.getString("textfont",null).equals("")){
						File imgFile = new  File("/sdcard/Fonts/"+settings.getString("textfont",null));
						if(imgFile.exists() && settings.getString("textfont", null).length() > 4 && UserFunctions.readFilePermission(getApplicationContext()))
						{
							Typeface myFont = Typeface.createFromFile(imgFile);
							answer.setTypeface(myFont);
						}
					}
				}
				if(settings.contains("textfontsize")){
					if(Integer.parseInt(settings.getString("textfontsize", null)) > 0){
						answer.setTextSize(Integer.parseInt(settings.getString("textfontsize", null)));
					}
				}
				answer.setText(jso.getString("InterExtra3"));
				tmp.addView(answer);
				interactionLayout.addView(tmp);
			}	

			// Extra 4, same pattern with the Inter4 keys.
			String question4 = jso.getString("InterExtra4Q");				
			if(!question4.equals("null") && !question4.equals("")){
				LinearLayout tmp = new LinearLayout(this);
				tmp.setPadding(20, 10, 20, 10);
				TextView label = new TextView(this);
				label.setTextColor(UserFunctions.getTintColor(getApplicationContext()));
				if (settings.contains("textfont")) {
					if(!settings.getString("textfont",null).equals("")){
						File imgFile = new  File("/sdcard/Fonts/"+settings.getString("textfont",null));
						if(imgFile.exists() && settings.getString("textfont", null).length() > 4 && UserFunctions.readFilePermission(getApplicationContext()))
						{
							Typeface myFont = Typeface.createFromFile(imgFile);
							label.setTypeface(myFont);
						}
					}
				}
				if(settings.contains("textfontsize")){
					if(Integer.parseInt(settings.getString("textfontsize", null)) > 0){
						label.setTextSize(Integer.parseInt(settings.getString("textfontsize", null)));
					}
				}
				label.setText(question4+": ");
				tmp.setOrientation(LinearLayout.HORIZONTAL);

				if(jso.getInt("Inter4Grootte") > 1 || jso.getInt("Inter4Type") == 0 || jso.getInt("Inter4Type") == 4){
					tmp.setOrientation(LinearLayout.VERTICAL);
				}
				tmp.addView(label);

				TextView answer = new TextView(this);
				answer.setTextColor(UserFunctions.getTextColor(getApplicationContext()));
				if (settings.contains("textfont")) {
					if(!settings.getString("textfont",null).equals("")){
						File imgFile = new  File("/sdcard/Fonts/"+settings.getString("textfont",null));
						if(imgFile.exists() && settings.getString("textfont", null).length() > 4 && UserFunctions.readFilePermission(getApplicationContext()))
						{
							Typeface myFont = Typeface.createFromFile(imgFile);
							answer.setTypeface(myFont);
						}
					}
				}
				if(settings.contains("textfontsize")){
					if(Integer.parseInt(settings.getString("textfontsize", null)) > 0){
						answer.setTextSize(Integer.parseInt(settings.getString("textfontsize", null)));
					}
				}
				answer.setText(jso.getString("InterExtra4"));
				tmp.addView(answer);
				interactionLayout.addView(tmp);
			}		

			// Extra 5, same pattern with the Inter5 keys.
			String question5 = jso.getString("InterExtra5Q");				
			if(!question5.equals("null") && !question5.equals("")){
				LinearLayout tmp = new LinearLayout(this);
				tmp.setPadding(20, 10, 20, 10);
				TextView label = new TextView(this);
				label.setTextColor(UserFunctions.getTintColor(getApplicationContext()));
				if (settings.contains("textfont")) {
					if(!settings.getString("textfont",null).equals("")){
						File imgFile = new  File("/sdcard/Fonts/"+settings.getString("textfont",null));
						if(imgFile.exists() && settings.getString("textfont", null).length() > 4 && UserFunctions.readFilePermission(getApplicationContext()))
						{
							Typeface myFont = Typeface.createFromFile(imgFile);
							label.setTypeface(myFont);
						}
					}
				}
				if(settings.contains("textfontsize")){
					if(Integer.parseInt(settings.getString("textfontsize", null)) > 0){
						label.setTextSize(Integer.parseInt(settings.getString("textfontsize", null)));
					}
				}
				label.setText(question5+": ");
				tmp.setOrientation(LinearLayout.HORIZONTAL);

				if(jso.getInt("Inter5Grootte") > 1 || jso.getInt("Inter5Type") == 0 || jso.getInt("Inter5Type") == 4){
					tmp.setOrientation(LinearLayout.VERTICAL);
				}
				tmp.addView(label);

				TextView answer = new TextView(this);
				answer.setTextColor(UserFunctions.getTextColor(getApplicationContext()));
				if (settings.contains("textfont")) {
					if(!settings.getString("textfont",null).equals("")){
						File imgFile = new  File("/sdcard/Fonts/"+settings.getString("textfont",null));
						if(imgFile.exists() && settings.getString("textfont", null).length() > 4 && UserFunctions.readFilePermission(getApplicationContext()))
						{
							Typeface myFont = Typeface.createFromFile(imgFile);
							answer.setTypeface(myFont);
						}
					}
				}
				if(settings.contains("textfontsize")){
					if(Integer.parseInt(settings.getString("textfontsize", null)) > 0){
						answer.setTextSize(Integer.parseInt(settings.getString("textfontsize", null)));
					}
				}
				answer.setText(jso.getString("InterExtra5"));
				tmp.addView(answer);
				interactionLayout.addView(tmp);
			}	

			// Extra 6, same pattern with the Inter6 keys.
			String question6 = jso.getString("InterExtra6Q");				
			if(!question6.equals("null") && !question6.equals("")){
				LinearLayout tmp = new LinearLayout(this);
				tmp.setPadding(20, 10, 20, 10);
				TextView label = new TextView(this);
				label.setTextColor(UserFunctions.getTintColor(getApplicationContext()));
				if (settings.contains("textfont")) {
					if(!settings.getString("textfont",null).equals("")){
						File imgFile = new  File("/sdcard/Fonts/"+settings.getString("textfont",null));
						if(imgFile.exists() && settings.getString("textfont", null).length() > 4 && UserFunctions.readFilePermission(getApplicationContext()))
						{
							Typeface myFont = Typeface.createFromFile(imgFile);
							label.setTypeface(myFont);
						}
					}
				}
				if(settings.contains("textfontsize")){
					if(Integer.parseInt(settings.getString("textfontsize", null)) > 0){
						label.setTextSize(Integer.parseInt(settings.getString("textfontsize", null)));
					}
				}
				label.setText(question6+": ");
				tmp.setOrientation(LinearLayout.HORIZONTAL);

				if(jso.getInt("Inter6Grootte") > 1 || jso.getInt("Inter6Type") == 0 || jso.getInt("Inter6Type") == 4){
					tmp.setOrientation(LinearLayout.VERTICAL);
				}
				tmp.addView(label);

				TextView answer = new TextView(this);
				answer.setTextColor(UserFunctions.getTextColor(getApplicationContext()));
				if (settings.contains("textfont")) {
					if(!settings.getString("textfont",null).equals("")){
						File imgFile = new  File("/sdcard/Fonts/"+settings.getString("textfont",null));
						if(imgFile.exists() && settings.getString("textfont", null).length() > 4 && UserFunctions.readFilePermission(getApplicationContext()))
						{
							Typeface myFont = Typeface.createFromFile(imgFile);
							answer.setTypeface(myFont);
						}
					}
				}
				if(settings.contains("textfontsize")){
					if(Integer.parseInt(settings.getString("textfontsize", null)) > 0){
						answer.setTextSize(Integer.parseInt(settings.getString("textfontsize", null)));
					}
				}
				answer.setText(jso.getString("InterExtra6"));
				tmp.addView(answer);
				interactionLayout.addView(tmp);
			}	

			// Extra 7, same pattern with the Inter7 keys.
			String question7 = jso.getString("InterExtra7Q");				
			if(!question7.equals("null") && !question7.equals("")){
				LinearLayout tmp = new LinearLayout(this);
				tmp.setPadding(20, 10, 20, 10);
				TextView label = new TextView(this);
				label.setTextColor(UserFunctions.getTintColor(getApplicationContext()));
				if (settings.contains("textfont")) {
					if(!settings.getString("textfont",null).equals("")){
						File imgFile = new  File("/sdcard/Fonts/"+settings.getString("textfont",null));
						if(imgFile.exists() && settings.getString("textfont", null).length() > 4 && UserFunctions.readFilePermission(getApplicationContext()))
						{
							Typeface myFont = Typeface.createFromFile(imgFile);
							label.setTypeface(myFont);
						}
					}
				}
				if(settings.contains("textfontsize")){
					if(Integer.parseInt(settings.getString("textfontsize", null)) > 0){
						label.setTextSize(Integer.parseInt(settings.getString("textfontsize", null)));
					}
				}
				label.setText(question7+": ");
				tmp.setOrientation(LinearLayout.HORIZONTAL);

				if(jso.getInt("Inter7Grootte") > 1 || jso.getInt("Inter7Type") == 0 || jso.getInt("Inter7Type") == 4){
					tmp.setOrientation(LinearLayout.VERTICAL);
				}
				tmp.addView(label);

				TextView answer = new TextView(this);
				answer.setTextColor(UserFunctions.getTextColor(getApplicationContext()));
				if (settings.contains("textfont")) {
					if(!settings.getString("textfont",null).equals("")){
						File imgFile = new  File("/sdcard/Fonts/"+settings.getString("textfont",null));
						if(imgFile.exists() && settings.getString("textfont", null).length() > 4 && UserFunctions.readFilePermission(getApplicationContext()))
						{
							Typeface myFont = Typeface.createFromFile(imgFile);
							answer.setTypeface(myFont);
						}
					}
				}
				if(settings.contains("textfontsize")){
					if(Integer.parseInt(settings.getString("textfontsize", null)) > 0){
						answer.setTextSize(Integer.parseInt(settings.getString("textfontsize", null)));
					}
				}
				answer.setText(jso.getString("InterExtra7"));
				tmp.addView(answer);
				interactionLayout.addView(tmp);
			}		

			// Extra 8, same pattern with the Inter8 keys.
			String question8 = jso.getString("InterExtra8Q");				
			if(!question8.equals("null") && !question8.equals("")){
				LinearLayout tmp = new LinearLayout(this);
				tmp.setPadding(20, 10, 20, 10);
				TextView label = new TextView(this);
				label.setTextColor(UserFunctions.getTintColor(getApplicationContext()));
				if (settings.contains("textfont")) {
					if(!settings.getString("textfont",null).equals("")){
						File imgFile = new  File("/sdcard/Fonts/"+settings.getString("textfont",null));
						if(imgFile.exists() && settings.getString("textfont", null).length() > 4 && UserFunctions.readFilePermission(getApplicationContext()))
						{
							Typeface myFont = Typeface.createFromFile(imgFile);
							label.setTypeface(myFont);
						}
					}
				}
				if(settings.contains("textfontsize")){
					if(Integer.parseInt(settings.getString("textfontsize", null)) > 0){
						label.setTextSize(Integer.parseInt(settings.getString("textfontsize", null)));
					}
				}
				label.setText(question8+": ");
				tmp.setOrientation(LinearLayout.HORIZONTAL);

				if(jso.getInt("Inter8Grootte") > 1 || jso.getInt("Inter8Type") == 0 || jso.getInt("Inter8Type") == 4){
					tmp.setOrientation(LinearLayout.VERTICAL);
				}
				tmp.addView(label);

				TextView answer = new TextView(this);
				answer.setTextColor(UserFunctions.getTextColor(getApplicationContext()));
				if (settings.contains("textfont")) {
					if(!settings.getString("textfont",null).equals("")){
						File imgFile = new  File("/sdcard/Fonts/"+settings.getString("textfont",null));
						if(imgFile.exists() && settings.getString("textfont", null).length() > 4 && UserFunctions.readFilePermission(getApplicationContext()))
						{
							Typeface myFont = Typeface.createFromFile(imgFile);
							answer.setTypeface(myFont);
						}
					}
				}
				if(settings.contains("textfontsize")){
					if(Integer.parseInt(settings.getString("textfontsize", null)) > 0){
						answer.setTextSize(Integer.parseInt(settings.getString("textfontsize", null)));
					}
				}
				answer.setText(jso.getString("InterExtra8"));
				tmp.addView(answer);
				interactionLayout.addView(tmp);
			}	

			// Extra 9, same pattern with the Inter9 keys.
			String question9 = jso.getString("InterExtra9Q");				
			if(!question9.equals("null") && !question9.equals("")){
				LinearLayout tmp = new LinearLayout(this);
				tmp.setPadding(20, 10, 20, 10);
				TextView label = new TextView(this);
				label.setTextColor(UserFunctions.getTintColor(getApplicationContext()));
				if (settings.contains("textfont")) {
					if(!settings.getString("textfont",null).equals("")){
						File imgFile = new  File("/sdcard/Fonts/"+settings.getString("textfont",null));
						if(imgFile.exists() && settings.getString("textfont", null).length() > 4 && UserFunctions.readFilePermission(getApplicationContext()))
						{
							Typeface myFont = Typeface.createFromFile(imgFile);
							label.setTypeface(myFont);
						}
					}
				}
				if(settings.contains("textfontsize")){
					if(Integer.parseInt(settings.getString("textfontsize", null)) > 0){
						label.setTextSize(Integer.parseInt(settings.getString("textfontsize", null)));
					}
				}
				label.setText(question9+": ");
				tmp.setOrientation(LinearLayout.HORIZONTAL);

				if(jso.getInt("Inter9Grootte") > 1 || jso.getInt("Inter9Type") == 0 || jso.getInt("Inter9Type") == 4){
					tmp.setOrientation(LinearLayout.VERTICAL);
				}
				tmp.addView(label);

				TextView answer = new TextView(this);
				answer.setTextColor(UserFunctions.getTextColor(getApplicationContext()));
				if (settings.contains("textfont")) {
					if(!settings.getString("textfont",null).equals("")){
						File imgFile = new  File("/sdcard/Fonts/"+settings.getString("textfont",null));
						if(imgFile.exists() && settings.getString("textfont", null).length() > 4 && UserFunctions.readFilePermission(getApplicationContext()))
						{
							Typeface myFont = Typeface.createFromFile(imgFile);
							answer.setTypeface(myFont);
						}
					}
				}
				if(settings.contains("textfontsize")){
					if(Integer.parseInt(settings.getString("textfontsize", null)) > 0){
						answer.setTextSize(Integer.parseInt(settings.getString("textfontsize", null)));
					}
				}
				answer.setText(jso.getString("InterExtra9"));
				tmp.addView(answer);
				interactionLayout.addView(tmp);
			}	

			// Extra 10, the last numbered extra. InterExtra10Q must exist, like the other question
			// keys.
			String question10 = jso.getString("InterExtra10Q");				
			if(!question10.equals("null") && !question10.equals("")){
				LinearLayout tmp = new LinearLayout(this);
				tmp.setPadding(20, 10, 20, 10);
				TextView label = new TextView(this);
				label.setTextColor(UserFunctions.getTintColor(getApplicationContext()));
				if (settings.contains("textfont")) {
					if(!settings.getString("textfont",null).equals("")){
						File imgFile = new  File("/sdcard/Fonts/"+settings.getString("textfont",null));
						if(imgFile.exists() && settings.getString("textfont", null).length() > 4 && UserFunctions.readFilePermission(getApplicationContext()))
						{
							Typeface myFont = Typeface.createFromFile(imgFile);
							label.setTypeface(myFont);
						}
					}
				}
				if(settings.contains("textfontsize")){
					if(Integer.parseInt(settings.getString("textfontsize", null)) > 0){
						label.setTextSize(Integer.parseInt(settings.getString("textfontsize", null)));
					}
				}
				label.setText(question10+": ");
				tmp.setOrientation(LinearLayout.HORIZONTAL);

				if(jso.getInt("Inter10Grootte") > 1 || jso.getInt("Inter10Type") == 0 || jso.getInt("Inter10Type") == 4){
					tmp.setOrientation(LinearLayout.VERTICAL);
				}
				tmp.addView(label);

				TextView answer = new TextView(this);
				answer.setTextColor(UserFunctions.getTextColor(getApplicationContext()));
				if (settings.contains("textfont")) {
					if(!settings.getString("textfont",null).equals("")){
						File imgFile = new  File("/sdcard/Fonts/"+settings.getString("textfont",null));
						if(imgFile.exists() && settings.getString("textfont", null).length() > 4 && UserFunctions.readFilePermission(getApplicationContext()))
						{
							Typeface myFont = Typeface.createFromFile(imgFile);
							answer.setTypeface(myFont);
						}
					}
				}
				if(settings.contains("textfontsize")){
					if(Integer.parseInt(settings.getString("textfontsize", null)) > 0){
						answer.setTextSize(Integer.parseInt(settings.getString("textfontsize", null)));
					}
				}
				answer.setText(jso.getString("InterExtra10"));
				tmp.addView(answer);
				interactionLayout.addView(tmp);
			}	

			// This block reads InterExtra3Q and InterExtra3 again. Its row is added only when the
			// question differs from the extra 3 row already shown above.
			String question3Again = jso.getString("InterExtra3Q");				
			if(!question3Again.equals("null") && !question3Again.equals("") && !question3Again.equals(question3)){
				LinearLayout tmp = new LinearLayout(this);
				tmp.setPadding(20, 10, 20, 10);
				TextView label = new TextView(this);
				label.setTextColor(UserFunctions.getTintColor(getApplicationContext()));
				if (settings.contains("textfont")) {
					if(!settings.getString("textfont",null).equals("")){
						File imgFile = new  File("/sdcard/Fonts/"+settings.getString("textfont",null));
						if(imgFile.exists() && settings.getString("textfont", null).length() > 4 && UserFunctions.readFilePermission(getApplicationContext()))
						{
							Typeface myFont = Typeface.createFromFile(imgFile);
							label.setTypeface(myFont);
						}
					}
				}
				if(settings.contains("textfontsize")){
					if(Integer.parseInt(settings.getString("textfontsize", null)) > 0){
						label.setTextSize(Integer.parseInt(settings.getString("textfontsize", null)));
					}
				}
				label.setText(question3Again+": ");
				tmp.setOrientation(LinearLayout.HORIZONTAL);

				// Uses the Inter3 layout keys, matching the extra 3 row.
				if(jso.getInt("Inter3Grootte") > 1 || jso.getInt("Inter3Type") == 0 || jso.getInt("Inter3Type") == 4){
					tmp.setOrientation(LinearLayout.VERTICAL);
				}
				tmp.addView(label);

				TextView answer = new TextView(this);
				answer.setTextColor(UserFunctions.getTextColor(getApplicationContext()));
				if (settings.contains("textfont")) {
					if(!settings.getString("textfont",null).equals("")){
						File imgFile = new  File("/sdcard/Fonts/"+settings.getString("textfont",null));
						if(imgFile.exists() && settings.getString("textfont", null).length() > 4 && UserFunctions.readFilePermission(getApplicationContext()))
						{
							Typeface myFont = Typeface.createFromFile(imgFile);
							answer.setTypeface(myFont);
						}
					}
				}
				if(settings.contains("textfontsize")){
					if(Integer.parseInt(settings.getString("textfontsize", null)) > 0){
						answer.setTextSize(Integer.parseInt(settings.getString("textfontsize", null)));
					}
				}
				answer.setText(jso.getString("InterExtra3"));
				tmp.addView(answer);
				interactionLayout.addView(tmp);
			}	

			// Pictures are optional. An empty or "null" Pics value leaves imageCompany and
			// slidernav as the layout defines them and leaves picas null. prevPic, nextPic and
			// showPhoto therefore need this block to have run first.
			if(!jso.getString("Pics").equals("") && !jso.getString("Pics").equals("null")){
				slidernav = (LinearLayout) findViewById(R.id.slidernav);

				// Kept in a field because prevPic and nextPic reuse it.
				imageLoader = new ImageLoader(getApplicationContext());
				imageCompany = (ImageView) findViewById(R.id.imageCompany);
				imageCompany.setVisibility(View.VISIBLE);
				// Tapping the image opens the current picture full screen.
				imageCompany.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						showPhoto();
					}
				});
				slidernav.setVisibility(View.VISIBLE);


				// Split on commas, so "a.jpg,b.jpg" gives two entries and the counter reads "1 -
				// 2". String.split drops trailing empty parts, so "a.jpg," gives one entry and ","
				// gives none.
				String[] mine = jso.getString("Pics").split(",");
				picas = new ArrayList<String>();
				for(int x=0; x < mine.length; x++){
					picas.add(mine[x]);
				}
				// Covers the "," case above, where the list is empty. The counter then reads "1 -
				// 0" and no image is loaded.
				if(picas.size() > 0){
					imageLoader.DisplayImage(picas.get(0), imageCompany);
				}
				((TextView) findViewById(R.id.numpic)).setText("1 - "+picas.size());
			}
		}catch(JSONException je){

		}

	}

	/**
	 * Starts FullScreenViewActivity with the URL at slidernum as the "photos" extra. Requires
	 * picas to have an entry at that index.
	 */
	public void showPhoto(){
		Intent fullscreenintent = new Intent(getApplicationContext(), FullScreenViewActivity.class);
		String st = picas.get(slidernum);
		fullscreenintent.putExtra("photos", st);	
		startActivity(fullscreenintent);	
		// Zero enter and exit animations make the switch immediate.
		overridePendingTransition(0,0);
	}

	/**
	 * Moves back one picture and stops at index 0; at the first picture, a tap redraws the same
	 * image. The counter shows the position counting from one, so index 1 of 3 shows "2 - 3". A
	 * public void method taking one View is the form Android requires for a click handler named in
	 * layout XML.
	 */
	public void prevPic(View v){
		if (slidernum > 0){
			slidernum--;
		}
		((TextView) findViewById(R.id.numpic)).setText((slidernum+1)+" - "+picas.size());
		imageLoader.DisplayImage(picas.get(slidernum),imageCompany);	
	}	

	/**
	 * Moves forward one picture and stops at the last index, so with 3 pictures at index 2 the
	 * counter stays "3 - 3". It needs at least one picture, since it always loads
	 * picas.get(slidernum).
	 */
	public void nextPic(View v){
		if (slidernum < (picas.size()-1)){
			slidernum++;
		}
		((TextView) findViewById(R.id.numpic)).setText((slidernum+1)+" - "+picas.size());
		imageLoader.DisplayImage(picas.get(slidernum),imageCompany);	
	}

	/**
	 * Window setup that must run before setContentView. It opens settings and creates db. It then
	 * either styles the action bar or switches to an overlay action bar with transparent
	 * backgrounds.
	 */
	public void setGeneral(){
		// Mode 0 is Context.MODE_PRIVATE.
		settings = getSharedPreferences("SETTINGS", 0);
		showHeader = settings.getBoolean("showheader", false);
		if(showHeader){
			UserFunctions.setHeaderColors(getApplicationContext(), this.getActionBar());
		}else{
			// requestFeature has to come before the decor view exists. Both setContentView and the
			// findViewById(android.R.id.content) call at the end of this method create it, so this
			// branch must stay ahead of both.
			getTheme().applyStyle(R.style.ConOver, true);
			getWindow().requestFeature(Window.FEATURE_ACTION_BAR_OVERLAY);
			// Fully transparent color, so the content shows through the overlay action bar.
			getActionBar().setBackgroundDrawable(new ColorDrawable(Color.parseColor("#00000000")));
			getActionBar().setStackedBackgroundDrawable(new ColorDrawable(Color.parseColor("#00000000")));
		}
		// Applied after the header choice, so it overrides either background with opaque black.
		if(landscape){
			getActionBar().setBackgroundDrawable(new ColorDrawable(Color.parseColor("#000000")));
			getActionBar().setStackedBackgroundDrawable(new ColorDrawable(Color.parseColor("#000000")));
		}		
		// Shows the up arrow; onOptionsItemSelected handles it by finishing.
		getActionBar().setDisplayHomeAsUpEnabled(true);

		db = new DatabaseHandler(getApplicationContext());

		// Keeps the soft keyboard hidden when the screen opens.
		getWindow().setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

		// UserFunctions.setHeader and setBackButton receive the window's root view.
		UserFunctions.setHeader(getApplicationContext(), findViewById(android.R.id.content).getRootView());
		UserFunctions.setBackButton(getApplicationContext(), findViewById(android.R.id.content).getRootView());
	}

	/**
	 * Colors the scroll container, sets the optional image and text backgrounds, then adds the
	 * header logo. It needs settings from setGeneral and the inflated layout, since every view
	 * here is looked up by id.
	 */
	public void setBackground(){
		// back is assigned before AttemptBackground starts, because onPostExecute writes to it.
		back = (LinearLayout) findViewById(R.id.back);
		ScrollView v = (ScrollView) findViewById(R.id.scroll);
		v.setBackgroundColor(UserFunctions.getBackgroundColor(getApplicationContext()));
		// With a background image URL, the scroll view is made transparent so the image loaded
		// into back shows behind the content. The download runs on the thread pool, so it does not
		// wait behind other AsyncTasks on the default serial executor.
		if(!settings.getString("generalbackgroundimage", "").equals("")){
			v.setBackgroundColor(getResources().getColor(R.color.trans));
			new AttemptBackground().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
		}
		// The top padding applies only with the overlay action bar, moving the content down by the
		// computed amount.
		if(!showHeader){
			WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
			Display display = wm.getDefaultDisplay();
			Point size = new Point();
			display.getSize(size);
			// heightheader is a divisor of the screen height. For example, a 1920px tall screen
			// with heightheader 8 gives a top padding of 240px. A stored 0 leaves no top padding.
			if (settings.getInt("heightheader", 0) != 0) {
				headerHeight = size.y / settings.getInt("heightheader", 0);
				v.setPadding(0, headerHeight, 0, 0);
			}
		}

		// textbackgroundcolor must be stored, since a missing key returns null here. An empty
		// string leaves the subscreen color as the layout defines it.
		if(!settings.getString("textbackgroundcolor",null).equals("")){
			subScreen =	(LinearLayout) findViewById(R.id.subscreen);			
			subScreen.setBackgroundColor(UserFunctions.getColor(settings.getString("textbackgroundcolor",null)));
		}
		// The header logo is skipped in landscape.
		if(!landscape){
			showHeaderLogo();
		}
	}

	/**
	 * Shows or hides the titlebelow view. When it is shown, the method reads the showtitlebelow*
	 * keys for font, size, text color, a two-color gradient, corners, border and alignment. All of
	 * these keys must be stored, because each is read without a default, and the numeric ones must
	 * parse as decimal or hexadecimal as used below.
	 */
	public void showTitleBelow(){
		TextView myTitle = (TextView) findViewById(R.id.titlebelow);
		if(showTitleBelow){

			// Same font rule as in showData: the file sits under /sdcard/Fonts, its name is longer
			// than four characters, and read permission is granted.
			if(!settings.getString("showtitlebelowfont",null).equals("")){
				File imgFile = new  File("/sdcard/Fonts/"+settings.getString("showtitlebelowfont",null));
				if(imgFile.exists() && settings.getString("showtitlebelowfont", null).length() > 4 && UserFunctions.readFilePermission(getApplicationContext()))
				{
					Typeface myFont = Typeface.createFromFile(imgFile);
					myTitle.setTypeface(myFont);
				}
			}
			if(Integer.parseInt(settings.getString("showtitlebelowfontsize", null)) > 0){
				myTitle.setTextSize(Integer.parseInt(settings.getString("showtitlebelowfontsize", null)));
			}else{
				myTitle.setVisibility(View.GONE);
			}
			// The text color is converted by UserFunctions.getColor from the stored string.
			myTitle.setTextColor(UserFunctions.getColor(settings.getString("showtitlebelowcolor",null)));
			GradientDrawable grd;
			GradientDrawable.Orientation o;
			// "1" runs the gradient left to right; any other value runs it top to bottom.
			if(settings.getString("showtitlebelowgradient",null).equals("1")){
				o = GradientDrawable.Orientation.LEFT_RIGHT;
			}else{
				o = GradientDrawable.Orientation.TOP_BOTTOM;
			}
			// subtracting 0x1000000 from a parsed RRGGBB value yields the opaque ARGB color
			grd = new GradientDrawable(o,new int[]{Integer.parseInt(settings.getString("showtitlebelowback", null), 16)-0x1000000,Integer.parseInt(settings.getString("showtitlebelowback1", null), 16)-0x1000000});
			// The hex values are parsed before this check, so showtitlebelowback must be valid
			// hexadecimal even when it is "00000000". That value first parses to 0, giving 0 -
			// 0x1000000 = 0xFF000000 (opaque black), and is then replaced by the fully transparent
			// gradient {0, 0}.
			if(settings.getString("showtitlebelowback", null) != null){
				if(settings.getString("showtitlebelowback", null).equals("00000000")){
					grd = new GradientDrawable(o,new int[]{0,0});
				}
			}
			// "1" rounds the corners with a radius of 10 pixels.
			if(settings.getString("showtitlebelowcorner",null).equals("1")){
				grd.setCornerRadius(10);
			}
			// The border width is showtitlebelowborder in pixels. Its color uses the same RRGGBB
			// minus 0x1000000 conversion, so "FF0000" becomes 0xFFFF0000, opaque red.
			grd.setStroke(Integer.parseInt(settings.getString("showtitlebelowborder", null)),Integer.parseInt(settings.getString("showtitlebelowbordercolor", null), 16) - 0x1000000);
			// Alignment 0 is left, 1 is center and 2 is right; any other number keeps the view's
			// current gravity.
			if(Integer.parseInt(settings.getString("showtitlebelowalignment", null)) == 0){
				myTitle.setGravity(Gravity.LEFT);
			}
			if(Integer.parseInt(settings.getString("showtitlebelowalignment", null)) == 1){
				myTitle.setGravity(Gravity.CENTER);
			}
			if(Integer.parseInt(settings.getString("showtitlebelowalignment", null)) == 2){
				myTitle.setGravity(Gravity.RIGHT);
			}

			// The left and right margins use the same value: submenumarginleftright plus 10,
			// passed to UserFunctions.dipToPixels and rounded. A stored 6 sends 16. The top and
			// bottom margins pass 20 in the same way.
			int px = Math.round(UserFunctions.dipToPixels(getApplicationContext(), settings.getInt("submenumarginleftright", 0)+10));
			int px2 = Math.round(UserFunctions.dipToPixels(getApplicationContext(), settings.getInt("submenumarginleftright", 0)+10));
			int px3 = Math.round(UserFunctions.dipToPixels(getApplicationContext(),  (float) 20));

			LinearLayout.LayoutParams p = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
			p.setMargins(px, px3, px2, px3);
			myTitle.setLayoutParams(p);

			// UserFunctions.setBg applies the gradient as the title's background.
			UserFunctions.setBg(myTitle,grd);
			myTitle.setText(title);
			// Runs on every path through this branch, including after a size of 0 or less set the
			// view to GONE above.
			myTitle.setVisibility(View.VISIBLE);
		}else{
			// With the title in the action bar, the strip takes no space.
			myTitle.setVisibility(View.GONE);
		}
	}

	/**
	 * Downloads the general background image off the main thread and sets it on back. It takes no
	 * arguments; doInBackground reads the URL from settings.
	 */
	class AttemptBackground extends AsyncTask<String, String, Drawable> {
		boolean failure = false; 

		@Override
		protected void onPreExecute() {


		}

		@Override
		protected Drawable doInBackground(String... args) {
			// Opens the preferences again by name instead of using the settings field.
			// getSharedPreferences returns the same preferences object for the same name within a
			// process.
			SharedPreferences settings2 = getSharedPreferences("SETTINGS", 0);
			String myurl = settings2.getString("generalbackgroundimage",null);
			Drawable drawImage;
			try {
				// UserFunctions.drawableFromUrl may throw IOException, which becomes a null
				// result.
				drawImage = UserFunctions.drawableFromUrl(myurl);
				return drawImage;
			} catch (IOException e) {
				return null;
			}
		}

		@Override
		protected void onPostExecute(Drawable result) {
			// onPostExecute runs on the main thread, so it may change the view. A null result
			// removes back's background.
			back.setBackground(result);

		}
	}	

	/**
	 * Pads the action bar home icon by percentages of the screen width, then appends a header
	 * image loaded from the logoheader URL to the list container.
	 */
	public void showHeaderLogo(){
		WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
		Display display = wm.getDefaultDisplay();
		Point size = new Point();
		display.getSize(size);
		// Each padding is a percentage of the screen width, top and bottom included. On a 1080px
		// wide screen, headerpaddingleft 5 gives 1080*5/100 = 54px. Integer division truncates, so
		// a value of 3 gives 3240/100 = 32.
		final int left = (int) (size.x * settings.getInt("headerpaddingleft", 0) / 100);
		final int top = (int) (size.x * settings.getInt("headerpaddingtop", 0) / 100);
		final int right = (int) (size.x * settings.getInt("headerpaddingright", 0) / 100);
		final int bottom = (int) (size.x * settings.getInt("headerpaddingbottom", 0) / 100);			        
		// Looks up the action bar's home icon by its framework id.
		ImageView imageView = (ImageView)findViewById(android.R.id.home);
		imageView.setPadding(left, top, right, bottom);

		root = (ViewGroup) findViewById(R.id.list);
		ImageView headerImage = new ImageView(this);

		// logoheader must be stored, since a missing key returns null. A non-empty URL blanks the
		// action bar title so that the logo stands in its place.
		String imgurl = settings.getString("logoheader",null);
		if(!imgurl.equals("")){
			setTitle("");
		}
		// Screen size in pixels as reported by Display.getSize.
		width = size.x;
		height = size.y;
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);

		params.leftMargin = 0;		        
		// A raw value with no screen scaling: headerpaddingtop 20 gives a top margin of 6px, and
		// any value below 14 gives a negative margin.
		params.topMargin = settings.getInt("headerpaddingtop", 0)-14;

		headerImage.setAdjustViewBounds(true);
		// CENTER_CROP scales the image to cover the view and crops any overflow.
		headerImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
		headerImage.setBackgroundColor(UserFunctions.getColor(null));
		ImageLoader imgLoader = new ImageLoader(getApplicationContext());
		// Uses its own ImageLoader, separate from the picture viewer's, to load the logo into
		// headerImage.
		imgLoader.DisplayImage(imgurl, headerImage);			    
		headerImage.setLayoutParams(params);		        
		// Added after the container's existing children, so it is drawn above them.
		root.addView(headerImage);

	}

	/**
	 * Static helper that colors a button with UserFunctions.getButtonColor; it needs no activity
	 * instance.
	 */
	public static void setNewBackground(Button but, Context mContext){
		but.setBackgroundColor(UserFunctions.getButtonColor(mContext));
	}

	/**
	 * Returns true without inflating a menu, so the action bar shows no menu items but keeps the
	 * up button.
	 */
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		return true;   
	}

	/**
	 * Nothing in this class starts an activity for a result, so no result is handled here.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent intent) {

	}

	/**
	 * Nothing is reloaded on resume; the rows are built once, through onCreate.
	 */
	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) { 
		switch (item.getItemId()) {
		// The up arrow enabled in setGeneral closes this screen with no transition animation.
		case android.R.id.home:
			finish();
			overridePendingTransition(0, 0);
			break;
		default:
			// Any other item goes to the default handling, and its result is returned.
			return super.onOptionsItemSelected(item);
		}
		return true;
	}
}
