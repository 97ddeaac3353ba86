/*
 * Parcelable payload holding comment text and an optional parent id.
 */
package gr.vallarel.ui.discussions.presentation

import android.os.Parcel
import android.os.Parcelable

data class NewCommentData(
    val text: String,
    val parentId: Long?
) : ListingDiscussionPostLoginData(), Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<NewCommentData> = NewCommentDataCreator()
    }

    override fun describeContents() = 0

    /**
     * The nullable parentId is written as a presence int followed by the long. For example, 42
     * writes 1 then 42, while null writes only 0. The creator reads the int first and reads the
     * long only when that int is non-zero.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(text)
        parentId?.let {
            dest.writeInt(1)
            dest.writeLong(it)
        } ?: dest.writeInt(0)
    }

    class NewCommentDataCreator : Parcelable.Creator<NewCommentData> {
        override fun createFromParcel(parcel: Parcel): NewCommentData {
            // Text is written first and is asserted non-null when read.
            val text = parcel.readString()!!
            val parentId = if (parcel.readInt() == 0) null else parcel.readLong()
            return NewCommentData(
                text = text,
                parentId = parentId
            )
        }

        override fun newArray(size: Int) = arrayOfNulls<NewCommentData>(size)
    }
}
