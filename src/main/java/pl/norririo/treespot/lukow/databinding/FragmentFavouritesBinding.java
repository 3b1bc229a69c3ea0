/*
 * Gives typed access to the views of R.layout.fragment_favourites. inflate builds that layout and
 * passes its root to bind. bind looks up each required child by id in a fixed order, wraps the tip
 * sub-layout in a FavouritesTipBinding, and calls the private constructor only when every lookup
 * has succeeded. The first missing child stops the lookups and raises a NullPointerException
 * naming its id. All fields are final and set once, so every instance comes from bind and no field
 * is null.
 */
package pl.norririo.treespot.lukow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.bottomappbar.BottomAppBar;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;

import pl.norririo.treespot.commonModel.model.place.AppPlaceList;
import pl.norririo.treespot.commonModel.model.trip.AppTripList;
import pl.norririo.treespot.guideUi.databinding.FavouritesTipBinding;
import pl.norririo.treespot.lukow.R;

public final class FragmentFavouritesBinding implements ViewBinding {
  /**
   * Root of the inflated layout and the value getRoot returns; bind sets favouritesRoot to this
   * same object.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BottomAppBar bottomAppBar;

  @NonNull
  public final ImageView favEmptyImage;

  @NonNull
  public final TextView favEmptyMessage;

  @NonNull
  public final AppPlaceList favouritesPlaceList;

  @NonNull
  public final ProgressBar favouritesProgress;

  /**
   * Not found by id: bind casts the root view itself, so this field and rootView always refer to
   * one ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout favouritesRoot;

  @NonNull
  public final AppTripList favouritesTripList;

  @NonNull
  public final FloatingActionButton mapIcon;

  @NonNull
  public final AppBarLayout placeDetailAppBarLayout;

  @NonNull
  public final TabLayout tabLayout;

  /**
   * Holds the binding returned by FavouritesTipBinding.bind rather than the raw included view.
   */
  @NonNull
  public final FavouritesTipBinding tipRoot;

  @NonNull
  public final CollapsingToolbarLayout toolbarCollapsing;

  /**
   * Private, so instances only come from bind, which calls it after all eleven lookups have
   * returned non-null views.
   */
  private FragmentFavouritesBinding(@NonNull ConstraintLayout rootView,
      @NonNull BottomAppBar bottomAppBar, @NonNull ImageView favEmptyImage,
      @NonNull TextView favEmptyMessage, @NonNull AppPlaceList favouritesPlaceList,
      @NonNull ProgressBar favouritesProgress, @NonNull ConstraintLayout favouritesRoot,
      @NonNull AppTripList favouritesTripList, @NonNull FloatingActionButton mapIcon,
      @NonNull AppBarLayout placeDetailAppBarLayout, @NonNull TabLayout tabLayout,
      @NonNull FavouritesTipBinding tipRoot, @NonNull CollapsingToolbarLayout toolbarCollapsing) {
    this.rootView = rootView;
    this.bottomAppBar = bottomAppBar;
    this.favEmptyImage = favEmptyImage;
    this.favEmptyMessage = favEmptyMessage;
    this.favouritesPlaceList = favouritesPlaceList;
    this.favouritesProgress = favouritesProgress;
    this.favouritesRoot = favouritesRoot;
    this.favouritesTripList = favouritesTripList;
    this.mapIcon = mapIcon;
    this.placeDetailAppBarLayout = placeDetailAppBarLayout;
    this.tabLayout = tabLayout;
    this.tipRoot = tipRoot;
    this.toolbarCollapsing = toolbarCollapsing;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFavouritesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFavouritesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root, and false
    // keeps it detached. Attaching is done below with addView, so bind always gets the layout's
    // own root. A true attachToParent needs a non-null parent, since addView is called on it.
    View root = inflater.inflate(R.layout.fragment_favourites, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFavouritesBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.bottom_app_bar;
      BottomAppBar bottomAppBar = ViewBindings.findChildViewById(rootView, id);
      if (bottomAppBar == null) {
        break missingId;
      }

      id = R.id.fav_empty_image;
      ImageView favEmptyImage = ViewBindings.findChildViewById(rootView, id);
      if (favEmptyImage == null) {
        break missingId;
      }

      id = R.id.fav_empty_message;
      TextView favEmptyMessage = ViewBindings.findChildViewById(rootView, id);
      if (favEmptyMessage == null) {
        break missingId;
      }

      id = R.id.favourites_place_list;
      AppPlaceList favouritesPlaceList = ViewBindings.findChildViewById(rootView, id);
      if (favouritesPlaceList == null) {
        break missingId;
      }

      id = R.id.favourites_progress;
      ProgressBar favouritesProgress = ViewBindings.findChildViewById(rootView, id);
      if (favouritesProgress == null) {
        break missingId;
      }

      // Cast rather than lookup. A root that is not a ConstraintLayout throws ClassCastException
      // here, before trip list, map icon and the remaining lookups run.
      ConstraintLayout favouritesRoot = (ConstraintLayout) rootView;

      id = R.id.favourites_trip_list;
      AppTripList favouritesTripList = ViewBindings.findChildViewById(rootView, id);
      if (favouritesTripList == null) {
        break missingId;
      }

      id = R.id.map_icon;
      FloatingActionButton mapIcon = ViewBindings.findChildViewById(rootView, id);
      if (mapIcon == null) {
        break missingId;
      }

      id = R.id.place_detail_app_bar_layout;
      AppBarLayout placeDetailAppBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (placeDetailAppBarLayout == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.tip_root;
      // Found as a plain View and not a typed one, because it is handed to
      // FavouritesTipBinding.bind on the next step.
      View tipRoot = ViewBindings.findChildViewById(rootView, id);
      if (tipRoot == null) {
        break missingId;
      }
      FavouritesTipBinding binding_tipRoot = FavouritesTipBinding.bind(tipRoot);

      id = R.id.toolbar_collapsing;
      CollapsingToolbarLayout toolbarCollapsing = ViewBindings.findChildViewById(rootView, id);
      if (toolbarCollapsing == null) {
        break missingId;
      }

      // Reached only when all eleven ids resolved. The root is passed twice, once as rootView and
      // once as favouritesRoot.
      return new FragmentFavouritesBinding((ConstraintLayout) rootView, bottomAppBar, favEmptyImage,
          favEmptyMessage, favouritesPlaceList, favouritesProgress, favouritesRoot,
          favouritesTripList, mapIcon, placeDetailAppBarLayout, tabLayout, binding_tipRoot,
          toolbarCollapsing);
    }
    // getResourceName turns the saved id into a package:type/entry string. For example, a layout
    // lacking toolbar_collapsing fails on the last lookup, and the message ends in
    // :id/toolbar_collapsing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
