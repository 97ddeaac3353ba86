/*
 * Converts between a ResponseShopReviews and a JSON object whose "reviews" key holds an array of
 * review objects, each handled by the ShopReview mapper. Other keys are passed to the Response
 * mapper, which in serialize also writes the inherited keys after "reviews". parse walks the
 * object's fields and calls parseField with the parser already on each value.
 */
package vallarel.sdk.data.rest.response

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken
import vallarel.sdk.data.rest.model.ShopReview

// LoganSquare finds this mapper by the "$$JsonObjectMapper" suffix on the model class name.
class `ResponseShopReviews$$JsonObjectMapper` : JsonMapper<ResponseShopReviews>() {
    private val parentObjectMapper: JsonMapper<Response> =
        LoganSquare.mapperFor(Response::class.java)
    private val shopReviewMapper: JsonMapper<ShopReview> =
        LoganSquare.mapperFor(ShopReview::class.java)

    override fun parse(jsonParser: JsonParser): ResponseShopReviews? {
        val instance = ResponseShopReviews()
        // Advances only when the parser has not been started. The same method therefore works on a
        // new parser and on one already placed on the object, as parseField does when it passes
        // array elements to a nested mapper.
        if (jsonParser.getCurrentToken() == null) {
            jsonParser.nextToken()
        }
        if (jsonParser.getCurrentToken() !== JsonToken.START_OBJECT) {
            jsonParser.skipChildren()
            return null
        }
        while (jsonParser.nextToken() !== JsonToken.END_OBJECT) {
            val fieldName = jsonParser.getCurrentName()
            jsonParser.nextToken()
            parseField(instance, fieldName, jsonParser)
            // Skips an object or array value that parseField left unread, so the loop stays
            // aligned on field names.
            jsonParser.skipChildren()
        }
        return instance
    }

    override fun parseField(
        responseShopReviews: ResponseShopReviews,
        fieldName: String,
        jsonParser: JsonParser
    ) {
        if ("reviews" == fieldName) {
            if (jsonParser.getCurrentToken() === JsonToken.START_ARRAY) {
                val arrayList = ArrayList<ShopReview>()
                // For example, "reviews": [{..}, {..}] yields a two-element list and [] yields an
                // empty list, while null or any non-array value leaves the field null.
                while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
                    val review = shopReviewMapper.parse(jsonParser)
                    arrayList.add(review)
                }
                responseShopReviews.reviews = arrayList
                return
            }
            responseShopReviews.reviews = null
            return
        }
        parentObjectMapper.parseField(responseShopReviews, fieldName, jsonParser)
    }

    override fun serialize(
        responseShopReviews: ResponseShopReviews,
        jsonGenerator: JsonGenerator,
        writeStartAndEnd: Boolean
    ) {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject()
        }
        if (responseShopReviews.reviews != null) {
            jsonGenerator.writeFieldName("reviews")
            jsonGenerator.writeStartArray()
            for (shopReview in responseShopReviews.reviews!!) {
                if (shopReview != null) {
                    shopReviewMapper.serialize(shopReview, jsonGenerator, true)
                }
            }
            jsonGenerator.writeEndArray()
        }
        parentObjectMapper.serialize(responseShopReviews, jsonGenerator, false)
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject()
        }
    }
}
