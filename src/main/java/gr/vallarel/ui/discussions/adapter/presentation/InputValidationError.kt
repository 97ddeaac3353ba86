/*
 * Holds a rejected input as two strings and passes them through a parcel in a fixed order. Other
 * items nest it by calling its creator and writeToParcel on their own parcel.
 */
package gr.vallarel.ui.discussions.adapter.presentation

import android.os.Parcel
import android.os.Parcelable

import vallarel.sdk.domain.entities.RootObject

/**
 * Used to indicate an invalid input.
 */
data class InputValidationError(
    val invalidText: String,
    val value: String
) : RootObject {
    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<InputValidationError> {
            override fun createFromParcel(parcel: Parcel): InputValidationError {
                // Both reads use !!, so a null string in either slot throws here. The read order
                // must match writeToParcel.
                return InputValidationError(
                    invalidText = parcel.readString()!!,
                    value = parcel.readString()!!
                )
            }

            override fun newArray(size: Int): Array<InputValidationError?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(invalidText)
        writeString(value)
    }
}
