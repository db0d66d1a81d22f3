/*
 * Binds the views of the add-slide layout to typed final fields. inflate inflates the layout
 * without attaching it, optionally adds it to the parent, then hands the root to bind. bind casts
 * the root to LinearLayout, looks up eight children by id in a fixed order and throws at the first
 * one missing. Only when all are found does it call the private constructor, so every field of an
 * instance is set.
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

public final class ActivityAddslideBinding implements ViewBinding {
  /**
   * Same object as back; bind passes the cast root for both.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout back;

  @NonNull
  public final Button delete;

  @NonNull
  public final Button delpic;

  @NonNull
  public final EditText desc;

  @NonNull
  public final Button editpic;

  @NonNull
  public final ImageView pic;

  @NonNull
  public final RelativeLayout root;

  @NonNull
  public final ScrollView scroll;

  @NonNull
  public final Button send;

  @NonNull
  public final TextView textnoimage;

  /**
   * Only bind calls this, after all lookups succeed.
   */
  private ActivityAddslideBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout back,
      @NonNull Button delete, @NonNull Button delpic, @NonNull EditText desc,
      @NonNull Button editpic, @NonNull ImageView pic, @NonNull RelativeLayout root,
      @NonNull ScrollView scroll, @NonNull Button send, @NonNull TextView textnoimage) {
    this.rootView = rootView;
    this.back = back;
    this.delete = delete;
    this.delpic = delpic;
    this.desc = desc;
    this.editpic = editpic;
    this.pic = pic;
    this.root = root;
    this.scroll = scroll;
    this.send = send;
    this.textnoimage = textnoimage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddslideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddslideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never passed to the inflater; the root is added by addView instead, which
    // requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_addslide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddslideBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // findChildViewById searches below the root, so the root's own view comes from this cast; a
      // root of another type throws ClassCastException here, before any lookup.
      LinearLayout back = (LinearLayout) rootView;

      id = R.id.delete;
      Button delete = ViewBindings.findChildViewById(rootView, id);
      if (delete == null) {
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

      id = R.id.editpic;
      Button editpic = ViewBindings.findChildViewById(rootView, id);
      if (editpic == null) {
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

      id = R.id.textnoimage;
      TextView textnoimage = ViewBindings.findChildViewById(rootView, id);
      if (textnoimage == null) {
        break missingId;
      }

      // Here delete, delpic, desc, editpic, pic, root, scroll, send and textnoimage are all
      // non-null.
      return new ActivityAddslideBinding((LinearLayout) rootView, back, delete, delpic, desc,
          editpic, pic, root, scroll, send, textnoimage);
    }
    // Example: if delete and delpic exist but desc does not, id is R.id.desc and the exception
    // names desc's resource, of the form package:id/desc.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
