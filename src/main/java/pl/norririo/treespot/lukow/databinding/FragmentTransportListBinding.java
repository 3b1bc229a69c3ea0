/*
 * Binds the fragment_transport_list layout to typed fields. inflate builds the view tree from that
 * layout and passes its root to bind. bind looks up the bottom app bar, the empty-list text and
 * the TransportList by ID and stores them with the root. bind either returns a binding with every
 * field filled or throws, so the final fields are never null once construction succeeds.
 */
package pl.norririo.treespot.lukow.databinding;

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

import pl.norririo.treespot.lukow.R;
import pl.norririo.treespot.lukow.ui.guide.article.transport.TransportList;

public final class FragmentTransportListBinding implements ViewBinding {
  /**
   * Kept private and reached through getRoot, whose override narrows the return type to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BottomAppBar bottomAppBar;

  @NonNull
  public final TextView publicTransportEmptyList;

  @NonNull
  public final TransportList publicTransportListRecyclerView;

  /**
   * Private, so the only way to get an instance is through bind, which has already checked each
   * view.
   */
  private FragmentTransportListBinding(@NonNull ConstraintLayout rootView,
      @NonNull BottomAppBar bottomAppBar, @NonNull TextView publicTransportEmptyList,
      @NonNull TransportList publicTransportListRecyclerView) {
    this.rootView = rootView;
    this.bottomAppBar = bottomAppBar;
    this.publicTransportEmptyList = publicTransportEmptyList;
    this.publicTransportListRecyclerView = publicTransportListRecyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTransportListBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the inflater has no container to build layout params for the root, and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTransportListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false still lets the inflater give the root layout params
    // that suit that parent, while the call returns the inflated root rather than the parent,
    // which is what bind needs. When attachToParent is true, parent must not be null because
    // addView is called on it.
    View root = inflater.inflate(R.layout.fragment_transport_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTransportListBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.bottom_app_bar;
      BottomAppBar bottomAppBar = ViewBindings.findChildViewById(rootView, id);
      // id is set before each lookup, so breaking here leaves it holding this view's ID. If
      // bottom_app_bar is found but public_transport_empty_list is not, the message names the
      // second one.
      if (bottomAppBar == null) {
        break missingId;
      }

      id = R.id.public_transport_empty_list;
      TextView publicTransportEmptyList = ViewBindings.findChildViewById(rootView, id);
      if (publicTransportEmptyList == null) {
        break missingId;
      }

      id = R.id.public_transport_list_recycler_view;
      TransportList publicTransportListRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (publicTransportListRecyclerView == null) {
        break missingId;
      }

      // Throws ClassCastException if the view given to bind is not a ConstraintLayout.
      return new FragmentTransportListBinding((ConstraintLayout) rootView, bottomAppBar,
          publicTransportEmptyList, publicTransportListRecyclerView);
    }
    // Gives "package:type/entry", e.g. "pl.norririo.treespot.lukow:id/bottom_app_bar".
    String missingId = rootView.getResources().getResourceName(id);
    // The exception is unchecked and stops construction, so no partly bound instance is ever
    // returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
