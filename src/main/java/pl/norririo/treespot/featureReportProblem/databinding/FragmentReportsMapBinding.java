/*
 * Binds the fragment_reports_map layout to typed fields for its constraint layout, user location
 * button and map view, with the root CoordinatorLayout exposed both through getRoot and as
 * mapRoot. The inflate overloads inflate the layout without attaching it, add the root to the
 * parent when asked, and delegate to bind. bind either returns a complete binding or throws for
 * the first id it cannot find.
 */
package pl.norririo.treespot.featureReportProblem.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import library.admistad.pl.map_library.ControlledMapView.ControlledMapView;

import pl.norririo.library.mapButtonsLibrary.userLocation.UserLocationButton;
import pl.norririo.treespot.featureReportProblem.R;

public final class FragmentReportsMapBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final UserLocationButton locationButton;

  @NonNull
  public final CoordinatorLayout mapRoot;

  @NonNull
  public final ControlledMapView mapView;

  private FragmentReportsMapBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ConstraintLayout constraintLayout, @NonNull UserLocationButton locationButton,
      @NonNull CoordinatorLayout mapRoot, @NonNull ControlledMapView mapView) {
    this.rootView = rootView;
    this.constraintLayout = constraintLayout;
    this.locationButton = locationButton;
    this.mapRoot = mapRoot;
    this.mapView = mapView;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentReportsMapBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentReportsMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by addView rather than by the inflater, so bind always receives the layout
    // root. Passing the parent still gives the root its layout params. An attachToParent of true
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_reports_map, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentReportsMapBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that is missing.
    int id;
    // Ids are checked in alphabetical order, so if both location_button and map_view are absent,
    // the exception names location_button only and map_view is never searched.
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

      // The root is reused as mapRoot rather than looked up. A root that is not a
      // CoordinatorLayout throws ClassCastException here instead of the missing-view exception.
      CoordinatorLayout mapRoot = (CoordinatorLayout) rootView;

      id = R.id.map_view;
      ControlledMapView mapView = ViewBindings.findChildViewById(rootView, id);
      if (mapView == null) {
        break missingId;
      }

      return new FragmentReportsMapBinding((CoordinatorLayout) rootView, constraintLayout,
          locationButton, mapRoot, mapView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
