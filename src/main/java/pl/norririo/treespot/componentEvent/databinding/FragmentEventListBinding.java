/*
 * Binds the fragment_event_list layout: a constraint root holding a bottom app bar, an empty-list
 * text, the event list and a collapsing filter view. inflate builds the view tree from the layout
 * resource and passes it to bind, while bind alone can wrap a tree inflated elsewhere. Either way
 * each field is looked up once and then stays fixed for the life of the binding.
 */
package pl.norririo.treespot.componentEvent.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.bottomappbar.BottomAppBar;

import pl.norririo.treespot.commonModel.model.event.AppEventList;
import pl.norririo.treespot.commonUi.CollapsingFilterView;
import pl.norririo.treespot.componentEvent.R;

public final class FragmentEventListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BottomAppBar bottomAppBar;

  @NonNull
  public final TextView emptyList;

  @NonNull
  public final AppEventList eventListRecyclerView;

  @NonNull
  public final CollapsingFilterView filterView;

  private FragmentEventListBinding(@NonNull ConstraintLayout rootView,
      @NonNull BottomAppBar bottomAppBar, @NonNull TextView emptyList,
      @NonNull AppEventList eventListRecyclerView, @NonNull CollapsingFilterView filterView) {
    this.rootView = rootView;
    this.bottomAppBar = bottomAppBar;
    this.emptyList = emptyList;
    this.eventListRecyclerView = eventListRecyclerView;
    this.filterView = filterView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEventListBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's own layout_ attributes have nothing to resolve against, and the
    // result is never attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEventListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_event_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEventListBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one breaks out and is reported by its ID.
    int id;
    // Lookups run in field order, so if both empty_list and filter_view are absent, only
    // empty_list is reported.
    missingId: {
      id = R.id.bottom_app_bar;
      BottomAppBar bottomAppBar = ViewBindings.findChildViewById(rootView, id);
      if (bottomAppBar == null) {
        break missingId;
      }

      id = R.id.empty_list;
      TextView emptyList = ViewBindings.findChildViewById(rootView, id);
      if (emptyList == null) {
        break missingId;
      }

      id = R.id.event_list_recycler_view;
      // The generic lookup casts to the declared type, so the view under event_list_recycler_view
      // must be an AppEventList or a subclass, or the assignment throws ClassCastException.
      AppEventList eventListRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (eventListRecyclerView == null) {
        break missingId;
      }

      id = R.id.filter_view;
      CollapsingFilterView filterView = ViewBindings.findChildViewById(rootView, id);
      if (filterView == null) {
        break missingId;
      }

      return new FragmentEventListBinding((ConstraintLayout) rootView, bottomAppBar, emptyList,
          eventListRecyclerView, filterView);
    }
    // getResourceName gives the full package:type/entry name, so a missing filter view yields a
    // message ending in id/filter_view. An ID with no resource behind it throws
    // Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
