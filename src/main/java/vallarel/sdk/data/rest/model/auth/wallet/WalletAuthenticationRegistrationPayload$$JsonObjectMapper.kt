/*
 * Converts WalletAuthenticationRegistrationPayload to and from JSON with Jackson's streaming API.
 * cancelUrl and redirectUrl map to the cancelURL and redirectURL properties. The nested challenge
 * object goes through the RegistrationChallenge mapper held in the companion. parse runs the token
 * loop and calls parseField once for each key. serialize writes only non-null properties, in the
 * order cancelUrl, challenge, redirectUrl.
 */
package vallarel.sdk.data.rest.model.auth.wallet

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken

class `WalletAuthenticationRegistrationPayload$$JsonObjectMapper` :
    JsonMapper<WalletAuthenticationRegistrationPayload>() {

    override fun parse(jsonParser: JsonParser): WalletAuthenticationRegistrationPayload? {
        val instance = WalletAuthenticationRegistrationPayload()
        // A parser that has not been advanced has no current token, so it is first moved onto the
        // opening token.
        if (jsonParser.currentToken == null) {
            jsonParser.nextToken()
        }
        // A top-level value that is not an object, such as a JSON null or an array, gives null
        // once its contents are skipped.
        if (jsonParser.currentToken != JsonToken.START_OBJECT) {
            jsonParser.skipChildren()
            return null
        }
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            val fieldName = jsonParser.currentName
            jsonParser.nextToken()
            parseField(instance, fieldName, jsonParser)
            // Skips an object or array value that parseField left unread, such as one under an
            // unknown key, so the next nextToken reaches a key or the closing brace.
            jsonParser.skipChildren()
        }
        return instance
    }

    override fun parseField(
        instance: WalletAuthenticationRegistrationPayload,
        fieldName: String?,
        jsonParser: JsonParser
    ) {
        // Keys are matched exactly and unknown keys are ignored. A repeated key keeps its last
        // value, and a JSON null string becomes null.
        when {
            "cancelUrl" == fieldName -> {
                instance.cancelURL = jsonParser.getValueAsString(null)
            }
            "challenge" == fieldName -> {
                instance.challenge = (registrationChallengeMapper.parse(jsonParser))
            }
            "redirectUrl" == fieldName -> {
                instance.redirectURL = jsonParser.getValueAsString(null)
            }
        }
    }

    override fun serialize(
        walletAuthenticationRegistrationPayload: WalletAuthenticationRegistrationPayload,
        jsonGenerator: JsonGenerator,
        writeStartAndEnd: Boolean
    ) {
        // Passing false lets a caller embed these fields in an object it has already opened.
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject()
        }
        if (walletAuthenticationRegistrationPayload.cancelURL != null) {
            jsonGenerator.writeStringField("cancelUrl", walletAuthenticationRegistrationPayload.cancelURL)
        }
        if (walletAuthenticationRegistrationPayload.challenge != null) {
            // The key is written before the mapper, which is asked to write its own braces, giving
            // "challenge":{...}.
            jsonGenerator.writeFieldName("challenge")
            registrationChallengeMapper.serialize(walletAuthenticationRegistrationPayload.challenge, jsonGenerator, true)
        }
        if (walletAuthenticationRegistrationPayload.redirectURL != null) {
            jsonGenerator.writeStringField("redirectUrl", walletAuthenticationRegistrationPayload.redirectURL)
        }
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject()
        }
    }

    companion object {
        /**
         * Looked up once and shared by every use of this mapper.
         */
        private val registrationChallengeMapper = LoganSquare.mapperFor(RegistrationChallenge::class.java)
    }
}
