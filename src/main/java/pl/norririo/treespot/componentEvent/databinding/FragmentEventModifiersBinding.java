/*
 * Binds the fragment_event_modifiers layout, which holds a category hierarchy list, a sort group
 * of checkable texts, a stars rating view, clear and confirm buttons and a status bar background
 * view under a constraint root. The one-argument inflate delegates to the three-argument one,
 * which inflates without attaching and hands the root to bind. bind checks six IDs in a fixed
 * order and builds the binding only when all six are found; otherwise it throws, naming the first
 * absent ID.
 */
package pl.norririo.treespot.componentEvent.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import pl.norririo.treespot.commonUi.checkableText.CheckableTextGroup;
import pl.norririo.treespot.commonUi.rating.StarsView;
import pl.norririo.treespot.componentCategories.CategoryHierarchyList;
import pl.norririo.treespot.componentEvent.R;

public final class FragmentEventModifiersBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CategoryHierarchyList eventCategoriesLayout;

  @NonNull
  public final MaterialButton eventModifiersClearButton;

  @NonNull
  public final MaterialButton eventModifiersConfirm;

  @NonNull
  public final CheckableTextGroup eventModifiersSortLayout;

  @NonNull
  public final StarsView itemRating;

  /**
   * Typed as plain View, so any view type under status_bar_background satisfies the lookup.
   */
  @NonNull
  public final View statusBarBackground;

  private FragmentEventModifiersBinding(@NonNull ConstraintLayout rootView,
      @NonNull CategoryHierarchyList eventCategoriesLayout,
      @NonNull MaterialButton eventModifiersClearButton,
      @NonNull MaterialButton eventModifiersConfirm,
      @NonNull CheckableTextGroup eventModifiersSortLayout, @NonNull StarsView itemRating,
      @NonNull View statusBarBackground) {
    this.rootView = rootView;
    this.eventCategoriesLayout = eventCategoriesLayout;
    this.eventModifiersClearButton = eventModifiersClearButton;
    this.eventModifiersConfirm = eventModifiersConfirm;
    this.eventModifiersSortLayout = eventModifiersSortLayout;
    this.itemRating = itemRating;
    this.statusBarBackground = statusBarBackground;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEventModifiersBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent and false means the view is built detached and its root layout_
    // attributes are dropped; the caller must add getRoot() to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEventModifiersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_event_modifiers, parent, false);
    // A null parent with attachToParent true throws NullPointerException here, after the layout
    // has already been inflated.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEventModifiersBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one breaks out and is reported by its ID.
    int id;
    // The labeled block lets every failed check share one exit: a break skips to the code after
    // the block, where id still holds the last ID tried. For example, if item_rating is missing,
    // the four earlier lookups succeed, id is left at R.id.item_rating and the message names it.
    missingId: {
      id = R.id.event_categories_layout;
      CategoryHierarchyList eventCategoriesLayout = ViewBindings.findChildViewById(rootView, id);
      if (eventCategoriesLayout == null) {
        break missingId;
      }

      id = R.id.event_modifiers_clear_button;
      MaterialButton eventModifiersClearButton = ViewBindings.findChildViewById(rootView, id);
      if (eventModifiersClearButton == null) {
        break missingId;
      }

      id = R.id.event_modifiers_confirm;
      MaterialButton eventModifiersConfirm = ViewBindings.findChildViewById(rootView, id);
      if (eventModifiersConfirm == null) {
        break missingId;
      }

      id = R.id.event_modifiers_sort_layout;
      CheckableTextGroup eventModifiersSortLayout = ViewBindings.findChildViewById(rootView, id);
      if (eventModifiersSortLayout == null) {
        break missingId;
      }

      id = R.id.item_rating;
      StarsView itemRating = ViewBindings.findChildViewById(rootView, id);
      if (itemRating == null) {
        break missingId;
      }

      id = R.id.status_bar_background;
      View statusBarBackground = ViewBindings.findChildViewById(rootView, id);
      if (statusBarBackground == null) {
        break missingId;
      }

      // Reached only when all six lookups returned non-null; the cast needs the root to be a
      // ConstraintLayout.
      return new FragmentEventModifiersBinding((ConstraintLayout) rootView, eventCategoriesLayout,
          eventModifiersClearButton, eventModifiersConfirm, eventModifiersSortLayout, itemRating,
          statusBarBackground);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
