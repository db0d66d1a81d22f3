/*
 * Binds the views of the activity_modification layout to typed, final fields, so an activity can
 * reach them without its own findViewById calls. inflate builds the layout and hands its root to
 * bind, and a caller that already holds the root can call bind directly. bind checks the root's
 * type, looks up each required child, and either builds a binding with every field set or throws.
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
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import nl.daldeto.dinerapp.R;

public final class ActivityModificationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout back;

  @NonNull
  public final LinearLayout changeactive;

  @NonNull
  public final TextView changetext;

  /**
   * Bound as a plain View, so whatever widget type carries this id is accepted without a cast
   * failure.
   */
  @NonNull
  public final View divid;

  @NonNull
  public final EditText info;

  @NonNull
  public final LinearLayout lin;

  @NonNull
  public final RelativeLayout list;

  @NonNull
  public final ScrollView scroll;

  @NonNull
  public final Button send;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView titlebelow;

  @NonNull
  public final Switch toggleactive;

  /**
   * Only bind calls this. Several neighbouring parameters share a type (LinearLayout, TextView),
   * so the call in bind must keep this exact order or views would be bound to the wrong fields
   * without a compile error.
   */
  private ActivityModificationBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout back,
      @NonNull LinearLayout changeactive, @NonNull TextView changetext, @NonNull View divid,
      @NonNull EditText info, @NonNull LinearLayout lin, @NonNull RelativeLayout list,
      @NonNull ScrollView scroll, @NonNull Button send, @NonNull TextView title,
      @NonNull TextView titlebelow, @NonNull Switch toggleactive) {
    this.rootView = rootView;
    this.back = back;
    this.changeactive = changeactive;
    this.changetext = changetext;
    this.divid = divid;
    this.info = info;
    this.lin = lin;
    this.list = list;
    this.scroll = scroll;
    this.send = send;
    this.title = title;
    this.titlebelow = titlebelow;
    this.toggleactive = toggleactive;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityModificationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityModificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is kept false so that the inflater returns the inflated root, which bind needs.
    // The parent only supplies LayoutParams, and attaching happens below when asked. A true
    // attachToParent requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_modification, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityModificationBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its id.
    int id;
    // break skips the return and falls through to the throw, which names the id last stored in id.
    missingId: {
      // Here the root cast comes before any lookup, so a root that is not a LinearLayout fails
      // with ClassCastException before any missing child is reported.
      LinearLayout back = (LinearLayout) rootView;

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

      id = R.id.info;
      EditText info = ViewBindings.findChildViewById(rootView, id);
      if (info == null) {
        break missingId;
      }

      id = R.id.lin;
      LinearLayout lin = ViewBindings.findChildViewById(rootView, id);
      if (lin == null) {
        break missingId;
      }

      id = R.id.list;
      RelativeLayout list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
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

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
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

      // The root fills both rootView and back, so getRoot() and back return the same object.
      return new ActivityModificationBinding((LinearLayout) rootView, back, changeactive,
          changetext, divid, info, lin, list, scroll, send, title, titlebelow, toggleactive);
    }
    // The numeric id is resolved to its package:id/name form for the message. If it has no name,
    // getResourceName throws Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
