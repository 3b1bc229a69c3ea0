/*
 * Subclasses supply a TreespotQrListener. openQrCodes asks for the camera permission and starts
 * QrScannerActivity through its Contract. onCode sorts the returned text with TreespotCode.from,
 * and for an item id it looks up the item's type before choosing a listener method.
 */
package pl.norririo.treespot.commonQr.treespot

import android.Manifest
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import pl.norririo.framework.treespot_database.sqlBuilder.ItemType
import pl.norririo.library.coroutinePermission.CoroutinePermissions
import pl.norririo.treespot.commonQr.scanner.QrScannerActivity
import pl.norririo.treespot.guideCommon.code.TreespotCode
import pl.norririo.treespot.guideCommon.item.loadItemType
import pl.norririo.treespot.guideCommon.qr.TreespotQrListener

/**
 * A screen that scans the guide's QR codes: a code of a guide item opens that item as its kind
 * asks, a web address opens the browser, anything else is reported to the listener.
 */
abstract class TreespotQrActivity : AppCompatActivity() {

    abstract val listener: TreespotQrListener

    /**
     * Registered while the activity is constructed, since the Activity Result API requires
     * registration before the activity starts. A null answer, when the scanner was left, calls
     * nothing.
     */
    private val scanner = registerForActivityResult(QrScannerActivity.Contract()) { text -> text?.let(::onCode) }

    fun openQrCodes() {
        lifecycleScope.launch {
            if (CoroutinePermissions.getInstance().request(Manifest.permission.CAMERA)) scanner.launch(Unit)
            else listener.noCameraPermission()
        }
    }

    private fun onCode(text: String) {
        when (val code = TreespotCode.from(text)) {
            is TreespotCode.Id -> lifecycleScope.launch {
                // loadItemType is a suspend lookup, hence the launch. A type that matches none of
                // the four columns goes to unknownCode.
                when (loadItemType(code.itemId)) {
                    ItemType.PLACE.column -> listener.openPlaceDetail(code.itemId)
                    ItemType.EVENT.column -> listener.openEventDetail(code.itemId)
                    ItemType.ARTICLE.column -> listener.openArticleDetail(code.itemId)
                    ItemType.TRIP.column -> listener.openTripDetail(code.itemId)
                    else -> listener.unknownCode(code)
                }
            }
            is TreespotCode.Url -> listener.openWebsite(code.url)
            else -> listener.unknownCode(code)
        }
    }
}
