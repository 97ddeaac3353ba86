/*
 * Reads and writes WizardInfo as JSON for LoganSquare. parse walks one object, and parseField sets
 * the scalar fields and hands the nested extra object to the WizardExtraInfo mapper. Other keys go
 * to the RootObject mapper. serialize writes extra as a nested object, the remaining fields, and
 * then the RootObject fields into the same object.
 */
package vallarel.sdk.data.rest.model

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare

class `WizardInfo$$JsonObjectMapper` : JsonMapper<WizardInfo>() {

    companion object {
        private val parentObjectMapper: JsonMapper<RootObject> =
            LoganSquare.mapperFor(RootObject::class.java)

        /**
         * Shared mapper for the nested extra object, reused by both parse and serialize.
         */
        private val wizardExtraInfoMapper: JsonMapper<WizardExtraInfo> =
            LoganSquare.mapperFor(WizardExtraInfo::class.java)
    }

    override fun parse(jsonParser: com.fasterxml.jackson.core.JsonParser): WizardInfo? {
        var instance = WizardInfo()
        // Advances a fresh parser so the START_OBJECT test sees real input.
        if (jsonParser.currentToken == null) jsonParser.nextToken()
        if (jsonParser.currentToken != com.fasterxml.jackson.core.JsonToken.START_OBJECT) {
            jsonParser.skipChildren()
            return null
        }
        while (jsonParser.nextToken() != com.fasterxml.jackson.core.JsonToken.END_OBJECT) {
            val fieldName = jsonParser.currentName
            jsonParser.nextToken()
            parseField(instance, fieldName, jsonParser)
            // Once extra has been parsed, the parser sits on that object's END_OBJECT, so this
            // does nothing; it only skips unread nested values of other keys.
            jsonParser.skipChildren()
        }
        return instance
    }

    override fun parseField(
        instance: WizardInfo?,
        fieldName: String?,
        jsonParser: com.fasterxml.jackson.core.JsonParser
    ) {
        // For extra, the nested mapper consumes the whole sub-object; a JSON null there gives
        // null, which replaces the default instance. remote_data uses getValueAsBoolean, so a null
        // or unreadable value becomes false.
        when {
            "extra".equals(fieldName) -> instance!!.extra = wizardExtraInfoMapper.parse(jsonParser)
            "format".equals(fieldName) -> instance!!.format = jsonParser.getValueAsString(null)
            "remote_data".equals(fieldName) -> instance!!.remoteData = jsonParser.getValueAsBoolean()
            "type".equals(fieldName) -> instance!!.type = jsonParser.getValueAsString(null)
            else -> parentObjectMapper.parseField(instance, fieldName, jsonParser)
        }
    }

    override fun serialize(
        instance: WizardInfo,
        jsonGenerator: com.fasterxml.jackson.core.JsonGenerator,
        writeStartAndEnd: Boolean
    ) {
        if (writeStartAndEnd)
            jsonGenerator.writeStartObject()
        instance.let {
            // Writes the field name, then calls the nested mapper with true so it adds its own
            // braces; for example "extra":{"gender":"","brand":""} for a default extra.
            if(it.extra != null) {
                jsonGenerator.writeFieldName("extra")
                wizardExtraInfoMapper.serialize(it.extra!!, jsonGenerator, true)
            }
            if(it.format != null) jsonGenerator.writeStringField("format", it.format)
            // remoteData is non-null, so remote_data is always written.
            jsonGenerator.writeBooleanField("remote_data", it.remoteData)
            if(it.type != null) jsonGenerator.writeStringField("type", it.type)
        }
        // false keeps the RootObject fields inside this object rather than nesting them.
        parentObjectMapper.serialize(instance, jsonGenerator, false)
        if (writeStartAndEnd)
            jsonGenerator.writeEndObject()
    }
}
