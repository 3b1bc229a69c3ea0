/*
 * Wraps an inflated fragment_place_detail tree. inflate builds the tree and passes its root to
 * bind, which finds fourteen child views by id in a fixed order. Three of these are included
 * layouts: detail_open_schedule, photos_counter and title_layout. For those, the binding keeps the
 * object returned by each layout's own bind instead of the raw view. If bind does not find one of
 * the fourteen, it throws with that view's resource name.
 */
package pl.norririo.treespot.lukow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.bottomappbar.BottomAppBar;
import pl.norririo.library.audio_utils_library.view.AudioPlayerView;
import pl.norririo.treespot.commonModel.model.event.AppEventList;
import pl.norririo.treespot.commonModel.model.trip.AppTripList;
import pl.norririo.treespot.componentFavourites.ui.FavouritesView;
import pl.norririo.treespot.lukow.R;
import pl.norririo.treespot.lukow.databinding.LayoutPlaceDetailNameBinding;
import pl.norririo.treespot.lukow.databinding.PhotosCounterBinding;
import pl.norririo.treespot.lukow.databinding.ViewOpenScheduleBinding;

/**
 * Holds the views of fragment_place_detail; bind throws when one of them is missing.
 */
public final class FragmentPlaceDetailBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts its argument to CoordinatorLayout, so the layout's top element
   * must be one.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AudioPlayerView audioLayout;

  @NonNull
  public final BottomAppBar bottomAppBar;

  /**
   * Binding of the included open-schedule layout, built by ViewOpenScheduleBinding.bind from the
   * view found under detail_open_schedule.
   */
  @NonNull
  public final ViewOpenScheduleBinding detailOpenSchedule;

  @NonNull
  public final AppEventList eventsInPlace;

  @NonNull
  public final TextView eventsInPlaceLabel;

  @NonNull
  public final LinearLayout infoLayout;

  /**
   * Binding of the included counter. Its arrows and number are reached through this object, for
   * example photosCounter.photosNum.
   */
  @NonNull
  public final PhotosCounterBinding photosCounter;

  @NonNull
  public final TextView placeDescription;

  @NonNull
  public final AppBarLayout placeDetailAppBarLayout;

  @NonNull
  public final FavouritesView placeFavouritesButton;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final AppTripList relatedRoutes;

  @NonNull
  public final TextView relatedRoutesLabel;

  /**
   * Binding of the included name layout, built from the view found under title_layout.
   */
  @NonNull
  public final LayoutPlaceDetailNameBinding titleLayout;

  private FragmentPlaceDetailBinding(@NonNull CoordinatorLayout rootView, @NonNull AudioPlayerView audioLayout, @NonNull BottomAppBar bottomAppBar, @NonNull ViewOpenScheduleBinding detailOpenSchedule, @NonNull AppEventList eventsInPlace, @NonNull TextView eventsInPlaceLabel, @NonNull LinearLayout infoLayout, @NonNull PhotosCounterBinding photosCounter, @NonNull TextView placeDescription, @NonNull AppBarLayout placeDetailAppBarLayout, @NonNull FavouritesView placeFavouritesButton, @NonNull ProgressBar progress, @NonNull AppTripList relatedRoutes, @NonNull TextView relatedRoutesLabel, @NonNull LayoutPlaceDetailNameBinding titleLayout) {
    this.rootView = rootView;
    this.audioLayout = audioLayout;
    this.bottomAppBar = bottomAppBar;
    this.detailOpenSchedule = detailOpenSchedule;
    this.eventsInPlace = eventsInPlace;
    this.eventsInPlaceLabel = eventsInPlaceLabel;
    this.infoLayout = infoLayout;
    this.photosCounter = photosCounter;
    this.placeDescription = placeDescription;
    this.placeDetailAppBarLayout = placeDetailAppBarLayout;
    this.placeFavouritesButton = placeFavouritesButton;
    this.progress = progress;
    this.relatedRoutes = relatedRoutes;
    this.relatedRoutesLabel = relatedRoutesLabel;
    this.titleLayout = titleLayout;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPlaceDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root stays detached and no parent's layout params are applied to
    // it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPlaceDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not forwarded here, so the parent only supplies layout params. The root is
    // added by hand after inflation, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_place_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPlaceDetailBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup leaves this block with id holding the id just tried, so the message below
    // names the first view missing in this order.
    missingId: {
      id = R.id.audio_layout;
      AudioPlayerView audioLayout = ViewBindings.findChildViewById(rootView, id);
      if (audioLayout == null) {
        break missingId;
      }

      id = R.id.bottom_app_bar;
      BottomAppBar bottomAppBar = ViewBindings.findChildViewById(rootView, id);
      if (bottomAppBar == null) {
        break missingId;
      }

      id = R.id.detail_open_schedule;
      // Looked up as a plain View because only the included layout's binding is kept. That binding
      // is built immediately, before the next id is checked.
      View detailOpenSchedule = ViewBindings.findChildViewById(rootView, id);
      if (detailOpenSchedule == null) {
        break missingId;
      }
      ViewOpenScheduleBinding binding_detailOpenSchedule = ViewOpenScheduleBinding.bind(detailOpenSchedule);

      id = R.id.events_in_place;
      AppEventList eventsInPlace = ViewBindings.findChildViewById(rootView, id);
      if (eventsInPlace == null) {
        break missingId;
      }

      id = R.id.events_in_place_label;
      TextView eventsInPlaceLabel = ViewBindings.findChildViewById(rootView, id);
      if (eventsInPlaceLabel == null) {
        break missingId;
      }

      id = R.id.info_layout;
      LinearLayout infoLayout = ViewBindings.findChildViewById(rootView, id);
      if (infoLayout == null) {
        break missingId;
      }

      id = R.id.photos_counter;
      View photosCounter = ViewBindings.findChildViewById(rootView, id);
      if (photosCounter == null) {
        break missingId;
      }
      // PhotosCounterBinding.bind casts this view to LinearLayout. If left_arrow, photos_num or
      // right_arrow is absent, it throws its own exception, so this happens before
      // place_description and the views after it are checked.
      PhotosCounterBinding binding_photosCounter = PhotosCounterBinding.bind(photosCounter);

      id = R.id.place_description;
      TextView placeDescription = ViewBindings.findChildViewById(rootView, id);
      if (placeDescription == null) {
        break missingId;
      }

      id = R.id.place_detail_app_bar_layout;
      AppBarLayout placeDetailAppBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (placeDetailAppBarLayout == null) {
        break missingId;
      }

      id = R.id.place_favourites_button;
      FavouritesView placeFavouritesButton = ViewBindings.findChildViewById(rootView, id);
      if (placeFavouritesButton == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.related_routes;
      AppTripList relatedRoutes = ViewBindings.findChildViewById(rootView, id);
      if (relatedRoutes == null) {
        break missingId;
      }

      id = R.id.related_routes_label;
      TextView relatedRoutesLabel = ViewBindings.findChildViewById(rootView, id);
      if (relatedRoutesLabel == null) {
        break missingId;
      }

      id = R.id.title_layout;
      View titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }
      LayoutPlaceDetailNameBinding binding_titleLayout = LayoutPlaceDetailNameBinding.bind(titleLayout);

      // The constructor receives the three nested bindings in place of the included views, in the
      // same order as the fields.
      return new FragmentPlaceDetailBinding((CoordinatorLayout) rootView, audioLayout, bottomAppBar, binding_detailOpenSchedule, eventsInPlace, eventsInPlaceLabel, infoLayout, binding_photosCounter, placeDescription, placeDetailAppBarLayout, placeFavouritesButton, progress, relatedRoutes, relatedRoutesLabel, binding_titleLayout);
    }
    // getResourceName returns the full package:type/entry name. For example, the message ends in
    // id/progress when the progress bar is the first view not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
