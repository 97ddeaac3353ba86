/*
 * Converts RestAdditionalServices to and from JSON for LoganSquare using Jackson streaming tokens.
 * parse walks one object and sends each field to parseField. parseField hands nested values to
 * mappers for the component types, which the companion looks up once and shares. This type has no
 * parent mapper, so parseField ignores unknown names, and parse's skipChildren passes over their
 * values. serialize writes each non-null property in turn and leaves out null ones entirely, so a
 * parse of that output leaves them null. One RestButton mapper serves both buttons, and one
 * RestText mapper serves both title and subtitle.
 */
package vallarel.sdk.data.rest.model

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken
import java.io.IOException
import vallarel.sdk.data.rest.model.components.RestButton
import vallarel.sdk.data.rest.model.components.RestIcon
import vallarel.sdk.data.rest.model.components.RestText

// LoganSquare resolves mappers by this class name
class `RestAdditionalServices$$JsonObjectMapper` : JsonMapper<RestAdditionalServices>() {
    companion object {
        private val restServiceMapper = LoganSquare.mapperFor(RestService::class.java)
        private val restTextMapper = LoganSquare.mapperFor(RestText::class.java)
        private val restButtonMapper = LoganSquare.mapperFor(RestButton::class.java)
        private val restFooterNoteMapper = LoganSquare.mapperFor(RestFooterNote::class.java)
        private val restIconMapper = LoganSquare.mapperFor(RestIcon::class.java)
    }

    @Throws(IOException::class)
    override fun parse(jp: JsonParser): RestAdditionalServices? {
        val instance = RestAdditionalServices()
        // Advances a new parser onto its first token, so it works whether or not the caller has
        // already moved onto the object.
        if (jp.currentToken == null) {
            jp.nextToken()
        }
        // Input that is not an object is skipped and gives null.
        if (jp.currentToken != JsonToken.START_OBJECT) {
            jp.skipChildren()
            return null
        }
        // After parseField, skipChildren moves past any nested value it did not read, keeping the
        // parser on field boundaries; for scalar values it does nothing.
        while (jp.nextToken() != JsonToken.END_OBJECT) {
            val fieldName = jp.currentName
            jp.nextToken()
            parseField(instance, fieldName, jp)
            jp.skipChildren()
        }
        return instance
    }

    override fun parseField(
        instance: RestAdditionalServices,
        fieldName: String?,
        jp: JsonParser,
    ) {
        // The chain has no final else, so a field not listed here is dropped, and its value is
        // skipped by the caller.
        if ("footer_note" == fieldName) {
            instance.footerNote = restFooterNoteMapper.parse(jp)
        } else if ("icon" == fieldName) {
            instance.icon = restIconMapper.parse(jp)
        } else if ("line_item_id" == fieldName) {
            // JSON null stays null rather than becoming 0. Other values go through Jackson's
            // conversion, so the string "42" gives 42 and text that is not a number gives 0.
            instance.lineItemId = if (jp.currentToken != JsonToken.VALUE_NULL) jp.valueAsLong else null
        } else if ("primary_button" == fieldName) {
            instance.primaryButton = restButtonMapper.parse(jp)
        } else if ("secondary_button" == fieldName) {
            instance.secondaryButton = restButtonMapper.parse(jp)
        } else if ("services" == fieldName) {
            // Anything other than an array, including null, leaves services null.
            if (jp.currentToken == JsonToken.START_ARRAY) {
                val collection: MutableCollection<RestService?> = ArrayList()
                while (jp.nextToken() != JsonToken.END_ARRAY) {
                    // Elements that are not objects are kept as null entries, so list positions
                    // match the array.
                    val mapped: RestService? = restServiceMapper.parse(jp)
                    collection.add(mapped)
                }
                instance.services = collection as List<RestService?>
            } else {
                instance.services = null
            }
        } else if ("text_subtitle" == fieldName) {
            instance.subTitle = restTextMapper.parse(jp)
        } else if ("text_title" == fieldName) {
            instance.title = restTextMapper.parse(jp)
        }
    }

    @Throws(IOException::class)
    override fun serialize(
        `object`: RestAdditionalServices,
        jgen: JsonGenerator,
        writeStartAndEnd: Boolean,
    ) {
        if (writeStartAndEnd) {
            jgen.writeStartObject()
        }
        if (`object`.footerNote != null) {
            jgen.writeFieldName("footer_note")
            restFooterNoteMapper.serialize(`object`.footerNote, jgen, true)
        }
        if (`object`.icon != null) {
            jgen.writeFieldName("icon")
            restIconMapper.serialize(`object`.icon, jgen, true)
        }
        if (`object`.lineItemId != null) {
            // The check just above is on the same mutable property, so !! holds unless it changes
            // between the two reads.
            jgen.writeNumberField("line_item_id", `object`.lineItemId!!)
        }
        if (`object`.primaryButton != null) {
            jgen.writeFieldName("primary_button")
            restButtonMapper.serialize(`object`.primaryButton, jgen, true)
        }
        if (`object`.secondaryButton != null) {
            jgen.writeFieldName("secondary_button")
            restButtonMapper.serialize(`object`.secondaryButton, jgen, true)
        }
        if (`object`.services != null) {
            jgen.writeFieldName("services")
            jgen.writeStartArray()
            // Null entries are skipped on write, so the written array can be shorter than the
            // list.
            for (`object2` in `object`.services!!) {
                if (`object2` != null) {
                    restServiceMapper.serialize(`object2`, jgen, true)
                }
            }
            jgen.writeEndArray()
        }
        if (`object`.subTitle != null) {
            jgen.writeFieldName("text_subtitle")
            restTextMapper.serialize(`object`.subTitle, jgen, true)
        }
        if (`object`.title != null) {
            jgen.writeFieldName("text_title")
            restTextMapper.serialize(`object`.title, jgen, true)
        }
        // Closes the object only if this call opened it; with false the caller owns the braces.
        if (writeStartAndEnd) {
            jgen.writeEndObject()
        }
    }
}
