/*
 * Keeps three boolean flags under the name APPLICATION_PREFERENCES through the Preferences base;
 * each is false until assigned.
 */
package pl.norririo.treespot.commonModel

import pl.norririo.framework.core_treespot_framework.configuration.TreespotApplication
import pl.norririo.library.android_shared_preferences_library.Preferences

/**
 * The app's own choices and what it has done once.
 */
class ApplicationPreferences : Preferences("APPLICATION_PREFERENCES", TreespotApplication.application) {
    var wasFirstTimeRun by BooleanPref("WAS_FIRST_TIME_RUN", false)
    /**
     * BottomAppBar.prepareColor reads this flag to pick the bar colour.
     */
    var highContrastEnabled by BooleanPref("HIGH_CONTRAST_ENABLED", false)
    var wasFirstTimeSubscribed by BooleanPref("WAS_FIRST_TIME_SUBSCRIBED", false)
}
