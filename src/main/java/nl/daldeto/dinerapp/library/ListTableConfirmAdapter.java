/*
 * Binds a list of booking rows, each a map of strings, to inflated row views that show the amount,
 * date, time, a reservation letter and a free count. Every row is styled from the "SETTINGS"
 * shared preferences. A confirm button is shown only for reservation state "0" and only when the
 * stored user's "isadmin" is "true". Tapping it hands the row position to the callback registered
 * through setCallback. The row background is a two-colour gradient, which a cycling per-row
 * palette can replace, or a remote image when "listrowimage" is set.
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
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.FacebookSdk;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

import nl.daldeto.dinerapp.R;

public class ListTableConfirmAdapter extends BaseAdapter {

	/**
	 * Rows read by getCount and getView, held by reference rather than copied. getView calls
	 * equals on each row's "reserve" value, so every map needs that key.
	 */
	private ArrayList<HashMap<String, String>> data;
	/**
	 * Static, so all instances share one inflater, and each new adapter replaces it.
	 */
	private static LayoutInflater inflater = null;
	private Activity activity;
	/**
	 * Null until setCallback is called; confirm taps made while it is null do nothing.
	 */
	private ListTableConfirmAdapterCallback callback;

	/**
	 * Implemented by the host; position is the index of the tapped row in the data list.
	 */
	public interface ListTableConfirmAdapterCallback {
		public void showAlert(int position);
	}

	public ListTableConfirmAdapter(Activity a, ArrayList<HashMap<String, String>> d) {
		activity = a;
		data = d;
		inflater = (LayoutInflater) activity
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

	}

	public int getCount() {
		return data.size();
	}

	/**
	 * Returns the position itself, so getItem(3) yields 3, not the booking map.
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

	public void setCallback(ListTableConfirmAdapterCallback callback) {
		this.callback = callback;
	}

	/**
	 * Rewrites the row's contents on each call, because a recycled convertView still carries
	 * another row's text, colours and visibility.
	 */
	public View getView(final int position, View convertView, ViewGroup parent) {
		View vi = convertView;

		if (convertView == null) {
			vi = inflater.inflate(R.layout.layout_tableconfirmitem, null);
		}

		final TextView amount = (TextView) vi.findViewById(R.id.amount);
		final TextView date = (TextView) vi.findViewById(R.id.date);
		final TextView time = (TextView) vi.findViewById(R.id.time);
		final TextView reserve = (TextView) vi.findViewById(R.id.n);
		final TextView free = (TextView) vi.findViewById(R.id.v);
		final ImageView image = (ImageView) vi.findViewById(R.id.background);
		Button confirm = (Button) vi.findViewById(R.id.confirm);
		confirm.setBackgroundColor(UserFunctions.getButtonColor(this.activity.getApplicationContext()));
		confirm.setTextColor(UserFunctions.getButtonTextColor(this.activity.getApplicationContext()));
		// A new listener on each bind captures this call's final position, so a recycled view
		// reports the row it now shows.
		confirm.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				if (callback != null) {
					callback.showAlert(position);
				}

			}
		});

		HashMap<String, String> booking = data.get(position);

		amount.setText(booking.get("num"));
		date.setText(booking.get("date"));
		time.setText(booking.get("time"));
		// State "0" shows "O" with the button visible; "1" and "2" show "G" and "A" with it
		// hidden. Any other value leaves the letter and button as the reused view had them.
		if (booking.get("reserve").equals("0")) {
			reserve.setText("O");
			confirm.setVisibility(View.VISIBLE);
		}
		if (booking.get("reserve").equals("1")) {
			reserve.setText("G");
			confirm.setVisibility(View.GONE);
		}
		if (booking.get("reserve").equals("2")) {
			reserve.setText("A");
			confirm.setVisibility(View.GONE);
		}
		free.setText(booking.get("free"));

		// The user is looked up on every bind. Unless isadmin is exactly "true", the button is
		// hidden and the free count is blanked, which overrides the reservation result above.
		DatabaseHandler db = new DatabaseHandler(FacebookSdk.getApplicationContext());
		HashMap<String, String> user = db.getUserDetails();
		String isadmin = user.get("isadmin");
		if (!isadmin.toString().equals("true")) {
			confirm.setVisibility(View.GONE);
			free.setText("");
		}
		
		// The getString calls below default to null and then call methods on the result, so every
		// key read here must already be stored.
		SharedPreferences pref = this.activity.getApplicationContext()
				.getSharedPreferences("SETTINGS", 0); 

		GradientDrawable.Orientation orientation = GradientDrawable.Orientation.TOP_BOTTOM;
		if (pref.getString("listgradient", null).equals("1")) {
			orientation = GradientDrawable.Orientation.LEFT_RIGHT;
		}
		GradientDrawable gd = new GradientDrawable(orientation, new int[] {
				UserFunctions.getListRowBackgroundColor(this.activity
						.getApplicationContext()),
				UserFunctions.getListRowBackgroundColor1(this.activity
						.getApplicationContext()) });
		
		if(pref.getString("listcorner", null).equals("1")) {
			gd.setCornerRadius(10);
		}
		
		// A six-digit hex colour minus 16777216 (0x1000000) gets FF as its top byte, which makes
		// it opaque. For example, "FF0000" gives 16711680 - 16777216 = -65536, which is
		// 0xFFFF0000.
		gd.setStroke(Integer.parseInt(pref.getString("listborder", null)),
				Integer.parseInt(pref.getString("listbordercolor",	null), 16) - 16777216);
		

		// The base text colour is set on every bind, which also clears a palette colour left by a
		// previously bound row.
		amount.setTextColor(UserFunctions.getColor(pref.getString("tabletextcolor",	null)));
		date.setTextColor(UserFunctions.getColor(pref.getString("tabletextcolor",	null)));
		time.setTextColor(UserFunctions.getColor(pref.getString("tabletextcolor",	null)));
		free.setTextColor(UserFunctions.getColor(pref.getString("tabletextcolor",	null)));
		reserve.setTextColor(UserFunctions.getColor(pref.getString("tabletextcolor",	null)));
		
		//PersonalizedFont
		if (!pref.getString("textfont", null).equals("")) {
			// The font is applied only when this file exists, the name is longer than four
			// characters and UserFunctions reports read permission.
			File file = new File("/sdcard/Fonts/" + pref.getString("textfont", null));
			
			if(file.exists() && pref.getString("textfont", null).length()>4) {
				if(UserFunctions.readFilePermission(FacebookSdk.getApplicationContext())) {
				    Typeface tf= Typeface.createFromFile(file);
				    date.setTypeface(tf);
				    amount.setTypeface(tf);
				    time.setTypeface(tf);
				    free.setTypeface(tf);
				    reserve.setTypeface(tf);
			     }
			}
			
		}
		
		// font size
		if (Integer.parseInt(pref.getString("textfontsize", null)) > 0) {			
			// The number is passed to setTextSize as scaled pixels. A value of zero or less leaves
			// the sizes unchanged.
			date.setTextSize(Integer.parseInt(pref.getString("textfontsize", null)));
			amount.setTextSize(Integer.parseInt(pref.getString("textfontsize", null)));
			time.setTextSize(Integer.parseInt(pref.getString("textfontsize", null)));	
			free.setTextSize(Integer.parseInt(pref.getString("textfontsize", null)));
			reserve.setTextSize(Integer.parseInt(pref.getString("textfontsize", null)));	
		}		 
		
		//Multicolor
		int numbercolors = Integer.parseInt(pref.getString("listnumbercolors", null));
		// Each later test overwrites maxcolors, so it ends as min(k, listnumbercolors) for the
		// highest non-empty listbackcolorK. With colours 1 to 3 set and listnumbercolors 2, it is
		// 2. If it stays 0, the palette is skipped.
		int maxcolors = 0;
		if (!pref.getString("listbackcolor1", null).equals("")) {
			maxcolors=Math.min(1, numbercolors);
		}
		if (!pref.getString("listbackcolor2", null).equals("")) {
			maxcolors=Math.min(2, numbercolors);
		}
		if (!pref.getString("listbackcolor3", null).equals("")) {
			maxcolors=Math.min(3, numbercolors);
		}
		if (!pref.getString("listbackcolor4", null).equals("")) {
			maxcolors=Math.min(4, numbercolors);
		}
		if (!pref.getString("listbackcolor5", null).equals("")) {
			maxcolors=Math.min(5, numbercolors);
		}

		// Rows cycle through the palette by position modulo maxcolors. With maxcolors 3, positions
		// 0 and 3 take slot 1, and position 4 gives 4 % 3 = 1 and takes slot 2. A slot applies
		// only if its listtextcolorK is non-empty. Its gradient has one colour at both ends and is
		// a new drawable, so the stroke and corner set above are lost.
		if (maxcolors > 0 && position % maxcolors == 0 && !pref.getString("listtextcolor1", null).equals("")) {
			gd = new GradientDrawable(orientation, new int[] {	UserFunctions.getColor(pref.getString("listbackcolor1", null)),	UserFunctions.getColor(pref.getString("listbackcolor1",	null)) });

			// With a one-colour palette every row lands in slot 1. This branch keeps the default
			// gradient but still applies listtextcolor1.
			if (numbercolors == 1) {
				gd = new GradientDrawable(orientation, new int[] { UserFunctions.getListRowBackgroundColor(this.activity.getApplicationContext()),	UserFunctions.getListRowBackgroundColor1(this.activity.getApplicationContext())	});
			}
			amount.setTextColor(Integer.parseInt(pref.getString("listtextcolor1", null), 16) - 16777216);
			date.setTextColor(Integer.parseInt(pref.getString("listtextcolor1",	null), 16) - 16777216);
			time.setTextColor(Integer.parseInt(pref.getString("listtextcolor1", null), 16) - 16777216);
			free.setTextColor(Integer.parseInt(pref.getString("listtextcolor1", null), 16) - 16777216);
			reserve.setTextColor(Integer.parseInt(pref.getString("listtextcolor1", null), 16) - 16777216);
		}
		if (maxcolors > 0 && position % maxcolors == 1 && !pref.getString("listtextcolor2", null).equals("")) {
			gd = new GradientDrawable(orientation, new int[] { UserFunctions.getColor(pref.getString("listbackcolor2", null)), UserFunctions.getColor(pref.getString("listbackcolor2", null)) });
			amount.setTextColor(Integer.parseInt(pref.getString("listtextcolor2", null), 16) - 16777216);
			date.setTextColor(Integer.parseInt(pref.getString("listtextcolor2", null), 16) - 16777216);
			time.setTextColor(Integer.parseInt(pref.getString("listtextcolor2", null), 16) - 16777216);
			free.setTextColor(Integer.parseInt(pref.getString("listtextcolor2", null), 16) - 16777216);
			reserve.setTextColor(Integer.parseInt(pref.getString("listtextcolor2", null), 16) - 16777216);
		}
		if (maxcolors > 0 && position % maxcolors == 2 && !pref.getString("listtextcolor3", null).equals("")) {
			gd = new GradientDrawable(orientation, new int[] { UserFunctions.getColor(pref.getString("listbackcolor3", null)), UserFunctions.getColor(pref.getString("listbackcolor3", null)) });
			amount.setTextColor(Integer.parseInt(pref.getString("listtextcolor3", null), 16) - 16777216);
			date.setTextColor(Integer.parseInt(pref.getString("listtextcolor3", null), 16) - 16777216);
			time.setTextColor(Integer.parseInt(pref.getString("listtextcolor3", null), 16) - 16777216);
			free.setTextColor(Integer.parseInt(pref.getString("listtextcolor3", null), 16) - 16777216);
			reserve.setTextColor(Integer.parseInt(pref.getString("listtextcolor3", null), 16) - 16777216);
		}
		if (maxcolors > 0 && position % maxcolors == 3 && !pref.getString("listtextcolor4", null).equals("")) {
			gd = new GradientDrawable(orientation, new int[] { UserFunctions.getColor(pref.getString("listbackcolor4", null)), UserFunctions.getColor(pref.getString("listbackcolor4", null)) });
			amount.setTextColor(Integer.parseInt(pref.getString("listtextcolor4", null), 16) - 16777216);
			date.setTextColor(Integer.parseInt(pref.getString("listtextcolor4", null), 16) - 16777216);
			time.setTextColor(Integer.parseInt(pref.getString("listtextcolor4", null), 16) - 16777216);
			free.setTextColor(Integer.parseInt(pref.getString("listtextcolor4", null), 16) - 16777216);
			reserve.setTextColor(Integer.parseInt(pref.getString("listtextcolor4", null), 16) - 16777216);
		}
		if (maxcolors > 0 && position % maxcolors == 4 && !pref.getString("listtextcolor5", null).equals("")) {
			gd = new GradientDrawable(orientation, new int[] { UserFunctions.getColor(pref.getString("listbackcolor5", null)), UserFunctions.getColor(pref.getString("listbackcolor5", null)) });
			amount.setTextColor(Integer.parseInt(pref.getString("listtextcolor5", null), 16) - 16777216);
			date.setTextColor(Integer.parseInt(pref.getString("listtextcolor5", null), 16) - 16777216);
			time.setTextColor(Integer.parseInt(pref.getString("listtextcolor5", null), 16) - 16777216);
			free.setTextColor(Integer.parseInt(pref.getString("listtextcolor5", null), 16) - 16777216);
			reserve.setTextColor(Integer.parseInt(pref.getString("listtextcolor5", null), 16) - 16777216);
		}
		// A row image is shown 65 dp high, and gd is then never applied. Without an image, gd
		// becomes the row background.
		if (!pref.getString("listrowimage", null).equals("")) {
			String url = UserFunctions.getUrl(pref.getString("listrowimage", null));
			ImageLoader imageLoader = new ImageLoader(this.activity.getApplicationContext());
			imageLoader.DisplayImage(url, image);
			int pixels = Math.round(UserFunctions.dipToPixels(this.activity.getApplicationContext(), 65));
			image.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, pixels));
		} else {

			UserFunctions.setBg(vi, gd);

		}

		return vi;
	}

	
}
