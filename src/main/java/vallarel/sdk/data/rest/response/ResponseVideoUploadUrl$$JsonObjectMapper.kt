/*
 * Reads and writes ResponseVideoUploadUrl as JSON. The "video" key is parsed into a
 * RestVideoUploadUrl by that type's mapper, and every other key is left to the Response mapper.
 * Control enters at parse, loops over the keys through parseField and returns the filled instance.
 * serialize mirrors this, writing video and then the inherited fields.
 */
package vallarel.sdk.data.rest.response

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken
import vallarel.sdk.data.rest.model.RestVideoUploadUrl

class `ResponseVideoUploadUrl$$JsonObjectMapper` : JsonMapper<ResponseVideoUploadUrl>() {

    companion object {
        private val parentObjectMapper = LoganSquare.mapperFor(Response::class.java)
        private val restVideoUploadUrlMapper = LoganSquare.mapperFor(RestVideoUploadUrl::class.java)
    }

    override fun parse(parser: JsonParser): ResponseVideoUploadUrl? {
        val instance = ResponseVideoUploadUrl()
        if (parser.getCurrentToken() == null) {
            parser.nextToken()
        }
        if (parser.getCurrentToken() != JsonToken.START_OBJECT) {
            parser.skipChildren()
            return null
        }
        while (parser.nextToken() !== JsonToken.END_OBJECT) {
            val fieldName = parser.getCurrentName()
            parser.nextToken()
            parseField(instance, fieldName, parser)
            parser.skipChildren()
        }
        return instance
    }

    override fun parseField(instance: ResponseVideoUploadUrl?, fieldName: String?, parser: JsonParser) {
        // Once the nested mapper returns, the parser sits on the video object's closing brace, so
        // the skipChildren call in parse does nothing here.
        if ("video" == fieldName) {
            instance!!.video = restVideoUploadUrlMapper.parse(parser)
            return
        }
        parentObjectMapper.parseField(instance, fieldName, parser)
    }

    override fun serialize(`object`: ResponseVideoUploadUrl?, generator: JsonGenerator, writeStartAndEnd: Boolean) {
        if (writeStartAndEnd) {
            generator.writeStartObject()
        }
        // A JSON null under "video" parses to null, and a null video is then left out when
        // writing.
        if (`object`!!.video != null) {
            generator.writeFieldName("video")
            restVideoUploadUrlMapper.serialize(`object`.video, generator, true)
        }
        parentObjectMapper.serialize(`object`, generator, false)
        if (writeStartAndEnd) {
            generator.writeEndObject()
        }
    }
}
