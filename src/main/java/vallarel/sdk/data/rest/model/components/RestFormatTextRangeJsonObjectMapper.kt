/*
 * Reads and writes RestFormatTextRange with streaming Jackson tokens, in the same loop as the
 * other mappers: advance to the value, call parseField, skip any unread children. Only lower and
 * upper are handled here. Every other key is passed to the RootObject mapper, so RootObject's
 * fields are filled on the same instance. On output, this mapper's fields are written first and
 * then RootObject's fields, inside one JSON object.
 */
package vallarel.sdk.data.rest.model.components

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken
import vallarel.sdk.data.rest.model.RootObject

class `RestFormatTextRange$$JsonObjectMapper` : JsonMapper<RestFormatTextRange>() {
    private val rootObjectMapper = LoganSquare.mapperFor(
        RootObject::class.java
    )

    override fun parse(jsonParser: JsonParser): RestFormatTextRange? {
        val instance = RestFormatTextRange()
        if (jsonParser.currentToken == null) {
            jsonParser.nextToken()
        }
        // Any non-object value is skipped and gives null, so the range stays null in
        // RestFormatText.
        if (jsonParser.currentToken != JsonToken.START_OBJECT) {
            jsonParser.skipChildren()
            return null
        }
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            val fieldName =
                jsonParser.currentName
            jsonParser.nextToken()
            parseField(instance, fieldName, jsonParser)
            jsonParser.skipChildren()
        }
        return instance
    }

    override fun parseField(
        instance: RestFormatTextRange,
        fieldName: String,
        jsonParser: JsonParser
    ) {
        if ("lower" == fieldName) {
            // JSON null leaves lower null, which later makes toIntRange return null.
            instance.lower = if ((jsonParser.currentToken != JsonToken.VALUE_NULL)) jsonParser.valueAsInt else null
        } else if ("upper" == fieldName) {
            instance.upper =
                if ((jsonParser.currentToken != JsonToken.VALUE_NULL)) jsonParser.valueAsInt else null
        } else {
            // Keys not matched here go to RootObject's parser. Keys that mapper also ignores are
            // dropped.
            rootObjectMapper.parseField(instance, fieldName, jsonParser)
        }
    }

    override fun serialize(
        instance: RestFormatTextRange,
        jsonGenerator: JsonGenerator,
        writeStartAndEnd: Boolean
    ) {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject()
        }
        if (instance.lower != null) {
            jsonGenerator.writeNumberField("lower", instance.lower!!)
        }
        if (instance.upper != null) {
            jsonGenerator.writeNumberField("upper", instance.upper!!)
        }
        // Passing false stops the root mapper from opening a second object, so its fields land
        // inside this one.
        rootObjectMapper.serialize(instance, jsonGenerator, false)
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject()
        }
    }
}
