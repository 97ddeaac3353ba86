/*
 * Maps ResponseCategorySections to and from a JSON object using Jackson's streaming API. parse
 * walks the keys and hands each value to parseField. parseField builds sections from an array and
 * passes any other key to the Response mapper. serialize writes sections first, then lets the
 * Response mapper add its keys inside the same braces.
 */
package vallarel.sdk.data.rest.response

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken
import vallarel.sdk.data.rest.model.sections.RestContentSection

class `ResponseCategorySections$$JsonObjectMapper` : JsonMapper<ResponseCategorySections>() {
    companion object {
        private val parentObjectMapper: JsonMapper<Response> = LoganSquare.mapperFor(Response::class.java)
        private val restContentSectionMapper: JsonMapper<RestContentSection> = LoganSquare.mapperFor(RestContentSection::class.java)
    }

    override fun parse(jsonParser: JsonParser): ResponseCategorySections? {
        val instance = ResponseCategorySections()
        if (jsonParser.currentToken == null) {
            jsonParser.nextToken()
        }
        // Anything other than an object, such as JSON null or a bare array, is skipped whole and
        // yields null.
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

    override fun parseField(instance: ResponseCategorySections, fieldName: String, jsonParser: JsonParser) {
        when {
            "sections" == fieldName -> {
                // An empty array gives an empty list. Any other value sets sections to null; for
                // example, with {"sections":{}} the object is then skipped by the skipChildren
                // call in parse.
                if (jsonParser.currentToken == JsonToken.START_ARRAY) {
                    val collection = ArrayList<RestContentSection>()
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

    override fun serialize(instance: ResponseCategorySections, jsonGenerator: JsonGenerator, writeStartAndEnd: Boolean) {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject()
        }
        val collection = instance.sections
        if (collection != null) {
            jsonGenerator.writeFieldName("sections")
            jsonGenerator.writeStartArray()
            for (`object` in collection) {
                // Elements that are null at runtime are left out of the array rather than written
                // as JSON null.
                if (`object` != null) {
                    restContentSectionMapper.serialize(`object`, jsonGenerator, true)
                }
            }
            jsonGenerator.writeEndArray()
        }
        // False keeps the parent's keys inside this object instead of opening a second one.
        parentObjectMapper.serialize(instance, jsonGenerator, false)
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject()
        }
    }
}
