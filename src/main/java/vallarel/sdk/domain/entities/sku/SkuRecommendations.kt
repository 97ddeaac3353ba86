/*
 * Holds a recommendations section of a SKU page: a titled list of Sku values with an orientation,
 * a layout, an optional show-more action, campaign tracking and an advertising badge. Parcelling
 * writes the title, super title, orientation name, SKU count and bodies, show-more action, layout,
 * tracking and badge. createFromParcel reads them back in exactly that order. Equality adds only
 * values and orientation on top of SkuSection's check.
 */
package vallarel.sdk.domain.entities.sku

import android.os.Parcel
import android.os.Parcelable
import app.bundle.TapAction
import vallarel.sdk.domain.entities.common.ThemedBadge
import vallarel.sdk.domain.entities.impressions.CampaignTracking
import java.util.Objects

class SkuRecommendations(
    override val title: String,
    val superTitle: String,
    val orientation: Orientation,
    val values: List<Sku>,
    val showMoreAction: ShowMoreAction?,
    val screenLayout: SkuScreenLayout,
    val campaignTracking: CampaignTracking?,
    val advertisingBadge: ThemedBadge?
) : SkuSection() {

    override val type: TapAction
        get() = TapAction.OPEN

    /**
     * Parcelled by constant name, so renaming a constant stops older parcels from restoring.
     */
    enum class Orientation {
        HORIZONTAL, VERTICAL
    }

    /**
     * Derived and not parcelled. It exists, with both arguments null, only when showMoreAction is
     * non-null, so restoring showMoreAction recreates it.
     */
    override val showMore: ShowMore? = if (showMoreAction != null) ShowMore(null, null) else null

    override fun equals(other: Any?): Boolean {
        var isEqual = super.equals(other)
        if (!isEqual) return false
        other as SkuRecommendations
        isEqual = isEqual and (values == other.values)
        isEqual = isEqual and (orientation == other.orientation)

        return isEqual
    }

    override fun hashCode(): Int {
        return Objects.hash(super.hashCode(), values, orientation)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(title)
        dest.writeString(superTitle)
        dest.writeString(orientation.name)
        dest.writeInt(values.size)
        for (sku in values) {
            sku.writeToParcel(dest, flags)
        }
        // writeParcelable handles null and tags the class, so the two optional parcelables need no
        // separate flag. The badge, which uses its own writer, does need one.
        dest.writeParcelable(showMoreAction, flags)
        // screenLayout is non-null and written inline with no flag, so the reader calls
        // SkuScreenLayout.CREATOR directly.
        screenLayout.writeToParcel(dest, flags)
        dest.writeParcelable(campaignTracking, flags)
        if (advertisingBadge == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            advertisingBadge.writeToParcel(dest, flags)
        }
    }

    companion object CREATOR : Parcelable.Creator<SkuRecommendations> {
        override fun createFromParcel(parcel: Parcel): SkuRecommendations {
            val title = parcel.readString()!!
            val superTitle = parcel.readString()!!
            // valueOf throws IllegalArgumentException if the stored name matches no constant.
            val orientation = Orientation.valueOf(parcel.readString()!!)
            val sizeSkus = parcel.readInt()
            val skus = ArrayList<Sku>(sizeSkus)
            for (i in 0 until sizeSkus) {
                skus.add(Sku.CREATOR.createFromParcel(parcel))
            }
            val showMoreAction =parcel.readParcelable<ShowMoreAction?>(SkuRecommendations::class.java.classLoader)
            val screenLayout = SkuScreenLayout.CREATOR.createFromParcel(parcel)
            val campaignTracking = parcel.readParcelable<CampaignTracking?>(SkuRecommendations::class.java.classLoader)
            val advertisingBadge = if (parcel.readInt() == 0) null else ThemedBadge.CREATOR.createFromParcel(parcel)
            return SkuRecommendations(title, superTitle, orientation, skus, showMoreAction, screenLayout, campaignTracking, advertisingBadge)
        }

        override fun newArray(size: Int): Array<SkuRecommendations?> {
            return arrayOfNulls(size)
        }
    }
}
