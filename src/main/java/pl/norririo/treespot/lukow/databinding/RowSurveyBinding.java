/*
 * Wraps the row_survey layout so its card root, a web view and a text view can be used without
 * separate lookups. Both inflate overloads create the view tree and then pass it to bind, which
 * finds the two children under the root and stores them in final fields. bind can also be called
 * on a tree that was inflated elsewhere, as long as the tree has the same ids and view types.
 */
package pl.norririo.treespot.lukow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

import pl.norririo.treespot.lukow.R;

public final class RowSurveyBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final WebView itemDescription;

  @NonNull
  public final TextView itemName;

  private RowSurveyBinding(@NonNull MaterialCardView rootView, @NonNull WebView itemDescription,
      @NonNull TextView itemName) {
    this.rootView = rootView;
    this.itemDescription = itemDescription;
    this.itemName = itemName;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static RowSurveyBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the inflater has no parent to build layout parameters from, so the
    // root's own layout_ attributes are not applied as parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowSurveyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed but not attached here so the root gets layout parameters of the
    // parent's type. Attaching is done separately so that bind runs on the root either way. If
    // attachToParent is true, parent must not be null.
    View root = inflater.inflate(R.layout.row_survey, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowSurveyBinding bind(@NonNull View rootView) {
    // The first missing child view breaks out with its id, which is then reported.
    int id;
    missingId: {
      id = R.id.item_description;
      WebView itemDescription = ViewBindings.findChildViewById(rootView, id);
      if (itemDescription == null) {
        break missingId;
      }

      id = R.id.item_name;
      TextView itemName = ViewBindings.findChildViewById(rootView, id);
      if (itemName == null) {
        break missingId;
      }

      // This line is reached only after both lookups succeed. The cast still needs a
      // MaterialCardView root and throws ClassCastException otherwise.
      return new RowSurveyBinding((MaterialCardView) rootView, itemDescription, itemName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
