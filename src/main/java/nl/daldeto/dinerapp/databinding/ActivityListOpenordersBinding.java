/*
 * Keeps typed references to the views of the activity_list_openorders layout, looked up once so
 * callers can use fields instead of repeated id searches. An instance comes either from inflate,
 * which inflates the layout and passes the new root to bind, or from bind called on a tree that is
 * already inflated. bind looks up each required child in a fixed order and builds the binding only
 * when every one is present; otherwise it throws, naming the first missing id. The root
 * RelativeLayout is held twice: as the private root returned by getRoot and as the public list
 * field.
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

/**
 * Every field is final and set once by the private constructor, so the references stay tied to the
 * one view tree that was bound.
 */
public final class ActivityListOpenordersBinding implements ViewBinding {
  /**
   * Same object as list; it is private and reached only through getRoot, which ViewBinding
   * requires.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView amount;

  @NonNull
  public final LinearLayout back;

  @NonNull
  public final Button buttonclick;

  @NonNull
  public final TextView date;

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
  public final TextView delivertime;

  /**
   * Typed as plain View, so widget-specific methods on divider1 need a cast.
   */
  @NonNull
  public final View divider1;

  @NonNull
  public final LinearLayout header;

  /**
   * Not a separate child: bind fills it with the root view itself, so it is identical to what
   * getRoot returns.
   */
  @NonNull
  public final RelativeLayout list;

  @NonNull
  public final ListView listView;

  @NonNull
  public final TextView message;

  @NonNull
  public final Button monthclick;

  @NonNull
  public final Button monthclickthis;

  @NonNull
  public final TextView nr;

  @NonNull
  public final TextView paid;

  @NonNull
  public final TextView phone;

  @NonNull
  public final TextView products;

  @NonNull
  public final TextView status;

  @NonNull
  public final TextView time;

  @NonNull
  public final TextView timetoorder;

  @NonNull
  public final TextView titlebelow;

  @NonNull
  public final TextView total;

  @NonNull
  public final Button weekclick;

  @NonNull
  public final Button weekclickthis;

  @NonNull
  public final TextView who;

  @NonNull
  public final Button yesterdayclick;

  @NonNull
  public final TextView zip;

  /**
   * Private so that instances come only from bind, which has already rejected null for every
   * argument; the constructor itself checks nothing.
   */
  private ActivityListOpenordersBinding(@NonNull RelativeLayout rootView, @NonNull TextView amount,
      @NonNull LinearLayout back, @NonNull Button buttonclick, @NonNull TextView date,
      @NonNull EditText datefrom, @NonNull TextView datefromtext, @NonNull EditText dateto,
      @NonNull TextView datetotext, @NonNull Button dayclick, @NonNull TextView delivertime,
      @NonNull View divider1, @NonNull LinearLayout header, @NonNull RelativeLayout list,
      @NonNull ListView listView, @NonNull TextView message, @NonNull Button monthclick,
      @NonNull Button monthclickthis, @NonNull TextView nr, @NonNull TextView paid,
      @NonNull TextView phone, @NonNull TextView products, @NonNull TextView status,
      @NonNull TextView time, @NonNull TextView timetoorder, @NonNull TextView titlebelow,
      @NonNull TextView total, @NonNull Button weekclick, @NonNull Button weekclickthis,
      @NonNull TextView who, @NonNull Button yesterdayclick, @NonNull TextView zip) {
    this.rootView = rootView;
    this.amount = amount;
    this.back = back;
    this.buttonclick = buttonclick;
    this.date = date;
    this.datefrom = datefrom;
    this.datefromtext = datefromtext;
    this.dateto = dateto;
    this.datetotext = datetotext;
    this.dayclick = dayclick;
    this.delivertime = delivertime;
    this.divider1 = divider1;
    this.header = header;
    this.list = list;
    this.listView = listView;
    this.message = message;
    this.monthclick = monthclick;
    this.monthclickthis = monthclickthis;
    this.nr = nr;
    this.paid = paid;
    this.phone = phone;
    this.products = products;
    this.status = status;
    this.time = time;
    this.timetoorder = timetoorder;
    this.titlebelow = titlebelow;
    this.total = total;
    this.weekclick = weekclick;
    this.weekclickthis = weekclickthis;
    this.who = who;
    this.yesterdayclick = yesterdayclick;
    this.zip = zip;
  }

