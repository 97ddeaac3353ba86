/*
 * Reads and writes RestAppliedTerm as JSON through LoganSquare on Jackson's streaming API. parse
 * steps through one object and sends each field to parseField. parseField sets the three string
 * fields and the visibility flag, and passes any other name to the RootObject mapper. serialize
 * writes only the non-null fields, then has the parent mapper add its own fields inside the same
 * object.
 */
package vallarel.sdk.data.rest.model

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken

class `RestAppliedTerm$$JsonObjectMapper` : JsonMapper<RestAppliedTerm>() {

    companion object {
        /**
         * Fields this mapper does not name go to the RootObject mapper, which is shared across
         * instances.
         */
        private val parentObjectMapper = LoganSquare.mapperFor(RootObject::class.java)
    }

    override fun parse(jsonParser: JsonParser): RestAppliedTerm? {
        val instance = RestAppliedTerm()
        // The parser is advanced once if it has not yet produced a token, so parsing can begin on
        // the opening brace.
        if (jsonParser.getCurrentToken() == null) {
            jsonParser.nextToken()
        }
        // A non-object value is skipped and returns null.
        if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
            jsonParser.skipChildren()
            return null
        }
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            val fieldName = jsonParser.getCurrentName()
            // This advances from the field name to its value before parseField reads it.
            jsonParser.nextToken()
            parseField(instance, fieldName, jsonParser)
            // This skips any nested structure parseField left unread, keeping the loop on field
            // names.
            jsonParser.skipChildren()
        }
        return instance
    }

    override fun parseField(`object`: RestAppliedTerm, fieldName: String, jsonParser: JsonParser) {
        when (fieldName) {
            "key" -> `object`.key = jsonParser.getValueAsString(null)
            "label" -> `object`.label = jsonParser.getValueAsString(null)
            "value" -> `object`.value = jsonParser.getValueAsString(null)
            "visible" -> `object`.visible = if (jsonParser.getCurrentToken() !== JsonToken.VALUE_NULL) {
                // A JSON null is kept as null instead of being read as false by getValueAsBoolean.
                jsonParser.getValueAsBoolean()
            } else {
                null
            }
            else -> {
                parentObjectMapper.parseField(`object`, fieldName, jsonParser)
            }
        }
    }

    override fun serialize(`object`: RestAppliedTerm?, jsonGenerator: JsonGenerator, includeStartAndEndObject: Boolean) {
        if (includeStartAndEndObject) {
            jsonGenerator.writeStartObject()
        }
        // Null fields are left out of the output, so a round trip keeps them null.
        if (`object`!!.key != null) {
            jsonGenerator.writeStringField("key", `object`.key)
        }
        if (`object`.label != null) {
            jsonGenerator.writeStringField("label", `object`.label)
        }
        if (`object`.value != null) {
            jsonGenerator.writeStringField("value", `object`.value)
        }
        if (`object`.visible != null) {
            jsonGenerator.writeBooleanField("visible", `object`.visible!!)
        }
        // The parent writes into this same object because includeStartAndEndObject is false.
        parentObjectMapper.serialize(`object`, jsonGenerator, false)
        if (includeStartAndEndObject) {
            jsonGenerator.writeEndObject()
        }
    }
}
