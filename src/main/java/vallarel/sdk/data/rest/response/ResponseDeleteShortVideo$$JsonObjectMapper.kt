/*
 * Maps ResponseDeleteShortVideo to and from a JSON object with Jackson's streaming API. The
 * "short_video" key goes through the RestShortVideo mapper and all other keys go through the
 * Response mapper. On output, short_video is written first and the inherited fields follow inside
 * the same object.
 */
package vallarel.sdk.data.rest.response

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken
import vallarel.sdk.data.rest.model.RestShortVideo

class `ResponseDeleteShortVideo$$JsonObjectMapper` : JsonMapper<ResponseDeleteShortVideo>() {
    companion object {
        private val parentObjectMapper: JsonMapper<Response> = LoganSquare.mapperFor(Response::class.java)
        private val restShortVideoMapper: JsonMapper<RestShortVideo> = LoganSquare.mapperFor(RestShortVideo::class.java)
    }

    override fun parse(jsonParser: JsonParser): ResponseDeleteShortVideo? {
        val instance = ResponseDeleteShortVideo()
        // Only a parser with no current token is advanced, so this works both at the start of a
        // stream and when nested inside an outer object.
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

    /**
     * A key that matches no branch here is passed to the parent mapper, which decides whether to
     * use it.
     */
    override fun parseField(instance: ResponseDeleteShortVideo, fieldName: String, jsonParser: JsonParser) {
        when {
            "short_video" == fieldName -> instance.shortVideo = restShortVideoMapper.parse(jsonParser)
            else -> {
                parentObjectMapper.parseField(instance, fieldName, jsonParser)
            }
        }
    }

    override fun serialize(instance: ResponseDeleteShortVideo, jsonGenerator: JsonGenerator, writeStartAndEnd: Boolean) {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject()
        }
        val `object` = instance.shortVideo
        if (`object` != null) {
            jsonGenerator.writeFieldName("short_video")
            // True asks the nested mapper to open and close its own object after the key.
            restShortVideoMapper.serialize(`object`, jsonGenerator, true)
        }
        parentObjectMapper.serialize(instance, jsonGenerator, false)
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject()
        }
    }
}
