/*
 * Converts SubHeaderDetails objects to and from JSON, reading and writing three string keys: icon,
 * text and title. parse walks one JSON object and lets parseField store each known key; other keys
 * are ignored and skipped. serialize writes braces only when writeStartAndEnd is true, so a caller
 * can place these fields inside an object it has already opened.
 */
package vallarel.sdk.data.rest.model

import com.bluelinelabs.logansquare.JsonMapper
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken

class `SubHeaderDetails$$JsonObjectMapper` : JsonMapper<SubHeaderDetails>() {
    override fun parse(jsonParser: JsonParser): SubHeaderDetails? {
        // New instances hold empty strings, so a missing key leaves "" in place.
        val instance = SubHeaderDetails()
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
            // Skips nested objects or arrays found under unknown keys.
            jsonParser.skipChildren()
        }
        return instance
    }

    override fun parseField(instance: SubHeaderDetails, fieldName: String?, jsonParser: JsonParser) {
        if ("icon" == fieldName) {
            // A string value is taken as it is. Other scalars become their text, so true becomes
            // "true".
            instance.icon = jsonParser.getValueAsString(null)
            return
        }
        if ("text" == fieldName) {
            instance.text = jsonParser.getValueAsString(null)
            return
        }
        if ("title" == fieldName) {
            instance.title = jsonParser.getValueAsString(null)
            return
        }
    }

    override fun serialize(`object`: SubHeaderDetails, jsonGenerator: JsonGenerator, writeStartAndEnd: Boolean) {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject()
        }
        if (`object`.icon != null) {
            jsonGenerator.writeStringField("icon", `object`.icon)
        }
        if (`object`.text != null) {
            jsonGenerator.writeStringField("text", `object`.text)
        }
        if (`object`.title != null) {
            jsonGenerator.writeStringField("title", `object`.title)
        }
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject()
        }
    }
}
