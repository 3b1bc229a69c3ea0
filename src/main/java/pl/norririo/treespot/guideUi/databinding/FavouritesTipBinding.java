/*
 * View binding for favourites_tip, whose root is itself a TextView. inflate inflates the layout
 * and hands it to bind, which wraps the view without looking up any children.
 */
package pl.norririo.treespot.guideUi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import pl.norririo.treespot.guideUi.R;

/**
 * Holds favourites_tip, the hint on how to add favourites.
 */
public final class FavouritesTipBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  private FavouritesTipBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static FavouritesTipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FavouritesTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached, so the view is attached only by the addView below, and only when asked.
    View root = inflater.inflate(R.layout.favourites_tip, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must not be null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FavouritesTipBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // A root that is not a TextView throws ClassCastException.
    return new FavouritesTipBinding((TextView) rootView);
  }
}
