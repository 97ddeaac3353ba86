/*
 * Reads and writes ResponseSkuReview as JSON with Jackson's streaming API. parse walks the object
 * and calls parseField, which sends "sku_review" to the UserReview mapper and every other name to
 * the Response mapper. serialize writes "sku_review" when it is set, followed by the Response
 * fields in the same object.
 */
package vallarel.sdk.data.rest.response

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken

import vallarel.sdk.data.rest.model.UserReview

class `ResponseSkuReview$$JsonObjectMapper` : JsonMapper<ResponseSkuReview>() {
    override fun parse(jsonParser: JsonParser): ResponseSkuReview? {
        val instance = ResponseSkuReview()
        if (jsonParser.currentToken == null) {
            jsonParser.nextToken()
        }
        if (jsonParser.currentToken != JsonToken.START_OBJECT) {
            jsonParser.skipChildren()
            return null
        }
        // Fields are read until the closing brace. After each value is handled, any unread nested
        // object or array is skipped.
        while (jsonParser.nextToken() !== JsonToken.END_OBJECT) {
            val fieldName = jsonParser.currentName
            jsonParser.nextToken()
            parseField(instance, fieldName, jsonParser)
            jsonParser.skipChildren()
        }
        return instance
    }

    override fun parseField(instance: ResponseSkuReview, fieldName: String?, jsonParser: JsonParser) {
        if ("sku_review" == fieldName) {
            // The UserReview mapper's result is stored as is, so a null result overwrites any
            // earlier value.
            instance.skuReview = userReviewMapper.parse(jsonParser)
        } else {
            parentObjectMapper.parseField(instance, fieldName, jsonParser)
        }
    }

    override fun serialize(instance: ResponseSkuReview, jsonGenerator: JsonGenerator, writeStartAndEnd: Boolean) {

        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject()
        }

        if (instance.skuReview != null) {
            jsonGenerator.writeFieldName("sku_review")
            userReviewMapper.serialize(instance.skuReview, jsonGenerator, true)
        }

        // Passing false keeps the Response fields in this object, after "sku_review".
        parentObjectMapper.serialize(instance, jsonGenerator, false)

        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject()
        }
    }

    companion object {
        private val parentObjectMapper = LoganSquare.mapperFor(Response::class.java)
        private val userReviewMapper = LoganSquare.mapperFor(UserReview::class.java)
    }
}
