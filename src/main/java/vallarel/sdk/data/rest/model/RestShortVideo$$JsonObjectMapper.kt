/*
 * Maps RestShortVideo to and from JSON with LoganSquare. Only the video_uid key is handled here.
 * Every other key goes to the BaseObject mapper, which also writes its own fields during
 * serialization. parse drives parseField once per field of a single JSON object and returns null
 * when the value is not an object.
 */
package vallarel.sdk.data.rest.model

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken

class `RestShortVideo$$JsonObjectMapper` : JsonMapper<RestShortVideo>() {

    private companion object {
        /**
         * Shared BaseObject mapper that owns the inherited fields in both directions.
         */
        private val parentObjectMapper = LoganSquare.mapperFor<BaseObject>(BaseObject::class.java)
    }

    override fun parse(jsonParser: JsonParser): RestShortVideo? {
        val instance = RestShortVideo()
        // A parser positioned before the first token is advanced onto it, so parse works both at
        // document start and when called on a nested value.
        if (jsonParser.currentToken == null) {
            jsonParser.nextToken()
        }
        // Non-object input, including a JSON null, is consumed and produces null.
        if (jsonParser.currentToken != JsonToken.START_OBJECT) {
            jsonParser.skipChildren()
            return null
        }
        // The token after a field name is its value. skipChildren after parseField skips any
        // nested structure left unread, so the loop stays aligned on field names.
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            val fieldName = jsonParser.currentName
            jsonParser.nextToken()
            parseField(instance, fieldName, jsonParser)
            jsonParser.skipChildren()
        }
        return instance
    }

    override fun parseField(
        instance: RestShortVideo,
        fieldName: String?,
        jsonParser: JsonParser
    ) {
        // A JSON null for video_uid sets videoUid to null.
        if ("video_uid" == fieldName) {
            instance.videoUid = jsonParser.getValueAsString(null)
            return
        }
        // Names not matched here fall through to BaseObject, which decides whether they are stored
        // or ignored.
        parentObjectMapper.parseField(instance, fieldName, jsonParser)
    }

    override fun serialize(
        instance: RestShortVideo,
        jsonGenerator: JsonGenerator,
        writeStartAndEnd: Boolean
    ) {
        // writeStartAndEnd is false when this object's fields are being merged into an object that
        // a caller already opened.
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject()
        }
        if (instance.videoUid != null) {
            jsonGenerator.writeStringField("video_uid", instance.videoUid)
        }
        // The parent writes into the same open object, after video_uid.
        parentObjectMapper.serialize(instance, jsonGenerator, false)
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject()
        }
    }
}
