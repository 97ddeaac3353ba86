/*
 * Converts SkuCommentRequest to and from JSON for LoganSquare. The only field of its own is
 * comment. That field is read and written by the SkuCommentBodyRequest mapper, so the comment's
 * body sits in a nested object under that key. Every other field name, on parse and on serialize,
 * goes to the RootObject mapper against this same instance.
 */
package vallarel.sdk.data.rest.request

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken
import vallarel.sdk.data.rest.model.RootObject

class `SkuCommentRequest$$JsonObjectMapper` : JsonMapper<SkuCommentRequest>() {
    override fun parse(jsonParser: JsonParser): SkuCommentRequest? {
        var instance = SkuCommentRequest()
        if (jsonParser.currentToken == null) {
            jsonParser.nextToken()
        }
        if (jsonParser.currentToken != JsonToken.START_OBJECT) {
            jsonParser.skipChildren()
            return null
        }
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            val fieldName = jsonParser.currentName
            jsonParser.nextToken()
            parseField(instance, fieldName, jsonParser)
            jsonParser.skipChildren()
        }
        return instance
    }

    override fun parseField(instance: SkuCommentRequest, fieldName: String?, jsonParser: JsonParser) {
        if ("comment" == fieldName) {
            // The nested mapper returns null unless the value is an object, so "comment": null or
            // a string leaves comment null. After a nested object it stops on the closing brace,
            // so the later skipChildren does nothing.
            instance.comment = skuCommentBodyRequestMapper.parse(jsonParser)
        } else {
            // Names other than comment go to the RootObject mapper, so inherited fields are read
            // into this instance.
            RootObjectJsonObjectMapper.parseField(instance, fieldName, jsonParser)
        }
    }

    override fun serialize(
        `object`: SkuCommentRequest,
        jsonGenerator: JsonGenerator,
        writeStartAndEnd: Boolean
    ) {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject()
        }
        if (`object`.comment != null) {
            jsonGenerator.writeFieldName("comment")
            // true is passed because only the key has been written, so the nested mapper must open
            // and close its own braces. The result looks like {"comment":{"body":"hi"}}.
            skuCommentBodyRequestMapper.serialize(`object`.comment!!, jsonGenerator, true)
        }
        // false writes RootObject's fields into this object next to comment rather than in a new
        // one.
        RootObjectJsonObjectMapper.serialize(
            `object`,
            jsonGenerator,
            false
        )
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject()
        }
    }

    companion object {
        private val RootObjectJsonObjectMapper: JsonMapper<RootObject> =
            LoganSquare.mapperFor<RootObject>(
                RootObject::class.java
            )
        /**
         * The body mapper is looked up once and shared by parse and serialize.
         */
        private val skuCommentBodyRequestMapper = LoganSquare.mapperFor(
            SkuCommentBodyRequest::class.java
        )
    }
}
