/*
 * Handles JSON for ResponseCartSkuSections. parse reads the top-level object. parseField turns the
 * sections array into a list of RestCartSkuSection through that type's mapper and leaves other
 * names to the Response mapper. serialize emits sections as an array ahead of the inherited
 * Response fields, all in one object.
 */
package vallarel.sdk.data.rest.response

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken
import vallarel.sdk.data.rest.model.RestCartSkuSection

class `ResponseCartSkuSections$$JsonObjectMapper` : JsonMapper<ResponseCartSkuSections>() {
    override fun parse(jp: JsonParser): ResponseCartSkuSections? {
        val instance = ResponseCartSkuSections()
        // Only a parser with no current token is advanced, so the same parse works both at
        // document start and when a caller has already moved onto the value.
        if (jp.currentToken == null) {
            jp.nextToken()
        }
        if (jp.currentToken != JsonToken.START_OBJECT) {
            jp.skipChildren()
            return null
        }
        while (jp.nextToken() != JsonToken.END_OBJECT) {
            val fieldName = jp.currentName
            jp.nextToken()
            parseField(instance, fieldName, jp)
            jp.skipChildren()
        }
        return instance
    }

    override fun parseField(instance: ResponseCartSkuSections, fieldName: String?, jp: JsonParser): Unit {
        when (fieldName) {
            "sections" ->  {
                // Any non-array value, including a JSON null, sets sections to null rather than to
                // an empty list.
                if (jp.currentToken == JsonToken.START_ARRAY) {
                    val collection0 = ArrayList<RestCartSkuSection>()
                    while (jp.nextToken() != JsonToken.END_ARRAY) {
                        val item1 = restCartSkuSectionMapper.parse(jp)

                        collection0.add(item1)
                    }
                    instance.sections = collection0
                } else {
                    instance.sections = null
                }
            }
            else -> {
                parentObjectMapper.parseField(instance, fieldName, jp)
            }
        }
    }

    override fun serialize(`object`: ResponseCartSkuSections, jg: JsonGenerator, writeStartAndEnd: Boolean): Unit {
        if (writeStartAndEnd) {
            jg.writeStartObject()
        }
        // The property is read once into a local, so the null check and the loop see the same
        // list.
        val lsections = `object`.sections
        if (lsections != null) {
            jg.writeFieldName("sections")
            jg.writeStartArray()

            for (value0 in lsections) {
                if (value0 != null) {
                    restCartSkuSectionMapper.serialize(value0, jg, true)
                }
            }

            // The array is closed even when every element was null, so an all-null list serializes
            // as [].
            jg.writeEndArray()
        }
        parentObjectMapper.serialize(`object`, jg, false)
        if (writeStartAndEnd) {
            jg.writeEndObject()
        }
    }

    companion object {
        private val restCartSkuSectionMapper = LoganSquare.mapperFor(RestCartSkuSection::class.java)
        private val parentObjectMapper = LoganSquare.mapperFor(Response::class.java)
    }
}
