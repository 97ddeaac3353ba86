/*
 * Reads and writes a numeric range as a JSON object with optional min and max numbers. parse sends
 * each key to parseField, which ignores any key other than these two, and serialize writes only
 * the bounds that are set.
 */
package vallarel.sdk.data.rest.model

import com.bluelinelabs.logansquare.JsonMapper
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken

class `RestCustomRange$$JsonObjectMapper` : JsonMapper<RestCustomRange>() {
    override fun parse(jp: JsonParser): RestCustomRange? {
        val instance = RestCustomRange()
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
            jp.skipChildren()
        }
        return instance
    }

    override fun parseField(instance: RestCustomRange, fieldName: String?, jp: JsonParser) {
        if ("max" == fieldName) {
            // Any JSON number, integer or not, is read as a Double. A JSON null clears the bound,
            // and a missing key leaves it at the default null.
            instance.max = if (jp.currentToken != JsonToken.VALUE_NULL) jp.doubleValue else null
        } else if ("min" == fieldName) {
            instance.min = if (jp.currentToken != JsonToken.VALUE_NULL) jp.doubleValue else null
        }
    }

    override fun serialize(
        obj: RestCustomRange,
        jsonGenerator: JsonGenerator,
        writeStartAndEnd: Boolean,
    ) {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject()
        }
        // max is written before min, and a null bound is left out, so {"min": 1, "max": null} is
        // written back as {"min": 1.0}.
        if (obj.max != null) {
            jsonGenerator.writeNumberField("max", obj.max!!)
        }
        if (obj.min != null) {
            jsonGenerator.writeNumberField("min", obj.min!!)
        }
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject()
        }
    }
}
