/*
 * Models a tree of privacy text in which each section has a title, a summary and nested sections.
 * writeToParcel writes the tree to a Parcel depth first, putting each child count before its
 * children so CREATOR can rebuild the same shape.
 */
package vallarel.sdk.domain.entities.privacy

import android.os.Parcel
import android.os.Parcelable

import vallarel.sdk.domain.entities.RootObject

class PrivacySection(
    val title: String,
    val summary: String,
    val subsections: List<PrivacySection>
) : RootObject {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(title)
        out.writeString(summary)
        // The count tells the reader how many nested records follow; a section with no children
        // writes 0 and reads back an empty list.
        out.writeInt(subsections.size)
        subsections.forEach {
            it.writeToParcel(out, flags)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PrivacySection> = object : Parcelable.Creator<PrivacySection> {
            override fun createFromParcel(parcel: Parcel): PrivacySection {
                val title = parcel.readString()!!
                val summary = parcel.readString()!!
                val subsectionCount = parcel.readInt()
                val subsections = mutableListOf<PrivacySection>().apply {
                    repeat(subsectionCount) {
                        // Calls this same creator for each child, so nesting depth sets recursion
                        // depth on the read side as well as the write side.
                        add(CREATOR.createFromParcel(parcel))
                    }
                }

                return PrivacySection(
                    title = title,
                    summary = summary,
                    subsections = subsections
                )
            }

            override fun newArray(size: Int) = arrayOfNulls<PrivacySection?>(size)
        }
    }
}
