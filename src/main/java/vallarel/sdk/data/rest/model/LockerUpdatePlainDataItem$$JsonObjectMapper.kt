/*
 * Converts LockerUpdatePlainDataItem to and from a JSON object with the string keys data, piece_id
 * and ts. parse walks the object key by key, and parseField keeps a property's current value
 * whenever getValueAsString yields null. serialize writes the three keys in a fixed order.
 */
package vallarel.sdk.data.rest.model

import com.bluelinelabs.logansquare.JsonMapper
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken
import java.io.IOException

class `LockerUpdatePlainDataItem$$JsonObjectMapper` : JsonMapper<LockerUpdatePlainDataItem>() {

    @Throws(IOException::class)
    override fun parse(jsonParser: JsonParser): LockerUpdatePlainDataItem? {
        val instance = LockerUpdatePlainDataItem()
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
            // Skips the body of an object or array value. parseField leaves such a value unread
            // because getValueAsString reads only scalars.
            jsonParser.skipChildren()
        }
        return instance
    }

    @Throws(IOException::class)
    override fun parseField(
        instance: LockerUpdatePlainDataItem,
        fieldName: String?,
        jsonParser: JsonParser
    ) {
        if ("data" == fieldName) {
            // A non-string scalar such as a number is converted to its text; a JSON null keeps
            // the empty default.
            instance.data = jsonParser.getValueAsString(null) ?: instance.data
        } else if ("piece_id" == fieldName) {
            // For example, "piece_id": 7 stores "7", while an object value leaves the previous
            // value, which is "" on a fresh instance.
            instance.pieceId = jsonParser.getValueAsString(null) ?: instance.pieceId
        } else if ("ts" == fieldName) {
            instance.ts = jsonParser.getValueAsString(null) ?: instance.ts
        }
    }

    @Throws(IOException::class)
    override fun serialize(
        instance: LockerUpdatePlainDataItem,
        jsonGenerator: JsonGenerator,
        writeStartAndEnd: Boolean
    ) {
        // With writeStartAndEnd false, the three keys are added to an object the caller has
        // already opened.
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject()
        }
        // The values are non-null, so each is always written.
        if (instance.data != null) {
            jsonGenerator.writeStringField("data", instance.data)
        }
        if (instance.pieceId != null) {
            jsonGenerator.writeStringField("piece_id", instance.pieceId)
        }
        if (instance.ts != null) {
            jsonGenerator.writeStringField("ts", instance.ts)
        }
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject()
        }
    }
}
