/*
 * Binds the event modifiers fragment layout, whose root must be a ConstraintLayout, to six typed
 * children. inflate builds R.layout.fragment_event_modifiers and passes the root to bind. bind
 * searches for each child by ID in a fixed order and returns a holder of all of them once every
 * one is found. The first ID it cannot find ends the search with a NullPointerException naming
 * that ID.
 */
package pl.norririo.treespot.lukow.databinding;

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
import pl.norririo.treespot.lukow.R;

public final class FragmentEventModifiersBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CategoryHierarchyList categoriesLayout;

  @NonNull
  public final MaterialButton eventModifiersClearButton;

  @NonNull
  public final CheckableTextGroup eventModifiersSortLayout;

  @NonNull
  public final StarsView itemRating;

  @NonNull
  public final MaterialButton modifiersConfirm;

  /**
   * Looked up with the plain View type, so nothing about its widget class is checked here and any
   * view with this ID binds.
   */
  @NonNull
  public final View statusBarBackground;

  /**
   * Private, so instances come only from bind once all six children are found.
   */
  private FragmentEventModifiersBinding(@NonNull ConstraintLayout rootView,
      @NonNull CategoryHierarchyList categoriesLayout,
      @NonNull MaterialButton eventModifiersClearButton,
      @NonNull CheckableTextGroup eventModifiersSortLayout, @NonNull StarsView itemRating,
      @NonNull MaterialButton modifiersConfirm, @NonNull View statusBarBackground) {
    this.rootView = rootView;
    this.categoriesLayout = categoriesLayout;
    this.eventModifiersClearButton = eventModifiersClearButton;
    this.eventModifiersSortLayout = eventModifiersSortLayout;
    this.itemRating = itemRating;
    this.modifiersConfirm = modifiersConfirm;
    this.statusBarBackground = statusBarBackground;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEventModifiersBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, giving a detached tree with no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEventModifiersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here; when attachToParent is true the addView below attaches the
    // root, and parent must then be non-null.
    View root = inflater.inflate(R.layout.fragment_event_modifiers, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEventModifiersBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step sets id before searching, so a break leaves id naming the missing view; if
    // modifiers_confirm is absent the search stops there, and the message names it even when
    // status_bar_background is also absent.
    missingId: {
      id = R.id.categories_layout;
      // findChildViewById returns null when no view below the root has this ID; a view of another
      // type throws ClassCastException on the assignment instead.
      CategoryHierarchyList categoriesLayout = ViewBindings.findChildViewById(rootView, id);
      if (categoriesLayout == null) {
        break missingId;
      }

      id = R.id.event_modifiers_clear_button;
      MaterialButton eventModifiersClearButton = ViewBindings.findChildViewById(rootView, id);
      if (eventModifiersClearButton == null) {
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

      id = R.id.modifiers_confirm;
      MaterialButton modifiersConfirm = ViewBindings.findChildViewById(rootView, id);
      if (modifiersConfirm == null) {
        break missingId;
      }

      id = R.id.status_bar_background;
      View statusBarBackground = ViewBindings.findChildViewById(rootView, id);
      if (statusBarBackground == null) {
        break missingId;
      }

      // The root is cast only after all lookups pass, so a root that is not a ConstraintLayout
      // throws ClassCastException, not the missing-view exception.
      return new FragmentEventModifiersBinding((ConstraintLayout) rootView, categoriesLayout,
          eventModifiersClearButton, eventModifiersSortLayout, itemRating, modifiersConfirm,
          statusBarBackground);
    }
    // Reached only through a break; getResourceName turns the last assigned id into a readable
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
