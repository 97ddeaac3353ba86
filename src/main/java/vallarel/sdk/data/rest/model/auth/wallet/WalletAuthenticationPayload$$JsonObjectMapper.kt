/*
 * Converts WalletAuthenticationPayload to and from JSON with Jackson's streaming API. The JSON
 * keys cancelUrl and redirectUrl map to the cancelURL and redirectURL properties. The nested
 * challenge object is read and written by the Challenge mapper held in the companion. parse runs
 * the token loop and calls parseField for each key, and serialize writes only the non-null
 * properties.
 */
package vallarel.sdk.data.rest.model.auth.wallet

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken

class `WalletAuthenticationPayload$$JsonObjectMapper` : JsonMapper<WalletAuthenticationPayload>() {

    override fun parse(jsonParser: JsonParser): WalletAuthenticationPayload? {
        val instance = WalletAuthenticationPayload()
        // A parser that has not been advanced has no current token, so it is first moved onto the
        // opening token.
        if (jsonParser.currentToken == null) {
            jsonParser.nextToken()
        }
        // A non-object top-level value, such as a JSON null, gives null after any array contents
        // are skipped.
        if (jsonParser.currentToken != JsonToken.START_OBJECT) {
            jsonParser.skipChildren()
            return null
        }
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            val fieldName = jsonParser.currentName
            jsonParser.nextToken()
            parseField(instance, fieldName, jsonParser)
            // Skips an object or array value left unread, such as one under an unknown key, so the
            // loop's next nextToken reaches the following key.
            jsonParser.skipChildren()
        }
        return instance
    }

    override fun parseField(
        instance: WalletAuthenticationPayload,
        fieldName: String?,
        jsonParser: JsonParser
    ) {
        // Keys are matched exactly, so a JSON key spelled "cancelURL" is ignored. A repeated key
        // keeps its last value, and a JSON null string becomes null.
        when {
            "cancelUrl" == fieldName -> {
                instance.cancelURL = jsonParser.getValueAsString(null)
            }
            "challenge" == fieldName -> {
                instance.challenge = (challengeMapper.parse(jsonParser))
            }
            "redirectUrl" == fieldName -> {
                instance.redirectURL = jsonParser.getValueAsString(null)
            }
        }
    }

    override fun serialize(
        walletAuthenticationPayload: WalletAuthenticationPayload,
        jsonGenerator: JsonGenerator,
        writeStartAndEnd: Boolean
    ) {
        // Passing false lets a caller write these fields into an object it has already opened.
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject()
        }
        if (walletAuthenticationPayload.cancelURL != null) {
            jsonGenerator.writeStringField("cancelUrl", walletAuthenticationPayload.cancelURL)
        }
        if (walletAuthenticationPayload.challenge != null) {
            // The key is written first. The mapper is then told to open and close its own braces,
            // giving "challenge":{...} inside this object.
            jsonGenerator.writeFieldName("challenge")
            challengeMapper.serialize(walletAuthenticationPayload.challenge, jsonGenerator, true)
        }
        if (walletAuthenticationPayload.redirectURL != null) {
            jsonGenerator.writeStringField("redirectUrl", walletAuthenticationPayload.redirectURL)
        }
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject()
        }
    }

    companion object {
        /**
         * Looked up once and shared by every use of this mapper.
         */
        private val challengeMapper = LoganSquare.mapperFor(Challenge::class.java)
    }
}
