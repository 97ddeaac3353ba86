/*
 * Groups returned line items under shared main info, pickup details and a rejection reason.
 * Serialization writes the main info, then the pickup info, then a count followed by each item,
 * then the reason. CREATOR consumes the same sequence, so any new field must be added at the same
 * position on both sides.
 */
package vallarel.sdk.domain.entities.returnrequests

import android.os.Parcel
import android.os.Parcelable

import vallarel.sdk.domain.entities.RootObject

class RequestLineItemGroup(
    val mainInfo: LineItemGroupMainInfo,
    val pickupInfo: ReturnRequestPickupInfo,
    val lineItems: List<ReturnedLineItem>,
    val rejectionReason: String,
) : RootObject {

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<RequestLineItemGroup> {

            override fun createFromParcel(parcel: Parcel): RequestLineItemGroup {
                val reviewInfo = LineItemGroupMainInfo.CREATOR.createFromParcel(parcel)
                val returnRequestPickupInfo = ReturnRequestPickupInfo.CREATOR.createFromParcel(parcel)
                // The count prefix tells the reader how many item records follow: a value of 2
                // makes the loop below call ReturnedLineItem's CREATOR twice before the reason
                // string is read, and a value of 0 yields an empty list.
                val returnedLineItemIdsSize = parcel.readInt()
                val returnedLineItemIds = mutableListOf<ReturnedLineItem>()
                repeat(returnedLineItemIdsSize) {
                    returnedLineItemIds.add(ReturnedLineItem.CREATOR.createFromParcel(parcel))
                }
                val rejectionReason = parcel.readString()!!

                return RequestLineItemGroup(reviewInfo, returnRequestPickupInfo, returnedLineItemIds, rejectionReason)
            }

            override fun newArray(size: Int) = arrayOfNulls<RequestLineItemGroup>(size)
        }
    }

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) = with(out) {
        mainInfo.writeToParcel(out, flags)
        pickupInfo.writeToParcel(out, flags)
        writeInt(lineItems.size)
        lineItems.forEach { it.writeToParcel(out, flags) }
        writeString(rejectionReason)
    }

    override fun toString(): String {
        return "ReturnedLineItemIds(lineItemGroupMainInfo='$mainInfo', returnRequestPickupInfo=$pickupInfo, " +
                "returnedLineItems=$lineItems, rejectionReason=$rejectionReason)"
    }
}
