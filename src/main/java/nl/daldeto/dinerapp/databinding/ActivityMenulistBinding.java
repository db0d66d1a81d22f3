/*
 * Binds a RelativeLayout-rooted tree and keeps typed references to eight of its views, including a
 * plain ListView. Both inflate overloads produce the tree and delegate to bind, which looks up
 * each required id in the order written. bind returns a binding with all fields set, or throws a
 * NullPointerException naming the first id it could not find. list is the root view, so it is the
 * same object getRoot() returns.
 */
package nl.daldeto.dinerapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import nl.daldeto.dinerapp.R;

public final class ActivityMenulistBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout changeactive;

  @NonNull
  public final TextView changetext;

  @NonNull
  public final View divid;

  @NonNull
  public final RelativeLayout list;

  /**
   * Typed as ListView, so the view with this id must be a ListView or a subclass, or the
   * assignment in bind throws ClassCastException.
   */
  @NonNull
  public final ListView listView;

  @NonNull
  public final TextView titlebelow;

  @NonNull
  public final Switch toggleactive;

  @NonNull
  public final LinearLayout vi;

  /**
   * Private; only bind builds instances, and only after each of the seven lookups found its view.
   */
  private ActivityMenulistBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout changeactive, @NonNull TextView changetext, @NonNull View divid,
      @NonNull RelativeLayout list, @NonNull ListView listView, @NonNull TextView titlebelow,
      @NonNull Switch toggleactive, @NonNull LinearLayout vi) {
    this.rootView = rootView;
    this.changeactive = changeactive;
    this.changetext = changetext;
    this.divid = divid;
    this.list = list;
    this.listView = listView;
    this.titlebelow = titlebelow;
    this.toggleactive = toggleactive;
    this.vi = vi;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMenulistBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root has no parent layout params and is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMenulistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so that the layout root is returned; attaching, when asked for,
    // happens through addView and requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_menulist, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMenulistBinding bind(@NonNull View rootView) {
    int id;
    // Setting id before each search means a break leaves it naming the first missing view, in the
    // order the lookups are written.
    missingId: {
      id = R.id.changeactive;
      LinearLayout changeactive = ViewBindings.findChildViewById(rootView, id);
      if (changeactive == null) {
        break missingId;
      }

      id = R.id.changetext;
      TextView changetext = ViewBindings.findChildViewById(rootView, id);
      if (changetext == null) {
        break missingId;
      }

      id = R.id.divid;
      View divid = ViewBindings.findChildViewById(rootView, id);
      if (divid == null) {
        break missingId;
      }

      // The root is list itself, so no lookup is done; the cast throws ClassCastException for a
      // root of any other class.
      RelativeLayout list = (RelativeLayout) rootView;

      id = R.id.listView;
      ListView listView = ViewBindings.findChildViewById(rootView, id);
      if (listView == null) {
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

      id = R.id.vi;
      LinearLayout vi = ViewBindings.findChildViewById(rootView, id);
      if (vi == null) {
        break missingId;
      }

      return new ActivityMenulistBinding((RelativeLayout) rootView, changeactive, changetext, divid,
          list, listView, titlebelow, toggleactive, vi);
    }
    // Translates the numeric id into its package:type/entry resource name so the exception says
    // which view was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
