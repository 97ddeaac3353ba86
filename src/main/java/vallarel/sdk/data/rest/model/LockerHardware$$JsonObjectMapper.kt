/*
 * Converts LockerHardware to and from JSON with the Jackson streaming parser and generator. parse
 * walks one object and passes each key to parseField, which fills version from "ver" and lockerUid
 * from "lockerUid", and hands "data" to the LockerHardwareData mapper. serialize writes the same
 * keys, so both sides must match the @JsonField names in LockerHardware.
 */
package vallarel.sdk.data.rest.model

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken

class `LockerHardware$$JsonObjectMapper` : JsonMapper<LockerHardware>() {
    override fun parse(jp: JsonParser): LockerHardware? {
        val instance = LockerHardware()
        // At the start of a stream no token has been read yet, while for a nested value the parser
        // already sits on START_OBJECT.
        if (jp.currentToken == null) {
            jp.nextToken()
        }
        if (jp.currentToken != JsonToken.START_OBJECT) {
            // A value that is not an object is stepped over whole and gives null.
            jp.skipChildren()
            return null
        }
        while (jp.nextToken() != JsonToken.END_OBJECT) {
            val fieldName = jp.currentName
            jp.nextToken()
            parseField(instance, fieldName, jp)
            // Steps over any object or array value that parseField left unread, such as the value
            // of an unknown key, so the next token is a field name; on scalar values it does
            // nothing.
            jp.skipChildren()
        }
        return instance
    }

    override fun parseField(instance: LockerHardware, fieldName: String, jp: JsonParser) {
        if ("data" == fieldName) {
            instance.data = LockerHardwareData__JsonObjectMapper.parse(jp)
        } else if ("lockerUid" == fieldName) {
            instance.lockerUid = jp.getValueAsString(null)
        } else if ("ver" == fieldName) {
            instance.version = jp.getValueAsString(null)
        }
    }

    override fun serialize(
        `object`: LockerHardware,
        jgen: JsonGenerator,
        writeStartAndEnd: Boolean,
    ) {
        // With false, the fields go into an object the caller has already opened.
        if (writeStartAndEnd) {
            jgen.writeStartObject()
        }
        if (`object`.data != null) {
            jgen.writeFieldName("data")
            LockerHardwareData__JsonObjectMapper.serialize(`object`.data, jgen, true)
        }
        if (`object`.lockerUid != null) {
            jgen.writeStringField("lockerUid", `object`.lockerUid)
        }
        if (`object`.version != null) {
            jgen.writeStringField("ver", `object`.version)
        }
        if (writeStartAndEnd) {
            jgen.writeEndObject()
        }
    }

    companion object {
        private val LockerHardwareData__JsonObjectMapper =
            LoganSquare.mapperFor(LockerHardwareData::class.java)
    }
}
