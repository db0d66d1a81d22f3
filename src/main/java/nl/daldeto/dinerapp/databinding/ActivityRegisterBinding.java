/*
 * Gives typed access to the views of the activity_register layout, whose root is a RelativeLayout.
 * The inflate overloads create that tree and pass it to bind. bind resolves thirty required child
 * IDs one after another and returns a filled binding only when all of them are present; otherwise
 * it throws, naming the first missing ID. The root is kept only as the private rootView and is not
 * repeated in a public field. The loginButton field holds a LoginButton from the Facebook login
 * library, so that class has to be available wherever this binding is loaded.
 */
package nl.daldeto.dinerapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.login.widget.LoginButton;

import nl.daldeto.dinerapp.R;

public final class ActivityRegisterBinding implements ViewBinding {
  /**
   * The root of the inflated layout; bind takes it from its argument by cast, not by ID lookup,
   * and getRoot returns it.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final EditText address;

  @NonNull
  public final RelativeLayout arrival;

  @NonNull
  public final EditText city;

  @NonNull
  public final EditText discountcode;

  /**
   * divider1 and divider2 are typed as plain View, so bind accepts any kind of view carrying those
   * IDs.
   */
  @NonNull
  public final View divider1;

  @NonNull
  public final View divider2;

  @NonNull
  public final EditText editText1a;

  @NonNull
  public final EditText editText1b;

  @NonNull
  public final EditText email;

  @NonNull
  public final RadioGroup gender;

  /**
   * Bound from the ID login_button; the field name is that ID in camel case, as with
   * register_header, register_header_title, register_header_welcome and register_icon.
   */
  @NonNull
  public final LoginButton loginButton;

  @NonNull
  public final RadioButton men;

  @NonNull
  public final EditText name;

  /**
   * numbers and numbers1 to numbers4 are five separate lookups in bind, so the presence of numbers
   * does not excuse a missing numbers1 to numbers4, or the other way round.
   */
  @NonNull
  public final LinearLayout numbers;

  @NonNull
  public final EditText numbers1;

  @NonNull
  public final EditText numbers2;

  @NonNull
  public final EditText numbers3;

  @NonNull
  public final EditText numbers4;

  @NonNull
  public final EditText phone;

  @NonNull
  public final Button register;

  @NonNull
  public final LinearLayout registerHeader;

  @NonNull
  public final TextView registerHeaderTitle;

  @NonNull
  public final TextView registerHeaderWelcome;

  @NonNull
  public final ImageView registerIcon;

  @NonNull
  public final ScrollView scroll;

  @NonNull
  public final TextView textView1a;

  @NonNull
  public final TextView textView1b;

  @NonNull
  public final TextView textView1c;

  @NonNull
  public final TextView textViewOr;

  @NonNull
  public final RadioButton wom;

  /**
   * The parameter order matches both the field order and the argument list in bind. Many of the
   * thirty-one views share a type such as EditText or TextView, so swapping two same-typed
   * arguments would still compile but would bind fields to the wrong views.
   */
  private ActivityRegisterBinding(@NonNull RelativeLayout rootView, @NonNull EditText address,
      @NonNull RelativeLayout arrival, @NonNull EditText city, @NonNull EditText discountcode,
      @NonNull View divider1, @NonNull View divider2, @NonNull EditText editText1a,
      @NonNull EditText editText1b, @NonNull EditText email, @NonNull RadioGroup gender,
      @NonNull LoginButton loginButton, @NonNull RadioButton men, @NonNull EditText name,
      @NonNull LinearLayout numbers, @NonNull EditText numbers1, @NonNull EditText numbers2,
      @NonNull EditText numbers3, @NonNull EditText numbers4, @NonNull EditText phone,
      @NonNull Button register, @NonNull LinearLayout registerHeader,
      @NonNull TextView registerHeaderTitle, @NonNull TextView registerHeaderWelcome,
      @NonNull ImageView registerIcon, @NonNull ScrollView scroll, @NonNull TextView textView1a,
      @NonNull TextView textView1b, @NonNull TextView textView1c, @NonNull TextView textViewOr,
      @NonNull RadioButton wom) {
    this.rootView = rootView;
    this.address = address;
    this.arrival = arrival;
    this.city = city;
    this.discountcode = discountcode;
    this.divider1 = divider1;
    this.divider2 = divider2;
    this.editText1a = editText1a;
    this.editText1b = editText1b;
    this.email = email;
    this.gender = gender;
    this.loginButton = loginButton;
    this.men = men;
    this.name = name;
    this.numbers = numbers;
    this.numbers1 = numbers1;
    this.numbers2 = numbers2;
    this.numbers3 = numbers3;
    this.numbers4 = numbers4;
    this.phone = phone;
    this.register = register;
    this.registerHeader = registerHeader;
    this.registerHeaderTitle = registerHeaderTitle;
    this.registerHeaderWelcome = registerHeaderWelcome;
    this.registerIcon = registerIcon;
    this.scroll = scroll;
    this.textView1a = textView1a;
    this.textView1b = textView1b;
    this.textView1c = textView1c;
    this.textViewOr = textViewOr;
    this.wom = wom;
  }

