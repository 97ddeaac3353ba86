/*
 * Converts LockerUpdate to and from JSON, where data is an array of nested objects and
 * request_type is a string. For each element of data, parseField delegates to the shared mapper
 * for LockerUpdateData. serialize calls the same mapper for every entry and lets it write that
 * entry's own braces. Parsing walks the object key by key and skips unknown keys.
 */
package vallarel.sdk.data.rest.model

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken
import java.io.IOException

class `LockerUpdate$$JsonObjectMapper` : JsonMapper<LockerUpdate>() {

    @Throws(IOException::class)
    override fun parse(jsonParser: JsonParser): LockerUpdate? {
        val instance = LockerUpdate()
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
    override fun parseField(
        instance: LockerUpdate,
        fieldName: String?,
        jsonParser: JsonParser
    ) {
        if ("data" == fieldName) {
            if (jsonParser.currentToken === JsonToken.START_ARRAY) {
                val collection = ArrayList<LockerUpdateData>()
                // Each nextToken moves onto the next element's opening brace, and the nested parse
                // returns with the parser on that element's closing brace. So "data":
                // [{...},{...}] yields two entries, and the loop stops at the closing bracket.
                while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
                    val item = lockerUpdateDataMapper.parse(jsonParser)
                    collection.add(item)
                }
                instance.data = collection
            } else {
                // data is non-null, so a value that is not an array is rejected
                throw NullPointerException("data")
            }
        } else if ("request_type" == fieldName) {
            // A numeric request_type such as 2 is stored as "2".
            instance.requestType = jsonParser.getValueAsString(null)
        }
    }

    @Throws(IOException::class)
    override fun serialize(
        instance: LockerUpdate,
        jsonGenerator: JsonGenerator,
        writeStartAndEnd: Boolean
    ) {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject()
        }
        val collection = instance.data
        // An empty list is still written, as "data": [], ahead of request_type.
        if (collection != null) {
            jsonGenerator.writeFieldName("data")
            jsonGenerator.writeStartArray()
            for (lockerUpdateData in collection) {
                if (lockerUpdateData != null) {
                    lockerUpdateDataMapper.serialize(lockerUpdateData, jsonGenerator, true)
                }
            }
            jsonGenerator.writeEndArray()
        }
        if (instance.requestType != null) {
            jsonGenerator.writeStringField("request_type", instance.requestType)
        }
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject()
        }
    }

    companion object {
        /**
         * Looked up once when the class is initialised and reused by every parse and serialize
         * call.
         */
        private val lockerUpdateDataMapper =
            LoganSquare.mapperFor(LockerUpdateData::class.java)
    }
}
