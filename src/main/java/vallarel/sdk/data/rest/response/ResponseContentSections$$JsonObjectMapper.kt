/*
 * Maps ResponseContentSections to and from a JSON object using Jackson's streaming API. The
 * "sections" key holds an array, and each element passes through the shared RestContentSection
 * mapper in both directions. Any other key is handed to the Response mapper. Output puts the array
 * first and then the inherited fields, all within one object.
 */
package vallarel.sdk.data.rest.response

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken
import vallarel.sdk.data.rest.model.sections.RestContentSection

class `ResponseContentSections$$JsonObjectMapper` : JsonMapper<ResponseContentSections>() {
    companion object {
        private val parentObjectMapper: JsonMapper<Response> = LoganSquare.mapperFor(Response::class.java)
        private val restContentSectionMapper: JsonMapper<RestContentSection> = LoganSquare.mapperFor(RestContentSection::class.java)
    }

    override fun parse(jsonParser: JsonParser): ResponseContentSections? {
        val instance = ResponseContentSections()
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

    override fun parseField(instance: ResponseContentSections, fieldName: String, jsonParser: JsonParser) {
        when {
            "sections" == fieldName -> {
                // Only an array is read; a string, number, object or JSON null makes sections null
                // instead of failing.
                if (jsonParser.currentToken == JsonToken.START_ARRAY) {
                    val collection = ArrayList<RestContentSection>()
                    // Each nextToken lands on the next element, which the nested mapper parses.
                    // For [] the loop never runs, so sections becomes an empty list, not null.
                    while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
                        val item = restContentSectionMapper.parse(jsonParser)
                        collection.add(item)
                    }
                    instance.sections = collection
                } else {
                    instance.sections = null
                }
            }
            else -> {
                parentObjectMapper.parseField(instance, fieldName, jsonParser)
            }
        }
    }

    override fun serialize(instance: ResponseContentSections, jsonGenerator: JsonGenerator, writeStartAndEnd: Boolean) {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject()
        }
        val collection = instance.sections
        if (collection != null) {
            jsonGenerator.writeFieldName("sections")
            // The array is written even when empty, so an empty list survives as [] while null
            // drops the key.
            jsonGenerator.writeStartArray()
            for (`object` in collection) {
                if (`object` != null) {
                    restContentSectionMapper.serialize(`object`, jsonGenerator, true)
                }
            }
            jsonGenerator.writeEndArray()
        }
        // Inherited fields follow inside the same object because false suppresses their own
        // braces.
        parentObjectMapper.serialize(instance, jsonGenerator, false)
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject()
        }
    }
}
