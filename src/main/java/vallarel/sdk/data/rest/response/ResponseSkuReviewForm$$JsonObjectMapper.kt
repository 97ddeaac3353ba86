/*
 * Reads and writes ResponseSkuReviewForm as JSON. Its own mapper deals only with the review_form
 * key: it hands the nested value to the SkuReviewForm mapper and sends every other key to the
 * Response mapper. parse goes through the outer object one key at a time via parseField. serialize
 * writes review_form and then the Response fields into the same object.
 */
package vallarel.sdk.data.rest.response

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken
import java.io.IOException
import vallarel.sdk.data.rest.model.SkuReviewForm

class `ResponseSkuReviewForm$$JsonObjectMapper` : JsonMapper<ResponseSkuReviewForm>() {

    @Throws(IOException::class)
    override fun parse(jp: JsonParser): ResponseSkuReviewForm? {
        val instance = ResponseSkuReviewForm()
        if (jp.currentToken == null) {
            jp.nextToken()
        }
        // A value that is not an object is skipped and null is returned.
        if (jp.currentToken != JsonToken.START_OBJECT) {
            jp.skipChildren()
            return null
        }
        while (jp.nextToken() != JsonToken.END_OBJECT) {
            val fieldName = jp.currentName
            jp.nextToken()
            parseField(instance, fieldName, jp)
            // Skips whatever nested structure is still unread before the next key is fetched.
            jp.skipChildren()
        }
        return instance
    }

    @Throws(IOException::class)
    override fun parseField(instance: ResponseSkuReviewForm, fieldName: String, jp: JsonParser) {
        if ("review_form" == fieldName) {
            // The parser sits on the nested value's first token when the SkuReviewForm mapper
            // takes over.
            instance.reviewForm = skuReviewFormMapper.parse(jp)
        } else {
            parentObjectMapper.parseField(instance, fieldName, jp)
        }
    }

    @Throws(IOException::class)
    override fun serialize(`object`: ResponseSkuReviewForm, jsonGenerator: JsonGenerator, writeStartAndEnd: Boolean) {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject()
        }
        if (`object`.reviewForm != null) {
            jsonGenerator.writeFieldName("review_form")
            // true makes the nested mapper write its own braces, giving "review_form":{...}.
            skuReviewFormMapper.serialize(`object`.reviewForm, jsonGenerator, true)
        }
        // false keeps the Response fields inside this object instead of a new one.
        parentObjectMapper.serialize(`object`, jsonGenerator, false)
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject()
        }
    }

    companion object {
        private val parentObjectMapper = LoganSquare.mapperFor(Response::class.java)
        private val skuReviewFormMapper = LoganSquare.mapperFor(SkuReviewForm::class.java)
    }
}
