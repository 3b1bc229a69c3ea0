/*
 * Binds the trip-detail name layout, whose root is a ConstraintLayout, to typed fields. These
 * include a plain drag view and a nested RowTripInfoDetailBinding for the trip info row. inflate
 * builds the tree from R.layout.layout_trip_detail_name and passes it to bind. bind checks the six
 * ids in field order, wraps the trip info view in its own binding, and either constructs the
 * instance or throws, naming the first missing id.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pl.norririo.treespot.commonUi.LocationView;
import pl.norririo.treespot.guideUi.databinding.RowTripInfoDetailBinding;
import pl.norririo.treespot.lukow.R;

public final class LayoutTripDetailNameBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LocationView itemLocationInfo;

  @NonNull
  public final TextView itemName;

  /**
   * Holds a binding built over the view found under R.id.item_trip_info_layout, not that view
   * itself.
   */
  @NonNull
  public final RowTripInfoDetailBinding itemTripInfoLayout;

  @NonNull
  public final LinearLayout textLayout;

  @NonNull
  public final ImageView tripDetailCategoryImage;

  /**
   * Typed only as View, so any view class carrying this id satisfies bind.
   */
  @NonNull
  public final View tripDetailDragView;

  /**
   * Private; bind supplies every argument after its null check.
   */
  private LayoutTripDetailNameBinding(@NonNull ConstraintLayout rootView,
      @NonNull LocationView itemLocationInfo, @NonNull TextView itemName,
      @NonNull RowTripInfoDetailBinding itemTripInfoLayout, @NonNull LinearLayout textLayout,
      @NonNull ImageView tripDetailCategoryImage, @NonNull View tripDetailDragView) {
    this.rootView = rootView;
    this.itemLocationInfo = itemLocationInfo;
    this.itemName = itemName;
    this.itemTripInfoLayout = itemTripInfoLayout;
    this.textLayout = textLayout;
    this.tripDetailCategoryImage = tripDetailCategoryImage;
    this.tripDetailDragView = tripDetailDragView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTripDetailNameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * During inflation the parent only lends layout parameters. With attachToParent true, addView
   * runs afterwards and needs a non-null parent.
   */
  @NonNull
  public static LayoutTripDetailNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_trip_detail_name, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Searches rootView's descendants for each id. The root must be a ConstraintLayout, or the cast
   * at construction throws ClassCastException.
   */
  @NonNull
  public static LayoutTripDetailNameBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view and reports its id below.
    int id;
    missingId: {
      id = R.id.item_location_info;
      LocationView itemLocationInfo = ViewBindings.findChildViewById(rootView, id);
      if (itemLocationInfo == null) {
        break missingId;
      }

      // This id comes from the pl.norririo.treespot.smog R class rather than this module's, so the
      // layout must carry that id for the lookup to succeed.
      id = pl.norririo.treespot.smog.R.id.item_name;
      TextView itemName = ViewBindings.findChildViewById(rootView, id);
      if (itemName == null) {
        break missingId;
      }

      id = R.id.item_trip_info_layout;
      // Fetched as a plain View because only the binding built from it is passed to the
      // constructor.
      View itemTripInfoLayout = ViewBindings.findChildViewById(rootView, id);
      if (itemTripInfoLayout == null) {
        break missingId;
      }
      // Built as soon as its view is found, before the remaining lookups. It therefore runs even
      // when a later required view turns out to be missing, and it leaves id unchanged.
      RowTripInfoDetailBinding binditemTripInfoLayout = RowTripInfoDetailBinding.bind(itemTripInfoLayout);

      id = R.id.text_layout;
      LinearLayout textLayout = ViewBindings.findChildViewById(rootView, id);
      if (textLayout == null) {
        break missingId;
      }

      id = R.id.trip_detail_category_image;
      ImageView tripDetailCategoryImage = ViewBindings.findChildViewById(rootView, id);
      if (tripDetailCategoryImage == null) {
        break missingId;
      }

      id = R.id.trip_detail_drag_view;
      View tripDetailDragView = ViewBindings.findChildViewById(rootView, id);
      if (tripDetailDragView == null) {
        break missingId;
      }

      return new LayoutTripDetailNameBinding((ConstraintLayout) rootView, itemLocationInfo,
          itemName, binditemTripInfoLayout, textLayout, tripDetailCategoryImage, tripDetailDragView
          );
    }
    // For example, a layout lacking only the drag handle passes five checks and is reported as
    // package:id/trip_detail_drag_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
