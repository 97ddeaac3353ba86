/*
 * Wraps a GiftWrapBottomSheetData as a Command that can travel in a Parcel. Equality and the hash
 * code depend only on the wrapped data. writeToParcel and CREATOR both hand the work to
 * GiftWrapBottomSheetData, so its field order is the same on both sides.
 */
package vallarel.sdk.action

import android.os.Parcel
import android.os.Parcelable
import vallarel.sdk.domain.entities.common.GiftWrapBottomSheetData

class OpenGiftWrapBottomSheet(val data: GiftWrapBottomSheetData) : Command() {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other?.javaClass != javaClass) return false
        return data == (other as OpenGiftWrapBottomSheet).data
    }

    override fun hashCode(): Int = data.hashCode()

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The data is written inline with no class name or null marker, so only CREATOR can read
        // it back.
        data.writeToParcel(dest, flags)
    }

    companion object {

        @JvmField
        val CREATOR =
            object : Parcelable.Creator<OpenGiftWrapBottomSheet> {

                override fun createFromParcel(parcel: Parcel): OpenGiftWrapBottomSheet {
                    return OpenGiftWrapBottomSheet(GiftWrapBottomSheetData.CREATOR.createFromParcel(parcel))
                }

                override fun newArray(size: Int): Array<OpenGiftWrapBottomSheet?> {
                    return arrayOfNulls(size)
                }
            }

    }
}
