/*
 * Reads and writes RestPlusSubscriptionsTerms as a flat JSON object of three string fields. parse
 * checks for an opening brace, then feeds each key and its value to parseField, which stores known
 * keys and ignores the rest. serialize emits each non-null field with writeStringField.
 */
package vallarel.sdk.data.rest.model

import com.bluelinelabs.logansquare.JsonMapper
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken

/**
 * Json mapper for [RestPlusSubscriptionsTerms]
 */
class `RestPlusSubscriptionsTerms$$JsonObjectMapper` : JsonMapper<RestPlusSubscriptionsTerms>() {

    override fun parse(jp: JsonParser): RestPlusSubscriptionsTerms? {
        val instance = RestPlusSubscriptionsTerms()
        if (jp.currentToken == null) {
            jp.nextToken()
        }
        // A value that is not an object, including JSON null, gives null rather than an empty
        // instance.
        if (jp.currentToken != JsonToken.START_OBJECT) {
            jp.skipChildren()
            return null
        }
        while (jp.nextToken() != JsonToken.END_OBJECT) {
            val fieldName = jp.currentName
            jp.nextToken()
            parseField(instance, fieldName, jp)
            // Consumes nested values under unknown keys, so the next token read is the following
            // key.
            jp.skipChildren()
        }
        return instance
    }

    override fun parseField(instance: RestPlusSubscriptionsTerms?, fieldName: String?, jp: JsonParser) {
        when {
            "text" == fieldName -> instance?.text = jp.getValueAsString(null)
            "url_path" == fieldName -> instance?.urlPath = jp.getValueAsString(null)
            "url_text" == fieldName -> instance?.urlText = jp.getValueAsString(null)
        }
    }

    override fun serialize(`object`: RestPlusSubscriptionsTerms?, jgen: JsonGenerator, writeStartAndEnd: Boolean) {
        if (writeStartAndEnd) {
            jgen.writeStartObject()
        }
        `object`?.let {
            if (it.text != null) {
                jgen.writeStringField("text", it.text)
            }
            if (it.urlPath != null) {
                jgen.writeStringField("url_path", it.urlPath)
            }
            if (it.urlText != null) {
                jgen.writeStringField("url_text", it.urlText)
            }
        }
        if (writeStartAndEnd) {
            jgen.writeEndObject()
        }
    }
}
