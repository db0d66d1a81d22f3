/*
 * Renders each map in a list as a selectable row whose layout and styling come from a JSON
 * settings object stored in the "Selectparc" shared preferences under "parcs". On every call,
 * getView re-reads those settings, picks a row layout from the "Type" value, builds a gradient
 * background from the Title* colour keys, and fills the title, image and extra text views from the
 * item's map. A second pass gives types 4 and 5 a solid background on the whole row. If the
 * settings are missing or fail to parse, the row keeps the default layout and shows at most the
 * item's "Text".
 */
package nl.daldeto.dinerapp.library;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.GradientDrawable.Orientation;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

import nl.daldeto.dinerapp.R;

import org.json.JSONException;
import org.json.JSONObject;

public class ListSelectAdapter extends BaseAdapter {
 
	/**
	 * Used for shared preferences, the inflater and the application context that each ImageLoader
	 * is built with.
	 */
	private Activity activity;
    /**
     * One map per row; getView reads keys such as "Text", "Image", "Desc", "Discount", "Kitchen",
     * "Open", "MinOrder" and "Saldo", depending on the row type.
     */
    private ArrayList<HashMap<String, String>> data;
    /**
     * Static, so every new adapter replaces the inflater with one from its own activity, and all
     * instances use the most recent one.
     */
    private static LayoutInflater inflater = null;
    /**
     * Read only by type 4 rows; when false, the balance views are hidden even if the item holds a
     * "Saldo" value.
     */
    boolean showSaldo;
    public ListSelectAdapter(Activity activity, ArrayList<HashMap<String, String>> data, boolean showSaldo) {
        this.activity = activity;
        this.data = data;
        inflater = (LayoutInflater)activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.showSaldo = showSaldo;
    }
 
    public int getCount() {
        return data.size();
    }
 
    /**
     * Returns the position itself rather than the row's map, so callers must index data
     * themselves.
     */
    public Object getItem(int position) {
        return position;
    }
 
    public long getItemId(int position) {
        return position;
    }
    
