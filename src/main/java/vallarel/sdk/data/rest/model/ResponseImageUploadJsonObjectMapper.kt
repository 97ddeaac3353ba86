/*
 * Parses and writes ResponseImageUpload JSON. It handles the filename key itself and leaves every
 * other key, and all inherited output, to the mapper LoganSquare returns for Response. The token
 * walk matches the other mappers: start on an object, read a name, step to its value, then skip
 * any nested value.
 */
package vallarel.sdk.data.rest.model

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken

class `ResponseImageUpload$$JsonObjectMapper` : JsonMapper<ResponseImageUpload> (){
    private val parentObjectMapper: JsonMapper<vallarel.sdk.data.rest.response.Response> = LoganSquare.mapperFor(vallarel.sdk.data.rest.response.Response::class.java)
    override fun parse(jsonParser: JsonParser): ResponseImageUpload? {
        val instance = ResponseImageUpload()
        if (jsonParser.currentToken == null) {
           jsonParser.nextToken()
        }
        if (jsonParser.currentToken != JsonToken.START_OBJECT) {
            jsonParser.skipChildren()
            // A top-level JSON null or any other non-object gives null, not an empty
            // ResponseImageUpload.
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
    override fun parseField(instance: ResponseImageUpload, fieldName: String?, jsonParser: JsonParser) {
        if ("filename" == fieldName) {
           // getValueAsString(null) gives null for a JSON null, an object or an array, so filename
           // can end up null.
           instance.filename = jsonParser.getValueAsString(null)
            return
        }
        parentObjectMapper.parseField(instance, fieldName, jsonParser)
    }
    override fun serialize(instance: ResponseImageUpload, jsonGenerator: JsonGenerator, writeStartAndEnd: Boolean) {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject()
        }
        if (instance.filename != null) {
            jsonGenerator.writeStringField("filename", instance.filename)
        }
        // Runs after filename with writeStartAndEnd set to false, so the parent's fields land in
        // the same JSON object.
        parentObjectMapper.serialize(instance, jsonGenerator, false)

        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject()
        }
    }
}
