/*
 * Serializes kotlinx JsonLiteral values through a Json format. Decoding reads any JSON element and
 * accepts it only if it is a literal. Encoding writes string literals as strings and unquoted
 * literals as the first primitive type that parses their content.
 */
package app.json.serializers

import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.json.JsonLiteral
import kotlinx.serialization.json.asJsonDecoder
import kotlinx.serialization.json.asJsonEncoder
import kotlinx.serialization.json.internal.JsonDecodingException

internal object JsonLiteralSerializer : KSerializer<JsonLiteral> {

    override fun deserialize(decoder: Decoder): JsonLiteral {
        val input = decoder.asJsonDecoder().decodeJsonElement()

        // Any element that is not a literal, such as an object or array, ends in a decoding
        // exception that carries the element's text.
        return input as? JsonLiteral
            ?: throw JsonDecodingException(
                -1,
                "Unexpected JSON element, expected JsonLiteral, had ${input::class}",
                input.toString()
            )
    }

    override val descriptor: SerialDescriptor = PrimitiveSerialDescriptor(
        "kotlinx.serialization.json.JsonLiteral",
        PrimitiveKind.STRING
    )

    override fun serialize(encoder: Encoder, value: JsonLiteral) {
        // asJsonEncoder fails for encoders that are not Json encoders, so this serializer only
        // works inside a Json format.
        encoder.asJsonEncoder()
        if (value.isString) encoder.encodeString(value.content)
        else if (value.coerceToInlineType != null) encoder.encodeInline(value.coerceToInlineType!!).encodeString(value.content)
        else {
            // Unquoted content is tried as Long, then ULong, Double and Boolean, in that order.
            // For example, "42" becomes a Long, "1.5" a Double and "true" a Boolean, while
            // unparsable text falls back to a string.
            value.content.toLongOrNull()?.let { encoder.encodeLong(it); return }
            value.content.toULongOrNull()?.let {
                // Values above Long.MAX_VALUE are passed as their Long bits through the ULong
                // inline descriptor rather than as a plain Long.
                encoder.encodeInline(ULong.serializer().descriptor).encodeLong(it.toLong()); return
            }
            value.content.toDoubleOrNull()?.let { encoder.encodeDouble(it); return }
            value.content.toBooleanStrictOrNull()?.let { encoder.encodeBoolean(it); return }
            encoder.encodeString(value.content)
        }
    }
}
