/*
 * Holds one selectable answer to a review question and writes it to a Parcel as id, text and a
 * selection flag, which the nested creator reads back in that same order.
 */
package vallarel.sdk.domain.entities.review

import android.os.Parcel
import android.os.Parcelable

import vallarel.sdk.domain.entities.BaseObject

class SkuReviewAnswer(
        override var baseObjectId: Long,
        val text: String,
        var isSelected: Boolean
) : BaseObject {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(baseObjectId)
        dest.writeString(text)
        // Parcel has no boolean writer here, so isSelected travels as 1 or 0 and any nonzero int
        // reads back as true.
        dest.writeInt((if (isSelected) 1 else 0))
    }

    class Creator : Parcelable.Creator<SkuReviewAnswer> {

        override fun createFromParcel(parcel: Parcel): SkuReviewAnswer =
                SkuReviewAnswer(parcel.readLong(), parcel.readString()!!, parcel.readInt() != 0)

        override fun newArray(size: Int): Array<SkuReviewAnswer?> = arrayOfNulls(size)
    }

    companion object {

        @JvmField val CREATOR: Parcelable.Creator<SkuReviewAnswer> = Creator()
    }
}
