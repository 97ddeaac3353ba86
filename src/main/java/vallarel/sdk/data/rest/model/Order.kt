package vallarel.sdk.data.rest.model

import app.domain.util.orNullIfBlank
import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject
import order.returns.create as createReturnRequest
import vallarel.sdk.domain.entities.common.NonBlankString
import vallarel.sdk.domain.entities.marketplace.OrderShipment
import vallarel.sdk.domain.entities.marketplace.OrderSummary
import vallarel.sdk.domain.entities.media.Document
import vallarel.sdk.domain.entities.media.UrlImage

@JsonObject
class Order : BaseObject() {

    @JsonField(name = ["items_count"])
    var itemsCount: Int = 0

    @JsonField
    var deliveries: Int = 0

    @JsonField
    var cancellable: Boolean = false

    @JsonField
    var invoice: Boolean = false

    @JsonField(name = ["invoice_details"])
    var invoiceDetails: InvoiceDetails? = null

    @JsonField(name = ["push_notification_setting"])
    var pushNotificationSetting: RestNotificationSettingsOption? = null

    @JsonField(name = ["product_cost_adjustment"])
    var productCostAdjustment: AdjustmentsDiscount? = null

    @JsonField(name = ["show_payment_summary"])
    var showPaymentSummary: Boolean = false

    @JsonField(name = ["eligible_for_new_return_request"])
    var eligibleForNewReturnRequest: Boolean = false

    @JsonField(name = ["return_requests_count"])
    var returnRequestsCount: Int = 0

    @JsonField(name = ["initial_order_details"])
    var initialOrderDetails: OrderDetails? = null

    @JsonField(name = ["vallarel_point_info"])
    var vallarelPointInfo: VallarelPointInfo? = null

    @JsonField(name = ["tag"])
    var tag: OrderTagInfo? = null

    @JsonField(name = ["additional_services_info"])
    var additionalServicesInfo: List<RestAdditionalServicesDetailsItem>? = null

    @JsonField(name = ["additional_services_section"])
    var additionalServicesSection: RestAdditionalServicesSection? = null

    @JsonField(name = ["title"])
    var title: String? = null

    @JsonField(name = ["description"])
    var description: List<String>? = null

    @JsonField(name = ["order_info"])
    var orderInfo: RestOrderSummaryInfoSection? = null

    @JsonField(name = ["address_info"])
    var addressInfo: RestOrderSummaryInfoSection? = null

    @JsonField(name = ["payment_info"])
    var paymentInfo: RestOrderSummaryInfoSection? = null

    /**
     * Nullable so that a missing or null total stays apart from an actual 0.0, until buildSummary
     * turns it into 0.0.
     */
    @JsonField(name = ["total_charged"])
    var totalCharged: Double? = null

    @JsonField(name = ["shipping_cost"])
    var shippingCost: Double? = null

    @JsonField(name = ["loyalty_banner"])
    var loyaltyBanner: RestOrderLoyaltySection? = null

    @JsonField
    var code: String? = ""

    @JsonField
    var address: String? = ""

    @JsonField(name = ["address_additional_info"])
    var addressAdditionalInfo: String? = ""

    @JsonField(name = ["paid_at"])
    var paidAt: String? = ""

    /**
     * Non-nullable. The mapper puts an empty list here when the payload value is not an array.
     */
    @JsonField(name = ["preview_sku_images"])
    var previewSkuImages: List<String> = ArrayList()

    @JsonField(name = ["shipping_cost_transaction_pdf"])
    var shippingCostTransactionPdf: String? = ""

    /**
     * Defaults to true, so hasShippingCostTransactionPdf stays false unless the payload explicitly
     * sends false.
     */
    @JsonField(name = ["shipping_cost_transaction_pending"])
    var shippingCostTransactionPending: Boolean = true

    @JsonField(name = ["credit_card_number"])
    var creditCardNumber: String? = ""

    @JsonField(name = ["promo_campaign"])
    var promoCampaign: String? = ""

    @JsonField(name = ["payment_summary"])
    var paymentSummary: PaymentSummary = PaymentSummary()

    @JsonField(name = ["payment_method"])
    var paymentMethod: String? = ""

    @JsonField(name = ["payment_method_description"])
    var paymentMethodDescription: String? = ""

    @JsonField(name = ["suborders"])
    var suborders: List<SubOrder> = ArrayList()

    @JsonField(name = ["expected_delivery_on"])
    var expectedDeliveryOn: String? = ""

    @JsonField(name = ["expected_delivery_on_label"])
    var expectedDeliveryOnLabel: String? = ""

