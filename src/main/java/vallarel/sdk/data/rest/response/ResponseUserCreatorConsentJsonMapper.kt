/*
 * Reads and writes ResponseUserCreatorConsent as JSON. The creator_consent key goes to the
 * RestUserCreatorConsent mapper and all other keys go to the Response mapper. parse visits each
 * key of the object in turn, and serialize emits the consent object before the base fields.
 */
package vallarel.sdk.data.rest.response

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken
import vallarel.sdk.data.rest.model.RestUserCreatorConsent

class `ResponseUserCreatorConsent$$JsonObjectMapper`: JsonMapper<ResponseUserCreatorConsent>() {

    companion object {
        private val parentObjectMapper = LoganSquare.mapperFor(
            Response::class.java)

        /**
         * Resolved once with the companion object; it handles the nested consent object in both
         * directions.
         */
        private val restUserCreatorConsentMapper = LoganSquare.mapperFor(
            RestUserCreatorConsent::class.java)
    }

    override fun parse(jsonParser: JsonParser): ResponseUserCreatorConsent? {
        val instance = ResponseUserCreatorConsent()
        if (jsonParser.currentToken == null) {
            jsonParser.nextToken()
        }
        // Non-object input such as an array or a scalar produces null, and skipChildren steps over
        // an array so the parser is left after it.
        if (jsonParser.currentToken !== JsonToken.START_OBJECT) {
            jsonParser.skipChildren()
            return null
        }
        while (jsonParser.nextToken() !== JsonToken.END_OBJECT) {
            val fieldName = jsonParser.currentName
            jsonParser.nextToken()
            parseField(instance, fieldName, jsonParser)
            // Moves past any object or array that parseField did not consume, which keeps the loop
            // on key tokens.
            jsonParser.skipChildren()
        }
        return instance
    }

    override fun parseField(
        instance: ResponseUserCreatorConsent,
        fieldName: String?,
        jsonParser: JsonParser
    ) {
        if ("creator_consent" == fieldName) {
            instance.creatorConsent = restUserCreatorConsentMapper.parse(jsonParser)
        } else {
            parentObjectMapper.parseField(instance, fieldName, jsonParser)
        }
    }

    override fun serialize(
        `object`: ResponseUserCreatorConsent,
        jsonGenerator: JsonGenerator,
        writeStartAndEnd: Boolean
    ) {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject()
        }
        // An absent consent omits the key entirely instead of writing null.
        if (`object`.creatorConsent != null) {
            jsonGenerator.writeFieldName("creator_consent")
            restUserCreatorConsentMapper.serialize(`object`.creatorConsent, jsonGenerator, true)
        }
        parentObjectMapper.serialize(`object`, jsonGenerator, false)
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject()
        }
    }
}
