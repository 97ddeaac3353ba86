/*
 * Converts between a ResponseShortVideos and a JSON object whose "short_videos" key holds an array
 * of content sections, each handled by the RestContentSection mapper. parse walks the object and
 * calls parseField for each field. parseField either builds the list or passes the key on to the
 * Response mapper. serialize mirrors this, writing the "short_videos" array and then the inherited
 * keys inside one pair of braces when writeStartAndEnd is true.
 */
package vallarel.sdk.data.rest.response

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken
import vallarel.sdk.data.rest.model.sections.RestContentSection

// LoganSquare finds this mapper by the "$$JsonObjectMapper" suffix on the model class name.
class `ResponseShortVideos$$JsonObjectMapper` : JsonMapper<ResponseShortVideos>() {
    private val parentObjectMapper: JsonMapper<Response> =
        LoganSquare.mapperFor(Response::class.java)
    /**
     * Shared by parse and serialize for every array element, and obtained once per mapper instance
     * rather than on each call.
     */
    private val restContentSectionMapper: JsonMapper<RestContentSection> =
        LoganSquare.mapperFor(RestContentSection::class.java)

    override fun parse(jsonParser: JsonParser): ResponseShortVideos? {
        val instance = ResponseShortVideos()
        if (jsonParser.getCurrentToken() == null) {
            jsonParser.nextToken()
        }
        if (jsonParser.getCurrentToken() !== JsonToken.START_OBJECT) {
            jsonParser.skipChildren()
            return null
        }
        while (jsonParser.nextToken() !== JsonToken.END_OBJECT) {
            val fieldName = jsonParser.getCurrentName()
            jsonParser.nextToken()
            parseField(instance, fieldName, jsonParser)
            jsonParser.skipChildren()
        }
        return instance
    }

    override fun parseField(
        responseShortVideos: ResponseShortVideos,
        fieldName: String,
        jsonParser: JsonParser
    ) {
        if ("short_videos" == fieldName) {
            if (jsonParser.getCurrentToken() === JsonToken.START_ARRAY) {
                val arrayList = ArrayList<RestContentSection>()
                while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
                    val section = restContentSectionMapper.parse(jsonParser)
                    arrayList.add(section)
                }
                responseShortVideos.shortVideos = arrayList
                return
            }
            // Reached for JSON null or any other non-array value, and it overwrites any value the
            // field held before.
            responseShortVideos.shortVideos = null
            return
        }
        parentObjectMapper.parseField(responseShortVideos, fieldName, jsonParser)
    }

    override fun serialize(
        responseShortVideos: ResponseShortVideos,
        jsonGenerator: JsonGenerator,
        writeStartAndEnd: Boolean
    ) {
        // With false, the caller owns the enclosing object and these keys are written into it.
        // This mapper calls the Response mapper in that way.
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject()
        }
        if (responseShortVideos.shortVideos != null) {
            jsonGenerator.writeFieldName("short_videos")
            jsonGenerator.writeStartArray()
            // Skips null elements, so the written array can be shorter than the list.
            for (restContentSection in responseShortVideos.shortVideos!!) {
                if (restContentSection != null) {
                    restContentSectionMapper.serialize(restContentSection, jsonGenerator, true)
                }
            }
            jsonGenerator.writeEndArray()
        }
        parentObjectMapper.serialize(responseShortVideos, jsonGenerator, false)
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject()
        }
    }
}
