/*
 * Converts RestHomeSectionItemAttributes to and from JSON through Jackson's streaming parser and
 * generator, for use by LoganSquare. parse walks one JSON object key by key and hands each value
 * to parseField. parseField matches the key to a property and passes any other key to the
 * RootObject mapper. serialize writes each non-null property under the same key names, then lets
 * the RootObject mapper add its fields inside the same object. Nested badge and item objects go
 * through their own mappers, looked up once in the companion object.
 */
package vallarel.sdk.data.rest.model

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken
import java.io.IOException
import vallarel.sdk.data.rest.model.RootObject

// LoganSquare finds this mapper by the "$$JsonObjectMapper" class name suffix
class `RestHomeSectionItemAttributes$$JsonObjectMapper` : JsonMapper<RestHomeSectionItemAttributes>() {
    /**
     * Returns null rather than throwing when the input at the current position is not a JSON
     * object; a fresh parser with no current token is first moved onto its first token.
     */
    @Throws(IOException::class)
    override fun parse(parser: JsonParser): RestHomeSectionItemAttributes? {
        val instance = RestHomeSectionItemAttributes()
        if (parser.currentToken == null) {
            parser.nextToken()
        }
        if (parser.currentToken != JsonToken.START_OBJECT) {
            // If an array sits here, skipChildren moves past all of it so the caller's stream
            // stays aligned; on a scalar it does nothing.
            parser.skipChildren()
            return null
        }
        // Each pass starts on a field name, steps onto its value and parses it; an empty object {}
        // ends the loop at once and yields an instance with every property null.
        while (parser.nextToken() !== JsonToken.END_OBJECT) {
            val fieldName = parser.currentName
            parser.nextToken()
            parseField(instance, fieldName, parser)
            // If parseField left a nested object or array unread, for example one the RootObject
            // mapper ignored, this skips to its matching end so the next nextToken lands on a key;
            // after a consumed value it has no effect.
            parser.skipChildren()
        }
        return instance
    }

    @Throws(IOException::class)
    override fun parseField(instance: RestHomeSectionItemAttributes?, fieldName: String?, parser: JsonParser) {
        // Keys match exactly and case-sensitively. getValueAsString(null) gives null for JSON null
        // and for objects or arrays. Numeric keys test for JSON null explicitly because valueAsInt
        // and valueAsDouble would otherwise turn it into 0.
        when {
            "background_color".equals(fieldName) -> instance!!.backgroundColor = parser.getValueAsString(null)
            "badge".equals(fieldName) -> instance!!.badge = restBadgeMapper.parse(parser)
            "base_price".equals(fieldName) -> instance!!.basePrice = if (parser.currentToken != JsonToken.VALUE_NULL) parser.valueAsDouble else null
            "category_name".equals(fieldName) -> instance!!.categoryName = parser.getValueAsString(null)
            "completed_steps".equals(fieldName) -> instance!!.completedSteps = if (parser.currentToken != JsonToken.VALUE_NULL) parser.valueAsInt else null
            "first_item_name".equals(fieldName) -> instance!!.firstItemName = parser.getValueAsString(null)
            "image_large_url".equals(fieldName) -> instance!!.imageLargeUrl = parser.getValueAsString(null)
            "image_url".equals(fieldName) -> instance!!.imageUrl = parser.getValueAsString(null)
            "item_background_color".equals(fieldName) -> instance!!.itemBackgroundColor = parser.getValueAsString(null)
            "items".equals(fieldName) -> if (parser.currentToken == JsonToken.START_ARRAY) {
                val collection = ArrayList<RestHomeSectionItem?>()
                while (parser.nextToken() != JsonToken.END_ARRAY) {
                    // Each element parse starts on that element's first token, and the loop's
                    // nextToken then steps to the next element or to the closing bracket; results
                    // the item mapper returns as null are kept in their slots.
                    collection.add(restHomeSectionItemMapper.parse(parser))
                }
                instance!!.items = collection
            } else {
                // Any non-array value, JSON null included, leaves items null rather than an empty
                // list.
                instance!!.items = null
            }
            "more_items_count".equals(fieldName) -> instance!!.moreItemsCount = if (parser.currentToken != JsonToken.VALUE_NULL) parser.valueAsInt else null
            "name".equals(fieldName) -> instance!!.name = parser.getValueAsString(null)
            "paid_at".equals(fieldName) -> instance!!.paidAt = parser.getValueAsString(null)
            "price_min".equals(fieldName) -> instance!!.priceMin = if (parser.currentToken != JsonToken.VALUE_NULL) parser.valueAsDouble else null
            "price_unavailable_color".equals(fieldName) -> instance!!.priceUnavailableColor = parser.getValueAsString(null)
            "price_unavailable_message".equals(fieldName) -> instance!!.priceUnavailableMessage = parser.getValueAsString(null)
            "reviews_count".equals(fieldName) -> instance!!.reviewsCount = if (parser.currentToken != JsonToken.VALUE_NULL) parser.valueAsInt else null
            "reviews_score".equals(fieldName) -> instance!!.reviewsScore = if (parser.currentToken != JsonToken.VALUE_NULL) parser.valueAsDouble else null
            "shop_count".equals(fieldName) -> instance!!.shopCount = if (parser.currentToken != JsonToken.VALUE_NULL) parser.valueAsInt else null
            "state".equals(fieldName) -> instance!!.state = parser.getValueAsString(null)
            "subtitle".equals(fieldName) -> instance!!.subtitle = parser.getValueAsString(null)
            "text_color".equals(fieldName) -> instance!!.textColor = parser.getValueAsString(null)
            "title".equals(fieldName) -> instance!!.title = parser.getValueAsString(null)
            "total_steps".equals(fieldName) -> instance!!.totalSteps = if (parser.currentToken != JsonToken.VALUE_NULL) parser.valueAsInt else null
            else -> parentObjectMapper.parseField(instance, fieldName, parser)
        }
    }

