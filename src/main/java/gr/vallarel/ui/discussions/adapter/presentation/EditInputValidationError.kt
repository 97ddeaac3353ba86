/*
 * Pairs a comment id with the input that was rejected while editing that comment, and writes both
 * into a parcel: the long id first, then the nested error's two strings.
 */
package gr.vallarel.ui.discussions.adapter.presentation

import android.os.Parcel
import android.os.Parcelable

import vallarel.sdk.domain.entities.RootObject

/**
 * Indicates that an [InputValidationError] occurred while trying to edit a [ListingComment]
 */
data class EditInputValidationError(
    val commentId: Long,
    val errorMessage: InputValidationError
) : RootObject {
    companion object {

        @JvmField
        val CREATOR = object : Parcelable.Creator<EditInputValidationError> {
            override fun createFromParcel(parcel: Parcel) = EditInputValidationError(
                commentId = parcel.readLong(),
                errorMessage = InputValidationError.CREATOR.createFromParcel(parcel)
            )

            override fun newArray(size: Int) = arrayOfNulls<EditInputValidationError?>(size)
        }
    }

    /**
     * createFromParcel reads the id before handing the rest of the parcel to
     * InputValidationError's creator, so these writes must stay in this order.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeLong(commentId)
        errorMessage.writeToParcel(dest, flags)
    }

    override fun describeContents() = 0
}
