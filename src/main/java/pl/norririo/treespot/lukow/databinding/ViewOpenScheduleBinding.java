/*
 * Wraps the view_open_schedule layout, whose ConstraintLayout root is also exposed under its own
 * field next to three text views. inflate builds the tree and passes it to bind. bind takes the
 * root as the schedule container first, then looks up the three text views in a fixed order and
 * stops at the first one that is missing.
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

import pl.norririo.treespot.lukow.R;

public final class ViewOpenScheduleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This field holds the same object as the root returned by getRoot, not a separate child.
   */
  @NonNull
  public final ConstraintLayout openSchedule;

  @NonNull
  public final TextView openScheduleContentGroupNames;

  @NonNull
  public final TextView openScheduleContentGroupValues;

  @NonNull
  public final TextView openScheduleName;

  private ViewOpenScheduleBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout openSchedule,
      @NonNull TextView openScheduleContentGroupNames,
      @NonNull TextView openScheduleContentGroupValues, @NonNull TextView openScheduleName) {
    this.rootView = rootView;
    this.openSchedule = openSchedule;
    this.openScheduleContentGroupNames = openScheduleContentGroupNames;
    this.openScheduleContentGroupValues = openScheduleContentGroupValues;
    this.openScheduleName = openScheduleName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewOpenScheduleBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root's layout_ attributes are not turned into layout
    // parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewOpenScheduleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies the type of layout parameters here. Attaching happens below, and it
    // requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.view_open_schedule, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewOpenScheduleBinding bind(@NonNull View rootView) {
    // The first missing child view breaks out with its id, which is then reported.
    int id;
    missingId: {
      // No lookup or null check is needed because the root itself is the schedule container. A
      // root of another class throws ClassCastException here, before any child is checked.
      ConstraintLayout openSchedule = (ConstraintLayout) rootView;

      // The order of the lookups decides which id is reported. For example, if both the
      // group-names view and open_schedule_name are absent, the exception names
      // open_schedule_content_group_names.
      id = R.id.open_schedule_content_group_names;
      TextView openScheduleContentGroupNames = ViewBindings.findChildViewById(rootView, id);
      if (openScheduleContentGroupNames == null) {
        break missingId;
      }

      id = R.id.open_schedule_content_group_values;
      TextView openScheduleContentGroupValues = ViewBindings.findChildViewById(rootView, id);
      if (openScheduleContentGroupValues == null) {
        break missingId;
      }

      id = R.id.open_schedule_name;
      TextView openScheduleName = ViewBindings.findChildViewById(rootView, id);
      if (openScheduleName == null) {
        break missingId;
      }

      // The root is passed twice: once as the binding's root and once as openSchedule.
      return new ViewOpenScheduleBinding((ConstraintLayout) rootView, openSchedule,
          openScheduleContentGroupNames, openScheduleContentGroupValues, openScheduleName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
