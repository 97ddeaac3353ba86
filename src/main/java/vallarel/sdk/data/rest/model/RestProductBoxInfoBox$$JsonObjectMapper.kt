/*
 * Converts RestProductBoxInfoBox to and from JSON with Jackson's streaming parser and generator
 * under LoganSquare. parse walks the object's fields and passes each value to parseField, which
 * hands nested values to the RestButton, RestText and RestTextWithLeadingIcon mappers; serialize
 * writes the same three fields back. Absent fields stay null, and a repeated field keeps its last
 * value.
 */
package vallarel.sdk.data.rest.model

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken
import vallarel.sdk.data.rest.model.components.RestButton
import vallarel.sdk.data.rest.model.components.RestText

class `RestProductBoxInfoBox$$JsonObjectMapper` : JsonMapper<RestProductBoxInfoBox>() {

    private val restTextMapper: JsonMapper<RestText> = LoganSquare.mapperFor(RestText::class.java)
    private val restButtonMapper: JsonMapper<RestButton> = LoganSquare.mapperFor(RestButton::class.java)
    private val restTextWithLeadingIconMapper: JsonMapper<RestTextWithLeadingIcon> =
        LoganSquare.mapperFor(RestTextWithLeadingIcon::class.java)

    override fun parse(parser: JsonParser): RestProductBoxInfoBox? {
        val instance = RestProductBoxInfoBox()
        // A fresh parser has no current token yet; for a nested value the parser already sits on
        // it.
        if (parser.currentToken == null) {
            parser.nextToken()
        }
        // A JSON null, array or scalar yields null; skipChildren steps over a whole array.
        if (parser.currentToken != JsonToken.START_OBJECT) {
            parser.skipChildren()
            return null
        }
        while (parser.nextToken() !== JsonToken.END_OBJECT) {
            val fieldName = parser.currentName
            parser.nextToken()
            parseField(instance, fieldName, parser)
            // Skips the object or array value of an unknown field; after a nested mapper has read
            // an object this is a no-op.
            parser.skipChildren()
        }
        return instance
    }

    override fun parseField(
        instance: RestProductBoxInfoBox,
        fieldName: String,
        parser: JsonParser
    ) {
        when (fieldName) {
            "cta" -> {
                instance.cta = restButtonMapper.parse(parser)
            }
            "details" -> {
                var details: ArrayList<RestTextWithLeadingIcon>? = null
                // A non-array value such as null stores null, not an empty list.
                if (parser.currentToken == JsonToken.START_ARRAY) {
                    details = ArrayList()
                    while (parser.nextToken() !== JsonToken.END_ARRAY) {
                        val lDetail = restTextWithLeadingIconMapper.parse(parser)
                        details.add(lDetail)
                    }
                }
                instance.details = details
            }
            "title" -> {
                instance.title = restTextMapper.parse(parser)
            }
        }
    }

    override fun serialize(
        `object`: RestProductBoxInfoBox,
        generator: JsonGenerator,
        writeStartAndEnd: Boolean
    ) {
        // False lets a caller write these fields into an object it already opened.
        if (writeStartAndEnd) {
            generator.writeStartObject()
        }
        // Null fields are omitted rather than written as JSON null; output order is cta, details,
        // title.
        if (`object`.cta != null) {
            generator.writeFieldName("cta")
            restButtonMapper.serialize(`object`.cta!!, generator, true)
        }
        if (`object`.details != null) {
            generator.writeFieldName("details")
            generator.writeStartArray()
            for (lObject in `object`.details!!) {
                if (lObject != null) {
                    restTextWithLeadingIconMapper.serialize(lObject, generator, true)
                }
            }
            generator.writeEndArray()
        }
        if (`object`.title != null) {
            generator.writeFieldName("title")
            restTextMapper.serialize(`object`.title!!, generator, true)
        }
        if (writeStartAndEnd) {
            generator.writeEndObject()
        }
    }
}
