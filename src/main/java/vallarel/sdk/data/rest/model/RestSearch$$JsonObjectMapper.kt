/*
 * Converts RestSearch to and from JSON through Jackson streaming tokens, as a LoganSquare mapper.
 * parse walks one JSON object field by field, hands each name to parseField, then skips whatever
 * part of the value was left unread. parseField handles the four RestSearch fields itself and
 * passes any other name to the RootObject mapper. serialize writes each non-null field, then lets
 * the RootObject mapper add its fields inside the same object. Context values are untyped, so they
 * are read and written through the mapper for Any, and the overlay goes through the
 * RestOverlayParams mapper.
 */
package vallarel.sdk.data.rest.model

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken

class `RestSearch$$JsonObjectMapper` : JsonMapper<RestSearch>() {
    companion object {
        /**
         * Reads and writes the fields RootObject declares: parseField sends it unmatched names,
         * and serialize calls it after this class's own fields.
         */
        private val parentObjectMapper = LoganSquare.mapperFor(RootObject::class.java)
        /**
         * Handles the untyped values of the context map, whatever JSON shape each one has.
         */
        private val objectMapper = LoganSquare.mapperFor(Any::class.java)
        private val overlayParamsMapper = LoganSquare.mapperFor(RestOverlayParams::class.java)
    }

    override fun parse(jp: JsonParser): RestSearch? {
        val instance = RestSearch()
        // A fresh parser has no current token yet, so it is moved onto the first one.
        if (jp.currentToken == null) {
            jp.nextToken()
        }
        // Any top-level value that is not an object, such as null or an array, is skipped whole
        // and yields null instead of an empty instance.
        if (jp.currentToken != JsonToken.START_OBJECT) {
            jp.skipChildren()
            return null
        }
        // On each pass the current token is a field name. nextToken moves onto its value, and
        // skipChildren then skips any object or array that parseField did not consume, so the next
        // nextToken lands on the following field name.
        while (jp.nextToken() != JsonToken.END_OBJECT) {
            val fieldName = jp.currentName
            jp.nextToken()
            parseField(instance, fieldName, jp)
            jp.skipChildren()
        }
        return instance
    }

    override fun parseField(instance: RestSearch, fieldName: String?, jp: JsonParser) {
        when {
            "context" == fieldName -> if (jp.currentToken == JsonToken.START_OBJECT) {
                // Keys whose JSON value is null stay in the map with a null value.
                val entries = HashMap<String, Any?>()
                while (jp.nextToken() != JsonToken.END_OBJECT) {
                    // At a field-name token, text is the key itself.
                    val key = jp.text
                    jp.nextToken()
                    when {
                        jp.currentToken == JsonToken.VALUE_NULL -> {
                            entries[key] = null
                        }

                        else -> entries[key] = objectMapper.parse(jp)
                    }
                }
                // JSON null values are stored as they are
                instance.context = entries as HashMap<String, Any>
            } else {
                // Any non-object value, including JSON null, clears the context.
                instance.context = null
            }

            "overlay" == fieldName -> instance.overlayParams = overlayParamsMapper.parse(jp)

            "placeholders" == fieldName -> if (jp.currentToken == JsonToken.START_ARRAY) {
                // Each array element is read as a string through getValueAsString.
                val list = ArrayList<String>()
                while (jp.nextToken() != JsonToken.END_ARRAY) {
                    list.add(jp.getValueAsString(null))
                }
                instance.placeholders = list
            } else {
                // A non-array value, including JSON null, clears the list.
                instance.placeholders = null
            }

            "term" == fieldName -> instance.term = jp.getValueAsString(null)

            else -> parentObjectMapper.parseField(instance, fieldName, jp)
        }
    }

    /**
     * Only non-null fields are written. writeStartAndEnd decides whether this call opens and
     * closes the object, so a caller can embed these fields in an object it already opened.
     */
    override fun serialize(
        instance: RestSearch,
        jsonGenerator: JsonGenerator,
        writeStartAndEnd: Boolean
    ) {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject()
        }
        // A null context value is written as JSON null under its field name.
        instance.context?.let {
            // Each context value is written through the Any mapper with false, so the mapper adds
            // no braces of its own.
            jsonGenerator.writeFieldName("context")
            jsonGenerator.writeStartObject()
            for ((key, value) in it) {
                jsonGenerator.writeFieldName(key)
                value?.let {
                    objectMapper.serialize(value, jsonGenerator, false)
                } ?: jsonGenerator.writeNull()
            }
            jsonGenerator.writeEndObject()
        }
        instance.overlayParams?.let {
            jsonGenerator.writeFieldName("overlay")
            // The overlay is a nested object, so its mapper is asked to write its own braces.
            overlayParamsMapper.serialize(it, jsonGenerator, true)
        }
        instance.placeholders?.let {
            jsonGenerator.writeFieldName("placeholders")
            jsonGenerator.writeStartArray()
            for (value in it) {
                // Null elements are dropped, so the written array can be shorter than the list.
                if (value != null) {
                    jsonGenerator.writeString(value)
                }
            }
            jsonGenerator.writeEndArray()
        }
        instance.term?.let { jsonGenerator.writeStringField("term", it) }
        // Parent fields are written without braces, before the closing brace, so they land inside
        // this same object.
        parentObjectMapper.serialize(instance, jsonGenerator, false)
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject()
        }
    }
}
