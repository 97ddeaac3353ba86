/*
 * Models a top-level return request as an id, its main info and an ordered list of line item
 * groups, each of which nests its own items. writeToParcel emits the id as a long, then the main
 * info, then the group count and each group. CREATOR reads them back in that sequence to rebuild
 * the tree.
 */
package vallarel.sdk.domain.entities.returnrequests

import android.os.Parcel
import android.os.Parcelable

import vallarel.sdk.domain.entities.BaseObject

class ReturnRequest(
    override val baseObjectId: Long,
    val mainInfo: ReturnRequestMainInfo,
    val lineItemGroups: List<RequestLineItemGroup>
) : BaseObject {

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ReturnRequest> {

            override fun createFromParcel(parcel: Parcel): ReturnRequest {
                val baseObjectId = parcel.readLong()
                val returnRequestMainInfo = ReturnRequestMainInfo.CREATOR.createFromParcel(parcel)
                val returnRequestLineItemGroupIdsSize = parcel.readInt()
                val returnRequestLineItemGroupIds = mutableListOf<RequestLineItemGroup>()
                repeat(returnRequestLineItemGroupIdsSize) {
                    returnRequestLineItemGroupIds.add(RequestLineItemGroup.CREATOR.createFromParcel(parcel))
                }

                return ReturnRequest(baseObjectId, returnRequestMainInfo, returnRequestLineItemGroupIds)
            }

            override fun newArray(size: Int) = arrayOfNulls<ReturnRequest>(size)
        }
    }

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) = with(out) {
        writeLong(baseObjectId)
        mainInfo.writeToParcel(out, flags)
        // The size is written before the groups because the Parcel carries no list boundaries, and
        // CREATOR relies on it to know where the group records end.
        writeInt(lineItemGroups.size)
        lineItemGroups.forEach { it.writeToParcel(out, flags) }
    }

    override fun toString(): String {
        return "ReturnRequest(baseObjectId='$baseObjectId', returnRequestMainInfo=$mainInfo, " +
                "returnRequestLineItemGroups=$lineItemGroups)"
    }
}
