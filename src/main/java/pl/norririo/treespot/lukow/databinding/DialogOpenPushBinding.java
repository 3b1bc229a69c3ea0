/*
 * View binding for dialog_open_push: a LinearLayout root with a close button, database info text,
 * a loading bar, the notification text and the open-detail button. inflate inflates the layout and
 * passes it to bind. bind looks up the five children in a fixed order and builds the binding only
 * when all of them exist; the first missing one is named in a NullPointerException.
 */
package pl.norririo.treespot.lukow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pl.norririo.treespot.lukow.R;

/**
 * Binding for R.layout.dialog_open_push: the message of a push and the button that opens its item.
 */
public final class DialogOpenPushBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final TextView databaseInfo;

  @NonNull
  public final ProgressBar loadingDatabase;

  @NonNull
  public final TextView notificationText;

  @NonNull
  public final Button openDetail;

  /**
   * Private: instances come only from bind, after every view has been found.
   */
  private DialogOpenPushBinding(@NonNull LinearLayout rootView, @NonNull ImageView closeButton, @NonNull TextView databaseInfo, @NonNull ProgressBar loadingDatabase, @NonNull TextView notificationText, @NonNull Button openDetail) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.databaseInfo = databaseInfo;
    this.loadingDatabase = loadingDatabase;
    this.notificationText = notificationText;
    this.openDetail = openDetail;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogOpenPushBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogOpenPushBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached; attaching happens only through the addView below, which needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.dialog_open_push, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogOpenPushBinding bind(@NonNull View rootView) {
    // Holds the id last looked up, so the error names the first missing view.
    int id;
    // Any break skips the return and goes to the error code below.
    missingId: {
      id = R.id.close_button;
      ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.database_info;
      TextView databaseInfo = ViewBindings.findChildViewById(rootView, id);
      if (databaseInfo == null) {
        break missingId;
      }

      id = R.id.loading_database;
      ProgressBar loadingDatabase = ViewBindings.findChildViewById(rootView, id);
      if (loadingDatabase == null) {
        break missingId;
      }

      id = R.id.notification_text;
      TextView notificationText = ViewBindings.findChildViewById(rootView, id);
      if (notificationText == null) {
        break missingId;
      }

      id = R.id.open_detail;
      Button openDetail = ViewBindings.findChildViewById(rootView, id);
      if (openDetail == null) {
        break missingId;
      }

      // The root is cast, not looked up; a root other than a LinearLayout throws
      // ClassCastException.
      return new DialogOpenPushBinding((LinearLayout) rootView, closeButton, databaseInfo, loadingDatabase, notificationText, openDetail);
    }
    // getResourceName gives the full resource name, which ends in id/open_detail when that button
    // is the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
