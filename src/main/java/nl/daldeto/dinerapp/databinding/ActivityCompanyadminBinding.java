/*
 * Holds typed references to the views of the activity_companyadmin layout so callers can reach
 * them without repeated id lookups. Both inflate overloads turn the layout resource into a view
 * tree and hand its root to bind. bind looks up every required view by id under that root and
 * throws an exception naming the first one it cannot find. Only bind calls the private
 * constructor, so every instance carries a full set of non-null views tied to one inflated tree.
 * The binding only keeps references and adds no listeners or state of its own.
 */
package nl.daldeto.dinerapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import nl.daldeto.dinerapp.R;

/**
 * Implements ViewBinding so generic code can reach the root through getRoot. Every field is final
 * and set once, so a binding never mixes views from different trees.
 */
public final class ActivityCompanyadminBinding implements ViewBinding {
  /**
   * bind casts the root to LinearLayout, so a root of any other type fails with ClassCastException
   * once the lookups before that cast have succeeded.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Like every public view field below, this one is marked non-null because bind returns nothing
   * unless its lookup succeeded; the annotation itself checks nothing at run time.
   */
  @NonNull
  public final TextView actionDesc;

  @NonNull
  public final RelativeLayout actionLin;

  @NonNull
  public final TextView address;

  /**
   * Not found by id: bind assigns the root itself here, so back and getRoot return the same
   * LinearLayout instance.
   */
  @NonNull
  public final LinearLayout back;

  @NonNull
  public final Button buttonAction;

  @NonNull
  public final Button buttonInterAction;

  @NonNull
  public final Button buttonhistory;

  @NonNull
  public final Button buttonpdf;

  @NonNull
  public final LinearLayout changeactive;

  @NonNull
  public final TextView company;

  @NonNull
  public final TextView contact;

  @NonNull
  public final TextView desc;

  @NonNull
  public final LinearLayout descbackground;

  @NonNull
  public final TextView desclong;

  @NonNull
  public final TextView descrent;

  @NonNull
  public final TextView descrentlong;

  /**
   * Declared as plain View, so any view class carrying this id satisfies the lookup, unlike the
   * typed fields, whose lookups fail with ClassCastException on a class mismatch.
   */
  @NonNull
  public final View divider1;

  @NonNull
  public final View divider10;

  @NonNull
  public final View divider11;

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
  public final View divider7;

  @NonNull
  public final View divider9;

  @NonNull
  public final TextView emailaddress;

  @NonNull
  public final TextView extra;

  @NonNull
  public final TextView extradesc;

  @NonNull
  public final TextView fax;

  @NonNull
  public final FrameLayout frame;

  @NonNull
  public final TextView head;

  @NonNull
  public final RelativeLayout headblock;

  @NonNull
  public final TextView headtitle;

  @NonNull
  public final ImageView image1;

  @NonNull
  public final ImageView image2;

  @NonNull
  public final ImageView image3;

  @NonNull
  public final ImageView image4;

  @NonNull
  public final ImageView image9;

  @NonNull
  public final ImageView imageCompany;

  @NonNull
  public final ImageView imgrow;

  @NonNull
  public final ImageView imgrowhead;

  @NonNull
  public final ImageView imgrowopen;

  @NonNull
  public final ImageView imgrowpost;

  @NonNull
  public final ImageView imgrowpre;

  @NonNull
  public final ImageView imgrowsubtitle;

  @NonNull
  public final ImageView imgrowtitle;

  @NonNull
  public final ImageView imgrowtitle2;

  @NonNull
  public final TextView interDesc;

  @NonNull
  public final TextView interTitle;

  @NonNull
  public final LinearLayout interactionLin;

  @NonNull
  public final RelativeLayout list;

  @NonNull
  public final TextView more;

  @NonNull
  public final TextView morerent;

  @NonNull
  public final ImageView nav;

  @NonNull
  public final TextView next;

  @NonNull
  public final TextView numpic;

  @NonNull
  public final TextView opening;

  @NonNull
  public final TextView openingdesc;

  @NonNull
  public final LinearLayout options;

  @NonNull
  public final ImageView phone;

  @NonNull
  public final ImageView photo;

  @NonNull
  public final TextView post;

  @NonNull
  public final RelativeLayout postblock;

  @NonNull
  public final TextView posttitle;

  @NonNull
  public final TextView pre;

  @NonNull
  public final RelativeLayout preblock;

  @NonNull
  public final TextView pretitle;

  @NonNull
  public final TextView prev;

  @NonNull
  public final TextView price;

  @NonNull
  public final TextView pricedesc;

  @NonNull
  public final ScrollView scroll;

