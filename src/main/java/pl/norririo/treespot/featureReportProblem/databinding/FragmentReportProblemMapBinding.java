/*
 * Binds the views of the fragment_report_problem_map layout to typed final fields: the constraint
 * layout, the user location button, the map view and the select_position button, with the root
 * itself also stored as mapRoot. Both inflate overloads inflate the layout without attaching it,
 * add it to the parent when asked, and then pass the root to bind. bind looks up each required
 * child by id and builds the binding only when every one is found. Otherwise it throws, naming the
 * first id it could not find.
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

import com.google.android.material.button.MaterialButton;

import library.admistad.pl.map_library.ControlledMapView.ControlledMapView;

import pl.norririo.library.mapButtonsLibrary.userLocation.UserLocationButton;
import pl.norririo.treespot.featureReportProblem.R;

public final class FragmentReportProblemMapBinding implements ViewBinding {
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

  @NonNull
  public final MaterialButton selectPosition;

  /**
   * Private, so instances come only from bind, which has already checked every view for null
   * before calling it.
   */
  private FragmentReportProblemMapBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ConstraintLayout constraintLayout, @NonNull UserLocationButton locationButton,
      @NonNull CoordinatorLayout mapRoot, @NonNull ControlledMapView mapView,
      @NonNull MaterialButton selectPosition) {
    this.rootView = rootView;
    this.constraintLayout = constraintLayout;
    this.locationButton = locationButton;
    this.mapRoot = mapRoot;
    this.mapView = mapView;
    this.selectPosition = selectPosition;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentReportProblemMapBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from one, and the caller must add getRoot()
    // to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentReportProblemMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach, because attaching would make it return the parent
    // instead of the layout root that bind needs. The parent is still passed so the root's layout
    // params come from it. A true attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.fragment_report_problem_map, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentReportProblemMapBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that is missing.
    int id;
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

      // No lookup here: mapRoot is the root view itself, the same object getRoot returns. A root
      // that is not a CoordinatorLayout fails with ClassCastException at this cast, before
      // map_view is checked.
      CoordinatorLayout mapRoot = (CoordinatorLayout) rootView;

      id = R.id.map_view;
      ControlledMapView mapView = ViewBindings.findChildViewById(rootView, id);
      if (mapView == null) {
        break missingId;
      }

      id = R.id.select_position;
      MaterialButton selectPosition = ViewBindings.findChildViewById(rootView, id);
      if (selectPosition == null) {
        break missingId;
      }

      return new FragmentReportProblemMapBinding((CoordinatorLayout) rootView, constraintLayout,
          locationButton, mapRoot, mapView, selectPosition);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
