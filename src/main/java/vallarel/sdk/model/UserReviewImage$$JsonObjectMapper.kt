/*
 * Reads and writes a UserReviewImage as a JSON object with the same field loop as the other
 * mappers. It has no RootObject delegation, so unknown keys are skipped, and serialize writes
 * review_id and url only when each is set.
 */
package vallarel.sdk.model

import com.bluelinelabs.logansquare.JsonMapper
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken
import java.io.IOException

class `UserReviewImage$$JsonObjectMapper` : JsonMapper<UserReviewImage>() {

    @Throws(IOException::class)
    override fun parse(jp: JsonParser): UserReviewImage? {
        var instance = UserReviewImage()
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
    override fun parseField(instance: UserReviewImage?, fieldName: String?, jp: JsonParser) {
        if ("review_id".equals(fieldName)) {
            // An explicit JSON null keeps reviewId null instead of the 0 that valueAsLong would
            // give.
            instance!!.reviewId = (if (jp.currentToken != JsonToken.VALUE_NULL) jp.valueAsLong else null as Long?)
        } else if ("url".equals(fieldName)) {
            // A JSON null or a non-scalar value sets url to null.
            instance!!.url = (jp.getValueAsString(null))
        }
    }

    @Throws(IOException::class)
    override fun serialize(
            `object`: UserReviewImage?,
            jgen: JsonGenerator,
            writeStartAndEnd: Boolean) {
        if (writeStartAndEnd) {
            jgen.writeStartObject()
        }
        if (`object`!!.reviewId != null) {
            // reviewId is a nullable var, so it is asserted again after the check before being
            // written as a number.
            jgen.writeNumberField("review_id", `object`?.reviewId!!)
        }
        if (`object`?.url != null) {
            jgen.writeStringField("url", `object`?.url)
        }
        if (writeStartAndEnd) {
            jgen.writeEndObject()
        }
    }

}
