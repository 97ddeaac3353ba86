/*
 * Parses and writes the JSON for the locker details response, whose own content is a list of
 * content sections. parse builds an instance with no arguments and feeds each key to parseField.
 * parseField reads "sections" with the content section mapper and passes other keys to the
 * Response mapper. serialize writes the sections, then the base fields, in one object.
 */
package vallarel.sdk.data.rest.response

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken
import vallarel.sdk.data.rest.model.sections.RestContentSection

class `LockerDetailsResponse$$JsonObjectMapper` : JsonMapper<LockerDetailsResponse>() {
    companion object {
        private val parentObjectMapper: JsonMapper<Response> = LoganSquare.mapperFor(Response::class.java)

        private val restContentSectionMapper: JsonMapper<RestContentSection> = LoganSquare.mapperFor(RestContentSection::class.java)
    }

    override fun parse(jsonParser: JsonParser): LockerDetailsResponse? {
        val instance = LockerDetailsResponse()
        // An unstarted parser is advanced first. Input that is not an object is then skipped and
        // gives null.
        if (jsonParser.currentToken == null) jsonParser.nextToken()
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
    override fun parseField(instance: LockerDetailsResponse, fieldName: String?, jsonParser: JsonParser) {
        if ("sections" == fieldName) {
            // A non-array value for "sections", including null, leaves sections null. An empty
            // array gives an empty list.
            if (jsonParser.currentToken == JsonToken.START_ARRAY) {
                val sections = ArrayList<RestContentSection?>()
                while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
                    // Sections that come back null, such as JSON null elements, are kept in the
                    // list.
                    val section = restContentSectionMapper.parse(jsonParser)
                    sections.add(section)
                }
                instance.sections = sections
            } else {
                instance.sections = null
            }
        } else {
            parentObjectMapper.parseField(instance, fieldName, jsonParser)
        }
    }

    override fun serialize(instance: LockerDetailsResponse, jsonGenerator: JsonGenerator, writeStartAndEnd: Boolean) {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject()
        }

        instance.sections?.let { sections ->
            jsonGenerator.writeFieldName("sections")
            jsonGenerator.writeStartArray()
            // Null sections are skipped on output, so the written array can be shorter than the
            // list.
            for (`object` in sections) {
                if (`object` != null) {
                    restContentSectionMapper.serialize(`object`, jsonGenerator, true)
                }
            }
            jsonGenerator.writeEndArray()
        }
        // Base fields follow the sections inside the same object, with writeStartAndEnd set to
        // false.
        parentObjectMapper.serialize(instance, jsonGenerator, false)

        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject()
        }
    }

}
