/*
 * Binds the views of the activity_neworder layout to typed public final fields, so callers reach
 * them without their own findViewById calls. Both inflate methods end in bind, and bind can also
 * be given a root that was inflated elsewhere. bind looks up each required id under the root in
 * field order and builds the binding only once every lookup has succeeded. The first absent id
 * aborts the bind with a NullPointerException that names it. The root must be a RelativeLayout,
 * because getRoot and the list field both hold it directly.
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

public final class ActivityNeworderBinding implements ViewBinding {
  /**
   * The inflated top view returned by getRoot; bind passes this same object as the public list
   * field too.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout back;

  @NonNull
  public final Button buttonclick;

  @NonNull
  public final TextView city;

  @NonNull
  public final TextView company;

  @NonNull
  public final View divider1;

  @NonNull
  public final TextView email;

  @NonNull
  public final EditText emailsearch;

  @NonNull
  public final LinearLayout header;

  /**
   * Not looked up by id: bind fills it with the root view itself, so list and getRoot() are one
   * object for every binding built by bind.
   */
  @NonNull
  public final RelativeLayout list;

  @NonNull
  public final ListView listView;

  @NonNull
  public final TextView name;

  @NonNull
  public final EditText namesearch;

  @NonNull
  public final TextView or1;

  @NonNull
  public final TextView or2;

  @NonNull
  public final TextView or3;

  @NonNull
  public final TextView phone;

  @NonNull
  public final EditText phonesearch;

  @NonNull
  public final TextView titlebelow;

  @NonNull
  public final TextView zip;

  @NonNull
  public final EditText zipsearch;

  /**
   * Private, so every instance comes from bind; it checks nothing itself and relies on bind having
   * already rejected any null view.
   */
  private ActivityNeworderBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout back,
      @NonNull Button buttonclick, @NonNull TextView city, @NonNull TextView company,
      @NonNull View divider1, @NonNull TextView email, @NonNull EditText emailsearch,
      @NonNull LinearLayout header, @NonNull RelativeLayout list, @NonNull ListView listView,
      @NonNull TextView name, @NonNull EditText namesearch, @NonNull TextView or1,
      @NonNull TextView or2, @NonNull TextView or3, @NonNull TextView phone,
      @NonNull EditText phonesearch, @NonNull TextView titlebelow, @NonNull TextView zip,
      @NonNull EditText zipsearch) {
    this.rootView = rootView;
    this.back = back;
    this.buttonclick = buttonclick;
    this.city = city;
    this.company = company;
    this.divider1 = divider1;
    this.email = email;
    this.emailsearch = emailsearch;
    this.header = header;
    this.list = list;
    this.listView = listView;
    this.name = name;
    this.namesearch = namesearch;
    this.or1 = or1;
    this.or2 = or2;
    this.or3 = or3;
    this.phone = phone;
    this.phonesearch = phonesearch;
    this.titlebelow = titlebelow;
    this.zip = zip;
    this.zipsearch = zipsearch;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNeworderBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container; the caller attaches
    // getRoot() itself, for example through setContentView.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNeworderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent lets LayoutInflater build layout params that suit it, but attachToRoot stays
    // false so the inflated view, not the parent, is returned; attaching happens below through
    // addView.
    View root = inflater.inflate(R.layout.activity_neworder, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNeworderBinding bind(@NonNull View rootView) {
    // On leaving the block, id holds the resource id of the first missing view.
    int id;
    // Each failed lookup breaks out to the throw after this block, while the success path returns
    // from inside it and so never reaches the throw.
    missingId: {
      id = R.id.back;
      // findChildViewById is generic and takes its result type from the variable, so a view with
      // this id but of another class throws ClassCastException here rather than giving null.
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

      id = R.id.emailsearch;
      EditText emailsearch = ViewBindings.findChildViewById(rootView, id);
      if (emailsearch == null) {
        break missingId;
      }

      id = R.id.header;
      LinearLayout header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      // The list id is the root's own id, so the root is cast rather than searched for among its
      // children; a root that is not a RelativeLayout throws ClassCastException here.
      RelativeLayout list = (RelativeLayout) rootView;

      id = R.id.listView;
      ListView listView = ViewBindings.findChildViewById(rootView, id);
      if (listView == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.namesearch;
      EditText namesearch = ViewBindings.findChildViewById(rootView, id);
      if (namesearch == null) {
        break missingId;
      }

      id = R.id.or1;
      TextView or1 = ViewBindings.findChildViewById(rootView, id);
      if (or1 == null) {
        break missingId;
      }

      id = R.id.or2;
      TextView or2 = ViewBindings.findChildViewById(rootView, id);
      if (or2 == null) {
        break missingId;
      }

      id = R.id.or3;
      TextView or3 = ViewBindings.findChildViewById(rootView, id);
      if (or3 == null) {
        break missingId;
      }

      id = R.id.phone;
      TextView phone = ViewBindings.findChildViewById(rootView, id);
      if (phone == null) {
        break missingId;
      }

      id = R.id.phonesearch;
      EditText phonesearch = ViewBindings.findChildViewById(rootView, id);
      if (phonesearch == null) {
        break missingId;
      }

      id = R.id.titlebelow;
      TextView titlebelow = ViewBindings.findChildViewById(rootView, id);
      if (titlebelow == null) {
        break missingId;
      }

      id = R.id.zip;
      TextView zip = ViewBindings.findChildViewById(rootView, id);
      if (zip == null) {
        break missingId;
      }

      id = R.id.zipsearch;
      EditText zipsearch = ViewBindings.findChildViewById(rootView, id);
      if (zipsearch == null) {
        break missingId;
      }

      // Reached only when all 19 lookups returned non-null, so every NonNull field holds a view.
      return new ActivityNeworderBinding((RelativeLayout) rootView, back, buttonclick, city,
          company, divider1, email, emailsearch, header, list, listView, name, namesearch, or1, or2,
          or3, phone, phonesearch, titlebelow, zip, zipsearch);
    }
    // Lookups stop at the first null, so only one id is reported even when several are absent.
    // Example: if back is found but buttonclick is not, id equals R.id.buttonclick and the message
    // ends with its full name in package:id/buttonclick form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
