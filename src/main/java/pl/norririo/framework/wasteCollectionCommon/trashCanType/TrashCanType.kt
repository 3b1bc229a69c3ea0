package pl.norririo.framework.wasteCollectionCommon.trashCanType

import android.os.Bundle
import pl.norririo.library.photo_utils_library.Photo
import pl.norririo.treespot.treespotCommon.baseItem.Named

/**
 * A kind of can (paper, glass, ...), collected on its own dates.
 */
data class TrashCanType(val id: Int, override val name: String, val icon: Photo?) : Named

private const val TRASH_CAN_TYPE_ID = "TRASH_CAN_TYPE_ID"

/**
 * Puts the can type's id into the bundle and returns the bundle; called as
 * `putTrashCanTypeId(bundle, id)` or `bundle.putTrashCanTypeId(id)`.
 */
val putTrashCanTypeId: Bundle.(Int) -> Bundle = { id -> apply { putInt(TRASH_CAN_TYPE_ID, id) } }

fun Bundle.getTrashCanTypeId(): Int? = if (containsKey(TRASH_CAN_TYPE_ID)) getInt(TRASH_CAN_TYPE_ID) else null
