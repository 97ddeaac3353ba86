/*
 * Maps RestFilterSegment to and from a JSON object whose items and rich_filter_chips are arrays of
 * nested objects. parse walks the fields and parseField fills each known one, reading array
 * elements one by one through the Filter and RestGarsaFen mappers held in the companion; unknown
 * names are ignored. serialize writes the two arrays, then popular and title, leaving out any null
 * field and any null array element.
 */
package vallarel.sdk.data.rest.model

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken
import vallarel.sdk.data.rest.model.components.RestGarsaFen

class `RestFilterSegment$$JsonObjectMapper` : JsonMapper<RestFilterSegment>() {

    override fun parse(jp: JsonParser): RestFilterSegment? {
        val instance = RestFilterSegment()
        if (jp.getCurrentToken() == null) {
            jp.nextToken()
        }
        if (jp.getCurrentToken() != JsonToken.START_OBJECT) {
            jp.skipChildren()
            return null
        }
        while (jp.nextToken() != JsonToken.END_OBJECT) {
            val fieldName = jp.getCurrentName()
            jp.nextToken()
            parseField(instance, fieldName, jp)
            jp.skipChildren()
        }
        return instance
    }

    /**
     * fieldName is nullable here, and a null name matches none of the branches, so its value is
     * skipped.
     */
    override fun parseField(instance: RestFilterSegment, fieldName: String?, jp: JsonParser) {
        if ("items" == fieldName) {
            // Only an array is read; JSON null or any other token sets items to null rather than
            // to an empty list.
            if (jp.getCurrentToken() === JsonToken.START_ARRAY) {
                val collection: MutableCollection<Filter?> = ArrayList<Filter?>()
                // Each nextToken lands on the next element's first token, which is handed to the
                // Filter mapper; elements it returns null for are kept as null entries.
                while (jp.nextToken() != JsonToken.END_ARRAY) {
                    collection.add(filterObjectMapper.parse(jp))
                }
                instance.items = collection as ArrayList<Filter>?
            } else {
                instance.items = null
            }
        } else if ("popular" == fieldName) {
            // A missing or explicit null value stays null; any other token goes through
            // getValueAsBoolean, which gives false for values it cannot read as a boolean.
            instance.popular = if (jp.getCurrentToken() !== JsonToken.VALUE_NULL) jp.getValueAsBoolean() else null
        } else if ("rich_filter_chips" == fieldName) {
            if (jp.getCurrentToken() === JsonToken.START_ARRAY) {
                val collection: MutableList<RestGarsaFen?> = ArrayList<RestGarsaFen?>()
                while (jp.nextToken() != JsonToken.END_ARRAY) {
                    collection.add(`RestFilterSegment$$JsonObjectMapper`.garsaFenObjectMapper.parse(jp))
                }
                instance.richFilterChips = collection
            } else {
                instance.richFilterChips = null
            }
        } else if ("title" == fieldName) {
            instance.title = jp.getValueAsString(null)
        }
    }

    override fun serialize(`object`: RestFilterSegment, jg: JsonGenerator, writeStartAndEnd: Boolean) {
        if (writeStartAndEnd) {
            jg.writeStartObject()
        }
        val localItems = `object`.items
        if (localItems != null) {
            jg.writeFieldName("items")
            jg.writeStartArray()
            // Null entries are skipped, so a list read with nulls is written back shorter.
            for (Filters in localItems) {
                if (Filters != null) {
                    filterObjectMapper.serialize(Filters, jg, true)
                }
            }
            jg.writeEndArray()
        }
        // A null popular or title is left out rather than written as JSON null.
        `object`.popular?.let { jg.writeBooleanField("popular", it) }
        val localGarsaFen = `object`.richFilterChips
        if (localGarsaFen != null) {
            jg.writeFieldName("rich_filter_chips")
            jg.writeStartArray()
            for (GarsaFen in localGarsaFen) {
                if (GarsaFen != null) {
                    `RestFilterSegment$$JsonObjectMapper`.garsaFenObjectMapper.serialize(
                        GarsaFen, jg,
                        true
                    )
                }
            }
            jg.writeEndArray()
        }
        `object`.title?.let { jg.writeStringField("title", it) }
        if (writeStartAndEnd) {
            jg.writeEndObject()
        }
    }

    companion object {
        private val filterObjectMapper: JsonMapper<Filter?> = LoganSquare.mapperFor(Filter::class.java)
        private val garsaFenObjectMapper: JsonMapper<RestGarsaFen?> =
            LoganSquare.mapperFor(RestGarsaFen::class.java)
    }
}
