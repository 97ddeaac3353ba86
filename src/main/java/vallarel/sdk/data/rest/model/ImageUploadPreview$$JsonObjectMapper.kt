/*
 * Reads and writes ImageUploadPreview JSON for LoganSquare. parse checks for an object, then
 * routes each field through parseField, which fills filename and url and defers other keys to the
 * BaseObject mapper. serialize emits the two strings only when they are set, followed by the
 * inherited fields, inside one object.
 */
package vallarel.sdk.data.rest.model

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken

import java.io.IOException

class `ImageUploadPreview$$JsonObjectMapper` : JsonMapper<ImageUploadPreview>() {
    private val parentObjectMapper = LoganSquare.mapperFor(BaseObject::class.java)
    @Throws(IOException::class)
    override fun parse(jsonParser: JsonParser): ImageUploadPreview? {
        val instance = ImageUploadPreview()
        // A parser that has not been read yet has no current token, so it is advanced once before
        // the object check.
        if (jsonParser.getCurrentToken() == null) {
            jsonParser.nextToken()
        }
        if (jsonParser.getCurrentToken() !== JsonToken.START_OBJECT) {
            jsonParser.skipChildren()
            return null
        }
        // The loop ends at the matching END_OBJECT. The skipChildren after each field jumps over
        // nested values that no handler consumed.
        while (jsonParser.nextToken() !== JsonToken.END_OBJECT) {
            val fieldName = jsonParser.getCurrentName()
            jsonParser.nextToken()
            parseField(instance, fieldName, jsonParser)
            jsonParser.skipChildren()
        }
        return instance
    }

    @Throws(IOException::class)
    override fun parseField(instance: ImageUploadPreview, fieldName: String?, parser: JsonParser) {
        if ("filename" == fieldName) {
            // A number such as 42 becomes "42". JSON null, objects and arrays give null.
            instance.filename = parser.getValueAsString(null)
        } else if ("url" == fieldName) {
            instance.url = parser.getValueAsString(null)
        } else {
            parentObjectMapper.parseField(instance, fieldName, parser)
        }
    }

    @Throws(IOException::class)
    override fun serialize(
        `object`: ImageUploadPreview,
        generator: JsonGenerator,
        writeStartAndEnd: Boolean
    ) {
        if (writeStartAndEnd) {
            generator.writeStartObject()
        }
        // Null properties are left out rather than written as JSON null, so parsing the output
        // back leaves them null.
        if (`object`.filename != null) {
            generator.writeStringField("filename", `object`.filename)
        }
        if (`object`.url != null) {
            generator.writeStringField("url", `object`.url)
        }
        parentObjectMapper.serialize(`object`, generator, false)
        if (writeStartAndEnd) {
            generator.writeEndObject()
        }
    }
}
