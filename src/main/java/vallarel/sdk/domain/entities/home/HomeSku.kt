/*
 * Holds one product tile for a home content section and copies it through an Android Parcel. The
 * private Parcel constructor reads fields in exactly the order writeToParcel writes them, so
 * adding, removing or reordering a field must change both in step, or every later field is
 * misread. Nullable fields of concrete types carry a leading int flag: 0 means absent, and 1 comes
 * before the content. Route key, price, availability and campaign go through writeParcelable,
 * which records the class itself. CREATOR is the entry point that rebuilds instances.
 */
package vallarel.sdk.domain.entities.home

import android.os.Parcel
import android.os.Parcelable

import enums.SectionLayout

import vallarel.sdk.domain.entities.cart.Availability
import vallarel.sdk.domain.entities.cart.CartLineQuantity
import vallarel.sdk.domain.entities.category.UnitPrice
import vallarel.sdk.domain.entities.common.ContentSectionItem
import vallarel.sdk.domain.entities.common.ThemedBadge
import vallarel.sdk.domain.entities.impressions.CampaignTracking
import vallarel.sdk.domain.entities.impressions.InteractionTracking
import vallarel.sdk.domain.entities.impressions.SingleCampaignTracking
import vallarel.sdk.domain.entities.media.UrlImage
import vallarel.sdk.router.RouteKey

/**
 * quantity and visibleOverride are var, so the parcel gets whatever values they hold at the moment
 * writeToParcel runs.
 */
class HomeSku(
    val baseObjectId: Long,
    override val routeKey: RouteKey,
    val name: String,
    val categoryName: String,
    val rank: Long,
    val secondaryRank: Long,
    val image: UrlImage?,
    val score: ReviewScore?,
    val price: Price?,
    val unitPrice: UnitPrice?,
    val badge: ThemedBadge?,
    var quantity: CartLineQuantity?,
    val availability: Availability,
    val featured: Boolean?,
    val layout: SectionLayout,
    var visibleOverride: Boolean?,
    private val index: Int,
    val promoted: Boolean,
    val campaign: CampaignTracking?,
    val interaction: InteractionTracking?,
    val trackable: Boolean,
) : ContentSectionItem {

    // First entry of a single campaign's tracking map; null when the campaign is not a single one or has no map.
    fun getFirstTrackingEntry(): Pair<String,String>? = (campaign as? SingleCampaignTracking)?.tracking?.firstNotNullOfOrNull { it.toPair() }

    /**
     * Reading failures surface as exceptions: the !! on route key, name, category name and
     * availability throws if the parcel yields null, and SectionLayout.valueOf throws
     * IllegalArgumentException for a name that is not in the enum.
     */
    private constructor(parcel: Parcel) : this(
        baseObjectId = parcel.readLong(),
        routeKey = parcel.readParcelable(HomeSku::class.java.classLoader)!!,
        name = parcel.readString()!!,
        categoryName = parcel.readString()!!,
        rank = parcel.readLong(),
        secondaryRank = parcel.readLong(),
        image = if(parcel.readInt() == 0) { null } else { UrlImage.CREATOR.createFromParcel(parcel) },
        score = if(parcel.readInt() == 0) { null } else { ReviewScore.CREATOR.createFromParcel(parcel) },
        price = parcel.readParcelable(HomeSku::class.java.classLoader),
        unitPrice = if(parcel.readInt() == 0) { null } else { UnitPrice.CREATOR.createFromParcel(parcel) },
        badge = if(parcel.readInt() == 0) { null } else { ThemedBadge.CREATOR.createFromParcel(parcel) },
        quantity = if(parcel.readInt() == 0) { null } else { CartLineQuantity.CREATOR.createFromParcel(parcel) },
        availability = parcel.readParcelable(HomeSku::class.java.classLoader)!!,
        featured = if(parcel.readInt() == 0) { null } else { parcel.readInt() != 0 },
        layout = SectionLayout.valueOf(parcel.readString()!!),
        visibleOverride = if(parcel.readInt() == 0) { null } else { parcel.readInt() != 0 },
        index = parcel.readInt(),
        promoted = (parcel.readInt() != 0),
        campaign = parcel.readParcelable(HomeSku::class.java.classLoader),
        interaction = if(parcel.readInt() == 0) { null } else { InteractionTracking.CREATOR.createFromParcel(parcel) },
        trackable = (parcel.readInt() != 0)
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(baseObjectId)
        parcel.writeParcelable(routeKey, flags)
        parcel.writeString(name)
        parcel.writeString(categoryName)
        parcel.writeLong(rank)
        parcel.writeLong(secondaryRank)
        // A present image writes 1 and then its own fields, while a null image writes just 0,
        // which matches the readInt() == 0 check on read.
        image?.let { parcel.writeInt(1); it.writeToParcel(parcel, flags) } ?: run { parcel.writeInt(0) }
        score?.let { parcel.writeInt(1); it.writeToParcel(parcel, flags) } ?: run { parcel.writeInt(0) }
        parcel.writeParcelable(price, flags)
        unitPrice?.let { parcel.writeInt(1); it.writeToParcel(parcel, flags) } ?: run { parcel.writeInt(0) }
        badge?.let { parcel.writeInt(1); it.writeToParcel(parcel, flags) } ?: run { parcel.writeInt(0) }
        quantity?.let { parcel.writeInt(1); it.writeToParcel(parcel, flags) } ?: run { parcel.writeInt(0) }
        parcel.writeParcelable(availability, flags)
        // A nullable Boolean takes two ints when present: true becomes 1,1 and false becomes 1,0,
        // while null is a single 0, so the reader consumes the second int only after a non-zero
        // flag.
        featured?.let { parcel.writeInt(1); parcel.writeInt(if (it) 1 else 0) } ?: run { parcel.writeInt(0) }
        // The enum travels by its name, so reading works only while the constant's name matches
        // exactly on both ends.
        parcel.writeString(layout.name)
        visibleOverride?.let { parcel.writeInt(1); parcel.writeInt(if (it) 1 else 0) } ?: run { parcel.writeInt(0) }
        parcel.writeInt(index)
        parcel.writeInt(if (promoted) 1 else 0)
        parcel.writeParcelable(campaign, flags)
        interaction?.let { parcel.writeInt(1); it.writeToParcel(parcel, flags) } ?: run { parcel.writeInt(0) }
        parcel.writeInt(if(trackable) 1 else 0)
    }

    /**
     * 0 declares that the written contents hold no file descriptors.
     */
    override fun describeContents() = 0

    /**
     * The companion is named CREATOR so the Android Parcelable machinery can find it, and newArray
     * returns an all-null array of the requested size.
     */
    companion object CREATOR : Parcelable.Creator<HomeSku> {
        override fun createFromParcel(parcel: Parcel): HomeSku {
            return HomeSku(parcel)
        }

        override fun newArray(size: Int): Array<HomeSku?> {
            return arrayOfNulls(size)
        }
    }
}
