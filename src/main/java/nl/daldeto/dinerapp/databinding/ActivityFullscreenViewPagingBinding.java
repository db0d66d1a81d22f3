/*
 * Binds the activity_fullscreen_view_paging layout, whose top view must be a RelativeLayout, and
 * exposes a LinearLayout named indicator and a ViewPager named pager. Both inflate methods inflate
 * the layout, attach it if asked, then call bind. bind looks up indicator and then pager, and
 * throws NullPointerException naming the first one that is absent.
 */
package nl.daldeto.dinerapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import nl.daldeto.dinerapp.R;

public final class ActivityFullscreenViewPagingBinding implements ViewBinding {
  /**
   * Unlike the other bindings here, the root type is RelativeLayout, and getRoot returns that
   * type.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout indicator;

  @NonNull
  public final ViewPager pager;

  private ActivityFullscreenViewPagingBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout indicator, @NonNull ViewPager pager) {
    this.rootView = rootView;
    this.indicator = indicator;
    this.pager = pager;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFullscreenViewPagingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFullscreenViewPagingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false; any attaching is the explicit addView call, which needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.activity_fullscreen_view_paging, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFullscreenViewPagingBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Checked before pager, so when both are missing the message names indicator.
      id = R.id.indicator;
      LinearLayout indicator = ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.pager;
      ViewPager pager = ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }

      // Cast to RelativeLayout; a root of another class throws ClassCastException at this point,
      // after both lookups.
      return new ActivityFullscreenViewPagingBinding((RelativeLayout) rootView, indicator, pager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
