/*
 * Connects the views of the activity_list_grid_blocks layout to typed fields. inflate builds the
 * view tree from that layout and hands its root to bind. bind looks up each required child by id
 * and either returns a binding holding all of them or throws, naming the first id it could not
 * find. The root must be a RelativeLayout, and it fills both rootView and list.
 */
package nl.daldeto.dinerapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import nl.daldeto.dinerapp.R;

public final class ActivityListGridBlocksBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final GridView gridView;

  /**
   * Same object as rootView; bind takes it from the root instead of searching for it.
   */
  @NonNull
  public final RelativeLayout list;

  @NonNull
  public final TextView listGridTitle;

  @NonNull
  public final TextView titlebelow;

  @NonNull
  public final LinearLayout vi;

  private ActivityListGridBlocksBinding(@NonNull RelativeLayout rootView, @NonNull GridView gridView,
      @NonNull RelativeLayout list, @NonNull TextView listGridTitle, @NonNull TextView titlebelow,
      @NonNull LinearLayout vi) {
    this.rootView = rootView;
    this.gridView = gridView;
    this.list = list;
    this.listGridTitle = listGridTitle;
    this.titlebelow = titlebelow;
    this.vi = vi;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityListGridBlocksBinding inflate(@NonNull LayoutInflater inflater) {
    // Calls the three-argument form with no parent and no attaching, so the caller must add
    // getRoot() to a view hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityListGridBlocksBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching; parent, when not null, still supplies
    // layout parameters for the root.
    View root = inflater.inflate(R.layout.activity_list_grid_blocks, parent, false);
    if (attachToParent) {
      // A true attachToParent needs a non-null parent, otherwise this call throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityListGridBlocksBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.gridView;
      GridView gridView = ViewBindings.findChildViewById(rootView, id);
      if (gridView == null) {
        break missingId;
      }

      RelativeLayout list = (RelativeLayout) rootView;

      id = R.id.list_grid_title;
      TextView listGridTitle = ViewBindings.findChildViewById(rootView, id);
      if (listGridTitle == null) {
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

      return new ActivityListGridBlocksBinding((RelativeLayout) rootView, gridView, list,
          listGridTitle, titlebelow, vi);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
