/*
 * Converts LocalImageUploadPreview to and from JSON for LoganSquare, using Jackson's streaming
 * API. parse walks one object, and parseField sets filename and path and passes other keys to the
 * BaseObject mapper. serialize writes each of the two strings that is not null, followed by the
 * BaseObject fields in the same object.
 */
package vallarel.sdk.data.rest.model

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken

// LoganSquare finds this mapper by its class name.
class `LocalImageUploadPreview$$JsonObjectMapper` : JsonMapper<LocalImageUploadPreview>() {

    companion object {
        private val parentObjectMapper = LoganSquare.mapperFor(BaseObject::class.java)
    }

    override fun parse(jp: JsonParser): LocalImageUploadPreview? {
        val instance = LocalImageUploadPreview()
        if (jp.currentToken == null) {
            jp.nextToken()
        }
        // Anything other than an object, including JSON null, returns null instead of an empty
        // preview.
        if (jp.currentToken !== JsonToken.START_OBJECT) {
            jp.skipChildren()
            return null
        }
        while (jp.nextToken() !== JsonToken.END_OBJECT) {
            val fieldName = jp.currentName
            jp.nextToken()
            parseField(instance, fieldName, jp)
            // Skips nested content that parseField left unread, keeping each nextToken on a key or
            // on the closing brace.
            jp.skipChildren()
        }
        return instance
    }

    override fun parseField(
        instance: LocalImageUploadPreview,
        fieldName: String?,
        jp: JsonParser
    ) {
        if ("filename" == fieldName) {
            instance.filename = jp.getValueAsString(null)
        } else if ("path" == fieldName) {
            instance.path = jp.getValueAsString(null)
        } else {
            parentObjectMapper.parseField(instance, fieldName, jp)
        }
    }

    override fun serialize(
        instance: LocalImageUploadPreview,
        jsonGenerator: JsonGenerator,
        writeStartAndEnd: Boolean
    ) {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject()
        }
        // Null strings are left out, so a preview with no path writes only filename and the base
        // fields.
        if (instance.filename != null) {
            jsonGenerator.writeStringField("filename", instance.filename)
        }
        if (instance.path != null) {
            jsonGenerator.writeStringField("path", instance.path)
        }
        parentObjectMapper.serialize(instance, jsonGenerator, false)
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject()
        }
    }
}
