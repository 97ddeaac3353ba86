/*
 * Models a content section of one brand's skus, with an optional title, description, background
 * image, button, call to action, action, action title, tracking and listing cell components, and
 * carries it across Android Parcels. writeToParcel and BrandedSkusParcelCreator.createFromParcel
 * share one field order: id, item count and items, title, description, background image, brand
 * info, button, call to action, action, action title, tracking, listing components. Nullable
 * fields use one of two encodings, writeParcelable/readParcelable or a 0/1 presence int followed
 * by the object's own data, and each field must be read back with the encoding it was written
 * with.
 */
package vallarel.sdk.domain.entities.section

import android.os.Parcel
import android.os.Parcelable
import vallarel.sdk.action.Action
import vallarel.sdk.domain.entities.brand.BrandInfo
import vallarel.sdk.domain.entities.common.ProgressiveText
import vallarel.sdk.domain.entities.common.ThemedButton
import vallarel.sdk.domain.entities.common.ThemedUrlImage
import vallarel.sdk.domain.entities.impressions.CampaignTracking
import vallarel.sdk.domain.entities.listing.ListingSkuCellComponents
import vallarel.sdk.domain.entities.section.item.ContentSectionItemSku
import vallarel.sdk.domain.entities.sku.ThemedCta

/**
 * Represents a content section containing skus of a brand.
 *
 * @property id Unique ID of the section
 * @property title The title of the [ContentSectionBrandedSkus]
 * @property description The description of the [ContentSectionBrandedSkus]
 * @property backgroundImage The background image of the content section
 * @property brandInfo [BrandInfo] Brand information
 * @property button [ThemedButton] Button of this section
 * @property themedCta [ThemedCta] Call to action element of the section
 * @property action [Action] Action of this content section
 * @property actionTitle The title of the [Action]
 * @property campaignTracking Tracking info for this section
 * @property listingSkuCellComponents components for a listing sku cell presentation
 */
class ContentSectionBrandedSkus(
    override val id: String,
    override val items: List<ContentSectionItemSku>,
    override val title: ProgressiveText?,
    val description: ProgressiveText?,
    val backgroundImage: ThemedUrlImage?,
    val brandInfo: BrandInfo,
    val button: ThemedButton?,
    val themedCta: ThemedCta?,
    val action: Action?,
    val actionTitle: String?,
    val campaignTracking: CampaignTracking?,
    val listingSkuCellComponents: ListingSkuCellComponents?,
) : ContentSectionWithItems, ContentSectionWithTitle {
    init {
        // Rejects an empty item list with IllegalArgumentException, both on direct construction
        // and on parcels: a parcel holding item count 0 fails here when createFromParcel builds
        // the object.
        require(items.isNotEmpty())
    }

    companion object {
        @JvmField
        val CREATOR = BrandedSkusParcelCreator()
    }

    class BrandedSkusParcelCreator : Parcelable.Creator<ContentSectionBrandedSkus> {
        override fun createFromParcel(parcel: Parcel): ContentSectionBrandedSkus {
            val id = parcel.readString()!!
            // The count written by writeToParcel comes before the items; for 3 items, exactly
            // three item records are consumed before the title is read.
            val itemsCount = parcel.readInt()
            val items = mutableListOf<ContentSectionItemSku>().apply {
                repeat(itemsCount) {
                    // Items are written with no class name, so they are read with the item type's
                    // CREATOR directly rather than with readParcelable.
                    add(ContentSectionItemSku.CREATOR.createFromParcel(parcel))
                }
            }
            val title = parcel.readParcelable<ProgressiveText>(ContentSectionBrandedSkus::class.java.classLoader)
            val description =
                parcel.readParcelable<ProgressiveText>(ContentSectionBrandedSkus::class.java.classLoader)
            // Presence flag: 0 stands for null and nothing more is read; any other value means a
            // ThemedUrlImage record follows.
            val backgroundImage = if (parcel.readInt() == 0) null else ThemedUrlImage.CREATOR.createFromParcel(parcel)
            // brandInfo is non-null, so it is written and read with no presence flag.
            val brandInfo = BrandInfo.CREATOR.createFromParcel(parcel)
            val button = parcel.readParcelable<ThemedButton>(ContentSectionBrandedSkus::class.java.classLoader)
            val themedCta = if (parcel.readInt() == 0) null else ThemedCta.CREATOR.createFromParcel(parcel)
            val action = parcel.readParcelable<Action>(ContentSectionBrandedSkus::class.java.classLoader)
            val actionTitle = parcel.readString()
            val campaignTracking = parcel.readParcelable<CampaignTracking>(ContentSectionBrandedSkus::class.java.classLoader)
            val listingSkuCellComponents = if (parcel.readInt() == 0) {
                null
            } else {
                ListingSkuCellComponents.CREATOR.createFromParcel(parcel)
            }

            return ContentSectionBrandedSkus(
                id = id,
                items = items,
                title = title,
                description = description,
                backgroundImage = backgroundImage,
                brandInfo = brandInfo,
                button = button,
                themedCta = themedCta,
                action = action,
                actionTitle = actionTitle,
                campaignTracking = campaignTracking,
                listingSkuCellComponents = listingSkuCellComponents,
            )
        }

        override fun newArray(size: Int): Array<ContentSectionBrandedSkus?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int = 0

    /**
     * Any reordering or added field here must be mirrored in createFromParcel, because each later
     * read depends on the earlier reads consuming exactly what was written.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(id)
        writeInt(items.size)
        items.forEach { it.writeToParcel(this, flags) }
        writeParcelable(title, flags)
        writeParcelable(description, flags)
        if (backgroundImage == null) {
            writeInt(0)
        } else {
            writeInt(1)
            backgroundImage.writeToParcel(this, flags)
        }
        brandInfo.writeToParcel(this, flags)
        writeParcelable(button, flags)
        if (themedCta == null) {
            writeInt(0)
        } else {
            writeInt(1)
            themedCta.writeToParcel(this, flags)
        }
        writeParcelable(action, flags)
        // writeString accepts null and readString returns it as null, so actionTitle needs no
        // presence flag.
        writeString(actionTitle)
        writeParcelable(campaignTracking, flags)
        if (listingSkuCellComponents == null) {
            writeInt(0)
        } else {
            writeInt(1)
            listingSkuCellComponents.writeToParcel(this, flags)
        }
    }
}
