/*
 * Parses and writes PublicKeyCredentialRequestOptions JSON, handing each allowCredentials element
 * to the descriptor mapper. For each field of the object, parse moves from the name to the value,
 * calls parseField to set the matching property and skips whatever of the value remains. serialize
 * writes the non-null properties plus timeout. Properties absent from the input keep their
 * constructor values, which are null for everything except timeout.
 */
package vallarel.sdk.data.rest.model.auth

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken
import java.io.IOException

class `PublicKeyCredentialRequestOptions$$JsonObjectMapper` : JsonMapper<PublicKeyCredentialRequestOptions>() {
    /**
     * The descriptor mapper is obtained from LoganSquare once, at class initialization, and reused
     * for every element.
     */
    private companion object {
        val publicKeyCredentialDescriptorMapper =
            LoganSquare.mapperFor(PublicKeyCredentialDescriptor::class.java)
    }

    @Throws(IOException::class)
    override fun parse(jsonParser: JsonParser): PublicKeyCredentialRequestOptions? {
        val instance = PublicKeyCredentialRequestOptions()
        if (jsonParser.currentToken == null) {
            jsonParser.nextToken()
        }
        if (jsonParser.currentToken != JsonToken.START_OBJECT) {
            jsonParser.skipChildren()
            return null
        }
        // Each pass reads the field name, advances onto its value and dispatches it. The loop
        // stops at the object's END_OBJECT, which leaves an enclosing parse positioned correctly.
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            val fieldName = jsonParser.currentName
            jsonParser.nextToken()
            parseField(instance, fieldName, jsonParser)
            jsonParser.skipChildren()
        }
        return instance
    }

    @Throws(IOException::class)
    override fun parseField(
        instance: PublicKeyCredentialRequestOptions,
        fieldName: String?,
        jsonParser: JsonParser
    ) {
        if ("allowCredentials" == fieldName) {
            // Inside the loop the parser stands on each element's first token, which the
            // descriptor mapper expects, and an element that is not an object parses as null. A
            // non-array value sets allowCredentials to null.
            if (jsonParser.currentToken == JsonToken.START_ARRAY) {
                val collection = ArrayList<PublicKeyCredentialDescriptor>()
                while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
                    val item =
                        publicKeyCredentialDescriptorMapper.parse(jsonParser)
                    collection.add(item)
                }
                instance.allowCredentials = collection
            } else {
                instance.allowCredentials = null
            }
        } else if ("challenge" == fieldName) {
            instance.challenge = jsonParser.getValueAsString(null)
        } else if ("rpId" == fieldName) {
            instance.rpId = jsonParser.getValueAsString(null)
        } else if ("timeout" == fieldName) {
            // Jackson's conversion gives 0 for a JSON null here, not the default 60000.
            instance.timeout = jsonParser.valueAsLong
        } else if ("userVerification" == fieldName) {
            instance.userVerification = jsonParser.getValueAsString(null)
        }
    }

    @Throws(IOException::class)
    override fun serialize(
        `object`: PublicKeyCredentialRequestOptions,
        jsonGenerator: JsonGenerator,
        writeStartAndEnd: Boolean
    ) {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject()
        }
        if (`object`.allowCredentials != null) {
            jsonGenerator.writeFieldName("allowCredentials")
            jsonGenerator.writeStartArray()
            // Null descriptors are left out, and each non-null one is written as a complete
            // object.
            for (element in `object`.allowCredentials!!) {
                if (element != null) {
                    publicKeyCredentialDescriptorMapper.serialize(element, jsonGenerator, true)
                }
            }
            jsonGenerator.writeEndArray()
        }
        if (`object`.challenge != null) {
            jsonGenerator.writeStringField("challenge", `object`.challenge)
        }
        if (`object`.rpId != null) {
            jsonGenerator.writeStringField("rpId", `object`.rpId)
        }
        // timeout cannot be null, so it is written on every call, even while it holds 60000.
        jsonGenerator.writeNumberField("timeout", `object`.timeout)
        if (`object`.userVerification != null) {
            jsonGenerator.writeStringField("userVerification", `object`.userVerification)
        }
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject()
        }
    }
}
