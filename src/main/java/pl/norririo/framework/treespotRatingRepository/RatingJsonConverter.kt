/*
 * Turns a JSON array of rating objects into Rating values by reading each element with an
 * extendedMoshi read map.
 */
package pl.norririo.framework.treespotRatingRepository

import com.github.coneys.extendedMoshi.read.ReadType
import com.github.coneys.extendedMoshi.read.createReadObjectMap
import com.squareup.moshi.JsonReader
import pl.norririo.treespot.guideCommon.item.ItemId

object RatingJsonConverter {

    fun fromJson(jsonReader: JsonReader): List<Rating> {
        return parseRatings(jsonReader)
    }

    private fun parseRatings(jsonReader: JsonReader) = mutableListOf<Rating>().apply {
        with(jsonReader) {
            beginArray()
            while (hasNext()) {
                // Each element is read for an int "id" and a double "v". For example,
                // [{"id":3,"v":4.5}] gives Rating(ItemId(3), 4.5), and [] gives an empty list.
                val readMap = createReadObjectMap(
                    "id" to ReadType.Int,
                    "v" to ReadType.Double
                )
                add(Rating(ItemId(readMap.getInt("id")), readMap.getDouble("v")))
            }
            endArray()
        }
    }
}
