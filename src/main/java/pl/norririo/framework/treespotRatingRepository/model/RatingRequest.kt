/*
 * Models one rating submission and turns its fields into multipart request bodies for the API
 * call.
 */
package pl.norririo.framework.treespotRatingRepository.model

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody

/**
 * Rating request sent to the server; [requestMap] holds its fields as multipart form parts.
 */
data class RatingRequest(
    val device_id: String,
    val item_id: Int,
    val rating: Int,
    val token: String,
    val platform: String = "android"
) {
    /**
     * Computed once, on first access. Every value is turned into a string first, so item_id 12 is
     * sent as the text "12".
     */
    val requestMap: Map<String, @JvmSuppressWildcards RequestBody> by lazy {
        mapOf(
            "device_id" to device_id,
            "item_id" to item_id,
            "rating" to rating,
            "token" to token,
            "platform" to platform
        )
            .mapValues { it.value.toString() }
            .mapValues { RequestBody.create("multipart/form-data".toMediaTypeOrNull(), it.value) }
    }
}
