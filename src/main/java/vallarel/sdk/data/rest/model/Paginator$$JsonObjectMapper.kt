/*
 * Reads and writes Paginator paging data as JSON for LoganSquare, using the same parse loop as the
 * other mappers here. Each field value goes to parseField, which sets one of six numeric or
 * boolean properties or defers to the RootObject mapper. serialize always writes all six fields,
 * since none can be null, and then appends the RootObject fields into the same object.
 */
package vallarel.sdk.data.rest.model

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken

class `Paginator$$JsonObjectMapper` : JsonMapper<Paginator>() {

    override fun parse(parser: JsonParser): Paginator? {
        val instance = Paginator()
        if (parser.currentToken == null) {
            parser.nextToken()
        }
        if (parser.currentToken != JsonToken.START_OBJECT) {
            parser.skipChildren()
            return null
        }
        // Loops until the object's closing brace; each pass reads the field name, steps onto its
        // value and dispatches it.
        while (parser.nextToken() != JsonToken.END_OBJECT) {
            val fieldName = parser.currentName
            parser.nextToken()
            parseField(instance, fieldName, parser)
            parser.skipChildren()
        }
        return instance
    }

    override fun parseField(
        instance: Paginator,
        fieldName: String?,
        parser: JsonParser
    ) {
        if ("cursor_id".equals(fieldName)) {
            // Jackson's intValue needs a numeric token, so a JSON null or a string here throws
            // instead of leaving the default 0.
            instance.cursorId = parser.intValue
            return
        }
        if ("has_next_page".equals(fieldName)) {
            // A missing has_next_page keeps the default true set in Paginator.
            instance.hasNextPage = parser.booleanValue
            return
        }
        if ("page".equals(fieldName)) {
            instance.page = parser.intValue
            return
        }
        if ("per".equals(fieldName)) {
            instance.per = parser.intValue
            return
        }
        if ("total_pages".equals(fieldName)) {
            instance.totalPages = parser.intValue
            return
        }
        if ("total_results".equals(fieldName)) {
            instance.totalResults = parser.intValue
            return
        }
        // Unmatched names, including any RootObject fields, go to the parent mapper.
        parentObjectMapper.parseField(instance, fieldName, parser)
    }

    override fun serialize(
        instance: Paginator,
        generator: JsonGenerator,
        writeStartAndEnd: Boolean
    ) {
        if (writeStartAndEnd) {
            generator.writeStartObject()
        }
        generator.writeNumberField("cursor_id", instance.cursorId)
        generator.writeBooleanField("has_next_page", instance.hasNextPage)
        generator.writeNumberField("page", instance.page)
        generator.writeNumberField("per", instance.per)
        generator.writeNumberField("total_pages", instance.totalPages)
        generator.writeNumberField("total_results", instance.totalResults)
        // With false the parent writes its fields without opening a new object.
        parentObjectMapper.serialize(instance, generator, false)
        if (writeStartAndEnd) {
            generator.writeEndObject()
        }
    }

    companion object {
        private val parentObjectMapper: JsonMapper<RootObject> = LoganSquare.mapperFor(
            RootObject::class.java
        )
    }
}
