/*
 * Binds the fragment_weather layout, whose root is a CoordinatorLayout, to typed fields: an app
 * bar, an error text, a RecyclerView, a progress bar, a plain status-bar view, a retry button, an
 * inner ConstraintLayout and a nested SmogWidgetBinding. The inflate overloads inflate the layout
 * and pass its root to bind. bind looks up each child by id, builds a SmogWidgetBinding over the
 * included widget's root and passes everything to the private constructor. A missing view stops
 * bind with a NullPointerException, whether it is missing from this layout or from inside the
 * widget.
 */
package pl.norririo.treespot.featureWeather.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.bottomappbar.BottomAppBar;
import com.google.android.material.button.MaterialButton;

import pl.norririo.treespot.featureWeather.R;

public final class FragmentWeatherBinding implements ViewBinding {
    /**
     * Returned by getRoot typed as CoordinatorLayout; bind casts the passed root to this type.
     */
    @NonNull
    private final CoordinatorLayout rootView;

    @NonNull
    public final BottomAppBar bottomAppBar;

    @NonNull
    public final TextView errorText;

    @NonNull
    public final RecyclerView items;

    /**
     * Holds a binding, not a view; its getRoot is the widget's root, found under R.id.smog_widget
     * in this layout.
     */
    @NonNull
    public final SmogWidgetBinding smogWidget;

    @NonNull
    public final View statusBarBackground;

    @NonNull
    public final MaterialButton tryAgainButton;

    @NonNull
    public final ProgressBar weatherDetailProgress;

    @NonNull
    public final ConstraintLayout weatherDetailRootView;

    /**
     * Reached only from bind after every lookup and the nested bind have succeeded, so no argument
     * is null.
     */
    private FragmentWeatherBinding(@NonNull CoordinatorLayout rootView,
            @NonNull BottomAppBar bottomAppBar, @NonNull TextView errorText,
            @NonNull RecyclerView items, @NonNull SmogWidgetBinding smogWidget,
            @NonNull View statusBarBackground, @NonNull MaterialButton tryAgainButton,
            @NonNull ProgressBar weatherDetailProgress,
            @NonNull ConstraintLayout weatherDetailRootView) {
        this.rootView = rootView;
        this.bottomAppBar = bottomAppBar;
        this.errorText = errorText;
        this.items = items;
        this.smogWidget = smogWidget;
        this.statusBarBackground = statusBarBackground;
        this.tryAgainButton = tryAgainButton;
        this.weatherDetailProgress = weatherDetailProgress;
        this.weatherDetailRootView = weatherDetailRootView;
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentWeatherBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and leaves the root detached; the caller must add getRoot to a
        // hierarchy itself.
        return inflate(inflater, null, false);
    }

    /**
     * parent may be null only when attachToParent is false; with true, addView is called on it.
     */
    @NonNull
    public static FragmentWeatherBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so the inflater returns the CoordinatorLayout itself rather
        // than parent, which is what bind casts; parent still supplies layout params.
        View root = inflater.inflate(R.layout.fragment_weather, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * rootView must be a CoordinatorLayout; the cast in the return throws ClassCastException for
     * any other root type.
     */
    @NonNull
    public static FragmentWeatherBinding bind(@NonNull View rootView) {
        // Each lookup records its id so that a missing view can be reported by name.
        int id;
        // A break leaves id set to the lookup that failed, so the throw below reports the first
        // missing view in this order.
        missingId: {
            id = R.id.bottom_app_bar;
            BottomAppBar bottomAppBar = ViewBindings.findChildViewById(rootView, id);
            if (bottomAppBar == null) {
                break missingId;
            }

            id = R.id.error_text;
            TextView errorText = ViewBindings.findChildViewById(rootView, id);
            if (errorText == null) {
                break missingId;
            }

            id = R.id.items;
            RecyclerView items = ViewBindings.findChildViewById(rootView, id);
            if (items == null) {
                break missingId;
            }

            id = R.id.smog_widget;
            // Fetched as a plain View; SmogWidgetBinding.bind casts it to ConstraintLayout and
            // checks its children.
            View smogWidget = ViewBindings.findChildViewById(rootView, id);
            if (smogWidget == null) {
                break missingId;
            }
            // The nested bind throws its own NullPointerException for a missing inner view.
            // Because it runs before the remaining lookups, such an error is reported even if
            // status_bar_background or try_again_button is also absent.
            SmogWidgetBinding binding_smogWidget = SmogWidgetBinding.bind(smogWidget);

            id = R.id.status_bar_background;
            View statusBarBackground = ViewBindings.findChildViewById(rootView, id);
            if (statusBarBackground == null) {
                break missingId;
            }

            id = R.id.try_again_button;
            MaterialButton tryAgainButton = ViewBindings.findChildViewById(rootView, id);
            if (tryAgainButton == null) {
                break missingId;
            }

            id = R.id.weather_detail_progress;
            ProgressBar weatherDetailProgress = ViewBindings.findChildViewById(rootView, id);
            if (weatherDetailProgress == null) {
                break missingId;
            }

            id = R.id.weather_detail_root_view;
            // A separate ConstraintLayout found among rootView's descendants; it is distinct from
            // the CoordinatorLayout root.
            ConstraintLayout weatherDetailRootView = ViewBindings.findChildViewById(rootView, id);
            if (weatherDetailRootView == null) {
                break missingId;
            }

            return new FragmentWeatherBinding((CoordinatorLayout) rootView, bottomAppBar, errorText,
                    items, binding_smogWidget, statusBarBackground, tryAgainButton,
                    weatherDetailProgress, weatherDetailRootView);
        }
        // Resolves the failed id to its full resource name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
