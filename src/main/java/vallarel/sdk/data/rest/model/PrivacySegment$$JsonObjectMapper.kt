/*
 * Reads and writes PrivacySegment as a flat JSON object keyed is_editable, is_selected,
 * permission, summary and title. parse walks the object token by token and hands each value to
 * parseField, which sets the matching property and ignores any other key, while serialize writes
 * only the properties that are not null.
 */
package vallarel.sdk.data.rest.model

import com.bluelinelabs.logansquare.JsonMapper
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken

class `PrivacySegment$$JsonObjectMapper` : JsonMapper<PrivacySegment>() {
    override fun parse(parser: JsonParser): PrivacySegment? {
        val instance = PrivacySegment()
        if (parser.currentToken == null) {
            parser.nextToken()
        }
        // Anything other than an object, including a JSON null, is skipped and yields null instead
        // of a PrivacySegment.
        if (parser.currentToken != JsonToken.START_OBJECT) {
            parser.skipChildren()
            return null
        }
        while (parser.nextToken() != JsonToken.END_OBJECT) {
            val fieldName = parser.currentName
            parser.nextToken()

            parseField(instance, fieldName, parser)

            // An unknown key whose value is an object or array leaves the parser on its start
            // token, and skipChildren steps over it; after a scalar it does nothing.
            parser.skipChildren()
        }
        return instance
    }

    override fun parseField(instance: PrivacySegment?, fieldName: String?, parser: JsonParser) {
        if ("is_editable" == fieldName) {
            instance!!.isEditable = if (parser.currentToken != JsonToken.VALUE_NULL) parser.valueAsBoolean else null
        } else if ("is_selected" == fieldName) {
            instance!!.isSelected = if (parser.currentToken != JsonToken.VALUE_NULL) parser.valueAsBoolean else null
        } else if ("permission" == fieldName) {
            instance!!.permission = parser.getValueAsString(null)
        } else if ("summary" == fieldName) {
            instance!!.summary = parser.getValueAsString(null)
        } else if ("title" == fieldName) {
            instance!!.title = parser.getValueAsString(null)
        }
    }

    override fun serialize(instance: PrivacySegment, generator: JsonGenerator, writeStartAndEnd: Boolean) {
        if (writeStartAndEnd) {
            generator.writeStartObject()
        }

        // Null properties are left out, so a JSON null and a missing key both read back as null.
        instance.isEditable?.let { generator.writeBooleanField("is_editable", it) }
        instance.isSelected?.let { generator.writeBooleanField("is_selected", it) }
        instance.permission?.let { generator.writeStringField("permission", it) }
        instance.summary?.let { generator.writeStringField("summary", it) }
        instance.title?.let { generator.writeStringField("title", it) }

        if (writeStartAndEnd) {
            generator.writeEndObject()
        }
    }
}
