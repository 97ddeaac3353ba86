/*
 * Converts a RestBottomTabIcon to and from JSON with Jackson, in the same way as the tab mapper.
 * parse reads one object field by field through parseField. The snake_case keys map to the
 * camelCase properties, and unknown keys go to the RootObject mapper. serialize writes the
 * non-null properties and then the parent's fields into the same object.
 */
package vallarel.sdk.data.rest.model

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken
import java.io.IOException

internal class `RestBottomTabIcon$$JsonObjectMapper` : JsonMapper<RestBottomTabIcon>() {
    companion object {
        /**
         * Shared RootObject mapper for inherited and unknown fields.
         */
        private val parentObjectMapper = LoganSquare.mapperFor(RootObject::class.java)
    }

    /**
     * Same entry rules as the tab mapper: the parser is started if needed, and any value that is
     * not an object yields null.
     */
    override fun parse(jsonParser: JsonParser): RestBottomTabIcon? {
        var instance: RestBottomTabIcon? = RestBottomTabIcon()
        if (jsonParser.currentToken == null) {
            jsonParser.nextToken()
        }
        if (jsonParser.currentToken !== JsonToken.START_OBJECT) {
            jsonParser.skipChildren()
            return null
        }
        // skipChildren after each field moves past a nested object or array that parseField did
        // not read, which keeps the loop aligned on field names.
        while (jsonParser.nextToken() !== JsonToken.END_OBJECT) {
            val fieldName = jsonParser.currentName
            jsonParser.nextToken()
            parseField(instance!!, fieldName, jsonParser)
            jsonParser.skipChildren()
        }
        return instance
    }

    @Throws(IOException::class)
    override fun serialize(
        `object`: RestBottomTabIcon, jsonGenerator: JsonGenerator,
        writeStartAndEnd: Boolean
    ) {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject()
        }
        // Null properties are left out entirely instead of being written as JSON null.
        if (`object`.active != null) {
            jsonGenerator.writeStringField("active", `object`.active)
        }
        if (`object`.activeDark != null) {
            jsonGenerator.writeStringField("active_dark", `object`.activeDark)
        }
        if (`object`.normal != null) {
            jsonGenerator.writeStringField("normal", `object`.normal)
        }
        if (`object`.normalDark != null) {
            jsonGenerator.writeStringField("normal_dark", `object`.normalDark)
        }
        if (`object`.renderAsTemplate != null) {
            // Written as a JSON boolean, not as a string.
            jsonGenerator.writeBooleanField("render_as_template", `object`.renderAsTemplate!!)
        }
        parentObjectMapper.serialize(`object`, jsonGenerator, false)
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject()
        }
    }

    override fun parseField(
        `object`: RestBottomTabIcon,
        fieldName: String?,
        jsonParser: JsonParser
    ) {
        when {
            "active" == fieldName -> {
                // JSON null gives null, and a number or boolean comes back as its text.
                `object`.active = jsonParser.getValueAsString(null)
            }
            "active_dark" == fieldName -> {
                `object`.activeDark = jsonParser.getValueAsString(null)
            }
            "normal" == fieldName -> {
                `object`.normal = jsonParser.getValueAsString(null)
            }
            "normal_dark" == fieldName -> {
                `object`.normalDark = jsonParser.getValueAsString(null)
            }
            "render_as_template" == fieldName -> {
                // JSON null gives null; booleanValue accepts only true or false tokens, so a
                // quoted "true" makes Jackson throw.
                `object`.renderAsTemplate =
                    if (jsonParser.currentToken != JsonToken.VALUE_NULL) {
                        jsonParser.booleanValue
                    } else {
                        null
                    }
            }
            else -> {
                // Any other key is passed to the RootObject mapper.
                parentObjectMapper.parseField(`object`, fieldName, jsonParser)
            }
        }
    }
}
