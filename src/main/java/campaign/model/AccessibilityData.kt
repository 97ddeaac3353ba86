/*
 * Holds an optional content description and serializes it with kotlinx.serialization under one
 * element named "text" rather than the property name. The serializer's serialize delegates to the
 * companion write, while deserialize reads element 0 either in one sequential pass or through an
 * index loop. Input where "text" is absent is rejected, but an explicit null is accepted.
 */
package campaign.model

import kotlinx.serialization.KSerializer
import kotlinx.serialization.MissingFieldException
import kotlinx.serialization.Serializable
import kotlinx.serialization.SerializationException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.descriptors.element
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

/**
 * The custom serializer lets the wire name "text" differ from the property and makes a missing
 * field fail even though the property is nullable.
 */
@Serializable(with = AccessibilityData.AccessibilityDataSerializer::class)
data class AccessibilityData(
    val contentDescription: String?,
) {

    companion object {

        @JvmStatic
        fun write(self: AccessibilityData, output: CompositeEncoder, serialDesc: SerialDescriptor) {
            // Element 0 is always passed to the encoder through a nullable String serializer, even
            // when the description is null; serialize calls this between beginStructure and
            // endStructure.
            output.encodeNullableSerializableElement(serialDesc, 0, String.serializer(), self.contentDescription)
        }
    }

    object AccessibilityDataSerializer : KSerializer<AccessibilityData> {

        /**
         * There is one nullable element at index 0, so any other index is an unknown field.
         * Example: {"text": null} decodes to a null description, while {} throws
         * MissingFieldException.
         */
        private val serialDesc = buildClassSerialDescriptor("com.moengage.campaigns.core.model.AccessibilityData") {
            element<String?>("text")
        }

        override fun deserialize(decoder: Decoder): AccessibilityData {
            decoder.beginStructure(serialDesc).run {
                var contentDescription: String? = null
                // "text" is required even though its value may be null
                var seen = false
                // When the format reports sequential decoding, index 0 is read once directly and
                // counted as seen.
                if (decodeSequentially()) {
                    contentDescription = decodeNullableSerializableElement(serialDesc, 0, String.serializer(), null)
                    seen = true
                } else {
                    while (true) {
                        val index = decodeElementIndex(serialDesc)
                        when (index) {
                            CompositeDecoder.DECODE_DONE -> break
                            0 -> {
                                // The previous value is passed as the old value, so a repeated
                                // "text" replaces it and still marks the field seen.
                                contentDescription = decodeNullableSerializableElement(serialDesc, 0, String.serializer(), contentDescription)
                                seen = true
                            }
                            else -> throw SerializationException("An unknown field for index $index")
                        }
                    }
                }
                // The structure is closed before the seen check, so a missing field is reported
                // only after endStructure.
                endStructure(serialDesc)
                if (!seen) {
                    throw MissingFieldException("text", serialDesc.serialName)
                }
                return AccessibilityData(contentDescription = contentDescription)
            }
        }

        override val descriptor: SerialDescriptor
            get() {
                return serialDesc
            }

        override fun serialize(encoder: Encoder, value: AccessibilityData) {
            encoder.beginStructure(serialDesc).run {
                write(value, this, serialDesc)
                endStructure(serialDesc)
            }
        }
    }
}
