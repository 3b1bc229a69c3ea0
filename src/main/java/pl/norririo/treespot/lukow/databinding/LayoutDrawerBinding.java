/*
 * Wraps the drawer layout's root FrameLayout, its logo image and sixteen DrawerButton entries in
 * typed fields, so callers reach each view without their own lookups. The constructor is private,
 * so an instance comes only from the inflate overloads or from bind. inflate builds the view tree
 * and then delegates to bind, which resolves every id and either returns a fully populated binding
 * or throws. All fields are final, so a binding always refers to the one tree it was bound to.
 */
package pl.norririo.treespot.lukow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pl.norririo.treespot.lukow.R;
import pl.norririo.treespot.lukow.ui.home.drawer.DrawerButton;

public final class LayoutDrawerBinding implements ViewBinding {
  /**
   * The root passed to bind, kept private and exposed through getRoot with its concrete type.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * Like every public view field, this is non-null, because bind never constructs the binding
   * while any lookup has returned null.
   */
  @NonNull
  public final ImageView appLogo;

  @NonNull
  public final DrawerButton menuAboutTheCity;

  @NonNull
  public final DrawerButton menuCitizenBudget;

  @NonNull
  public final DrawerButton menuDisabledFriendlyPlaces;

  @NonNull
  public final DrawerButton menuEvents;

  @NonNull
  public final DrawerButton menuMap;

  @NonNull
  public final DrawerButton menuNews;

  @NonNull
  public final DrawerButton menuPlaces;

  @NonNull
  public final DrawerButton menuPublicTransport;

  @NonNull
  public final DrawerButton menuQrScanner;

  @NonNull
  public final DrawerButton menuReportProblem;

  @NonNull
  public final DrawerButton menuResidentCard;

  @NonNull
  public final DrawerButton menuSettings;

  @NonNull
  public final DrawerButton menuStart;

  @NonNull
  public final DrawerButton menuSurvey;

  @NonNull
  public final DrawerButton menuWasteCollection;

  @NonNull
  public final DrawerButton menuWeather;

  /**
   * Only bind calls this, after checking each argument against null, so the references are stored
   * without further checks.
   */
  private LayoutDrawerBinding(@NonNull FrameLayout rootView, @NonNull ImageView appLogo,
      @NonNull DrawerButton menuAboutTheCity, @NonNull DrawerButton menuCitizenBudget,
      @NonNull DrawerButton menuDisabledFriendlyPlaces, @NonNull DrawerButton menuEvents,
      @NonNull DrawerButton menuMap, @NonNull DrawerButton menuNews,
      @NonNull DrawerButton menuPlaces, @NonNull DrawerButton menuPublicTransport,
      @NonNull DrawerButton menuQrScanner, @NonNull DrawerButton menuReportProblem,
      @NonNull DrawerButton menuResidentCard, @NonNull DrawerButton menuSettings,
      @NonNull DrawerButton menuStart, @NonNull DrawerButton menuSurvey,
      @NonNull DrawerButton menuWasteCollection, @NonNull DrawerButton menuWeather) {
    this.rootView = rootView;
    this.appLogo = appLogo;
    this.menuAboutTheCity = menuAboutTheCity;
    this.menuCitizenBudget = menuCitizenBudget;
    this.menuDisabledFriendlyPlaces = menuDisabledFriendlyPlaces;
    this.menuEvents = menuEvents;
    this.menuMap = menuMap;
    this.menuNews = menuNews;
    this.menuPlaces = menuPlaces;
    this.menuPublicTransport = menuPublicTransport;
    this.menuQrScanner = menuQrScanner;
    this.menuReportProblem = menuReportProblem;
    this.menuResidentCard = menuResidentCard;
    this.menuSettings = menuSettings;
    this.menuStart = menuStart;
    this.menuSurvey = menuSurvey;
    this.menuWasteCollection = menuWasteCollection;
    this.menuWeather = menuWeather;
  }

