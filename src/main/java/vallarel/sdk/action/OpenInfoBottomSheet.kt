/*
 * Wraps an InfoBottomSheetData as a parcelable Command whose equality and hash code come only from
 * that data. Parcelling is handed off in both directions: writeToParcel lets the data write its
 * own fields inline, and CREATOR rebuilds it through InfoBottomSheetData.CREATOR before wrapping
 * it again.
 */
package vallarel.sdk.action

import android.os.Parcel
import android.os.Parcelable
import vallarel.sdk.domain.entities.common.InfoBottomSheetData

class OpenInfoBottomSheet(val info: InfoBottomSheetData) : Command() {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // A null or any other type is unequal here, so the cast below cannot fail.
        if (other?.javaClass != javaClass) return false
        return info == (other as OpenInfoBottomSheet).info
    }

    override fun hashCode(): Int = info.hashCode()

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        info.writeToParcel(dest, flags)
    }

    companion object {

        @JvmField
        val CREATOR =
            object : Parcelable.Creator<OpenInfoBottomSheet> {

                override fun createFromParcel(parcel: Parcel): OpenInfoBottomSheet {
                    return OpenInfoBottomSheet(InfoBottomSheetData.CREATOR.createFromParcel(parcel))
                }

                override fun newArray(size: Int): Array<OpenInfoBottomSheet?> {
                    return arrayOfNulls(size)
                }
            }

    }
}
