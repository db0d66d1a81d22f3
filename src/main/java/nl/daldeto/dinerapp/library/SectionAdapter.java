package nl.daldeto.dinerapp.library;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;

/**
 * Adapter for HeaderListView: the data is described as sections of rows, and each section may
 * start with a header view. The list sees one flat sequence: for every section its header (when
 * hasSectionHeaderView is true) followed by its rows. Headers are not clickable; a click on a row
 * arrives in onRowItemClick with its section and row.
 *
 * View types: rows are type 0, headers take the types after it, so the recycled views handed to
 * getRowView and getSectionHeaderView always come from the same kind of call.
 */
public abstract class SectionAdapter extends BaseAdapter {

    public abstract int numberOfSections();

    public abstract int numberOfRows(int section);

    public abstract Object getRowItem(int section, int row);

    public abstract View getRowView(int section, int row, View convertView, ViewGroup parent);

    /** Whether the section starts with a header. No headers by default. */
    public boolean hasSectionHeaderView(int section) {
        return false;
    }

    /** The header view of a section that has one. */
    public View getSectionHeaderView(int section, View convertView, ViewGroup parent) {
        return null;
    }

    /** The number of header view types; getSectionHeaderItemViewType returns 0 up to this minus 1. */
    public int getSectionHeaderViewTypeCount() {
        return 1;
    }

    /** The header view type of a section, from 0 to getSectionHeaderViewTypeCount() - 1. */
    public int getSectionHeaderItemViewType(int section) {
        return 0;
    }

    /** Called when a row is clicked. Does nothing by default. */
    public void onRowItemClick(AdapterView<?> parent, View view, int section, int row, long id) {
    }

    @Override
    public int getCount() {
        int count = 0;
        int sections = numberOfSections();
        for (int section = 0; section < sections; section++) {
            if (hasSectionHeaderView(section)) {
                count++;
            }
            count += numberOfRows(section);
        }
        return count;
    }

    @Override
    public Object getItem(int position) {
        int[] place = locate(position);
        if (place[1] < 0) {
            return null;
        }
        return getRowItem(place[0], place[1]);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        return 1 + Math.max(1, getSectionHeaderViewTypeCount());
    }

    @Override
    public int getItemViewType(int position) {
        int[] place = locate(position);
        if (place[1] < 0) {
            return 1 + getSectionHeaderItemViewType(place[0]);
        }
        return 0;
    }

    @Override
    public boolean areAllItemsEnabled() {
        return false;
    }

    @Override
    public boolean isEnabled(int position) {
        return !isSectionHeader(position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        int[] place = locate(position);
        if (place[1] < 0) {
            return getSectionHeaderView(place[0], convertView, parent);
        }
        return getRowView(place[0], place[1], convertView, parent);
    }

    /** True when the flat position is a section header. */
    boolean isSectionHeader(int position) {
        return locate(position)[1] < 0;
    }

    /** The section of a flat position. */
    int getSection(int position) {
        return locate(position)[0];
    }

    /** The row within its section of a flat position, or -1 for a header. */
    int getRowInSection(int position) {
        return locate(position)[1];
    }

    /**
     * Maps a flat position to {section, row}; row is -1 for a section header. For example, with
     * two sections of 2 and 3 rows that both have headers, position 3 is the second section's
     * header {1, -1} and position 5 is its second row {1, 1}.
     *
     * @throws IndexOutOfBoundsException when the position is past the last row
     */
    private int[] locate(int position) {
        int start = 0;
        int sections = numberOfSections();
        for (int section = 0; section < sections; section++) {
            if (hasSectionHeaderView(section)) {
                if (position == start) {
                    return new int[]{section, -1};
                }
                start++;
            }
            int rows = numberOfRows(section);
            if (position < start + rows) {
                return new int[]{section, position - start};
            }
            start += rows;
        }
        throw new IndexOutOfBoundsException("position " + position + " of " + start);
    }
}
