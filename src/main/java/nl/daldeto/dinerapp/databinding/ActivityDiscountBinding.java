/*
 * Binds the views of the activity_discount layout to typed fields, so callers can reach them
 * without their own lookups. A caller either inflates the layout through one of the inflate
 * overloads, which then call bind, or passes a view it has already inflated straight to bind. bind
 * looks up every child id in a fixed order and builds an instance only when all of them are found.
 * Otherwise it throws, naming the first id that was absent.
 */
package nl.daldeto.dinerapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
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

/**
 * Instances come only from bind, through the private constructor, so every field is non-null once
 * an instance exists.
 */
public final class ActivityDiscountBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout back;

  @NonNull
  public final Button button;

  @NonNull
  public final TextView desc;

  @NonNull
  public final View div1;

  @NonNull
  public final View div100;

  @NonNull
  public final View div2;

  @NonNull
  public final View div3;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView open;

  @NonNull
  public final TextView price;

  @NonNull
  public final RelativeLayout root;

  @NonNull
  public final ScrollView scroll;

  @NonNull
  public final TextView sub;

  @NonNull
  public final LinearLayout subscreen;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView titlebelow;

  private ActivityDiscountBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout back,
      @NonNull Button button, @NonNull TextView desc, @NonNull View div1, @NonNull View div100,
      @NonNull View div2, @NonNull View div3, @NonNull ImageView image, @NonNull TextView open,
      @NonNull TextView price, @NonNull RelativeLayout root, @NonNull ScrollView scroll,
      @NonNull TextView sub, @NonNull LinearLayout subscreen, @NonNull TextView subtitle,
      @NonNull TextView titlebelow) {
    this.rootView = rootView;
    this.back = back;
    this.button = button;
    this.desc = desc;
    this.div1 = div1;
    this.div100 = div100;
    this.div2 = div2;
    this.div3 = div3;
    this.image = image;
    this.open = open;
    this.price = price;
    this.root = root;
    this.scroll = scroll;
    this.sub = sub;
    this.subscreen = subscreen;
    this.subtitle = subtitle;
    this.titlebelow = titlebelow;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDiscountBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the layout root gets no layout params from a parent and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDiscountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets layout params from it. Attaching is always left
    // to addView below, which runs only when attachToParent is true, and then needs a non-null
    // parent or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_discount, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDiscountBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the first missing view can be named in the error.
    int id;
    missingId: {
      // This cast runs before any lookup, so a root view of another type fails with
      // ClassCastException before a single id is checked.
      LinearLayout back = (LinearLayout) rootView;

      // The lookups run in this fixed order and stop at the first absence. For example, if button
      // is present and desc is absent, the break leaves id at R.id.desc and the lookups after it
      // never run. Each typed local casts the result, so a view found under the right id but of
      // another class throws ClassCastException.
      id = R.id.button;
      Button button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.desc;
      TextView desc = ViewBindings.findChildViewById(rootView, id);
      if (desc == null) {
        break missingId;
      }

      id = R.id.div1;
      View div1 = ViewBindings.findChildViewById(rootView, id);
      if (div1 == null) {
        break missingId;
      }

      id = R.id.div100;
      View div100 = ViewBindings.findChildViewById(rootView, id);
      if (div100 == null) {
        break missingId;
      }

      id = R.id.div2;
      View div2 = ViewBindings.findChildViewById(rootView, id);
      if (div2 == null) {
        break missingId;
      }

      id = R.id.div3;
      View div3 = ViewBindings.findChildViewById(rootView, id);
      if (div3 == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.open;
      TextView open = ViewBindings.findChildViewById(rootView, id);
      if (open == null) {
        break missingId;
      }

      id = R.id.price;
      TextView price = ViewBindings.findChildViewById(rootView, id);
      if (price == null) {
        break missingId;
      }

      id = R.id.root;
      RelativeLayout root = ViewBindings.findChildViewById(rootView, id);
      if (root == null) {
        break missingId;
      }

      id = R.id.scroll;
      ScrollView scroll = ViewBindings.findChildViewById(rootView, id);
      if (scroll == null) {
        break missingId;
      }

      id = R.id.sub;
      TextView sub = ViewBindings.findChildViewById(rootView, id);
      if (sub == null) {
        break missingId;
      }

      id = R.id.subscreen;
      LinearLayout subscreen = ViewBindings.findChildViewById(rootView, id);
      if (subscreen == null) {
        break missingId;
      }

      id = R.id.subtitle;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.titlebelow;
      TextView titlebelow = ViewBindings.findChildViewById(rootView, id);
      if (titlebelow == null) {
        break missingId;
      }

      return new ActivityDiscountBinding((LinearLayout) rootView, back, button, desc, div1, div100,
          div2, div3, image, open, price, root, scroll, sub, subscreen, subtitle, titlebelow);
    }
    // getResourceName turns the saved id into its package:type/entry name, so the example above
    // produces the message text followed by a name ending in id/desc.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here, instead of returning null, means a caller never gets an instance with some
    // views left unbound.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
