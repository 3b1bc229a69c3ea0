package pl.norririo.multiplatform.lukow.sdk.credentials

import io.ktor.util.encodeBase64

/**
 * A user and password sent as HTTP Basic authorization.
 */
class Credentials(private val username: String, private val password: String) {
    fun authorizationHeader(): String = "Basic " + "$username:$password".encodeBase64()
}
