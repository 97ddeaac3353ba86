package vallarel.sdk.domain.entities.rating

import android.os.Parcel
import android.os.Parcelable

import annotations.ValueEntity

/**
 * Represents a validated rating value between 0.0 and 5.0
 */
@ValueEntity
inline class RatingValue(val value: Float) : Parcelable {

    init {
        // Both ends are inclusive, so 0.0 and 5.0 pass; NaN fails the range check and throws.
        require(value in 0.0f..5.0f) {
            "Invalid rating value: $value. Must be between 0.0 and 5.0."
        }
    }

    companion object {
        @JvmField
        val CREATOR = RatingValueCreator()

        // Brings a score into the 0.0 to 5.0 range; callers drop negative scores before calling.
        fun validate(value: Float): RatingValue = RatingValue(value.coerceIn(0.0f, 5.0f))
    }

    class RatingValueCreator : Parcelable.Creator<RatingValue> {

        /**
         * One float per value; the same range check applies to parceled data.
         */
        override fun createFromParcel(parcel: Parcel) =
            RatingValue(parcel.readFloat())

        override fun newArray(size: Int) = arrayOfNulls<RatingValue?>(size)
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeFloat(value)
    }

    override fun describeContents() =
        0
}
