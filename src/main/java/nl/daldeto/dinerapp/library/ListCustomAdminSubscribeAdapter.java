/*
 * Adapter over a list of string maps. getView reuses a recycled row view when it gets one. On
 * every call it fills the company and e-mail text and applies the theme colours and a two-colour
 * top-to-bottom gradient background.
 */
package nl.daldeto.dinerapp.library;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;

import nl.daldeto.dinerapp.R;

/**
 * Rows of the admin subscription search: each company the entered e-mail can become admin of,
 * showing Companyname with Email below it. The list is held by reference, so the owner filters or
 * refills it and calls notifyDataSetChanged.
 */
public class ListCustomAdminSubscribeAdapter extends BaseAdapter {

    private Activity activity;
    private ArrayList<HashMap<String, String>> data;
    private Context _mcontext;
    private LayoutInflater inflater;

    public ListCustomAdminSubscribeAdapter(Activity activity, ArrayList<HashMap<String, String>> data, Context context) {
        this.activity = activity;
        this.data = data;
        this._mcontext = context;
        inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public int getCount() {
        return data.size();
    }

    public Object getItem(int position) {
        return data.get(position);
    }

    public long getItemId(int position) {
        // The id is the position, so ids are not stable when the list is refilled.
        return position;
    }

    public View getView(int position, View v, ViewGroup parent) {
        View view = v;
        // A new row is inflated only when no recycled view is given; otherwise every field is
        // overwritten below.
        if (view == null) {
            view = inflater.inflate(R.layout.list_row_admin_subscribe, parent, false);
        }
        TextView company = (TextView) view.findViewById(R.id.admin_subscribe_company);
        TextView email = (TextView) view.findViewById(R.id.admin_subscribe_email);

        HashMap<String, String> item = data.get(position);
        // Missing keys show as blank rather than "null".
        company.setText(text(item.get("Companyname")));
        email.setText(text(item.get("Email")));

        company.setTextColor(UserFunctions.getListTitlesColor(_mcontext));
        email.setTextColor(UserFunctions.getListSubTitlesColor(_mcontext));
        // A new gradient is built for each bind, so rows never share one drawable.
        UserFunctions.setBg(view, new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM,
                new int[]{UserFunctions.getListRowBackgroundColor(_mcontext), UserFunctions.getListRowBackgroundColor1(_mcontext)}));

        return view;
    }

    /** The shown text of a value: empty for a missing value or the literal "null". */
    private static String text(String value) {
        // For example, the string "null" is shown as an empty field.
        if (value == null || value.equals("null")) {
            return "";
        }
        return value;
    }
}
