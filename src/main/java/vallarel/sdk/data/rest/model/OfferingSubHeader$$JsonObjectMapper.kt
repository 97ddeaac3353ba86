/*
 * Maps OfferingSubHeader to and from JSON. text and secondary_text are plain strings, and details
 * is a nested object handled by the SubHeaderDetails mapper. There is no parent mapper, so parse
 * skips unmatched keys and serialize writes nothing beyond these three keys.
 */
package vallarel.sdk.data.rest.model

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken
import java.io.IOException

class `OfferingSubHeader$$JsonObjectMapper` : JsonMapper<OfferingSubHeader>() {
    companion object {
        private val subHeaderDetailsMapper= LoganSquare.mapperFor(SubHeaderDetails::class.java!!)
    }


    @Throws(IOException::class)
    override fun parse(jsonParser: JsonParser): OfferingSubHeader? {
        val instance = OfferingSubHeader()
        if (jsonParser.currentToken == null) {
            jsonParser.nextToken()
        }
        if (jsonParser.currentToken != JsonToken.START_OBJECT) {
            jsonParser.skipChildren()
            // Non-object input, such as a bare string or null, yields null instead of an empty
            // OfferingSubHeader.
            return null
        }
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            val fieldName = jsonParser.currentName
            jsonParser.nextToken()
            parseField(instance, fieldName, jsonParser)
            jsonParser.skipChildren()
        }
        return instance
    }

    @Throws(IOException::class)
    override fun parseField(instance: OfferingSubHeader, fieldName: String, jsonParser: JsonParser) {
        if ("details" == fieldName) {
            // The SubHeaderDetails mapper reads from the value's START_OBJECT to its END_OBJECT,
            // and JSON null gives null details.
            instance.details=(subHeaderDetailsMapper.parse(jsonParser))
        } else if ("secondary_text" == fieldName) {
            instance.secondaryText=(jsonParser.getValueAsString(null))
        } else if ("text" == fieldName) {
            instance.text=(jsonParser.getValueAsString(null))
        }
    }

    @Throws(IOException::class)
    override fun serialize(`object`: OfferingSubHeader, jsonGenerator: JsonGenerator, writeStartAndEnd: Boolean) {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject()
        }
        // Keys are written in the order details, secondary_text, text, and a null value drops its
        // key entirely. For example, details = null yields only the two strings.
        if (`object`.details != null) {
            jsonGenerator.writeFieldName("details")
            subHeaderDetailsMapper.serialize(`object`.details, jsonGenerator, true)
        }
        if (`object`.secondaryText != null) {
            jsonGenerator.writeStringField("secondary_text", `object`.secondaryText)
        }
        if (`object`.text != null) {
            jsonGenerator.writeStringField("text", `object`.text)
        }
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject()
        }
    }
}
