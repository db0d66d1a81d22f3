/*
 * Holds the views of R.layout.activity_sendsaldo as final fields, filled once so callers need no
 * further lookups. The inflate overloads inflate the layout and pass its root to bind, which can
 * also be called on a root inflated elsewhere. bind walks the ids in a fixed order and either
 * returns a binding with every field set or throws a NullPointerException naming the first missing
 * id. The root LinearLayout is kept privately for getRoot and also exposed as back, which bind
 * takes from the root itself after the first two lookups.
 */
package nl.daldeto.dinerapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import nl.daldeto.dinerapp.R;

/**
 * This class implements {@link ViewBinding} for the layout file {@code activity_sendsaldo.xml}.
 */
public final class ActivitySendsaldoBinding implements ViewBinding {
    /**
     * The root passed to bind, cast to LinearLayout; the same object as back.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final EditText amount;

    @NonNull
    public final TextView amounttext;

    /**
     * Always the root view, not a child found by id, so changes made through back also reach
     * getRoot().
     */
    @NonNull
    public final LinearLayout back;

    @NonNull
    public final EditText bon;

    @NonNull
    public final TextView bontext;

    @NonNull
    public final Button confirm;

    @NonNull
    public final EditText date;

    @NonNull
    public final TextView datetext;

    @NonNull
    public final Button delpic;

    @NonNull
    public final TextView disctext;

    @NonNull
    public final Button editpic;

    @NonNull
    public final TextView eurotext;

    @NonNull
    public final EditText perc;

    @NonNull
    public final TextView perctext;

    /**
     * Looked up as an ImageView; a view with this id of another class throws ClassCastException in
     * bind.
     */
    @NonNull
    public final ImageView pic;

    @NonNull
    public final RelativeLayout root;

    @NonNull
    public final ScrollView scroll;

    @NonNull
    public final Button send;

    @NonNull
    public final LinearLayout subscreen;

    @NonNull
    public final TextView textnoimage;

    @NonNull
    public final TextView titlebelow;

    private ActivitySendsaldoBinding(@NonNull LinearLayout rootView, @NonNull EditText amount,
            @NonNull TextView amounttext, @NonNull LinearLayout back, @NonNull EditText bon,
            @NonNull TextView bontext, @NonNull Button confirm, @NonNull EditText date,
            @NonNull TextView datetext, @NonNull Button delpic, @NonNull TextView disctext,
            @NonNull Button editpic, @NonNull TextView eurotext, @NonNull EditText perc,
            @NonNull TextView perctext, @NonNull ImageView pic, @NonNull RelativeLayout root,
            @NonNull ScrollView scroll, @NonNull Button send, @NonNull LinearLayout subscreen,
            @NonNull TextView textnoimage, @NonNull TextView titlebelow) {
        this.rootView = rootView;
        this.amount = amount;
        this.amounttext = amounttext;
        this.back = back;
        this.bon = bon;
        this.bontext = bontext;
        this.confirm = confirm;
        this.date = date;
        this.datetext = datetext;
        this.delpic = delpic;
        this.disctext = disctext;
        this.editpic = editpic;
        this.eurotext = eurotext;
        this.perc = perc;
        this.perctext = perctext;
        this.pic = pic;
        this.root = root;
        this.scroll = scroll;
        this.send = send;
        this.subscreen = subscreen;
        this.textnoimage = textnoimage;
        this.titlebelow = titlebelow;
    }

