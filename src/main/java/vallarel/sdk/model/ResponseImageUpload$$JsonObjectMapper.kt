/*
 * Maps ResponseImageUpload JSON for LoganSquare. parse walks each key of an object into
 * parseField, which sets filename itself and hands every other key to the Response mapper.
 * serialize writes filename when non-null, then the Response fields, into the same object.
 */
package vallarel.sdk.model

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken
import vallarel.sdk.data.rest.response.Response

class `ResponseImageUpload$$JsonObjectMapper` : JsonMapper<ResponseImageUpload>() {
    override fun parse(jsonParser: JsonParser): ResponseImageUpload? {
        var objectInstance: ResponseImageUpload? = ResponseImageUpload()
        if (jsonParser.currentToken == null) {
            jsonParser.nextToken()
        }
        // A non-object value gives null, and skipChildren consumes any array so the caller's
        // stream stays aligned.
        if (jsonParser.currentToken != JsonToken.START_OBJECT) {
            jsonParser.skipChildren()
            return null
        }
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            val fieldName = jsonParser.currentName
            jsonParser.nextToken()
            parseField(objectInstance, fieldName, jsonParser)
            // Skips any nested value the field handlers left unread, keeping the loop on key
            // boundaries.
            jsonParser.skipChildren()
        }
        return objectInstance
    }

    override fun parseField(objectInstance: ResponseImageUpload?, fieldName: String, jsonParser: JsonParser) {
        when {
            "filename" == fieldName ->
                objectInstance!!.filename = jsonParser.getValueAsString(null)
            else -> parentObjectMapper.parseField(objectInstance, fieldName, jsonParser)
        }
    }

    override fun serialize(obj: ResponseImageUpload, jsonGenerator: JsonGenerator, writeStartAndEnd: Boolean) {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject()
        }
        if (obj.filename != null) {
            jsonGenerator.writeStringField("filename", obj.filename)
        }
        // false writes the Response fields into this object without another pair of braces.
        parentObjectMapper.serialize(obj, jsonGenerator, false)
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject()
        }
    }

    companion object {
        private val parentObjectMapper = LoganSquare.mapperFor(Response::class.java)
    }
}
