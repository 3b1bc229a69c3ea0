/*
 * Wraps the activity_register_card layout: a ConstraintLayout root with a frame container, a
 * BearView, a progress bar and a plain view. inflate builds the tree and hands it to bind. bind
 * looks up those four children in a fixed order, reports the first missing id, and otherwise
 * returns a binding whose fields are all non-null.
 */
package pl.norririo.treespot.residentCard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pl.norririo.treespot.commonModel.view.BearView;
import pl.norririo.treespot.residentCard.R;

public final class ActivityRegisterCardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout fragmentContainer;

  /**
   * The lookup only succeeds when the view under imageView2 is a BearView or one of its
   * subclasses.
   */
  @NonNull
  public final BearView imageView2;

  @NonNull
  public final ProgressBar progress;

  /**
   * Typed as a plain View, so any view class under status_bar_background is accepted.
   */
  @NonNull
  public final View statusBarBackground;

  private ActivityRegisterCardBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout fragmentContainer, @NonNull BearView imageView2,
      @NonNull ProgressBar progress, @NonNull View statusBarBackground) {
    this.rootView = rootView;
    this.fragmentContainer = fragmentContainer;
    this.imageView2 = imageView2;
    this.progress = progress;
    this.statusBarBackground = statusBarBackground;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRegisterCardBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflating without a parent means the root's layout_ attributes do not become layout
    // parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRegisterCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving the parent while passing false lets the inflater build layout parameters of the
    // parent's type. The addView below needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_register_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRegisterCardBinding bind(@NonNull View rootView) {
    // The first missing child view breaks out with its id, which is then reported.
    int id;
    missingId: {
      // The lookup order is fragment_container, imageView2, progress, then status_bar_background.
      // The first of these that is absent is the one named in the exception.
      id = R.id.fragment_container;
      FrameLayout fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = R.id.imageView2;
      // A view under this id of a class other than BearView throws ClassCastException on this
      // assignment rather than breaking out.
      BearView imageView2 = ViewBindings.findChildViewById(rootView, id);
      if (imageView2 == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.status_bar_background;
      View statusBarBackground = ViewBindings.findChildViewById(rootView, id);
      if (statusBarBackground == null) {
        break missingId;
      }

      // The root cast happens only after all four lookups succeed, so a missing child is reported
      // before a wrong root class would be.
      return new ActivityRegisterCardBinding((ConstraintLayout) rootView, fragmentContainer,
          imageView2, progress, statusBarBackground);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
