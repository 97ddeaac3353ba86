package vallarel.sdk.data.rest.model.components

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken

/**
 * Both "text" and "accessory_text" go through the single RestText mapper.
 */
class `RestCheckbox$$JsonObjectMapper` : JsonMapper<RestCheckbox>() {
    companion object {
        /**
         * Resolved once per class load and shared by every parse and serialize call.
         */
        private val repAccessoryTextAdapter = LoganSquare.mapperFor(RestText::class.java)
    }

    /**
     * Returns null without reading fields when the current value is not an object, so callers must
     * accept a null result.
     */
    override fun parse(parser: JsonParser): RestCheckbox? {
        val instance = RestCheckbox()
        // A fresh parser has no current token yet, so it is advanced once before the object check.
        if (parser.m() == null) {
            parser.H()
        }
        // A non-object value is skipped whole, leaving the stream aligned for the caller's next
        // field.
        if (parser.m() != JsonToken.START_OBJECT) {
            parser.J()
            return null
        }
        // Each pass reads a field name, steps onto its value, parses it, then skips any leftover
        // children so unknown keys never desync the loop.
        while (parser.H() != JsonToken.END_OBJECT) {
            val fieldName = parser.l()
            parser.H()
            parseField(instance, fieldName, parser)
            parser.J()
        }
        return instance
    }

    /**
     * Unknown field names are ignored silently.
     */
    override fun parseField(checkbox: RestCheckbox, fieldName: String, parser: JsonParser) {
        if ("accessory_text" == fieldName) {
            checkbox.badgeText = repAccessoryTextAdapter.parse(parser)
        } else if ("disabled" == fieldName) {
            // An explicit JSON null is kept as null rather than read as a boolean.
            checkbox.disabled = if (parser.m() == JsonToken.VALUE_NULL) null else parser.u()
        } else if ("mark_placement" == fieldName) {
            checkbox.markPlacement = parser.B(null)
        } else if ("selected" == fieldName) {
            checkbox.selected = if (parser.m() == JsonToken.VALUE_NULL) null else parser.u()
        } else if ("size" == fieldName) {
            checkbox.size = parser.B(null)
        } else if ("text" == fieldName) {
            checkbox.text = repAccessoryTextAdapter.parse(parser)
        }
    }

    /**
     * The start and end markers are written only when asked, so this object can be embedded in an
     * enclosing one.
     */
    override fun serialize(checkbox: RestCheckbox, generator: JsonGenerator, writeStartAndEnd: Boolean) {
        if (writeStartAndEnd) {
            generator.t()
        }
        // Null fields are left out entirely instead of written as JSON null.
        if (checkbox.badgeText != null) {
            generator.h("accessory_text")
            repAccessoryTextAdapter.serialize(checkbox.badgeText!!, generator, true)
        }
        if (checkbox.disabled != null) {
            generator.d("disabled", checkbox.disabled!!)
        }
        if (checkbox.markPlacement != null) {
            generator.v("mark_placement", checkbox.markPlacement)
        }
        if (checkbox.selected != null) {
            generator.d("selected", checkbox.selected!!)
        }
        if (checkbox.size != null) {
            generator.v("size", checkbox.size)
        }
        if (checkbox.text != null) {
            generator.h("text")
            repAccessoryTextAdapter.serialize(checkbox.text!!, generator, true)
        }
        if (writeStartAndEnd) {
            generator.f()
        }
    }
}
