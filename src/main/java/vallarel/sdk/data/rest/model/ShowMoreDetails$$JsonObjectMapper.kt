/*
 * Maps ShowMoreDetails to and from JSON. parse loops over the object's fields and passes each one
 * to parseField, which sets title or context and forwards any other name to the RootObject mapper.
 * serialize writes the non-null strings, then lets that mapper add its fields to the same object.
 */
package vallarel.sdk.data.rest.model

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken

internal class `ShowMoreDetails$$JsonObjectMapper` : JsonMapper<ShowMoreDetails>() {

    /**
     * A value that isn't an object is skipped and null is returned. Within the loop, nextToken
     * moves from the field name onto its value. skipChildren afterwards passes over any nested
     * object or array, which the string handlers leave unread as null.
     */
    override fun parse(jp: JsonParser): ShowMoreDetails? {
        val instance = ShowMoreDetails()
        if (jp.currentToken == null) {
            jp.nextToken()
        }
        if (jp.currentToken != JsonToken.START_OBJECT) {
            jp.skipChildren()
            return null
        }
        while (jp.nextToken() !== JsonToken.END_OBJECT) {
            val fieldName = jp.currentName
            jp.nextToken()
            parseField(instance, fieldName, jp)
            jp.skipChildren()
        }
        return instance
    }

    override fun parseField(instance: ShowMoreDetails, fieldName: String?, jp: JsonParser) {
        when (fieldName) {
            "context" ->
                instance.context = jp.getValueAsString(null)
            "title" ->
                instance.title = jp.getValueAsString(null)
            else ->
                parentObjectMapper.parseField(instance, fieldName, jp)
        }
    }

    override fun serialize(
            instance: ShowMoreDetails,
            jgen: JsonGenerator,
            writeStartAndEnd: Boolean
    ) {
        if (writeStartAndEnd) {
            jgen.writeStartObject()
        }
        if (instance.context != null) {
            jgen.writeStringField("context", instance.context)
        }
        if (instance.title != null) {
            jgen.writeStringField("title", instance.title)
        }
        // false keeps the parent from writing its own braces.
        parentObjectMapper.serialize(instance, jgen, false)
        if (writeStartAndEnd) {
            jgen.writeEndObject()
        }
    }

    companion object {
        private val parentObjectMapper = LoganSquare.mapperFor(RootObject::class.java)
    }
}
