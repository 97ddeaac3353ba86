/*
 * Sealed set of discussion actions, each a Parcelable with its own hand-written CREATOR. Five
 * variants wrap a single ListingComment, written with writeParcelable and read back with a
 * non-null assertion. AddQuestion is a singleton that carries no data. The five comment variants
 * share an identical parcel layout, so the bytes alone do not say which variant was written; the
 * creator that reads them decides the resulting class.
 */
package gr.vallarel.ui.discussions.presentation

import android.os.Parcel
import android.os.Parcelable
import vallarel.sdk.domain.entities.listing.comments.ListingComment

sealed class ListingDiscussionActionType : Parcelable {
    /**
     * The parcel holds only the question comment. Since the property is non-null, writing never
     * stores null, and the creator's !! turns an unexpected null into a NullPointerException.
     */
    data class AddComment(val question: ListingComment) : ListingDiscussionActionType() {

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<AddComment> = AddCommentCreator()
        }

        override fun describeContents() = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeParcelable(question, flags)
        }

        class AddCommentCreator : Parcelable.Creator<AddComment> {
            override fun createFromParcel(parcel: Parcel) = AddComment(
                parcel.readParcelable<ListingComment>(AddComment::class.java.classLoader)!!
            )

            override fun newArray(size: Int) = arrayOfNulls<AddComment>(size)
        }
    }

    /**
     * Stateless singleton. writeToParcel stores one int marker, and the creator reads that int
     * back before returning the same instance. Skipping that read would leave whatever follows in
     * the parcel one int out of step.
     */
    object AddQuestion : ListingDiscussionActionType() {
        @JvmField
        val CREATOR: Parcelable.Creator<AddQuestion> = AddQuestionCreator()

        override fun describeContents() = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(1)
        }

        class AddQuestionCreator : Parcelable.Creator<AddQuestion> {
            override fun createFromParcel(parcel: Parcel) = AddQuestion.apply {
                // Consume the marker written by writeToParcel
                parcel.readInt()
            }

            override fun newArray(size: Int) = arrayOfNulls<AddQuestion>(size)
        }
    }

    /**
     * Same one-comment layout as AddComment. Only the class differs, so the creator used
     * determines the variant.
     */
    data class AddedUpvote(val comment: ListingComment) : ListingDiscussionActionType() {
        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<AddedUpvote> = AddedUpvoteCreator()
        }

        override fun describeContents() = 0

        /**
         * Only the comment is written; the flags value is passed through to the nested Parcelable
         * unchanged.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeParcelable(comment, flags)
        }

        class AddedUpvoteCreator : Parcelable.Creator<AddedUpvote> {
            override fun createFromParcel(parcel: Parcel) = AddedUpvote(
                parcel.readParcelable<ListingComment>(AddedUpvote::class.java.classLoader)!!
            )

            override fun newArray(size: Int) = arrayOfNulls<AddedUpvote>(size)
        }
    }

    /**
     * EditComment and EditQuestion share this one-comment layout; the property names differ, but
     * nothing else reaches the parcel.
     */
    data class EditComment(val comment: ListingComment) : ListingDiscussionActionType() {

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<EditComment> = EditCommentCreator()
        }

        override fun describeContents() = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeParcelable(comment, flags)
        }

        class EditCommentCreator : Parcelable.Creator<EditComment> {
            /**
             * The class loader of EditComment is passed so the nested ListingComment type can be
             * resolved while reading.
             */
            override fun createFromParcel(parcel: Parcel) = EditComment(
                parcel.readParcelable<ListingComment>(EditComment::class.java.classLoader)!!
            )

            override fun newArray(size: Int) = arrayOfNulls<EditComment>(size)
        }
    }

    data class EditQuestion(val question: ListingComment) : ListingDiscussionActionType() {

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<EditQuestion> = EditQuestionCreator()
        }

        override fun describeContents() = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeParcelable(question, flags)
        }

        class EditQuestionCreator : Parcelable.Creator<EditQuestion> {
            override fun createFromParcel(parcel: Parcel) = EditQuestion(
                parcel.readParcelable<ListingComment>(EditQuestion::class.java.classLoader)!!
            )

            override fun newArray(size: Int) = arrayOfNulls<EditQuestion>(size)
        }
    }

    /**
     * Mirrors AddedUpvote field for field, so both are written and read in exactly the same way.
     */
    data class RemovedUpvote(val comment: ListingComment) : ListingDiscussionActionType() {
        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<RemovedUpvote> = RemovedUpvoteCreator()
        }

        override fun describeContents() = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeParcelable(comment, flags)
        }

        class RemovedUpvoteCreator : Parcelable.Creator<RemovedUpvote> {
            /**
             * A parcel holding null at this position makes the !! throw instead of producing a
             * RemovedUpvote without a comment.
             */
            override fun createFromParcel(parcel: Parcel) = RemovedUpvote(
                parcel.readParcelable<ListingComment>(RemovedUpvote::class.java.classLoader)!!
            )

            override fun newArray(size: Int) = arrayOfNulls<RemovedUpvote>(size)
        }
    }
}
