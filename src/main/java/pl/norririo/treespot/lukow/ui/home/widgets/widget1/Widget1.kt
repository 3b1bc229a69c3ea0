package pl.norririo.treespot.lukow.ui.home.widgets.widget1

import android.view.View
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.LinearLayoutManager
import pl.norririo.library.lists.recyclerView.normal.SimpleResHolderManager
import pl.norririo.library.mvvm.architecture.liveData.observeSkipNull
import pl.norririo.library.view_utils_library.onClick
import pl.norririo.library.view_utils_library.setVisibilityBoolean
import pl.norririo.treespot.commonModel.model.place.AppPlace
import pl.norririo.treespot.guideModel.place.recommended.RecommendedPlaceListPort
import pl.norririo.treespot.coretreespotbridge.multimedia.ImageSize
import pl.norririo.treespot.lukow.R
import pl.norririo.treespot.lukow.databinding.RecommendedPlacesBinding
import pl.norririo.treespot.lukow.ui.home.widgets.RecommendedViewHolder
import pl.norririo.treespot.lukow.ui.home.widgets.RecommendedWidgetModel

/**
 * The home's recommended places.
 */
class Widget1(view: View, private val model: RecommendedWidgetModel<AppPlace>, private val port: RecommendedPlaceListPort) {

    private val binding = RecommendedPlacesBinding.bind(view)

    fun startListening(owner: LifecycleOwner) {
        binding.recommendedPlacesList.initialize(
            SimpleResHolderManager(R.layout.row_recommended) { RecommendedViewHolder<AppPlace>(it, { place -> place.getPhoto(ImageSize.MEDIUM) }) { place -> place.address } },
            LinearLayoutManager(binding.root.context, LinearLayoutManager.HORIZONTAL, false),
        )
        binding.recommendedPlacesList.onRowClickedListener { port.navigateToPlaceDetail(it.id) }
        binding.recommendedPlacesMore.onClick { port.openPlaces() }
        model.items.observeSkipNull(owner) { places ->
            binding.root.setVisibilityBoolean(places.isNotEmpty())
            binding.recommendedPlacesList.submitList(places.toMutableList())
        }
    }
}