  @NonNull
  public final LinearLayout slidernav;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView titlebelow;

  /**
   * Typed as the framework Switch, so the element with this id must be that class or a subclass,
   * or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final Switch toggleactive;

  @NonNull
  public final ImageView web;

  /**
   * Held like the other fields; the binding neither loads content into it nor destroys it.
   */
  @NonNull
  public final WebView webview;

  @NonNull
  public final TextView zip;

  /**
   * Private, so bind is the only path that creates instances. Many neighbouring parameters share a
   * type, so swapping two same-typed arguments in the call from bind would still compile but wire
   * the wrong views.
   */
  private ActivityCompanyadminBinding(@NonNull LinearLayout rootView, @NonNull TextView actionDesc,
      @NonNull RelativeLayout actionLin, @NonNull TextView address, @NonNull LinearLayout back,
      @NonNull Button buttonAction, @NonNull Button buttonInterAction, @NonNull Button buttonhistory,
      @NonNull Button buttonpdf, @NonNull LinearLayout changeactive, @NonNull TextView company,
      @NonNull TextView contact, @NonNull TextView desc, @NonNull LinearLayout descbackground,
      @NonNull TextView desclong, @NonNull TextView descrent, @NonNull TextView descrentlong,
      @NonNull View divider1, @NonNull View divider10, @NonNull View divider11,
      @NonNull View divider2, @NonNull View divider3, @NonNull View divider4,
      @NonNull View divider5, @NonNull View divider6, @NonNull View divider7,
      @NonNull View divider9, @NonNull TextView emailaddress, @NonNull TextView extra,
      @NonNull TextView extradesc, @NonNull TextView fax, @NonNull FrameLayout frame,
      @NonNull TextView head, @NonNull RelativeLayout headblock, @NonNull TextView headtitle,
      @NonNull ImageView image1, @NonNull ImageView image2, @NonNull ImageView image3,
      @NonNull ImageView image4, @NonNull ImageView image9, @NonNull ImageView imageCompany,
      @NonNull ImageView imgrow, @NonNull ImageView imgrowhead, @NonNull ImageView imgrowopen,
      @NonNull ImageView imgrowpost, @NonNull ImageView imgrowpre,
      @NonNull ImageView imgrowsubtitle, @NonNull ImageView imgrowtitle,
      @NonNull ImageView imgrowtitle2, @NonNull TextView interDesc, @NonNull TextView interTitle,
      @NonNull LinearLayout interactionLin, @NonNull RelativeLayout list, @NonNull TextView more,
      @NonNull TextView morerent, @NonNull ImageView nav, @NonNull TextView next,
      @NonNull TextView numpic, @NonNull TextView opening, @NonNull TextView openingdesc,
      @NonNull LinearLayout options, @NonNull ImageView phone, @NonNull ImageView photo,
      @NonNull TextView post, @NonNull RelativeLayout postblock, @NonNull TextView posttitle,
      @NonNull TextView pre, @NonNull RelativeLayout preblock, @NonNull TextView pretitle,
      @NonNull TextView prev, @NonNull TextView price, @NonNull TextView pricedesc,
      @NonNull ScrollView scroll, @NonNull LinearLayout slidernav, @NonNull TextView subtitle,
      @NonNull TextView title, @NonNull TextView titlebelow, @NonNull Switch toggleactive,
      @NonNull ImageView web, @NonNull WebView webview, @NonNull TextView zip) {
    // Plain assignments with no checks: the non-null guarantee rests entirely on bind having
    // tested each reference before calling here.
    this.rootView = rootView;
    this.actionDesc = actionDesc;
    this.actionLin = actionLin;
    this.address = address;
    this.back = back;
    this.buttonAction = buttonAction;
    this.buttonInterAction = buttonInterAction;
    this.buttonhistory = buttonhistory;
    this.buttonpdf = buttonpdf;
    this.changeactive = changeactive;
    this.company = company;
    this.contact = contact;
    this.desc = desc;
    this.descbackground = descbackground;
    this.desclong = desclong;
    this.descrent = descrent;
    this.descrentlong = descrentlong;
    this.divider1 = divider1;
    this.divider10 = divider10;
    this.divider11 = divider11;
    this.divider2 = divider2;
    this.divider3 = divider3;
    this.divider4 = divider4;
    this.divider5 = divider5;
    this.divider6 = divider6;
    this.divider7 = divider7;
    this.divider9 = divider9;
    this.emailaddress = emailaddress;
    this.extra = extra;
    this.extradesc = extradesc;
    this.fax = fax;
    this.frame = frame;
    this.head = head;
    this.headblock = headblock;
    this.headtitle = headtitle;
    this.image1 = image1;
    this.image2 = image2;
    this.image3 = image3;
    this.image4 = image4;
    this.image9 = image9;
    this.imageCompany = imageCompany;
    this.imgrow = imgrow;
    this.imgrowhead = imgrowhead;
    this.imgrowopen = imgrowopen;
    this.imgrowpost = imgrowpost;
    this.imgrowpre = imgrowpre;
    this.imgrowsubtitle = imgrowsubtitle;
    this.imgrowtitle = imgrowtitle;
    this.imgrowtitle2 = imgrowtitle2;
    this.interDesc = interDesc;
    this.interTitle = interTitle;
    this.interactionLin = interactionLin;
    this.list = list;
    this.more = more;
    this.morerent = morerent;
    this.nav = nav;
    this.next = next;
    this.numpic = numpic;
    this.opening = opening;
    this.openingdesc = openingdesc;
    this.options = options;
    this.phone = phone;
    this.photo = photo;
    this.post = post;
    this.postblock = postblock;
    this.posttitle = posttitle;
    this.pre = pre;
    this.preblock = preblock;
    this.pretitle = pretitle;
    this.prev = prev;
    this.price = price;
    this.pricedesc = pricedesc;
    this.scroll = scroll;
    this.slidernav = slidernav;
    this.subtitle = subtitle;
    this.title = title;
    this.titlebelow = titlebelow;
    this.toggleactive = toggleactive;
    this.web = web;
    this.webview = webview;
    this.zip = zip;
  }

