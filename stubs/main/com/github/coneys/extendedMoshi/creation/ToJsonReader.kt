// Stand-in for com.github.coneys:extendedMoshi (not served by the registry), written from the
// project's callers: a Moshi JsonReader over a stream.
package com.github.coneys.extendedMoshi.creation

import com.squareup.moshi.JsonReader
import java.io.InputStream
import okio.buffer
import okio.source

fun InputStream.toJsonReader(): JsonReader = JsonReader.of(source().buffer())
