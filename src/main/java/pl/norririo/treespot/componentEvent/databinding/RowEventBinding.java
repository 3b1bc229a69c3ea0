/*
 * Binds row_event, a card layout with a category image, a date text, a main image, a name text and
 * a rating view. inflate creates the card from the layout, and bind resolves the five children
 * once, so code holding the binding reaches each child through a field instead of repeating
 * lookups.
 */
package pl.norririo.treespot.componentEvent.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

import pl.norririo.treespot.commonUi.rating.RatingView;
import pl.norririo.treespot.componentEvent.R;

public final class RowEventBinding implements ViewBinding {
  /**
   * The root is the card itself; getRoot returns it typed as MaterialCardView, so callers need no
   * cast.
   */
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final ImageView itemCategoryImage;

  @NonNull
  public final AppCompatTextView itemDate;

  @NonNull
  public final ImageView itemImage;

  @NonNull
  public final TextView itemName;

  @NonNull
  public final RatingView ratingView;

  private RowEventBinding(@NonNull MaterialCardView rootView, @NonNull ImageView itemCategoryImage,
      @NonNull AppCompatTextView itemDate, @NonNull ImageView itemImage,
      @NonNull TextView itemName, @NonNull RatingView ratingView) {
    this.rootView = rootView;
    this.itemCategoryImage = itemCategoryImage;
    this.itemDate = itemDate;
    this.itemImage = itemImage;
    this.itemName = itemName;
    this.ratingView = ratingView;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static RowEventBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowEventBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but without attaching gives the card the parent's layout params
    // while keeping the card as the returned view. When attachToParent is true, the card is added
    // on the next line.
    View root = inflater.inflate(R.layout.row_event, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowEventBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one breaks out and is reported by its ID.
    int id;
    missingId: {
      id = R.id.item_category_image;
      ImageView itemCategoryImage = ViewBindings.findChildViewById(rootView, id);
      if (itemCategoryImage == null) {
        break missingId;
      }

      id = R.id.item_date;
      // itemDate must be an AppCompatTextView or a subclass; any other view type under item_date
      // fails with ClassCastException at this assignment rather than returning null.
      AppCompatTextView itemDate = ViewBindings.findChildViewById(rootView, id);
      if (itemDate == null) {
        break missingId;
      }

      id = R.id.item_image;
      ImageView itemImage = ViewBindings.findChildViewById(rootView, id);
      if (itemImage == null) {
        break missingId;
      }

      id = R.id.item_name;
      TextView itemName = ViewBindings.findChildViewById(rootView, id);
      if (itemName == null) {
        break missingId;
      }

      id = R.id.rating_view;
      RatingView ratingView = ViewBindings.findChildViewById(rootView, id);
      if (ratingView == null) {
        break missingId;
      }

      return new RowEventBinding((MaterialCardView) rootView, itemCategoryImage, itemDate,
          itemImage, itemName, ratingView);
    }
    // Reached only through a break, so id is whichever of the five IDs failed first. The lookup
    // order (item_category_image, item_date, item_image, item_name, rating_view) decides which one
    // is named when several are missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
