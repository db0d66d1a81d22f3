/*
 * Binds every view of the activity_stats layout to a public final field, so a screen can fill in
 * its figures directly. The layout has TextView groups for downloads, push, reservation,
 * roomservice and views, each with num, thisweek and thisweeknum variants, plus labels, dividers
 * and containers. inflate builds the tree and calls bind, which looks up 36 children by id in a
 * fixed order and takes the root itself as back. Only when every lookup succeeds does bind call
 * the private constructor; otherwise it throws once, naming the first missing id.
 */
package nl.daldeto.dinerapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import nl.daldeto.dinerapp.R;

public final class ActivityStatsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView activethisweek;

  @NonNull
  public final TextView activethisweeknum;

  /**
   * back is the root itself: bind assigns it from the cast root, so back and getRoot() refer to
   * one object.
   */
  @NonNull
  public final RelativeLayout back;

  @NonNull
  public final TextView bestview;

  @NonNull
  public final TextView bestview1;

  @NonNull
  public final TextView bestview2;

  @NonNull
  public final TextView bestview3;

  /**
   * The six dividers are held as plain View, so a view of any class with these ids passes the
   * lookup without a cast failure.
   */
  @NonNull
  public final View divider1;

  @NonNull
  public final View divider2;

  @NonNull
  public final View divider3;

  @NonNull
  public final View divider4;

  @NonNull
  public final View divider5;

  @NonNull
  public final View divider6;

  @NonNull
  public final TextView downloads;

  @NonNull
  public final TextView downloadsnum;

  @NonNull
  public final TextView downloadsthisweek;

  @NonNull
  public final TextView downloadsthisweeknum;

  @NonNull
  public final TextView push;

  @NonNull
  public final TextView pushnum;

  @NonNull
  public final TextView pushthisweek;

  @NonNull
  public final TextView pushthisweeknum;

  /**
   * The base id of this group is reservation, while its three variants use reservations; the names
   * here match the ids exactly.
   */
  @NonNull
  public final TextView reservation;

  @NonNull
  public final TextView reservationsnum;

  @NonNull
  public final TextView reservationsthisweek;

  @NonNull
  public final TextView reservationsthisweeknum;

  @NonNull
  public final TextView roomservice;

  @NonNull
  public final TextView roomservicenum;

  @NonNull
  public final TextView roomservicethisweek;

  @NonNull
  public final TextView roomservicethisweeknum;

  @NonNull
  public final ScrollView scroll;

  @NonNull
  public final LinearLayout subscreen;

  @NonNull
  public final TextView titlebelow;

  @NonNull
  public final LinearLayout vi;

  @NonNull
  public final TextView views;

  @NonNull
  public final TextView viewsnum;

  @NonNull
  public final TextView viewsthisweek;

  @NonNull
  public final TextView viewsthisweeknum;

  /**
   * Private, so instances come only from bind, which passes a non-null view for every parameter.
   * Parameters follow the field order, which is alphabetical by id. 27 of them are TextViews, so
   * swapping two arguments still compiles but binds the wrong view.
   */
  private ActivityStatsBinding(@NonNull RelativeLayout rootView, @NonNull TextView activethisweek,
      @NonNull TextView activethisweeknum, @NonNull RelativeLayout back, @NonNull TextView bestview,
      @NonNull TextView bestview1, @NonNull TextView bestview2, @NonNull TextView bestview3,
      @NonNull View divider1, @NonNull View divider2, @NonNull View divider3,
      @NonNull View divider4, @NonNull View divider5, @NonNull View divider6,
      @NonNull TextView downloads, @NonNull TextView downloadsnum,
      @NonNull TextView downloadsthisweek, @NonNull TextView downloadsthisweeknum,
      @NonNull TextView push, @NonNull TextView pushnum, @NonNull TextView pushthisweek,
      @NonNull TextView pushthisweeknum, @NonNull TextView reservation,
      @NonNull TextView reservationsnum, @NonNull TextView reservationsthisweek,
      @NonNull TextView reservationsthisweeknum, @NonNull TextView roomservice,
      @NonNull TextView roomservicenum, @NonNull TextView roomservicethisweek,
      @NonNull TextView roomservicethisweeknum, @NonNull ScrollView scroll,
      @NonNull LinearLayout subscreen, @NonNull TextView titlebelow, @NonNull LinearLayout vi,
      @NonNull TextView views, @NonNull TextView viewsnum, @NonNull TextView viewsthisweek,
      @NonNull TextView viewsthisweeknum) {
    this.rootView = rootView;
    this.activethisweek = activethisweek;
    this.activethisweeknum = activethisweeknum;
    this.back = back;
    this.bestview = bestview;
    this.bestview1 = bestview1;
    this.bestview2 = bestview2;
    this.bestview3 = bestview3;
    this.divider1 = divider1;
    this.divider2 = divider2;
    this.divider3 = divider3;
    this.divider4 = divider4;
    this.divider5 = divider5;
    this.divider6 = divider6;
    this.downloads = downloads;
    this.downloadsnum = downloadsnum;
    this.downloadsthisweek = downloadsthisweek;
    this.downloadsthisweeknum = downloadsthisweeknum;
    this.push = push;
    this.pushnum = pushnum;
    this.pushthisweek = pushthisweek;
    this.pushthisweeknum = pushthisweeknum;
    this.reservation = reservation;
    this.reservationsnum = reservationsnum;
    this.reservationsthisweek = reservationsthisweek;
    this.reservationsthisweeknum = reservationsthisweeknum;
    this.roomservice = roomservice;
    this.roomservicenum = roomservicenum;
    this.roomservicethisweek = roomservicethisweek;
    this.roomservicethisweeknum = roomservicethisweeknum;
    this.scroll = scroll;
    this.subscreen = subscreen;
    this.titlebelow = titlebelow;
    this.vi = vi;
    this.views = views;
    this.viewsnum = viewsnum;
    this.viewsthisweek = viewsthisweek;
    this.viewsthisweeknum = viewsthisweeknum;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityStatsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityStatsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached, and the parent is used only for its layout params. With
    // attachToParent true the parent is added to by hand, so it must be non-null.
    View root = inflater.inflate(R.layout.activity_stats, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityStatsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Every failed lookup breaks out of this block with id still set, so one error path serves all
    // 36 lookups and no binding is built unless every view is found.
    missingId: {
      id = R.id.activethisweek;
      // findChildViewById takes its type from the assignment target. A view with this id but an
      // unrelated class throws ClassCastException here instead of breaking out.
      TextView activethisweek = ViewBindings.findChildViewById(rootView, id);
      if (activethisweek == null) {
        break missingId;
      }

      id = R.id.activethisweeknum;
      TextView activethisweeknum = ViewBindings.findChildViewById(rootView, id);
      if (activethisweeknum == null) {
        break missingId;
      }

      // The root is never searched for by id, since the child lookup skips it; it is cast and used
      // as back.
      RelativeLayout back = (RelativeLayout) rootView;

      id = R.id.bestview;
      TextView bestview = ViewBindings.findChildViewById(rootView, id);
      if (bestview == null) {
        break missingId;
      }

      id = R.id.bestview1;
      TextView bestview1 = ViewBindings.findChildViewById(rootView, id);
      if (bestview1 == null) {
        break missingId;
      }

      id = R.id.bestview2;
      TextView bestview2 = ViewBindings.findChildViewById(rootView, id);
      if (bestview2 == null) {
        break missingId;
      }

      id = R.id.bestview3;
      TextView bestview3 = ViewBindings.findChildViewById(rootView, id);
      if (bestview3 == null) {
        break missingId;
      }

      // A divider is only a View, but a missing one still fails the whole bind just like a missing
      // TextView.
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

      id = R.id.divider3;
      View divider3 = ViewBindings.findChildViewById(rootView, id);
      if (divider3 == null) {
        break missingId;
      }

      id = R.id.divider4;
      View divider4 = ViewBindings.findChildViewById(rootView, id);
      if (divider4 == null) {
        break missingId;
      }

      id = R.id.divider5;
      View divider5 = ViewBindings.findChildViewById(rootView, id);
      if (divider5 == null) {
        break missingId;
      }

      id = R.id.divider6;
      View divider6 = ViewBindings.findChildViewById(rootView, id);
      if (divider6 == null) {
        break missingId;
      }

      // Each of the five stat groups needs all four of its ids, and a layout that drops any one of
      // them fails at its lookup.
      id = R.id.downloads;
      TextView downloads = ViewBindings.findChildViewById(rootView, id);
      if (downloads == null) {
        break missingId;
      }

      id = R.id.downloadsnum;
      TextView downloadsnum = ViewBindings.findChildViewById(rootView, id);
      if (downloadsnum == null) {
        break missingId;
      }

      id = R.id.downloadsthisweek;
      TextView downloadsthisweek = ViewBindings.findChildViewById(rootView, id);
      if (downloadsthisweek == null) {
        break missingId;
      }

      id = R.id.downloadsthisweeknum;
      TextView downloadsthisweeknum = ViewBindings.findChildViewById(rootView, id);
      if (downloadsthisweeknum == null) {
        break missingId;
      }

      id = R.id.push;
      TextView push = ViewBindings.findChildViewById(rootView, id);
      if (push == null) {
        break missingId;
      }

      id = R.id.pushnum;
      TextView pushnum = ViewBindings.findChildViewById(rootView, id);
      if (pushnum == null) {
        break missingId;
      }

      id = R.id.pushthisweek;
      TextView pushthisweek = ViewBindings.findChildViewById(rootView, id);
      if (pushthisweek == null) {
        break missingId;
      }

      id = R.id.pushthisweeknum;
      TextView pushthisweeknum = ViewBindings.findChildViewById(rootView, id);
      if (pushthisweeknum == null) {
        break missingId;
      }

      id = R.id.reservation;
      TextView reservation = ViewBindings.findChildViewById(rootView, id);
      if (reservation == null) {
        break missingId;
      }

      id = R.id.reservationsnum;
      TextView reservationsnum = ViewBindings.findChildViewById(rootView, id);
      if (reservationsnum == null) {
        break missingId;
      }

      id = R.id.reservationsthisweek;
      TextView reservationsthisweek = ViewBindings.findChildViewById(rootView, id);
      if (reservationsthisweek == null) {
        break missingId;
      }

      id = R.id.reservationsthisweeknum;
      TextView reservationsthisweeknum = ViewBindings.findChildViewById(rootView, id);
      if (reservationsthisweeknum == null) {
        break missingId;
      }

      id = R.id.roomservice;
      TextView roomservice = ViewBindings.findChildViewById(rootView, id);
      if (roomservice == null) {
        break missingId;
      }

      id = R.id.roomservicenum;
      TextView roomservicenum = ViewBindings.findChildViewById(rootView, id);
      if (roomservicenum == null) {
        break missingId;
      }

      id = R.id.roomservicethisweek;
      TextView roomservicethisweek = ViewBindings.findChildViewById(rootView, id);
      if (roomservicethisweek == null) {
        break missingId;
      }

      id = R.id.roomservicethisweeknum;
      TextView roomservicethisweeknum = ViewBindings.findChildViewById(rootView, id);
      if (roomservicethisweeknum == null) {
        break missingId;
      }

      // scroll, subscreen and vi are containers; their views must be a ScrollView and
      // LinearLayouts, or the assignment throws ClassCastException.
      id = R.id.scroll;
      ScrollView scroll = ViewBindings.findChildViewById(rootView, id);
      if (scroll == null) {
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

      id = R.id.vi;
      LinearLayout vi = ViewBindings.findChildViewById(rootView, id);
      if (vi == null) {
        break missingId;
      }

      id = R.id.views;
      TextView views = ViewBindings.findChildViewById(rootView, id);
      if (views == null) {
        break missingId;
      }

      id = R.id.viewsnum;
      TextView viewsnum = ViewBindings.findChildViewById(rootView, id);
      if (viewsnum == null) {
        break missingId;
      }

      id = R.id.viewsthisweek;
      TextView viewsthisweek = ViewBindings.findChildViewById(rootView, id);
      if (viewsthisweek == null) {
        break missingId;
      }

      id = R.id.viewsthisweeknum;
      TextView viewsthisweeknum = ViewBindings.findChildViewById(rootView, id);
      if (viewsthisweeknum == null) {
        break missingId;
      }

      // The arguments must stay in the constructor's parameter order, and the root is passed again
      // as back after activethisweeknum.
      return new ActivityStatsBinding((RelativeLayout) rootView, activethisweek, activethisweeknum,
          back, bestview, bestview1, bestview2, bestview3, divider1, divider2, divider3, divider4,
          divider5, divider6, downloads, downloadsnum, downloadsthisweek, downloadsthisweeknum,
          push, pushnum, pushthisweek, pushthisweeknum, reservation, reservationsnum,
          reservationsthisweek, reservationsthisweeknum, roomservice, roomservicenum,
          roomservicethisweek, roomservicethisweeknum, scroll, subscreen, titlebelow, vi, views,
          viewsnum, viewsthisweek, viewsthisweeknum);
    }
    // Example: if every lookup through pushnum succeeds and pushthisweek is missing, id holds
    // R.id.pushthisweek and the message ends with its full resource name. Views that are missing
    // later in the order are not reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
