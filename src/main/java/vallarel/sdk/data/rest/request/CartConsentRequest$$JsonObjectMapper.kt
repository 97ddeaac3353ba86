/*
 * Converts a CartConsentRequest to and from JSON with a consent_given flag and a type string.
 * parse loops over the object's fields and hands each value to parseField, which fills the two
 * known fields and ignores the rest. serialize always writes consent_given and writes type next to
 * it.
 */
package vallarel.sdk.data.rest.request

import com.bluelinelabs.logansquare.JsonMapper
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken

class `CartConsentRequest$$JsonObjectMapper` : JsonMapper<CartConsentRequest>() {
    override fun parse(jp: JsonParser): CartConsentRequest? {
        val instance = CartConsentRequest()
        if (jp.currentToken == null) {
            jp.nextToken()
        }
        if (jp.currentToken != JsonToken.START_OBJECT) {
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

    override fun parseField(instance: CartConsentRequest, fieldName: String, jp: JsonParser) {
        when {
            "consent_given" == fieldName -> {
                // valueAsBoolean reads JSON true as true and gives false for null, so a null
                // consent reads as not given.
                instance.consentGiven = jp.valueAsBoolean
            }
            "type" == fieldName -> {
                // A JSON null leaves this field at its default, since its type is non-null.
                jp.getValueAsString(null)?.let { instance.type = it }
            }
        }
    }

    override fun serialize(
        `object`: CartConsentRequest,
        jGen: JsonGenerator,
        writeStartAndEnd: Boolean
    ) {
        if (writeStartAndEnd) {
            jGen.writeStartObject()
        }
        // consent_given is always written, so false is sent explicitly rather than left out.
        jGen.writeBooleanField("consent_given", `object`.consentGiven)
        if (`object`.type != null) {
            jGen.writeStringField("type", `object`.type)
        }
        if (writeStartAndEnd) {
            jGen.writeEndObject()
        }
    }
}
