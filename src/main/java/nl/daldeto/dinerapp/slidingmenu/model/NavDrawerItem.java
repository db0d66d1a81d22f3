/*
 * Value read by NavDrawerListAdapter, which picks the row layout from getIcon: any id above 0 gets
 * the icon row.
 */
package nl.daldeto.dinerapp.slidingmenu.model;

/**
 * One entry of the navigation drawer: a title and an icon resource id (-1 or 0 for no icon).
 */
public class NavDrawerItem {

    private String title;
    private int icon;

    public NavDrawerItem(String title, int icon) {
        this.title = title;
        this.icon = icon;
    }

    public String getTitle() {
        return title;
    }

    public int getIcon() {
        return icon;
    }
}
