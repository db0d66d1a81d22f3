/*
 * Binds the grid, title and container views of the activity_slider layout, plus its RelativeLayout
 * root, to final fields. inflate builds the tree and delegates to bind, which checks each required
 * child in turn and throws an error naming the first one that is missing.
 */
package nl.daldeto.dinerapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import nl.daldeto.dinerapp.R;

import org.askerov.dynamicgrid.DynamicGridView;

public final class ActivitySliderBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Typed as the library's DynamicGridView, so the view with id dynamic_grid must be that class or
   * a subclass, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final DynamicGridView dynamicGrid;

  @NonNull
  public final RelativeLayout list;

  @NonNull
  public final TextView titlebelow;

  @NonNull
  public final LinearLayout vi;

  private ActivitySliderBinding(@NonNull RelativeLayout rootView,
      @NonNull DynamicGridView dynamicGrid, @NonNull RelativeLayout list,
      @NonNull TextView titlebelow, @NonNull LinearLayout vi) {
    this.rootView = rootView;
    this.dynamicGrid = dynamicGrid;
    this.list = list;
    this.titlebelow = titlebelow;
    this.vi = vi;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySliderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySliderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view; attaching is done by hand below, so with
    // attachToParent true, parent must not be null.
    View root = inflater.inflate(R.layout.activity_slider, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySliderBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.dynamic_grid;
      DynamicGridView dynamicGrid = ViewBindings.findChildViewById(rootView, id);
      if (dynamicGrid == null) {
        break missingId;
      }

      // The list view is the root itself and is not found by id, because the child lookup never
      // matches the root.
      RelativeLayout list = (RelativeLayout) rootView;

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

      return new ActivitySliderBinding((RelativeLayout) rootView, dynamicGrid, list, titlebelow,
          vi);
    }
    // id still holds the value set just before the failing lookup. For example, if dynamic_grid is
    // found but titlebelow is not, the message names titlebelow and vi is never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
