/*
 * Binds the activity_review layout, rooted at a LinearLayout, to typed public fields. The inflate
 * overloads build the tree and delegate to bind. bind resolves eighteen required child IDs in
 * alphabetical order and throws, naming the first one it cannot find. The root itself is cast from
 * the argument and stored twice, as rootView and as back. The separate field root is a descendant
 * RelativeLayout found by the ID root, not the binding's root view.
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

public final class ActivityReviewBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the same object as back.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Set from rootView in bind rather than looked up, so it refers to the root LinearLayout
   * whenever bind builds the binding.
   */
  @NonNull
  public final LinearLayout back;

  @NonNull
  public final Button button;

  @NonNull
  public final TextView cat1;

  @NonNull
  public final TextView cat2;

  @NonNull
  public final TextView cat3;

  @NonNull
  public final TextView cat4;

  /**
   * div, div0, div1 and div100 are typed as plain View, so any kind of view carrying these IDs
   * satisfies bind.
   */
  @NonNull
  public final View div;

  @NonNull
  public final View div0;

  @NonNull
  public final View div1;

  @NonNull
  public final View div100;

  @NonNull
  public final TextView end;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView reaction;

  /**
   * A descendant RelativeLayout found under R.id.root; it is distinct from getRoot, which returns
   * rootView.
   */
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

  /**
   * Positions must line up with the argument list in bind. Many parameters share TextView or View,
   * so swapping two of them compiles yet binds the wrong views.
   */
  private ActivityReviewBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout back,
      @NonNull Button button, @NonNull TextView cat1, @NonNull TextView cat2,
      @NonNull TextView cat3, @NonNull TextView cat4, @NonNull View div, @NonNull View div0,
      @NonNull View div1, @NonNull View div100, @NonNull TextView end, @NonNull ImageView image,
      @NonNull TextView reaction, @NonNull RelativeLayout root, @NonNull ScrollView scroll,
      @NonNull TextView sub, @NonNull LinearLayout subscreen, @NonNull TextView subtitle,
      @NonNull TextView titlebelow) {
    this.rootView = rootView;
    this.back = back;
    this.button = button;
    this.cat1 = cat1;
    this.cat2 = cat2;
    this.cat3 = cat3;
    this.cat4 = cat4;
    this.div = div;
    this.div0 = div0;
    this.div1 = div1;
    this.div100 = div100;
    this.end = end;
    this.image = image;
    this.reaction = reaction;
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

  /**
   * Inflates without a parent and without attaching, leaving placement to the caller.
   */
  @NonNull
  public static ActivityReviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityReviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflated layout root is returned, not the parent. A given
    // parent only lends layout parameters, and the next step attaches by hand, which needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.activity_review, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityReviewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Every lookup first sets id, so a break leaves id on the view that failed; with cat2 and
      // end both absent, the message names cat2.
      id = R.id.button;
      Button button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.cat1;
      TextView cat1 = ViewBindings.findChildViewById(rootView, id);
      if (cat1 == null) {
        break missingId;
      }

      id = R.id.cat2;
      TextView cat2 = ViewBindings.findChildViewById(rootView, id);
      if (cat2 == null) {
        break missingId;
      }

      id = R.id.cat3;
      TextView cat3 = ViewBindings.findChildViewById(rootView, id);
      if (cat3 == null) {
        break missingId;
      }

      id = R.id.cat4;
      TextView cat4 = ViewBindings.findChildViewById(rootView, id);
      if (cat4 == null) {
        break missingId;
      }

      id = R.id.div;
      View div = ViewBindings.findChildViewById(rootView, id);
      if (div == null) {
        break missingId;
      }

      id = R.id.div0;
      View div0 = ViewBindings.findChildViewById(rootView, id);
      if (div0 == null) {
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

      id = R.id.end;
      TextView end = ViewBindings.findChildViewById(rootView, id);
      if (end == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.reaction;
      TextView reaction = ViewBindings.findChildViewById(rootView, id);
      if (reaction == null) {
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

      // The cast is applied to the argument directly, so a root of another type fails with
      // ClassCastException before the constructor runs and before any field is set.
      return new ActivityReviewBinding((LinearLayout) rootView, (LinearLayout) rootView, button,
          cat1, cat2, cat3, cat4, div, div0, div1, div100, end, image, reaction, root, scroll, sub,
          subscreen, subtitle, titlebelow);
    }
    // The numeric ID is turned into a resource name so the NullPointerException message shows
    // which ID in the layout is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
