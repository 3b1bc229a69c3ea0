package pl.norririo.library.mapButtonsLibrary

import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module
import pl.norririo.library.mapButtonsLibrary.userLocation.UserLocationViewModel

/**
 * The view models of the map buttons.
 */
object MapButtonsModule {
    val module = module {
        viewModel { UserLocationViewModel() }
    }
}
