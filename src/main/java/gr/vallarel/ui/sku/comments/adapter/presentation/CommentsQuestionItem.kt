/*
 * A CommentItem row wrapping one SkuComment; it parcels exactly like QuestionItem but belongs to
 * the CommentItem hierarchy rather than CommentDetailItem.
 */
package gr.vallarel.ui.sku.comments.adapter.presentation

import android.os.Parcel
import android.os.Parcelable
import vallarel.sdk.domain.entities.sku.comments.SkuComment

data class CommentsQuestionItem(
    val comment: SkuComment
) : CommentItem() {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(comment, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<CommentsQuestionItem> {
        override fun createFromParcel(parcel: Parcel): CommentsQuestionItem {
            // Uses this class's loader so the SkuComment class named in the parcel can be
            // resolved; a null result throws on the assertion.
            return CommentsQuestionItem(
                parcel.readParcelable<SkuComment>(CommentsQuestionItem::class.java.classLoader)!!
            )
        }

        override fun newArray(size: Int): Array<CommentsQuestionItem?> {
            return arrayOfNulls(size)
        }
    }
}
