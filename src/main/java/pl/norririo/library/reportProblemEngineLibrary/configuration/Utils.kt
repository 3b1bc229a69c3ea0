/*
 * Checks email strings and turns a photo file into a smaller, upright JPEG saved beside it.
 * resizeImage first reads only the image size, then decodes it with a subsampling factor worked
 * out from scaleTo, rotates it by its EXIF orientation tag and compresses it at the configured
 * quality. It returns the new file's path, or null if decoding or writing fails.
 */
package pl.norririo.library.reportProblemEngineLibrary.configuration

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.media.ExifInterface
import android.text.TextUtils

import java.io.File
import java.io.FileOutputStream
import java.io.IOException

internal class Utils {
    companion object {

        /**
         * Empty input is rejected before the pattern runs.
         */
        fun isValidEmail(target: CharSequence): Boolean {
            return !TextUtils.isEmpty(target) && android.util.Patterns.EMAIL_ADDRESS.matcher(target).matches()
        }

        /**
         * scaleTo must not be 0, or the integer divisions below throw. For a 4000x3000 image and
         * scaleTo 1000, the factor is min(4, 3) = 3. An image smaller than scaleTo on either side
         * gives 0.
         */
        fun resizeImage(file: File, scaleTo: Int = ReportProblemConfiguration.photoScaleWidth): String? {
            // resize image
            val options = BitmapFactory.Options()
            // In this pass only outWidth and outHeight are filled in, and no pixels are allocated.
            options.inJustDecodeBounds = true
            BitmapFactory.decodeFile(file.absolutePath, options)
            val originalWidth = options.outWidth
            val originalHeight = options.outHeight
            val scaleValue = Math.min(originalWidth / scaleTo, originalHeight / scaleTo)
            options.inJustDecodeBounds = false
            options.inSampleSize = scaleValue

            val originalBitmap = BitmapFactory.decodeFile(file.absolutePath, options)
            // Null means the file could not be decoded as an image.
            if (originalBitmap == null) {
                return null
            }

            // rotate image
            val exif = ExifInterface(file.absolutePath)
            // A missing tag gives ORIENTATION_UNDEFINED, which leaves the matrix unrotated.
            val orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_UNDEFINED)
            val matrix = Matrix()
            when (orientation) {
                ExifInterface.ORIENTATION_ROTATE_90 -> matrix.postRotate(90f)
                ExifInterface.ORIENTATION_ROTATE_180 -> matrix.postRotate(180f)
                ExifInterface.ORIENTATION_ROTATE_270 -> matrix.postRotate(270f)
            }
            val scaledBitmap = Bitmap.createBitmap(originalBitmap, 0, 0, originalBitmap.width, originalBitmap.height, matrix, true)


            // save image
            val parentPath = file.parent
            // The name is fixed, so each call overwrites the previous output in that directory.
            val newPath = "${parentPath}${File.separator}report_bug.jpg"
            var out: FileOutputStream? = null
            var written = false
            try {
                out = FileOutputStream(newPath)
                written = scaledBitmap.compress(Bitmap.CompressFormat.JPEG, ReportProblemConfiguration.photoQuality, out)
                scaledBitmap.recycle()
            } catch (e: Exception) {
                e.printStackTrace()
            } finally {
                if (out != null) {
                    try {
                        out.close()
                        // The path is returned only if the stream opened, the image was written
                        // and the stream then closed without error.
                        if (written) return newPath
                    } catch (e: IOException) {
                        e.printStackTrace()
                    }
                }
            }

            // Reached when opening, compressing or closing the stream fails.
            return null
        }
    }
}
