/*
 * Holds one marketplace order as an immutable Parcelable so it can be passed between Android
 * components. Most fields are private and are read through getters that shape them for an order
 * page, such as Cancellation and Receipt. writeToParcel and CREATOR.createFromParcel share one
 * field sequence: each value is read back from the same position it was written to, so adding,
 * removing or reordering a field needs the same change in both. Nullable objects are framed by a
 * 1/0 presence int, lists are preceded by their size, and enums travel by name.
 */
package vallarel.sdk.domain.entities.marketplace

import android.os.Parcel
import android.os.Parcelable
import order.returns.OrderState2 as OrderState
import order.returns.RefundType
import vallarel.sdk.domain.entities.BaseObject
import vallarel.sdk.domain.entities.cart.AdjustmentDiscount
import vallarel.sdk.domain.entities.media.Document
import vallarel.sdk.domain.entities.media.UrlImage
import vallarel.sdk.domain.entities.user.NotificationSetting

/**
 * Hold one [Order]s data.
 *
 * @property suborders - The [SubOrder]s this [Order] was split in.
 */
class Order(
    override var baseObjectId: Long,
    val code: String = "",
    private val date: String = "",
    private val statusLabel: String = "",
    val statusCode: OrderState = OrderState.OTHER,
    private val comments: String = "",
    private val isCancellable: Boolean = false,
    private val invoice: Invoice? = null,
    val pushNotificationSetting: NotificationSetting? = null,
    private val itemCount: Int = 0,
    private val previewImages: List<UrlImage> = listOf(),
    private val orderShipment: OrderShipment? = null,
    private val deliveriesCount: Int = 0,
    private val expectedDeliveryDateMessage: String = "",
    private val partialCreditCardNumber: String = "",
    private val promotionalCampaignDiscountName: String = "",
    private val paymentBreakdown: PaymentBreakdown = PaymentBreakdown(),
    val suborders: List<SubOrder> = listOf(),
    private val adjustmentDiscount: AdjustmentDiscount = AdjustmentDiscount(),
    private val showPaymentSummary: Boolean = false,
    private val orderReturnRequest: OrderReturnRequest = OrderReturnRequest.notEligibleRequest,
    private val paymentMethodDescription: String = "",
    private val initialOrderDetails: OrderDetails? = null,
    private val orderType: RefundType = RefundType.DEFAULT,
    private val vallarelPointInfo: VallarelPointInfo? = null,
    private val tagInfo: OrderTagInfo? = null,
    val additionalServicesDetailsItems: List<AdditionalServicesDetailsItem>? = null,
    private val additionalServicesSection: AdditionalServicesSection? = null,
    val summary: OrderSummary? = null,
    val loyalty: LoyaltyOrderBanner? = null,
) : BaseObject {

    // id is computed on every read, so reassigning the mutable baseObjectId also changes id.
    override val id get() = baseObjectId

    fun getAmountPaid() = summary?.total ?: paymentBreakdown.shippingCost
    fun getAmountDue() = summary?.subtotal ?: paymentBreakdown.totalChargedCost

    fun getNumber() = code
    fun getStatus() = statusCode
    fun getStatusLabel() = statusLabel
    fun getDate() = date
    // True exactly when initialOrderDetails is set; getInitialOrder then returns it, and otherwise
    // returns null.
    fun hasInitialOrder() = initialOrderDetails != null
    fun getInitialOrder() = initialOrderDetails

    /** Whether the order can still be cancelled, and what its comments say of it (the page's tooltip). */
    fun getCancellation() = Cancellation(isCancellable, comments)

    /** The shipment's shipping-cost receipt, which the page's receipt button opens. */
    fun getReceipt() = Receipt(orderShipment?.getShippingCostReceipt() ?: Document(""))

    // Plain value holder that pairs the cancellable flag with the comments text; it is rebuilt on
    // each getCancellation call.
    class Cancellation(val isCancellable: Boolean, val message: String)

    class Receipt(val link: Document)

    companion object {
        // @JvmField exposes CREATOR as a static Java field, which Android's Parcelable mechanism
        // needs in order to find it.
        @JvmField
        val CREATOR: Parcelable.Creator<Order> = object : Parcelable.Creator<Order> {
            // Reads values in exactly the sequence writeToParcel writes them, and any mismatch
            // shifts every later read. Each readString()!! expects a non-null string, which holds
            // because every string field is non-null. OrderState.valueOf and RefundType.valueOf
            // throw IllegalArgumentException when the stored name is not one of their constants.
            override fun createFromParcel(parcel: Parcel): Order =
                Order(
                    parcel.readLong(),
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    OrderState.valueOf(parcel.readString()!!),
                    parcel.readString()!!,
                    parcel.readInt() != 0,
                    if (parcel.readInt() != 0) Invoice.CREATOR.createFromParcel(parcel) else null,
                    if (parcel.readInt() != 0) NotificationSetting.CREATOR.createFromParcel(parcel) else null,
                    parcel.readInt(),
                    List(parcel.readInt()) { UrlImage.CREATOR.createFromParcel(parcel) },
                    if (parcel.readInt() != 0) OrderShipment.CREATOR.createFromParcel(parcel) else null,
                    parcel.readInt(),
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    PaymentBreakdown.CREATOR.createFromParcel(parcel),
                    List(parcel.readInt()) { SubOrder.CREATOR.createFromParcel(parcel) },
                    AdjustmentDiscount.CREATOR.createFromParcel(parcel),
                    parcel.readInt() != 0,
                    OrderReturnRequest.CREATOR.createFromParcel(parcel),
                    parcel.readString()!!,
                    if (parcel.readInt() != 0) OrderDetails.CREATOR.createFromParcel(parcel) else null,
                    RefundType.valueOf(parcel.readString()!!),
                    if (parcel.readInt() != 0) VallarelPointInfo.CREATOR.createFromParcel(parcel) else null,
                    if (parcel.readInt() != 0) OrderTagInfo.CREATOR.createFromParcel(parcel) else null,
                    if (parcel.readInt() != 0) {
                        // After the presence int there is a second int with the list size. For
                        // example, a list of two items was written as 1, 2, item, item, while a
                        // null list was written as a single 0.
                        val listSize = parcel.readInt()
                        // The list is given the known size as its starting capacity, so it does
                        // not grow while items are added.
                        val additionalServicesList =
                            ArrayList<AdditionalServicesDetailsItem>(listSize)
                        repeat(listSize) {
                            additionalServicesList.add(
                                AdditionalServicesDetailsItem.CREATOR.createFromParcel(
                                    parcel
                                )
                            )
                        }
                        additionalServicesList
                    } else null,
                    if (parcel.readInt() != 0) AdditionalServicesSection.CREATOR.createFromParcel(parcel) else null,
                    if (parcel.readInt() != 0) OrderSummary.CREATOR.createFromParcel(parcel) else null,
                    if (parcel.readInt() != 0) LoyaltyOrderBanner.CREATOR.createFromParcel(parcel) else null,
            )

            // The array starts as all nulls and is filled by the caller.
            override fun newArray(size: Int) = arrayOfNulls<Order?>(size)
        }

        private val EMPTY = Order(-1L)
    }

    // Returns 0, meaning the order declares no special contents such as file descriptors.
    override fun describeContents() = 0

    // The write sequence here is the contract that CREATOR.createFromParcel reads back.
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(baseObjectId)
        dest.writeString(code)
        dest.writeString(date)
        dest.writeString(statusLabel)
        dest.writeString(statusCode.name)
        dest.writeString(comments)
        // Booleans are stored as 1 or 0 ints, and the reader turns them back with != 0.
        dest.writeInt((if (isCancellable) 1 else 0))
        // The 0/1 marker tells the reader whether an Invoice follows, so a null invoice adds
        // nothing more to the parcel.
        if (invoice == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            invoice.writeToParcel(dest, flags)
        }
        if (pushNotificationSetting == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            pushNotificationSetting.writeToParcel(dest, flags)
        }
        dest.writeInt(itemCount)
        // The size is written first so that List(size) on the read side knows how many items to
        // read. An empty list writes only 0.
        dest.writeInt(previewImages.size)
        previewImages.forEach { it.writeToParcel(dest, flags) }
        if (orderShipment == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            orderShipment.writeToParcel(dest, flags)
        }
        dest.writeInt(deliveriesCount)
        dest.writeString(expectedDeliveryDateMessage)
        dest.writeString(partialCreditCardNumber)
        dest.writeString(promotionalCampaignDiscountName)
        // paymentBreakdown, adjustmentDiscount and orderReturnRequest are non-null, so they are
        // written without a marker, and the reader calls their CREATORs directly.
        paymentBreakdown.writeToParcel(dest, flags)
        dest.writeInt(suborders.size)
        suborders.forEach { it.writeToParcel(dest, flags) }
        adjustmentDiscount.writeToParcel(dest, flags)
        dest.writeInt(if (showPaymentSummary) 1 else 0)
        orderReturnRequest.writeToParcel(dest, flags)
        dest.writeString(paymentMethodDescription)
        if (initialOrderDetails == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            initialOrderDetails.writeToParcel(dest, flags)
        }
        // Stored by name, so renaming a RefundType constant makes parcels that hold the old name
        // fail to read.
        dest.writeString(orderType.name)
        if (vallarelPointInfo == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            vallarelPointInfo.writeToParcel(dest, flags)
        }
        if (tagInfo == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            tagInfo.writeToParcel(dest, flags)
        }
        // A present list writes two ints (1, then its size) before its items. This keeps null
        // apart from an empty list, which is written as 1, 0.
        if (additionalServicesDetailsItems == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(additionalServicesDetailsItems.size)
            additionalServicesDetailsItems.forEach {
                it.writeToParcel(dest, flags)
            }
        }
        if (additionalServicesSection == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            additionalServicesSection.writeToParcel(dest, flags)
        }
        if (summary == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            summary.writeToParcel(dest, flags)
        }
        // loyalty is the last value written and must stay the last value read in createFromParcel.
        if (loyalty == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            loyalty.writeToParcel(dest, flags)
        }
    }
}
