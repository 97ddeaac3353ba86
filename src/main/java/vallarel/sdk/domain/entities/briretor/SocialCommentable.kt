/*
 * Pairs an object id with a section string and a comment count, and moves them through Parcels as
 * a long, a string and an int. As a data class, its equality and hash come from all three
 * constructor values. init rejects an id of -1 and a blank section, and it does so again when the
 * object is rebuilt from a Parcel.
 */
package vallarel.sdk.domain.entities.briretor

import android.os.Parcel
import android.os.Parcelable

import vallarel.sdk.domain.entities.BaseObject

data class SocialCommentable(override var baseObjectId: Long,
                             val section: String,
                             val commentsCount: Int) : BaseObject {

    override fun getId3(): Long = baseObjectId

    init {
        require(getId3() != -1L)
        require(section.isNotBlank())
    }

    override fun describeContents(): Int = 0

    /**
     * The long, string, int order must match the reads in createFromParcel. commentsCount is not
     * checked, so any int, negatives included, round-trips unchanged.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.run {
            writeLong(baseObjectId)
            writeString(section)
            writeInt(commentsCount)
        }
    }

    companion object {

        @JvmField val CREATOR: Parcelable.Creator<SocialCommentable> = ParcelCreator()
    }

    class ParcelCreator : Parcelable.Creator<SocialCommentable> {

        override fun createFromParcel(parcel: Parcel): SocialCommentable = SocialCommentable(
                baseObjectId = parcel.readLong(),
                section = parcel.readString()!!,
                commentsCount = parcel.readInt())

        override fun newArray(size: Int): Array<SocialCommentable?> = arrayOfNulls(size)
    }
}
