/*
 * Supplies square cells to a dynamic-grid base adapter, one cell per JSON table object. Each
 * object's "Nr" text may carry a second line after a newline. getView reuses a ViewHolder kept in
 * the view tag and calls build. build sizes the cell to a quarter of the screen width less
 * margins. It then picks a background image, a text colour and a gradient from SETTINGS
 * preferences. The style depends on the stored user's "admin" value and on the item's Selected,
 * Price, Confirmed, Changed and Closed fields.
 */
package nl.daldeto.dinerapp.library;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Point;
import android.graphics.drawable.GradientDrawable;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;

import nl.daldeto.dinerapp.R;

import org.askerov.dynamicgrid.BaseDynamicGridAdapter;
import org.json.JSONException;
import org.json.JSONObject;

public class ListTableOrderAdapter extends BaseDynamicGridAdapter {
	/**
	 * Set by each getView call just before it is passed to build.
	 */
	JSONObject item;

	public ListTableOrderAdapter(Context context,
			ArrayList<?> items, int columnCount) {
		super(context, items, columnCount);
	}

	public View getView(int position, View convertView, ViewGroup parent) {

		ViewHolder holder;
		// The base adapter's element is cast to JSONObject, so the constructor's list must contain
		// JSON objects.
		item = (JSONObject) getItem(position);
		
		if (convertView == null) {

			convertView = LayoutInflater.from(getContext()).inflate(
					R.layout.item_grid_order, null);

			holder = new ViewHolder(convertView);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		holder.build(item);

		return convertView;
	}

	/**
	 * Keeps only the cell root; build looks up the child views again on every bind.
	 */
	private class ViewHolder {
		private ViewGroup griditem;
		private TextView grid_text;
		private TextView grid_text2;
		private ImageView back;
		View vi;

		private ViewHolder(View vi) {
			this.vi = vi;
		}

		/**
		 * A JSONException outside the inner try, such as a missing "Nr", ends the method before
		 * setBg. The reused view's background and image are then left unchanged.
		 */
		void build(JSONObject item) {
			try {

				WindowManager wm = (WindowManager) ListTableOrderAdapter.this
						.getContext().getSystemService(Context.WINDOW_SERVICE);
				Display display = wm.getDefaultDisplay();
				Point size = new Point();
				display.getSize(size);
				
				int marLeft = Math.round(UserFunctions.dipToPixels(ListTableOrderAdapter.this.getContext().getApplicationContext(), 10));
				int marRight = Math.round(UserFunctions.dipToPixels(ListTableOrderAdapter.this.getContext().getApplicationContext(), 10));
				int marG = Math.round(UserFunctions.dipToPixels(ListTableOrderAdapter.this.getContext().getApplicationContext(), 3));
				
				// With a 1080-pixel screen and margins converting to 30, 30 and 9 pixels, this
				// gives 1080-30-30-27 = 993, so each cell is 993/4 = 248 pixels square.
				int screen = size.x-marLeft-marRight-marG*3;
				
				DatabaseHandler db = new DatabaseHandler(ListTableOrderAdapter.this
						.getContext());
				HashMap<String, String> user = db.getUserDetails();

				SharedPreferences pref = ListTableOrderAdapter.this
						.getContext().getSharedPreferences("SETTINGS", 0);

				String color1 = pref.getString("tableordernormaltextcolor",
						null);
				// Both gradient ends read tableordernormalcolor, so the default background is one
				// solid colour.
				String color4 = pref.getString("tableordernormalcolor",	null);
				String bi = pref.getString("tableordernormalimage",	null);
				String color5 = pref.getString("tableordernormalcolor",	null);

				griditem = (ViewGroup) vi.findViewById(R.id.griditem);
				grid_text = (TextView) vi.findViewById(R.id.grid_text);
				grid_text2 = (TextView) vi.findViewById(R.id.grid_text2);
				back = (ImageView) vi.findViewById(R.id.back);

				ViewGroup.LayoutParams params = new ViewGroup.LayoutParams((screen/4), (screen/4));
				griditem.setLayoutParams(params);

				String text = item.get("Nr").toString();
				String[] parts = text.split("\n");
				if (parts.length > 0) {
					grid_text.setText(parts[0]);
				}
				grid_text2.setText("");

				// Clears the backgrounds on the cell and its texts so the root's drawable shows
				// through.
				griditem.setBackgroundColor(0);
				grid_text.setBackgroundColor(0);
				grid_text2.setBackgroundColor(0);

				grid_text.setTextColor(UserFunctions.getColor(color1));
				grid_text2.setTextColor(UserFunctions.getColor(color1));

				GradientDrawable.Orientation orientation = GradientDrawable.Orientation.LEFT_RIGHT;
				
				GradientDrawable gd = new GradientDrawable(orientation,	new int[] { UserFunctions.getColor(color4), UserFunctions.getColor(color5) });
				int border = Integer.parseInt(pref.getString("tableorderborder",null));
				// a missing state flag keeps the colours set so far; the background is still applied below
				try {
					// When admin is "false", Selected takes priority. Otherwise a table with a
					// non-empty Price or a Confirmed flag, and not Closed, gets the occupied
					// style, and anything else keeps the normal style.
					if (user.get("admin").toString().equals("false")) {
						// The second line of "Nr" is shown only on this branch; the other branch
						// leaves it empty.
						if (parts.length > 1) {
							grid_text2.setText(parts[1]);
						}

						if (item.getBoolean("Selected")) {

							bi = pref.getString("tableorderselectimage", null);

							grid_text.setTextColor(Integer.parseInt(pref.getString("tableorderselecttextcolor",	null), 16) - 16777216);
							grid_text2.setTextColor(Integer.parseInt(pref.getString("tableorderselecttextcolor",null), 16) - 16777216);

							gd = new GradientDrawable(orientation,new int[] {	Integer.parseInt(pref.getString("tableorderselectcolor",null), 16) - 16777216,Integer.parseInt(pref.getString("tableorderselectcolor", null), 16) - 16777216});

						} else if ((!item.getString("Price").equals("") || item.getBoolean("Confirmed")== true)
								&& item.getBoolean("Closed") == false) {

							bi = pref.getString("tableorderoccupiedimage",null);

							grid_text.setTextColor(Integer.parseInt(pref.getString("tableorderoccupiedtextcolor",	null), 16) - 16777216);
							grid_text2.setTextColor(Integer.parseInt(pref.getString("tableorderoccupiedtextcolor",null), 16) - 16777216);

							gd = new GradientDrawable(orientation,new int[] {	Integer.parseInt(pref.getString("tableorderoccupiedcolor",null), 16) - 16777216,Integer.parseInt(pref.getString("tableorderoccupiedcolor",null), 16) - 16777216});
						}

					} else {
						// Other users get a state style only when Nr has a second line. Confirmed
						// and changed gives the open style, confirmed and unchanged gives
						// occupied, and unconfirmed gives select.
						if (parts.length > 1) {
							if (item.getBoolean("Confirmed")) {
								if (item.getBoolean("Changed")) {
									bi = pref.getString("tableorderopenimage", null);

									grid_text.setTextColor(Integer.parseInt(pref.getString("tableorderopentextcolor",	null), 16) - 16777216);
									grid_text2.setTextColor(Integer.parseInt(pref.getString("tableorderopentextcolor",null), 16) - 16777216);

									gd = new GradientDrawable(orientation,new int[] {	Integer.parseInt(pref.getString("tableorderopencolor",null), 16) - 16777216,Integer.parseInt(pref.getString("tableorderopencolor",null), 16) - 16777216});
								} else {
									bi = pref.getString("tableorderoccupiedimage",null);

									grid_text.setTextColor(Integer.parseInt(pref.getString("tableorderoccupiedtextcolor",	null), 16) - 16777216);
									grid_text2.setTextColor(Integer.parseInt(pref.getString("tableorderoccupiedtextcolor",null), 16) - 16777216);

									gd = new GradientDrawable(orientation,new int[] {	Integer.parseInt(pref.getString("tableorderoccupiedcolor",null), 16) - 16777216,Integer.parseInt(pref.getString("tableorderoccupiedcolor",null), 16) - 16777216});
								}
							} else {
								bi = pref.getString("tableorderselectimage", null);

								grid_text.setTextColor(Integer.parseInt(pref.getString("tableorderselecttextcolor",	null), 16) - 16777216);
								grid_text2.setTextColor(Integer.parseInt(pref.getString("tableorderselecttextcolor",null), 16) - 16777216);

								gd = new GradientDrawable(orientation,new int[] {	Integer.parseInt(pref.getString("tableorderselectcolor",null), 16) - 16777216,Integer.parseInt(pref.getString("tableorderselectcolor",null), 16) - 16777216});
							}
						}

					}
				} catch (JSONException e) {

				}

				
				// Border width and colour come from outside the state branches, so every state
				// shares them.
				gd.setStroke(border,
						Integer.parseInt(pref.getString("tableorderbordercolor",null), 16) - 16777216);

				if(pref.getString("tableordercorner",null).equals("1")) {
					gd.setCornerRadius(10);
				}

				// With an image, gd is swapped for a transparent drawable, which drops the stroke
				// and corner set above. Without one, the image view is cleared so a reused cell
				// does not keep an earlier picture.
				if (!bi.equals("")) {
					String url = UserFunctions.getUrl(bi);

					ImageLoader imageLoader = new ImageLoader(ListTableOrderAdapter.this.getContext().getApplicationContext());
					imageLoader.DisplayImage(url, back);
					
					gd = new GradientDrawable(orientation,	new int[] {	0,0 });
				} else {
					back.setImageDrawable(null);
				}

				setBg(vi, gd);

			} catch (JSONException e) {

			}
		}

	}

	/**
	 * View.setBackground requires API level 16 or later.
	 */
	private static void setBg(View v, GradientDrawable gd) {
		v.setBackground(gd);
	}

}
