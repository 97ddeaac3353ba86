/*
 * Converts RestOfferingLabel to and from JSON for LoganSquare, using Jackson's streaming parser
 * and generator. parse places the parser on the opening brace, walks each field name, moves to its
 * value and hands it to parseField. parseField fills the matching string property and passes every
 * other key to the RootObject mapper. serialize writes the non-null properties under their
 * snake_case keys, then has the RootObject mapper add its fields to the same object, so the two
 * mappers share one JSON object in both directions.
 */
package vallarel.sdk.data.rest.model

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken

class `RestOfferingLabel$$JsonObjectMapper` : JsonMapper<RestOfferingLabel>() {

    override fun parse(jp: JsonParser): RestOfferingLabel? {
        val instance = RestOfferingLabel()
        // A fresh parser has no current token yet, so it is advanced once; a parser that an
        // enclosing mapper has already placed on this value is left as it is.
        if (jp!!.currentToken == null) {
            jp!!.nextToken()
        }
        // Anything other than an object, such as a JSON null or an array, yields null;
        // skipChildren consumes an array or object so the caller's parser ends up past this value.
        if (jp!!.currentToken != JsonToken.START_OBJECT) {
            jp.skipChildren()
            return null
        }
        // Each pass starts on a field name: the name is read, the parser moves to the value, and
        // skipChildren then jumps over any nested object or array that parseField did not consume,
        // so the next nextToken lands on the following name or the closing brace.
        while (jp!!.nextToken() != JsonToken.END_OBJECT) {
            var fieldName = jp!!.currentName
            jp!!.nextToken()
            parseField(instance, fieldName, jp!!)
            jp.skipChildren()
        }
        return instance
    }

    /**
     * getValueAsString(null) returns the text of a scalar value and the null default for a JSON
     * null, object or array, so "text": null leaves the property null.
     */
    override fun parseField(instance: RestOfferingLabel?, fieldName: String?, jp: JsonParser) {
        when {
            "background_color" == (fieldName) ->  {
                instance!!.backgroundColor = jp .getValueAsString(null)
            }
            "background_color_dark" == (fieldName) ->  {
                instance!!.backgroundColorDark = jp .getValueAsString(null)
            }
            "icon" == (fieldName) ->  {
                instance!!.icon = jp .getValueAsString(null)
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
            "text_prefix" == (fieldName) ->  {
                instance!!.textPrefix = jp .getValueAsString(null)
            }
            "text_prefix_background_color" == (fieldName) ->  {
                instance!!.textPrefixBackgroundColor = jp .getValueAsString(null)
            }
            "text_prefix_background_color_dark" == (fieldName) ->  {
                instance!!.textPrefixBackgroundColorDark = jp .getValueAsString(null)
            }
            "text_prefix_color" == (fieldName) ->  {
                instance!!.textPrefixColor = jp .getValueAsString(null)
            }
            "text_prefix_color_dark" == (fieldName) ->  {
                instance!!.textPrefixColorDark = jp .getValueAsString(null)
            }
            else -> {
                parentObjectMapper.parseField(instance, fieldName, jp)
            }
        }
    }

    override fun serialize(
        objectToSerialize: RestOfferingLabel?,
        jsonGenerator: JsonGenerator,
        writeStartAndEnd: Boolean
    ) {
        if (writeStartAndEnd) {
            jsonGenerator!!.writeStartObject()
        }
        if (objectToSerialize!!.backgroundColor != null) {
            jsonGenerator .writeStringField("background_color", objectToSerialize .backgroundColor)
        }
        if (objectToSerialize!!.backgroundColorDark != null) {
            jsonGenerator .writeStringField("background_color_dark", objectToSerialize .backgroundColorDark)
        }
        if (objectToSerialize!!.icon != null) {
            jsonGenerator .writeStringField("icon", objectToSerialize .icon)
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
        if (objectToSerialize!!.textPrefix != null) {
            jsonGenerator .writeStringField("text_prefix", objectToSerialize .textPrefix)
        }
        if (objectToSerialize!!.textPrefixBackgroundColor != null) {
            jsonGenerator .writeStringField("text_prefix_background_color", objectToSerialize .textPrefixBackgroundColor)
        }
        if (objectToSerialize!!.textPrefixBackgroundColorDark != null) {
            jsonGenerator .writeStringField("text_prefix_background_color_dark", objectToSerialize .textPrefixBackgroundColorDark)
        }
        if (objectToSerialize!!.textPrefixColor != null) {
            jsonGenerator .writeStringField("text_prefix_color", objectToSerialize .textPrefixColor)
        }
        if (objectToSerialize!!.textPrefixColorDark != null) {
            jsonGenerator .writeStringField("text_prefix_color_dark", objectToSerialize .textPrefixColorDark)
        }
        // Passing false makes the parent write its fields inside the object opened here instead of
        // opening a nested one.
        parentObjectMapper.serialize(objectToSerialize, jsonGenerator, false)
        if (writeStartAndEnd) {
            jsonGenerator!!.writeEndObject()
        }
    }

    companion object {
        /**
         * Looked up once in the companion and shared by every parse and serialize call.
         */
        private val parentObjectMapper = LoganSquare.mapperFor(RootObject::class.java)
    }
}
