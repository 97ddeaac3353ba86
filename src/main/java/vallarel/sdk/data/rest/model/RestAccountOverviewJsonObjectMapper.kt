/*
 * Reads and writes RestAccountOverview JSON. The header object goes to the RestAccountHeader
 * mapper, and each sections element goes to the RestContentSection mapper. parse walks the
 * top-level object and parseField fills the two known keys, ignoring any others. serialize writes
 * header and the sections array only when they are non-null.
 */
package vallarel.sdk.data.rest.model

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken
import vallarel.sdk.data.rest.model.sections.RestContentSection

class `RestAccountOverview$$JsonObjectMapper` : JsonMapper<RestAccountOverview> (){
    private val restAccountHeaderMapper: JsonMapper<RestAccountHeader> = LoganSquare.mapperFor(RestAccountHeader::class.java)
    private val restContentSectionMapper: JsonMapper<RestContentSection> = LoganSquare.mapperFor(RestContentSection::class.java)
    override fun parse(jsonParser: JsonParser): RestAccountOverview? {
        val instance = RestAccountOverview()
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
    override fun parseField(instance: RestAccountOverview, fieldName: String?, jsonParser: JsonParser) {
        if ("header" == fieldName) {
           instance.header = restAccountHeaderMapper.parse(jsonParser)
            return
        } else if ("sections" == fieldName) {
            // A sections value that is not an array, including JSON null, sets sections to null,
            // while an empty array gives an empty list.
            if (jsonParser.currentToken == JsonToken.START_ARRAY) {
                val list = ArrayList<RestContentSection?>()
                // Each nextToken moves onto the next element, and the section mapper reads that
                // element through its closing token. For example, [ {...}, null ] adds a parsed
                // section and then null, because the element mapper returns null for non-objects.
                while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
                   list.add(restContentSectionMapper.parse(jsonParser))
                }
               instance.sections = list
            } else {
               instance.sections = null
            }
            return
        }
    }
    override fun serialize(instance: RestAccountOverview, jsonGenerator: JsonGenerator, writeStartAndEnd: Boolean) {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject()
        }
        if (instance.header != null) {
            jsonGenerator.writeFieldName("header")
            restAccountHeaderMapper.serialize(instance.header, jsonGenerator, true)
        }
        if (instance.sections != null) {
            jsonGenerator.writeFieldName("sections")
            jsonGenerator.writeStartArray()
            // Null entries are left out, so a list of [section, null] is written as a one-element
            // array.
            for (s in instance.sections!!) {
                if (s != null) {
                    restContentSectionMapper.serialize(s, jsonGenerator, true)
                }
            }
            jsonGenerator.writeEndArray()
        }

        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject()
        }
    }
}
