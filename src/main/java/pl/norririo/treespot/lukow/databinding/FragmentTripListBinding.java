/*
 * Binds the fragment_trip_list layout. inflate builds the tree and passes its root to bind. bind
 * resolves six children in order: the bottom app bar, the empty-list text, the collapsing filter,
 * the map button, the trip list and a status bar background view. The binding exists only if all
 * six are found. Otherwise bind throws, naming the first ID that was missing.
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

import com.google.android.material.bottomappbar.BottomAppBar;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import pl.norririo.treespot.commonModel.model.trip.AppTripList;
import pl.norririo.treespot.commonUi.CollapsingFilterView;
import pl.norririo.treespot.lukow.R;

public final class FragmentTripListBinding implements ViewBinding {
  /**
   * The inflated root, returned by getRoot with the narrower ConstraintLayout type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BottomAppBar bottomAppBar;

  @NonNull
  public final TextView emptyList;

  @NonNull
  public final CollapsingFilterView filterView;

  @NonNull
  public final FloatingActionButton openMap;

  @NonNull
  public final AppTripList recyclerView;

  /**
   * Typed as plain View, so the binding offers only View methods for it.
   */
  @NonNull
  public final View statusBarBackground;

  /**
   * Private, reachable only through bind after all lookups pass.
   */
  private FragmentTripListBinding(@NonNull ConstraintLayout rootView,
      @NonNull BottomAppBar bottomAppBar, @NonNull TextView emptyList,
      @NonNull CollapsingFilterView filterView, @NonNull FloatingActionButton openMap,
      @NonNull AppTripList recyclerView, @NonNull View statusBarBackground) {
    this.rootView = rootView;
    this.bottomAppBar = bottomAppBar;
    this.emptyList = emptyList;
    this.filterView = filterView;
    this.openMap = openMap;
    this.recyclerView = recyclerView;
    this.statusBarBackground = statusBarBackground;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTripListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no container, so the root is not attached and gets no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTripListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is false so the call returns the layout's own root for bind. When attachToParent is
    // true, parent must be non-null because addView is called on it directly.
    View root = inflater.inflate(R.layout.fragment_trip_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTripListBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.bottom_app_bar;
      // Each typed assignment casts the lookup result, so a view of the wrong class under this ID
      // throws ClassCastException before the null check.
      BottomAppBar bottomAppBar = ViewBindings.findChildViewById(rootView, id);
      if (bottomAppBar == null) {
        break missingId;
      }

      id = R.id.empty_list;
      TextView emptyList = ViewBindings.findChildViewById(rootView, id);
      if (emptyList == null) {
        break missingId;
      }

      id = R.id.filter_view;
      CollapsingFilterView filterView = ViewBindings.findChildViewById(rootView, id);
      if (filterView == null) {
        break missingId;
      }

      id = R.id.open_map;
      FloatingActionButton openMap = ViewBindings.findChildViewById(rootView, id);
      if (openMap == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      AppTripList recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.status_bar_background;
      // Because the local is a plain View, any view class carrying status_bar_background passes.
      // The only failure here is the ID being absent.
      View statusBarBackground = ViewBindings.findChildViewById(rootView, id);
      if (statusBarBackground == null) {
        break missingId;
      }

      // Throws ClassCastException if the view given to bind is not a ConstraintLayout.
      return new FragmentTripListBinding((ConstraintLayout) rootView, bottomAppBar, emptyList,
          filterView, openMap, recyclerView, statusBarBackground);
    }
    // e.g. "pl.norririo.treespot.lukow:id/empty_list" when that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    // The message holds only the first missing ID. If several are absent, the ones after it in
    // lookup order are never reported.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
