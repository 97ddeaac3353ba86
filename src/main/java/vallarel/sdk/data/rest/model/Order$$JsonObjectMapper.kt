/*
 * Reads and writes an Order as a JSON object for LoganSquare. parse checks that the input is an
 * object, then walks its fields. For each field it calls parseField, which sets the matching
 * property, hands nested objects and lists to the companion's child mappers, and passes any name
 * it does not recognise to the BaseObject mapper. serialize writes Order's own properties in a
 * fixed order and then lets the BaseObject mapper add the inherited ones to the same object. The
 * child mappers are looked up once in the companion and shared by every call.
 */
package vallarel.sdk.data.rest.model

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken
import java.io.IOException
import java.util.ArrayList

// LoganSquare resolves this mapper from the model's class name.
class `Order$$JsonObjectMapper` : JsonMapper<Order>() {

    /**
     * The child mappers are resolved once, when the class is initialised, and are then shared by
     * all instances and threads of this mapper. parse, parseField and serialize read them but
     * never reassign them.
     */
    companion object {
        /**
         * Used twice: parseField falls back to it for unknown field names, and serialize calls it
         * last to append the inherited BaseObject properties.
         */
        private val parentObjectMapper = LoganSquare.mapperFor(
            BaseObject::class.java
        )
        private val invoiceDetailsMapper = LoganSquare.mapperFor(
            InvoiceDetails::class.java
        )
        private val restAdditionalServicesSectionMapper = LoganSquare.mapperFor(
            RestAdditionalServicesSection::class.java
        )
        private val restAdditionalServicesDetailsItemMapper = LoganSquare.mapperFor(
            RestAdditionalServicesDetailsItem::class.java
        )
        private val adjustmentsDiscountMapper = LoganSquare.mapperFor(
            AdjustmentsDiscount::class.java
        )
        private val vallarelPointInfoMapper = LoganSquare.mapperFor(
            VallarelPointInfo::class.java
        )
        private val paymentSummaryMapper = LoganSquare.mapperFor(
            PaymentSummary::class.java
        )
        private val subOrderMapper = LoganSquare.mapperFor(
            SubOrder::class.java
        )
        private val orderTagInfoMapper = LoganSquare.mapperFor(
            OrderTagInfo::class.java
        )
        private val restOrderLoyaltySectionMapper = LoganSquare.mapperFor(
            RestOrderLoyaltySection::class.java
        )
        private val restNotificationSettingsOptionMapper = LoganSquare.mapperFor(
            RestNotificationSettingsOption::class.java
        )
        /**
         * One mapper serves three properties: address_info, order_info and payment_info all hold a
         * RestOrderSummaryInfoSection.
         */
        private val restOrderSummaryInfoSectionMapper = LoganSquare.mapperFor(
            RestOrderSummaryInfoSection::class.java
        )
        private val orderDetailsMapper = LoganSquare.mapperFor(
            OrderDetails::class.java
        )
    }

    /**
     * Returns a populated Order, or null when the current value is not a JSON object. On return
     * the parser sits on the object's END_OBJECT, or just past the skipped value in the null case,
     * so a caller can continue reading from there.
     */
    @Throws(IOException::class)
    override fun parse(jp: JsonParser): Order? {
        val instance = Order()
        // A parser that has not been advanced yet has no current token, so it is moved onto the
        // first one. A parser already positioned inside a larger document, as when a parent mapper
        // delegates here, is left where it is.
        if (jp.getCurrentToken() == null) {
            jp.nextToken()
        }
        // For an array or scalar, skipChildren jumps past the whole value, or does nothing for a
        // scalar. The method then returns null instead of an empty Order, so for example "order":
        // [] or "order": 5 yields null.
        if (jp.getCurrentToken() != JsonToken.START_OBJECT) {
            jp.skipChildren()
            return null
        }
        // Each pass reads one field. The first nextToken lands on the field name, the second on
        // its value, and parseField consumes that value.
        while (jp.nextToken() != JsonToken.END_OBJECT) {
            val fieldName = jp.getCurrentName()
            jp.nextToken()
            parseField(instance, fieldName, jp)
            // This runs after the value has been handled. If parseField left the parser on the
            // START_OBJECT or START_ARRAY of a value it did not consume, such as an unknown nested
            // object the parent mapper ignores, skipChildren moves past it. The next nextToken
            // then reads a sibling field rather than a nested one. For a scalar, or a value
            // already consumed up to its END token, skipChildren does nothing.
            jp.skipChildren()
        }
        return instance
    }

