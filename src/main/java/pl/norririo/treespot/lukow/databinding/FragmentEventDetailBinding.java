/*
 * Binds the event detail fragment layout to one holder with twenty public typed fields. inflate
 * builds R.layout.fragment_event_detail and passes its root to bind, which finds each child by ID
 * in a fixed order. It stops at the first missing ID with a NullPointerException naming it. Two
 * included layouts, photos_counter and title_layout, are found as plain views and then wrapped by
 * their own binding classes, so callers reach their inner views through nested bindings. The root
 * must be a ConstraintLayout and also serves as eventDetailRootView.
 */
package pl.norririo.treespot.lukow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.bottomappbar.BottomAppBar;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import pl.norririo.treespot.commonModel.model.place.AppPlaceList;
import pl.norririo.treespot.commonUi.rating.RatingView;
import pl.norririo.treespot.commonUi.rating.StarsView;
import pl.norririo.treespot.componentEvent.databinding.LayoutEventDetailNameBinding;
import pl.norririo.treespot.lukow.R;

public final class FragmentEventDetailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BottomAppBar bottomAppBar;

  @NonNull
  public final TextView eventDescription;

  @NonNull
  public final AppBarLayout eventDetailAppBarLayout;

  @NonNull
  public final CoordinatorLayout eventDetailCoordinator;

  @NonNull
  public final ProgressBar eventDetailProgress;

  /**
   * Same object as rootView and getRoot(), not a separately found child.
   */
  @NonNull
  public final ConstraintLayout eventDetailRootView;

  @NonNull
  public final NestedScrollView eventDetailScroll;

  @NonNull
  public final LinearLayout eventDetailScrollInside;

  @NonNull
  public final FloatingActionButton eventFavouritesButton;

  @NonNull
  public final FrameLayout eventPhotoPagerContainer;

  @NonNull
  public final AppPlaceList eventRelatedPlaces;

  @NonNull
  public final TextView eventRelatedPlacesLabel;

  @NonNull
  public final LinearLayout infoLayout;

  @NonNull
  public final StarsView itemRating;

  /**
   * Holds a PhotosCounterBinding built from the view with ID photos_counter, not that view itself.
   */
  @NonNull
  public final PhotosCounterBinding photosCounter;

  @NonNull
  public final TextView ratingLabel;

  @NonNull
  public final RatingView ratingView;

  @NonNull
  public final TextView sendRating;

  /**
   * Holds a LayoutEventDetailNameBinding from another module, built from the view with ID
   * title_layout; its inner views are reached through this binding.
   */
  @NonNull
  public final LayoutEventDetailNameBinding titleLayout;

  @NonNull
  public final CollapsingToolbarLayout toolbarCollapsing;

  /**
   * Private, so instances come only from bind, which has already checked each required ID and
   * built both nested bindings.
   */
  private FragmentEventDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull BottomAppBar bottomAppBar, @NonNull TextView eventDescription,
      @NonNull AppBarLayout eventDetailAppBarLayout,
      @NonNull CoordinatorLayout eventDetailCoordinator,
      @NonNull ProgressBar eventDetailProgress, @NonNull ConstraintLayout eventDetailRootView,
      @NonNull NestedScrollView eventDetailScroll,
      @NonNull LinearLayout eventDetailScrollInside,
      @NonNull FloatingActionButton eventFavouritesButton,
      @NonNull FrameLayout eventPhotoPagerContainer, @NonNull AppPlaceList eventRelatedPlaces,
      @NonNull TextView eventRelatedPlacesLabel, @NonNull LinearLayout infoLayout,
      @NonNull StarsView itemRating, @NonNull PhotosCounterBinding photosCounter,
      @NonNull TextView ratingLabel, @NonNull RatingView ratingView,
      @NonNull TextView sendRating, @NonNull LayoutEventDetailNameBinding titleLayout,
      @NonNull CollapsingToolbarLayout toolbarCollapsing) {
    this.rootView = rootView;
    this.bottomAppBar = bottomAppBar;
    this.eventDescription = eventDescription;
    this.eventDetailAppBarLayout = eventDetailAppBarLayout;
    this.eventDetailCoordinator = eventDetailCoordinator;
    this.eventDetailProgress = eventDetailProgress;
    this.eventDetailRootView = eventDetailRootView;
    this.eventDetailScroll = eventDetailScroll;
    this.eventDetailScrollInside = eventDetailScrollInside;
    this.eventFavouritesButton = eventFavouritesButton;
    this.eventPhotoPagerContainer = eventPhotoPagerContainer;
    this.eventRelatedPlaces = eventRelatedPlaces;
    this.eventRelatedPlacesLabel = eventRelatedPlacesLabel;
    this.infoLayout = infoLayout;
    this.itemRating = itemRating;
    this.photosCounter = photosCounter;
    this.ratingLabel = ratingLabel;
    this.ratingView = ratingView;
    this.sendRating = sendRating;
    this.titleLayout = titleLayout;
    this.toolbarCollapsing = toolbarCollapsing;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEventDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the result is an unattached tree without container layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEventDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here so that attachToParent alone decides attachment; passing true
    // for it with a null parent throws at addView.
    View root = inflater.inflate(R.layout.fragment_event_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEventDetailBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step sets id before its lookup, so a break leaves id naming the view that was missing;
    // with bottom_app_bar and event_description both absent, the message names bottom_app_bar
    // because it is checked first.
    missingId: {
      id = R.id.bottom_app_bar;
      // findChildViewById returns null when no view below the root has the ID; a view of the wrong
      // type throws ClassCastException on this assignment instead.
      BottomAppBar bottomAppBar = ViewBindings.findChildViewById(rootView, id);
      if (bottomAppBar == null) {
        break missingId;
      }

      id = R.id.event_description;
      TextView eventDescription = ViewBindings.findChildViewById(rootView, id);
      if (eventDescription == null) {
        break missingId;
      }

      id = R.id.event_detail_app_bar_layout;
      AppBarLayout eventDetailAppBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (eventDetailAppBarLayout == null) {
        break missingId;
      }

      id = R.id.event_detail_coordinator;
      CoordinatorLayout eventDetailCoordinator = ViewBindings.findChildViewById(rootView, id);
      if (eventDetailCoordinator == null) {
        break missingId;
      }

      id = R.id.event_detail_progress;
      ProgressBar eventDetailProgress = ViewBindings.findChildViewById(rootView, id);
      if (eventDetailProgress == null) {
        break missingId;
      }

      // Taken from the root without a lookup, so it cannot reach the missing-view path; a root
      // that is not a ConstraintLayout throws ClassCastException here, before any later lookup
      // runs.
      ConstraintLayout eventDetailRootView = (ConstraintLayout) rootView;

      id = R.id.event_detail_scroll;
      NestedScrollView eventDetailScroll = ViewBindings.findChildViewById(rootView, id);
      if (eventDetailScroll == null) {
        break missingId;
      }

      id = R.id.event_detail_scroll_inside;
      LinearLayout eventDetailScrollInside = ViewBindings.findChildViewById(rootView, id);
      if (eventDetailScrollInside == null) {
        break missingId;
      }

      id = R.id.event_favourites_button;
      FloatingActionButton eventFavouritesButton = ViewBindings.findChildViewById(rootView, id);
      if (eventFavouritesButton == null) {
        break missingId;
      }

      id = R.id.event_photo_pager_container;
      FrameLayout eventPhotoPagerContainer = ViewBindings.findChildViewById(rootView, id);
      if (eventPhotoPagerContainer == null) {
        break missingId;
      }

      id = R.id.event_related_places;
      AppPlaceList eventRelatedPlaces = ViewBindings.findChildViewById(rootView, id);
      if (eventRelatedPlaces == null) {
        break missingId;
      }

      id = R.id.event_related_places_label;
      TextView eventRelatedPlacesLabel = ViewBindings.findChildViewById(rootView, id);
      if (eventRelatedPlacesLabel == null) {
        break missingId;
      }

      id = R.id.info_layout;
      LinearLayout infoLayout = ViewBindings.findChildViewById(rootView, id);
      if (infoLayout == null) {
        break missingId;
      }

      id = R.id.item_rating;
      StarsView itemRating = ViewBindings.findChildViewById(rootView, id);
      if (itemRating == null) {
        break missingId;
      }

      id = R.id.photos_counter;
      // Looked up as a plain View because the ID marks an included layout; the null check has to
      // come before PhotosCounterBinding.bind, which receives this view as its root.
      View photosCounter = ViewBindings.findChildViewById(rootView, id);
      if (photosCounter == null) {
        break missingId;
      }
      // If this nested bind throws, the exception leaves the method directly and the missing-view
      // message below is never built, so id plays no part in it.
      PhotosCounterBinding binding_photosCounter = PhotosCounterBinding.bind(photosCounter);

      id = R.id.rating_label;
      TextView ratingLabel = ViewBindings.findChildViewById(rootView, id);
      if (ratingLabel == null) {
        break missingId;
      }

      id = R.id.rating_view;
      RatingView ratingView = ViewBindings.findChildViewById(rootView, id);
      if (ratingView == null) {
        break missingId;
      }

      id = R.id.send_rating;
      TextView sendRating = ViewBindings.findChildViewById(rootView, id);
      if (sendRating == null) {
        break missingId;
      }

      id = R.id.title_layout;
      // Same two-step pattern as photos_counter: find the included layout's root as a View, check
      // it, then hand it to that layout's binding.
      View titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }
      // An exception from LayoutEventDetailNameBinding.bind propagates unchanged out of this
      // method, bypassing the labelled block's handler.
      LayoutEventDetailNameBinding binding_titleLayout = LayoutEventDetailNameBinding.bind(titleLayout);

      id = R.id.toolbar_collapsing;
      CollapsingToolbarLayout toolbarCollapsing = ViewBindings.findChildViewById(rootView, id);
      if (toolbarCollapsing == null) {
        break missingId;
      }

      // Passes the two nested bindings, not the found views, into the photosCounter and
      // titleLayout slots.
      return new FragmentEventDetailBinding((ConstraintLayout) rootView, bottomAppBar,
          eventDescription, eventDetailAppBarLayout, eventDetailCoordinator, eventDetailProgress,
          eventDetailRootView, eventDetailScroll, eventDetailScrollInside, eventFavouritesButton,
          eventPhotoPagerContainer, eventRelatedPlaces, eventRelatedPlacesLabel, infoLayout,
          itemRating, binding_photosCounter, ratingLabel, ratingView, sendRating, binding_titleLayout,
          toolbarCollapsing);
    }
    // Reached only through a break; getResourceName converts the last assigned id into a resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
