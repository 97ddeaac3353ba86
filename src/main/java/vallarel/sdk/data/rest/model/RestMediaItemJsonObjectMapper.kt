/*
 * Reads and writes RestMediaItem JSON with Jackson's streaming API and passes the nested video
 * object to the RestYoutubeVideo mapper. parse loops over an object's fields and hands each one to
 * parseField. serialize writes only the fields that are not null.
 */
package vallarel.sdk.data.rest.model

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken

// LoganSquare finds this mapper by its "$$JsonObjectMapper" class name.
class `RestMediaItem$$JsonObjectMapper` : JsonMapper<RestMediaItem>() {

    companion object {
        private val restYoutubeVideoMapper: JsonMapper<RestYoutubeVideo> =
            LoganSquare.mapperFor(RestYoutubeVideo::class.java)
    }

    /**
     * A fresh parser is moved onto its first token. A value that is not an object, such as a JSON
     * null or an array, is skipped and returns null rather than an empty item.
     */
    override fun parse(jsonParser: JsonParser): RestMediaItem? {
        val instance = RestMediaItem()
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
     * Unknown keys are ignored here, and parse then skips their values. getValueAsString(null)
     * turns a JSON null into null and a number such as 3 into "3", so type can hold text that
     * toMedia maps to null.
     */
    override fun parseField(instance: RestMediaItem?, fieldName: String?, jsonParser: JsonParser) {
        if ("source" == fieldName) {
            instance!!.source = jsonParser.getValueAsString(null)
        } else if ("type" == fieldName) {
            instance!!.type = jsonParser.getValueAsString(null)
        } else if ("youtube_video" == fieldName) {
            instance!!.youtubeVideo = restYoutubeVideoMapper.parse(jsonParser)
        }
    }

    /**
     * Fields are written in alphabetical order, source before type. An item whose three properties
     * are all null writes an empty object when writeStartAndEnd is true.
     */
    override fun serialize(obj: RestMediaItem?, jsonGenerator: JsonGenerator, writeStartAndEnd: Boolean) {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject()
        }
        if (obj!!.source != null) {
            jsonGenerator.writeStringField("source", obj.source)
        }
        if (obj.type != null) {
            jsonGenerator.writeStringField("type", obj.type)
        }
        if (obj.youtubeVideo != null) {
            jsonGenerator.writeFieldName("youtube_video")
            restYoutubeVideoMapper.serialize(obj.youtubeVideo, jsonGenerator, true)
        }
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject()
        }
    }
}
