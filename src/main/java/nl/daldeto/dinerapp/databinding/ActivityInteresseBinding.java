/*
 * Binds the views of the activity_interesse layout, a RelativeLayout root holding 13 required
 * children, to typed final fields. inflate creates the tree and passes its root to bind. bind
 * looks up each id in order, stops at the first view it cannot find and throws a
 * NullPointerException naming it. Otherwise it builds the binding through the private constructor.
 * back is the root itself rather than a child.
 */
package nl.daldeto.dinerapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import nl.daldeto.dinerapp.R;

public final class ActivityInteresseBinding implements ViewBinding {
  /**
   * The same RelativeLayout as back.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final EditText address;

  @NonNull
  public final RelativeLayout back;

  @NonNull
  public final EditText company;

  @NonNull
  public final EditText email;

  @NonNull
  public final EditText extra1;

  @NonNull
  public final EditText extra2;

  @NonNull
  public final EditText extra3;

  @NonNull
  public final RadioGroup group;

  /**
   * Looked up on its own, like wom and group; bind does not check that either radio button sits
   * inside group.
   */
  @NonNull
  public final RadioButton men;

  @NonNull
  public final EditText name;

  @NonNull
  public final EditText phone;

  @NonNull
  public final Button register;

  @NonNull
  public final ScrollView scroll;

  @NonNull
  public final RadioButton wom;

  /**
   * Private; only bind creates instances, after every view has been found.
   */
  private ActivityInteresseBinding(@NonNull RelativeLayout rootView, @NonNull EditText address,
      @NonNull RelativeLayout back, @NonNull EditText company, @NonNull EditText email,
      @NonNull EditText extra1, @NonNull EditText extra2, @NonNull EditText extra3,
      @NonNull RadioGroup group, @NonNull RadioButton men, @NonNull EditText name,
      @NonNull EditText phone, @NonNull Button register, @NonNull ScrollView scroll,
      @NonNull RadioButton wom) {
    this.rootView = rootView;
    this.address = address;
    this.back = back;
    this.company = company;
    this.email = email;
    this.extra1 = extra1;
    this.extra2 = extra2;
    this.extra3 = extra3;
    this.group = group;
    this.men = men;
    this.name = name;
    this.phone = phone;
    this.register = register;
    this.scroll = scroll;
    this.wom = wom;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityInteresseBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent to supply layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityInteresseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the returned view is the layout root, which bind needs; a non-null
    // parent only provides its layout params.
    View root = inflater.inflate(R.layout.activity_interesse, parent, false);
    // A true attachToParent with a null parent fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityInteresseBinding bind(@NonNull View rootView) {
    // Holds the id being looked up, so a break reports the right view.
    int id;
    missingId: {
      id = R.id.address;
      EditText address = ViewBindings.findChildViewById(rootView, id);
      if (address == null) {
        break missingId;
      }

      // The cast sits after the address lookup, so a missing address throws NullPointerException
      // first; only then does a root that is not a RelativeLayout throw ClassCastException.
      RelativeLayout back = (RelativeLayout) rootView;

      id = R.id.company;
      EditText company = ViewBindings.findChildViewById(rootView, id);
      if (company == null) {
        break missingId;
      }

      id = R.id.email;
      EditText email = ViewBindings.findChildViewById(rootView, id);
      if (email == null) {
        break missingId;
      }

      id = R.id.extra1;
      EditText extra1 = ViewBindings.findChildViewById(rootView, id);
      if (extra1 == null) {
        break missingId;
      }

      id = R.id.extra2;
      EditText extra2 = ViewBindings.findChildViewById(rootView, id);
      if (extra2 == null) {
        break missingId;
      }

      id = R.id.extra3;
      EditText extra3 = ViewBindings.findChildViewById(rootView, id);
      if (extra3 == null) {
        break missingId;
      }

      id = R.id.group;
      RadioGroup group = ViewBindings.findChildViewById(rootView, id);
      if (group == null) {
        break missingId;
      }

      id = R.id.men;
      RadioButton men = ViewBindings.findChildViewById(rootView, id);
      if (men == null) {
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

      id = R.id.wom;
      RadioButton wom = ViewBindings.findChildViewById(rootView, id);
      if (wom == null) {
        break missingId;
      }

      // Reached only when all 13 lookups found a view.
      return new ActivityInteresseBinding((RelativeLayout) rootView, address, back, company, email,
          extra1, extra2, extra3, group, men, name, phone, register, scroll, wom);
    }
    // Turns the failing id into its package:id/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    // For example, a layout lacking phone passes the nine lookups before it and throws with
    // phone's name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
