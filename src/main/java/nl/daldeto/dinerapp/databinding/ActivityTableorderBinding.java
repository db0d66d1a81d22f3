/*
 * Binds the views of the activity_tableorder layout to typed fields. inflate builds the layout and
 * passes its root to bind. bind first casts the root to LinearLayout, then looks up twelve
 * required children in order. It either returns a binding or throws a NullPointerException naming
 * the first child that is missing. The root fills both rootView and back, so those two fields
 * refer to the same view.
 */
package nl.daldeto.dinerapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import nl.daldeto.dinerapp.R;

public final class ActivityTableorderBinding implements ViewBinding {
    /**
     * Top of the bound tree, exposed through getRoot as a LinearLayout.
     */
    @NonNull
    private final LinearLayout rootView;

    /**
     * The root itself, not a child found by id. bind assigns it by casting rootView.
     */
    @NonNull
    public final LinearLayout back;

    @NonNull
    public final Button button;

    @NonNull
    public final View div;

    @NonNull
    public final View div0;

    @NonNull
    public final View div1;

    @NonNull
    public final TextView end;

    @NonNull
    public final LinearLayout lin1;

    @NonNull
    public final RelativeLayout list;

    @NonNull
    public final Button paybutton;

    @NonNull
    public final ScrollView scroll;

    @NonNull
    public final TextView sub;

    @NonNull
    public final LinearLayout subscreen;

    @NonNull
    public final TextView titlebelow;

    /**
     * Called only from bind once every lookup has succeeded, so no field is ever null.
     */
    private ActivityTableorderBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout back,
            @NonNull Button button, @NonNull View div, @NonNull View div0, @NonNull View div1,
            @NonNull TextView end, @NonNull LinearLayout lin1, @NonNull RelativeLayout list,
            @NonNull Button paybutton, @NonNull ScrollView scroll, @NonNull TextView sub,
            @NonNull LinearLayout subscreen, @NonNull TextView titlebelow) {
        this.rootView = rootView;
        this.back = back;
        this.button = button;
        this.div = div;
        this.div0 = div0;
        this.div1 = div1;
        this.end = end;
        this.lin1 = lin1;
        this.list = list;
        this.paybutton = paybutton;
        this.scroll = scroll;
        this.sub = sub;
        this.subscreen = subscreen;
        this.titlebelow = titlebelow;
    }

    /**
     * Returns the view that was passed to bind, typed as LinearLayout.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * No parent and no attaching: the caller receives the detached root.
     */
    @NonNull
    public static ActivityTableorderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityTableorderBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attaching is left to the code below so that bind receives the layout's root rather than
        // the parent. A non-null parent still lets the inflater build layout params for the root.
        View root = inflater.inflate(R.layout.activity_tableorder, parent, false);
        // attachToParent true requires a non-null parent, since addView is called on it directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Fails in one of two ways: ClassCastException if the root is not a LinearLayout, or
     * NullPointerException naming the first missing child.
     */
    @NonNull
    public static ActivityTableorderBinding bind(@NonNull View rootView) {
        // A missing child breaks out with its id, which is reported in the exception below.
        int id;
        // A failed lookup breaks out of this block with id still holding the id that was looked
        // up, skipping the return.
        missingId: {
            // The cast comes before any lookup, so a root of the wrong type fails at once with
            // ClassCastException, before any child is checked.
            LinearLayout back = (LinearLayout) rootView;

            // id is set before each lookup so that a break leaves it naming the view that was not
            // found.
            id = R.id.button;
            Button button = ViewBindings.findChildViewById(rootView, id);
            if (button == null) {
                break missingId;
            }

            id = R.id.div;
            View div = ViewBindings.findChildViewById(rootView, id);
            if (div == null) {
                break missingId;
            }

            id = R.id.div0;
            View div0 = ViewBindings.findChildViewById(rootView, id);
            if (div0 == null) {
                break missingId;
            }

            id = R.id.div1;
            View div1 = ViewBindings.findChildViewById(rootView, id);
            if (div1 == null) {
                break missingId;
            }

            id = R.id.end;
            TextView end = ViewBindings.findChildViewById(rootView, id);
            if (end == null) {
                break missingId;
            }

            id = R.id.lin1;
            LinearLayout lin1 = ViewBindings.findChildViewById(rootView, id);
            if (lin1 == null) {
                break missingId;
            }

            id = R.id.list;
            RelativeLayout list = ViewBindings.findChildViewById(rootView, id);
            if (list == null) {
                break missingId;
            }

            id = R.id.paybutton;
            Button paybutton = ViewBindings.findChildViewById(rootView, id);
            if (paybutton == null) {
                break missingId;
            }

            id = R.id.scroll;
            ScrollView scroll = ViewBindings.findChildViewById(rootView, id);
            if (scroll == null) {
                break missingId;
            }

            id = R.id.sub;
            TextView sub = ViewBindings.findChildViewById(rootView, id);
            if (sub == null) {
                break missingId;
            }

            id = R.id.subscreen;
            LinearLayout subscreen = ViewBindings.findChildViewById(rootView, id);
            if (subscreen == null) {
                break missingId;
            }

            id = R.id.titlebelow;
            TextView titlebelow = ViewBindings.findChildViewById(rootView, id);
            if (titlebelow == null) {
                break missingId;
            }

            // Reached only when all twelve children were found. rootView is passed twice, once as
            // the root and once as back.
            return new ActivityTableorderBinding((LinearLayout) rootView, back, button, div, div0,
                    div1, end, lin1, list, paybutton, scroll, sub, subscreen, titlebelow);
        }
        // If button through scroll are found but sub is absent, id still holds R.id.sub, and the
        // message names nl.daldeto.dinerapp:id/sub.
        String missingId = rootView.getResources().getResourceName(id);
        // The first missing child ends binding, so the message never lists more than one id even
        // when several are absent.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
