/*
 * Wraps the dialog_error layout, a ConstraintLayout root with two image views, a button, two text
 * views and a plain view. The root is also exposed as errorDialogRoot. inflate builds the tree and
 * passes it to bind. bind checks the children in a fixed order, interleaving the root cast after
 * the first two lookups.
 */
package pl.norririo.treespot.residentCard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import pl.norririo.treespot.residentCard.R;

public final class DialogErrorBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final MaterialButton dialogButton;

  /**
   * This field is the same object as the root returned by getRoot.
   */
  @NonNull
  public final ConstraintLayout errorDialogRoot;

  @NonNull
  public final TextView errorHeader;

  @NonNull
  public final ImageView errorIcon;

  @NonNull
  public final TextView errorMessage;

  /**
   * Typed as a plain View, so whatever view class carries the view3 id is accepted.
   */
  @NonNull
  public final View view3;

  private DialogErrorBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView closeButton,
      @NonNull MaterialButton dialogButton, @NonNull ConstraintLayout errorDialogRoot,
      @NonNull TextView errorHeader, @NonNull ImageView errorIcon, @NonNull TextView errorMessage,
      @NonNull View view3) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.dialogButton = dialogButton;
    this.errorDialogRoot = errorDialogRoot;
    this.errorHeader = errorHeader;
    this.errorIcon = errorIcon;
    this.errorMessage = errorMessage;
    this.view3 = view3;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogErrorBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes are not turned into layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only determines the kind of layout parameters given to the root. Attaching is
    // done below and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_error, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogErrorBinding bind(@NonNull View rootView) {
    // The first missing child view breaks out with its id, which is then reported.
    int id;
    missingId: {
      id = R.id.close_button;
      // Lookups run in the order close_button, dialog_button, error_header, error_icon,
      // error_message, view3. For example, if error_icon and view3 are both missing, error_icon is
      // the one reported.
      ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.dialog_button;
      MaterialButton dialogButton = ViewBindings.findChildViewById(rootView, id);
      if (dialogButton == null) {
        break missingId;
      }

      // This cast comes after the first two lookups. So a tree that lacks close_button is reported
      // as a missing id even if its root is not a ConstraintLayout. A tree with both buttons and a
      // root of another class throws ClassCastException here instead.
      ConstraintLayout errorDialogRoot = (ConstraintLayout) rootView;

      id = R.id.error_header;
      TextView errorHeader = ViewBindings.findChildViewById(rootView, id);
      if (errorHeader == null) {
        break missingId;
      }

      id = R.id.error_icon;
      ImageView errorIcon = ViewBindings.findChildViewById(rootView, id);
      if (errorIcon == null) {
        break missingId;
      }

      id = R.id.error_message;
      TextView errorMessage = ViewBindings.findChildViewById(rootView, id);
      if (errorMessage == null) {
        break missingId;
      }

      id = R.id.view3;
      // Only a non-null result is needed here, since any View subclass fits the declared type.
      View view3 = ViewBindings.findChildViewById(rootView, id);
      if (view3 == null) {
        break missingId;
      }

      // The root is passed twice: once as the binding's root and once as errorDialogRoot.
      return new DialogErrorBinding((ConstraintLayout) rootView, closeButton, dialogButton,
          errorDialogRoot, errorHeader, errorIcon, errorMessage, view3);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