  /**
   * Narrows the ViewBinding return type to FrameLayout, so callers need no cast. This is the view
   * to add to a container when inflate did not attach it.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root gets no layout parameters from a container, and the caller must add
   * it somewhere itself.
   */
  @NonNull
  public static LayoutDrawerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is given to the inflater with attach set to false, so it only supplies layout
   * parameters for the root. The boolean then decides separately whether addView runs, so passing
   * true requires a non-null parent.
   */
  @NonNull
  public static LayoutDrawerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_drawer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after any attachment, so with attachToParent true the returned fields point at
    // views already inside the parent's hierarchy.
    return bind(root);
  }

  /**
   * Looks for each required id among rootView's descendants, in the order the fields are declared.
   */
  @NonNull
  public static LayoutDrawerBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view and reports its id below.
    int id;
    missingId: {
      // The id is assigned before each lookup, so after a break it still holds the id that was not
      // found.
      id = R.id.app_logo;
      ImageView appLogo = ViewBindings.findChildViewById(rootView, id);
      if (appLogo == null) {
        break missingId;
      }

      id = R.id.menu_about_the_city;
      DrawerButton menuAboutTheCity = ViewBindings.findChildViewById(rootView, id);
      if (menuAboutTheCity == null) {
        break missingId;
      }

      id = R.id.menu_citizen_budget;
      DrawerButton menuCitizenBudget = ViewBindings.findChildViewById(rootView, id);
      if (menuCitizenBudget == null) {
        break missingId;
      }

      id = R.id.menu_disabled_friendly_places;
      DrawerButton menuDisabledFriendlyPlaces = ViewBindings.findChildViewById(rootView, id);
      if (menuDisabledFriendlyPlaces == null) {
        break missingId;
      }

      id = R.id.menu_events;
      DrawerButton menuEvents = ViewBindings.findChildViewById(rootView, id);
      if (menuEvents == null) {
        break missingId;
      }

      id = R.id.menu_map;
      DrawerButton menuMap = ViewBindings.findChildViewById(rootView, id);
      if (menuMap == null) {
        break missingId;
      }

      id = R.id.menu_news;
      DrawerButton menuNews = ViewBindings.findChildViewById(rootView, id);
      if (menuNews == null) {
        break missingId;
      }

      id = R.id.menu_places;
      DrawerButton menuPlaces = ViewBindings.findChildViewById(rootView, id);
      if (menuPlaces == null) {
        break missingId;
      }

      id = R.id.menu_public_transport;
      DrawerButton menuPublicTransport = ViewBindings.findChildViewById(rootView, id);
      if (menuPublicTransport == null) {
        break missingId;
      }

      id = R.id.menu_qr_scanner;
      DrawerButton menuQrScanner = ViewBindings.findChildViewById(rootView, id);
      if (menuQrScanner == null) {
        break missingId;
      }

      id = R.id.menu_report_problem;
      DrawerButton menuReportProblem = ViewBindings.findChildViewById(rootView, id);
      if (menuReportProblem == null) {
        break missingId;
      }

      id = R.id.menu_resident_card;
      DrawerButton menuResidentCard = ViewBindings.findChildViewById(rootView, id);
      if (menuResidentCard == null) {
        break missingId;
      }

      id = R.id.menu_settings;
      DrawerButton menuSettings = ViewBindings.findChildViewById(rootView, id);
      if (menuSettings == null) {
        break missingId;
      }

      id = R.id.menu_start;
      DrawerButton menuStart = ViewBindings.findChildViewById(rootView, id);
      if (menuStart == null) {
        break missingId;
      }

      id = R.id.menu_survey;
      DrawerButton menuSurvey = ViewBindings.findChildViewById(rootView, id);
      if (menuSurvey == null) {
        break missingId;
      }

      id = R.id.menu_waste_collection;
      DrawerButton menuWasteCollection = ViewBindings.findChildViewById(rootView, id);
      if (menuWasteCollection == null) {
        break missingId;
      }

      // Control reaches the constructor below only when all seventeen lookups have returned a
      // view.
      id = R.id.menu_weather;
      DrawerButton menuWeather = ViewBindings.findChildViewById(rootView, id);
      if (menuWeather == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a FrameLayout, even when
      // every child was found.
      return new LayoutDrawerBinding((FrameLayout) rootView, appLogo, menuAboutTheCity,
          menuCitizenBudget, menuDisabledFriendlyPlaces, menuEvents, menuMap, menuNews, menuPlaces,
          menuPublicTransport, menuQrScanner, menuReportProblem, menuResidentCard, menuSettings,
          menuStart, menuSurvey, menuWasteCollection, menuWeather);
    }
    // getResourceName turns the numeric id into a package:type/entry string. For example, a layout
    // lacking only the weather button passes every earlier check and is reported as
    // package:id/menu_weather.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning a partial binding keeps the guarantee that no public field is
    // ever null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
