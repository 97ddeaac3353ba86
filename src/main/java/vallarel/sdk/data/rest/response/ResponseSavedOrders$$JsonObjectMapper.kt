/*
 * Converts a ResponseSavedOrders envelope to and from JSON. The saved_orders array is handled
 * here, one element at a time through the SavedOrder mapper, and every other field goes to the
 * Response mapper. parse enters the top-level object and feeds each field to parseField. serialize
 * writes the array when present, then the Response fields inside the same object.
 */
package vallarel.sdk.data.rest.response

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken

import vallarel.sdk.data.rest.model.SavedOrder

/**
 * Parses a [ResponseSavedOrders] obj from a json payload.
 */
class `ResponseSavedOrders$$JsonObjectMapper`: JsonMapper<ResponseSavedOrders>() {
    companion object {
        /**
         * Response's own mapper, used for every field name other than saved_orders.
         */
        private val parentObjectMapper = LoganSquare.mapperFor(Response::class.java)
        private val vallarelSdkDataRestModelSavedOrderMapper = LoganSquare.mapperFor(SavedOrder::class.java)
    }

    override fun parse(jp: JsonParser): ResponseSavedOrders? {
        val instance = ResponseSavedOrders()
        if (jp.currentToken == null) {
            jp.nextToken()
        }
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

    override fun parseField(instance: ResponseSavedOrders, fieldName: String?, jp: JsonParser) {
        if ("saved_orders" == fieldName) {
            // A non-array value such as null sets savedOrders to null, while an empty array gives
            // an empty list.
            if (jp.currentToken == com.fasterxml.jackson.core.JsonToken.START_ARRAY) {
                val savedOrderList = java.util.ArrayList<SavedOrder>()
                 // Each element is a nested object read by SavedOrder's mapper, which also reads
                 // its line items and shop. That leaves the parser on the element's END_OBJECT.
                 while (jp.nextToken() != JsonToken.END_ARRAY) {
                    val savedOrder = vallarelSdkDataRestModelSavedOrderMapper.parse(jp)
                    savedOrderList.add(savedOrder)
                }
                instance.savedOrders = savedOrderList
            } else {
                instance.savedOrders = null
            }
        } else {
            parentObjectMapper.parseField(instance, fieldName, jp)
        }
    }


    override fun serialize(`object`: ResponseSavedOrders, jg: JsonGenerator, writeStartAndEnd: Boolean) {
        if (writeStartAndEnd) {
            jg.writeStartObject()
        }
        val savedOrders = `object`.savedOrders
        if (savedOrders != null) {
            jg.writeFieldName("saved_orders")
            jg.writeStartArray()
            for (savedOrdersItem in savedOrders) {
                // Null entries are left out, so the written array can be shorter than the list.
                if (savedOrdersItem != null) {
                    vallarelSdkDataRestModelSavedOrderMapper.serialize(savedOrdersItem, jg, true)
                }
            }
            jg.writeEndArray()
        }

        // Passing false keeps the Response fields inside this object rather than opening a second
        // one.
        parentObjectMapper.serialize(`object`, jg, false)

        if (writeStartAndEnd) {
            jg.writeEndObject()
        }
    }
}
