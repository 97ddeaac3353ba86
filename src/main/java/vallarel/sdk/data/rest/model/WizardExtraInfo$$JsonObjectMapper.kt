/*
 * Reads and writes WizardExtraInfo as JSON for LoganSquare. parse walks one object and sends brand
 * and gender through parseField; any other key goes to the RootObject mapper. serialize writes the
 * non-null strings and then the RootObject fields into the same object.
 */
package vallarel.sdk.data.rest.model

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare

class `WizardExtraInfo$$JsonObjectMapper` : JsonMapper<WizardExtraInfo>() {

    companion object {
        /**
         * Held once in the companion and shared by all instances; it handles RootObject's fields
         * for both parse and serialize.
         */
        private val parentObjectMapper: JsonMapper<RootObject> = LoganSquare.mapperFor(RootObject::class.java)
    }

    override fun parse(jsonParser: com.fasterxml.jackson.core.JsonParser): WizardExtraInfo? {
        var instance = WizardExtraInfo()
        // Reads the first token when none is current yet, so the parser can be passed in fresh or
        // already on the object.
        if (jsonParser.currentToken == null) jsonParser.nextToken()
        // A non-object value, JSON null included, is skipped and gives null; WizardInfo's mapper
        // relies on this for a null extra.
        if (jsonParser.currentToken != com.fasterxml.jackson.core.JsonToken.START_OBJECT) {
            jsonParser.skipChildren()
            return null
        }
        while (jsonParser.nextToken() != com.fasterxml.jackson.core.JsonToken.END_OBJECT) {
            val fieldName = jsonParser.currentName
            jsonParser.nextToken()
            parseField(instance, fieldName, jsonParser)
            // Passes over a nested value that parseField or the parent left unread, keeping the
            // loop aligned on field names.
            jsonParser.skipChildren()
        }
        return instance
    }

    override fun parseField(instance: WizardExtraInfo?, fieldName: String?, jsonParser: com.fasterxml.jackson.core.JsonParser) {
        // getValueAsString(null) gives null for a JSON null, which replaces the empty-string
        // default.
        when {
            "brand".equals(fieldName) -> instance!!.brand = jsonParser.getValueAsString(null)
            "gender".equals(fieldName) -> instance!!.gender = jsonParser.getValueAsString(null)
            else -> parentObjectMapper.parseField(instance, fieldName, jsonParser)
        }
    }

    override fun serialize(instance: WizardExtraInfo, jsonGenerator: com.fasterxml.jackson.core.JsonGenerator, writeStartAndEnd: Boolean) {
        if (writeStartAndEnd)
            jsonGenerator.writeStartObject()
        instance.let {
            if(it.brand != null) jsonGenerator.writeStringField("brand", it.brand)
            if(it.gender != null) jsonGenerator.writeStringField("gender", it.gender)
        }
        // false keeps the parent's fields inside this object instead of wrapping them in their own
        // braces.
        parentObjectMapper.serialize(instance, jsonGenerator, false)
        if (writeStartAndEnd)
            jsonGenerator.writeEndObject()
    }
}
