package pl.norririo.library.kotlinUtils.serialization

import kotlinx.serialization.json.Json

object Serialization {

    /**
     * Shared by server replies and logs; keys a reply adds beyond the model are skipped.
     */
    val commonJson: Json = Json {
        ignoreUnknownKeys = true
    }
}
