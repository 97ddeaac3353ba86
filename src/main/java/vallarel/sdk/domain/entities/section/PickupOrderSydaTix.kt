/*
 * Packs a Sydatix pickup order into an Android Parcel and rebuilds it from one. writeToParcel and
 * PickupOrderSydaTixCreator walk the same field sequence in lockstep, so changing the order in one
 * method without the other shifts every later read. The shared fields use the same order and
 * markers as PickupOrderCleveron. Each nullable member carries a leading 0 or 1 marker, and
 * sydatixUnlockData closes the record.
 */
package vallarel.sdk.domain.entities.section

import android.os.Parcel
import android.os.Parcelable

import vallarel.sdk.domain.entities.common.NonBlankString
import vallarel.sdk.domain.entities.locker.SydatixUnlockData
import vallarel.sdk.router.GoToLockerHelpCenterWebView
import vallarel.sdk.router.RouteKey

/**
 * Pickup order for a Sydatix locker: the shared PickupOrder fields plus the unlock data, which is
 * parcelled last.
 */
class PickupOrderSydaTix(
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
    val sydatixUnlockData: SydatixUnlockData
) : PickupOrder(
        routeKey, startTime, endTime, pointName, nameOfFirstLineItem, quantity, pointAddress, expiration, box, view, isBoxReady,
        isReturnable, extraNote, ctaLabel, orderTypeLabel, deadLineLabel
    ) {

    /**
     * The sequence is routeKey, both times, four strings with quantity between them, the view
     * marker and view, the two flags, the extraNote marker and note, the three labels, and finally
     * the unlock data.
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
        // A 0 means no view; a 1 is followed by the view's own fields, which the creator decodes
        // only after reading the 1.
        if (view == null) out.writeInt(0)
        else {
            out.writeInt(1)
            view.writeToParcel(out, flags)
        }
        // Each flag becomes 1 or 0, and readInt() != 0 restores it.
        out.writeInt(if (isBoxReady) 1 else 0)
        out.writeInt(if (isReturnable) 1 else 0)
        // extraNote uses the same presence marker as view, so a null note costs one int and
        // nothing follows it.
        if (extraNote == null) out.writeInt(0)
        else {
            out.writeInt(1)
            extraNote.writeToParcel(out, flags)
        }
        // The labels are required, so they are written without markers and the creator reads all
        // three unconditionally.
        ctaLabel.writeToParcel(out, flags)
        orderTypeLabel.writeToParcel(out, flags)
        deadLineLabel.writeToParcel(out, flags)
        // Unlock data is written inline with its own writeToParcel, so the creator must read it
        // with SydatixUnlockData.CREATOR rather than readParcelable.
        sydatixUnlockData.writeToParcel(out, flags)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PickupOrderSydaTix> = PickupOrderSydaTixCreator()
    }

    class PickupOrderSydaTixCreator : Parcelable.Creator<PickupOrderSydaTix> {
        /**
         * Reads fields in writeToParcel's order. The !! calls throw if routeKey or any string is
         * null. Unlock data is decoded inline, matching how it was written.
         */
        override fun createFromParcel(parcel: Parcel): PickupOrderSydaTix {
            return PickupOrderSydaTix(
                parcel.readParcelable<RouteKey>(PickupOrderSydaTix::class.java.classLoader)!!,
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
                SydatixUnlockData.CREATOR.createFromParcel(parcel)
            )
        }

        /**
         * Returns an all-null array of the requested size, as the Parcelable contract requires.
         */
        override fun newArray(size: Int): Array<PickupOrderSydaTix?> = arrayOfNulls(size)
    }
}