    /**
     * Expects the parser to sit on the field's value token. Names are compared exactly and
     * case-sensitively, and each branch returns after setting one property. instance!! throws when
     * instance is null, even for a field whose value is null.
     */
    @Throws(IOException::class)
    override fun parseField(instance: Order?, fieldName: String?, jp: JsonParser) {
        if ("additional_services_info" == fieldName) {
            // Only a JSON array is read into a list. Any other value, including null or an object,
            // sets the property to null, so "additional_services_info": {} gives null and not an
            // empty list.
            if (jp.getCurrentToken() == JsonToken.START_ARRAY) {
                val collection = ArrayList<RestAdditionalServicesDetailsItem>()
                // Each element is handed to the item mapper with the parser on the element's first
                // token, and the loop stops at the array's END_ARRAY.
                while (jp.nextToken() != JsonToken.END_ARRAY) {
                    val value = restAdditionalServicesDetailsItemMapper.parse(jp)
                    collection.add(value)
                }
                instance!!.additionalServicesInfo = collection
            } else {
                instance!!.additionalServicesInfo = null
            }
            return
        }
        if ("additional_services_section" == fieldName) {
            instance!!.additionalServicesSection =
                restAdditionalServicesSectionMapper.parse(jp)
            return
        }
        if ("address" == fieldName) {
            // getValueAsString(null) returns null for JSON null and for objects or arrays. So a
            // JSON null overwrites the "" default that Order declares for this and most other
            // string fields.
            instance!!.address = jp.getValueAsString(null)
            return
        }
        if ("address_additional_info" == fieldName) {
            instance!!.addressAdditionalInfo = jp.getValueAsString(null)
            return
        }
        if ("address_info" == fieldName) {
            instance!!.addressInfo = restOrderSummaryInfoSectionMapper.parse(jp)
            return
        }
        if ("product_cost_adjustment" == fieldName) {
            instance!!.productCostAdjustment = adjustmentsDiscountMapper.parse(jp)
            return
        }
        if ("promo_campaign" == fieldName) {
            instance!!.promoCampaign = jp.getValueAsString(null)
            return
        }
        if ("cancellable" == fieldName) {
            // getValueAsBoolean yields false for JSON null or any value it cannot read as a
            // boolean, so a null here cannot be told apart from false.
            instance!!.cancellable = jp.getValueAsBoolean()
            return
        }
        if ("code" == fieldName) {
            instance!!.code = jp.getValueAsString(null)
            return
        }
        if ("comments" == fieldName) {
            instance!!.comments = jp.getValueAsString(null)
            return
        }
        if ("credit_card_number" == fieldName) {
            instance!!.creditCardNumber = jp.getValueAsString(null)
            return
        }
        if ("deliveries" == fieldName) {
            // getValueAsInt yields 0 for null or unreadable values, the same as Order's default
            // for these Int fields.
            instance!!.deliveries = jp.getValueAsInt()
            return
        }
        if ("description" == fieldName) {
            if (jp.getCurrentToken() == JsonToken.START_ARRAY) {
                val collection = ArrayList<String>()
                while (jp.nextToken() != JsonToken.END_ARRAY) {
                    val value = jp.getValueAsString(null)
                    collection.add(value)
                }
                instance!!.description = collection
            } else {
                instance!!.description = null
            }
            return
        }
        if ("eligible_for_new_return_request" == fieldName) {
            instance!!.eligibleForNewReturnRequest = jp.getValueAsBoolean()
            return
        }
        if ("expected_delivery_on" == fieldName) {
            instance!!.expectedDeliveryOn = jp.getValueAsString(null)
            return
        }
        if ("expected_delivery_on_label" == fieldName) {
            instance!!.expectedDeliveryOnLabel = jp.getValueAsString(null)
            return
        }
        if ("initial_order_details" == fieldName) {
            instance!!.initialOrderDetails = orderDetailsMapper.parse(jp)
            return
        }
        if ("invoice" == fieldName) {
            instance!!.invoice = jp.getValueAsBoolean()
            return
        }
        if ("invoice_details" == fieldName) {
            instance!!.invoiceDetails = invoiceDetailsMapper.parse(jp)
            return
        }
        if ("items_count" == fieldName) {
            instance!!.itemsCount = jp.getValueAsInt()
            return
        }
        if ("loyalty_banner" == fieldName) {
            instance!!.loyaltyBanner = restOrderLoyaltySectionMapper.parse(jp)
            return
        }
        if ("tag" == fieldName) {
            instance!!.tag = orderTagInfoMapper.parse(jp)
            return
        }
        if ("order_info" == fieldName) {
            instance!!.orderInfo = restOrderSummaryInfoSectionMapper.parse(jp)
            return
        }
        if ("order_type" == fieldName) {
            instance!!.orderType = jp.getValueAsString(null)
            return
        }
        if ("paid_at" == fieldName) {
            instance!!.paidAt = jp.getValueAsString(null)
            return
        }
        if ("payment_info" == fieldName) {
            instance!!.paymentInfo = restOrderSummaryInfoSectionMapper.parse(jp)
            return
        }
        if ("payment_method" == fieldName) {
            instance!!.paymentMethod = jp.getValueAsString(null)
            return
        }
        if ("payment_method_description" == fieldName) {
            instance!!.paymentMethodDescription = jp.getValueAsString(null)
            return
        }
        if ("payment_summary" == fieldName) {
            instance!!.paymentSummary = paymentSummaryMapper.parse(jp)
            return
        }
        if ("push_notification_setting" == fieldName) {
            instance!!.pushNotificationSetting =
                restNotificationSettingsOptionMapper.parse(jp)
            return
        }
        if ("return_requests_count" == fieldName) {
            instance!!.returnRequestsCount = jp.getValueAsInt()
            return
        }
        if ("shipping_cost" == fieldName) {
            // The explicit VALUE_NULL test keeps "shipping_cost": null as null, because
            // getValueAsDouble alone would give 0.0. For example, null gives null and 4.5 gives
            // 4.5. total_charged below follows the same rule.
            instance!!.shippingCost =
                if (jp.getCurrentToken() != JsonToken.VALUE_NULL) jp.getValueAsDouble() else null
            return
        }
        if ("shipping_cost_transaction_pdf" == fieldName) {
            instance!!.shippingCostTransactionPdf = jp.getValueAsString(null)
            return
        }
        if ("shipping_cost_transaction_pending" == fieldName) {
            instance!!.shippingCostTransactionPending = jp.getValueAsBoolean()
            return
        }
        if ("show_payment_summary" == fieldName) {
            instance!!.showPaymentSummary = jp.getValueAsBoolean()
            return
        }
        if ("vallarel_point_info" == fieldName) {
            instance!!.vallarelPointInfo = vallarelPointInfoMapper.parse(jp)
            return
        }
        if ("preview_sku_images" == fieldName) {
            if (jp.getCurrentToken() == JsonToken.START_ARRAY) {
                val collection = ArrayList<String>()
                while (jp.nextToken() != JsonToken.END_ARRAY) {
                    val value = jp.getValueAsString(null)
                    collection.add(value)
                }
                instance!!.previewSkuImages = collection
            } else {
                // Falls back to an empty list instead of null, matching the non-nullable
                // List<String> declared in Order.
                instance!!.previewSkuImages = arrayListOf()
            }
            return
        }
        if ("status" == fieldName) {
            instance!!.status = jp.getValueAsString(null)
            return
        }
        if ("status_code" == fieldName) {
            instance!!.statusCode = jp.getValueAsString(null)
            return
        }
        if ("suborders" == fieldName) {
            if (jp.getCurrentToken() == JsonToken.START_ARRAY) {
                val collection = ArrayList<SubOrder>()
                while (jp.nextToken() != JsonToken.END_ARRAY) {
                    val value = subOrderMapper.parse(jp)
                    collection.add(value)
                }
                instance!!.suborders = collection
            } else {
                // Same fallback as preview_sku_images, because Order declares suborders as a
                // non-nullable list.
                instance!!.suborders = arrayListOf()
            }
            return
        }
        if ("title" == fieldName) {
            instance!!.title = jp.getValueAsString(null)
            return
        }
        if ("total_charged" == fieldName) {
            instance!!.totalCharged =
                if (jp.getCurrentToken() != JsonToken.VALUE_NULL) jp.getValueAsDouble() else null
            return
        }
        // Any name not matched above, including the inherited BaseObject properties, is delegated
        // here.
        parentObjectMapper.parseField(instance, fieldName, jp)
    }

