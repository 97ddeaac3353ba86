/*
 * Reads and writes RestDeliverySlotInfo as JSON for LoganSquare, over Jackson's streaming parser
 * and generator. parse walks the object's fields and hands each value to parseField, which fills
 * selectedSlotLabel and terms itself and passes any other key to the RootObject mapper. serialize
 * writes the same two fields, then lets the RootObject mapper add its own fields into the same
 * object. Both sub-mappers are looked up once in the companion and shared by every call.
 */
package vallarel.sdk.data.rest.model

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken

internal class `RestDeliverySlotInfo$$JsonObjectMapper` : JsonMapper<RestDeliverySlotInfo>() {

    companion object {
        private val parentObjectMapper = LoganSquare.mapperFor(
            RootObject::class.java
        )

        private val restAppliedTermMapper = LoganSquare.mapperFor(
            RestAppliedTerm::class.java
        )
    }

    override fun parse(jp: JsonParser): RestDeliverySlotInfo? {
        val instance = RestDeliverySlotInfo()
        if (jp.currentToken == null) {
            jp.nextToken()
        }
        if (jp.currentToken != JsonToken.START_OBJECT) {
            // A JSON null, array or scalar in place of an object is skipped whole and gives null
            // rather than a half-filled instance.
            jp.skipChildren()
            return null
        }
        while (jp.nextToken() != JsonToken.END_OBJECT) {
            val fieldName = jp.currentName
            jp.nextToken()
            parseField(instance, fieldName, jp)
            // Skips any object or array value that parseField did not read, so the loop next sees
            // a field name; for scalars it does nothing.
            jp.skipChildren()
        }
        return instance
    }

    override fun parseField(
        instance: RestDeliverySlotInfo, fieldName: String?, jp: JsonParser
    ) {
        if ("selected_slot_label" == fieldName) {
            instance.selectedSlotLabel = jp.getValueAsString(null)
        } else if ("terms" == fieldName) {
            if (jp.currentToken == JsonToken.START_ARRAY) {
                val collection = ArrayList<RestAppliedTerm>()
                while (jp.nextToken() != JsonToken.END_ARRAY) {
                    val mapped = restAppliedTermMapper.parse(jp)
                    collection.add(mapped)
                }
                instance.terms = collection
            } else {
                // Any non-array value, JSON null included, leaves terms null, while an empty array
                // gives an empty list.
                instance.terms = null
            }
        } else {
            parentObjectMapper.parseField(instance, fieldName, jp)
        }
    }

    override fun serialize(
        `object`: RestDeliverySlotInfo, jsonGenerator: JsonGenerator, writeStartAndEnd: Boolean
    ) {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject()
        }
        `object`.selectedSlotLabel?.also {
            jsonGenerator.writeStringField("selected_slot_label", it)
        }
        `object`.terms?.also {
            jsonGenerator.writeFieldName("terms")
            jsonGenerator.writeStartArray()
            for (value in it) {
                // Null entries are left out of the written array, so it can come out shorter than
                // the list.
                if (value == null) {
                    continue
                }
                restAppliedTermMapper.serialize(value, jsonGenerator, true)
            }
            jsonGenerator.writeEndArray()
        }
        // With false the parent writes its fields without its own braces, so this call must come
        // before writeEndObject.
        parentObjectMapper.serialize(`object`, jsonGenerator, false)
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject()
        }
    }
}
