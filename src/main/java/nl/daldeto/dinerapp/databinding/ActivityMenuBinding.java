/*
 * Binds a RelativeLayout-rooted tree and keeps typed references to nine of its views, including a
 * GridView and two LinearLayouts besides changeactive. Either inflate overload creates the tree
 * and passes it to bind, which resolves the ids one by one. If any required view is absent, bind
 * throws a NullPointerException naming the first missing id; otherwise it returns a binding whose
 * fields are all non-null. list is the root view itself, so it matches getRoot().
 */
package nl.daldeto.dinerapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import nl.daldeto.dinerapp.R;

public final class ActivityMenuBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout change;

  @NonNull
  public final LinearLayout changeactive;

  @NonNull
  public final TextView changetext;

  @NonNull
  public final View divid;

  /**
   * Typed as GridView, so the view with this id must be a GridView or subclass, or the assignment
   * in bind fails with ClassCastException.
   */
  @NonNull
  public final GridView gridview;

  @NonNull
  public final RelativeLayout list;

  @NonNull
  public final TextView titlebelow;

  @NonNull
  public final Switch toggleactive;

  @NonNull
  public final LinearLayout vi;

  /**
   * Private; instances come only from bind, and only once all eight lookups have found their
   * views.
   */
  private ActivityMenuBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout change,
      @NonNull LinearLayout changeactive, @NonNull TextView changetext, @NonNull View divid,
      @NonNull GridView gridview, @NonNull RelativeLayout list, @NonNull TextView titlebelow,
      @NonNull Switch toggleactive, @NonNull LinearLayout vi) {
    this.rootView = rootView;
    this.change = change;
    this.changeactive = changeactive;
    this.changetext = changetext;
    this.divid = divid;
    this.gridview = gridview;
    this.list = list;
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
  public static ActivityMenuBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut with a null parent and no attaching; the returned root has no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated detached so that inflate returns the root itself; any attaching happens
    // afterwards through addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMenuBinding bind(@NonNull View rootView) {
    int id;
    // Assigning id before each lookup lets the code after this block report exactly which id was
    // missing; the first missing view in the order written is the one named.
    missingId: {
      id = R.id.change;
      LinearLayout change = ViewBindings.findChildViewById(rootView, id);
      if (change == null) {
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

      id = R.id.gridview;
      GridView gridview = ViewBindings.findChildViewById(rootView, id);
      if (gridview == null) {
        break missingId;
      }

      // The root is this view, so it takes no lookup; the cast throws ClassCastException if the
      // root is not a RelativeLayout.
      RelativeLayout list = (RelativeLayout) rootView;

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

      // Reached only when every lookup above succeeded; the root is passed twice, as rootView and
      // as list.
      return new ActivityMenuBinding((RelativeLayout) rootView, change, changeactive, changetext,
          divid, gridview, list, titlebelow, toggleactive, vi);
    }
    // Resolves the failing id to its package:type/entry name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
