/*
 * Wraps the views of the activity_submain layout so callers can use them as typed fields instead
 * of looking each one up. Either inflate overload builds the layout and hands its root to bind.
 * bind finds each required child by id and returns a binding that holds them all. The root itself
 * must be a DrawerLayout, and it fills both rootView and drawerLayout. If a required child is
 * absent, bind throws a NullPointerException naming that child's resource, and no binding is
 * returned. Every field is final and set once in the private constructor, so a binding refers only
 * to the one view tree it was built from.
 */
package nl.daldeto.dinerapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import nl.daldeto.dinerapp.R;

public final class ActivitySubmainBinding implements ViewBinding {
    /**
     * Top of the bound view tree. It is kept private and exposed through getRoot, which narrows
     * the return type to DrawerLayout.
     */
    @NonNull
    private final DrawerLayout rootView;

    @NonNull
    public final ImageView advert;

    @NonNull
    public final LinearLayout changeactive;

    @NonNull
    public final TextView changetext;

    @NonNull
    public final View divid;

    /**
     * Same object as rootView: bind casts the root to DrawerLayout for this field rather than
     * searching for a child with this id.
     */
    @NonNull
    public final DrawerLayout drawerLayout;

    @NonNull
    public final FrameLayout frameContainer;

    @NonNull
    public final GridView gridview;

    @NonNull
    public final RelativeLayout list;

    @NonNull
    public final ExpandableListView listSlidermenu;

    @NonNull
    public final ImageView logo;

    @NonNull
    public final ImageView photoabove;

    @NonNull
    public final ImageView pic;

    @NonNull
    public final ScrollView scroll;

    @NonNull
    public final LinearLayout start;

    @NonNull
    public final TextView textView;

    @NonNull
    public final TextView titlebelow;

    @NonNull
    public final Switch toggleactive;

    @NonNull
    public final RelativeLayout view;

    /**
     * Called only from bind, after every child lookup has returned non-null, so each field holds a
     * view from the same inflated tree.
     */
    private ActivitySubmainBinding(@NonNull DrawerLayout rootView, @NonNull ImageView advert,
            @NonNull LinearLayout changeactive, @NonNull TextView changetext, @NonNull View divid,
            @NonNull DrawerLayout drawerLayout, @NonNull FrameLayout frameContainer,
            @NonNull GridView gridview, @NonNull RelativeLayout list,
            @NonNull ExpandableListView listSlidermenu, @NonNull ImageView logo,
            @NonNull ImageView photoabove, @NonNull ImageView pic, @NonNull ScrollView scroll,
            @NonNull LinearLayout start, @NonNull TextView textView, @NonNull TextView titlebelow,
            @NonNull Switch toggleactive, @NonNull RelativeLayout view) {
        this.rootView = rootView;
        this.advert = advert;
        this.changeactive = changeactive;
        this.changetext = changetext;
        this.divid = divid;
        this.drawerLayout = drawerLayout;
        this.frameContainer = frameContainer;
        this.gridview = gridview;
        this.list = list;
        this.listSlidermenu = listSlidermenu;
        this.logo = logo;
        this.photoabove = photoabove;
        this.pic = pic;
        this.scroll = scroll;
        this.start = start;
        this.textView = textView;
        this.titlebelow = titlebelow;
        this.toggleactive = toggleactive;
        this.view = view;
    }

