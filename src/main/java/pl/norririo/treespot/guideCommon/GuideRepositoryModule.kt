/*
 * Koin module that binds each guide repository interface to its SQL implementation. Every binding
 * is a singleton, built on its first request and then shared by all screens that inject that
 * interface. The place, article and trip detail repositories each take three constructor
 * dependencies, which are resolved by type from the loaded modules.
 */
package pl.norririo.treespot.guideCommon

import org.koin.dsl.module
import pl.norririo.treespot.guideCommon.article.repository.ArticleDetailRepository
import pl.norririo.treespot.guideCommon.article.repository.ArticleRepository
import pl.norririo.treespot.guideCommon.article.repository.SqlArticleDetailRepository
import pl.norririo.treespot.guideCommon.article.repository.SqlArticleRepository
import pl.norririo.treespot.guideCommon.category.repository.CategoryRepository
import pl.norririo.treespot.guideCommon.category.repository.SqlCategoryRepository
import pl.norririo.treespot.guideCommon.event.repository.EventRepository
import pl.norririo.treespot.guideCommon.event.repository.SqlEventRepository
import pl.norririo.treespot.guideCommon.multimedia.ItemMultimediaRepository
import pl.norririo.treespot.guideCommon.multimedia.SqlItemMultimediaRepository
import pl.norririo.treespot.guideCommon.openSchedule.OpenScheduleRepository
import pl.norririo.treespot.guideCommon.openSchedule.SqlOpenScheduleRepository
import pl.norririo.treespot.guideCommon.parameter.ParameterRepository
import pl.norririo.treespot.guideCommon.parameter.SqlParameterRepository
import pl.norririo.treespot.guideCommon.place.repository.PlaceDetailRepository
import pl.norririo.treespot.guideCommon.place.repository.PlaceRepository
import pl.norririo.treespot.guideCommon.place.repository.SqlPlaceDetailRepository
import pl.norririo.treespot.guideCommon.place.repository.SqlPlaceRepository
import pl.norririo.treespot.guideCommon.trip.repository.SqlTripDetailRepository
import pl.norririo.treespot.guideCommon.trip.repository.SqlTripRepository
import pl.norririo.treespot.guideCommon.trip.repository.TripDetailRepository
import pl.norririo.treespot.guideCommon.trip.repository.TripRepository

/**
 * The repositories that read the guide content from the app's database.
 */
object GuideRepositoryModule {
    /**
     * Koin resolves each binding by the interface named in its type argument, so screens must
     * inject the interface, not the Sql class.
     */
    val module = module {
        single<CategoryRepository> { SqlCategoryRepository() }
        single<ItemMultimediaRepository> { SqlItemMultimediaRepository() }
        single<ParameterRepository> { SqlParameterRepository() }
        single<OpenScheduleRepository> { SqlOpenScheduleRepository() }
        single<PlaceRepository> { SqlPlaceRepository() }
        // Each get() is resolved by the declared type of the constructor parameter. If a required
        // type is bound in no loaded module, resolution fails when this repository is first
        // requested.
        single<PlaceDetailRepository> { SqlPlaceDetailRepository(get(), get(), get()) }
        single<EventRepository> { SqlEventRepository() }
        single<ArticleRepository> { SqlArticleRepository() }
        // Resolved the same way as the place detail repository, from the constructor's three
        // parameter types.
        single<ArticleDetailRepository> { SqlArticleDetailRepository(get(), get(), get()) }
        single<TripRepository> { SqlTripRepository() }
        // Same pattern again; its dependencies are built first if no one has requested them yet.
        single<TripDetailRepository> { SqlTripDetailRepository(get(), get(), get()) }
    }
}
