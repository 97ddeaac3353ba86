/*
 * Maps ResponseCategoryVideo to and from a JSON object with Jackson's streaming API. The
 * "category_video" key is read and written through the RestCategoryVideo mapper. Every other key
 * goes to the Response mapper, so inherited fields are handled in the same pass and the same
 * object.
 */
package vallarel.sdk.data.rest.response

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken
import vallarel.sdk.data.rest.model.RestCategoryVideo

class `ResponseCategoryVideo$$JsonObjectMapper` : JsonMapper<ResponseCategoryVideo>() {
    companion object {
        private val parentObjectMapper: JsonMapper<Response> = LoganSquare.mapperFor(Response::class.java)
        /**
         * Both mappers are fetched once for the class, not on each call.
         */
        private val restCategoryVideoMapper: JsonMapper<RestCategoryVideo> = LoganSquare.mapperFor(RestCategoryVideo::class.java)
    }

    override fun parse(jsonParser: JsonParser): ResponseCategoryVideo? {
        val instance = ResponseCategoryVideo()
        // A parser that has not started yet has no current token, so it is moved to the first one.
        // A parser already positioned by an outer mapper stays where it is.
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

    override fun parseField(instance: ResponseCategoryVideo, fieldName: String, jsonParser: JsonParser) {
        when {
            "category_video" == fieldName -> instance.categoryVideo = restCategoryVideoMapper.parse(jsonParser)
            else -> {
                parentObjectMapper.parseField(instance, fieldName, jsonParser)
            }
        }
    }

    override fun serialize(instance: ResponseCategoryVideo, jsonGenerator: JsonGenerator, writeStartAndEnd: Boolean) {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject()
        }
        val `object` = instance.categoryVideo
        if (`object` != null) {
            jsonGenerator.writeFieldName("category_video")
            // True makes the nested mapper write its own braces after the key written above.
            restCategoryVideoMapper.serialize(`object`, jsonGenerator, true)
        }
        parentObjectMapper.serialize(instance, jsonGenerator, false)
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject()
        }
    }
}
