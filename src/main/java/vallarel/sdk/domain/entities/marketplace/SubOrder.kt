/*
 * Models one shop's part of a marketplace order (its line items, status, payment and discount,
 * plus optional tracking, courier pickup, timeline, badge, extra services and shop details) and
 * carries it through an Android Parcel. Most fields are private. getCancellation derives a
 * cancellation view from the status code and label. writeToParcel and CREATOR.createFromParcel
 * must handle the same fields in the same order, since the Parcel stores no field names.
 */
package vallarel.sdk.domain.entities.marketplace

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.parcelableCreator
import order.returns.OrderState2
import vallarel.sdk.domain.entities.BaseObject
import vallarel.sdk.domain.entities.cart.AdditionalServiceHeader
import vallarel.sdk.domain.entities.cart.AdjustmentDiscount
import vallarel.sdk.domain.entities.common.ThemedBadge

data class SubOrder(
    override var baseObjectId: Long,
    val shopName: String,
    val lineItems: List<LineItem>,
    private val trackingInfo: TrackingInfo?,
    private val statusLabel: String?,
    private val statusCode: OrderState2,
    private val payment: Payment,
    private val adjustmentDiscount: AdjustmentDiscount,
    private val showPaymentSummary: Boolean,
    private val courierPickupInfo: CourierPickupInfo?,
    private val timeLineInfo: TimeLineInfo?,
    val badge: ThemedBadge?,
    val additionalServices: AdditionalServiceHeader?,
    val shopInfo: ShopInfo?,
    private val invoiceUrl: String = "",
) : BaseObject {

    /**
     * Returns the id given at construction; the property is a var, so a later reassignment changes
     * what this returns.
     */
    override fun getId3(): Long =
        baseObjectId

    fun getTracking() = trackingInfo
    fun getStatus() = statusCode
    /**
     * A null label comes back as an empty string, so callers need not check for null.
     */
    fun getStatusLabel() = statusLabel.orEmpty()

    /** A shipment waiting for its cancellation, with its status' label (the page's tooltip). */
    fun getCancellation() = Order.Cancellation(statusCode == OrderState2.PENDING_CANCELLATION, statusLabel.orEmpty())

    /** The link of the shipment's invoice; empty: none (its button does not show). */
    fun getInvoiceUrl(): String = invoiceUrl

    override fun describeContents() = 0

    /**
     * Writes the fields in declaration order. Each nullable child is preceded by an int flag, 1
     * when present and 0 when absent, and nothing follows a 0. The line items are preceded by
     * their count, so two items give the count 2 followed by each item's own fields.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            writeLong(baseObjectId)
            writeString(shopName)
            writeInt(lineItems.size)
            lineItems.forEach { it.writeToParcel(this, flags) }
            trackingInfo?.also {
                writeInt(1)
                it.writeToParcel(this, flags)
            } ?: writeInt(0)
            writeString(statusLabel)
            // The status is stored by its constant name and rebuilt with valueOf on read; a name
            // with no matching constant makes valueOf throw IllegalArgumentException.
            writeString(statusCode.name)
            payment.writeToParcel(this, flags)
            adjustmentDiscount.writeToParcel(this, flags)
            writeInt(if (showPaymentSummary) 1 else 0)
            courierPickupInfo?.also {
                writeInt(1)
                it.writeToParcel(this, flags)
            } ?: writeInt(0)
            timeLineInfo?.also {
                writeInt(1)
                it.writeToParcel(this, flags)
            } ?: writeInt(0)
            badge?.also {
                writeInt(1)
                it.writeToParcel(this, flags)
            } ?: writeInt(0)
            additionalServices?.also {
                writeInt(1)
                it.writeToParcel(this, flags)
            } ?: writeInt(0)
            shopInfo?.also {
                writeInt(1)
                it.writeToParcel(this, flags)
            } ?: writeInt(0)
            writeString(invoiceUrl)
        }
    }

    companion object CREATOR : Parcelable.Creator<SubOrder> {
        /**
         * Reads back in exactly the order writeToParcel wrote; adding or moving a field on one
         * side only shifts every later read onto the wrong data.
         */
        override fun createFromParcel(parcel: Parcel): SubOrder {
            with(parcel) {
                val pId = readLong()
                val pShopName = readString()!!
                // readInt runs once, when the range is built, so the count is consumed before the
                // first item is read.
                val pLineItems = (0 until readInt()).map { LineItem.CREATOR.createFromParcel(this) }
                val pTrackingInfo = if (readInt() == 0) null
                else TrackingInfo.createFromParcel(this)
                val pStatusLabel = readString()
                val pStatusCode = OrderState2.valueOf(readString()!!)
                val pPayment = Payment.createFromParcel(this)
                val pAdjustmentsDiscount = AdjustmentDiscount.CREATOR.createFromParcel(this)
                // Any nonzero int counts as true, which matches the 1 or 0 that writeToParcel
                // writes.
                val pShowPaymentSummary = readInt() != 0
                val pCourierPickup =
                    if (readInt() == 0) null else parcelableCreator<CourierPickupInfo>().createFromParcel(this)
                val pTimeLine =
                    if (readInt() == 0) null else TimeLineInfo.createFromParcel(this)
                val pBadge =
                    if (readInt() == 0) null else ThemedBadge.CREATOR.createFromParcel(this)
                val pAdditionalServices =
                    if (readInt() == 0) null else AdditionalServiceHeader.CREATOR.createFromParcel(this)
                val pShopInfo =
                    if (readInt() == 0) null else ShopInfo.createFromParcel(this)
                // orEmpty keeps the field non-null even if the parcel holds a null string.
                val pInvoiceUrl = readString().orEmpty()

                return SubOrder(
                    pId,
                    pShopName,
                    pLineItems,
                    pTrackingInfo,
                    pStatusLabel,
                    pStatusCode,
                    pPayment,
                    pAdjustmentsDiscount,
                    pShowPaymentSummary,
                    pCourierPickup,
                    pTimeLine,
                    pBadge,
                    pAdditionalServices,
                    pShopInfo,
                    pInvoiceUrl
                )
            }
        }

        override fun newArray(size: Int): Array<SubOrder?> {
            return arrayOfNulls(size)
        }
    }
}
