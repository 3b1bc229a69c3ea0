package pl.norririo.treespot.commonQr.scanner

import android.graphics.Bitmap

/**
 * Where the scanner takes the camera's frames from: the next frame, or null while there is none.
 */
fun interface CameraFrameSource {
    fun nextFrame(): Bitmap?
}
