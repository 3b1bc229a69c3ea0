/*
 * Turns one news JSON object into a NewsDetail. fromJson reads the named fields through
 * createReadObjectMap, hands the "media" array to parseMedia and parses both date strings with a
 * pattern. It then puts a thumbnail image at the front of the media list before building the
 * result. Each media entry becomes an Image that carries only its id, with empty strings and null
 * for its other values.
 */
package pl.norririo.treespot.guideRepository.news

import com.github.coneys.extendedMoshi.read.ReadType
import com.github.coneys.extendedMoshi.read.createReadObjectMap
import com.squareup.moshi.JsonReader
import pl.norririo.treespot.guideCommon.item.ItemId
import pl.norririo.treespot.guideCommon.multimedia.ItemMultimedia
import pl.norririo.treespot.guideCommon.multimedia.MultimediaId
import pl.norririo.treespot.guideCommon.news.NewsDetail
import pl.norririo.treespot.treespotCommon.baseItem.HtmlDescription
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

object NewsDetailJsonConverter {
    fun fromJson(jsonReader: JsonReader): NewsDetail {
        // Each date reader builds a new SimpleDateFormat for "yyyy-MM-dd HH:mm:ss", so the text is
        // read in the device's default locale and time zone.
        val map = jsonReader.createReadObjectMap(
            "id" to ReadType.Int,
            "thumb_id" to ReadType.Int,
            "title" to ReadType.String,
            "content" to ReadType.String,
            "media" to ReadType.Custom { parseMedia(it) },
            "date_add" to ReadType.Custom { reader ->
                SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).parse(reader.nextString())
            },
            "date_modify" to ReadType.Custom { reader ->
                SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).parse(reader.nextString())
            }
        )

        // The thumbnail is shown as the first media entry
        val mediaList = map.getCustom<MutableList<ItemMultimedia>>("media")
        // add(0, …) needs the MutableList that parseMedia returns, and it moves the existing
        // entries up one place. For example, media ids [5, 7] with thumb_id 3 become [3, 5, 7]. A
        // thumb id that also appears in media is not removed, so it will show twice.
        mediaList.add(0, ItemMultimedia.ScaledPhoto.Image(MultimediaId(map.getInt("thumb_id")), "", "", "", null))


        // The two dates are read with getNullableCustom, while id, title and content use the plain
        // getters. The last two constructor values are always null here.
        return NewsDetail(
            ItemId(map.getInt("id")),
            map.getString("title"),
            HtmlDescription(map.getString("content")),
            mediaList,
            map.getNullableCustom<Date>("date_add"),
            map.getNullableCustom<Date>("date_modify"),
            null,
            null
        )
    }

    /**
     * Expects a JSON array of objects and keeps only each object's "id". An empty array gives an
     * empty list, and fromJson still adds the thumbnail to it.
     */
    private fun parseMedia(jsonReader: JsonReader): MutableList<ItemMultimedia> {
        val list = mutableListOf<ItemMultimedia>()
            jsonReader.beginArray()
            while (jsonReader.hasNext()) {

                val map = jsonReader.createReadObjectMap(
                    "id" to ReadType.Int
                )

                list.add(ItemMultimedia.ScaledPhoto.Image(MultimediaId(map.getInt("id")), "", "", "", null))
            }
            jsonReader.endArray()

        return list
    }
}
