/*
 * Maps ResponseBargain to and from JSON. parse reads one object field by field. parseField takes
 * success_message and passes any other name to the Response mapper. serialize writes
 * success_message before the Response mapper's fields, inside the same object.
 */
package vallarel.sdk.data.rest.response

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken

class `ResponseBargain$$JsonObjectMapper` : JsonMapper<ResponseBargain>() {

    companion object {
        private val parentObjectMapper = LoganSquare.mapperFor(Response::class.java)
    }

    override fun parse(jsonParser: JsonParser): ResponseBargain? {
        val instance = ResponseBargain()
        if (jsonParser.currentToken == null) {
            jsonParser.nextToken()
        }
        // A value that is not an object, for example a JSON null, is skipped and yields null.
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

    override fun parseField(instance: ResponseBargain, fieldName: String?, jsonParser: JsonParser) {
        if ("success_message" == fieldName) {
            // getValueAsString(null) gives the text of any scalar, so 5 becomes "5", and it gives
            // null for a JSON null.
            instance.successMessage = jsonParser.getValueAsString(null)
        } else {
            parentObjectMapper.parseField(instance, fieldName, jsonParser)
        }
    }

    override fun serialize(`object`: ResponseBargain, jsonGenerator: JsonGenerator, writeStartAndEnd: Boolean) {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject()
        }

        // A null message leaves the key out; a parse whose JSON lacks the key keeps the class
        // default instead of null.
        if (`object`.successMessage != null) {
            jsonGenerator.writeStringField("success_message", `object`.successMessage)
        }

        parentObjectMapper.serialize(`object`, jsonGenerator, false)

        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject()
        }
    }
}
