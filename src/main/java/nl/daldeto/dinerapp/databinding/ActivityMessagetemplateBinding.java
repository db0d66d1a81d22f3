/*
 * Binds the views of the activity_messagetemplate layout to typed, final fields, so an activity
 * can reach them without its own findViewById calls. A caller gets an instance from inflate, which
 * builds the layout and passes its root on to bind, or from bind directly when it already holds a
 * root view. bind finds each required child, casts it to its field's type and hands all of them to
 * the private constructor, or throws before any binding exists. The class keeps no state beyond
 * these fields, and none of them change after construction.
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
import android.widget.Spinner;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import nl.daldeto.dinerapp.R;

public final class ActivityMessagetemplateBinding implements ViewBinding {
  /**
   * The view that getRoot returns. It is set only by the private constructor, and bind is the only
   * caller of that constructor.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each public field from here down holds a child that bind found and checked, so a caller can
   * use any of them without a null check once it holds a binding.
   */
  @NonNull
  public final TextView add;

  @NonNull
  public final Switch addresssw;

  /**
   * Not a separate child: bind fills this with the root itself, so back and getRoot() are the same
   * object.
   */
  @NonNull
  public final LinearLayout back;

  @NonNull
  public final TextView bir;

  @NonNull
  public final Switch birthsw;

  @NonNull
  public final Button buttonsave;

  @NonNull
  public final TextView com;

  @NonNull
  public final Switch compsw;

  @NonNull
  public final Button delpic;

  @NonNull
  public final EditText editText1a;

  @NonNull
  public final EditText editText2a;

  @NonNull
  public final Button editpic;

  @NonNull
  public final TextView emai;

  @NonNull
  public final Switch emailsw;

  @NonNull
  public final TextView gen;

  @NonNull
  public final Switch gendersw;

  @NonNull
  public final EditText imgtext;

  @NonNull
  public final EditText imgtext2;

  @NonNull
  public final LinearLayout interaction;

  @NonNull
  public final RadioButton large;

  @NonNull
  public final TextView mail;

  @NonNull
  public final EditText message;

  @NonNull
  public final RadioButton middle;

  @NonNull
  public final TextView nam;

  @NonNull
  public final Switch namesw;

  @NonNull
  public final EditText neg1;

  @NonNull
  public final EditText neg2;

  @NonNull
  public final EditText neg3;

  @NonNull
  public final TextView num;

  @NonNull
  public final Switch numbersw;

  @NonNull
  public final TextView phon;

  @NonNull
  public final Switch phonesw;

  @NonNull
  public final RelativeLayout phot;

  @NonNull
  public final ImageView pic;

  @NonNull
  public final EditText pos1;

  @NonNull
  public final EditText pos2;

  @NonNull
  public final EditText pos3;

  @NonNull
  public final RelativeLayout post;

  @NonNull
  public final ImageView postit;

  @NonNull
  public final Switch reactionsw;

  @NonNull
  public final Switch reactionyesno;

  @NonNull
  public final ScrollView scroll;

  @NonNull
  public final RelativeLayout size;

  @NonNull
  public final RadioGroup sizereaction;

  @NonNull
  public final RadioButton small;

  @NonNull
  public final Spinner spinner;

  @NonNull
  public final TextView sta;

  @NonNull
  public final Switch staysw;

  @NonNull
  public final EditText subject;

  @NonNull
  public final TextView textView;

  @NonNull
  public final TextView textView1a;

  @NonNull
  public final TextView textView2a;

  @NonNull
  public final TextView textnoimage;

  @NonNull
  public final EditText title;

  @NonNull
  public final EditText titlebutton;

  @NonNull
  public final EditText titlereaction;

  @NonNull
  public final TextView treactionyesno;

  @NonNull
  public final TextView tsizereaction;

  /**
   * Private, so every instance comes through bind and has every view present. The arguments are
   * positional, and many neighbours share a type (runs of TextView, Switch and EditText). Swapping
   * two of them in the call inside bind would still compile but would bind the wrong widgets, so
   * that call and this list must stay in the same order.
   */
  private ActivityMessagetemplateBinding(@NonNull LinearLayout rootView, @NonNull TextView add,
      @NonNull Switch addresssw, @NonNull LinearLayout back, @NonNull TextView bir,
      @NonNull Switch birthsw, @NonNull Button buttonsave, @NonNull TextView com,
      @NonNull Switch compsw, @NonNull Button delpic, @NonNull EditText editText1a,
      @NonNull EditText editText2a, @NonNull Button editpic, @NonNull TextView emai,
      @NonNull Switch emailsw, @NonNull TextView gen, @NonNull Switch gendersw,
      @NonNull EditText imgtext, @NonNull EditText imgtext2, @NonNull LinearLayout interaction,
      @NonNull RadioButton large, @NonNull TextView mail, @NonNull EditText message,
      @NonNull RadioButton middle, @NonNull TextView nam, @NonNull Switch namesw,
      @NonNull EditText neg1, @NonNull EditText neg2, @NonNull EditText neg3,
      @NonNull TextView num, @NonNull Switch numbersw, @NonNull TextView phon,
      @NonNull Switch phonesw, @NonNull RelativeLayout phot, @NonNull ImageView pic,
      @NonNull EditText pos1, @NonNull EditText pos2, @NonNull EditText pos3,
      @NonNull RelativeLayout post, @NonNull ImageView postit, @NonNull Switch reactionsw,
      @NonNull Switch reactionyesno, @NonNull ScrollView scroll, @NonNull RelativeLayout size,
      @NonNull RadioGroup sizereaction, @NonNull RadioButton small, @NonNull Spinner spinner,
      @NonNull TextView sta, @NonNull Switch staysw, @NonNull EditText subject,
      @NonNull TextView textView, @NonNull TextView textView1a, @NonNull TextView textView2a,
      @NonNull TextView textnoimage, @NonNull EditText title, @NonNull EditText titlebutton,
      @NonNull EditText titlereaction, @NonNull TextView treactionyesno,
      @NonNull TextView tsizereaction) {
    this.rootView = rootView;
    this.add = add;
    this.addresssw = addresssw;
    this.back = back;
    this.bir = bir;
    this.birthsw = birthsw;
    this.buttonsave = buttonsave;
    this.com = com;
    this.compsw = compsw;
    this.delpic = delpic;
    this.editText1a = editText1a;
    this.editText2a = editText2a;
    this.editpic = editpic;
    this.emai = emai;
    this.emailsw = emailsw;
    this.gen = gen;
    this.gendersw = gendersw;
    this.imgtext = imgtext;
    this.imgtext2 = imgtext2;
    this.interaction = interaction;
    this.large = large;
    this.mail = mail;
    this.message = message;
    this.middle = middle;
    this.nam = nam;
    this.namesw = namesw;
    this.neg1 = neg1;
    this.neg2 = neg2;
    this.neg3 = neg3;
    this.num = num;
    this.numbersw = numbersw;
    this.phon = phon;
    this.phonesw = phonesw;
    this.phot = phot;
    this.pic = pic;
    this.pos1 = pos1;
    this.pos2 = pos2;
    this.pos3 = pos3;
    this.post = post;
    this.postit = postit;
    this.reactionsw = reactionsw;
    this.reactionyesno = reactionyesno;
    this.scroll = scroll;
    this.size = size;
    this.sizereaction = sizereaction;
    this.small = small;
    this.spinner = spinner;
    this.sta = sta;
    this.staysw = staysw;
    this.subject = subject;
    this.textView = textView;
    this.textView1a = textView1a;
    this.textView2a = textView2a;
    this.textnoimage = textnoimage;
    this.title = title;
    this.titlebutton = titlebutton;
    this.titlereaction = titlereaction;
    this.treactionyesno = treactionyesno;
    this.tsizereaction = tsizereaction;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // The same LinearLayout that is stored in back.
    return rootView;
  }

  @NonNull
  public static ActivityMessagetemplateBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root's layout_ attributes have no container to build LayoutParams
    // from. This suits a caller such as setContentView, which gives the root its own parameters
    // when it adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMessagetemplateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, and the parent, when given, only supplies LayoutParams
    // for the root. Asking the inflater to attach would make it return the parent instead of the
    // inflated root, and bind needs the root.
    View root = inflater.inflate(R.layout.activity_messagetemplate, parent, false);
    // When attachToParent is true the parent must not be null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Any exception from bind passes straight up, so a layout that lacks one of the required ids
    // fails here, before the caller gets a binding.
    return bind(root);
  }

  /**
   * The root must be a LinearLayout. The cast for back comes after the add and addresssw lookups,
   * so if add is also missing, the missing-id error is raised before a wrong root type would cause
   * a ClassCastException.
   */
  @NonNull
  public static ActivityMessagetemplateBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its id.
    int id;
    // A break from this labelled block skips the return at its end and falls through to the throw
    // below. id still holds the id of the failed lookup, which is the one the message names.
    missingId: {
      // Lookups run in character order of the id names, with capitals before lower case, so
      // editText1a comes before editpic and textView2a before textnoimage. Example: if neg2 and
      // pos1 are both absent, neg2 is reached first and is the one reported.
      id = R.id.add;
      // The return type of findChildViewById is inferred from the variable. If a view of another
      // type carries this id, the assignment throws ClassCastException instead of reaching the
      // missing-id message.
      TextView add = ViewBindings.findChildViewById(rootView, id);
      if (add == null) {
        break missingId;
      }

      id = R.id.addresssw;
      Switch addresssw = ViewBindings.findChildViewById(rootView, id);
      if (addresssw == null) {
        break missingId;
      }

      // No lookup is done for back: it is the root cast to LinearLayout, so a root of another type
      // fails here with ClassCastException.
      LinearLayout back = (LinearLayout) rootView;

      id = R.id.bir;
      TextView bir = ViewBindings.findChildViewById(rootView, id);
      if (bir == null) {
        break missingId;
      }

      id = R.id.birthsw;
      Switch birthsw = ViewBindings.findChildViewById(rootView, id);
      if (birthsw == null) {
        break missingId;
      }

      id = R.id.buttonsave;
      Button buttonsave = ViewBindings.findChildViewById(rootView, id);
      if (buttonsave == null) {
        break missingId;
      }

      id = R.id.com;
      TextView com = ViewBindings.findChildViewById(rootView, id);
      if (com == null) {
        break missingId;
      }

      id = R.id.compsw;
      Switch compsw = ViewBindings.findChildViewById(rootView, id);
      if (compsw == null) {
        break missingId;
      }

      id = R.id.delpic;
      Button delpic = ViewBindings.findChildViewById(rootView, id);
      if (delpic == null) {
        break missingId;
      }

      id = R.id.editText1a;
      EditText editText1a = ViewBindings.findChildViewById(rootView, id);
      if (editText1a == null) {
        break missingId;
      }

      id = R.id.editText2a;
      EditText editText2a = ViewBindings.findChildViewById(rootView, id);
      if (editText2a == null) {
        break missingId;
      }

      id = R.id.editpic;
      Button editpic = ViewBindings.findChildViewById(rootView, id);
      if (editpic == null) {
        break missingId;
      }

      id = R.id.emai;
      TextView emai = ViewBindings.findChildViewById(rootView, id);
      if (emai == null) {
        break missingId;
      }

      id = R.id.emailsw;
      Switch emailsw = ViewBindings.findChildViewById(rootView, id);
      if (emailsw == null) {
        break missingId;
      }

      id = R.id.gen;
      TextView gen = ViewBindings.findChildViewById(rootView, id);
      if (gen == null) {
        break missingId;
      }

      id = R.id.gendersw;
      Switch gendersw = ViewBindings.findChildViewById(rootView, id);
      if (gendersw == null) {
        break missingId;
      }

      id = R.id.imgtext;
      EditText imgtext = ViewBindings.findChildViewById(rootView, id);
      if (imgtext == null) {
        break missingId;
      }

      id = R.id.imgtext2;
      EditText imgtext2 = ViewBindings.findChildViewById(rootView, id);
      if (imgtext2 == null) {
        break missingId;
      }

      id = R.id.interaction;
      // Layout containers such as this one, phot, post, size and scroll are bound like any other
      // child and are checked for null in the same way.
      LinearLayout interaction = ViewBindings.findChildViewById(rootView, id);
      if (interaction == null) {
        break missingId;
      }

      id = R.id.large;
      RadioButton large = ViewBindings.findChildViewById(rootView, id);
      if (large == null) {
        break missingId;
      }

      id = R.id.mail;
      TextView mail = ViewBindings.findChildViewById(rootView, id);
      if (mail == null) {
        break missingId;
      }

      id = R.id.message;
      EditText message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      id = R.id.middle;
      RadioButton middle = ViewBindings.findChildViewById(rootView, id);
      if (middle == null) {
        break missingId;
      }

      id = R.id.nam;
      TextView nam = ViewBindings.findChildViewById(rootView, id);
      if (nam == null) {
        break missingId;
      }

      id = R.id.namesw;
      Switch namesw = ViewBindings.findChildViewById(rootView, id);
      if (namesw == null) {
        break missingId;
      }

      id = R.id.neg1;
      EditText neg1 = ViewBindings.findChildViewById(rootView, id);
      if (neg1 == null) {
        break missingId;
      }

      id = R.id.neg2;
      EditText neg2 = ViewBindings.findChildViewById(rootView, id);
      if (neg2 == null) {
        break missingId;
      }

      id = R.id.neg3;
      EditText neg3 = ViewBindings.findChildViewById(rootView, id);
      if (neg3 == null) {
        break missingId;
      }

      id = R.id.num;
      TextView num = ViewBindings.findChildViewById(rootView, id);
      if (num == null) {
        break missingId;
      }

      id = R.id.numbersw;
      Switch numbersw = ViewBindings.findChildViewById(rootView, id);
      if (numbersw == null) {
        break missingId;
      }

      id = R.id.phon;
      TextView phon = ViewBindings.findChildViewById(rootView, id);
      if (phon == null) {
        break missingId;
      }

      id = R.id.phonesw;
      Switch phonesw = ViewBindings.findChildViewById(rootView, id);
      if (phonesw == null) {
        break missingId;
      }

      id = R.id.phot;
      RelativeLayout phot = ViewBindings.findChildViewById(rootView, id);
      if (phot == null) {
        break missingId;
      }

      id = R.id.pic;
      ImageView pic = ViewBindings.findChildViewById(rootView, id);
      if (pic == null) {
        break missingId;
      }

      id = R.id.pos1;
      EditText pos1 = ViewBindings.findChildViewById(rootView, id);
      if (pos1 == null) {
        break missingId;
      }

      id = R.id.pos2;
      EditText pos2 = ViewBindings.findChildViewById(rootView, id);
      if (pos2 == null) {
        break missingId;
      }

      id = R.id.pos3;
      EditText pos3 = ViewBindings.findChildViewById(rootView, id);
      if (pos3 == null) {
        break missingId;
      }

      id = R.id.post;
      RelativeLayout post = ViewBindings.findChildViewById(rootView, id);
      if (post == null) {
        break missingId;
      }

      id = R.id.postit;
      ImageView postit = ViewBindings.findChildViewById(rootView, id);
      if (postit == null) {
        break missingId;
      }

      id = R.id.reactionsw;
      Switch reactionsw = ViewBindings.findChildViewById(rootView, id);
      if (reactionsw == null) {
        break missingId;
      }

      id = R.id.reactionyesno;
      Switch reactionyesno = ViewBindings.findChildViewById(rootView, id);
      if (reactionyesno == null) {
        break missingId;
      }

      id = R.id.scroll;
      ScrollView scroll = ViewBindings.findChildViewById(rootView, id);
      if (scroll == null) {
        break missingId;
      }

      id = R.id.size;
      RelativeLayout size = ViewBindings.findChildViewById(rootView, id);
      if (size == null) {
        break missingId;
      }

      id = R.id.sizereaction;
      // The RadioGroup and the small, middle and large RadioButtons are each looked up on their
      // own under the root, so each one needs its id to be present whatever its nesting.
      RadioGroup sizereaction = ViewBindings.findChildViewById(rootView, id);
      if (sizereaction == null) {
        break missingId;
      }

      id = R.id.small;
      RadioButton small = ViewBindings.findChildViewById(rootView, id);
      if (small == null) {
        break missingId;
      }

      id = R.id.spinner;
      Spinner spinner = ViewBindings.findChildViewById(rootView, id);
      if (spinner == null) {
        break missingId;
      }

      id = R.id.sta;
      TextView sta = ViewBindings.findChildViewById(rootView, id);
      if (sta == null) {
        break missingId;
      }

      id = R.id.staysw;
      Switch staysw = ViewBindings.findChildViewById(rootView, id);
      if (staysw == null) {
        break missingId;
      }

      id = R.id.subject;
      EditText subject = ViewBindings.findChildViewById(rootView, id);
      if (subject == null) {
        break missingId;
      }

      id = R.id.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.textView1a;
      TextView textView1a = ViewBindings.findChildViewById(rootView, id);
      if (textView1a == null) {
        break missingId;
      }

      id = R.id.textView2a;
      TextView textView2a = ViewBindings.findChildViewById(rootView, id);
      if (textView2a == null) {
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

      id = R.id.titlebutton;
      EditText titlebutton = ViewBindings.findChildViewById(rootView, id);
      if (titlebutton == null) {
        break missingId;
      }

      id = R.id.titlereaction;
      EditText titlereaction = ViewBindings.findChildViewById(rootView, id);
      if (titlereaction == null) {
        break missingId;
      }

      id = R.id.treactionyesno;
      TextView treactionyesno = ViewBindings.findChildViewById(rootView, id);
      if (treactionyesno == null) {
        break missingId;
      }

      id = R.id.tsizereaction;
      // The last check. Reaching the return below means every lookup in this block found a view of
      // the expected type.
      TextView tsizereaction = ViewBindings.findChildViewById(rootView, id);
      if (tsizereaction == null) {
        break missingId;
      }

      // The root is cast again for rootView and also passed in as back, so the same object fills
      // two constructor slots.
      return new ActivityMessagetemplateBinding((LinearLayout) rootView, add, addresssw, back, bir,
          birthsw, buttonsave, com, compsw, delpic, editText1a, editText2a, editpic, emai, emailsw,
          gen, gendersw, imgtext, imgtext2, interaction, large, mail, message, middle, nam, namesw,
          neg1, neg2, neg3, num, numbersw, phon, phonesw, phot, pic, pos1, pos2, pos3, post, postit,
          reactionsw, reactionyesno, scroll, size, sizereaction, small, spinner, sta, staysw,
          subject, textView, textView1a, textView2a, textnoimage, title, titlebutton,
          titlereaction, treactionyesno, tsizereaction);
    }
    // getResourceName turns the numeric id into the package:id/name form, so a missing neg2 gives
    // a message ending in id/neg2. If the id has no resource name, this call throws
    // Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as a NullPointerException carrying the resolved name, so a layout that lacks a
    // required view fails at binding time instead of at the first use of a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
