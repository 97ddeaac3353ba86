/*
 * Maps PrivacyPermissionsRequest to and from a JSON object with the keys expired, from, user_step
 * and policy_level. parse checks for an opening object, creates an instance holding the
 * constructor defaults, and passes each named field to parseField. parseField matches keys by
 * exact string and ignores all others, so a missing key keeps its default.
 */
package vallarel.sdk.data.rest.request

import com.bluelinelabs.logansquare.JsonMapper
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken

import java.io.IOException

internal class `PrivacyPermissionsRequest$$JsonObjectMapper` : JsonMapper<PrivacyPermissionsRequest>() {

    @Throws(IOException::class)
    override fun parse(jp: JsonParser): PrivacyPermissionsRequest? {
        var instance: PrivacyPermissionsRequest? = PrivacyPermissionsRequest()
        if (jp.currentToken == null) {
            jp.nextToken()
        }
        if (jp.currentToken != JsonToken.START_OBJECT) {
            jp.skipChildren()
            return null
        }
        while (jp.nextToken() !== JsonToken.END_OBJECT) {
            val fieldName = jp.currentName
            jp.nextToken()
            parseField(instance, fieldName, jp)
            jp.skipChildren()
        }
        return instance
    }

    @Throws(IOException::class)
    override fun parseField(request: PrivacyPermissionsRequest?, fieldName: String?,
            jp: JsonParser) {
        if ("expired" == fieldName) {
            // booleanValue reads only a JSON true or false and throws for any other token, so a
            // string such as "true" fails the whole parse.
            request!!.expired = jp.booleanValue
        } else if ("from" == fieldName) {
            request!!.from = jp.getValueAsString(null)
        } else if ("user_step" == fieldName) {
            // intValue throws for non-numeric tokens and for numbers outside the Int range, rather
            // than wrapping them.
            request!!.userStep = jp.intValue
        } else if ("policy_level" == fieldName) {
            // A JSON null or non-scalar value keeps the current value, since the non-null
            // policyLevel property cannot hold null.
            request!!.policyLevel = jp.getValueAsString(request.policyLevel)
        }
    }

    @Throws(IOException::class)
    override fun serialize(request: PrivacyPermissionsRequest?,
            jg: JsonGenerator, writeStartAndEnd: Boolean) {
        if (writeStartAndEnd) {
            jg.writeStartObject()
        }
        // expired and user_step are always written, so a request left at its defaults still sends
        // false and -1.
        jg.writeBooleanField("expired", request!!.expired)
        if (request!!.from != null) {
            jg.writeStringField("from", request.from)
        }
        jg.writeNumberField("user_step", request!!.userStep)
        if (request!!.policyLevel != null) {
            jg.writeStringField("policy_level", request.policyLevel)
        }
        if (writeStartAndEnd) {
            jg.writeEndObject()
        }
    }

}
