/*
 * Gives typed access to the views of the add-company-item layout, and is built either by inflating
 * that layout or by binding an existing tree. Inflating always goes through bind. Bind checks
 * eighteen child ids in a fixed order and throws on the first one that is absent, so every public
 * field of a returned instance is non-null. The root LinearLayout serves both as the value of
 * getRoot and as the field back.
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

/**
 * A view binding class for the layout R.layout.activity_addcompanyitem. Provides direct reference
 * to all the views with an ID in that layout to prevent using findViewById().
 */
public final class ActivityAddcompanyitemBinding implements ViewBinding {
  /**
   * The inflated root; back refers to this same LinearLayout instance.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Set from the root view itself in bind, not from a child lookup.
   */
  @NonNull
  public final LinearLayout back;

  @NonNull
  public final EditText city;

  @NonNull
  public final Button delpic;

  @NonNull
  public final Button editpic;

  @NonNull
  public final EditText email;

  @NonNull
  public final EditText mobile;

  @NonNull
  public final EditText name;

  @NonNull
  public final EditText phone;

  @NonNull
  public final ImageView pic;

  @NonNull
  public final EditText pr;

  @NonNull
  public final EditText remark;

  @NonNull
  public final ScrollView scroll;

  @NonNull
  public final Button send;

  /**
   * A Spinner bound from id spinner1; this class only looks it up and does not set it up.
   */
  @NonNull
  public final Spinner spinner1;

  @NonNull
  public final EditText street;

  @NonNull
  public final TextView textaddevent;

  @NonNull
  public final TextView textnoimage;

  @NonNull
  public final EditText website;

  @NonNull
  public final EditText zip;

  /**
   * Private: callers get an instance through inflate or bind, which guarantee that all nineteen
   * view arguments are present.
   */
  private ActivityAddcompanyitemBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout back,
      @NonNull EditText city, @NonNull Button delpic, @NonNull Button editpic,
      @NonNull EditText email, @NonNull EditText mobile, @NonNull EditText name,
      @NonNull EditText phone, @NonNull ImageView pic, @NonNull EditText pr,
      @NonNull EditText remark, @NonNull ScrollView scroll, @NonNull Button send,
      @NonNull Spinner spinner1, @NonNull EditText street, @NonNull TextView textaddevent,
      @NonNull TextView textnoimage, @NonNull EditText website, @NonNull EditText zip) {
    this.rootView = rootView;
    this.back = back;
    this.city = city;
    this.delpic = delpic;
    this.editpic = editpic;
    this.email = email;
    this.mobile = mobile;
    this.name = name;
    this.phone = phone;
    this.pic = pic;
    this.pr = pr;
    this.remark = remark;
    this.scroll = scroll;
    this.send = send;
    this.spinner1 = spinner1;
    this.street = street;
    this.textaddevent = textaddevent;
    this.textnoimage = textnoimage;
    this.website = website;
    this.zip = zip;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddcompanyitemBinding inflate(@NonNull LayoutInflater inflater) {
    // The root is inflated without a parent, so it stays unattached and has no parent-derived
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddcompanyitemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, is used only to work out layout params; false keeps the inflater
    // from adding the view so that the step below can do it on request.
    View root = inflater.inflate(R.layout.activity_addcompanyitem, parent, false);
    // With attachToParent true a null parent makes addView throw, so callers that attach must
    // supply a container.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding happens after any attaching, and a missing view is reported even when the root has
    // already been added to parent.
    return bind(root);
  }

  @NonNull
  public static ActivityAddcompanyitemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view, which is reported below.
    int id;
    missingId: {
      // findChildViewById looks only at descendants, so the root is used directly as back. A root
      // of any other type throws ClassCastException here.
      LinearLayout back = (LinearLayout) rootView;

      // Every lookup assigns id first and breaks out of the labelled block on null. For example, a
      // layout with no pic view but with all earlier views passes seven checks and breaks on the
      // eighth with id equal to R.id.pic.
      id = R.id.city;
      EditText city = ViewBindings.findChildViewById(rootView, id);
      if (city == null) {
        break missingId;
      }

      id = R.id.delpic;
      Button delpic = ViewBindings.findChildViewById(rootView, id);
      if (delpic == null) {
        break missingId;
      }

      id = R.id.editpic;
      Button editpic = ViewBindings.findChildViewById(rootView, id);
      if (editpic == null) {
        break missingId;
      }

      id = R.id.email;
      EditText email = ViewBindings.findChildViewById(rootView, id);
      if (email == null) {
        break missingId;
      }

      id = R.id.mobile;
      EditText mobile = ViewBindings.findChildViewById(rootView, id);
      if (mobile == null) {
        break missingId;
      }

      id = R.id.name;
      EditText name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.phone;
      EditText phone = ViewBindings.findChildViewById(rootView, id);
      if (phone == null) {
        break missingId;
      }

      id = R.id.pic;
      ImageView pic = ViewBindings.findChildViewById(rootView, id);
      if (pic == null) {
        break missingId;
      }

      id = R.id.pr;
      EditText pr = ViewBindings.findChildViewById(rootView, id);
      if (pr == null) {
        break missingId;
      }

      id = R.id.remark;
      EditText remark = ViewBindings.findChildViewById(rootView, id);
      if (remark == null) {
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

      id = R.id.street;
      EditText street = ViewBindings.findChildViewById(rootView, id);
      if (street == null) {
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

      id = R.id.website;
      EditText website = ViewBindings.findChildViewById(rootView, id);
      if (website == null) {
        break missingId;
      }

      id = R.id.zip;
      EditText zip = ViewBindings.findChildViewById(rootView, id);
      if (zip == null) {
        break missingId;
      }

      // Reached only after all eighteen lookups have returned views; argument order must follow
      // the constructor's parameter list.
      return new ActivityAddcompanyitemBinding((LinearLayout) rootView, back, city, delpic, editpic,
          email, mobile, name, phone, pic, pr, remark, scroll, send, spinner1, street,
          textaddevent, textnoimage, website, zip);
    }
    // The id from the failed lookup is turned into a readable resource name so that the exception
    // names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    // Ends binding with an exception instead of returning an object with holes in it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
