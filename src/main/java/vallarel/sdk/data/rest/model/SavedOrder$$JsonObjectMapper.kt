/*
 * Converts SavedOrder objects to and from JSON, nesting the Shop and LineItemSavedOrder mappers
 * for the shop object and the line_items array. parse steps onto the opening brace, loops over
 * field names and sends each value to parseField. After each field, skipChildren drops any nested
 * content left unread. parseField reads numbers only when the token is not null and passes unknown
 * names to the BaseObject mapper. serialize mirrors this, writing only non-null properties and the
 * base fields last.
 */
package vallarel.sdk.data.rest.model

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken

/**
 * Parses a [SavedOrder] obj from a json payload.
 */
class `SavedOrder$$JsonObjectMapper`: JsonMapper<SavedOrder>() {
    companion object {
        /**
         * Each mapper is fetched once for the class and reused by every parse and serialize call.
         */
        private val parentObjectMapper = LoganSquare.mapperFor(BaseObject::class.java)
        private val vallarelSdkDataRestModelShopMapper = LoganSquare.mapperFor(Shop::class.java)
        private val vallarelSdkDataRestModelLineItemSavedOrderMapper = LoganSquare.mapperFor(LineItemSavedOrder::class.java)
    }

    override fun parse(jp: JsonParser): SavedOrder? {
        val instance = SavedOrder()
        if (jp.currentToken == null) {
            jp.nextToken()
        }
        // Any value other than an object, including a JSON null, is skipped whole and gives null
        // rather than an empty SavedOrder.
        if (jp.currentToken != com.fasterxml.jackson.core.JsonToken.START_OBJECT) {
            jp.skipChildren()
            return null
        }
        while (jp.nextToken() != com.fasterxml.jackson.core.JsonToken.END_OBJECT) {
            val fieldName = jp.currentName
            jp.nextToken()
            parseField(instance, fieldName, jp)
            jp.skipChildren()
        }
        return instance
    }

    override fun parseField(instance: SavedOrder, fieldName: String?, jp: JsonParser) {
        if ("date" == fieldName) {
            instance.date = jp.getValueAsString(null)
        } else if ("line_items" == fieldName) {
            // Only a real array fills lineItems; null or any other value sets it to null. So
            // "line_items": [] gives an empty list, while "line_items": null gives no list.
            if (jp.currentToken == com.fasterxml.jackson.core.JsonToken.START_ARRAY) {
                val lineItemList = java.util.ArrayList<LineItemSavedOrder>()
                 // Each nextToken moves onto the next element's START_OBJECT. The line item
                 // mapper's parse reads it up to its END_OBJECT, so the loop stops on END_ARRAY.
                 while (jp.nextToken() != JsonToken.END_ARRAY) {
                    val lineItem = vallarelSdkDataRestModelLineItemSavedOrderMapper.parse(jp)
                    lineItemList.add(lineItem)
                }
                instance.lineItems = lineItemList
            } else {
                instance.lineItems = null
            }
        } else if ("order_code" == fieldName) {
            instance.orderCode = jp.getValueAsString(null)
        } else if ("products_cost" == fieldName) {
            instance.productsCost = if (jp.currentToken != JsonToken.VALUE_NULL) jp.doubleValue else null
        } else if ("shipping_cost" == fieldName) {
            instance.shippingCost = if (jp.currentToken != JsonToken.VALUE_NULL) jp.doubleValue else null
        } else if ("shop" == fieldName) {
            // The shop mapper's parse returns null when the value is not an object, so "shop":
            // null leaves shop null.
            instance.shop = vallarelSdkDataRestModelShopMapper.parse(jp)
        } else if ("shop_id" == fieldName) {
            instance.shopId = if (jp.currentToken != JsonToken.VALUE_NULL) jp.longValue else null
        } else if ("total_cost" == fieldName) {
            instance.totalCost = if (jp.currentToken != JsonToken.VALUE_NULL) jp.doubleValue else null
        } else {
            parentObjectMapper.parseField(instance, fieldName, jp)
        }
    }


    override fun serialize(`object`: SavedOrder, jg: JsonGenerator, writeStartAndEnd: Boolean) {
        if (writeStartAndEnd) {
            jg.writeStartObject()
        }
        if (`object`.date != null) {
            jg.writeStringField("date", `object`.date)
        }
        val lineItems = `object`.lineItems
        if (lineItems != null) {
            jg.writeFieldName("line_items")
            jg.writeStartArray()
            // Null elements are left out of the written array. For example, a list of two items
            // and one null writes two objects.
            for (lineItemsItem in lineItems) {
                if (lineItemsItem != null) {
                    vallarelSdkDataRestModelLineItemSavedOrderMapper.serialize(lineItemsItem, jg, true)
                }
            }
            jg.writeEndArray()
        }
        if (`object`.orderCode != null) {
            jg.writeStringField("order_code", `object`.orderCode)
        }
        if (`object`.productsCost != null) {
            jg.writeNumberField("products_cost", `object`.productsCost!!)
        }
        if (`object`.shippingCost != null) {
            jg.writeNumberField("shipping_cost", `object`.shippingCost!!)
        }
        if (`object`.shop != null) {
            jg.writeFieldName("shop")
            vallarelSdkDataRestModelShopMapper.serialize(`object`.shop, jg, true);

        }
        if (`object`.shopId != null) {
            jg.writeNumberField("shop_id", `object`.shopId!!)
        }
        if (`object`.totalCost != null) {
            jg.writeNumberField("total_cost", `object`.totalCost!!)
        }

        parentObjectMapper.serialize(`object`, jg, false)

        if (writeStartAndEnd) {
            jg.writeEndObject()
        }
    }
}
