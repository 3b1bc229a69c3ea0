/*
 * View binding for row_trip_info_detail: a LinearLayout root with the trip_duration and
 * trip_length TextViews. inflate creates the layout and passes it to bind. bind finds both
 * children by id and builds the binding only if both exist; otherwise it throws a
 * NullPointerException naming the missing id.
 */
package pl.norririo.treespot.guideUi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pl.norririo.treespot.guideUi.R;

/**
 * Binding for R.layout.row_trip_info_detail: a trip's duration and length.
 */
public final class RowTripInfoDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tripDuration;

  @NonNull
  public final TextView tripLength;

  private RowTripInfoDetailBinding(@NonNull LinearLayout rootView, @NonNull TextView tripDuration,
      @NonNull TextView tripLength) {
    this.rootView = rootView;
    this.tripDuration = tripDuration;
    this.tripLength = tripLength;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowTripInfoDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowTripInfoDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.row_trip_info_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowTripInfoDetailBinding bind(@NonNull View rootView) {
    // Holds the id last looked up, so the error after the block names the view that was missing.
    int id;
    // Any break leaves this block past its return and goes straight to the error code below.
    missingId: {
      // Duration is checked first, so if both views are missing, trip_duration is the one
      // reported.
      id = R.id.trip_duration;
      TextView tripDuration = ViewBindings.findChildViewById(rootView, id);
      if (tripDuration == null) {
        break missingId;
      }

      id = R.id.trip_length;
      TextView tripLength = ViewBindings.findChildViewById(rootView, id);
      if (tripLength == null) {
        break missingId;
      }

      // The root is cast, not looked up; a root of another type throws ClassCastException.
      return new RowTripInfoDetailBinding((LinearLayout) rootView, tripDuration, tripLength);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
