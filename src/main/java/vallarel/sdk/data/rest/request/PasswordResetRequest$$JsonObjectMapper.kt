/*
 * Converts PasswordResetRequest to and from a JSON object with one "email" string property, using
 * LoganSquare's JsonMapper contract over a Jackson streaming parser and generator. parse creates
 * an empty instance and hands each field of the object to parseField, which fills email and
 * ignores any other key.
 */
package vallarel.sdk.data.rest.request

import com.bluelinelabs.logansquare.JsonMapper
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken

import java.io.IOException

internal class `PasswordResetRequest$$JsonObjectMapper` : JsonMapper<PasswordResetRequest>() {

    @Throws(IOException::class)
    override fun parse(jp: JsonParser): PasswordResetRequest? {
        var instance: PasswordResetRequest? = PasswordResetRequest()
        if (jp.currentToken == null) {
            jp.nextToken()
        }
        // A value that is not an object, such as an array, a scalar or JSON null, is skipped whole
        // and yields null instead of an instance.
        if (jp.currentToken != JsonToken.START_OBJECT) {
            jp.skipChildren()
            return null
        }
        while (jp.nextToken() !== JsonToken.END_OBJECT) {
            val fieldName = jp.currentName
            jp.nextToken()
            parseField(instance, fieldName, jp)
            // This consumes any nested object or array that parseField did not read, so the loop
            // resumes at the next field name.
            jp.skipChildren()
        }
        return instance
    }

    @Throws(IOException::class)
    override fun parseField(request: PasswordResetRequest?, fieldName: String?,
            jp: JsonParser) {
        if ("email" == fieldName) {
            request!!.email = jp.getValueAsString(null)
        }
    }

    @Throws(IOException::class)
    override fun serialize(request: PasswordResetRequest?,
            jg: JsonGenerator, writeStartAndEnd: Boolean) {
        if (writeStartAndEnd) {
            jg.writeStartObject()
        }
        if (request!!.email != null) {
            // A null email is omitted from the output rather than written as JSON null.
            jg.writeStringField("email", request.email)
        }
        if (writeStartAndEnd) {
            jg.writeEndObject()
        }
    }

}
