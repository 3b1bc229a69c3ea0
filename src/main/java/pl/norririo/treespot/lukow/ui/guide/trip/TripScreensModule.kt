package pl.norririo.treespot.lukow.ui.guide.trip

import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module
import pl.norririo.treespot.componentMap.cumulative.CumulativeMapFeatureViewModel
import pl.norririo.treespot.guideModel.map.CumulativeMapPoisViewModel
import pl.norririo.treespot.guideModel.trip.detail.TripDetailViewModel
import pl.norririo.treespot.guideModel.trip.list.TripListViewModel

/**
 * The view models of the trip screens and the guide's map (the favourites come from
 * GuideScreensModule).
 */
object TripScreensModule {
    val module = module {
        viewModel { TripListViewModel(get(), get()) }
        viewModel { TripDetailViewModel(get(), get()) }
        viewModel { CumulativeMapFeatureViewModel(get(), get()) }
        viewModel { CumulativeMapPoisViewModel(get(), get(), get(), get()) }
    }
}
