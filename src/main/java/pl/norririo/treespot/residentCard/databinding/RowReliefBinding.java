/*
 * Wraps a relief row layout, whose root is a MaterialCardView, in an object holding typed
 * references to its six TextViews. Callers either inflate the layout through inflate, which hands
 * the new view to bind, or pass an already inflated view straight to bind. bind looks up each
 * child by id and builds the holder only when all six are found. The private constructor sets each
 * final field once, so a binding never changes which views it refers to.
 */
package pl.norririo.treespot.residentCard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

import pl.norririo.treespot.residentCard.R;

public final class RowReliefBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final TextView activeFromDateHeader;

  @NonNull
  public final TextView activeFromDateValue;

  @NonNull
  public final TextView reliefDescription;

  @NonNull
  public final TextView reliefName;

  @NonNull
  public final TextView reliefValueHeader;

  @NonNull
  public final TextView reliefValueValue;

  private RowReliefBinding(@NonNull MaterialCardView rootView,
      @NonNull TextView activeFromDateHeader, @NonNull TextView activeFromDateValue,
      @NonNull TextView reliefDescription, @NonNull TextView reliefName,
      @NonNull TextView reliefValueHeader, @NonNull TextView reliefValueValue) {
    this.rootView = rootView;
    this.activeFromDateHeader = activeFromDateHeader;
    this.activeFromDateValue = activeFromDateValue;
    this.reliefDescription = reliefDescription;
    this.reliefName = reliefName;
    this.reliefValueHeader = reliefValueHeader;
    this.reliefValueValue = reliefValueValue;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static RowReliefBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent and false means the view is not attached and gets no layout params
    // from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowReliefBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false and adding the view afterwards keeps the inflated row as the value
    // handed to bind, since inflating with true would return the parent instead. When
    // attachToParent is true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.row_relief, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowReliefBinding bind(@NonNull View rootView) {
    int id;
    // Each id is stored before its lookup, so a break leaves the id of the first missing view for
    // the error message, and later views are not searched.
    missingId: {
      id = R.id.active_from_date_header;
      TextView activeFromDateHeader = ViewBindings.findChildViewById(rootView, id);
      if (activeFromDateHeader == null) {
        break missingId;
      }

      id = R.id.active_from_date_value;
      TextView activeFromDateValue = ViewBindings.findChildViewById(rootView, id);
      if (activeFromDateValue == null) {
        break missingId;
      }

      id = R.id.relief_description;
      TextView reliefDescription = ViewBindings.findChildViewById(rootView, id);
      if (reliefDescription == null) {
        break missingId;
      }

      id = R.id.relief_name;
      TextView reliefName = ViewBindings.findChildViewById(rootView, id);
      if (reliefName == null) {
        break missingId;
      }

      id = R.id.relief_value_header;
      TextView reliefValueHeader = ViewBindings.findChildViewById(rootView, id);
      if (reliefValueHeader == null) {
        break missingId;
      }

      id = R.id.relief_value_value;
      TextView reliefValueValue = ViewBindings.findChildViewById(rootView, id);
      if (reliefValueValue == null) {
        break missingId;
      }

      // The cast requires the root to be a MaterialCardView; any other root type throws
      // ClassCastException.
      return new RowReliefBinding((MaterialCardView) rootView, activeFromDateHeader,
          activeFromDateValue, reliefDescription, reliefName, reliefValueHeader, reliefValueValue);
    }
    // The numeric id is turned into its resource name, so a missing relief_name view is reported
    // by that name rather than by a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
