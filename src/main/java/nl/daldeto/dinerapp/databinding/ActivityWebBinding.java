/*
 * Binds the activity_web layout, whose root LinearLayout holds a RelativeLayout, a second
 * LinearLayout, a TextView and a WebView. bind casts the root first, then looks up the four
 * children in order. It returns a binding or throws a NullPointerException naming the first child
 * that is absent. The root fills both rootView and back.
 */
package nl.daldeto.dinerapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import nl.daldeto.dinerapp.R;

public final class ActivityWebBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * The root itself. Inside bind it is held in the local list1 before being passed in as back.
     */
    @NonNull
    public final LinearLayout back;

    @NonNull
    public final RelativeLayout list;

    @NonNull
    public final LinearLayout list2;

    @NonNull
    public final TextView titlebelow;

    @NonNull
    public final WebView webView;

    private ActivityWebBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout back,
            @NonNull RelativeLayout list, @NonNull LinearLayout list2, @NonNull TextView titlebelow,
            @NonNull WebView webView) {
        this.rootView = rootView;
        this.back = back;
        this.list = list;
        this.list2 = list2;
        this.titlebelow = titlebelow;
        this.webView = webView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityWebBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityWebBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is told not to attach, so the value returned is always the layout root and
        // never the parent.
        View root = inflater.inflate(R.layout.activity_web, parent, false);
        // Requires a non-null parent when true, because addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityWebBinding bind(@NonNull View rootView) {
        // A missing child breaks out with its id, which is reported in the exception below.
        int id;
        missingId: {
            // The root is cast before any lookup, so a root that is not a LinearLayout throws
            // ClassCastException before any child is checked.
            LinearLayout list1 = (LinearLayout) rootView;

            // id is set before each lookup so a break carries the id of the missing view.
            id = R.id.list;
            RelativeLayout list = ViewBindings.findChildViewById(rootView, id);
            if (list == null) {
                break missingId;
            }

            id = R.id.list2;
            LinearLayout list2 = ViewBindings.findChildViewById(rootView, id);
            if (list2 == null) {
                break missingId;
            }

            id = R.id.titlebelow;
            TextView titlebelow = ViewBindings.findChildViewById(rootView, id);
            if (titlebelow == null) {
                break missingId;
            }

            id = R.id.webView;
            WebView webView = ViewBindings.findChildViewById(rootView, id);
            if (webView == null) {
                break missingId;
            }

            // Reached only if all four children exist. list1 is the same object as rootView and
            // becomes back.
            return new ActivityWebBinding((LinearLayout) rootView, list1, list, list2, titlebelow,
                    webView);
        }
        // If list and list2 are found but titlebelow is not, the message names
        // nl.daldeto.dinerapp:id/titlebelow.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
