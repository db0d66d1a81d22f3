/*
 * Builds one list row per map in data, showing the entry's time, a label with a table count and a
 * "+" button, all styled from the SETTINGS shared preferences. Only the first object in the JSON
 * array under "list" is used, and its "Num" becomes the count in the label. An empty array gives a
 * "0" label in the not-free color and hides the button. Otherwise both the label and the button
 * report the entry's "id" and a date-and-time phrase to the listener given to
 * setCustomButtonListner.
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
import android.widget.TextView;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

import nl.daldeto.dinerapp.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ListTableChooseAdapter extends BaseAdapter{

	private Activity activity;
	private ArrayList<HashMap<String, String>> data;
	private static LayoutInflater inflater=null;
	customButtonListener customListner;
		/**
		 * Callback for taps; the first argument receives the entry's "id", and the second receives
		 * a phrase built from its "date", the localized "at" string and the start of its "time".
		 */
		public interface customButtonListener {
	     public void onButtonClickListner(String time,String num);
	   }
	
	public ListTableChooseAdapter(Activity a, ArrayList<HashMap<String, String>> d) {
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
	public View getView(final int position, View convertView, ViewGroup parent) {
		// Inflates a new row on each call and ignores convertView.
		View vi = inflater.inflate(R.layout.layout_tableitemchoose, null);
		TextView time = (TextView)vi.findViewById(R.id.time);
		ImageView background = (ImageView)vi.findViewById(R.id.background);
        final HashMap<String, String> item = data.get( +position);
    
	SharedPreferences settings = activity.getApplicationContext().getSharedPreferences("SETTINGS", 0);
	GradientDrawable gd = null;
	GradientDrawable.Orientation orientation;
	// Any value other than "1" gives a top-to-bottom gradient. Both stops share one color, so only
	// the orientation varies, and that orientation is reused for the two drawables below.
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
		// The custom font needs a set name longer than four characters, an existing file under
		// /sdcard/Fonts/ and read permission from UserFunctions.readFilePermission.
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
		if(Integer.parseInt(settings.getString("listrestfontsize", null)) > 0){
			time.setTextSize(Integer.parseInt(settings.getString("listrestfontsize", null)));
		}
		
		time.setText(item.get("time"));
		try {
			// gd becomes the label's background and gd1 the button's. Both start in the free color
			// with the same corner and border settings, and only gd is recolored by availability.
			gd = new GradientDrawable(orientation,
					new int[] {UserFunctions.getColor(settings.getString("tablebuttonfreecolor", null)) ,UserFunctions.getColor(settings.getString("tablebuttonfreecolor", null))   });
			boolean iscorner = Boolean.parseBoolean(settings.getString("tablebuttoncorner", null));
			
			int brushsize = Integer.parseInt(settings.getString("tablebuttonbordersize", null));
			
			if(iscorner)
			{
				gd.setCornerRadius(10);
			}
			gd.setStroke(brushsize,UserFunctions.getColor(settings.getString("tablebuttonbordercolor", null)));
	          
			GradientDrawable gd1 = new GradientDrawable(orientation,
					new int[] {UserFunctions.getColor(settings.getString("tablebuttonfreecolor", null)) ,UserFunctions.getColor(settings.getString("tablebuttonfreecolor", null))   });
			boolean iscorner1 = Boolean.parseBoolean(settings.getString("tablebuttoncorner", null));
			int brushsize1 = Integer.parseInt(settings.getString("tablebuttonbordersize", null));
			
			if(iscorner1)
			{
				gd1.setCornerRadius(10);
			}
			gd1.setStroke(brushsize1,UserFunctions.getColor(settings.getString("tablebuttonbordercolor", null)));
			// Invalid JSON in "list" ends this block, leaving the label and button without text,
			// listeners or these backgrounds.
			JSONArray jArray = new JSONArray(item.get("list"));
				TextView num = (TextView)vi.findViewById(R.id.num);
				TextView button = (TextView)vi.findViewById(R.id.button);
				num.setTextSize(20);
				num.setTextColor(UserFunctions.getColor(settings.getString("tablebuttontextcolor", null)));
				
		        if(jArray.length()==0)
		        {
		        	num.setText("0 "+item.get("name").toString() + " "+ activity.getResources().getString(R.string.tables));
					gd.setColor(UserFunctions.getColor(settings.getString("tablebuttonnotfreecolor", null)));
					button.setVisibility(View.GONE);
					num.setGravity(Gravity.CENTER);
		        }
		        else
		        {
		        	// Only the first entry is read; any further entries are ignored.
		        	JSONObject json_data = jArray.getJSONObject(0);
		        	// With a "Num" of 3 and a "name" of terrace, the label reads "3 terrace"
		        	// followed by the localized tables string.
		        	num.setText(json_data.getString("Num") + " "+ item.get("name").toString() + " "+ activity.getResources().getString(R.string.tables));
		        	gd.setColor(UserFunctions.getColor(settings.getString("tablebuttonfreecolor", null)));
			        
		        	button.setText("+");
					button.setTextSize(20);
					button.setTextColor(UserFunctions.getColor(settings.getString("tablebuttontextcolor", null)));
					button.setGravity(Gravity.CENTER);
					button.setOnClickListener(new View.OnClickListener() {
						public void onClick(View v) {
							{ if(customListner != null){
								// Only the part of "time" before the first space is kept, so
								// "18:00 - 20:00" yields "18:00"; the phrase ends with a period.
								String[] datetime = item.get("time").toString().split(" ");
								customListner.onButtonClickListner(item.get("id").toString(),item.get("date").toString()+" " + activity.getResources().getString(R.string.at) + " " + datetime[0] + ".");
								}
							}
						}
					});
		        	// The label fires the same callback as the button, so tapping either gives the
		        	// same result.
		        	num.setOnClickListener(new View.OnClickListener() {
						public void onClick(View v) {
							{ if(customListner != null){
								String[] datetime = item.get("time").toString().split(" ");
								customListner.onButtonClickListner(item.get("id").toString(),item.get("date").toString()+" " + activity.getResources().getString(R.string.at) + " " + datetime[0] + ".");
								}
							}
						}
					});
		        }
		        // Backgrounds are set after the branch so the label gets gd in whichever color the
		        // branch chose.
		        UserFunctions.setBg(num, gd);
		        UserFunctions.setBg(button, gd1);
			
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
