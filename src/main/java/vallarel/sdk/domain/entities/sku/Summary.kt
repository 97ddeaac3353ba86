package vallarel.sdk.domain.entities.sku

import android.os.Parcel
import android.os.Parcelable

import vallarel.sdk.domain.entities.RootObject

/**
 * [Summary] of a Sku
 *
 * @property value the summary value
 * @property details about the sku summary
 */
class Summary(
    val value: String,
    val details: SummaryDetailedInfo? = null,
) : RootObject {
    /**
     * [SummaryCreator]
     * creator object to generate the [Summary] from a [Parcel]
     *
     */
    class SummaryCreator : Parcelable.Creator<Summary> {
        /**
         * Mirrors writeToParcel: the value string, then an int flag, then the details only when
         * the flag is non-zero.
         */
        override fun createFromParcel(parcel: Parcel): Summary {
            return Summary(
                value = parcel.readString()!!,
                details =
                if (parcel.readInt() == 0) {
                    null
                } else {
                    SummaryDetailedInfo.CREATOR.createFromParcel(parcel)
                },
            )
        }

        override fun newArray(size: Int): Array<Summary?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Companion object of the Summary class. It holds the static Parcelable.Creator<Summary> instance
     * used to create a Summary object from a Parcel.
     *
     */
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Summary> = SummaryCreator()
    }

    /**
     * Check [Summary] is empty or not
     *
     * @return true if the value is empty and the details are missing or empty, else false
     */
    fun isEmpty(): Boolean {
        // A summary whose details are null counts as having empty details, so Summary("") is
        // empty.
        return value.isEmpty() && (details?.isEmpty() ?: true)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun equals(other: Any?): Boolean {
        when {
            this === other -> return true
            other !is Summary -> return false

            value != other.value -> return false
            details != other.details -> return false
            else -> return true
        }
    }

    /**
     * Folds in details with the factor 31, and null details add 0, matching equals on both fields.
     */
    override fun hashCode(): Int {
        var result = value.hashCode()

        result = result * 31 + (details?.hashCode() ?: 0)

        return result
    }

    override fun toString(): String {
        return "Summary(value=$value, details=$details)"
    }

    /**
     * Writes data from a Summary object to a Parcel.
     *
     * @param dest The Parcel to write the data to.
     * @param flags The flags to use when writing the data.
     */
    override fun writeToParcel(
        dest: Parcel,
        flags: Int,
    ) {
        dest.writeString(value)
        // The 0/1 marker lets the reader tell null details apart from present ones; the creator
        // checks it before reading.
        if (details == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            details.writeToParcel(dest, flags)
        }
    }
}
