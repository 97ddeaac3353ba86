/*
 * Models whether a chip can be used: Enabled holds the Action to run, and Disabled holds nothing.
 * Owners write it with writeParcelable, which records the concrete class, so the matching CREATOR
 * below rebuilds the right case.
 */
package vallarel.sdk.domain.entities.common

import android.os.Parcel
import android.os.Parcelable

import vallarel.sdk.action.Action

sealed class GarsaFenState : Parcelable {
    data class Enabled(val action: Action) : GarsaFenState() {
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeParcelable(action, flags)
        }

        override fun describeContents(): Int = 0

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<Enabled> = object : Parcelable.Creator<Enabled> {
                override fun createFromParcel(parcel: Parcel): Enabled = Enabled(
                    action = parcel.readParcelable(Enabled::class.java.classLoader)!!
                )

                override fun newArray(size: Int): Array<Enabled?> = arrayOfNulls(size)
            }
        }
    }

    data object Disabled : GarsaFenState() {
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            // Disabled has no fields, so a single int marker is written. createFromParcel reads it
            // back to stay in step with the writer.
            parcel.writeInt(1)
        }

        override fun describeContents(): Int = 0

        @JvmField
        val CREATOR: Parcelable.Creator<Disabled> = object : Parcelable.Creator<Disabled> {
            override fun createFromParcel(parcel: Parcel): Disabled {
                parcel.readInt() // marker value
                // Returns the one shared object instance instead of creating a new one.
                return Disabled
            }

            override fun newArray(size: Int): Array<Disabled?> = arrayOfNulls(size)
        }
    }
}
