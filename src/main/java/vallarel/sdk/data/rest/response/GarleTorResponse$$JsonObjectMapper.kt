/*
 * Parses and writes the JSON for GarleTorResponse: filter segments, pills, a searchable flag, a
 * title and a type. parse creates the instance and feeds each key to parseField, which fills these
 * five fields and passes unknown keys to the Response mapper. Both lists are read element by
 * element through the segment and pill mappers. serialize writes the own fields in a fixed order,
 * ahead of the base fields, inside one object.
 */
package vallarel.sdk.data.rest.response

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken
import vallarel.sdk.data.rest.model.RestFilterSegment

class `GarleTorResponse$$JsonObjectMapper` : JsonMapper<GarleTorResponse>() {
    companion object {
        private val parentObjectMapper: JsonMapper<Response> = LoganSquare.mapperFor(Response::class.java)

        private val restFilterPillMapper: JsonMapper<RestFilterPill> = LoganSquare.mapperFor(RestFilterPill::class.java)

        private val restFilterSegmentMapper: JsonMapper<RestFilterSegment> = LoganSquare.mapperFor(RestFilterSegment::class.java)
    }

    override fun parse(jsonParser: JsonParser): GarleTorResponse? {
        val instance = GarleTorResponse()
        if (jsonParser.currentToken == null) jsonParser.nextToken()
        if (jsonParser.currentToken != JsonToken.START_OBJECT) {
            jsonParser.skipChildren()
            return null
        }
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            val fieldName = jsonParser.currentName
            jsonParser.nextToken()

            parseField(instance, fieldName, jsonParser)
            jsonParser.skipChildren()
        }
        return instance
    }
    override fun parseField(instance: GarleTorResponse, fieldName: String?, jsonParser: JsonParser) {
        if ("filter_segments" == fieldName) {
            // Only a JSON array fills the list, and an empty array gives an empty list. Null or
            // any other value sets segments to null, and a non-array object is then skipped by the
            // loop in parse.
            if (jsonParser.currentToken == JsonToken.START_ARRAY) {
                val segments = ArrayList<RestFilterSegment?>()
                while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
                    // Each element is parsed on its own. An element that is not an object, such as
                    // null, comes back as null and is still added, so [{...}, null] yields a list
                    // of two.
                    val segment = restFilterSegmentMapper.parse(jsonParser)
                    segments.add(segment)
                }
                instance.segments = segments
            } else {
                instance.segments = null
            }
        } else if ("pills" == fieldName) {
            if (jsonParser.currentToken == JsonToken.START_ARRAY) {
                val pills = ArrayList<RestFilterPill?>()
                while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
                    val pill = restFilterPillMapper.parse(jsonParser)
                    pills.add(pill)
                }
                instance.pills = pills
            } else {
                instance.pills = null
            }
        } else if ("searchable" == fieldName) {
            // A JSON null maps to null. Any other value goes through Jackson's boolean coercion:
            // true, a nonzero integer or the string "true" give true, and most other values give
            // false.
            instance.searchable = if (jsonParser.currentToken != JsonToken.VALUE_NULL) {
                jsonParser.valueAsBoolean
            } else {
                null
            }
        } else if ("title" == fieldName) {
            // getValueAsString(null) returns null for JSON null and for objects or arrays, and
            // returns the text form for numbers and booleans.
            instance.title = jsonParser.getValueAsString(null)
        } else if ("type" == fieldName) {
            // The "type" key is kept in type2 and written back under "type".
            instance.type2 = jsonParser.getValueAsString(null)
        } else {
            parentObjectMapper.parseField(instance, fieldName, jsonParser)
        }
    }

    override fun serialize(instance: GarleTorResponse, jsonGenerator: JsonGenerator, writeStartAndEnd: Boolean) {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject()
        }

        instance.segments?.let { segments ->
            jsonGenerator.writeFieldName("filter_segments")
            jsonGenerator.writeStartArray()
            // Null elements are dropped on output. A list [a, null, b] is written as an array of
            // two objects, so a later parse does not see the gap.
            for (`object` in segments) {
                if (`object` != null) {
                    restFilterSegmentMapper.serialize(`object`, jsonGenerator, true)
                }
            }
            jsonGenerator.writeEndArray()
        }

        instance.pills?.let { pills ->
            jsonGenerator.writeFieldName("pills")
            jsonGenerator.writeStartArray()
            for (`object` in pills) {
                if (`object` != null) {
                    restFilterPillMapper.serialize(`object`, jsonGenerator, true)
                }
            }
            jsonGenerator.writeEndArray()
        }

        // Null scalars are left out of the output entirely rather than written as JSON null.
        instance.searchable?.let { jsonGenerator.writeBooleanField("searchable", it) }
        instance.title?.let { jsonGenerator.writeStringField("title", it) }
        instance.type2?.let { jsonGenerator.writeStringField("type", it) }
        // The base fields go last with writeStartAndEnd set to false, so they share the object
        // opened above.
        parentObjectMapper.serialize(instance, jsonGenerator, false)

        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject()
        }
    }

}
