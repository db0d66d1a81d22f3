/*
 * Binds the views of R.layout.activity_silversaldo, including a ListView, to final fields with a
 * RelativeLayout root. Both inflate overloads end in bind, which resolves each id below the root
 * in order and throws a NullPointerException naming the first one it cannot find. The root itself
 * is exposed as list.
 */
package nl.daldeto.dinerapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import nl.daldeto.dinerapp.R;

/**
 * This class implements {@link ViewBinding} for the layout file {@code activity_silversaldo.xml}.
 */
public final class ActivitySilversaldoBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final TextView amount;

    /**
     * Typed only as View, so bind accepts a view of any class under this id.
     */
    @NonNull
    public final View divider1;

    @NonNull
    public final View divider2;

    @NonNull
    public final LinearLayout lin;

    /**
     * Not found by id: bind assigns the root here, so list and getRoot() hold the same
     * RelativeLayout.
     */
    @NonNull
    public final RelativeLayout list;

    @NonNull
    public final ListView listView;

    @NonNull
    public final Button send;

    @NonNull
    public final LinearLayout subscreen;

    @NonNull
    public final TextView textsilver;

    @NonNull
    public final TextView titlebelow;

    private ActivitySilversaldoBinding(@NonNull RelativeLayout rootView, @NonNull TextView amount,
            @NonNull View divider1, @NonNull View divider2, @NonNull LinearLayout lin,
            @NonNull RelativeLayout list, @NonNull ListView listView, @NonNull Button send,
            @NonNull LinearLayout subscreen, @NonNull TextView textsilver,
            @NonNull TextView titlebelow) {
        this.rootView = rootView;
        this.amount = amount;
        this.divider1 = divider1;
        this.divider2 = divider2;
        this.lin = lin;
        this.list = list;
        this.listView = listView;
        this.send = send;
        this.subscreen = subscreen;
        this.textsilver = textsilver;
        this.titlebelow = titlebelow;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent and does not attach, so the root's layout_ attributes get no parent
     * to apply to.
     */
    @NonNull
    public static ActivitySilversaldoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivitySilversaldoBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so inflate returns the layout's root, which bind casts. Adding to
        // parent happens afterwards and only when attachToParent is true, which then needs a
        // non-null parent.
        View root = inflater.inflate(R.layout.activity_silversaldo, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Expects a RelativeLayout root. The cast for list comes after the amount, divider1, divider2
     * and lin lookups, so a root of another class that lacks one of those reports the missing id,
     * and otherwise throws ClassCastException.
     */
    @NonNull
    public static ActivitySilversaldoBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        missingId: {
            id = R.id.amount;
            TextView amount = ViewBindings.findChildViewById(rootView, id);
            if (amount == null) {
                break missingId;
            }

            id = R.id.divider1;
            View divider1 = ViewBindings.findChildViewById(rootView, id);
            if (divider1 == null) {
                break missingId;
            }

            id = R.id.divider2;
            View divider2 = ViewBindings.findChildViewById(rootView, id);
            if (divider2 == null) {
                break missingId;
            }

            id = R.id.lin;
            LinearLayout lin = ViewBindings.findChildViewById(rootView, id);
            if (lin == null) {
                break missingId;
            }

            RelativeLayout list = (RelativeLayout) rootView;

            id = R.id.listView;
            // Looked up from the root like the others; a view with this id that is not a ListView
            // throws ClassCastException on assignment.
            ListView listView = ViewBindings.findChildViewById(rootView, id);
            if (listView == null) {
                break missingId;
            }

            id = R.id.send;
            Button send = ViewBindings.findChildViewById(rootView, id);
            if (send == null) {
                break missingId;
            }

            id = R.id.subscreen;
            LinearLayout subscreen = ViewBindings.findChildViewById(rootView, id);
            if (subscreen == null) {
                break missingId;
            }

            id = R.id.textsilver;
            TextView textsilver = ViewBindings.findChildViewById(rootView, id);
            if (textsilver == null) {
                break missingId;
            }

            id = R.id.titlebelow;
            TextView titlebelow = ViewBindings.findChildViewById(rootView, id);
            if (titlebelow == null) {
                break missingId;
            }

            // Reached only after all nine lookups succeed; the root is passed both as rootView and
            // as list.
            return new ActivitySilversaldoBinding((RelativeLayout) rootView, amount, divider1,
                    divider2, lin, list, listView, send, subscreen, textsilver, titlebelow);
        }
        // id is the value set before the failed check. Example: if amount is found but divider1 is
        // not, id is R.id.divider1 and the message names its resource, such as
        // nl.daldeto.dinerapp:id/divider1.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
