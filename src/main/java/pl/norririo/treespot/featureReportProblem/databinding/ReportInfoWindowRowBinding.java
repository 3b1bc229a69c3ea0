/*
 * Binds the report_info_window_row layout, a CardView root holding one required TextView,
 * report_name. inflate inflates it unattached, adds it to the parent only when asked, and passes
 * the root to bind. bind returns the binding, or throws if report_name is absent.
 */
package pl.norririo.treespot.featureReportProblem.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pl.norririo.treespot.featureReportProblem.R;

public final class ReportInfoWindowRowBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView reportName;

  private ReportInfoWindowRowBinding(@NonNull CardView rootView, @NonNull TextView reportName) {
    this.rootView = rootView;
    this.reportName = reportName;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ReportInfoWindowRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReportInfoWindowRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so the view returned is the CardView rather than the parent. An
    // attachToParent of true needs a non-null parent.
    View root = inflater.inflate(R.layout.report_info_window_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReportInfoWindowRowBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that is missing.
    int id;
    missingId: {
      id = R.id.report_name;
      TextView reportName = ViewBindings.findChildViewById(rootView, id);
      if (reportName == null) {
        break missingId;
      }

      // The root is cast only after the child is found, so a root that is not a CardView fails
      // here with ClassCastException, not with the missing-view message.
      return new ReportInfoWindowRowBinding((CardView) rootView, reportName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
