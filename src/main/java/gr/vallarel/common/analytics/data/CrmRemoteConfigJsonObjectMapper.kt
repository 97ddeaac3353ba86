/*
 * Reads and writes CrmRemoteConfig as JSON with Jackson streaming tokens for LoganSquare. parse
 * checks that the root is an object, then loops over its fields and hands each value token to
 * parseField. parseField fills the matching property on a fresh instance and ignores unknown
 * names. serialize writes only the non-null properties, each list as a JSON array, and can leave
 * out the braces so a caller can embed the fields in an object it already opened.
 */
package gr.vallarel.common.analytics.data

import com.bluelinelabs.logansquare.JsonMapper
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken

import java.io.IOException

@Suppress("ktlint:standard:property-naming", "ClassName")
class `CrmRemoteConfig$$JsonObjectMapper` : JsonMapper<CrmRemoteConfig>() {
    @Throws(IOException::class)
    override fun parse(jsonParser: JsonParser): CrmRemoteConfig? {
        val instance = CrmRemoteConfig()
        // A fresh parser has no current token yet, so it is advanced once to reach the root value.
        if (jsonParser.getCurrentToken() == null) {
            jsonParser.nextToken()
        }
        // Any root other than an object, such as an array or a JSON null, is skipped whole and
        // yields null rather than an empty instance.
        if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
            jsonParser.skipChildren()
            return null
        }
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            val fieldName = jsonParser.getCurrentName()
            // Moves from the field name onto its value, which is where parseField expects the
            // parser to sit.
            jsonParser.nextToken()
            parseField(instance, fieldName, jsonParser)
            // Skips the body of an object or array value that no branch consumed. After a handled
            // list the parser already sits on END_ARRAY, so this call does nothing.
            jsonParser.skipChildren()
        }
        return instance
    }

    @Throws(IOException::class)
    override fun parseField(`object`: CrmRemoteConfig, fieldName: String, jsonParser: JsonParser) {
        if ("add_favorite_category_ids".equals(fieldName)) {
            // Anything other than an array, including JSON null or a lone number, clears the field
            // to null.
            if (jsonParser.getCurrentToken() === JsonToken.START_ARRAY) {
                val collection = ArrayList<Long?>()
                while (jsonParser.nextToken() !== JsonToken.END_ARRAY) {
                    // JSON null entries are kept as null elements. Other entries go through
                    // Jackson's getValueAsLong, which turns a numeric string such as "42" into 42
                    // and an unconvertible value into 0.
                    collection.add(
                        if (jsonParser.getCurrentToken() == JsonToken.VALUE_NULL) {
                            null
                        } else {
                            jsonParser.getValueAsLong()
                        },
                    )
                }
                `object`.addFavoriteCategoryIds = collection as List<Long>
            } else {
                `object`.addFavoriteCategoryIds = null
            }
        } else if ("add_favorite_min_sku_price".equals(fieldName)) {
            // A JSON null clears the threshold; numbers and numeric strings are read as doubles.
            `object`.addFavoriteMinPrice =
                if (jsonParser.getCurrentToken() != JsonToken.VALUE_NULL) jsonParser.getValueAsDouble() else null
        } else if ("screen_view_whitelist".equals(fieldName)) {
            if (jsonParser.getCurrentToken() === JsonToken.START_ARRAY) {
                val collection = ArrayList<String>()
                while (jsonParser.nextToken() !== JsonToken.END_ARRAY) {
                    // Numbers and booleans are stored as their text, and a JSON null entry yields
                    // a null element.
                    collection.add(jsonParser.getValueAsString(null))
                }
                `object`.screenViewWhiteList = collection
            } else {
                `object`.screenViewWhiteList = null
            }
        } else if ("cart_view_min_shipping_cost".equals(fieldName)) {
            `object`.shippingCostMinPrice =
                if (jsonParser.getCurrentToken() != JsonToken.VALUE_NULL) jsonParser.getValueAsDouble() else null
        } else if ("cart_view_min_total_cost".equals(fieldName)) {
            `object`.totalCostMinPrice =
                if (jsonParser.getCurrentToken() != JsonToken.VALUE_NULL) jsonParser.getValueAsDouble() else null
        } else if ("events_whitelist".equals(fieldName)) {
            if (jsonParser.getCurrentToken() === JsonToken.START_ARRAY) {
                val collection = ArrayList<String>()
                while (jsonParser.nextToken() !== JsonToken.END_ARRAY) {
                    collection.add(jsonParser.getValueAsString(null))
                }
                `object`.whiteList = collection
            } else {
                `object`.whiteList = null
            }
        }
    }

    /**
     * With writeStartAndEnd false, only the field entries are emitted, for a caller that writes
     * the surrounding braces itself.
     */
    @Throws(IOException::class)
    override fun serialize(
        `object`: CrmRemoteConfig,
        jsonGenerator: JsonGenerator,
        writeStartAndEnd: Boolean,
    ) {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject()
        }
        // Properties that are null are left out entirely, so parsing the output back leaves them
        // at their constructor default of null.
        if (`object`.addFavoriteCategoryIds != null) {
            val lslist = `object`.addFavoriteCategoryIds
            jsonGenerator.writeFieldName("add_favorite_category_ids")
            jsonGenerator.writeStartArray()
            for (lslistItem in lslist!!) {
                // Null elements, which parse can produce from JSON null entries, are dropped from
                // the written array, so a round trip shortens such a list.
                if (lslistItem != null) {
                    jsonGenerator.writeNumber(lslistItem)
                }
            }
            jsonGenerator.writeEndArray()
        }
        if (`object`.addFavoriteMinPrice != null) {
            jsonGenerator.writeNumberField(
                "add_favorite_min_sku_price",
                `object`.addFavoriteMinPrice!!,
            )
        }
        if (`object`.screenViewWhiteList != null) {
            val lslist = `object`.screenViewWhiteList
            jsonGenerator.writeFieldName("screen_view_whitelist")
            jsonGenerator.writeStartArray()
            for (lslistItem in lslist!!) {
                if (lslistItem != null) {
                    jsonGenerator.writeString(lslistItem)
                }
            }
            jsonGenerator.writeEndArray()
        }
        if (`object`.shippingCostMinPrice != null) {
            jsonGenerator.writeNumberField(
                "cart_view_min_shipping_cost",
                `object`.shippingCostMinPrice!!,
            )
        }
        if (`object`.totalCostMinPrice != null) {
            jsonGenerator.writeNumberField(
                "cart_view_min_total_cost",
                `object`.totalCostMinPrice!!,
            )
        }
        if (`object`.whiteList != null) {
            val lslist = `object`.whiteList
            jsonGenerator.writeFieldName("events_whitelist")
            jsonGenerator.writeStartArray()
            for (lslistItem in lslist!!) {
                if (lslistItem != null) {
                    jsonGenerator.writeString(lslistItem)
                }
            }
            jsonGenerator.writeEndArray()
        }
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject()
        }
    }
}
