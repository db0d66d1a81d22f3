/*
 * Gives typed access to the views of the add-discount layout. An instance is built by inflating
 * the layout or by binding an existing tree, and either way bind creates it. Bind walks
 * twenty-three child ids in fixed order and throws with the resource name of the first missing
 * one. Only a complete set of views reaches the private constructor, so no field of the result is
 * null. The root LinearLayout is exposed through getRoot and is also stored as back.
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
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import nl.daldeto.dinerapp.R;

/**
 * A view binding class for the layout R.layout.activity_adddiscount. Provides direct reference
 * to all the views with an ID in that layout to prevent using findViewById().
 */
public final class ActivityAdddiscountBinding implements ViewBinding {
  /**
   * The inflated root; back and getRoot both give this same object.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Set in bind from the root view itself; no child lookup is done for it.
   */
  @NonNull
  public final LinearLayout back;

  @NonNull
  public final Button delpic;

  @NonNull
  public final EditText desc;

  /**
   * Discount is a TextView here, while perc and price are EditTexts, so only the latter two are
   * typed as editable inputs.
   */
  @NonNull
  public final TextView discount;

  @NonNull
  public final Button editpic;

  @NonNull
  public final EditText from;

  @NonNull
  public final TextView fromvalid;

  @NonNull
  public final EditText open;

  @NonNull
  public final EditText perc;

  @NonNull
  public final ImageView pic;

  @NonNull
  public final EditText price;

  /**
   * A RelativeLayout child looked up by id; it is not the view that getRoot returns.
   */
  @NonNull
  public final RelativeLayout root;

  @NonNull
  public final ScrollView scroll;

  @NonNull
  public final Button send;

  @NonNull
  public final Spinner spinner1;

  @NonNull
  public final TextView sub;

  @NonNull
  public final LinearLayout subscreen;

  @NonNull
  public final EditText subtitle;

  @NonNull
  public final TextView textnoimage;

  @NonNull
  public final TextView tit;

  /**
   * Here title is an EditText, unlike the TextViews tit and titlebelow, so code that reads user
   * input uses this field.
   */
  @NonNull
  public final EditText title;

  @NonNull
  public final TextView titlebelow;

  @NonNull
  public final EditText to;

  @NonNull
  public final TextView tovalid;

  /**
   * Private so the only way in is through bind, which has checked every argument for null.
   */
  private ActivityAdddiscountBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout back,
      @NonNull Button delpic, @NonNull EditText desc, @NonNull TextView discount,
      @NonNull Button editpic, @NonNull EditText from, @NonNull TextView fromvalid,
      @NonNull EditText open, @NonNull EditText perc, @NonNull ImageView pic,
      @NonNull EditText price, @NonNull RelativeLayout root, @NonNull ScrollView scroll,
      @NonNull Button send, @NonNull Spinner spinner1, @NonNull TextView sub,
      @NonNull LinearLayout subscreen, @NonNull EditText subtitle, @NonNull TextView textnoimage,
      @NonNull TextView tit, @NonNull EditText title, @NonNull TextView titlebelow, @NonNull EditText to,
      @NonNull TextView tovalid) {
    this.rootView = rootView;
    this.back = back;
    this.delpic = delpic;
    this.desc = desc;
    this.discount = discount;
    this.editpic = editpic;
    this.from = from;
    this.fromvalid = fromvalid;
    this.open = open;
    this.perc = perc;
    this.pic = pic;
    this.price = price;
    this.root = root;
    this.scroll = scroll;
    this.send = send;
    this.spinner1 = spinner1;
    this.sub = sub;
    this.subscreen = subscreen;
    this.subtitle = subtitle;
    this.textnoimage = textnoimage;
    this.tit = tit;
    this.title = title;
    this.titlebelow = titlebelow;
    this.to = to;
    this.tovalid = tovalid;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAdddiscountBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the returned root is detached and its layout params are not
    // tailored to any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAdddiscountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is passed only so the inflater can make fitting layout params; false leaves attaching
    // to the step below.
    View root = inflater.inflate(R.layout.activity_adddiscount, parent, false);
    // Requires a non-null parent when attachToParent is true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAdddiscountBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view, which is reported below.
    int id;
    missingId: {
      // Root and back are the same object, because findChildViewById never matches the root
      // itself. A non-LinearLayout root throws ClassCastException before any lookup.
      LinearLayout back = (LinearLayout) rootView;

      // Lookups follow a fixed order, and id is updated before each search so that a break reports
      // the right view. For example, a tree that has the first ten views but lacks root breaks on
      // the eleventh check with id equal to R.id.root; later views such as scroll are never looked
      // for.
      id = R.id.delpic;
      Button delpic = ViewBindings.findChildViewById(rootView, id);
      if (delpic == null) {
        break missingId;
      }

      id = R.id.desc;
      EditText desc = ViewBindings.findChildViewById(rootView, id);
      if (desc == null) {
        break missingId;
      }

      id = R.id.discount;
      TextView discount = ViewBindings.findChildViewById(rootView, id);
      if (discount == null) {
        break missingId;
      }

      id = R.id.editpic;
      Button editpic = ViewBindings.findChildViewById(rootView, id);
      if (editpic == null) {
        break missingId;
      }

      id = R.id.from;
      EditText from = ViewBindings.findChildViewById(rootView, id);
      if (from == null) {
        break missingId;
      }

      id = R.id.fromvalid;
      TextView fromvalid = ViewBindings.findChildViewById(rootView, id);
      if (fromvalid == null) {
        break missingId;
      }

      id = R.id.open;
      EditText open = ViewBindings.findChildViewById(rootView, id);
      if (open == null) {
        break missingId;
      }

      id = R.id.perc;
      EditText perc = ViewBindings.findChildViewById(rootView, id);
      if (perc == null) {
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

      id = R.id.spinner1;
      Spinner spinner1 = ViewBindings.findChildViewById(rootView, id);
      if (spinner1 == null) {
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
      TextView tit = ViewBindings.findChildViewById(rootView, id);
      if (tit == null) {
        break missingId;
      }

      id = R.id.title;
      EditText title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.titlebelow;
      TextView titlebelow = ViewBindings.findChildViewById(rootView, id);
      if (titlebelow == null) {
        break missingId;
      }

      id = R.id.to;
      EditText to = ViewBindings.findChildViewById(rootView, id);
      if (to == null) {
        break missingId;
      }

      id = R.id.tovalid;
      TextView tovalid = ViewBindings.findChildViewById(rootView, id);
      if (tovalid == null) {
        break missingId;
      }

      // Runs only when all twenty-three lookups succeed; the arguments match the constructor's
      // parameter order one for one.
      return new ActivityAdddiscountBinding((LinearLayout) rootView, back, delpic, desc, discount,
          editpic, from, fromvalid, open, perc, pic, price, root, scroll, send, spinner1, sub,
          subscreen, subtitle, textnoimage, tit, title, titlebelow, to, tovalid);
    }
    // Converts the id of the first failed lookup into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view ends binding with an exception, so callers never see a half-built binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
