/*
 * Converts TimeLineInfo to and from JSON. The integer percentage is read and written directly, and
 * the states array is built from and written through the TimeLineState mapper. Other keys and
 * inherited fields go to the RootObject mapper. Both mappers are looked up once in the companion
 * object and shared.
 */
package vallarel.sdk.data.rest.model

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken

class `TimeLineInfo$$JsonObjectMapper` : JsonMapper<TimeLineInfo>() {
    companion object {
        private val parentObjectMapper: JsonMapper<RootObject> = LoganSquare.mapperFor(RootObject::class.java)
        private val VALLAREL_SDK_DATA_REST_MODEL_TIMELINESTATE__JSONOBJECTMAPPER: JsonMapper<TimeLineState> = LoganSquare.mapperFor(TimeLineState::class.java)
    }

    override fun parse(jp: JsonParser): TimeLineInfo? {
        val instance = TimeLineInfo()
        if (jp.currentToken() == null) {
            jp.nextToken()
        }
        if (jp.currentToken() != JsonToken.START_OBJECT) {
            jp.skipChildren()
            return null
        }
        // Walks the object's keys; skipChildren steps over any object or array value that
        // parseField did not consume.
        while (jp.nextToken() != JsonToken.END_OBJECT) {
            val fieldName = jp.currentName
            jp.nextToken()
            parseField(instance, fieldName, jp)
            jp.skipChildren()
        }
        return instance
    }

    override fun parseField(instance: TimeLineInfo, fieldName: String?, jp: JsonParser) {
        if ("percentage".equals(fieldName)) {
            // valueAsInt falls back to 0 when the value cannot be read as an integer, such as JSON
            // null.
            instance.percentage = jp.valueAsInt
        } else if ("states".equals(fieldName)) {
            // A non-array value leaves states as an empty list, never null; parsed elements keep
            // their array order.
            if (jp.currentToken() === JsonToken.START_ARRAY) {
                val states: ArrayList<TimeLineState> = ArrayList()
                while (jp.nextToken() != JsonToken.END_ARRAY) {
                    states.add(VALLAREL_SDK_DATA_REST_MODEL_TIMELINESTATE__JSONOBJECTMAPPER.parse(jp))
                }
                instance.states = states
            } else {
                instance.states = emptyList()
            }
        } else {
            parentObjectMapper.parseField(instance, fieldName, jp)
        }
    }

    override fun serialize(
            `object`: TimeLineInfo,
            jsonGenerator: JsonGenerator,
            writeStartAndEnd: Boolean) {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject()
        }
        // percentage is always written, so a fresh TimeLineInfo serializes "percentage": 0
        // followed by an empty "states" array.
        jsonGenerator.writeNumberField("percentage", `object`.percentage)
        val states = `object`.states
        if (states != null) {
            jsonGenerator.writeFieldName("states")
            jsonGenerator.writeStartArray()
            for (timeLineState in states) {
                // Null entries are skipped in the written array.
                if (timeLineState != null) {
                    VALLAREL_SDK_DATA_REST_MODEL_TIMELINESTATE__JSONOBJECTMAPPER.serialize(timeLineState, jsonGenerator, true)
                }
            }
            jsonGenerator.writeEndArray()
        }
        // Writes RootObject's fields inside this same object, before it is closed.
        parentObjectMapper.serialize(`object`, jsonGenerator, false)
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject()
        }
    }
}
