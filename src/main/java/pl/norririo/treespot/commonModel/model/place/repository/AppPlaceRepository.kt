/*
 * Contract for reading places, either one by id or many by raw SQL.
 */
package pl.norririo.treespot.commonModel.model.place.repository

import pl.norririo.library.sqlbuilder.sqlBuilder.RawSql
import pl.norririo.treespot.commonModel.model.place.AppPlace
import pl.norririo.treespot.guideCommon.item.ItemId
import pl.norririo.treespot.treespotCommon.attributes.interferer.PrimitivesModifier

interface AppPlaceRepository {
    /**
     * Null means no place has that id. getPlaces takes an optional requestInterferer that runs
     * with a PrimitivesModifier as its receiver.
     */
    suspend fun getPlace(id: ItemId): AppPlace?
    suspend fun getPlaces(sql: RawSql, requestInterferer: (PrimitivesModifier.() -> Unit)?): List<AppPlace>
}
