/*
 * Exposes the views of the activity_editmenu layout as typed final fields, built by bind from a
 * LinearLayout root. Both inflate methods inflate activity_editmenu and then call bind. bind looks
 * up eight children by ID in a fixed order and throws on the first one missing, so an instance
 * always holds every view.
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

public final class ActivityEditmenuBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The same object as rootView; bind assigns the cast root to it rather than searching for it.
   */
  @NonNull
  public final LinearLayout back;

  @NonNull
  public final EditText editText2a;

  @NonNull
  public final EditText editText2b;

  /**
   * A child RelativeLayout whose ID is root, separate from the top-level rootView.
   */
  @NonNull
  public final RelativeLayout root;

  @NonNull
  public final ScrollView scroll;

  @NonNull
  public final Button send;

  @NonNull
  public final TextView textView1a;

  @NonNull
  public final TextView textView1b;

  @NonNull
  public final TextView titlebelow;

  private ActivityEditmenuBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout back,
      @NonNull EditText editText2a, @NonNull EditText editText2b, @NonNull RelativeLayout root,
      @NonNull ScrollView scroll, @NonNull Button send, @NonNull TextView textView1a,
      @NonNull TextView textView1b, @NonNull TextView titlebelow) {
    this.rootView = rootView;
    this.back = back;
    this.editText2a = editText2a;
    this.editText2b = editText2b;
    this.root = root;
    this.scroll = scroll;
    this.send = send;
    this.textView1a = textView1a;
    this.textView1b = textView1b;
    this.titlebelow = titlebelow;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEditmenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEditmenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false; the optional parent only shapes the root's layout parameters,
    // and attaching is done by addView below.
    View root = inflater.inflate(R.layout.activity_editmenu, parent, false);
    // A true value needs a non-null parent, otherwise addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEditmenuBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Throws ClassCastException here if the layout's top view is not a LinearLayout.
      LinearLayout back = (LinearLayout) rootView;

      // Setting id before each lookup lets the shared error path report exactly the lookup that
      // failed.
      id = R.id.editText2a;
      EditText editText2a = ViewBindings.findChildViewById(rootView, id);
      if (editText2a == null) {
        break missingId;
      }

      id = R.id.editText2b;
      EditText editText2b = ViewBindings.findChildViewById(rootView, id);
      if (editText2b == null) {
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

      id = R.id.textView1a;
      TextView textView1a = ViewBindings.findChildViewById(rootView, id);
      // If both edit fields, root, scroll and send are found but textView1a is absent, id is
      // R.id.textView1a at the break and that name goes into the message.
      if (textView1a == null) {
        break missingId;
      }

      id = R.id.textView1b;
      TextView textView1b = ViewBindings.findChildViewById(rootView, id);
      if (textView1b == null) {
        break missingId;
      }

      id = R.id.titlebelow;
      TextView titlebelow = ViewBindings.findChildViewById(rootView, id);
      if (titlebelow == null) {
        break missingId;
      }

      // Only reached when all eight lookups succeeded.
      return new ActivityEditmenuBinding((LinearLayout) rootView, back, editText2a, editText2b,
          root, scroll, send, textView1a, textView1b, titlebelow);
    }
    // Resolves the failing ID's resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
