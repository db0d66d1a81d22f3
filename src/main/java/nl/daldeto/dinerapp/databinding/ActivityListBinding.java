/*
 * Binds the views of the activity_list layout to typed final fields, with a RelativeLayout root.
 * The inflate overloads build the tree and call bind. bind checks 11 child ids in a fixed order,
 * then passes them to the private constructor. The first id with no matching view aborts the
 * search with a NullPointerException carrying its resource name. The list field is the root
 * itself, filled by a cast.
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

public final class ActivityListBinding implements ViewBinding {
  /**
   * The same RelativeLayout object as list.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout changeactive;

  @NonNull
  public final TextView changetext;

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
   * Set by casting the root in bind, since child lookups cannot match the root's own id.
   */
  @NonNull
  public final RelativeLayout list;

  @NonNull
  public final ListView listView;

  @NonNull
  public final TextView titlebelow;

  @NonNull
  public final Switch toggleactive;

  @NonNull
  public final LinearLayout vi;

  /**
   * Private; bind supplies every argument only after checking it is non-null.
   */
  private ActivityListBinding(@NonNull RelativeLayout rootView,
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
  public static ActivityListBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root is created detached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view as the layout's own root for bind, while a given parent still
    // sets its layout params.
    View root = inflater.inflate(R.layout.activity_list, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root must be a RelativeLayout for the casts to list and to the root field to succeed.
   */
  @NonNull
  public static ActivityListBinding bind(@NonNull View rootView) {
    // Always the id of the latest lookup, so the exception names the missing view.
    int id;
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

      // Cast after the hscrolllin lookup, so a missing child earlier in the order is reported
      // before a wrong root type.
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

      // Reached only after all 11 lookups succeeded; list and rootView refer to one object.
      return new ActivityListBinding((RelativeLayout) rootView, changeactive, changetext, divid,
          filter, gridView, hscroll, hscrolllin, list, listView, titlebelow, toggleactive, vi);
    }
    // Maps the failing numeric id to its package:id/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // For example, if vi is missing, the ten lookups before it succeed and the exception names vi.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
