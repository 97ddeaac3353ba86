/*
 * Holds a recommended-SKU section and parcels it field by field, in the order createFromParcel
 * reads them. The orientation travels as its enum name. The action and tracking go through
 * writeParcelable and are read back with this class's loader. The badge uses a 1/0 presence flag.
 * equals and hashCode add only values and orientation to the base result.
 */
package vallarel.sdk.domain.entities.sku

import android.os.Parcel
import android.os.Parcelable
import java.util.Objects
import sections.SkuSectionType
import vallarel.sdk.domain.entities.common.ThemedBadge
import vallarel.sdk.domain.entities.impressions.CampaignTracking

class RecommendationsSkuSection(
    override val title: String,
    val superTitle: String,
    val orientation: Orientation,
    val values: List<Sku>,
    val action: ShowMoreAction?,
    val screenLayout: SkuScreenLayout,
    val tracking: CampaignTracking?,
    val badge: ThemedBadge?
) : SkuSection() {

    /**
     * Any non-null action yields a ShowMore built with two nulls, so the base type sees a
     * show-more entry whenever an action exists; with no action it is null.
     */
    override val showMore: ShowMore? = action?.let { ShowMore(null, null) }

    override val type = SkuSectionType.OPEN

    override fun equals(other: Any?): Boolean = super.equals(
        other
    ) && values == (other as RecommendationsSkuSection).values && orientation == other.orientation

    override fun hashCode(): Int = Objects.hash(super.hashCode(), values, orientation)

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(title)
        out.writeString(superTitle)
        // Written by name so Orientation.valueOf can restore it; a name with no matching constant
        // makes valueOf throw IllegalArgumentException.
        out.writeString(orientation.name)
        out.writeInt(values.size)
        values.forEach { it.writeToParcel(out, flags) }
        // writeParcelable records the concrete class with the object, which readParcelable needs
        // to rebuild it; a null action is read back as null.
        out.writeParcelable(action, flags)
        screenLayout.writeToParcel(out, flags)
        out.writeParcelable(tracking, flags)
        badge?.let {
            out.writeInt(1)
            it.writeToParcel(out, flags)
        } ?: out.writeInt(0)
    }

    enum class Orientation {
        HORIZONTAL,
        VERTICAL
    }

    companion object CREATOR : Parcelable.Creator<RecommendationsSkuSection> {

        override fun createFromParcel(parcel: Parcel) = RecommendationsSkuSection(
            parcel.readString()!!,
            parcel.readString()!!,
            Orientation.valueOf(parcel.readString()!!),
            (0 until parcel.readInt()).map { Sku.CREATOR.createFromParcel(parcel) },
            parcel.readParcelable(
                RecommendationsSkuSection::class.java.classLoader
            ),
            SkuScreenLayout.CREATOR.createFromParcel(parcel),
            parcel.readParcelable(
                RecommendationsSkuSection::class.java.classLoader
            ),
            parcel.readInt().takeIf {
                it != 0
            }?.run { ThemedBadge.CREATOR.createFromParcel(parcel) }
        )

        override fun newArray(size: Int): Array<RecommendationsSkuSection?> = arrayOfNulls(size)
    }
}
