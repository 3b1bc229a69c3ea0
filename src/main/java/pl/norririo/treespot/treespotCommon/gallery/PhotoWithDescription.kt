/*
 * A gallery photo paired with its caption; an empty caption is hidden.
 */
package pl.norririo.treespot.treespotCommon.gallery

import pl.norririo.library.photo_utils_library.Photo

data class PhotoWithDescription(val photo: Photo, val description: String)
