// Stand-in for the device's camera, which these machines do not have: the QR scanner reads its
// frames from here; runs and tests put the pictures it "sees" (a QR code, say) with show().
package pl.norririo.treespot.commonQr.camera

import android.graphics.Bitmap
import java.util.concurrent.ConcurrentLinkedQueue
import pl.norririo.treespot.commonQr.scanner.CameraFrameSource

object StandInCamera : CameraFrameSource {
    private val frames = ConcurrentLinkedQueue<Bitmap>()

    fun show(frame: Bitmap) {
        frames += frame
    }

    override fun nextFrame(): Bitmap? = frames.poll()
}
