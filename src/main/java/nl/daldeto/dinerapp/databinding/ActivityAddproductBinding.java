/*
 * Gives typed access to the views of the add-product layout, R.layout.activity_addproduct. inflate
 * builds the layout and hands it to bind. bind looks up nineteen required children by id, throws
 * for the first one that is absent, and otherwise passes all of them to the private constructor.
 * The root is cast to LinearLayout and kept as both rootView and back, while root is a separate
 * RelativeLayout found inside it.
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
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import nl.daldeto.dinerapp.R;

public final class ActivityAddproductBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText artnr;

  /**
   * The root LinearLayout itself, not a looked-up child.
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
  public final EditText num;

  @NonNull
  public final TextView onlyaction;

  /**
   * Typed as the platform Switch, so the view in the layout with this id must be that class or a
   * subclass.
   */
  @NonNull
  public final Switch onlyactionswitch;

  @NonNull
  public final ImageView pic;

  @NonNull
  public final EditText price;

  @NonNull
  public final EditText priceof;

  /**
   * A RelativeLayout inside the hierarchy, separate from rootView.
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
  public final EditText tax;

  @NonNull
  public final TextView textaddevent;

  @NonNull
  public final TextView textnoimage;

  @NonNull
  public final EditText title;

  @NonNull
  public final TextView titlebelow;

  /**
   * Private; bind supplies each argument only after its lookup returned non-null.
   */
  private ActivityAddproductBinding(@NonNull LinearLayout rootView, @NonNull EditText artnr,
      @NonNull LinearLayout back, @NonNull Button delpic, @NonNull EditText desc,
      @NonNull Button editpic, @NonNull EditText num, @NonNull TextView onlyaction,
      @NonNull Switch onlyactionswitch, @NonNull ImageView pic, @NonNull EditText price,
      @NonNull EditText priceof, @NonNull RelativeLayout root, @NonNull ScrollView scroll,
      @NonNull Button send, @NonNull Spinner spinner1, @NonNull EditText tax,
      @NonNull TextView textaddevent, @NonNull TextView textnoimage, @NonNull EditText title,
      @NonNull TextView titlebelow) {
    this.rootView = rootView;
    this.artnr = artnr;
    this.back = back;
    this.delpic = delpic;
    this.desc = desc;
    this.editpic = editpic;
    this.num = num;
    this.onlyaction = onlyaction;
    this.onlyactionswitch = onlyactionswitch;
    this.pic = pic;
    this.price = price;
    this.priceof = priceof;
    this.root = root;
    this.scroll = scroll;
    this.send = send;
    this.spinner1 = spinner1;
    this.tax = tax;
    this.textaddevent = textaddevent;
    this.textnoimage = textnoimage;
    this.title = title;
    this.titlebelow = titlebelow;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddproductBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the returned root has no layout params from a container and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddproductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; with attachToParent true the view is added below, and a null
    // parent then makes addView throw.
    View root = inflater.inflate(R.layout.activity_addproduct, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // If bind throws, the view has already been added to parent when attachToParent was true.
    return bind(root);
  }

  /**
   * Lookups run in declaration order and stop at the first null, so only one missing view is ever
   * named. A root that is not a LinearLayout fails with ClassCastException, but only after artnr
   * was found, because the cast comes second.
   */
  @NonNull
  public static ActivityAddproductBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id set for the error below.
    int id;
    missingId: {
      // artnr is checked before the cast, so a missing artnr is reported as a missing view even
      // when the root is also of the wrong type.
      id = R.id.artnr;
      EditText artnr = ViewBindings.findChildViewById(rootView, id);
      if (artnr == null) {
        break missingId;
      }

      // Stored as back, and cast again for rootView in the return below.
      LinearLayout back = (LinearLayout) rootView;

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

      id = R.id.editpic;
      Button editpic = ViewBindings.findChildViewById(rootView, id);
      if (editpic == null) {
        break missingId;
      }

      id = R.id.num;
      EditText num = ViewBindings.findChildViewById(rootView, id);
      if (num == null) {
        break missingId;
      }

      id = R.id.onlyaction;
      TextView onlyaction = ViewBindings.findChildViewById(rootView, id);
      if (onlyaction == null) {
        break missingId;
      }

      id = R.id.onlyactionswitch;
      // Cast to Switch at this assignment; a view with this id but of another class throws
      // ClassCastException rather than breaking out.
      Switch onlyactionswitch = ViewBindings.findChildViewById(rootView, id);
      if (onlyactionswitch == null) {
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

      id = R.id.priceof;
      EditText priceof = ViewBindings.findChildViewById(rootView, id);
      if (priceof == null) {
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

      id = R.id.tax;
      EditText tax = ViewBindings.findChildViewById(rootView, id);
      if (tax == null) {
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

      id = R.id.titlebelow;
      TextView titlebelow = ViewBindings.findChildViewById(rootView, id);
      if (titlebelow == null) {
        break missingId;
      }

      // Argument order must match the constructor exactly; many arguments share a type, such as
      // the seven EditText views, so a swap would still compile.
      return new ActivityAddproductBinding((LinearLayout) rootView, artnr, back, delpic, desc,
          editpic, num, onlyaction, onlyactionswitch, pic, price, priceof, root, scroll, send,
          spinner1, tax, textaddevent, textnoimage, title, titlebelow);
    }
    // id is the one whose lookup came back null; for instance, a missing priceof yields a name
    // ending in id/priceof.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception leaves no partly built binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