    /**
     * Returns the exact view that was passed to bind, typed as DrawerLayout instead of the plain
     * View that ViewBinding declares.
     */
    @Override
    @NonNull
    public DrawerLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent and without attaching, so the new root is returned on its own for
     * the caller to place.
     */
    @NonNull
    public static ActivitySubmainBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivitySubmainBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is always told not to attach. A non-null parent still gives it a container
        // to build matching layout params for the root. Attaching is done separately below, so
        // bind always receives the layout's own root and never the parent.
        View root = inflater.inflate(R.layout.activity_submain, parent, false);
        // When attachToParent is true, parent must be non-null, because addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Checks the required children in a fixed order and stops at the first one that is absent. If
     * it returns, every field of the binding is non-null.
     */
    @NonNull
    public static ActivitySubmainBinding bind(@NonNull View rootView) {
        // A missing child breaks out with its id, which is reported in the exception below.
        int id;
        // The labeled block lets any failed lookup jump past the return to the shared exception
        // code, with id still set to the view that was not found.
        missingId: {
            // id is assigned before each lookup, not after it, so a break leaves id naming the
            // missing view rather than the last one found.
            id = R.id.advert;
            ImageView advert = ViewBindings.findChildViewById(rootView, id);
            if (advert == null) {
                break missingId;
            }

            id = R.id.changeactive;
            LinearLayout changeactive = ViewBindings.findChildViewById(rootView, id);
            if (changeactive == null) {
                break missingId;
            }

            id = R.id.changetext;
            TextView changetext = ViewBindings.findChildViewById(rootView, id);
            if (changetext == null) {
                break missingId;
            }

            id = R.id.divid;
            View divid = ViewBindings.findChildViewById(rootView, id);
            if (divid == null) {
                break missingId;
            }

            // No lookup here: the root itself is cast. A root of any other type throws
            // ClassCastException, but only after the four lookups above have succeeded.
            DrawerLayout drawerLayout = (DrawerLayout) rootView;

            id = R.id.frame_container;
            FrameLayout frameContainer = ViewBindings.findChildViewById(rootView, id);
            if (frameContainer == null) {
                break missingId;
            }

            id = R.id.gridview;
            GridView gridview = ViewBindings.findChildViewById(rootView, id);
            if (gridview == null) {
                break missingId;
            }

            id = R.id.list;
            RelativeLayout list = ViewBindings.findChildViewById(rootView, id);
            if (list == null) {
                break missingId;
            }

            id = R.id.list_slidermenu;
            ExpandableListView listSlidermenu = ViewBindings.findChildViewById(rootView, id);
            if (listSlidermenu == null) {
                break missingId;
            }

            id = R.id.logo;
            ImageView logo = ViewBindings.findChildViewById(rootView, id);
            if (logo == null) {
                break missingId;
            }

            id = R.id.photoabove;
            ImageView photoabove = ViewBindings.findChildViewById(rootView, id);
            if (photoabove == null) {
                break missingId;
            }

            id = R.id.pic;
            ImageView pic = ViewBindings.findChildViewById(rootView, id);
            if (pic == null) {
                break missingId;
            }

            id = R.id.scroll;
            ScrollView scroll = ViewBindings.findChildViewById(rootView, id);
            if (scroll == null) {
                break missingId;
            }

            id = R.id.start;
            LinearLayout start = ViewBindings.findChildViewById(rootView, id);
            if (start == null) {
                break missingId;
            }

            id = R.id.textView;
            TextView textView = ViewBindings.findChildViewById(rootView, id);
            if (textView == null) {
                break missingId;
            }

            id = R.id.titlebelow;
            TextView titlebelow = ViewBindings.findChildViewById(rootView, id);
            if (titlebelow == null) {
                break missingId;
            }

            id = R.id.toggleactive;
            Switch toggleactive = ViewBindings.findChildViewById(rootView, id);
            if (toggleactive == null) {
                break missingId;
            }

            id = R.id.view;
            RelativeLayout view = ViewBindings.findChildViewById(rootView, id);
            if (view == null) {
                break missingId;
            }

            // Reached only when all seventeen lookups found their view. The root is passed twice,
            // as rootView and again as drawerLayout.
            return new ActivitySubmainBinding((DrawerLayout) rootView, advert, changeactive,
                    changetext, divid, drawerLayout, frameContainer, gridview, list, listSlidermenu,
                    logo, photoabove, pic, scroll, start, textView, titlebelow, toggleactive, view);
        }
        // getResourceName turns the numeric id into a name of the form package:type/entry. For
        // example, if advert is found but changeactive is not, id still holds R.id.changeactive,
        // and this yields nl.daldeto.dinerapp:id/changeactive.
        String missingId = rootView.getResources().getResourceName(id);
        // A layout that lacks a bound child fails here at bind time, instead of producing a
        // binding with a null field that would fail later when used.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
