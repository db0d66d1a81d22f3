/*
 * Wraps a ListView created in the constructor. The click listener reads the adapter field and
 * ignores clicks while it is null, so clicks do nothing until setAdapter is called. The adapter
 * turns a flat list position into a section and a row within it for click handling.
 */
package nl.daldeto.dinerapp.library;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ListView;

/**
 * A sectioned list: a ListView filling this view, fed by a SectionAdapter, that shows each
 * section's header followed by its rows. A click on a row goes to the adapter's onRowItemClick
 * with the row's section and row; headers are not clickable. The list itself is transparent, so a
 * background colour, drawable or padding set on this view shows around and behind the rows.
 */
public class HeaderListView extends FrameLayout {

    private ListView listView;
    private SectionAdapter adapter;

    public HeaderListView(Context context) {
        super(context);
        listView = new ListView(context);
        listView.setBackgroundColor(Color.TRANSPARENT);
        // A transparent cache colour hint stops the list painting an opaque background while it
        // scrolls.
        listView.setCacheColorHint(Color.TRANSPARENT);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A header position is dropped before the section or row lookup, so onRowItemClick
                // only ever sees real rows.
                if (adapter == null || adapter.isSectionHeader(position)) {
                    return;
                }
                adapter.onRowItemClick(parent, view, adapter.getSection(position),
                        adapter.getRowInSection(position), id);
            }
        });
        // The list fills this frame in both directions.
        addView(listView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void setAdapter(SectionAdapter adapter) {
        // Kept as a field as well as set on the list, because the click listener needs
        // SectionAdapter's own methods.
        this.adapter = adapter;
        listView.setAdapter(adapter);
    }
}
