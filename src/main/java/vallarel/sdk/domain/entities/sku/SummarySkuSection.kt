/*
 * Wraps a single Summary as an OPEN section with an optional show-more entry. writeToParcel writes
 * the title, the summary's own data, and then a 1/0 flag followed by any show-more data;
 * createFromParcel reads them back in that order. equals and hashCode add the summary to the base
 * result.
 */
package vallarel.sdk.domain.entities.sku

import android.os.Parcel
import android.os.Parcelable
import java.util.Objects
import sections.SkuSectionType

class SummarySkuSection(
    override val title: String,
    val summary: Summary,
    override val showMore: ShowMore?
) : SkuSection() {

    override val type = SkuSectionType.OPEN

    override fun equals(other: Any?): Boolean =
        super.equals(other) && summary == (other as SummarySkuSection).summary

    override fun hashCode(): Int = Objects.hash(super.hashCode(), summary)

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(title)
        // No flag precedes the summary because it is non-null; createFromParcel always calls
        // Summary.CREATOR at this point.
        summary.writeToParcel(out, flags)
        showMore?.let {
            out.writeInt(1)
            it.writeToParcel(out, flags)
        } ?: out.writeInt(0)
    }

    companion object CREATOR : Parcelable.Creator<SummarySkuSection> {
        override fun createFromParcel(parcel: Parcel) = SummarySkuSection(
            parcel.readString()!!,
            Summary.CREATOR.createFromParcel(parcel),
            if (parcel.readInt() != 0)
                ShowMore.CREATOR.createFromParcel(parcel) else null
        )

        override fun newArray(size: Int): Array<SummarySkuSection?> = arrayOfNulls(size)
    }
}
