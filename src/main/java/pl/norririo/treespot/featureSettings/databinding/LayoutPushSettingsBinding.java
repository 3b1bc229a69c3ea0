/*
 * Binds the layout_push_settings layout, whose root is a ConstraintLayout, to typed fields: three
 * TextViews, three SwitchMaterial switches, a header TextView, an ImageView and a plain View.
 * Callers can inflate the layout through either inflate overload, or pass an already inflated root
 * to bind. Both paths end in bind, which looks up each child by id and hands the views to the
 * private constructor. The object holds only references to the views, so they stay part of
 * whatever hierarchy the root belongs to.
 */
package pl.norririo.treespot.featureSettings.databinding;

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

import com.google.android.material.switchmaterial.SwitchMaterial;

import pl.norririo.treespot.featureSettings.R;

public final class LayoutPushSettingsBinding implements ViewBinding {
    /**
     * Kept private and exposed only through getRoot, which returns it typed as ConstraintLayout.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView alertNot;

    @NonNull
    public final SwitchMaterial alertSwitch;

    @NonNull
    public final View bottomBar3;

    @NonNull
    public final TextView eventsNot;

    @NonNull
    public final SwitchMaterial eventsSwitch;

    @NonNull
    public final TextView forResidentsNot;

    @NonNull
    public final SwitchMaterial forResidentsSwitch;

    @NonNull
    public final TextView pushHeaderText;

    @NonNull
    public final ImageView pushIc;

    /**
     * Private, so instances come only from bind, which calls it only after every lookup has
     * returned a non-null view; that is what lets each field carry NonNull.
     */
    private LayoutPushSettingsBinding(@NonNull ConstraintLayout rootView, @NonNull TextView alertNot,
            @NonNull SwitchMaterial alertSwitch, @NonNull View bottomBar3, @NonNull TextView eventsNot,
            @NonNull SwitchMaterial eventsSwitch, @NonNull TextView forResidentsNot,
            @NonNull SwitchMaterial forResidentsSwitch, @NonNull TextView pushHeaderText,
            @NonNull ImageView pushIc) {
        this.rootView = rootView;
        this.alertNot = alertNot;
        this.alertSwitch = alertSwitch;
        this.bottomBar3 = bottomBar3;
        this.eventsNot = eventsNot;
        this.eventsSwitch = eventsSwitch;
        this.forResidentsNot = forResidentsNot;
        this.forResidentsSwitch = forResidentsSwitch;
        this.pushHeaderText = pushHeaderText;
        this.pushIc = pushIc;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the root gets no parent-derived layout params and stays detached
     * until the caller adds it somewhere.
     */
    @NonNull
    public static LayoutPushSettingsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent may be null only when attachToParent is false; with true it is dereferenced at
     * addView and a null parent throws there.
     */
    @NonNull
    public static LayoutPushSettingsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attachToRoot false lets the inflater build layout params from parent
        // while returning the layout's own root rather than parent, which bind needs; attaching is
        // left to the branch below.
        View root = inflater.inflate(R.layout.layout_push_settings, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * rootView must be a ConstraintLayout that contains every view below; otherwise the cast at
     * the constructor call throws ClassCastException.
     */
    @NonNull
    public static LayoutPushSettingsBinding bind(@NonNull View rootView) {
        // Each lookup records its id so that a missing view can be reported by name.
        int id;
        // Breaking out of this labelled block skips the return and falls through to the throw,
        // with id still holding the lookup that failed. The lookups run in the order written, so
        // if both alert_not and push_ic are absent, the message names alert_not.
        missingId: {
            id = R.id.alert_not;
            TextView alertNot = ViewBindings.findChildViewById(rootView, id);
            if (alertNot == null) {
                break missingId;
            }

            id = R.id.alert_switch;
            SwitchMaterial alertSwitch = ViewBindings.findChildViewById(rootView, id);
            if (alertSwitch == null) {
                break missingId;
            }

            // Fetched as a plain View, so any view type under this id is accepted.
            id = R.id.bottom_bar_3;
            View bottomBar3 = ViewBindings.findChildViewById(rootView, id);
            if (bottomBar3 == null) {
                break missingId;
            }

            id = R.id.events_not;
            TextView eventsNot = ViewBindings.findChildViewById(rootView, id);
            if (eventsNot == null) {
                break missingId;
            }

            id = R.id.events_switch;
            SwitchMaterial eventsSwitch = ViewBindings.findChildViewById(rootView, id);
            if (eventsSwitch == null) {
                break missingId;
            }

            id = R.id.for_residents_not;
            TextView forResidentsNot = ViewBindings.findChildViewById(rootView, id);
            if (forResidentsNot == null) {
                break missingId;
            }

            id = R.id.for_residents_switch;
            SwitchMaterial forResidentsSwitch = ViewBindings.findChildViewById(rootView, id);
            if (forResidentsSwitch == null) {
                break missingId;
            }

            id = R.id.push_header_text;
            TextView pushHeaderText = ViewBindings.findChildViewById(rootView, id);
            if (pushHeaderText == null) {
                break missingId;
            }

            id = R.id.push_ic;
            ImageView pushIc = ViewBindings.findChildViewById(rootView, id);
            if (pushIc == null) {
                break missingId;
            }

            return new LayoutPushSettingsBinding((ConstraintLayout) rootView, alertNot, alertSwitch,
                    bottomBar3, eventsNot, eventsSwitch, forResidentsNot, forResidentsSwitch,
                    pushHeaderText, pushIc);
        }
        // Turns the failed numeric id into its full resource name (package:type/entry) so the
        // exception names the view instead of printing a number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
