/*
 * Reads and writes ResponseListingCommentDetail as JSON. category_comment goes through the
 * CategoryComment mapper, and every other field name, in both directions, goes through the
 * Response mapper. Parsing follows the same token walk as the other response mappers, one field at
 * a time until the closing brace.
 */
package vallarel.sdk.data.rest.response

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken
import vallarel.sdk.data.rest.model.CategoryComment

internal class `ResponseListingCommentDetail$$JsonObjectMapper` : JsonMapper<ResponseListingCommentDetail>() {

    companion object {
        private val parentObjectMapper = LoganSquare.mapperFor(Response::class.java)
        private val categoryCommentMapper = LoganSquare.mapperFor(CategoryComment::class.java)
    }

    override fun parse(jp: JsonParser): ResponseListingCommentDetail? {
        val instance = ResponseListingCommentDetail()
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
        instance: ResponseListingCommentDetail?,
        fieldName: String?,
        jp: JsonParser
    ) {
        when (fieldName) {
            "category_comment" -> {
                // When the nested parse returns null the field is left alone, keeping the empty
                // CategoryComment it starts with.
                categoryCommentMapper.parse(jp)?.let { instance!!.categoryComment = it }
                return
            }
        }
        // Field names other than category_comment fall through here, so base class fields are
        // filled by the Response mapper.
        parentObjectMapper.parseField(instance, fieldName, jp)
    }

    override fun serialize(
        `object`: ResponseListingCommentDetail,
        jgen: JsonGenerator,
        writeStartAndEnd: Boolean
    ) {
        if (writeStartAndEnd) {
            jgen.writeStartObject()
        }
        // categoryComment is never null, so the field is always written, even for the default
        // empty comment.
        if (`object`.categoryComment != null) {
            jgen.writeFieldName("category_comment")
            categoryCommentMapper.serialize(`object`.categoryComment, jgen, true)
        }
        parentObjectMapper.serialize(`object`, jgen, false)
        if (writeStartAndEnd) {
            jgen.writeEndObject()
        }
    }
}
