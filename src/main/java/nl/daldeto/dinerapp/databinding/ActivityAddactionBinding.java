/*
 * Gives typed, non-null access to the 31 child views of the activity_addaction layout, plus its
 * LinearLayout root. The two inflate methods create the layout and pass it to bind, and bind can
 * also be used on a view that already exists. bind looks up the ids in name order, with uppercase
 * before lowercase, so textView1a comes before texttitle. It builds the binding only when every
 * lookup succeeds. At the first missing id it stops and throws, so a layout lacking both mon and
 * wed reports only mon. The constructor is private, so a partly filled binding cannot be created.
 */
package nl.daldeto.dinerapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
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

public final class ActivityAddactionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView actionprice;

  @NonNull
  public final EditText actiontitle;

  /**
   * Not found by id: bind assigns the root view itself, so back and getRoot() are the same
   * LinearLayout.
   */
  @NonNull
  public final LinearLayout back;

  @NonNull
  public final Button delete;

  @NonNull
  public final EditText editText1a;

  @NonNull
  public final EditText editText1b;

  @NonNull
  public final EditText editText2a;

  @NonNull
  public final EditText editText2b;

  /**
   * The CheckBox fields mon, tue, wed, thu, fri, sat and sun are seven separate lookups. They are
   * checked in name order, not in the order listed here, so fri is checked first and wed last.
   */
  @NonNull
  public final CheckBox fri;

  @NonNull
  public final EditText max;

  @NonNull
  public final TextView maxtext;

  @NonNull
  public final CheckBox mon;

  @NonNull
  public final EditText num;

  @NonNull
  public final TextView numtext;

  @NonNull
  public final EditText price;

  @NonNull
  public final TextView prods;

  @NonNull
  public final TextView repeat;

  @NonNull
  public final Spinner repeatspin;

  /**
   * A RelativeLayout found inside the layout by the id root. It is a different view from rootView,
   * which getRoot returns.
   */
  @NonNull
  public final RelativeLayout root;

  @NonNull
  public final CheckBox sat;

  @NonNull
  public final ScrollView scroll;

  @NonNull
  public final Button select;

  @NonNull
  public final Button send;

  @NonNull
  public final CheckBox sun;

  @NonNull
  public final TextView textView1a;

  @NonNull
  public final TextView textView1b;

  @NonNull
  public final TextView texttitle;

  @NonNull
  public final CheckBox thu;

  @NonNull
  public final TextView titlebelow;

  @NonNull
  public final CheckBox tue;

  @NonNull
  public final TextView validfor;

  @NonNull
  public final CheckBox wed;

  /**
   * Private and called only from bind after all 31 lookups succeeded. The arguments follow the
   * same name order as the lookups, with rootView first.
   */
  private ActivityAddactionBinding(@NonNull LinearLayout rootView, @NonNull TextView actionprice,
      @NonNull EditText actiontitle, @NonNull LinearLayout back, @NonNull Button delete,
      @NonNull EditText editText1a, @NonNull EditText editText1b, @NonNull EditText editText2a,
      @NonNull EditText editText2b, @NonNull CheckBox fri, @NonNull EditText max,
      @NonNull TextView maxtext, @NonNull CheckBox mon, @NonNull EditText num,
      @NonNull TextView numtext, @NonNull EditText price, @NonNull TextView prods,
      @NonNull TextView repeat, @NonNull Spinner repeatspin, @NonNull RelativeLayout root,
      @NonNull CheckBox sat, @NonNull ScrollView scroll, @NonNull Button select,
      @NonNull Button send, @NonNull CheckBox sun, @NonNull TextView textView1a,
      @NonNull TextView textView1b, @NonNull TextView texttitle, @NonNull CheckBox thu,
      @NonNull TextView titlebelow, @NonNull CheckBox tue, @NonNull TextView validfor,
      @NonNull CheckBox wed) {
    this.rootView = rootView;
    this.actionprice = actionprice;
    this.actiontitle = actiontitle;
    this.back = back;
    this.delete = delete;
    this.editText1a = editText1a;
    this.editText1b = editText1b;
    this.editText2a = editText2a;
    this.editText2b = editText2b;
    this.fri = fri;
    this.max = max;
    this.maxtext = maxtext;
    this.mon = mon;
    this.num = num;
    this.numtext = numtext;
    this.price = price;
    this.prods = prods;
    this.repeat = repeat;
    this.repeatspin = repeatspin;
    this.root = root;
    this.sat = sat;
    this.scroll = scroll;
    this.select = select;
    this.send = send;
    this.sun = sun;
    this.textView1a = textView1a;
    this.textView1b = textView1b;
    this.texttitle = texttitle;
    this.thu = thu;
    this.titlebelow = titlebelow;
    this.tue = tue;
    this.validfor = validfor;
    this.wed = wed;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddactionBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent and no attaching, the inflated root gets no layout parameters from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddactionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // This local root is the whole inflated layout, not the root field, which bind later finds as
    // a child of it.
    View root = inflater.inflate(R.layout.activity_addaction, parent, false);
    // With attachToParent true the parent must be non-null, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddactionBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // A break at the first null lookup leaves this block. The code after it runs only in that
    // case, with id still holding the failed id.
    missingId: {
      id = R.id.actionprice;
      // Each typed lookup casts the found view to the declared type, so a view of another type
      // under the id fails with ClassCastException instead of the missing-view error.
      TextView actionprice = ViewBindings.findChildViewById(rootView, id);
      if (actionprice == null) {
        break missingId;
      }

      id = R.id.actiontitle;
      EditText actiontitle = ViewBindings.findChildViewById(rootView, id);
      if (actiontitle == null) {
        break missingId;
      }

      // Placed between the actiontitle and delete lookups to keep name order. It needs no null
      // check because it is the root cast, and a root that is not a LinearLayout throws
      // ClassCastException here.
      LinearLayout back = (LinearLayout) rootView;

      id = R.id.delete;
      Button delete = ViewBindings.findChildViewById(rootView, id);
      if (delete == null) {
        break missingId;
      }

      id = R.id.editText1a;
      EditText editText1a = ViewBindings.findChildViewById(rootView, id);
      if (editText1a == null) {
        break missingId;
      }

      id = R.id.editText1b;
      EditText editText1b = ViewBindings.findChildViewById(rootView, id);
      if (editText1b == null) {
        break missingId;
      }

      id = R.id.editText2a;
      EditText editText2a = ViewBindings.findChildViewById(rootView, id);
      if (editText2a == null) {
        break missingId;
      }

      id = R.id.editText2b;
      EditText editText2b = ViewBindings.findChildViewById(rootView, id);
      if (editText2b == null) {
        break missingId;
      }

      id = R.id.fri;
      CheckBox fri = ViewBindings.findChildViewById(rootView, id);
      if (fri == null) {
        break missingId;
      }

      id = R.id.max;
      EditText max = ViewBindings.findChildViewById(rootView, id);
      if (max == null) {
        break missingId;
      }

      id = R.id.maxtext;
      TextView maxtext = ViewBindings.findChildViewById(rootView, id);
      if (maxtext == null) {
        break missingId;
      }

      id = R.id.mon;
      CheckBox mon = ViewBindings.findChildViewById(rootView, id);
      if (mon == null) {
        break missingId;
      }

      id = R.id.num;
      EditText num = ViewBindings.findChildViewById(rootView, id);
      if (num == null) {
        break missingId;
      }

      id = R.id.numtext;
      TextView numtext = ViewBindings.findChildViewById(rootView, id);
      if (numtext == null) {
        break missingId;
      }

      id = R.id.price;
      EditText price = ViewBindings.findChildViewById(rootView, id);
      if (price == null) {
        break missingId;
      }

      id = R.id.prods;
      TextView prods = ViewBindings.findChildViewById(rootView, id);
      if (prods == null) {
        break missingId;
      }

      id = R.id.repeat;
      TextView repeat = ViewBindings.findChildViewById(rootView, id);
      if (repeat == null) {
        break missingId;
      }

      id = R.id.repeatspin;
      Spinner repeatspin = ViewBindings.findChildViewById(rootView, id);
      if (repeatspin == null) {
        break missingId;
      }

      id = R.id.root;
      RelativeLayout root = ViewBindings.findChildViewById(rootView, id);
      if (root == null) {
        break missingId;
      }

      id = R.id.sat;
      CheckBox sat = ViewBindings.findChildViewById(rootView, id);
      if (sat == null) {
        break missingId;
      }

      id = R.id.scroll;
      ScrollView scroll = ViewBindings.findChildViewById(rootView, id);
      if (scroll == null) {
        break missingId;
      }

      id = R.id.select;
      Button select = ViewBindings.findChildViewById(rootView, id);
      if (select == null) {
        break missingId;
      }

      id = R.id.send;
      Button send = ViewBindings.findChildViewById(rootView, id);
      if (send == null) {
        break missingId;
      }

      id = R.id.sun;
      CheckBox sun = ViewBindings.findChildViewById(rootView, id);
      if (sun == null) {
        break missingId;
      }

      id = R.id.textView1a;
      TextView textView1a = ViewBindings.findChildViewById(rootView, id);
      if (textView1a == null) {
        break missingId;
      }

      id = R.id.textView1b;
      TextView textView1b = ViewBindings.findChildViewById(rootView, id);
      if (textView1b == null) {
        break missingId;
      }

      id = R.id.texttitle;
      TextView texttitle = ViewBindings.findChildViewById(rootView, id);
      if (texttitle == null) {
        break missingId;
      }

      id = R.id.thu;
      CheckBox thu = ViewBindings.findChildViewById(rootView, id);
      if (thu == null) {
        break missingId;
      }

      id = R.id.titlebelow;
      TextView titlebelow = ViewBindings.findChildViewById(rootView, id);
      if (titlebelow == null) {
        break missingId;
      }

      id = R.id.tue;
      CheckBox tue = ViewBindings.findChildViewById(rootView, id);
      if (tue == null) {
        break missingId;
      }

      id = R.id.validfor;
      TextView validfor = ViewBindings.findChildViewById(rootView, id);
      if (validfor == null) {
        break missingId;
      }

      id = R.id.wed;
      CheckBox wed = ViewBindings.findChildViewById(rootView, id);
      if (wed == null) {
        break missingId;
      }

      // Reached only when all 31 lookups returned a view, which is why every field can be declared
      // non-null.
      return new ActivityAddactionBinding((LinearLayout) rootView, actionprice, actiontitle, back,
          delete, editText1a, editText1b, editText2a, editText2b, fri, max, maxtext, mon, num,
          numtext, price, prods, repeat, repeatspin, root, sat, scroll, select, send, sun,
          textView1a, textView1b, texttitle, thu, titlebelow, tue, validfor, wed);
    }
    // The leftover id becomes a name such as "nl.daldeto.dinerapp:id/wed", and the exception
    // message reports it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
