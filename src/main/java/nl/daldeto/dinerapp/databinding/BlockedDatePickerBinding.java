/*
 * Binds the blocked_date_picker layout: a warning TextView, cancel and confirm Buttons, and two
 * EditTexts, all under a LinearLayout root. inflate builds the layout and passes its root to bind.
 * bind looks up the five children in order and throws a NullPointerException naming the first one
 * absent. The root is cast only when the binding is constructed, after every lookup has succeeded.
 */
package nl.daldeto.dinerapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import nl.daldeto.dinerapp.R;

public final class BlockedDatePickerBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView datePastWarning;

    @NonNull
    public final Button datePickerCancel;

    @NonNull
    public final Button datePickerConfirm;

    @NonNull
    public final EditText inDate;

    @NonNull
    public final EditText inTime;

    /**
     * Called only from bind with five non-null children, so callers can use each field without
     * null checks.
     */
    private BlockedDatePickerBinding(@NonNull LinearLayout rootView,
            @NonNull TextView datePastWarning, @NonNull Button datePickerCancel,
            @NonNull Button datePickerConfirm, @NonNull EditText inDate, @NonNull EditText inTime) {
        this.rootView = rootView;
        this.datePastWarning = datePastWarning;
        this.datePickerCancel = datePickerCancel;
        this.datePickerConfirm = datePickerConfirm;
        this.inDate = inDate;
        this.inTime = inTime;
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
    public static BlockedDatePickerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BlockedDatePickerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater always gets attachToRoot false, so the returned view is the layout root. A
        // given parent is still used to build layout params.
        View root = inflater.inflate(R.layout.blocked_date_picker, parent, false);
        // parent must be non-null when this is true, because addView is called on it directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * A missing child produces a NullPointerException. A root of the wrong type produces a
     * ClassCastException, but only after all five children are found.
     */
    @NonNull
    public static BlockedDatePickerBinding bind(@NonNull View rootView) {
        // A missing child breaks out with its id, which is reported in the exception below.
        int id;
        missingId: {
            // id is assigned before each lookup so that a break leaves it naming the view that was
            // not found.
            id = R.id.date_past_warning;
            TextView datePastWarning = ViewBindings.findChildViewById(rootView, id);
            if (datePastWarning == null) {
                break missingId;
            }

            id = R.id.date_picker_cancel;
            Button datePickerCancel = ViewBindings.findChildViewById(rootView, id);
            if (datePickerCancel == null) {
                break missingId;
            }

            id = R.id.date_picker_confirm;
            Button datePickerConfirm = ViewBindings.findChildViewById(rootView, id);
            if (datePickerConfirm == null) {
                break missingId;
            }

            id = R.id.in_date;
            EditText inDate = ViewBindings.findChildViewById(rootView, id);
            if (inDate == null) {
                break missingId;
            }

            id = R.id.in_time;
            EditText inTime = ViewBindings.findChildViewById(rootView, id);
            if (inTime == null) {
                break missingId;
            }

            // The cast is the last step, so a layout with all five children but a non-LinearLayout
            // root fails here rather than earlier.
            return new BlockedDatePickerBinding((LinearLayout) rootView, datePastWarning,
                    datePickerCancel, datePickerConfirm, inDate, inTime);
        }
        // If the first four children are found but in_time is not, id still holds R.id.in_time,
        // and the message names nl.daldeto.dinerapp:id/in_time.
        String missingId = rootView.getResources().getResourceName(id);
        // Only the first missing id is reported, even when several children are absent.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
