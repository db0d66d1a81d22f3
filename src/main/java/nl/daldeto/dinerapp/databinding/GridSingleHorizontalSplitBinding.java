/*
 * Binds a split horizontal grid cell. A RelativeLayout root holds three LinearLayouts (between,
 * fav, left), a RelativeLayout (right), two images and a text view. Both inflate overloads end in
 * bind. bind looks up each child in a fixed order, reuses the root as gridlayout, and throws a
 * NullPointerException naming the first missing id. Otherwise it builds the binding through the
 * private constructor.
 */
package nl.daldeto.dinerapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import nl.daldeto.dinerapp.R;

public final class GridSingleHorizontalSplitBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout between;

  @NonNull
  public final LinearLayout fav;

  @NonNull
  public final ImageView gridImage;

  @NonNull
  public final TextView gridText;

  @NonNull
  public final RelativeLayout gridlayout;

  @NonNull
  public final ImageView imgrow;

  @NonNull
  public final LinearLayout left;

  /**
   * right is a RelativeLayout while left, between and fav are LinearLayouts. A view with the right
   * id but a different type fails with a ClassCastException when bind assigns it, not with the
   * missing-view message.
   */
  @NonNull
  public final RelativeLayout right;

  private GridSingleHorizontalSplitBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout between, @NonNull LinearLayout fav, @NonNull ImageView gridImage,
      @NonNull TextView gridText, @NonNull RelativeLayout gridlayout, @NonNull ImageView imgrow,
      @NonNull LinearLayout left, @NonNull RelativeLayout right) {
    this.rootView = rootView;
    this.between = between;
    this.fav = fav;
    this.gridImage = gridImage;
    this.gridText = gridText;
    this.gridlayout = gridlayout;
    this.imgrow = imgrow;
    this.left = left;
    this.right = right;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GridSingleHorizontalSplitBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GridSingleHorizontalSplitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent gives layout params only. When attachToParent is true, parent must be non-null for
    // addView.
    View root = inflater.inflate(R.layout.grid_single_horizontal_split, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GridSingleHorizontalSplitBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be reported by name.
    int id;
    // Lookup order is between, fav, grid_image, grid_text, then the root cast, then imgrow, left
    // and right. If both fav and right are absent, only fav is reported.
    missingId: {
      id = R.id.between;
      LinearLayout between = ViewBindings.findChildViewById(rootView, id);
      if (between == null) {
        break missingId;
      }

      id = R.id.fav;
      LinearLayout fav = ViewBindings.findChildViewById(rootView, id);
      if (fav == null) {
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

      // gridlayout is the root itself, so it equals getRoot(). A root that is not a RelativeLayout
      // throws a ClassCastException here, before imgrow, left and right are checked.
      RelativeLayout gridlayout = (RelativeLayout) rootView;

      id = R.id.imgrow;
      ImageView imgrow = ViewBindings.findChildViewById(rootView, id);
      if (imgrow == null) {
        break missingId;
      }

      id = R.id.left;
      LinearLayout left = ViewBindings.findChildViewById(rootView, id);
      if (left == null) {
        break missingId;
      }

      id = R.id.right;
      RelativeLayout right = ViewBindings.findChildViewById(rootView, id);
      if (right == null) {
        break missingId;
      }

      return new GridSingleHorizontalSplitBinding((RelativeLayout) rootView, between, fav,
          gridImage, gridText, gridlayout, imgrow, left, right);
    }
    // Example: with every view present except left, id holds R.id.left when the block is left, and
    // the thrown message ends with that resource's name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
