/*
 * Turns scanned or received text into one of four targets and carries it through a Bundle.
 * from(url) classifies the text by regex, toBundle writes a type key and a string value, and
 * from(bundle) reads them back. Both directions share the key and type constants below, so a
 * change must keep them in step.
 */
package pl.norririo.treespot.guideCommon.code

import android.os.Bundle
import pl.norririo.treespot.guideCommon.item.ItemId
import pl.norririo.treespot.treespotCommon.baseItem.Www

/**
 * What a QR code or a push message points at: a guide item (".../item/12"), a poll
 * (".../poll/3"), another web page, or nothing the app knows.
 */
sealed class TreespotCode {
    data class Id(val itemId: ItemId) : TreespotCode()
    data class Url(val url: Www) : TreespotCode()
    data class Poll(val id: Int) : TreespotCode()
    object Unknown : TreespotCode()

    fun toBundle(): Bundle = Bundle().apply {
        when (this@TreespotCode) {
            is Id -> putCode(ITEM, itemId.rawValue.toString())
            is Url -> putCode(URL, url.url)
            is Poll -> putCode(POLL, id.toString())
            // Writes an empty value so that from(bundle) still finds VALUE and returns Unknown
            // instead of null.
            Unknown -> putCode(UNKNOWN, "")
        }
    }

    private fun Bundle.putCode(type: String, value: String) {
        putString(TYPE, type)
        putString(VALUE, value)
    }

    companion object {
        private const val TYPE = "CODE_TYPE"
        private const val VALUE = "CODE_VALUE"
        private const val ITEM = "item"
        private const val POLL = "poll"
        private const val URL = "url"
        private const val UNKNOWN = "unknown"

        private val ITEM_PATH = Regex(".*/item/(\\d+)/?")
        private val POLL_PATH = Regex(".*/poll/(\\d+)/?")

        fun from(url: String): TreespotCode {
            val text = url.trim()
            // Item paths are tried before poll paths; toInt throws when the digits exceed the Int
            // range.
            ITEM_PATH.matchEntire(text)?.let { return Id(ItemId(it.groupValues[1].toInt())) }
            POLL_PATH.matchEntire(text)?.let { return Poll(it.groupValues[1].toInt()) }
            return if (text.startsWith("http://") || text.startsWith("https://")) Url(Www(text)) else Unknown
        }

        /**
         * The code a bundle carries, or null when it carries none.
         */
        fun from(bundle: Bundle): TreespotCode? {
            // A bundle without VALUE carries no code; with a value but an absent or unknown TYPE,
            // the result is Unknown.
            val value = bundle.getString(VALUE) ?: return null
            return when (bundle.getString(TYPE)) {
                ITEM -> Id(ItemId(value.toInt()))
                POLL -> Poll(value.toInt())
                URL -> Url(Www(value))
                else -> Unknown
            }
        }
    }
}
