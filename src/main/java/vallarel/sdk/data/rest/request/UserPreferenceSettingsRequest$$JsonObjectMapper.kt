/*
 * Converts UserPreferenceSettingsRequest to and from a JSON object with the string fields code and
 * id. parse passes each field of one object to parseField, which ignores other names. serialize
 * writes both fields every time because neither property can be null.
 */
package vallarel.sdk.data.rest.request

import com.bluelinelabs.logansquare.JsonMapper
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken

// LoganSquare looks this mapper up by the "$$JsonObjectMapper" class name suffix
class `UserPreferenceSettingsRequest$$JsonObjectMapper` : JsonMapper<UserPreferenceSettingsRequest>() {
    override fun parse(jsonParser: JsonParser): UserPreferenceSettingsRequest? {
        val instance = UserPreferenceSettingsRequest()
        // A fresh parser starts with no current token, so it advances once before checking for an
        // object.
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
            // Skips any nested value under an unknown name, so the next token read is a field name
            // or the closing brace.
            jsonParser.skipChildren()
        }
        return instance
    }

    override fun parseField(instance: UserPreferenceSettingsRequest, fieldName: String?, jsonParser: JsonParser) {
        if ("code" == fieldName) {
            instance.code = jsonParser.getValueAsString(null)
        } else if ("id" == fieldName) {
            instance.id = jsonParser.getValueAsString(null)
        }
    }

    override fun serialize(userPreferenceSettingsRequest: UserPreferenceSettingsRequest, jsonGenerator: JsonGenerator, writeStartAndEndObject: Boolean) {
        if (writeStartAndEndObject) {
            jsonGenerator.writeStartObject()
        }

        userPreferenceSettingsRequest.code.let {
            jsonGenerator.writeStringField("code", it)
        }
        // An unset id is still sent, as "id": "".
        userPreferenceSettingsRequest.id.let {
            jsonGenerator.writeStringField("id", it)
        }

        if (writeStartAndEndObject) {
            jsonGenerator.writeEndObject()
        }
    }


}
