/*
 * Turns JSON into a ResponseHomeSection and back. It handles only the "section" key itself and
 * passes every other key to the Response mapper, so inherited fields share one JSON object. The
 * parse loop walks the object key by key and moves the parser onto each value before parseField
 * runs. serialize writes the section first, then lets the parent mapper append its fields without
 * opening a second object.
 */
package vallarel.sdk.data.rest.response

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken

import vallarel.sdk.data.rest.model.sections.RestContentSection

internal class `ResponseHomeSection$$JsonObjectMapper` : JsonMapper<ResponseHomeSection>() {

    /**
     * Both mappers are looked up once, when the companion initialises, and are shared by every use
     * of this mapper.
     */
    companion object {
        private val parentObjectMapper
                : JsonMapper<Response> = LoganSquare.mapperFor(Response::class.java)
        private val restContentSectionMapper
                : JsonMapper<RestContentSection> = LoganSquare.mapperFor(
                RestContentSection::class.java)
    }

    override fun parse(jp: JsonParser): ResponseHomeSection? {
        val instance = ResponseHomeSection()
        if (jp.currentToken == null) {
            jp.nextToken()
        }
        if (jp.currentToken !== JsonToken.START_OBJECT) {
            jp.skipChildren()
            return null
        }
        while (jp.nextToken() !== JsonToken.END_OBJECT) {
            val fieldName = jp.currentName
            jp.nextToken()
            parseField(instance, fieldName, jp)
            // Skips any nested object or array that a field handler left unread, so the next
            // nextToken lands on a key or the closing brace.
            jp.skipChildren()
        }
        return instance
    }

    override fun parseField(instance: ResponseHomeSection?, fieldName: String?, jp: JsonParser?) {
        if ("section" == fieldName) {
            instance!!.section = restContentSectionMapper.parse(jp!!)
        } else {
            parentObjectMapper.parseField(instance, fieldName, jp)
        }
    }

    override fun serialize(instance: ResponseHomeSection?,
                           jgen: JsonGenerator, writeStartAndEnd: Boolean) {
        if (writeStartAndEnd) {
            jgen.writeStartObject()
        }
        val lsection = instance!!.section
        if (lsection != null) {
            jgen.writeFieldName("section")
            restContentSectionMapper.serialize(lsection, jgen, true)
        }

        // Passing false keeps the parent's fields inside the object opened above.
        parentObjectMapper.serialize(instance, jgen, false)
        if (writeStartAndEnd) {
            jgen.writeEndObject()
        }
    }
}
