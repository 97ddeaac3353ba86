/*
 * A SkuSection of type LINK that holds a title and a comment count. Its show-more is fixed at null
 * and is never parceled, so the parcel holds only the title string followed by the int count.
 */
package vallarel.sdk.domain.entities.sku

import android.os.Parcel
import android.os.Parcelable

import sections.SkuSectionType

class CommentsSkuSection(
    override val title: String,
    val commentCount: Int
): SkuSection() {

    /**
     * Always null, so it is left out of the parcel and absent from the constructor.
     */
    override val showMore: ShowMore?
        get() = null

    override val type: SkuSectionType get() {
        return SkuSectionType.LINK
    }

    override fun describeContents() = 0

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<CommentsSkuSection> = CommentsSkuSectionCreator()
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(title)
        dest.writeInt(commentCount)
    }

    class CommentsSkuSectionCreator : Parcelable.Creator<CommentsSkuSection> {
        /**
         * The fields are read in write order: the title, then the count.
         */
        override fun createFromParcel(source: Parcel): CommentsSkuSection = CommentsSkuSection(
            title = source.readString()!!,
            commentCount = source.readInt(),
        )

        override fun newArray(size: Int): Array<CommentsSkuSection?> = arrayOfNulls(size)
    }
}
