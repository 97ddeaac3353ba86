/*
 * Reads and writes RestLocationInfoAddress as JSON with Jackson's streaming parser and generator,
 * for LoganSquare. parse walks the fields of one object and hands each value to parseField.
 * parseField fills the four known string keys and passes any other key to the RootObject mapper.
 * serialize writes the non-null string fields, then lets the RootObject mapper add its own fields
 * inside the same object. The parent mapper is looked up once in the companion object and shared.
 */
package vallarel.sdk.data.rest.model

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken
import java.io.IOException

class `RestLocationInfoAddress$$JsonObjectMapper` : JsonMapper<RestLocationInfoAddress>() {
    @Throws(IOException::class)
    override fun parse(jsonParser: JsonParser): RestLocationInfoAddress? {
        val instance = RestLocationInfoAddress()

        // A fresh parser has no current token yet, so it must advance once before the check for
        // the start of an object.
        if (jsonParser.currentToken == null) {
            jsonParser.nextToken()
        }

        // A value that is not an object, such as a JSON null or a string, is skipped whole and
        // yields null instead of an instance.
        if (jsonParser.currentToken != JsonToken.START_OBJECT) {
            jsonParser.skipChildren()
            return null
        }

        // Each pass reads a field name and then steps onto its value. skipChildren discards any
        // nested object or array left unconsumed, so the loop resumes at the next field name.
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            val fieldName = jsonParser.currentName
            jsonParser.nextToken()

            parseField(instance, fieldName, jsonParser)
            jsonParser.skipChildren()
        }
        return instance
    }

    @Throws(IOException::class)
    override fun parseField(instance: RestLocationInfoAddress, fieldName: String, jsonParser: JsonParser) {
        if ("error_message" == fieldName) {
            // Jackson returns numbers and booleans as text here, while null, objects and arrays
            // give null.
            instance.errorMessage = jsonParser.getValueAsString(null)
        } else if ("address_id" == fieldName) {
            instance.id = jsonParser.getValueAsString(null)
        } else if ("label" == fieldName) {
            instance.label = jsonParser.getValueAsString(null)
        } else if ("zip" == fieldName) {
            instance.zip = jsonParser.getValueAsString(null)
        } else {
            parentObjectMapper.parseField(instance, fieldName, jsonParser)
        }
    }

    @Throws(IOException::class)
    override fun serialize(instance: RestLocationInfoAddress, jsonGenerator: JsonGenerator, writeStartAndEnd: Boolean) {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject()
        }

        if (instance.errorMessage != null) {
            jsonGenerator.writeStringField("error_message", instance.errorMessage)
        }
        if (instance.id != null) {
            jsonGenerator.writeStringField("address_id", instance.id)
        }
        if (instance.label != null) {
            jsonGenerator.writeStringField("label", instance.label)
        }
        if (instance.zip != null) {
            jsonGenerator.writeStringField("zip", instance.zip)
        }

        // Passing false makes the RootObject mapper write its fields into this object without
        // opening a second one.
        parentObjectMapper.serialize(instance, jsonGenerator, false)
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject()
        }
    }

    companion object {
        private val parentObjectMapper = LoganSquare.mapperFor(RootObject::class.java)
    }
}
