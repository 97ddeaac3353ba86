/*
 * Maps Installments to and from JSON for LoganSquare. parse opens one object and sends each field
 * to parseField, which sets amount and count and forwards other keys to the RootObject mapper.
 * serialize always writes both numbers, then the RootObject fields, in the same object.
 */
package vallarel.sdk.data.rest.model

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken

import java.io.IOException

class `Installments$$JsonObjectMapper` : JsonMapper<Installments>() {
    private val parentObjectMapper = LoganSquare.mapperFor(
        RootObject::class.java
    )

    @Throws(IOException::class)
    override fun parse(jsonParser: JsonParser): Installments? {
        val instance = Installments()
        // A parser that has not been read yet has no current token, so it is moved onto the first
        // one before the object check.
        if (jsonParser.getCurrentToken() == null) {
            jsonParser.nextToken()
        }
        if (jsonParser.getCurrentToken() !== JsonToken.START_OBJECT) {
            jsonParser.skipChildren()
            return null
        }
        // skipChildren after parseField passes over object or array values that no handler read.
        while (jsonParser.nextToken() !== JsonToken.END_OBJECT) {
            val fieldName = jsonParser.getCurrentName()
            jsonParser.nextToken()
            parseField(instance, fieldName, jsonParser)
            jsonParser.skipChildren()
        }
        return instance
    }

    @Throws(IOException::class)
    override fun parseField(instance: Installments?, fieldName: String?, jsonParser: JsonParser) {
        if ("amount" == fieldName) {
            // Jackson returns 0.0 when the value cannot be read as a number, such as null or
            // "abc", so bad input leaves amount at 0.0.
            instance!!.amount = jsonParser.getValueAsDouble()
        } else if ("count" == fieldName) {
            // The same fallback applies: null or non-numeric values give 0, and a fraction such as
            // 3.7 becomes 3.
            instance!!.count = jsonParser.getValueAsInt()
        } else {
            parentObjectMapper.parseField(instance, fieldName, jsonParser)
        }
    }

    @Throws(IOException::class)
    override fun serialize(
        `object`: Installments,
        generator: JsonGenerator,
        writeStartAndEnd: Boolean
    ) {
        if (writeStartAndEnd) {
            generator.writeStartObject()
        }
        // Both fields are primitives and are written every time, so a zero amount appears as 0.0
        // rather than being left out.
        generator.writeNumberField("amount", `object`.amount)
        generator.writeNumberField("count", `object`.count)
        parentObjectMapper.serialize(`object`, generator, false)
        if (writeStartAndEnd) {
            generator.writeEndObject()
        }
    }
}
