/*
 * Builds one list row per map in data, showing the entry's time and a strip of table buttons whose
 * colors, font, borders and corners come from the SETTINGS shared preferences. The map's "list"
 * value is parsed as a JSON array of objects with "Num" and "Free", and each object becomes a
 * button colored free or not free. A leading "0" button takes the not-free color when no table is
 * free. Taps on any button go to the listener given to setCustomButtonListner, with the entry's
 * "id" and the button's number.
 */
package nl.daldeto.dinerapp.library;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.TextView;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

import nl.daldeto.dinerapp.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ListTableAdapter extends BaseAdapter{

	private Activity activity;
	private ArrayList<HashMap<String, String>> data;
	/**
	 * Static, so every adapter shares it and each constructor replaces it with one from its own
	 * activity.
	 */
	private static LayoutInflater inflater=null;
	customButtonListener customListner;
	/**
	 * Callback for row button taps; the first argument receives the entry's "id", and the second
	 * receives the tapped table number, or "0" for the leading button.
	 */
	public interface customButtonListener {
	     public void onButtonClickListner(String time,String num);
	   }
	
	public ListTableAdapter(Activity a, ArrayList<HashMap<String, String>> d) {
		activity = a;
		data=d;
		inflater = (LayoutInflater)activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	public int getCount() {
		return data.size();
	}

	/**
	 * Returns the position itself rather than the map at that position.
	 */
	public Object getItem(int position) {
		return position;
	}
	public long getItemId(int position) {
        return position;
    }
	public boolean isEnabled(int position) 
	 { 
	  return true; 
	 }
	/**
	 * Builds a fresh row on each call without reusing convertView, so the views appended to button
	 * always start from the empty inflated layout.
	 */
	public View getView(final int position, View convertView, ViewGroup parent) {
		View vi = inflater.inflate(R.layout.layout_tableitem, null);
		TextView time = (TextView)vi.findViewById(R.id.time);
		ImageView background = (ImageView)vi.findViewById(R.id.background);
		final LinearLayout button = (LinearLayout)vi.findViewById(R.id.button);
        final HashMap<String, String> item = data.get( +position);
    
	SharedPreferences settings = activity.getApplicationContext().getSharedPreferences("SETTINGS", 0);
	GradientDrawable gd = null;
	GradientDrawable.Orientation orientation;
	// A value of "1" picks a left-to-right gradient and any other value picks top-to-bottom. Both
	// color stops use the same color, so the fill is solid and only the orientation differs; that
	// orientation is reused for every button below.
	if(settings.getString("listgradient", null).equals("1")){
		orientation = GradientDrawable.Orientation.LEFT_RIGHT;
		gd = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT,
				new int[] {UserFunctions.getColor(settings.getString("tablebackgroundcolor", null)) ,UserFunctions.getColor(settings.getString("tablebackgroundcolor", null))   });
		}
	else{
		orientation = GradientDrawable.Orientation.TOP_BOTTOM;
		gd = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM,
				new int[] {UserFunctions.getColor(settings.getString("tablebackgroundcolor", null)) ,UserFunctions.getColor(settings.getString("tablebackgroundcolor", null))   });
		}
		
		UserFunctions.setBg(vi, gd);
		time.setTextColor(UserFunctions.getColor(settings.getString("tabletextcolor", null)));
		// A custom font is applied only when a name is set, the file exists under /sdcard/Fonts/,
		// the name is longer than four characters and UserFunctions.readFilePermission allows
		// reading; otherwise the layout's font stays.
		if(settings.getString("listrestfont", null).equals("")==false){
			File fontfile = new File("/sdcard/Fonts/"+settings.getString("listrestfont", null));
			if(fontfile.exists()){
				if(settings.getString("listrestfont", null).length() > 4)
				{
					if(UserFunctions.readFilePermission(activity.getApplicationContext())){
						Typeface myTypeface = Typeface.createFromFile(fontfile);
						time.setTypeface(myTypeface);
				    }
				}
			}
		}
		// Zero or a negative size keeps the layout's text size.
		if(Integer.parseInt(settings.getString("listrestfontsize", null)) > 0){
			time.setTextSize(Integer.parseInt(settings.getString("listrestfontsize", null)));
		}
		
		time.setText(item.get("time"));
		// If "list" is not valid JSON or an entry lacks "Num" or "Free", parsing stops and the row
		// is returned with only the buttons added so far.
		try {
			gd = new GradientDrawable(orientation,
					new int[] {UserFunctions.getColor(settings.getString("tablebuttonfreecolor", null)) ,UserFunctions.getColor(settings.getString("tablebuttonfreecolor", null))   });
			// Corner and border settings are read once and applied to every button drawable in
			// this row.
			boolean iscorner = Boolean.parseBoolean(settings.getString("tablebuttoncorner", null));
			int brushsize = Integer.parseInt(settings.getString("tablebuttonbordersize", null));
			
			if(iscorner)
			{
				gd.setCornerRadius(10);
			}
			gd.setStroke(brushsize,UserFunctions.getColor(settings.getString("tablebuttonbordercolor", null)));
	          
			
			JSONArray jArray = new JSONArray(item.get("list"));
			LayoutParams buttonLayoutParams;
			buttonLayoutParams = new LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
	        buttonLayoutParams.setMargins(5, 2, 5, 2);
			// The leading "0" button is fixed at 50 dp square, converted to pixels; the table
			// buttons below reuse the same pixel height.
			TextView num = new TextView(activity);

		    float dp = 50f;
		    int pixels = Math.round(UserFunctions.dipToPixels(activity.getApplication(), dp));
		    num.setWidth(pixels);
		    num.setHeight(pixels);
			num.setText("0");
			num.setTextSize(20);
			num.setTextColor(UserFunctions.getColor(settings.getString("tablebuttontextcolor", null)));
			num.setLayoutParams(buttonLayoutParams);
			num.setGravity(Gravity.CENTER);
			num.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					{ if(customListner != null){
						customListner.onButtonClickListner(item.get("id").toString(),"0");
						}
					}
				}
			});
			// true as soon as any table in the list is free
			boolean isfree = false;
			
			UserFunctions.setBg(num, gd);
			button.addView(num);
			// Each JSON entry adds one button after the "0" button, in array order.
			for (int i = 0; i < jArray.length(); i++) {
				final JSONObject json_data = jArray.getJSONObject(i);
				// The weight splits 0.8 across the tables, so with 4 tables each gets 0.2; the "0"
				// button has no weight.
				buttonLayoutParams = new LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, 0.8f/jArray.length());
		        buttonLayoutParams.setMargins(5, 2, 5, 2);
				TextView num0 = new TextView(activity);
				num0.setText(json_data.getString("Num"));
				num0.setTextSize(20);
			    num0.setHeight(pixels);
				num0.setTextColor(UserFunctions.getColor(settings.getString("tablebuttontextcolor", null)));
				num0.setLayoutParams(buttonLayoutParams);
				num0.setGravity(Gravity.CENTER);
				GradientDrawable gd1 = new GradientDrawable(orientation,
						new int[] {UserFunctions.getColor(settings.getString("tablebuttonfreecolor", null)) ,UserFunctions.getColor(settings.getString("tablebuttonfreecolor", null))   });
				if(iscorner)
				{
					gd1.setCornerRadius(10);
				}
				gd1.setStroke(brushsize,UserFunctions.getColor(settings.getString("tablebuttonbordercolor", null)));
		          
				// Only the exact string "False" counts as taken; any other value, including
				// "false", marks the table free.
				if(json_data.getString("Free").equals("False")) {
					gd1.setColor(UserFunctions.getColor(settings.getString("tablebuttonnotfreecolor", null)));
				}
				else
				{
					gd1.setColor(UserFunctions.getColor(settings.getString("tablebuttonfreecolor", null)));
					isfree = true;
				}
				num0.setOnClickListener(new View.OnClickListener() {
					public void onClick(View v) {
						{ if(customListner != null){
							// If "Num" cannot be read at tap time, the tap is dropped without
							// calling the listener.
							try {
								customListner.onButtonClickListner(item.get("id").toString(),json_data.getString("Num"));
							} catch (JSONException e) {
							}
							}
						}
					}
				});
				UserFunctions.setBg(num0, gd1);
				button.addView(num0);
			}
			// The "0" button takes the not-free color only when no table in the list is free,
			// which includes an empty list.
			if(isfree == false)
			{
				gd.setColor(UserFunctions.getColor(settings.getString("tablebuttonnotfreecolor", null)));
				UserFunctions.setBg(num, gd);
			}else
			{
				gd.setColor(UserFunctions.getColor(settings.getString("tablebuttonfreecolor", null)));
			}
			
		} catch (JSONException e) {
		}
        return vi;
	}
	   /**
	    * Keeps a single listener, so a later call replaces it; with none set, taps do nothing.
	    */
	   public void setCustomButtonListner(customButtonListener listener) {
	        this.customListner = listener;
	    }
}
