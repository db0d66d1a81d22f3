/*
 * Turns a list of NavDrawerItem into the group rows of an expandable list. Every group reports no
 * children, so the drawer behaves like a flat list. getGroupView picks one of two row layouts from
 * the sign of each item's icon id. It reuses a recycled row only when that row has the same
 * layout. Ids are plain positions and are declared unstable, so the list view rebinds rows by
 * position after the data changes.
 */
package nl.daldeto.dinerapp.slidingmenu.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

import nl.daldeto.dinerapp.R;
import nl.daldeto.dinerapp.slidingmenu.model.NavDrawerItem;

/**
 * Rows of the navigation drawer, an expandable list whose entries have no sub-entries. An item
 * with an icon uses drawer_list_item (icon and title), an item without one (icon id 0 or below)
 * uses drawer_list_item_sub (title only). The list is held by reference, so after changing it the
 * owner calls notifyDataSetChanged.
 */
public class NavDrawerListAdapter extends BaseExpandableListAdapter {

    private Context context;
    private ArrayList<NavDrawerItem> navDrawerItems;

    public NavDrawerListAdapter(Context context, ArrayList<NavDrawerItem> navDrawerItems) {
        this.context = context;
        this.navDrawerItems = navDrawerItems;
    }

    @Override
    public int getGroupCount() {
        return navDrawerItems.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // With zero children no group can expand, which is why the child methods below only return
        // null, positions or false.
        return 0;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return navDrawerItems.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return null;
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        // Ids equal positions and shift when items are inserted or removed; false tells the list
        // view not to rely on them across changes.
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        NavDrawerItem item = navDrawerItems.get(groupPosition);
        // An icon id of 0 and an icon id of -1 both count as no icon.
        boolean withIcon = item.getIcon() > 0;
        // A recycled row of the other kind is not reused
        if (convertView == null || (convertView.findViewById(R.id.icon) != null) != withIcon) {
            // Passing parent with attachToRoot false gives the row the parent's layout params
            // without adding it; the list view adds the row itself.
            convertView = LayoutInflater.from(context).inflate(withIcon ? R.layout.drawer_list_item : R.layout.drawer_list_item_sub,
                    parent, false);
        }

        TextView title = (TextView) convertView.findViewById(R.id.title);
        title.setText(item.getTitle());

        // Only the icon layout has R.id.icon, so the title-only row skips the lookup.
        if (withIcon) {
            ImageView icon = (ImageView) convertView.findViewById(R.id.icon);
            icon.setImageResource(item.getIcon());
        }

        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        return null;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return false;
    }
}
