/*
 * Turns the activity_companysmall layout, whose root is a LinearLayout, into one object of typed
 * view references. Both inflate overloads end in bind, which can also be called directly on a tree
 * inflated elsewhere. bind casts the root, looks up every other view by id in a fixed order, and
 * builds the instance only when all of them are found; otherwise it throws and names the first
 * missing id. The constructor only stores what bind passes, so an instance holds nothing beyond
 * these final references, and getRoot hands back the top view.
 */
package nl.daldeto.dinerapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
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

/**
 * Holds only final references set once in the constructor, so nothing in it changes later; as long
 * as the binding is referenced, it keeps every bound view reachable.
 */
public final class ActivityCompanysmallBinding implements ViewBinding {
  /**
   * Top of the bound tree, kept private and exposed through getRoot; bind passes the same object
   * here and to back.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Not looked up by id: bind casts the root view itself, so back and getRoot() return one and the
   * same LinearLayout.
   */
  @NonNull
  public final LinearLayout back;

  @NonNull
  public final Button buttonInterAction;

  @NonNull
  public final Button buttonhistory;

  @NonNull
  public final Button buttonpdf;

  @NonNull
  public final TextView descrent;

  @NonNull
  public final TextView descrentlong;

  @NonNull
  public final ImageView image9;

  @NonNull
  public final ImageView imageCompany;

  @NonNull
  public final ImageView imgrowopen;

  @NonNull
  public final ImageView imgrowsubtitle;

  @NonNull
  public final ImageView imgrowtitle;

  @NonNull
  public final ImageView imgrowtitle2;

  @NonNull
  public final RelativeLayout list;

  @NonNull
  public final TextView next;

  @NonNull
  public final TextView numpic;

  @NonNull
  public final TextView opening;

  @NonNull
  public final TextView openingdesc;

  @NonNull
  public final TextView prev;

  @NonNull
  public final TextView price;

  @NonNull
  public final TextView pricedesc;

  @NonNull
  public final ScrollView scroll;

  @NonNull
  public final LinearLayout selflin;

  @NonNull
  public final LinearLayout slidernav;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView titlebelow;

  @NonNull
  public final WebView webview;

  @NonNull
  public final WebView webviewdesc;

