/*
 * Converts SubOrder objects to and from JSON by streaming Jackson tokens. It reads each key of an
 * object and assigns the matching property, and it writes properties back under the same
 * snake_case keys. Nested objects and list elements go to their own types' mappers, which are
 * looked up once in the companion object and shared by every instance. Keys this class does not
 * match on input, and the inherited properties on output, are handed to the BaseObject mapper, so
 * the two mappers together cover the whole object.
 */
package vallarel.sdk.data.rest.model

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken

class `SubOrder$$JsonObjectMapper` : JsonMapper<SubOrder>() {
    companion object {
        /**
         * Handles keys not matched in parseField, and in serialize writes the inherited properties
         * after this class's own ones.
         */
        private val parentObjectMapper: JsonMapper<BaseObject> = LoganSquare.mapperFor(BaseObject::class.java)
        private val VALLAREL_SDK_DATA_REST_MODEL_RESTSHOPINFO__JSONOBJECTMAPPER: JsonMapper<RestShopInfo> = LoganSquare.mapperFor(RestShopInfo::class.java)
        private val VALLAREL_SDK_DATA_REST_MODEL_ADJUSTMENTSDISCOUNT__JSONOBJECTMAPPER: JsonMapper<AdjustmentsDiscount> = LoganSquare.mapperFor(AdjustmentsDiscount::class.java)
        private val VALLAREL_SDK_DATA_REST_MODEL_COURIERPICKUPINFO__JSONOBJECTMAPPER: JsonMapper<CourierPickupInfo> = LoganSquare.mapperFor(CourierPickupInfo::class.java)
        private val VALLAREL_SDK_DATA_REST_MODEL_RESTBADGE__JSONOBJECTMAPPER: JsonMapper<RestBadge> = LoganSquare.mapperFor(RestBadge::class.java)
        private val VALLAREL_SDK_DATA_REST_MODEL_RESTADDITIONALSERVICESHEADER__JSONOBJECTMAPPER: JsonMapper<RestAdditionalServicesHeader> = LoganSquare.mapperFor(RestAdditionalServicesHeader::class.java)
        private val VALLAREL_SDK_DATA_REST_MODEL_TIMELINEINFO__JSONOBJECTMAPPER: JsonMapper<TimeLineInfo> = LoganSquare.mapperFor(TimeLineInfo::class.java)
        private val VALLAREL_SDK_DATA_REST_MODEL_TRACKINGINFO__JSONOBJECTMAPPER: JsonMapper<TrackingInfo> = LoganSquare.mapperFor(TrackingInfo::class.java)
        private val VALLAREL_SDK_DATA_REST_MODEL_LINEITEM__JSONOBJECTMAPPER: JsonMapper<LineItem> = LoganSquare.mapperFor(LineItem::class.java)
    }

    override fun parse(jp: JsonParser): SubOrder? {
        val instance = SubOrder()
        // At the start of a document no token has been read yet, so the parser is advanced once.
        // For a nested value the parser already sits on it.
        if (jp.currentToken() == null) {
            jp.nextToken()
        }
        // Anything other than an object, such as JSON null or an array, yields null. skipChildren
        // moves past an array or object so the caller's parser stays aligned, and does nothing for
        // a scalar.
        if (jp.currentToken() != JsonToken.START_OBJECT) {
            jp.skipChildren()
            return null
        }
        // Each pass reads a key, steps onto its value and lets parseField consume it. The loop
        // ends on the closing brace of this object.
        while (jp.nextToken() != JsonToken.END_OBJECT) {
            val fieldName = jp.currentName
            jp.nextToken()
            parseField(instance, fieldName, jp)
            // Skips a nested object or array that parseField left unread, such as an unknown key
            // whose value is an object, so the next nextToken lands on the following key. After a
            // nested mapper has parsed a value, the parser sits on that value's end token and this
            // does nothing.
            jp.skipChildren()
        }
        return instance
    }

