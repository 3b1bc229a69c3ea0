/*
 * Describes an error screen: header, message, icon, optional button and close callback. from maps
 * an HttpError to one of four fixed presets with hardcoded Polish text. Only the server-issue and
 * no-internet presets keep the caller's button, so those cases can offer a retry while permission
 * and unknown errors cannot.
 */
package pl.norririo.treespot.residentCard.register.error

import pl.norririo.library.android_utils_library.Text
import pl.norririo.library.httpClient.error.HttpError
import pl.norririo.library.photo_utils_library.Photo
import pl.norririo.treespot.residentCard.R

data class ErrorData(
    val header: Text,
    val message: Text,
    val icon: Photo,
    val button: ErrorButton?,
    val onCloseClick: (() -> Unit)? = null,
) {


    companion object {

        /**
         * Branches are tried top to bottom, so the Forbidden and Unauthorized checks take
         * precedence over the general Client case. For example, Client.Forbidden yields
         * unauthorized with the key-off icon and no button. Timeout is shown as a server issue,
         * and Redirect and Other as unknown.
         */
        fun from(
            httpError: HttpError,
            errorButton: ErrorButton? = null,
            onCloseClick: (() -> Unit)? = null
        ) = when (httpError) {
            is HttpError.Client.Forbidden -> unauthorized(onCloseClick)
            is HttpError.Client.Unauthorized -> unauthorized(onCloseClick)
            is HttpError.Client -> unknown(onCloseClick)
            is HttpError.Server -> serverIssue(errorButton, onCloseClick)
            is HttpError.Redirect -> unknown(onCloseClick)
            is HttpError.Other -> unknown(onCloseClick)
            is HttpError.Timeout -> serverIssue(errorButton, onCloseClick)
            is HttpError.Unknown -> unknown(onCloseClick)
            is HttpError.NoInternet -> noInternet(errorButton, onCloseClick)
        }

        fun serverIssue(
            errorButton: ErrorButton?,
            onCloseClick: (() -> Unit)?
        ) = ErrorData(
            header = Text.String("Błąd serwera"),
            message = Text.String("Przepraszamy, wygląda na to, " +
                    "że nasz serwer złapał zadyszkę, spróbuj ponownie"),
            icon = Photo.Resource(R.drawable.ic_cloud_off),
            button = errorButton,
            onCloseClick = onCloseClick
        )

        fun noInternet(
            errorButton: ErrorButton?,
            onCloseClick: (() -> Unit)?
        ) = ErrorData(
            header = Text.String("Brak internetu"),
            message = Text.String("Wygląda na to, " +
                    "że straciłeś połączenie z Internetem. Spróbuj ponownie"),
            icon = Photo.Resource(R.drawable.ic_cloud_off),
            button = errorButton,
            onCloseClick = onCloseClick
        )

        /**
         * Takes no button, so any errorButton given to from is dropped for permission errors.
         */
        fun unauthorized(
            onCloseClick: (() -> Unit)?
        ) = ErrorData(
            header = Text.String("Brak uprawnień"),
            message = Text.String("Wygląda na to, że nie masz uprawnień do tej akcji"),
            icon = Photo.Resource(R.drawable.ic_key_off),
            button = null,
            onCloseClick = onCloseClick
        )

        /**
         * Like unauthorized, takes no button, so the screen offers only the close callback, if one
         * is given.
         */
        fun unknown(
            onCloseClick: (() -> Unit)?
        ) = ErrorData(
            header = Text.String("Wystąpił błąd"),
            message = Text.String("Wystąpił nieznany błąd. Spróbujemy go naprawić jak najszybciej"),
            icon = Photo.Resource(R.drawable.ic_bug),
            button = null,
            onCloseClick = onCloseClick
        )
    }


}
