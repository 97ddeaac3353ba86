/*
 * Converts UploadVideoBodyRequest to and from a flat JSON object of six string fields. parse
 * passes each field of one object to parseField, which matches names such as video_uid and
 * thumbnail_timestamp to their properties and reads their values as text. serialize always writes
 * title and writes the other fields only when they are not null.
 */
package vallarel.sdk.data.rest.request

import com.bluelinelabs.logansquare.JsonMapper
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken

// LoganSquare looks this mapper up by the "$$JsonObjectMapper" class name suffix
class `UploadVideoBodyRequest$$JsonObjectMapper` : JsonMapper<UploadVideoBodyRequest>() {
    override fun parse(jsonParser: JsonParser): UploadVideoBodyRequest? {
        val instance = UploadVideoBodyRequest()
        if (jsonParser.currentToken == null) {
            jsonParser.nextToken()
        }
        // Non-object input, such as a JSON null, is skipped and yields null rather than an empty
        // request.
        if (jsonParser.currentToken != JsonToken.START_OBJECT) {
            jsonParser.skipChildren()
            return null
        }
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            val fieldName = jsonParser.currentName
            jsonParser.nextToken()
            parseField(instance, fieldName, jsonParser)
            // Leaves the parser on the last token of the current field, skipping any nested value
            // that parseField did not read.
            jsonParser.skipChildren()
        }
        return instance
    }

    override fun parseField(instance: UploadVideoBodyRequest, fieldName: String?, jsonParser: JsonParser) {
        if ("comments" == fieldName) {
            instance.comments = jsonParser.getValueAsString(null)
        } else if ("creator_consent" == fieldName) {
            instance.creatorConsent = jsonParser.getValueAsString(null)
        } else if ("mode" == fieldName) {
            instance.mode = jsonParser.getValueAsString(null)
        } else if ("thumbnail_timestamp" == fieldName) {
            // A numeric timestamp is kept as its text, so 12 is stored as "12".
            instance.thumbnailTimestamp = jsonParser.getValueAsString(null)
        } else if ("title" == fieldName) {
            instance.title = jsonParser.getValueAsString(null)
        } else if ("video_uid" == fieldName) {
            instance.videoUid = jsonParser.getValueAsString(null)
        }
    }

    override fun serialize(uploadVideoBodyRequest: UploadVideoBodyRequest, jsonGenerator: JsonGenerator, writeStartAndEndObject: Boolean) {
        if (writeStartAndEndObject) {
            jsonGenerator.writeStartObject()
        }

        uploadVideoBodyRequest.comments?.let {
            jsonGenerator.writeStringField("comments", it)
        }
        uploadVideoBodyRequest.creatorConsent?.let {
            jsonGenerator.writeStringField("creator_consent", it)
        }
        uploadVideoBodyRequest.mode?.let {
            jsonGenerator.writeStringField("mode", it)
        }
        uploadVideoBodyRequest.thumbnailTimestamp?.let {
            jsonGenerator.writeStringField("thumbnail_timestamp", it)
        }
        // title is non-null, so it is always written, as "title": "" when it was never set.
        uploadVideoBodyRequest.title.let {
            jsonGenerator.writeStringField("title", it)
        }
        uploadVideoBodyRequest.videoUid?.let {
            jsonGenerator.writeStringField("video_uid", it)
        }

        if (writeStartAndEndObject) {
            jsonGenerator.writeEndObject()
        }
    }


}
