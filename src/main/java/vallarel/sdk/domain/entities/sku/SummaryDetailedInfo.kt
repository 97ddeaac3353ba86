package vallarel.sdk.domain.entities.sku

import android.os.Parcel
import android.os.Parcelable

import vallarel.sdk.domain.entities.RootObject

/**
 * [SummaryDetailedInfo] represents the detailed information of a Sku.
 *
 * @property title of the sku details.
 * @property content of the sku details
 */
class SummaryDetailedInfo(
    val title: String,
    val content: String,
) : RootObject {
    /**
     * [SummaryDetailedInfoCreator]
     *
     * creator object to generate the [SummaryDetailedInfo] from a [Parcel]
     */
    class SummaryDetailedInfoCreator : Parcelable.Creator<SummaryDetailedInfo> {
        /**
         * Both strings are read in the order they were written, title first; a null string throws
         * at `!!`.
         */
        override fun createFromParcel(parcel: Parcel): SummaryDetailedInfo {
            return SummaryDetailedInfo(
                title = parcel.readString()!!,
                content = parcel.readString()!!,
            )
        }

        override fun newArray(size: Int): Array<SummaryDetailedInfo?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * This companion object contains the creator for the [SummaryDetailedInfo] class.
     * It is used to parcel the class.
     *
     * @property CREATOR The creator for the [SummaryDetailedInfo] class.
     */
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SummaryDetailedInfo> = SummaryDetailedInfoCreator()

        /**
         * Shared instance with both fields empty, so isEmpty() returns true for it.
         */
        val EMPTY = SummaryDetailedInfo("", "")
    }

    /**
     * Check [SummaryDetailedInfo] is empty or not
     *
     * @return true if both title and content are empty else false
     */
    fun isEmpty(): Boolean {
        // Only true when both strings are empty; a title with no content is not empty.
        return title.isEmpty() && content.isEmpty()
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun equals(other: Any?): Boolean {
        when {
            this === other -> return true
            other !is SummaryDetailedInfo -> return false

            title != other.title -> return false
            content != other.content -> return false
            else -> return true
        }
    }

    /**
     * Example: for title "a" and content "b", the result is 97 * 31 + 98 = 3105.
     */
    override fun hashCode(): Int {
        var result = title.hashCode()

        result = result * 31 + content.hashCode()

        return result
    }

    override fun toString(): String {
        return "SummaryDetailedInfo(title=$title, content=$content)"
    }

    /**
     * Writes data from a SummaryDetailedInfo object to a Parcel.
     *
     * @param dest The Parcel to write the data to.
     * @param flags The flags to use when writing the data.
     */
    override fun writeToParcel(
        dest: Parcel,
        flags: Int,
    ) {
        // The order here, title then content, must stay in step with createFromParcel.
        dest.writeString(title)

        dest.writeString(content)
    }
}
