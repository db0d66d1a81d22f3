/*
 * Binds the views of the activity_open layout to typed public final fields, built either by one of
 * the two inflate methods or by calling bind on a root inflated elsewhere. bind fills the back
 * field with the root itself and finds the other 37 views by id under the root, in field order.
 * Construction happens only after every lookup has succeeded, and the first absent id ends the
 * bind with a NullPointerException that carries its resource name. Seven day-prefixed groups of
 * one TextView and two EditTexts make up most of the fields, alongside four top buttons, register,
 * scroll, subscreen, vi, titlebelow and seven to-numbered labels.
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

public final class ActivityOpenBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind passes this same object as the back field, so the two can't differ.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Filled with the root view rather than a child, because the back id belongs to the root layout
   * itself.
   */
  @NonNull
  public final RelativeLayout back;

  @NonNull
  public final Button butdeliver;

  @NonNull
  public final Button butlocation;

  @NonNull
  public final Button butpickup;

  @NonNull
  public final Button butrestaurant;

  /**
   * Each of the prefixes mon, tue, wed, thu, fri, sat and sun names a TextView and two EditTexts:
   * for example mon with monstart and monend, and fri with fristart and friend.
   */
  @NonNull
  public final TextView fri;

  @NonNull
  public final EditText friend;

  @NonNull
  public final EditText fristart;

  @NonNull
  public final TextView mon;

  @NonNull
  public final EditText monend;

  @NonNull
  public final EditText monstart;

  @NonNull
  public final Button register;

  @NonNull
  public final TextView sat;

  @NonNull
  public final EditText satend;

  @NonNull
  public final EditText satstart;

  @NonNull
  public final ScrollView scroll;

  @NonNull
  public final LinearLayout subscreen;

  @NonNull
  public final TextView sun;

  @NonNull
  public final EditText sunend;

  @NonNull
  public final EditText sunstart;

  @NonNull
  public final TextView thu;

  @NonNull
  public final EditText thuend;

  @NonNull
  public final EditText thustart;

  @NonNull
  public final TextView titlebelow;

  /**
   * to1 through to7 are seven separate TextViews; bind finds each one by its own id, and none is
   * derived from another.
   */
  @NonNull
  public final TextView to1;

  @NonNull
  public final TextView to2;

  @NonNull
  public final TextView to3;

  @NonNull
  public final TextView to4;

  @NonNull
  public final TextView to5;

  @NonNull
  public final TextView to6;

  @NonNull
  public final TextView to7;

  @NonNull
  public final TextView tue;

  @NonNull
  public final EditText tueend;

  @NonNull
  public final EditText tuestart;

  @NonNull
  public final LinearLayout vi;

  @NonNull
  public final TextView wed;

  @NonNull
  public final EditText wedend;

  @NonNull
  public final EditText wedstart;

  /**
   * Private, so every binding comes from bind; the 38 view arguments follow field order and are
   * stored without checks, since bind has already rejected nulls.
   */
  private ActivityOpenBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout back,
      @NonNull Button butdeliver, @NonNull Button butlocation, @NonNull Button butpickup,
      @NonNull Button butrestaurant, @NonNull TextView fri, @NonNull EditText friend,
      @NonNull EditText fristart, @NonNull TextView mon, @NonNull EditText monend,
      @NonNull EditText monstart, @NonNull Button register, @NonNull TextView sat,
      @NonNull EditText satend, @NonNull EditText satstart, @NonNull ScrollView scroll,
      @NonNull LinearLayout subscreen, @NonNull TextView sun, @NonNull EditText sunend,
      @NonNull EditText sunstart, @NonNull TextView thu, @NonNull EditText thuend,
      @NonNull EditText thustart, @NonNull TextView titlebelow, @NonNull TextView to1,
      @NonNull TextView to2, @NonNull TextView to3, @NonNull TextView to4, @NonNull TextView to5,
      @NonNull TextView to6, @NonNull TextView to7, @NonNull TextView tue,
      @NonNull EditText tueend, @NonNull EditText tuestart, @NonNull LinearLayout vi,
      @NonNull TextView wed, @NonNull EditText wedend, @NonNull EditText wedstart) {
    this.rootView = rootView;
    this.back = back;
    this.butdeliver = butdeliver;
    this.butlocation = butlocation;
    this.butpickup = butpickup;
    this.butrestaurant = butrestaurant;
    this.fri = fri;
    this.friend = friend;
    this.fristart = fristart;
    this.mon = mon;
    this.monend = monend;
    this.monstart = monstart;
    this.register = register;
    this.sat = sat;
    this.satend = satend;
    this.satstart = satstart;
    this.scroll = scroll;
    this.subscreen = subscreen;
    this.sun = sun;
    this.sunend = sunend;
    this.sunstart = sunstart;
    this.thu = thu;
    this.thuend = thuend;
    this.thustart = thustart;
    this.titlebelow = titlebelow;
    this.to1 = to1;
    this.to2 = to2;
    this.to3 = to3;
    this.to4 = to4;
    this.to5 = to5;
    this.to6 = to6;
    this.to7 = to7;
    this.tue = tue;
    this.tueend = tueend;
    this.tuestart = tuestart;
    this.vi = vi;
    this.wed = wed;
    this.wedend = wedend;
    this.wedstart = wedstart;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOpenBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container, and the caller must attach
    // getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOpenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so LayoutInflater can build fitting layout params; attachToRoot is
    // false so the inflated view is returned, and the attaching is done by addView below.
    View root = inflater.inflate(R.layout.activity_open, parent, false);
    // A true attachToParent needs a non-null parent, or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOpenBinding bind(@NonNull View rootView) {
    // On leaving the block, id holds the resource id of the first missing view.
    int id;
    // A failed lookup breaks out to the throw after the block, while the success path returns
    // inside it, so the code after the block runs only on failure.
    missingId: {
      // The back id is the root's own, so it is taken by cast, not by search; a root that is not a
      // RelativeLayout throws ClassCastException here, before any lookup.
      RelativeLayout back = (RelativeLayout) rootView;

      id = R.id.butdeliver;
      // The generic findChildViewById takes its type from the variable, so a view with this id
      // that is not a Button throws ClassCastException at this assignment instead of giving null.
      Button butdeliver = ViewBindings.findChildViewById(rootView, id);
      if (butdeliver == null) {
        break missingId;
      }

      id = R.id.butlocation;
      Button butlocation = ViewBindings.findChildViewById(rootView, id);
      if (butlocation == null) {
        break missingId;
      }

      id = R.id.butpickup;
      Button butpickup = ViewBindings.findChildViewById(rootView, id);
      if (butpickup == null) {
        break missingId;
      }

      id = R.id.butrestaurant;
      Button butrestaurant = ViewBindings.findChildViewById(rootView, id);
      if (butrestaurant == null) {
        break missingId;
      }

      id = R.id.fri;
      TextView fri = ViewBindings.findChildViewById(rootView, id);
      if (fri == null) {
        break missingId;
      }

      id = R.id.friend;
      EditText friend = ViewBindings.findChildViewById(rootView, id);
      if (friend == null) {
        break missingId;
      }

      id = R.id.fristart;
      EditText fristart = ViewBindings.findChildViewById(rootView, id);
      if (fristart == null) {
        break missingId;
      }

      id = R.id.mon;
      TextView mon = ViewBindings.findChildViewById(rootView, id);
      if (mon == null) {
        break missingId;
      }

      id = R.id.monend;
      EditText monend = ViewBindings.findChildViewById(rootView, id);
      if (monend == null) {
        break missingId;
      }

      id = R.id.monstart;
      EditText monstart = ViewBindings.findChildViewById(rootView, id);
      if (monstart == null) {
        break missingId;
      }

      id = R.id.register;
      Button register = ViewBindings.findChildViewById(rootView, id);
      if (register == null) {
        break missingId;
      }

      id = R.id.sat;
      TextView sat = ViewBindings.findChildViewById(rootView, id);
      if (sat == null) {
        break missingId;
      }

      id = R.id.satend;
      EditText satend = ViewBindings.findChildViewById(rootView, id);
      if (satend == null) {
        break missingId;
      }

      id = R.id.satstart;
      EditText satstart = ViewBindings.findChildViewById(rootView, id);
      if (satstart == null) {
        break missingId;
      }

      id = R.id.scroll;
      // scroll and the layouts below are required like every other view here: their absence fails
      // the whole bind, even though callers may only use them as containers.
      ScrollView scroll = ViewBindings.findChildViewById(rootView, id);
      if (scroll == null) {
        break missingId;
      }

      id = R.id.subscreen;
      // Views are searched under the root at any depth, so a child nested inside scroll or
      // subscreen is still found by rootView.
      LinearLayout subscreen = ViewBindings.findChildViewById(rootView, id);
      if (subscreen == null) {
        break missingId;
      }

      id = R.id.sun;
      TextView sun = ViewBindings.findChildViewById(rootView, id);
      if (sun == null) {
        break missingId;
      }

      id = R.id.sunend;
      EditText sunend = ViewBindings.findChildViewById(rootView, id);
      if (sunend == null) {
        break missingId;
      }

      id = R.id.sunstart;
      EditText sunstart = ViewBindings.findChildViewById(rootView, id);
      if (sunstart == null) {
        break missingId;
      }

      id = R.id.thu;
      TextView thu = ViewBindings.findChildViewById(rootView, id);
      if (thu == null) {
        break missingId;
      }

      id = R.id.thuend;
      EditText thuend = ViewBindings.findChildViewById(rootView, id);
      if (thuend == null) {
        break missingId;
      }

      id = R.id.thustart;
      EditText thustart = ViewBindings.findChildViewById(rootView, id);
      if (thustart == null) {
        break missingId;
      }

      id = R.id.titlebelow;
      TextView titlebelow = ViewBindings.findChildViewById(rootView, id);
      if (titlebelow == null) {
        break missingId;
      }

      id = R.id.to1;
      TextView to1 = ViewBindings.findChildViewById(rootView, id);
      if (to1 == null) {
        break missingId;
      }

      id = R.id.to2;
      TextView to2 = ViewBindings.findChildViewById(rootView, id);
      if (to2 == null) {
        break missingId;
      }

      id = R.id.to3;
      TextView to3 = ViewBindings.findChildViewById(rootView, id);
      if (to3 == null) {
        break missingId;
      }

      id = R.id.to4;
      TextView to4 = ViewBindings.findChildViewById(rootView, id);
      if (to4 == null) {
        break missingId;
      }

      id = R.id.to5;
      TextView to5 = ViewBindings.findChildViewById(rootView, id);
      if (to5 == null) {
        break missingId;
      }

      id = R.id.to6;
      TextView to6 = ViewBindings.findChildViewById(rootView, id);
      if (to6 == null) {
        break missingId;
      }

      id = R.id.to7;
      TextView to7 = ViewBindings.findChildViewById(rootView, id);
      if (to7 == null) {
        break missingId;
      }

      id = R.id.tue;
      TextView tue = ViewBindings.findChildViewById(rootView, id);
      if (tue == null) {
        break missingId;
      }

      id = R.id.tueend;
      EditText tueend = ViewBindings.findChildViewById(rootView, id);
      if (tueend == null) {
        break missingId;
      }

      id = R.id.tuestart;
      EditText tuestart = ViewBindings.findChildViewById(rootView, id);
      if (tuestart == null) {
        break missingId;
      }

      id = R.id.vi;
      // vi is checked after tuestart and before wed because the lookups follow field order, which
      // decides which id is reported when several are missing.
      LinearLayout vi = ViewBindings.findChildViewById(rootView, id);
      if (vi == null) {
        break missingId;
      }

      id = R.id.wed;
      TextView wed = ViewBindings.findChildViewById(rootView, id);
      if (wed == null) {
        break missingId;
      }

      id = R.id.wedend;
      EditText wedend = ViewBindings.findChildViewById(rootView, id);
      if (wedend == null) {
        break missingId;
      }

      id = R.id.wedstart;
      EditText wedstart = ViewBindings.findChildViewById(rootView, id);
      if (wedstart == null) {
        break missingId;
      }

      // Reached only after all 37 lookups returned non-null, so every NonNull field of the binding
      // holds a view.
      return new ActivityOpenBinding((RelativeLayout) rootView, back, butdeliver, butlocation,
          butpickup, butrestaurant, fri, friend, fristart, mon, monend, monstart, register, sat,
          satend, satstart, scroll, subscreen, sun, sunend, sunstart, thu, thuend, thustart,
          titlebelow, to1, to2, to3, to4, to5, to6, to7, tue, tueend, tuestart, vi, wed, wedend,
          wedstart);
    }
    // Only the first missing id is reported; for example, if only butlocation and register are
    // missing, id still holds R.id.butlocation because the break happens before register is
    // searched. getResourceName turns it into the package:id/butlocation form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
