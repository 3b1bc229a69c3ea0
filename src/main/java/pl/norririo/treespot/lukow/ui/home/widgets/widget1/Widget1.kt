/*
 * Shows the recommended places on the home screen through the shared widget model. Each row's
 * subtitle is the place's address, a row click opens that place's detail by id, and the more
 * button opens the place list. Rows update only after startListening is called with a lifecycle
 * owner.
 */
package pl.norririo.treespot.lukow.ui.home.widgets.widget1

import android.view.View
import androidx.lifecycle.LifecycleOwner
import pl.norririo.treespot.commonModel.model.place.AppPlace
import pl.norririo.treespot.guideModel.place.recommended.RecommendedPlaceListPort
import pl.norririo.treespot.lukow.databinding.RecommendedPlacesBinding
import pl.norririo.treespot.lukow.ui.home.widgets.RecommendedViewHolder
import pl.norririo.treespot.lukow.ui.home.widgets.RecommendedWidgetModel

/**
 * The home's recommended places.
 */
class Widget1(view: View, private val model: RecommendedWidgetModel<AppPlace>, private val port: RecommendedPlaceListPort) {

    private val binding = RecommendedPlacesBinding.bind(view)

    fun startListening(owner: LifecycleOwner) =
        model.showIn(owner, binding.root, binding.recommendedPlacesList, binding.recommendedPlacesMore,
            { RecommendedViewHolder<AppPlace>(it) { place -> place.address } },
            { port.navigateToPlaceDetail(it.id) }, port::openPlaces)
}
