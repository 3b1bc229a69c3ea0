/*
 * Serializable wrapper for server replies that carry their payload as a result list.
 */
package pl.norririo.multiplatform.lukow.sdk.provider

import kotlinx.serialization.Serializable

@Serializable
internal class GenericServerResponse<out T>(
    val result: List<T>,
)
