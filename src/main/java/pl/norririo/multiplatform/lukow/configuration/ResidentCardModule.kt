/*
 * Wires the resident-card feature into Koin, building one module from the given settings and two
 * credential sets. Networking, service discovery, the SDK, card storage and access rights are
 * shared singletons, while the two view models are factories. The companion object resolves these
 * objects from the global Koin context, so the module from create() must be loaded into a started
 * Koin application before any companion method runs.
 */
package pl.norririo.multiplatform.lukow.configuration

import com.russhwolf.settings.Settings
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import org.koin.core.parameter.parametersOf
import org.koin.dsl.module
import pl.norririo.multiplatform.lukow.feature.accessRights.ResidentAccessRights
import pl.norririo.multiplatform.lukow.feature.registerCard.RegisterCardViewModel
import pl.norririo.multiplatform.lukow.feature.registerCard.storage.CardNumberStorage
import pl.norririo.multiplatform.lukow.feature.registeredCard.RegisteredCardViewModel
import pl.norririo.multiplatform.lukow.sdk.ResidentCardSDK
import pl.norririo.multiplatform.lukow.sdk.card.ResidentCard
import pl.norririo.multiplatform.lukow.sdk.credentials.Credentials
import pl.norririo.multiplatform.lukow.sdk.serviceDiscovery.ServiceDiscovery
import pl.norririo.multiplatform.lukow.sdk.serviceDiscovery.ServiceUrlNetworking
import pl.norririo.multiplatform.lukow.sdk.serviceDiscovery.KtorServiceUrlNetworking

class ResidentCardModule(
    private val settings: Settings,
    private val apiCredentials: Credentials,
    private val serviceDiscoveryCredentials: Credentials,
) {
    fun create() = module {
        // The discovery credentials go only to this client, and the SDK below gets the API
        // credentials.
        single<ServiceUrlNetworking> { KtorServiceUrlNetworking(get(), serviceDiscoveryCredentials) }
        single { ServiceDiscovery(get(), settings) }
        single { ResidentCardSDK(get(), get(), apiCredentials) }
        single { CardNumberStorage(settings) }
        single { ResidentAccessRights(get()) }
        // A factory builds a new view model on each resolution, unlike the shared singles above.
        factory { RegisterCardViewModel(get(), get()) }
        // The card is looked up by type among the parameters passed to get()
        factory { params -> RegisteredCardViewModel(get(), get(), params.get()) }
    }

    companion object : KoinComponent {
        fun createRegisterCardViewModel() = get<RegisterCardViewModel>()
        /**
         * parametersOf(card) supplies the card that the factory reads with params.get().
         */
        fun createRegisteredCardViewModel(card: ResidentCard) = get<RegisteredCardViewModel> { parametersOf(card) }
        fun createResidentAccessRights() = get<ResidentAccessRights>()
    }
}
