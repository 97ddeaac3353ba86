/*
 * Maps RestItemColor to and from JSON with Jackson's streaming parser and generator. It handles
 * the "active" and "normal" strings itself and passes any other field name to the RootObject
 * mapper. parse walks the object's fields and routes each value through parseField. serialize
 * writes the two strings, then lets the RootObject mapper add its own fields to the same object.
 */
package vallarel.sdk.data.rest.model

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken

class `RestItemColor$$JsonObjectMapper` : JsonMapper<RestItemColor>() {
    companion object {
        private val parentObjectMapper = LoganSquare.mapperFor(RootObject::class.java)
    }

    override fun parse(parser: JsonParser): RestItemColor? {
        val instance = RestItemColor()
        // A fresh parser has no current token yet, so it is advanced once before checking for the
        // opening brace.
        if (parser.currentToken == null) {
            parser.nextToken()
        }
        // A value that is not an object, such as a JSON null or a string, is skipped whole and
        // yields null instead of an empty instance.
        if (parser.currentToken != JsonToken.START_OBJECT) {
            parser.skipChildren()
            return null
        }
        while (parser.nextToken() !== JsonToken.END_OBJECT) {
            val fieldName = parser.currentName
            parser.nextToken()
            parseField(instance, fieldName, parser)
            // skipChildren only moves past a value that is still an open object or array, so an
            // unhandled nested value cannot leave the loop inside it.
            parser.skipChildren()
        }
        return instance
    }

    override fun parseField(instance: RestItemColor, fieldName: String, parser: JsonParser) {
        if ("active" == fieldName) {
            // getValueAsString(null) turns a JSON null into a null field.
            instance.active = parser.getValueAsString(null)
        } else if ("normal" == fieldName) {
            instance.normal = parser.getValueAsString(null)
        } else {
            parentObjectMapper.parseField(instance, fieldName, parser)
        }
    }

    override fun serialize(
        `object`: RestItemColor,
        jsonGen: JsonGenerator,
        writeStartAndEnd: Boolean
    ) {
        if (writeStartAndEnd) {
            jsonGen.writeStartObject()
        }
        `object`.active?.let { jsonGen.writeStringField("active", it) }
        `object`.normal?.let { jsonGen.writeStringField("normal", it) }
        // false because the enclosing object is already open, so the parent's fields are written
        // inside it.
        parentObjectMapper.serialize(`object`, jsonGen, false)
        if (writeStartAndEnd) {
            jsonGen.writeEndObject()
        }
    }
}
