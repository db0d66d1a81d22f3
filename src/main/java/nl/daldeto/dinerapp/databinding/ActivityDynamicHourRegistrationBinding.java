/*
 * Binds the views of the activity_dynamic_hour_registration layout to typed fields. Unlike the
 * other screens, its root is a RelativeLayout, and three of the fields are typed as the
 * hoursregistration classes HoursSelectionView, WeekNoSelectionView and WeekDaySelectionViewV2.
 * The inflate overloads create the hierarchy and pass it to bind, or a caller passes a view it has
 * already inflated to bind. bind finds all nine children by id in a fixed order and builds the
 * instance, or throws naming the first id missing.
 */
package nl.daldeto.dinerapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import nl.daldeto.dinerapp.R;
import nl.daldeto.dinerapp.hoursregistration.HoursSelectionView;
import nl.daldeto.dinerapp.hoursregistration.WeekDaySelectionViewV2;
import nl.daldeto.dinerapp.hoursregistration.WeekNoSelectionView;

public final class ActivityDynamicHourRegistrationBinding implements ViewBinding {
  /**
   * Top RelativeLayout of the layout, which getRoot returns. No other field points at it, unlike
   * the LinearLayout-rooted screens.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button buttonInterAction;

  @NonNull
  public final LinearLayout hoursBottomView;

  /**
   * Typed as the HoursSelectionView class, so the view under hours_registration must be of that
   * class for bind's cast to pass.
   */
  @NonNull
  public final HoursSelectionView hoursRegistration;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView title;

  @NonNull
  public final EditText urenOmschrijving;

  @NonNull
  public final LinearLayout vi;

  @NonNull
  public final WeekNoSelectionView weekNoSelection;

  @NonNull
  public final WeekDaySelectionViewV2 weekdaysSelection;

  private ActivityDynamicHourRegistrationBinding(@NonNull RelativeLayout rootView,
      @NonNull Button buttonInterAction, @NonNull LinearLayout hoursBottomView,
      @NonNull HoursSelectionView hoursRegistration, @NonNull TextView subtitle,
      @NonNull TextView title, @NonNull EditText urenOmschrijving, @NonNull LinearLayout vi,
      @NonNull WeekNoSelectionView weekNoSelection,
      @NonNull WeekDaySelectionViewV2 weekdaysSelection) {
    this.rootView = rootView;
    this.buttonInterAction = buttonInterAction;
    this.hoursBottomView = hoursBottomView;
    this.hoursRegistration = hoursRegistration;
    this.subtitle = subtitle;
    this.title = title;
    this.urenOmschrijving = urenOmschrijving;
    this.vi = vi;
    this.weekNoSelection = weekNoSelection;
    this.weekdaysSelection = weekdaysSelection;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDynamicHourRegistrationBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent with no attaching, so the result is detached and has no layout params
    // from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDynamicHourRegistrationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. The view is attached by addView below, and only when
    // attachToParent is true, in which case parent must be non-null.
    View root = inflater.inflate(R.layout.activity_dynamic_hour_registration, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDynamicHourRegistrationBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the first missing view can be named in the error.
    int id;
    missingId: {
      // No cast of rootView happens before the lookups here; the RelativeLayout cast waits until
      // the constructor call, after all nine children are found.
      id = R.id.buttonInterAction;
      Button buttonInterAction = ViewBindings.findChildViewById(rootView, id);
      if (buttonInterAction == null) {
        break missingId;
      }

      // Ids in snake_case map to camelCase fields; for example, hours_bottom_view fills
      // hoursBottomView.
      id = R.id.hours_bottom_view;
      LinearLayout hoursBottomView = ViewBindings.findChildViewById(rootView, id);
      if (hoursBottomView == null) {
        break missingId;
      }

      id = R.id.hours_registration;
      // The typed assignment casts the found view. A view under this id that is not a
      // HoursSelectionView throws ClassCastException rather than breaking to the missing-id path.
      HoursSelectionView hoursRegistration = ViewBindings.findChildViewById(rootView, id);
      if (hoursRegistration == null) {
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

      id = R.id.uren_omschrijving;
      EditText urenOmschrijving = ViewBindings.findChildViewById(rootView, id);
      if (urenOmschrijving == null) {
        break missingId;
      }

      id = R.id.vi;
      LinearLayout vi = ViewBindings.findChildViewById(rootView, id);
      if (vi == null) {
        break missingId;
      }

      id = R.id.week_no_selection;
      WeekNoSelectionView weekNoSelection = ViewBindings.findChildViewById(rootView, id);
      if (weekNoSelection == null) {
        break missingId;
      }

      id = R.id.weekdays_selection;
      WeekDaySelectionViewV2 weekdaysSelection = ViewBindings.findChildViewById(rootView, id);
      if (weekdaysSelection == null) {
        break missingId;
      }

      // A root view that is not a RelativeLayout fails with ClassCastException only here, after
      // every lookup has already succeeded.
      return new ActivityDynamicHourRegistrationBinding((RelativeLayout) rootView,
          buttonInterAction, hoursBottomView, hoursRegistration, subtitle, title, urenOmschrijving,
          vi, weekNoSelection, weekdaysSelection);
    }
    // Turns the id of the first failed lookup into its resource name. For example, if title is
    // found but uren_omschrijving is not, the message ends in id/uren_omschrijving.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
