/*
 * Gives typed, non-null access to the views of the activity_about layout, whose root is a
 * LinearLayout. Both inflate methods build the layout and pass it to bind, which can also be
 * called on a view that already exists. bind looks up eight child ids one after another and builds
 * the binding only when all of them are found. At the first missing id it throws, naming that id.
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

public final class ActivityAboutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Not a child lookup: bind passes the root view itself, so back and getRoot() return the same
   * LinearLayout.
   */
  @NonNull
  public final LinearLayout back;

  @NonNull
  public final View divider5;

  @NonNull
  public final TextView info1;

  @NonNull
  public final TextView info2;

  @NonNull
  public final TextView info3;

  @NonNull
  public final RelativeLayout list;

  @NonNull
  public final ScrollView scroll;

  @NonNull
  public final LinearLayout subscreen;

  @NonNull
  public final TextView titlebelow;

  /**
   * Private and reached only from bind after every lookup succeeded, which is what makes each
   * field non-null.
   */
  private ActivityAboutBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout back,
      @NonNull View divider5, @NonNull TextView info1, @NonNull TextView info2,
      @NonNull TextView info3, @NonNull RelativeLayout list, @NonNull ScrollView scroll,
      @NonNull LinearLayout subscreen, @NonNull TextView titlebelow) {
    this.rootView = rootView;
    this.back = back;
    this.divider5 = divider5;
    this.info1 = info1;
    this.info2 = info2;
    this.info3 = info3;
    this.list = list;
    this.scroll = scroll;
    this.subscreen = subscreen;
    this.titlebelow = titlebelow;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAboutBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the inflated root gets no layout parameters from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAboutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attach set to false so the inflater can derive layout parameters
    // from it without attaching; attaching happens separately below.
    View root = inflater.inflate(R.layout.activity_about, parent, false);
    // With attachToParent true the parent must not be null, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAboutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each lookup stores its id in id before searching. A failed lookup then breaks out of this
    // block with id still holding that id, and only then does the code after the block run.
    missingId: {
      LinearLayout back = (LinearLayout) rootView;

      id = R.id.divider5;
      View divider5 = ViewBindings.findChildViewById(rootView, id);
      if (divider5 == null) {
        break missingId;
      }

      id = R.id.info1;
      TextView info1 = ViewBindings.findChildViewById(rootView, id);
      if (info1 == null) {
        break missingId;
      }

      id = R.id.info2;
      TextView info2 = ViewBindings.findChildViewById(rootView, id);
      if (info2 == null) {
        break missingId;
      }

      id = R.id.info3;
      TextView info3 = ViewBindings.findChildViewById(rootView, id);
      if (info3 == null) {
        break missingId;
      }

      id = R.id.list;
      RelativeLayout list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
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

      id = R.id.titlebelow;
      TextView titlebelow = ViewBindings.findChildViewById(rootView, id);
      if (titlebelow == null) {
        break missingId;
      }

      return new ActivityAboutBinding((LinearLayout) rootView, back, divider5, info1, info2, info3,
          list, scroll, subscreen, titlebelow);
    }
    // getResourceName turns the numeric id into its package:type/name form, such as
    // "nl.daldeto.dinerapp:id/info1", which the exception message then reports.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
