/*
 * Binds the views of the add-review layout to typed final fields, so callers reach them without
 * repeated lookups. Callers either use an inflate method, which inflates the layout and hands the
 * root to bind, or call bind on a root that is already inflated. bind casts the root to
 * LinearLayout and looks up each required child by id in a fixed order. It stops at the first
 * absent child and throws with that id's resource name. Otherwise it passes every view to the
 * private constructor, so an instance exists only with all fields set.
 */
package nl.daldeto.dinerapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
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
 * The fields hold the very view objects the layout created, as the constructor assigns references,
 * so a change made through a field changes the view on screen.
 */
public final class ActivityAddreviewBinding implements ViewBinding {
  /**
   * Same object as back, because bind passes the root, cast to LinearLayout, for both parameters.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout back;

  @NonNull
  public final TextView cat1;

  @NonNull
  public final TextView cat2;

  @NonNull
  public final TextView cat3;

  @NonNull
  public final TextView cat4;

  @NonNull
  public final Button delpic;

  @NonNull
  public final EditText desc;

  @NonNull
  public final EditText editcat1;

  @NonNull
  public final EditText editcat2;

  @NonNull
  public final EditText editcat3;

  @NonNull
  public final EditText editcat4;

  @NonNull
  public final Button editpic;

  @NonNull
  public final EditText name;

  @NonNull
  public final ImageView pic;

  @NonNull
  public final RelativeLayout root;

  @NonNull
  public final ScrollView scroll;

  @NonNull
  public final Button send;

  @NonNull
  public final LinearLayout subscreen;

  @NonNull
  public final TextView textnoimage;

  @NonNull
  public final TextView titlebelow;

  private ActivityAddreviewBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout back,
      @NonNull TextView cat1, @NonNull TextView cat2, @NonNull TextView cat3, @NonNull TextView cat4,
      @NonNull Button delpic, @NonNull EditText desc, @NonNull EditText editcat1,
      @NonNull EditText editcat2, @NonNull EditText editcat3, @NonNull EditText editcat4,
      @NonNull Button editpic, @NonNull EditText name, @NonNull ImageView pic,
      @NonNull RelativeLayout root, @NonNull ScrollView scroll, @NonNull Button send,
      @NonNull LinearLayout subscreen, @NonNull TextView textnoimage, @NonNull TextView titlebelow) {
    this.rootView = rootView;
    this.back = back;
    this.cat1 = cat1;
    this.cat2 = cat2;
    this.cat3 = cat3;
    this.cat4 = cat4;
    this.delpic = delpic;
    this.desc = desc;
    this.editcat1 = editcat1;
    this.editcat2 = editcat2;
    this.editcat3 = editcat3;
    this.editcat4 = editcat4;
    this.editpic = editpic;
    this.name = name;
    this.pic = pic;
    this.root = root;
    this.scroll = scroll;
    this.send = send;
    this.subscreen = subscreen;
    this.textnoimage = textnoimage;
    this.titlebelow = titlebelow;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the top of the inflated layout, the same view as back.
    return rootView;
  }

  @NonNull
  public static ActivityAddreviewBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a parent and is attached nowhere; the
    // caller must add getRoot() to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so the inflater can build layout params for the root; attaching is
    // done by addView below. When attachToParent is true, parent must be non-null, since addView
    // is called on it.
    View root = inflater.inflate(R.layout.activity_addreview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddreviewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // Each step stores the id before the lookup, so a break leaves id naming exactly the view that
    // failed; only the first absent view, in this order, is reported.
    missingId: {
      // The root is not looked up: findChildViewById searches below the root, so the root's own
      // view comes from this cast, which throws ClassCastException if the root is not a
      // LinearLayout.
      LinearLayout back = (LinearLayout) rootView;

      id = R.id.cat1;
      // The generic result is assigned straight to TextView; a view with this id but of another
      // type fails that cast with ClassCastException instead of being reported as missing.
      TextView cat1 = ViewBindings.findChildViewById(rootView, id);
      if (cat1 == null) {
        break missingId;
      }

      id = R.id.cat2;
      TextView cat2 = ViewBindings.findChildViewById(rootView, id);
      if (cat2 == null) {
        break missingId;
      }

      id = R.id.cat3;
      TextView cat3 = ViewBindings.findChildViewById(rootView, id);
      if (cat3 == null) {
        break missingId;
      }

      id = R.id.cat4;
      TextView cat4 = ViewBindings.findChildViewById(rootView, id);
      if (cat4 == null) {
        break missingId;
      }

      id = R.id.delpic;
      Button delpic = ViewBindings.findChildViewById(rootView, id);
      if (delpic == null) {
        break missingId;
      }

      id = R.id.desc;
      EditText desc = ViewBindings.findChildViewById(rootView, id);
      if (desc == null) {
        break missingId;
      }

      id = R.id.editcat1;
      EditText editcat1 = ViewBindings.findChildViewById(rootView, id);
      if (editcat1 == null) {
        break missingId;
      }

      id = R.id.editcat2;
      EditText editcat2 = ViewBindings.findChildViewById(rootView, id);
      if (editcat2 == null) {
        break missingId;
      }

      id = R.id.editcat3;
      EditText editcat3 = ViewBindings.findChildViewById(rootView, id);
      if (editcat3 == null) {
        break missingId;
      }

      id = R.id.editcat4;
      EditText editcat4 = ViewBindings.findChildViewById(rootView, id);
      if (editcat4 == null) {
        break missingId;
      }

      id = R.id.editpic;
      Button editpic = ViewBindings.findChildViewById(rootView, id);
      if (editpic == null) {
        break missingId;
      }

      id = R.id.name;
      EditText name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.pic;
      ImageView pic = ViewBindings.findChildViewById(rootView, id);
      if (pic == null) {
        break missingId;
      }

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

      id = R.id.send;
      Button send = ViewBindings.findChildViewById(rootView, id);
      if (send == null) {
        break missingId;
      }

      id = R.id.subscreen;
      LinearLayout subscreen = ViewBindings.findChildViewById(rootView, id);
      if (subscreen == null) {
        break missingId;
      }

      id = R.id.textnoimage;
      TextView textnoimage = ViewBindings.findChildViewById(rootView, id);
      if (textnoimage == null) {
        break missingId;
      }

      id = R.id.titlebelow;
      TextView titlebelow = ViewBindings.findChildViewById(rootView, id);
      if (titlebelow == null) {
        break missingId;
      }

      // Reached only when all nineteen child lookups succeeded.
      return new ActivityAddreviewBinding((LinearLayout) rootView, back, cat1, cat2, cat3, cat4,
          delpic, desc, editcat1, editcat2, editcat3, editcat4, editpic, name, pic, root, scroll,
          send, subscreen, textnoimage, titlebelow);
    }
    // Example: if cat1 and cat2 are found but cat3 is not, id holds R.id.cat3 and the message ends
    // with its resource name, of the form package:id/cat3.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers never receive a partly bound instance.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
