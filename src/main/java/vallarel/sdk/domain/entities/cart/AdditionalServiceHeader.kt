/*
 * Header text for a cart additional services section, parceled as two strings in
 * title-then-content order. Both values are checked in init, so building from a parcel re-runs the
 * checks and a failing value throws IllegalArgumentException.
 */
package vallarel.sdk.domain.entities.cart

import android.os.Parcel
import android.os.Parcelable

import app.domain.util.NonBlankChecks

import vallarel.sdk.domain.entities.RootObject

/**
 * This class represents the header of a cart additional services section.
 */
class AdditionalServiceHeader(
    val title: String,
    val content: String,
) : RootObject {

    init {
        require(NonBlankChecks.hasText(title))
        require(NonBlankChecks.hasText(content))
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        parcel.writeString(content)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<AdditionalServiceHeader> {
            // Both strings are forced non-null with !!, so a parcel holding a null string fails
            // before the init checks run.
            override fun createFromParcel(parcel: Parcel) =
                AdditionalServiceHeader(
                    parcel.readString()!!,
                    parcel.readString()!!,
                )

            override fun newArray(size: Int) = arrayOfNulls<AdditionalServiceHeader>(size)
        }
    }
}
