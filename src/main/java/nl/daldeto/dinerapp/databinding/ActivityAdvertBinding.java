/*
 * Binds the advert layout's root RelativeLayout and its two children to fields. inflate builds the
 * layout, optionally adds it to the parent and calls bind. bind takes the root itself as banner,
 * finds imageView and welcome among its descendants, and throws naming the first that is missing.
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

public final class ActivityAdvertBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout banner;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView welcome;

  private ActivityAdvertBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout banner,
      @NonNull ImageView imageView, @NonNull TextView welcome) {
    this.rootView = rootView;
    this.banner = banner;
    this.imageView = imageView;
    this.welcome = welcome;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAdvertBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAdvertBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_advert, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAdvertBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // banner is the root cast, not a lookup, because findChildViewById does not check the root
      // itself.
      RelativeLayout banner = (RelativeLayout) rootView;

      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.welcome;
      TextView welcome = ViewBindings.findChildViewById(rootView, id);
      if (welcome == null) {
        break missingId;
      }

      // The root is passed twice, so rootView and banner are one view.
      return new ActivityAdvertBinding((RelativeLayout) rootView, banner, imageView, welcome);
    }
    // Reached only through a break, so id is the first missing child: R.id.imageView when that
    // lookup failed, else R.id.welcome.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
