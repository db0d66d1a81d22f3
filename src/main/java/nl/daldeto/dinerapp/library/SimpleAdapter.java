/*
 * Renders each list row from a string map, reading the keys "Text", "Path" and "Active", and takes
 * all of its styling from the "SETTINGS" shared preferences. getView inflates or reuses the
 * two-line row layout and sets the texts. It builds a gradient background from the base row
 * colours, then may swap in one of up to five alternating colour schemes chosen by the row
 * position. It then applies spacing, corners, borders, optional fonts and text sizes, and
 * background images loaded through ImageLoader. Many preference values are parsed as decimal
 * integers or six-digit hex colours on every call.
 */
package nl.daldeto.dinerapp.library;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

import nl.daldeto.dinerapp.R;

public class SimpleAdapter extends BaseAdapter {

	/**
	 * Used to get the LayoutInflater and, when only one colour scheme is allowed, the application
	 * context for the base row colours.
	 */
	private Activity activity;
	/**
	 * One map per row: getCount returns its size, and getView reads the map at the row's position.
	 */
	private ArrayList<HashMap<String, String>> data;
	private static LayoutInflater inflater=null;
	public ImageLoader imageLoader;

	/**
	 * Context used for the "SETTINGS" preferences, the colour helpers, pixel conversion,
	 * permission checks and image loading.
	 */
	private Context _mcontext;

	public SimpleAdapter(Activity a, ArrayList<HashMap<String, String>> d, Context context) {
		activity = a;
		data=d;
		inflater = (LayoutInflater)activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		_mcontext = context;
	}

	public int getCount() {
		return data.size();
	}

	public Object getItem(int position) {
		return position;
	}

	public long getItemId(int position) {
		return position;
	}
	
