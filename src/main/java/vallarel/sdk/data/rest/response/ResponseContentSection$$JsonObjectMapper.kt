/*
 * Maps ResponseContentSection to and from a JSON object with Jackson's streaming API. parse reads
 * the object key by key. parseField sends "section" to the RestContentSection mapper and every
 * other key to the Response mapper. serialize writes "section" before the inherited fields, inside
 * one object.
 */
package vallarel.sdk.data.rest.response

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken
import vallarel.sdk.data.rest.model.sections.RestContentSection

class `ResponseContentSection$$JsonObjectMapper` : JsonMapper<ResponseContentSection>() {
    companion object {
        private val parentObjectMapper: JsonMapper<Response> = LoganSquare.mapperFor(Response::class.java)
        private val restContentSectionMapper: JsonMapper<RestContentSection> = LoganSquare.mapperFor(RestContentSection::class.java)
    }

    override fun parse(jsonParser: JsonParser): ResponseContentSection? {
        val instance = ResponseContentSection()
        if (jsonParser.currentToken == null) {
            jsonParser.nextToken()
        }
        if (jsonParser.currentToken != JsonToken.START_OBJECT) {
            jsonParser.skipChildren()
            return null
        }
        // The loop ends on the object's closing brace. An object with no keys returns an instance
        // with every field still at its default.
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            val fieldName = jsonParser.currentName
            jsonParser.nextToken()

            parseField(instance, fieldName, jsonParser)

            // If the value was an object or array left unread, this skips to its matching end so
            // the loop resumes on the next key; otherwise it has no effect.
            jsonParser.skipChildren()
        }
        return instance
    }

    override fun parseField(instance: ResponseContentSection, fieldName: String, jsonParser: JsonParser) {
        when {
            "section" == fieldName -> instance.section = restContentSectionMapper.parse(jsonParser)
            else -> {
                parentObjectMapper.parseField(instance, fieldName, jsonParser)
            }
        }
    }

    override fun serialize(instance: ResponseContentSection, jsonGenerator: JsonGenerator, writeStartAndEnd: Boolean) {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject()
        }
        val `object` = instance.section
        // The key is omitted when section is null, so parsing the output leaves section null
        // again.
        if (`object` != null) {
            jsonGenerator.writeFieldName("section")
            restContentSectionMapper.serialize(`object`, jsonGenerator, true)
        }
        parentObjectMapper.serialize(instance, jsonGenerator, false)
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject()
        }
    }
}