    /**
     * Every row is clickable, whatever its type.
     */
    @Override
    public boolean isEnabled(int position)
    {
        return true;
    }
    /**
     * Reads the settings on each call instead of caching them, so a changed preference takes
     * effect on the next row bound.
     */
    public View getView(int position, View convertView, ViewGroup parent) {
        View vi=convertView;
        ImageView image = null;
        TextView title = null;
        ImageLoader imageLoader = null;
        if(convertView==null)
            vi = inflater.inflate(R.layout.layout_selectitem, null);
        title = (TextView)vi.findViewById(R.id.title);
        image=(ImageView)vi.findViewById(R.id.imageView);
        
        HashMap<String, String> item = data.get(position);
        
        // Layout and styling come from the selected parc's stored settings
        SharedPreferences sharedSelectParc = activity.getSharedPreferences("Selectparc", 0);
    	// The default "0" is not a JSON object, so the constructor on the next lines throws
    	// JSONException. jsonP then stays the empty object, and every later getString on it throws
    	// as well.
    	String jsonSP = sharedSelectParc.getString("parcs", "0");
    	JSONObject jsonP = new JSONObject();
        if (jsonSP != null)
	        try {
		        jsonP = new JSONObject(jsonSP);
	            
		        // Types 4 to 7 replace vi with a freshly inflated layout and drop the recycled
		        // view. title and image still point into the earlier view until each type's own
		        // branch looks them up again.
		        if (jsonP.getString("Type").toString().equals("4")){
		        	vi = inflater.inflate(R.layout.layout_selectitemnew, null);
				}
		        	
		        if (jsonP.getString("Type").toString().equals("5")){
		        	vi = inflater.inflate(R.layout.layout_selectitemnew2, null);
				}

		        if (jsonP.getString("Type").toString().equals("6")){
		        	vi = inflater.inflate(R.layout.layout_selectitem, null);		    
				}
		        
		        if (jsonP.getString("Type").toString().equals("7")){
		        	vi = inflater.inflate(R.layout.layout_selectitemimage, null);
				}		        
		        
		        // Colors are stored as RRGGBB hex; adding 0xff000000 makes them opaque
		        Orientation orientation = Orientation.TOP_BOTTOM;
		        // A "TitleGradient" of "1" runs the gradient left to right; any other value keeps
		        // top to bottom.
		        if (jsonP.getString("TitleGradient").toString().equals("1"))
		        	orientation = Orientation.LEFT_RIGHT;
		        // Colours are parsed as base-16 integers, and int addition wraps. For example,
		        // "336699" gives 0x336699, and adding 0xff000000 yields 0xFF336699, a fully opaque
		        // ARGB value.
		        GradientDrawable drawable = new GradientDrawable(orientation, new int[] {Integer.parseInt(jsonP.getString("TitleBack").toString(), 16) + 0xff000000,Integer.parseInt(jsonP.getString("TitleBack1").toString(), 16) + 0xff000000});
		        if (jsonP.getString("TitleCorner").toString().equals("1"))
		        	drawable.setCornerRadius(10.0f);
		        // The stroke width is parsed as a plain decimal number of pixels, while its colour
		        // is hex like the fill colours.
		        drawable.setStroke(Integer.parseInt(jsonP.getString("TitleBorder").toString()), Integer.parseInt(jsonP.getString("TitleBorderColor").toString(), 16) + 0xff000000);
		        
		        // Type 0 is a text-only row. Its text comes from the settings, but the step after
		        // this try block overwrites it whenever the item has a "Text" key.
		        if (jsonP.getString("Type").toString().equals("0")) {
		        	image.setVisibility(View.GONE);
		        	title.setText(jsonP.getString("Text").toString());
		        	title.setTextColor(Integer.parseInt(jsonP.getString("TitleColor").toString(), 16) + 0xff000000);
		        	if (!jsonP.getString("TitleFont").toString().equals("")) {	
			        	File fontFile = new File("/sdcard/Fonts/" + jsonP.getString("TitleFont").toString()); 
			        	// A font is used only when the file exists and its name is longer than
			        	// four characters, so "a.ttf" qualifies and "x.ot" does not.
			        	if (fontFile.exists() && jsonP.getString("TitleFont").toString().length() > 4) {
			        		Typeface myFont = Typeface.createFromFile(fontFile);
			        		title.setTypeface(myFont);  
			        	}	
		        	}
		        	// Zero or negative sizes keep the layout's size. TextView.setTextSize treats
		        	// the value as scaled pixels.
		        	if (Integer.parseInt(jsonP.getString("TitleFontSize").toString()) > 0)
		        		title.setTextSize(Integer.parseInt(jsonP.getString("TitleFontSize").toString()));
		        	title.setPadding(20, 10, 20, 10);
		        	// Values other than 0, 1 and 2 leave the gravity set by the layout.
		        	int alignment = Integer.parseInt(jsonP.getString("TitleAlignment").toString());
		        	if (alignment==0) title.setGravity(Gravity.LEFT);
	        		if (alignment==1) title.setGravity(Gravity.CENTER);
	        		if (alignment==2) title.setGravity(Gravity.RIGHT);
		        	setBg(title,drawable);
		        }
		        
		        // Type 1 is an image-only row. The title is hidden, and the image is loaded from
		        // the item's "Image" URL.
		        if (jsonP.getString("Type").toString().equals("1")) {
		        	title.setVisibility(View.GONE);
		        	String imageURL = item.get("Image").toString();
		        	ImageLoader sImageLoader = new ImageLoader(activity.getApplicationContext());
		        	// -1 is MATCH_PARENT, so the image fills the width at a fixed height of 180
		        	// raw pixels.
		        	RelativeLayout.LayoutParams rL = new RelativeLayout.LayoutParams(-1, 180);
		        	rL.setMargins(0,0,0,0);
		        	image.setLayoutParams(rL);
		        	sImageLoader.DisplayImage(imageURL, image);
		        	setBg(image,drawable);
		        }
		        	
		        // Type 2 shows both the styled title and a 420-pixel-tall image in the same
		        // default layout.
		        if (jsonP.getString("Type").toString().equals("2")) {
		        	
		        	
		        	title.setText(jsonP.getString("Text").toString());
		        	title.setTextColor(Integer.parseInt(jsonP.getString("TitleColor").toString(), 16) + 0xff000000);
		        	if (!jsonP.getString("TitleFont").toString().equals("")) {
			        	File fontFile = new File("/sdcard/Fonts/" + jsonP.getString("TitleFont").toString()); 
			        	if (fontFile.exists() && jsonP.getString("TitleFont").toString().length() > 4) {
			        		Typeface myFont = Typeface.createFromFile(fontFile);
			        		title.setTypeface(myFont);  
			        	}	
		        	}
		        	if (Integer.parseInt(jsonP.getString("TitleFontSize").toString()) > 0)
		        		title.setTextSize(Integer.parseInt(jsonP.getString("TitleFontSize").toString()));
		        	title.setPadding(20, 10, 20, 10);
		        	int alignment = Integer.parseInt(jsonP.getString("TitleAlignment").toString());
		        	if (alignment==0) title.setGravity(Gravity.LEFT);
	        		if (alignment==1) title.setGravity(Gravity.CENTER);
	        		if (alignment==2) title.setGravity(Gravity.RIGHT);
		        	setBg(title,drawable);
		        	
		        	String imageURL = item.get("Image").toString();
		        	ImageLoader sImageLoader = new ImageLoader(activity.getApplicationContext());
		        	RelativeLayout.LayoutParams rL = new RelativeLayout.LayoutParams(-1, 420);
		        	rL.setMargins(0,10,0,10);
		        	image.setLayoutParams(rL);
		        	// The 130-pixel top padding shrinks the area the image is drawn in and leaves
		        	// that band empty above it.
		        	image.setPadding(5, 130, 5, 5);
		        	sImageLoader.DisplayImage(imageURL, image);
		        	
		        }
		        
		        // Type 4 fills a richer row: name, discount, kitchen, opening time with minimum
		        // order, and an optional balance. The item must hold every key read here, because
		        // toString is called on each value.
		        if (jsonP.getString("Type").toString().equals("4")) {
		        	String iconPath;
		        	TextView disc = null;
		        	TextView saldo = null;
		        	ImageView saldoView = null;
		        	title = (TextView)vi.findViewById(R.id.title); 
		        	image=(ImageView)vi.findViewById(R.id.imageView);
		        	TextView desc=(TextView)vi.findViewById(R.id.subtitle); 
		        	TextView desc1=(TextView)vi.findViewById(R.id.subsubtitle);
		        	disc=(TextView)vi.findViewById(R.id.disc);
		        	
		        	iconPath = item.get("Text");
					title.setText(iconPath);
		        	// Appends a percent sign, so a "Discount" of "15" shows as "15%". desc1 joins
		        	// "Open" and "MinOrder" with " | ".
		        	disc.setText(iconPath = item.get("Discount").toString() + "%");
		        	desc.setText(iconPath = item.get("Kitchen").toString());
		        	desc1.setText(iconPath = item.get("Open").toString() + " | " + item.get("MinOrder").toString());
		        	saldo=(TextView)vi.findViewById(R.id.saldo);
		        	saldoView=(ImageView)vi.findViewById(R.id.saldoView);
		        			        	
		        	// The balance and its icon are hidden when the value is empty or the adapter
		        	// was built with showSaldo false. Both branches set visibility explicitly.
		        	if (item.get("Saldo").toString().equals("") || !showSaldo) {
		        		saldoView.setVisibility(View.GONE);
		        		saldo.setVisibility(View.GONE);
		        		
		        	} else {
		        		saldo.setText(iconPath = item.get("Saldo").toString());
		        		saldo.setVisibility(View.VISIBLE);
		        		saldoView.setVisibility(View.VISIBLE);
		        	}
		        	
		        	// All five text views share the title colour, font and base size.
		        	title.setTextColor(Integer.parseInt(jsonP.getString("TitleColor").toString(), 16) + 0xff000000);
		        	disc.setTextColor(Integer.parseInt(jsonP.getString("TitleColor").toString(), 16) + 0xff000000);
		        	desc.setTextColor(Integer.parseInt(jsonP.getString("TitleColor").toString(), 16) + 0xff000000);
		        	desc1.setTextColor(Integer.parseInt(jsonP.getString("TitleColor").toString(), 16) + 0xff000000);
		        	saldo.setTextColor(Integer.parseInt(jsonP.getString("TitleColor").toString(), 16) + 0xff000000);
		        	if (!jsonP.getString("TitleFont").toString().equals("")) {	
			        	File fontFile = new File("/sdcard/Fonts/" + jsonP.getString("TitleFont").toString()); 
			        	if (fontFile.exists() && jsonP.getString("TitleFont").toString().length() > 4) {
			        		Typeface myFont = Typeface.createFromFile(fontFile);
			        		title.setTypeface(myFont);
			        		disc.setTypeface(myFont);
			        		desc.setTypeface(myFont);
			        		desc1.setTypeface(myFont);
			        		saldo.setTypeface(myFont);
			        	}	
		        	}
		        	if (Integer.parseInt(jsonP.getString("TitleFontSize").toString()) > 0) {
		        		title.setTextSize(Integer.parseInt(jsonP.getString("TitleFontSize").toString()));
		        		disc.setTextSize(Integer.parseInt(jsonP.getString("TitleFontSize").toString()));
		        		// The two subtitle lines are six units smaller, so a "TitleFontSize" of 18
		        		// gives them 12. Sizes of 6 or below make them zero or negative.
		        		desc.setTextSize(Integer.parseInt(jsonP.getString("TitleFontSize").toString()) - 6);
		        		desc1.setTextSize(Integer.parseInt(jsonP.getString("TitleFontSize").toString()) - 6);
		        		saldo.setTextSize(Integer.parseInt(jsonP.getString("TitleFontSize").toString()));
		        	}

		        	title.setGravity(Gravity.LEFT);
		        	desc.setGravity(Gravity.LEFT);
		        	desc1.setGravity(Gravity.LEFT);
		        	// Only the discount is right-aligned, keeping it on the opposite side from the
		        	// name and details.
		        	disc.setGravity(Gravity.RIGHT);
		        	
		        	// The title drawable goes only on the name and the two subtitle lines. disc
		        	// and saldo keep the layout's own background.
		        	setBg(title,drawable);
		        	setBg(desc,drawable);
		        	setBg(desc1,drawable);

		        	
					String imageURL=item.get("Image").toString();
		            imageLoader=new ImageLoader(activity.getApplicationContext());
		            imageLoader.DisplayImage(imageURL, image);
		            
		        	
		        }
		        
		        // Type 5 uses its own layout with a title from the item's "Text" and an image,
		        // always left-aligned.
		        if (jsonP.getString("Type").toString().equals("5")) {
		        	title = (TextView)vi.findViewById(R.id.title); 
		        	image=(ImageView)vi.findViewById(R.id.imageView);
		        	title.setText(item.get("Text").toString());
		        	title.setTextColor(Integer.parseInt(jsonP.getString("TitleColor").toString(), 16) + 0xff000000);
		        	if (!jsonP.getString("TitleFont").toString().equals("")) {	
			        	File fontFile = new File("/sdcard/Fonts/" + jsonP.getString("TitleFont").toString()); 
			        	if (fontFile.exists() && jsonP.getString("TitleFont").toString().length() > 4) {
			        		Typeface myFont = Typeface.createFromFile(fontFile);
			        		title.setTypeface(myFont);
			        	}	
		        	}
		        	if (Integer.parseInt(jsonP.getString("TitleFontSize").toString()) > 0)
		        		title.setTextSize(Integer.parseInt(jsonP.getString("TitleFontSize").toString()));
		        	title.setGravity(Gravity.LEFT);
		        	setBg(title,drawable);
		        	String imageURL=item.get("Image").toString();
		            imageLoader=new ImageLoader(activity.getApplicationContext());
		            imageLoader.DisplayImage(imageURL, image);
		        }	
		        
		        // Type 6 shows only an image, sized from the settings instead of a fixed pixel
		        // height.
		        if (jsonP.getString("Type").toString().equals("6")) {
		        	title = (TextView)vi.findViewById(R.id.title); 
		        	image=(ImageView)vi.findViewById(R.id.imageView);
		        	title.setVisibility(View.GONE);
		        	
		        	String imageURL = item.get("Image").toString();
		        	ImageLoader sImageLoader = new ImageLoader(activity.getApplicationContext());
		        	
		        	// Adds 30 to "ImageHeight" before passing it through
		        	// UserFunctions.dipToPixels, so "150" becomes 180. The bottom margin passes
		        	// "Distance" through the same function.
		        	RelativeLayout.LayoutParams rL = new RelativeLayout.LayoutParams(-1, (int) UserFunctions.dipToPixels(activity.getApplicationContext(), (Integer.parseInt(jsonP.getString("ImageHeight")) + 30)));
		        	rL.setMargins(0,0,0,(int)UserFunctions.dipToPixels(activity.getApplicationContext(), Integer.parseInt(jsonP.getString("Distance"))));
		        	image.setLayoutParams(rL);
		        	image.setPadding(0, 0, 0, 0);
		        	sImageLoader.DisplayImage(imageURL, image);
		        }		        
		        
		        // Type 7 has a title plus a subtitle from the item's "Desc", and an image. The
		        // subtitle takes its colour, font and size from separate Subtitle* keys.
		        if (jsonP.getString("Type").toString().equals("7")) {
		        	title = (TextView)vi.findViewById(R.id.title); 
		        	TextView desc=(TextView)vi.findViewById(R.id.subtitle); 
		        	image=(ImageView)vi.findViewById(R.id.imageView);
		        	title.setText(item.get("Text").toString());
		        	title.setTextColor(Integer.parseInt(jsonP.getString("TitleColor").toString(), 16) + 0xff000000);
		        	if (!jsonP.getString("TitleFont").toString().equals("")) {	
			        	File fontFile = new File("/sdcard/Fonts/" + jsonP.getString("TitleFont").toString()); 
			        	if (fontFile.exists() && jsonP.getString("TitleFont").toString().length() > 4) {
			        		Typeface myFont = Typeface.createFromFile(fontFile);
			        		title.setTypeface(myFont);  
			        	}	
		        	}
		        	if (Integer.parseInt(jsonP.getString("TitleFontSize").toString()) > 0)
		        		title.setTextSize(Integer.parseInt(jsonP.getString("TitleFontSize").toString()));
		        	title.setGravity(Gravity.LEFT);
		        	setBg(title,drawable);
		        	
		        	desc.setText(item.get("Desc").toString());
		        	
		        	desc.setTextColor(Integer.parseInt(jsonP.getString("SubtitleColor").toString(), 16) + 0xff000000);
		        	if (!jsonP.getString("SubtitleFont").toString().equals("")) {	
			        	File fontFile = new File("/sdcard/Fonts/" + jsonP.getString("SubtitleFont").toString()); 
			        	if (fontFile.exists() && jsonP.getString("SubtitleFont").toString().length() > 4) {
			        		Typeface myFont = Typeface.createFromFile(fontFile);
			        		desc.setTypeface(myFont);  
			        	}	
		        	}
		        	if (Integer.parseInt(jsonP.getString("SubtitleFontSize").toString()) > 0)
		        		desc.setTextSize(Integer.parseInt(jsonP.getString("SubtitleFontSize").toString()));
		        	desc.setGravity(Gravity.LEFT);
		        	// The subtitle reuses the title's drawable, so both share one gradient, corner
		        	// and border.
		        	setBg(desc,drawable);	
		        	
		        	String imageURL=item.get("Image").toString();
		            imageLoader=new ImageLoader(activity.getApplicationContext());
		            imageLoader.DisplayImage(imageURL, image);
		        }
		        
	        } catch (JSONException e) {
				// A missing or malformed key ends the styling at that point. Views styled before
				// it keep their settings, and the row is still returned.
				e.printStackTrace();
			}
	        
	    // Runs outside the first try block, so the item's text is shown even when the settings
	    // failed to parse.
	    if (item.containsKey("Text")) {
	    	title.setText(item.get("Text"));
	    }
	        
	    // A separate try block keeps a failure here from undoing the text step above. With empty
	    // settings, the first getString throws and the row background is left unchanged.
	    try {
	        if (jsonP.getString("Type").toString().equals("4")) {
	        	Orientation orientation = Orientation.LEFT_RIGHT;
		        // Both gradient stops use "Back", so the row background is a solid colour.
		        // "Corner" and "Border" mirror the title's corner and stroke keys.
		        GradientDrawable drawable = new GradientDrawable(orientation, new int[] {Integer.parseInt(jsonP.getString("Back").toString(), 16) + 0xff000000,Integer.parseInt(jsonP.getString("Back").toString(), 16) + 0xff000000});
		        if (jsonP.getString("Corner").toString().equals("1"))
		        	drawable.setCornerRadius(10.0f);
		        drawable.setStroke(Integer.parseInt(jsonP.getString("Border").toString()), Integer.parseInt(jsonP.getString("BorderColor").toString(), 16) + 0xff000000);
		        // Applied to the whole row view rather than to individual text views, using the
		        // UserFunctions helper instead of the local setBg.
		        UserFunctions.setBg(vi,drawable);
	        }
	        if (jsonP.getString("Type").toString().equals("5")) {
	        	Orientation orientation = Orientation.LEFT_RIGHT;
		        GradientDrawable drawable = new GradientDrawable(orientation, new int[] {Integer.parseInt(jsonP.getString("Back").toString(), 16) + 0xff000000,Integer.parseInt(jsonP.getString("Back").toString(), 16) + 0xff000000});
		        if (jsonP.getString("Corner").toString().equals("1"))
		        	drawable.setCornerRadius(10.0f);
		        drawable.setStroke(Integer.parseInt(jsonP.getString("Border").toString()), Integer.parseInt(jsonP.getString("BorderColor").toString(), 16) + 0xff000000);
		        UserFunctions.setBg(vi,drawable);
	        }
        } catch (JSONException e) {
			e.printStackTrace();
		}
	   
        // For types 4 to 7 this is the newly inflated view, not convertView, so those rows never
        // reuse a recycled view.
        return vi;
    }
    
	/**
	 * View.setBackground needs API level 16 or later.
	 */
	private static void setBg(View view, GradientDrawable drawable){
 		 view.setBackground(drawable);
 	}
}
