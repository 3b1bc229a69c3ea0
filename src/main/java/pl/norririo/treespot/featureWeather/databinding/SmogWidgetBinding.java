/*
 * Binds the smog_widget layout, a ConstraintLayout holding two TextViews and two ImageViews, to
 * typed fields. It can be created on its own through inflate, and FragmentWeatherBinding.bind also
 * uses it by passing in the root of the included widget; either way, bind does the lookups and
 * builds the object. The root appears twice: as the private rootView returned by getRoot and as
 * the public field root, and both fields hold the same object.
 */
package pl.norririo.treespot.featureWeather.databinding;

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

import pl.norririo.treespot.featureWeather.R;

public final class SmogWidgetBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView airTextView;

    @NonNull
    public final ImageView circleBackground;

    /**
     * Same reference as rootView; bind assigns it from the cast root without a lookup, so no id is
     * checked for it.
     */
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final ImageView smogBackground;

    @NonNull
    public final TextView smogValue;

    /**
     * Private; bind passes the same cast root as both rootView and root.
     */
    private SmogWidgetBinding(@NonNull ConstraintLayout rootView, @NonNull TextView airTextView,
            @NonNull ImageView circleBackground, @NonNull ConstraintLayout root,
            @NonNull ImageView smogBackground, @NonNull TextView smogValue) {
        this.rootView = rootView;
        this.airTextView = airTextView;
        this.circleBackground = circleBackground;
        this.root = root;
        this.smogBackground = smogBackground;
        this.smogValue = smogValue;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SmogWidgetBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent must be non-null when attachToParent is true, because addView is then called on it.
     */
    @NonNull
    public static SmogWidgetBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so the widget's own ConstraintLayout is returned rather than
        // parent; parent still supplies layout params.
        View root = inflater.inflate(R.layout.smog_widget, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * rootView must be a ConstraintLayout; when FragmentWeatherBinding passes the included view,
     * that view must have this type too.
     */
    @NonNull
    public static SmogWidgetBinding bind(@NonNull View rootView) {
        // Each lookup records its id so that a missing view can be reported by name.
        int id;
        // Each failed lookup breaks out with id set to its own id, so the throw reports the first
        // missing view in this order.
        missingId: {
            id = R.id.air_text_view;
            TextView airTextView = ViewBindings.findChildViewById(rootView, id);
            if (airTextView == null) {
                break missingId;
            }

            id = R.id.circle_background;
            ImageView circleBackground = ViewBindings.findChildViewById(rootView, id);
            if (circleBackground == null) {
                break missingId;
            }

            // Taken from rootView itself instead of a child lookup. A root that is not a
            // ConstraintLayout throws ClassCastException here, before smog_background or
            // smog_value are looked up.
            ConstraintLayout root = (ConstraintLayout) rootView;

            id = R.id.smog_background;
            ImageView smogBackground = ViewBindings.findChildViewById(rootView, id);
            if (smogBackground == null) {
                break missingId;
            }

            id = R.id.smog_value;
            TextView smogValue = ViewBindings.findChildViewById(rootView, id);
            if (smogValue == null) {
                break missingId;
            }

            return new SmogWidgetBinding((ConstraintLayout) rootView, airTextView, circleBackground,
                    root, smogBackground, smogValue);
        }
        // Resolves the failed id to its full resource name for the message; a miss inside this
        // widget surfaces through FragmentWeatherBinding.bind unchanged.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
