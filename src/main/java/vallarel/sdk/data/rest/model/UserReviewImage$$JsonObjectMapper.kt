/*
 * Reads and writes UserReviewImage as JSON for LoganSquare. parse walks one object and lets
 * parseField set review_id and url, dropping other keys. serialize writes only the fields that are
 * not null.
 */
package vallarel.sdk.data.rest.model

import com.bluelinelabs.logansquare.JsonMapper

class `UserReviewImage$$JsonObjectMapper` : JsonMapper<UserReviewImage>() {
    override fun parse(jsonParser: com.fasterxml.jackson.core.JsonParser): UserReviewImage? {
        var instance = UserReviewImage()
        // Advances a fresh parser to its first token so the START_OBJECT test sees real input.
        if (jsonParser.currentToken == null) jsonParser.nextToken()
        if (jsonParser.currentToken != com.fasterxml.jackson.core.JsonToken.START_OBJECT) {
            jsonParser.skipChildren()
            return null
        }
        while (jsonParser.nextToken() != com.fasterxml.jackson.core.JsonToken.END_OBJECT) {
            val fieldName = jsonParser.currentName
            jsonParser.nextToken()
            parseField(instance, fieldName, jsonParser)
            // Skips any nested value left unread so the next loop step lands on a field name.
            jsonParser.skipChildren()
        }
        return instance
    }

    override fun parseField(instance: UserReviewImage?, fieldName: String?, jsonParser: com.fasterxml.jackson.core.JsonParser) {
        // A JSON null keeps reviewId null; other values go through getValueAsLong, which in
        // Jackson yields 0 when the value cannot be read as a number.
        when {
            "review_id".equals(fieldName) -> instance!!.reviewId = if (jsonParser.currentToken == com.fasterxml.jackson.core.JsonToken.VALUE_NULL) null else jsonParser.getValueAsLong()
            "url".equals(fieldName) -> instance!!.url = jsonParser.getValueAsString(null)
        }
    }

    override fun serialize(instance: UserReviewImage, jsonGenerator: com.fasterxml.jackson.core.JsonGenerator, writeStartAndEnd: Boolean) {
        if (writeStartAndEnd)
            jsonGenerator.writeStartObject()
        instance.let {
            // A null reviewId is left out rather than written as a JSON null.
            if(it.reviewId != null) jsonGenerator.writeNumberField("review_id", it.reviewId!!)
            if(it.url != null) jsonGenerator.writeStringField("url", it.url)
        }
        if (writeStartAndEnd)
            jsonGenerator.writeEndObject()
    }
}
