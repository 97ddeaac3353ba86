/*
 * Reads and writes ResponseSkuReviews as JSON. Its one own field is the reviews array of
 * UserReview objects. parse walks the outer object, and parseField builds the list element by
 * element with the UserReview mapper, sending other keys to the Response mapper. serialize writes
 * the array and then the Response fields inside a single object.
 */
package vallarel.sdk.data.rest.response

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken
import java.io.IOException
import vallarel.sdk.data.rest.model.UserReview

class `ResponseSkuReviews$$JsonObjectMapper` : JsonMapper<ResponseSkuReviews>() {

    @Throws(IOException::class)
    override fun parse(jp: JsonParser): ResponseSkuReviews? {
        val instance = ResponseSkuReviews()
        if (jp.currentToken == null) {
            jp.nextToken()
        }
        if (jp.currentToken != JsonToken.START_OBJECT) {
            jp.skipChildren()
            return null
        }
        while (jp.nextToken() != JsonToken.END_OBJECT) {
            val fieldName = jp.currentName
            jp.nextToken()
            parseField(instance, fieldName, jp)
            jp.skipChildren()
        }
        return instance
    }

    @Throws(IOException::class)
    override fun parseField(instance: ResponseSkuReviews, fieldName: String, jp: JsonParser) {
        if ("reviews" == fieldName) {
            // Only a real array is read; a JSON null or any other value leaves reviews null rather
            // than empty.
            if (jp.currentToken == JsonToken.START_ARRAY) {
                val collection = ArrayList<UserReview>()
                // Each nextToken moves onto the next element and the loop stops at the closing
                // bracket, so [{...},{...}] adds two entries and [] leaves an empty, non-null
                // list; this relies on the element mapper ending on each element's last token.
                while (jp.nextToken() != JsonToken.END_ARRAY) {
                    collection.add(userReviewMapper.parse(jp))
                }
                instance.reviews = collection
            } else {
                // Assigned explicitly so a non-array value clears any earlier list.
                instance.reviews = null
            }
        } else {
            parentObjectMapper.parseField(instance, fieldName, jp)
        }
    }

    @Throws(IOException::class)
    override fun serialize(`object`: ResponseSkuReviews, jsonGenerator: JsonGenerator, writeStartAndEnd: Boolean) {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject()
        }
        val lista = `object`.reviews
        if (lista != null) {
            jsonGenerator.writeFieldName("reviews")
            jsonGenerator.writeStartArray()
            for (userReviewsElement in lista) {
                // Null entries are dropped, so a three-item list holding one null is written as a
                // two-element array.
                if (userReviewsElement != null) {
                    userReviewMapper.serialize(userReviewsElement, jsonGenerator, true)
                }
            }
            jsonGenerator.writeEndArray()
        }
        // The Response fields go after the array, inside the same object.
        parentObjectMapper.serialize(`object`, jsonGenerator, false)
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject()
        }
    }

    companion object {
        private val parentObjectMapper = LoganSquare.mapperFor(Response::class.java)
        private val userReviewMapper = LoganSquare.mapperFor(UserReview::class.java)
    }
}
