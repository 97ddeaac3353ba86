/*
 * Reads and writes PersonalizationRequest as a JSON object that holds one "personalization" field.
 * parse checks for an object and sends each field to parseField. parseField fills
 * personalizationOptions through the PersonalizationOptions mapper and ignores every other name.
 * serialize writes that field only when it is set.
 */
package vallarel.sdk.data.rest.model

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken

class `PersonalizationRequest$$JsonObjectMapper` : JsonMapper<PersonalizationRequest>() {
    companion object {
        /**
         * Nested mapper shared by parse and serialize, resolved once for the class.
         */
        private val personalizationMapper = LoganSquare.mapperFor(PersonalizationOptions::class.java)
    }

    override fun parse(jsonParser: JsonParser): PersonalizationRequest? {
        val `object` = PersonalizationRequest()
        if (jsonParser.currentToken == null) {
            jsonParser.nextToken()
        }
        // Anything other than an object is skipped entirely and gives null instead of an empty
        // request.
        if (jsonParser.currentToken != JsonToken.START_OBJECT) {
            jsonParser.skipChildren()
            return null
        }
        while (jsonParser.nextToken() !== JsonToken.END_OBJECT) {
            val fieldName = jsonParser.currentName
            jsonParser.nextToken()

            parseField(`object`, fieldName, jsonParser)
            // Unknown fields are never read, so an object or array value is skipped here to keep
            // the loop on field names.
            jsonParser.skipChildren()
        }
        return `object`
    }

    override fun parseField(`object`: PersonalizationRequest, fieldName: String?, jsonParser: JsonParser) {
        if ("personalization" == fieldName) {
            // The parser already sits on the value's first token, so the nested mapper starts from
            // there. A non-object value, including JSON null, yields null.
            `object`.personalizationOptions = personalizationMapper.parse(jsonParser)
        }
    }

    override fun serialize(`object`: PersonalizationRequest, jsonGenerator: JsonGenerator, writeStartAndEnd: Boolean) {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject()
        }

        if (`object`.personalizationOptions != null) {
            jsonGenerator.writeFieldName("personalization")
            // true makes the options write their own braces inside this object.
            personalizationMapper.serialize(`object`.personalizationOptions, jsonGenerator, true)
        }

        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject()
        }
    }
}
