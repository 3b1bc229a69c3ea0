/*
 * Turns a news list response into News items. fromJson expects an object whose "news" field is an
 * array, and parseNews reads each element into a News with an id, a title, a thumbnail URL and a
 * date. The last News value is always null.
 */
package pl.norririo.treespot.guideRepository.news

import com.github.coneys.extendedMoshi.read.ReadType
import com.github.coneys.extendedMoshi.read.createReadObjectMap
import com.squareup.moshi.JsonReader
import pl.norririo.library.photo_utils_library.Photo
import pl.norririo.treespot.guideCommon.item.ItemId
import pl.norririo.treespot.guideCommon.news.News
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

object NewsJsonConverter {

    fun fromJson(jsonReader: JsonReader): List<News> =
        jsonReader.createReadObjectMap(
            "news" to ReadType.Custom { parseNews(it) }
        ).getCustom("news")

    /**
     * Each array element must be an object. Its "thumb" string is wrapped as a Photo.Url. Its
     * "date" is parsed in the default locale and time zone and, unlike in the detail converter, is
     * read with the non-nullable getCustom.
     */
    private fun parseNews(jsonReader: JsonReader): List<News> {
        val list = mutableListOf<News>()
        jsonReader.beginArray()
        while (jsonReader.hasNext()) {

            val map = jsonReader.createReadObjectMap(
                "id" to ReadType.Int,
                "title" to ReadType.String,
                "thumb" to ReadType.String,
                "date" to ReadType.Custom { reader ->
                    SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).parse(reader.nextString())
                }
            )

            list.add(
                News(
                    ItemId(map.getInt("id")),
                    map.getString("title"),
                    Photo.Url(map.getString("thumb")),
                    map.getCustom<Date>("date"),
                    null
                )
            )

        }
        // Closes the array opened by beginArray, so that createReadObjectMap can go on with any
        // fields that follow "news".
        jsonReader.endArray()

        return list
    }
}
