/*
 * Carries an optional LoopbackUrlParams as a parcelable Command. A leading int tells the reader
 * whether params follow: 0 stands for null, and 1 comes before the params' own fields. With no
 * equals override, two instances are equal only when they are the same object.
 */
package vallarel.sdk.action

import android.os.Parcel
import android.os.Parcelable
import vallarel.sdk.router.LoopbackUrlParams

class OpenSizesBottomSheet(val params: LoopbackUrlParams? = null) : Command() {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        if (params == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            params.writeToParcel(dest, flags)
        }
    }

    companion object {

        @JvmField
        val CREATOR =
            object : Parcelable.Creator<OpenSizesBottomSheet> {
                override fun createFromParcel(parcel: Parcel): OpenSizesBottomSheet {
                    return OpenSizesBottomSheet(
                        when {
                            // Any nonzero marker counts as present, so the params are read only
                            // after the 1 written above.
                            parcel.readInt() == 0 -> null
                            else -> LoopbackUrlParams.CREATOR.createFromParcel(parcel)
                        }
                    )
                }

                override fun newArray(size: Int): Array<OpenSizesBottomSheet?> = arrayOfNulls(size)
            }
    }
}
