// Stand-in for com.github.coneys:extendedMoshi (not served by the registry), written from the
// project's callers: the kinds of value a ReadMap reads for a key.
package com.github.coneys.extendedMoshi.read

import com.squareup.moshi.JsonReader

sealed class ReadType<out T> {
    object Int : ReadType<kotlin.Int>()
    object String : ReadType<kotlin.String>()
    object Double : ReadType<kotlin.Double>()
    object NullableString : ReadType<kotlin.String?>()
    object NullableBoolean : ReadType<kotlin.Boolean?>()
    class Custom<T>(val parser: (JsonReader) -> T) : ReadType<T>()

    internal fun read(reader: JsonReader): Any? = when (this) {
        Int -> reader.nextInt()
        String -> reader.nextString()
        Double -> reader.nextDouble()
        NullableString -> reader.nextString()
        NullableBoolean -> reader.nextBoolean()
        is Custom -> parser(reader)
    }
}
