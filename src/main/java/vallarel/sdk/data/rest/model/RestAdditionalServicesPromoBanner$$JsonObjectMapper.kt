/*
 * Reads and writes the JSON form of RestAdditionalServicesPromoBanner with Jackson's streaming
 * parser and generator. parse walks one object token by token and hands each field to parseField.
 * parseField fills the matching property, sends footnote and discount_tag to their own mappers,
 * and passes any other name to the RootObject mapper. serialize mirrors this by writing only
 * non-null properties, then the RootObject fields, into the same object. The three delegate
 * mappers live in the companion and are shared by every call.
 */
package vallarel.sdk.data.rest.model

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken

internal class `RestAdditionalServicesPromoBanner$$JsonObjectMapper` :
    JsonMapper<RestAdditionalServicesPromoBanner?>() {
    override fun parse(parser: JsonParser): RestAdditionalServicesPromoBanner? {
        val instance = RestAdditionalServicesPromoBanner()
        // A fresh parser has no current token yet, so it is advanced once; a parser already
        // positioned by an enclosing mapper keeps its current value token.
        var token = parser.currentToken
        if (token == null) {
            token = parser.nextToken()
        }
        // Any non-object value, such as null, an array or a scalar, gives null; skipChildren
        // consumes an array's contents so the caller's next token comes after it.
        if (token != JsonToken.START_OBJECT) {
            parser.skipChildren()
            return null
        }
        while (parser.nextToken() != JsonToken.END_OBJECT) {
            val fieldName = parser.currentName
            parser.nextToken()
            parseField(instance, fieldName, parser)
            // Skips a nested object or array that parseField left unread, so the loop resumes at
            // the next field name; after a fully read value it does nothing.
            parser.skipChildren()
        }
        return instance
    }

    override fun parseField(
        instance: RestAdditionalServicesPromoBanner,
        fieldName: String?,
        parser: JsonParser
    ) {
        when (fieldName) {
            "bullet_points" ->
                if (parser.currentToken == JsonToken.START_ARRAY) {
                    val collection = ArrayList<String>()
                    while (parser.nextToken() != JsonToken.END_ARRAY) {
                        collection.add(parser.getValueAsString(null))
                    }
                    instance.bulletPoints = collection
                } else {
                    // Any non-array value, including JSON null, clears the list rather than
                    // keeping an earlier one.
                    instance.bulletPoints = null
                }

            "footnote" -> instance.footnote = footerNoteMapper.parse(parser)
            "icon_url" -> instance.iconUrl = parser.getValueAsString(null)
            "discount_tag" -> instance.discountTag = badgeMapper.parse(parser)
            "subtitle" -> instance.subtitle = parser.getValueAsString(null)
            "title" -> instance.title = parser.getValueAsString(null)
            else -> parentObjectMapper.parseField(instance, fieldName, parser)
        }
    }

    companion object {
        private val parentObjectMapper = LoganSquare.mapperFor(RootObject::class.java)
        private val footerNoteMapper = LoganSquare.mapperFor(RestFooterNote::class.java)
        private val badgeMapper = LoganSquare.mapperFor(RestBadge::class.java)
    }

    override fun serialize(
        instance: RestAdditionalServicesPromoBanner,
        generator: JsonGenerator,
        writeStartAndEnd: Boolean
    ) {
        if (writeStartAndEnd) generator.writeStartObject()
        instance.bulletPoints?.run {
            generator.writeFieldName("bullet_points")
            generator.writeStartArray()
            for (bulletPoint in this) {
                // Null entries are left out, so a list [a, null, b] is written as ["a","b"].
                bulletPoint?.run { generator.writeString(this) }
            }
            generator.writeEndArray()
        }
        instance.footnote?.run {
            generator.writeFieldName("footnote")
            footerNoteMapper.serialize(this, generator, true)
        }
        instance.iconUrl?.run { generator.writeStringField("icon_url", this) }
        instance.discountTag?.run {
            generator.writeFieldName("discount_tag")
            badgeMapper.serialize(this, generator, true)
        }
        instance.subtitle?.run { generator.writeStringField("subtitle", this) }
        instance.title?.run { generator.writeStringField("title", this) }
        // Parent fields are written with writeStartAndEnd false so they land inside this object,
        // after its own fields.
        parentObjectMapper.serialize(instance, generator, false)
        if (writeStartAndEnd) {
            generator.writeEndObject()
        }
    }
}
