/*
 * Maps the activity_list_new_blocked_grid layout onto typed view fields. inflate builds the tree
 * and forwards its root to bind. bind fetches eleven children by id one after another and throws,
 * naming the id, at the first that is missing; only when all are found does it call the private
 * constructor. The root must be a RelativeLayout and is stored both as rootView and as list.
 */
package nl.daldeto.dinerapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import nl.daldeto.dinerapp.R;

public final class ActivityListNewBlockedGridBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout changeactive;

  @NonNull
  public final TextView changetext;

  /**
   * divid is declared as plain View, so any view type under that id satisfies bind.
   */
  @NonNull
  public final View divid;

  @NonNull
  public final LinearLayout filter;

  @NonNull
  public final GridView gridView;

  @NonNull
  public final HorizontalScrollView hscroll;

  @NonNull
  public final LinearLayout hscrolllin;

  /**
   * Same object as rootView; bind sets it from the root and never searches for it.
   */
  @NonNull
  public final RelativeLayout list;

  @NonNull
  public final ListView listView;

  @NonNull
  public final TextView titlebelow;

  /**
   * A view with this id that is not a Switch would make the assignment in bind fail with a
   * ClassCastException.
   */
  @NonNull
  public final Switch toggleactive;

  @NonNull
  public final LinearLayout vi;

  private ActivityListNewBlockedGridBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout changeactive, @NonNull TextView changetext, @NonNull View divid,
      @NonNull LinearLayout filter, @NonNull GridView gridView,
      @NonNull HorizontalScrollView hscroll, @NonNull LinearLayout hscrolllin,
      @NonNull RelativeLayout list, @NonNull ListView listView, @NonNull TextView titlebelow,
      @NonNull Switch toggleactive, @NonNull LinearLayout vi) {
    this.rootView = rootView;
    this.changeactive = changeactive;
    this.changetext = changetext;
    this.divid = divid;
    this.filter = filter;
    this.gridView = gridView;
    this.hscroll = hscroll;
    this.hscrolllin = hscrolllin;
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
  public static ActivityListNewBlockedGridBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching; the caller must then add getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityListNewBlockedGridBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here; the check below decides it, so a true flag with a null
    // parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.activity_list_new_blocked_grid, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityListNewBlockedGridBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    // Lookups run in a fixed order, so when several ids are missing, only the first in this
    // sequence, starting with changeactive, is reported.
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

      id = R.id.filter;
      LinearLayout filter = ViewBindings.findChildViewById(rootView, id);
      if (filter == null) {
        break missingId;
      }

      id = R.id.gridView;
      GridView gridView = ViewBindings.findChildViewById(rootView, id);
      if (gridView == null) {
        break missingId;
      }

      id = R.id.hscroll;
      HorizontalScrollView hscroll = ViewBindings.findChildViewById(rootView, id);
      if (hscroll == null) {
        break missingId;
      }

      id = R.id.hscrolllin;
      LinearLayout hscrolllin = ViewBindings.findChildViewById(rootView, id);
      if (hscrolllin == null) {
        break missingId;
      }

      // Taken from the root itself, so a root that is not a RelativeLayout fails here with
      // ClassCastException before listView is checked.
      RelativeLayout list = (RelativeLayout) rootView;

      id = R.id.listView;
      ListView listView = ViewBindings.findChildViewById(rootView, id);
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

      // All eleven lookups passed; rootView and list receive the same RelativeLayout.
      return new ActivityListNewBlockedGridBinding((RelativeLayout) rootView, changeactive,
          changetext, divid, filter, gridView, hscroll, hscrolllin, list, listView, titlebelow,
          toggleactive, vi);
    }
    // Resolves the failing id to its resource name so the message shows a readable name rather
    // than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
