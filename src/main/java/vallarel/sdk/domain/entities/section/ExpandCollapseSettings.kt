package vallarel.sdk.domain.entities.section

import android.os.Parcel
import android.os.Parcelable
import vallarel.sdk.domain.entities.RootObject

/** Configuration for expandable/collapsible content within content sections */
class ExpandCollapseSettings constructor(
    /** How many items are visible while the content is collapsed */
    val visibleItemsWhenCollapsed: Int,
    /** The label shown when the content is collapsed */
    val collapsedCtaLabel: String,
    /** The label shown when the content is expanded */
    val expandedCtaLabel: String
) : RootObject {

    /**
     * Blank labels are rejected with IllegalArgumentException, here and when rebuilding from a
     * parcel.
     */
    init {
        // Both labels must contain visible text
        require(collapsedCtaLabel.isNotBlank())
        require(expandedCtaLabel.isNotBlank())
    }

    /**
     * @suppress
     */
    override fun describeContents() = 0

    /**
     * @suppress
     */
    override fun writeToParcel(
        dest: Parcel,
        flags: Int
    ) {
        // No bounds check on the count, so zero or negative values pass through unchanged.
        dest.writeInt(visibleItemsWhenCollapsed)
        dest.writeString(collapsedCtaLabel)
        dest.writeString(expandedCtaLabel)
    }

    /**
     * Parcelable creator for android.
     */
    class ParcelCreator : Parcelable.Creator<ExpandCollapseSettings> {
        /**
         * Argument order matches write order: the count, then the collapsed label, then the
         * expanded label.
         */
        override fun createFromParcel(parcel: Parcel) =
            ExpandCollapseSettings(parcel.readInt(), parcel.readString()!!, parcel.readString()!!)

        override fun newArray(size: Int): Array<ExpandCollapseSettings?> {
            return arrayOfNulls(size)
        }
    }

    /** @suppress */
    companion object {
        @JvmField
        val CREATOR = ParcelCreator()
    }
}
