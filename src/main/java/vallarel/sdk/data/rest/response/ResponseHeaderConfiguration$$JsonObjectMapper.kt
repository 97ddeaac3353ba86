/*
 * Reads and writes ResponseHeaderConfiguration as JSON. parseField handles five field names and
 * sends any other name to the Response mapper. Colors, top bars and content sections are handled
 * by their own mappers, which are looked up once and shared, and one top bar mapper serves both
 * top_bar and sticky_top_bar. serialize mirrors parsing: it skips each field that is null and
 * writes the base fields last, into the same object.
 */
package vallarel.sdk.data.rest.response

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken
import vallarel.sdk.data.rest.model.RestTopBarType
import vallarel.sdk.data.rest.model.components.RestColor
import vallarel.sdk.data.rest.model.sections.RestContentSection

internal class `ResponseHeaderConfiguration$$JsonObjectMapper` : JsonMapper<ResponseHeaderConfiguration>() {

    companion object {
        private val parentObjectMapper = LoganSquare.mapperFor(Response::class.java)
        private val restColorMapper = LoganSquare.mapperFor(RestColor::class.java)
        private val restTopBarTypeMapper = LoganSquare.mapperFor(RestTopBarType::class.java)
        private val restContentSectionMapper = LoganSquare.mapperFor(RestContentSection::class.java)
    }

    override fun parse(jp: JsonParser): ResponseHeaderConfiguration? {
        val instance = ResponseHeaderConfiguration()
        if (jp.getCurrentToken() == null) {
            jp.nextToken()
        }
        if (jp.getCurrentToken() != JsonToken.START_OBJECT) {
            jp.skipChildren()
            return null
        }
        while (jp.nextToken() != JsonToken.END_OBJECT) {
            val fieldName = jp.getCurrentName()
            jp.nextToken()
            parseField(instance, fieldName, jp)
            jp.skipChildren()
        }
        return instance
    }

    override fun parseField(
        instance: ResponseHeaderConfiguration?,
        fieldName: String?,
        jp: JsonParser
    ) {
        when (fieldName) {
            "background_color" -> {
                instance!!.backgroundColor = restColorMapper.parse(jp)
                return
            }
            "top_bar" -> {
                instance!!.topBar = restTopBarTypeMapper.parse(jp)
                return
            }
            "search_category_id" -> {
                // A JSON null gives null. Any other value goes through getValueAsLong, so a
                // numeric string such as "42" becomes 42, and a string that cannot be read as a
                // number becomes 0.
                instance!!.searchCategoryId =
                    if (jp.getCurrentToken() == JsonToken.VALUE_NULL) null else jp.getValueAsLong()
                return
            }
            "sections" -> {
                // An empty array gives an empty list, while a JSON null or any other non-array
                // value sets sections to null.
                if (jp.getCurrentToken() == JsonToken.START_ARRAY) {
                    val arraylistValue = ArrayList<RestContentSection>()
                    while (jp.nextToken() != JsonToken.END_ARRAY) {
                        val item = restContentSectionMapper.parse(jp)
                        arraylistValue.add(item)
                    }
                    instance!!.sections = arraylistValue
                } else {
                    instance!!.sections = null
                }
                return
            }
            "sticky_top_bar" -> {
                instance!!.stickyTopBar = restTopBarTypeMapper.parse(jp)
                return
            }
        }
        parentObjectMapper.parseField(instance, fieldName, jp)
    }

    override fun serialize(
        `object`: ResponseHeaderConfiguration,
        jgen: JsonGenerator,
        writeStartAndEnd: Boolean
    ) {
        if (writeStartAndEnd) {
            jgen.writeStartObject()
        }
        if (`object`.backgroundColor != null) {
            jgen.writeFieldName("background_color")
            restColorMapper.serialize(`object`.backgroundColor, jgen, true)
        }
        if (`object`.topBar != null) {
            jgen.writeFieldName("top_bar")
            // Passing true lets each nested mapper open and close its own object after the field
            // name written just before it.
            restTopBarTypeMapper.serialize(`object`.topBar, jgen, true)
        }
        if (`object`.searchCategoryId != null) {
            // The !! repeats the null check above, because Kotlin does not smart-cast a mutable
            // property of another object.
            jgen.writeNumberField("search_category_id", `object`.searchCategoryId!!)
        }
        val arraylistsections = `object`.sections
        if (arraylistsections != null) {
            jgen.writeFieldName("sections")
            jgen.writeStartArray()
            for (objectsections in arraylistsections) {
                // Null list entries are skipped, so a list of three sections with one null is
                // written as an array of two.
                if (objectsections != null) {
                    restContentSectionMapper.serialize(objectsections, jgen, true)
                }
            }
            jgen.writeEndArray()
        }
        if (`object`.stickyTopBar != null) {
            jgen.writeFieldName("sticky_top_bar")
            restTopBarTypeMapper.serialize(`object`.stickyTopBar, jgen, true)
        }
        // Base fields follow sticky_top_bar inside the same object, because false stops the
        // Response mapper from opening another one.
        parentObjectMapper.serialize(`object`, jgen, false)
        if (writeStartAndEnd) {
            jgen.writeEndObject()
        }
    }
}