  /**
   * The return type is narrowed from the View declared by ViewBinding to RelativeLayout, so
   * callers need no cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root is attached nowhere and gets no layout params from a
   * container.
   */
  @NonNull
  public static ActivityListOpenordersBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityListOpenordersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToParent false, so the call returns the layout root rather than
    // the parent, and attaching is done separately below; the parent is still passed so the root's
    // layout params fit that container type.
    View root = inflater.inflate(R.layout.activity_list_openorders, parent, false);
    // When attachToParent is true the parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after attaching, so a missing view still throws even though the root has
    // already been added to the parent.
    return bind(root);
  }

  /**
   * Precondition: rootView must be a RelativeLayout that holds every required id among its
   * descendants; any other root type fails with ClassCastException at the cast for list.
   */
  @NonNull
  public static ActivityListOpenordersBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // Labelled block: a failed lookup breaks out to the throw below with id still holding the
    // failed lookup's id, so only the first missing view, in the order written here, is reported.
    missingId: {
      id = R.id.amount;
      // If the view with this id exists but is not a TextView, this assignment throws
      // ClassCastException instead of breaking out.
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

      id = R.id.date;
      TextView date = ViewBindings.findChildViewById(rootView, id);
      if (date == null) {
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

      id = R.id.delivertime;
      TextView delivertime = ViewBindings.findChildViewById(rootView, id);
      if (delivertime == null) {
        break missingId;
      }

      id = R.id.divider1;
      View divider1 = ViewBindings.findChildViewById(rootView, id);
      if (divider1 == null) {
        break missingId;
      }

      id = R.id.header;
      LinearLayout header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      // findChildViewById skips rootView itself, so the root is taken here by casting rather than
      // by lookup, and this step can never break out.
      RelativeLayout list = (RelativeLayout) rootView;

      id = R.id.listView;
      ListView listView = ViewBindings.findChildViewById(rootView, id);
      if (listView == null) {
        break missingId;
      }

      id = R.id.message;
      TextView message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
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

      id = R.id.nr;
      TextView nr = ViewBindings.findChildViewById(rootView, id);
      if (nr == null) {
        break missingId;
      }

      id = R.id.paid;
      TextView paid = ViewBindings.findChildViewById(rootView, id);
      if (paid == null) {
        break missingId;
      }

      id = R.id.phone;
      TextView phone = ViewBindings.findChildViewById(rootView, id);
      if (phone == null) {
        break missingId;
      }

      id = R.id.products;
      TextView products = ViewBindings.findChildViewById(rootView, id);
      if (products == null) {
        break missingId;
      }

      id = R.id.status;
      TextView status = ViewBindings.findChildViewById(rootView, id);
      if (status == null) {
        break missingId;
      }

      id = R.id.time;
      TextView time = ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }

      id = R.id.timetoorder;
      TextView timetoorder = ViewBindings.findChildViewById(rootView, id);
      if (timetoorder == null) {
        break missingId;
      }

      id = R.id.titlebelow;
      TextView titlebelow = ViewBindings.findChildViewById(rootView, id);
      if (titlebelow == null) {
        break missingId;
      }

      id = R.id.total;
      TextView total = ViewBindings.findChildViewById(rootView, id);
      if (total == null) {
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

      id = R.id.who;
      TextView who = ViewBindings.findChildViewById(rootView, id);
      if (who == null) {
        break missingId;
      }

      id = R.id.yesterdayclick;
      Button yesterdayclick = ViewBindings.findChildViewById(rootView, id);
      if (yesterdayclick == null) {
        break missingId;
      }

      id = R.id.zip;
      TextView zip = ViewBindings.findChildViewById(rootView, id);
      if (zip == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; rootView is cast again for the private root
      // field.
      return new ActivityListOpenordersBinding((RelativeLayout) rootView, amount, back, buttonclick,
          date, datefrom, datefromtext, dateto, datetotext, dayclick, delivertime, divider1, header,
          list, listView, message, monthclick, monthclickthis, nr, paid, phone, products, status,
          time, timetoorder, titlebelow, total, weekclick, weekclickthis, who, yesterdayclick, zip);
    }
    // Example: if header is absent, id is R.id.header, getResourceName returns a name of the form
    // package:id/header, and the message reads Missing required view with ID: followed by that
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    // The method throws rather than returning null, which keeps the @NonNull contract of bind and
    // of both inflate methods.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
