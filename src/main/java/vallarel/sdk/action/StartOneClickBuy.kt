/*
 * Data class command wrapping one LoopbackUrlParams. Its equality and hashCode depend on
 * urlParams, and the parcel holds only the params' own fields.
 */
package vallarel.sdk.action

import android.os.Parcel
import android.os.Parcelable
import vallarel.sdk.router.LoopbackUrlParams

data class StartOneClickBuy(val urlParams: LoopbackUrlParams) : Command() {
    override fun describeContents(): Int = 0
    override fun writeToParcel(dest: Parcel, flags: Int) {
        // No count or tag is written, so CREATOR must rebuild the params directly with
        // LoopbackUrlParams.CREATOR.
        urlParams.writeToParcel(dest, flags)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<StartOneClickBuy> =
            object : Parcelable.Creator<StartOneClickBuy> {

                override fun createFromParcel(parcel: Parcel): StartOneClickBuy =
                    StartOneClickBuy(LoopbackUrlParams.CREATOR.createFromParcel(parcel))

                override fun newArray(size: Int): Array<StartOneClickBuy?> = arrayOfNulls(size)
            }
    }
}
