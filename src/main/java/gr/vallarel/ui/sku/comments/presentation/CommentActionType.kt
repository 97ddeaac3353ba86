/*
 * Represents the actions a user can take on SKU questions, comments and replies, as values that
 * can be written into an Android Parcel, for example to pass through a Bundle. Each subclass
 * writes its fields in a fixed order in writeToParcel, and its CREATOR reads them back in that
 * same order. SkuComment values are stored through their own Parcelable implementation.
 * AddQuestion carries no data and writes only a placeholder int.
 */
package gr.vallarel.ui.sku.comments.presentation

import android.os.Parcel
import android.os.Parcelable

import vallarel.sdk.domain.entities.sku.comments.SkuComment

/**
 * Being sealed, a when over an action can cover each subclass without an else branch. Each
 * subclass has its own CREATOR because its parcel layout differs.
 */
sealed class CommentActionType : Parcelable {

    /**
     * Holds no data, so it is a singleton, and deserializing it always returns the same instance.
     */
    object AddQuestion : CommentActionType() {

        @JvmField
        val CREATOR: Parcelable.Creator<AddQuestion> =
            object : Parcelable.Creator<AddQuestion> {
                override fun createFromParcel(parcel: Parcel): AddQuestion {
                    // Reads back the placeholder int that writeToParcel wrote, so the parcel
                    // position stays aligned for anything read after this object. The value itself
                    // is ignored.
                    parcel.readInt()
                    return AddQuestion
                }

                override fun newArray(size: Int): Array<AddQuestion?> {
                    return arrayOfNulls(size)
                }
            }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            // Writes a placeholder int, so createFromParcel must read exactly one int back.
            dest.writeInt(1)
        }

        /**
         * Returning 0 declares that no file descriptors are written into the parcel.
         */
        override fun describeContents(): Int {
            return 0
        }
    }

    data class EditQuestion(val question: SkuComment) : CommentActionType() {

        override fun writeToParcel(dest: Parcel, flags: Int) {
            // writeParcelable also records the SkuComment's class name, which lets readParcelable
            // find its creator on the way back.
            dest.writeParcelable(question, flags)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<EditQuestion> =
                object : Parcelable.Creator<EditQuestion> {
                    override fun createFromParcel(parcel: Parcel): EditQuestion {
                        // This class's loader is used to resolve SkuComment. The !! makes a null
                        // entry throw NullPointerException rather than yield an EditQuestion with
                        // no question.
                        return EditQuestion(parcel.readParcelable(EditQuestion::class.java.classLoader)!!)
                    }

                    override fun newArray(size: Int): Array<EditQuestion?> {
                        return arrayOfNulls(size)
                    }
                }
        }
    }

    data class AddComment(val question: SkuComment) : CommentActionType() {

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeParcelable(question, flags)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<AddComment> =
                object : Parcelable.Creator<AddComment> {
                    override fun createFromParcel(parcel: Parcel): AddComment {
                        // The layout matches EditQuestion's, so only the CREATOR that is chosen
                        // decides which of the two types comes back.
                        return AddComment(parcel.readParcelable<SkuComment>(AddComment::class.java.classLoader)!!)
                    }

                    override fun newArray(size: Int): Array<AddComment?> {
                        return arrayOfNulls(size)
                    }
                }
        }
    }

    data class EditComment(val question: SkuComment, val comment: SkuComment) : CommentActionType() {

        override fun writeToParcel(dest: Parcel, flags: Int) {
            // Order matters: question is written first, then comment, and createFromParcel reads
            // them back in that order.
            dest.writeParcelable(question, flags)
            dest.writeParcelable(comment, flags)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<EditComment> =
                object : Parcelable.Creator<EditComment> {
                    override fun createFromParcel(parcel: Parcel): EditComment {
                        // Kotlin evaluates arguments left to right, so the first read fills
                        // question and the second fills comment, matching writeToParcel.
                        return EditComment(
                            parcel.readParcelable<SkuComment>(EditComment::class.java.classLoader)!!,
                            parcel.readParcelable<SkuComment>(EditComment::class.java.classLoader)!!
                        )
                    }

                    override fun newArray(size: Int): Array<EditComment?> {
                        return arrayOfNulls(size)
                    }
                }
        }
    }

    data class AddReply(val comment: SkuComment, val isEdit: Boolean) : CommentActionType() {

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeParcelable(comment, flags)
            // The Boolean is stored as an int, 1 for true and 0 for false.
            dest.writeInt(if (isEdit) 1 else 0)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<AddReply> =
                object : Parcelable.Creator<AddReply> {
                    override fun createFromParcel(parcel: Parcel): AddReply {
                        return AddReply(
                            parcel.readParcelable<SkuComment>(AddReply::class.java.classLoader)!!,
                            parcel.readInt() != 0
                        )
                    }

                    override fun newArray(size: Int): Array<AddReply?> {
                        return arrayOfNulls(size)
                    }
                }
        }
    }

    data class EditReply(val comment: SkuComment, val reply: SkuComment) : CommentActionType() {

        override fun writeToParcel(dest: Parcel, flags: Int) {
            // comment goes first and reply second. If only one side swapped the order, EditReply
            // would come back with its fields reversed and no error raised.
            dest.writeParcelable(comment, flags)
            dest.writeParcelable(reply, flags)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<EditReply> =
                object : Parcelable.Creator<EditReply> {
                    override fun createFromParcel(parcel: Parcel): EditReply {
                        return EditReply(
                            parcel.readParcelable<SkuComment>(EditReply::class.java.classLoader)!!,
                            parcel.readParcelable<SkuComment>(EditReply::class.java.classLoader)!!
                        )
                    }

                    override fun newArray(size: Int): Array<EditReply?> {
                        return arrayOfNulls(size)
                    }
                }
        }
    }
}
