package vallarel.sdk.domain.entities.section

import android.os.Parcel
import android.os.Parcelable
import vallarel.sdk.domain.entities.common.ContentSectionItem
import vallarel.sdk.domain.entities.common.NonBlankString
import vallarel.sdk.router.GoToLockerHelpCenterWebView
import vallarel.sdk.router.RouteKey

/**
 * Represent an order in pickup state.
 * @param routeKey The deep link route key of the order.
 * @param startTime the start time of the pickup.
 * @param endTime the end time of the pickup.
 * @param pointName The name of the pickup point that the order is ready to get picked up from.
 * @param nameOfFirstLineItem The name of the product or the number of products that are inside the locker
 * @param quantity The number of product that are inside the locker
 * @param expiration The expiration date and time that user should give back his items.
 * @param box The locker name where the items are unlocked.
 * @property pointAddress the address of the store that the order is ready to be picked up from
 * @property view by pressing this user can have an instruction about how to open pickup locker
 * @property isBoxReady the button state about opening the locker
 * @property isReturnable indicates whether the order items are returnable.
 * @param extraNote The extra note of the design. can be null also.
 * @param ctaLabel the text of the button
 * @param orderTypeLabel the Order type in design.
 * @param deadLineLabel The deadline label. This will be showed before the dead line time in ui.
 */
open class PickupOrder(
    override val routeKey: RouteKey,
    open val startTime: Long,
    open val endTime: Long,
    open val pointName: String,
    open val nameOfFirstLineItem: String,
    open val quantity: Int,
    open val pointAddress: String,
    open val expiration: String,
    open val box: String,
    open val view: GoToLockerHelpCenterWebView?,
    open val isBoxReady: Boolean,
    open val isReturnable: Boolean,
    open val extraNote: NonBlankString?,
    open val ctaLabel: NonBlankString,
    open val orderTypeLabel: NonBlankString,
    open val deadLineLabel: NonBlankString
) : ContentSectionItem {

    /**
     * Like NavBoxItem, every pickup order carries a fixed rank of -1.
     */
    val rank = -1L

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PickupOrder> = object : Parcelable.Creator<PickupOrder> {
            // This class is open, but the creator always builds a plain PickupOrder, so a subclass
            // that adds fields needs its own CREATOR and writeToParcel. Otherwise it comes back as
            // the base type.
            override fun createFromParcel(parcel: Parcel): PickupOrder {
                return PickupOrder(
                    routeKey = parcel.readParcelable<RouteKey>(PickupOrder::class.java.classLoader)!!,
                    startTime = parcel.readLong(),
                    endTime = parcel.readLong(),
                    pointName = parcel.readString()!!,
                    nameOfFirstLineItem = parcel.readString()!!,
                    quantity = parcel.readInt(),
                    pointAddress = parcel.readString()!!,
                    expiration = parcel.readString()!!,
                    box = parcel.readString()!!,
                    view = if (parcel.readInt() == 0) null else {
                        GoToLockerHelpCenterWebView.CREATOR.createFromParcel(parcel)
                    },
                    isBoxReady = parcel.readInt() != 0,
                    isReturnable = parcel.readInt() != 0,
                    extraNote = if (parcel.readInt() == 0) null else {
                        NonBlankString.CREATOR.createFromParcel(parcel)
                    },
                    ctaLabel = NonBlankString.CREATOR.createFromParcel(parcel),
                    orderTypeLabel = NonBlankString.CREATOR.createFromParcel(parcel),
                    deadLineLabel = NonBlankString.CREATOR.createFromParcel(parcel)
                )
            }

            override fun newArray(size: Int): Array<PickupOrder?> = arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int = 0

    /**
     * The order must match createFromParcel exactly: route, the two times, four strings with
     * quantity after the second, box, the optional view, two boolean ints, the optional note, then
     * three labels.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeParcelable(routeKey, flags)
        out.writeLong(startTime)
        out.writeLong(endTime)
        out.writeString(pointName)
        out.writeString(nameOfFirstLineItem)
        out.writeInt(quantity)
        out.writeString(pointAddress)
        out.writeString(expiration)
        out.writeString(box)
        // The int flag (0 = null, 1 = present) must come before the optional view so the reader
        // knows whether to read one.
        if (view == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            view!!.writeToParcel(out, flags)
        }
        out.writeInt(if (isBoxReady) 1 else 0)
        out.writeInt(if (isReturnable) 1 else 0)
        if (extraNote == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            extraNote!!.writeToParcel(out, flags)
        }
        ctaLabel.writeToParcel(out, flags)
        orderTypeLabel.writeToParcel(out, flags)
        deadLineLabel.writeToParcel(out, flags)
    }
}
