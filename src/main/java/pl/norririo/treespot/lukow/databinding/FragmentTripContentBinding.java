/*
 * Binds the fragment_trip_content layout. inflate creates the views and hands the root to bind,
 * which fetches ten children by ID in a fixed order and builds the binding from them. One of these
 * children, the included name layout, is not stored as a view but wrapped in its own
 * LayoutTripDetailNameBinding. The finished binding is therefore a small tree of bindings. Callers
 * reach the name layout's views through nameLayout rather than directly from this class.
 */
package pl.norririo.treespot.lukow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pl.norririo.treespot.commonModel.model.place.AppPlaceList;
import pl.norririo.treespot.lukow.R;

public final class FragmentTripContentBinding implements ViewBinding {
  /**
   * The inflated root, a FrameLayout, kept private and returned by getRoot.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout infoLayout;

  @NonNull
  public final TextView itemDescriptionWebView;

  @NonNull
  public final NestedScrollView itemDetailScrollPanel;

  /**
   * Holds a binding over the included subtree rather than the subtree's root view, so callers go
   * one level deeper to reach its children.
   */
  @NonNull
  public final LayoutTripDetailNameBinding nameLayout;

  @NonNull
  public final TextView sendRating;

  @NonNull
  public final LinearLayout tripPanel;

  @NonNull
  public final FrameLayout tripPhotoPagerContainer;

  @NonNull
  public final TextView tripPicturesLabel;

  @NonNull
  public final TextView tripPlacesLabel;

  @NonNull
  public final AppPlaceList tripPlacesLabelRecyclerView;

  /**
   * Private, so instances are only created by bind once every lookup has succeeded.
   */
  private FragmentTripContentBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout infoLayout, @NonNull TextView itemDescriptionWebView,
      @NonNull NestedScrollView itemDetailScrollPanel, @NonNull LayoutTripDetailNameBinding nameLayout,
      @NonNull TextView sendRating, @NonNull LinearLayout tripPanel,
      @NonNull FrameLayout tripPhotoPagerContainer, @NonNull TextView tripPicturesLabel,
      @NonNull TextView tripPlacesLabel, @NonNull AppPlaceList tripPlacesLabelRecyclerView) {
    this.rootView = rootView;
    this.infoLayout = infoLayout;
    this.itemDescriptionWebView = itemDescriptionWebView;
    this.itemDetailScrollPanel = itemDetailScrollPanel;
    this.nameLayout = nameLayout;
    this.sendRating = sendRating;
    this.tripPanel = tripPanel;
    this.tripPhotoPagerContainer = tripPhotoPagerContainer;
    this.tripPicturesLabel = tripPicturesLabel;
    this.tripPlacesLabel = tripPlacesLabel;
    this.tripPlacesLabelRecyclerView = tripPlacesLabelRecyclerView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTripContentBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no parent-specific layout params and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTripContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is false here so that the call returns the inflated root itself for bind. The manual
    // addView below needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_trip_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTripContentBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.info_layout;
      // The order of the lookups decides which ID is reported. If both info_layout and send_rating
      // are absent, the loop breaks at info_layout and send_rating is never checked.
      LinearLayout infoLayout = ViewBindings.findChildViewById(rootView, id);
      if (infoLayout == null) {
        break missingId;
      }

      id = R.id.item_description_web_view;
      // The assignment casts the generic result to TextView, so a view of another type with this
      // ID throws ClassCastException here instead of reaching the null check.
      TextView itemDescriptionWebView = ViewBindings.findChildViewById(rootView, id);
      if (itemDescriptionWebView == null) {
        break missingId;
      }

      id = R.id.item_detail_scroll_panel;
      NestedScrollView itemDetailScrollPanel = ViewBindings.findChildViewById(rootView, id);
      if (itemDetailScrollPanel == null) {
        break missingId;
      }

      id = R.id.name_layout;
      // Fetched as a plain View because only a binding over it is kept, not the view itself.
      View nameLayout = ViewBindings.findChildViewById(rootView, id);
      if (nameLayout == null) {
        break missingId;
      }
      // Runs only after the null check, so bind here always receives a found view. Anything it
      // does with its own children happens before send_rating and the later IDs are looked up.
      LayoutTripDetailNameBinding binding_nameLayout = LayoutTripDetailNameBinding.bind(nameLayout);

      id = R.id.send_rating;
      TextView sendRating = ViewBindings.findChildViewById(rootView, id);
      if (sendRating == null) {
        break missingId;
      }

      id = R.id.trip_panel;
      LinearLayout tripPanel = ViewBindings.findChildViewById(rootView, id);
      if (tripPanel == null) {
        break missingId;
      }

      id = R.id.trip_photo_pager_container;
      FrameLayout tripPhotoPagerContainer = ViewBindings.findChildViewById(rootView, id);
      if (tripPhotoPagerContainer == null) {
        break missingId;
      }

      id = R.id.trip_pictures_label;
      TextView tripPicturesLabel = ViewBindings.findChildViewById(rootView, id);
      if (tripPicturesLabel == null) {
        break missingId;
      }

      id = R.id.trip_places_label;
      TextView tripPlacesLabel = ViewBindings.findChildViewById(rootView, id);
      if (tripPlacesLabel == null) {
        break missingId;
      }

      id = R.id.trip_places_label_recycler_view;
      AppPlaceList tripPlacesLabelRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (tripPlacesLabelRecyclerView == null) {
        break missingId;
      }

      // Throws ClassCastException if the view passed to bind is not a FrameLayout.
      return new FragmentTripContentBinding((FrameLayout) rootView, infoLayout, itemDescriptionWebView, itemDetailScrollPanel, binding_nameLayout, sendRating, tripPanel, tripPhotoPagerContainer, tripPicturesLabel, tripPlacesLabel, tripPlacesLabelRecyclerView);
    }
    // id is the first ID not found, e.g. "pl.norririo.treespot.lukow:id/info_layout". The thrown
    // exception is unchecked, so callers get no null result to test.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
