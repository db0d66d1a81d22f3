/*
 * Adapter over string maps that both shows and edits them. The switch listener writes the new
 * state back into the row's map, so a recycled row shows the right state, and then notifies an
 * optional callback. The description view is hidden when there is no text.
 */
package nl.daldeto.dinerapp.library;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CompoundButton;
import android.widget.Switch;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;

import nl.daldeto.dinerapp.R;

/**
 * Rows of the notification settings: each option's Title and Description with a switch that is on
 * unless Active is "false". Flipping a switch stores the new value in the row's Active and reports
 * it to the callback with the row position.
 */
public class ListNotificationsAdapter extends BaseAdapter {

    /**
     * Told when the user flips an option's switch.
     */
    public interface ListNotificationsAdapterCallback {
        /**
         * position is the row's index in the data list at the time the row was bound.
         */
        void changeValue(Boolean active, int position);
    }

    private Activity activity;
    private ArrayList<HashMap<String, String>> data;
    private Context _mcontext;
    private LayoutInflater inflater;
    /**
     * When null, a flip is only stored in the row's map.
     */
    private ListNotificationsAdapterCallback callback;

    public ListNotificationsAdapter(Activity activity, ArrayList<HashMap<String, String>> data, Context context) {
        this.activity = activity;
        this.data = data;
        this._mcontext = context;
        inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public void setCallback(ListNotificationsAdapterCallback callback) {
        this.callback = callback;
    }

    public int getCount() {
        return data.size();
    }

    public Object getItem(int position) {
        return data.get(position);
    }

    public long getItemId(int position) {
        // The id is the position, like the callback's position argument.
        return position;
    }

    public View getView(final int position, View v, ViewGroup parent) {
        View view = v;
        if (view == null) {
            view = inflater.inflate(R.layout.list_row_notification, parent, false);
        }
        TextView title = (TextView) view.findViewById(R.id.notification_title);
        TextView description = (TextView) view.findViewById(R.id.notification_description);
        Switch active = (Switch) view.findViewById(R.id.notification_switch);

        // Declared final so the listener keeps the map of this binding, even after the view is
        // recycled for another row.
        final HashMap<String, String> item = data.get(position);
        title.setText(text(item.get("Title")));
        String desc = text(item.get("Description"));
        description.setText(desc);
        // GONE removes the description's space, so a row with only a title stays compact.
        description.setVisibility(desc.length() == 0 ? View.GONE : View.VISIBLE);

        title.setTextColor(UserFunctions.getListTitlesColor(_mcontext));
        description.setTextColor(UserFunctions.getListSubTitlesColor(_mcontext));
        UserFunctions.setBg(view, new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM,
                new int[]{UserFunctions.getListRowBackgroundColor(_mcontext), UserFunctions.getListRowBackgroundColor1(_mcontext)}));

        // The listener is removed first: setting the state of a recycled row must not report a
        // change.
        active.setOnCheckedChangeListener(null);
        // Only the exact string "false" turns the switch off. A missing Active, or "False", shows
        // it on.
        active.setChecked(!"false".equals(item.get("Active")));
        active.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Stored as "true" or "false", the form that the check above reads.
                item.put("Active", String.valueOf(isChecked));
                if (callback != null) {
                    callback.changeValue(isChecked, position);
                }
            }
        });

        return view;
    }

    /** The shown text of a value: empty for a missing value or the literal "null". */
    private static String text(String value) {
        if (value == null || value.equals("null")) {
            return "";
        }
        return value;
    }
}
