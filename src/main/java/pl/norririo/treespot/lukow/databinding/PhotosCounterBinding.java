/*
 * Wraps an inflated photos_counter tree. inflate builds the tree, and bind finds the three
 * children in order: left arrow, number text, right arrow. FragmentPlaceDetailBinding also calls
 * bind on the view it finds under photos_counter, so the same lookup serves both the standalone
 * layout and the included copy.
 */
package pl.norririo.treespot.lukow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import pl.norririo.treespot.lukow.R;

/**
 * Holds the views of photos_counter: the number of the photo shown and the arrows on either side.
 */
public final class PhotosCounterBinding implements ViewBinding {
  /**
   * bind casts its root to LinearLayout. Both this layout and any view handed in by an including
   * binding must therefore be one.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView leftArrow;

  @NonNull
  public final TextView photosNum;

  @NonNull
  public final ImageView rightArrow;

  private PhotosCounterBinding(@NonNull LinearLayout rootView, @NonNull ImageView leftArrow, @NonNull TextView photosNum, @NonNull ImageView rightArrow) {
    this.rootView = rootView;
    this.leftArrow = leftArrow;
    this.photosNum = photosNum;
    this.rightArrow = rightArrow;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PhotosCounterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PhotosCounterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, only supplies layout params. Attaching happens on the next line and
    // needs a parent when attachToParent is true.
    View root = inflater.inflate(R.layout.photos_counter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PhotosCounterBinding bind(@NonNull View rootView) {
    int id;
    // The block is left at the first null lookup with id still naming that view. For example, a
    // missing photos_num gives a message ending in id/photos_num.
    missingId: {
      id = R.id.left_arrow;
      ImageView leftArrow = ViewBindings.findChildViewById(rootView, id);
      if (leftArrow == null) {
        break missingId;
      }

      id = R.id.photos_num;
      TextView photosNum = ViewBindings.findChildViewById(rootView, id);
      if (photosNum == null) {
        break missingId;
      }

      id = R.id.right_arrow;
      ImageView rightArrow = ViewBindings.findChildViewById(rootView, id);
      if (rightArrow == null) {
        break missingId;
      }

      return new PhotosCounterBinding((LinearLayout) rootView, leftArrow, photosNum, rightArrow);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
