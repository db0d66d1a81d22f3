/*
 * Binds the fullest grid cell layout: a RelativeLayout root with two images, three text views and
 * one more image. Both inflate overloads end in bind. bind checks the ids in a fixed order and
 * throws a NullPointerException naming the first one it cannot find. As in the other grid
 * bindings, gridlayout is the root itself rather than a looked-up child.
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

public final class GridSingleBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView gridImage;

  @NonNull
  public final TextView gridText;

  @NonNull
  public final TextView gridText2;

  @NonNull
  public final RelativeLayout gridlayout;

  @NonNull
  public final ImageView imgrow;

  @NonNull
  public final ImageView mesicon;

  @NonNull
  public final TextView saldotext;

  private GridSingleBinding(@NonNull RelativeLayout rootView, @NonNull ImageView gridImage,
      @NonNull TextView gridText, @NonNull TextView gridText2, @NonNull RelativeLayout gridlayout,
      @NonNull ImageView imgrow, @NonNull ImageView mesicon, @NonNull TextView saldotext) {
    this.rootView = rootView;
    this.gridImage = gridImage;
    this.gridText = gridText;
    this.gridText2 = gridText2;
    this.gridlayout = gridlayout;
    this.imgrow = imgrow;
    this.mesicon = mesicon;
    this.saldotext = saldotext;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GridSingleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GridSingleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only. addView below is reached only when attachToParent is
    // true, and then parent must be non-null.
    View root = inflater.inflate(R.layout.grid_single, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GridSingleBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be reported by name.
    int id;
    // Lookup order is grid_image, grid_text, grid_text2, then the root cast, then imgrow, mesicon
    // and saldotext. Only the first failure in this order is reported.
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

      id = R.id.grid_text2;
      TextView gridText2 = ViewBindings.findChildViewById(rootView, id);
      if (gridText2 == null) {
        break missingId;
      }

      // gridlayout and rootView end up as the same object. A root that is not a RelativeLayout
      // throws a ClassCastException here, before imgrow, mesicon and saldotext are looked up.
      RelativeLayout gridlayout = (RelativeLayout) rootView;

      id = R.id.imgrow;
      ImageView imgrow = ViewBindings.findChildViewById(rootView, id);
      if (imgrow == null) {
        break missingId;
      }

      id = R.id.mesicon;
      ImageView mesicon = ViewBindings.findChildViewById(rootView, id);
      if (mesicon == null) {
        break missingId;
      }

      id = R.id.saldotext;
      TextView saldotext = ViewBindings.findChildViewById(rootView, id);
      if (saldotext == null) {
        break missingId;
      }

      return new GridSingleBinding((RelativeLayout) rootView, gridImage, gridText, gridText2,
          gridlayout, imgrow, mesicon, saldotext);
    }
    // Example: if only saldotext is absent, every earlier step passes, id holds R.id.saldotext,
    // and the message ends with that resource's name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
