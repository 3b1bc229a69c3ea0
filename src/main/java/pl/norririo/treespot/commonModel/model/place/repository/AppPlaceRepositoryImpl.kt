/*
 * Wraps plain places from PlaceRepository as AppPlace objects. The single-place lookup wraps the
 * result without a sound check and returns null when the place is missing. The list lookup also
 * queries ItemMultimediaRepository for each place to set hasSound.
 */
package pl.norririo.treespot.commonModel.model.place.repository

import pl.norririo.library.sqlbuilder.sqlBuilder.RawSql
import pl.norririo.treespot.commonModel.model.place.AppPlace
import pl.norririo.treespot.guideCommon.item.ItemId
import pl.norririo.treespot.guideCommon.multimedia.ItemMultimedia
import pl.norririo.treespot.guideCommon.multimedia.ItemMultimediaRepository
import pl.norririo.treespot.guideCommon.place.repository.PlaceRepository
import pl.norririo.treespot.treespotCommon.attributes.interferer.PrimitivesModifier

class AppPlaceRepositoryImpl constructor(
    private val placeRepository: PlaceRepository,
    private val multimediaRepository: ItemMultimediaRepository
) : AppPlaceRepository {

    override suspend fun getPlace(id: ItemId): AppPlace? {
        return placeRepository.getPlace(id)?.let { AppPlace(it) }
    }

    override suspend fun getPlaces(
        sql: RawSql,
        requestInterferer: (PrimitivesModifier.() -> Unit)?
    ): List<AppPlace> {
        // One multimedia query is made per returned place, so N places mean N extra calls, run one
        // after another.
        return placeRepository.getPlaces(sql, requestInterferer).map { place ->
            val multimedia = multimediaRepository.get(place.id)
            AppPlace(
                place = place,
                hasSound = multimedia.filterIsInstance<ItemMultimedia.Sound>().isNotEmpty()
            )
        }
    }

}
