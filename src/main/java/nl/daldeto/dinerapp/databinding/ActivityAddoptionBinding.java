/*
 * Gives typed access to the views of the add-option layout, R.layout.activity_addoption. bind
 * checks ten required children by id in a fixed order and throws for the first one that is absent;
 * inflate builds the layout and then binds it. The outer LinearLayout is both rootView and back,
 * while root is a separate RelativeLayout found inside it.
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

public final class ActivityAddoptionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Refers to the root LinearLayout itself.
   */
  @NonNull
  public final LinearLayout back;

  @NonNull
  public final EditText pri;

  @NonNull
  public final EditText pri2;

  @NonNull
  public final TextView pri2text;

  @NonNull
  public final TextView pritext;

  /**
   * A descendant with id root, distinct from rootView and from the local named root in inflate.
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

  private ActivityAddoptionBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout back,
      @NonNull EditText pri, @NonNull EditText pri2, @NonNull TextView pri2text,
      @NonNull TextView pritext, @NonNull RelativeLayout root, @NonNull ScrollView scroll,
      @NonNull Button send, @NonNull EditText tit, @NonNull TextView titlebelow,
      @NonNull TextView tittext) {
    this.rootView = rootView;
    this.back = back;
    this.pri = pri;
    this.pri2 = pri2;
    this.pri2text = pri2text;
    this.pritext = pritext;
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
  public static ActivityAddoptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent must be non-null if attachToParent is true, since the attach is a direct addView call.
   */
  @NonNull
  public static ActivityAddoptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Here root is the freshly inflated outer view, not the RelativeLayout field; the inflater
    // itself never attaches it.
    View root = inflater.inflate(R.layout.activity_addoption, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws ClassCastException if rootView is not a LinearLayout, and NullPointerException naming
   * the first missing id. Lookups run pri, pri2, pri2text, pritext, root and so on, so only the
   * earliest absence is reported.
   */
  @NonNull
  public static ActivityAddoptionBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id set for the error below.
    int id;
    missingId: {
      LinearLayout back = (LinearLayout) rootView;

      id = R.id.pri;
      EditText pri = ViewBindings.findChildViewById(rootView, id);
      if (pri == null) {
        break missingId;
      }

      id = R.id.pri2;
      EditText pri2 = ViewBindings.findChildViewById(rootView, id);
      if (pri2 == null) {
        break missingId;
      }

      id = R.id.pri2text;
      TextView pri2text = ViewBindings.findChildViewById(rootView, id);
      if (pri2text == null) {
        break missingId;
      }

      id = R.id.pritext;
      TextView pritext = ViewBindings.findChildViewById(rootView, id);
      if (pritext == null) {
        break missingId;
      }

      id = R.id.root;
      // Found under the root like the other views; findChildViewById does not match the root view
      // itself.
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

      // Several arguments share a type (EditText, TextView), so their order must follow the
      // constructor exactly; a swap would still compile.
      return new ActivityAddoptionBinding((LinearLayout) rootView, back, pri, pri2, pri2text,
          pritext, root, scroll, send, tit, titlebelow, tittext);
    }
    // For example, if every earlier view was found but no view has the id tittext, the name ends
    // in id/tittext.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
