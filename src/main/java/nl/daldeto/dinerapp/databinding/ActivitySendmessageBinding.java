/*
 * Holds typed references to the views of the activity_sendmessage layout, so callers can use
 * fields instead of repeated id lookups. A caller either inflates the layout through one of the
 * inflate methods, both of which end in bind, or hands an already inflated view straight to bind.
 * bind looks up every view by id under the root in a fixed order. It then either builds the
 * instance through the private constructor or throws on the first id it cannot find. Once built,
 * the object only returns the stored references, and getRoot gives back the LinearLayout at the
 * top of the tree.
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

public final class ActivitySendmessageBinding implements ViewBinding {
  /**
   * Top view of the bound tree, returned by getRoot; bind casts the view it was given to
   * LinearLayout and stores that same object here.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Switch addresssw;

  @NonNull
  public final TextView addresstext;

  /**
   * Not found by id: bind assigns the root view itself to this field, so back and getRoot() are
   * one and the same object.
   */
  @NonNull
  public final LinearLayout back;

  @NonNull
  public final Switch birthsw;

  @NonNull
  public final TextView birthtext;

  @NonNull
  public final TextView companytext;

  @NonNull
  public final Switch compsw;

  @NonNull
  public final Button delpic;

  @NonNull
  public final EditText discount;

  @NonNull
  public final LinearLayout disctext;

  @NonNull
  public final Button editpic;

  @NonNull
  public final Switch emailsw;

  @NonNull
  public final TextView emailtext;

  @NonNull
  public final Switch gendersw;

  @NonNull
  public final TextView gendertext;

  @NonNull
  public final EditText imgtext;

  @NonNull
  public final EditText imgtext2;

  @NonNull
  public final LinearLayout interaction;

  /**
   * The RadioButtons large, middle and small are separate fields from the RadioGroup sizereaction;
   * bind looks each one up by its own id, starting from the root rather than from the group.
   */
  @NonNull
  public final RadioButton large;

  @NonNull
  public final TextView left;

  @NonNull
  public final RelativeLayout list;

  @NonNull
  public final EditText message;

  @NonNull
  public final RadioButton middle;

  @NonNull
  public final Switch namesw;

  @NonNull
  public final TextView nametext;

  @NonNull
  public final TextView nav;

  @NonNull
  public final RelativeLayout navigate;

  @NonNull
  public final EditText neg1;

  @NonNull
  public final EditText neg2;

  @NonNull
  public final EditText neg3;

  @NonNull
  public final Switch numbersw;

  @NonNull
  public final TextView numbertext;

  @NonNull
  public final Switch phonesw;

  @NonNull
  public final TextView phonetext;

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
  public final TextView reactiontext;

  @NonNull
  public final TextView right;

  @NonNull
  public final ScrollView scroll;

  @NonNull
  public final Button send;

  @NonNull
  public final RelativeLayout size;

  @NonNull
  public final RadioGroup sizereaction;

  @NonNull
  public final RadioButton small;

  @NonNull
  public final Spinner spinner1;

  @NonNull
  public final Switch startsw;

  @NonNull
  public final TextView starttext;

  @NonNull
  public final Switch staysw;

  @NonNull
  public final TextView staytext;

  @NonNull
  public final EditText subject;

  @NonNull
  public final LinearLayout subscreen;

  @NonNull
  public final TextView textnoimage;

  @NonNull
  public final TextView titlebelow;

  @NonNull
  public final EditText titlebutton;

  @NonNull
  public final EditText titlereaction;

  @NonNull
  public final TextView tsizereaction;

  private ActivitySendmessageBinding(@NonNull LinearLayout rootView, @NonNull Switch addresssw,
      @NonNull TextView addresstext, @NonNull LinearLayout back, @NonNull Switch birthsw,
      @NonNull TextView birthtext, @NonNull TextView companytext, @NonNull Switch compsw,
      @NonNull Button delpic, @NonNull EditText discount, @NonNull LinearLayout disctext,
      @NonNull Button editpic, @NonNull Switch emailsw, @NonNull TextView emailtext,
      @NonNull Switch gendersw, @NonNull TextView gendertext, @NonNull EditText imgtext,
      @NonNull EditText imgtext2, @NonNull LinearLayout interaction, @NonNull RadioButton large,
      @NonNull TextView left, @NonNull RelativeLayout list, @NonNull EditText message,
      @NonNull RadioButton middle, @NonNull Switch namesw, @NonNull TextView nametext,
      @NonNull TextView nav, @NonNull RelativeLayout navigate, @NonNull EditText neg1,
      @NonNull EditText neg2, @NonNull EditText neg3, @NonNull Switch numbersw,
      @NonNull TextView numbertext, @NonNull Switch phonesw, @NonNull TextView phonetext,
      @NonNull RelativeLayout phot, @NonNull ImageView pic, @NonNull EditText pos1,
      @NonNull EditText pos2, @NonNull EditText pos3, @NonNull RelativeLayout post,
      @NonNull ImageView postit, @NonNull Switch reactionsw, @NonNull TextView reactiontext,
      @NonNull TextView right, @NonNull ScrollView scroll, @NonNull Button send,
      @NonNull RelativeLayout size, @NonNull RadioGroup sizereaction, @NonNull RadioButton small,
      @NonNull Spinner spinner1, @NonNull Switch startsw, @NonNull TextView starttext,
      @NonNull Switch staysw, @NonNull TextView staytext, @NonNull EditText subject,
      @NonNull LinearLayout subscreen, @NonNull TextView textnoimage, @NonNull TextView titlebelow,
      @NonNull EditText titlebutton, @NonNull EditText titlereaction,
      @NonNull TextView tsizereaction) {
    // rootView and back receive the same object from bind, so code that changes one of them, for
    // example its visibility, changes the other as well.
    this.rootView = rootView;
    this.addresssw = addresssw;
    this.addresstext = addresstext;
    this.back = back;
    this.birthsw = birthsw;
    this.birthtext = birthtext;
    this.companytext = companytext;
    this.compsw = compsw;
    this.delpic = delpic;
    this.discount = discount;
    this.disctext = disctext;
    this.editpic = editpic;
    this.emailsw = emailsw;
    this.emailtext = emailtext;
    this.gendersw = gendersw;
    this.gendertext = gendertext;
    this.imgtext = imgtext;
    this.imgtext2 = imgtext2;
    this.interaction = interaction;
    this.large = large;
    this.left = left;
    this.list = list;
    this.message = message;
    this.middle = middle;
    this.namesw = namesw;
    this.nametext = nametext;
    this.nav = nav;
    this.navigate = navigate;
    this.neg1 = neg1;
    this.neg2 = neg2;
    this.neg3 = neg3;
    this.numbersw = numbersw;
    this.numbertext = numbertext;
    this.phonesw = phonesw;
    this.phonetext = phonetext;
    this.phot = phot;
    this.pic = pic;
    this.pos1 = pos1;
    this.pos2 = pos2;
    this.pos3 = pos3;
    this.post = post;
    this.postit = postit;
    this.reactionsw = reactionsw;
    this.reactiontext = reactiontext;
    this.right = right;
    this.scroll = scroll;
    this.send = send;
    this.size = size;
    this.sizereaction = sizereaction;
    this.small = small;
    this.spinner1 = spinner1;
    this.startsw = startsw;
    this.starttext = starttext;
    this.staysw = staysw;
    this.staytext = staytext;
    this.subject = subject;
    this.subscreen = subscreen;
    this.textnoimage = textnoimage;
    this.titlebelow = titlebelow;
    this.titlebutton = titlebutton;
    this.titlereaction = titlereaction;
    this.tsizereaction = tsizereaction;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the view given to bind, or the one produced by inflate, already typed as
    // LinearLayout so callers need no cast.
    return rootView;
  }

  @NonNull
  public static ActivitySendmessageBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToParent false, so no container supplies layout
    // parameters for the root and nothing is attached; the caller decides where the returned root
    // goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySendmessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attachToParent is true, so the call returns the
    // layout's own root rather than the parent. A non-null parent still supplies layout parameters
    // for that root, and attaching is done in the next step.
    View root = inflater.inflate(R.layout.activity_sendmessage, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly; a null parent here ends in a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // Attaching happens before binding, so if bind throws because a view is missing, the root has
    // already been added to the parent.
    return bind(root);
  }

  /**
   * Works on any view whose tree matches this layout, not only one produced by inflate. The root
   * must be a LinearLayout, or the casts below throw ClassCastException. Every id listed below
   * must be found beneath it.
   */
  @NonNull
  public static ActivitySendmessageBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported after the block.
    int id;
    // The labelled block lets any failed lookup jump past the constructor call to the error path
    // with a single break. Normal completion always returns from inside the block, so the code
    // after it runs only on failure.
    missingId: {
      // id is assigned before each lookup so that, on break, it still holds the id that failed and
      // the error message can name it.
      id = R.id.addresssw;
      // findChildViewById is generic, so its result takes the declared type through assignment; a
      // view with this id but a different class throws ClassCastException here rather than being
      // treated as missing.
      Switch addresssw = ViewBindings.findChildViewById(rootView, id);
      if (addresssw == null) {
        break missingId;
      }

      id = R.id.addresstext;
      TextView addresstext = ViewBindings.findChildViewById(rootView, id);
      if (addresstext == null) {
        break missingId;
      }

      // The root itself, cast with no lookup and no null check; id is not updated for it, because
      // this step cannot take the missing-view path.
      LinearLayout back = (LinearLayout) rootView;

      id = R.id.birthsw;
      Switch birthsw = ViewBindings.findChildViewById(rootView, id);
      if (birthsw == null) {
        break missingId;
      }

      id = R.id.birthtext;
      TextView birthtext = ViewBindings.findChildViewById(rootView, id);
      if (birthtext == null) {
        break missingId;
      }

      id = R.id.companytext;
      TextView companytext = ViewBindings.findChildViewById(rootView, id);
      if (companytext == null) {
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

      id = R.id.discount;
      EditText discount = ViewBindings.findChildViewById(rootView, id);
      if (discount == null) {
        break missingId;
      }

      id = R.id.disctext;
      LinearLayout disctext = ViewBindings.findChildViewById(rootView, id);
      if (disctext == null) {
        break missingId;
      }

      id = R.id.editpic;
      Button editpic = ViewBindings.findChildViewById(rootView, id);
      if (editpic == null) {
        break missingId;
      }

      id = R.id.emailsw;
      Switch emailsw = ViewBindings.findChildViewById(rootView, id);
      if (emailsw == null) {
        break missingId;
      }

      id = R.id.emailtext;
      TextView emailtext = ViewBindings.findChildViewById(rootView, id);
      if (emailtext == null) {
        break missingId;
      }

      id = R.id.gendersw;
      Switch gendersw = ViewBindings.findChildViewById(rootView, id);
      if (gendersw == null) {
        break missingId;
      }

      id = R.id.gendertext;
      TextView gendertext = ViewBindings.findChildViewById(rootView, id);
      if (gendertext == null) {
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

      // Lookups run strictly in the order written, and the first null stops the rest. For example,
      // if both nav and subject are absent, only nav's name appears in the exception, and subject
      // is never searched for.
      id = R.id.interaction;
      LinearLayout interaction = ViewBindings.findChildViewById(rootView, id);
      if (interaction == null) {
        break missingId;
      }

      id = R.id.large;
      RadioButton large = ViewBindings.findChildViewById(rootView, id);
      if (large == null) {
        break missingId;
      }

      id = R.id.left;
      TextView left = ViewBindings.findChildViewById(rootView, id);
      if (left == null) {
        break missingId;
      }

      // The local names match the field names one to one, which keeps the long constructor call at
      // the end in the same order as the parameters.
      id = R.id.list;
      RelativeLayout list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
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

      id = R.id.namesw;
      Switch namesw = ViewBindings.findChildViewById(rootView, id);
      if (namesw == null) {
        break missingId;
      }

      id = R.id.nametext;
      TextView nametext = ViewBindings.findChildViewById(rootView, id);
      if (nametext == null) {
        break missingId;
      }

      id = R.id.nav;
      TextView nav = ViewBindings.findChildViewById(rootView, id);
      if (nav == null) {
        break missingId;
      }

      id = R.id.navigate;
      RelativeLayout navigate = ViewBindings.findChildViewById(rootView, id);
      if (navigate == null) {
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

      id = R.id.numbersw;
      Switch numbersw = ViewBindings.findChildViewById(rootView, id);
      if (numbersw == null) {
        break missingId;
      }

      id = R.id.numbertext;
      TextView numbertext = ViewBindings.findChildViewById(rootView, id);
      if (numbertext == null) {
        break missingId;
      }

      id = R.id.phonesw;
      Switch phonesw = ViewBindings.findChildViewById(rootView, id);
      if (phonesw == null) {
        break missingId;
      }

      id = R.id.phonetext;
      TextView phonetext = ViewBindings.findChildViewById(rootView, id);
      if (phonetext == null) {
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

      id = R.id.reactiontext;
      TextView reactiontext = ViewBindings.findChildViewById(rootView, id);
      if (reactiontext == null) {
        break missingId;
      }

      id = R.id.right;
      TextView right = ViewBindings.findChildViewById(rootView, id);
      if (right == null) {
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

      id = R.id.size;
      RelativeLayout size = ViewBindings.findChildViewById(rootView, id);
      if (size == null) {
        break missingId;
      }

      // The RadioGroup is looked up like any other view; its child RadioButtons are found
      // separately by their own ids, not through this reference.
      id = R.id.sizereaction;
      RadioGroup sizereaction = ViewBindings.findChildViewById(rootView, id);
      if (sizereaction == null) {
        break missingId;
      }

      id = R.id.small;
      RadioButton small = ViewBindings.findChildViewById(rootView, id);
      if (small == null) {
        break missingId;
      }

      id = R.id.spinner1;
      Spinner spinner1 = ViewBindings.findChildViewById(rootView, id);
      if (spinner1 == null) {
        break missingId;
      }

      id = R.id.startsw;
      Switch startsw = ViewBindings.findChildViewById(rootView, id);
      if (startsw == null) {
        break missingId;
      }

      id = R.id.starttext;
      TextView starttext = ViewBindings.findChildViewById(rootView, id);
      if (starttext == null) {
        break missingId;
      }

      id = R.id.staysw;
      Switch staysw = ViewBindings.findChildViewById(rootView, id);
      if (staysw == null) {
        break missingId;
      }

      id = R.id.staytext;
      TextView staytext = ViewBindings.findChildViewById(rootView, id);
      if (staytext == null) {
        break missingId;
      }

      id = R.id.subject;
      EditText subject = ViewBindings.findChildViewById(rootView, id);
      if (subject == null) {
        break missingId;
      }

      id = R.id.subscreen;
      LinearLayout subscreen = ViewBindings.findChildViewById(rootView, id);
      if (subscreen == null) {
        break missingId;
      }

      id = R.id.textnoimage;
      TextView textnoimage = ViewBindings.findChildViewById(rootView, id);
      if (textnoimage == null) {
        break missingId;
      }

      id = R.id.titlebelow;
      TextView titlebelow = ViewBindings.findChildViewById(rootView, id);
      if (titlebelow == null) {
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

      // Last lookup; once it passes, every local holds a non-null view and control falls through
      // to the constructor call.
      id = R.id.tsizereaction;
      TextView tsizereaction = ViewBindings.findChildViewById(rootView, id);
      if (tsizereaction == null) {
        break missingId;
      }

      // Casts rootView again and passes the root twice, once as the stored root and once as back.
      // The argument order must match the constructor's parameter list exactly, since many
      // neighbouring parameters share a type and a swap would still compile.
      return new ActivitySendmessageBinding((LinearLayout) rootView, addresssw, addresstext, back,
          birthsw, birthtext, companytext, compsw, delpic, discount, disctext, editpic, emailsw,
          emailtext, gendersw, gendertext, imgtext, imgtext2, interaction, large, left, list,
          message, middle, namesw, nametext, nav, navigate, neg1, neg2, neg3, numbersw, numbertext,
          phonesw, phonetext, phot, pic, pos1, pos2, pos3, post, postit, reactionsw, reactiontext,
          right, scroll, send, size, sizereaction, small, spinner1, startsw, starttext, staysw,
          staytext, subject, subscreen, textnoimage, titlebelow, titlebutton, titlereaction,
          tsizereaction);
    }
    // Reached only through a break. getResourceName turns the numeric id into its full resource
    // name in package:type/entry form, so the message names the missing view instead of showing a
    // number. If the id has no resource name, this call throws Resources.NotFoundException
    // instead.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here means bind never returns a partly filled binding: callers either get every
    // field set or no object at all.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
