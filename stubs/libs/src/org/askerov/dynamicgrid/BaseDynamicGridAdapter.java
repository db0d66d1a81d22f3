// Stand-in for askerov's DynamicGrid BaseDynamicGridAdapter (a UI library, not served here): only the members this app calls.
package org.askerov.dynamicgrid;

import android.content.Context;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter for a DynamicGridView: holds its own copy of the items and the number of columns the
 * grid shows. Subclasses only write getView.
 */
public abstract class BaseDynamicGridAdapter extends BaseAdapter {

    private final Context mContext;
    private final List<Object> mItems = new ArrayList<Object>();
    private final int mColumnCount;

    protected BaseDynamicGridAdapter(Context context, List<?> items, int columnCount) {
        mContext = context;
        if (items != null) {
            mItems.addAll(items);
        }
        mColumnCount = columnCount;
    }

    @Override
    public int getCount() {
        return mItems.size();
    }

    @Override
    public Object getItem(int position) {
        return mItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        // DynamicGrid's adapter gives each item a stable id that moves with it; here the id is
        // just the position.
        return position;
    }

    protected Context getContext() {
        return mContext;
    }

    /**
     * Read by DynamicGridView when the adapter is set.
     */
    int getColumnCount() {
        return mColumnCount;
    }
}
