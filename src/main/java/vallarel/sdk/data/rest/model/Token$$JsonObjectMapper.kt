/*
 * Reads and writes Token as a JSON object with the keys access_token, expires_in and
 * refresh_token. parse creates an empty Token, walks the object's keys and hands each value to
 * parseField, which sets the matching field and ignores any other key. serialize writes the fields
 * back, and writeStartAndEndObject decides whether it also opens and closes the braces.
 */
package vallarel.sdk.data.rest.model

import com.bluelinelabs.logansquare.JsonMapper
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken

class `Token$$JsonObjectMapper` : JsonMapper<Token>() {

    override fun parse(jp: JsonParser): Token? {
        val instance = Token()
        if (jp.currentToken == null) {
            jp.nextToken()
        }
        // Any value that is not an object, such as JSON null or an array, is skipped whole and
        // gives null rather than an empty Token.
        if (jp.currentToken !== JsonToken.START_OBJECT) {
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

    override fun parseField(instance: Token?, fieldName: String?, jp: JsonParser) {
        when {
            "access_token" == fieldName -> instance!!.accessToken = jp.getValueAsString(null)
            "expires_in" == fieldName -> instance!!.expiresIn = jp.valueAsInt
            "refresh_token" == fieldName -> instance!!.refreshToken = jp.getValueAsString(null)
        }
    }

    override fun serialize(objectToSerialize: Token?, jsonGenerator: JsonGenerator, writeStartAndEndObject: Boolean) {
        if (writeStartAndEndObject) {
            jsonGenerator.writeStartObject()
        }

        if (objectToSerialize!!.accessToken != null) {
            jsonGenerator.writeStringField("access_token", objectToSerialize.accessToken)
        }

        // expires_in is written even when it is 0, while null strings leave their keys out.
        jsonGenerator.writeNumberField("expires_in", objectToSerialize.expiresIn)

        if (objectToSerialize.refreshToken != null) {
            jsonGenerator.writeStringField("refresh_token", objectToSerialize.refreshToken)
        }

        if (writeStartAndEndObject) {
            jsonGenerator.writeEndObject()
        }
    }

}
