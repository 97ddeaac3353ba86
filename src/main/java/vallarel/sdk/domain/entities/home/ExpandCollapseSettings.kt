package vallarel.sdk.domain.entities.home

import android.os.Parcel
import android.os.Parcelable
import vallarel.sdk.domain.entities.RootObject

/**
 * Both CTA labels must be non-blank, checked at construction, so a parcel carrying a blank label
 * fails when read back.
 */
class ExpandCollapseSettings(
    /**
     * The number of items that should be visible normally.
     */
    val visibleCount: Int,

    /**
     * When collapsed it provides the label that should be used for the CTA.
     */
    val collapsedCtaLabel: String,

    /**
     * The label that should be used for the CTA when expanded.
     */
    val expandedCtaLabel: String,
) : RootObject {

    /**
     * Both labels are checked on every construction, including one restored from a parcel; a blank
     * label throws IllegalArgumentException.
     */
    init {
        require(collapsedCtaLabel.isNotBlank())
        require(expandedCtaLabel.isNotBlank())
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(visibleCount)
        out.writeString(collapsedCtaLabel)
        out.writeString(expandedCtaLabel)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ExpandCollapseSettings> {

            override fun createFromParcel(parcel: Parcel): ExpandCollapseSettings =
                ExpandCollapseSettings(
                    visibleCount = parcel.readInt(),
                    collapsedCtaLabel = parcel.readString()!!,
                    expandedCtaLabel = parcel.readString()!!,
                )

            override fun newArray(size: Int): Array<ExpandCollapseSettings?> {
                return arrayOfNulls(size)
            }
        }
    }
}
