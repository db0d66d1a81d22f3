/*
 * Pages through images the same way as FullScreenImageAdapter, with one page per source loaded by
 * ImageLoader. Here pages are inflated from layout_fullscreen_image_white and have no close
 * control, so leaving the screen is up to the hosting activity. Pages are added to and removed
 * from the ViewPager in instantiateItem and destroyItem.
 */
package nl.daldeto.dinerapp.library;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;

import nl.daldeto.dinerapp.R;

public class FullScreenImageNoCloseAdapter extends PagerAdapter {
	 
    private Activity _activity;
    private ArrayList<String> _imagePaths;
    private LayoutInflater inflater;
	private Context _mcontext;

    // constructor
    public FullScreenImageNoCloseAdapter(Activity activity,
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
        // The inflated root is the page key, and the cast requires it to be a RelativeLayout.
        return view == ((RelativeLayout) object);
    }

	/**
	 * Replaced on each instantiateItem call, so only the latest page's loader stays reachable
	 * here.
	 */
	public ImageLoader imageLoader;

	@Override
    public Object instantiateItem(ViewGroup container, int position) {
        ImageView imgDisplay;
         
        inflater = (LayoutInflater) _activity
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View viewLayout = inflater.inflate(R.layout.layout_fullscreen_image_white, container, false);
 
        imgDisplay = (ImageView) viewLayout.findViewById(R.id.imgDisplay);

		// position comes from the pager and lies in 0..getCount()-1.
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
