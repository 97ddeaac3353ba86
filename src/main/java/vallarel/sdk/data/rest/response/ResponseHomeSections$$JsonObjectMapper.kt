/*
 * Converts between JSON and ResponseHomeSections. The "sections" array is read element by element
 * through the content section mapper, and every other key goes to the Response mapper. parse
 * checks for an opening brace, then for each key advances onto the value, dispatches to parseField
 * and skips leftovers. serialize writes the list, then the parent's fields, into the same object.
 */
package vallarel.sdk.data.rest.response

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken

import vallarel.sdk.data.rest.model.sections.RestContentSection

internal class `ResponseHomeSections$$JsonObjectMapper` : JsonMapper<ResponseHomeSections>() {

    companion object {
        private val parentObjectMapper
                : JsonMapper<Response> = LoganSquare.mapperFor(Response::class.java)
        private val restContentSectionMapper
                : JsonMapper<RestContentSection> = LoganSquare.mapperFor(
                RestContentSection::class.java)
    }

    override fun parse(jp: JsonParser): ResponseHomeSections? {
        val instance = ResponseHomeSections()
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
            jp.skipChildren()
        }
        return instance
    }

    override fun parseField(instance: ResponseHomeSections?, fieldName: String?, jp: JsonParser?) {
        if ("sections" == fieldName) {
            // Any value other than an array, such as JSON null or an object, sets sections to null
            // rather than an empty list.
            if (jp!!.currentToken == JsonToken.START_ARRAY) {
                val list = java.util.ArrayList<RestContentSection>()

                // Each nextToken places the parser on an element's first token; for [{…},{…}] the
                // loop runs twice and yields a two-item list.
                while (jp.nextToken() !== JsonToken.END_ARRAY) {
                    list.add(restContentSectionMapper.parse(jp))
                }
                instance!!.sections = list
            } else {
                instance!!.sections = null
            }
        } else {
            parentObjectMapper.parseField(instance, fieldName, jp)
        }
    }

    override fun serialize(instance: ResponseHomeSections?,
                           jgen: JsonGenerator, writeStartAndEnd: Boolean) {
        if (writeStartAndEnd) {
            jgen.writeStartObject()
        }
        val lsections = instance!!.sections
        // A null list writes no key at all, while an empty list writes "sections": [].
        if (lsections != null) {
            jgen.writeFieldName("sections")
            jgen.writeStartArray()
            for (restHomeSection in lsections) {
                if (restHomeSection != null) {
                    restContentSectionMapper.serialize(restHomeSection, jgen, true)
                }
            }
            jgen.writeEndArray()
        }

        parentObjectMapper.serialize(instance, jgen, false)
        if (writeStartAndEnd) {
            jgen.writeEndObject()
        }
    }
}
