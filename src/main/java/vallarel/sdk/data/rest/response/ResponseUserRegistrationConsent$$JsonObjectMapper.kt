/*
 * Maps ResponseUserRegistrationConsent to and from JSON. The consent value lives under the key
 * "signup_notifications_consent_screen", and all remaining keys belong to the Response base type
 * and go to its mapper. parse reads one key per loop turn and dispatches it through parseField.
 * serialize emits the consent object before the base fields, all in a single enclosing object.
 */
package vallarel.sdk.data.rest.response

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken
import vallarel.sdk.data.rest.model.UserRegistrationConsent

class `ResponseUserRegistrationConsent$$JsonObjectMapper` : JsonMapper<ResponseUserRegistrationConsent>() {

    companion object {
        private val parentObjectMapper = LoganSquare.mapperFor(Response::class.java)
        private val userRegistrationConsentMapper = LoganSquare.mapperFor(UserRegistrationConsent::class.java)
    }

    override fun parse(parser: JsonParser): ResponseUserRegistrationConsent? {
        val instance = ResponseUserRegistrationConsent()
        // A parser that has not been advanced yet has no current token, so one step is taken to
        // reach the opening brace.
        if (parser.getCurrentToken() == null) {
            parser.nextToken()
        }
        if (parser.getCurrentToken() != JsonToken.START_OBJECT) {
            parser.skipChildren()
            return null
        }
        while (parser.nextToken() !== JsonToken.END_OBJECT) {
            val fieldName = parser.getCurrentName()
            parser.nextToken()
            parseField(instance, fieldName, parser)
            parser.skipChildren()
        }
        return instance
    }

    override fun parseField(instance: ResponseUserRegistrationConsent?, fieldName: String?, parser: JsonParser) {
        if ("signup_notifications_consent_screen" == fieldName) {
            instance!!.consent = userRegistrationConsentMapper.parse(parser)
            return
        }
        parentObjectMapper.parseField(instance, fieldName, parser)
    }

    override fun serialize(`object`: ResponseUserRegistrationConsent?, generator: JsonGenerator, writeStartAndEnd: Boolean) {
        if (writeStartAndEnd) {
            generator.writeStartObject()
        }
        // A null consent writes no key at all, so writing an empty instance gives an object
        // holding only what the Response mapper writes.
        if (`object`!!.consent != null) {
            generator.writeFieldName("signup_notifications_consent_screen")
            userRegistrationConsentMapper.serialize(`object`.consent, generator, true)
        }
        parentObjectMapper.serialize(`object`, generator, false)
        if (writeStartAndEnd) {
            generator.writeEndObject()
        }
    }
}
