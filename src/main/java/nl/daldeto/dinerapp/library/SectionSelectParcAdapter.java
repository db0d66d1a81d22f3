/*
 * Backs a list that mixes section header rows with item rows built from TransactionObject entries,
 * appended in display order through addItem or addSectionHeaderItem. Header positions are
 * remembered in a sorted set, so getItemViewType can tell the two kinds apart and the list view
 * recycles each kind separately. When no view is offered, getView inflates the matching layout and
 * styles new item rows from a JSON object stored in the "Selectparc" preferences under "parcs". It
 * then fills in name, amount and icon for item rows, or just the name for headers.
 */
package nl.daldeto.dinerapp.library;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.File;
import java.util.ArrayList;
import java.util.TreeSet;

import nl.daldeto.dinerapp.R;

import org.json.JSONException;
import org.json.JSONObject;

public class SectionSelectParcAdapter extends BaseAdapter {

    /**
     * Holds headers and items in one list; a header is marked only by its index in sectionHeader.
     */
    private ArrayList<TransactionObject> mData = new ArrayList<TransactionObject>();
    private TreeSet<Integer> sectionHeader = new TreeSet<Integer>();
    private LayoutInflater mInflater;
    private static final int TYPE_ITEM = 0;
    private static final int TYPE_HEADER = 1;  
    private Context mContext;

    public SectionSelectParcAdapter(Context context) {
    	mInflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    	mContext = context;
    }
    
    public void addItem(final TransactionObject item) {
        mData.add(item);
        notifyDataSetChanged();
    }

    public void addSectionHeaderItem(final TransactionObject item) {
        mData.add(item);
        // Records the index of the entry just added. For example, after two items a header becomes
        // the third entry and is stored as 2. Indices are fixed at the moment of adding.
        sectionHeader.add(mData.size() - 1);
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        return sectionHeader.contains(position) ? TYPE_HEADER : TYPE_ITEM;
    }

    @Override
    public int getViewTypeCount() {
        // Covers TYPE_ITEM and TYPE_HEADER, whose values 0 and 1 stay below this count as the list
        // view requires.
        return 2;
    }

    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    public TransactionObject getItem(int position) {
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        SharedPreferences configparcs; //parc specific
		configparcs = mContext.getSharedPreferences("Selectparc", Context.MODE_PRIVATE);
		// Falls back to "{}" when nothing is stored, which gives an empty object and leaves the
		// layout's own styling in place.
		String parcssetting = configparcs.getString("parcs", "{}");
		JSONObject jd = new JSONObject();
		
        int rowType = getItemViewType(position);

        if (parcssetting != null) 
		{
			try 
			{

				jd = new JSONObject(parcssetting);
					
				
				// Styling is applied only to newly inflated rows; a recycled view keeps the
				// styling and holder it was created with.
				if (convertView == null)
		        {
		            holder = new ViewHolder();
		            switch (rowType)
		            {
		                case TYPE_ITEM:
		                    convertView = mInflater.inflate(R.layout.section_row_item, null);
		                    holder.textView = (TextView)convertView.findViewById(R.id.txtName);
		                    holder.txtValue = (TextView)convertView.findViewById(R.id.txtValue);
		                    holder.imageView = (ImageView)convertView.findViewById(R.id.imageView);
		                    // The layout's original icon is saved, so a recycled row that showed
		                    // iconselect2 can be set back to it.
		                    holder.defaultIcon = holder.imageView.getDrawable();
		                    //parc setting************************************************
		                    if (jd.length() > 0)
		                    {
		                    // TitleColor holds six hex digits, and adding 0xFF << 24 makes it
		                    // opaque. For example, "FFFFFF" gives 0xFFFFFFFF, opaque white.
		                    holder.textView.setTextColor(Integer.parseInt(jd.getString("TitleColor").toString(),16)+(0xFF << 24));
		            		holder.txtValue.setTextColor(Integer.parseInt(jd.getString("TitleColor").toString(),16)+(0xFF << 24));
		        				
		        			// A font is loaded only when TitleFont names an existing file under
		        			// /sdcard/Fonts/ and the name is longer than four characters.
		        			if (!jd.getString("TitleFont").toString().equals(""))
		        			{
		    	    			File sdCard = new File("/sdcard/Fonts/"+jd.getString("TitleFont").toString());
		    	    			if (sdCard.exists())
		    	    			{
		    	    				if (jd.getString("TitleFont").toString().length() > 4)
		    	    				{
		    	    					Typeface myfont = Typeface.createFromFile(sdCard);
		    	    					holder.textView.setTypeface(myfont);
		    	    					holder.txtValue.setTypeface(myfont);
		    	    				}
		    	    			}
		        				
		        			}
		        				
		        			if (Integer.parseInt(jd.getString("TitleFontSize").toString()) > 0)
		        			{
		        				holder.textView.setTextSize(Integer.parseInt(jd.getString("TitleFontSize").toString()));
		        				// The value text is set two units smaller than the name, so a
		        				// TitleFontSize of "14" gives 14 for the name and 12 for the
		        				// value.
		        				holder.txtValue.setTextSize(Integer.parseInt(jd.getString("TitleFontSize").toString())-2);
		        			}
		                    }
		        			//parc setting************************************************
		                    break;
		                case TYPE_HEADER:
		                    convertView = mInflater.inflate(R.layout.section_header_item, null);
		                    holder.textView = (TextView)convertView.findViewById(R.id.textSeparator);
		                    break;
		            }
		            convertView.setTag(holder);
		        } 
				else
		        {
		            holder = (ViewHolder)convertView.getTag();
		        }
			}
			catch (JSONException e)
     		{
     			e.printStackTrace();
     		}
		}
        


        switch (rowType) {
        
        
            case TYPE_ITEM:
            	// A typ of "2" gets the iconselect2 image. Every other typ restores the saved
            	// default icon, since this view may have been recycled from a row that showed
            	// iconselect2.
            	if (mData.get(position).getTyp().equals("2"))
                {
            		holder.imageView.setImageResource(R.drawable.iconselect2);
                }
            	else
            	{
            		holder.imageView.setImageDrawable(holder.defaultIcon);
            	}
                holder.textView.setText(mData.get(position).getName());
                // Concatenating with an empty string turns the amount into text before it is
                // shown.
                holder.txtValue.setText(mData.get(position).getAmount() + "");
                break;
            case TYPE_HEADER:
                holder.textView.setText(mData.get(position).getName());
                break;
            }
        

        return convertView;
    }

    public static class ViewHolder

    {

       public TextView textView;
       public TextView txtValue;
       public ImageView imageView;
       public Drawable defaultIcon;

    }

}
