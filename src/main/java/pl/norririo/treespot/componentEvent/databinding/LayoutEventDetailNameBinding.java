/*
 * Binds the views of layout_event_detail_name to typed fields. inflate builds the layout and
 * passes its root to bind, which looks up the category image, both date texts and the name by id
 * and wraps them together with the root. If one of these views is not in the layout, bind throws a
 * NullPointerException naming its id. So if a layout change drops or renames one of these ids, the
 * failure happens at binding, not when the field is first used.
 */
package pl.norririo.treespot.componentEvent.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import pl.norririo.treespot.componentEvent.R;

/**
 * Holds the views of layout_event_detail_name: the event's name, its one or two date lines and its category icon.
 */
public final class LayoutEventDetailNameBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView categoryImage;

  @NonNull
  public final TextView itemDate;

  @NonNull
  public final TextView itemDate2;

  @NonNull
  public final TextView name;

  private LayoutEventDetailNameBinding(@NonNull LinearLayout rootView, @NonNull ImageView categoryImage, @NonNull TextView itemDate, @NonNull TextView itemDate2, @NonNull TextView name) {
    this.rootView = rootView;
    this.categoryImage = categoryImage;
    this.itemDate = itemDate;
    this.itemDate2 = itemDate2;
    this.name = name;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutEventDetailNameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutEventDetailNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is always inflated unattached and added by hand afterwards, so the parent still
    // supplies its layout params. Passing attachToParent as true requires a non-null parent.
    View root = inflater.inflate(R.layout.layout_event_detail_name, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutEventDetailNameBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before it searches. After a break, id therefore names the view
    // that was not found.
    missingId: {
      id = R.id.category_image;
      ImageView categoryImage = ViewBindings.findChildViewById(rootView, id);
      if (categoryImage == null) {
        break missingId;
      }

      id = R.id.item_date;
      TextView itemDate = ViewBindings.findChildViewById(rootView, id);
      if (itemDate == null) {
        break missingId;
      }

      id = R.id.item_date2;
      TextView itemDate2 = ViewBindings.findChildViewById(rootView, id);
      if (itemDate2 == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout.
      return new LayoutEventDetailNameBinding((LinearLayout) rootView, categoryImage, itemDate, itemDate2, name);
    }
    // getResourceName turns the numeric id into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
