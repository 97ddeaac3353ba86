/*
 * Wraps a LanveTiaInfo as a parcelable Command. Two instances are equal, and hash alike, when
 * their infos are equal. The is check rejects null and other types before the smart cast reads
 * other.info. CREATOR reverses writeToParcel by passing the same parcel to LanveTiaInfo.CREATOR.
 */
package vallarel.sdk.action

import android.os.Parcel
import android.os.Parcelable
import vallarel.sdk.domain.entities.bargain.LanveTiaInfo

class OpenLanveTiaAction(val info: LanveTiaInfo) : Command() {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is OpenLanveTiaAction) return false
        return info == other.info
    }

    override fun hashCode(): Int = info.hashCode()

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Written inline, and LanveTiaInfo.CREATOR reads it back unchanged in the same order.
        info.writeToParcel(dest, flags)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<OpenLanveTiaAction> {

            override fun createFromParcel(parcel: Parcel): OpenLanveTiaAction =
                OpenLanveTiaAction(LanveTiaInfo.CREATOR.createFromParcel(parcel))

            override fun newArray(size: Int): Array<OpenLanveTiaAction?> = arrayOfNulls(size)
        }
    }
}
