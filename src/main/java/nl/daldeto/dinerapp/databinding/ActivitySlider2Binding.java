/*
 * Binds the views of the activity_slider2 layout to typed final fields, so callers can reach them
 * without their own lookups. Either inflate method builds the view tree and passes it to bind.
 * bind resolves each child by id and hands all of them to the private constructor in one step.
 * bind can also be called on a tree inflated elsewhere, and getRoot returns the RelativeLayout at
 * the top of the tree.
 */
package nl.daldeto.dinerapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import nl.daldeto.dinerapp.R;

public final class ActivitySlider2Binding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final HorizontalScrollView dynamicGrid;

  @NonNull
  public final ImageView image;

  @NonNull
  public final LinearLayout lin;

  /**
   * Same object as the root: bind casts the root for this field instead of searching for it by id.
   */
  @NonNull
  public final RelativeLayout list;

  @NonNull
  public final ScrollView scroll;

  @NonNull
  public final TextView text;

  @NonNull
  public final TextView titlebelow;

  @NonNull
  public final LinearLayout vi;

  private ActivitySlider2Binding(@NonNull RelativeLayout rootView,
      @NonNull HorizontalScrollView dynamicGrid, @NonNull ImageView image,
      @NonNull LinearLayout lin, @NonNull RelativeLayout list, @NonNull ScrollView scroll,
      @NonNull TextView text, @NonNull TextView titlebelow, @NonNull LinearLayout vi) {
    this.rootView = rootView;
    this.dynamicGrid = dynamicGrid;
    this.image = image;
    this.lin = lin;
    this.list = list;
    this.scroll = scroll;
    this.text = text;
    this.titlebelow = titlebelow;
    this.vi = vi;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySlider2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySlider2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent without attaching lets the inflater build the root's layout params against
    // it. Attaching is done by hand below, so parent must be non-null whenever attachToParent is
    // true.
    View root = inflater.inflate(R.layout.activity_slider2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySlider2Binding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup stores its id before searching, so after any break id names the view that was
    // missing. Lookups run in field order and stop at the first null.
    missingId: {
      id = R.id.dynamic_grid;
      HorizontalScrollView dynamicGrid = ViewBindings.findChildViewById(rootView, id);
      if (dynamicGrid == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.lin;
      LinearLayout lin = ViewBindings.findChildViewById(rootView, id);
      if (lin == null) {
        break missingId;
      }

      // findChildViewById searches below the root and skips the root itself, so the root is taken
      // directly. The cast throws ClassCastException if the tree starts with another view type.
      RelativeLayout list = (RelativeLayout) rootView;

      id = R.id.scroll;
      ScrollView scroll = ViewBindings.findChildViewById(rootView, id);
      if (scroll == null) {
        break missingId;
      }

      id = R.id.text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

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

      return new ActivitySlider2Binding((RelativeLayout) rootView, dynamicGrid, image, lin, list,
          scroll, text, titlebelow, vi);
    }
    // Reached only through a break. getResourceName turns the numeric id into a readable
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
