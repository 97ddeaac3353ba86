/*
 * Reads and writes PublicKeyCredentialDescriptor JSON. parse steps through the object's fields and
 * passes each value to parseField, and serialize emits only the id, transports and type that are
 * non-null. Unknown fields are skipped, nested values included, and fields not present keep their
 * null defaults.
 */
package vallarel.sdk.data.rest.model.auth

import com.bluelinelabs.logansquare.JsonMapper
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken
import java.io.IOException

class `PublicKeyCredentialDescriptor$$JsonObjectMapper` : JsonMapper<PublicKeyCredentialDescriptor>() {

    @Throws(IOException::class)
    override fun parse(jsonParser: JsonParser): PublicKeyCredentialDescriptor? {
        val instance = PublicKeyCredentialDescriptor()
        // The parser advances only when it has not been started. Calls from the request-options
        // array loop arrive already on START_OBJECT.
        if (jsonParser.currentToken == null) {
            jsonParser.nextToken()
        }
        if (jsonParser.currentToken != JsonToken.START_OBJECT) {
            // A non-object value yields null, so a JSON null element in allowCredentials comes
            // back as a null entry.
            jsonParser.skipChildren()
            return null
        }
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
        instance: PublicKeyCredentialDescriptor,
        fieldName: String?,
        jsonParser: JsonParser
    ) {
        if ("id" == fieldName) {
            instance.id = jsonParser.getValueAsString(null)
        } else if ("transports" == fieldName) {
            // A JSON null or other non-array value sets transports to null. Each array entry is
            // read as a string, and a JSON null entry is read as null.
            if (jsonParser.currentToken == JsonToken.START_ARRAY) {
                val collection = ArrayList<String>()
                while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
                    val item = jsonParser.getValueAsString(null)
                    collection.add(item)
                }
                instance.transports = collection
            } else {
                instance.transports = null
            }
        } else if ("type" == fieldName) {
            instance.type = jsonParser.getValueAsString(null)
        }
    }

    @Throws(IOException::class)
    override fun serialize(
        `object`: PublicKeyCredentialDescriptor,
        jsonGenerator: JsonGenerator,
        writeStartAndEnd: Boolean
    ) {
        // With false, the fields go into an object that the caller has already opened and will
        // close.
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject()
        }
        if (`object`.id != null) {
            jsonGenerator.writeStringField("id", `object`.id)
        }
        if (`object`.transports != null) {
            jsonGenerator.writeFieldName("transports")
            jsonGenerator.writeStartArray()
            // Null entries are skipped, so ["a", null] is written as ["a"].
            for (element in `object`.transports!!) {
                if (element != null) {
                    jsonGenerator.writeString(element)
                }
            }
            jsonGenerator.writeEndArray()
        }
        if (`object`.type != null) {
            jsonGenerator.writeStringField("type", `object`.type)
        }
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject()
        }
    }
}
