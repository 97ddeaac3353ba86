/*
 * Converts LockerHardwareDataInfo to and from a flat JSON object of six string fields using
 * Jackson's streaming parser and generator. parse moves onto the object's opening brace and passes
 * each key with its value to parseField, which fills the matching property and ignores unknown
 * keys. serialize writes the same keys, wrapped in braces only when writeStartAndEnd is true.
 */
package vallarel.sdk.data.rest.model

import com.bluelinelabs.logansquare.JsonMapper
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken
import java.io.IOException

class `LockerHardwareDataInfo$$JsonObjectMapper` : JsonMapper<LockerHardwareDataInfo>() {

    @Throws(IOException::class)
    override fun parse(jsonParser: JsonParser): LockerHardwareDataInfo? {
        val instance = LockerHardwareDataInfo()
        // A fresh parser has no current token, so it is advanced once. A parser already placed on
        // a value by an enclosing mapper is used where it stands.
        if (jsonParser.currentToken == null) {
            jsonParser.nextToken()
        }
        // Input that is not an object returns null. skipChildren passes over an array input so the
        // caller's parser stays balanced, and does nothing on a scalar.
        if (jsonParser.currentToken != JsonToken.START_OBJECT) {
            jsonParser.skipChildren()
            return null
        }
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            val fieldName = jsonParser.currentName
            jsonParser.nextToken()
            parseField(instance, fieldName, jsonParser)
            // Skips any nested object or array that parseField did not read, such as an unknown
            // key holding {"a":1}, so the next nextToken lands on the following key or the closing
            // brace.
            jsonParser.skipChildren()
        }
        return instance
    }

    @Throws(IOException::class)
    override fun parseField(instance: LockerHardwareDataInfo, fieldName: String?, jsonParser: JsonParser) {
        // A number or boolean value is stored as its text, so "appVersion": 3 gives "3".
        if ("appVersion" == fieldName) {
            instance.appVersion = jsonParser.getValueAsString(null)
        } else if ("deviceName" == fieldName) {
            instance.deviceName = jsonParser.getValueAsString(null)
        } else if ("errorMessage" == fieldName) {
            instance.errorMessage = jsonParser.getValueAsString(null)
        } else if ("logs" == fieldName) {
            instance.logs = jsonParser.getValueAsString(null)
        } else if ("platform" == fieldName) {
            instance.platform = jsonParser.getValueAsString(null)
        } else if ("sdkVersion" == fieldName) {
            instance.sdkVersion = jsonParser.getValueAsString(null)
        }
    }

    @Throws(IOException::class)
    override fun serialize(
        instance: LockerHardwareDataInfo,
        jsonGenerator: JsonGenerator,
        writeStartAndEnd: Boolean
    ) {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject()
        }
        if (instance.appVersion != null) {
            jsonGenerator.writeStringField("appVersion", instance.appVersion)
        }
        if (instance.deviceName != null) {
            jsonGenerator.writeStringField("deviceName", instance.deviceName)
        }
        if (instance.errorMessage != null) {
            jsonGenerator.writeStringField("errorMessage", instance.errorMessage)
        }
        if (instance.logs != null) {
            jsonGenerator.writeStringField("logs", instance.logs)
        }
        if (instance.platform != null) {
            jsonGenerator.writeStringField("platform", instance.platform)
        }
        if (instance.sdkVersion != null) {
            jsonGenerator.writeStringField("sdkVersion", instance.sdkVersion)
        }
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject()
        }
    }
}
