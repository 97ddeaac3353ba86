/*
 * Converts LockerHardwareData to and from JSON with the same token loop as the LockerHardware
 * mapper. parseField builds the three item lists by handing each array element to the
 * LockerHardwareDataItem mapper, passes "info" to the LockerHardwareDataInfo mapper and ignores
 * any other key. serialize writes dataReceived, dataSent, info and plainDataReceived in that order
 * through the same delegates, so a list read under a key is written back under that key.
 */
package vallarel.sdk.data.rest.model

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken

class `LockerHardwareData$$JsonObjectMapper` : JsonMapper<LockerHardwareData>() {
    override fun parse(jp: JsonParser): LockerHardwareData? {
        val instance = LockerHardwareData()
        if (jp.currentToken == null) {
            jp.nextToken()
        }
        if (jp.currentToken != JsonToken.START_OBJECT) {
            jp.skipChildren()
            return null
        }
        // Each pass reads a field name, moves onto its value and lets parseField consume it. After
        // a fully read array the parser sits on END_ARRAY, so skipChildren skips nothing there.
        while (jp.nextToken() != JsonToken.END_OBJECT) {
            val fieldName = jp.currentName
            jp.nextToken()
            parseField(instance, fieldName, jp)
            jp.skipChildren()
        }
        return instance
    }

    override fun parseField(instance: LockerHardwareData, fieldName: String, jp: JsonParser) {
        if ("dataReceived" == fieldName) {
            // The value token is already current here because parse advanced past the field name.
            if (jp.currentToken == JsonToken.START_ARRAY) {
                val collection = mutableListOf<LockerHardwareDataItem>()
                // For [{...},{...}] the first two nextToken calls land on each element's
                // START_OBJECT and the item mapper reads up to that element's END_OBJECT; the
                // third returns END_ARRAY, giving a list of two. An empty array gives an empty
                // list.
                while (jp.nextToken() != JsonToken.END_ARRAY) {
                    val item = LockerHardwareDataItem__JsonObjectMapper.parse(jp)
                    collection.add(item)
                }
                instance.dataReceived = collection
            } else {
                // A value that is not an array yields an empty list.
                instance.dataReceived = mutableListOf()
            }
        } else if ("dataSent" == fieldName) {
            if (jp.currentToken == JsonToken.START_ARRAY) {
                val collection = mutableListOf<LockerHardwareDataItem>()
                while (jp.nextToken() != JsonToken.END_ARRAY) {
                    val item = LockerHardwareDataItem__JsonObjectMapper.parse(jp)
                    collection.add(item)
                }
                instance.dataSent = collection
            } else {
                // A JSON null or any other non-array value also gives an empty list here.
                instance.dataSent = mutableListOf()
            }
        } else if ("info" == fieldName) {
            // The delegate returns null when "info" is not an object.
            instance.info = LockerHardwareDataInfo__JsonObjectMapper.parse(jp)
        } else if ("plainDataReceived" == fieldName) {
            if (jp.currentToken == JsonToken.START_ARRAY) {
                val collection = mutableListOf<LockerHardwareDataItem>()
                while (jp.nextToken() != JsonToken.END_ARRAY) {
                    val item = LockerHardwareDataItem__JsonObjectMapper.parse(jp)
                    collection.add(item)
                }
                instance.plainDataReceived = collection
            } else {
                instance.plainDataReceived = mutableListOf()
            }
        }
    }

    override fun serialize(
        `object`: LockerHardwareData,
        jgen: JsonGenerator,
        writeStartAndEnd: Boolean,
    ) {
        // Nested objects below are always written with true, so each item and the info block
        // becomes its own JSON object.
        if (writeStartAndEnd) {
            jgen.writeStartObject()
        }
        val lst = `object`.dataReceived
        if (lst != null) {
            jgen.writeFieldName("dataReceived")
            jgen.writeStartArray()
            for (`val` in lst) {
                // Null elements are left out, so the written array can be shorter than the list.
                if (`val` != null) {
                    LockerHardwareDataItem__JsonObjectMapper.serialize(`val`, jgen, true)
                }
            }
            jgen.writeEndArray()
        }
        val lst2 = `object`.dataSent
        if (lst2 != null) {
            jgen.writeFieldName("dataSent")
            jgen.writeStartArray()
            for (`val` in lst2) {
                if (`val` != null) {
                    LockerHardwareDataItem__JsonObjectMapper.serialize(`val`, jgen, true)
                }
            }
            jgen.writeEndArray()
        }
        if (`object`.info != null) {
            jgen.writeFieldName("info")
            LockerHardwareDataInfo__JsonObjectMapper.serialize(`object`.info, jgen, true)
        }
        val lst3 = `object`.plainDataReceived
        if (lst3 != null) {
            jgen.writeFieldName("plainDataReceived")
            jgen.writeStartArray()
            for (`val` in lst3) {
                if (`val` != null) {
                    LockerHardwareDataItem__JsonObjectMapper.serialize(`val`, jgen, true)
                }
            }
            jgen.writeEndArray()
        }
        if (writeStartAndEnd) {
            jgen.writeEndObject()
        }
    }

    companion object {
        /**
         * The delegate mappers are looked up once and shared by every parse and serialize call.
         */
        private val LockerHardwareDataItem__JsonObjectMapper =
            LoganSquare.mapperFor(LockerHardwareDataItem::class.java)
        private val LockerHardwareDataInfo__JsonObjectMapper =
            LoganSquare.mapperFor(LockerHardwareDataInfo::class.java)
    }
}
