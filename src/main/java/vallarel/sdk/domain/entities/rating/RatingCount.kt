/*
 * Wraps a non-negative rating count and writes it to a parcel as a single int.
 */
package vallarel.sdk.domain.entities.rating

import android.os.Parcel
import android.os.Parcelable

import annotations.ValueEntity

/**
 * Represents a validated rating count
 * The count must be non-negative
 */
@ValueEntity
inline class RatingCount(val value: Int) : Parcelable {

    /**
     * Also runs when reading from a parcel, so a negative stored int makes createFromParcel throw
     * IllegalArgumentException; zero is allowed.
     */
    init {
        require(value >= 0) { "Rating count cannot be negative: $value" }
    }

    companion object {
        @JvmField
        val CREATOR = RatingCountCreator()
    }

    class RatingCountCreator : Parcelable.Creator<RatingCount> {

        override fun createFromParcel(parcel: Parcel) =
            RatingCount(parcel.readInt())

        override fun newArray(size: Int) = arrayOfNulls<RatingCount>(size)
    }

    /**
     * This one int is all that createFromParcel reads back.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(value)
    }

    override fun describeContents() =
        0
}
