/*
 * Converts PublicKeyCredentialDescriptor to and from JSON. parse advances to the opening object
 * and feeds each field to parseField, which keeps only id and type. serialize writes whichever of
 * the two is non-null.
 */
package vallarel.sdk.data.rest.model.auth.wallet

import com.bluelinelabs.logansquare.JsonMapper
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken

class `PublicKeyCredentialDescriptor$$JsonObjectMapper` : JsonMapper<PublicKeyCredentialDescriptor>() {

    /**
     * Returns null for any input that does not start with an object, after skipping over it.
     */
    public override fun parse(jp: JsonParser): PublicKeyCredentialDescriptor? {
        val instance = PublicKeyCredentialDescriptor()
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
            // Keeps the loop aligned when an unrecognised field holds an object or array.
            jp.skipChildren()
        }
        return instance
    }

    public override fun parseField(instance: PublicKeyCredentialDescriptor, fieldName: String?, jp: JsonParser) {
        if ("id" == fieldName) {
            instance.id = jp.getValueAsString(null)
        } else if ("type" == fieldName) {
            instance.type = jp.getValueAsString(null)
        }
    }

    /**
     * Writes id before type. If writeStartAndEnd is false, the fields go into an object the caller
     * has already started.
     */
    public override fun serialize(instance: PublicKeyCredentialDescriptor, jgen: JsonGenerator, writeStartAndEnd: Boolean) {
        if (writeStartAndEnd) {
            jgen.writeStartObject()
        }
        if (instance.id != null) {
            jgen.writeStringField("id", instance.id)
        }
        if (instance.type != null) {
            jgen.writeStringField("type", instance.type)
        }
        if (writeStartAndEnd) {
            jgen.writeEndObject()
        }
    }
}
