/*
 * Wraps the fragment_not_registered_card layout, a ConstraintLayout root holding two text fields,
 * four buttons, five text views and one image view. Both inflate overloads create the tree and
 * then call bind. bind checks each child in the order its fields are declared, and only a full
 * match reaches the private constructor. That makes bind, and the inflate methods through it, the
 * only way to get an instance.
 */
package pl.norririo.treespot.residentCard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import pl.norririo.treespot.residentCard.R;

/**
 * Binding for R.layout.fragment_not_registered_card. All twelve children are required, and bind
 * fails at the first one that is absent.
 */
public final class FragmentNotRegisteredCardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The lookup requires an EditText or subclass under card_bar_code_field. A view of another class
   * fails with ClassCastException when it is assigned.
   */
  @NonNull
  public final EditText cardBarCodeField;

  @NonNull
  public final EditText cardNumberField;

  @NonNull
  public final TextView hasCardSubtitle;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView nfcCheckExplanation;

  @NonNull
  public final MaterialButton registerButton;

  @NonNull
  public final MaterialButton registerCardBarCodeButton;

  @NonNull
  public final MaterialButton registerCardNumberButton;

  @NonNull
  public final TextView registeredCardExplanation;

  @NonNull
  public final TextView registeredCardSubtitle;

  @NonNull
  public final MaterialButton regulationsButton;

  @NonNull
  public final TextView textView3;

  /**
   * The constructor is private and is called only from bind after every lookup has returned
   * non-null, so each field it sets is non-null.
   */
  private FragmentNotRegisteredCardBinding(@NonNull ConstraintLayout rootView,
      @NonNull EditText cardBarCodeField, @NonNull EditText cardNumberField,
      @NonNull TextView hasCardSubtitle, @NonNull ImageView imageView,
      @NonNull TextView nfcCheckExplanation, @NonNull MaterialButton registerButton,
      @NonNull MaterialButton registerCardBarCodeButton,
      @NonNull MaterialButton registerCardNumberButton,
      @NonNull TextView registeredCardExplanation, @NonNull TextView registeredCardSubtitle,
      @NonNull MaterialButton regulationsButton, @NonNull TextView textView3) {
    this.rootView = rootView;
    this.cardBarCodeField = cardBarCodeField;
    this.cardNumberField = cardNumberField;
    this.hasCardSubtitle = hasCardSubtitle;
    this.imageView = imageView;
    this.nfcCheckExplanation = nfcCheckExplanation;
    this.registerButton = registerButton;
    this.registerCardBarCodeButton = registerCardBarCodeButton;
    this.registerCardNumberButton = registerCardNumberButton;
    this.registeredCardExplanation = registeredCardExplanation;
    this.registeredCardSubtitle = registeredCardSubtitle;
    this.regulationsButton = regulationsButton;
    this.textView3 = textView3;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the root passed to the constructor, which is the same view that was handed to bind.
    return rootView;
  }

  @NonNull
  public static FragmentNotRegisteredCardBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout_ attributes are not applied as layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNotRegisteredCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with false builds layout parameters of the parent's type without
    // attaching. Attaching happens on the next lines so that bind sees the same root in both
    // cases.
    View root = inflater.inflate(R.layout.fragment_not_registered_card, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent throws NullPointerException here, after inflation
      // has already happened.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNotRegisteredCardBinding bind(@NonNull View rootView) {
    // The first missing child view breaks out with its id, which is then reported.
    int id;
    missingId: {
      // The order of these blocks decides the reported id. For example, if card_number_field and
      // regulations_button are both absent, card_bar_code_field is found first and the exception
      // then names card_number_field.
      id = R.id.card_bar_code_field;
      EditText cardBarCodeField = ViewBindings.findChildViewById(rootView, id);
      if (cardBarCodeField == null) {
        break missingId;
      }

      id = R.id.card_number_field;
      EditText cardNumberField = ViewBindings.findChildViewById(rootView, id);
      if (cardNumberField == null) {
        break missingId;
      }

      id = R.id.has_card_subtitle;
      TextView hasCardSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (hasCardSubtitle == null) {
        break missingId;
      }

      // The search covers only the tree under rootView, so the same id used in other layouts of
      // the module has no effect here.
      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.nfc_check_explanation;
      TextView nfcCheckExplanation = ViewBindings.findChildViewById(rootView, id);
      if (nfcCheckExplanation == null) {
        break missingId;
      }

      id = R.id.register_button;
      // Each button lookup needs a MaterialButton or subclass under its id. A plain view with a
      // matching id fails the assignment with ClassCastException.
      MaterialButton registerButton = ViewBindings.findChildViewById(rootView, id);
      if (registerButton == null) {
        break missingId;
      }

      id = R.id.register_card_bar_code_button;
      MaterialButton registerCardBarCodeButton = ViewBindings.findChildViewById(rootView, id);
      if (registerCardBarCodeButton == null) {
        break missingId;
      }

      id = R.id.register_card_number_button;
      MaterialButton registerCardNumberButton = ViewBindings.findChildViewById(rootView, id);
      if (registerCardNumberButton == null) {
        break missingId;
      }

      id = R.id.registered_card_explanation;
      TextView registeredCardExplanation = ViewBindings.findChildViewById(rootView, id);
      if (registeredCardExplanation == null) {
        break missingId;
      }

      id = R.id.registered_card_subtitle;
      TextView registeredCardSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (registeredCardSubtitle == null) {
        break missingId;
      }

      id = R.id.regulations_button;
      MaterialButton regulationsButton = ViewBindings.findChildViewById(rootView, id);
      if (regulationsButton == null) {
        break missingId;
      }

      // This is the last required child. Once it is found, only the root cast stands between the
      // lookups and a finished binding.
      id = R.id.textView3;
      TextView textView3 = ViewBindings.findChildViewById(rootView, id);
      if (textView3 == null) {
        break missingId;
      }

      // This is reached only when all twelve lookups returned non-null. The cast still requires a
      // ConstraintLayout root.
      return new FragmentNotRegisteredCardBinding((ConstraintLayout) rootView, cardBarCodeField,
          cardNumberField, hasCardSubtitle, imageView, nfcCheckExplanation, registerButton,
          registerCardBarCodeButton, registerCardNumberButton, registeredCardExplanation,
          registeredCardSubtitle, regulationsButton, textView3);
    }
    // getResourceName gives the full resource name, which ends in id/ followed by the entry name,
    // for example id/card_number_field. The error message therefore names the layout entry instead
    // of a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure is raised as NullPointerException carrying the id name, so callers see which
    // child the layout lacks.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
