/*
 * Converts AuthenticatorSelection to and from JSON. parse advances to the opening object, returns
 * null if there is none, and then passes each field's value to parseField. serialize emits
 * residentKey and userVerification only when they are set.
 */
package vallarel.sdk.data.rest.model.auth.wallet

import com.bluelinelabs.logansquare.JsonMapper
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken

class `AuthenticatorSelection$$JsonObjectMapper` : JsonMapper<AuthenticatorSelection>() {

    /**
     * The empty instance is filled field by field, so keys missing from the JSON stay null.
     */
    public override fun parse(jp: JsonParser): AuthenticatorSelection? {
        val instance = AuthenticatorSelection()
        if (jp.getCurrentToken() == null) {
            jp.nextToken()
        }
        if (jp.getCurrentToken() !== JsonToken.START_OBJECT) {
            jp.skipChildren()
            return null
        }
        while (jp.nextToken() !== com.fasterxml.jackson.core.JsonToken.END_OBJECT) {
            var fieldName = jp.getCurrentName()
            jp.nextToken()
            parseField(instance, fieldName, jp)
            // Skips any nested object or array value so that unrecognised structured fields do not
            // break the loop.
            jp.skipChildren()
        }
        return instance
    }

    public override fun parseField(instance: AuthenticatorSelection, fieldName: String?, jp: JsonParser) {
        if ("residentKey" == fieldName) {
            // JSON null yields null here because of the null default.
            instance.residentKey = jp.getValueAsString(null)
        } else if ("userVerification" == fieldName) {
            instance.userVerification = jp.getValueAsString(null)
        }
    }

    /**
     * With writeStartAndEnd false, no braces are written, so the caller must supply the enclosing
     * object.
     */
    public override fun serialize(instance: AuthenticatorSelection, jgen: JsonGenerator, writeStartAndEnd: Boolean) {
        if (writeStartAndEnd) {
            jgen.writeStartObject()
        }
        if (instance.residentKey != null) {
            jgen.writeStringField("residentKey", instance.residentKey)
        }
        if (instance.userVerification != null) {
            jgen.writeStringField("userVerification", instance.userVerification)
        }
        if (writeStartAndEnd) {
            jgen.writeEndObject()
        }
    }
}
