package pl.norririo.framework.wasteCollectionCommon.trashCan

import android.os.Bundle
import pl.norririo.framework.wasteCollectionCommon.trashCanType.TrashCanType
import pl.norririo.library.latLngAlt.LatLngAlt
import pl.norririo.treespot.treespotCommon.baseItem.Named

/**
 * A waste collection point: where it stands and which cans it has.
 */
data class TrashCan(
    val id: Int,
    override val name: String,
    val position: LatLngAlt,
    val types: List<TrashCanType>,
    val attributes: TrashCanAttributes?,
) : Named

/**
 * What the user has marked on a collection point.
 */
data class TrashCanAttributes(val inFavourites: Boolean)

fun TrashCanAttributes.isTrashCanInFavourites(): Boolean = inFavourites

private const val TRASH_CAN_ID = "TRASH_CAN_ID"

/**
 * Puts the collection point's id into the bundle and returns the bundle; called as
 * `putTrashCanId(bundle, id)` or `bundle.putTrashCanId(id)`.
 */
val putTrashCanId: Bundle.(Int) -> Bundle = { id -> apply { putInt(TRASH_CAN_ID, id) } }

fun Bundle.getTrashCanId(): Int? = if (containsKey(TRASH_CAN_ID)) getInt(TRASH_CAN_ID) else null
