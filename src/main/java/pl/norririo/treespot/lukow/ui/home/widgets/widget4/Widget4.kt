package pl.norririo.treespot.lukow.ui.home.widgets.widget4

import android.view.View
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.LinearLayoutManager
import pl.norririo.library.lists.recyclerView.normal.SimpleResHolderManager
import pl.norririo.library.mvvm.architecture.liveData.observeSkipNull
import pl.norririo.library.view_utils_library.onClick
import pl.norririo.library.view_utils_library.setVisibilityBoolean
import pl.norririo.treespot.commonModel.model.event.AppEvent
import pl.norririo.treespot.componentEvent.recommended.RecommendedEventsPort
import pl.norririo.treespot.coretreespotbridge.multimedia.ImageSize
import pl.norririo.treespot.lukow.R
import pl.norririo.treespot.lukow.databinding.RecommendedEventsBinding
import pl.norririo.treespot.lukow.ui.home.widgets.RecommendedViewHolder
import pl.norririo.treespot.lukow.ui.home.widgets.RecommendedWidgetModel

/**
 * The home's coming events.
 */
class Widget4(view: View, private val model: RecommendedWidgetModel<AppEvent>, private val port: RecommendedEventsPort) {

    private val binding = RecommendedEventsBinding.bind(view)

    fun startListening(owner: LifecycleOwner) {
        binding.recommendedEventsList.initialize(
            SimpleResHolderManager(R.layout.row_recommended) { RecommendedViewHolder<AppEvent>(it, { event -> event.getPhoto(ImageSize.MEDIUM) }) { event -> event.event.createTimeString() } },
            LinearLayoutManager(binding.root.context, LinearLayoutManager.HORIZONTAL, false),
        )
        binding.recommendedEventsList.onRowClickedListener { port.startEventDetail(it.id) }
        binding.recommendedEventsMore.onClick { port.openEvents() }
        model.items.observeSkipNull(owner) { events ->
            binding.root.setVisibilityBoolean(events.isNotEmpty())
            binding.recommendedEventsList.submitList(events.toMutableList())
        }
    }
}
