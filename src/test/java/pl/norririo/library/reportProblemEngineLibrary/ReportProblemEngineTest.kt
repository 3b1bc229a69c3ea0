/*
 * Checks, under Robolectric, that the report-problem engine turns server JSON into report headers,
 * details, categories, rules and submit responses. It also checks that a ReportedProblem validates
 * only the fields a Bundle marks as required and flattens into request pairs. The first test
 * splices one shared header fragment into both the list payload and the detail payload, so the
 * detail's header can be compared with the list entry. The second test builds a Bundle with every
 * required flag set and compares the validation messages and request pairs of an empty report and
 * a filled one.
 */
package pl.norririo.library.reportProblemEngineLibrary

import android.os.Bundle
import com.github.coneys.extendedMoshi.creation.toJsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import pl.norririo.library.latLngAlt.LatLng
import pl.norririo.library.photo_utils_library.Photo
import pl.norririo.library.reportProblemEngineLibrary.bundle.BundleReader
import pl.norririo.library.reportProblemEngineLibrary.detail.ReportChangeEvent
import pl.norririo.library.reportProblemEngineLibrary.detail.ReportDetailConverter
import pl.norririo.library.reportProblemEngineLibrary.header.ReportHeaderConverter
import pl.norririo.library.reportProblemEngineLibrary.model.ApiCategoryResponse
import pl.norririo.library.reportProblemEngineLibrary.model.ApiRules
import pl.norririo.library.reportProblemEngineLibrary.model.FormError
import pl.norririo.library.reportProblemEngineLibrary.model.ReportToken
import pl.norririo.library.reportProblemEngineLibrary.model.ReportedProblem
import pl.norririo.library.reportProblemEngineLibrary.model.SubmitResponse

@RunWith(RobolectricTestRunner::class)
class ReportProblemEngineTest {

    /**
     * KotlinJsonAdapterFactory reads the API model classes by reflection, so their nullable fields
     * decide what missing JSON keys become, as the two nulls in ApiRules show.
     */
    private val moshi = Moshi.Builder().add(KotlinJsonAdapterFactory()).build()
    /**
     * Wraps a JSON string into the reader that both converters take.
     */
    private fun reader(json: String) = json.byteInputStream().toJsonReader()

    /**
     * Body of one report object without its braces, spliced into the list and the detail payloads
     * alike; the raw string keeps the quotes unescaped.
     */
    private val header = """"id":7,"token":"abc","category":"Drogi","name":"Dziura","date":"2026-05-01",
        "status":"Nowe","description":"Dziura w jezdni","latitude":51.96,"longitude":22.38,"thumb":"t/7.jpg""""

    @Test
    fun serverAnswersAreReadIntoReports() {
        // The list holds one entry, with the list-only fields small_thumb set to null and owned
        // set to true.
        val headers = ReportHeaderConverter.fromJson(reader("""{"list":[{$header,"small_thumb":null,"owned":true}]}"""))
        val report = headers.single()
        // The expected token joins the raw token, the letter t and the id: "abc", "t" and 7 give
        // "abct7".
        assertEquals(ReportToken("abct7"), report.token)
        assertEquals(51.96, report.position.latitude, 0.0)
        assertEquals(Photo.Url("https://host/t/7.jpg"), report.getThumb("https://host/"))
        assertNull(report.getSmallThumb("https://host/"))
        assertEquals(true, report.owned)

        // The detail wraps the header under "object" and adds after_thumb and history, plus an
        // unknown "extra" key that must not break parsing.
        val detail = ReportDetailConverter.fromJson(reader("""{"object":{$header,"after_thumb":"a/7.jpg","extra":1,
            "history":[{"id":1,"action":"Przyjęte","comment":"OK","date":"2026-05-02"}]}}"""))
        // The detail payload carries no owned field, so the detail header equals the list entry
        // with owned set to null.
        assertEquals(report.copy(owned = null), detail.header)
        assertEquals(listOf(ReportChangeEvent(1, "Przyjęte", "OK", "2026-05-02")), detail.history)
        assertEquals(Photo.Url("https://host/a/7.jpg"), detail.getAfterThumb("https://host/"))
        // A detail without a history key reads as an empty history, not null.
        assertEquals(emptyList<ReportChangeEvent>(), ReportDetailConverter.fromJson(reader("""{"object":{$header}}""")).history)

        val categories = moshi.adapter(ApiCategoryResponse::class.java)
            .fromJson("""{"categories":[{"id":1,"parent_id":null,"name":"Drogi"},{"id":2,"parent_id":1,"name":"Dziury"}],"status":"OK"}""")!!
        // A null parent_id marks a top-level category, and the child points at its parent's id 1.
        assertEquals(listOf(null, 1), categories.categories.map { it.parentId })
        val rules = moshi.adapter(ApiRules::class.java).fromJson("""{"title":"Zasady","status":"OK"}""")!!
        assertEquals(ApiRules("Zasady", null, null, "OK"), rules)
        val response = moshi.adapter(SubmitResponse::class.java).fromJson(
            """{"status":"ERROR","errors":{"email":"Zły e-mail","region_id":"Poza miastem","upload":"Za duże"}}""")!!
        assertTrue(response.isError())
        // Each server error key maps to its own FormError kind, in order: email to Email,
        // region_id to Position and upload to Upload.
        assertEquals(listOf(FormError.Email::class, FormError.Position::class, FormError.Upload::class), response.errors!!.toFormErrors().map { it::class })
    }

