/*
 * Maps ResponseUserPreferencePatchItem to and from JSON. It handles its three scalar keys directly
 * and sends any other key to the Response mapper. parse dispatches each key through parseField,
 * and serialize writes applied, id and code before the base fields.
 */
package vallarel.sdk.data.rest.response

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken

class `ResponseUserPreferencePatchItem$$JsonObjectMapper` : JsonMapper<ResponseUserPreferencePatchItem>() {

    companion object {
        private val parentObjectMapper = LoganSquare.mapperFor(Response::class.java)
    }

    override fun parse(jsonParser: JsonParser): ResponseUserPreferencePatchItem? {
        val instance = ResponseUserPreferencePatchItem()
        if (jsonParser.currentToken == null) {
            jsonParser.nextToken()
        }
        // A value that is not an object gives null rather than an item.
        if (jsonParser.currentToken !== JsonToken.START_OBJECT) {
            jsonParser.skipChildren()
            return null
        }
        while (jsonParser.nextToken() !== JsonToken.END_OBJECT) {
            val fieldName = jsonParser.currentName
            jsonParser.nextToken()
            parseField(instance, fieldName, jsonParser)
            jsonParser.skipChildren()
        }
        return instance
    }

    override fun parseField(
        instance: ResponseUserPreferencePatchItem,
        fieldName: String?,
        jsonParser: JsonParser
    ) {
        if ("applied" == fieldName) {
            // A JSON null keeps applied null; other values go through Jackson's boolean reading,
            // so true and false read as themselves.
            instance.applied = if (JsonToken.VALUE_NULL != jsonParser.currentToken)
                jsonParser.valueAsBoolean
            else
                null
        } else {
            if ("id" == fieldName) {
                // getValueAsString(null) yields the text of a string, and the default null for a
                // JSON null or an object.
                instance.id = jsonParser.getValueAsString(null)
            } else if ("code" == fieldName) {
                instance.code = jsonParser.getValueAsString(null)
            } else {
                parentObjectMapper.parseField(instance, fieldName, jsonParser)
            }
        }
    }

    override fun serialize(
        `object`: ResponseUserPreferencePatchItem,
        jsonGenerator: JsonGenerator,
        writeStartAndEnd: Boolean
    ) {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject()
        }
        // Each scalar is written only when set, so null fields are omitted rather than written as
        // null.
        if (`object`.applied != null) {
            jsonGenerator.writeBooleanField("applied", `object`.applied!!)
        }
        if (`object`.id != null) {
            jsonGenerator.writeStringField("id", `object`.id)
        }
        if (`object`.code != null) {
            jsonGenerator.writeStringField("code", `object`.code)
        }
        // Base fields land in the same object, because false suppresses their braces.
        parentObjectMapper.serialize(`object`, jsonGenerator, false)
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject()
        }
    }
}
