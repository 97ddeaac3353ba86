package gr.vallarel.ui.discussions.adapter.presentation

import android.os.Parcel
import android.os.Parcelable

import vallarel.sdk.domain.entities.listing.comments.ListingComment
import vallarel.sdk.domain.entities.media.UrlImage

/**
 * This item represents the view holder responsible for handling user input
 * on listing discussion details screen
 *
 * @param userImage User holds user profile data
 * @param question represents the question the user commented on
 * @param errorMessage is used to hold the last submission's rejected input so that it can be rendered in presentation status if any
 */
data class AddCommentItem(
    val question: ListingComment,
    val userImage: UrlImage?,
    val showHint: Boolean,
    val errorMessage: InputValidationError? = null
) : ListingDiscussionDetailItem(), Parcelable {
    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<AddCommentItem> {
            // Fields are read in the exact order writeToParcel writes them: question, userImage,
            // showHint, then the error flag. Reordering either side shifts every later read.
            override fun createFromParcel(parcel: Parcel) = AddCommentItem(
                parcel.readParcelable(AddCommentItem::class.java.classLoader)!!,
                parcel.readParcelable(AddCommentItem::class.java.classLoader),
                parcel.readInt() != 0,
                errorMessage = if (parcel.readInt() == 0) {
                    null
                } else {
                    InputValidationError.CREATOR.createFromParcel(parcel)
                }
            )

            override fun newArray(size: Int) = arrayOfNulls<AddCommentItem?>(size)
        }
    }

    override fun describeContents() = 0
    override fun writeToParcel(dest: Parcel, flags: Int) = dest.run {
        writeParcelable(question, flags)
        writeParcelable(userImage, flags)
        // The Boolean is stored as 1 or 0; on read any non-zero int counts as true.
        writeInt(if (showHint) 1 else 0)

        // A 0/1 marker comes before the optional error so the reader knows whether error fields
        // follow. Without it a null error would leave the stream out of step.
        if (errorMessage == null) {
            writeInt(0)
        } else {
            writeInt(1)
            errorMessage.writeToParcel(dest, flags)
        }
    }
}
