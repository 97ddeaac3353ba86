/*
 * Reads and writes a ResponseSuggestions as JSON through LoganSquare and Jackson. parse sends each
 * field to parseField, which builds the "autocomplete" list from RestSuggestion objects and passes
 * other names to the Response mapper. serialize always writes that list, even when it is empty,
 * then writes the Response fields into the same object.
 */
package vallarel.sdk.data.rest.response

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken
import java.io.IOException
import vallarel.sdk.data.rest.model.RestSuggestion

class `ResponseSuggestions$$JsonObjectMapper` : JsonMapper<ResponseSuggestions>() {
    @Throws(IOException::class)
    override fun parse(jp: JsonParser): ResponseSuggestions? {
        val instance = ResponseSuggestions()

        // A fresh parser has no current token yet, so it is advanced once.
        if (jp.currentToken == null) {
            jp.nextToken()
        }

        if (jp.currentToken != JsonToken.START_OBJECT) {
            jp.skipChildren()
            return null
        }
        // After each field, skipChildren passes over any nested value that parseField left unread,
        // which keeps the loop on field names.
        while (jp.nextToken() != JsonToken.END_OBJECT) {
            val fieldName = jp.currentName
            jp.nextToken()
            parseField(instance, fieldName, jp)
            jp.skipChildren()
        }
        return instance
    }

    @Throws(IOException::class)
    override fun parseField(obj: ResponseSuggestions, fieldName: String, jp: JsonParser) {
        if ("autocomplete" == fieldName) {
            var tempInstanceList: MutableList<RestSuggestion>?
            // Expecting an list or array
            if (jp.currentToken == JsonToken.START_ARRAY) {
                tempInstanceList = ArrayList<RestSuggestion>()
                while (jp.nextToken() != JsonToken.END_ARRAY) {
                    // The RestSuggestion mapper parses the elements one by one, in array order.
                    tempInstanceList.add(RestSuggestionJsonObjectMapper.parse(jp))
                }
            } else {
                tempInstanceList = ArrayList<RestSuggestion>()
            }

            // A non-array value, including JSON null, leaves an empty list.
            obj.autocomplete = tempInstanceList!!
        } else {
            parentObjectMapper.parseField(obj, fieldName, jp)
        }
    }

    @Throws(IOException::class)
    override fun serialize(
            obj: ResponseSuggestions,
            jsonGenerator: JsonGenerator,
            writeStartAndEnd: Boolean
    ) {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject()
        }

        // autocomplete is non-null, so the field is written on every call, and an empty list gives
        // [].
        val lista = obj.autocomplete
        jsonGenerator.writeFieldName("autocomplete")
        jsonGenerator.writeStartArray()
        for (autocomplete1 in lista) {
            // Null entries are dropped from the written array.
            if (autocomplete1 != null) {
                RestSuggestionJsonObjectMapper.serialize(autocomplete1, jsonGenerator, true)
            }
        }
        jsonGenerator.writeEndArray()
        // Passing false makes the Response mapper add its fields to the object already open here.
        parentObjectMapper.serialize(obj, jsonGenerator, false)

        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject()
        }
    }

    companion object {
        private val parentObjectMapper =
                LoganSquare.mapperFor(Response::class.java)

        private val RestSuggestionJsonObjectMapper =
                LoganSquare.mapperFor(RestSuggestion::class.java)
    }
}
