/*
 * Gives typed access to the views of the add-chat layout, either by inflating that layout or by
 * wrapping a tree that is already inflated. Both inflate overloads end in bind. Bind looks up each
 * required child by id and throws on the first one it cannot find. On success the private
 * constructor stores every reference in a final field, so a finished instance holds no null views.
 * The root LinearLayout is returned by getRoot and is also exposed as the public field back, which
 * is the same object.
 */
package nl.daldeto.dinerapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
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
 * A view binding class for the layout R.layout.activity_addchat. Provides direct reference
 * to all the views with an ID in that layout to prevent using findViewById().
 */
public final class ActivityAddchatBinding implements ViewBinding {
  /**
   * Top of the inflated tree; getRoot hands it out, and back points to this very object.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Not a separate child: bind assigns the root view itself here rather than searching for it.
   */
  @NonNull
  public final LinearLayout back;

  @NonNull
  public final EditText disc;

  @NonNull
  public final LinearLayout discgroup;

  @NonNull
  public final TextView disctitle;

  @NonNull
  public final EditText message;

  /**
   * A RelativeLayout found below the root by id; it is a different view from the one getRoot
   * returns.
   */
  @NonNull
  public final RelativeLayout root;

  @NonNull
  public final ScrollView scroll;

  @NonNull
  public final Button send;

  @NonNull
  public final LinearLayout subscreen;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView titlebelow;

  /**
   * Private, so instances come only from bind, after every lookup has produced a non-null view.
   */
  private ActivityAddchatBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout back,
      @NonNull EditText disc, @NonNull LinearLayout discgroup, @NonNull TextView disctitle,
      @NonNull EditText message, @NonNull RelativeLayout root, @NonNull ScrollView scroll,
      @NonNull Button send, @NonNull LinearLayout subscreen, @NonNull TextView title,
      @NonNull TextView titlebelow) {
    this.rootView = rootView;
    this.back = back;
    this.disc = disc;
    this.discgroup = discgroup;
    this.disctitle = disctitle;
    this.message = message;
    this.root = root;
    this.scroll = scroll;
    this.send = send;
    this.subscreen = subscreen;
    this.title = title;
    this.titlebelow = titlebelow;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddchatBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root view gets no layout parameters from a container and is
    // returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddchatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving the parent lets the inflater build layout params that suit it, while false stops the
    // inflater from attaching; attaching happens below, and only when asked.
    View root = inflater.inflate(R.layout.activity_addchat, parent, false);
    // If attachToParent is true, parent must be non-null or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddchatBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view, which is reported below.
    int id;
    missingId: {
      // The root doubles as back because findChildViewById searches only beneath the root. A root
      // that is not a LinearLayout fails here with ClassCastException before any lookup.
      LinearLayout back = (LinearLayout) rootView;

      // Each step sets id before it searches, so a break carries the id of the view that was not
      // found. For example, if disc, discgroup and disctitle exist but message does not, the
      // fourth check breaks with id equal to R.id.message.
      id = R.id.disc;
      EditText disc = ViewBindings.findChildViewById(rootView, id);
      if (disc == null) {
        break missingId;
      }

      id = R.id.discgroup;
      LinearLayout discgroup = ViewBindings.findChildViewById(rootView, id);
      if (discgroup == null) {
        break missingId;
      }

      id = R.id.disctitle;
      TextView disctitle = ViewBindings.findChildViewById(rootView, id);
      if (disctitle == null) {
        break missingId;
      }

      id = R.id.message;
      EditText message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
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

      // Reached only when all ten lookups succeed.
      return new ActivityAddchatBinding((LinearLayout) rootView, back, disc, discgroup, disctitle,
          message, root, scroll, send, subscreen, title, titlebelow);
    }
    // Turns the numeric id left by the failed lookup into its full resource name for the error
    // text.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing required view ends binding with an exception; no partial binding is ever returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
