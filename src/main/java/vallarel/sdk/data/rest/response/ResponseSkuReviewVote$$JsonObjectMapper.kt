/*
 * Reads and writes ResponseSkuReviewVote as JSON. Only the sku_review_vote key is handled here,
 * with its value parsed and written by the SkuReviewVote mapper. All other keys go to the Response
 * mapper in both directions. serialize writes the vote first and then the Response fields, all
 * inside one object.
 */
package vallarel.sdk.data.rest.response

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken
import java.io.IOException
import vallarel.sdk.data.rest.model.SkuReviewVote

class `ResponseSkuReviewVote$$JsonObjectMapper` : JsonMapper<ResponseSkuReviewVote>() {

    @Throws(IOException::class)
    override fun parse(jp: JsonParser): ResponseSkuReviewVote? {
        val instance = ResponseSkuReviewVote()
        if (jp.currentToken == null) {
            jp.nextToken()
        }
        // Non-object input, including a JSON null, is skipped and gives null.
        if (jp.currentToken != JsonToken.START_OBJECT) {
            jp.skipChildren()
            return null
        }
        while (jp.nextToken() != JsonToken.END_OBJECT) {
            val fieldName = jp.currentName
            jp.nextToken()
            parseField(instance, fieldName, jp)
            // Moves past any object or array the field handlers did not fully read, so the loop
            // always resumes at a key or the closing brace.
            jp.skipChildren()
        }
        return instance
    }

    @Throws(IOException::class)
    override fun parseField(instance: ResponseSkuReviewVote, fieldName: String, jp: JsonParser) {
        if ("sku_review_vote" == fieldName) {
            // The SkuReviewVote mapper starts with the parser on the value's first token.
            instance.skuReviewVote = skuReviewVoteMapper.parse(jp)
        } else {
            parentObjectMapper.parseField(instance, fieldName, jp)
        }
    }

    @Throws(IOException::class)
    override fun serialize(`object`: ResponseSkuReviewVote, jsonGenerator: JsonGenerator, writeStartAndEnd: Boolean) {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject()
        }
        if (`object`.skuReviewVote != null) {
            jsonGenerator.writeFieldName("sku_review_vote")
            // Passing true wraps the vote in its own braces under the sku_review_vote name written
            // just above.
            skuReviewVoteMapper.serialize(`object`.skuReviewVote, jsonGenerator, true)
        }
        // The Response fields are appended without new braces, after the vote.
        parentObjectMapper.serialize(`object`, jsonGenerator, false)
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject()
        }
    }

    companion object {
        private val parentObjectMapper = LoganSquare.mapperFor(Response::class.java)
        private val skuReviewVoteMapper = LoganSquare.mapperFor(SkuReviewVote::class.java)
    }
}
