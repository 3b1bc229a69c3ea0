package pl.norririo.treespot.guideCommon.multimedia

import pl.norririo.framework.core_treespot_framework.configuration.TreespotApplication
import pl.norririo.treespot.coretreespotbridge.multimedia.ImageSize
import pl.norririo.treespot.treespotCommon.gallery.PhotoWithDescription

/**
 * A photo or a sound of an item. One with a role (the item's cover, a category icon, ...) is not
 * one of the item's own pictures to show.
 */
sealed class ItemMultimedia {
    abstract val id: MultimediaId
    abstract val role: String?

    sealed class ScaledPhoto : ItemMultimedia() {

        /**
         * A photo the guide server scales to the size asked for.
         */
        data class Image(
            override val id: MultimediaId,
            val title: String,
            val description: String,
            val fileName: String,
            override val role: String?,
        ) : ScaledPhoto() {
            fun getWithDescription(size: ImageSize) = PhotoWithDescription(size.photoOf(id.value), description)
        }
    }

    /**
     * A recording; its url is relative to the guide server.
     */
    data class Sound(
        override val id: MultimediaId,
        val title: String,
        private val path: String,
        override val role: String?,
    ) : ItemMultimedia() {
        val url: String get() = "${TreespotApplication.baseUrl}/$path"
    }
}

fun List<ItemMultimedia>.filterNoRole(): List<ItemMultimedia> = filter { it.role == null }
