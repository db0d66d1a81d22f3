/*
 * Binds a grid cell made of a RelativeLayout root, a text view and an image. bind looks up
 * grid_text and then image, and throws a NullPointerException naming the first missing id.
 * gridlayout is not looked up: it is set to the root itself, so gridlayout and getRoot() return
 * the same object.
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

public final class GridRasterBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView gridText;

  @NonNull
  public final RelativeLayout gridlayout;

  @NonNull
  public final ImageView image;

  private GridRasterBinding(@NonNull RelativeLayout rootView, @NonNull TextView gridText,
      @NonNull RelativeLayout gridlayout, @NonNull ImageView image) {
    this.rootView = rootView;
    this.gridText = gridText;
    this.gridlayout = gridlayout;
    this.image = image;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GridRasterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GridRasterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only shapes the layout params. If attachToParent is true, parent must be non-null or
    // addView throws.
    View root = inflater.inflate(R.layout.grid_raster, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GridRasterBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.grid_text;
      TextView gridText = ViewBindings.findChildViewById(rootView, id);
      if (gridText == null) {
        break missingId;
      }

      // gridlayout comes from casting the root, not from a child lookup, so it can never trigger
      // the missing-view error. A root that is not a RelativeLayout fails here with a
      // ClassCastException, before image is even checked.
      RelativeLayout gridlayout = (RelativeLayout) rootView;

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      return new GridRasterBinding((RelativeLayout) rootView, gridText, gridlayout, image);
    }
    // Example: with grid_text present but image absent, id holds R.id.image, and the message names
    // that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
