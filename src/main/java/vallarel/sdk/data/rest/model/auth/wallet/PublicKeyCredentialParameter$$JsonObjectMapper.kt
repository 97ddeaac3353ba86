/*
 * Reads and writes a PublicKeyCredentialParameter as a JSON object with the optional keys "alg"
 * and "type", working directly on Jackson streaming tokens. parse creates an empty instance, walks
 * the object's fields and hands each value token to parseField, while serialize writes only the
 * properties that are non-null.
 */
package vallarel.sdk.data.rest.model.auth.wallet

import com.bluelinelabs.logansquare.JsonMapper
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken

class `PublicKeyCredentialParameter$$JsonObjectMapper` : JsonMapper<PublicKeyCredentialParameter>() {
    override fun parse(jp: JsonParser): PublicKeyCredentialParameter? {
        val instance = PublicKeyCredentialParameter()
        // A parser that has not been started has no current token, so it is advanced once; a
        // parser already positioned by an enclosing mapper is left where it is.
        if (jp.currentToken == null) {
            jp.nextToken()
        }
        // Anything other than an object, such as JSON null or an array, is skipped whole and gives
        // null rather than an empty instance.
        if (jp.currentToken != JsonToken.START_OBJECT) {
            jp.skipChildren()
            return null
        }
        while (jp.nextToken() != JsonToken.END_OBJECT) {
            val fieldName = jp.currentName
            jp.nextToken()
            parseField(instance, fieldName, jp)
            // When a field held an object or array that parseField did not read, such as an
            // unknown key, this steps past it so the loop resumes at the next key.
            jp.skipChildren()
        }
        return instance
    }

    override fun parseField(
        instance: PublicKeyCredentialParameter,
        fieldName: String?,
        jp: JsonParser
    ) {
        if ("alg" == fieldName) {
            // JSON null clears alg, and any other token is read through intValue.
            instance.alg = if (jp.currentToken == JsonToken.VALUE_NULL) null else jp.intValue
        } else if ("type" == fieldName) {
            instance.type = jp.getValueAsString(null)
        }
    }

    override fun serialize(
        instance: PublicKeyCredentialParameter,
        jgen: JsonGenerator,
        writeStartAndEnd: Boolean
    ) {
        if (writeStartAndEnd) {
            jgen.writeStartObject()
        }
        // Null properties are left out rather than written as JSON null, so parsing the output
        // gives the same nulls back.
        if (instance.alg != null) {
            jgen.writeNumberField("alg", instance.alg!!)
        }
        if (instance.type != null) {
            jgen.writeStringField("type", instance.type)
        }
        if (writeStartAndEnd) {
            jgen.writeEndObject()
        }
    }
}
