/*
 * A comment-detail row pairing a SkuComment with a user image string, flattened to a Parcel and
 * rebuilt from it.
 */
package gr.vallarel.ui.sku.comments.adapter.presentation

import android.os.Parcel
import android.os.Parcelable
import vallarel.sdk.domain.entities.sku.comments.SkuComment

data class AddCommentItem(
    val question: SkuComment,
    val userImage: String,
) : CommentDetailItem() {

    /**
     * Field order here must match createFromParcel: question first, then userImage.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(question, flags)
        parcel.writeString(userImage)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<AddCommentItem> {
        /**
         * The non-null assertions throw NullPointerException if either value reads back as null.
         */
        override fun createFromParcel(parcel: Parcel): AddCommentItem {
            return AddCommentItem(
                parcel.readParcelable<SkuComment>(AddCommentItem::class.java.classLoader)!!,
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<AddCommentItem?> {
            return arrayOfNulls(size)
        }
    }
}
