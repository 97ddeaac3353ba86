/*
 * Pairs a tooltip title with its content and writes both as strings to a Parcel; as a data class,
 * equality and hashing come from those two values.
 */
package vallarel.sdk.domain.entities.sku.comments

import android.os.Parcel
import android.os.Parcelable

import vallarel.sdk.domain.entities.RootObject

data class SkuCommentTooltip(
    val title: String,
    val content: String
) : RootObject {
    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(title)
        out.writeString(content)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<SkuCommentTooltip> {
            override fun createFromParcel(parcel: Parcel): SkuCommentTooltip? {
                // Arguments are evaluated left to right, so title is read before content, matching
                // the order in writeToParcel.
                return SkuCommentTooltip(parcel.readString()!!, parcel.readString()!!)
            }

            override fun newArray(size: Int): Array<SkuCommentTooltip?> {
                return arrayOfNulls(size)
            }
        }
    }
}
