/*
 * View binding for fragment_article_detail, rooted at a CoordinatorLayout. It holds the app bar,
 * photo pager container, bottom bar, date, description text and web view, name, photos counter,
 * progress bar and share button. inflate creates the layout and delegates to bind, which finds
 * each view by id in a fixed order and throws a NullPointerException naming the first id it
 * misses. The photos counter is an included layout, so bind stores a PhotosCounterBinding for it
 * rather than the raw view.
 */
package pl.norririo.treespot.lukow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.bottomappbar.BottomAppBar;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import pl.norririo.treespot.lukow.R;
import pl.norririo.treespot.lukow.databinding.PhotosCounterBinding;

/**
 * Holds the views of fragment_article_detail; bind throws when one of them is missing.
 */
public final class FragmentArticleDetailBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout articleDetailAppBarLayout;

  @NonNull
  public final FrameLayout articlePhotoPagerContainer;

  @NonNull
  public final BottomAppBar bottomAppBar;

  @NonNull
  public final TextView date;

  @NonNull
  public final TextView description;

  @NonNull
  public final WebView descriptionWebview;

  @NonNull
  public final TextView name;

  /**
   * A nested binding; the counter's own views are reached through it.
   */
  @NonNull
  public final PhotosCounterBinding photosCounter;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final FloatingActionButton shareButton;

  /**
   * Private: instances come only from bind, after every view has been found.
   */
  private FragmentArticleDetailBinding(@NonNull CoordinatorLayout rootView, @NonNull AppBarLayout articleDetailAppBarLayout, @NonNull FrameLayout articlePhotoPagerContainer, @NonNull BottomAppBar bottomAppBar, @NonNull TextView date, @NonNull TextView description, @NonNull WebView descriptionWebview, @NonNull TextView name, @NonNull PhotosCounterBinding photosCounter, @NonNull ProgressBar progress, @NonNull FloatingActionButton shareButton) {
    this.rootView = rootView;
    this.articleDetailAppBarLayout = articleDetailAppBarLayout;
    this.articlePhotoPagerContainer = articlePhotoPagerContainer;
    this.bottomAppBar = bottomAppBar;
    this.date = date;
    this.description = description;
    this.descriptionWebview = descriptionWebview;
    this.name = name;
    this.photosCounter = photosCounter;
    this.progress = progress;
    this.shareButton = shareButton;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentArticleDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentArticleDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached; the addView below attaches the view only when asked and needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.fragment_article_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentArticleDetailBinding bind(@NonNull View rootView) {
    // Holds the id last looked up, so the error after the block names the first view that was
    // missing.
    int id;
    // Any break skips the return below and falls through to the error code.
    missingId: {
      // Lookups follow field order; if several views are missing, the earliest one in this order
      // is reported.
      id = R.id.article_detail_app_bar_layout;
      AppBarLayout articleDetailAppBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (articleDetailAppBarLayout == null) {
        break missingId;
      }

      id = R.id.article_photo_pager_container;
      FrameLayout articlePhotoPagerContainer = ViewBindings.findChildViewById(rootView, id);
      if (articlePhotoPagerContainer == null) {
        break missingId;
      }

      id = R.id.bottom_app_bar;
      BottomAppBar bottomAppBar = ViewBindings.findChildViewById(rootView, id);
      if (bottomAppBar == null) {
        break missingId;
      }

      id = R.id.date;
      TextView date = ViewBindings.findChildViewById(rootView, id);
      if (date == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.description_webview;
      // The description exists as both a TextView and a WebView, and both are required.
      WebView descriptionWebview = ViewBindings.findChildViewById(rootView, id);
      if (descriptionWebview == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.photos_counter;
      // Looked up as a plain View, since the binding wraps it rather than using its own type.
      View photosCounter = ViewBindings.findChildViewById(rootView, id);
      if (photosCounter == null) {
        break missingId;
      }
      // An exception from PhotosCounterBinding.bind propagates unchanged, outside the missingId
      // path.
      PhotosCounterBinding binding_photosCounter = PhotosCounterBinding.bind(photosCounter);

      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.share_button;
      FloatingActionButton shareButton = ViewBindings.findChildViewById(rootView, id);
      if (shareButton == null) {
        break missingId;
      }

      // The root is cast, not looked up; a root other than a CoordinatorLayout throws
      // ClassCastException.
      return new FragmentArticleDetailBinding((CoordinatorLayout) rootView, articleDetailAppBarLayout, articlePhotoPagerContainer, bottomAppBar, date, description, descriptionWebview, name, binding_photosCounter, progress, shareButton);
    }
    // getResourceName gives the full resource name, which ends in id/share_button when that button
    // is the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
