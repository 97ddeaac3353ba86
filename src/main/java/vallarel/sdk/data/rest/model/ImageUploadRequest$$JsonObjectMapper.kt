/*
 * Turns ImageUploadRequest objects into JSON and back for LoganSquare. parse requires an object
 * and sends each field to parseField, which sets id, filename and destroy (under the key
 * "_destroy") and passes unknown keys to the RootObject mapper. serialize writes the fields that
 * are set, then the inherited RootObject fields, inside a single object.
 */
package vallarel.sdk.data.rest.model

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken

import java.io.IOException

class `ImageUploadRequest$$JsonObjectMapper` : JsonMapper<ImageUploadRequest>() {
    private val parentObjectMapper = LoganSquare.mapperFor(RootObject::class.java)
    @Throws(IOException::class)
    override fun parse(jsonParser: JsonParser): ImageUploadRequest? {
        val instance = ImageUploadRequest()
        // Steps onto the first token when parsing starts on a parser that has not been read yet.
        if (jsonParser.getCurrentToken() == null) {
            jsonParser.nextToken()
        }
        // Anything but an object is skipped and yields null.
        if (jsonParser.getCurrentToken() !== JsonToken.START_OBJECT) {
            jsonParser.skipChildren()
            return null
        }
        while (jsonParser.nextToken() !== JsonToken.END_OBJECT) {
            val fieldName = jsonParser.getCurrentName()
            jsonParser.nextToken()
            parseField(instance, fieldName, jsonParser)
            jsonParser.skipChildren()
        }
        return instance
    }

    @Throws(IOException::class)
    override fun parseField(
        instance: ImageUploadRequest,
        fieldName: String?,
        jsonParser: JsonParser
    ) {
        if ("_destroy" == fieldName) {
            // An explicit JSON null keeps destroy null. Otherwise Jackson coerces the value: true,
            // a non-zero integer or "true" give true, and other scalars give false.
            instance.destroy =
                if (jsonParser.getCurrentToken() == JsonToken.VALUE_NULL) null else jsonParser.getValueAsBoolean()
        } else if ("filename" == fieldName) {
            instance.filename = jsonParser.getValueAsString(null)
        } else if ("id" == fieldName) {
            // JSON null leaves id null. A numeric string such as "17" becomes 17, and a value
            // Jackson cannot convert becomes 0.
            instance.id =
                if (jsonParser.getCurrentToken() == JsonToken.VALUE_NULL) null else jsonParser.getValueAsLong()
        } else {
            parentObjectMapper.parseField(instance, fieldName, jsonParser)
        }
    }

    @Throws(IOException::class)
    override fun serialize(
        `object`: ImageUploadRequest,
        generator: JsonGenerator,
        writeStartAndEnd: Boolean
    ) {
        if (writeStartAndEnd) {
            generator.writeStartObject()
        }
        if (`object`.destroy != null) {
            // The !! is backed by the null check just above, and the key matches the one
            // parseField reads.
            generator.writeBooleanField("_destroy", `object`.destroy!!)
        }
        if (`object`.filename != null) {
            generator.writeStringField("filename", `object`.filename)
        }
        if (`object`.id != null) {
            generator.writeNumberField("id", `object`.id!!)
        }
        parentObjectMapper.serialize(`object`, generator, false)
        if (writeStartAndEnd) {
            generator.writeEndObject()
        }
    }
}