	public boolean isEnabled(int position) {
		return true;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		// All styling is read again from the preferences on each call, so a settings change shows
		// up as rows are rebound, with no need to rebuild the adapter.
		SharedPreferences settings = _mcontext.getSharedPreferences("SETTINGS",
				Context.MODE_PRIVATE);
	       String listlimit = settings.getString("listnumbercolors", null);
		// Upper limit on how many alternating colour schemes may be used; the scheme count below
		// is capped by it.
		int listlimiti = Integer.parseInt(listlimit);
		
		
		View vi=convertView;
		// A recycled row is reused as it is, so each field set below must be set or reset every
		// time, or it keeps the value from the previous row.
		if(convertView==null)
			vi = inflater.inflate(R.layout.layout_twoline, null);
		
				TextView title = (TextView)vi.findViewById(R.id.title);
				TextView subtitle = (TextView)vi.findViewById(R.id.subtitle);
					ImageView image = (ImageView)vi.findViewById(R.id.imgrow);
					ImageView image2 = (ImageView)vi.findViewById(R.id.background);
				// Cleared first because "Path" is optional; without this, a recycled row would
				// show the subtitle of the row that used it before.
				subtitle.setText("");
		       String background = settings.getString("listbackgroundimagerow", null);
	
			// The general font is applied to both lines only when the file exists under
			// /sdcard/Fonts, its name is longer than four characters and read permission is
			// granted; the per-line fonts further down can override it.
			File fontFile = new File("/sdcard/Fonts/" + settings.getString("textfont", null));
			if (fontFile.exists() && settings.getString("textfont", null).length() > 4 && UserFunctions.readFilePermission(_mcontext))
			{
				Typeface font = Typeface.createFromFile(fontFile);
			    
			    title.setTypeface(font);
			    subtitle.setTypeface(font);
			}
	
				
				HashMap<String, String> item = data.get(position);
				if(item.containsKey("Text"))
					title.setText(item.get("Text"));
				if(item.containsKey("Path"))
					subtitle.setText(item.get("Path"));

				// Base text colours; a scheme text colour or the inactive tint set later replaces
				// them.
				title.setTextColor(UserFunctions.getListTitlesColor(_mcontext));
				subtitle.setTextColor(UserFunctions.getListSubTitlesColor(_mcontext));
				
				GradientDrawable.Orientation orientation = GradientDrawable.Orientation.TOP_BOTTOM;
				GradientDrawable.Orientation orientation2 = GradientDrawable.Orientation.TOP_BOTTOM;
				
				// "1" makes row gradients run left to right; any other value keeps the default
				// top-to-bottom direction.
				String gradient = settings.getString("listgradient", null);
				if(gradient.equals("1"))
				{
					orientation = GradientDrawable.Orientation.LEFT_RIGHT;
					orientation2 = GradientDrawable.Orientation.LEFT_RIGHT;
				}
				
				// Base row background: a two-stop gradient between the two configured row colours,
				// used when no alternating scheme matches.
				int colors[]={UserFunctions.getListRowBackgroundColor(_mcontext),UserFunctions.getListRowBackgroundColor1(_mcontext)};
				
				GradientDrawable draw = new GradientDrawable(orientation, colors);
				GradientDrawable draw2 = new GradientDrawable(orientation2, colors);

				int listnumberback1 = 0;
				int listnumberback2 = 0;
				int listnumberback3 = 0;
				int listnumberback4 = 0;
				int listnumberback5 = 0;
						
				// number of alternating row colours in use, capped by listnumbercolors
				if(!settings.getString("listbackcolor1", null).equals(""))
		    		listnumberback1 = Math.min(1, listlimiti);
		    	// An empty slot inherits the previous count, so listnumberback5 ends up as the
		    	// capped number of the highest set slot. Example: colours 1 to 3 set and 4 and 5
		    	// empty give 1, 2, 3, 3, 3 with a limit of 5, and 1, 2, 2, 2, 2 with a limit of 2.
		    	if(!settings.getString("listbackcolor2", null).equals(""))
		    		listnumberback2 = Math.min(2, listlimiti);
					else
						listnumberback2 = listnumberback1;
		    	if(!settings.getString("listbackcolor3", null).equals(""))
		    		listnumberback3 = Math.min(3, listlimiti);
					else
						listnumberback3 = listnumberback2;
		    	if(!settings.getString("listbackcolor4", null).equals(""))
		    		listnumberback4 = Math.min(4, listlimiti);
					else
						listnumberback4 = listnumberback3;
		    	if(!settings.getString("listbackcolor5", null).equals(""))
		    		listnumberback5 = Math.min(5, listlimiti);
					else
						listnumberback5 = listnumberback4;

				// Rows cycle through the schemes by position modulo the count: with a count of 3,
				// position 7 leaves 1 and uses scheme 2. The count > 0 test avoids a modulo by
				// zero when no back colour is set, and a scheme applies only if its listtextcolor
				// value is non-empty.
				if(listnumberback5 > 0 && (position % listnumberback5 == 0))
		    	{
					if(!settings.getString("listtextcolor1", null).equals(""))
					{
						// Both stops are the same colour, so a scheme background is a solid fill
						// rather than a gradient.
						GradientDrawable draw1 = new GradientDrawable(orientation, new int[] {UserFunctions.getColor(settings.getString("listbackcolor1", null)), UserFunctions.getColor(settings.getString("listbackcolor1", null))});
			    		
						// With the limit at 1, every row falls in scheme 1, so its fill goes back
						// to the base gradient while scheme 1's text and border colours still
						// apply.
						if(listlimiti == 1)
							draw1 = new GradientDrawable(orientation, new int[] {UserFunctions.getListRowBackgroundColor(activity.getApplicationContext()),UserFunctions.getListRowBackgroundColor1(activity.getApplicationContext())});
						draw = draw1;
			    			
						// Parsing "FF0000" gives 0xFF0000; OR-ing with 0xFF000000 in int
						// arithmetic sets the alpha byte, giving opaque 0xFFFF0000. Strings that
						// already carry alpha would exceed int range and throw.
						title.setTextColor(Integer.parseInt(settings.getString("listtextcolor1", null), 16) | 0xFF000000);
						subtitle.setTextColor(Integer.parseInt(settings.getString("listtextcolor1", null), 16) | 0xFF000000);
					}
		    	}

				if(listnumberback5 > 0 && (position % listnumberback5 == 1))
		    	{
					if(!settings.getString("listtextcolor2", null).equals(""))
					{
						GradientDrawable draw1 = new GradientDrawable(orientation, new int[] {UserFunctions.getColor(settings.getString("listbackcolor2", null)), UserFunctions.getColor(settings.getString("listbackcolor2", null))});
						draw = draw1;
			    			
						title.setTextColor(Integer.parseInt(settings.getString("listtextcolor2", null), 16) | 0xFF000000);
						subtitle.setTextColor(Integer.parseInt(settings.getString("listtextcolor2", null), 16) | 0xFF000000);
					}
		    	}

				if(listnumberback5 > 0 && (position % listnumberback5 == 2))
		    	{
					if(!settings.getString("listtextcolor3", null).equals(""))
					{
						GradientDrawable draw1 = new GradientDrawable(orientation, new int[] {UserFunctions.getColor(settings.getString("listbackcolor3", null)), UserFunctions.getColor(settings.getString("listbackcolor3", null))});
						draw = draw1;
			    			
						title.setTextColor(Integer.parseInt(settings.getString("listtextcolor3", null), 16) | 0xFF000000);
						subtitle.setTextColor(Integer.parseInt(settings.getString("listtextcolor3", null), 16) | 0xFF000000);
					}
		    	}

				if(listnumberback5 > 0 && (position % listnumberback5 == 3))
		    	{
					if(!settings.getString("listtextcolor4", null).equals(""))
					{
						GradientDrawable draw1 = new GradientDrawable(orientation, new int[] {UserFunctions.getColor(settings.getString("listbackcolor4", null)), UserFunctions.getColor(settings.getString("listbackcolor4", null))});
						draw = draw1;
			    			
						title.setTextColor(Integer.parseInt(settings.getString("listtextcolor4", null), 16) | 0xFF000000);
						subtitle.setTextColor(Integer.parseInt(settings.getString("listtextcolor4", null), 16) | 0xFF000000);
					}
		    	}

				if(listnumberback5 > 0 && (position % listnumberback5 == 4))
		    	{
					if(!settings.getString("listtextcolor5", null).equals(""))
					{
						GradientDrawable draw1 = new GradientDrawable(orientation, new int[] {UserFunctions.getColor(settings.getString("listbackcolor5", null)), UserFunctions.getColor(settings.getString("listbackcolor5", null))});
						draw = draw1;
			    			
						title.setTextColor(Integer.parseInt(settings.getString("listtextcolor5", null), 16) | 0xFF000000);
						subtitle.setTextColor(Integer.parseInt(settings.getString("listtextcolor5", null), 16) | 0xFF000000);
					}
		    	}
		    	
		    	// Any value other than "0" is parsed as a width in pixels for the "between"
		    	// spacer, if the layout contains one.
		    	if(!settings.getString("listsplitmargin", null).equals("0"))
		    	{
		    		int margin = Integer.parseInt(settings.getString("listsplitmargin", null));
		    		LinearLayout ll = (LinearLayout) vi.findViewById(R.id.between);
		    		LinearLayout.LayoutParams llp = new LinearLayout.LayoutParams(margin, LinearLayout.LayoutParams.MATCH_PARENT);
		    		if(ll != null)
		    			ll.setLayoutParams(llp);
		    	}
		    	
		    	// The corner radius and the stroke widths below are in pixels, not dp.
		    	if(settings.getString("listcorner", null).equals("1"))
		    	{
		    		draw.setCornerRadius(10);
		    		draw2.setCornerRadius(10);
		    	}
		    	
		    	// "listborder" is the stroke width and "listbordercolor" a six-digit hex colour,
		    	// made opaque the same way as the text colours.
		    	int border = Integer.parseInt(settings.getString("listborder", null));
		    	draw.setStroke(border, Integer.parseInt(settings.getString("listbordercolor", null), 16) | 0xFF000000);
		    	draw2.setStroke(border, Integer.parseInt(settings.getString("listbordercolor", null), 16) | 0xFF000000);
		    	
				// A row that matched a scheme above gets that scheme's border colour at the common
				// width; each condition is the same as the one that picked the scheme.
				if(listnumberback5 > 0 && (position % listnumberback5 == 0) && !settings.getString("listtextcolor1", null).equals(""))
		    	{
		    		draw.setStroke(border, Integer.parseInt(settings.getString("listbordercolor1", null), 16) | 0xFF000000);
		    	}
				if(listnumberback5 > 0 && (position % listnumberback5 == 1) && !settings.getString("listtextcolor2", null).equals(""))
		    	{
		    		draw.setStroke(border, Integer.parseInt(settings.getString("listbordercolor2", null), 16) | 0xFF000000);
		    	}
				if(listnumberback5 > 0 && (position % listnumberback5 == 2) && !settings.getString("listtextcolor3", null).equals(""))
		    	{
		    		draw.setStroke(border, Integer.parseInt(settings.getString("listbordercolor3", null), 16) | 0xFF000000);
		    	}
				if(listnumberback5 > 0 && (position % listnumberback5 == 3) && !settings.getString("listtextcolor4", null).equals(""))
		    	{
		    		draw.setStroke(border, Integer.parseInt(settings.getString("listbordercolor4", null), 16) | 0xFF000000);
		    	}
				if(listnumberback5 > 0 && (position % listnumberback5 == 4) && !settings.getString("listtextcolor5", null).equals(""))
		    	{
		    		draw.setStroke(border, Integer.parseInt(settings.getString("listbordercolor5", null), 16) | 0xFF000000);
		    	}

		    	// A new loader is created on every getView call.
		    	ImageLoader imager = new ImageLoader(_mcontext);
		    	
				// When a row image is set, it is loaded into the background image view at full
				// width and a fixed height of 65dp. Otherwise the row drawable also goes on the
				// "right" panel.
				if(!settings.getString("listrowimage", null).equals(""))
		    	{
		    		String url6 = settings.getString("listrowimage", null);
		    		imager.DisplayImage(UserFunctions.getUrl(url6), image2);
		    		
		    		int height = Math.round(UserFunctions.dipToPixels(_mcontext.getApplicationContext(), 65));
		    		int width = RelativeLayout.LayoutParams.MATCH_PARENT;
		      		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams( width, height );
		    		image2.setLayoutParams(params); 
		    	}
				else
		    	{
		    		RelativeLayout rl = (RelativeLayout) vi.findViewById(R.id.right);
		    		
		    		if(rl != null)
		    		{
		    			UserFunctions.setBg(rl, draw);
		    		}
		    	}					
				
				// This runs after the scheme colours, so an inactive row always shows the inactive
				// tint, whatever scheme it falls in.
				if (item.containsKey("Active"))
				{
					if(item.get("Active").equals("false"))
					{
						title.setTextColor(UserFunctions.getTintColorInactive(_mcontext));
						subtitle.setTextColor(UserFunctions.getTintColorInactive(_mcontext));
					}
				}

	    		// Per-line fonts pass the same existence, length and permission checks as the
	    		// general font and, set later, take precedence over it.
	    		if(!settings.getString("listtitlesfont", null).equals(""))
	    		{
	    			File fontFileT = new File("/sdcard/Fonts/" + settings.getString("listtitlesfont", null));
	    			if (fontFileT.exists() && settings.getString("listtitlesfont", null).length() > 4 && UserFunctions.readFilePermission(_mcontext))
	    			{
	    				Typeface font = Typeface.createFromFile(fontFileT);
	        			title.setTypeface(font);
	    			}
	    		}


	    		if(!settings.getString("listsubtitlesfont", null).equals(""))
	    		{
	    			File fontFileT = new File("/sdcard/Fonts/" + settings.getString("listsubtitlesfont", null));
	    			if (fontFileT.exists() && settings.getString("listsubtitlesfont", null).length() > 4 && UserFunctions.readFilePermission(_mcontext))
	    			{
	    				Typeface font = Typeface.createFromFile(fontFileT);
	        			subtitle.setTypeface(font);
	    			}
	    		}

	    		if(!settings.getString("listrestfont", null).equals(""))
	    		{
	    			File fontFileT = new File("/sdcard/Fonts/" + settings.getString("listrestfont", null));
	    			if (fontFileT.exists() && settings.getString("listrestfont", null).length() > 4 && UserFunctions.readFilePermission(_mcontext))
	    			{
	    				Typeface font = Typeface.createFromFile(fontFileT);
	    			}
	    		}

	    		// Sizes are whole numbers given to setTextSize(float), which reads them as sp;
	    		// zero or less keeps the layout's size.
	    		if(Integer.parseInt(settings.getString("listtitlesfontsize", null)) > 0)
	    			title.setTextSize(Integer.parseInt(settings.getString("listtitlesfontsize", null)));

	    		if(Integer.parseInt(settings.getString("listsubtitlesfontsize", null)) > 0)
	    			subtitle.setTextSize(Integer.parseInt(settings.getString("listsubtitlesfontsize", null)));
				
				// Heights are measured after text, fonts and sizes are set, because they feed the
				// side image height below; a hidden subtitle counts as zero.
				int heightTitle = UserFunctions.getHeight(title);
				int heightSubTitle = UserFunctions.getHeight(subtitle);
				
				if(subtitle.getVisibility() == View.GONE)
					heightSubTitle = 0;
		        
				// The side image is shown only when "listbackgroundimagerow" is neither empty nor
				// the literal text "null".
				if(!background.equals("") && !background.equals("null"))
		        {
	        		String url = UserFunctions.getUrl(background);
	        		
	        		ViewGroup.LayoutParams labelLayoutParams = image.getLayoutParams();
	        		
	        		int pdpi = Math.round(UserFunctions.dipToPixels(_mcontext, 8));
	        		
	        		// The image height is the text height plus padding. A subtitle over 30
	        		// characters adds 3 × 15dp, a shorter one adds 2 × 8dp, and an empty one sets
	        		// the result to the title plus 10dp. At density 2 that padding is 90px, 32px
	        		// or 20px.
	        		if(subtitle.getText().length() > 30)
	        			labelLayoutParams.height = heightTitle + heightSubTitle + Math.round(UserFunctions.dipToPixels(_mcontext, 15)) * 3;
	        		else
	        			labelLayoutParams.height = heightTitle + heightSubTitle + 2 * pdpi;
	        		
	        		if(subtitle.getText().length() == 0)
	        		{
	        			labelLayoutParams.height = heightTitle + Math.round(UserFunctions.dipToPixels(_mcontext, 10));
	        		}
	        		
	        		image.setLayoutParams(labelLayoutParams);

	        		imager.DisplayImage(url, image);
		        }
				
				// Applied last, after corners, borders and scheme overrides, so the "back" layout
				// gets the final drawable.
				RelativeLayout back = (RelativeLayout) vi.findViewById(R.id.back);
				
	    		UserFunctions.setBg(back, draw);
				
				return vi;
	}
}
