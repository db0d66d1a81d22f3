package nl.daldeto.dinerapp.library;

import android.content.Context;
import android.graphics.PorterDuff;
import android.widget.ImageView;

/**
 * An ImageLoader that also tints the image with a colour.
 */
public class ImageLoaderColor extends ImageLoader {

    public ImageLoaderColor(Context context) {
        super(context);
    }

    /**
     * color is 6 hex digits without '#' (for example "ff0000"); null or "" shows the image
     * untinted.
     */
    public void DisplayImage(String url, ImageView imageView, String color) {
        if (isEmpty(url)) {
            // Forgets the view's earlier URL, so a download still running shows nothing here.
            DisplayImage(url, imageView);
            return;
        }
        if (color == null || color.equals("")) {
            imageView.clearColorFilter();
        } else {
            imageView.setColorFilter(UserFunctions.getColor(color), PorterDuff.Mode.SRC_ATOP);
        }
        DisplayImage(url, imageView);
    }
}
