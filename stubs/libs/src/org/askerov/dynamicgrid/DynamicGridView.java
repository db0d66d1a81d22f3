// Stand-in for askerov's DynamicGrid DynamicGridView (a UI library, not served here): only the members this app calls.
package org.askerov.dynamicgrid;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;
import android.widget.ListAdapter;

/**
 * A GridView that takes its number of columns from a BaseDynamicGridAdapter when one is set.
 * Dragging items around is not offered.
 */
public class DynamicGridView extends GridView {

    public DynamicGridView(Context context) {
        super(context);
    }

    public DynamicGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        if (adapter instanceof BaseDynamicGridAdapter) {
            int columns = ((BaseDynamicGridAdapter) adapter).getColumnCount();
            if (columns > 0) {
                setNumColumns(columns);
            }
        }
        super.setAdapter(adapter);
    }
}
