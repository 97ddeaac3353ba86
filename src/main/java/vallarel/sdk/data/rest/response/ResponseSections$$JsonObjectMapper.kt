/*
 * Converts between a ResponseSections and one JSON object keyed "after_render_action",
 * "bottom_sections", "sections" and "screen_title". parse loops over the object's fields and calls
 * parseField for each one. parseField hands nested values to the RestAction or RestContentSection
 * mapper and passes any other key to the Response mapper. serialize writes these four keys and
 * then has the Response mapper add its keys inside the same object.
 */
package vallarel.sdk.data.rest.response

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken
import vallarel.sdk.data.rest.model.actions.RestAction
import vallarel.sdk.data.rest.model.sections.RestContentSection

// LoganSquare finds this mapper by the "$$JsonObjectMapper" suffix on the model class name.
class `ResponseSections$$JsonObjectMapper` : JsonMapper<ResponseSections>() {
    /**
     * Handles the keys inherited from Response in both directions. In serialize it is called with
     * writeStartAndEnd false, so it opens no object of its own.
     */
    private val parentObjectMapper: JsonMapper<Response> =
        LoganSquare.mapperFor(Response::class.java)
    private val restActionMapper: JsonMapper<RestAction> =
        LoganSquare.mapperFor(RestAction::class.java)
    private val restContentSectionMapper: JsonMapper<RestContentSection> =
        LoganSquare.mapperFor(RestContentSection::class.java)

    override fun parse(jsonParser: JsonParser): ResponseSections? {
        val instance = ResponseSections()
        // A parser that has not been started has no current token, so it is advanced once. After
        // that, any value that is not an object, such as JSON null or an array, returns null, and
        // skipChildren passes over an array's contents.
        if (jsonParser.getCurrentToken() == null) {
            jsonParser.nextToken()
        }
        if (jsonParser.getCurrentToken() !== JsonToken.START_OBJECT) {
            jsonParser.skipChildren()
            return null
        }
        while (jsonParser.nextToken() !== JsonToken.END_OBJECT) {
            val fieldName = jsonParser.getCurrentName()
            jsonParser.nextToken()
            parseField(instance, fieldName, jsonParser)
            // If parseField did not consume an object or array value, this skips to its matching
            // end, so the next nextToken reaches the following field name. After a nested mapper
            // has read the value, this changes nothing.
            jsonParser.skipChildren()
        }
        return instance
    }

    override fun parseField(responseSections: ResponseSections, fieldName: String, jsonParser: JsonParser) {
        if ("after_render_action" == fieldName) {
            responseSections.afterRenderAction = restActionMapper.parse(jsonParser)
            return
        }
        if ("bottom_sections" == fieldName) {
            // Only an array is read: "bottom_sections": null, or a string, sets the field to null.
            // Elements are added as the section mapper returns them.
            if (jsonParser.getCurrentToken() === JsonToken.START_ARRAY) {
                val arrayList = ArrayList<RestContentSection>()
                while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
                    val section = restContentSectionMapper.parse(jsonParser)
                    arrayList.add(section)
                }
                responseSections.bottomSections = arrayList
                return
            }
            responseSections.bottomSections = null
            return
        }
        if ("sections" == fieldName) {
            if (jsonParser.getCurrentToken() === JsonToken.START_ARRAY) {
                val sectionsList = ArrayList<RestContentSection>()
                while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
                    val section = restContentSectionMapper.parse(jsonParser)
                    sectionsList.add(section)
                }
                responseSections.sections = sectionsList
                return
            }
            responseSections.sections = null
            return
        }
        if ("screen_title" == fieldName) {
            // A string is stored as is; JSON null, an object or an array gives null.
            responseSections.screenTitle = jsonParser.getValueAsString(null)
            return
        }
        parentObjectMapper.parseField(responseSections, fieldName, jsonParser)
    }

    override fun serialize(responseSections: ResponseSections, jsonGenerator: JsonGenerator, writeStartAndEnd: Boolean) {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject()
        }
        if (responseSections.afterRenderAction != null) {
            jsonGenerator.writeFieldName("after_render_action")
            restActionMapper.serialize(responseSections.afterRenderAction, jsonGenerator, true)
        }
        if (responseSections.bottomSections != null) {
            jsonGenerator.writeFieldName("bottom_sections")
            jsonGenerator.writeStartArray()
            // Null entries are dropped, so [a, null, b] writes two elements. A null list omits the
            // key, while an empty list writes "bottom_sections": [].
            for (restContentSection in responseSections.bottomSections!!) {
                if (restContentSection != null) {
                    restContentSectionMapper.serialize(restContentSection, jsonGenerator, true)
                }
            }
            jsonGenerator.writeEndArray()
        }
        if (responseSections.sections != null) {
            jsonGenerator.writeFieldName("sections")
            jsonGenerator.writeStartArray()
            for (section in responseSections.sections!!) {
                if (section != null) {
                    restContentSectionMapper.serialize(section, jsonGenerator, true)
                }
            }
            jsonGenerator.writeEndArray()
        }
        val screenTitle = responseSections.screenTitle
        if (screenTitle != null) {
            jsonGenerator.writeStringField("screen_title", screenTitle)
        }
        // Inherited keys come after this class's own keys in the output, inside the same braces.
        parentObjectMapper.serialize(responseSections, jsonGenerator, false)
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject()
        }
    }
}