    /**
     * Matches the key case-sensitively and reads the value the parser points at. equals with a
     * null fieldName is false, so a null key falls through to the parent mapper.
     */
    override fun parseField(instance: SubOrder, fieldName: String?, jp: JsonParser) {
        if ("additional_services_section".equals(fieldName)) {
            instance.additionalServicesSection = VALLAREL_SDK_DATA_REST_MODEL_RESTADDITIONALSERVICESHEADER__JSONOBJECTMAPPER.parse(jp)
        } else if ("product_cost_adjustment".equals(fieldName)) {
            instance.productCostAdjustment = VALLAREL_SDK_DATA_REST_MODEL_ADJUSTMENTSDISCOUNT__JSONOBJECTMAPPER.parse(jp)
        } else if ("badge".equals(fieldName)) {
            instance.badge = VALLAREL_SDK_DATA_REST_MODEL_RESTBADGE__JSONOBJECTMAPPER.parse(jp)
        } else if ("cash_on_delivery_cost".equals(fieldName)) {
            // valueAsDouble returns 0.0 when the value cannot be read as a number, so
            // "cash_on_delivery_cost": null stores 0.0 rather than keeping the previous value.
            instance.cashOnDeliveryCost = jp.valueAsDouble
        } else if ("courier_pickup_info".equals(fieldName)) {
            instance.courierPickupInfo = VALLAREL_SDK_DATA_REST_MODEL_COURIERPICKUPINFO__JSONOBJECTMAPPER.parse(jp)
        } else if ("invoice_url".equals(fieldName)) {
            instance.invoiceUrl = jp.getValueAsString(null)
        } else if ("line_items".equals(fieldName)) {
            // A JSON null or any non-array value sets the list to an empty one instead of null.
            if (jp.currentToken() === JsonToken.START_ARRAY) {
                val lineItems: ArrayList<LineItem> = ArrayList()
                // Elements are added in array order; the LineItem mapper consumes each element's
                // whole object before the loop reads the next token.
                while (jp.nextToken() != JsonToken.END_ARRAY) {
                    lineItems.add(VALLAREL_SDK_DATA_REST_MODEL_LINEITEM__JSONOBJECTMAPPER.parse(jp))
                }
                instance.lineItems = lineItems
            } else {
                instance.lineItems = emptyList()
            }
        } else if ("product_cost".equals(fieldName)) {
            instance.productCost = jp.valueAsDouble
        } else if ("shipping_cost".equals(fieldName)) {
            instance.shippingCost = jp.valueAsDouble
        } else if ("shop_id".equals(fieldName)) {
            // valueAsLong falls back to 0, so "shop_id": null turns the default of -1 into 0.
            instance.shopId = jp.valueAsLong
        } else if ("shop_info".equals(fieldName)) {
            instance.shopInfo = VALLAREL_SDK_DATA_REST_MODEL_RESTSHOPINFO__JSONOBJECTMAPPER.parse(jp)
        } else if ("shop_name".equals(fieldName)) {
            instance.shopName = jp.getValueAsString(null)
        } else if ("show_payment_summary".equals(fieldName)) {
            // A value that cannot be read as a boolean, including null, gives false.
            instance.showPaymentSummary = jp.valueAsBoolean
        } else if ("status".equals(fieldName)) {
            instance.status = jp.getValueAsString(null)
        } else if ("status_code".equals(fieldName)) {
            instance.statusCode = jp.getValueAsString(null)
        } else if ("timeline_info".equals(fieldName)) {
            instance.timeLineInfo = VALLAREL_SDK_DATA_REST_MODEL_TIMELINEINFO__JSONOBJECTMAPPER.parse(jp)
        } else if ("total_cost".equals(fieldName)) {
            instance.totalCost = jp.valueAsDouble
        } else if ("tracking_info".equals(fieldName)) {
            // Keeps the existing value when "tracking_info" is not an object, since the property
            // is declared non-null.
            VALLAREL_SDK_DATA_REST_MODEL_TRACKINGINFO__JSONOBJECTMAPPER.parse(jp)?.let { instance.trackingInfo = it }
        } else {
            parentObjectMapper.parseField(instance, fieldName, jp)
        }
    }

