/*
 * Models the server's status reply to a rating request; addRating parses it with Moshi and uses
 * isOK and isRated to choose a RatingStatus.
 */
package pl.norririo.framework.treespotRatingRepository

import kotlinx.serialization.Serializable

@Serializable
data class ServerStatus(
    val status: String,
    val message: String? = null,
    val status_code: Int? = null
) {
    fun isOK(): Boolean {
        return status == ServerStatusCode.OK.tag
    }

    /**
     * Checks only status_code, so the result does not depend on status.
     */
    fun isRated(): Boolean {
        return status_code == 422
    }

    fun isError(): Boolean {
        return status == ServerStatusCode.ERROR.tag
    }
}
