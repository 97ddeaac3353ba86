/*
 * Converts RestOptionsMessage to and from JSON for LoganSquare. parse checks that the value is an
 * object and then feeds each field name and value to parseField. parseField sets the seven strings
 * and the boolean, and gives any other key to the RootObject mapper. serialize writes the
 * properties in key order and then has the RootObject mapper add its fields inside the same
 * braces, so keys on the base class travel both ways.
 */
package vallarel.sdk.data.rest.model

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken

class `RestOptionsMessage$$JsonObjectMapper` : JsonMapper<RestOptionsMessage>() {

    override fun parse(jp: JsonParser): RestOptionsMessage? {
        val instance = RestOptionsMessage()
        // The parser is advanced only when it has no current token yet, as happens on a fresh
        // top-level parse.
        if (jp!!.currentToken == null) {
            jp!!.nextToken()
        }
        // A non-object value such as a JSON null yields null; skipChildren first consumes any
        // array so the caller continues after it.
        if (jp!!.currentToken != JsonToken.START_OBJECT) {
            jp.skipChildren()
            return null
        }
        // After parseField reads the value, skipChildren steps over an unconsumed nested
        // structure, so the next nextToken returns a field name or the closing brace.
        while (jp!!.nextToken() != JsonToken.END_OBJECT) {
            var fieldName = jp!!.currentName
            jp!!.nextToken()
            parseField(instance, fieldName, jp!!)
            jp.skipChildren()
        }
        return instance
    }

    override fun parseField(instance: RestOptionsMessage?, fieldName: String?, jp: JsonParser) {
        when {
            "background_color" == (fieldName) ->  {
                instance!!.backgroundColor = jp .getValueAsString(null)
            }
            "background_color_dark" == (fieldName) ->  {
                instance!!.backgroundColorDark = jp .getValueAsString(null)
            }
            "dismissable" == (fieldName) ->  {
                // getBooleanValue accepts only true or false tokens; a quoted "true" or a null
                // makes Jackson throw a JsonParseException and stops the parse.
                instance!!.dismissable = jp .getBooleanValue()
            }
            "stroke_color" == (fieldName) ->  {
                instance!!.strokeColor = jp .getValueAsString(null)
            }
            "stroke_color_dark" == (fieldName) ->  {
                instance!!.strokeColorDark = jp .getValueAsString(null)
            }
            "text" == (fieldName) ->  {
                instance!!.text = jp .getValueAsString(null)
            }
            "text_color" == (fieldName) ->  {
                instance!!.textColor = jp .getValueAsString(null)
            }
            "text_color_dark" == (fieldName) ->  {
                instance!!.textColorDark = jp .getValueAsString(null)
            }
            else -> {
                // Keys not declared here are offered to the RootObject mapper, which fills the
                // base-class fields.
                parentObjectMapper.parseField(instance, fieldName, jp)
            }
        }
    }

    override fun serialize(
        objectToSerialize: RestOptionsMessage?,
        jsonGenerator: JsonGenerator,
        writeStartAndEnd: Boolean
    ) {
        if (writeStartAndEnd) {
            jsonGenerator!!.writeStartObject()
        }
        // Null strings are left out, so a message with only text and text colours writes just
        // those keys, the flag and the parent's fields.
        if (objectToSerialize!!.backgroundColor != null) {
            jsonGenerator .writeStringField("background_color", objectToSerialize .backgroundColor)
        }
        if (objectToSerialize!!.backgroundColorDark != null) {
            jsonGenerator .writeStringField("background_color_dark", objectToSerialize .backgroundColorDark)
        }
        // The flag is always written, so a message parsed without it serializes as "dismissable":
        // false.
        jsonGenerator!!.writeBooleanField("dismissable", objectToSerialize!!.dismissable)
        if (objectToSerialize!!.strokeColor != null) {
            jsonGenerator .writeStringField("stroke_color", objectToSerialize .strokeColor)
        }
        if (objectToSerialize!!.strokeColorDark != null) {
            jsonGenerator .writeStringField("stroke_color_dark", objectToSerialize .strokeColorDark)
        }
        if (objectToSerialize!!.text != null) {
            jsonGenerator .writeStringField("text", objectToSerialize .text)
        }
        if (objectToSerialize!!.textColor != null) {
            jsonGenerator .writeStringField("text_color", objectToSerialize .textColor)
        }
        if (objectToSerialize!!.textColorDark != null) {
            jsonGenerator .writeStringField("text_color_dark", objectToSerialize .textColorDark)
        }
        // false keeps the parent from opening a second object, so its fields go inside this one
        // before the closing brace.
        parentObjectMapper.serialize(objectToSerialize, jsonGenerator, false)
        if (writeStartAndEnd) {
            jsonGenerator!!.writeEndObject()
        }
    }

    companion object {
        /**
         * Resolved once in the companion and shared by every call.
         */
        private val parentObjectMapper = LoganSquare.mapperFor(RootObject::class.java)
    }
}
