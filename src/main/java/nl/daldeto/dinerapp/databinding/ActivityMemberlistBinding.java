/*
 * Inflates or wraps a view tree rooted at a RelativeLayout and keeps typed references to
 * twenty-five views in it, one per public final field, so callers reach them without repeated id
 * lookups. Both inflate overloads end in bind, which looks the ids up in a fixed order. bind
 * returns a filled binding only when every required view is found, and otherwise throws naming the
 * first absent id. The root is exposed through getRoot and is also stored as list, so the two
 * always refer to the same object.
 */
package nl.daldeto.dinerapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import nl.daldeto.dinerapp.R;

public final class ActivityMemberlistBinding implements ViewBinding {
  /**
   * Private and returned by getRoot; holds the same reference as the public list field, because
   * bind passes one cast of rootView to both.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView addguest;

  @NonNull
  public final TextView addguesttext;

  @NonNull
  public final ImageView addmember;

  @NonNull
  public final TextView addmembertext;

  @NonNull
  public final LinearLayout changeactive;

  @NonNull
  public final TextView changetext;

  @NonNull
  public final TextView date;

  @NonNull
  public final TextView datevalue;

  @NonNull
  public final TextView desc;

  @NonNull
  public final TextView descvalue;

  @NonNull
  public final View divid;

  @NonNull
  public final View divider;

  @NonNull
  public final View divider1;

  @NonNull
  public final View divider3;

  @NonNull
  public final TextView from;

  @NonNull
  public final TextView fromvalue;

  /**
   * Never looked up by id: bind assigns the root view itself here, so this is identical to
   * getRoot() rather than a separate child.
   */
  @NonNull
  public final RelativeLayout list;

  /**
   * Declared as ListView, so the layout's view with this id must be a ListView or a subclass, or
   * the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final ListView listView;

  @NonNull
  public final Button reservebtn;

  @NonNull
  public final ScrollView scroll;

  @NonNull
  public final TextView titlebelow;

  @NonNull
  public final TextView to;

  @NonNull
  public final Switch toggleactive;

  @NonNull
  public final TextView tovalue;

  @NonNull
  public final LinearLayout vi;

  /**
   * Private, so bind is the only way to build an instance, and it calls this only after every
   * lookup succeeded; no field can therefore be null.
   */
  private ActivityMemberlistBinding(@NonNull RelativeLayout rootView, @NonNull ImageView addguest,
      @NonNull TextView addguesttext, @NonNull ImageView addmember,
      @NonNull TextView addmembertext, @NonNull LinearLayout changeactive,
      @NonNull TextView changetext, @NonNull TextView date, @NonNull TextView datevalue,
      @NonNull TextView desc, @NonNull TextView descvalue, @NonNull View divid,
      @NonNull View divider, @NonNull View divider1, @NonNull View divider3,
      @NonNull TextView from, @NonNull TextView fromvalue, @NonNull RelativeLayout list,
      @NonNull ListView listView, @NonNull Button reservebtn, @NonNull ScrollView scroll,
      @NonNull TextView titlebelow, @NonNull TextView to, @NonNull Switch toggleactive,
      @NonNull TextView tovalue, @NonNull LinearLayout vi) {
    this.rootView = rootView;
    this.addguest = addguest;
    this.addguesttext = addguesttext;
    this.addmember = addmember;
    this.addmembertext = addmembertext;
    this.changeactive = changeactive;
    this.changetext = changetext;
    this.date = date;
    this.datevalue = datevalue;
    this.desc = desc;
    this.descvalue = descvalue;
    this.divid = divid;
    this.divider = divider;
    this.divider1 = divider1;
    this.divider3 = divider3;
    this.from = from;
    this.fromvalue = fromvalue;
    this.list = list;
    this.listView = listView;
    this.reservebtn = reservebtn;
    this.scroll = scroll;
    this.titlebelow = titlebelow;
    this.to = to;
    this.toggleactive = toggleactive;
    this.tovalue = tovalue;
    this.vi = vi;
  }

