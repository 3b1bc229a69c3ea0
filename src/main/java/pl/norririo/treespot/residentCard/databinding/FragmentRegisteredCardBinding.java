/*
 * Wraps the fragment_registered_card layout, a ConstraintLayout root with thirteen required
 * children, among them a ReliefList view, a progress bar and four buttons. Both inflate overloads
 * build the tree and end in bind. bind looks up each child in the order of the field declarations
 * and builds the binding through the private constructor only after every lookup has returned a
 * view. Any other outcome ends in an exception naming the first absent id.
 */
package pl.norririo.treespot.residentCard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import pl.norririo.treespot.residentCard.R;
import pl.norririo.treespot.residentCard.register.registered.reliefList.ReliefList;

public final class FragmentRegisteredCardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView cardNumber;

  @NonNull
  public final MaterialButton errorButton;

  @NonNull
  public final TextView errorHeadline;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final MaterialButton openReportProblemButton;

  @NonNull
  public final MaterialButton openWasteCollectionButton;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final TextView registeredCardExplanation;

  @NonNull
  public final TextView registeredCardSubtitle;

  /**
   * Typed as ReliefList, so the view under relief_list must be that class or a subclass for the
   * lookup to succeed.
   */
  @NonNull
  public final ReliefList reliefList;

  @NonNull
  public final TextView reliefs;

  @NonNull
  public final MaterialButton removeCardButton;

  @NonNull
  public final TextView textView3;

  /**
   * Only bind calls this constructor, and only after all thirteen children were found, so none of
   * the fields is ever null.
   */
  private FragmentRegisteredCardBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView cardNumber, @NonNull MaterialButton errorButton,
      @NonNull TextView errorHeadline, @NonNull ImageView imageView,
      @NonNull MaterialButton openReportProblemButton,
      @NonNull MaterialButton openWasteCollectionButton, @NonNull ProgressBar progress,
      @NonNull TextView registeredCardExplanation, @NonNull TextView registeredCardSubtitle,
      @NonNull ReliefList reliefList, @NonNull TextView reliefs,
      @NonNull MaterialButton removeCardButton, @NonNull TextView textView3) {
    this.rootView = rootView;
    this.cardNumber = cardNumber;
    this.errorButton = errorButton;
    this.errorHeadline = errorHeadline;
    this.imageView = imageView;
    this.openReportProblemButton = openReportProblemButton;
    this.openWasteCollectionButton = openWasteCollectionButton;
    this.progress = progress;
    this.registeredCardExplanation = registeredCardExplanation;
    this.registeredCardSubtitle = registeredCardSubtitle;
    this.reliefList = reliefList;
    this.reliefs = reliefs;
    this.removeCardButton = removeCardButton;
    this.textView3 = textView3;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Gives back the same root that bind received, and the same object on every call.
    return rootView;
  }

  @NonNull
  public static FragmentRegisteredCardBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the root's layout_ attributes without layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRegisteredCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only so the root gets layout parameters of the parent's type. The addView
    // below attaches it, and it needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_registered_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRegisteredCardBinding bind(@NonNull View rootView) {
    // The first missing child view breaks out with its id, which is then reported.
    int id;
    missingId: {
      // Lookups run from card_number through textView3. For example, if error_headline and
      // progress are both absent, card_number and error_button are found first and the exception
      // then names error_headline.
      id = R.id.card_number;
      TextView cardNumber = ViewBindings.findChildViewById(rootView, id);
      if (cardNumber == null) {
        break missingId;
      }

      id = R.id.error_button;
      MaterialButton errorButton = ViewBindings.findChildViewById(rootView, id);
      if (errorButton == null) {
        break missingId;
      }

      id = R.id.error_headline;
      TextView errorHeadline = ViewBindings.findChildViewById(rootView, id);
      if (errorHeadline == null) {
        break missingId;
      }

      // Only the tree under rootView is searched, so the imageView id also appearing in other
      // layouts of the module does not interfere.
      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.open_report_problem_button;
      MaterialButton openReportProblemButton = ViewBindings.findChildViewById(rootView, id);
      if (openReportProblemButton == null) {
        break missingId;
      }

      id = R.id.open_waste_collection_button;
      MaterialButton openWasteCollectionButton = ViewBindings.findChildViewById(rootView, id);
      if (openWasteCollectionButton == null) {
        break missingId;
      }

      // A view under the progress id that is not a ProgressBar throws ClassCastException on
      // assignment instead of being reported as missing.
      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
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

      id = R.id.relief_list;
      // The generic result is checked against ReliefList here. An ordinary view with the
      // relief_list id fails with ClassCastException.
      ReliefList reliefList = ViewBindings.findChildViewById(rootView, id);
      if (reliefList == null) {
        break missingId;
      }

      id = R.id.reliefs;
      TextView reliefs = ViewBindings.findChildViewById(rootView, id);
      if (reliefs == null) {
        break missingId;
      }

      id = R.id.removeCardButton;
      MaterialButton removeCardButton = ViewBindings.findChildViewById(rootView, id);
      if (removeCardButton == null) {
        break missingId;
      }

      // This is the last of the thirteen lookups. Once it succeeds, only the root cast can still
      // fail.
      id = R.id.textView3;
      TextView textView3 = ViewBindings.findChildViewById(rootView, id);
      if (textView3 == null) {
        break missingId;
      }

      // The cast needs a ConstraintLayout root. A root of another class throws ClassCastException
      // only after every child has been found.
      return new FragmentRegisteredCardBinding((ConstraintLayout) rootView, cardNumber, errorButton,
          errorHeadline, imageView, openReportProblemButton, openWasteCollectionButton, progress,
          registeredCardExplanation, registeredCardSubtitle, reliefList, reliefs, removeCardButton,
          textView3);
    }
    // The numeric id is turned into its full resource name so the message names the missing layout
    // entry, such as one ending in id/error_headline.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
