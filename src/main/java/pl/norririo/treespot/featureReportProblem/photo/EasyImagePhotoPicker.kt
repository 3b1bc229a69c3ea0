package pl.norririo.treespot.featureReportProblem.photo

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.provider.MediaStore
import androidx.core.content.FileProvider
import androidx.fragment.app.Fragment
import java.io.File

/**
 * Takes a report's photo with the device's camera app or picks one from its gallery, through
 * Android intents. Either way the photo ends up in one file of the app's cache.
 */
class EasyImagePhotoPicker(private val context: Context) {

    private val photoFile: File
        get() = File(context.cacheDir, "report_photos/report_photo.jpg").apply { parentFile?.mkdirs() }

    /**
     * Starts the camera or the gallery from the fragment; its onActivityResult gets the answer.
     */
    @Suppress("DEPRECATION")
    fun open(fragment: Fragment, type: PhotoPickerType) {
        val intent = when (type) {
            PhotoPickerType.CAMERA -> Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                .putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(context, "${context.packageName}.reportphotos", photoFile.apply { delete() }))
                .addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
            PhotoPickerType.GALLERY -> Intent(Intent.ACTION_GET_CONTENT).setType("image/*")
            PhotoPickerType.UNKNOWN -> return
        }
        fragment.startActivityForResult(intent, REQUEST_CODE + type.ordinal)
    }

    /**
     * The photo file an answer of the camera or the gallery brings; null for another request's
     * answer, or when the user took or chose nothing.
     */
    fun handleActivityResult(requestCode: Int, resultCode: Int, data: Intent?): File? {
        val type = PhotoPickerType.values().firstOrNull { REQUEST_CODE + it.ordinal == requestCode } ?: PhotoPickerType.UNKNOWN
        if (resultCode != Activity.RESULT_OK) return null
        return when (type) {
            PhotoPickerType.CAMERA -> photoFile.takeIf { it.length() > 0 }
            PhotoPickerType.GALLERY -> data?.data?.let { uri ->
                context.contentResolver.openInputStream(uri)?.use { input ->
                    photoFile.also { file -> file.outputStream().use { input.copyTo(it) } }
                }
            }
            PhotoPickerType.UNKNOWN -> null
        }
    }

    private companion object {
        const val REQUEST_CODE = 7100
    }
}
