/*
 * Reads and writes RestIcon with streaming Jackson tokens. parse runs the usual loop of moving
 * onto each value, calling parseField and skipping unread children. parseField handles dark, light
 * and ratio. Every other key goes to the RootObject mapper, so inherited fields are read onto the
 * same instance. serialize writes the non-null icon fields, then lets the root mapper add its
 * fields inside the same object.
 */
package vallarel.sdk.data.rest.model.components

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken
import vallarel.sdk.data.rest.model.RootObject

class `RestIcon$$JsonObjectMapper` : JsonMapper<RestIcon>() {
    private val rootObjectMapper = LoganSquare.mapperFor(
        RootObject::class.java
    )

    override fun parse(jsonParser: JsonParser): RestIcon? {
        val instance = RestIcon()
        if (jsonParser.currentToken == null) {
            jsonParser.nextToken()
        }
        // A non-object value gives null, which makes toThemedUrlImage unreachable and drops the
        // icon.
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
        instance: RestIcon,
        fieldName: String,
        jsonParser: JsonParser
    ) {
        // Each matched key returns early, so only unmatched keys reach the RootObject mapper
        // below.
        if ("dark" == fieldName) {
            instance.dark = jsonParser.getValueAsString(null)
            return
        } else if ("light" == fieldName) {
            instance.light = jsonParser.getValueAsString(null)
            return
        } else if ("ratio" == fieldName) {
            // JSON null keeps ratio null, so the images are created without a Ratio.
            instance.ratio =
                if ((jsonParser.currentToken != JsonToken.VALUE_NULL)) jsonParser.valueAsDouble else null
            return
        }
        rootObjectMapper.parseField(instance, fieldName, jsonParser)
    }

    override fun serialize(
        instance: RestIcon,
        jsonGenerator: JsonGenerator,
        writeStartAndEnd: Boolean
    ) {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject()
        }
        if (instance.dark != null) {
            jsonGenerator.writeStringField("dark", instance.dark)
        }
        if (instance.light != null) {
            jsonGenerator.writeStringField("light", instance.light)
        }
        if (instance.ratio != null) {
            jsonGenerator.writeNumberField("ratio", instance.ratio!!)
        }
        // false keeps the root mapper from writing its own braces, so its fields join this object.
        rootObjectMapper.serialize(instance, jsonGenerator, false)
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject()
        }
    }
}
