/*
 * A comment-detail row tying a reply to its question and an optional user, written to a Parcel as
 * three parcelables in a fixed order.
 */
package gr.vallarel.ui.sku.comments.adapter.presentation

import android.os.Parcel
import android.os.Parcelable
import vallarel.sdk.domain.entities.sku.comments.SkuComment
import vallarel.sdk.domain.entities.user.User

data class ReplyItem(
        val question: SkuComment,
        val reply: SkuComment,
        val user: User?
) : CommentDetailItem() {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(question, flags)
        parcel.writeParcelable(reply, flags)
        // user may be null; writeParcelable records a null marker, and createFromParcel reads it
        // back as null without asserting.
        parcel.writeParcelable(user, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ReplyItem> {
        override fun createFromParcel(parcel: Parcel): ReplyItem {
            // Reads question, reply, then user in write order; swapping the first two would
            // silently exchange them because both are SkuComment.
            return ReplyItem(
                    parcel.readParcelable<SkuComment>(ReplyItem::class.java.classLoader)!!,
                    parcel.readParcelable<SkuComment>(ReplyItem::class.java.classLoader)!!,
                    parcel.readParcelable<User>(ReplyItem::class.java.classLoader)
            )
        }

        override fun newArray(size: Int): Array<ReplyItem?> {
            return arrayOfNulls(size)
        }
    }

}
