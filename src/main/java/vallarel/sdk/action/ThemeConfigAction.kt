/*
 * Singleton command with a private constructor, reachable only through instance. It parcels as one
 * placeholder int, and CREATOR reads it and hands back that same instance.
 */
package vallarel.sdk.action

import android.os.Parcel
import android.os.Parcelable

class ThemeConfigAction private constructor() : Command() {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(1)
    }

    companion object {

        @JvmField
        val instance = ThemeConfigAction()

        @JvmField
        val CREATOR: Parcelable.Creator<ThemeConfigAction> =
            object : Parcelable.Creator<ThemeConfigAction> {

                override fun createFromParcel(parcel: Parcel): ThemeConfigAction {
                    @Suppress("UNUSED_VARIABLE")
                    val dummy = parcel.readInt()
                    return instance
                }

                override fun newArray(size: Int): Array<ThemeConfigAction?> =
                    arrayOfNulls(size)
            }
    }
}
