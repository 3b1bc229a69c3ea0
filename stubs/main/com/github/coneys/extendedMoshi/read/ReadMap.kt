// Stand-in for com.github.coneys:extendedMoshi (not served by the registry), written from the
// project's callers: the values of one JSON object, read by createReadObjectMap.
package com.github.coneys.extendedMoshi.read

import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader

class ReadMap internal constructor(private val values: Map<String, Any?>) {

    fun getInt(key: String): Int = required(key)
    fun getString(key: String): String = required(key)
    fun getDouble(key: String): Double = required(key)
    fun getNullableString(key: String): String? = values[key] as String?
    fun getNullableBoolean(key: String): Boolean? = values[key] as Boolean?
    fun <T> getCustom(key: String): T = required(key)

    @Suppress("UNCHECKED_CAST")
    fun <T> getNullableCustom(key: String): T? = values[key] as T?

    @Suppress("UNCHECKED_CAST")
    private fun <T> required(key: String): T =
        (values[key] ?: throw JsonDataException("Required value '$key' missing or null")) as T
}

/**
 * Reads one JSON object: the keys asked for by their type, every other key skipped. A key that is
 * absent or null reads as null.
 */
fun JsonReader.createReadObjectMap(vararg types: Pair<String, ReadType<*>>): ReadMap {
    val wanted = types.toMap()
    val values = hashMapOf<String, Any?>()
    beginObject()
    while (hasNext()) {
        val name = nextName()
        val type = wanted[name]
        when {
            type == null -> skipValue()
            peek() == JsonReader.Token.NULL -> values[name] = nextNull<Any>()
            else -> values[name] = type.read(this)
        }
    }
    endObject()
    return ReadMap(values)
}

@JvmName("createReadObjectMapOf")
fun createReadObjectMap(jsonReader: JsonReader, vararg types: Pair<String, ReadType<*>>): ReadMap =
    jsonReader.createReadObjectMap(*types)
