package vallarel.sdk.domain.entities.common

import android.os.Parcel
import android.os.Parcelable
import app.domain.util.FormattingRangeParceler
import app.domain.util.FormattingRange

/**
 * The range is set only through the constructor, which the REST mappers of this module call.
 * Like Typography, it cannot be parceled.
 */
class UnderLine internal constructor(
    override val range: FormattingRange
) : RangeFormatting {

    override fun describeContents(): Int {
        return 0
    }

    /**
     * This always throws, so the object must stay out of Bundles and Intents.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Parceling is unsupported and always fails
        FormattingRangeParceler
        throw NullPointerException()
    }

    private class UnderLineCreator : Parcelable.Creator<UnderLine> {
        /**
         * This always throws, so no parcel ever yields an UnderLine.
         */
        override fun createFromParcel(parcel: Parcel): UnderLine {
            // Unparceling is unsupported and always fails
            FormattingRangeParceler
            throw NullPointerException()
        }

        override fun newArray(size: Int): Array<UnderLine?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<UnderLine> = UnderLineCreator()
    }
}
