/*
 * Pairs a label with a variation label under an id and round-trips all three through a Parcel in
 * write order: id, label, variationLabel.
 */
package vallarel.sdk.domain.entities.review

import android.os.Parcel
import android.os.Parcelable

import vallarel.sdk.domain.entities.BaseObject

class SkuReviewVariation(
        override var baseObjectId: Long,
        val label: String,
        val variationLabel: String
) : BaseObject {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(baseObjectId)
        dest.writeString(label)
        dest.writeString(variationLabel)
    }

    class Creator : Parcelable.Creator<SkuReviewVariation> {
        /**
         * Arguments are evaluated left to right, so the reads follow the write order; !! throws if
         * either string comes back null.
         */
        override fun createFromParcel(parcel: Parcel): SkuReviewVariation =
                SkuReviewVariation(parcel.readLong(), parcel.readString()!!, parcel.readString()!!)

        override fun newArray(size: Int): Array<SkuReviewVariation?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<SkuReviewVariation> = Creator()
    }

}