  /**
   * Narrows the ViewBinding return type to RelativeLayout, so callers get the layout type without
   * casting.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Creates the tree with no parent and leaves it detached for the caller to attach.
   */
  @NonNull
  public static ActivityRegisterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRegisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the inflater returns the inflated root itself, and a
    // given parent only lends its layout parameters.
    View root = inflater.inflate(R.layout.activity_register, parent, false);
    // Attaching happens here instead of inside the inflate call, so passing true for
    // attachToParent needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRegisterBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup skip straight past the constructor call to the
    // error, with id still naming the view that was tried last.
    missingId: {
      // Lookups follow alphabetical order of ID; if city and phone were both missing, the error
      // would name city, because the search stops at the first gap.
      id = R.id.address;
      EditText address = ViewBindings.findChildViewById(rootView, id);
      if (address == null) {
        break missingId;
      }

      id = R.id.arrival;
      RelativeLayout arrival = ViewBindings.findChildViewById(rootView, id);
      if (arrival == null) {
        break missingId;
      }

      id = R.id.city;
      EditText city = ViewBindings.findChildViewById(rootView, id);
      if (city == null) {
        break missingId;
      }

      id = R.id.discountcode;
      EditText discountcode = ViewBindings.findChildViewById(rootView, id);
      if (discountcode == null) {
        break missingId;
      }

      id = R.id.divider1;
      View divider1 = ViewBindings.findChildViewById(rootView, id);
      if (divider1 == null) {
        break missingId;
      }

      id = R.id.divider2;
      View divider2 = ViewBindings.findChildViewById(rootView, id);
      if (divider2 == null) {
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

      id = R.id.email;
      EditText email = ViewBindings.findChildViewById(rootView, id);
      if (email == null) {
        break missingId;
      }

      id = R.id.gender;
      RadioGroup gender = ViewBindings.findChildViewById(rootView, id);
      if (gender == null) {
        break missingId;
      }

      id = R.id.login_button;
      // findChildViewById is generic, so a view with this ID that is not a LoginButton shows up as
      // a ClassCastException on this assignment rather than as the missing-view error.
      LoginButton loginButton = ViewBindings.findChildViewById(rootView, id);
      if (loginButton == null) {
        break missingId;
      }

      id = R.id.men;
      RadioButton men = ViewBindings.findChildViewById(rootView, id);
      if (men == null) {
        break missingId;
      }

      id = R.id.name;
      EditText name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.numbers;
      LinearLayout numbers = ViewBindings.findChildViewById(rootView, id);
      if (numbers == null) {
        break missingId;
      }

      id = R.id.numbers1;
      EditText numbers1 = ViewBindings.findChildViewById(rootView, id);
      if (numbers1 == null) {
        break missingId;
      }

      id = R.id.numbers2;
      EditText numbers2 = ViewBindings.findChildViewById(rootView, id);
      if (numbers2 == null) {
        break missingId;
      }

      id = R.id.numbers3;
      EditText numbers3 = ViewBindings.findChildViewById(rootView, id);
      if (numbers3 == null) {
        break missingId;
      }

      id = R.id.numbers4;
      EditText numbers4 = ViewBindings.findChildViewById(rootView, id);
      if (numbers4 == null) {
        break missingId;
      }

      id = R.id.phone;
      EditText phone = ViewBindings.findChildViewById(rootView, id);
      if (phone == null) {
        break missingId;
      }

      id = R.id.register;
      Button register = ViewBindings.findChildViewById(rootView, id);
      if (register == null) {
        break missingId;
      }

      id = R.id.register_header;
      LinearLayout registerHeader = ViewBindings.findChildViewById(rootView, id);
      if (registerHeader == null) {
        break missingId;
      }

      id = R.id.register_header_title;
      TextView registerHeaderTitle = ViewBindings.findChildViewById(rootView, id);
      if (registerHeaderTitle == null) {
        break missingId;
      }

      id = R.id.register_header_welcome;
      TextView registerHeaderWelcome = ViewBindings.findChildViewById(rootView, id);
      if (registerHeaderWelcome == null) {
        break missingId;
      }

      id = R.id.register_icon;
      ImageView registerIcon = ViewBindings.findChildViewById(rootView, id);
      if (registerIcon == null) {
        break missingId;
      }

      id = R.id.scroll;
      ScrollView scroll = ViewBindings.findChildViewById(rootView, id);
      if (scroll == null) {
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

      id = R.id.textView1c;
      TextView textView1c = ViewBindings.findChildViewById(rootView, id);
      if (textView1c == null) {
        break missingId;
      }

      id = R.id.textViewOr;
      TextView textViewOr = ViewBindings.findChildViewById(rootView, id);
      if (textViewOr == null) {
        break missingId;
      }

      id = R.id.wom;
      RadioButton wom = ViewBindings.findChildViewById(rootView, id);
      if (wom == null) {
        break missingId;
      }

      // The root is cast, not searched, so a root that is not a RelativeLayout throws
      // ClassCastException. Every other argument has already been checked non-null above.
      return new ActivityRegisterBinding((RelativeLayout) rootView, address, arrival, city,
          discountcode, divider1, divider2, editText1a, editText1b, email, gender, loginButton, men,
          name, numbers, numbers1, numbers2, numbers3, numbers4, phone, register, registerHeader,
          registerHeaderTitle, registerHeaderWelcome, registerIcon, scroll, textView1a, textView1b,
          textView1c, textViewOr, wom);
    }
    // getResourceName gives a readable package:type/entry name for the last id tried, and that
    // name is appended to the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
