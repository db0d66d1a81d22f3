/*
 * Binds the views of the activity_interactiondetail layout to typed final fields. The inflate
 * overloads build the tree and delegate to bind, which checks 14 child ids in a fixed order and
 * then calls the private constructor. The first id that finds no view stops the lookups and is
 * reported by name in a NullPointerException. The root LinearLayout doubles as the back field.
 */
package nl.daldeto.dinerapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import nl.daldeto.dinerapp.R;

public final class ActivityInteractiondetailBinding implements ViewBinding {
  /**
   * The same object as back; getRoot returns it.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Filled by casting the root, not by id lookup, since child searches never match the root.
   */
  @NonNull
  public final LinearLayout back;

  @NonNull
  public final LinearLayout changeactive;

  @NonNull
  public final TextView changetext;

  @NonNull
  public final View divid;

  /**
   * Typed ImageView, so the view behind imageCompany must be an ImageView or subclass for the cast
   * in bind to succeed.
   */
  @NonNull
  public final ImageView imageCompany;

  @NonNull
  public final LinearLayout interactionLin;

  @NonNull
  public final RelativeLayout list;

  @NonNull
  public final TextView next;

  @NonNull
  public final TextView numpic;

  @NonNull
  public final TextView prev;

  @NonNull
  public final ScrollView scroll;

  @NonNull
  public final LinearLayout slidernav;

  @NonNull
  public final LinearLayout subscreen;

  @NonNull
  public final TextView titlebelow;

  @NonNull
  public final Switch toggleactive;

  /**
   * Reachable only through bind, which guarantees that none of its 16 arguments is null.
   */
  private ActivityInteractiondetailBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout back, @NonNull LinearLayout changeactive, @NonNull TextView changetext,
      @NonNull View divid, @NonNull ImageView imageCompany, @NonNull LinearLayout interactionLin,
      @NonNull RelativeLayout list, @NonNull TextView next, @NonNull TextView numpic,
      @NonNull TextView prev, @NonNull ScrollView scroll, @NonNull LinearLayout slidernav,
      @NonNull LinearLayout subscreen, @NonNull TextView titlebelow, @NonNull Switch toggleactive) {
    this.rootView = rootView;
    this.back = back;
    this.changeactive = changeactive;
    this.changetext = changetext;
    this.divid = divid;
    this.imageCompany = imageCompany;
    this.interactionLin = interactionLin;
    this.list = list;
    this.next = next;
    this.numpic = numpic;
    this.prev = prev;
    this.scroll = scroll;
    this.slidernav = slidernav;
    this.subscreen = subscreen;
    this.titlebelow = titlebelow;
    this.toggleactive = toggleactive;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityInteractiondetailBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is neither attached nor given container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityInteractiondetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater's return value as the layout root, so bind receives that
    // root even when parent is supplied; parent then only shapes the root's layout params.
    View root = inflater.inflate(R.layout.activity_interactiondetail, parent, false);
    // Requires parent to be non-null, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Expects a tree from this layout whose root is a LinearLayout; any other root fails the cast
   * before the first lookup.
   */
  @NonNull
  public static ActivityInteractiondetailBinding bind(@NonNull View rootView) {
    // The root layout itself serves as the back container.
    LinearLayout back = (LinearLayout) rootView;
    // Tracks the id of the current lookup; after a break it identifies the missing view.
    int id;
    missingId: {
      id = R.id.changeactive;
      // Searches only below the root, returning null when the id is absent.
      LinearLayout changeactive = ViewBindings.findChildViewById(rootView, id);
      if (changeactive == null) {
        break missingId;
      }

      id = R.id.changetext;
      TextView changetext = ViewBindings.findChildViewById(rootView, id);
      if (changetext == null) {
        break missingId;
      }

      id = R.id.divid;
      View divid = ViewBindings.findChildViewById(rootView, id);
      if (divid == null) {
        break missingId;
      }

      id = R.id.imageCompany;
      ImageView imageCompany = ViewBindings.findChildViewById(rootView, id);
      if (imageCompany == null) {
        break missingId;
      }

      id = R.id.interactionLin;
      LinearLayout interactionLin = ViewBindings.findChildViewById(rootView, id);
      if (interactionLin == null) {
        break missingId;
      }

      id = R.id.list;
      RelativeLayout list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.next;
      TextView next = ViewBindings.findChildViewById(rootView, id);
      if (next == null) {
        break missingId;
      }

      id = R.id.numpic;
      TextView numpic = ViewBindings.findChildViewById(rootView, id);
      if (numpic == null) {
        break missingId;
      }

      id = R.id.prev;
      TextView prev = ViewBindings.findChildViewById(rootView, id);
      if (prev == null) {
        break missingId;
      }

      id = R.id.scroll;
      ScrollView scroll = ViewBindings.findChildViewById(rootView, id);
      if (scroll == null) {
        break missingId;
      }

      id = R.id.slidernav;
      LinearLayout slidernav = ViewBindings.findChildViewById(rootView, id);
      if (slidernav == null) {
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

      id = R.id.toggleactive;
      Switch toggleactive = ViewBindings.findChildViewById(rootView, id);
      if (toggleactive == null) {
        break missingId;
      }

      // Only reached after all 14 lookups found a view; back and the first argument are the same
      // root.
      return new ActivityInteractiondetailBinding((LinearLayout) rootView, back, changeactive,
          changetext, divid, imageCompany, interactionLin, list, next, numpic, prev, scroll,
          slidernav, subscreen, titlebelow, toggleactive);
    }
    // Converts the failing id to its package:id/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // For example, if slidernav is missing, the ten lookups before it succeed and the message
    // names slidernav.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
