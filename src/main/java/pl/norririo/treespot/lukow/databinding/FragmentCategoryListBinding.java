/*
 * Binds the category list fragment layout, whose root must be a CoordinatorLayout, to typed
 * fields. inflate turns R.layout.fragment_category_list into a view tree and passes its root to
 * bind. bind finds eight children by ID in a fixed order, including four CategoryHierarchyList
 * instances. It then either returns a holder of all of them or throws a NullPointerException
 * naming the first one missing. The fields are final, so a binding describes one view tree for its
 * whole life, and a fresh tree needs a new inflate or bind.
 */
package pl.norririo.treespot.lukow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.bottomappbar.BottomAppBar;

import pl.norririo.treespot.componentCategories.CategoryHierarchyList;
import pl.norririo.treespot.lukow.R;

public final class FragmentCategoryListBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final BottomAppBar bottomAppBar;

  /**
   * The four CategoryHierarchyList fields share one type and differ only by layout ID, so two of
   * their IDs swapped in the layout would still bind without error but wire the lists to the wrong
   * fields.
   */
  @NonNull
  public final CategoryHierarchyList categoryListHierarchy;

  @NonNull
  public final CategoryHierarchyList categoryListHierarchyNoncheckable;

  @NonNull
  public final CategoryHierarchyList categoryListHierarchySingle;

  @NonNull
  public final CategoryHierarchyList categoryListHierarchySingleNoncheckable;

  @NonNull
  public final NestedScrollView categoryListRoot;

  @NonNull
  public final TextView checkableExpandable;

  @NonNull
  public final TextView checkableSingle;

  /**
   * Private, so instances come only from bind, after every child has been found.
   */
  private FragmentCategoryListBinding(@NonNull CoordinatorLayout rootView,
      @NonNull BottomAppBar bottomAppBar,
      @NonNull CategoryHierarchyList categoryListHierarchy,
      @NonNull CategoryHierarchyList categoryListHierarchyNoncheckable,
      @NonNull CategoryHierarchyList categoryListHierarchySingle,
      @NonNull CategoryHierarchyList categoryListHierarchySingleNoncheckable,
      @NonNull NestedScrollView categoryListRoot, @NonNull TextView checkableExpandable,
      @NonNull TextView checkableSingle) {
    this.rootView = rootView;
    this.bottomAppBar = bottomAppBar;
    this.categoryListHierarchy = categoryListHierarchy;
    this.categoryListHierarchyNoncheckable = categoryListHierarchyNoncheckable;
    this.categoryListHierarchySingle = categoryListHierarchySingle;
    this.categoryListHierarchySingleNoncheckable = categoryListHierarchySingleNoncheckable;
    this.categoryListRoot = categoryListRoot;
    this.checkableExpandable = checkableExpandable;
    this.checkableSingle = checkableSingle;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCategoryListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and stays
    // detached until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCategoryListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here; when attachToParent is true, the addView below attaches the
    // root, and that call needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_category_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCategoryListBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in the order written, and each sets id first, so the first missing view wins; if
    // both category_list_hierarchy_single and checkable_single are missing, the message names
    // category_list_hierarchy_single.
    missingId: {
      id = R.id.bottom_app_bar;
      // findChildViewById returns null when no view below the root carries the ID; a view with the
      // ID but another type throws ClassCastException on this assignment instead of reaching the
      // null check.
      BottomAppBar bottomAppBar = ViewBindings.findChildViewById(rootView, id);
      if (bottomAppBar == null) {
        break missingId;
      }

      id = R.id.category_list_hierarchy;
      CategoryHierarchyList categoryListHierarchy = ViewBindings.findChildViewById(rootView, id);
      if (categoryListHierarchy == null) {
        break missingId;
      }

      id = R.id.category_list_hierarchy_noncheckable;
      CategoryHierarchyList categoryListHierarchyNoncheckable = ViewBindings.findChildViewById(rootView, id);
      if (categoryListHierarchyNoncheckable == null) {
        break missingId;
      }

      id = R.id.category_list_hierarchy_single;
      CategoryHierarchyList categoryListHierarchySingle = ViewBindings.findChildViewById(rootView, id);
      if (categoryListHierarchySingle == null) {
        break missingId;
      }

      id = R.id.category_list_hierarchy_single_noncheckable;
      CategoryHierarchyList categoryListHierarchySingleNoncheckable = ViewBindings.findChildViewById(rootView, id);
      if (categoryListHierarchySingleNoncheckable == null) {
        break missingId;
      }

      id = R.id.category_list_root;
      NestedScrollView categoryListRoot = ViewBindings.findChildViewById(rootView, id);
      if (categoryListRoot == null) {
        break missingId;
      }

      id = R.id.checkable_expandable;
      TextView checkableExpandable = ViewBindings.findChildViewById(rootView, id);
      if (checkableExpandable == null) {
        break missingId;
      }

      id = R.id.checkable_single;
      TextView checkableSingle = ViewBindings.findChildViewById(rootView, id);
      if (checkableSingle == null) {
        break missingId;
      }

      // The root is cast only after every child is found; a root that is not a CoordinatorLayout
      // throws ClassCastException rather than the missing-view exception.
      return new FragmentCategoryListBinding((CoordinatorLayout) rootView, bottomAppBar,
          categoryListHierarchy, categoryListHierarchyNoncheckable, categoryListHierarchySingle,
          categoryListHierarchySingleNoncheckable, categoryListRoot, checkableExpandable,
          checkableSingle);
    }
    // Reached only through a break; getResourceName turns the last assigned id into a readable
    // resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
