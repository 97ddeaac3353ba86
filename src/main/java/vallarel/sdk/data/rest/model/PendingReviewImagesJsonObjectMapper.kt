/*
 * Converts PendingReviewImages to and from JSON with Jackson's streaming API. parse walks the
 * object and calls parseField for each key, where count is read directly and every other key goes
 * to the RootObject mapper. serialize writes count and then lets the RootObject mapper add its
 * fields into the same object. Values that are not objects are skipped, and parse returns null for
 * them.
 */
package vallarel.sdk.data.rest.model

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken

class `PendingReviewImages$$JsonObjectMapper` : JsonMapper<PendingReviewImages>() {
    private val parentObjectMapper = LoganSquare.mapperFor(RootObject::class.java)

    override fun parse(jsonParser: JsonParser): PendingReviewImages? {
        val instance = PendingReviewImages()
        // Advances a parser that has not started. A nested call already sitting on START_OBJECT is
        // used as it is.
        if (jsonParser.currentToken == null) {
            jsonParser.nextToken()
        }
        if (jsonParser.currentToken != JsonToken.START_OBJECT) {
            jsonParser.skipChildren()
            return null
        }
        // skipChildren after each field consumes nested values that were not read, so unknown
        // objects do not throw off the END_OBJECT check.
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            val fieldName = jsonParser.currentName
            jsonParser.nextToken()
            parseField(instance, fieldName, jsonParser)
            jsonParser.skipChildren()
        }
        return instance
    }

    override fun parseField(
        instance: PendingReviewImages,
        fieldName: String?,
        jsonParser: JsonParser
    ) {
        if ("count" == fieldName) {
            // intValue needs a numeric token. An absent key keeps the default of 0.
            instance.count = jsonParser.intValue
            return
        }
        // Every key other than count is treated as a RootObject field.
        parentObjectMapper.parseField(instance, fieldName, jsonParser)
    }

    override fun serialize(
        instance: PendingReviewImages,
        generator: JsonGenerator,
        writeStartAndEnd: Boolean
    ) {
        if (writeStartAndEnd) {
            generator.writeStartObject()
        }
        // Count is always written, so a count of 0 appears as "count": 0.
        generator.writeNumberField("count", instance.count)
        // False keeps the parent's fields inside this object rather than opening another one.
        parentObjectMapper.serialize(instance, generator, false)
        if (writeStartAndEnd) {
            generator.writeEndObject()
        }
    }
}
