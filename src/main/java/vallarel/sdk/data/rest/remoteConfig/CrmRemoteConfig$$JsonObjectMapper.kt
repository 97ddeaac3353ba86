/*
 * Converts a CrmRemoteConfig to and from JSON with Jackson's streaming parser and generator,
 * following LoganSquare's JsonMapper contract. parse checks that the input is an object, then
 * walks its keys. It passes each value to parseField and calls skipChildren afterwards, so any
 * value that was not read is passed over. parseField matches known keys to properties and ignores
 * all other keys. serialize writes only the properties that are not null, and writeStartAndEnd
 * decides whether it adds the enclosing braces itself.
 */
package vallarel.sdk.data.rest.remoteConfig

import com.bluelinelabs.logansquare.JsonMapper
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken

class `CrmRemoteConfig$$JsonObjectMapper` : JsonMapper<CrmRemoteConfig>() {
    override fun parse(jp: JsonParser): CrmRemoteConfig? {
        val instance = CrmRemoteConfig()
        // A parser that has not been advanced yet has no current token, so step once before the
        // object check looks at it.
        if (jp.currentToken == null) {
            jp.nextToken()
        }
        // A top-level array or scalar is skipped whole, and the result is null instead of a
        // half-filled instance.
        if (jp.currentToken != JsonToken.START_OBJECT) {
            jp.skipChildren()
            return null
        }
        // On each pass the current token is a field name. The code reads the name, moves to its
        // value, and lets parseField consume as much of the value as it understands.
        while (jp.nextToken() != JsonToken.END_OBJECT) {
            val fieldName = jp.currentName
            jp.nextToken()
            parseField(instance, fieldName, jp)
            // If parseField ignored an object or array value, this skips it to its closing token
            // so the loop lands on the next field name. For scalars and for arrays that were fully
            // read, it does nothing.
            jp.skipChildren()
        }
        return instance
    }

    /**
     * No key has an else branch, so unknown keys fall through untouched and are skipped by the
     * caller.
     */
    override fun parseField(instance: CrmRemoteConfig, fieldName: String, jp: JsonParser) {
        if ("add_favorite_category_ids" == fieldName) {
            if (jp.currentToken == JsonToken.START_ARRAY) {
                val collection = ArrayList<Long?>()
                while (jp.nextToken() != JsonToken.END_ARRAY) {
                    // JSON nulls are kept as null entries, so [3, null, 7] becomes a list of 3,
                    // null, 7.
                    val item = if (jp.getCurrentToken() === JsonToken.VALUE_NULL) null else jp.longValue
                    collection.add(item)
                }
                instance.addFavoriteCategoryIds = collection
            } else {
                // A JSON null, or any value that is not an array, clears the list instead of
                // keeping an earlier value.
                instance.addFavoriteCategoryIds = null
            }
        } else if ("add_favorite_min_sku_price" == fieldName) {
            // A JSON null stays null, and any number is read as a Double, so 5 becomes 5.0.
            instance.addFavoriteMinPrice = if (jp.getCurrentToken() === JsonToken.VALUE_NULL) null else jp.doubleValue
        } else if ("screen_view_whitelist" == fieldName) {
            if (jp.currentToken == JsonToken.START_ARRAY) {
                val collection = ArrayList<String>()
                while (jp.nextToken() != JsonToken.END_ARRAY) {
                    // Elements are read until the array's closing token, in source order.
                    val item = jp.getValueAsString(null)
                    collection.add(item)
                }
                instance.screenViewWhiteList = collection
            } else {
                instance.screenViewWhiteList = null
            }
        } else if ("cart_view_min_shipping_cost" == fieldName) {
            instance.shippingCostMinPrice =
                if (jp.getCurrentToken() === JsonToken.VALUE_NULL) null else jp.doubleValue
        } else if ("cart_view_min_total_cost" == fieldName) {
            instance.totalCostMinPrice =
                if (jp.getCurrentToken() === JsonToken.VALUE_NULL) null else jp.doubleValue
        } else if ("events_whitelist" == fieldName) {
            if (jp.currentToken == JsonToken.START_ARRAY) {
                val collection = ArrayList<String>()
                while (jp.nextToken() != JsonToken.END_ARRAY) {
                    val item = jp.getValueAsString(null)
                    collection.add(item)
                }
                instance.whiteList = collection
            } else {
                instance.whiteList = null
            }
        }
    }

    /**
     * The field order written here is fixed and independent of the order in which fields were
     * parsed.
     */
    override fun serialize(obj: CrmRemoteConfig, generator: JsonGenerator, writeStartAndEnd: Boolean) {
        if (writeStartAndEnd) {
            generator.writeStartObject()
        }
        // The property is copied into a local so it stays non-null through the loop.
        val addFavoriteCategoryIds = obj.addFavoriteCategoryIds
        if (addFavoriteCategoryIds != null) {
            generator.writeFieldName("add_favorite_category_ids")
            generator.writeStartArray()
            for (categoryId in addFavoriteCategoryIds) {
                // Null entries are dropped on output, so a list of 3, null, 7 is written as [3, 7]
                // and does not round-trip exactly.
                if (categoryId != null) {
                    generator.writeNumber(categoryId.toLong())
                }
            }
            generator.writeEndArray()
        }
        // A null price is left out entirely rather than written as JSON null. parse leaves a
        // missing key null, so null survives a round trip.
        if (obj.addFavoriteMinPrice != null) {
            generator.writeNumberField("add_favorite_min_sku_price", obj.addFavoriteMinPrice!!)
        }
        val screenViewWhiteList = obj.screenViewWhiteList
        if (screenViewWhiteList != null) {
            generator.writeFieldName("screen_view_whitelist")
            generator.writeStartArray()
            for (screenName in screenViewWhiteList) {
                if (screenName != null) {
                    generator.writeString(screenName)
                }
            }
            generator.writeEndArray()
        }
        if (obj.shippingCostMinPrice != null) {
            generator.writeNumberField("cart_view_min_shipping_cost", obj.shippingCostMinPrice!!)
        }
        if (obj.totalCostMinPrice != null) {
            generator.writeNumberField("cart_view_min_total_cost", obj.totalCostMinPrice!!)
        }
        val whiteList = obj.whiteList
        if (whiteList != null) {
            generator.writeFieldName("events_whitelist")
            generator.writeStartArray()
            for (eventName in whiteList) {
                if (eventName != null) {
                    generator.writeString(eventName)
                }
            }
            generator.writeEndArray()
        }
        // Closes only what this call opened, so a caller that passed false can append more fields.
        if (writeStartAndEnd) {
            generator.writeEndObject()
        }
    }
}
