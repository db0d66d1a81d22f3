/*
 * Binds the views of R.layout.activity_settings to final fields so callers can reach the text
 * fields and the register button directly. Both inflate overloads end in bind, which checks each
 * id in turn below a RelativeLayout root and throws a NullPointerException naming the first one it
 * cannot find. The root is kept for getRoot and doubles as back.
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
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import nl.daldeto.dinerapp.R;

/**
 * This class implements {@link ViewBinding} for the layout file {@code activity_settings.xml}.
 */
public final class ActivitySettingsBinding implements ViewBinding {
    /**
     * The RelativeLayout bind received; back refers to the same object.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final RelativeLayout back;

    @NonNull
    public final EditText editText1a;

    @NonNull
    public final EditText editText1b;

    /**
     * numbers and numbers1 to numbers4 are each looked up from the root, not from inside numbers,
     * so bind does not check that the four fields sit within that LinearLayout.
     */
    @NonNull
    public final LinearLayout numbers;

    @NonNull
    public final EditText numbers1;

    @NonNull
    public final EditText numbers2;

    @NonNull
    public final EditText numbers3;

    @NonNull
    public final EditText numbers4;

    @NonNull
    public final Button register;

    @NonNull
    public final ScrollView scroll;

    @NonNull
    public final LinearLayout subscreen;

    @NonNull
    public final TextView textView1a;

    @NonNull
    public final TextView textView1b;

    @NonNull
    public final TextView textView1c;

    @NonNull
    public final TextView titlebelow;

    /**
     * Private; bind calls it only after all fourteen lookups succeed, which is why no field can be
     * null.
     */
    private ActivitySettingsBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout back,
            @NonNull EditText editText1a, @NonNull EditText editText1b,
            @NonNull LinearLayout numbers, @NonNull EditText numbers1, @NonNull EditText numbers2,
            @NonNull EditText numbers3, @NonNull EditText numbers4, @NonNull Button register,
            @NonNull ScrollView scroll, @NonNull LinearLayout subscreen,
            @NonNull TextView textView1a, @NonNull TextView textView1b, @NonNull TextView textView1c,
            @NonNull TextView titlebelow) {
        this.rootView = rootView;
        this.back = back;
        this.editText1a = editText1a;
        this.editText1b = editText1b;
        this.numbers = numbers;
        this.numbers1 = numbers1;
        this.numbers2 = numbers2;
        this.numbers3 = numbers3;
        this.numbers4 = numbers4;
        this.register = register;
        this.scroll = scroll;
        this.subscreen = subscreen;
        this.textView1a = textView1a;
        this.textView1b = textView1b;
        this.textView1c = textView1c;
        this.titlebelow = titlebelow;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Calls the three-argument form with no parent, so the root gets no layout parameters from a
     * parent and its layout_ attributes are dropped.
     */
    @NonNull
    public static ActivitySettingsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivitySettingsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false keeps the return value as the layout root; with true
        // it would be the parent and the cast in bind would act on the wrong view. A true
        // attachToParent needs a non-null parent.
        View root = inflater.inflate(R.layout.activity_settings, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivitySettingsBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        missingId: {
            // The cast is the first step, so a root that is not a RelativeLayout fails with
            // ClassCastException before any id is checked.
            RelativeLayout back = (RelativeLayout) rootView;

            id = R.id.editText1a;
            // Null means no descendant of rootView has this id; a view with the id but a class
            // other than EditText fails the implicit cast instead.
            EditText editText1a = ViewBindings.findChildViewById(rootView, id);
            if (editText1a == null) {
                break missingId;
            }

            id = R.id.editText1b;
            EditText editText1b = ViewBindings.findChildViewById(rootView, id);
            if (editText1b == null) {
                break missingId;
            }

            id = R.id.numbers;
            LinearLayout numbers = ViewBindings.findChildViewById(rootView, id);
            if (numbers == null) {
                break missingId;
            }

            id = R.id.numbers1;
            EditText numbers1 = ViewBindings.findChildViewById(rootView, id);
            if (numbers1 == null) {
                break missingId;
            }

            id = R.id.numbers2;
            EditText numbers2 = ViewBindings.findChildViewById(rootView, id);
            if (numbers2 == null) {
                break missingId;
            }

            id = R.id.numbers3;
            EditText numbers3 = ViewBindings.findChildViewById(rootView, id);
            if (numbers3 == null) {
                break missingId;
            }

            id = R.id.numbers4;
            EditText numbers4 = ViewBindings.findChildViewById(rootView, id);
            if (numbers4 == null) {
                break missingId;
            }

            id = R.id.register;
            Button register = ViewBindings.findChildViewById(rootView, id);
            if (register == null) {
                break missingId;
            }

            id = R.id.scroll;
            ScrollView scroll = ViewBindings.findChildViewById(rootView, id);
            if (scroll == null) {
                break missingId;
            }

            id = R.id.subscreen;
            LinearLayout subscreen = ViewBindings.findChildViewById(rootView, id);
            if (subscreen == null) {
                break missingId;
            }

            id = R.id.textView1a;
            TextView textView1a = ViewBindings.findChildViewById(rootView, id);
            if (textView1a == null) {
                break missingId;
            }

            id = R.id.textView1b;
            TextView textView1b = ViewBindings.findChildViewById(rootView, id);
            if (textView1b == null) {
                break missingId;
            }

            id = R.id.textView1c;
            TextView textView1c = ViewBindings.findChildViewById(rootView, id);
            if (textView1c == null) {
                break missingId;
            }

            id = R.id.titlebelow;
            TextView titlebelow = ViewBindings.findChildViewById(rootView, id);
            if (titlebelow == null) {
                break missingId;
            }

            // Only reached with every local non-null; the root is passed as both rootView and
            // back.
            return new ActivitySettingsBinding((RelativeLayout) rootView, back, editText1a,
                    editText1b, numbers, numbers1, numbers2, numbers3, numbers4, register, scroll,
                    subscreen, textView1a, textView1b, textView1c, titlebelow);
        }
        // id still names the lookup that broke out of the block. Example: if editText1a,
        // editText1b and numbers exist but numbers1 is absent, id is R.id.numbers1 and the message
        // ends with its resource name, such as nl.daldeto.dinerapp:id/numbers1.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
