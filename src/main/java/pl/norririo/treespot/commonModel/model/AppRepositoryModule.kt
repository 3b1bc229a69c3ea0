/*
 * Registers the app's place, article, trip and event repositories as Koin singletons, each exposed
 * under its repository interface. Constructor arguments are resolved by type from the same Koin
 * graph when an instance is first requested.
 */
package pl.norririo.treespot.commonModel.model

import org.koin.dsl.bind
import org.koin.dsl.module
import pl.norririo.treespot.commonModel.model.article.repository.AppArticleDetailRepository
import pl.norririo.treespot.commonModel.model.article.repository.AppArticleDetailRepositoryImpl
import pl.norririo.treespot.commonModel.model.article.repository.AppArticleRepository
import pl.norririo.treespot.commonModel.model.article.repository.AppArticleRepositoryImpl
import pl.norririo.treespot.commonModel.model.event.repository.EventWithFacebookRepository
import pl.norririo.treespot.commonModel.model.event.repository.EventWithFacebookRepositoryImpl
import pl.norririo.treespot.commonModel.model.place.repository.AppPlaceDetailRepository
import pl.norririo.treespot.commonModel.model.place.repository.AppPlaceDetailRepositoryImpl
import pl.norririo.treespot.commonModel.model.place.repository.AppPlaceRepository
import pl.norririo.treespot.commonModel.model.place.repository.AppPlaceRepositoryImpl
import pl.norririo.treespot.commonModel.model.trip.repository.AppTripDetailRepository
import pl.norririo.treespot.commonModel.model.trip.repository.AppTripDetailRepositoryImpl
import pl.norririo.treespot.commonModel.model.trip.repository.AppTripRepository
import pl.norririo.treespot.commonModel.model.trip.repository.AppTripRepositoryImpl
import pl.norririo.treespot.guideCommon.trip.repository.TripDetailRepository

object AppRepositoryModule {
    /**
     * Loading this module at Koin startup makes these definitions resolvable. Without
     * `createdAtStart`, each singleton is built lazily on its first request.
     */
    val module = module {
        // `bind` registers one shared instance under both the implementation type and the
        // interface, so asking for either returns the same object.
        single {
            AppPlaceRepositoryImpl(get(), get())
        } bind AppPlaceRepository::class
        single {
            AppArticleRepositoryImpl(get(), get())
        } bind AppArticleRepository::class
        single{
            AppTripRepositoryImpl(get())
        }bind AppTripRepository::class
        single{
            AppArticleDetailRepositoryImpl(get(), get())
        }bind AppArticleDetailRepository::class
        single{
            AppPlaceDetailRepositoryImpl(get())
        }bind AppPlaceDetailRepository::class
        single{
            // The explicit type argument makes Koin look up the `TripDetailRepository` definition
            // rather than inferring the type from the constructor parameter.
            AppTripDetailRepositoryImpl(get<TripDetailRepository>())
        }bind AppTripDetailRepository::class

        // Each `get()` is resolved from its constructor parameter's type. If any of the six has no
        // definition, Koin throws on the first request.
        single {
            EventWithFacebookRepositoryImpl(
                get(),
                get(),
                get(),
                get(),
                get(),
                get()
            )
        } bind EventWithFacebookRepository::class

    }
}
