/*
 * Binds the custom_selection layout: a description TextView, an EditText, a HorizontalScrollView
 * and an inner LinearLayout under a LinearLayout root. inflate builds the layout and passes its
 * root to bind. bind looks up the four children in order and throws a NullPointerException naming
 * the first one absent. The root is cast to LinearLayout only when the binding is built.
 */
package nl.daldeto.dinerapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import nl.daldeto.dinerapp.R;

public final class CustomSelectionBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView customSelectionDescription;

    @NonNull
    public final EditText henteredItem;

    @NonNull
    public final HorizontalScrollView selectionScroll;

    @NonNull
    public final LinearLayout selectionViewGroup;

    /**
     * Called only from bind once all four lookups have returned non-null.
     */
    private CustomSelectionBinding(@NonNull LinearLayout rootView,
            @NonNull TextView customSelectionDescription, @NonNull EditText henteredItem,
            @NonNull HorizontalScrollView selectionScroll,
            @NonNull LinearLayout selectionViewGroup) {
        this.rootView = rootView;
        this.customSelectionDescription = customSelectionDescription;
        this.henteredItem = henteredItem;
        this.selectionScroll = selectionScroll;
        this.selectionViewGroup = selectionViewGroup;
    }

    /**
     * Returns the view that was passed to bind, typed as LinearLayout.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CustomSelectionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CustomSelectionBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here, so bind receives the layout root. Attaching happens
        // below only when requested, and a non-null parent is then required.
        View root = inflater.inflate(R.layout.custom_selection, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CustomSelectionBinding bind(@NonNull View rootView) {
        // A missing child breaks out with its id, which is reported in the exception below.
        int id;
        // Any failed lookup breaks out of this block, skipping the return, with id set to the view
        // that was not found.
        missingId: {
            // id is assigned before each lookup so that the exception below names the missing view
            // rather than the last one found.
            id = R.id.custom_selection_description;
            TextView customSelectionDescription = ViewBindings.findChildViewById(rootView, id);
            if (customSelectionDescription == null) {
                break missingId;
            }

            id = R.id.hentered_item;
            EditText henteredItem = ViewBindings.findChildViewById(rootView, id);
            if (henteredItem == null) {
                break missingId;
            }

            id = R.id.selection_scroll;
            HorizontalScrollView selectionScroll = ViewBindings.findChildViewById(rootView, id);
            if (selectionScroll == null) {
                break missingId;
            }

            id = R.id.selection_view_group;
            LinearLayout selectionViewGroup = ViewBindings.findChildViewById(rootView, id);
            if (selectionViewGroup == null) {
                break missingId;
            }

            // Reached only when all four children exist. A root that is not a LinearLayout throws
            // ClassCastException here.
            return new CustomSelectionBinding((LinearLayout) rootView, customSelectionDescription,
                    henteredItem, selectionScroll, selectionViewGroup);
        }
        // If the first two children are found but selection_scroll is not, the message names
        // nl.daldeto.dinerapp:id/selection_scroll.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
