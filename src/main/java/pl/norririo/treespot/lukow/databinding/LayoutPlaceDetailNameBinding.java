/*
 * Binds the place-detail name layout, whose root is a ConstraintLayout, to typed fields: the
 * category image, the address text, a LocationView, the name text and the LinearLayout holding the
 * text. inflate builds the tree from R.layout.layout_place_detail_name and hands it to bind. bind
 * looks up the five ids in field order and either constructs the binding or throws, naming the
 * first id it could not find.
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
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pl.norririo.treespot.commonUi.LocationView;
import pl.norririo.treespot.lukow.R;

public final class LayoutPlaceDetailNameBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView categoryImage;

  @NonNull
  public final TextView itemAddress;

  @NonNull
  public final LocationView locationInfo;

  @NonNull
  public final AppCompatTextView name;

  @NonNull
  public final LinearLayout textLayout;

  /**
   * Private; reached only from bind, after all five views were found non-null.
   */
  private LayoutPlaceDetailNameBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView categoryImage, @NonNull TextView itemAddress,
      @NonNull LocationView locationInfo, @NonNull AppCompatTextView name,
      @NonNull LinearLayout textLayout) {
    this.rootView = rootView;
    this.categoryImage = categoryImage;
    this.itemAddress = itemAddress;
    this.locationInfo = locationInfo;
    this.name = name;
    this.textLayout = textLayout;
  }

  /**
   * Returns the same ConstraintLayout instance that was given to bind.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPlaceDetailNameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * During inflation the parent only lends layout parameters. addView runs afterwards when
   * attachToParent is true, which needs a non-null parent.
   */
  @NonNull
  public static LayoutPlaceDetailNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_place_detail_name, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each lookup searches rootView's descendants. The root itself must be a ConstraintLayout, or
   * the cast at construction throws ClassCastException.
   */
  @NonNull
  public static LayoutPlaceDetailNameBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view and reports its id below.
    int id;
    missingId: {
      id = R.id.category_image;
      ImageView categoryImage = ViewBindings.findChildViewById(rootView, id);
      if (categoryImage == null) {
        break missingId;
      }

      id = R.id.item_address;
      TextView itemAddress = ViewBindings.findChildViewById(rootView, id);
      if (itemAddress == null) {
        break missingId;
      }

      id = R.id.location_info;
      LocationView locationInfo = ViewBindings.findChildViewById(rootView, id);
      if (locationInfo == null) {
        break missingId;
      }

      id = R.id.name;
      AppCompatTextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.text_layout;
      LinearLayout textLayout = ViewBindings.findChildViewById(rootView, id);
      if (textLayout == null) {
        break missingId;
      }

      // Reached only after every lookup above has succeeded, so the binding never holds a null
      // view.
      return new LayoutPlaceDetailNameBinding((ConstraintLayout) rootView, categoryImage,
          itemAddress, locationInfo, name, textLayout);
    }
    // For example, a layout missing only the text layout passes four checks and is reported as
    // package:id/text_layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
