/*
 * Binds the views of the activity_discountcodeadmin layout to typed fields. The views are four
 * EditTexts, four TextViews, a button and the surrounding containers. The inflate overloads create
 * the hierarchy and pass it to bind; a caller can also pass a view it has already inflated to
 * bind. bind looks up every required id in a fixed order and returns an instance only when all
 * twelve are found. If any is missing, it throws a NullPointerException naming the first one
 * absent.
 */
package nl.daldeto.dinerapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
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
 * The only constructor is private, so bind is the sole way to get an instance, and every field is
 * non-null by then.
 */
public final class ActivityDiscountcodeadminBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same LinearLayout object as rootView; bind assigns it from a cast of the root view itself
   * instead of looking it up by id.
   */
  @NonNull
  public final LinearLayout back;

  @NonNull
  public final EditText m10;

  @NonNull
  public final EditText m100;

  @NonNull
  public final EditText m25;

  @NonNull
  public final EditText m50;

  @NonNull
  public final TextView more10;

  @NonNull
  public final TextView more100;

  @NonNull
  public final TextView more25;

  @NonNull
  public final TextView more50;

  /**
   * A child RelativeLayout under the id root. It is distinct from rootView, which getRoot returns.
   */
  @NonNull
  public final RelativeLayout root;

  @NonNull
  public final ScrollView scroll;

  @NonNull
  public final Button send;

  @NonNull
  public final TextView titlebelow;

  private ActivityDiscountcodeadminBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout back, @NonNull EditText m10, @NonNull EditText m100,
      @NonNull EditText m25, @NonNull EditText m50, @NonNull TextView more10,
      @NonNull TextView more100, @NonNull TextView more25, @NonNull TextView more50,
      @NonNull RelativeLayout root, @NonNull ScrollView scroll, @NonNull Button send,
      @NonNull TextView titlebelow) {
    this.rootView = rootView;
    this.back = back;
    this.m10 = m10;
    this.m100 = m100;
    this.m25 = m25;
    this.m50 = m50;
    this.more10 = more10;
    this.more100 = more100;
    this.more25 = more25;
    this.more50 = more50;
    this.root = root;
    this.scroll = scroll;
    this.send = send;
    this.titlebelow = titlebelow;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDiscountcodeadminBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attaching, so the result is a detached hierarchy without layout
    // params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDiscountcodeadminBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given to the inflater only for layout params. The explicit addView below
    // attaches the view when attachToParent is true, and that path needs a non-null parent or
    // addView throws.
    View root = inflater.inflate(R.layout.activity_discountcodeadmin, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDiscountcodeadminBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the first missing view can be named in the error.
    int id;
    missingId: {
      // The cast to LinearLayout happens first, so a root view of another type fails with
      // ClassCastException before any id is checked.
      LinearLayout back = (LinearLayout) rootView;

      // Each lookup saves its id before searching, and the first null breaks out. For example, if
      // m10 and m100 exist but m25 does not, id is left at R.id.m25 and the five lookups after it
      // never run. Assigning each result to a typed local also casts it, so a view of the wrong
      // class under a matching id throws ClassCastException.
      id = R.id.m10;
      EditText m10 = ViewBindings.findChildViewById(rootView, id);
      if (m10 == null) {
        break missingId;
      }

      id = R.id.m100;
      EditText m100 = ViewBindings.findChildViewById(rootView, id);
      if (m100 == null) {
        break missingId;
      }

      id = R.id.m25;
      EditText m25 = ViewBindings.findChildViewById(rootView, id);
      if (m25 == null) {
        break missingId;
      }

      id = R.id.m50;
      EditText m50 = ViewBindings.findChildViewById(rootView, id);
      if (m50 == null) {
        break missingId;
      }

      id = R.id.more10;
      TextView more10 = ViewBindings.findChildViewById(rootView, id);
      if (more10 == null) {
        break missingId;
      }

      id = R.id.more100;
      TextView more100 = ViewBindings.findChildViewById(rootView, id);
      if (more100 == null) {
        break missingId;
      }

      id = R.id.more25;
      TextView more25 = ViewBindings.findChildViewById(rootView, id);
      if (more25 == null) {
        break missingId;
      }

      id = R.id.more50;
      TextView more50 = ViewBindings.findChildViewById(rootView, id);
      if (more50 == null) {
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

      id = R.id.send;
      Button send = ViewBindings.findChildViewById(rootView, id);
      if (send == null) {
        break missingId;
      }

      id = R.id.titlebelow;
      TextView titlebelow = ViewBindings.findChildViewById(rootView, id);
      if (titlebelow == null) {
        break missingId;
      }

      // Reached only when all twelve lookups succeeded.
      return new ActivityDiscountcodeadminBinding((LinearLayout) rootView, back, m10, m100, m25,
          m50, more10, more100, more25, more50, root, scroll, send, titlebelow);
    }
    // Turns the id left from the failed lookup into its package:type/entry name for the message,
    // for example one ending in id/m25 for the case above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
