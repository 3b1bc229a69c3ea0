/*
 * Wraps an inflated fragment_article_list tree. inflate builds the tree from the layout and hands
 * its root to bind. bind looks up four child views by id in a fixed order and stores them in final
 * fields. No lookup happens after construction, so callers read the same view objects each time.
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
import pl.norririo.treespot.commonModel.model.article.AppArticleList;
import pl.norririo.treespot.lukow.R;

/**
 * Holds the views of fragment_article_list; bind throws when one of them is missing.
 */
public final class FragmentArticleListBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts the view it receives to ConstraintLayout, so the layout's top
   * element must be one.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppArticleList articleListRecyclerView;

  @NonNull
  public final TextView articlesEmptyList;

  @NonNull
  public final BottomAppBar bottomAppBar;

  @NonNull
  public final View statusBarBackground;

  private FragmentArticleListBinding(@NonNull ConstraintLayout rootView, @NonNull AppArticleList articleListRecyclerView, @NonNull TextView articlesEmptyList, @NonNull BottomAppBar bottomAppBar, @NonNull View statusBarBackground) {
    this.rootView = rootView;
    this.articleListRecyclerView = articleListRecyclerView;
    this.articlesEmptyList = articlesEmptyList;
    this.bottomAppBar = bottomAppBar;
    this.statusBarBackground = statusBarBackground;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentArticleListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is left detached and gets no layout params from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentArticleListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root. Attaching is
    // done by hand below, so when attachToParent is true the parent must not be null.
    View root = inflater.inflate(R.layout.fragment_article_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentArticleListBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this block with id still set to the view just tried, so the
    // exception below names the first missing view in this order. For example, if bottom_app_bar
    // is absent, the two views before it are found and the message ends with id/bottom_app_bar.
    missingId: {
      id = R.id.article_list_recycler_view;
      AppArticleList articleListRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (articleListRecyclerView == null) {
        break missingId;
      }

      id = R.id.articles_empty_list;
      TextView articlesEmptyList = ViewBindings.findChildViewById(rootView, id);
      if (articlesEmptyList == null) {
        break missingId;
      }

      id = R.id.bottom_app_bar;
      BottomAppBar bottomAppBar = ViewBindings.findChildViewById(rootView, id);
      if (bottomAppBar == null) {
        break missingId;
      }

      id = R.id.status_bar_background;
      View statusBarBackground = ViewBindings.findChildViewById(rootView, id);
      if (statusBarBackground == null) {
        break missingId;
      }

      return new FragmentArticleListBinding((ConstraintLayout) rootView, articleListRecyclerView, articlesEmptyList, bottomAppBar, statusBarBackground);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