    /**
     * writeStartAndEnd decides whether this call opens and closes the object's braces. It is false
     * when an outer mapper owns the braces. object!! throws if the order is null. Nullable
     * properties are left out when null, while Int and Boolean properties are always written.
     */
    @Throws(IOException::class)
    override fun serialize(
        `object`: Order?,
        jsonGenerator: JsonGenerator,
        writeStartAndEnd: Boolean
    ) {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject()
        }

        // The list is read once into a local, so the same reference is both null-checked and
        // iterated.
        val lualocalAdditionalServicesInfo = `object`!!.additionalServicesInfo
        if (lualocalAdditionalServicesInfo != null) {
            jsonGenerator.writeFieldName("additional_services_info")
            jsonGenerator.writeStartArray()
            for (genlocalAdditionalServicesInfo in lualocalAdditionalServicesInfo) {
                // Null elements are dropped rather than written as JSON null, so a list like [a,
                // null, b] is written as two entries.
                if (genlocalAdditionalServicesInfo != null) {
                    // true makes each element write its own braces, since this method has only
                    // opened the surrounding array.
                    restAdditionalServicesDetailsItemMapper.serialize(
                        genlocalAdditionalServicesInfo,
                        jsonGenerator,
                        true
                    )
                }
            }
            jsonGenerator.writeEndArray()
        }
        if (`object`.additionalServicesSection != null) {
            jsonGenerator.writeFieldName("additional_services_section")
            restAdditionalServicesSectionMapper.serialize(
                `object`.additionalServicesSection,
                jsonGenerator,
                true
            )
        }
        if (`object`.address != null) {
            jsonGenerator.writeStringField("address", `object`.address)
        }
        if (`object`.addressAdditionalInfo != null) {
            jsonGenerator.writeStringField("address_additional_info", `object`.addressAdditionalInfo)
        }
        if (`object`.addressInfo != null) {
            jsonGenerator.writeFieldName("address_info")
            restOrderSummaryInfoSectionMapper.serialize(
                `object`.addressInfo,
                jsonGenerator,
                true
            )
        }
        if (`object`.productCostAdjustment != null) {
            jsonGenerator.writeFieldName("product_cost_adjustment")
            adjustmentsDiscountMapper.serialize(
                `object`.productCostAdjustment,
                jsonGenerator,
                true
            )
        }
        if (`object`.promoCampaign != null) {
            jsonGenerator.writeStringField("promo_campaign", `object`.promoCampaign)
        }
        // Booleans and Ints are written even at their default values. An order with cancellable
        // false still emits "cancellable": false, and the same holds for deliveries, invoice,
        // items_count and the other primitive fields.
        jsonGenerator.writeBooleanField("cancellable", `object`.cancellable)
        if (`object`.code != null) {
            jsonGenerator.writeStringField("code", `object`.code)
        }
        if (`object`.comments != null) {
            jsonGenerator.writeStringField("comments", `object`.comments)
        }
        if (`object`.creditCardNumber != null) {
            jsonGenerator.writeStringField("credit_card_number", `object`.creditCardNumber)
        }
        // Written unconditionally. A count parsed from a missing or null value therefore comes
        // back out as 0.
        jsonGenerator.writeNumberField("deliveries", `object`.deliveries)
        val lualocalDescription = `object`.description
        if (lualocalDescription != null) {
            jsonGenerator.writeFieldName("description")
            jsonGenerator.writeStartArray()
            for (genlocalDescription in lualocalDescription) {
                if (genlocalDescription != null) {
                    jsonGenerator.writeString(genlocalDescription)
                }
            }
            jsonGenerator.writeEndArray()
        }
        jsonGenerator.writeBooleanField(
            "eligible_for_new_return_request",
            `object`.eligibleForNewReturnRequest
        )
        if (`object`.expectedDeliveryOn != null) {
            jsonGenerator.writeStringField("expected_delivery_on", `object`.expectedDeliveryOn)
        }
        if (`object`.expectedDeliveryOnLabel != null) {
            jsonGenerator.writeStringField(
                "expected_delivery_on_label",
                `object`.expectedDeliveryOnLabel
            )
        }
        if (`object`.initialOrderDetails != null) {
            jsonGenerator.writeFieldName("initial_order_details")
            orderDetailsMapper.serialize(
                `object`.initialOrderDetails,
                jsonGenerator,
                true
            )
        }
        jsonGenerator.writeBooleanField("invoice", `object`.invoice)
        if (`object`.invoiceDetails != null) {
            jsonGenerator.writeFieldName("invoice_details")
            invoiceDetailsMapper.serialize(`object`.invoiceDetails, jsonGenerator, true)
        }
        jsonGenerator.writeNumberField("items_count", `object`.itemsCount)
        if (`object`.loyaltyBanner != null) {
            jsonGenerator.writeFieldName("loyalty_banner")
            restOrderLoyaltySectionMapper.serialize(
                `object`.loyaltyBanner,
                jsonGenerator,
                true
            )
        }
        if (`object`.tag != null) {
            jsonGenerator.writeFieldName("tag")
            orderTagInfoMapper.serialize(`object`.tag, jsonGenerator, true)
        }
        if (`object`.orderInfo != null) {
            jsonGenerator.writeFieldName("order_info")
            restOrderSummaryInfoSectionMapper.serialize(
                `object`.orderInfo,
                jsonGenerator,
                true
            )
        }
        if (`object`.orderType != null) {
            jsonGenerator.writeStringField("order_type", `object`.orderType)
        }
        if (`object`.paidAt != null) {
            jsonGenerator.writeStringField("paid_at", `object`.paidAt)
        }
        if (`object`.paymentInfo != null) {
            jsonGenerator.writeFieldName("payment_info")
            restOrderSummaryInfoSectionMapper.serialize(
                `object`.paymentInfo,
                jsonGenerator,
                true
            )
        }
        if (`object`.paymentMethod != null) {
            jsonGenerator.writeStringField("payment_method", `object`.paymentMethod)
        }
        if (`object`.paymentMethodDescription != null) {
            jsonGenerator.writeStringField(
                "payment_method_description",
                `object`.paymentMethodDescription
            )
        }
        if (`object`.paymentSummary != null) {
            jsonGenerator.writeFieldName("payment_summary")
            paymentSummaryMapper.serialize(`object`.paymentSummary, jsonGenerator, true)
        }
        if (`object`.pushNotificationSetting != null) {
            jsonGenerator.writeFieldName("push_notification_setting")
            restNotificationSettingsOptionMapper.serialize(
                `object`.pushNotificationSetting, jsonGenerator, true
            )
        }
        jsonGenerator.writeNumberField("return_requests_count", `object`.returnRequestsCount)
        // shippingCost is a var that is read again after this check, and the !! depends on it
        // still being non-null at that point.
        if (`object`.shippingCost != null) {
            jsonGenerator.writeNumberField(
                "shipping_cost",
                `object`.shippingCost!!
            )
        }
        if (`object`.shippingCostTransactionPdf != null) {
            jsonGenerator.writeStringField(
                "shipping_cost_transaction_pdf",
                `object`.shippingCostTransactionPdf
            )
        }
        jsonGenerator.writeBooleanField(
            "shipping_cost_transaction_pending",
            `object`.shippingCostTransactionPending
        )
        jsonGenerator.writeBooleanField("show_payment_summary", `object`.showPaymentSummary)
        if (`object`.vallarelPointInfo != null) {
            jsonGenerator.writeFieldName("vallarel_point_info")
            vallarelPointInfoMapper.serialize(`object`.vallarelPointInfo, jsonGenerator, true)
        }
        // previewSkuImages is non-null in Order, so this branch always runs, and an empty list is
        // written as "preview_sku_images": [].
        val lualocalPreviewSkuImages = `object`.previewSkuImages
        if (lualocalPreviewSkuImages != null) {
            jsonGenerator.writeFieldName("preview_sku_images")
            jsonGenerator.writeStartArray()
            for (genlocalPreviewSkuImages in lualocalPreviewSkuImages) {
                if (genlocalPreviewSkuImages != null) {
                    jsonGenerator.writeString(genlocalPreviewSkuImages)
                }
            }
            jsonGenerator.writeEndArray()
        }
        if (`object`.status != null) {
            jsonGenerator.writeStringField("status", `object`.status)
        }
        if (`object`.statusCode != null) {
            jsonGenerator.writeStringField("status_code", `object`.statusCode)
        }
        // As with preview images, an empty suborders list is still written as [].
        val lualocalSuborders = `object`.suborders
        if (lualocalSuborders != null) {
            jsonGenerator.writeFieldName("suborders")
            jsonGenerator.writeStartArray()
            for (genlocalSuborders in lualocalSuborders) {
                if (genlocalSuborders != null) {
                    subOrderMapper.serialize(genlocalSuborders, jsonGenerator, true)
                }
            }
            jsonGenerator.writeEndArray()
        }
        if (`object`.title != null) {
            jsonGenerator.writeStringField("title", `object`.title)
        }
        // A null total is left out entirely rather than written as 0, so parsing the output again
        // restores null.
        if (`object`.totalCharged != null) {
            jsonGenerator.writeNumberField(
                "total_charged",
                `object`.totalCharged!!
            )
        }
        // Inherited BaseObject properties are appended last, inside the same object. false stops
        // the parent from writing its own braces, and this call has to come before writeEndObject
        // below.
        parentObjectMapper.serialize(`object`, jsonGenerator, false)
        // Closes only the object that this call opened.
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject()
        }
    }
}
