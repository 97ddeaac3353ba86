/*
 * Converts TicsEventImpressionRequest to and from JSON for LoganSquare. parse walks the object's
 * fields and lets parseField set tag and tsec, skipping the value of any other key. serialize
 * writes tag and then tsec into the object, which the caller may open and close via
 * writeStartAndEnd.
 */
package vallarel.sdk.data.rest.request

import com.bluelinelabs.logansquare.JsonMapper
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken

class `TicsEventImpressionRequest$$JsonObjectMapper` : JsonMapper<TicsEventImpressionRequest>() {
    override fun parse(jsonParser: JsonParser): TicsEventImpressionRequest? {
        var instance = TicsEventImpressionRequest()
        if (jsonParser.currentToken == null) {
            jsonParser.nextToken()
        }
        if (jsonParser.currentToken != JsonToken.START_OBJECT) {
            jsonParser.skipChildren()
            return null
        }
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            val fieldName = jsonParser.currentName
            jsonParser.nextToken()
            parseField(instance, fieldName, jsonParser)
            // When an unknown key holds an object or array, this skips to its end. On scalars it
            // does nothing.
            jsonParser.skipChildren()
        }
        return instance
    }

    override fun parseField(
        instance: TicsEventImpressionRequest,
        fieldName: String?,
        jsonParser: JsonParser
    ) {
        if ("tag" == fieldName) {
            // A tag of JSON null makes getValueAsString return null, and the !! then throws a
            // NullPointerException. A missing tag keeps the default empty string.
            instance.tag = jsonParser.getValueAsString(null)!!
        } else if ("tsec" == fieldName) {
            // JSON null or non-numeric text reads as 0, the same as the default.
            instance.tsec = jsonParser.valueAsLong
        }
    }

    override fun serialize(
        `object`: TicsEventImpressionRequest,
        jsonGenerator: JsonGenerator,
        writeStartAndEnd: Boolean
    ) {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject()
        }
        if (`object`.tag != null) {
            jsonGenerator.writeStringField("tag", `object`.tag)
        }
        // tsec is always written, so an unset impression sends 0.
        jsonGenerator.writeNumberField("tsec", `object`.tsec)
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject()
        }
    }
}
