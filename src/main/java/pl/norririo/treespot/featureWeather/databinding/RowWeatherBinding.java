/*
 * Binds one row_weather layout, under a ConstraintLayout root, to typed fields: one ImageView and
 * eight TextViews. inflate turns the layout into views and passes the root to bind. bind can also
 * wrap a root inflated elsewhere, looking up each child by id and passing them to the private
 * constructor. The object holds view references only, so calling bind twice on the same root
 * yields two objects over the same views.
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

public final class RowWeatherBinding implements ViewBinding {
    /**
     * Private and returned by getRoot; bind supplies it by casting the root it was given.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView day;

    @NonNull
    public final ImageView icon;

    @NonNull
    public final TextView pressure;

    @NonNull
    public final TextView pressureText;

    @NonNull
    public final TextView temperature;

    @NonNull
    public final TextView temperatureText;

    @NonNull
    public final TextView time;

    @NonNull
    public final TextView wind;

    @NonNull
    public final TextView windText;

    /**
     * Private, so every instance comes from bind after all nine lookups have returned non-null
     * views.
     */
    private RowWeatherBinding(@NonNull ConstraintLayout rootView, @NonNull TextView day,
            @NonNull ImageView icon, @NonNull TextView pressure, @NonNull TextView pressureText,
            @NonNull TextView temperature, @NonNull TextView temperatureText,
            @NonNull TextView time, @NonNull TextView wind, @NonNull TextView windText) {
        this.rootView = rootView;
        this.day = day;
        this.icon = icon;
        this.pressure = pressure;
        this.pressureText = pressureText;
        this.temperature = temperature;
        this.temperatureText = temperatureText;
        this.time = time;
        this.wind = wind;
        this.windText = windText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Equivalent to inflating with no parent and no attach; the root gets no parent layout params.
     */
    @NonNull
    public static RowWeatherBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent may be null only when attachToParent is false, since a true value makes the code call
     * parent.addView.
     */
    @NonNull
    public static RowWeatherBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so that the row's own root comes back for bind; adding it to
        // parent, if asked, is done explicitly below.
        View root = inflater.inflate(R.layout.row_weather, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * rootView must be a ConstraintLayout holding every id below; any other root type fails at the
     * cast in the return with ClassCastException.
     */
    @NonNull
    public static RowWeatherBinding bind(@NonNull View rootView) {
        // Each lookup records its id so that a missing view can be reported by name.
        int id;
        // On a miss, the break lands after this block with id naming the failed view. For example,
        // with both day and wind_text absent, the check on day breaks first, so the message names
        // day.
        missingId: {
            id = R.id.day;
            TextView day = ViewBindings.findChildViewById(rootView, id);
            if (day == null) {
                break missingId;
            }

            id = R.id.icon;
            ImageView icon = ViewBindings.findChildViewById(rootView, id);
            if (icon == null) {
                break missingId;
            }

            id = R.id.pressure;
            TextView pressure = ViewBindings.findChildViewById(rootView, id);
            if (pressure == null) {
                break missingId;
            }

            id = R.id.pressure_text;
            TextView pressureText = ViewBindings.findChildViewById(rootView, id);
            if (pressureText == null) {
                break missingId;
            }

            id = R.id.temperature;
            TextView temperature = ViewBindings.findChildViewById(rootView, id);
            if (temperature == null) {
                break missingId;
            }

            id = R.id.temperature_text;
            TextView temperatureText = ViewBindings.findChildViewById(rootView, id);
            if (temperatureText == null) {
                break missingId;
            }

            id = R.id.time;
            TextView time = ViewBindings.findChildViewById(rootView, id);
            if (time == null) {
                break missingId;
            }

            id = R.id.wind;
            TextView wind = ViewBindings.findChildViewById(rootView, id);
            if (wind == null) {
                break missingId;
            }

            id = R.id.wind_text;
            TextView windText = ViewBindings.findChildViewById(rootView, id);
            if (windText == null) {
                break missingId;
            }

            // Reached only when no lookup broke out of the block.
            return new RowWeatherBinding((ConstraintLayout) rootView, day, icon, pressure,
                    pressureText, temperature, temperatureText, time, wind, windText);
        }
        // getResourceName gives the package:type/entry form of the failed id, which becomes part
        // of the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
