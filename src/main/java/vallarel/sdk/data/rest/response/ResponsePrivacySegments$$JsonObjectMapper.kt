/*
 * Converts ResponsePrivacySegments to and from JSON for LoganSquare through Jackson's streaming
 * parser and generator. parse walks the top-level object field by field and hands each value to
 * parseField. parseField builds the segment list itself and passes every other key to the Response
 * mapper. serialize writes the list first and then lets the Response mapper add its fields inside
 * the same object.
 */
package vallarel.sdk.data.rest.response

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken
import vallarel.sdk.data.rest.model.PrivacySegment

class `ResponsePrivacySegments$$JsonObjectMapper` : JsonMapper<ResponsePrivacySegments>() {

    /**
     * Returns null, after skipping the value, when the input does not start with an object, so a
     * top-level array or scalar yields no instance.
     */
    override fun parse(jp: JsonParser): ResponsePrivacySegments? {
        val instance = ResponsePrivacySegments()
        if (jp.currentToken == null) {
            jp.nextToken()
        }
        if (jp.currentToken != JsonToken.START_OBJECT) {
            jp.skipChildren()
            return null
        }
        while (jp.nextToken() != JsonToken.END_OBJECT) {
            val fieldName = jp.currentName
            jp.nextToken()
            parseField(instance, fieldName, jp)
            // Skips any nested value that parseField left unread, so the next nextToken lands on
            // the following field name; on a value already read to its end it does nothing.
            jp.skipChildren()
        }
        return instance
    }

    override fun parseField(instance: ResponsePrivacySegments, fieldName: String?, jp: JsonParser) {
        if ("sections" == fieldName) {
            // A value that is not an array, such as JSON null, leaves this null and replaces the
            // emptyList default with null.
            var privacySegmentsArray: ArrayList<PrivacySegment>? = null
            if (jp.currentToken == JsonToken.START_ARRAY) {
                privacySegmentsArray = ArrayList()
                while (jp.nextToken() != JsonToken.END_ARRAY) {
                    privacySegmentsArray.add(privacySegmentMapper.parse(jp))
                }
            }
            instance.privacySegments = privacySegmentsArray
        } else {
            parentObjectMapper.parseField(instance, fieldName, jp)
        }
    }

    override fun serialize(
        `object`: ResponsePrivacySegments,
        jgen: JsonGenerator,
        writeStartAndEnd: Boolean
    ) {
        if (writeStartAndEnd) {
            jgen.writeStartObject()
        }
        val privacySegmentsArray = `object`.privacySegments
        if (privacySegmentsArray != null) {
            jgen.writeFieldName("sections")
            jgen.writeStartArray()
            for (itemAnon in privacySegmentsArray) {
                if (itemAnon != null) {
                    privacySegmentMapper.serialize(
                        itemAnon,
                        jgen,
                        true
                    )
                }
            }
            jgen.writeEndArray()
        }
        // Passing false makes the Response mapper write its fields into the object opened above
        // instead of opening a second one.
        parentObjectMapper.serialize(`object`, jgen, false)
        if (writeStartAndEnd) {
            jgen.writeEndObject()
        }
    }

    companion object {
        private val parentObjectMapper = LoganSquare.mapperFor(
            Response::class.java
        )
        private val privacySegmentMapper = LoganSquare.mapperFor(
            PrivacySegment::class.java
        )
    }
}
