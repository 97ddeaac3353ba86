/*
 * Reads and writes ResponseSkuComments as JSON with Jackson's streaming API. parse walks the
 * object and calls parseField for each field. "sku_comments" is read as an array, each element
 * through the SkuComment mapper, and any other name goes to the Response mapper. serialize writes
 * the array first, then the Response fields into the same object.
 */
package vallarel.sdk.data.rest.response

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken

import java.util.ArrayList

import vallarel.sdk.data.rest.model.SkuComment

class `ResponseSkuComments$$JsonObjectMapper` : JsonMapper<ResponseSkuComments>() {
    override fun parse(jsonParser: JsonParser): ResponseSkuComments? {
        val instance = ResponseSkuComments()
        if (jsonParser.currentToken == null) {
            jsonParser.nextToken()
        }
        if (jsonParser.currentToken != JsonToken.START_OBJECT) {
            jsonParser.skipChildren()
            return null
        }
        while (jsonParser.nextToken() !== JsonToken.END_OBJECT) {
            val fieldName = jsonParser.currentName
            jsonParser.nextToken()
            parseField(instance, fieldName, jsonParser)
            jsonParser.skipChildren()
        }
        return instance
    }

    override fun parseField(instance: ResponseSkuComments, fieldName: String?, jsonParser: JsonParser) {
        if ("sku_comments" == fieldName) {
            // An array becomes a new list, and any other value, JSON null included, sets the field
            // to null. For example, an array of two objects gives a list of two, and an empty
            // array gives an empty list.
            if (jsonParser.currentToken == JsonToken.START_ARRAY) {
                val collection = ArrayList<SkuComment>()
                // Each nextToken puts the parser on an element's first token, and the SkuComment
                // mapper then reads that element through to its end.
                while (jsonParser.nextToken() !== JsonToken.END_ARRAY) {
                    val item = skuCommentMapper.parse(jsonParser)
                    collection.add(item)
                }
                instance.skuComments = collection
            } else {
                instance.skuComments = null
            }
        } else {
            parentObjectMapper.parseField(instance, fieldName, jsonParser)
        }
    }

    override fun serialize(instance: ResponseSkuComments, jsonGenerator: JsonGenerator, writeStartAndEnd: Boolean) {

        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject()
        }

        // The list is copied to a local so the null check and the loop see the same list.
        val lstSkuComments = instance.skuComments
        if (lstSkuComments != null) {
            jsonGenerator.writeFieldName("sku_comments")
            jsonGenerator.writeStartArray()
            for (skuComment in lstSkuComments) {
                // Null elements are left out of the written array.
                if (skuComment != null) {
                    skuCommentMapper.serialize(skuComment, jsonGenerator, true)
                }
            }
            jsonGenerator.writeEndArray()
        }

        // Passing false places the Response fields after "sku_comments" in this object without
        // writing another pair of braces.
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
