/*
 * Maps TokenizationParameters to and from a JSON object with the keys gateway and
 * gatewayMerchantId. parse drives parseField key by key, and serialize writes only the fields that
 * are not null.
 */
package vallarel.sdk.data.rest.model

import com.bluelinelabs.logansquare.JsonMapper
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken

class `TokenizationParameters$$JsonObjectMapper` : JsonMapper<TokenizationParameters>() {

    override fun parse(jp: JsonParser): TokenizationParameters? {
        val instance = TokenizationParameters()
        if (jp.currentToken == null) {
            jp.nextToken()
        }
        if (jp.currentToken !== JsonToken.START_OBJECT) {
            jp.skipChildren()
            return null
        }
        while (jp.nextToken() != JsonToken.END_OBJECT) {
            val fieldName = jp.currentName
            jp.nextToken()
            parseField(instance, fieldName, jp)
            // Each pass reads a key, moves to its value and lets parseField consume it, then
            // skipChildren jumps over any object or array value left unread, such as one under an
            // unknown key, so the loop resumes at the next key.
            jp.skipChildren()
        }
        return instance
    }

    override fun parseField(instance: TokenizationParameters?, fieldName: String?, jp: JsonParser) {
        when {
            "gateway" == fieldName -> instance!!.gateway = jp.getValueAsString(null)
            "gatewayMerchantId" == fieldName -> instance!!.gatewayMerchantId = jp.getValueAsString(null)
        }
    }

    override fun serialize(
        objectToSerialize: TokenizationParameters?,
        jsonGenerator: JsonGenerator,
        writeStartAndEndObject: Boolean
    ) {
        if (writeStartAndEndObject) {
            jsonGenerator.writeStartObject()
        }

        // A null field leaves its key out, so an instance with both fields null serializes as {}.
        if (objectToSerialize!!.gateway != null) {
            jsonGenerator.writeStringField("gateway", objectToSerialize.gateway)
        }
        if (objectToSerialize.gatewayMerchantId != null) {
            jsonGenerator.writeStringField("gatewayMerchantId", objectToSerialize.gatewayMerchantId)
        }

        if (writeStartAndEndObject) {
            jsonGenerator.writeEndObject()
        }
    }

}
