/*
 * Gives typed access to the fragment_cumulative_toolbar layout: a CoordinatorLayout root with a
 * BottomAppBar and a FloatingActionButton. inflate creates the tree and delegates to bind. bind
 * looks up the bottom bar first and then the button, and either stores both through the private
 * constructor or throws for the first one absent.
 */
package pl.norririo.treespot.componentMap.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.bottomappbar.BottomAppBar;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import pl.norririo.treespot.componentMap.R;

public final class FragmentCumulativeToolbarBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final BottomAppBar cumulativeMapBottomBar;

  @NonNull
  public final FloatingActionButton navigateButton;

  private FragmentCumulativeToolbarBinding(@NonNull CoordinatorLayout rootView,
      @NonNull BottomAppBar cumulativeMapBottomBar, @NonNull FloatingActionButton navigateButton) {
    this.rootView = rootView;
    this.cumulativeMapBottomBar = cumulativeMapBottomBar;
    this.navigateButton = navigateButton;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCumulativeToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCumulativeToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with false gives the root layout params from that parent without
    // attaching it. A true attachToParent therefore needs a non-null parent for the addView below.
    View root = inflater.inflate(R.layout.fragment_cumulative_toolbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCumulativeToolbarBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    // Because the bar is looked up first, a layout missing both views reports
    // cumulative_map_bottom_bar and never reaches navigate_button.
    missingId: {
      id = R.id.cumulative_map_bottom_bar;
      BottomAppBar cumulativeMapBottomBar = ViewBindings.findChildViewById(rootView, id);
      if (cumulativeMapBottomBar == null) {
        break missingId;
      }

      id = R.id.navigate_button;
      FloatingActionButton navigateButton = ViewBindings.findChildViewById(rootView, id);
      if (navigateButton == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a CoordinatorLayout; any other root type throws
      // ClassCastException here.
      return new FragmentCumulativeToolbarBinding((CoordinatorLayout) rootView,
          cumulativeMapBottomBar, navigateButton);
    }
    // The stored int id is turned back into its resource name, so the message names the view
    // rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