  /**
   * Narrows the ViewBinding return type from View to RelativeLayout, so callers can use
   * RelativeLayout methods on the root without a cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent, so the root gets no layout params from a container and is attached to
   * nothing; the caller must add getRoot() to a view hierarchy itself.
   */
  @NonNull
  public static ActivityMemberlistBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMemberlistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, even when attachToParent is true; parent is
    // passed only so the root receives layout params from it, and inflate then returns the new
    // root rather than the parent.
    View root = inflater.inflate(R.layout.activity_memberlist, parent, false);
    // A true attachToParent requires a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Lookups run only after any attaching, so if bind throws, the root has already been added to
    // parent.
    return bind(root);
  }

  /**
   * Also usable on a tree inflated elsewhere; rootView must be a RelativeLayout, or the casts to
   * RelativeLayout throw ClassCastException.
   */
  @NonNull
  public static ActivityMemberlistBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id in id before searching, so a break out of this labelled block leaves
    // id holding the first id not found; for example, if both date and to are absent, the message
    // names date, because date is searched first.
    missingId: {
      id = R.id.addguest;
      // findChildViewById is generic, and its result is cast to the declared type on assignment,
      // so a view with this id but another class throws ClassCastException instead of reaching the
      // null check.
      ImageView addguest = ViewBindings.findChildViewById(rootView, id);
      if (addguest == null) {
        break missingId;
      }

      id = R.id.addguesttext;
      TextView addguesttext = ViewBindings.findChildViewById(rootView, id);
      if (addguesttext == null) {
        break missingId;
      }

      id = R.id.addmember;
      ImageView addmember = ViewBindings.findChildViewById(rootView, id);
      if (addmember == null) {
        break missingId;
      }

      id = R.id.addmembertext;
      TextView addmembertext = ViewBindings.findChildViewById(rootView, id);
      if (addmembertext == null) {
        break missingId;
      }

      id = R.id.changeactive;
      LinearLayout changeactive = ViewBindings.findChildViewById(rootView, id);
      if (changeactive == null) {
        break missingId;
      }

      id = R.id.changetext;
      TextView changetext = ViewBindings.findChildViewById(rootView, id);
      if (changetext == null) {
        break missingId;
      }

      id = R.id.date;
      TextView date = ViewBindings.findChildViewById(rootView, id);
      if (date == null) {
        break missingId;
      }

      id = R.id.datevalue;
      TextView datevalue = ViewBindings.findChildViewById(rootView, id);
      if (datevalue == null) {
        break missingId;
      }

      id = R.id.desc;
      TextView desc = ViewBindings.findChildViewById(rootView, id);
      if (desc == null) {
        break missingId;
      }

      id = R.id.descvalue;
      TextView descvalue = ViewBindings.findChildViewById(rootView, id);
      if (descvalue == null) {
        break missingId;
      }

      id = R.id.divid;
      View divid = ViewBindings.findChildViewById(rootView, id);
      if (divid == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.divider1;
      View divider1 = ViewBindings.findChildViewById(rootView, id);
      if (divider1 == null) {
        break missingId;
      }

      id = R.id.divider3;
      View divider3 = ViewBindings.findChildViewById(rootView, id);
      if (divider3 == null) {
        break missingId;
      }

      id = R.id.from;
      TextView from = ViewBindings.findChildViewById(rootView, id);
      if (from == null) {
        break missingId;
      }

      id = R.id.fromvalue;
      TextView fromvalue = ViewBindings.findChildViewById(rootView, id);
      if (fromvalue == null) {
        break missingId;
      }

      // No lookup and no null check: the root itself fills list; because this cast comes after
      // sixteen lookups, a root of the wrong type is reported only once those views were found.
      RelativeLayout list = (RelativeLayout) rootView;

      id = R.id.listView;
      ListView listView = ViewBindings.findChildViewById(rootView, id);
      if (listView == null) {
        break missingId;
      }

      id = R.id.reservebtn;
      Button reservebtn = ViewBindings.findChildViewById(rootView, id);
      if (reservebtn == null) {
        break missingId;
      }

      id = R.id.scroll;
      ScrollView scroll = ViewBindings.findChildViewById(rootView, id);
      if (scroll == null) {
        break missingId;
      }

      id = R.id.titlebelow;
      TextView titlebelow = ViewBindings.findChildViewById(rootView, id);
      if (titlebelow == null) {
        break missingId;
      }

      id = R.id.to;
      TextView to = ViewBindings.findChildViewById(rootView, id);
      if (to == null) {
        break missingId;
      }

      id = R.id.toggleactive;
      Switch toggleactive = ViewBindings.findChildViewById(rootView, id);
      if (toggleactive == null) {
        break missingId;
      }

      id = R.id.tovalue;
      TextView tovalue = ViewBindings.findChildViewById(rootView, id);
      if (tovalue == null) {
        break missingId;
      }

      id = R.id.vi;
      LinearLayout vi = ViewBindings.findChildViewById(rootView, id);
      if (vi == null) {
        break missingId;
      }

      // Reached only after all twenty-four lookups returned non-null views; rootView is cast once
      // more here and handed to the constructor both as the root and as list.
      return new ActivityMemberlistBinding((RelativeLayout) rootView, addguest, addguesttext,
          addmember, addmembertext, changeactive, changetext, date, datevalue, desc, descvalue,
          divid, divider, divider1, divider3, from, fromvalue, list, listView, reservebtn, scroll,
          titlebelow, to, toggleactive, tovalue, vi);
    }
    // getResourceName turns the int id into the full resource name, of the form
    // package:type/entry, for the message; this String may share the label's name because Java
    // keeps labels and variables in separate namespaces.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure surfaces as a NullPointerException carrying that name, and no partly filled
    // binding is ever returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
