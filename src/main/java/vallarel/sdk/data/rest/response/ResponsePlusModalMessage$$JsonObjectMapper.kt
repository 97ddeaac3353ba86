/*
 * Reads and writes a ResponsePlusModalMessage as a JSON object. parse walks its fields through
 * parseField, which stores the "message" string in responseMessage and hands every other field to
 * the Response mapper. serialize writes "message" when present, then the inherited Response fields
 * inside the same object.
 */
package vallarel.sdk.data.rest.response

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken

class `ResponsePlusModalMessage$$JsonObjectMapper` : JsonMapper<ResponsePlusModalMessage>() {
    companion object {
        private val parentObjectMapper = LoganSquare.mapperFor<Response>(Response::class.java)
    }

    override fun parse(jsonParser: JsonParser): ResponsePlusModalMessage? {
        val instance = ResponsePlusModalMessage()
        if (jsonParser.currentToken == null) {
            jsonParser.nextToken()
        }
        // A top-level value that is not an object returns null after skipping any array it opened,
        // which leaves the parser at that value's end.
        if (jsonParser.currentToken != JsonToken.START_OBJECT) {
            jsonParser.skipChildren()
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

    override fun parseField(instance: ResponsePlusModalMessage, fieldName: String?, jsonParser: JsonParser) {
        when (fieldName) {
            "message" -> {
                // A JSON null or a nested value leaves responseMessage null. A number or boolean
                // is kept as its text.
                instance.responseMessage = jsonParser.getValueAsString(null)
            }
            else -> parentObjectMapper.parseField(instance as Response, fieldName, jsonParser)
        }
    }

    override fun serialize(`object`: ResponsePlusModalMessage, jsonGenerator: JsonGenerator, writeStartAndEnd: Boolean) {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject()
        }
        if (`object`.responseMessage != null) {
            jsonGenerator.writeStringField("message", `object`.responseMessage)
        }
        parentObjectMapper.serialize(`object` as Response, jsonGenerator, false)
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject()
        }
    }
}
