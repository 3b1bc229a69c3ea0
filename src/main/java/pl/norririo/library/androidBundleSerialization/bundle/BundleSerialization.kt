/*
 * Stores a value as a JSON string under the key and decodes it with the same Json instance, so put
 * and get need matching serializers.
 */
package pl.norririo.library.androidBundleSerialization.bundle

import android.os.Bundle
import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.SerializationStrategy
import pl.norririo.library.kotlinUtils.serialization.Serialization

/**
 * Keeps a serializable value in a bundle as JSON.
 */
fun <T> Bundle.put(serializer: SerializationStrategy<T>, value: T, key: String) =
    putString(key, Serialization.commonJson.encodeToString(serializer, value))

/**
 * Null when the key holds no string; malformed JSON throws.
 */
fun <T> Bundle.get(deserializer: DeserializationStrategy<T>, key: String): T? =
    getString(key)?.let { Serialization.commonJson.decodeFromString(deserializer, it) }
