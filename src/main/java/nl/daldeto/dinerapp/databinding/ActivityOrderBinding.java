/*
 * Binds the views of the activity_order layout to typed public final fields, built by the inflate
 * methods or by bind on an inflated root. bind takes the list field from the root itself, finds
 * the other 10 views by id in field order, and constructs the binding only when all of them are
 * found. The first missing id raises a NullPointerException that names it.
 */
package nl.daldeto.dinerapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import nl.daldeto.dinerapp.R;

public final class ActivityOrderBinding implements ViewBinding {
  /**
   * Returned by getRoot, and passed by bind as the list field as well, so both refer to one
   * object.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final GridView dynamicGrid;

  /**
   * Filled with the root cast to RelativeLayout, not looked up, since the list id belongs to the
   * root.
   */
  @NonNull
  public final RelativeLayout list;

  @NonNull
  public final Button next;

  @NonNull
  public final Button scanqr;

  @NonNull
  public final EditText table1edit;

  @NonNull
  public final TextView table1text;

  @NonNull
  public final EditText table2edit;

  @NonNull
  public final TextView table2text;

  @NonNull
  public final LinearLayout tableinput;

  @NonNull
  public final TextView titlebelow;

  @NonNull
  public final LinearLayout vi;

  private ActivityOrderBinding(@NonNull RelativeLayout rootView, @NonNull GridView dynamicGrid,
      @NonNull RelativeLayout list, @NonNull Button next, @NonNull Button scanqr,
      @NonNull EditText table1edit, @NonNull TextView table1text, @NonNull EditText table2edit,
      @NonNull TextView table2text, @NonNull LinearLayout tableinput, @NonNull TextView titlebelow,
      @NonNull LinearLayout vi) {
    this.rootView = rootView;
    this.dynamicGrid = dynamicGrid;
    this.list = list;
    this.next = next;
    this.scanqr = scanqr;
    this.table1edit = table1edit;
    this.table1text = table1text;
    this.table2edit = table2edit;
    this.table2text = table2text;
    this.tableinput = tableinput;
    this.titlebelow = titlebelow;
    this.vi = vi;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOrderBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the caller must attach getRoot() itself and the root gets no
    // layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so the inflated view is returned; a true attachToParent then
    // adds it with addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_order, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOrderBinding bind(@NonNull View rootView) {
    // On leaving the block, id holds the resource id of the first missing view.
    int id;
    missingId: {
      // The id is dynamic_grid while the field is dynamicGrid; renaming the id in the layout
      // changes this R.id reference and the field name with it.
      id = R.id.dynamic_grid;
      GridView dynamicGrid = ViewBindings.findChildViewById(rootView, id);
      if (dynamicGrid == null) {
        break missingId;
      }

      // Taken by cast, not searched for: a root that is not a RelativeLayout throws
      // ClassCastException here.
      RelativeLayout list = (RelativeLayout) rootView;

      id = R.id.next;
      Button next = ViewBindings.findChildViewById(rootView, id);
      if (next == null) {
        break missingId;
      }

      id = R.id.scanqr;
      Button scanqr = ViewBindings.findChildViewById(rootView, id);
      if (scanqr == null) {
        break missingId;
      }

      id = R.id.table1edit;
      EditText table1edit = ViewBindings.findChildViewById(rootView, id);
      if (table1edit == null) {
        break missingId;
      }

      id = R.id.table1text;
      TextView table1text = ViewBindings.findChildViewById(rootView, id);
      if (table1text == null) {
        break missingId;
      }

      id = R.id.table2edit;
      EditText table2edit = ViewBindings.findChildViewById(rootView, id);
      if (table2edit == null) {
        break missingId;
      }

      id = R.id.table2text;
      TextView table2text = ViewBindings.findChildViewById(rootView, id);
      if (table2text == null) {
        break missingId;
      }

      id = R.id.tableinput;
      LinearLayout tableinput = ViewBindings.findChildViewById(rootView, id);
      if (tableinput == null) {
        break missingId;
      }

      id = R.id.titlebelow;
      TextView titlebelow = ViewBindings.findChildViewById(rootView, id);
      if (titlebelow == null) {
        break missingId;
      }

      id = R.id.vi;
      LinearLayout vi = ViewBindings.findChildViewById(rootView, id);
      if (vi == null) {
        break missingId;
      }

      // Reached only after all 10 lookups returned non-null.
      return new ActivityOrderBinding((RelativeLayout) rootView, dynamicGrid, list, next, scanqr,
          table1edit, table1text, table2edit, table2text, tableinput, titlebelow, vi);
    }
    // Only the first missing id in field order is reported; if next and vi were both absent, the
    // message names next.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
