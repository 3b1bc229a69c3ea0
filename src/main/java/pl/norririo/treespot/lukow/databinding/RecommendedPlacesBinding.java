/*
 * Wraps an inflated recommended_places tree. inflate makes the tree from the layout, and bind
 * picks out the place list, the more text and the title below the root, in that order. The fields
 * are final and set once. If a child is missing, bind throws with its resource name instead of
 * building the binding.
 */
package pl.norririo.treespot.lukow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pl.norririo.treespot.commonModel.model.place.AppPlaceList;
import pl.norririo.treespot.lukow.R;

/**
 * Binding for R.layout.recommended_places: the title, the link to all and the list.
 */
public final class RecommendedPlacesBinding implements ViewBinding {
  /**
   * bind casts the root it receives to LinearLayout, so the layout's top element must be one.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppPlaceList recommendedPlacesList;

  @NonNull
  public final TextView recommendedPlacesMore;

  @NonNull
  public final TextView recommendedPlacesTitle;

  private RecommendedPlacesBinding(@NonNull LinearLayout rootView, @NonNull AppPlaceList recommendedPlacesList,
      @NonNull TextView recommendedPlacesMore, @NonNull TextView recommendedPlacesTitle) {
    this.rootView = rootView;
    this.recommendedPlacesList = recommendedPlacesList;
    this.recommendedPlacesMore = recommendedPlacesMore;
    this.recommendedPlacesTitle = recommendedPlacesTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecommendedPlacesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecommendedPlacesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied after inflation through addView, so it needs a non-null parent.
    // Otherwise the parent argument is used only for the root's layout params.
    View root = inflater.inflate(R.layout.recommended_places, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecommendedPlacesBinding bind(@NonNull View rootView) {
    int id;
    // Each check breaks out on null with id left at the view just tried, so the exception below
    // reports the first view missing in list order.
    missingId: {
      id = R.id.recommended_places_list;
      AppPlaceList recommendedPlacesList = ViewBindings.findChildViewById(rootView, id);
      if (recommendedPlacesList == null) {
        break missingId;
      }

      id = R.id.recommended_places_more;
      TextView recommendedPlacesMore = ViewBindings.findChildViewById(rootView, id);
      if (recommendedPlacesMore == null) {
        break missingId;
      }

      id = R.id.recommended_places_title;
      TextView recommendedPlacesTitle = ViewBindings.findChildViewById(rootView, id);
      if (recommendedPlacesTitle == null) {
        break missingId;
      }

      return new RecommendedPlacesBinding((LinearLayout) rootView, recommendedPlacesList, recommendedPlacesMore,
          recommendedPlacesTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
