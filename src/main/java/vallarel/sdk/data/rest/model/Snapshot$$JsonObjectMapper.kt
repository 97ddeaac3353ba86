/*
 * Converts Snapshot objects to and from JSON using Jackson's streaming parser and generator,
 * following LoganSquare's JsonMapper contract. parse walks one JSON object key by key and hands
 * each value to parseField. parseField fills the five Snapshot properties it knows and passes any
 * other key to the BaseObject mapper. serialize writes the same properties, then lets the
 * BaseObject mapper add its fields inside the same object. A JSON null and a missing key both
 * leave a property null, and null properties are left out of the output.
 */
package vallarel.sdk.data.rest.model

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken

class `Snapshot$$JsonObjectMapper` : JsonMapper<Snapshot>() {

    /**
     * Used by both parseField and serialize, so keys and fields that belong to BaseObject are
     * handled in one place.
     */
    private val parentObjectMapper: JsonMapper<BaseObject> = LoganSquare.mapperFor(BaseObject::class.java)
    override fun parse(jsonParser: JsonParser): Snapshot? {
        val instance = Snapshot()
        // A null current token means the parser has not been advanced yet, as at the start of a
        // stream. Stepping once lands on the first token, so the method also works when a caller
        // has already positioned the parser on the value.
        if (jsonParser.currentToken == null) {
            jsonParser.nextToken()
        }
        // A value that is not an object, such as a number or an array, is skipped and gives null
        // rather than an empty Snapshot.
        if (jsonParser.currentToken != JsonToken.START_OBJECT) {
            jsonParser.skipChildren()
            return null
        }
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            val fieldName = jsonParser.currentName
            // Moves from the key to its value, because parseField expects the value to be the
            // current token.
            jsonParser.nextToken()
            parseField(instance, fieldName, jsonParser)
            // If the value was an object or array that parseField did not consume, this skips to
            // its end so the next loop step reads the following key.
            jsonParser.skipChildren()
        }
        return instance
    }

    override fun parseField(instance: Snapshot, fieldName: String?, jsonParser: JsonParser) {
        if ("change_rate" == fieldName) {
            // Example: 0.05 gives 0.05 and null gives null. An integer token such as 3 is read as
            // 3.0.
            instance.changeRate = if (jsonParser.currentToken != JsonToken.VALUE_NULL) jsonParser.doubleValue else null
            return
        }
        if ("from_threshold" == fieldName) {
            instance.fromThreshold =
                    if (jsonParser.currentToken != JsonToken.VALUE_NULL) jsonParser.booleanValue else null
            return
        }
        if ("ids" == fieldName) {
            // Example: [1, null, 3] gives a list of 1, null and 3. Any value that is not an array,
            // including null or a single number, sets ids to null.
            if (jsonParser.currentToken == JsonToken.START_ARRAY) {
                val list = ArrayList<Int?>()
                while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
                    list.add(if (jsonParser.currentToken == JsonToken.VALUE_NULL) null else jsonParser.intValue)
                }
                instance.ids = list
                return
            } else {
                instance.ids = null
                return
            }
        }
        if ("latest_price" == fieldName) {
            instance.latestPrice = if (jsonParser.currentToken != JsonToken.VALUE_NULL) jsonParser.doubleValue else null
            return
        }
        if ("price_min" == fieldName) {
            instance.priceMin = if (jsonParser.currentToken != JsonToken.VALUE_NULL) jsonParser.doubleValue else null
            return
        }

        parentObjectMapper.parseField(instance, fieldName, jsonParser)
    }


    override fun serialize(`object`: Snapshot, jsonGenerator: JsonGenerator, writeStartAndEnd: Boolean) {
        // When false, the caller has already opened the object, so this mapper can be nested or
        // extended without writing a second pair of braces.
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject()
        }
        if (`object`.changeRate != null) {
            jsonGenerator.writeNumberField("change_rate", `object`.changeRate!!)
        }
        if (`object`.fromThreshold != null) {
            jsonGenerator.writeBooleanField("from_threshold", `object`.fromThreshold!!)
        }
        val collection = `object`.ids
        if (collection != null) {
            jsonGenerator.writeFieldName("ids")
            jsonGenerator.writeStartArray()
            for (element in collection) {
                // Null elements are not written, so ids of 1, null, 3 is serialized as [1,3].
                if (element != null) {
                    jsonGenerator.writeNumber(element)
                }
            }
            jsonGenerator.writeEndArray()
        }
        if (`object`.latestPrice != null) {
            jsonGenerator.writeNumberField("latest_price", `object`.latestPrice!!)
        }
        if (`object`.priceMin != null) {
            jsonGenerator.writeNumberField("price_min", `object`.priceMin!!)
        }

        // Passing false keeps the BaseObject fields inside this object instead of giving them
        // their own braces. The call has to come before the closing brace is written.
        parentObjectMapper.serialize(`object`, jsonGenerator, false)

        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject()
        }
    }
}
