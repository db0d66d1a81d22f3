/*
 * Holds typed references to the views of the activity_list_invoices layout. inflate creates that
 * view tree, optionally adds it to a parent, and passes the root to bind. bind fetches 26 children
 * by id in alphabetical field order, stops at the first one that is absent, and builds the binding
 * only when all are present. The root itself, which must be a RelativeLayout, serves as both
 * rootView and list. All fields are final and set once by the constructor, so callers read them
 * directly.
 */
package nl.daldeto.dinerapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import nl.daldeto.dinerapp.R;

public final class ActivityListInvoicesBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView amount;

  @NonNull
  public final LinearLayout back;

  @NonNull
  public final Button buttonclick;

  @NonNull
  public final TextView city;

  @NonNull
  public final TextView company;

  /**
   * datefrom and dateto are the only EditText fields; the rest are text views, buttons, layouts, a
   * list and one plain View.
   */
  @NonNull
  public final EditText datefrom;

  @NonNull
  public final TextView datefromtext;

  @NonNull
  public final EditText dateto;

  @NonNull
  public final TextView datetotext;

  @NonNull
  public final Button dayclick;

  @NonNull
  public final TextView days;

  @NonNull
  public final TextView delay;

  @NonNull
  public final TextView deliver;

  /**
   * Typed only as View, so bind accepts any view class under this id.
   */
  @NonNull
  public final View divider1;

  @NonNull
  public final TextView email;

  @NonNull
  public final LinearLayout header;

  /**
   * Not looked up: bind casts the root to RelativeLayout and stores it here.
   */
  @NonNull
  public final RelativeLayout list;

  @NonNull
  public final ListView listView;

  @NonNull
  public final Button monthclick;

  @NonNull
  public final Button monthclickthis;

  @NonNull
  public final TextView nmbr;

  @NonNull
  public final TextView reminders;

  @NonNull
  public final TextView send;

  @NonNull
  public final TextView titlebelow;

  @NonNull
  public final Button weekclick;

  @NonNull
  public final Button weekclickthis;

  @NonNull
  public final Button yesterdayclick;

  /**
   * Private, so instances come only from bind, which has already checked every argument against
   * null.
   */
  private ActivityListInvoicesBinding(@NonNull RelativeLayout rootView, @NonNull TextView amount,
      @NonNull LinearLayout back, @NonNull Button buttonclick, @NonNull TextView city,
      @NonNull TextView company, @NonNull EditText datefrom, @NonNull TextView datefromtext,
      @NonNull EditText dateto, @NonNull TextView datetotext, @NonNull Button dayclick,
      @NonNull TextView days, @NonNull TextView delay, @NonNull TextView deliver,
      @NonNull View divider1, @NonNull TextView email, @NonNull LinearLayout header,
      @NonNull RelativeLayout list, @NonNull ListView listView, @NonNull Button monthclick,
      @NonNull Button monthclickthis, @NonNull TextView nmbr, @NonNull TextView reminders,
      @NonNull TextView send, @NonNull TextView titlebelow, @NonNull Button weekclick,
      @NonNull Button weekclickthis, @NonNull Button yesterdayclick) {
    this.rootView = rootView;
    this.amount = amount;
    this.back = back;
    this.buttonclick = buttonclick;
    this.city = city;
    this.company = company;
    this.datefrom = datefrom;
    this.datefromtext = datefromtext;
    this.dateto = dateto;
    this.datetotext = datetotext;
    this.dayclick = dayclick;
    this.days = days;
    this.delay = delay;
    this.deliver = deliver;
    this.divider1 = divider1;
    this.email = email;
    this.header = header;
    this.list = list;
    this.listView = listView;
    this.monthclick = monthclick;
    this.monthclickthis = monthclickthis;
    this.nmbr = nmbr;
    this.reminders = reminders;
    this.send = send;
    this.titlebelow = titlebelow;
    this.weekclick = weekclick;
    this.weekclickthis = weekclickthis;
    this.yesterdayclick = yesterdayclick;
  }

  /**
   * Overrides with the narrower RelativeLayout type, so callers can use layout-specific methods
   * without a cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityListInvoicesBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent nothing is attached; the caller must add getRoot() to a view hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityListInvoicesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false stops the inflater from attaching, so attaching happens in one place below, whatever
    // the caller asked.
    View root = inflater.inflate(R.layout.activity_list_invoices, parent, false);
    if (attachToParent) {
      // Requires parent to be non-null whenever attachToParent is true; a null parent here throws
      // NullPointerException.
      parent.addView(root);
    }
    // bind runs after any attach, so a missing view still throws even though the root may already
    // sit in parent.
    return bind(root);
  }

  @NonNull
  public static ActivityListInvoicesBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      // Each step sets id before its lookup, so on a break id still holds the view that failed.
      // For example, with both datefrom and dateto absent, the chain stops at datefrom and the
      // message names datefrom only.
      id = R.id.amount;
      TextView amount = ViewBindings.findChildViewById(rootView, id);
      if (amount == null) {
        break missingId;
      }

      id = R.id.back;
      LinearLayout back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.buttonclick;
      Button buttonclick = ViewBindings.findChildViewById(rootView, id);
      if (buttonclick == null) {
        break missingId;
      }

      id = R.id.city;
      TextView city = ViewBindings.findChildViewById(rootView, id);
      if (city == null) {
        break missingId;
      }

      id = R.id.company;
      TextView company = ViewBindings.findChildViewById(rootView, id);
      if (company == null) {
        break missingId;
      }

      id = R.id.datefrom;
      EditText datefrom = ViewBindings.findChildViewById(rootView, id);
      if (datefrom == null) {
        break missingId;
      }

      id = R.id.datefromtext;
      TextView datefromtext = ViewBindings.findChildViewById(rootView, id);
      if (datefromtext == null) {
        break missingId;
      }

      id = R.id.dateto;
      EditText dateto = ViewBindings.findChildViewById(rootView, id);
      if (dateto == null) {
        break missingId;
      }

      id = R.id.datetotext;
      TextView datetotext = ViewBindings.findChildViewById(rootView, id);
      if (datetotext == null) {
        break missingId;
      }

      id = R.id.dayclick;
      Button dayclick = ViewBindings.findChildViewById(rootView, id);
      if (dayclick == null) {
        break missingId;
      }

      id = R.id.days;
      TextView days = ViewBindings.findChildViewById(rootView, id);
      if (days == null) {
        break missingId;
      }

      id = R.id.delay;
      TextView delay = ViewBindings.findChildViewById(rootView, id);
      if (delay == null) {
        break missingId;
      }

      id = R.id.deliver;
      TextView deliver = ViewBindings.findChildViewById(rootView, id);
      if (deliver == null) {
        break missingId;
      }

      id = R.id.divider1;
      View divider1 = ViewBindings.findChildViewById(rootView, id);
      if (divider1 == null) {
        break missingId;
      }

      id = R.id.email;
      TextView email = ViewBindings.findChildViewById(rootView, id);
      if (email == null) {
        break missingId;
      }

      id = R.id.header;
      LinearLayout header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      // The root is reused as list rather than searched for; a root that is not a RelativeLayout
      // ends bind with a ClassCastException instead of the missing-view error.
      RelativeLayout list = (RelativeLayout) rootView;

      id = R.id.listView;
      ListView listView = ViewBindings.findChildViewById(rootView, id);
      if (listView == null) {
        break missingId;
      }

      id = R.id.monthclick;
      Button monthclick = ViewBindings.findChildViewById(rootView, id);
      if (monthclick == null) {
        break missingId;
      }

      id = R.id.monthclickthis;
      Button monthclickthis = ViewBindings.findChildViewById(rootView, id);
      if (monthclickthis == null) {
        break missingId;
      }

      id = R.id.nmbr;
      TextView nmbr = ViewBindings.findChildViewById(rootView, id);
      if (nmbr == null) {
        break missingId;
      }

      id = R.id.reminders;
      TextView reminders = ViewBindings.findChildViewById(rootView, id);
      if (reminders == null) {
        break missingId;
      }

      id = R.id.send;
      TextView send = ViewBindings.findChildViewById(rootView, id);
      if (send == null) {
        break missingId;
      }

      id = R.id.titlebelow;
      TextView titlebelow = ViewBindings.findChildViewById(rootView, id);
      if (titlebelow == null) {
        break missingId;
      }

      id = R.id.weekclick;
      Button weekclick = ViewBindings.findChildViewById(rootView, id);
      if (weekclick == null) {
        break missingId;
      }

      id = R.id.weekclickthis;
      Button weekclickthis = ViewBindings.findChildViewById(rootView, id);
      if (weekclickthis == null) {
        break missingId;
      }

      // Last lookup; adding a view to the layout needs a matching step here, a field and a
      // constructor argument, each placed in the same order.
      id = R.id.yesterdayclick;
      Button yesterdayclick = ViewBindings.findChildViewById(rootView, id);
      if (yesterdayclick == null) {
        break missingId;
      }

      // Reached only when all 26 lookups succeeded; the root is cast again for rootView, giving
      // the same object as list.
      return new ActivityListInvoicesBinding((RelativeLayout) rootView, amount, back, buttonclick,
          city, company, datefrom, datefromtext, dateto, datetotext, dayclick, days, delay, deliver,
          divider1, email, header, list, listView, monthclick, monthclickthis, nmbr, reminders, send,
          titlebelow, weekclick, weekclickthis, yesterdayclick);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so the message shows
    // that name rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as NullPointerException rather than returning null, so a caller never receives a
    // partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