    @Throws(IOException::class)
    override fun serialize(`object`: RestHomeSectionItemAttributes?, generator: JsonGenerator, writeStartAndEnd: Boolean) {
        // writeStartAndEnd is false when a caller has already opened the enclosing object and
        // wants these fields merged into it, so only the opener writes the braces.
        if (writeStartAndEnd) {
            generator.writeStartObject()
        }
        // A null property writes no key at all, so parsing the output back leaves it null, the
        // same as its default.
        if (`object`!!.backgroundColor != null) {
            generator.writeStringField("background_color", `object`.backgroundColor)
        }
        if (`object`.badge != null) {
            generator.writeFieldName("badge")
            // Passing true makes the badge mapper write its own braces, so the badge appears as a
            // nested object under "badge".
            restBadgeMapper.serialize(`object`.badge, generator, true)
        }
        if (`object`.basePrice != null) {
            generator.writeNumberField("base_price", `object`.basePrice!!)
        }
        if (`object`.categoryName != null) {
            generator.writeStringField("category_name", `object`.categoryName)
        }
        if (`object`.completedSteps != null) {
            generator.writeNumberField("completed_steps", `object`.completedSteps!!)
        }
        if (`object`.firstItemName != null) {
            generator.writeStringField("first_item_name", `object`.firstItemName)
        }
        if (`object`.imageLargeUrl != null) {
            generator.writeStringField("image_large_url", `object`.imageLargeUrl)
        }
        if (`object`.imageUrl != null) {
            generator.writeStringField("image_url", `object`.imageUrl)
        }
        if (`object`.itemBackgroundColor != null) {
            generator.writeStringField("item_background_color", `object`.itemBackgroundColor)
        }
        if (`object`.items != null) {
            generator.writeFieldName("items")
            generator.writeStartArray()
            // Null entries are dropped instead of being written as JSON null, so a list [a, null,
            // b] serializes as a two-element array and parses back with two items.
            for (item in `object`.items as List<RestHomeSectionItem?>) {
                if (item != null) {
                    restHomeSectionItemMapper.serialize(item, generator, true)
                }
            }
            generator.writeEndArray()
        }
        if (`object`.moreItemsCount != null) {
            generator.writeNumberField("more_items_count", `object`.moreItemsCount!!)
        }
        if (`object`.name != null) {
            generator.writeStringField("name", `object`.name)
        }
        if (`object`.paidAt != null) {
            generator.writeStringField("paid_at", `object`.paidAt)
        }
        if (`object`.priceMin != null) {
            generator.writeNumberField("price_min", `object`.priceMin!!)
        }
        if (`object`.priceUnavailableColor != null) {
            generator.writeStringField("price_unavailable_color", `object`.priceUnavailableColor)
        }
        if (`object`.priceUnavailableMessage != null) {
            generator.writeStringField("price_unavailable_message", `object`.priceUnavailableMessage)
        }
        if (`object`.reviewsCount != null) {
            generator.writeNumberField("reviews_count", `object`.reviewsCount!!)
        }
        if (`object`.reviewsScore != null) {
            generator.writeNumberField("reviews_score", `object`.reviewsScore!!)
        }
        if (`object`.shopCount != null) {
            generator.writeNumberField("shop_count", `object`.shopCount!!)
        }
        if (`object`.state != null) {
            generator.writeStringField("state", `object`.state)
        }
        if (`object`.subtitle != null) {
            generator.writeStringField("subtitle", `object`.subtitle)
        }
        if (`object`.textColor != null) {
            generator.writeStringField("text_color", `object`.textColor)
        }
        if (`object`.title != null) {
            generator.writeStringField("title", `object`.title)
        }
        if (`object`.totalSteps != null) {
            generator.writeNumberField("total_steps", `object`.totalSteps!!)
        }
        // Passing false puts the RootObject fields inside this object's braces, after the fields
        // above and before the closing brace.
        parentObjectMapper.serialize(`object`, generator, false)
        if (writeStartAndEnd) {
            generator.writeEndObject()
        }
    }

    companion object {
        /**
         * Looked up once when the class loads and shared by every call; this mapper receives the
         * keys and fields that this class does not list itself.
         */
        private val parentObjectMapper = LoganSquare.mapperFor(RootObject::class.java)
        private val restHomeSectionItemMapper = LoganSquare.mapperFor(RestHomeSectionItem::class.java)
        private val restBadgeMapper = LoganSquare.mapperFor(RestBadge::class.java)
    }
}
