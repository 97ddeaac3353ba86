/*
 * Reads and writes the JSON form of RestAnimationSpec with Jackson's streaming parser and
 * generator, for LoganSquare. parse walks one JSON object and passes each field to parseField.
 * parseField fills the two animation fields and hands every other name to the RootObject mapper.
 * serialize writes the non-null animation fields first, then lets that same parent mapper add its
 * fields inside the same object.
 */
package vallarel.sdk.data.rest.model

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken

class `RestAnimationSpec$$JsonObjectMapper` : JsonMapper<RestAnimationSpec>() {

    companion object {
        /**
         * The RootObject mapper is shared by every instance and handles each field this class does
         * not recognise.
         */
        private val parentObjectMapper = LoganSquare.mapperFor(RootObject::class.java)
    }

    override fun parse(jsonParser: JsonParser): RestAnimationSpec? {
        val instance = RestAnimationSpec()
        // A fresh parser has no current token yet, so it is advanced once to reach the opening
        // brace.
        if (jsonParser.getCurrentToken() == null) {
            jsonParser.nextToken()
        }
        // Any value that is not an object is skipped whole and yields null, not an empty instance.
        if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
            jsonParser.skipChildren()
            return null
        }
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            val fieldName = jsonParser.getCurrentName()
            // This moves from the field name onto its value, which is where parseField expects the
            // parser to be.
            jsonParser.nextToken()
            parseField(instance, fieldName, jsonParser)
            // If parseField left a nested object or array unread, this skips it so the next loop
            // step lands on a field name.
            jsonParser.skipChildren()
        }
        return instance
    }

    override fun parseField(`object`: RestAnimationSpec, fieldName: String, jsonParser: JsonParser) {
        when (fieldName) {
            "duration_in_millis" -> `object`.durationInMillis = if (jsonParser.getCurrentToken() !== JsonToken.VALUE_NULL) {
                jsonParser.getValueAsInt()
            } else {
                null
            }
            "repeat_count" -> `object`.repeatCount = if (jsonParser.getCurrentToken() !== JsonToken.VALUE_NULL) {
                jsonParser.getValueAsInt()
            } else {
                null
            }
            else -> {
                parentObjectMapper.parseField(`object`, fieldName, jsonParser)
            }
        }
    }

    override fun serialize(`object`: RestAnimationSpec?, jsonGenerator: JsonGenerator, includeStartAndEndObject: Boolean) {
        if (includeStartAndEndObject) {
            jsonGenerator.writeStartObject()
        }
        // Null fields are not written at all, so parsing the output leaves them null again.
        if (`object`!!.durationInMillis != null) {
            jsonGenerator.writeNumberField("duration_in_millis", `object`.durationInMillis!!)
        }
        if (`object`.repeatCount != null) {
            jsonGenerator.writeNumberField("repeat_count", `object`.repeatCount!!)
        }
        // false makes the parent write its fields inside this object rather than opening a nested
        // one.
        parentObjectMapper.serialize(`object`, jsonGenerator, false)
        if (includeStartAndEndObject) {
            jsonGenerator.writeEndObject()
        }
    }
}
