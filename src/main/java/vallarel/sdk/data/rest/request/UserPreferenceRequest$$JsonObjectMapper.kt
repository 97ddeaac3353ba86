/*
 * Converts UserPreferenceRequest to and from a JSON object with the string fields code and
 * section_id. parse passes each field of one object to parseField. serialize writes both fields
 * every time, since neither property can be null.
 */
package vallarel.sdk.data.rest.request

import com.bluelinelabs.logansquare.JsonMapper
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken

// LoganSquare looks this mapper up by the "$$JsonObjectMapper" class name suffix
class `UserPreferenceRequest$$JsonObjectMapper` : JsonMapper<UserPreferenceRequest>() {
    override fun parse(jsonParser: JsonParser): UserPreferenceRequest? {
        val instance = UserPreferenceRequest()
        if (jsonParser.currentToken == null) {
            jsonParser.nextToken()
        }
        // Non-object input is skipped and returns null, not a request with empty fields.
        if (jsonParser.currentToken != JsonToken.START_OBJECT) {
            jsonParser.skipChildren()
            return null
        }
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            val fieldName = jsonParser.currentName
            jsonParser.nextToken()
            parseField(instance, fieldName, jsonParser)
            // Skips any nested value left unread, such as one under a name other than code or
            // section_id.
            jsonParser.skipChildren()
        }
        return instance
    }

    override fun parseField(instance: UserPreferenceRequest, fieldName: String?, jsonParser: JsonParser) {
        if ("code" == fieldName) {
            instance.code = jsonParser.getValueAsString(null)
        } else if ("section_id" == fieldName) {
            instance.sectionId = jsonParser.getValueAsString(null)
        }
    }

    override fun serialize(userPreferenceRequest: UserPreferenceRequest, jsonGenerator: JsonGenerator, writeStartAndEndObject: Boolean) {
        if (writeStartAndEndObject) {
            jsonGenerator.writeStartObject()
        }

        // Both fields are written even when empty, so a default instance gives
        // {"code":"","section_id":""}.
        userPreferenceRequest.code.let {
            jsonGenerator.writeStringField("code", it)
        }
        userPreferenceRequest.sectionId.let {
            jsonGenerator.writeStringField("section_id", it)
        }

        if (writeStartAndEndObject) {
            jsonGenerator.writeEndObject()
        }
    }


}
