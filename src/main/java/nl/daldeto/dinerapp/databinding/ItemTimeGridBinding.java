/*
 * Binds the item_time_grid layout. inflate loads the layout and hands its root to bind, which
 * finds the time_grid_title TextView. If that view is missing, bind fails and names the missing
 * id. The resulting object holds the root and the TextView for the caller to fill.
 */
package nl.daldeto.dinerapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import nl.daldeto.dinerapp.R;

/**
 * Binds item_time_grid: a LinearLayout root, one cell of the blocked time grid, holding the
 * cell's title.
 */
public final class ItemTimeGridBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView timeGridTitle;

  /**
   * Private, so instances come only from bind, which has already checked that the title view
   * exists.
   */
  private ItemTimeGridBinding(@NonNull LinearLayout rootView, @NonNull TextView timeGridTitle) {
    this.rootView = rootView;
    this.timeGridTitle = timeGridTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the same LinearLayout the binding was built on.
    return rootView;
  }

  @NonNull
  public static ItemTimeGridBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTimeGridBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params; the view is attached by hand when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.item_time_grid, parent, false);
    // parent must be non-null when attachToParent is true, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // The title lookup is the same whether or not the view was attached.
    return bind(root);
  }

  @NonNull
  public static ItemTimeGridBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be reported by name.
    int id;
    // The first lookup that returns null leaves this block with id still set to that view, and the
    // exception below reports it.
    missingId: {
      id = R.id.time_grid_title;
      // Looks for the id below the root and returns null when it is not found.
      TextView timeGridTitle = ViewBindings.findChildViewById(rootView, id);
      if (timeGridTitle == null) {
        break missingId;
      }

      // The root must be a LinearLayout or this cast throws ClassCastException.
      return new ItemTimeGridBinding((LinearLayout) rootView, timeGridTitle);
    }
    // Reports the resource name rather than the raw integer id.
    String missingId = rootView.getResources().getResourceName(id);
    // The message ends with the full resource name, in the form package:id/time_grid_title.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
