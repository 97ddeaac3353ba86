/*
 * Converts RestCartLineItemLink to and from JSON through LoganSquare's JsonMapper contract, using
 * Jackson's streaming API. Only the action key is read or written, and its value is handed to the
 * RestAction mapper. The parse loop skips every other key. A non-object value parses to null, and
 * a null action is left out of the output.
 */
package vallarel.sdk.data.rest.model

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken
import vallarel.sdk.data.rest.model.actions.RestAction

class `RestCartLineItemLink$$JsonObjectMapper` : JsonMapper<RestCartLineItemLink>() {
    override fun parse(jsonParser: JsonParser): RestCartLineItemLink? {
        val instance = RestCartLineItemLink()

        if (jsonParser.currentToken == null) {
            jsonParser.nextToken()
        }

        if (jsonParser.currentToken != JsonToken.START_OBJECT) {
            jsonParser.skipChildren()
            return null
        }

        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            val fieldName = jsonParser.currentName

            jsonParser.nextToken()
            parseField(instance, fieldName, jsonParser)

            // Skips the nested value of an unknown key, so the loop keeps seeing only this
            // object's field names.
            jsonParser.skipChildren()
        }
        return instance
    }

    override fun parseField(
        instance: RestCartLineItemLink,
        fieldName: String,
        jsonParser: JsonParser
    ) {
        if ("action" == fieldName) {
            instance.action = restActionMapper.parse(jsonParser)
        }
    }

    override fun serialize(
        `object`: RestCartLineItemLink,
        jsonGenerator: JsonGenerator,
        writeStartAndEnd: Boolean
    ) {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject()
        }

        // When action is null the object is written with no fields, which gives {} when
        // writeStartAndEnd is true.
        if (`object`.action != null) {
            jsonGenerator.writeFieldName("action")
            restActionMapper.serialize(`object`.action!!, jsonGenerator, true)
        }

        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject()
        }
    }

    companion object {
        private val restActionMapper = LoganSquare.mapperFor(RestAction::class.java)
    }
}
