package pl.norririo.treespot.treespotCommon.baseItem

import pl.norririo.library.photo_utils_library.Photo
import pl.norririo.treespot.coretreespotbridge.multimedia.ImageSize

/**
 * An item that may have a main photo.
 */
interface Photographed {
    fun getPhoto(size: ImageSize): Photo?
}
