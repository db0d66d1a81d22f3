/*
 * Wraps the views of R.layout.activity_sendpush in one object whose final fields point at each
 * required view, so callers look them up once. Both inflate overloads inflate the layout and hand
 * the result to bind, and callers that already hold an inflated root call bind directly. bind
 * resolves every id below the root in a fixed order. It either returns a binding with all fields
 * set or throws a NullPointerException naming the first id it could not find. The root
 * LinearLayout is stored privately for getRoot and also published as back.
 */
package nl.daldeto.dinerapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import nl.daldeto.dinerapp.R;

/**
 * This class implements {@link ViewBinding} for the layout file {@code activity_sendpush.xml}.
 */
public final class ActivitySendpushBinding implements ViewBinding {
    /**
     * The view bind was given, cast to LinearLayout; getRoot returns it, and it is the same object
     * as back.
     */
    @NonNull
    private final LinearLayout rootView;

    /**
     * Not found by id: bind assigns the root view itself here, so back and getRoot() always hold
     * the same LinearLayout and anything set on back applies to the root.
     */
    @NonNull
    public final LinearLayout back;

    @NonNull
    public final TextView button;

    @NonNull
    public final EditText from;

    @NonNull
    public final TextView fromvalid;

    @NonNull
    public final TextView group;

    @NonNull
    public final RelativeLayout root;

    @NonNull
    public final ScrollView scroll;

    @NonNull
    public final Button send;

    @NonNull
    public final Spinner spinner1;

    @NonNull
    public final Spinner spinner2;

    @NonNull
    public final Spinner spinner3;

    @NonNull
    public final TextView sub;

    @NonNull
    public final TextView subs;

    @NonNull
    public final LinearLayout subscreen;

    @NonNull
    public final EditText subtitle;

    @NonNull
    public final TextView tit;

    @NonNull
    public final EditText title;

    @NonNull
    public final TextView titlebelow;

    @NonNull
    public final EditText to;

    @NonNull
    public final TextView tovalid;

    private ActivitySendpushBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout back,
            @NonNull TextView button, @NonNull EditText from, @NonNull TextView fromvalid,
            @NonNull TextView group, @NonNull RelativeLayout root, @NonNull ScrollView scroll,
            @NonNull Button send, @NonNull Spinner spinner1, @NonNull Spinner spinner2,
            @NonNull Spinner spinner3, @NonNull TextView sub, @NonNull TextView subs,
            @NonNull LinearLayout subscreen, @NonNull EditText subtitle, @NonNull TextView tit,
            @NonNull EditText title, @NonNull TextView titlebelow, @NonNull EditText to,
            @NonNull TextView tovalid) {
        this.rootView = rootView;
        this.back = back;
        this.button = button;
        this.from = from;
        this.fromvalid = fromvalid;
        this.group = group;
        this.root = root;
        this.scroll = scroll;
        this.send = send;
        this.spinner1 = spinner1;
        this.spinner2 = spinner2;
        this.spinner3 = spinner3;
        this.sub = sub;
        this.subs = subs;
        this.subscreen = subscreen;
        this.subtitle = subtitle;
        this.tit = tit;
        this.title = title;
        this.titlebelow = titlebelow;
        this.to = to;
        this.tovalid = tovalid;
    }

    /**
     * Returns the same root that bind received, typed as LinearLayout; this is the view a caller
     * shows or attaches.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent and without attaching, so the inflater has no parent to build layout
     * parameters from and the root's layout_ attributes are not applied until it is added
     * somewhere.
     */
    @NonNull
    public static ActivitySendpushBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivitySendpushBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false even when attaching, because with true inflate would return the
        // parent instead of the layout's root and bind would cast the wrong view. The root is
        // added by addView afterwards, and a true attachToParent then needs a non-null parent.
        View root = inflater.inflate(R.layout.activity_sendpush, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Requires rootView to be a LinearLayout whose subtree holds every id below. The cast on the
     * first line of the block runs before any lookup, so a root of another class fails with
     * ClassCastException, not with the missing-view message.
     */
    @NonNull
    public static ActivitySendpushBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        missingId: {
            LinearLayout back = (LinearLayout) rootView;

            id = R.id.button;
            // findChildViewById searches the root's descendants and returns null when nothing has
            // the id. The assignment casts to the declared type, so a view with this id but a
            // different class throws ClassCastException instead of taking the missing branch.
            TextView button = ViewBindings.findChildViewById(rootView, id);
            if (button == null) {
                break missingId;
            }

            id = R.id.from;
            EditText from = ViewBindings.findChildViewById(rootView, id);
            if (from == null) {
                break missingId;
            }

            id = R.id.fromvalid;
            TextView fromvalid = ViewBindings.findChildViewById(rootView, id);
            if (fromvalid == null) {
                break missingId;
            }

            id = R.id.group;
            TextView group = ViewBindings.findChildViewById(rootView, id);
            if (group == null) {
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

            id = R.id.spinner1;
            Spinner spinner1 = ViewBindings.findChildViewById(rootView, id);
            if (spinner1 == null) {
                break missingId;
            }

            id = R.id.spinner2;
            Spinner spinner2 = ViewBindings.findChildViewById(rootView, id);
            if (spinner2 == null) {
                break missingId;
            }

            id = R.id.spinner3;
            Spinner spinner3 = ViewBindings.findChildViewById(rootView, id);
            if (spinner3 == null) {
                break missingId;
            }

            id = R.id.sub;
            TextView sub = ViewBindings.findChildViewById(rootView, id);
            if (sub == null) {
                break missingId;
            }

            id = R.id.subs;
            TextView subs = ViewBindings.findChildViewById(rootView, id);
            if (subs == null) {
                break missingId;
            }

            id = R.id.subscreen;
            LinearLayout subscreen = ViewBindings.findChildViewById(rootView, id);
            if (subscreen == null) {
                break missingId;
            }

            id = R.id.subtitle;
            EditText subtitle = ViewBindings.findChildViewById(rootView, id);
            if (subtitle == null) {
                break missingId;
            }

            id = R.id.tit;
            TextView tit = ViewBindings.findChildViewById(rootView, id);
            if (tit == null) {
                break missingId;
            }

            id = R.id.title;
            EditText title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            id = R.id.titlebelow;
            TextView titlebelow = ViewBindings.findChildViewById(rootView, id);
            if (titlebelow == null) {
                break missingId;
            }

            id = R.id.to;
            EditText to = ViewBindings.findChildViewById(rootView, id);
            if (to == null) {
                break missingId;
            }

            id = R.id.tovalid;
            TextView tovalid = ViewBindings.findChildViewById(rootView, id);
            if (tovalid == null) {
                break missingId;
            }

            // Reached only when all nineteen lookups returned non-null; rootView fills both the
            // private root and back.
            return new ActivitySendpushBinding((LinearLayout) rootView, back, button, from,
                    fromvalid, group, root, scroll, send, spinner1, spinner2, spinner3, sub, subs,
                    subscreen, subtitle, tit, title, titlebelow, to, tovalid);
        }
        // id still holds the value set just before the failed lookup, so only the first missing
        // view in check order is reported. Example: if button and from exist but fromvalid does
        // not, id is R.id.fromvalid and getResourceName gives a package:type/entry name such as
        // nl.daldeto.dinerapp:id/fromvalid for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
