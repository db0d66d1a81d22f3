/*
 * Binds a list of string maps, one per table reservation, into list rows that show name, number, a
 * yes/no confirmation and one combined info line. getView reuses a recycled row or inflates
 * layout_tablepersonsitem and fills the texts from the row's map. It then styles the row from the
 * SETTINGS shared preferences: background colour, text colour, an optional font file and font
 * size. Each style key read here must be present in SETTINGS, because the values are compared or
 * parsed with no default.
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

public class ListTablePersonsAdapter extends BaseAdapter {

	private Activity activity;
	private ArrayList<HashMap<String, String>> data;
	/**
	 * Static, so each constructor call replaces the inflater that every instance of this adapter
	 * uses.
	 */
	private static LayoutInflater inflater = null;

	public ListTablePersonsAdapter(Activity a, ArrayList<HashMap<String, String>> d) {
		activity = a;
		data = d;
		inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	public int getCount() {
		return data.size();
	}

	/**
	 * Returns the position itself rather than the row map, so callers read the data from the list
	 * they passed in.
	 */
	public Object getItem(int position) {
		return position;
	}

	public long getItemId(int position) {
		return position;
	}

	@Override
	public boolean isEnabled(int position) {
		return true;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		View vi = convertView;
		if (convertView == null)
			vi = inflater.inflate(R.layout.layout_tablepersonsitem, null);

		TextView name = (TextView) vi.findViewById(R.id.name);
		TextView num = (TextView) vi.findViewById(R.id.num);
		TextView confirm = (TextView) vi.findViewById(R.id.confirm);
		TextView info = (TextView) vi.findViewById(R.id.info);
		ImageView bg = (ImageView) vi.findViewById(R.id.background);

		// Setting all values in listview
		HashMap<String, String> reserv = new HashMap<String, String>();
		reserv = data.get(position);
		name.setText(reserv.get("name"));
		num.setText(reserv.get("num"));
		
		String i = "";
		// The literal string "null" means absent. For example, info "A" with remark "B" gives "A -
		// B", info "null" with remark "B" gives "B", and both "null" give an empty line.
		if(!reserv.get("info").equals("null")){
			i = reserv.get("info");
		}
		if(!reserv.get("remark").equals("null")){
			if(i.length() > 0){
				i += " - " + reserv.get("remark");
			}else{
				i += reserv.get("remark");
			}
		}
		info.setText(i);
		
		String no_str = activity.getResources().getString(R.string.no);
	    String yes_str = activity.getResources().getString(R.string.yes);
		// parseBoolean yields yes only for "true" in any letter case; any other value, including a
		// missing key, shows no.
		confirm.setText(Boolean.parseBoolean(reserv.get("confirm")) ? yes_str : no_str);
		
		SharedPreferences settings1 = activity.getApplicationContext().getSharedPreferences("SETTINGS", 0);
		
		GradientDrawable.Orientation gradientdir = GradientDrawable.Orientation.TOP_BOTTOM;
		// Only "1" switches the gradient to horizontal; any other value keeps it vertical.
		if (settings1.getString("listgradient", null).equals("1")) {
			gradientdir = GradientDrawable.Orientation.LEFT_RIGHT;
		}
		
		// Both gradient stops use tablebackgroundcolor, so the row gets one solid colour.
		GradientDrawable gd = new GradientDrawable(gradientdir, new int[] { UserFunctions.getColor(settings1.getString("tablebackgroundcolor", null)), UserFunctions.getColor(settings1.getString("tablebackgroundcolor", null)) });

		UserFunctions.setBg(vi, gd);

		name.setTextColor(UserFunctions.getColor(settings1.getString("tabletextcolor", null)));
		num.setTextColor(UserFunctions.getColor(settings1.getString("tabletextcolor", null)));
		confirm.setTextColor(UserFunctions.getColor(settings1.getString("tabletextcolor", null)));
		info.setTextColor(UserFunctions.getColor(settings1.getString("tabletextcolor", null)));

		// A custom font is applied only when the name is non-empty, /sdcard/Fonts/<name> exists,
		// the name is longer than four characters and the read permission check passes.
		if (!settings1.getString("listrestfont", null).equals("")) {
			File fontFile = new File("/sdcard/Fonts/" + settings1.getString("listrestfont", null));
			if (fontFile.exists()) {
				if (settings1.getString("listrestfont", null).length() > 4 && UserFunctions.readFilePermission(activity.getApplicationContext())) {
					Typeface create = Typeface.createFromFile(fontFile);
					name.setTypeface(create);
					num.setTypeface(create);
					confirm.setTypeface(create);
					info.setTypeface(create);
				}
			}
		}
		
		// listrestfontsize must parse as an integer; setTextSize(float) takes scaled pixels, and 0
		// or less keeps the layout's own size.
		if (Integer.parseInt(settings1.getString("listrestfontsize", null)) > 0) {
			name.setTextSize(Integer.parseInt(settings1.getString("listrestfontsize", null)));
			num.setTextSize(Integer.parseInt(settings1.getString("listrestfontsize", null)));
			confirm.setTextSize(Integer.parseInt(settings1.getString("listrestfontsize", null)));
			info.setTextSize(Integer.parseInt(settings1.getString("listrestfontsize", null)));
		}
		
		return vi;
	}
}
