/*
 * Binds the fragment_trip_detail layout, the largest view set here with thirteen children under a
 * CoordinatorLayout root. inflate creates the tree and passes its root to bind. bind resolves each
 * child by ID in declaration order and either builds the binding or throws naming the first ID it
 * could not find. Most IDs come from this module's R class. The sliding panel's ID comes from the
 * guideUi module's R, so this layout depends on a resource declared by that module.
 */
package pl.norririo.treespot.lukow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.bottomappbar.BottomAppBar;

import pl.norririo.library.mapButtonsLibrary.userLocation.UserLocationButton;
import pl.norririo.treespot.commonModel.model.place.AppPlaceList;
import pl.norririo.treespot.componentFavourites.ui.FavouritesView;
import pl.norririo.treespot.lukow.R;

public final class FragmentTripDetailBinding implements ViewBinding {
  /**
   * The inflated root itself, typed as CoordinatorLayout and exposed through getRoot.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final BottomAppBar bottomAppBar;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final ImageView fullScreenButton;

  @NonNull
  public final FrameLayout navigationLayout;

  @NonNull
  public final FrameLayout sliding;

  @NonNull
  public final LinearLayout tripDetailButtonLayout;

  @NonNull
  public final ImageView tripDetailLayersButton;

  @NonNull
  public final UserLocationButton tripDetailLocationButton;

  @NonNull
  public final ImageView tripDetailPlacesCloseButton;

  @NonNull
  public final ImageView tripDetailPoiButton;

  /**
   * Filled by its own lookup of trip_detail_root, separate from rootView, which is whatever view
   * was handed to bind.
   */
  @NonNull
  public final CoordinatorLayout tripDetailRoot;

  @NonNull
  public final FavouritesView tripFavouritesView;

  @NonNull
  public final AppPlaceList tripPoisRecyclerView;

  /**
   * Private, so every instance is built by bind with each of the thirteen views already checked
   * for null.
   */
  private FragmentTripDetailBinding(@NonNull CoordinatorLayout rootView,
      @NonNull BottomAppBar bottomAppBar, @NonNull ConstraintLayout contentLayout,
      @NonNull ImageView fullScreenButton, @NonNull FrameLayout navigationLayout,
      @NonNull FrameLayout sliding, @NonNull LinearLayout tripDetailButtonLayout,
      @NonNull ImageView tripDetailLayersButton,
      @NonNull UserLocationButton tripDetailLocationButton,
      @NonNull ImageView tripDetailPlacesCloseButton, @NonNull ImageView tripDetailPoiButton,
      @NonNull CoordinatorLayout tripDetailRoot, @NonNull FavouritesView tripFavouritesView,
      @NonNull AppPlaceList tripPoisRecyclerView) {
    this.rootView = rootView;
    this.bottomAppBar = bottomAppBar;
    this.contentLayout = contentLayout;
    this.fullScreenButton = fullScreenButton;
    this.navigationLayout = navigationLayout;
    this.sliding = sliding;
    this.tripDetailButtonLayout = tripDetailButtonLayout;
    this.tripDetailLayersButton = tripDetailLayersButton;
    this.tripDetailLocationButton = tripDetailLocationButton;
    this.tripDetailPlacesCloseButton = tripDetailPlacesCloseButton;
    this.tripDetailPoiButton = tripDetailPoiButton;
    this.tripDetailRoot = tripDetailRoot;
    this.tripFavouritesView = tripFavouritesView;
    this.tripPoisRecyclerView = tripPoisRecyclerView;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTripDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is neither attached nor given layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTripDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is false so that the call returns the inflated root rather than the parent, and bind
    // receives the layout's own root. attachToParent true requires a non-null parent for the
    // addView call.
    View root = inflater.inflate(R.layout.fragment_trip_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTripDetailBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.bottom_app_bar;
      // Each lookup's generic result is cast to the declared local type at the assignment, so a
      // view with the right ID but the wrong class throws ClassCastException rather than being
      // reported as missing.
      BottomAppBar bottomAppBar = ViewBindings.findChildViewById(rootView, id);
      if (bottomAppBar == null) {
        break missingId;
      }

      id = R.id.content_layout;
      ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.full_screen_button;
      ImageView fullScreenButton = ViewBindings.findChildViewById(rootView, id);
      if (fullScreenButton == null) {
        break missingId;
      }

      id = R.id.navigation_layout;
      FrameLayout navigationLayout = ViewBindings.findChildViewById(rootView, id);
      if (navigationLayout == null) {
        break missingId;
      }

      // This ID constant belongs to pl.norririo.treespot.guideUi.R, so the lookup only succeeds if
      // the view in fragment_trip_detail carries the ID declared in that module.
      id = pl.norririo.treespot.guideUi.R.id.sliding;
      FrameLayout sliding = ViewBindings.findChildViewById(rootView, id);
      if (sliding == null) {
        break missingId;
      }

      id = R.id.trip_detail_button_layout;
      LinearLayout tripDetailButtonLayout = ViewBindings.findChildViewById(rootView, id);
      if (tripDetailButtonLayout == null) {
        break missingId;
      }

      id = R.id.trip_detail_layers_button;
      ImageView tripDetailLayersButton = ViewBindings.findChildViewById(rootView, id);
      if (tripDetailLayersButton == null) {
        break missingId;
      }

      id = R.id.trip_detail_location_button;
      // UserLocationButton comes from a separate library, yet it is resolved by the same ID lookup
      // as the platform views.
      UserLocationButton tripDetailLocationButton = ViewBindings.findChildViewById(rootView, id);
      if (tripDetailLocationButton == null) {
        break missingId;
      }

      id = R.id.trip_detail_places_close_button;
      ImageView tripDetailPlacesCloseButton = ViewBindings.findChildViewById(rootView, id);
      if (tripDetailPlacesCloseButton == null) {
        break missingId;
      }

      id = R.id.trip_detail_poi_button;
      ImageView tripDetailPoiButton = ViewBindings.findChildViewById(rootView, id);
      if (tripDetailPoiButton == null) {
        break missingId;
      }

      id = R.id.trip_detail_root;
      // A CoordinatorLayout looked up by ID inside the tree. It is distinct from the root cast
      // below and need not be the same object.
      CoordinatorLayout tripDetailRoot = ViewBindings.findChildViewById(rootView, id);
      if (tripDetailRoot == null) {
        break missingId;
      }

      id = R.id.trip_favourites_view;
      FavouritesView tripFavouritesView = ViewBindings.findChildViewById(rootView, id);
      if (tripFavouritesView == null) {
        break missingId;
      }

      id = R.id.trip_pois_recycler_view;
      AppPlaceList tripPoisRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (tripPoisRecyclerView == null) {
        break missingId;
      }

      // Throws ClassCastException if the view passed to bind is not a CoordinatorLayout.
      return new FragmentTripDetailBinding((CoordinatorLayout) rootView, bottomAppBar, contentLayout,
          fullScreenButton, navigationLayout, sliding, tripDetailButtonLayout, tripDetailLayersButton,
          tripDetailLocationButton, tripDetailPlacesCloseButton, tripDetailPoiButton, tripDetailRoot,
          tripFavouritesView, tripPoisRecyclerView);
    }
    // Names the first missing view, e.g. "pl.norririo.treespot.lukow:id/bottom_app_bar" when that
    // one is absent.
    String missingId = rootView.getResources().getResourceName(id);
    // id still holds the ID assigned just before the failing lookup. If the first twelve views are
    // found and trip_pois_recycler_view is not, the message names that last one.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