  /**
   * Returns the root given to bind, the same instance also stored in back.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflater builds no LayoutParams for the root, and nothing attaches it; the
   * caller must add getRoot to a hierarchy itself.
   */
  @NonNull
  public static ActivityCompanyadminBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes false for attachToParent, so the other overload never reaches its attach branch from
    // here.
    return inflate(inflater, null, false);
  }

  /**
   * When a parent is given, the inflater uses it to build layout params for the root. Passing true
   * for attachToParent requires a non-null parent, because the attach step calls addView on it
   * directly.
   */
  @NonNull
  public static ActivityCompanyadminBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false so the inflater returns the layout's own root rather than parent. With
    // true the returned view would be parent, and bind would then search parent's children and
    // cast parent instead of the layout root.
    View root = inflater.inflate(R.layout.activity_companyadmin, parent, false);
    // Attaching by hand gives the same tree as letting the inflater attach, while keeping root
    // pointing at the layout root.
    if (attachToParent) {
      parent.addView(root);
    }
    // A missing view surfaces here as NullPointerException. When attachToParent was true, the root
    // has already been added to parent by then, so a failure leaves it attached.
    return bind(root);
  }

  /**
   * Can also wrap a tree inflated elsewhere, provided its root is a LinearLayout with all the
   * required ids beneath it. Nothing is cached, so calling bind twice on one root gives two
   * bindings to the same views.
   */
  @NonNull
  public static ActivityCompanyadminBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block with the id of the first view that is missing.
    int id;
    // A labelled block, not a loop. break missingId jumps to the error path with id still holding
    // the failing lookup, while the success path returns from inside the block, so code after the
    // block runs only on failure.
    missingId: {
      // Assigning id before each lookup is what lets the single error path name the absent view.
      // Without one of these assignments, the message would name the previous view instead.
      id = R.id.actionDesc;
      // The lookup is generic and casts to the declared local type. A view that has this id but a
      // different class throws ClassCastException at this assignment rather than yielding null.
      TextView actionDesc = ViewBindings.findChildViewById(rootView, id);
      if (actionDesc == null) {
        break missingId;
      }

      id = R.id.actionLin;
      RelativeLayout actionLin = ViewBindings.findChildViewById(rootView, id);
      if (actionLin == null) {
        break missingId;
      }

      id = R.id.address;
      TextView address = ViewBindings.findChildViewById(rootView, id);
      if (address == null) {
        break missingId;
      }

      // No lookup for back: the child search skips rootView itself, so the root can't be matched
      // by id and is taken by cast instead. That cast throws ClassCastException for a
      // non-LinearLayout root, and only after actionDesc, actionLin and address have already been
      // found.
      LinearLayout back = (LinearLayout) rootView;

      id = R.id.buttonAction;
      Button buttonAction = ViewBindings.findChildViewById(rootView, id);
      if (buttonAction == null) {
        break missingId;
      }

      id = R.id.buttonInterAction;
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

      id = R.id.changeactive;
      LinearLayout changeactive = ViewBindings.findChildViewById(rootView, id);
      if (changeactive == null) {
        break missingId;
      }

      id = R.id.company;
      TextView company = ViewBindings.findChildViewById(rootView, id);
      if (company == null) {
        break missingId;
      }

      id = R.id.contact;
      TextView contact = ViewBindings.findChildViewById(rootView, id);
      if (contact == null) {
        break missingId;
      }

      id = R.id.desc;
      TextView desc = ViewBindings.findChildViewById(rootView, id);
      if (desc == null) {
        break missingId;
      }

      id = R.id.descbackground;
      LinearLayout descbackground = ViewBindings.findChildViewById(rootView, id);
      if (descbackground == null) {
        break missingId;
      }

      id = R.id.desclong;
      TextView desclong = ViewBindings.findChildViewById(rootView, id);
      if (desclong == null) {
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

      // Ids are checked in the same lexical order as the fields, so divider10 and divider11 come
      // between divider1 and divider2. That order decides which id the error names when several
      // are absent. For example, if divider2 and divider10 were both missing, the message would
      // name divider10.
      id = R.id.divider1;
      View divider1 = ViewBindings.findChildViewById(rootView, id);
      if (divider1 == null) {
        break missingId;
      }

      id = R.id.divider10;
      View divider10 = ViewBindings.findChildViewById(rootView, id);
      if (divider10 == null) {
        break missingId;
      }

      id = R.id.divider11;
      View divider11 = ViewBindings.findChildViewById(rootView, id);
      if (divider11 == null) {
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

      id = R.id.divider7;
      View divider7 = ViewBindings.findChildViewById(rootView, id);
      if (divider7 == null) {
        break missingId;
      }

      id = R.id.divider9;
      View divider9 = ViewBindings.findChildViewById(rootView, id);
      if (divider9 == null) {
        break missingId;
      }

      id = R.id.emailaddress;
      TextView emailaddress = ViewBindings.findChildViewById(rootView, id);
      if (emailaddress == null) {
        break missingId;
      }

      id = R.id.extra;
      TextView extra = ViewBindings.findChildViewById(rootView, id);
      if (extra == null) {
        break missingId;
      }

      id = R.id.extradesc;
      TextView extradesc = ViewBindings.findChildViewById(rootView, id);
      if (extradesc == null) {
        break missingId;
      }

      id = R.id.fax;
      TextView fax = ViewBindings.findChildViewById(rootView, id);
      if (fax == null) {
        break missingId;
      }

      id = R.id.frame;
      FrameLayout frame = ViewBindings.findChildViewById(rootView, id);
      if (frame == null) {
        break missingId;
      }

      id = R.id.head;
      TextView head = ViewBindings.findChildViewById(rootView, id);
      if (head == null) {
        break missingId;
      }

      id = R.id.headblock;
      RelativeLayout headblock = ViewBindings.findChildViewById(rootView, id);
      if (headblock == null) {
        break missingId;
      }

      id = R.id.headtitle;
      TextView headtitle = ViewBindings.findChildViewById(rootView, id);
      if (headtitle == null) {
        break missingId;
      }

      id = R.id.image1;
      ImageView image1 = ViewBindings.findChildViewById(rootView, id);
      if (image1 == null) {
        break missingId;
      }

      id = R.id.image2;
      ImageView image2 = ViewBindings.findChildViewById(rootView, id);
      if (image2 == null) {
        break missingId;
      }

      id = R.id.image3;
      ImageView image3 = ViewBindings.findChildViewById(rootView, id);
      if (image3 == null) {
        break missingId;
      }

      id = R.id.image4;
      ImageView image4 = ViewBindings.findChildViewById(rootView, id);
      if (image4 == null) {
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

      id = R.id.imgrow;
      ImageView imgrow = ViewBindings.findChildViewById(rootView, id);
      if (imgrow == null) {
        break missingId;
      }

      id = R.id.imgrowhead;
      ImageView imgrowhead = ViewBindings.findChildViewById(rootView, id);
      if (imgrowhead == null) {
        break missingId;
      }

      id = R.id.imgrowopen;
      ImageView imgrowopen = ViewBindings.findChildViewById(rootView, id);
      if (imgrowopen == null) {
        break missingId;
      }

      id = R.id.imgrowpost;
      ImageView imgrowpost = ViewBindings.findChildViewById(rootView, id);
      if (imgrowpost == null) {
        break missingId;
      }

      id = R.id.imgrowpre;
      ImageView imgrowpre = ViewBindings.findChildViewById(rootView, id);
      if (imgrowpre == null) {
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

      id = R.id.interDesc;
      TextView interDesc = ViewBindings.findChildViewById(rootView, id);
      if (interDesc == null) {
        break missingId;
      }

      id = R.id.interTitle;
      TextView interTitle = ViewBindings.findChildViewById(rootView, id);
      if (interTitle == null) {
        break missingId;
      }

      id = R.id.interactionLin;
      LinearLayout interactionLin = ViewBindings.findChildViewById(rootView, id);
      if (interactionLin == null) {
        break missingId;
      }

      id = R.id.list;
      RelativeLayout list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.more;
      TextView more = ViewBindings.findChildViewById(rootView, id);
      if (more == null) {
        break missingId;
      }

      id = R.id.morerent;
      TextView morerent = ViewBindings.findChildViewById(rootView, id);
      if (morerent == null) {
        break missingId;
      }

      id = R.id.nav;
      ImageView nav = ViewBindings.findChildViewById(rootView, id);
      if (nav == null) {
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

      id = R.id.options;
      LinearLayout options = ViewBindings.findChildViewById(rootView, id);
      if (options == null) {
        break missingId;
      }

      id = R.id.phone;
      ImageView phone = ViewBindings.findChildViewById(rootView, id);
      if (phone == null) {
        break missingId;
      }

      id = R.id.photo;
      ImageView photo = ViewBindings.findChildViewById(rootView, id);
      if (photo == null) {
        break missingId;
      }

      id = R.id.post;
      TextView post = ViewBindings.findChildViewById(rootView, id);
      if (post == null) {
        break missingId;
      }

      id = R.id.postblock;
      RelativeLayout postblock = ViewBindings.findChildViewById(rootView, id);
      if (postblock == null) {
        break missingId;
      }

      id = R.id.posttitle;
      TextView posttitle = ViewBindings.findChildViewById(rootView, id);
      if (posttitle == null) {
        break missingId;
      }

      id = R.id.pre;
      TextView pre = ViewBindings.findChildViewById(rootView, id);
      if (pre == null) {
        break missingId;
      }

      id = R.id.preblock;
      RelativeLayout preblock = ViewBindings.findChildViewById(rootView, id);
      if (preblock == null) {
        break missingId;
      }

      id = R.id.pretitle;
      TextView pretitle = ViewBindings.findChildViewById(rootView, id);
      if (pretitle == null) {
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

      // Views nested inside this ScrollView are still found, because each child's findViewById
      // searches its whole subtree.
      id = R.id.scroll;
      ScrollView scroll = ViewBindings.findChildViewById(rootView, id);
      if (scroll == null) {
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

      id = R.id.toggleactive;
      Switch toggleactive = ViewBindings.findChildViewById(rootView, id);
      if (toggleactive == null) {
        break missingId;
      }

      id = R.id.web;
      ImageView web = ViewBindings.findChildViewById(rootView, id);
      if (web == null) {
        break missingId;
      }

      // Required like every other view. A layout without this id fails here even when every
      // earlier lookup succeeded.
      id = R.id.webview;
      WebView webview = ViewBindings.findChildViewById(rootView, id);
      if (webview == null) {
        break missingId;
      }

      // Last required lookup; reaching the return below means every lookup above succeeded.
      id = R.id.zip;
      TextView zip = ViewBindings.findChildViewById(rootView, id);
      if (zip == null) {
        break missingId;
      }

      // The root is cast again for the rootView field, and back already holds that same instance.
      // The arguments follow the constructor's parameter order one for one.
      return new ActivityCompanyadminBinding((LinearLayout) rootView, actionDesc, actionLin,
          address, back, buttonAction, buttonInterAction, buttonhistory, buttonpdf, changeactive,
          company, contact, desc, descbackground, desclong, descrent, descrentlong, divider1,
          divider10, divider11, divider2, divider3, divider4, divider5, divider6, divider7,
          divider9, emailaddress, extra, extradesc, fax, frame, head, headblock, headtitle,
          image1, image2, image3, image4, image9, imageCompany, imgrow, imgrowhead, imgrowopen,
          imgrowpost, imgrowpre, imgrowsubtitle, imgrowtitle, imgrowtitle2, interDesc, interTitle,
          interactionLin, list, more, morerent, nav, next, numpic, opening, openingdesc, options,
          phone, photo, post, postblock, posttitle, pre, preblock, pretitle, prev, price, pricedesc,
          scroll, slidernav, subtitle, title, titlebelow, toggleactive, web, webview, zip);
    }
    // Runs only after a break. getResourceName turns the numeric id into package:type/entry form,
    // so a missing zip gives a message ending in :id/zip.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing keeps the non-null return of bind and both inflate overloads intact: no partly
    // filled binding is ever returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
