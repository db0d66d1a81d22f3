/*
 * Builds each row of a list from one map of strings, styled entirely from the "SETTINGS" shared
 * preferences. The constructor stores the rows and creates the inflater and an image loader.
 * getView then re-reads the preferences on every call, so a style change shows on the next redraw.
 * It applies file fonts, text colours, a gradient background that cycles through up to five colour
 * sets by row position, a split width, rounded corners and optional images. getView expects the
 * keys it dereferences (listnumbercolors, listgradient, listbackcolor1 to 5, listsplitmargin,
 * listcorner, listrowimage, listtitlesfont, listrowimagerow's sibling listbackgroundimagerow) to
 * be present.
 */
package nl.daldeto.dinerapp.library;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.GradientDrawable.Orientation;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

import nl.daldeto.dinerapp.R;

/**
 * Each row map may hold "title", "date", "pos" and "neg", shown in the views of the same ids
 * except "date", which goes to R.id.date.
 */
public class ResellerAdapter extends BaseAdapter {

    private Activity activity;
    private String pic;
    private ArrayList<HashMap<String, String>> data;
    /**
     * Static, so every instance shares one inflater and each constructor replaces it.
     */
    private static LayoutInflater inflater = null;
    /**
     * Built from the application context and used only for the per-row background image; the thumb
     * image uses a fresh ImageLoader per call.
     */
    public ImageLoader imageLoader;
    private Context _mcontext;

    public ResellerAdapter(Activity activity, ArrayList<HashMap<String, String>> data, Context context, String pic) {
        this.activity = activity;
        this.data = data;
        this.pic = pic;
        inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        imageLoader = new ImageLoader(context.getApplicationContext());
        _mcontext = context;
    }

    public int getCount() {
    	return data.size();
    }

    /**
     * Returns the position itself, not the row map, so callers must index data themselves.
     */
    public Object getItem(int position) {
    	return position;
    }

   	public long getItemId(int position) {
   		return position;
   	}

