/*
 * Route key for a product page keyed by skuId, with an optional section, context, keywords,
 * category, campaign tracking and a groceries flag. Equality and hash use only the id, so two keys
 * for the same sku match whatever their other fields hold. writeToParcel and SkuCreator walk the
 * fields in one fixed order: a long, a parcelable section, a flagged context, counted keywords, a
 * flagged category, parcelable tracking, then a groceries int.
 */
package vallarel.sdk.router

import android.os.Parcel
import android.os.Parcelable

import navigation.Identifiable

import vallarel.sdk.domain.entities.category.Category
import vallarel.sdk.domain.entities.impressions.CampaignTracking
import vallarel.sdk.domain.entities.listing.ListingKeyword
import vallarel.sdk.domain.entities.sku.SkuContext

class GoToSku @JvmOverloads constructor(
    val skuId: Long,
    val openSkuSection: OpenSkuSection = OpenSkuSection.NONE,
    val skuContext: SkuContext? = null,
    val keywords: List<ListingKeyword> = emptyList(),
    val category: Category? = null,
    val campaignTracking: CampaignTracking? = null,
    val isGroceries: Boolean = false
) : RouteKey(), Identifiable {

    override fun describeContents() = 0

    override val id get() = skuId

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        return other is GoToSku && id == other.id
    }

    override fun hashCode(): Int {
        return id.hashCode()
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.apply {
            writeLong(skuId)
            // Written with its class name through writeParcelable, then read back with this
            // class's loader and asserted non-null.
            writeParcelable(openSkuSection, flags)
            if (skuContext == null) {
                writeInt(0)
            } else {
                writeInt(1)
                skuContext.writeToParcel(dest, flags)
            }
            keywords.let {
                // Keywords are never null, so only a count precedes them; an empty list writes 0
                // and nothing else.
                writeInt(it.size)

                for (keyword in it) {
                    keyword.writeToParcel(dest, flags)
                }
            }

            if (category == null) {
                writeInt(0)
            } else {
                writeInt(1)
                category.writeToParcel(dest, flags)
            }

            // Nullable tracking relies on writeParcelable's own null handling instead of a
            // presence flag.
            writeParcelable(campaignTracking, flags)
            writeInt(if (isGroceries) 1 else 0)
        }
    }

    class SkuCreator : Parcelable.Creator<GoToSku> {
        override fun createFromParcel(source: Parcel) = source.run {
            val skuId = readLong()
            val openSkuSection = readParcelable<OpenSkuSection>(GoToSku::class.java.classLoader)!!
            val skuContext = if (readInt() == 0) null else SkuContext.CREATOR.createFromParcel(this)
            val keywordCount = readInt()
            val keywords = ArrayList<ListingKeyword>(keywordCount).apply {
                repeat(keywordCount) {
                    // Inside apply, this refers to the list, so the parcel is named as this@run.
                    add(ListingKeyword.CREATOR.createFromParcel(this@run))
                }
            }
            val category = if (readInt() == 0) null else Category.CREATOR.createFromParcel(this)
            val campaignTracking = readParcelable<CampaignTracking>(GoToSku::class.java.classLoader)
            // Any nonzero value reads as true, matching the 1/0 that was written.
            val isGroceries = readInt() != 0

            GoToSku(
                skuId,
                openSkuSection,
                skuContext,
                keywords,
                category,
                campaignTracking,
                isGroceries
            )
        }

        override fun newArray(size: Int) = arrayOfNulls<GoToSku>(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<GoToSku> = SkuCreator()
    }
}
