/*
 * Reads and writes RestTooltip as a JSON object through LoganSquare's Jackson-based mapper
 * contract. parse walks the object's fields and hands each one to parseField. parseField sets the
 * four tooltip fields, reads both colors with the RestColor mapper and passes any other name to
 * the RootObject mapper. serialize writes the non-null fields under the same names, then lets the
 * RootObject mapper add its fields to the same object.
 */
package vallarel.sdk.data.rest.model

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken
import java.io.IOException
import vallarel.sdk.data.rest.model.components.RestColor

// LoganSquare finds this mapper by its class name.
class `RestTooltip$$JsonObjectMapper` : JsonMapper<RestTooltip>() {
    private val parentObjectMapper = LoganSquare.mapperFor(RootObject::class.java)
    private val restColorMapper = LoganSquare.mapperFor(RestColor::class.java)

    @Throws(IOException::class)
    override fun parse(jsonParser: JsonParser): RestTooltip? {
        val instance = RestTooltip()
        // A parser that has not been advanced yet has no current token, so it is moved onto the
        // first one.
        if (jsonParser.currentToken == null) {
            jsonParser.nextToken()
        }
        // Any other value, such as JSON null or a string, is skipped and yields null rather than
        // an empty tooltip.
        if (jsonParser.currentToken != JsonToken.START_OBJECT) {
            jsonParser.skipChildren()
            return null
        }
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            val __fieldName = jsonParser.currentName
            jsonParser.nextToken()
            parseField(instance, __fieldName, jsonParser)
            // Skips an object or array value that parseField left unread, so the loop resumes on a
            // field name; after a scalar or a parsed color it does nothing.
            jsonParser.skipChildren()
        }
        return instance
    }

    @Throws(IOException::class)
    override fun parseField(obj: RestTooltip, fieldName: String, jsonParser: JsonParser) {
        if ("background_color" == fieldName) {
            obj.backgroundColor = restColorMapper.parse(jsonParser)

        } else if ("context" == fieldName) {
            obj.context = jsonParser.getValueAsString(null)

        } else if ("text_color" == fieldName) {
            obj.textColor = restColorMapper.parse(jsonParser)

        } else if ("title" == fieldName) {
            obj.title = jsonParser.getValueAsString(null)

        } else {
            parentObjectMapper.parseField(obj, fieldName, jsonParser)
        }
    }

    @Throws(IOException::class)
    override fun serialize(obj: RestTooltip, jsonGenerator: JsonGenerator, writeStartAndEnd: Boolean) {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject()
        }

        if (obj.backgroundColor != null) {
            jsonGenerator.writeFieldName("background_color")
            restColorMapper.serialize(obj.backgroundColor!!, jsonGenerator, true)
        }

        if (obj.context != null) {
            jsonGenerator.writeStringField("context", obj.context)
        }

        if (obj.textColor != null) {
            jsonGenerator.writeFieldName("text_color")
            restColorMapper.serialize(obj.textColor!!, jsonGenerator, true)
        }

        if (obj.title != null) {
            jsonGenerator.writeStringField("title", obj.title)
        }

        // Passing false keeps the parent's fields inside these braces instead of opening a new
        // object.
        parentObjectMapper.serialize(obj, jsonGenerator, false)

        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject()
        }
    }
}
