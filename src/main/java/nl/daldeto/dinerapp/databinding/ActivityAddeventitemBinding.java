/*
 * Gives typed access to the views of the add-event-item layout, R.layout.activity_addeventitem.
 * inflate builds the layout and hands the result to bind. bind looks up thirteen required children
 * by id in a fixed order, stops with an exception naming the first absent one, and otherwise
 * constructs the binding. The root LinearLayout is kept both as rootView and as the field back.
 */
package nl.daldeto.dinerapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import nl.daldeto.dinerapp.R;

public final class ActivityAddeventitemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Not looked up by id: bind sets it to the root view itself.
   */
  @NonNull
  public final LinearLayout back;

  @NonNull
  public final Button delpic;

  @NonNull
  public final EditText desc;

  @NonNull
  public final Button editpic;

  @NonNull
  public final EditText open;

  @NonNull
  public final ImageView pic;

  @NonNull
  public final EditText price;

  @NonNull
  public final ScrollView scroll;

  @NonNull
  public final Button send;

  @NonNull
  public final Spinner spinner1;

  @NonNull
  public final EditText subtitle;

  @NonNull
  public final TextView textaddevent;

  @NonNull
  public final TextView textnoimage;

  @NonNull
  public final EditText title;

  /**
   * Only bind calls this, after checking each view for null.
   */
  private ActivityAddeventitemBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout back,
      @NonNull Button delpic, @NonNull EditText desc, @NonNull Button editpic,
      @NonNull EditText open, @NonNull ImageView pic, @NonNull EditText price,
      @NonNull ScrollView scroll, @NonNull Button send, @NonNull Spinner spinner1,
      @NonNull EditText subtitle, @NonNull TextView textaddevent, @NonNull TextView textnoimage,
      @NonNull EditText title) {
    this.rootView = rootView;
    this.back = back;
    this.delpic = delpic;
    this.desc = desc;
    this.editpic = editpic;
    this.open = open;
    this.pic = pic;
    this.price = price;
    this.scroll = scroll;
    this.send = send;
    this.spinner1 = spinner1;
    this.subtitle = subtitle;
    this.textaddevent = textaddevent;
    this.textnoimage = textnoimage;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddeventitemBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attach, so the root is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddeventitemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not forwarded; the inflater only uses parent for layout params, and the
    // add is done by hand below. With attachToParent true and parent null, addView throws.
    View root = inflater.inflate(R.layout.activity_addeventitem, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Assumes rootView is a LinearLayout; otherwise the cast at the top fails before any lookup.
   * Lookups follow declaration order, so only the first missing view is reported.
   */
  @NonNull
  public static ActivityAddeventitemBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id set for the error below.
    int id;
    missingId: {
      LinearLayout back = (LinearLayout) rootView;

      id = R.id.delpic;
      // The result is cast to the declared type, so a view with this id but another class throws
      // ClassCastException here.
      Button delpic = ViewBindings.findChildViewById(rootView, id);
      if (delpic == null) {
        break missingId;
      }

      id = R.id.desc;
      EditText desc = ViewBindings.findChildViewById(rootView, id);
      if (desc == null) {
        break missingId;
      }

      id = R.id.editpic;
      Button editpic = ViewBindings.findChildViewById(rootView, id);
      if (editpic == null) {
        break missingId;
      }

      id = R.id.open;
      EditText open = ViewBindings.findChildViewById(rootView, id);
      if (open == null) {
        break missingId;
      }

      id = R.id.pic;
      ImageView pic = ViewBindings.findChildViewById(rootView, id);
      if (pic == null) {
        break missingId;
      }

      id = R.id.price;
      EditText price = ViewBindings.findChildViewById(rootView, id);
      if (price == null) {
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

      id = R.id.spinner1;
      Spinner spinner1 = ViewBindings.findChildViewById(rootView, id);
      if (spinner1 == null) {
        break missingId;
      }

      id = R.id.subtitle;
      EditText subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.textaddevent;
      TextView textaddevent = ViewBindings.findChildViewById(rootView, id);
      if (textaddevent == null) {
        break missingId;
      }

      id = R.id.textnoimage;
      TextView textnoimage = ViewBindings.findChildViewById(rootView, id);
      if (textnoimage == null) {
        break missingId;
      }

      id = R.id.title;
      EditText title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Argument order must match the constructor's parameter list; several arguments share a
      // type, such as the five EditText views, so a swap would still compile.
      return new ActivityAddeventitemBinding((LinearLayout) rootView, back, delpic, desc, editpic,
          open, pic, price, scroll, send, spinner1, subtitle, textaddevent, textnoimage, title);
    }
    // id still holds the last id tried, the one whose view was null; getResourceName turns it into
    // a readable package:id/entry string.
    String missingId = rootView.getResources().getResourceName(id);
    // For example, a missing price view gives the message prefix followed by a name ending in
    // id/price.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
