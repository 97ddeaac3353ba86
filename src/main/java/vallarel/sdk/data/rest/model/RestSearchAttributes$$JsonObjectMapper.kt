/*
 * Converts RestSearchAttributes to and from JSON with Jackson streaming tokens, following the same
 * parse loop as the other generated mappers. parse walks the object and calls parseField for each
 * name, which handles context, placeholder and term and sends any other name to the RootObject
 * mapper. The context is read and written as a map of string values, with JSON null kept per key.
 * serialize writes non-null fields, then the parent fields, inside one object.
 */
package vallarel.sdk.data.rest.model

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken

class `RestSearchAttributes$$JsonObjectMapper` : JsonMapper<RestSearchAttributes>() {
    companion object {
        /**
         * Handles the RootObject fields for both parseField and serialize.
         */
        private val parentObjectMapper = LoganSquare.mapperFor(RootObject::class.java)
    }

    override fun parse(jp: JsonParser): RestSearchAttributes? {
        val instance = RestSearchAttributes()
        if (jp.currentToken == null) {
            jp.nextToken()
        }
        // Any non-object value is skipped whole and yields null.
        if (jp.currentToken != JsonToken.START_OBJECT) {
            jp.skipChildren()
            return null
        }
        // skipChildren after parseField moves past any unread nested value, so the loop always
        // resumes at a field name.
        while (jp.nextToken() != JsonToken.END_OBJECT) {
            val fieldName = jp.currentName
            jp.nextToken()
            parseField(instance, fieldName, jp)
            jp.skipChildren()
        }
        return instance
    }

    override fun parseField(instance: RestSearchAttributes, fieldName: String?, jp: JsonParser) {
        when {
            "context" == fieldName -> if (jp.currentToken == JsonToken.START_OBJECT) {
                // Values are read as text, and a key whose JSON value is null stays in the map
                // with a null value.
                val entries = HashMap<String, String?>()
                while (jp.nextToken() != JsonToken.END_OBJECT) {
                    val key = jp.text
                    jp.nextToken()
                    when {
                        jp.currentToken == JsonToken.VALUE_NULL -> {
                            entries[key] = null
                        }

                        else -> entries[key] = jp.getValueAsString(null)
                    }
                    // getValueAsString gives null for a nested object or array, and skipChildren
                    // then moves past it. For {"a": {"b": 1}}, key a maps to null and the loop
                    // goes on at the next key.
                    jp.skipChildren()
                }
                instance.context = entries
            } else {
                // A context that is not an object, including JSON null, clears the field.
                instance.context = null
            }

            "placeholder" == fieldName -> instance.placeholder = jp.getValueAsString(null)

            "term" == fieldName -> instance.term = jp.getValueAsString(null)

            else -> parentObjectMapper.parseField(instance, fieldName, jp)
        }
    }

    override fun serialize(
        instance: RestSearchAttributes,
        jsonGenerator: JsonGenerator,
        writeStartAndEnd: Boolean
    ) {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject()
        }
        // The map is written back as a flat object of strings.
        instance.context?.let {
            jsonGenerator.writeFieldName("context")
            jsonGenerator.writeStartObject()
            // A null value is written as a JSON null for that key.
            for ((key, value) in it) {
                jsonGenerator.writeFieldName(key)
                if (value != null) {
                    jsonGenerator.writeString(value)
                } else {
                    jsonGenerator.writeNull()
                }
            }
            jsonGenerator.writeEndObject()
        }
        instance.placeholder?.let { jsonGenerator.writeStringField("placeholder", it) }
        instance.term?.let { jsonGenerator.writeStringField("term", it) }
        // Parent fields are added without braces of their own, inside this object.
        parentObjectMapper.serialize(instance, jsonGenerator, false)
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject()
        }
    }
}
