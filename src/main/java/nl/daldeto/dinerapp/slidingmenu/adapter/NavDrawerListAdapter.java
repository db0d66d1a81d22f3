package nl.daldeto.dinerapp.slidingmenu.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

import nl.daldeto.dinerapp.R;
import nl.daldeto.dinerapp.slidingmenu.model.NavDrawerItem;

/**
 * Rows of the navigation drawer. An item with an icon uses drawer_list_item (icon and title), an
 * item without one (icon id 0 or below) uses drawer_list_item_sub (title only). The list is held
 * by reference, so after changing it the owner calls notifyDataSetChanged.
 */
public class NavDrawerListAdapter extends BaseAdapter {

    private static final int TYPE_ICON = 0;
    private static final int TYPE_TITLE = 1;

    private Context context;
    private ArrayList<NavDrawerItem> navDrawerItems;

    public NavDrawerListAdapter(Context context, ArrayList<NavDrawerItem> navDrawerItems) {
        this.context = context;
        this.navDrawerItems = navDrawerItems;
    }

    @Override
    public int getCount() {
        return navDrawerItems.size();
    }

    @Override
    public Object getItem(int position) {
        return navDrawerItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        return navDrawerItems.get(position).getIcon() > 0 ? TYPE_ICON : TYPE_TITLE;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        NavDrawerItem item = navDrawerItems.get(position);
        boolean withIcon = getItemViewType(position) == TYPE_ICON;
        if (convertView == null) {
            LayoutInflater inflater = LayoutInflater.from(context);
            convertView = inflater.inflate(withIcon ? R.layout.drawer_list_item : R.layout.drawer_list_item_sub,
                    parent, false);
        }

        TextView title = (TextView) convertView.findViewById(R.id.title);
        title.setText(item.getTitle());

        if (withIcon) {
            ImageView icon = (ImageView) convertView.findViewById(R.id.icon);
            icon.setImageResource(item.getIcon());
        }

        return convertView;
    }
}
