/*
 * Converts RestProductBoxPriceInfo to and from JSON with Jackson's streaming API under
 * LoganSquare. parse fills a new instance field by field through parseField, reading prices and
 * formatted strings straight from the parser and badge_list elements through the RestBadge mapper;
 * serialize writes the non-null fields back under the same names.
 */
package vallarel.sdk.data.rest.model

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken

class `RestProductBoxPriceInfo$$JsonObjectMapper` : JsonMapper<RestProductBoxPriceInfo>() {

    private val restBadgeMapper: JsonMapper<RestBadge> = LoganSquare.mapperFor(RestBadge::class.java)

    override fun parse(parser: JsonParser): RestProductBoxPriceInfo? {
        val instance = RestProductBoxPriceInfo()
        if (parser.currentToken == null) {
            parser.nextToken()
        }
        // Any value other than an object, including JSON null, gives null instead of an instance.
        if (parser.currentToken != JsonToken.START_OBJECT) {
            parser.skipChildren()
            return null
        }
        while (parser.nextToken() !== JsonToken.END_OBJECT) {
            val fieldName = parser.currentName
            parser.nextToken()
            parseField(instance, fieldName, parser)
            // Skips any object or array value parseField left unread, such as an unknown field's.
            parser.skipChildren()
        }
        return instance
    }

    override fun parseField(
        instance: RestProductBoxPriceInfo,
        fieldName: String,
        parser: JsonParser
    ) {
        when (fieldName) {
            "badge_list" -> {
                var badges: ArrayList<RestBadge>? = null
                // If badge_list is not an array the field is set to null; an empty array gives an
                // empty list.
                if (parser.currentToken == JsonToken.START_ARRAY) {
                    badges = ArrayList()
                    while (parser.nextToken() !== JsonToken.END_ARRAY) {
                        val lBadge = restBadgeMapper.parse(parser)
                        badges.add(lBadge)
                    }
                }
                instance.badges = badges
            }
            "base_price" -> {
                // JSON null maps to null, but getValueAsDouble otherwise coerces: the string
                // "12.5" becomes 12.5, and a value it cannot convert, such as "abc", becomes 0.0
                // rather than null.
                instance.basePrice =
                    if (parser.currentToken == JsonToken.VALUE_NULL) null else parser.getValueAsDouble()
            }
            "formatted_base_price" -> {
                // A JSON null gives null; a number such as 9 is returned as its text "9".
                instance.formattedBasePrice = parser.getValueAsString(null)
            }
            "formatted_price" -> {
                instance.formattedPrice = parser.getValueAsString(null)
            }
            "price" -> {
                instance.price =
                    if (parser.currentToken == JsonToken.VALUE_NULL) null else parser.getValueAsDouble()
            }
        }
    }

    override fun serialize(
        `object`: RestProductBoxPriceInfo,
        generator: JsonGenerator,
        writeStartAndEnd: Boolean
    ) {
        if (writeStartAndEnd) {
            generator.writeStartObject()
        }
        if (`object`.badges != null) {
            generator.writeFieldName("badge_list")
            generator.writeStartArray()
            for (lObject in `object`.badges!!) {
                if (lObject != null) {
                    restBadgeMapper.serialize(lObject, generator, true)
                }
            }
            generator.writeEndArray()
        }
        // Prices are written as JSON numbers and strings as given, so a blank formatted price is
        // still written.
        if (`object`.basePrice != null) {
            generator.writeNumberField("base_price", `object`.basePrice!!)
        }
        if (`object`.formattedBasePrice != null) {
            generator.writeStringField("formatted_base_price", `object`.formattedBasePrice)
        }
        if (`object`.formattedPrice != null) {
            generator.writeStringField("formatted_price", `object`.formattedPrice)
        }
        if (`object`.price != null) {
            generator.writeNumberField("price", `object`.price!!)
        }
        if (writeStartAndEnd) {
            generator.writeEndObject()
        }
    }
}
