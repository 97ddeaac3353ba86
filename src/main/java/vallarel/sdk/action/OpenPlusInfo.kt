/*
 * Wraps a PlusInfo as a parcelable Command, and equality and the hash follow the wrapped modal
 * alone. writeToParcel lets the PlusInfo write itself inline, and CREATOR passes the same parcel
 * to PlusInfo.CREATOR, so the two must keep matching field order.
 */
package vallarel.sdk.action

import android.os.Parcel
import android.os.Parcelable
import vallarel.sdk.domain.entities.sku.PlusInfo

class OpenPlusInfo(val modal: PlusInfo) : Command() {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is OpenPlusInfo) return false
        if (modal != other.modal) return false
        return true
    }

    override fun hashCode(): Int = modal.hashCode()

    override fun describeContents(): Int = 0
    override fun writeToParcel(dest: Parcel, flags: Int) {
        // No marker comes before the fields, so the modal must be non-null, which its type
        // ensures.
        modal.writeToParcel(dest, flags)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<OpenPlusInfo> {
            override fun createFromParcel(parcel: Parcel): OpenPlusInfo {
                return OpenPlusInfo(PlusInfo.CREATOR.createFromParcel(parcel))
            }

            override fun newArray(size: Int): Array<OpenPlusInfo?> {
                return arrayOfNulls(size)
            }
        }
    }
}
