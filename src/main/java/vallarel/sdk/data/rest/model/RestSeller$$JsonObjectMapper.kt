/*
 * Converts RestSeller to and from JSON with Jackson streaming tokens. parse loops over the fields
 * of one object and calls parseField for each. parseField reads the three string fields directly,
 * reads the nested suffix through the RestSuffix mapper, and sends any other name to the
 * RootObject mapper. serialize writes the non-null fields, then the parent fields, inside one
 * object.
 */
package vallarel.sdk.data.rest.model

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken

class `RestSeller$$JsonObjectMapper` : JsonMapper<RestSeller>() {
    companion object {
        private val parentObjectMapper = LoganSquare.mapperFor(RootObject::class.java)
        /**
         * Reads and writes the nested suffix object.
         */
        private val suffixMapper = LoganSquare.mapperFor(RestSuffix::class.java)
    }

    override fun parse(jp: JsonParser): RestSeller? {
        val instance = RestSeller()
        if (jp.currentToken == null) {
            jp.nextToken()
        }
        // Any non-object value is skipped whole and yields null.
        if (jp.currentToken != JsonToken.START_OBJECT) {
            jp.skipChildren()
            return null
        }
        while (jp.nextToken() != JsonToken.END_OBJECT) {
            val fieldName = jp.currentName
            jp.nextToken()
            parseField(instance, fieldName, jp)
            // Skips whatever part of a nested value parseField did not consume, so the next token
            // read is a field name.
            jp.skipChildren()
        }
        return instance
    }

    override fun parseField(instance: RestSeller, fieldName: String?, jp: JsonParser) {
        when {
            "icon_url" == fieldName -> instance.iconUrl = jp.getValueAsString(null)

            "icon_url_dark" == fieldName -> instance.iconUrlDark = jp.getValueAsString(null)

            "suffix" == fieldName -> instance.suffix = suffixMapper.parse(jp)

            "text" == fieldName -> instance.text = jp.getValueAsString(null)

            else -> parentObjectMapper.parseField(instance, fieldName, jp)
        }
    }

    override fun serialize(
        instance: RestSeller,
        jsonGenerator: JsonGenerator,
        writeStartAndEnd: Boolean
    ) {
        // Braces are written only when the caller has not already opened the object.
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject()
        }
        instance.iconUrl?.let { jsonGenerator.writeStringField("icon_url", it) }
        instance.iconUrlDark?.let { jsonGenerator.writeStringField("icon_url_dark", it) }
        instance.suffix?.let {
            jsonGenerator.writeFieldName("suffix")
            // The suffix is a nested object, so its mapper writes its own braces.
            suffixMapper.serialize(it, jsonGenerator, true)
        }
        instance.text?.let { jsonGenerator.writeStringField("text", it) }
        // Parent fields go in last, before the closing brace, without extra braces.
        parentObjectMapper.serialize(instance, jsonGenerator, false)
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject()
        }
    }
}
