/*
 * Converts PublicKeyCredentialCreationOptions to and from JSON with Jackson's streaming parser and
 * generator, delegating rp, user and each pubKeyCredParams element to the mappers of those types.
 * parse walks the object's fields in order and hands each value to parseField, which sets the
 * matching property and ignores unknown names. serialize writes the non-null properties back under
 * the same names. Fields absent from the input keep their constructor defaults.
 */
package vallarel.sdk.data.rest.model.auth

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken
import java.io.IOException

class `PublicKeyCredentialCreationOptions$$JsonObjectMapper` : JsonMapper<PublicKeyCredentialCreationOptions>() {
    /**
     * These mappers are looked up from LoganSquare once, when this class initializes, and all its
     * instances share them.
     */
    private companion object {
        val publicKeyCredentialParametersMapper = LoganSquare.mapperFor(
            PublicKeyCredentialParameters::class.java
        )
        val publicKeyUserEntityMapper =
            LoganSquare.mapperFor(
                PublicKeyUserEntity::class.java
            )
        val publicKeyRpEntityMapper =
            LoganSquare.mapperFor(
                PublicKeyRpEntity::class.java
            )
    }

    @Throws(IOException::class)
    override fun parse(jsonParser: JsonParser): PublicKeyCredentialCreationOptions? {
        val instance = PublicKeyCredentialCreationOptions()
        // A fresh parser has no current token yet, while a nested call already stands on
        // START_OBJECT, so the parser advances only in the first case.
        if (jsonParser.currentToken == null) {
            jsonParser.nextToken()
        }
        if (jsonParser.currentToken != JsonToken.START_OBJECT) {
            // A value that is not an object, such as JSON null, is skipped whole and gives null
            // instead of an empty instance.
            jsonParser.skipChildren()
            return null
        }
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            val fieldName = jsonParser.currentName
            jsonParser.nextToken()
            parseField(instance, fieldName, jsonParser)
            // Steps over any object or array that parseField left unread, such as an unknown
            // field's value. A value that was read leaves the parser on its closing token, and
            // there this call does nothing.
            jsonParser.skipChildren()
        }
        return instance
    }

    @Throws(IOException::class)
    override fun parseField(
        instance: PublicKeyCredentialCreationOptions,
        fieldName: String?,
        jsonParser: JsonParser
    ) {
        if ("attestation" == fieldName) {
            // A JSON null here leaves attestation at its constructor value, since the property is
            // a non-null String.
            jsonParser.getValueAsString(null)?.let { instance.attestation = it }
        } else if ("challenge" == fieldName) {
            instance.challenge = jsonParser.getValueAsString(null)
        } else if ("pubKeyCredParams" == fieldName) {
            // A JSON null or any other non-array value clears the list instead of keeping the
            // default entry.
            if (jsonParser.currentToken == JsonToken.START_ARRAY) {
                val collection = ArrayList<PublicKeyCredentialParameters>()
                while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
                    val item =
                        publicKeyCredentialParametersMapper.parse(jsonParser)
                    collection.add(item)
                }
                instance.pubKeyCredParams = collection
            } else {
                instance.pubKeyCredParams = null
            }
        } else if ("rp" == fieldName) {
            instance.rp = publicKeyRpEntityMapper.parse(jsonParser)
        } else if ("timeout" == fieldName) {
            // Jackson's conversion yields 0 for JSON null, so "timeout": null gives 0, not 60000.
            instance.timeout = jsonParser.valueAsLong
        } else if ("user" == fieldName) {
            instance.user = publicKeyUserEntityMapper.parse(jsonParser)
        }
    }

    @Throws(IOException::class)
    override fun serialize(
        `object`: PublicKeyCredentialCreationOptions,
        jsonGenerator: JsonGenerator,
        writeStartAndEnd: Boolean
    ) {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject()
        }
        if (`object`.attestation != null) {
            jsonGenerator.writeStringField("attestation", `object`.attestation)
        }
        if (`object`.challenge != null) {
            jsonGenerator.writeStringField("challenge", `object`.challenge)
        }
        // A null list is left out of the output, and parsing that output brings back the default
        // one-entry list, not null.
        if (`object`.pubKeyCredParams != null) {
            jsonGenerator.writeFieldName("pubKeyCredParams")
            jsonGenerator.writeStartArray()
            // Null elements are skipped, so a list of [a, null] is written as a one-element array.
            for (element in `object`.pubKeyCredParams!!) {
                if (element != null) {
                    publicKeyCredentialParametersMapper.serialize(element, jsonGenerator, true)
                }
            }
            jsonGenerator.writeEndArray()
        }
        if (`object`.rp != null) {
            jsonGenerator.writeFieldName("rp")
            publicKeyRpEntityMapper.serialize(`object`.rp, jsonGenerator, true)
        }
        jsonGenerator.writeNumberField("timeout", `object`.timeout)
        if (`object`.user != null) {
            jsonGenerator.writeFieldName("user")
            publicKeyUserEntityMapper.serialize(`object`.user, jsonGenerator, true)
        }
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject()
        }
    }
}
