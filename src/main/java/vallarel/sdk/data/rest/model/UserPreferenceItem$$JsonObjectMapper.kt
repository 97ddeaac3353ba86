/*
 * Reads and writes UserPreferenceItem as JSON for LoganSquare through the Jackson streaming API.
 * parse walks one JSON object and hands each field to parseField, which fills code, name and
 * applied; any other key goes to the BaseObject mapper. serialize writes the non-null fields, then
 * lets the BaseObject mapper add its own fields inside the same object.
 */
package vallarel.sdk.data.rest.model

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare

class `UserPreferenceItem$$JsonObjectMapper` : JsonMapper<UserPreferenceItem>() {

    companion object {
        private val parentObjectMapper: JsonMapper<BaseObject> = LoganSquare.mapperFor(BaseObject::class.java)
    }

    override fun parse(jsonParser: com.fasterxml.jackson.core.JsonParser): UserPreferenceItem? {
        var instance = UserPreferenceItem()
        // On a fresh parser no token has been read yet, so advance once before testing for
        // START_OBJECT.
        if (jsonParser.currentToken == null) jsonParser.nextToken()
        // Any value other than an object, JSON null included, is skipped whole and yields null
        // rather than an empty item.
        if (jsonParser.currentToken != com.fasterxml.jackson.core.JsonToken.START_OBJECT) {
            jsonParser.skipChildren()
            return null
        }
        while (jsonParser.nextToken() != com.fasterxml.jackson.core.JsonToken.END_OBJECT) {
            val fieldName = jsonParser.currentName
            jsonParser.nextToken()
            parseField(instance, fieldName, jsonParser)
            // Steps over a nested object or array value that parseField left unread, so the loop
            // resumes at the next field name; on a scalar it does nothing.
            jsonParser.skipChildren()
        }
        return instance
    }

    override fun parseField(instance: UserPreferenceItem?, fieldName: String?, jsonParser: com.fasterxml.jackson.core.JsonParser) {
        // An explicit JSON null keeps applied null instead of letting getValueAsBoolean turn it
        // into false.
        when {
            "applied".equals(fieldName) -> instance!!.applied = if (jsonParser.currentToken == com.fasterxml.jackson.core.JsonToken.VALUE_NULL) null else jsonParser.getValueAsBoolean()
            "code".equals(fieldName) -> instance!!.code = jsonParser.getValueAsString(null)
            "name".equals(fieldName) -> instance!!.name = jsonParser.getValueAsString(null)
            else -> parentObjectMapper.parseField(instance, fieldName, jsonParser)
        }
    }

    override fun serialize(instance: UserPreferenceItem, jsonGenerator: com.fasterxml.jackson.core.JsonGenerator, writeStartAndEnd: Boolean) {
        if (writeStartAndEnd)
            jsonGenerator.writeStartObject()
        instance.let {
            if(it.applied != null) jsonGenerator.writeBooleanField("applied", it.applied!!)
            if(it.code != null) jsonGenerator.writeStringField("code", it.code)
            if(it.name != null) jsonGenerator.writeStringField("name", it.name)
        }
        // The false argument makes the parent's fields join this object instead of opening a
        // nested one.
        parentObjectMapper.serialize(instance, jsonGenerator, false)
        if (writeStartAndEnd)
            jsonGenerator.writeEndObject()
    }
}
