/*
 * Reads and writes SydatixUnlockData as a JSON object. Its three string properties are assigned
 * directly, and the lockers list is built element by element through the LockerData mapper. Both
 * mappers are fetched once in the companion object. Serialization writes only non-null properties,
 * then lets the RootObject mapper add its fields to the same object.
 */
package vallarel.sdk.data.rest.model

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken

/**
 * Maps SydatixUnlockData; keys outside the four listed go to the RootObject mapper.
 */
class `SydatixUnlockData$$JsonObjectMapper` : JsonMapper<SydatixUnlockData>() {
    companion object {
        private val parentObjectMapper: JsonMapper<RootObject> = LoganSquare.mapperFor(RootObject::class.java)
        private val VALLAREL_SDK_DATA_REST_MODEL_LOCKERDATA__JSONOBJECTMAPPER: JsonMapper<LockerData> = LoganSquare.mapperFor(LockerData::class.java)
    }

    /**
     * Returns null when the current value is not an object. Otherwise each key goes to parseField,
     * and any nested value it did not consume is skipped.
     */
    override fun parse(jp: JsonParser): SydatixUnlockData? {
        val instance = SydatixUnlockData()
        if (jp.currentToken() == null) {
            jp.nextToken()
        }
        if (jp.currentToken() != JsonToken.START_OBJECT) {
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

    override fun parseField(instance: SydatixUnlockData, fieldName: String?, jp: JsonParser) {
        if ("carrier_name".equals(fieldName)) {
            instance.carrierName = jp.getValueAsString(null)
        } else if ("lockers".equals(fieldName)) {
            // A non-array value, such as JSON null, sets lockers to null rather than an empty
            // list, so serialize later omits the key.
            if (jp.currentToken() === JsonToken.START_ARRAY) {
                val lockers: ArrayList<LockerData> = ArrayList()
                while (jp.nextToken() != JsonToken.END_ARRAY) {
                    lockers.add(VALLAREL_SDK_DATA_REST_MODEL_LOCKERDATA__JSONOBJECTMAPPER.parse(jp))
                }
                instance.lockers = lockers
            } else {
                instance.lockers = null
            }
        } else if ("name".equals(fieldName)) {
            // getValueAsString(null) gives null for JSON null and for an object or array value.
            instance.name = jp.getValueAsString(null)
        } else if ("sp_id".equals(fieldName)) {
            // A non-string scalar is stored as its text, so "sp_id": 42 becomes "42".
            instance.spId = jp.getValueAsString(null)
        } else {
            parentObjectMapper.parseField(instance, fieldName, jp)
        }
    }

    override fun serialize(
            `object`: SydatixUnlockData,
            jsonGenerator: JsonGenerator,
            writeStartAndEnd: Boolean) {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject()
        }
        if (`object`.carrierName != null) {
            jsonGenerator.writeStringField("carrier_name", `object`.carrierName)
        }
        val lockers = `object`.lockers
        if (lockers != null) {
            jsonGenerator.writeFieldName("lockers")
            jsonGenerator.writeStartArray()
            // Null elements are left out of the written array.
            for (locker in lockers) {
                if (locker != null) {
                    VALLAREL_SDK_DATA_REST_MODEL_LOCKERDATA__JSONOBJECTMAPPER.serialize(locker, jsonGenerator, true)
                }
            }
            jsonGenerator.writeEndArray()
        }
        if (`object`.name != null) {
            jsonGenerator.writeStringField("name", `object`.name)
        }
        if (`object`.spId != null) {
            jsonGenerator.writeStringField("sp_id", `object`.spId)
        }
        // Adds RootObject's fields before the object is closed, without opening another object.
        parentObjectMapper.serialize(`object`, jsonGenerator, false)
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject()
        }
    }
}
