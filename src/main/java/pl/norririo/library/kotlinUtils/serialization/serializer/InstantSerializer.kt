/*
 * Serializes a kotlinx-datetime Instant as a primitive string. It writes the instant's toString
 * form and reads it back with Instant.parse, so the value round-trips as text.
 */
package pl.norririo.library.kotlinUtils.serialization.serializer

import kotlinx.datetime.Instant
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

/**
 * Writes an instant as ISO-8601 text, e.g. "2026-12-17T10:15:30Z".
 */
object InstantSerializer : KSerializer<Instant> {
    override val descriptor = PrimitiveSerialDescriptor("Instant", PrimitiveKind.STRING)

    override fun serialize(encoder: Encoder, value: Instant) = encoder.encodeString(value.toString())

    /**
     * Text that is not a valid instant makes parse throw.
     */
    override fun deserialize(decoder: Decoder): Instant = Instant.parse(decoder.decodeString())
}