    @JsonField
    var status: String? = ""

    @JsonField(name = ["status_code"])
    var statusCode: String? = ""

    @JsonField
    var comments: String? = ""

    @JsonField(name = ["order_type"])
    var orderType: String = ""

    /**
     * orderInfo supplies the first section, paymentInfo the second and addressInfo the third. Any
     * null source gives a null section.
     */
    private fun buildSummary(): OrderSummary {
        val description =
            description?.mapNotNull { it.orNullIfBlank() }
        // Missing amounts become 0.0. subtotal receives totalCharged and total receives
        // shippingCost, so for totalCharged 120.0 and shippingCost null the result is subtotal
        // 120.0 and total 0.0.
        val paidTotal = totalCharged ?: 0.0
        val shippingCost = shippingCost ?: 0.0
        val orderInfoMapped = orderInfo?.toOrderSummarySection()
        val paymentInfoMapped = paymentInfo?.toOrderSummarySection()
        val addressInfoMapped = addressInfo?.toOrderSummarySection()
        // The summary's action comes only from orderInfo's action. It is null when orderInfo or
        // its action is null.
        val allServicesAction = orderInfo?.action?.toAction()
        return OrderSummary(
            title = title.orNullIfBlank()?.value,
            items = description,
            subtotal = paidTotal,
            total = shippingCost,
            firstSection = orderInfoMapped,
            secondSection = paymentInfoMapped,
            thirdSection = addressInfoMapped,
            action = allServicesAction
        )
    }

    /**
     * True only when the transaction is not pending and the PDF string is non-null and non-blank.
     * For example, pending false with "   " gives false, and pending true with any PDF also gives
     * false.
     */
    fun hasShippingCostTransactionPdf(): Boolean =
        shippingCostTransactionPending == false && shippingCostTransactionPdf.isNullOrBlank()
            .not()

    /**
     * Builds the domain order. Nullable strings default to "", and the nested REST sections are
     * converted by their own to… functions.
     */
    fun toDomainOrder(): vallarel.sdk.domain.entities.marketplace.Order {
        return vallarel.sdk.domain.entities.marketplace.Order(
            baseObjectId = objectId,
            code = code ?: "",
            date = paidAt ?: "",
            statusLabel = status ?: "",
            statusCode = (statusCode ?: "").parseOrderStatus(),
            comments = comments ?: "",
            isCancellable = cancellable,
            invoice = invoiceDetails.toInvoice(),
            pushNotificationSetting = pushNotificationSetting?.let { it.toNotificationSetting() },
            itemCount = itemsCount,
            previewImages = previewSkuImages.map { UrlImage(it) },
            orderShipment = OrderShipment.create(
                shipmentAddress = address ?: "",
                shipmentAddressExtraInfo = addressAdditionalInfo ?: "",
                shippingCostReceipt = if (hasShippingCostTransactionPdf()) {
                    // Reached only when hasShippingCostTransactionPdf is true, so the string
                    // passed here is non-null and non-blank.
                    Document.factory.create(shippingCostTransactionPdf)
                } else {
                    null
                }
            ),
            deliveriesCount = deliveries,
            expectedDeliveryDateMessage = expectedDeliveryOnLabel ?: "",
            partialCreditCardNumber = creditCardNumber ?: "",
            promotionalCampaignDiscountName = promoCampaign ?: "",
            paymentBreakdown = paymentSummary.toPaymentBreakdown(
                paymentMethod ?: ""
            ),
            suborders = suborders.map { it.toSubOrder() },
            adjustmentDiscount = productCostAdjustment.toAdjustmentDiscount(),
            showPaymentSummary = showPaymentSummary,
            orderReturnRequest = createReturnRequest(
                eligibleForNewReturnRequest = eligibleForNewReturnRequest,
                returnRequestsCount = returnRequestsCount
            ),
            paymentMethodDescription = paymentMethodDescription ?: "",
            initialOrderDetails = initialOrderDetails.toOrderDetails(),
            orderType = orderType.parseTagType(),
            vallarelPointInfo = vallarelPointInfo.toVallarelPointInfo(),
            tagInfo = tag.toOrderTagInfo(),
            additionalServicesDetailsItems = additionalServicesInfo?.mapNotNull {
                // Items whose conversion returns null are dropped. A null additionalServicesInfo
                // list stays null rather than becoming empty.
                it.toAdditionalServicesDetailsItem()
            },
            additionalServicesSection = additionalServicesSection?.toAdditionalServicesSection(),
            summary = buildSummary(),
            loyalty = loyaltyBanner?.toLoyaltyOrderBanner()
        )
    }
}
