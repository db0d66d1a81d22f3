/*
 * Binds a list of object maps into rows of six text fields holding name, company, zip, city, phone
 * and email. getView reuses or inflates layout_neworderitem, fills the fields and then applies
 * alternating row styles. Even positions get a white background with black text, odd positions a
 * grey background with white text. Gradient direction, corners, border, font file and font size
 * come from the SETTINGS shared preferences. Those keys must be present, since they are compared
 * or parsed without a default.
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

import com.facebook.FacebookSdk;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

import nl.daldeto.dinerapp.R;

public class NewOrderAdapter extends BaseAdapter {

	private Activity activity;
	private ArrayList<HashMap<String, Object>> data;
	/**
	 * Static, so each new adapter replaces the inflater used by every instance.
	 */
	private static LayoutInflater inflater = null;
	/**
	 * Set through setCallback; receives a row position through showAlert.
	 */
	private OpenOrdersAdapterCallback callback;
	
	
	public void setCallback(OpenOrdersAdapterCallback listener){
		callback = listener;
	}

	public NewOrderAdapter(Activity a, ArrayList<HashMap<String, Object>> d) {
		activity = a;
		data = d;
		inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	public int getCount() {
		return data.size();
	}

	/**
	 * Returns the position rather than the row map; callers read the data from the list they
	 * passed in.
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

	public View getView(final int position, View convertView, ViewGroup parent) {
		View vi = convertView;
		if (convertView == null)
			vi = inflater.inflate(R.layout.layout_neworderitem, null);

		TextView ob1 = (TextView) vi.findViewById(R.id.ob1);
		TextView ob2 = (TextView) vi.findViewById(R.id.ob2);
		TextView ob3 = (TextView) vi.findViewById(R.id.ob3);
		TextView ob4 = (TextView) vi.findViewById(R.id.ob4);
		TextView ob5 = (TextView) vi.findViewById(R.id.ob5);
		TextView ob6 = (TextView) vi.findViewById(R.id.ob6);
			
		ImageView bg = (ImageView) vi.findViewById(R.id.background);
		
		
		// Setting all values in listview
		HashMap<String, Object> reserv = new HashMap<String, Object>();
		reserv = data.get(position);
		// Each of the six keys must map to a non-null value, because toString is called on it
		// without a check; any object type works, since only its string form is shown.
		ob1.setText(reserv.get("name").toString());
		ob2.setText(reserv.get("company").toString());
		ob3.setText(reserv.get("zip").toString());
		ob4.setText(reserv.get("city").toString());
		ob5.setText(reserv.get("phone").toString());
		ob6.setText(reserv.get("email").toString());
		
	
		SharedPreferences settings1 = activity.getApplicationContext().getSharedPreferences("SETTINGS", 0);
		
		
		GradientDrawable.Orientation gradientdir = GradientDrawable.Orientation.TOP_BOTTOM;
		// Only "1" turns the gradient horizontal; any other value keeps it vertical.
		if (settings1.getString("listgradient", null).equals("1")) {
			gradientdir = GradientDrawable.Orientation.LEFT_RIGHT;
		}

		GradientDrawable gd = new GradientDrawable(gradientdir, new int[] { UserFunctions.getColor("999999"), UserFunctions.getColor("999999") });
		// Both stops share one colour, so the row is solid. Position 0 gets white ("ffffff") and
		// position 1 keeps grey ("999999"), alternating down the list.
		if (position % 2 == 0) {
			gd = new GradientDrawable(gradientdir, new int[] { UserFunctions.getColor("ffffff"), UserFunctions.getColor("ffffff") });
		}

		if (settings1.getString("listcorner", null).equals("1")) {
			// The radius is in pixels, not dp.
			gd.setCornerRadius(10);
		}
		// The width in pixels comes from listborder. The RRGGBB hex colour minus 0x1000000 becomes
		// opaque ARGB, for example "0000FF" gives 0xFF0000FF.
		gd.setStroke(Integer.parseInt(settings1.getString("listborder", null)), Integer.parseInt(settings1.getString("listbordercolor", null), 16) - 0x1000000);

		UserFunctions.setBg(vi, gd);

		// White text suits the grey odd rows; the block below replaces it with black for the white
		// even rows.
		ob1.setTextColor(UserFunctions.getColor("FFFFFF"));
		ob2.setTextColor(UserFunctions.getColor("FFFFFF"));
		ob3.setTextColor(UserFunctions.getColor("FFFFFF"));
		ob4.setTextColor(UserFunctions.getColor("FFFFFF"));
		ob5.setTextColor(UserFunctions.getColor("FFFFFF"));
		ob6.setTextColor(UserFunctions.getColor("FFFFFF"));
	

		if (position % 2 == 0) {
			ob1.setTextColor(UserFunctions.getColor("000000"));
			ob2.setTextColor(UserFunctions.getColor("000000"));
			ob3.setTextColor(UserFunctions.getColor("000000"));
			ob4.setTextColor(UserFunctions.getColor("000000"));
			ob5.setTextColor(UserFunctions.getColor("000000"));
			ob6.setTextColor(UserFunctions.getColor("000000"));
			
		}

		if (!settings1.getString("listrestfont", null).equals("")) {
			File fontFile = new File("/sdcard/Fonts/" + settings1.getString("listrestfont", null));
			if (fontFile.exists()) {

				// Unlike the activity-based checks elsewhere, the read permission is tested
				// against the application context from FacebookSdk. The font is used only when the
				// name is non-empty, longer than four characters and /sdcard/Fonts/<name> exists.
				if (settings1.getString("listrestfont", null).length() > 4 && UserFunctions.readFilePermission(FacebookSdk.getApplicationContext())) {
					Typeface create = Typeface.createFromFile(fontFile);
					ob1.setTypeface(create);
					ob2.setTypeface(create);
					ob3.setTypeface(create);
					ob4.setTypeface(create);
					ob5.setTypeface(create);
					ob6.setTypeface(create);
				}
			}

		}

		// listrestfontsize must parse as an integer; sizes are in scaled pixels, and 0 or less
		// keeps the layout's own size.
		if (Integer.parseInt(settings1.getString("listrestfontsize", null)) > 0) {
			ob1.setTextSize(Integer.parseInt(settings1.getString("listrestfontsize", null)));
			ob2.setTextSize(Integer.parseInt(settings1.getString("listrestfontsize", null)));
			ob3.setTextSize(Integer.parseInt(settings1.getString("listrestfontsize", null)));
			ob4.setTextSize(Integer.parseInt(settings1.getString("listrestfontsize", null)));
			ob5.setTextSize(Integer.parseInt(settings1.getString("listrestfontsize", null)));
			ob6.setTextSize(Integer.parseInt(settings1.getString("listrestfontsize", null)));
			
		}
		
		return vi;
	}

	/**
	 * Lets a caller registered through setCallback receive the position of a row.
	 */
	public interface OpenOrdersAdapterCallback {
		void showAlert(int position);
	}
	
}
