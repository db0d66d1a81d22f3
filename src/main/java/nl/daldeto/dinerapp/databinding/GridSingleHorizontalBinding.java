/*
 * Binds a horizontal grid cell: a RelativeLayout root with an image, a text view and a second
 * image. inflate ends in bind. bind looks up grid_image and grid_text, takes the root as
 * gridlayout, then looks up imgrow. It builds the binding only if all of these succeed, and
 * otherwise throws a NullPointerException naming the missing id.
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

public final class GridSingleHorizontalBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView gridImage;

  @NonNull
  public final TextView gridText;

  @NonNull
  public final RelativeLayout gridlayout;

  @NonNull
  public final ImageView imgrow;

  private GridSingleHorizontalBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView gridImage, @NonNull TextView gridText, @NonNull RelativeLayout gridlayout,
      @NonNull ImageView imgrow) {
    this.rootView = rootView;
    this.gridImage = gridImage;
    this.gridText = gridText;
    this.gridlayout = gridlayout;
    this.imgrow = imgrow;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GridSingleHorizontalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GridSingleHorizontalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used for layout params only. Attaching happens below and needs a non-null parent.
    View root = inflater.inflate(R.layout.grid_single_horizontal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GridSingleHorizontalBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be reported by name.
    int id;
    // id is updated before each lookup, so on a break it always holds the id that came back null.
    // For example, it holds R.id.imgrow when only that view is absent.
    missingId: {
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

      // This is not a lookup: the root is cast and reused as gridlayout. A non-RelativeLayout root
      // throws a ClassCastException here, before imgrow is checked.
      RelativeLayout gridlayout = (RelativeLayout) rootView;

      id = R.id.imgrow;
      ImageView imgrow = ViewBindings.findChildViewById(rootView, id);
      if (imgrow == null) {
        break missingId;
      }

      return new GridSingleHorizontalBinding((RelativeLayout) rootView, gridImage, gridText,
          gridlayout, imgrow);
    }
    // getResourceName turns the failing numeric id back into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
