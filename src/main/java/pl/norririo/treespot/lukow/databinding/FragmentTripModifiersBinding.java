/*
 * Binds the fragment_trip_modifiers layout. inflate creates the tree and hands the root to bind.
 * bind looks up ten children in a fixed order and stores them in final fields of a new binding.
 * The children are two range pickers with their labels, a category hierarchy list with its label,
 * a sort group, clear and confirm buttons, and a status bar background view. Any absent ID stops
 * the lookups at that point and turns into a NullPointerException naming it, so a returned binding
 * always has every field set.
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

import pl.norririo.treespot.commonUi.checkableText.CheckableTextGroup;
import pl.norririo.treespot.componentCategories.CategoryHierarchyList;
import pl.norririo.treespot.guideUi.trip.tripDistancePicker.ProgressRangePicker;
import pl.norririo.treespot.lukow.R;

public final class FragmentTripModifiersBinding implements ViewBinding {
  /**
   * The inflated root, exposed through getRoot as a ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A plain View, so any view class with this ID satisfies the lookup.
   */
  @NonNull
  public final View statusBarBackground;

  @NonNull
  public final CategoryHierarchyList tripCategoriesLayout;

  /**
   * Same type as tripRangePicker, so only the ID used in bind decides which picker ends up in
   * which field.
   */
  @NonNull
  public final ProgressRangePicker tripDurationPicker;

  @NonNull
  public final TextView tripDurationPickerLabel;

  @NonNull
  public final TextView tripModifiersCategoriesLabel;

  /**
   * Shares its type with tripModifiersConfirm, so the two buttons are told apart only by their
   * IDs.
   */
  @NonNull
  public final MaterialButton tripModifiersClearButton;

  @NonNull
  public final MaterialButton tripModifiersConfirm;

  @NonNull
  public final CheckableTextGroup tripModifiersSortLayout;

  @NonNull
  public final ProgressRangePicker tripRangePicker;

  @NonNull
  public final TextView tripRangePickerLabel;

  /**
   * Private, so instances come only from bind once all ten views have been found.
   */
  private FragmentTripModifiersBinding(@NonNull ConstraintLayout rootView,
      @NonNull View statusBarBackground, @NonNull CategoryHierarchyList tripCategoriesLayout,
      @NonNull ProgressRangePicker tripDurationPicker, @NonNull TextView tripDurationPickerLabel,
      @NonNull TextView tripModifiersCategoriesLabel,
      @NonNull MaterialButton tripModifiersClearButton,
      @NonNull MaterialButton tripModifiersConfirm,
      @NonNull CheckableTextGroup tripModifiersSortLayout, @NonNull ProgressRangePicker tripRangePicker,
      @NonNull TextView tripRangePickerLabel) {
    this.rootView = rootView;
    this.statusBarBackground = statusBarBackground;
    this.tripCategoriesLayout = tripCategoriesLayout;
    this.tripDurationPicker = tripDurationPicker;
    this.tripDurationPickerLabel = tripDurationPickerLabel;
    this.tripModifiersCategoriesLabel = tripModifiersCategoriesLabel;
    this.tripModifiersClearButton = tripModifiersClearButton;
    this.tripModifiersConfirm = tripModifiersConfirm;
    this.tripModifiersSortLayout = tripModifiersSortLayout;
    this.tripRangePicker = tripRangePicker;
    this.tripRangePickerLabel = tripRangePickerLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTripModifiersBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so nothing is attached and the root gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTripModifiersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is false so the call returns the inflated root itself. When attachToParent is true,
    // the code needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.fragment_trip_modifiers, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTripModifiersBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.status_bar_background;
      // status_bar_background is checked first, so when it is absent it is the ID reported, even
      // if later views are missing too.
      View statusBarBackground = ViewBindings.findChildViewById(rootView, id);
      if (statusBarBackground == null) {
        break missingId;
      }

      id = R.id.trip_categories_layout;
      CategoryHierarchyList tripCategoriesLayout = ViewBindings.findChildViewById(rootView, id);
      if (tripCategoriesLayout == null) {
        break missingId;
      }

      id = R.id.trip_duration_picker;
      // Both pickers are resolved with the same generic lookup and type. Swapping the two IDs
      // would still compile and bind, with the fields holding each other's views.
      ProgressRangePicker tripDurationPicker = ViewBindings.findChildViewById(rootView, id);
      if (tripDurationPicker == null) {
        break missingId;
      }

      id = R.id.trip_duration_picker_label;
      TextView tripDurationPickerLabel = ViewBindings.findChildViewById(rootView, id);
      if (tripDurationPickerLabel == null) {
        break missingId;
      }

      id = R.id.trip_modifiers_categories_label;
      TextView tripModifiersCategoriesLabel = ViewBindings.findChildViewById(rootView, id);
      if (tripModifiersCategoriesLabel == null) {
        break missingId;
      }

      id = R.id.trip_modifiers_clear_button;
      MaterialButton tripModifiersClearButton = ViewBindings.findChildViewById(rootView, id);
      if (tripModifiersClearButton == null) {
        break missingId;
      }

      id = R.id.trip_modifiers_confirm;
      MaterialButton tripModifiersConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tripModifiersConfirm == null) {
        break missingId;
      }

      id = R.id.trip_modifiers_sort_layout;
      // The assignment casts to CheckableTextGroup, so a different view class under this ID throws
      // ClassCastException instead of breaking out.
      CheckableTextGroup tripModifiersSortLayout = ViewBindings.findChildViewById(rootView, id);
      if (tripModifiersSortLayout == null) {
        break missingId;
      }

      id = R.id.trip_range_picker;
      ProgressRangePicker tripRangePicker = ViewBindings.findChildViewById(rootView, id);
      if (tripRangePicker == null) {
        break missingId;
      }

      id = R.id.trip_range_picker_label;
      TextView tripRangePickerLabel = ViewBindings.findChildViewById(rootView, id);
      if (tripRangePickerLabel == null) {
        break missingId;
      }

      // Throws ClassCastException if the view given to bind is not a ConstraintLayout.
      return new FragmentTripModifiersBinding((ConstraintLayout) rootView, statusBarBackground,
          tripCategoriesLayout, tripDurationPicker, tripDurationPickerLabel,
          tripModifiersCategoriesLabel, tripModifiersClearButton, tripModifiersConfirm,
          tripModifiersSortLayout, tripRangePicker, tripRangePickerLabel);
    }
    // Names the first missing view, e.g. "pl.norririo.treespot.lukow:id/status_bar_background".
    String missingId = rootView.getResources().getResourceName(id);
    // An unchecked exception, so a caller of inflate or bind gets either a complete binding or
    // this throw, never a null result.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
