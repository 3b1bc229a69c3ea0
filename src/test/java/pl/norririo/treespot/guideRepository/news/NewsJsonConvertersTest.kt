/*
 * Feeds hand-written JSON to the news converters and compares the parsed objects with expected
 * ones. NewsJsonConverter reads a page object into a list of News, and NewsDetailJsonConverter
 * reads one item into a detail.
 */
package pl.norririo.treespot.guideRepository.news

import com.squareup.moshi.JsonReader
import java.text.SimpleDateFormat
import java.util.Locale
import okio.Buffer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import pl.norririo.library.photo_utils_library.Photo
import pl.norririo.treespot.guideCommon.item.ItemId
import pl.norririo.treespot.guideCommon.multimedia.ItemMultimedia
import pl.norririo.treespot.guideCommon.news.News
import pl.norririo.treespot.treespotCommon.baseItem.HtmlDescription

class NewsJsonConvertersTest {

    /**
     * Wraps the string in an okio Buffer so Moshi's JsonReader can read it.
     */
    private fun reader(json: String) = JsonReader.of(Buffer().writeUtf8(json))

    /**
     * Expected dates are parsed with the pattern of the JSON's date strings, in the JVM's default
     * time zone.
     */
    private fun date(text: String) = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).parse(text)

    @Test
    fun theNewsListKeepsTheServersOrderAndSkipsOtherFields() {
        // The page field and the first item's lead are extra fields. The list must still come out
        // with id 7 before id 5.
        val news = NewsJsonConverter.fromJson(reader("""
            {"page": 1, "news": [
              {"id": 7, "title": "Nowe ławki na rynku", "thumb": "http://127.0.0.1/photo/3/small", "date": "2026-12-15 10:30:00", "lead": "x"},
              {"id": 5, "title": "Zimowe utrzymanie dróg", "thumb": "http://127.0.0.1/photo/4/small", "date": "2026-11-02 08:00:00"}
            ]}
        """))
        // The last News field is null for both items, even for the one sent with a lead.
        assertEquals(listOf(
            News(ItemId(7), "Nowe ławki na rynku", Photo.Url("http://127.0.0.1/photo/3/small"), date("2026-12-15 10:30:00"), null),
            News(ItemId(5), "Zimowe utrzymanie dróg", Photo.Url("http://127.0.0.1/photo/4/small"), date("2026-11-02 08:00:00"), null),
        ), news)
    }

    @Test
    fun aNewsDetailPutsItsThumbnailBeforeItsMediaAndMayLackItsDates() {
        // date_modify is an explicit null, and the second medium has no name.
        val detail = NewsDetailJsonConverter.fromJson(reader("""
            {"id": 7, "thumb_id": 3, "title": "Nowe ławki na rynku", "content": "<p>Na rynku stanęły ławki.</p>",
             "media": [{"id": 11, "name": "a.jpg"}, {"id": 12}], "date_add": "2026-12-15 10:30:00", "date_modify": null}
        """))
        assertEquals(ItemId(7), detail.id)
        assertEquals("Nowe ławki na rynku", detail.title)
        assertEquals(HtmlDescription("<p>Na rynku stanęły ławki.</p>"), detail.description)
        // thumb_id 3 comes first, then media 11 and 12 in their order. Each entry is cast to
        // Image, so any other kind fails the test with a ClassCastException.
        assertEquals(listOf(3, 11, 12), detail.multimedia.map { (it as ItemMultimedia.ScaledPhoto.Image).id.value })
        assertEquals(date("2026-12-15 10:30:00"), detail.dateAdd)
        assertNull(detail.dateModify)
    }
}
