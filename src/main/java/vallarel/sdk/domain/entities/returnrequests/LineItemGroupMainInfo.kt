/*
 * Bundles a line item group's status, shop name and instruction texts into one parcelable value.
 * The parts are written in that order and read back in the same order.
 */
package vallarel.sdk.domain.entities.returnrequests

import android.os.Parcel
import android.os.Parcelable
import vallarel.sdk.domain.entities.RootObject

class LineItemGroupMainInfo(
    val lineItemGroupStatus: LineItemGroupStatus,
    val shopName: String,
    val instructions: List<String>
) : RootObject {

    override fun toString(): String {
        return "LineItemGroupMainInfo(" +
            "lineItemGroupStatus='$lineItemGroupStatus', shopName=$shopName, instructions=$instructions)"
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        // The status is written inline with its own writeToParcel rather than writeParcelable, so
        // no class name precedes it. The reader must therefore call LineItemGroupStatus.CREATOR
        // directly at this same position.
        lineItemGroupStatus.writeToParcel(out, flags)
        out.writeString(shopName)
        // The list is read back with createStringArrayList, which yields an ArrayList in the
        // original order.
        out.writeStringList(instructions)
    }
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<LineItemGroupMainInfo> =
            object : Parcelable.Creator<LineItemGroupMainInfo> {
                override fun createFromParcel(parcel: Parcel): LineItemGroupMainInfo {
                    return LineItemGroupMainInfo(
                        LineItemGroupStatus.CREATOR.createFromParcel(parcel),
                        parcel.readString()!!,
                        parcel.createStringArrayList()!!
                    )
                }

                override fun newArray(size: Int): Array<LineItemGroupMainInfo?> {
                    return arrayOfNulls(size)
                }
            }
    }
}
