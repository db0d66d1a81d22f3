/*
 * Wraps a RelativeLayout-rooted view tree and holds typed references to nine of its views, among
 * them a SearchView and a ListView. inflate creates the tree from the layout and hands it to bind,
 * which finds each required child by id in a fixed order. bind either returns a binding with every
 * field set or throws a NullPointerException naming the first missing id. The root doubles as
 * list, so getRoot() and list are the same object.
 */
package nl.daldeto.dinerapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.SearchView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import nl.daldeto.dinerapp.R;

public final class ActivityMembersearchlistBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout changeactive;

  @NonNull
  public final TextView changetext;

  @NonNull
  public final View divid;

  /**
   * Filled with the root view itself, not found by id, so it never needs a null check.
   */
  @NonNull
  public final RelativeLayout list;

  @NonNull
  public final ListView listView;

  @NonNull
  public final SearchView search;

  @NonNull
  public final TextView titlebelow;

  @NonNull
  public final Switch toggleactive;

  @NonNull
  public final LinearLayout vi;

  /**
   * Only bind calls this, after every lookup succeeded, so each field is non-null for the life of
   * the binding.
   */
  private ActivityMembersearchlistBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout changeactive, @NonNull TextView changetext, @NonNull View divid,
      @NonNull RelativeLayout list, @NonNull ListView listView, @NonNull SearchView search,
      @NonNull TextView titlebelow, @NonNull Switch toggleactive, @NonNull LinearLayout vi) {
    this.rootView = rootView;
    this.changeactive = changeactive;
    this.changetext = changetext;
    this.divid = divid;
    this.list = list;
    this.listView = listView;
    this.search = search;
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
  public static ActivityMembersearchlistBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no parent layout params and stays detached until
    // the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMembersearchlistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the explicit addView below, so inflate returns the new root and not
    // parent; parent is still passed so the root gets its layout params.
    View root = inflater.inflate(R.layout.activity_membersearchlist, parent, false);
    // With attachToParent true, parent must not be null, since addView is called on it without a
    // check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMembersearchlistBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before every search, so after a break it names the view that was missing;
    // views are checked in the order written, and only the first gap is reported.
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

      // The root is cast to RelativeLayout here and again at the return below, so a root of any
      // other class throws ClassCastException.
      RelativeLayout list = (RelativeLayout) rootView;

      id = R.id.listView;
      ListView listView = ViewBindings.findChildViewById(rootView, id);
      if (listView == null) {
        break missingId;
      }

      id = R.id.search;
      SearchView search = ViewBindings.findChildViewById(rootView, id);
      if (search == null) {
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

      return new ActivityMembersearchlistBinding((RelativeLayout) rootView, changeactive,
          changetext, divid, list, listView, search, titlebelow, toggleactive, vi);
    }
    // Converts the numeric id to its package:type/entry resource name so the exception text is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
