/*
 * Binds the views of the activity_discountcode layout to typed fields. The inflate overloads
 * create the view tree and hand it to bind, or a caller passes a view it has already inflated to
 * bind directly. bind checks each required child id in turn and either returns a fully filled
 * instance or throws, naming the first id it did not find.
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

public final class ActivityDiscountcodeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as rootView; bind takes it from a cast of the root view, not from an id lookup.
   */
  @NonNull
  public final LinearLayout back;

  /**
   * A child RelativeLayout under the id root, not the view that getRoot returns.
   */
  @NonNull
  public final RelativeLayout root;

  @NonNull
  public final ScrollView scroll;

  @NonNull
  public final Button send;

  @NonNull
  public final EditText tit;

  @NonNull
  public final TextView titlebelow;

  @NonNull
  public final TextView tittext;

  private ActivityDiscountcodeBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout back,
      @NonNull RelativeLayout root, @NonNull ScrollView scroll, @NonNull Button send,
      @NonNull EditText tit, @NonNull TextView titlebelow, @NonNull TextView tittext) {
    this.rootView = rootView;
    this.back = back;
    this.root = root;
    this.scroll = scroll;
    this.send = send;
    this.tit = tit;
    this.titlebelow = titlebelow;
    this.tittext = tittext;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDiscountcodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDiscountcodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. Attaching happens through addView, and only
    // when attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_discountcode, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDiscountcodeBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the first missing view can be named in the error.
    int id;
    missingId: {
      // A root view that is not a LinearLayout throws ClassCastException here, before any lookup
      // runs.
      LinearLayout back = (LinearLayout) rootView;

      // Lookups stop at the first null. For example, if root and scroll exist but send does not,
      // id stays R.id.send and the later lookups are skipped.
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

      id = R.id.tit;
      EditText tit = ViewBindings.findChildViewById(rootView, id);
      if (tit == null) {
        break missingId;
      }

      id = R.id.titlebelow;
      TextView titlebelow = ViewBindings.findChildViewById(rootView, id);
      if (titlebelow == null) {
        break missingId;
      }

      id = R.id.tittext;
      TextView tittext = ViewBindings.findChildViewById(rootView, id);
      if (tittext == null) {
        break missingId;
      }

      return new ActivityDiscountcodeBinding((LinearLayout) rootView, back, root, scroll, send, tit,
          titlebelow, tittext);
    }
    // Resolves the saved id to its resource name so the exception message names the missing view,
    // for example ending in id/send for the case above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
