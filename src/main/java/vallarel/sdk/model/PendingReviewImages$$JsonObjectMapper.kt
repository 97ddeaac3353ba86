/*
 * Reads and writes PendingReviewImages JSON through LoganSquare's mapper contract. parse steps
 * through each key of an object and routes it to parseField. parseField sets count and reason and
 * forwards other keys to the RootObject mapper. serialize writes these two fields, then the
 * RootObject fields, into the same object.
 */
package vallarel.sdk.model

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken

class `PendingReviewImages$$JsonObjectMapper` : JsonMapper<PendingReviewImages>() {
    override fun parse(jsonParser: JsonParser): PendingReviewImages? {
        var objectInstance: PendingReviewImages? = PendingReviewImages()
        if (jsonParser.currentToken == null) {
            jsonParser.nextToken()
        }
        // A non-object value gives null after any nested array is skipped.
        if (jsonParser.currentToken != JsonToken.START_OBJECT) {
            jsonParser.skipChildren()
            return null
        }
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            val fieldName = jsonParser.currentName
            jsonParser.nextToken()
            parseField(objectInstance, fieldName, jsonParser)
            // Skips an unconsumed nested object or array value so the loop stays on key
            // boundaries.
            jsonParser.skipChildren()
        }
        return objectInstance
    }

    override fun parseField(objectInstance: PendingReviewImages?, fieldName: String, jsonParser: JsonParser) {
        // count is a non-null Int, and Jackson's valueAsInt gives 0 for JSON null or values it
        // cannot convert. reason becomes null for JSON null.
        when {
            "count" == fieldName ->
                objectInstance!!.count = jsonParser.valueAsInt
            "reason" == fieldName ->
                objectInstance!!.reason = jsonParser.getValueAsString(null)
            else -> parentObjectMapper.parseField(objectInstance, fieldName, jsonParser)
        }
    }

    override fun serialize(obj: PendingReviewImages, jsonGenerator: JsonGenerator, writeStartAndEnd: Boolean) {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject()
        }
        // count is always written, even when 0, while reason is written only when non-null.
        jsonGenerator.writeNumberField("count", obj.count)
        if (obj.reason != null) {
            jsonGenerator.writeStringField("reason", obj.reason)
        }
        parentObjectMapper.serialize(obj, jsonGenerator, false)
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject()
        }
    }

    companion object {
        private val parentObjectMapper = LoganSquare.mapperFor(RootObject::class.java)
    }
}
