/*
 * Wraps an inflated recommended_events tree. inflate creates the tree, and bind finds the event
 * list, the more text and the title below the root, in that order, keeping them in final fields.
 * If one is absent, bind throws with that view's resource name rather than returning.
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

import pl.norririo.treespot.commonModel.model.event.AppEventList;
import pl.norririo.treespot.lukow.R;

/**
 * Binding for R.layout.recommended_events: the title, the link to all and the list.
 */
public final class RecommendedEventsBinding implements ViewBinding {
  /**
   * Cast from the view bind receives, so the layout's top element must be a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Holds the AppEventList declared as recommended_events_list. FragmentPlaceDetailBinding uses
   * the same list type for events_in_place.
   */
  @NonNull
  public final AppEventList recommendedEventsList;

  @NonNull
  public final TextView recommendedEventsMore;

  @NonNull
  public final TextView recommendedEventsTitle;

  private RecommendedEventsBinding(@NonNull LinearLayout rootView, @NonNull AppEventList recommendedEventsList,
      @NonNull TextView recommendedEventsMore, @NonNull TextView recommendedEventsTitle) {
    this.rootView = rootView;
    this.recommendedEventsList = recommendedEventsList;
    this.recommendedEventsMore = recommendedEventsMore;
    this.recommendedEventsTitle = recommendedEventsTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecommendedEventsBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root is neither attached nor given layout params from one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecommendedEventsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.recommended_events, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecommendedEventsBinding bind(@NonNull View rootView) {
    int id;
    // Leaving the block early keeps id at the failed lookup. For example, if only
    // recommended_events_title is missing, the list and the more text are found first and the
    // message names the title's id.
    missingId: {
      id = R.id.recommended_events_list;
      AppEventList recommendedEventsList = ViewBindings.findChildViewById(rootView, id);
      if (recommendedEventsList == null) {
        break missingId;
      }

      id = R.id.recommended_events_more;
      TextView recommendedEventsMore = ViewBindings.findChildViewById(rootView, id);
      if (recommendedEventsMore == null) {
        break missingId;
      }

      id = R.id.recommended_events_title;
      TextView recommendedEventsTitle = ViewBindings.findChildViewById(rootView, id);
      if (recommendedEventsTitle == null) {
        break missingId;
      }

      return new RecommendedEventsBinding((LinearLayout) rootView, recommendedEventsList, recommendedEventsMore,
          recommendedEventsTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
