/*
 * Gives typed access to the view tree of the fragment_cumulative_map layout: a CoordinatorLayout
 * root holding a map view, three buttons and an inner ConstraintLayout. inflate builds the tree
 * and hands its root to bind, and bind may also be called on a tree inflated elsewhere. bind finds
 * each child by id in a fixed order. It then either passes them all to the private constructor or
 * throws, so a returned binding has no null fields.
 */
package pl.norririo.treespot.componentMap.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import library.admistad.pl.map_library.ControlledMapView.ControlledMapView;

import pl.norririo.library.mapButtonsLibrary.userLocation.UserLocationButton;
import pl.norririo.treespot.componentMap.R;

/**
 * Fields are final and set only through bind, so a binding always points at the views it was built
 * with.
 */
public final class FragmentCumulativeMapBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final UserLocationButton locationButton;

  @NonNull
  public final ImageButton mapLayerButton;

  @NonNull
  public final ImageButton mapPoiFilter;

  /**
   * Same object as rootView, because bind fills it from the root itself rather than from a child
   * lookup.
   */
  @NonNull
  public final CoordinatorLayout mapRoot;

  @NonNull
  public final ControlledMapView mapView;

  private FragmentCumulativeMapBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ConstraintLayout constraintLayout, @NonNull UserLocationButton locationButton,
      @NonNull ImageButton mapLayerButton, @NonNull ImageButton mapPoiFilter,
      @NonNull CoordinatorLayout mapRoot, @NonNull ControlledMapView mapView) {
    this.rootView = rootView;
    this.constraintLayout = constraintLayout;
    this.locationButton = locationButton;
    this.mapLayerButton = mapLayerButton;
    this.mapPoiFilter = mapPoiFilter;
    this.mapRoot = mapRoot;
    this.mapView = mapView;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCumulativeMapBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCumulativeMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can build the root's layout params for it, while false
    // keeps the root unattached. The view is added to the parent only by the addView below, so
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_cumulative_map, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCumulativeMapBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    // The return at the end of this block is reached only when every lookup succeeded. Any break
    // leaves id holding the id of the view that was missing.
    missingId: {
      id = R.id.constraintLayout;
      ConstraintLayout constraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout == null) {
        break missingId;
      }

      id = R.id.location_button;
      UserLocationButton locationButton = ViewBindings.findChildViewById(rootView, id);
      if (locationButton == null) {
        break missingId;
      }

      id = R.id.map_layer_button;
      ImageButton mapLayerButton = ViewBindings.findChildViewById(rootView, id);
      if (mapLayerButton == null) {
        break missingId;
      }

      id = R.id.map_poi_filter;
      ImageButton mapPoiFilter = ViewBindings.findChildViewById(rootView, id);
      if (mapPoiFilter == null) {
        break missingId;
      }

      // Taken by casting the root, so a root that is not a CoordinatorLayout fails here with
      // ClassCastException, before map_view is even looked up.
      CoordinatorLayout mapRoot = (CoordinatorLayout) rootView;

      id = R.id.map_view;
      ControlledMapView mapView = ViewBindings.findChildViewById(rootView, id);
      if (mapView == null) {
        break missingId;
      }

      return new FragmentCumulativeMapBinding((CoordinatorLayout) rootView, constraintLayout,
          locationButton, mapLayerButton, mapPoiFilter, mapRoot, mapView);
    }
    // Example: with location_button absent, id still equals R.id.location_button, and the message
    // ends with that id's full package:type/entry resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
