/*
 * Converts LineItemMessage to and from JSON for LoganSquare, using Jackson's streaming API. parse
 * reads one object and sets text, tooltip and url through parseField, which hands any other key to
 * the BaseObject mapper. serialize writes the strings that are not null, then the BaseObject
 * fields, into the same object.
 */
package vallarel.sdk.data.rest.model

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken

// LoganSquare finds this mapper by its class name.
class `LineItemMessage$$JsonObjectMapper` : JsonMapper<LineItemMessage>() {

    companion object {
        private val parentObjectMapper = LoganSquare.mapperFor(BaseObject::class.java)
    }

    override fun parse(jp: JsonParser): LineItemMessage? {
        val instance = LineItemMessage()
        if (jp.currentToken == null) {
            jp.nextToken()
        }
        // JSON null or any other non-object yields null, which the LineItem mapper then stores as
        // the message.
        if (jp.currentToken !== JsonToken.START_OBJECT) {
            jp.skipChildren()
            return null
        }
        while (jp.nextToken() !== JsonToken.END_OBJECT) {
            val fieldName = jp.currentName
            jp.nextToken()
            parseField(instance, fieldName, jp)
            // Steps over any nested value left unread, so the next iteration starts at a key.
            jp.skipChildren()
        }
        return instance
    }

    override fun parseField(
        instance: LineItemMessage,
        fieldName: String?,
        jp: JsonParser
    ) {
        if ("text" == fieldName) {
            // getValueAsString(null) gives null for JSON null, objects and arrays, and gives the
            // text of numbers or booleans, so "url":5 becomes "5".
            instance.text = jp.getValueAsString(null)
        } else if ("tooltip" == fieldName) {
            instance.tooltip = jp.getValueAsString(null)
        } else if ("url" == fieldName) {
            instance.url = jp.getValueAsString(null)
        } else {
            parentObjectMapper.parseField(instance, fieldName, jp)
        }
    }

    override fun serialize(
        instance: LineItemMessage,
        jsonGenerator: JsonGenerator,
        writeStartAndEnd: Boolean
    ) {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject()
        }
        if (instance.text != null) {
            jsonGenerator.writeStringField("text", instance.text)
        }
        if (instance.tooltip != null) {
            jsonGenerator.writeStringField("tooltip", instance.tooltip)
        }
        if (instance.url != null) {
            jsonGenerator.writeStringField("url", instance.url)
        }
        // Passing false keeps the parent mapper from opening or closing a second object.
        parentObjectMapper.serialize(instance, jsonGenerator, false)
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject()
        }
    }
}
