/*
 * Pairs a comment with a message string and flattens both into a Parcel. The comment record comes
 * first and the message follows it, and the CREATOR reads them back in that same order.
 */
package vallarel.sdk.domain.entities.sku.comments

import android.os.Parcel
import android.os.Parcelable

import vallarel.sdk.domain.entities.RootObject

data class SkuCommentCreateInfo(val comment: SkuComment, val message: String) : RootObject {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SkuCommentCreateInfo> = object : Parcelable.Creator<SkuCommentCreateInfo> {
            override fun createFromParcel(parcel: Parcel) = SkuCommentCreateInfo(
                SkuComment.CREATOR.createFromParcel(parcel),
                parcel.readString()!!
            )

            override fun newArray(size: Int) = arrayOfNulls<SkuCommentCreateInfo>(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.apply {
            // No presence flag is written because comment is non-null. The reader therefore starts
            // straight at SkuComment.CREATOR.
            comment.writeToParcel(this, flags)
            writeString(message)
        }
    }
}
