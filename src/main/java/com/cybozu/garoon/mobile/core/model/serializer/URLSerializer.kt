/*
 * Lets kotlinx.serialization store a java.net.URL as a plain string, using its toString form when
 * encoding and parsing it back when decoding.
 */
package com.cybozu.garoon.mobile.core.model.serializer

import java.net.URL
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

object URLSerializer : KSerializer<URL> {
    override val descriptor: SerialDescriptor =
        PrimitiveSerialDescriptor("URL", PrimitiveKind.STRING)

    override fun serialize(encoder: Encoder, value: URL) {
        encoder.encodeString(value.toString())
    }

    override fun deserialize(decoder: Decoder): URL {
        // A string that is not a well-formed URL makes the URL constructor throw
        // MalformedURLException, which ends decoding.
        return URL(decoder.decodeString())
    }
}
