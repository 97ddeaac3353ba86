/*
 * Parses and writes the JSON for the help desk response: a title, a subtitle and a list of
 * sub-categories. parse opens the object and passes each key to parseField. parseField reads
 * "children" with the sub-category mapper, reads the two strings directly and hands other keys to
 * the Response mapper. serialize writes children, subtitle and title, then the base fields, inside
 * one object.
 */
package vallarel.sdk.data.rest.response

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken
import vallarel.sdk.data.rest.model.HelpDeskSubCategory

class `HelpDeskResponse$$JsonObjectMapper` : JsonMapper<HelpDeskResponse>() {
    companion object {
        private val parentObjectMapper: JsonMapper<Response> = LoganSquare.mapperFor(Response::class.java)

        private val helpDeskSubCategoryMapper: JsonMapper<HelpDeskSubCategory> = LoganSquare.mapperFor(HelpDeskSubCategory::class.java)
    }

    override fun parse(jsonParser: JsonParser): HelpDeskResponse? {
        val instance = HelpDeskResponse()
        // Advances an unstarted parser onto its first token so that the object check below sees
        // real input.
        if (jsonParser.currentToken == null) jsonParser.nextToken()
        if (jsonParser.currentToken != JsonToken.START_OBJECT) {
            jsonParser.skipChildren()
            return null
        }
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            val fieldName = jsonParser.currentName
            jsonParser.nextToken()

            parseField(instance, fieldName, jsonParser)
            // Skips any object or array left unread by parseField, for example under a key the
            // base mapper ignores.
            jsonParser.skipChildren()
        }
        return instance
    }
    override fun parseField(instance: HelpDeskResponse, fieldName: String?, jsonParser: JsonParser) {
        if ("children" == fieldName) {
            // Only an array fills children. Null or any other value sets it to null, and an empty
            // array gives an empty list.
            if (jsonParser.currentToken == JsonToken.START_ARRAY) {
                val children = ArrayList<HelpDeskSubCategory?>()
                while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
                    val child = helpDeskSubCategoryMapper.parse(jsonParser)
                    // Null children are kept in the list, and toHelpDesk skips them.
                    children.add(child)
                }
                instance.children = children
            } else {
                instance.children = null
            }
        } else if ("subtitle" == fieldName) {
            // Strings are read with a null default, so a JSON null, object or array leaves
            // subtitle null.
            instance.subtitle = jsonParser.getValueAsString(null)
        } else if ("title" == fieldName) {
            instance.title = jsonParser.getValueAsString(null)
        } else {
            parentObjectMapper.parseField(instance, fieldName, jsonParser)
        }
    }

    override fun serialize(instance: HelpDeskResponse, jsonGenerator: JsonGenerator, writeStartAndEnd: Boolean) {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject()
        }

        instance.children?.let { children ->
            jsonGenerator.writeFieldName("children")
            jsonGenerator.writeStartArray()
            // Null children are not written, so a list [a, null] is written as an array with one
            // object.
            for (`object` in children) {
                if (`object` != null) {
                    helpDeskSubCategoryMapper.serialize(`object`, jsonGenerator, true)
                }
            }
            jsonGenerator.writeEndArray()
        }

        instance.subtitle?.let { jsonGenerator.writeStringField("subtitle", it) }
        instance.title?.let { jsonGenerator.writeStringField("title", it) }
        // Base fields are written last and share the enclosing object, because the Response mapper
        // is told not to open its own.
        parentObjectMapper.serialize(instance, jsonGenerator, false)

        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject()
        }
    }

}
