/*
 * Binds the activity_where layout, whose only bound view is its root RelativeLayout, so bind
 * performs no child lookups and never fails because a child is missing.
 */
package nl.daldeto.dinerapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import nl.daldeto.dinerapp.R;

public final class ActivityWhereBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    /**
     * Same object as rootView: bind casts the root into this field.
     */
    @NonNull
    public final RelativeLayout list;

    private ActivityWhereBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout list) {
        this.rootView = rootView;
        this.list = list;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityWhereBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityWhereBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching, so the layout root, not the parent, reaches bind. A parent
        // that is passed with attachToParent true must be non-null.
        View root = inflater.inflate(R.layout.activity_where, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityWhereBinding bind(@NonNull View rootView) {
        // With no lookups to touch rootView, a null root would pass both casts and produce a
        // binding with null fields. This check rejects it first.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // A root that is not a RelativeLayout throws ClassCastException here.
        RelativeLayout list = (RelativeLayout) rootView;

        return new ActivityWhereBinding((RelativeLayout) rootView, list);
    }
}
