/*
 * Binds the logo1 layout, whose root is a MotionLayout, to its two ImageViews: the app logo and
 * the background photo. inflate builds the tree from R.layout.logo1 and passes it to bind. bind
 * looks up both ids and either returns the binding or throws, naming the missing one.
 */
package pl.norririo.treespot.lukow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pl.norririo.treespot.lukow.R;

public final class Logo1Binding implements ViewBinding {
  @NonNull
  private final MotionLayout rootView;

  @NonNull
  public final ImageView appLogo;

  @NonNull
  public final ImageView bgPhoto;

  private Logo1Binding(@NonNull MotionLayout rootView, @NonNull ImageView appLogo,
      @NonNull ImageView bgPhoto) {
    this.rootView = rootView;
    this.appLogo = appLogo;
    this.bgPhoto = bgPhoto;
  }

  @Override
  @NonNull
  public MotionLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static Logo1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent only lends layout parameters during inflation. With attachToParent true, the root
   * is added afterwards, which needs a non-null parent.
   */
  @NonNull
  public static Logo1Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.logo1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks only among rootView's descendants and casts the root to MotionLayout, so a different
   * root type throws ClassCastException.
   */
  @NonNull
  public static Logo1Binding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view and reports its id below.
    int id;
    missingId: {
      id = R.id.app_logo;
      ImageView appLogo = ViewBindings.findChildViewById(rootView, id);
      if (appLogo == null) {
        break missingId;
      }

      id = R.id.bg_photo;
      ImageView bgPhoto = ViewBindings.findChildViewById(rootView, id);
      if (bgPhoto == null) {
        break missingId;
      }

      return new Logo1Binding((MotionLayout) rootView, appLogo, bgPhoto);
    }
    // If bg_photo is absent after app_logo was found, id still holds R.id.bg_photo and the message
    // ends with that name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
