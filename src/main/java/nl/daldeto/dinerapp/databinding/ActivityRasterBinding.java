/*
 * Wraps the views of the activity_raster layout so callers reach them as typed fields instead of
 * calling findViewById. Both inflate overloads build the view tree from that layout and hand it to
 * bind. bind looks up fourteen required child IDs in a fixed order and either returns a fully
 * filled instance or throws, naming the first ID it could not find. The root must be a
 * LinearLayout, and it is also exposed as the public field back.
 */
package nl.daldeto.dinerapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import nl.daldeto.dinerapp.R;

public final class ActivityRasterBinding implements ViewBinding {
  /**
   * The root of the bound tree, which getRoot returns; bind stores this same object here and in
   * back.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Not looked up by ID in bind: it is the root LinearLayout itself, so changes made through back
   * act on the root view.
   */
  @NonNull
  public final LinearLayout back;

  @NonNull
  public final TextView date;

  @NonNull
  public final LinearLayout dates;

  @NonNull
  public final HorizontalScrollView hscroll;

  @NonNull
  public final LinearLayout lin;

  @NonNull
  public final LinearLayout lin2;

  @NonNull
  public final RelativeLayout list;

  @NonNull
  public final ListView listView;

  @NonNull
  public final Button next;

  @NonNull
  public final Button nextstep;

  @NonNull
  public final Button prev;

  @NonNull
  public final ScrollView scroll;

  @NonNull
  public final ScrollView scroll2;

  @NonNull
  public final LinearLayout subscreen;

  @NonNull
  public final TextView titlebelow;

  /**
   * Only bind calls this, and only after every lookup has succeeded, so no argument arrives null;
   * the final fields keep these references for the life of the binding.
   */
  private ActivityRasterBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout back,
      @NonNull TextView date,
      @NonNull LinearLayout dates, @NonNull HorizontalScrollView hscroll, @NonNull LinearLayout lin,
      @NonNull LinearLayout lin2, @NonNull RelativeLayout list, @NonNull ListView listView,
      @NonNull Button next, @NonNull Button nextstep, @NonNull Button prev,
      @NonNull ScrollView scroll, @NonNull ScrollView scroll2, @NonNull LinearLayout subscreen,
      @NonNull TextView titlebelow) {
    this.rootView = rootView;
    this.back = back;
    this.date = date;
    this.dates = dates;
    this.hscroll = hscroll;
    this.lin = lin;
    this.lin2 = lin2;
    this.list = list;
    this.listView = listView;
    this.next = next;
    this.nextstep = nextstep;
    this.prev = prev;
    this.scroll = scroll;
    this.scroll2 = scroll2;
    this.subscreen = subscreen;
    this.titlebelow = titlebelow;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut for inflate(inflater, null, false), which creates the tree detached so the caller can
   * place it, for example with setContentView(binding.getRoot()).
   */
  @NonNull
  public static ActivityRasterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRasterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is always passed here so the inflater returns the layout's own root rather than the
    // parent, while a non-null parent still supplies layout parameters; attaching is done by hand
    // below, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_raster, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRasterBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id before searching, so when a view is missing the break leaves id holding
    // exactly that view's ID for the error below.
    missingId: {
      // Lookups run in alphabetical order of ID, and the search stops at the first gap; if both
      // date and prev were absent, only date would be reported.
      id = R.id.date;
      TextView date = ViewBindings.findChildViewById(rootView, id);
      if (date == null) {
        break missingId;
      }

      id = R.id.dates;
      LinearLayout dates = ViewBindings.findChildViewById(rootView, id);
      if (dates == null) {
        break missingId;
      }

      id = R.id.hscroll;
      HorizontalScrollView hscroll = ViewBindings.findChildViewById(rootView, id);
      if (hscroll == null) {
        break missingId;
      }

      id = R.id.lin;
      LinearLayout lin = ViewBindings.findChildViewById(rootView, id);
      if (lin == null) {
        break missingId;
      }

      id = R.id.lin2;
      LinearLayout lin2 = ViewBindings.findChildViewById(rootView, id);
      if (lin2 == null) {
        break missingId;
      }

      id = R.id.list;
      RelativeLayout list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.listView;
      ListView listView = ViewBindings.findChildViewById(rootView, id);
      if (listView == null) {
        break missingId;
      }

      id = R.id.next;
      Button next = ViewBindings.findChildViewById(rootView, id);
      if (next == null) {
        break missingId;
      }

      id = R.id.nextstep;
      Button nextstep = ViewBindings.findChildViewById(rootView, id);
      if (nextstep == null) {
        break missingId;
      }

      id = R.id.prev;
      Button prev = ViewBindings.findChildViewById(rootView, id);
      if (prev == null) {
        break missingId;
      }

      id = R.id.scroll;
      ScrollView scroll = ViewBindings.findChildViewById(rootView, id);
      if (scroll == null) {
        break missingId;
      }

      id = R.id.scroll2;
      ScrollView scroll2 = ViewBindings.findChildViewById(rootView, id);
      if (scroll2 == null) {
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

      // The root is cast rather than searched for, so a root that is not a LinearLayout fails here
      // with a ClassCastException instead of the missing-view error; the same cast value fills
      // both rootView and back.
      return new ActivityRasterBinding((LinearLayout) rootView, (LinearLayout) rootView, date,
          dates, hscroll, lin, lin2,
          list, listView, next, nextstep, prev, scroll, scroll2, subscreen, titlebelow);
    }
    // Reached only through a break; getResourceName turns the numeric ID into its
    // package:type/entry name so the message shows which view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
