/*
 * Carries a collapsible section's starting state through a parcel: writeToParcel writes the flag
 * as an int and then the title, and createFromParcel reads them back in that same order.
 */
package vallarel.sdk.domain.entities.section

import android.os.Parcel
import android.os.Parcelable

/**
 * Whether a collapsible section starts expanded, and the title of its "show" toggle.
 */
data class ExpansionInfo(
    val expanded: Boolean,
    val showTitle: String,
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Stored as 1 or 0, and the reader counts only 1 as expanded.
        dest.writeInt(if (expanded) 1 else 0)
        dest.writeString(showTitle)
    }

    companion object CREATOR : Parcelable.Creator<ExpansionInfo> {
        override fun createFromParcel(parcel: Parcel): ExpansionInfo = ExpansionInfo(
            expanded = parcel.readInt() == 1,
            showTitle = parcel.readString().orEmpty(),
        )

        override fun newArray(size: Int): Array<ExpansionInfo?> = arrayOfNulls(size)
    }
}