  private ActivityCompanysmallBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout back,
      @NonNull Button buttonInterAction, @NonNull Button buttonhistory, @NonNull Button buttonpdf,
      @NonNull TextView descrent, @NonNull TextView descrentlong, @NonNull ImageView image9,
      @NonNull ImageView imageCompany, @NonNull ImageView imgrowopen,
      @NonNull ImageView imgrowsubtitle, @NonNull ImageView imgrowtitle,
      @NonNull ImageView imgrowtitle2, @NonNull RelativeLayout list, @NonNull TextView next,
      @NonNull TextView numpic, @NonNull TextView opening, @NonNull TextView openingdesc,
      @NonNull TextView prev, @NonNull TextView price, @NonNull TextView pricedesc,
      @NonNull ScrollView scroll, @NonNull LinearLayout selflin, @NonNull LinearLayout slidernav,
      @NonNull TextView subtitle, @NonNull TextView title, @NonNull TextView titlebelow,
      @NonNull WebView webview, @NonNull WebView webviewdesc) {
    this.rootView = rootView;
    this.back = back;
    this.buttonInterAction = buttonInterAction;
    this.buttonhistory = buttonhistory;
    this.buttonpdf = buttonpdf;
    this.descrent = descrent;
    this.descrentlong = descrentlong;
    this.image9 = image9;
    this.imageCompany = imageCompany;
    this.imgrowopen = imgrowopen;
    this.imgrowsubtitle = imgrowsubtitle;
    this.imgrowtitle = imgrowtitle;
    this.imgrowtitle2 = imgrowtitle2;
    this.list = list;
    this.next = next;
    this.numpic = numpic;
    this.opening = opening;
    this.openingdesc = openingdesc;
    this.prev = prev;
    this.price = price;
    this.pricedesc = pricedesc;
    this.scroll = scroll;
    this.selflin = selflin;
    this.slidernav = slidernav;
    this.subtitle = subtitle;
    this.title = title;
    this.titlebelow = titlebelow;
    this.webview = webview;
    this.webviewdesc = webviewdesc;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent, the inflater creates no LayoutParams for the top view and nothing is
   * attached; the caller must add getRoot() somewhere before it is shown.
   */
  @NonNull
  public static ActivityCompanysmallBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCompanysmallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent but false lets the inflater build LayoutParams that fit the parent's
    // type, while the add itself is left to the explicit step below.
    View root = inflater.inflate(R.layout.activity_companysmall, parent, false);
    // attachToParent true requires a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any add, so the lookups see the same tree whether or not it was attached.
    return bind(root);
  }

  /**
   * Returns a fully populated binding or throws; it never returns one with a view left unset.
   */
  @NonNull
  public static ActivityCompanysmallBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block on a missing view, so the error below can name its id.
    int id;
    missingId: {
      // This cast runs before any lookup, so a top view of another type fails with
      // ClassCastException rather than with the missing-id message.
      LinearLayout back = (LinearLayout) rootView;

      id = R.id.buttonInterAction;
      // findChildViewById searches the views below rootView and gives null when none has this id;
      // a view that has the id but another type throws ClassCastException at this assignment.
      Button buttonInterAction = ViewBindings.findChildViewById(rootView, id);
      if (buttonInterAction == null) {
        break missingId;
      }

      id = R.id.buttonhistory;
      Button buttonhistory = ViewBindings.findChildViewById(rootView, id);
      if (buttonhistory == null) {
        break missingId;
      }

      id = R.id.buttonpdf;
      Button buttonpdf = ViewBindings.findChildViewById(rootView, id);
      if (buttonpdf == null) {
        break missingId;
      }

      id = R.id.descrent;
      TextView descrent = ViewBindings.findChildViewById(rootView, id);
      if (descrent == null) {
        break missingId;
      }

      id = R.id.descrentlong;
      TextView descrentlong = ViewBindings.findChildViewById(rootView, id);
      if (descrentlong == null) {
        break missingId;
      }

      id = R.id.image9;
      ImageView image9 = ViewBindings.findChildViewById(rootView, id);
      if (image9 == null) {
        break missingId;
      }

      id = R.id.imageCompany;
      ImageView imageCompany = ViewBindings.findChildViewById(rootView, id);
      if (imageCompany == null) {
        break missingId;
      }

      id = R.id.imgrowopen;
      ImageView imgrowopen = ViewBindings.findChildViewById(rootView, id);
      if (imgrowopen == null) {
        break missingId;
      }

      id = R.id.imgrowsubtitle;
      ImageView imgrowsubtitle = ViewBindings.findChildViewById(rootView, id);
      if (imgrowsubtitle == null) {
        break missingId;
      }

      id = R.id.imgrowtitle;
      ImageView imgrowtitle = ViewBindings.findChildViewById(rootView, id);
      if (imgrowtitle == null) {
        break missingId;
      }

      id = R.id.imgrowtitle2;
      ImageView imgrowtitle2 = ViewBindings.findChildViewById(rootView, id);
      if (imgrowtitle2 == null) {
        break missingId;
      }

      id = R.id.list;
      RelativeLayout list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.next;
      TextView next = ViewBindings.findChildViewById(rootView, id);
      if (next == null) {
        break missingId;
      }

      id = R.id.numpic;
      TextView numpic = ViewBindings.findChildViewById(rootView, id);
      if (numpic == null) {
        break missingId;
      }

      id = R.id.opening;
      TextView opening = ViewBindings.findChildViewById(rootView, id);
      if (opening == null) {
        break missingId;
      }

      id = R.id.openingdesc;
      TextView openingdesc = ViewBindings.findChildViewById(rootView, id);
      if (openingdesc == null) {
        break missingId;
      }

      id = R.id.prev;
      TextView prev = ViewBindings.findChildViewById(rootView, id);
      if (prev == null) {
        break missingId;
      }

      id = R.id.price;
      TextView price = ViewBindings.findChildViewById(rootView, id);
      if (price == null) {
        break missingId;
      }

      id = R.id.pricedesc;
      TextView pricedesc = ViewBindings.findChildViewById(rootView, id);
      if (pricedesc == null) {
        break missingId;
      }

      id = R.id.scroll;
      ScrollView scroll = ViewBindings.findChildViewById(rootView, id);
      if (scroll == null) {
        break missingId;
      }

      id = R.id.selflin;
      LinearLayout selflin = ViewBindings.findChildViewById(rootView, id);
      if (selflin == null) {
        break missingId;
      }

      id = R.id.slidernav;
      LinearLayout slidernav = ViewBindings.findChildViewById(rootView, id);
      if (slidernav == null) {
        break missingId;
      }

      id = R.id.subtitle;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.titlebelow;
      TextView titlebelow = ViewBindings.findChildViewById(rootView, id);
      if (titlebelow == null) {
        break missingId;
      }

      id = R.id.webview;
      WebView webview = ViewBindings.findChildViewById(rootView, id);
      if (webview == null) {
        break missingId;
      }

      id = R.id.webviewdesc;
      WebView webviewdesc = ViewBindings.findChildViewById(rootView, id);
      if (webviewdesc == null) {
        break missingId;
      }

      // Reached only after all lookups have succeeded; the root is cast again and passed both as
      // rootView and as back.
      return new ActivityCompanysmallBinding((LinearLayout) rootView, back, buttonInterAction,
          buttonhistory, buttonpdf, descrent, descrentlong, image9, imageCompany, imgrowopen,
          imgrowsubtitle, imgrowtitle, imgrowtitle2, list, next, numpic, opening, openingdesc, prev,
          price, pricedesc, scroll, selflin, slidernav, subtitle, title, titlebelow, webview,
          webviewdesc);
    }
    // id still holds the id whose lookup failed, because the block is left at the first break. If
    // buttonhistory is missing, getResourceName gives a name of the form package:id/buttonhistory,
    // and the views after it are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    // Failing here, with the id named, means a layout lacking any of these views never yields a
    // binding whose fields could be null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
