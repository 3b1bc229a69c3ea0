package pl.norririo.treespot.coretreespotbridge.multimedia

import java.io.File
import pl.norririo.framework.core_treespot_framework.configuration.TreespotApplication
import pl.norririo.framework.core_treespot_framework.file.FileType
import pl.norririo.library.photo_utils_library.Photo

/**
 * Sizes the guide server scales its photos to, by width in pixels.
 */
enum class ImageSize(val width: Int) {
    SMALL(160),
    MEDIUM(480),
    LARGE(960),
    XLARGE(1440);

    /**
     * The guide server's copy of one multimedia photo at this size, and where Settings saves it.
     */
    fun photoOf(multimediaId: Int): Photo.Url =
        Photo.Url(
            "${TreespotApplication.baseUrl}/photo/$multimediaId/${name.lowercase()}",
            File(TreespotApplication.fileSettings.getFileProvider(FileType.PHOTO).directory, fileNameOf(multimediaId)),
        )

    /**
     * The name of one photo at this size in the app's photos folder.
     */
    fun fileNameOf(multimediaId: Int) = "${name.lowercase()}/$multimediaId"

    /**
     * The guide server's icon of one category at this size.
     */
    fun categoryPhotoOf(categoryId: Int): Photo.Url =
        Photo.Url("${TreespotApplication.baseUrl}/category/$categoryId/photo/${name.lowercase()}")
}
