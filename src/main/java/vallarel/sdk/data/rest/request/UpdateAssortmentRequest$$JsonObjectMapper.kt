/*
 * Converts UpdateAssortmentRequest to and from a flat JSON object with the string fields key and
 * value. parse checks that the input is an object, then passes each field to parseField. serialize
 * writes back only the properties that are not null.
 */
package vallarel.sdk.data.rest.request

import com.bluelinelabs.logansquare.JsonMapper
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken

// LoganSquare looks this mapper up by the "$$JsonObjectMapper" class name suffix
class `UpdateAssortmentRequest$$JsonObjectMapper` : JsonMapper<UpdateAssortmentRequest>() {
    override fun parse(jsonParser: JsonParser): UpdateAssortmentRequest? {
        val instance = UpdateAssortmentRequest()
        // A fresh parser has no current token yet, so it advances once before checking for an
        // object.
        if (jsonParser.currentToken == null) {
            jsonParser.nextToken()
        }
        // Any other value, such as a JSON null or an array, is skipped whole and parsed as null.
        if (jsonParser.currentToken != JsonToken.START_OBJECT) {
            jsonParser.skipChildren()
            return null
        }
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            val fieldName = jsonParser.currentName
            jsonParser.nextToken()
            parseField(instance, fieldName, jsonParser)
            // Skips a nested value that parseField left unread, such as one under an unknown name,
            // so the next token is a field name or the closing brace.
            jsonParser.skipChildren()
        }
        return instance
    }

    override fun parseField(instance: UpdateAssortmentRequest, fieldName: String?, jsonParser: JsonParser) {
        if ("key" == fieldName) {
            instance.key = jsonParser.getValueAsString(null)
        } else if ("value" == fieldName) {
            instance.value = jsonParser.getValueAsString(null)
        }
    }

    override fun serialize(updateAssortmentRequest: UpdateAssortmentRequest, jsonGenerator: JsonGenerator, writeStartAndEndObject: Boolean) {
        if (writeStartAndEndObject) {
            jsonGenerator.writeStartObject()
        }

        updateAssortmentRequest.key?.let {
            jsonGenerator.writeStringField("key", it)
        }
        updateAssortmentRequest.value?.let {
            jsonGenerator.writeStringField("value", it)
        }

        if (writeStartAndEndObject) {
            jsonGenerator.writeEndObject()
        }
    }
}
