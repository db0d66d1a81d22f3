/*
 * Binds the views of the activity_edit layout, an EditText, a button and their containers, to
 * typed fields. The inflate overloads inflate the layout and pass it to bind, or a caller passes a
 * view it has already inflated to bind. bind resolves each required id in order and returns an
 * instance only when all are found. Otherwise it throws, naming the first missing id.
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

public final class ActivityEditBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as rootView, filled by casting the root view in bind rather than by an id lookup.
   */
  @NonNull
  public final LinearLayout back;

  @NonNull
  public final EditText message;

  /**
   * A child RelativeLayout under the id root, not the view that getRoot returns.
   */
  @NonNull
  public final RelativeLayout root;

  @NonNull
  public final ScrollView scroll;

  @NonNull
  public final Button send;

  @NonNull
  public final LinearLayout subscreen;

  @NonNull
  public final TextView titlebelow;

  private ActivityEditBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout back,
      @NonNull EditText message, @NonNull RelativeLayout root, @NonNull ScrollView scroll,
      @NonNull Button send, @NonNull LinearLayout subscreen, @NonNull TextView titlebelow) {
    this.rootView = rootView;
    this.back = back;
    this.message = message;
    this.root = root;
    this.scroll = scroll;
    this.send = send;
    this.subscreen = subscreen;
    this.titlebelow = titlebelow;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent gives layout params only. Attaching is left to addView, which runs when
    // attachToParent is true and then needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEditBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the first missing view can be named in the error.
    int id;
    missingId: {
      // A root view of a type other than LinearLayout throws ClassCastException here, before any
      // lookup.
      LinearLayout back = (LinearLayout) rootView;

      // The first null lookup ends the block. For example, if message is present but root is
      // absent, id stays R.id.root and scroll, send, subscreen and titlebelow are never looked up.
      id = R.id.message;
      EditText message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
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

      id = R.id.titlebelow;
      TextView titlebelow = ViewBindings.findChildViewById(rootView, id);
      if (titlebelow == null) {
        break missingId;
      }

      return new ActivityEditBinding((LinearLayout) rootView, back, message, root, scroll, send,
          subscreen, titlebelow);
    }
    // Resolves the saved id to its resource name for the message, for example one ending in
    // id/root for the case above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
