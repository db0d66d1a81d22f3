/*
 * Keeps typed references to the views of the activity_list_revenueorders layout, so callers read
 * fields instead of searching by id each time. inflate creates the view tree and then passes its
 * root to bind. bind can also be called on its own when the tree already exists. bind checks the
 * required children one at a time in a fixed order and builds the binding only after all of them
 * are found; the first one missing stops it with an exception naming that id. The root
 * RelativeLayout is reachable both through getRoot and through the public list field.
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
 * All view fields are final and assigned once in the private constructor, so a binding always
 * refers to the single tree passed to bind.
 */
public final class ActivityListRevenueordersBinding implements ViewBinding {
  /**
   * The same object as list; it is kept private and returned by getRoot, as ViewBinding requires.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout back;

  @NonNull
  public final TextView btwhigh;

  @NonNull
  public final TextView btwhighmax;

  @NonNull
  public final TextView btwlow;

  @NonNull
  public final TextView btwlowmax;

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

  /**
   * Declared as a plain View, so divider1 offers only View methods without a cast.
   */
  @NonNull
  public final View divider1;

  @NonNull
  public final LinearLayout header;

  @NonNull
  public final TextView hours;

  /**
   * Filled by bind with the root view, not with a child, so it is the same object getRoot returns.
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
  public final TextView orders;

  @NonNull
  public final TextView paid;

  @NonNull
  public final TextView products;

  @NonNull
  public final TextView time1;

  @NonNull
  public final TextView time2;

  @NonNull
  public final TextView titlebelow;

  @NonNull
  public final TextView total;

  @NonNull
  public final TextView totalmax;

  @NonNull
  public final TextView type;

  @NonNull
  public final Button weekclick;

  @NonNull
  public final Button weekclickthis;

  @NonNull
  public final TextView who;

  @NonNull
  public final Button yesterdayclick;

  /**
   * Only bind calls this, after every argument has been found non-null, so the constructor does no
   * checks of its own.
   */
  private ActivityListRevenueordersBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout back, @NonNull TextView btwhigh, @NonNull TextView btwhighmax,
      @NonNull TextView btwlow, @NonNull TextView btwlowmax, @NonNull Button buttonclick,
      @NonNull TextView date, @NonNull EditText datefrom, @NonNull TextView datefromtext,
      @NonNull EditText dateto, @NonNull TextView datetotext, @NonNull Button dayclick,
      @NonNull View divider1, @NonNull LinearLayout header, @NonNull TextView hours,
      @NonNull RelativeLayout list, @NonNull ListView listView, @NonNull Button monthclick,
      @NonNull Button monthclickthis, @NonNull TextView orders, @NonNull TextView paid,
      @NonNull TextView products, @NonNull TextView time1, @NonNull TextView time2,
      @NonNull TextView titlebelow, @NonNull TextView total, @NonNull TextView totalmax,
      @NonNull TextView type, @NonNull Button weekclick, @NonNull Button weekclickthis,
      @NonNull TextView who, @NonNull Button yesterdayclick) {
    this.rootView = rootView;
    this.back = back;
    this.btwhigh = btwhigh;
    this.btwhighmax = btwhighmax;
    this.btwlow = btwlow;
    this.btwlowmax = btwlowmax;
    this.buttonclick = buttonclick;
    this.date = date;
    this.datefrom = datefrom;
    this.datefromtext = datefromtext;
    this.dateto = dateto;
    this.datetotext = datetotext;
    this.dayclick = dayclick;
    this.divider1 = divider1;
    this.header = header;
    this.hours = hours;
    this.list = list;
    this.listView = listView;
    this.monthclick = monthclick;
    this.monthclickthis = monthclickthis;
    this.orders = orders;
    this.paid = paid;
    this.products = products;
    this.time1 = time1;
    this.time2 = time2;
    this.titlebelow = titlebelow;
    this.total = total;
    this.totalmax = totalmax;
    this.type = type;
    this.weekclick = weekclick;
    this.weekclickthis = weekclickthis;
    this.who = who;
    this.yesterdayclick = yesterdayclick;
  }

  /**
   * Overrides ViewBinding.getRoot with the narrower RelativeLayout return type, sparing callers a
   * cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Equivalent to inflating with a null parent and no attaching, so the root gets no layout params
   * from any container.
   */
  @NonNull
  public static ActivityListRevenueordersBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityListRevenueordersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false here even when attaching is wanted, so the inflater returns the layout root
    // itself; the parent is given only so the root's layout params suit that container.
    View root = inflater.inflate(R.layout.activity_list_revenueorders, parent, false);
    // A true attachToParent requires a non-null parent, since addView is invoked on it without a
    // check.
    if (attachToParent) {
      parent.addView(root);
    }
    // The root is already inside the parent when bind runs, so a missing view throws after the
    // tree has been attached.
    return bind(root);
  }

  /**
   * Precondition: rootView must be a RelativeLayout whose descendants include every id looked up
   * below; a root of another type throws ClassCastException when it is cast for list.
   */
  @NonNull
  public static ActivityListRevenueordersBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // A failed lookup breaks to the code after this labelled block, where id still names the
    // failed lookup; later ids are never checked, so only the first missing view in this order is
    // reported.
    missingId: {
      id = R.id.back;
      // A view found with this id but of a different class makes this assignment throw
      // ClassCastException rather than break out.
      LinearLayout back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.btwhigh;
      TextView btwhigh = ViewBindings.findChildViewById(rootView, id);
      if (btwhigh == null) {
        break missingId;
      }

      id = R.id.btwhighmax;
      TextView btwhighmax = ViewBindings.findChildViewById(rootView, id);
      if (btwhighmax == null) {
        break missingId;
      }

      id = R.id.btwlow;
      TextView btwlow = ViewBindings.findChildViewById(rootView, id);
      if (btwlow == null) {
        break missingId;
      }

      id = R.id.btwlowmax;
      TextView btwlowmax = ViewBindings.findChildViewById(rootView, id);
      if (btwlowmax == null) {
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

      id = R.id.hours;
      TextView hours = ViewBindings.findChildViewById(rootView, id);
      if (hours == null) {
        break missingId;
      }

      // The root cannot be found by findChildViewById, which skips rootView itself, so it is cast
      // instead; this step sits between the hours and listView lookups and never breaks out.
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

      id = R.id.orders;
      TextView orders = ViewBindings.findChildViewById(rootView, id);
      if (orders == null) {
        break missingId;
      }

      id = R.id.paid;
      TextView paid = ViewBindings.findChildViewById(rootView, id);
      if (paid == null) {
        break missingId;
      }

      id = R.id.products;
      TextView products = ViewBindings.findChildViewById(rootView, id);
      if (products == null) {
        break missingId;
      }

      id = R.id.time1;
      TextView time1 = ViewBindings.findChildViewById(rootView, id);
      if (time1 == null) {
        break missingId;
      }

      id = R.id.time2;
      TextView time2 = ViewBindings.findChildViewById(rootView, id);
      if (time2 == null) {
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

      id = R.id.totalmax;
      TextView totalmax = ViewBindings.findChildViewById(rootView, id);
      if (totalmax == null) {
        break missingId;
      }

      id = R.id.type;
      TextView type = ViewBindings.findChildViewById(rootView, id);
      if (type == null) {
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

      // Runs only after all lookups have succeeded; rootView is cast once more for the private
      // root, so root and list refer to one object.
      return new ActivityListRevenueordersBinding((RelativeLayout) rootView, back, btwhigh,
          btwhighmax, btwlow, btwlowmax, buttonclick, date, datefrom, datefromtext, dateto,
          datetotext, dayclick, divider1, header, hours, list, listView, monthclick, monthclickthis,
          orders, paid, products, time1, time2, titlebelow, total, totalmax, type, weekclick,
          weekclickthis, who, yesterdayclick);
    }
    // Example: with totalmax absent, id holds R.id.totalmax and getResourceName gives a name like
    // package:id/totalmax, which is appended to the message below.
    String missingId = rootView.getResources().getResourceName(id);
    // The method throws instead of returning null, so the @NonNull results of bind and inflate
    // hold.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
