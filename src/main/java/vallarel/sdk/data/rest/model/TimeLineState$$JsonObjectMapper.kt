/*
 * Converts TimeLineState to and from JSON. date, status and title are plain strings, and tag is a
 * nested object handled by the OrderTagInfo mapper, which is looked up once in the companion
 * object. Unrecognised keys on input and inherited fields on output go through the RootObject
 * mapper, which works within the same object.
 */
package vallarel.sdk.data.rest.model

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken

class `TimeLineState$$JsonObjectMapper` : JsonMapper<TimeLineState>() {
    companion object {
        private val parentObjectMapper: JsonMapper<RootObject> = LoganSquare.mapperFor(RootObject::class.java)
        private val VALLAREL_SDK_DATA_REST_MODEL_ORDERTAGINFO__JSONOBJECTMAPPER: JsonMapper<OrderTagInfo> = LoganSquare.mapperFor(OrderTagInfo::class.java)
    }

    override fun parse(jp: JsonParser): TimeLineState? {
        val instance = TimeLineState()
        if (jp.currentToken() == null) {
            jp.nextToken()
        }
        // Non-object input, including JSON null, returns null after skipping any nested structure.
        if (jp.currentToken() != JsonToken.START_OBJECT) {
            jp.skipChildren()
            return null
        }
        while (jp.nextToken() != JsonToken.END_OBJECT) {
            val fieldName = jp.currentName
            jp.nextToken()
            parseField(instance, fieldName, jp)
            jp.skipChildren()
        }
        return instance
    }

    override fun parseField(instance: TimeLineState, fieldName: String?, jp: JsonParser) {
        if ("date".equals(fieldName)) {
            // JSON null stores null, and a number such as 20 is stored as its text "20".
            instance.date = jp.getValueAsString(null)
        } else if ("status".equals(fieldName)) {
            instance.status = jp.getValueAsString(null)
        } else if ("tag".equals(fieldName)) {
            // A tag that is not an object, including JSON null, becomes null because the nested
            // parse returns null.
            instance.tag = VALLAREL_SDK_DATA_REST_MODEL_ORDERTAGINFO__JSONOBJECTMAPPER.parse(jp)
        } else if ("title".equals(fieldName)) {
            instance.title = jp.getValueAsString(null)
        } else {
            parentObjectMapper.parseField(instance, fieldName, jp)
        }
    }

    override fun serialize(
            `object`: TimeLineState,
            jsonGenerator: JsonGenerator,
            writeStartAndEnd: Boolean) {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject()
        }
        // Each string and the tag are written only when non-null, so a null date is left out
        // rather than written as null.
        if (`object`.date != null) {
            jsonGenerator.writeStringField("date", `object`.date)
        }
        if (`object`.status != null) {
            jsonGenerator.writeStringField("status", `object`.status)
        }
        if (`object`.tag != null) {
            jsonGenerator.writeFieldName("tag")
            VALLAREL_SDK_DATA_REST_MODEL_ORDERTAGINFO__JSONOBJECTMAPPER.serialize(`object`.tag, jsonGenerator, true)
        }
        if (`object`.title != null) {
            jsonGenerator.writeStringField("title", `object`.title)
        }
        // Adds RootObject's fields before writeEndObject closes the object.
        parentObjectMapper.serialize(`object`, jsonGenerator, false)
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject()
        }
    }
}
