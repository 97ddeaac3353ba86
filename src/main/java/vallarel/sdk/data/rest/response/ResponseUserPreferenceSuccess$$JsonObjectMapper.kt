/*
 * Turns a JSON object into a ResponseUserPreferenceSuccess and back. It handles the "section" key
 * itself and passes every other key to the mapper for the Response base type. parse visits the
 * keys one at a time through parseField. serialize writes section first, then lets the parent
 * mapper add its fields inside the same object.
 */
package vallarel.sdk.data.rest.response

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken
import vallarel.sdk.data.rest.model.sections.RestContentSection

class `ResponseUserPreferenceSuccess$$JsonObjectMapper` : JsonMapper<ResponseUserPreferenceSuccess>() {

    /**
     * Both mappers are looked up once, when the companion object is loaded, and are shared by all
     * later calls.
     */
    companion object {
        private val parentObjectMapper =
            LoganSquare.mapperFor(Response::class.java)
        private val restContentSectionMapper =
            LoganSquare.mapperFor(RestContentSection::class.java)
    }

    override fun parse(parser: JsonParser): ResponseUserPreferenceSuccess? {
        val instance = ResponseUserPreferenceSuccess()
        if (parser.getCurrentToken() == null) {
            parser.nextToken()
        }
        // Any other start, such as a JSON null or an array, yields null; for an array,
        // skipChildren first moves past its whole content.
        if (parser.getCurrentToken() != JsonToken.START_OBJECT) {
            parser.skipChildren()
            return null
        }
        while (parser.nextToken() !== JsonToken.END_OBJECT) {
            val fieldName = parser.getCurrentName()
            parser.nextToken()
            parseField(instance, fieldName, parser)
            // If parseField left an object or array value unread, skipChildren jumps to its end so
            // that the next nextToken lands on a key.
            parser.skipChildren()
        }
        return instance
    }

    override fun parseField(instance: ResponseUserPreferenceSuccess?, fieldName: String?, parser: JsonParser) {
        if ("section" == fieldName) {
            instance!!.section = restContentSectionMapper.parse(parser)
            return
        }
        parentObjectMapper.parseField(instance, fieldName, parser)
    }

    override fun serialize(`object`: ResponseUserPreferenceSuccess?, generator: JsonGenerator, writeStartAndEnd: Boolean) {
        if (writeStartAndEnd) {
            generator.writeStartObject()
        }
        if (`object`!!.section != null) {
            generator.writeFieldName("section")
            restContentSectionMapper.serialize(`object`.section, generator, true)
        }
        // Passing false stops the parent from opening a second object, so the base fields are
        // written into this one.
        parentObjectMapper.serialize(`object`, generator, false)
        if (writeStartAndEnd) {
            generator.writeEndObject()
        }
    }
}
