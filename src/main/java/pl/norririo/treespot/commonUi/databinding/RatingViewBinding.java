/*
 * Wraps an inflated rating_view layout and gives typed references to its frame root, its
 * constraint layout, its text and its star image. Callers either inflate the layout through one of
 * the two inflate methods or pass an already inflated view to bind. Both routes end in bind, which
 * resolves every child once and fails fast if any child is absent.
 */
package pl.norririo.treespot.commonUi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pl.norririo.treespot.commonUi.R;

public final class RatingViewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ConstraintLayout locationRootLayout;

  @NonNull
  public final TextView ratingText;

  @NonNull
  public final ImageView starImg;

  private RatingViewBinding(@NonNull FrameLayout rootView,
      @NonNull ConstraintLayout locationRootLayout, @NonNull TextView ratingText,
      @NonNull ImageView starImg) {
    this.rootView = rootView;
    this.locationRootLayout = locationRootLayout;
    this.ratingText = ratingText;
    this.starImg = starImg;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RatingViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RatingViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so that inflate returns the new layout root rather than
    // the parent. The parent still supplies layout params, and attaching happens on the next line,
    // which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.rating_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RatingViewBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one breaks out and is reported by its ID.
    int id;
    missingId: {
      id = R.id.location_root_layout;
      ConstraintLayout locationRootLayout = ViewBindings.findChildViewById(rootView, id);
      if (locationRootLayout == null) {
        break missingId;
      }

      id = R.id.rating_text;
      TextView ratingText = ViewBindings.findChildViewById(rootView, id);
      if (ratingText == null) {
        break missingId;
      }

      id = R.id.star_img;
      ImageView starImg = ViewBindings.findChildViewById(rootView, id);
      if (starImg == null) {
        break missingId;
      }

      // The cast needs the layout root to be a FrameLayout; any other root type throws
      // ClassCastException.
      return new RatingViewBinding((FrameLayout) rootView, locationRootLayout, ratingText,
          starImg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
