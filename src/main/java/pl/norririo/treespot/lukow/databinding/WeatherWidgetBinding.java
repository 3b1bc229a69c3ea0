/*
 * Wraps the weather_widget layout, a ConstraintLayout root holding two image views and one text
 * view. Both inflate overloads end in bind, which looks up the three children in order and returns
 * a binding only when all of them exist.
 */
package pl.norririo.treespot.lukow.databinding;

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

import pl.norririo.treespot.lukow.R;

public final class WeatherWidgetBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final ImageView smogBackground;

  @NonNull
  public final TextView temperature;

  private WeatherWidgetBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView icon,
      @NonNull ImageView smogBackground, @NonNull TextView temperature) {
    this.rootView = rootView;
    this.icon = icon;
    this.smogBackground = smogBackground;
    this.temperature = temperature;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WeatherWidgetBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root's layout_ attributes are not applied as layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WeatherWidgetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only to shape the root's layout parameters. The addView below attaches
    // the root, and it needs parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.weather_widget, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WeatherWidgetBinding bind(@NonNull View rootView) {
    // The first missing child view breaks out with its id, which is then reported.
    int id;
    missingId: {
      id = R.id.icon;
      // For example, if smog_background and temperature are both missing but icon is present, icon
      // is assigned and the exception then names smog_background.
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.smog_background;
      ImageView smogBackground = ViewBindings.findChildViewById(rootView, id);
      if (smogBackground == null) {
        break missingId;
      }

      id = R.id.temperature;
      // A view under this id that is not a TextView fails the generic assignment with
      // ClassCastException rather than being reported as missing.
      TextView temperature = ViewBindings.findChildViewById(rootView, id);
      if (temperature == null) {
        break missingId;
      }

      // All three children were found by now. The cast still requires the root to be a
      // ConstraintLayout.
      return new WeatherWidgetBinding((ConstraintLayout) rootView, icon, smogBackground, temperature
          );
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
