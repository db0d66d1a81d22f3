/*
 * Adapts items for the dynamic grid library as square image tiles, three across the screen width.
 * getView reuses the ViewHolder stored as the view's tag, or inflates item_grid and attaches a new
 * holder. build then sizes the tile from the display width, paints a black background and loads
 * the image whose URL UserFunctions.getUrl derives from the item's string form.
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

import java.util.ArrayList;

import nl.daldeto.dinerapp.R;

import org.askerov.dynamicgrid.BaseDynamicGridAdapter;

public class MessageSliderAdapter extends BaseDynamicGridAdapter {

    /**
     * The string form of the item being bound, passed on to the holder's build.
     */
    String item;

    public MessageSliderAdapter(Context context, ArrayList<?> items, int columnCount) {
        super(context, items, columnCount);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
    	item = getItem(position).toString();
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.item_grid, null);
            // here view located in ViewHolder
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder)convertView.getTag();
        }
        holder.build(item);
        return convertView;
    }

	private static void setBg(View view, GradientDrawable d) {
        view.setBackground(d);
    }

    private class ViewHolder {
        private ViewHolder(View view) {
           grid_view = view;
        }

        View grid_view;
        private ImageView grid_image;
        
        void build(String item) {
        	// Measures the whole display, not the parent grid, so the tile size does not depend on
        	// the container's width.
        	Display display = ((WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
			
        	Point size = new Point();
        	int width;
            display.getSize(size);
            width = size.x;
			
			// 10dp is the margin + 3dp for grid
			int margin_grid_left = Math.round(UserFunctions.dipToPixels(getContext().getApplicationContext(), Float.valueOf("10")));
			int margin_grid_right = Math.round(UserFunctions.dipToPixels(getContext().getApplicationContext(), Float.valueOf("10")));
			int spacing_grid = Math.round(UserFunctions.dipToPixels(getContext().getApplicationContext(), Float.valueOf("3")));
			
			// Example: a 1080 px wide screen at density 3 gives 30 px margins and 9 px spacing, so
			// wid = 1080 - 60 - 18 = 1002 and each tile is 334 px square.
			int wid = width - margin_grid_left - margin_grid_right;
			// minus gap between containers
			wid = wid - (spacing_grid * 2);
			
			grid_image = (ImageView) grid_view.findViewById(R.id.grid_image);
		
			ViewGroup.LayoutParams layoutParams = grid_image.getLayoutParams();
			// Integer division drops the remainder, so up to two pixels per row stay unused.
			layoutParams.width = wid / 3;
			layoutParams.height = wid / 3;
			
			grid_image.setLayoutParams(layoutParams);
			
			
			GradientDrawable.Orientation s = GradientDrawable.Orientation.LEFT_RIGHT;
	        GradientDrawable sgd = null;
			// "000000" - 0x1000000 gives 0xFF000000, opaque black, for both stops; the stroke of
			// width 0 draws no visible border.
			sgd = new GradientDrawable(s, new int[] { Integer.parseInt("000000", 16) - 0x1000000, Integer.parseInt("000000", 16) - 0x1000000 });
			sgd.setStroke(0, Integer.parseInt("0000FF", 16) - 0x1000000);
			MessageSliderAdapter.setBg(grid_view, sgd);
			
			// Imageloader to load image
		    ImageLoader imgloader = new ImageLoader(getContext());
			String ii = UserFunctions.getUrl(item);
			
	    	// Nothing is loaded when getUrl returns null for this item.
	    	if(ii != null)
	    		imgloader.DisplayImage(ii, grid_image);
		
        }
    }
}
