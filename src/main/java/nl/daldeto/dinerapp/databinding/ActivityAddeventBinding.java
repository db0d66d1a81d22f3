/*
 * Gives typed access to the views of the add-event layout, R.layout.activity_addevent. Instances
 * come only from bind, either called directly on a view that is already inflated or through
 * inflate, which first builds the layout. bind looks up twenty-one required child views by id in a
 * fixed order and stops at the first one that is absent, throwing with that view's resource name.
 * When all of them are found, bind passes them with the root to the private constructor. The root
 * itself is stored twice, as rootView behind getRoot and as the public field back.
 */
package nl.daldeto.dinerapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import nl.daldeto.dinerapp.R;

public final class ActivityAddeventBinding implements ViewBinding {
  /**
   * Root of the bound hierarchy; bind casts the given view to LinearLayout, so a root of any other
   * type fails with ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as rootView, not a child: bind assigns the cast root to it instead of looking up
   * an id.
   */
  @NonNull
  public final LinearLayout back;

  @NonNull
  public final Button delpic;

  @NonNull
  public final EditText desc;

  @NonNull
  public final EditText editText1a;

  @NonNull
  public final EditText editText1b;

  @NonNull
  public final EditText editText2a;

  @NonNull
  public final EditText editText2b;

  @NonNull
  public final Button editpic;

  @NonNull
  public final ImageView pic;

  @NonNull
  public final TextView repeat;

  @NonNull
  public final ScrollView scroll;

  @NonNull
  public final Button send;

  @NonNull
  public final Spinner spinner1;

  @NonNull
  public final Spinner spinner2;

  @NonNull
  public final EditText subtitle;

  @NonNull
  public final TextView textView1a;

  @NonNull
  public final TextView textView1b;

  @NonNull
  public final TextView textView2a;

  @NonNull
  public final TextView textView2b;

  @NonNull
  public final TextView textaddevent;

  @NonNull
  public final TextView textnoimage;

  @NonNull
  public final EditText title;

  /**
   * Private, so every instance comes from bind, which passes only views it has already checked for
   * null.
   */
  private ActivityAddeventBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout back,
      @NonNull Button delpic, @NonNull EditText desc, @NonNull EditText editText1a,
      @NonNull EditText editText1b, @NonNull EditText editText2a, @NonNull EditText editText2b,
      @NonNull Button editpic, @NonNull ImageView pic, @NonNull TextView repeat,
      @NonNull ScrollView scroll, @NonNull Button send, @NonNull Spinner spinner1,
      @NonNull Spinner spinner2, @NonNull EditText subtitle, @NonNull TextView textView1a,
      @NonNull TextView textView1b, @NonNull TextView textView2a, @NonNull TextView textView2b,
      @NonNull TextView textaddevent, @NonNull TextView textnoimage, @NonNull EditText title) {
    this.rootView = rootView;
    this.back = back;
    this.delpic = delpic;
    this.desc = desc;
    this.editText1a = editText1a;
    this.editText1b = editText1b;
    this.editText2a = editText2a;
    this.editText2b = editText2b;
    this.editpic = editpic;
    this.pic = pic;
    this.repeat = repeat;
    this.scroll = scroll;
    this.send = send;
    this.spinner1 = spinner1;
    this.spinner2 = spinner2;
    this.subtitle = subtitle;
    this.textView1a = textView1a;
    this.textView1b = textView1b;
    this.textView2a = textView2a;
    this.textView2b = textView2b;
    this.textaddevent = textaddevent;
    this.textnoimage = textnoimage;
    this.title = title;
  }

  /**
   * Returns the same LinearLayout that is also held in back.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is attached
   * nowhere; the caller must add it itself.
   */
  @NonNull
  public static ActivityAddeventBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false, because attaching calls parent.addView
   * directly.
   */
  @NonNull
  public static ActivityAddeventBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build layout params that fit the parent without
    // adding the view; the add happens below under the caller's flag.
    View root = inflater.inflate(R.layout.activity_addevent, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after any attach, so a missing view still throws even though the root has
    // already been added to parent.
    return bind(root);
  }

  /**
   * Checks run in declaration order, so when several views are missing only the first one is
   * named, delpic before desc and so on, and the later ones are never looked up. Each lookup is
   * typed by the variable it is assigned to, so a view with the right id but another class fails
   * with ClassCastException instead of breaking out.
   */
  @NonNull
  public static ActivityAddeventBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id set for the error below.
    int id;
    // Every break follows an assignment to id, which is what lets the code after the block read id
    // as definitely assigned.
    missingId: {
      LinearLayout back = (LinearLayout) rootView;

      id = R.id.delpic;
      // ViewBindings.findChildViewById searches the root's descendants, not the root itself, and
      // returns null when the root is not a ViewGroup.
      Button delpic = ViewBindings.findChildViewById(rootView, id);
      if (delpic == null) {
        break missingId;
      }

      id = R.id.desc;
      EditText desc = ViewBindings.findChildViewById(rootView, id);
      if (desc == null) {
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

      id = R.id.repeat;
      TextView repeat = ViewBindings.findChildViewById(rootView, id);
      if (repeat == null) {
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

      id = R.id.spinner1;
      Spinner spinner1 = ViewBindings.findChildViewById(rootView, id);
      if (spinner1 == null) {
        break missingId;
      }

      id = R.id.spinner2;
      Spinner spinner2 = ViewBindings.findChildViewById(rootView, id);
      if (spinner2 == null) {
        break missingId;
      }

      id = R.id.subtitle;
      EditText subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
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

      id = R.id.textaddevent;
      TextView textaddevent = ViewBindings.findChildViewById(rootView, id);
      if (textaddevent == null) {
        break missingId;
      }

      id = R.id.textnoimage;
      TextView textnoimage = ViewBindings.findChildViewById(rootView, id);
      if (textnoimage == null) {
        break missingId;
      }

      id = R.id.title;
      EditText title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Reached only when all lookups succeeded; returning here skips the throw after the block.
      return new ActivityAddeventBinding((LinearLayout) rootView, back, delpic, desc, editText1a,
          editText1b, editText2a, editText2b, editpic, pic, repeat, scroll, send, spinner1, spinner2,
          subtitle, textView1a, textView1b, textView2a, textView2b, textaddevent, textnoimage,
          title);
    }
    // For example, a missing title view is reported with a name of the form package:id/title from
    // getResourceName.
    String missingId = rootView.getResources().getResourceName(id);
    // No binding is returned on this path, so callers never get a partly filled one.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
