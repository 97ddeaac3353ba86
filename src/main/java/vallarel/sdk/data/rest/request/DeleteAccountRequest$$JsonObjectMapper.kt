/*
 * Converts a DeleteAccountRequest to and from JSON with a single password field. parse loops over
 * the object's fields, and parseField reads only password. serialize writes that one field.
 */
package vallarel.sdk.data.rest.request

import com.bluelinelabs.logansquare.JsonMapper
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken

class `DeleteAccountRequest$$JsonObjectMapper` : JsonMapper<DeleteAccountRequest>() {
    override fun parse(jp: JsonParser): DeleteAccountRequest? {
        val instance = DeleteAccountRequest()
        if (jp.currentToken == null) {
            jp.nextToken()
        }
        if (jp.currentToken != JsonToken.START_OBJECT) {
            jp.skipChildren()
            return null
        }
        // Fields other than password are passed over, and an object or array value is skipped
        // whole by skipChildren.
        while (jp.nextToken() != JsonToken.END_OBJECT) {
            val fieldName = jp.currentName
            jp.nextToken()
            parseField(instance, fieldName, jp)
            jp.skipChildren()
        }
        return instance
    }


    override fun parseField(instance: DeleteAccountRequest, fieldName: String, jp: JsonParser) {
        if ("password" == fieldName) {
            instance.password = jp.getValueAsString(null)
        }
    }

    override fun serialize(
        `object`: DeleteAccountRequest,
        jGen: JsonGenerator,
        writeStartAndEnd: Boolean
    ) {
        if (writeStartAndEnd) {
            jGen.writeStartObject()
        }
        // With writeStartAndEnd false, only the password field is written, into an object the
        // caller has already opened.
        if (`object`.password != null) {
            jGen.writeStringField("password", `object`.password)
        }
        if (writeStartAndEnd) {
            jGen.writeEndObject()
        }
    }
}
