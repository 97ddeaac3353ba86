/*
 * Bundles a comment, an optional tooltip and a header message for parcelling. The comment record
 * is written first, then a 0/1 flag with the tooltip, then the message, and the CREATOR mirrors
 * that sequence exactly.
 */
package vallarel.sdk.domain.entities.sku.comments

import android.os.Parcel
import android.os.Parcelable

import vallarel.sdk.domain.entities.RootObject
import vallarel.sdk.domain.entities.common.TooltipData

data class SkuCommentDetailInfo(
    val comment: SkuComment,
    val tooltip: TooltipData?,
    val headerMessage: String
) : RootObject {

    companion object {
        @JvmField
        val CREATOR : Parcelable.Creator<SkuCommentDetailInfo> = object : Parcelable.Creator<SkuCommentDetailInfo> {

            // The tooltip is read only when the preceding flag is non-zero, which keeps the later
            // readString aligned.
            override fun createFromParcel(parcel: Parcel) = SkuCommentDetailInfo (
                SkuComment.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else TooltipData.CREATOR.createFromParcel(parcel) ,
                parcel.readString()!!
            )

            override fun newArray(size: Int): Array<out SkuCommentDetailInfo?> = arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.apply {
            comment.writeToParcel(this, flags)
            // With no tooltip only the 0 flag is written, for example [comment…, 0,
            // headerMessage].
            if (tooltip == null) {
                writeInt(0)
            } else {
                writeInt(1)
                tooltip.writeToParcel(this, flags)
            }
            writeString(headerMessage)
        }
    }
}
