package pl.norririo.framework.wasteCollectionCommon.wasteType

import pl.norririo.library.photo_utils_library.Photo
import pl.norririo.treespot.treespotCommon.baseItem.Named

/**
 * A kind of waste and the can type it goes into.
 */
data class WasteType(val id: Int, override val name: String, val icon: Photo?, val trashCanTypeId: Int) : Named
