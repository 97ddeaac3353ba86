/*
 * Maps ResponseDeleteAccount to and from a JSON object with Jackson's streaming API. The subclass
 * adds no fields, so this mapper handles "message" itself and hands every other key to the
 * Response mapper.
 */
package vallarel.sdk.data.rest.response

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken

class `ResponseDeleteAccount$$JsonObjectMapper` : JsonMapper<ResponseDeleteAccount>() {
    companion object {
        private val parentObjectMapper: JsonMapper<Response> = LoganSquare.mapperFor(Response::class.java)
    }

    override fun parse(jsonParser: JsonParser): ResponseDeleteAccount? {
        val instance = ResponseDeleteAccount()
        if (jsonParser.currentToken == null) {
            jsonParser.nextToken()
        }
        if (jsonParser.currentToken != JsonToken.START_OBJECT) {
            jsonParser.skipChildren()
            return null
        }
        // Loops until the closing brace; each pass reads one key and its value.
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            val fieldName = jsonParser.currentName
            jsonParser.nextToken()

            parseField(instance, fieldName, jsonParser)

            jsonParser.skipChildren()
        }
        return instance
    }

    /**
     * getValueAsString(null) gives the text of any scalar, so "message": 42 becomes "42". JSON
     * null, an object or an array leaves message null.
     */
    override fun parseField(instance: ResponseDeleteAccount, fieldName: String, jsonParser: JsonParser) {
        when {
            "message" == fieldName -> instance.message = jsonParser.getValueAsString(null)
            else -> {
                parentObjectMapper.parseField(instance, fieldName, jsonParser)
            }
        }
    }

    override fun serialize(instance: ResponseDeleteAccount, jsonGenerator: JsonGenerator, writeStartAndEnd: Boolean) {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject()
        }
        // A null message is omitted rather than written as JSON null.
        if (instance.message != null) {
            jsonGenerator.writeStringField("message", instance.message)
        }
        // The remaining inherited fields are written into the same object, after message.
        parentObjectMapper.serialize(instance, jsonGenerator, false)
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject()
        }
    }
}
