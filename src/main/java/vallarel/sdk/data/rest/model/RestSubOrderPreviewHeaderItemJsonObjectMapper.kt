/*
 * Reads and writes RestSubOrderPreviewHeaderItem as a JSON object with one known field, text,
 * whose value is handled by the RestText mapper. parse walks the object field by field, and
 * parseField ignores every name except text.
 */
package vallarel.sdk.data.rest.model

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken
import vallarel.sdk.data.rest.model.components.RestText

class `RestSubOrderPreviewHeaderItem$$JsonObjectMapper` :
    JsonMapper<RestSubOrderPreviewHeaderItem>() {

    override fun parse(jp: JsonParser): RestSubOrderPreviewHeaderItem? {
        val instance = RestSubOrderPreviewHeaderItem()
        // On a fresh parser no token has been read yet, so it is advanced once to reach the object
        // start.
        if (jp.currentToken == null) {
            jp.nextToken()
        }
        // A non-object value such as JSON null is skipped and gives null rather than an empty
        // item.
        if (jp.currentToken != JsonToken.START_OBJECT) {
            jp.skipChildren()
            return null
        }
        while (jp.nextToken() != JsonToken.END_OBJECT) {
            val fieldName = jp.currentName
            jp.nextToken()
            parseField(instance, fieldName, jp)
            // Consumes the rest of a nested object or array that parseField left unread, such as
            // an unknown field; after a value that was already consumed it does nothing.
            jp.skipChildren()
        }
        return instance
    }

    override fun parseField(
        instance: RestSubOrderPreviewHeaderItem,
        fieldName: String?,
        jp: JsonParser
    ) {
        if ("text" == fieldName) { // field "text"
            instance.text = textMapper.parse(jp)
        }
    }

    override fun serialize(
        instance: RestSubOrderPreviewHeaderItem,
        jgen: JsonGenerator,
        writeStartAndEnd: Boolean
    ) {
        if (writeStartAndEnd) {
            jgen.writeStartObject()
        }
        instance.text?.let {
            jgen.writeFieldName("text")
            textMapper.serialize(it, jgen, true)
        }

        if (writeStartAndEnd) {
            jgen.writeEndObject()
        }
    }

    companion object {
        private val textMapper =
            LoganSquare.mapperFor(RestText::class.java)
    }
}
