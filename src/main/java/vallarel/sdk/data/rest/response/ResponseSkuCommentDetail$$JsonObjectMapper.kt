/*
 * Reads and writes ResponseSkuCommentDetail as JSON through Jackson's streaming API. parse loops
 * over the object's fields and calls parseField, which sends "sku_comment" to the SkuComment
 * mapper and every other name to the Response mapper. serialize emits "sku_comment" first and then
 * the Response fields. It writes the outer braces only when writeStartAndEnd is true.
 */
package vallarel.sdk.data.rest.response

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken

import vallarel.sdk.data.rest.model.SkuComment

class `ResponseSkuCommentDetail$$JsonObjectMapper` : JsonMapper<ResponseSkuCommentDetail>() {
    override fun parse(jsonParser: JsonParser): ResponseSkuCommentDetail? {
        val instance = ResponseSkuCommentDetail()
        // The parser is advanced only when it has no current token. This lets the mapper start on
        // a fresh stream or on a value token that an enclosing mapper has already reached.
        if (jsonParser.currentToken == null) {
            jsonParser.nextToken()
        }
        if (jsonParser.currentToken != JsonToken.START_OBJECT) {
            jsonParser.skipChildren()
            return null
        }
        // Each pass reads the field name, steps to its value, dispatches it, then skips any unread
        // nested value; the loop ends at the closing brace.
        while (jsonParser.nextToken() !== JsonToken.END_OBJECT) {
            val fieldName = jsonParser.currentName
            jsonParser.nextToken()
            parseField(instance, fieldName, jsonParser)
            jsonParser.skipChildren()
        }
        return instance
    }

    override fun parseField(instance: ResponseSkuCommentDetail, fieldName: String?, jsonParser: JsonParser) {
        if ("sku_comment" == fieldName) {
            // This replaces the default SkuComment only when the nested mapper returns one for
            // this value.
            val skuComment = skuCommentMapper.parse(jsonParser)
            if (skuComment != null) {
                instance.skuComment = skuComment
            }
        } else {
            parentObjectMapper.parseField(instance, fieldName, jsonParser)
        }
    }

    override fun serialize(instance: ResponseSkuCommentDetail, jsonGenerator: JsonGenerator, writeStartAndEnd: Boolean) {

        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject()
        }

        if (instance.skuComment != null) {
            jsonGenerator.writeFieldName("sku_comment")
            skuCommentMapper.serialize(instance.skuComment, jsonGenerator, true)
        }

        parentObjectMapper.serialize(instance, jsonGenerator, false)

        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject()
        }
    }

    companion object {
        private val parentObjectMapper = LoganSquare.mapperFor(Response::class.java)
        private val skuCommentMapper = LoganSquare.mapperFor(SkuComment::class.java)
    }
}
