/*
 * Converts LockerHardwareDataItem to and from a JSON object with the string keys data and ts.
 * parse steps onto the opening brace, then makes one parseField call per key, with skipChildren
 * discarding nested values that no branch reads. serialize writes data before ts.
 */
package vallarel.sdk.data.rest.model

import com.bluelinelabs.logansquare.JsonMapper
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken
import java.io.IOException

class `LockerHardwareDataItem$$JsonObjectMapper` : JsonMapper<LockerHardwareDataItem>() {

    @Throws(IOException::class)
    override fun parse(jsonParser: JsonParser): LockerHardwareDataItem? {
        val instance = LockerHardwareDataItem()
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
            jsonParser.skipChildren()
        }
        return instance
    }

    @Throws(IOException::class)
    override fun parseField(instance: LockerHardwareDataItem, fieldName: String?, jsonParser: JsonParser) {
        if ("data" == fieldName) {
            // A JSON null or a non-scalar value here keeps the current value.
            instance.data = jsonParser.getValueAsString(instance.data)
        } else if ("ts" == fieldName) {
            // A numeric timestamp such as "ts": 1700 is stored as the text "1700".
            instance.ts = jsonParser.getValueAsString(instance.ts)
        }
    }

    @Throws(IOException::class)
    override fun serialize(
        instance: LockerHardwareDataItem,
        jsonGenerator: JsonGenerator,
        writeStartAndEnd: Boolean
    ) {
        // When writeStartAndEnd is false, the two fields go into an object the caller has already
        // opened and will close.
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject()
        }
        if (instance.data != null) {
            jsonGenerator.writeStringField("data", instance.data)
        }
        if (instance.ts != null) {
            jsonGenerator.writeStringField("ts", instance.ts)
        }
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject()
        }
    }
}
