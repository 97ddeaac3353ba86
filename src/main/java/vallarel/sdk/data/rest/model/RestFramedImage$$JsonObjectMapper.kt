/*
 * Reads and writes RestFramedImage JSON with Jackson's streaming parser and generator for
 * LoganSquare. parse walks the object field by field and hands each value to parseField, which
 * fills url or background_color and ignores every other key. serialize writes only non-null fields
 * and leaves the braces to the caller when writeStartAndEnd is false.
 */
package vallarel.sdk.data.rest.model

import com.bluelinelabs.logansquare.JsonMapper
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken

class `RestFramedImage$$JsonObjectMapper` : JsonMapper<RestFramedImage>() {
    public override fun parse(jsonParser: JsonParser): RestFramedImage? {
        val instance = RestFramedImage()
        if (jsonParser.getCurrentToken() == null) {
            jsonParser.nextToken()
        }
        // Any value other than an object, such as a JSON null or an array, is skipped whole and
        // gives null.
        if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
            jsonParser.skipChildren()
            return null
        }
        while (jsonParser.nextToken() !== JsonToken.END_OBJECT) {
            val fieldName = jsonParser.getCurrentName()
            jsonParser.nextToken()
            parseField(instance, fieldName, jsonParser)
            // Skips any nested object or array that parseField did not read, so the next nextToken
            // lands on the following field name.
            jsonParser.skipChildren()
        }
        return instance
    }

    public override fun parseField(
        instance: RestFramedImage,
        fieldName: String?,
        jsonParser: JsonParser
    ) {
        if ("background_color".equals(fieldName)) {
            // getValueAsString(null) turns scalars into text, so a number 5 becomes "5", while a
            // JSON null, an object or an array gives null.
            instance.backgroundColor = jsonParser.getValueAsString(null)
        } else if ("url".equals(fieldName)) {
            instance.url = jsonParser.getValueAsString(null)
        }
    }

    public override fun serialize(
        impl: RestFramedImage,
        jsonGenerator: JsonGenerator,
        writeStartAndEnd: Boolean
    ) {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject()
        }
        if (impl.backgroundColor != null) {
            jsonGenerator.writeStringField("background_color", impl.backgroundColor)
        }
        if (impl.url != null) {
            jsonGenerator.writeStringField("url", impl.url)
        }
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject()
        }
    }
}
