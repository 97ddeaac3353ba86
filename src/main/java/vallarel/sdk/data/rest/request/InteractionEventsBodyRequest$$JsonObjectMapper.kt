/*
 * Reads and writes InteractionEventsBodyRequest as a JSON object with dispatched_at, events and
 * site_location. events is a list of free-form objects: each one is read into a HashMap and
 * written back key by key, and each non-null value goes through a LoganSquare mapper for Any, so
 * values of any JSON type can pass through. parse walks the top-level keys and delegates each one
 * to parseField, and serialize writes the outer braces only when its flag is true.
 */
package vallarel.sdk.data.rest.request

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken
import java.io.IOException

class `InteractionEventsBodyRequest$$JsonObjectMapper` : JsonMapper<InteractionEventsBodyRequest>() {

    /**
     * Shared by parseField and serialize for event values of any type.
     */
    private val objectMapper = LoganSquare.mapperFor(Any::class.java)

    @Throws(IOException::class)
    override fun parse(parser: JsonParser): InteractionEventsBodyRequest? {
        val instance = InteractionEventsBodyRequest()
        if (parser.currentToken == null) {
            parser.nextToken()
        }
        if (parser.currentToken != JsonToken.START_OBJECT) {
            parser.skipChildren()
            return null
        }
        while (parser.nextToken() != JsonToken.END_OBJECT) {
            val fieldName = parser.currentName
            parser.nextToken()
            parseField(instance, fieldName, parser)
            parser.skipChildren()
        }
        return instance
    }

    @Throws(IOException::class)
    override fun parseField(instance: InteractionEventsBodyRequest?, fieldName: String?, jsonparser: JsonParser) {
        val t: Long?
        val list: ArrayList<Map<String, Any?>?>?

        if ("dispatched_at".equals(fieldName)) {
            // A JSON null keeps dispatchedAt null instead of the 0 that valueAsLong would return.
            t = if (jsonparser.currentToken !== JsonToken.VALUE_NULL) {
                jsonparser.valueAsLong
            } else {
                null
            }
            instance!!.dispatchedAt = t
        } else if ("events".equals(fieldName)) {
            // Any value that is not an array, JSON null included, sets events to null.
            if (jsonparser.currentToken === JsonToken.START_ARRAY) {
                list = ArrayList<Map<String, Any?>?>()
                while (jsonparser.nextToken() !== JsonToken.END_ARRAY) {
                    // A null or scalar element is added as a null entry, so the list keeps one
                    // slot for each such element.
                    var value: MutableMap<String, Any?>? = null
                    if (jsonparser.currentToken === JsonToken.START_OBJECT) {
                        value = HashMap<String, Any?>()
                        while (jsonparser.nextToken() !== JsonToken.END_OBJECT) {
                            // Inside an object the current token is a field name, so text returns
                            // the key, and the following nextToken moves onto its value.
                            val key = jsonparser.text

                            jsonparser.nextToken()
                            // A JSON null is stored directly as a null map value, without calling
                            // the Any mapper.
                            if (jsonparser.currentToken === JsonToken.VALUE_NULL) {
                                value[key] = null
                            } else {
                                value[key] = objectMapper.parse(jsonparser)
                            }
                        }
                    }
                    list.add(value)
                }
                instance!!.events = list
            } else {
                instance!!.events = null
            }
        } else if ("site_location".equals(fieldName)) {
            instance!!.siteLocation = jsonparser.getValueAsString(null)
        }
    }

    @Throws(IOException::class)
    override fun serialize(
        `object`: InteractionEventsBodyRequest,
        jsonGenerator: JsonGenerator,
        singleLineOrPrettyPrint: Boolean
    ) {
        if (singleLineOrPrettyPrint) {
            jsonGenerator.writeStartObject()
        }
        if (`object`.dispatchedAt != null) {
            // dispatched_at is written only when it is set.
            jsonGenerator.writeNumberField("dispatched_at", `object`.dispatchedAt!!)
        }
        val t = `object`.events
        if (t != null) {
            jsonGenerator.writeFieldName("events")
            jsonGenerator.writeStartArray()
            for (map in t) {
                // Null entries in the list are skipped, so a list of [map, null] is written as an
                // array with one object.
                if (map != null) {
                    jsonGenerator.writeStartObject()
                    val entryIterator = map.entries.iterator()

                    while (entryIterator.hasNext()) {
                        val mapEntry = entryIterator.next()

                        // The key is written before checking the value; a null value is
                        // written as JSON null.
                        jsonGenerator.writeFieldName(mapEntry.key)
                        if (mapEntry.value != null) {
                            objectMapper.serialize(mapEntry.value!!, jsonGenerator, false)
                        } else {
                            jsonGenerator.writeNull()
                        }
                    }
                    jsonGenerator.writeEndObject()
                }
            }
            jsonGenerator.writeEndArray()
        }
        if (`object`.siteLocation != null) {
            jsonGenerator.writeStringField("site_location", `object`.siteLocation)
        }
        if (singleLineOrPrettyPrint) {
            jsonGenerator.writeEndObject()
        }
    }
}
