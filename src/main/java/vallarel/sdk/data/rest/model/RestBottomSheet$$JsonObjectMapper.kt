/*
 * Converts RestBottomSheet to and from JSON with Jackson's streaming API. parse checks for an
 * object, walks each member and passes its name and value to parseField. parseField fills
 * sections, bottom_sections or screen_title and ignores any other name. Both section lists share
 * one RestContentSection mapper obtained from LoganSquare. serialize leaves out null properties
 * and null list elements.
 */
package vallarel.sdk.data.rest.model

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken
import vallarel.sdk.data.rest.model.sections.RestContentSection

class `RestBottomSheet$$JsonObjectMapper` : JsonMapper<RestBottomSheet>() {
    /**
     * Returns null when the current value is not an object, skipping it first if it is an array or
     * object. Otherwise it returns a sheet whose missing fields stay null.
     */
    override fun parse(parser: JsonParser): RestBottomSheet? {
        val instance: RestBottomSheet = RestBottomSheet()
        if (parser.getCurrentToken() == null) {
            parser.nextToken()
        }
        if (parser.getCurrentToken() != JsonToken.START_OBJECT) {
            parser.skipChildren()
            return null
        }
        while (parser.nextToken() != JsonToken.END_OBJECT) {
            val fieldName: String = parser.getCurrentName()
            parser.nextToken()
            parseField(instance, fieldName, parser)
            // skipChildren discards the value of a field that parseField did not consume, such as
            // an unknown key holding an object. After a consumed value it does nothing.
            parser.skipChildren()
        }
        return instance
    }

    override fun parseField(
        instance: RestBottomSheet,
        fieldName: String,
        jsonParser: JsonParser,
    ) {
        // Each branch returns once handled, so later name checks are skipped. Any value other than
        // an array, JSON null included, sets the list to null.
        if ("bottom_sections".equals(fieldName)) {
            if (jsonParser.getCurrentToken() === JsonToken.START_ARRAY) {
                val collection1: MutableList<RestContentSection?> = ArrayList<RestContentSection?>()
                while (jsonParser.nextToken() !== JsonToken.END_ARRAY) {
                    val item1: RestContentSection? = VALLAREL_SDK_DATA_REST_MODEL_SECTIONS_RESTCONTENTSECTION__JSONOBJECTMAPPER.parse(jsonParser)
                    // Elements are appended exactly as the mapper returns them, null included,
                    // which keeps the array's length and order.
                    collection1.add(item1)
                }
                instance.bottomSections = collection1
            } else {
                instance.bottomSections = null
            }
            return
        }
        if ("sections".equals(fieldName)) {
            if (jsonParser.getCurrentToken() === JsonToken.START_ARRAY) {
                val collection2: MutableList<RestContentSection?> = ArrayList<RestContentSection?>()
                while (jsonParser.nextToken() !== JsonToken.END_ARRAY) {
                    val item2: RestContentSection? = VALLAREL_SDK_DATA_REST_MODEL_SECTIONS_RESTCONTENTSECTION__JSONOBJECTMAPPER.parse(jsonParser)
                    collection2.add(item2)
                }
                instance.sections = collection2
            } else {
                instance.sections = null
            }
            return
        }
        if ("screen_title".equals(fieldName)) {
            // Gives null for a JSON null, an object or an array; other scalars come back as text.
            instance.screenTitle = jsonParser.getValueAsString(null)
        }
    }

    /**
     * The parameter name is in backticks because object is a Kotlin keyword.
     */
    override fun serialize(
        `object`: RestBottomSheet,
        jsonGenerator: JsonGenerator,
        writeStartAndEnd: Boolean,
    ) {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject()
        }
        val lsbottomSections: List<RestContentSection?>? = `object`.bottomSections
        if (lsbottomSections != null) {
            jsonGenerator.writeFieldName("bottom_sections")
            jsonGenerator.writeStartArray()
            // Null elements are not written, so a list read with a null entry comes back shorter
            // after a round trip.
            for (lp in lsbottomSections) {
                if (lp != null) {
                    VALLAREL_SDK_DATA_REST_MODEL_SECTIONS_RESTCONTENTSECTION__JSONOBJECTMAPPER.serialize(lp, jsonGenerator, true)
                }
            }
            jsonGenerator.writeEndArray()
        }
        val lssections: List<RestContentSection?>? = `object`.sections
        if (lssections != null) {
            jsonGenerator.writeFieldName("sections")
            jsonGenerator.writeStartArray()
            for (lp in lssections) {
                if (lp != null) {
                    VALLAREL_SDK_DATA_REST_MODEL_SECTIONS_RESTCONTENTSECTION__JSONOBJECTMAPPER.serialize(lp, jsonGenerator, true)
                }
            }
            jsonGenerator.writeEndArray()
        }
        if (`object`.screenTitle != null) {
            jsonGenerator.writeStringField("screen_title", `object`.screenTitle)
        }
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject()
        }
    }

    companion object {
        /**
         * Resolved once when the companion is initialised and used for both section lists.
         */
        private val VALLAREL_SDK_DATA_REST_MODEL_SECTIONS_RESTCONTENTSECTION__JSONOBJECTMAPPER: JsonMapper<RestContentSection> =
            LoganSquare.mapperFor(RestContentSection::class.java)
    }
}
