/*
 * Presentation item pairing a question comment with its reply, an optional user, a hint flag and
 * optional add and edit validation errors, flattened into a Parcel by hand. writeToParcel and
 * ReplyItemCreator must stay in lockstep. Fields are written and read in one fixed order with no
 * names or tags, so reordering or adding a field on one side shifts every later read on the other.
 */
package gr.vallarel.ui.discussions.adapter.presentation

import android.os.Parcel
import android.os.Parcelable
import vallarel.sdk.domain.entities.listing.comments.ListingComment
import vallarel.sdk.domain.entities.user.User

data class ReplyItem(
    val question: ListingComment,
    val reply: ListingComment,
    val user: User?,
    val showHint: Boolean,
    val addCommentErrorMessage: InputValidationError? = null,
    val editCommentErrorMessage: EditInputValidationError? = null
) : ListingDiscussionDetailItem(), Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ReplyItem> = ReplyItemCreator()
    }

    override fun describeContents() = 0

    /**
     * Each nullable error is written as an int presence flag, 1 or 0, followed by the error's own
     * body only when present. For example, a null add error with a set edit error gives 0, then 1,
     * then the edit error's fields.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeParcelable(question, flags)
        dest.writeParcelable(reply, flags)
        dest.writeParcelable(user, flags)
        dest.writeInt(if (showHint) 1 else 0)
        addCommentErrorMessage?.let {
            dest.writeInt(1)
            it.writeToParcel(dest, flags)
        } ?: dest.writeInt(0)
        editCommentErrorMessage?.let {
            dest.writeInt(1)
            it.writeToParcel(dest, flags)
        } ?: dest.writeInt(0)
    }

    class ReplyItemCreator : Parcelable.Creator<ReplyItem> {
        override fun createFromParcel(parcel: Parcel): ReplyItem {
            // question and reply are asserted non-null, so a null read there throws; user stays
            // nullable.
            val question =
                parcel.readParcelable<ListingComment>(ReplyItem::class.java.classLoader)!!
            val reply = parcel.readParcelable<ListingComment>(ReplyItem::class.java.classLoader)!!
            val user = parcel.readParcelable<User?>(ReplyItem::class.java.classLoader)
            val showHint = parcel.readInt() != 0
            val errorMessageHasValue = parcel.readInt() != 0
            val addCommentErrorMessage =
                if (errorMessageHasValue) InputValidationError.CREATOR.createFromParcel(parcel)
                else null
            val editErrorMessageHasValue = parcel.readInt() != 0
            val editCommentErrorMessage =
                if (editErrorMessageHasValue) {
                    EditInputValidationError.CREATOR.createFromParcel(parcel)
                } else {
                    null
                }

            return ReplyItem(
                question,
                reply,
                user,
                showHint,
                addCommentErrorMessage,
                editCommentErrorMessage
            )
        }

        override fun newArray(size: Int) = arrayOfNulls<ReplyItem>(size)
    }
}