    /**
     * Blank text, no location, no item and no notifications: the baseline that both tests derive
     * their reports from.
     */
    private val empty = ReportedProblem(
        userName = "", phoneNumber = "", bugName = "", bugDescription = "", bugLocation = null,
        emailAddress = "", sendingEmail = false, itemId = null,
    )

    @Test
    fun aReportIsCheckedForTheFieldsTheBundleRequires() {
        val resources = RuntimeEnvironment.getApplication().resources
        // Sets every BundleReader flag to true, so validation checks all eight fields.
        val all = Bundle().apply {
            listOf(BundleReader.USER_NAME, BundleReader.PHONE, BundleReader.BUG_NAME, BundleReader.BUG_DESCRIPTION,
                BundleReader.PHOTO, BundleReader.LOCATION, BundleReader.EMAIL, BundleReader.CATEGORY)
                .forEach { putBoolean(it, true) }
        }
        // With an empty Bundle no field is required, so even the blank report passes.
        assertEquals(emptyList<FormError>(), empty.validate(BundleReader(Bundle()), resources))
        // Resources supply the messages, one per missing field, in this fixed order.
        assertEquals(
            listOf("Podaj imię i nazwisko", "Podaj numer telefonu", "Podaj tytuł zgłoszenia", "Opisz problem",
                "Dodaj zdjęcie problemu", "Wskaż miejsce problemu", "Podaj poprawny adres e-mail", "Wybierz kategorię"),
            empty.validate(BundleReader(all), resources).map { it.message },
        )

        // Meets every rule the full Bundle sets, so validation returns no errors.
        val filled = empty.copy(
            selectedCategoryId = 3, userName = "Jan", phoneNumber = "500", bugName = "Dziura", bugDescription = "Głęboka",
            bugPhotoPath = "/p.jpg", bugLocation = LatLng.create(51.9, 22.3), emailAddress = "jan@example.com", itemId = 9,
        )
        assertEquals(emptyList<FormError>(), filled.validate(BundleReader(all), resources))
        // "jan@" has no domain, so the Email error is the only one left.
        val badEmail = filled.copy(emailAddress = "jan@").validate(BundleReader(all), resources)
        assertTrue(badEmail.single() is FormError.Email)

        // Every value is sent as a string, and the coordinates are 51.9 and 22.3 as given.
        assertEquals(
            listOf("category_dictionary_id" to "3", "item_id" to "9", "latitude" to "51.9", "longitude" to "22.3",
                "description" to "Głęboka", "email" to "jan@example.com", "name" to "Dziura", "user_name" to "Jan",
                "phone" to "500", "receiveNotifications" to "false"),
            filled.asRequestList(),
        )
        // Blank text and a null category, location and item are left out of the request; the
        // notifications flag is the only pair sent for the empty report.
        assertEquals(listOf("receiveNotifications" to "true"), empty.copy(sendingEmail = true).asRequestList())
    }
}