    public View getView(int position, View convertView, ViewGroup parent) {
        View vi = convertView;
        
        SharedPreferences settings = _mcontext.getSharedPreferences("SETTINGS", 0);
        // Upper bound on how many alternating colour sets are used; parsed as a decimal int.
        int colors = Integer.parseInt(settings.getString("listnumbercolors", null));
        
        // Reuses a recycled row when the list offers one and inflates only when convertView is
        // null.
        if(convertView == null) vi = inflater.inflate(R.layout.layout_item_reseller, null);
        TextView title   = (TextView) vi.findViewById(R.id.title);
        TextView desc    = (TextView) vi.findViewById(R.id.date);
        TextView pos     = (TextView) vi.findViewById(R.id.pos);
        TextView neg     = (TextView) vi.findViewById(R.id.neg);
        
        final String backgroundimage = settings.getString("listbackgroundimagerow", null);
        ImageView rowimg = (ImageView) vi.findViewById(R.id.imgrow);
        File mediaStorage = new File("/sdcard/Fonts/" + settings.getString("textfont", null));
        // The shared font is used only if the file exists, its name is longer than 4 characters
        // and file read permission is granted.
        if(mediaStorage.exists() && settings.getString("textfont", null).length() > 4 && UserFunctions.readFilePermission(_mcontext)) {
  	    	Typeface typeface = Typeface.createFromFile(mediaStorage);
  	    	title.setTypeface(typeface);
  	    	desc.setTypeface(typeface);
  	    	pos.setTypeface(typeface);
  	    	neg.setTypeface(typeface);
  	    }
        ImageView thumb = (ImageView) vi.findViewById(R.id.background); // thumb image

        HashMap<String, String> product = data.get(position);

        // Missing keys leave the view untouched, so a recycled row keeps the text of the row it
        // showed before.
        if(product.containsKey("title")) title.setText(product.get("title"));
        if(product.containsKey("date")) desc.setText(product.get("date").toString());
        if(product.containsKey("pos")) pos.setText(product.get("pos").toString());
        if(product.containsKey("neg")) neg.setText(product.get("neg").toString());
        title.setTextColor(UserFunctions.getListTitlesColor(_mcontext));
        desc.setTextColor(UserFunctions.getListRestColor(_mcontext));
        
        pos.setTextColor(UserFunctions.getListRestColor(_mcontext));
        neg.setTextColor(UserFunctions.getListRestColor(_mcontext));
        
        Orientation direction = Orientation.TOP_BOTTOM;
        // "1" gives a horizontal gradient; any other value keeps it vertical.
        if(settings.getString("listgradient", null).equals("1")) direction = Orientation.LEFT_RIGHT;
        GradientDrawable gd = new GradientDrawable(direction,
                new int[] {UserFunctions.getListRowBackgroundColor(_mcontext),UserFunctions.getListRowBackgroundColor1(_mcontext)});
        GradientDrawable gdl = new GradientDrawable(direction,
                new int[] {UserFunctions.getListRowBackgroundColor(_mcontext),UserFunctions.getListRowBackgroundColor1(_mcontext)});
        
        // Cycle length: the highest index N among the non-empty listbackcolorN, clamped by colors,
        // because each later match overwrites it. Example: colors=3 with sets 1, 2 and 4 filled
        // gives min(4,3)=3, so rows 0 and 3 use set 1, row 1 uses set 2 and row 2 uses set 3.
        int kleinsteGetal = 0;
				
		if(settings.getString("listbackcolor1", null).equals("") == false) {
			kleinsteGetal = Math.min(1, colors);
		}
		if(settings.getString("listbackcolor2", null).equals("") == false) {
			kleinsteGetal = Math.min(2, colors);
		}
		if(settings.getString("listbackcolor3", null).equals("") == false) {
			kleinsteGetal = Math.min(3, colors);
		}
		if(settings.getString("listbackcolor4", null).equals("") == false) {
			kleinsteGetal = Math.min(4, colors);
		}
		if(settings.getString("listbackcolor5", null).equals("") == false) {
			kleinsteGetal = Math.min(5, colors);
		}
				
		// Zero means no alternation and also keeps the modulo below from dividing by zero.
		if (kleinsteGetal > 0) {
			// A slot applies only when its text colour is non-empty; its background uses the same
			// colour at both ends, so it is flat. Text colours are 6-digit hex minus 0x1000000,
			// giving an opaque ARGB int: "FFFFFF" gives 16777215 - 16777216 = -1, which is opaque
			// white.
			if(position%kleinsteGetal == 0 && settings.getString("listtextcolor1", null).equals("") == false) {
        		gd = new GradientDrawable(direction,
        				new int[] {UserFunctions.getColor(settings.getString("listbackcolor1", null)),UserFunctions.getColor(settings.getString("listbackcolor1", null))});
        		// With a single colour set, slot 0 keeps the default row gradient but still takes
        		// listtextcolor1 for its text.
        		if(colors == 1) {
        			gd = new GradientDrawable(direction,
        					new int[] {UserFunctions.getListRowBackgroundColor(activity.getApplicationContext()),UserFunctions.getListRowBackgroundColor1(activity.getApplicationContext())});
        		}
        		// Change the text color if alternate text color is set
            	title.setTextColor(Integer.parseInt(settings.getString("listtextcolor1", null) , 16) - 16777216);
            	desc.setTextColor(Integer.parseInt(settings.getString("listtextcolor1", null) , 16) - 16777216);
            	pos.setTextColor(Integer.parseInt(settings.getString("listtextcolor1", null) , 16) - 16777216);
            	neg.setTextColor(Integer.parseInt(settings.getString("listtextcolor1", null) , 16) - 16777216);
        	}
			// Slots 1 to 4 work like slot 0 but have no single-set exception; a slot at or beyond
			// the cycle length is never reached.
			if(position%kleinsteGetal == 1 && settings.getString("listtextcolor2", null).equals("") == false) {
				gd = new GradientDrawable(direction,
        				new int[] {UserFunctions.getColor(settings.getString("listbackcolor2", null)),UserFunctions.getColor(settings.getString("listbackcolor2", null))});
		        // Change the text color if alternate text color is set
	        	title.setTextColor(Integer.parseInt(settings.getString("listtextcolor2", null) , 16) - 16777216);
	        	desc.setTextColor(Integer.parseInt(settings.getString("listtextcolor2", null) , 16) - 16777216);
	        	pos.setTextColor(Integer.parseInt(settings.getString("listtextcolor2", null) , 16) - 16777216);
	        	neg.setTextColor(Integer.parseInt(settings.getString("listtextcolor2", null) , 16) - 16777216);
			}
			if(position%kleinsteGetal == 2 && settings.getString("listtextcolor3", null).equals("") == false) {
				gd = new GradientDrawable(direction,
        				new int[] {UserFunctions.getColor(settings.getString("listbackcolor3", null)),UserFunctions.getColor(settings.getString("listbackcolor3", null))});
		        // Change the text color if alternate text color is set
	        	title.setTextColor(Integer.parseInt(settings.getString("listtextcolor3", null) , 16) - 16777216);
	        	desc.setTextColor(Integer.parseInt(settings.getString("listtextcolor3", null) , 16) - 16777216);
	        	pos.setTextColor(Integer.parseInt(settings.getString("listtextcolor3", null) , 16) - 16777216);
	        	neg.setTextColor(Integer.parseInt(settings.getString("listtextcolor3", null) , 16) - 16777216);
			}
			if(position%kleinsteGetal == 3 && settings.getString("listtextcolor4", null).equals("") == false) {
				gd = new GradientDrawable(direction,
        				new int[] {UserFunctions.getColor(settings.getString("listbackcolor4", null)),UserFunctions.getColor(settings.getString("listbackcolor4", null))});
		        // Change the text color if alternate text color is set
	        	title.setTextColor(Integer.parseInt(settings.getString("listtextcolor4", null) , 16) - 16777216);
	        	desc.setTextColor(Integer.parseInt(settings.getString("listtextcolor4", null) , 16) - 16777216);
	        	pos.setTextColor(Integer.parseInt(settings.getString("listtextcolor4", null) , 16) - 16777216);
	        	neg.setTextColor(Integer.parseInt(settings.getString("listtextcolor4", null) , 16) - 16777216);
			}
			if(position%kleinsteGetal == 4 && settings.getString("listtextcolor5", null).equals("") == false) {
				gd = new GradientDrawable(direction,
        				new int[] {UserFunctions.getColor(settings.getString("listbackcolor5", null)),UserFunctions.getColor(settings.getString("listbackcolor5", null))});
		        // Change the text color if alternate text color is set
	        	title.setTextColor(Integer.parseInt(settings.getString("listtextcolor5", null) , 16) - 16777216);
	        	desc.setTextColor(Integer.parseInt(settings.getString("listtextcolor5", null) , 16) - 16777216);
	        	pos.setTextColor(Integer.parseInt(settings.getString("listtextcolor5", null) , 16) - 16777216);
	        	neg.setTextColor(Integer.parseInt(settings.getString("listtextcolor5", null) , 16) - 16777216);
			}
		}
        
        // Any value other than "0" is used as the raw pixel width of the divider view, which is
        // optional in the layout.
        if(settings.getString("listsplitmargin", null).equals("0") == false) {
        	int margin = Integer.parseInt(settings.getString("listsplitmargin", null));
	        LinearLayout between = (LinearLayout) vi.findViewById(R.id.between);
	        LinearLayout.LayoutParams parms = new LinearLayout.LayoutParams(margin, LayoutParams.MATCH_PARENT);
	        if (between != null) {
	            between.setLayoutParams(parms);
	        }
        }
        
        
        // "1" rounds both drawables with a fixed 10-pixel radius.
        if(settings.getString("listcorner", null).equals("1")) {
        	float radius10 = 10.0f;
        	gd.setCornerRadius(radius10);
        	gdl.setCornerRadius(radius10);
        }
        
        // With a row image set, the thumb is loaded and sized to full width and 65dp high, and gd
        // is not attached to any view, so the alternating colours only appear when no row image is
        // configured.
        if(settings.getString("listrowimage", null).equals("") == false) {
        	new ImageLoader(_mcontext).DisplayImage(UserFunctions.getUrl(settings.getString("listrowimage", null)), thumb);
        	int px = Math.round(UserFunctions.dipToPixels(_mcontext.getApplicationContext(), 65f));
	        RelativeLayout.LayoutParams parms = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, px);
	        thumb.setLayoutParams(parms);
        } else {
    		// The row colour goes on the "right" panel only when the layout has one.
    		LinearLayout right = (LinearLayout) vi.findViewById(R.id.right);
    		if (right != null) {
    	        UserFunctions.setBg(right, gd);
    		}
        }
        
        // Applied after the shared font, so a valid title font overrides it for the title alone.
        if(settings.getString("listtitlesfont", null).equals("") == false) {
        	File titleFont = new File("/sdcard/Fonts/" + settings.getString("listtitlesfont", null));
	  	    if(titleFont.exists() && settings.getString("listtitlesfont", null).length() > 4 && UserFunctions.readFilePermission(_mcontext)) {
	  	    	title.setTypeface(Typeface.createFromFile(titleFont));
	  	    }
        }
        
        // The literal string "null" is treated like empty, as is a layout without the imgrow view.
        if (backgroundimage.equals("") == false && backgroundimage.equals("null") == false && rowimg != null) {
	    	String imageUrl = UserFunctions.getUrl(backgroundimage);
	    	LayoutParams parms = rowimg.getLayoutParams();
	        rowimg.setLayoutParams(parms);
	        imageLoader.DisplayImage(imageUrl, rowimg);
		}
        
        return vi;
    }

	@Override
	public boolean isEnabled(int position) {
        // Every row is enabled and clickable.
        return true;
    }
}
