/*
 * Parses one rating summary object into a RatingResponse, reading a double average field and an
 * int count field through an extendedMoshi read map.
 */
package pl.norririo.framework.treespotRatingRepository

import com.github.coneys.extendedMoshi.read.ReadType
import com.github.coneys.extendedMoshi.read.createReadObjectMap
import com.squareup.moshi.JsonReader
import pl.norririo.framework.treespotRatingRepository.model.RatingResponse

object RatingResponseJsonConverter {

    /**
     * Reads one object, e.g. {"rating_value":4.2,"rating_count":17} gives rating 4.2 and ratingCount 17.
     */
    fun fromJson(jsonReader: JsonReader): RatingResponse {
        // The reader must be positioned at the start of that object, since the read map consumes
        // it as a whole.
        with(jsonReader.createReadObjectMap(
            "rating_value" to ReadType.Double,
            "rating_count" to ReadType.Int
        )) {
            return RatingResponse(
                rating = getDouble("rating_value"),
                ratingCount = getInt("rating_count")
            )
        }
    }
}
