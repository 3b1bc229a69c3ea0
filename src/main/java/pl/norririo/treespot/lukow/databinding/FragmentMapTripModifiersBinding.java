/*
 * Gives typed access to the views of R.layout.fragment_map_trip_modifiers: a
 * CategoryHierarchyList, two ProgressRangePicker views with their TextView labels, a categories
 * label, clear and confirm buttons and a plain View, under a ConstraintLayout root. inflate builds
 * the layout and passes the root to bind. bind searches the nine ids in a fixed order and builds
 * the instance only when all are found. On the first miss it throws a NullPointerException naming
 * that id.
 */
package pl.norririo.treespot.lukow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import pl.norririo.treespot.componentCategories.CategoryHierarchyList;
import pl.norririo.treespot.guideUi.trip.tripDistancePicker.ProgressRangePicker;
import pl.norririo.treespot.lukow.R;

public final class FragmentMapTripModifiersBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CategoryHierarchyList categoriesLayout;

  /**
   * One of two ProgressRangePicker fields of the same type; they differ only in the id bind used
   * to find them.
   */
  @NonNull
  public final ProgressRangePicker mapTripDurationPicker;

  @NonNull
  public final TextView mapTripDurationPickerLabel;

  @NonNull
  public final TextView mapTripModifiersCategoriesLabel;

  @NonNull
  public final MaterialButton mapTripModifiersClearButton;

  @NonNull
  public final MaterialButton mapTripModifiersConfirm;

  @NonNull
  public final ProgressRangePicker mapTripRangePicker;

  @NonNull
  public final TextView mapTripRangePickerLabel;

  /**
   * Typed only as View, so any subclass methods need a cast.
   */
  @NonNull
  public final View statusBarBackground;

  /**
   * Private, so instances come only from bind, after every one of the nine views was found.
   */
  private FragmentMapTripModifiersBinding(@NonNull ConstraintLayout rootView,
      @NonNull CategoryHierarchyList categoriesLayout,
      @NonNull ProgressRangePicker mapTripDurationPicker,
      @NonNull TextView mapTripDurationPickerLabel,
      @NonNull TextView mapTripModifiersCategoriesLabel,
      @NonNull MaterialButton mapTripModifiersClearButton,
      @NonNull MaterialButton mapTripModifiersConfirm,
      @NonNull ProgressRangePicker mapTripRangePicker, @NonNull TextView mapTripRangePickerLabel,
      @NonNull View statusBarBackground) {
    this.rootView = rootView;
    this.categoriesLayout = categoriesLayout;
    this.mapTripDurationPicker = mapTripDurationPicker;
    this.mapTripDurationPickerLabel = mapTripDurationPickerLabel;
    this.mapTripModifiersCategoriesLabel = mapTripModifiersCategoriesLabel;
    this.mapTripModifiersClearButton = mapTripModifiersClearButton;
    this.mapTripModifiersConfirm = mapTripModifiersConfirm;
    this.mapTripRangePicker = mapTripRangePicker;
    this.mapTripRangePickerLabel = mapTripRangePickerLabel;
    this.statusBarBackground = statusBarBackground;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMapTripModifiersBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root's layout_ attributes are not turned into layout params and the root
    // stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMapTripModifiersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params. Attaching is done by addView below, which needs
    // a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_map_trip_modifiers, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMapTripModifiersBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // categories_layout and status_bar_background share their id names with the place-modifiers
      // binding. R.id holds one value per name in a module, so both bindings search for the same
      // ids, each in its own layout.
      id = R.id.categories_layout;
      CategoryHierarchyList categoriesLayout = ViewBindings.findChildViewById(rootView, id);
      if (categoriesLayout == null) {
        break missingId;
      }

      id = R.id.map_trip_duration_picker;
      ProgressRangePicker mapTripDurationPicker = ViewBindings.findChildViewById(rootView, id);
      if (mapTripDurationPicker == null) {
        break missingId;
      }

      id = R.id.map_trip_duration_picker_label;
      TextView mapTripDurationPickerLabel = ViewBindings.findChildViewById(rootView, id);
      if (mapTripDurationPickerLabel == null) {
        break missingId;
      }

      id = R.id.map_trip_modifiers_categories_label;
      TextView mapTripModifiersCategoriesLabel = ViewBindings.findChildViewById(rootView, id);
      if (mapTripModifiersCategoriesLabel == null) {
        break missingId;
      }

      id = R.id.map_trip_modifiers_clear_button;
      MaterialButton mapTripModifiersClearButton = ViewBindings.findChildViewById(rootView, id);
      if (mapTripModifiersClearButton == null) {
        break missingId;
      }

      id = R.id.map_trip_modifiers_confirm;
      MaterialButton mapTripModifiersConfirm = ViewBindings.findChildViewById(rootView, id);
      if (mapTripModifiersConfirm == null) {
        break missingId;
      }

      id = R.id.map_trip_range_picker;
      ProgressRangePicker mapTripRangePicker = ViewBindings.findChildViewById(rootView, id);
      if (mapTripRangePicker == null) {
        break missingId;
      }

      id = R.id.map_trip_range_picker_label;
      TextView mapTripRangePickerLabel = ViewBindings.findChildViewById(rootView, id);
      if (mapTripRangePickerLabel == null) {
        break missingId;
      }

      id = R.id.status_bar_background;
      View statusBarBackground = ViewBindings.findChildViewById(rootView, id);
      if (statusBarBackground == null) {
        break missingId;
      }

      // The root is cast only here, after all nine lookups. A root of another type throws
      // ClassCastException rather than the NullPointerException below.
      return new FragmentMapTripModifiersBinding((ConstraintLayout) rootView, categoriesLayout,
          mapTripDurationPicker, mapTripDurationPickerLabel, mapTripModifiersCategoriesLabel,
          mapTripModifiersClearButton, mapTripModifiersConfirm, mapTripRangePicker,
          mapTripRangePickerLabel, statusBarBackground);
    }
    // Example: a layout without map_trip_range_picker_label fails on the eighth lookup.
    // status_bar_background is skipped, and the message ends in :id/map_trip_range_picker_label.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
