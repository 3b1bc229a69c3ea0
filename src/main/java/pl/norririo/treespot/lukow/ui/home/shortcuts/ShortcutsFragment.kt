/*
 * Builds the home screen's grid of shortcut tiles and hands each tap to the parent fragment
 * through ShortcutsPort. Once the view exists, the fragment makes an ordered list of Shortcut
 * values, each pairing a title string, an icon resource and a click lambda. It wraps each one in a
 * ShortcutView and appends them to one LinearLayout. The waste collection and problem report tiles
 * check ResidentAccessRights when tapped and send users without a saved card to the city card
 * screen.
 */
package pl.norririo.treespot.lukow.ui.home.shortcuts

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import org.koin.android.ext.android.inject
import pl.norririo.library.android_utils_library.ParentFragmentDelegate
import pl.norririo.library.photo_utils_library.Photo
import pl.norririo.multiplatform.lukow.feature.accessRights.ResidentAccessRights
import pl.norririo.treespot.commonUi.shortcut.Shortcut
import pl.norririo.treespot.commonUi.shortcut.ShortcutView
import pl.norririo.treespot.lukow.R

/**
 * Passing the layout id to Fragment makes the base class inflate fragment_shortcuts, so
 * R.id.shortcut_layout can be found by the time onViewCreated runs.
 */
class ShortcutsFragment : Fragment(R.layout.fragment_shortcuts) {

    /**
     * The click lambdas read this property only when a tile is tapped, not when the list is built.
     */
    private val shortcutsPort by ParentFragmentDelegate<ShortcutsPort>()
    /**
     * Koin resolves this lazily on first access, which here happens inside a click lambda.
     */
    private val residentAccessRights by inject<ResidentAccessRights>()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The order of the add calls sets the order of the tiles on screen, fifteen in all, from
        // map first to citizen budget last.
        val shortcuts = buildList {
            add(
                Shortcut(
                    titleId = R.string.map,
                    icon = Photo.Resource(R.drawable.ic_map),
                    click = { shortcutsPort.openMap() }
                )
            )
            add(
                Shortcut(
                    titleId = R.string.about_the_city,
                    icon = Photo.Resource(R.drawable.ic_about_the_city),
                    click = { shortcutsPort.openAboutTheCity() }
                )
            )
            add(
                Shortcut(
                    titleId = R.string.places,
                    icon = Photo.Resource(R.drawable.ic_places),
                    click = { shortcutsPort.openPlaces() }
                )
            )
            add(
                Shortcut(
                    titleId = R.string.news,
                    icon = Photo.Resource(R.drawable.ic_news),
                    click = { shortcutsPort.openNews() }
                )
            )
            add(
                Shortcut(
                    titleId = R.string.events,
                    icon = Photo.Resource(R.drawable.ic_events),
                    click = { shortcutsPort.openEvents() }
                )
            )
            add(
                Shortcut(
                    titleId = R.string.public_transport,
                    icon = Photo.Resource(R.drawable.ic_public_transport),
                    click = { shortcutsPort.openPublicTransport() }
                ),
            )
            // hasSavedCard is checked on every tap rather than once at build time, so a card saved
            // later changes where this tile leads without rebuilding the views; with no card, the
            // tap opens the city card screen.
            add(
                Shortcut(
                    titleId = R.string.garbage_collection,
                    icon = Photo.Resource(R.drawable.ic_waste_collection),
                    click = {
                        if (residentAccessRights.hasSavedCard()) {
                            shortcutsPort.openWasteCollection()
                        } else {
                            shortcutsPort.openCityCard()
                        }
                    }
                )
            )
            // Uses the same card check as waste collection: with no card saved, a tap goes to
            // openCityCard instead of openReportProblem.
            add(
                Shortcut(
                    titleId = R.string.report_the_problem,
                    icon = Photo.Resource(R.drawable.ic_report_the_problem),
                    click = {
                        if (residentAccessRights.hasSavedCard()) {
                            shortcutsPort.openReportProblem()
                        } else {
                            shortcutsPort.openCityCard()
                        }
                    }
                )
            )
            add(
                Shortcut(
                    titleId = R.string.survey,
                    icon = Photo.Resource(R.drawable.ic_survey),
                    click = { shortcutsPort.openSurvey() }
                )
            )
            add(
                Shortcut(
                    titleId = R.string.city_card,
                    icon = Photo.Resource(R.drawable.ic_city_card),
                    click = { shortcutsPort.openCityCard() }
                )
            )
            add(
                Shortcut(
                    titleId = R.string.places_for_disabled,
                    icon = Photo.Resource(R.drawable.ic_disabled_friendly_places),
                    click = { shortcutsPort.openDisabledFriendlyPlaces() }
                )
            )
            add(
                Shortcut(
                    titleId = R.string.weather,
                    icon = Photo.Resource(R.drawable.ic_weather),
                    click = { shortcutsPort.openWeather() }
                )
            )
            add(
                Shortcut(
                    titleId = R.string.scanner_qr,
                    icon = Photo.Resource(R.drawable.ic_qr),
                    click = { shortcutsPort.openQrFinder() }
                )
            )
            add(
                Shortcut(
                    titleId = R.string.settings,
                    icon = Photo.Resource(R.drawable.ic_settings),
                    click = { shortcutsPort.openSettings() }
                )
            )
            add(
                Shortcut(
                    titleId = R.string.citizen_budget,
                    icon = Photo.Resource(R.drawable.ic_citizen_budget),
                    click = { shortcutsPort.openCitizenBudget() }
                )
            )
        }

        // requireContext cannot throw here because onViewCreated only runs while the fragment is
        // attached.
        val shortcutViews = shortcuts.map { shortcut ->
            ShortcutView(requireContext(), shortcut)
        }
        // The method reference calls findViewById once, when the forEach argument is evaluated,
        // and then adds every view to that same layout in list order; a re-created view is freshly
        // inflated, so tiles are not doubled.
        shortcutViews
            .forEach(
                requireView().findViewById<LinearLayout>(R.id.shortcut_layout)::addView
            )
    }
}
