/*
 * Binds a RelativeLayout-rooted tree and keeps typed references to eight of its views, with an
 * ExpandableListView under the name listView. inflate creates the tree from the layout and passes
 * it to bind, which checks each required id in a fixed order. A complete set yields a binding with
 * every field non-null; the first missing id ends the search with a NullPointerException naming
 * it. list is the root itself, so it equals getRoot().
 */
package nl.daldeto.dinerapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import nl.daldeto.dinerapp.R;

public final class ActivityMenuexpandablelistBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout changeactive;

  @NonNull
  public final TextView changetext;

  @NonNull
  public final View divid;

  @NonNull
  public final RelativeLayout list;

  /**
   * Declared as ExpandableListView, not ListView, so the layout's view with this id must be an
   * ExpandableListView or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final ExpandableListView listView;

  @NonNull
  public final TextView titlebelow;

  @NonNull
  public final Switch toggleactive;

  @NonNull
  public final LinearLayout vi;

  /**
   * Called only from bind after all seven lookups succeeded, so no field is null.
   */
  private ActivityMenuexpandablelistBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout changeactive, @NonNull TextView changetext, @NonNull View divid,
      @NonNull RelativeLayout list, @NonNull ExpandableListView listView,
      @NonNull TextView titlebelow, @NonNull Switch toggleactive, @NonNull LinearLayout vi) {
    this.rootView = rootView;
    this.changeactive = changeactive;
    this.changetext = changetext;
    this.divid = divid;
    this.list = list;
    this.listView = listView;
    this.titlebelow = titlebelow;
    this.toggleactive = toggleactive;
    this.vi = vi;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMenuexpandablelistBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates the tree with no parent and leaves it detached; the caller adds getRoot() wherever
    // it belongs.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMenuexpandablelistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so that the returned view is the layout root; parent only supplies layout
    // params, and attaching, when requested, is done below and needs parent to be non-null.
    View root = inflater.inflate(R.layout.activity_menuexpandablelist, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMenuexpandablelistBinding bind(@NonNull View rootView) {
    int id;
    // Each id is stored before its search, so after a break id still holds the first missing one,
    // which the code below turns into the exception message.
    missingId: {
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

      // The root itself fills list, so it needs no lookup; a root that is not a RelativeLayout
      // throws ClassCastException here.
      RelativeLayout list = (RelativeLayout) rootView;

      id = R.id.listView;
      ExpandableListView listView = ViewBindings.findChildViewById(rootView, id);
      if (listView == null) {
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

      id = R.id.vi;
      LinearLayout vi = ViewBindings.findChildViewById(rootView, id);
      if (vi == null) {
        break missingId;
      }

      return new ActivityMenuexpandablelistBinding((RelativeLayout) rootView, changeactive,
          changetext, divid, list, listView, titlebelow, toggleactive, vi);
    }
    // Builds the readable package:type/entry name of the failing id for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
