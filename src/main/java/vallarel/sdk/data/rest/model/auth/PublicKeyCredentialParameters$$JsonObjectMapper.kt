/*
 * Converts PublicKeyCredentialParameters between JSON and objects. parse reads each field name,
 * moves to its value and lets parseField assign alg or type. serialize writes only the properties
 * that are non-null.
 */
package vallarel.sdk.data.rest.model.auth

import com.bluelinelabs.logansquare.JsonMapper
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken
import java.io.IOException

class `PublicKeyCredentialParameters$$JsonObjectMapper` : JsonMapper<PublicKeyCredentialParameters>() {

    @Throws(IOException::class)
    override fun parse(jsonParser: JsonParser): PublicKeyCredentialParameters? {
        val instance = PublicKeyCredentialParameters()
        if (jsonParser.currentToken == null) {
            jsonParser.nextToken()
        }
        if (jsonParser.currentToken != JsonToken.START_OBJECT) {
            jsonParser.skipChildren()
            return null
        }
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            val fieldName = jsonParser.currentName
            jsonParser.nextToken()
            parseField(instance, fieldName, jsonParser)
            // Steps over an unread object or array value, such as one under an unknown name, so
            // the loop resumes at the next field.
            jsonParser.skipChildren()
        }
        return instance
    }

    @Throws(IOException::class)
    override fun parseField(
        instance: PublicKeyCredentialParameters,
        fieldName: String?,
        jsonParser: JsonParser
    ) {
        if ("alg" == fieldName) {
            var value: Int? = null
            // An explicit JSON null keeps alg null. Other values go through Jackson's int
            // conversion, which gives 0 for a non-numeric string such as "x".
            if (jsonParser.currentToken != JsonToken.VALUE_NULL) {
                value = jsonParser.valueAsInt
            }
            instance.alg = value
        } else if ("type" == fieldName) {
            instance.type = jsonParser.getValueAsString(null)
        }
    }

    @Throws(IOException::class)
    override fun serialize(
        `object`: PublicKeyCredentialParameters,
        jsonGenerator: JsonGenerator,
        writeStartAndEnd: Boolean
    ) {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject()
        }
        // A null alg leaves the field out altogether, so parsing the output leaves alg null again.
        if (`object`.alg != null) {
            jsonGenerator.writeNumberField("alg", `object`.alg!!)
        }
        if (`object`.type != null) {
            jsonGenerator.writeStringField("type", `object`.type)
        }
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject()
        }
    }
}
