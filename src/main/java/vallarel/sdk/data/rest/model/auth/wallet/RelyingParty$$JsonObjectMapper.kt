/*
 * Converts RelyingParty to and from a JSON object with the optional string keys "id" and "name".
 * parse moves onto the object and passes each field's value to parseField, which sets the property
 * that matches the key and ignores all other keys. serialize leaves out null properties.
 */
package vallarel.sdk.data.rest.model.auth.wallet

import com.bluelinelabs.logansquare.JsonMapper
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken

class `RelyingParty$$JsonObjectMapper` : JsonMapper<RelyingParty>() {
    override fun parse(jp: JsonParser): RelyingParty? {
        val instance = RelyingParty()
        if (jp.currentToken == null) {
            jp.nextToken()
        }
        // A non-object value, such as JSON null, is skipped and gives null.
        if (jp.currentToken != JsonToken.START_OBJECT) {
            jp.skipChildren()
            return null
        }
        while (jp.nextToken() != JsonToken.END_OBJECT) {
            val fieldName = jp.currentName
            jp.nextToken()
            parseField(instance, fieldName, jp)
            // Steps past a nested object or array under a key that parseField does not read.
            jp.skipChildren()
        }
        return instance
    }

    override fun parseField(instance: RelyingParty, fieldName: String?, jp: JsonParser) {
        if ("id" == fieldName) {
            // getValueAsString with a null default gives null for JSON null or for values it
            // cannot turn into a string.
            instance.id = jp.getValueAsString(null)
        } else if ("name" == fieldName) {
            instance.name = jp.getValueAsString(null)
        }
    }

    override fun serialize(instance: RelyingParty, jgen: JsonGenerator, writeStartAndEnd: Boolean) {
        if (writeStartAndEnd) {
            jgen.writeStartObject()
        }
        // Null properties are left out rather than written as JSON null.
        if (instance.id != null) {
            jgen.writeStringField("id", instance.id)
        }
        if (instance.name != null) {
            jgen.writeStringField("name", instance.name)
        }
        if (writeStartAndEnd) {
            jgen.writeEndObject()
        }
    }
}
