/*
 * Models whether a themed button can be pressed: Disabled carries nothing and Enabled carries the
 * Action to run. Each case parcels itself. When a caller stores one with writeParcelable, the
 * concrete class is recorded, so readParcelable picks the matching CREATOR.
 */
package vallarel.sdk.domain.entities.common

import android.os.Parcel
import android.os.Parcelable
import vallarel.sdk.action.Action

sealed class ThemedButtonState : Parcelable {
    data object Disabled : ThemedButtonState() {

        @JvmField
        val CREATOR: Parcelable.Creator<Disabled> = object : Parcelable.Creator<Disabled> {
            override fun createFromParcel(parcel: Parcel): Disabled = parcel.run {
                // Consumes the placeholder int that writeToParcel emits, which keeps the parcel
                // position in step with what was written.
                readInt()
                return Disabled
            }

            override fun newArray(size: Int): Array<Disabled?> = arrayOfNulls(size)
        }

        override fun describeContents(): Int = 0

        override fun writeToParcel(dest: Parcel, flags: Int) = dest.run {
            writeInt(1)
        }
    }

    data class Enabled(
        val action: Action,
    ) : ThemedButtonState() {

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<Enabled> = object : Parcelable.Creator<Enabled> {
                override fun createFromParcel(parcel: Parcel): Enabled = Enabled(
                    parcel.readParcelable(Enabled::class.java.classLoader)!!
                )

                override fun newArray(size: Int): Array<Enabled?> = arrayOfNulls(size)
            }
        }

        override fun describeContents(): Int = 0

        override fun writeToParcel(dest: Parcel, flags: Int) = dest.run {
            writeParcelable(action, flags)
        }
    }
}
