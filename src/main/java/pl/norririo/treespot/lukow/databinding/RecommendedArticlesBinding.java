/*
 * Wraps an inflated recommended_articles tree. inflate builds the views from the layout, and bind
 * looks up the three children by id in field order, then stores them in final fields. If a child
 * view is missing from the tree, bind throws instead of returning a partly filled binding.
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

import pl.norririo.treespot.lukow.ui.home.widgets.widget3.ArticleRowList;
import pl.norririo.treespot.lukow.R;

/**
 * Binding for R.layout.recommended_articles: the title, the link to all and the list.
 */
public final class RecommendedArticlesBinding implements ViewBinding {
  /**
   * bind casts whatever root it receives to LinearLayout, so this works only when the layout's top
   * element is one.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as the home widget's ArticleRowList, so the layout must declare that class, or a
   * subclass, under recommended_articles_list.
   */
  @NonNull
  public final ArticleRowList recommendedArticlesList;

  @NonNull
  public final TextView recommendedArticlesMore;

  @NonNull
  public final TextView recommendedArticlesTitle;

  private RecommendedArticlesBinding(@NonNull LinearLayout rootView, @NonNull ArticleRowList recommendedArticlesList,
      @NonNull TextView recommendedArticlesMore, @NonNull TextView recommendedArticlesTitle) {
    this.rootView = rootView;
    this.recommendedArticlesList = recommendedArticlesList;
    this.recommendedArticlesMore = recommendedArticlesMore;
    this.recommendedArticlesTitle = recommendedArticlesTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecommendedArticlesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecommendedArticlesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached and added by hand below. Passing the parent still lets the
    // inflater build the root's layout params.
    View root = inflater.inflate(R.layout.recommended_articles, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecommendedArticlesBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order. A null breaks out with id set to the one just tried, so only the
    // first missing view is reported.
    missingId: {
      id = R.id.recommended_articles_list;
      ArticleRowList recommendedArticlesList = ViewBindings.findChildViewById(rootView, id);
      if (recommendedArticlesList == null) {
        break missingId;
      }

      id = R.id.recommended_articles_more;
      TextView recommendedArticlesMore = ViewBindings.findChildViewById(rootView, id);
      if (recommendedArticlesMore == null) {
        break missingId;
      }

      id = R.id.recommended_articles_title;
      TextView recommendedArticlesTitle = ViewBindings.findChildViewById(rootView, id);
      if (recommendedArticlesTitle == null) {
        break missingId;
      }

      return new RecommendedArticlesBinding((LinearLayout) rootView, recommendedArticlesList, recommendedArticlesMore,
          recommendedArticlesTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
