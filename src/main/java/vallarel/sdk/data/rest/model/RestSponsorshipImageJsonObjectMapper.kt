/*
 * Streams RestSponsorshipImage to and from JSON with Jackson on behalf of LoganSquare. parse walks
 * one object's fields and hands each to parseField. Keys it does not recognise go to the
 * RootObject mapper. serialize writes the non-null fields and then lets the RootObject mapper
 * append its own fields into the same JSON object.
 */
package vallarel.sdk.data.rest.model

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken

class `RestSponsorshipImage$$JsonObjectMapper` : JsonMapper<RestSponsorshipImage>() {
    /**
     * Returns null for anything that is not a JSON object. Otherwise it returns a new instance
     * filled field by field.
     */
    override fun parse(parser: JsonParser): RestSponsorshipImage? {
        val instance = RestSponsorshipImage()
        // A fresh parser has no current token yet, so it is advanced once. When called for an
        // array element, the parser already sits on the element and is not moved.
        if (parser.currentToken == null) {
            parser.nextToken()
        }
        // A non-object value such as null or an array is skipped whole, so the caller's parser
        // stays in step.
        if (parser.currentToken != JsonToken.START_OBJECT) {
            parser.skipChildren()
            return null
        }
        while (parser.nextToken() != JsonToken.END_OBJECT) {
            val fieldName = parser.currentName
            // Moves from the field name onto its value before parseField reads it.
            parser.nextToken()
            parseField(instance, fieldName, parser)
            // If parseField left the parser on the start of an object or array it did not consume,
            // skipChildren jumps past it. For scalars it does nothing.
            parser.skipChildren()
        }
        return instance
    }

    override fun parseField(instance: RestSponsorshipImage, fieldName: String?, parser: JsonParser) {
        when {
            "height" == fieldName -> {
                // JSON null gives null. Any other token goes through Jackson's valueAsInt, which
                // gives 0 when the value cannot be converted to an int.
                instance.height = if (parser.currentToken !== JsonToken.VALUE_NULL) {
                    parser.valueAsInt
                } else {
                    null
                }
            }
            "url" == fieldName -> {
                // Returns the value's text, or null when the token is JSON null or not a scalar.
                instance.imageUrl = parser.getValueAsString(null)
            }
            "scale" == fieldName -> {
                instance.scale = if (parser.currentToken !== JsonToken.VALUE_NULL) {
                    parser.valueAsInt
                } else {
                    null
                }
            }
            "width" == fieldName -> {
                instance.width = if (parser.currentToken !== JsonToken.VALUE_NULL) {
                    parser.valueAsInt
                } else {
                    null
                }
            }
            else -> {
                // Keys other than height, url, scale and width are left to the RootObject mapper.
                parentObjectMapper.parseField(instance, fieldName, parser)
            }
        }
    }

    override fun serialize(
        `object`: RestSponsorshipImage,
        generator: JsonGenerator,
        writeStartAndEnd: Boolean
    ) {
        if (writeStartAndEnd) {
            generator.writeStartObject()
        }
        val valueHeight = `object`.height
        // Null fields are left out of the output, not written as JSON null.
        if (valueHeight != null) {
            generator.writeNumberField("height", valueHeight)
        }
        val valueImageUrl = `object`.imageUrl
        if (valueImageUrl != null) {
            generator.writeStringField("url", valueImageUrl)
        }
        val valueScale = `object`.scale
        if (valueScale != null) {
            generator.writeNumberField("scale", valueScale)
        }
        val valueWidth = `object`.width
        if (valueWidth != null) {
            generator.writeNumberField("width", valueWidth)
        }
        parentObjectMapper.serialize(`object`, generator, false)
        if (writeStartAndEnd) {
            generator.writeEndObject()
        }
    }

    companion object {
        private val parentObjectMapper =
            LoganSquare.mapperFor(RootObject::class.java)
    }
}
