/*
 * Binds JSON objects to cells of a dynamic grid, each cell a square image with a name label.
 * getView inflates item_grid or takes the cell's ViewHolder back from its tag, stores the current
 * object in the adapter's item field, then calls build. build sizes the image to a third of the
 * usable screen width and paints a background based on "Selected". It then sets the label from
 * "Name" and loads the image from the URL derived from "Text". A JSONException from a missing key
 * ends build silently and skips the remaining steps.
 */
package nl.daldeto.dinerapp.library;

import android.content.Context;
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

public class SliderAdapter extends BaseDynamicGridAdapter {

    JSONObject item;

    public SliderAdapter(Context context, ArrayList<?> items, int columnCount) {
        super(context, items, columnCount);

    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // Must be set before build runs, because build reads "Selected" and "Name" through this
        // field while reading "Text" through its parameter; here both are the same object.
        item = (JSONObject) getItem(position);

        SliderAdapter.ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.item_grid, null);
            holder = new SliderAdapter.ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (SliderAdapter.ViewHolder) convertView.getTag();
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

            int pdpi = Math.round(UserFunctions.dipToPixels(getContext().getApplicationContext(), 6));
            int margin = Math.round(UserFunctions.dipToPixels(getContext().getApplicationContext(), 6));
            int margin2 = Math.round(UserFunctions.dipToPixels(getContext().getApplicationContext(), 3));

            // Example: a 1080px-wide screen at density 3 gives 18 + 18 + 2 × 9 = 54px of margins,
            // so forGrid is 1026 and each cell image is 342px square.
            int forGrid = width - pdpi - margin - margin2 * 2;

            grid_image = (ImageView) itemView.findViewById(R.id.grid_image);
            grid_text = (TextView) itemView.findViewById(R.id.title);

            ViewGroup.LayoutParams labelLayoutParams = grid_image.getLayoutParams();
            labelLayoutParams.height = labelLayoutParams.width = forGrid / 3;
            grid_image.setLayoutParams(labelLayoutParams);

            GradientDrawable.Orientation orientation = GradientDrawable.Orientation.LEFT_RIGHT;

            try
            {
                GradientDrawable draw = null;

                // getBoolean throws if "Selected" is missing or not a boolean, and then no
                // background, label or image is set for the cell.
                if (SliderAdapter.this.item.getBoolean("Selected")) {
                    // "000000" parses to 0, so OR-ing in 0xFF000000 yields opaque black.
                    draw = new GradientDrawable(orientation, new int[]{Integer.parseInt("000000", 16) | 0xFF000000, Integer.parseInt("000000", 16) | 0xFF000000});
                    draw.setStroke(4, Integer.parseInt("0000FF", 16) | 0xFF000000);
                    setBg(itemView, draw);
                }
                else {
                    // In int arithmetic, 0 - 0xFF000000 is 0x01000000, almost fully transparent
                    // black. With a zero-width stroke, no border is drawn, so unselected cells
                    // look plain.
                    draw = new GradientDrawable(orientation, new int[]{Integer.parseInt("000000", 16)-0xFF000000, Integer.parseInt("000000", 16)-0xFF000000});
                    draw.setStroke(0, Integer.parseInt("0000FF", 16) - 0xFF000000);
                    setBg(itemView, draw);
                }

                grid_text.setText(SliderAdapter.this.item.get("Name").toString());

               ImageLoader imager = new ImageLoader(getContext());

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
