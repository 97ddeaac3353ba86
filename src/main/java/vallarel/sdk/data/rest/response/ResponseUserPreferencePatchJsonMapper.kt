/*
 * Reads and writes ResponseUserPreferencePatch as JSON. The nested preference object goes to the
 * ResponseUserPreferencePatchItem mapper and every other key goes to the Response mapper. parse
 * loops over keys via parseField, and serialize writes preference first and then the base fields.
 */
package vallarel.sdk.data.rest.response

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken

class `ResponseUserPreferencePatch$$JsonObjectMapper` : JsonMapper<ResponseUserPreferencePatch>() {

    companion object {
        private val parentObjectMapper = LoganSquare.mapperFor(Response::class.java)

        /**
         * Mapper for the nested item, resolved once with the companion object.
         */
        private val preferencePatchItemMapper = LoganSquare.mapperFor(
            ResponseUserPreferencePatchItem::class.java)
    }

    override fun parse(jsonParser: JsonParser): ResponseUserPreferencePatch? {
        val instance = ResponseUserPreferencePatch()
        if (jsonParser.currentToken == null) {
            jsonParser.nextToken()
        }
        // Non-object input is skipped and returns null.
        if (jsonParser.currentToken !== JsonToken.START_OBJECT) {
            jsonParser.skipChildren()
            return null
        }
        while (jsonParser.nextToken() !== JsonToken.END_OBJECT) {
            val fieldName = jsonParser.currentName
            jsonParser.nextToken()
            parseField(instance, fieldName, jsonParser)
            // Skips whatever the called mapper left of a nested value, so the next token read is a
            // key.
            jsonParser.skipChildren()
        }
        return instance
    }

    override fun parseField(
        instance: ResponseUserPreferencePatch,
        fieldName: String?,
        jsonParser: JsonParser
    ) {
        if ("preference" == fieldName) {
            instance.preference = preferencePatchItemMapper.parse(jsonParser)
        } else {
            parentObjectMapper.parseField(instance, fieldName, jsonParser)
        }
    }

    override fun serialize(
        `object`: ResponseUserPreferencePatch,
        jsonGenerator: JsonGenerator,
        writeStartAndEnd: Boolean
    ) {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject()
        }
        // A null preference omits the key; when it is set, the item mapper writes the nested
        // object with its own braces.
        if (`object`.preference != null) {
            jsonGenerator.writeFieldName("preference")
            preferencePatchItemMapper.serialize(`object`.preference, jsonGenerator, true)
        }
        // Passing false tells the base mapper to write into the open object.
        parentObjectMapper.serialize(`object`, jsonGenerator, false)
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject()
        }
    }
}