    /**
     * Writes each non-null reference property as a nested object, list or string, and writes every
     * numeric and boolean property unconditionally. With writeStartAndEnd false, the fields go
     * into an object the caller has already opened, as happens below with the parent mapper.
     */
    override fun serialize(
            `object`: SubOrder,
            jsonGenerator: JsonGenerator,
            writeStartAndEnd: Boolean) {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject()
        }
        if (`object`.additionalServicesSection != null) {
            jsonGenerator.writeFieldName("additional_services_section")
            VALLAREL_SDK_DATA_REST_MODEL_RESTADDITIONALSERVICESHEADER__JSONOBJECTMAPPER.serialize(`object`.additionalServicesSection, jsonGenerator, true)
        }
        if (`object`.productCostAdjustment != null) {
            jsonGenerator.writeFieldName("product_cost_adjustment")
            VALLAREL_SDK_DATA_REST_MODEL_ADJUSTMENTSDISCOUNT__JSONOBJECTMAPPER.serialize(`object`.productCostAdjustment, jsonGenerator, true)
        }
        if (`object`.badge != null) {
            jsonGenerator.writeFieldName("badge")
            VALLAREL_SDK_DATA_REST_MODEL_RESTBADGE__JSONOBJECTMAPPER.serialize(`object`.badge, jsonGenerator, true)
        }
        // Primitive properties are always written, so a SubOrder with default values still emits
        // "cash_on_delivery_cost": 0.0 and, further on, "shop_id": -1.
        jsonGenerator.writeNumberField("cash_on_delivery_cost", `object`.cashOnDeliveryCost)
        if (`object`.courierPickupInfo != null) {
            jsonGenerator.writeFieldName("courier_pickup_info")
            VALLAREL_SDK_DATA_REST_MODEL_COURIERPICKUPINFO__JSONOBJECTMAPPER.serialize(`object`.courierPickupInfo, jsonGenerator, true)
        }
        if (`object`.invoiceUrl != null) {
            jsonGenerator.writeStringField("invoice_url", `object`.invoiceUrl)
        }
        val lineItems = `object`.lineItems
        // Null elements are skipped, so a list of three with one null is written as a two-element
        // array.
        if (lineItems != null) {
            jsonGenerator.writeFieldName("line_items")
            jsonGenerator.writeStartArray()
            for (lineItem in lineItems) {
                if (lineItem != null) {
                    VALLAREL_SDK_DATA_REST_MODEL_LINEITEM__JSONOBJECTMAPPER.serialize(lineItem, jsonGenerator, true)
                }
            }
            jsonGenerator.writeEndArray()
        }
        jsonGenerator.writeNumberField("product_cost", `object`.productCost)
        jsonGenerator.writeNumberField("shipping_cost", `object`.shippingCost)
        jsonGenerator.writeNumberField("shop_id", `object`.shopId)
        if (`object`.shopInfo != null) {
            jsonGenerator.writeFieldName("shop_info")
            VALLAREL_SDK_DATA_REST_MODEL_RESTSHOPINFO__JSONOBJECTMAPPER.serialize(`object`.shopInfo, jsonGenerator, true)
        }
        if (`object`.shopName != null) {
            jsonGenerator.writeStringField("shop_name", `object`.shopName)
        }
        jsonGenerator.writeBooleanField("show_payment_summary", `object`.showPaymentSummary)
        if (`object`.status != null) {
            jsonGenerator.writeStringField("status", `object`.status)
        }
        if (`object`.statusCode != null) {
            jsonGenerator.writeStringField("status_code", `object`.statusCode)
        }
        if (`object`.timeLineInfo != null) {
            jsonGenerator.writeFieldName("timeline_info")
            VALLAREL_SDK_DATA_REST_MODEL_TIMELINEINFO__JSONOBJECTMAPPER.serialize(`object`.timeLineInfo, jsonGenerator, true)
        }
        jsonGenerator.writeNumberField("total_cost", `object`.totalCost)
        if (`object`.trackingInfo != null) {
            jsonGenerator.writeFieldName("tracking_info")
            VALLAREL_SDK_DATA_REST_MODEL_TRACKINGINFO__JSONOBJECTMAPPER.serialize(`object`.trackingInfo, jsonGenerator, true)
        }
        // Called with false so the inherited properties land in this same object; it must run
        // before writeEndObject.
        parentObjectMapper.serialize(`object`, jsonGenerator, false)
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject()
        }
    }
}
