/*
 * Converts ResponseBlpPersonalization to and from JSON. parse reads one object field by field and
 * passes each name to parseField. parseField hands personalization to the RestPersonalization
 * mapper and every other name to the Response mapper. serialize writes personalization as a nested
 * object, then lets the Response mapper add its own fields to the same object without opening a
 * new one.
 */
package vallarel.sdk.data.rest.response

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken
import vallarel.sdk.data.rest.model.RestPersonalization

class `ResponseBlpPersonalization$$JsonObjectMapper` : JsonMapper<ResponseBlpPersonalization>() {

    companion object {
        private val parentObjectMapper = LoganSquare.mapperFor(Response::class.java)
        private val restPersonalizationMapper = LoganSquare.mapperFor(RestPersonalization::class.java)
    }

    override fun parse(jsonParser: JsonParser): ResponseBlpPersonalization? {
        val instance = ResponseBlpPersonalization()
        if (jsonParser.currentToken == null) {
            jsonParser.nextToken()
        }
        // This uses != where other mappers use !==; for enum constants the two give the same
        // result.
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

    override fun parseField(instance: ResponseBlpPersonalization, fieldName: String?, jsonParser: JsonParser) {
        if ("personalization" == fieldName) {
            // When the nested mapper is called, the parser sits on the first token of the value.
            instance.personalization = restPersonalizationMapper.parse(jsonParser)
        } else {
            parentObjectMapper.parseField(instance, fieldName, jsonParser)
        }
    }

    override fun serialize(`object`: ResponseBlpPersonalization, jsonGenerator: JsonGenerator, writeStartAndEnd: Boolean) {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject()
        }

        if (`object`.personalization != null) {
            jsonGenerator.writeFieldName("personalization")
            // true makes the nested mapper write its own braces, which gives "personalization":
            // {...}.
            restPersonalizationMapper.serialize(`object`.personalization!!, jsonGenerator, true)
        }

        parentObjectMapper.serialize(`object`, jsonGenerator, false)

        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject()
        }
    }
}
