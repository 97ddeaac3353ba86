/*
 * Reads and writes ResponseRecentOrders as JSON through LoganSquare. parse walks the object's
 * fields and hands each name to parseField. parseField builds the orders list itself with the
 * RestRecentOrder mapper and passes every other name on to the Response mapper. serialize works
 * the same way: it writes orders, then has the Response mapper add its fields to the same object.
 * Both child mappers are fetched once in the companion and shared by all instances.
 */
package gr.vallarel.appwidgets.recentorders.data.entities

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken
import vallarel.sdk.data.rest.response.Response

class `ResponseRecentOrders$$JsonObjectMapper` : JsonMapper<ResponseRecentOrders>() {
    companion object {
        private val parentObjectMapper: JsonMapper<Response> =
            LoganSquare.mapperFor<Response>(Response::class.java)
        private val restRecentOrderMapper: JsonMapper<RestRecentOrder> =
            LoganSquare.mapperFor<RestRecentOrder>(RestRecentOrder::class.java)
    }

    override fun parse(jsonParser: JsonParser): ResponseRecentOrders? {
        val responseRecentOrders = ResponseRecentOrders()
        if (jsonParser.p() == null) {
            jsonParser.Y()
        }
        // When p() is not START_OBJECT, Z() is called and null is returned, so a non-object value
        // such as JSON null gives no instance.
        if (jsonParser.p() != JsonToken.START_OBJECT) {
            jsonParser.Z()
            return null
        }
        while (jsonParser.Y() != JsonToken.END_OBJECT) {
            val fieldName = jsonParser.o()
            jsonParser.Y()
            parseField(responseRecentOrders, fieldName, jsonParser)
            jsonParser.Z()
        }
        return responseRecentOrders
    }

    override fun parseField(
        responseRecentOrders: ResponseRecentOrders,
        fieldName: String,
        jsonParser: JsonParser
    ) {
        // A non-array orders value, JSON null included, sets orders to null rather than to an
        // empty list. An empty array gives an empty list.
        if ("orders" == fieldName) {
            if (jsonParser.p() == JsonToken.START_ARRAY) {
                val list = mutableListOf<RestRecentOrder>()
                while (jsonParser.Y() != JsonToken.END_ARRAY) {
                    val order = restRecentOrderMapper.parse(jsonParser)
                    list.add(order)
                }
                responseRecentOrders.orders = list
            } else {
                responseRecentOrders.orders = null
            }
        } else {
            // Every name other than orders goes to the Response mapper, which fills the inherited
            // fields.
            parentObjectMapper.parseField(responseRecentOrders, fieldName, jsonParser)
        }
    }

    override fun serialize(
        responseRecentOrders: ResponseRecentOrders,
        jsonGenerator: JsonGenerator,
        writeStartAndEnd: Boolean
    ) {
        if (writeStartAndEnd) {
            jsonGenerator.u()
        }
        val orders = responseRecentOrders.orders
        // A null orders list is left out of the output entirely. Null elements inside a list are
        // skipped, so the written array can be shorter than the list.
        if (orders != null) {
            jsonGenerator.h("orders")
            jsonGenerator.t()
            for (element in orders) {
                if (element != null) {
                    restRecentOrderMapper.serialize(element, jsonGenerator, true)
                }
            }
            jsonGenerator.e()
        }
        // Passing false keeps the parent's fields inside this object instead of opening another
        // one. They are written after orders.
        parentObjectMapper.serialize(responseRecentOrders, jsonGenerator, false)
        if (writeStartAndEnd) {
            jsonGenerator.g()
        }
    }
}
