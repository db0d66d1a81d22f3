/*
 * Binds the banner layout's root RelativeLayout and its three children to fields. inflate inflates
 * without attaching, adds the root to the parent when asked, and passes it to bind. bind uses the
 * root as banner, looks up btnClose, imageView and welcome in that order, and throws naming the
 * first one absent. An instance is created only after all three lookups succeed.
 */
package nl.daldeto.dinerapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import nl.daldeto.dinerapp.R;

public final class ActivityBannerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The same view as rootView, the root of the layout.
   */
  @NonNull
  public final RelativeLayout banner;

  @NonNull
  public final Button btnClose;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView welcome;

  private ActivityBannerBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout banner,
      @NonNull Button btnClose, @NonNull ImageView imageView, @NonNull TextView welcome) {
    this.rootView = rootView;
    this.banner = banner;
    this.btnClose = btnClose;
    this.imageView = imageView;
    this.welcome = welcome;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBannerBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // The root's own view cannot come from findChildViewById, which searches only below it, so
      // it is taken by cast; a root that is not a RelativeLayout throws ClassCastException.
      RelativeLayout banner = (RelativeLayout) rootView;

      id = R.id.btnClose;
      Button btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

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

      return new ActivityBannerBinding((RelativeLayout) rootView, banner, btnClose, imageView,
          welcome);
    }
    // Example: if btnClose exists but imageView does not, welcome is never looked up and the
    // message names imageView's resource, of the form package:id/imageView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
