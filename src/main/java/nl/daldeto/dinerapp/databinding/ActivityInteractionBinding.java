/*
 * Binds the views of the activity_interaction layout to typed final fields, so callers reach them
 * without their own findViewById calls. Either inflate overload builds the view tree and hands its
 * root to bind. bind looks up 24 required children by id in a fixed order, keeping each in a
 * local. Only when every lookup succeeds does it pass them to the private constructor; the first
 * missing id ends the search and becomes a NullPointerException naming that resource. An instance
 * holds no other state, and back and the root returned by getRoot are the same LinearLayout.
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
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import nl.daldeto.dinerapp.R;

public final class ActivityInteractionBinding implements ViewBinding {
  /**
   * Refers to the same object as back, because bind passes the root for both; only getRoot exposes
   * it under this name.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Holds the layout's root itself, not a child: bind assigns it by casting rootView instead of
   * looking it up by id.
   */
  @NonNull
  public final LinearLayout back;

  @NonNull
  public final Button buttonInterAction;

  @NonNull
  public final Button buttonInterAction2;

  @NonNull
  public final Button buttonPhotos;

  @NonNull
  public final LinearLayout butts;

  @NonNull
  public final LinearLayout changeactive;

  @NonNull
  public final TextView changetext;

  /**
   * Declared as plain View, so the lookup needs no particular widget class for this id.
   */
  @NonNull
  public final View divid;

  @NonNull
  public final EditText editText1a;

  @NonNull
  public final EditText editText1b;

  @NonNull
  public final EditText editText2a;

  @NonNull
  public final EditText editText2b;

  @NonNull
  public final LinearLayout fieldstop;

  @NonNull
  public final LinearLayout interactionLin;

  @NonNull
  public final RelativeLayout list;

  @NonNull
  public final TextView reservation;

  @NonNull
  public final ScrollView scroll;

  @NonNull
  public final LinearLayout subscreen;

  @NonNull
  public final TextView textView1a;

  @NonNull
  public final TextView textView1b;

  @NonNull
  public final TextView textView2a;

  @NonNull
  public final TextView textView2b;

  @NonNull
  public final TextView textView3;

  @NonNull
  public final TextView titlebelow;

  @NonNull
  public final Switch toggleactive;

  /**
   * Private, so every instance comes from bind, which has already rejected any null view; the
   * constructor only stores references and checks nothing itself.
   */
  private ActivityInteractionBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout back,
      @NonNull Button buttonInterAction, @NonNull Button buttonInterAction2,
      @NonNull Button buttonPhotos, @NonNull LinearLayout butts, @NonNull LinearLayout changeactive,
      @NonNull TextView changetext, @NonNull View divid, @NonNull EditText editText1a,
      @NonNull EditText editText1b, @NonNull EditText editText2a, @NonNull EditText editText2b,
      @NonNull LinearLayout fieldstop, @NonNull LinearLayout interactionLin,
      @NonNull RelativeLayout list, @NonNull TextView reservation, @NonNull ScrollView scroll,
      @NonNull LinearLayout subscreen, @NonNull TextView textView1a, @NonNull TextView textView1b,
      @NonNull TextView textView2a, @NonNull TextView textView2b, @NonNull TextView textView3,
      @NonNull TextView titlebelow, @NonNull Switch toggleactive) {
    this.rootView = rootView;
    this.back = back;
    this.buttonInterAction = buttonInterAction;
    this.buttonInterAction2 = buttonInterAction2;
    this.buttonPhotos = buttonPhotos;
    this.butts = butts;
    this.changeactive = changeactive;
    this.changetext = changetext;
    this.divid = divid;
    this.editText1a = editText1a;
    this.editText1b = editText1b;
    this.editText2a = editText2a;
    this.editText2b = editText2b;
    this.fieldstop = fieldstop;
    this.interactionLin = interactionLin;
    this.list = list;
    this.reservation = reservation;
    this.scroll = scroll;
    this.subscreen = subscreen;
    this.textView1a = textView1a;
    this.textView1b = textView1b;
    this.textView2a = textView2a;
    this.textView2b = textView2b;
    this.textView3 = textView3;
    this.titlebelow = titlebelow;
    this.toggleactive = toggleactive;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is attached
   * nowhere; the caller must place getRoot() in a window or view itself.
   */
  @NonNull
  public static ActivityInteractionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToRoot false even when attachToParent is true, so the inflater returns the
   * layout's own root rather than parent, and bind runs on that root. A non-null parent still
   * supplies the root's layout params. attachToParent true requires a non-null parent, because
   * addView is then called on it.
   */
  @NonNull
  public static ActivityInteractionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_interaction, parent, false);
    // Attaching happens before bind, so if a view is missing, the exception comes after root has
    // already been added to parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any tree inflated from this layout, not only one built by inflate. The root must be a
   * LinearLayout; otherwise the cast for back throws ClassCastException before any lookup runs.
   */
  @NonNull
  public static ActivityInteractionBinding bind(@NonNull View rootView) {
    // The root layout itself serves as the back container.
    LinearLayout back = (LinearLayout) rootView;
    // Always holds the id tried last, so after a break it names exactly the view that was missing.
    int id;
    // A break out of this labelled block skips the constructor and falls through to the exception
    // code below it; completing the block is impossible, since it ends in a return.
    missingId: {
      id = R.id.buttonInterAction;
      // findChildViewById searches the root's children and their subtrees, not the root itself,
      // and returns null when no view has the id. The result is cast to the declared local type.
      Button buttonInterAction = ViewBindings.findChildViewById(rootView, id);
      if (buttonInterAction == null) {
        break missingId;
      }

      id = R.id.buttonInterAction2;
      Button buttonInterAction2 = ViewBindings.findChildViewById(rootView, id);
      if (buttonInterAction2 == null) {
        break missingId;
      }

      id = R.id.buttonPhotos;
      Button buttonPhotos = ViewBindings.findChildViewById(rootView, id);
      if (buttonPhotos == null) {
        break missingId;
      }

      id = R.id.butts;
      LinearLayout butts = ViewBindings.findChildViewById(rootView, id);
      if (butts == null) {
        break missingId;
      }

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

      id = R.id.editText1a;
      EditText editText1a = ViewBindings.findChildViewById(rootView, id);
      if (editText1a == null) {
        break missingId;
      }

      id = R.id.editText1b;
      EditText editText1b = ViewBindings.findChildViewById(rootView, id);
      if (editText1b == null) {
        break missingId;
      }

      id = R.id.editText2a;
      EditText editText2a = ViewBindings.findChildViewById(rootView, id);
      if (editText2a == null) {
        break missingId;
      }

      id = R.id.editText2b;
      EditText editText2b = ViewBindings.findChildViewById(rootView, id);
      if (editText2b == null) {
        break missingId;
      }

      id = R.id.fieldstop;
      LinearLayout fieldstop = ViewBindings.findChildViewById(rootView, id);
      if (fieldstop == null) {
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

      id = R.id.reservation;
      TextView reservation = ViewBindings.findChildViewById(rootView, id);
      if (reservation == null) {
        break missingId;
      }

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

      id = R.id.textView1a;
      TextView textView1a = ViewBindings.findChildViewById(rootView, id);
      if (textView1a == null) {
        break missingId;
      }

      id = R.id.textView1b;
      TextView textView1b = ViewBindings.findChildViewById(rootView, id);
      if (textView1b == null) {
        break missingId;
      }

      id = R.id.textView2a;
      TextView textView2a = ViewBindings.findChildViewById(rootView, id);
      if (textView2a == null) {
        break missingId;
      }

      id = R.id.textView2b;
      TextView textView2b = ViewBindings.findChildViewById(rootView, id);
      if (textView2b == null) {
        break missingId;
      }

      id = R.id.textView3;
      TextView textView3 = ViewBindings.findChildViewById(rootView, id);
      if (textView3 == null) {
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

      // Reached only when all 24 lookups returned non-null; rootView is cast to LinearLayout again
      // for the root field.
      return new ActivityInteractionBinding((LinearLayout) rootView, back, buttonInterAction,
          buttonInterAction2, buttonPhotos, butts, changeactive, changetext, divid, editText1a,
          editText1b, editText2a, editText2b, fieldstop, interactionLin, list, reservation, scroll,
          subscreen, textView1a, textView1b, textView2a, textView2b, textView3, titlebelow,
          toggleactive);
    }
    // getResourceName turns the numeric id into a name of the form package:id/entry for the
    // message; an id unknown to the resources would throw Resources.NotFoundException here
    // instead.
    String missingId = rootView.getResources().getResourceName(id);
    // For example, a layout lacking buttonPhotos passes the two buttonInterAction lookups, breaks
    // at the third, and throws with that view's resource name appended.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
