/*
 * Binds the activity_detailsaldo layout, whose root is a LinearLayout, to typed references for its
 * text views, image, action button, two dividers and nested containers. inflate builds the tree
 * and hands it to bind. bind looks up views by id in a fixed order and casts the root partway
 * through; it builds the instance only if every lookup succeeds, and otherwise throws a
 * NullPointerException naming the first missing id. An instance holds only these final references,
 * and getRoot returns the top LinearLayout.
 */
package nl.daldeto.dinerapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import nl.daldeto.dinerapp.R;

public final class ActivityDetailsaldoBinding implements ViewBinding {
  /**
   * Top of the tree, returned by getRoot; bind passes the same object here and as lin.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button actionbutton;

  @NonNull
  public final TextView amount;

  @NonNull
  public final TextView bon;

  @NonNull
  public final TextView date;

  /**
   * Typed as plain View, so bind only requires a view with this id to exist, of any class.
   */
  @NonNull
  public final View divider1;

  @NonNull
  public final View divider2;

  @NonNull
  public final TextView hist;

  @NonNull
  public final LinearLayout history;

  @NonNull
  public final ImageView image;

  /**
   * Not looked up: it is the root view cast to LinearLayout, so lin and getRoot() are the same
   * object.
   */
  @NonNull
  public final LinearLayout lin;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView opentotal;

  /**
   * A RelativeLayout found below the top view by the id root; it is not what getRoot() returns.
   */
  @NonNull
  public final RelativeLayout root;

  @NonNull
  public final ScrollView scroll;

  @NonNull
  public final TextView silver;

  @NonNull
  public final LinearLayout subscreen;

  @NonNull
  public final TextView titlebelow;

  @NonNull
  public final TextView total;

  private ActivityDetailsaldoBinding(@NonNull LinearLayout rootView, @NonNull Button actionbutton,
      @NonNull TextView amount, @NonNull TextView bon, @NonNull TextView date,
      @NonNull View divider1, @NonNull View divider2, @NonNull TextView hist,
      @NonNull LinearLayout history, @NonNull ImageView image, @NonNull LinearLayout lin,
      @NonNull TextView name, @NonNull TextView opentotal, @NonNull RelativeLayout root,
      @NonNull ScrollView scroll, @NonNull TextView silver, @NonNull LinearLayout subscreen,
      @NonNull TextView titlebelow, @NonNull TextView total) {
    this.rootView = rootView;
    this.actionbutton = actionbutton;
    this.amount = amount;
    this.bon = bon;
    this.date = date;
    this.divider1 = divider1;
    this.divider2 = divider2;
    this.hist = hist;
    this.history = history;
    this.image = image;
    this.lin = lin;
    this.name = name;
    this.opentotal = opentotal;
    this.root = root;
    this.scroll = scroll;
    this.silver = silver;
    this.subscreen = subscreen;
    this.titlebelow = titlebelow;
    this.total = total;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDetailsaldoBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, no LayoutParams are built for the top view and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDetailsaldoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only so LayoutParams fit it; attaching is left to the explicit step
    // below.
    View root = inflater.inflate(R.layout.activity_detailsaldo, parent, false);
    // attachToParent true requires a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Returns a complete binding or throws; callers never receive one with an unset view.
   */
  @NonNull
  public static ActivityDetailsaldoBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block on a missing view, so the error below can name its id.
    int id;
    missingId: {
      id = R.id.actionbutton;
      // A null result means no view below rootView has this id; a match of another type throws
      // ClassCastException at the assignment.
      Button actionbutton = ViewBindings.findChildViewById(rootView, id);
      if (actionbutton == null) {
        break missingId;
      }

      id = R.id.amount;
      TextView amount = ViewBindings.findChildViewById(rootView, id);
      if (amount == null) {
        break missingId;
      }

      id = R.id.bon;
      TextView bon = ViewBindings.findChildViewById(rootView, id);
      if (bon == null) {
        break missingId;
      }

      id = R.id.date;
      TextView date = ViewBindings.findChildViewById(rootView, id);
      if (date == null) {
        break missingId;
      }

      id = R.id.divider1;
      View divider1 = ViewBindings.findChildViewById(rootView, id);
      if (divider1 == null) {
        break missingId;
      }

      id = R.id.divider2;
      View divider2 = ViewBindings.findChildViewById(rootView, id);
      if (divider2 == null) {
        break missingId;
      }

      id = R.id.hist;
      TextView hist = ViewBindings.findChildViewById(rootView, id);
      if (hist == null) {
        break missingId;
      }

      id = R.id.history;
      LinearLayout history = ViewBindings.findChildViewById(rootView, id);
      if (history == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      // The root is cast only after the first nine lookups. So a top view of the wrong type that
      // also lacks actionbutton gets the missing-id error for actionbutton, while one that has all
      // nine of those views gets a ClassCastException here.
      LinearLayout lin = (LinearLayout) rootView;

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.opentotal;
      TextView opentotal = ViewBindings.findChildViewById(rootView, id);
      if (opentotal == null) {
        break missingId;
      }

      // Looked up by id like any other child; the local name only mirrors the id.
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

      id = R.id.silver;
      TextView silver = ViewBindings.findChildViewById(rootView, id);
      if (silver == null) {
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

      id = R.id.total;
      TextView total = ViewBindings.findChildViewById(rootView, id);
      if (total == null) {
        break missingId;
      }

      // Reached only after every lookup has succeeded; the root is cast once more for the rootView
      // argument.
      return new ActivityDetailsaldoBinding((LinearLayout) rootView, actionbutton, amount, bon,
          date, divider1, divider2, hist, history, image, lin, name, opentotal, root, scroll, silver,
          subscreen, titlebelow, total);
    }
    // id still holds the id of the failed lookup, because each break leaves the block at once. If
    // divider2 is missing, the message ends in a name of the form package:id/divider2, and hist
    // and every later view are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    // Raising the error here means no binding is ever returned with a null view, so the @NonNull
    // fields need no null checks in callers.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
