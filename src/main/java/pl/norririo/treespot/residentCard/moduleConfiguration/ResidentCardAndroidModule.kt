/*
 * Koin module with the resident card view models. The platform-neutral RegisterCardViewModel is
 * built from an SDK and a storage that other modules must provide. The two Android view models are
 * scoped by Koin's viewModel DSL.
 */
package pl.norririo.treespot.residentCard.moduleConfiguration

import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.dsl.module
import pl.norririo.multiplatform.lukow.feature.registerCard.RegisterCardViewModel
import pl.norririo.multiplatform.lukow.feature.registerCard.storage.CardNumberStorage
import pl.norririo.multiplatform.lukow.sdk.ResidentCardSDK
import pl.norririo.multiplatform.lukow.sdk.card.ResidentCard
import pl.norririo.treespot.residentCard.register.RegisterCardAndroidViewModel
import pl.norririo.treespot.residentCard.register.registered.RegisteredCardAndroidViewModel

object ResidentCardAndroidModule {

    private val module: Module = module {

        // A factory creates a new RegisterCardViewModel on each resolution.
        factory {
            RegisterCardViewModel(
                get<ResidentCardSDK>(),
                get<CardNumberStorage>()
            )
        }

        viewModel {
            RegisterCardAndroidViewModel()
        }

        // The caller must pass a ResidentCard as an injection parameter.
        viewModel { params ->
            RegisteredCardAndroidViewModel(
                params.get<ResidentCard>()
            )
        }
    }

    /**
     * Calling ResidentCardAndroidModule() returns the same Module instance every time.
     */
    operator fun invoke(): Module = module
}
