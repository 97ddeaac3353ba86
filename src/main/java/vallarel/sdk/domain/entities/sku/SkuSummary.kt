/*
 * Represents a SKU section that wraps a Summary. It is parcelled as the title, the Summary, and
 * then a 0/1 flag with an optional ShowMore. Equality extends SkuSection's checks with the
 * summary.
 */
package vallarel.sdk.domain.entities.sku

import android.os.Parcel
import android.os.Parcelable
import app.bundle.TapAction
import java.util.Objects

class SkuSummary(override val title: String,
                 val summary: Summary,
                 override val showMore: ShowMore?) : SkuSection() {
    /**
     * The type is fixed, so it is not written to the parcel, and a read object gets OPEN again.
     */
    override val type: TapAction = TapAction.OPEN

    override fun equals(other: Any?): Boolean = super.equals(other) && summary == (other as SkuSummary).summary

    override fun hashCode(): Int = Objects.hash(super.hashCode(), summary)

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(title)
        summary.writeToParcel(dest, flags)
        // The flag keeps a null showMore apart from a present one, and the reader checks it before
        // reading a ShowMore.
        if (showMore == null) dest.writeInt(0) else {
            dest.writeInt(1)
            showMore.writeToParcel(dest, flags)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SkuSummary> = SkuSummaryCreator()
    }

    class SkuSummaryCreator : Parcelable.Creator<SkuSummary> {
        override fun createFromParcel(parcel: Parcel): SkuSummary {
            val title = parcel.readString()!!
            val detailedRatings = Summary.CREATOR.createFromParcel(parcel)
            val showMore = if (parcel.readInt() == 0) null else ShowMore.CREATOR.createFromParcel(parcel)
            return SkuSummary(title, detailedRatings, showMore)
        }

        override fun newArray(size: Int): Array<SkuSummary?> = arrayOfNulls(size)
    }
}
