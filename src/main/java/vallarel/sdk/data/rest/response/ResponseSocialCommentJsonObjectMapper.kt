/*
 * Reads and writes ResponseSocialComment with Jackson's streaming API. parse walks the object's
 * fields and hands each to parseField. parseField parses comment with the RestSocialComment mapper
 * and forwards other names to the base Response mapper. serialize writes comment, when present,
 * followed by the base fields.
 */
package vallarel.sdk.data.rest.response

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken
import vallarel.sdk.data.rest.model.RestSocialComment

// LoganSquare finds this mapper by its class name
class `ResponseSocialComment$$JsonObjectMapper` : JsonMapper<ResponseSocialComment>() {
    override fun parse(jsonParser: JsonParser): ResponseSocialComment? {
        val instance = ResponseSocialComment()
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
            // Skips any unread remainder of the value, so the loop resumes at the next field name.
            jsonParser.skipChildren()
        }
        return instance
    }

    override fun parseField(instance: ResponseSocialComment, fieldName: String?, jsonParser: JsonParser) {
        if ("comment" == fieldName) {
            // The nested mapper parses the value in place, and its result replaces any earlier
            // comment if the key appears twice.
            instance.comment = VALLAREL_SDK_DATA_REST_MODEL_RESTSOCIALCOMMENT__JSONOBJECTMAPPER.parse(jsonParser)
        } else {
            parentObjectMapper.parseField(instance, fieldName, jsonParser)
        }
    }

    override fun serialize(
        instance: ResponseSocialComment,
        jsonGenerator: JsonGenerator,
        withStartAndEndObject: Boolean
    ) {
        if (withStartAndEndObject) {
            jsonGenerator.writeStartObject()
        }
        val object0 = instance.comment
        // A null comment is omitted instead of written as a JSON null.
        if (null != object0) {
            jsonGenerator.writeFieldName("comment")
            VALLAREL_SDK_DATA_REST_MODEL_RESTSOCIALCOMMENT__JSONOBJECTMAPPER.serialize(object0, jsonGenerator, true)
        }
        // False keeps the base fields inside the object opened above.
        parentObjectMapper.serialize(instance, jsonGenerator, false)
        if (withStartAndEndObject) {
            jsonGenerator.writeEndObject()
        }
    }

    companion object {
        private val parentObjectMapper = LoganSquare.mapperFor(Response::class.java)
        private val VALLAREL_SDK_DATA_REST_MODEL_RESTSOCIALCOMMENT__JSONOBJECTMAPPER =
            LoganSquare.mapperFor(RestSocialComment::class.java)
    }
}
