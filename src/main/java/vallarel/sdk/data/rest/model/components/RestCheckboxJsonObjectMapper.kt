/*
 * Reads and writes RestCheckbox JSON for LoganSquare. Parse walks the object's fields and hands
 * each one to parseField, which stores it on a fresh instance; serialize writes every non-null
 * property back. The text and accessory_text fields both go through the RestText mapper held in
 * the companion.
 */
package vallarel.sdk.data.rest.model.components

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken

class `RestCheckbox$$JsonObjectMapper` : JsonMapper<RestCheckbox>() {
    companion object {
        private val repAccessoryTextAdapter = LoganSquare.mapperFor(RestText::class.java)
    }

    /**
     * Returns null when the input is not a JSON object, for example an array or a bare string. The
     * value is skipped first so the caller's parser stays aligned.
     */
    override fun parse(parser: JsonParser): RestCheckbox? {
        val instance = RestCheckbox()
        if (parser.getCurrentToken() == null) {
            parser.nextToken()
        }
        if (parser.getCurrentToken() != JsonToken.START_OBJECT) {
            parser.skipChildren()
            return null
        }
        // Each turn leaves the parser on a field name and then moves it onto the value. The
        // skipChildren call afterwards passes over nested content that parseField did not read,
        // such as an object under an unknown key.
        while (parser.nextToken() != JsonToken.END_OBJECT) {
            val fieldName = parser.getCurrentName()
            parser.nextToken()
            parseField(instance, fieldName, parser)
            parser.skipChildren()
        }
        return instance
    }

    /**
     * Names not matched here are ignored, so unknown keys leave the constructor defaults in place.
     */
    override fun parseField(checkbox: RestCheckbox, fieldName: String, parser: JsonParser) {
        if ("accessory_text" == fieldName) {
            checkbox.badgeText = repAccessoryTextAdapter.parse(parser)
        } else if ("disabled" == fieldName) {
            // An explicit JSON null sets disabled to null rather than keeping the false default;
            // toCheckbox still reads that as enabled.
            checkbox.disabled = if (parser.getCurrentToken() == JsonToken.VALUE_NULL) null else parser.getValueAsBoolean()
        } else if ("mark_placement" == fieldName) {
            checkbox.markPlacement = parser.getValueAsString(null)
        } else if ("selected" == fieldName) {
            checkbox.selected = if (parser.getCurrentToken() == JsonToken.VALUE_NULL) null else parser.getValueAsBoolean()
        } else if ("size" == fieldName) {
            checkbox.size = parser.getValueAsString(null)
        } else if ("text" == fieldName) {
            checkbox.text = repAccessoryTextAdapter.parse(parser)
        }
    }

    override fun serialize(checkbox: RestCheckbox, generator: JsonGenerator, writeStartAndEnd: Boolean) {
        if (writeStartAndEnd) {
            generator.writeStartObject()
        }
        if (checkbox.badgeText != null) {
            generator.writeFieldName("accessory_text")
            repAccessoryTextAdapter.serialize(checkbox.badgeText!!, generator, true)
        }
        if (checkbox.disabled != null) {
            generator.writeBooleanField("disabled", checkbox.disabled!!)
        }
        if (checkbox.markPlacement != null) {
            generator.writeStringField("mark_placement", checkbox.markPlacement)
        }
        if (checkbox.selected != null) {
            generator.writeBooleanField("selected", checkbox.selected!!)
        }
        if (checkbox.size != null) {
            generator.writeStringField("size", checkbox.size)
        }
        if (checkbox.text != null) {
            generator.writeFieldName("text")
            repAccessoryTextAdapter.serialize(checkbox.text!!, generator, true)
        }
        if (writeStartAndEnd) {
            generator.writeEndObject()
        }
    }
}
