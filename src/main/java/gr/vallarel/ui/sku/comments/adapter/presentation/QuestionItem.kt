/*
 * A comment-detail row wrapping one SkuComment, written with writeParcelable and read back with
 * this class's loader.
 */
package gr.vallarel.ui.sku.comments.adapter.presentation

import android.os.Parcel
import android.os.Parcelable
import vallarel.sdk.domain.entities.sku.comments.SkuComment

data class QuestionItem(val question: SkuComment): CommentDetailItem() {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(question, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<QuestionItem> {
        override fun createFromParcel(parcel: Parcel): QuestionItem {
            // The null assertion throws NullPointerException if the parcel holds a null in place
            // of the comment.
            return QuestionItem(parcel.readParcelable<SkuComment>(QuestionItem::class.java.classLoader)!!)
        }

        override fun newArray(size: Int): Array<QuestionItem?> {
            return arrayOfNulls(size)
        }
    }

}