    /**
     * Returns the root bind received; it is also reachable as back.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Same as the three-argument form with a null parent and no attaching. Without a parent the
     * inflater cannot build layout parameters for the root, so its layout_ attributes are dropped.
     */
    @NonNull
    public static ActivitySendsaldoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivitySendsaldoBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so inflate returns the layout's own root rather than the
        // parent. The root is added afterwards only on request, and a true attachToParent then
        // needs a non-null parent.
        View root = inflater.inflate(R.layout.activity_sendsaldo, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Expects rootView to be a LinearLayout containing every id below. amount and amounttext are
     * checked before the cast to LinearLayout. A root of another class that lacks amount therefore
     * ends in the NullPointerException, while one that has both ends in ClassCastException.
     */
    @NonNull
    public static ActivitySendsaldoBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        missingId: {
            id = R.id.amount;
            // findChildViewById searches the descendants of rootView and yields null when no view
            // has the id; the result is cast to the declared type on assignment.
            EditText amount = ViewBindings.findChildViewById(rootView, id);
            if (amount == null) {
                break missingId;
            }

            id = R.id.amounttext;
            TextView amounttext = ViewBindings.findChildViewById(rootView, id);
            if (amounttext == null) {
                break missingId;
            }

            // No lookup: the root itself is reused as back, so this cast also checks the root's
            // class.
            LinearLayout back = (LinearLayout) rootView;

            id = R.id.bon;
            EditText bon = ViewBindings.findChildViewById(rootView, id);
            if (bon == null) {
                break missingId;
            }

            id = R.id.bontext;
            TextView bontext = ViewBindings.findChildViewById(rootView, id);
            if (bontext == null) {
                break missingId;
            }

            id = R.id.confirm;
            Button confirm = ViewBindings.findChildViewById(rootView, id);
            if (confirm == null) {
                break missingId;
            }

            id = R.id.date;
            EditText date = ViewBindings.findChildViewById(rootView, id);
            if (date == null) {
                break missingId;
            }

            id = R.id.datetext;
            TextView datetext = ViewBindings.findChildViewById(rootView, id);
            if (datetext == null) {
                break missingId;
            }

            id = R.id.delpic;
            Button delpic = ViewBindings.findChildViewById(rootView, id);
            if (delpic == null) {
                break missingId;
            }

            id = R.id.disctext;
            TextView disctext = ViewBindings.findChildViewById(rootView, id);
            if (disctext == null) {
                break missingId;
            }

            id = R.id.editpic;
            Button editpic = ViewBindings.findChildViewById(rootView, id);
            if (editpic == null) {
                break missingId;
            }

            id = R.id.eurotext;
            TextView eurotext = ViewBindings.findChildViewById(rootView, id);
            if (eurotext == null) {
                break missingId;
            }

            id = R.id.perc;
            EditText perc = ViewBindings.findChildViewById(rootView, id);
            if (perc == null) {
                break missingId;
            }

            id = R.id.perctext;
            TextView perctext = ViewBindings.findChildViewById(rootView, id);
            if (perctext == null) {
                break missingId;
            }

            id = R.id.pic;
            ImageView pic = ViewBindings.findChildViewById(rootView, id);
            if (pic == null) {
                break missingId;
            }

            id = R.id.root;
            RelativeLayout root = ViewBindings.findChildViewById(rootView, id);
            if (root == null) {
                break missingId;
            }

            id = R.id.scroll;
            ScrollView scroll = ViewBindings.findChildViewById(rootView, id);
            if (scroll == null) {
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

            id = R.id.textnoimage;
            TextView textnoimage = ViewBindings.findChildViewById(rootView, id);
            if (textnoimage == null) {
                break missingId;
            }

            id = R.id.titlebelow;
            TextView titlebelow = ViewBindings.findChildViewById(rootView, id);
            if (titlebelow == null) {
                break missingId;
            }

            // Reached only when all twenty lookups succeeded; rootView is passed both as the
            // private root and, through back, a second time.
            return new ActivitySendsaldoBinding((LinearLayout) rootView, amount, amounttext, back,
                    bon, bontext, confirm, date, datetext, delpic, disctext, editpic, eurotext,
                    perc, perctext, pic, root, scroll, send, subscreen, textnoimage, titlebelow);
        }
        // id holds the last value assigned in the block, the id whose lookup failed. Example: with
        // amount through confirm present and date absent, the break at the date check leaves id at
        // R.id.date, and the message ends with that id's package:type/entry resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
