/*
 * Carries a list of comments together with their header, an optional tooltip, a share URL and a
 * watched flag, and round-trips them through a Parcel. writeToParcel emits the count and the
 * comment records, then the header, the tooltip flag with the tooltip, the URL and the flag as an
 * int. The CREATOR consumes them in that identical order.
 */
package vallarel.sdk.domain.entities.sku.comments

import android.os.Parcel
import android.os.Parcelable

import vallarel.sdk.domain.entities.RootObject
import vallarel.sdk.domain.entities.common.TooltipData

data class SkuCommentInfo(
    val comments: List<SkuComment>,
    val header: SkuCommentHeader,
    val tooltip: TooltipData?,
    val shareUrl: String,
    val isWatched: Boolean
) : RootObject {

    companion object {
        @JvmField
        val CREATOR : Parcelable.Creator<SkuCommentInfo> = object : Parcelable.Creator<SkuCommentInfo> {

            override fun createFromParcel(parcel: Parcel) = SkuCommentInfo(
                mutableListOf<SkuComment>().apply {
                    // The leading count decides how many comment records are read; 0 yields an
                    // empty list.
                    repeat(parcel.readInt()) {
                        add(SkuComment.CREATOR.createFromParcel(parcel))
                    }
                },
                SkuCommentHeader.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else TooltipData.CREATOR.createFromParcel(parcel) ,
                parcel.readString()!!,
                parcel.readInt() != 0
            )

            override fun newArray(size: Int): Array<out SkuCommentInfo?> = arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The field order here must match createFromParcel, because each nested record is read
     * directly after the one before it with no length markers.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.apply {
            writeInt(comments.size)
            comments.forEach { it.writeToParcel(this, flags) }
            header.writeToParcel(this, flags)
            if (tooltip == null) {
                writeInt(0)
            } else {
                writeInt(1)
                tooltip.writeToParcel(this, flags)
            }
            writeString(shareUrl)
            writeInt(if (isWatched) 1 else 0)
        }
    }
}
