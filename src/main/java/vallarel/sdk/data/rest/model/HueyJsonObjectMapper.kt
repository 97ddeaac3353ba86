/*
 * Reads and writes Huey as JSON with Jackson's streaming parser and generator. It handles the name
 * field itself and passes every other field name to the BaseObject mapper. parse walks the fields
 * of one object and sends each value to parseField. serialize writes name and then lets the parent
 * mapper add its fields inside the same braces.
 */
package vallarel.sdk.data.rest.model

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken

// LoganSquare locates the mapper of a class by this exact name.
class `Huey$$JsonObjectMapper` : JsonMapper<Huey>() {

    companion object {
        /**
         * Looked up once and shared by all instances, so inherited fields are read and written by
         * BaseObject's own mapper.
         */
        private val parentObjectMapper = LoganSquare.mapperFor<BaseObject>(BaseObject::class.java)
    }

    override fun parse(jsonParser: JsonParser): Huey? {
        val instance = Huey()
        // A fresh parser has no current token yet, so it is moved onto the first one.
        if (jsonParser.currentToken == null) {
            jsonParser.nextToken()
        }
        // Input that is not an object, such as a string or an array, is skipped whole and gives
        // null instead of a half-filled Huey.
        if (jsonParser.currentToken != JsonToken.START_OBJECT) {
            jsonParser.skipChildren()
            return null
        }
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            val fieldName = jsonParser.currentName
            jsonParser.nextToken()
            parseField(instance, fieldName, jsonParser)
            // Skips any nested value that parseField left unread, so the next nextToken lands on
            // the following field name or on END_OBJECT.
            jsonParser.skipChildren()
        }
        return instance
    }

    override fun parseField(instance: Huey, fieldName: String?, jsonParser: JsonParser) {
        if ("name" == fieldName) {
            instance.name =
                    jsonParser.getValueAsString(null)
            return
        }
        parentObjectMapper.parseField(instance, fieldName, jsonParser)
    }

    override fun serialize(`object`: Huey, jsonGenerator: JsonGenerator, writeStartAndEnd: Boolean) {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject()
        }
        if (`object`.name != null) {
            jsonGenerator.writeStringField("name", `object`.name)
        }
        // Passing false keeps the parent from opening and closing its own object, so its fields
        // join this one.
        parentObjectMapper.serialize(`object`, jsonGenerator, false)
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject()
        }
    }
}
