/*
 * Binds a small grid cell: a RelativeLayout root with an amount text view, an image and a caption
 * text view. inflate ends in bind. bind looks up amount, grid_image and grid_text in that order
 * and throws a NullPointerException naming the first one missing. gridlayout is set to the root
 * rather than found as a child.
 */
package nl.daldeto.dinerapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import nl.daldeto.dinerapp.R;

public final class GridSingleSmallBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView amount;

  @NonNull
  public final ImageView gridImage;

  @NonNull
  public final TextView gridText;

  @NonNull
  public final RelativeLayout gridlayout;

  private GridSingleSmallBinding(@NonNull RelativeLayout rootView, @NonNull TextView amount,
      @NonNull ImageView gridImage, @NonNull TextView gridText,
      @NonNull RelativeLayout gridlayout) {
    this.rootView = rootView;
    this.amount = amount;
    this.gridImage = gridImage;
    this.gridText = gridText;
    this.gridlayout = gridlayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GridSingleSmallBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GridSingleSmallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only shapes the layout params. A non-null parent is needed when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.grid_single_small, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GridSingleSmallBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be reported by name.
    int id;
    // A break leaves id at the failed lookup's id. With amount present and grid_image absent, for
    // example, the error names R.id.grid_image.
    missingId: {
      id = R.id.amount;
      TextView amount = ViewBindings.findChildViewById(rootView, id);
      if (amount == null) {
        break missingId;
      }

      id = R.id.grid_image;
      ImageView gridImage = ViewBindings.findChildViewById(rootView, id);
      if (gridImage == null) {
        break missingId;
      }

      id = R.id.grid_text;
      TextView gridText = ViewBindings.findChildViewById(rootView, id);
      if (gridText == null) {
        break missingId;
      }

      // This cast comes after all three lookups, so a non-RelativeLayout root surfaces as a
      // ClassCastException only when every child was found. gridlayout and rootView are the same
      // object.
      RelativeLayout gridlayout = (RelativeLayout) rootView;

      return new GridSingleSmallBinding((RelativeLayout) rootView, amount, gridImage, gridText,
          gridlayout);
    }
    // The numeric id is turned back into its resource name so the message identifies the view that
    // is absent from the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
