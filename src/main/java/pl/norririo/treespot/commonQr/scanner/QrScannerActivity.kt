/*
 * A coroutine tied to the activity's lifecycle polls frameSource, decodes each frame off the main
 * thread with ZXing limited to QR codes, and on the first hit sets RESULT_OK with the text and
 * finishes. Contract starts the activity and reads that text back. The screen itself shows only a
 * padded hint text.
 */
package pl.norririo.treespot.commonQr.scanner

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContract
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.google.zxing.BarcodeFormat
import com.google.zxing.BinaryBitmap
import com.google.zxing.DecodeHintType
import com.google.zxing.MultiFormatReader
import com.google.zxing.NotFoundException
import com.google.zxing.RGBLuminanceSource
import com.google.zxing.common.HybridBinarizer
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import pl.norririo.library.view_utils_library.dip
import pl.norririo.treespot.commonQr.R

/**
 * Reads the camera's frames until one holds a QR code, and answers with the code's text.
 */
class QrScannerActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(TextView(this).apply {
            setText(R.string.qr_scanner_hint)
            setPadding(dip(24), dip(24), dip(24), dip(24))
        })
        // lifecycleScope cancels this loop when the activity is destroyed. If the user leaves
        // before a hit, no result is set and Contract gives null.
        lifecycleScope.launch {
            while (isActive) {
                // Frame reading and decoding run on the Default dispatcher. A null frame skips
                // decoding and counts as no code.
                val text = withContext(Dispatchers.Default) { frameSource.nextFrame()?.let(::decode) }
                if (text != null) {
                    setResult(Activity.RESULT_OK, Intent().putExtra(RESULT, text))
                    finish()
                    // Leaving the coroutine here stops the loop, so no second result is set after
                    // finish.
                    return@launch
                }
                // Waits 100 ms after each miss; the time spent reading and decoding adds to it.
                delay(FRAME_INTERVAL)
            }
        }
    }

    private fun decode(frame: Bitmap): String? {
        // getPixels fills one int per pixel, row by row, with a stride equal to the width, as
        // RGBLuminanceSource expects. For example, a 640×480 frame needs 307200 ints.
        val pixels = IntArray(frame.width * frame.height)
        frame.getPixels(pixels, 0, frame.width, 0, 0, frame.width, frame.height)
        val image = BinaryBitmap(HybridBinarizer(RGBLuminanceSource(frame.width, frame.height, pixels)))
        return try {
            MultiFormatReader().decode(image, mapOf(DecodeHintType.POSSIBLE_FORMATS to listOf(BarcodeFormat.QR_CODE))).text
        } catch (exception: NotFoundException) {
            null
        }
    }

    /**
     * Opens the scanner; its answer is the code's text, or null when the user left it.
     */
    class Contract : ActivityResultContract<Unit, String?>() {
        override fun createIntent(context: Context, input: Unit) = Intent(context, QrScannerActivity::class.java)

        /**
         * An intent without the extra also gives null.
         */
        override fun parseResult(resultCode: Int, intent: Intent?): String? =
            intent?.getStringExtra(RESULT)?.takeIf { resultCode == Activity.RESULT_OK }
    }

    companion object {
        private const val RESULT = "QR_TEXT"
        private const val FRAME_INTERVAL = 100L

        /**
         * The device's camera; a setting, so that runs and tests can give another one.
         */
        var frameSource: CameraFrameSource = pl.norririo.treespot.commonQr.camera.StandInCamera
    }
}
