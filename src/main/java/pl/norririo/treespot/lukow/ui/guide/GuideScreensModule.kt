/*
 * A Koin module that tells the container how to build the guide screens' view models. Each get()
 * is filled by the container with the instance registered for that constructor parameter's type.
 * FavouritesRepository is declared as a single, so every view model that asks for it gets the same
 * repository.
 */
package pl.norririo.treespot.lukow.ui.guide

import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module
import pl.norririo.library.audio_utils_library.viewModel.PlayerViewModel
import pl.norririo.treespot.componentEvent.EventDetailViewModelDefinition
import pl.norririo.treespot.componentEvent.EventListViewModelDefinition
import pl.norririo.treespot.componentFavourites.model.FavouritesRepository
import pl.norririo.treespot.componentFavourites.model.FavouritesViewModel
import pl.norririo.treespot.guideModel.article.detail.ArticleDetailViewModel
import pl.norririo.treespot.guideModel.article.list.ArticleListViewModel
import pl.norririo.treespot.guideModel.place.detail.PlaceDetailViewModel
import pl.norririo.treespot.guideModel.place.list.PlaceListViewModel

/**
 * The view models of the guide's screens: places, favourites, events and articles.
 */
object GuideScreensModule {
    val module = module {
        single { FavouritesRepository() }
        viewModel { PlaceListViewModel(get()) }
        viewModel { PlaceDetailViewModel(get(), get(), get(), get()) }
        viewModel { PlayerViewModel() }
        viewModel { FavouritesViewModel(get(), get()) }
        // These two definitions are passed as ready-made values instead of inline lambdas; they
        // come from the event component's package.
        viewModel(definition = EventListViewModelDefinition)
        viewModel(definition = EventDetailViewModelDefinition)
        viewModel { ArticleListViewModel(get()) }
        viewModel { ArticleDetailViewModel(get()) }
    }
}
