/*
 * Shows each string map as a title plus a status line of amounts prefixed with the currency from
 * SETTINGS. getView reuses or inflates layout_item_zip and fills both texts with colours from the
 * UserFunctions helpers. It then builds the row background as a two-colour gradient with optional
 * rounded corners and a border, all driven by SETTINGS keys.
 */
package nl.daldeto.dinerapp.library;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;

import nl.daldeto.dinerapp.R;

public class ListZipAdapter extends BaseAdapter {

	private Activity activity;
	private ArrayList<HashMap<String, String>> data;
	private static LayoutInflater inflater = null;
	public static boolean tocheck = true;
	private Context _mcontext;
	private ListOptionsAdapterCallback callback;
	
	public void setCallback(ListOptionsAdapterCallback listener) {
		callback = listener;
	}
	
	/**
	 * Holds the map of the row bound most recently, so it is shared across getView calls rather
	 * than kept per row.
	 */
	HashMap<String,String>item;
	
	public ListZipAdapter(Activity a, ArrayList<HashMap<String, String>> d,Context _mcont) {
		activity = a;
		data = d;
		inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		_mcontext = _mcont;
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

	@Override
	public boolean isEnabled(int position) {
		return true;
	}

	public View getView(final int position, View convertView, ViewGroup parent) {
		View vi = convertView;
		if (convertView == null)
			vi = inflater.inflate(R.layout.layout_item_zip, null);
		final SharedPreferences settings = activity.getApplicationContext().getSharedPreferences("SETTINGS", 0);
		TextView name = (TextView) vi.findViewById(R.id.title);
		final TextView status = (TextView) vi.findViewById(R.id.status);
		status.setTextColor(UserFunctions.getListTitlesColor(_mcontext));
		// Setting all values in listview
		item = new HashMap<String, String>();
		item = data.get(position);
		if(item.containsKey("Title"))
		{
		   name.setText(item.get("Title"));
		}
		// Keys are optional here; a row with neither amount key shows an empty status text.
		status.setText("");
		if(item.containsKey("Amount"))
		{
			// With valuta "EUR", Amount "12,50" and AmountFrom "10", the status becomes "EUR 12,50
			// | EUR 10"; with only AmountFrom present it is "EUR 10".
			status.setText(settings.getString("valuta", "") + " " + item.get("Amount"));
		}
		if(item.containsKey("AmountFrom"))
		{
			if(status.getText().length() > 0)
				status.setText(status.getText() + " | " + settings.getString("valuta", "") + " " + item.get("AmountFrom"));
			else	
				status.setText(settings.getString("valuta", "") + " " + item.get("AmountFrom"));
		}
		vi.setBackgroundColor(UserFunctions.getBackgroundColor(_mcontext));
        name.setTextColor(UserFunctions.getListTitlesColor(_mcontext));
		tocheck = true;
		
		settings.getString("listbackgroundimagerow", null);
		GradientDrawable.Orientation s = GradientDrawable.Orientation.TOP_BOTTOM;
		// Only "1" makes the gradient horizontal; any other value keeps it vertical.
		if (settings.getString("listgradient", null).equals("1")) {
			s = GradientDrawable.Orientation.LEFT_RIGHT;
		}
		// The two stops come from separate helpers, so the row can show a real two-colour
		// gradient.
		GradientDrawable sgd = new GradientDrawable(s, new int[] { UserFunctions.getListRowBackgroundColor(activity.getApplicationContext()), UserFunctions.getListRowBackgroundColor1(activity.getApplicationContext()) });
		
		if (settings.getString("listcorner", null).equals("1")) {
			// The radius is in pixels, so corners look smaller on denser screens.
			sgd.setCornerRadius(10);
		}
		// The width in pixels comes from listborder. The colour is an RRGGBB hex string turned
		// into opaque ARGB by subtracting 0x1000000, for example "FF0000" gives 0xFF0000 -
		// 0x1000000 = 0xFFFF0000.
		sgd.setStroke(Integer.parseInt(settings.getString("listborder", null)), Integer.parseInt(settings.getString("listbordercolor", null), 16) - 0x1000000);
		UserFunctions.setBg(vi, sgd);
		
		return vi;
	}
	/**
	 * Lets a caller registered through setCallback receive a cancel flag and a row position.
	 */
	public interface ListOptionsAdapterCallback {
		void showAlert(Boolean cancel, int position);
	}
}
