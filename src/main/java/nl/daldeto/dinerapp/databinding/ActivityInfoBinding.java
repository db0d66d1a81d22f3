/*
 * Exposes the views of the activity_info layout through typed final fields, constructed only by
 * bind. The root must be a LinearLayout and is reachable twice, through getRoot and through back.
 * bind looks up nine children by ID in a fixed order and stops at the first missing one with a
 * NullPointerException that names it. The inflate methods only inflate the layout, optionally
 * attach it, and delegate to bind.
 */
package nl.daldeto.dinerapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

public final class ActivityInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Refers to the root view itself, not to a separate child.
   */
  @NonNull
  public final LinearLayout back;

  /**
   * Typed as plain View, so a view of any class with this ID satisfies the lookup.
   */
  @NonNull
  public final View divider5;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView info1;

  @NonNull
  public final TextView info2;

  @NonNull
  public final TextView info3;

  /**
   * A RelativeLayout despite its name; bind casts the found view to this type.
   */
  @NonNull
  public final RelativeLayout list;

  @NonNull
  public final ScrollView scroll;

  @NonNull
  public final LinearLayout subscreen;

  @NonNull
  public final TextView titlebelow;

  private ActivityInfoBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout back,
      @NonNull View divider5, @NonNull ImageView image, @NonNull TextView info1,
      @NonNull TextView info2, @NonNull TextView info3, @NonNull RelativeLayout list,
      @NonNull ScrollView scroll, @NonNull LinearLayout subscreen, @NonNull TextView titlebelow) {
    this.rootView = rootView;
    this.back = back;
    this.divider5 = divider5;
    this.image = image;
    this.info1 = info1;
    this.info2 = info2;
    this.info3 = info3;
    this.list = list;
    this.scroll = scroll;
    this.subscreen = subscreen;
    this.titlebelow = titlebelow;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false; any attaching is the addView call below, which needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.activity_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityInfoBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Throws ClassCastException before any lookup if the top view is not a LinearLayout.
      LinearLayout back = (LinearLayout) rootView;

      // id is updated before each lookup, so the error path after the block knows which ID failed.
      id = R.id.divider5;
      View divider5 = ViewBindings.findChildViewById(rootView, id);
      if (divider5 == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.info1;
      TextView info1 = ViewBindings.findChildViewById(rootView, id);
      if (info1 == null) {
        break missingId;
      }

      id = R.id.info2;
      TextView info2 = ViewBindings.findChildViewById(rootView, id);
      if (info2 == null) {
        break missingId;
      }

      id = R.id.info3;
      TextView info3 = ViewBindings.findChildViewById(rootView, id);
      // With divider5, image, info1 and info2 present but info3 absent, id equals R.id.info3 when
      // the block is left, and the message names info3.
      if (info3 == null) {
        break missingId;
      }

      id = R.id.list;
      RelativeLayout list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.scroll;
      ScrollView scroll = ViewBindings.findChildViewById(rootView, id);
      if (scroll == null) {
        break missingId;
      }

      id = R.id.subscreen;
      LinearLayout subscreen = ViewBindings.findChildViewById(rootView, id);
      if (subscreen == null) {
        break missingId;
      }

      id = R.id.titlebelow;
      TextView titlebelow = ViewBindings.findChildViewById(rootView, id);
      if (titlebelow == null) {
        break missingId;
      }

      // Built only after all nine views are found; rootView is cast again for the rootView field.
      return new ActivityInfoBinding((LinearLayout) rootView, back, divider5, image, info1, info2,
          info3, list, scroll, subscreen, titlebelow);
    }
    // getResourceName turns the leftover id into a readable name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
