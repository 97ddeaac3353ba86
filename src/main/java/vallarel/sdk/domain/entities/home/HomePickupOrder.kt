/*
 * Holds the data shown for a pickup order on the home screen: order and pickup point ids, point
 * details, quantity, expiry, box, an optional help-center route, flags and several labels.
 * writeToParcel writes every field in constructor order, with a 0/1 marker before each nullable
 * value, and CREATOR reads them in exactly that order. The class and its properties are open, so a
 * subclass may override values. Writing uses the overridden getters, while reading always
 * constructs a plain HomePickupOrder.
 */
package vallarel.sdk.domain.entities.home

import android.os.Parcel
import android.os.Parcelable
import vallarel.sdk.domain.entities.common.ContentSectionItem
import vallarel.sdk.domain.entities.common.NonBlankString
import vallarel.sdk.router.GoToLockerHelpCenterWebView
import vallarel.sdk.router.RouteKey

open class HomePickupOrder(
    override val routeKey: RouteKey,
    open val orderId: Long,
    open val pickupPointId: Long,
    open val pointName: String,
    open val nameOfFirstLineItem: String,
    open val quantity: Int,
    open val pointAddress: String,
    open val expiration: String,
    open val box: String,
    open val helpCenterView: GoToLockerHelpCenterWebView?,
    open val priority: Boolean,
    open val notified: Boolean,
    open val optionalLabel: NonBlankString?,
    open val ctaLabel: NonBlankString,
    open val orderTypeLabel: NonBlankString,
    open val deadLineLabel: NonBlankString,
) : ContentSectionItem {

    /**
     * Fixed at -1 and left out of the parcel, so it is never restored from it.
     */
    val sortIndex = -1L

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeParcelable(routeKey, flags)
        out.writeLong(orderId)
        out.writeLong(pickupPointId)
        out.writeString(pointName)
        out.writeString(nameOfFirstLineItem)
        out.writeInt(quantity)
        out.writeString(pointAddress)
        out.writeString(expiration)
        out.writeString(box)
        // An open property cannot be smart-cast after a null check, so it is copied to a local
        // first; this also means the getter is read only once.
        val view = helpCenterView
        if (view == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            view.writeToParcel(out, flags)
        }

        // Booleans are written as 1 or 0 and read back as true for any nonzero value.
        out.writeInt(if (priority) 1 else 0)
        out.writeInt(if (notified) 1 else 0)
        val label = optionalLabel
        if (label == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            label.writeToParcel(out, flags)
        }
        // These three labels are non-null and written without markers, so the reader takes them
        // directly after the optionalLabel block.
        ctaLabel.writeToParcel(out, flags)
        orderTypeLabel.writeToParcel(out, flags)
        deadLineLabel.writeToParcel(out, flags)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<HomePickupOrder> {

            // The !! reads throw NullPointerException if a null string or route key was stored.
            override fun createFromParcel(parcel: Parcel): HomePickupOrder = HomePickupOrder(
                routeKey = parcel.readParcelable(HomePickupOrder::class.java.classLoader)!!,
                orderId = parcel.readLong(),
                pickupPointId = parcel.readLong(),
                pointName = parcel.readString()!!,
                nameOfFirstLineItem = parcel.readString()!!,
                quantity = parcel.readInt(),
                pointAddress = parcel.readString()!!,
                expiration = parcel.readString()!!,
                box = parcel.readString()!!,
                helpCenterView = if (parcel.readInt() == 0) null else GoToLockerHelpCenterWebView.CREATOR.createFromParcel(parcel),
                priority = parcel.readInt() != 0,
                notified = parcel.readInt() != 0,
                optionalLabel = if (parcel.readInt() == 0) null else NonBlankString.CREATOR.createFromParcel(parcel),
                ctaLabel = NonBlankString.CREATOR.createFromParcel(parcel),
                orderTypeLabel = NonBlankString.CREATOR.createFromParcel(parcel),
                deadLineLabel = NonBlankString.CREATOR.createFromParcel(parcel),
            )

            override fun newArray(size: Int): Array<HomePickupOrder?> {
                return arrayOfNulls(size)
            }
        }
    }
}
