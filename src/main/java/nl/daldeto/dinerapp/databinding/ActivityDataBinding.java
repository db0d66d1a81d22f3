/*
 * Binds the activity_data layout, whose root is a RelativeLayout, to typed references for its
 * labels, two text inputs, a radio group with two buttons, a register button and containers.
 * inflate builds the tree and passes it to bind. bind casts the root, looks up each other view by
 * id in a fixed order, and constructs the instance only when all are present; otherwise it throws
 * a NullPointerException that names the first missing id. Apart from these final references, an
 * instance stores nothing.
 */
package nl.daldeto.dinerapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import nl.daldeto.dinerapp.R;

public final class ActivityDataBinding implements ViewBinding {
  /**
   * Top of the tree, returned by getRoot; bind passes the same object here and to back.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Cast from the root rather than looked up, so back and getRoot() refer to a single
   * RelativeLayout.
   */
  @NonNull
  public final RelativeLayout back;

  @NonNull
  public final TextView emailcontact;

  @NonNull
  public final EditText emailcontacttext;

  @NonNull
  public final RadioGroup gender;

  @NonNull
  public final TextView lastnamecontact;

  @NonNull
  public final EditText lastnamecontacttext;

  /**
   * men and wom are found by searching from the root, not from inside gender, so bind does not
   * check that they belong to that group.
   */
  @NonNull
  public final RadioButton men;

  @NonNull
  public final Button register;

  @NonNull
  public final ScrollView scroll;

  @NonNull
  public final LinearLayout subscreen;

  @NonNull
  public final TextView titlebelow;

  @NonNull
  public final LinearLayout vi;

  @NonNull
  public final RadioButton wom;

  private ActivityDataBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout back,
      @NonNull TextView emailcontact, @NonNull EditText emailcontacttext,
      @NonNull RadioGroup gender, @NonNull TextView lastnamecontact,
      @NonNull EditText lastnamecontacttext, @NonNull RadioButton men, @NonNull Button register,
      @NonNull ScrollView scroll, @NonNull LinearLayout subscreen, @NonNull TextView titlebelow,
      @NonNull LinearLayout vi, @NonNull RadioButton wom) {
    this.rootView = rootView;
    this.back = back;
    this.emailcontact = emailcontact;
    this.emailcontacttext = emailcontacttext;
    this.gender = gender;
    this.lastnamecontact = lastnamecontact;
    this.lastnamecontacttext = lastnamecontacttext;
    this.men = men;
    this.register = register;
    this.scroll = scroll;
    this.subscreen = subscreen;
    this.titlebelow = titlebelow;
    this.vi = vi;
    this.wom = wom;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDataBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, no LayoutParams are built for the top view and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so LayoutParams fit it; attaching is done by hand below so that
    // bind sees the same tree either way.
    View root = inflater.inflate(R.layout.activity_data, parent, false);
    // attachToParent true requires a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDataBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block on a missing view, so the error below can name its id.
    int id;
    missingId: {
      // The cast comes first, so a root that is not a RelativeLayout throws ClassCastException
      // before any id is checked.
      RelativeLayout back = (RelativeLayout) rootView;

      id = R.id.emailcontact;
      // null here means no view below the root has this id; a view with the id but another type
      // throws ClassCastException instead.
      TextView emailcontact = ViewBindings.findChildViewById(rootView, id);
      if (emailcontact == null) {
        break missingId;
      }

      id = R.id.emailcontacttext;
      EditText emailcontacttext = ViewBindings.findChildViewById(rootView, id);
      if (emailcontacttext == null) {
        break missingId;
      }

      id = R.id.gender;
      RadioGroup gender = ViewBindings.findChildViewById(rootView, id);
      if (gender == null) {
        break missingId;
      }

      id = R.id.lastnamecontact;
      TextView lastnamecontact = ViewBindings.findChildViewById(rootView, id);
      if (lastnamecontact == null) {
        break missingId;
      }

      id = R.id.lastnamecontacttext;
      EditText lastnamecontacttext = ViewBindings.findChildViewById(rootView, id);
      if (lastnamecontacttext == null) {
        break missingId;
      }

      id = R.id.men;
      RadioButton men = ViewBindings.findChildViewById(rootView, id);
      if (men == null) {
        break missingId;
      }

      id = R.id.register;
      Button register = ViewBindings.findChildViewById(rootView, id);
      if (register == null) {
        break missingId;
      }

      id = R.id.scroll;
      ScrollView scroll = ViewBindings.findChildViewById(rootView, id);
      if (scroll == null) {
        break missingId;
      }

      id = R.id.subscreen;
      LinearLayout subscreen = ViewBindings.findChildViewById(rootView, id);
      if (subscreen == null) {
        break missingId;
      }

      id = R.id.titlebelow;
      TextView titlebelow = ViewBindings.findChildViewById(rootView, id);
      if (titlebelow == null) {
        break missingId;
      }

      id = R.id.vi;
      LinearLayout vi = ViewBindings.findChildViewById(rootView, id);
      if (vi == null) {
        break missingId;
      }

      id = R.id.wom;
      RadioButton wom = ViewBindings.findChildViewById(rootView, id);
      if (wom == null) {
        break missingId;
      }

      // Reached only when every lookup found its view; the root is passed as both rootView and
      // back.
      return new ActivityDataBinding((RelativeLayout) rootView, back, emailcontact,
          emailcontacttext, gender, lastnamecontact, lastnamecontacttext, men, register, scroll,
          subscreen, titlebelow, vi, wom);
    }
    // id holds the first id that failed, since the block is left at once. If emailcontacttext is
    // missing, the message ends in a name of the form package:id/emailcontacttext, and gender and
    // the later views are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
