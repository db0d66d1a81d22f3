/*
 * Binds JSON objects to squares in a dynamic grid using item_grid2. It has no label and no
 * selection state: each cell gets a solid fill and a 4px border in the "tintcolor" setting, plus
 * the image loaded from the object's "Text" URL. getView reuses ViewHolders through view tags and
 * passes the current object to build. build sizes the image square to a third of the screen width,
 * less margins.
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

import nl.daldeto.dinerapp.R;

import org.askerov.dynamicgrid.BaseDynamicGridAdapter;
import org.json.JSONException;
import org.json.JSONObject;

public class SliderAdapter2 extends BaseDynamicGridAdapter {

    JSONObject item;

    public SliderAdapter2(Context context, ArrayList<?> items, int columnCount) {
        super(context, items, columnCount);

    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        item = (JSONObject) getItem(position);

        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.item_grid2, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        holder.build(item);

        return convertView;
    }

    private class ViewHolder {
        private ImageView grid_image;
        private TextView grid_text;
        View itemView;

        private ViewHolder(View itemView1) {
            itemView = itemView1;
        }

        void build(JSONObject item) {
            WindowManager wm = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
            Display display = wm.getDefaultDisplay();

            Point size = new Point();
            display.getSize(size);
            int width = size.x;

            int pdpi = Math.round(UserFunctions.dipToPixels(getContext().getApplicationContext(), 3));
            int margin = Math.round(UserFunctions.dipToPixels(getContext().getApplicationContext(), 6));
            int margin2 = Math.round(UserFunctions.dipToPixels(getContext().getApplicationContext(), 3));

            // Example: a 1080px width at density 3 gives 9 + 18 + 2 × 9 = 45px, so forGrid is 1035
            // and each image is 345px square; the first padding here is 3dp rather than 6dp.
            int forGrid = width - pdpi - margin - margin2 * 2;

            grid_image = (ImageView) itemView.findViewById(R.id.grid_image);

            ViewGroup.LayoutParams labelLayoutParams = grid_image.getLayoutParams();
            labelLayoutParams.height = labelLayoutParams.width = forGrid / 3;
            grid_image.setLayoutParams(labelLayoutParams);

            GradientDrawable.Orientation orientation = GradientDrawable.Orientation.LEFT_RIGHT;

            try
            {
                SharedPreferences settings = getContext().getApplicationContext().getSharedPreferences("SETTINGS",
                        Context.MODE_PRIVATE);
                // "tintcolor" is a six-digit hex string. OR-ing in 0xFF000000 makes it opaque, and
                // equal gradient stops give a solid fill with a border of the same colour.
                String tintColor = settings.getString("tintcolor", null);

                GradientDrawable draw = new GradientDrawable(orientation, new int[] {Integer.parseInt(tintColor, 16)|0xFF000000, Integer.parseInt(tintColor, 16)|0xFF000000});
                draw.setStroke(4, Integer.parseInt(tintColor, 16) | 0xFF000000);
                setBg(itemView, draw);

                ImageLoader imager = new ImageLoader(getContext());

                // A missing "Text" key throws a JSONException, which is swallowed. The cell keeps
                // the tint background it already got, but no new image is loaded.
                String text = item.get("Text").toString();
                String url = UserFunctions.getUrl(text);

                if (url != null)
                    imager.DisplayImage(url, grid_image);

            }
            catch (JSONException e)
            {}
        }
    }

    private static void setBg(View v, GradientDrawable draw) {
        v.setBackground(draw);
    }
}
