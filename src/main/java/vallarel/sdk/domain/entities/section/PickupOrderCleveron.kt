/*
 * Holds a pickup order with the shared PickupOrder fields plus a lockerPin string, and moves it
 * through an Android Parcel. writeToParcel writes the fields in a fixed sequence, and
 * PickupOrderCleveronCreator reads them back in that same sequence, so adding, removing or
 * reordering a field means changing both methods together. Each nullable member is preceded by an
 * int marker, 0 for absent and 1 for present.
 */
package vallarel.sdk.domain.entities.section

import android.os.Parcel
import android.os.Parcelable

import vallarel.sdk.domain.entities.common.NonBlankString
import vallarel.sdk.router.GoToLockerHelpCenterWebView
import vallarel.sdk.router.RouteKey

/**
 * Each shared property is overridden and also passed to the PickupOrder constructor; lockerPin is
 * the only field of its own and is parcelled last.
 */
class PickupOrderCleveron(
    override val routeKey: RouteKey,
    override val startTime: Long,
    override val endTime: Long,
    override val pointName: String,
    override val nameOfFirstLineItem: String,
    override val quantity: Int,
    override val pointAddress: String,
    override val expiration: String,
    override val box: String,
    override val view: GoToLockerHelpCenterWebView?,
    override val isBoxReady: Boolean,
    override val isReturnable: Boolean,
    override val extraNote: NonBlankString?,
    override val ctaLabel: NonBlankString,
    override val orderTypeLabel: NonBlankString,
    override val deadLineLabel: NonBlankString,
    val lockerPin: String
) : PickupOrder(
        routeKey, startTime, endTime, pointName, nameOfFirstLineItem, quantity, pointAddress, expiration, box, view, isBoxReady,
        isReturnable, extraNote, ctaLabel, orderTypeLabel, deadLineLabel
    ){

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
        // With marker 1 the view writes its fields inline, so the creator must read them with
        // GoToLockerHelpCenterWebView.CREATOR, not readParcelable.
        if (view == null) out.writeInt(0)
        else {
            out.writeInt(1)
            view.writeToParcel(out, flags)
        }
        // Booleans travel as ints, and the creator treats any non-zero value as true.
        out.writeInt(if (isBoxReady) 1 else 0)
        out.writeInt(if (isReturnable) 1 else 0)
        if (extraNote == null) out.writeInt(0)
        else {
            out.writeInt(1)
            extraNote.writeToParcel(out, flags)
        }
        // The three labels are non-null, so they carry no marker and are read back
        // unconditionally.
        ctaLabel.writeToParcel(out, flags)
        orderTypeLabel.writeToParcel(out, flags)
        deadLineLabel.writeToParcel(out, flags)
        out.writeString(lockerPin)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PickupOrderCleveron> = PickupOrderCleveronCreator()
    }

    class PickupOrderCleveronCreator : Parcelable.Creator<PickupOrderCleveron> {
        /**
         * Arguments are read in writeToParcel's order because a Parcel is read sequentially; each
         * !! throws NullPointerException if routeKey or a string comes back null.
         */
        override fun createFromParcel(parcel: Parcel) =
            PickupOrderCleveron(
                parcel.readParcelable<RouteKey>(PickupOrderCleveron::class.java.classLoader)!!,
                parcel.readLong(),
                parcel.readLong(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                if (parcel.readInt() == 0) null else GoToLockerHelpCenterWebView.CREATOR.createFromParcel(parcel),
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                if (parcel.readInt() == 0) null else NonBlankString.CREATOR.createFromParcel(parcel),
                NonBlankString.CREATOR.createFromParcel(parcel),
                NonBlankString.CREATOR.createFromParcel(parcel),
                NonBlankString.CREATOR.createFromParcel(parcel),
                parcel.readString()!!
            )

        override fun newArray(size: Int): Array<PickupOrderCleveron?> {
            return arrayOfNulls(size)
        }
    }
}
