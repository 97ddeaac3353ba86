/*
 * Converts ResponseSavedSearches to and from JSON for LoganSquare with Jackson streaming. parse
 * reads one top-level object and gives each value to parseField. parseField builds the saved
 * search list from "saved_searches" and sends other keys to the Response mapper. serialize writes
 * that list and then the Response mapper's fields into the same object.
 */
package vallarel.sdk.data.rest.response

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken
import vallarel.sdk.data.rest.model.RestSavedSearch

class `ResponseSavedSearches$$JsonObjectMapper` : JsonMapper<ResponseSavedSearches>() {

    override fun parse(jp: JsonParser): ResponseSavedSearches? {
        val instance = ResponseSavedSearches()
        if (jp.currentToken == null) {
            jp.nextToken()
        }
        // Input that is not an object is skipped and yields null.
        if (jp.currentToken != JsonToken.START_OBJECT) {
            jp.skipChildren()
            return null
        }
        while (jp.nextToken() != JsonToken.END_OBJECT) {
            val fieldName = jp.currentName
            jp.nextToken()
            parseField(instance, fieldName, jp)
            // Discards any unread part of the value so the loop stays on field names.
            jp.skipChildren()
        }
        return instance
    }

    override fun parseField(
        instance: ResponseSavedSearches,
        fieldName: String?,
        jp: JsonParser
    ) {
        if ("saved_searches" == fieldName) {
            var searchesList: ArrayList<RestSavedSearch>? = null
            // Only an array produces a list; a null or scalar value sets savedSearches to null,
            // replacing its emptyList default.
            if (jp.currentToken == JsonToken.START_ARRAY) {
                searchesList = ArrayList()
                while (jp.nextToken() != JsonToken.END_ARRAY) {
                    searchesList.add(restSavedSearchMapper.parse(jp))
                }
            }
            instance.savedSearches = searchesList
        } else {
            parentObjectMapper.parseField(instance, fieldName, jp)
        }
    }

    override fun serialize(
        `object`: ResponseSavedSearches,
        jgen: JsonGenerator,
        writeStartAndEnd: Boolean
    ) {
        if (writeStartAndEnd) {
            jgen.writeStartObject()
        }
        val searchesList = `object`.savedSearches
        if (searchesList != null) {
            jgen.writeFieldName("saved_searches")
            jgen.writeStartArray()
            // Null entries are not written, so the output array holds only non-null searches.
            for (itemAnon in searchesList) {
                if (itemAnon != null) {
                    restSavedSearchMapper.serialize(itemAnon, jgen, true)
                }
            }
            jgen.writeEndArray()
        }
        // false keeps the base fields inside the object opened above.
        parentObjectMapper.serialize(`object`, jgen, false)
        if (writeStartAndEnd) {
            jgen.writeEndObject()
        }
    }

    companion object {
        private val parentObjectMapper = LoganSquare.mapperFor(
            Response::class.java
        )
        private val restSavedSearchMapper = LoganSquare.mapperFor(
            RestSavedSearch::class.java
        )
    }
}
