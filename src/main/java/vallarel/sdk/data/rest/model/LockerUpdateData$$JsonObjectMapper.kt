/*
 * Converts LockerUpdateData to and from a JSON object with two string arrays (piece_ids, tokens),
 * an array of plain-data objects, a nested sdk_log object and a uid string. parseField reads the
 * string arrays element by element itself. It hands nested objects to the mappers that LoganSquare
 * supplies for LockerUpdatePlainDataItem and LockerHardware, which the companion holds. serialize
 * writes the keys in the fixed order piece_ids, plain_data, sdk_log, tokens, uid, and uses the
 * same two mappers for the nested objects.
 */
package vallarel.sdk.data.rest.model

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken
import java.io.IOException

class `LockerUpdateData$$JsonObjectMapper` : JsonMapper<LockerUpdateData>() {

    @Throws(IOException::class)
    override fun parse(jsonParser: JsonParser): LockerUpdateData? {
        val instance = LockerUpdateData()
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
            // Nested values that parseField does not read are skipped here, such as an unknown key
            // holding an array.
            jsonParser.skipChildren()
        }
        return instance
    }

    @Throws(IOException::class)
    override fun parseField(instance: LockerUpdateData, fieldName: String?, jsonParser: JsonParser) {
        if ("piece_ids" == fieldName) {
            if (jsonParser.currentToken === JsonToken.START_ARRAY) {
                val collection = ArrayList<String>()
                // Each element is read as text, so ["a", 5] gives the list ["a", "5"]. The loop
                // ends with the parser on the closing bracket, where the following skipChildren
                // does nothing.
                while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
                    val item = jsonParser.getValueAsString(null)
                    collection.add(item)
                }
                instance.pieceIds = collection
            } else {
                // pieceIds is non-null, so a value that is not an array is rejected
                throw NullPointerException("piece_ids")
            }
        } else if ("plain_data" == fieldName) {
            if (jsonParser.currentToken === JsonToken.START_ARRAY) {
                val collection = ArrayList<LockerUpdatePlainDataItem>()
                // Each element is parsed by the plain-data mapper. It leaves the parser on that
                // element's closing brace, so the next step reaches the following element.
                while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
                    val item = lockerUpdatePlainDataItemMapper.parse(jsonParser)
                    collection.add(item)
                }
                instance.plainData = collection
            } else {
                // plainData is non-null, so a value that is not an array is rejected
                throw NullPointerException("plain_data")
            }
        } else if ("sdk_log" == fieldName) {
            // The nested mapper reads the whole sdk_log object and leaves the parser on its
            // closing brace.
            instance.sdkLog = lockerHardwareMapper.parse(jsonParser)
        } else if ("tokens" == fieldName) {
            if (jsonParser.currentToken === JsonToken.START_ARRAY) {
                val collection = ArrayList<String>()
                while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
                    val item = jsonParser.getValueAsString(null)
                    collection.add(item)
                }
                instance.tokens = collection
            } else {
                // tokens is non-null, so a value that is not an array is rejected
                throw NullPointerException("tokens")
            }
        } else if ("uid" == fieldName) {
            instance.uid = jsonParser.getValueAsString(null)
        }
    }

    @Throws(IOException::class)
    override fun serialize(
        instance: LockerUpdateData,
        jsonGenerator: JsonGenerator,
        writeStartAndEnd: Boolean
    ) {
        // With writeStartAndEnd false, the five keys are added to an object the caller has already
        // opened.
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject()
        }
        // Each list is written even when empty, so a new instance serializes piece_ids, plain_data
        // and tokens as [] instead of leaving them out.
        val collection = instance.pieceIds
        if (collection != null) {
            jsonGenerator.writeFieldName("piece_ids")
            jsonGenerator.writeStartArray()
            for (stringElement in collection) {
                if (stringElement != null) {
                    jsonGenerator.writeString(stringElement)
                }
            }
            jsonGenerator.writeEndArray()
        }
        val plainDataCollection = instance.plainData
        if (plainDataCollection != null) {
            jsonGenerator.writeFieldName("plain_data")
            jsonGenerator.writeStartArray()
            for (lockerUpdatePlainDataItem in plainDataCollection) {
                if (lockerUpdatePlainDataItem != null) {
                    lockerUpdatePlainDataItemMapper.serialize(lockerUpdatePlainDataItem, jsonGenerator, true)
                }
            }
            jsonGenerator.writeEndArray()
        }
        if (instance.sdkLog != null) {
            // The key is written first and the nested mapper writes its own braces, which gives
            // "sdk_log": {...} inside this object.
            jsonGenerator.writeFieldName("sdk_log")
            lockerHardwareMapper.serialize(instance.sdkLog, jsonGenerator, true)
        }
        val tokensCollection = instance.tokens
        if (tokensCollection != null) {
            jsonGenerator.writeFieldName("tokens")
            jsonGenerator.writeStartArray()
            for (stringElement in tokensCollection) {
                if (stringElement != null) {
                    jsonGenerator.writeString(stringElement)
                }
            }
            jsonGenerator.writeEndArray()
        }
        if (instance.uid != null) {
            jsonGenerator.writeStringField("uid", instance.uid)
        }
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject()
        }
    }

    /**
     * Both mappers are looked up once at class initialisation and shared by every call into this
     * mapper.
     */
    companion object {
        private val lockerHardwareMapper =
            LoganSquare.mapperFor(LockerHardware::class.java)
        private val lockerUpdatePlainDataItemMapper =
            LoganSquare.mapperFor(LockerUpdatePlainDataItem::class.java)
    }
}
