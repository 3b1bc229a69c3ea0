/*
 * Checks how ErrorData turns each HttpError into a header and whether a retry button is offered:
 * server errors, timeouts and a missing connection get one, while forbidden, not found and
 * redirect responses do not.
 */
package pl.norririo.treespot.residentCard.register.error

import org.junit.Assert.assertEquals
import org.junit.Test
import pl.norririo.library.android_utils_library.Text
import pl.norririo.library.httpClient.error.HttpError

class ErrorDataTest {

    private val retry = ErrorButton(Text.String("retry")) {}
    private val cause = Exception()

    /**
     * Casts the header to Text.String, so this helper fails if a header comes in any other form.
     */
    private fun shown(error: HttpError) = ErrorData.from(error, retry).let { (it.header as Text.String).value to (it.button != null) }

    @Test
    fun onlyPassingTroublesOfferARetry() {
        assertEquals("Błąd serwera" to true, shown(HttpError.Server(503, cause)))
        assertEquals("Błąd serwera" to true, shown(HttpError.Timeout(cause)))
        assertEquals("Brak internetu" to true, shown(HttpError.NoInternet(cause)))
        assertEquals("Brak uprawnień" to false, shown(HttpError.Client.Forbidden(cause)))
        assertEquals("Wystąpił błąd" to false, shown(HttpError.Client.NotFound(cause)))
        assertEquals("Wystąpił błąd" to false, shown(HttpError.Redirect(302, cause)))
    }
}
