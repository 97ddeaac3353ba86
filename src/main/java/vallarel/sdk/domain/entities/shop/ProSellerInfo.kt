/*
 * Header, checklist and help-center article id for a pro seller, written to and read back from a
 * Parcel in that fixed order.
 */
package vallarel.sdk.domain.entities.shop

import android.os.Parcel
import android.os.Parcelable

import vallarel.sdk.domain.entities.RootObject

class ProSellerInfo(
    val header: String,
    val checkList: List<String>,
    val helpCenterArticleId: Long
) : RootObject {

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(header)
        dest.writeStringList(checkList)
        // Written last, after the length-prefixed string list, so the reader finds the long right
        // after the list's elements.
        dest.writeLong(helpCenterArticleId)
    }

    class Creator : Parcelable.Creator<ProSellerInfo> {
        override fun createFromParcel(parcel: Parcel): ProSellerInfo =
            ProSellerInfo(
                header = parcel.readString()!!,
                checkList = parcel.createStringArrayList()!!,
                helpCenterArticleId = parcel.readLong()
            )

        override fun newArray(size: Int): Array<ProSellerInfo?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<ProSellerInfo> = Creator()
    }
}
