/*
 * Exposes the views of the activity_edititem layout as typed final fields, so callers avoid
 * repeated lookups. Callers either use one of the two inflate methods, which both end in bind, or
 * pass an already inflated view straight to bind. bind resolves each required view once, in a
 * fixed order, and hands them all to the private constructor. An instance therefore exists only
 * when every view was found. The fields are set once and never reassigned.
 */
package nl.daldeto.dinerapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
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

public final class ActivityEdititemBinding implements ViewBinding {
  /**
   * The inflated top-level view that getRoot returns; back holds this very same object.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Not found by a child lookup: bind assigns the root view itself here, so back and getRoot()
   * return one object.
   */
  @NonNull
  public final LinearLayout back;

  @NonNull
  public final EditText city;

  @NonNull
  public final Button delpic;

  @NonNull
  public final EditText desc;

  @NonNull
  public final Button editpic;

  @NonNull
  public final EditText email;

  @NonNull
  public final EditText mobile;

  @NonNull
  public final EditText open;

  @NonNull
  public final EditText phone;

  @NonNull
  public final ImageView pic;

  @NonNull
  public final EditText pr;

  @NonNull
  public final EditText price;

  /**
   * A RelativeLayout found by ID inside the tree, not the top-level view; the top-level view is
   * kept in rootView.
   */
  @NonNull
  public final RelativeLayout root;

  @NonNull
  public final ScrollView scroll;

  @NonNull
  public final Button send;

  @NonNull
  public final EditText street;

  @NonNull
  public final EditText subtitle;

  @NonNull
  public final TextView textnoimage;

  @NonNull
  public final EditText tit;

  @NonNull
  public final TextView titlebelow;

  @NonNull
  public final EditText website;

  @NonNull
  public final EditText zip;

  /**
   * Private, so instances come only from bind after every lookup has succeeded; each argument is
   * stored unchanged.
   */
  private ActivityEdititemBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout back,
      @NonNull EditText city, @NonNull Button delpic, @NonNull EditText desc,
      @NonNull Button editpic, @NonNull EditText email, @NonNull EditText mobile,
      @NonNull EditText open, @NonNull EditText phone, @NonNull ImageView pic, @NonNull EditText pr,
      @NonNull EditText price, @NonNull RelativeLayout root, @NonNull ScrollView scroll,
      @NonNull Button send, @NonNull EditText street, @NonNull EditText subtitle,
      @NonNull TextView textnoimage, @NonNull EditText tit, @NonNull TextView titlebelow,
      @NonNull EditText website, @NonNull EditText zip) {
    this.rootView = rootView;
    this.back = back;
    this.city = city;
    this.delpic = delpic;
    this.desc = desc;
    this.editpic = editpic;
    this.email = email;
    this.mobile = mobile;
    this.open = open;
    this.phone = phone;
    this.pic = pic;
    this.pr = pr;
    this.price = price;
    this.root = root;
    this.scroll = scroll;
    this.send = send;
    this.street = street;
    this.subtitle = subtitle;
    this.textnoimage = textnoimage;
    this.tit = tit;
    this.titlebelow = titlebelow;
    this.website = website;
    this.zip = zip;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attaching, so the caller must place getRoot() in a hierarchy.
   */
  @NonNull
  public static ActivityEdititemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEdititemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is always false here and is done by hand below; a given parent only supplies the
    // root's layout parameters, so a null parent is fine when attachToParent is false.
    View root = inflater.inflate(R.layout.activity_edititem, parent, false);
    // A true attachToParent requires a non-null parent, since addView on a null parent throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after any attaching, so if a view is missing, bind throws even though the tree
    // may already be in parent.
    return bind(root);
  }

  /**
   * Accepts a view whose top level is a LinearLayout and resolves each required child by ID; it
   * throws rather than return a partial binding.
   */
  @NonNull
  public static ActivityEdititemBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup in progress, so after a break it names the view that was not
    // found.
    int id;
    // Leaving this labelled block early is the only path to the error below; finishing it returns
    // the binding.
    missingId: {
      // The cast throws ClassCastException if rootView is not a LinearLayout, before any child is
      // looked up.
      LinearLayout back = (LinearLayout) rootView;

      // Each ID is stored before its lookup; the generic result is cast to the declared type on
      // assignment, so a view of another class under this ID throws ClassCastException.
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

      id = R.id.desc;
      EditText desc = ViewBindings.findChildViewById(rootView, id);
      // Stops at the first missing view in this order: if city and delpic exist but desc does not,
      // the break leaves id equal to R.id.desc and only desc is reported.
      if (desc == null) {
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

      id = R.id.open;
      EditText open = ViewBindings.findChildViewById(rootView, id);
      if (open == null) {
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

      id = R.id.price;
      EditText price = ViewBindings.findChildViewById(rootView, id);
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

      id = R.id.send;
      Button send = ViewBindings.findChildViewById(rootView, id);
      if (send == null) {
        break missingId;
      }

      id = R.id.street;
      EditText street = ViewBindings.findChildViewById(rootView, id);
      if (street == null) {
        break missingId;
      }

      id = R.id.subtitle;
      EditText subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.textnoimage;
      TextView textnoimage = ViewBindings.findChildViewById(rootView, id);
      if (textnoimage == null) {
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

      // Reached only when every lookup found its view; rootView is cast again for the rootView
      // field.
      return new ActivityEdititemBinding((LinearLayout) rootView, back, city, delpic, desc, editpic,
          email, mobile, open, phone, pic, pr, price, root, scroll, send, street, subtitle,
          textnoimage, tit, titlebelow, website, zip);
    }
    // Turns the numeric ID left in id into its resource name, so the message names the missing
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    // Every missing view ends here as a NullPointerException; the local variable and the label
    // share the name missingId but live in separate namespaces.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
