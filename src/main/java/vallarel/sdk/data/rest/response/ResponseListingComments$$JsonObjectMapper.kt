/*
 * Reads and writes ResponseListingComments as JSON. It handles the category_comments array itself
 * and leaves every other field to the Response mapper. Each array element is parsed and serialized
 * by the shared CategoryComment mapper, and serialize writes the base fields after the array,
 * inside the same object.
 */
package vallarel.sdk.data.rest.response

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken
import vallarel.sdk.data.rest.model.CategoryComment

internal class `ResponseListingComments$$JsonObjectMapper` : JsonMapper<ResponseListingComments>() {

    companion object {
        private val parentObjectMapper = LoganSquare.mapperFor(Response::class.java)
        private val categoryCommentMapper = LoganSquare.mapperFor(CategoryComment::class.java)
    }

    override fun parse(jp: JsonParser): ResponseListingComments? {
        val instance = ResponseListingComments()
        if (jp.getCurrentToken() == null) {
            jp.nextToken()
        }
        if (jp.getCurrentToken() != JsonToken.START_OBJECT) {
            jp.skipChildren()
            return null
        }
        while (jp.nextToken() != JsonToken.END_OBJECT) {
            val fieldName = jp.getCurrentName()
            jp.nextToken()
            parseField(instance, fieldName, jp)
            jp.skipChildren()
        }
        return instance
    }


    override fun parseField(
        instance: ResponseListingComments?,
        fieldName: String?,
        jp: JsonParser
    ) {
        when (fieldName) {
            "category_comments" -> {
                // Elements are read one by one. Each nested parse ends on its element's closing
                // brace, so the loop's nextToken moves to the next element or to END_ARRAY, where
                // skipChildren in parse then does nothing.
                if (jp.getCurrentToken() == JsonToken.START_ARRAY) {
                    val arraylistValue = ArrayList<CategoryComment>()
                    while (jp.nextToken() != JsonToken.END_ARRAY) {
                        val item = categoryCommentMapper.parse(jp)
                        arraylistValue.add(item)
                    }
                    instance!!.categoryComments = arraylistValue
                } else {
                    // A JSON null or any non-array value leaves the list null, while an empty
                    // array gives an empty list.
                    instance!!.categoryComments = null
                }
                return
            }
        }
        parentObjectMapper.parseField(instance, fieldName, jp)
    }

    override fun serialize(
        `object`: ResponseListingComments,
        jgen: JsonGenerator,
        writeStartAndEnd: Boolean
    ) {
        if (writeStartAndEnd) {
            jgen.writeStartObject()
        }
        val arraylistcategoryComments = `object`.categoryComments
        if (arraylistcategoryComments != null) {
            jgen.writeFieldName("category_comments")
            jgen.writeStartArray()
            for (objectcategoryComments in arraylistcategoryComments) {
                // Null entries are dropped, so a list of [a, null, b] is written as an array of
                // two.
                if (objectcategoryComments != null) {
                    categoryCommentMapper.serialize(objectcategoryComments, jgen, true)
                }
            }
            jgen.writeEndArray()
        }
        // false keeps the Response mapper from opening a second object.
        parentObjectMapper.serialize(`object`, jgen, false)
        if (writeStartAndEnd) {
            jgen.writeEndObject()
        }
    }
}
