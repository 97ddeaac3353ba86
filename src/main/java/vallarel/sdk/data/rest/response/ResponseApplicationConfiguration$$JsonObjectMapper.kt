/*
 * Reads and writes ResponseApplicationConfiguration as JSON under LoganSquare's JsonMapper
 * contract. parse walks the fields of one JSON object and hands each name to parseField, which
 * fills configurations itself and passes every other name to the mapper LoganSquare returns for
 * Response. serialize mirrors this: it writes configurations first, then lets the Response mapper
 * add its fields to the same object.
 */
package vallarel.sdk.data.rest.response

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken
import vallarel.sdk.data.rest.model.RestConfigurations

class `ResponseApplicationConfiguration$$JsonObjectMapper` : JsonMapper<ResponseApplicationConfiguration>() {

    companion object {
        /**
         * Both mappers are looked up once for the class and shared by every call.
         */
        private val parentObjectMapper = LoganSquare.mapperFor(Response::class.java)
        private val restConfigurationsMapper = LoganSquare.mapperFor(RestConfigurations::class.java)
    }

    override fun parse(jsonParser: JsonParser): ResponseApplicationConfiguration? {
        val instance = ResponseApplicationConfiguration()
        // A parser that has not been advanced has no current token yet, so parse moves it onto the
        // first one.
        if (jsonParser.currentToken == null) {
            jsonParser.nextToken()
        }
        // Any value but an object, such as a JSON null or an array, is skipped whole and gives
        // null rather than an empty instance.
        if (jsonParser.currentToken !== JsonToken.START_OBJECT) {
            jsonParser.skipChildren()
            return null
        }
        while (jsonParser.nextToken() !== JsonToken.END_OBJECT) {
            val fieldName = jsonParser.currentName
            jsonParser.nextToken()
            parseField(instance, fieldName, jsonParser)
            // This skips any nested structure that parseField left unread, so the next nextToken
            // lands on the following field name or the closing brace.
            jsonParser.skipChildren()
        }
        return instance
    }

    override fun parseField(instance: ResponseApplicationConfiguration, fieldName: String?, jsonParser: JsonParser) {
        if ("configurations" == fieldName) {
            instance.configurations = restConfigurationsMapper.parse(jsonParser)
        } else {
            parentObjectMapper.parseField(instance, fieldName, jsonParser)
        }
    }

    override fun serialize(`object`: ResponseApplicationConfiguration, jsonGenerator: JsonGenerator, writeStartAndEnd: Boolean) {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject()
        }

        if (`object`.configurations != null) {
            jsonGenerator.writeFieldName("configurations")
            restConfigurationsMapper.serialize(`object`.configurations!!, jsonGenerator, true)
        }

        // false keeps the Response mapper from opening a second object, so its fields sit beside
        // configurations.
        parentObjectMapper.serialize(`object`, jsonGenerator, false)

        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject()
        }
    }
}
