/*
 * Shows the coming events on the home screen through the shared widget model. Each row's subtitle
 * is the event's own time text from createTimeString. A row opens that event's detail by id, and
 * the more button opens the event list.
 */
package pl.norririo.treespot.lukow.ui.home.widgets.widget4

import android.view.View
import androidx.lifecycle.LifecycleOwner
import pl.norririo.treespot.commonModel.model.event.AppEvent
import pl.norririo.treespot.componentEvent.recommended.RecommendedEventsPort
import pl.norririo.treespot.lukow.databinding.RecommendedEventsBinding
import pl.norririo.treespot.lukow.ui.home.widgets.RecommendedViewHolder
import pl.norririo.treespot.lukow.ui.home.widgets.RecommendedWidgetModel

/**
 * The home's coming events.
 */
class Widget4(view: View, private val model: RecommendedWidgetModel<AppEvent>, private val port: RecommendedEventsPort) {

    private val binding = RecommendedEventsBinding.bind(view)

    fun startListening(owner: LifecycleOwner) =
        model.showIn(owner, binding.root, binding.recommendedEventsList, binding.recommendedEventsMore,
            { RecommendedViewHolder<AppEvent>(it) { event -> event.event.createTimeString() } },
            { port.startEventDetail(it.id) }, port::openEvents)
}
