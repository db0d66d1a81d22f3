/*
 * Pager adapter that shows one full-screen image per page from a list of image sources, each
 * loaded through ImageLoader. Every page has a close button that finishes the hosting activity.
 * Pages are inflated from layout_fullscreen_image, added to the ViewPager in instantiateItem and
 * removed in destroyItem, and the root of each page is treated as a RelativeLayout.
 */
package nl.daldeto.dinerapp.library;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;

import nl.daldeto.dinerapp.R;

public class FullScreenImageAdapter extends PagerAdapter {
	 
    private Activity _activity;
    /**
     * The caller's list is stored by reference, so getCount follows later changes to it; such
     * changes still have to be signalled through notifyDataSetChanged.
     */
    private ArrayList<String> _imagePaths;
    private LayoutInflater inflater;
	private Context _mcontext;

    // constructor
    public FullScreenImageAdapter(Activity activity,
            ArrayList<String> imagePaths, Context context) {
        this._activity = activity;
        this._imagePaths = imagePaths;
		this._mcontext = context;
    }

    @Override
    public int getCount() {
        return this._imagePaths.size();
    }
 
    @Override
    public boolean isViewFromObject(View view, Object object) {
        // The page key returned by instantiateItem is the inflated root view itself, so an
        // identity check is enough. The cast requires that root to be a RelativeLayout.
        return view == ((RelativeLayout) object);
    }

	/**
	 * Overwritten on every instantiateItem call, so it holds only the loader of the most recently
	 * created page.
	 */
	public ImageLoader imageLoader;

	@Override
    public Object instantiateItem(ViewGroup container, int position) {
        ImageView imgDisplay;
        Button btnClose;
         
        inflater = (LayoutInflater) _activity
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View viewLayout = inflater.inflate(R.layout.layout_fullscreen_image, container, false);
 
        imgDisplay = (ImageView) viewLayout.findViewById(R.id.imgDisplay);
        btnClose = (Button) viewLayout.findViewById(R.id.btnClose);
        btnClose.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // Closing from any page ends the whole activity; it does not move the pager.
                _activity.finish();
            }
        });

		String source = _imagePaths.get(position);
		imageLoader=new ImageLoader(_mcontext);
		imageLoader.DisplayImage(source, imgDisplay);

        ((ViewPager) container).addView(viewLayout);
 
        return viewLayout;
    }
 
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        ((ViewPager) container).removeView((RelativeLayout) object);
 
    }
}
