/*
 * Gives typed access to the views of R.layout.fragment_home. inflate builds the layout and hands
 * its root to bind. bind casts the root to ConstraintLayout, then looks up the search view, scroll
 * view and search icon by id. It also finds five sub-layouts and wraps each in its own binding
 * class. Lookups run in a fixed order: the first missing id ends them and bind throws a
 * NullPointerException naming it. Otherwise the private constructor stores every result in a final
 * field.
 */
package pl.norririo.treespot.lukow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pl.norririo.library.globalSearchUiLibrary.DefaultGlobalSearchView;
import pl.norririo.treespot.lukow.R;

public final class FragmentHomeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as rootView; bind takes it from the root cast, not from an id lookup.
   */
  @NonNull
  public final ConstraintLayout homeFragmentRoot;

  @NonNull
  public final DefaultGlobalSearchView homeGlobalSearch;

  @NonNull
  public final ScrollView homeScrollView;

  /**
   * This field, the three recommended fields and weatherWidget hold bindings of sub-layouts. Reach
   * their children through those bindings, not through this root.
   */
  @NonNull
  public final Logo2Binding logo;

  @NonNull
  public final ImageView openSearch;

  @NonNull
  public final RecommendedArticlesBinding recommendedArticles;

  @NonNull
  public final RecommendedEventsBinding recommendedEvents;

  @NonNull
  public final RecommendedPlacesBinding recommendedPlaces;

  @NonNull
  public final WeatherWidgetBinding weatherWidget;

  /**
   * Private, so the only way in is bind, after all eight lookups have succeeded.
   */
  private FragmentHomeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout homeFragmentRoot,
      @NonNull DefaultGlobalSearchView homeGlobalSearch, @NonNull ScrollView homeScrollView,
      @NonNull Logo2Binding logo, @NonNull ImageView openSearch,
      @NonNull RecommendedArticlesBinding recommendedArticles,
      @NonNull RecommendedEventsBinding recommendedEvents,
      @NonNull RecommendedPlacesBinding recommendedPlaces,
      @NonNull WeatherWidgetBinding weatherWidget) {
    this.rootView = rootView;
    this.homeFragmentRoot = homeFragmentRoot;
    this.homeGlobalSearch = homeGlobalSearch;
    this.homeScrollView = homeScrollView;
    this.logo = logo;
    this.openSearch = openSearch;
    this.recommendedArticles = recommendedArticles;
    this.recommendedEvents = recommendedEvents;
    this.recommendedPlaces = recommendedPlaces;
    this.weatherWidget = weatherWidget;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, so the root's layout_ attributes are not turned
    // into layout params here.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build layout params, and false stops the inflater from attaching.
    // When attachToParent is true, addView below does the attaching and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Needs no id, so id is still unassigned at this point. Every path to a break assigns it
      // first, so the error branch always has a value to report.
      ConstraintLayout homeFragmentRoot = (ConstraintLayout) rootView;

      id = R.id.home_global_search;
      DefaultGlobalSearchView homeGlobalSearch = ViewBindings.findChildViewById(rootView, id);
      if (homeGlobalSearch == null) {
        break missingId;
      }

      id = R.id.home_scroll_view;
      ScrollView homeScrollView = ViewBindings.findChildViewById(rootView, id);
      if (homeScrollView == null) {
        break missingId;
      }

      id = R.id.logo;
      // Kept as a plain View because the next step passes it to Logo2Binding.bind. The returned
      // binding is what the constructor stores.
      View logo = ViewBindings.findChildViewById(rootView, id);
      if (logo == null) {
        break missingId;
      }
      Logo2Binding binding_logo = Logo2Binding.bind(logo);

      id = R.id.open_search;
      ImageView openSearch = ViewBindings.findChildViewById(rootView, id);
      if (openSearch == null) {
        break missingId;
      }

      id = R.id.recommended_articles;
      View recommendedArticles = ViewBindings.findChildViewById(rootView, id);
      if (recommendedArticles == null) {
        break missingId;
      }
      RecommendedArticlesBinding binding_recommendedArticles = RecommendedArticlesBinding.bind(recommendedArticles);

      id = R.id.recommended_events;
      // Each sub-layout follows the same two steps: find the view by id, then bind it. A
      // sub-layout's own bind runs only after its id was found.
      View recommendedEvents = ViewBindings.findChildViewById(rootView, id);
      if (recommendedEvents == null) {
        break missingId;
      }
      RecommendedEventsBinding binding_recommendedEvents = RecommendedEventsBinding.bind(recommendedEvents);

      id = R.id.recommended_places;
      View recommendedPlaces = ViewBindings.findChildViewById(rootView, id);
      if (recommendedPlaces == null) {
        break missingId;
      }
      RecommendedPlacesBinding binding_recommendedPlaces = RecommendedPlacesBinding.bind(recommendedPlaces);

      id = R.id.weather_widget;
      View weatherWidget = ViewBindings.findChildViewById(rootView, id);
      if (weatherWidget == null) {
        break missingId;
      }
      WeatherWidgetBinding binding_weatherWidget = WeatherWidgetBinding.bind(weatherWidget);

      // Reached only when all eight lookups succeeded. rootView is cast again here, though
      // homeFragmentRoot already holds the same cast object.
      return new FragmentHomeBinding((ConstraintLayout) rootView, homeFragmentRoot,
          homeGlobalSearch, homeScrollView, binding_logo, openSearch, binding_recommendedArticles,
          binding_recommendedEvents, binding_recommendedPlaces, binding_weatherWidget);
    }
    // id holds the last id tried, so the message names the exact missing view. For example, a
    // layout without weather_widget fails after the seven earlier lookups, and the message ends in
    // :id/weather_widget.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
