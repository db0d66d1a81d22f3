/*
 * Feeds a list view with revenue order rows, each built from a map of string values keyed by field
 * name such as "datestr", "total" or "btwlow". The owner passes the maps at construction. getView
 * then inflates or reuses a row, copies twelve values into its text views, and styles the row from
 * the "SETTINGS" shared preferences: gradient direction, rounded corners, border, custom font file
 * and font size. Even rows get a white background with black text, and odd rows a grey one with
 * white text.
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
import android.widget.TextView;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

import nl.daldeto.dinerapp.R;

public class RevenueOrdersAdapter extends BaseAdapter {
    
    /**
     * Used both to reach the inflater service and, in getView, to reach the application's shared
     * preferences.
     */
    private Activity activity;
    private ArrayList<HashMap<String, String>> data;
    /**
     * Static, so it is shared by every instance and replaced on each constructor call.
     */
    private static LayoutInflater inflater=null;
    
    private OpenOrdersAdapterCallback callback;
    
    /**
     * The list is stored as given, not copied, so later changes to it show up when the list view
     * next asks for rows.
     */
    public RevenueOrdersAdapter(Activity a, ArrayList<HashMap<String, String>> d) {
        activity = a;
        data=d;
        inflater = (LayoutInflater)activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public int getCount() {
        return data.size();
    }

    /**
     * Returns the position itself rather than the row's map; callers that need the data must index
     * the list they passed in.
     */
    public Object getItem(int position) {
        return position;
    }

    public long getItemId(int position) {
        return position;
    }
    
    @Override
    public boolean isEnabled(int position)
    {
        /* List item is always enabled */
        return true;
    }
       
    public View getView(int position, View convertView, ViewGroup parent) {
        // Only a null convertView costs an inflation. Every text and colour below is rewritten, so
        // a reused row shows nothing from its previous position.
        View vi=convertView;
        if(convertView==null)
            vi = inflater.inflate(R.layout.layout_revenueorderitem, null);
 
        TextView date = (TextView)vi.findViewById(R.id.date);  // date
        TextView time1 = (TextView)vi.findViewById(R.id.time1);
        TextView time2 = (TextView)vi.findViewById(R.id.time2);
        TextView who = (TextView)vi.findViewById(R.id.who);
        TextView products = (TextView)vi.findViewById(R.id.products);
        TextView orders = (TextView)vi.findViewById(R.id.orders);
        TextView total = (TextView)vi.findViewById(R.id.total);
        TextView paid = (TextView)vi.findViewById(R.id.paid);
        TextView btwhigh = (TextView)vi.findViewById(R.id.btwhigh);
        TextView btwlow = (TextView)vi.findViewById(R.id.btwlow);
        TextView hours = (TextView)vi.findViewById(R.id.hours);
        TextView type = (TextView)vi.findViewById(R.id.type);
        
        
        ImageView background = (ImageView)vi.findViewById(R.id.background);
        
        
        // A key missing from the map yields null, which setText shows as empty text.
        HashMap<String, String> order = data.get(position);
        
        // Setting all values in listview
        date.setText(order.get("datestr"));
        time1.setText( order.get("time1"));
        who.setText(order.get("who"));
        time2.setText(order.get("time2"));
        hours.setText(order.get("hours"));
        type.setText(order.get("type"));
        products.setText(order.get("products"));
        orders.setText(order.get("orders"));
        total.setText(order.get("total"));
        paid.setText(order.get("paid"));
        btwhigh.setText(order.get("btwhigh"));
        btwlow.setText(order.get("btwlow"));
        // Changing bg and text colors
        SharedPreferences settings;
        settings = activity.getApplicationContext().getSharedPreferences("SETTINGS", Context.MODE_PRIVATE);
        GradientDrawable.Orientation grdnt;
	    
        // A stored value of "1" gives a left-to-right gradient, and any other value gives
        // top-to-bottom. Both colour stops below are equal, so the orientation does not change the
        // look of the fill.
        if (settings.getString("listgradient", null).equals("1"))
        {
        	grdnt = GradientDrawable.Orientation.LEFT_RIGHT;
        }
        else 
        {
        	grdnt = GradientDrawable.Orientation.TOP_BOTTOM;
        }
        // Starts with the odd-row grey and replaces it for even positions, so positions 0 and 2
        // come out white while 1 and 3 stay grey.
        GradientDrawable g = new GradientDrawable(grdnt, new int[] {UserFunctions.getColor("999999"),UserFunctions.getColor("999999")});
        if(position % 2 == 0)
        {
			// Even
               g = new GradientDrawable(grdnt, new int[] {UserFunctions.getColor("ffffff"),UserFunctions.getColor("ffffff")});
        }
        
        if (settings.getString("listcorner", null).equals("1"))
        {
        	// The radius is in pixels and is not scaled for screen density.
        	g.setCornerRadius(10);
        }
        
        // The border colour is stored as six hex digits without alpha, and adding 0xFF << 24 makes
        // it fully opaque. For example, "000000" parses to 0 and becomes 0xFF000000, opaque black.
        // The width is the "listborder" integer in pixels.
        g.setStroke(Integer.parseInt(settings.getString("listborder", null)), Integer.parseInt(settings.getString("listbordercolor", null),16)+(0xFF << 24));
	    
        UserFunctions.setBg(vi, g);
        // All twelve labels are set white first, so a recycled view that last held an even row
        // does not keep black text on an odd row.
        date.setTextColor(UserFunctions.getColor("FFFFFF"));
        time1.setTextColor(UserFunctions.getColor("FFFFFF"));
        who.setTextColor(UserFunctions.getColor("FFFFFF"));
        time2.setTextColor(UserFunctions.getColor("FFFFFF"));
        hours.setTextColor(UserFunctions.getColor("FFFFFF"));
        type.setTextColor(UserFunctions.getColor("FFFFFF"));
        products.setTextColor(UserFunctions.getColor("FFFFFF"));
        orders.setTextColor(UserFunctions.getColor("FFFFFF"));
        total.setTextColor(UserFunctions.getColor("FFFFFF"));
        paid.setTextColor(UserFunctions.getColor("FFFFFF"));
        btwhigh.setTextColor(UserFunctions.getColor("FFFFFF"));
        btwlow.setTextColor(UserFunctions.getColor("FFFFFF"));
        
        // Even rows switch back to black text to contrast with their white background.
        if(position % 2 == 0)
        {
			// Even
        	date.setTextColor(UserFunctions.getColor("000000"));
        	time1.setTextColor(UserFunctions.getColor("000000"));
        	who.setTextColor(UserFunctions.getColor("000000"));
        	time2.setTextColor(UserFunctions.getColor("000000"));
	        hours.setTextColor(UserFunctions.getColor("000000"));
	        type.setTextColor(UserFunctions.getColor("000000"));
	        products.setTextColor(UserFunctions.getColor("000000"));
	        orders.setTextColor(UserFunctions.getColor("000000"));
	        total.setTextColor(UserFunctions.getColor("000000"));
	        paid.setTextColor(UserFunctions.getColor("000000"));
	        btwhigh.setTextColor(UserFunctions.getColor("000000"));
	        btwlow.setTextColor(UserFunctions.getColor("000000"));
        }
        	
        // Set custom fonts
        if (!settings.getString("listrestfont", null).equals("")) 
	    {
	    	File sdCard = new File("/sdcard/Fonts/"+settings.getString("listrestfont", null));
	    	if (sdCard.exists())
	    	{
	    		if (settings.getString("listrestfont", null).length() > 4)
	    		{
		    	    if (UserFunctions.readFilePermission(activity.getApplicationContext()))
	    			{
		    			Typeface myfont = Typeface.createFromFile(sdCard);
		    			date.setTypeface(myfont);
		    			time1.setTypeface(myfont);
		    			who.setTypeface(myfont);
		    			time2.setTypeface(myfont);
		    			hours.setTypeface(myfont);
		    			type.setTypeface(myfont);
		    			products.setTypeface(myfont);
		    			orders.setTypeface(myfont);
		    			total.setTypeface(myfont);
		    			paid.setTypeface(myfont);
		    			btwhigh.setTypeface(myfont);
		    			btwlow.setTypeface(myfont);
	    			}
	    		}
	    	}
	    }
        
	    // Set custom fonts Size
	    if (Integer.parseInt(settings.getString("listrestfontsize", null)) > 0)
	    {
	    	date.setTextSize(Integer.parseInt(settings.getString("listrestfontsize", null)));
	    	time1.setTextSize(Integer.parseInt(settings.getString("listrestfontsize", null)));
	    	who.setTextSize(Integer.parseInt(settings.getString("listrestfontsize", null)));
	    	time2.setTextSize(Integer.parseInt(settings.getString("listrestfontsize", null)));
	    	hours.setTextSize(Integer.parseInt(settings.getString("listrestfontsize", null)));
	    	type.setTextSize(Integer.parseInt(settings.getString("listrestfontsize", null)));
	    	products.setTextSize(Integer.parseInt(settings.getString("listrestfontsize", null)));
	    	orders.setTextSize(Integer.parseInt(settings.getString("listrestfontsize", null)));
	    	total.setTextSize(Integer.parseInt(settings.getString("listrestfontsize", null)));
	    	paid.setTextSize(Integer.parseInt(settings.getString("listrestfontsize", null)));
	    	btwhigh.setTextSize(Integer.parseInt(settings.getString("listrestfontsize", null)));
	    	btwlow.setTextSize(Integer.parseInt(settings.getString("listrestfontsize", null)));
	    }
     	
        return vi;
    }
    
    
    /**
     * Replaces any callback set earlier.
     */
    public void setCallback(OpenOrdersAdapterCallback callback) {
        this.callback = callback;
    }
    
    /**
     * Implemented by the owner to receive a row position through showAlert.
     */
    public interface OpenOrdersAdapterCallback {
        
                public void showAlert(int position);
        
    }        

}
