/*
 * Holds a shelf of SKU items that promotes a brand, with an optional group id, brand details, cell
 * components, advertising badge, call to action, media and tracking, and makes it Parcelable.
 * writeToParcel and CREATOR.createFromParcel go through the fields in one shared order. Some
 * nullable fields rely on writeParcelable's own null handling and others on a 0/1 presence int,
 * and the reader must use the same mechanism as the writer for each field.
 */
package vallarel.sdk.domain.entities.section

import android.os.Parcel
import android.os.Parcelable
import app.ui.style.ContentSectionLayout
import app.home.sections.ContentSectionType
import vallarel.sdk.domain.entities.brand.BrandInfo
import vallarel.sdk.domain.entities.common.ProgressiveText
import vallarel.sdk.domain.entities.common.ThemedBadge
import vallarel.sdk.domain.entities.impressions.CampaignTracking
import vallarel.sdk.domain.entities.listing.ListingSkuCellComponents
import vallarel.sdk.domain.entities.media.Media
import vallarel.sdk.domain.entities.section.item.ContentSectionItemSku
import vallarel.sdk.domain.entities.sku.ThemedCta

data class ContentSectionPolymorphicBrandShelf(
        override val id: String,
        override val groupId: String?,
        val items: ContentSectionItems<ContentSectionItemSku>?,
        val title: ProgressiveText?,
        val description: ProgressiveText?,
        val layout: ContentSectionLayout,
        val campaignTracking: CampaignTracking?,
        val cellComponents: ListingSkuCellComponents?,
        val advertisingBadge: ThemedBadge?,
        val brandInfo: BrandInfo,
        val themedCta: ThemedCta?,
        val media: Media? = null,
        override val skuSectionType: ContentSectionType = ContentSectionType.POLYMORPHIC_BRAND_SHELF
) : ContentSectionInGroup, ContentSectionSku {
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        // groupId may be null; writeString and readString carry the null through without a marker.
        dest.writeString(groupId)
        dest.writeParcelable(items, flags)
        dest.writeParcelable(title, flags)
        dest.writeParcelable(description, flags)
        // layout and skuSectionType are stored by constant name and rebuilt with valueOf, which
        // throws IllegalArgumentException for an unknown name.
        dest.writeString(layout.name)
        dest.writeParcelable(campaignTracking, flags)
        // cellComponents, advertisingBadge and themedCta each write 0 for null, or 1 followed by
        // their own fields, and are read back through their CREATORs.
        if (cellComponents == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            cellComponents.writeToParcel(dest, flags)
        }
        if (advertisingBadge == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            advertisingBadge.writeToParcel(dest, flags)
        }
        // brandInfo is non-null, so it is written with no marker and read by BrandInfo.CREATOR
        // every time; adding a marker on only one side would shift every later read.
        brandInfo.writeToParcel(dest, flags)
        if (themedCta == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            themedCta.writeToParcel(dest, flags)
        }
        // media goes through writeParcelable, which records its class, so the reader uses the
        // class loader rather than a specific CREATOR.
        dest.writeParcelable(media, flags)
        // skuSectionType is written even though it defaults to POLYMORPHIC_BRAND_SHELF, so any
        // other value passed to the constructor survives the round trip.
        dest.writeString(skuSectionType.name)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ContentSectionPolymorphicBrandShelf> {
            override fun createFromParcel(parcel: Parcel): ContentSectionPolymorphicBrandShelf {
                return ContentSectionPolymorphicBrandShelf(
                        id = parcel.readString()!!,
                        groupId = parcel.readString(),
                        items = parcel.readParcelable(ContentSectionPolymorphicBrandShelf::class.java.classLoader),
                        title = parcel.readParcelable(ContentSectionPolymorphicBrandShelf::class.java.classLoader),
                        description = parcel.readParcelable(ContentSectionPolymorphicBrandShelf::class.java.classLoader),
                        layout = ContentSectionLayout.valueOf(parcel.readString()!!),
                        campaignTracking = parcel.readParcelable(ContentSectionPolymorphicBrandShelf::class.java.classLoader),
                        cellComponents = if (parcel.readInt() == 0) {
                            null
                        } else {
                            ListingSkuCellComponents.CREATOR.createFromParcel(parcel)
                        },
                        advertisingBadge = if (parcel.readInt() == 0) null else ThemedBadge.CREATOR.createFromParcel(parcel),
                        brandInfo = BrandInfo.CREATOR.createFromParcel(parcel),
                        themedCta = if (parcel.readInt() == 0) {
                            null
                        } else {
                            ThemedCta.CREATOR.createFromParcel(parcel)
                        },
                        media = parcel.readParcelable(ContentSectionPolymorphicBrandShelf::class.java.classLoader),
                        skuSectionType = ContentSectionType.valueOf(parcel.readString()!!)
                )
            }

            // The Creator contract requires this to build typed arrays; every slot starts out
            // null.
            override fun newArray(size: Int): Array<ContentSectionPolymorphicBrandShelf?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Zero declares that the parcel carries no file descriptors.
     */
    override fun describeContents(): Int = 0
}
