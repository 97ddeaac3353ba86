/*
 * Parcelable pair of a SkuComment and its CommentActionType, flattened into the parcel by hand.
 */
package gr.vallarel.ui.sku.comments

import android.os.Parcel
import android.os.Parcelable
import gr.vallarel.ui.sku.comments.presentation.CommentActionType
import vallarel.sdk.domain.entities.sku.comments.SkuComment

data class CommentCreateResult(val comment: SkuComment, val action: CommentActionType) : Parcelable {
    override fun describeContents() = 0

    /**
     * Order matters here: createFromParcel reads the comment first and the action second, so both
     * methods must change together.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeParcelable(comment, flags)
        dest.writeParcelable(action, flags)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<CommentCreateResult> {
            // Both reads use this class's class loader, and each !! throws if that value was
            // written as null.
            override fun createFromParcel(source: Parcel) = CommentCreateResult(
                source.readParcelable(CommentCreateResult::class.java.classLoader)!!,
                source.readParcelable(CommentCreateResult::class.java.classLoader)!!
            )

            override fun newArray(size: Int) = arrayOfNulls<CommentCreateResult>(size)
        }
    }
}
