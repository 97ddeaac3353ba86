/*
 * Converts a Google Pay payload between JSON and RestGooglePayPayload in LoganSquare's streaming
 * mapper form. parse reads the object key by key through parseField, and serialize writes the same
 * keys back. The nested payload goes through the Payload mapper held in the companion, while
 * redirectUrl is a plain string.
 */
package vallarel.sdk.data.rest.model

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken

class `RestGooglePayPayload$$JsonObjectMapper` : JsonMapper<RestGooglePayPayload>() {
    override fun parse(jp: JsonParser): RestGooglePayPayload? {
        val instance = RestGooglePayPayload()
        if (jp.currentToken == null) {
            jp.nextToken()
        }
        // A non-object value, JSON null included, is skipped and gives null.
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

    override fun parseField(
        instance: RestGooglePayPayload,
        fieldName: String?,
        jp: JsonParser
    ) {
        // The JSON key is gpayload while the property is payload, so this branch and serialize
        // must both use that key.
        if ("gpayload" == fieldName) {
            instance.payload = payloadMapper.parse(jp)
        } else if ("redirectUrl" == fieldName) {
            // A JSON null gives a null redirectUrl instead of an error.
            instance.redirectUrl = jp.getValueAsString(null)
        }
    }

    override fun serialize(
        `object`: RestGooglePayPayload,
        jgen: JsonGenerator,
        writeStartAndEnd: Boolean
    ) {
        if (writeStartAndEnd) {
            jgen.writeStartObject()
        }
        if (`object`.payload != null) {
            jgen.writeFieldName("gpayload")
            payloadMapper.serialize(`object`.payload!!, jgen, true)
        }
        if (`object`.redirectUrl != null) {
            jgen.writeStringField("redirectUrl", `object`.redirectUrl)
        }
        if (writeStartAndEnd) {
            jgen.writeEndObject()
        }
    }

    companion object {
        private val payloadMapper = LoganSquare.mapperFor(
            Payload::class.java
        )
    }
}
