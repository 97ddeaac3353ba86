/*
 * Represents one titled section of SKUs in the cart list, with optional campaign tracking and
 * badge. toCartItems maps each CartSkuSection to one such item and keeps the input order. The
 * parcel layout is title, SKU count, each SKU, tracking, then badge. The creator reads the same
 * sequence, so a new field must go at the same position in both methods.
 */
package gr.vallarel.ui.cart.presentation

import android.os.Parcel
import android.os.Parcelable
import vallarel.sdk.domain.entities.cart.CartSkuSection
import vallarel.sdk.domain.entities.common.ThemedBadge
import vallarel.sdk.domain.entities.impressions.CampaignTracking
import vallarel.sdk.domain.entities.sku.Sku

class CartSkuSectionsItem(
    val title: String,
    val skus: List<Sku>,
    val campaignTracking: CampaignTracking?,
    val advertisingBadge: ThemedBadge?
) : CartItem() {
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(title)
        // The count goes first so the reader knows how many SKU entries to read before it reaches
        // tracking and badge.
        dest.writeInt(skus.size)
        skus.forEach { dest.writeParcelable(it, flags) }
        dest.writeParcelable(campaignTracking, flags)
        dest.writeParcelable(advertisingBadge, flags)
    }

    companion object {

        /**
         * Pre-sizes the list to the section count, and an empty input gives an empty list. The
         * result is typed as List<CartItem> so callers can mix it with other item kinds.
         */
        fun toCartItems(skuSections: List<CartSkuSection>): List<CartItem> = ArrayList<CartItem>(skuSections.size).apply {
            skuSections.forEach { section ->
                add(CartSkuSectionsItem(
                    section.title,
                    section.skus,
                    section.tracking,
                    section.badge
                ))
            }
        }

        @JvmField
        val CREATOR: Parcelable.Creator<CartSkuSectionsItem> = CartSkuSectionsItemCreator()
    }

    class CartSkuSectionsItemCreator : Parcelable.Creator<CartSkuSectionsItem> {
        override fun createFromParcel(parcel: Parcel): CartSkuSectionsItem {
            val title = parcel.readString()
            val size = parcel.readInt()
            // Entries are taken as read, null ones included
            @Suppress("UNCHECKED_CAST")
            val skus = ArrayList<Sku?>(size).apply {
                // A size of 0 adds nothing, and the next reads land directly on tracking and
                // badge.
                repeat(size) {
                    add(parcel.readParcelable<Sku>(CartSkuSectionsItem::class.java.classLoader))
                }
            } as List<Sku>
            val tracking = parcel.readParcelable<CampaignTracking>(CartSkuSectionsItem::class.java.classLoader)
            val badge = parcel.readParcelable<ThemedBadge>(CartSkuSectionsItem::class.java.classLoader)
            // title was written from a non-null property, so the !! only throws on a malformed
            // parcel.
            return CartSkuSectionsItem(title!!, skus, tracking, badge)
        }

        override fun newArray(size: Int): Array<CartSkuSectionsItem?> = arrayOfNulls(size)
    }
}
