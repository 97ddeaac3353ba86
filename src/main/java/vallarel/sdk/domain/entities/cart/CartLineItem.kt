/*
 * Holds one cart line (name, quantity, cost, shop, size, badges, deal, messages, links and
 * actions) and moves it across Android Parcels. writeToParcel and CREATOR.createFromParcel form a
 * matched pair. Every field is written and read back in one fixed order. Nullable nested objects
 * are preceded by a 1/0 presence int, and lists are preceded by their size. Identity comes from
 * baseObjectId alone, so equals and hashCode ignore every other field, including the mutable
 * message, deal and additionalServicesSection.
 */
package vallarel.sdk.domain.entities.cart

import android.os.Parcel
import android.os.Parcelable
import app.domain.util.DataSensitivity
import vallarel.sdk.action.Action
import vallarel.sdk.domain.entities.BaseObject
import vallarel.sdk.domain.entities.assortment.Assortment
import vallarel.sdk.domain.entities.assortment.AssortmentsGroup
import vallarel.sdk.domain.entities.common.ReferredItem
import vallarel.sdk.domain.entities.common.ThemedBadge
import vallarel.sdk.domain.entities.section.Price
import vallarel.sdk.domain.entities.shop.Shop

/**
 * The constructor is internal, so code outside this module gets instances through means such as
 * CREATOR.createFromParcel.
 */
class CartLineItem internal constructor(
    override var baseObjectId: Long,
    val action: Action?,
    val referredItem: ReferredItem?,
    val name: String,
    val quantity: CartLineQuantity,
    val totalCost: TotalCost,
    val shop: Shop?,
    val lineDeliveryInfo: CartDeliveryInfo?,
    val lineSelectedSize: CartLineSelectedSize?,
    val assortmentsGroup: AssortmentsGroup?,
    val contentType: DataSensitivity,
    var message: LineItemMessage?,
    var deal: Deal?,
    val badges: List<ThemedBadge>?,
    val loyaltyBadge: ThemedBadge?,
    val dealsBadge: ExtendedBadge?,
    val dealsBanner: CartDealsBanner?,
    var additionalServicesSection: AdditionalServiceSection?,
    val categoryId: Int?,
    val essentialRecommendationItem: CartRecommendationItem?,
    val canBeSavedForLater: Boolean,
    val price: Price?,
    val links: List<CartLineItemLink>,
    val additionalServiceAction: Action?,
    val showErrorInPrice: Boolean,
) : BaseObject {

    /**
     * Implements BaseObject's identifier by returning baseObjectId unchanged; equals and hashCode
     * both go through it.
     */
    override fun getId3(): Long =
        baseObjectId

    fun hasDeliveryInfo(): Boolean {
        return lineDeliveryInfo != null
    }

    fun hasMessage(): Boolean {
        return message != null
    }

    /**
     * True only when referredItem is present and its hasImage flag is false; a null referredItem
     * gives false, as does hasImage being true.
     */
    fun hasAvailableReferredItem(): Boolean {
        return referredItem?.hasImage == false
    }

    fun hasNoSelectedSize(): Boolean {
        return hasSelectedSize().not()
    }

    fun hasSelectedSize(): Boolean {
        return lineSelectedSize != null
    }

    /**
     * Returns an empty list rather than null when there is no assortmentsGroup, so callers can
     * iterate without a null check.
     */
    fun getAssortments(): List<Assortment> {
        return assortmentsGroup?.assortments ?: emptyList()
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Two lines are equal when their ids match, whatever their other fields hold; for example, the
     * same id with quantity 1 and with quantity 3 compares equal. Null or a non-CartLineItem
     * yields false because the safe cast produces null.
     */
    override fun equals(other: Any?): Boolean {
        return (other as? CartLineItem)?.getId3() == getId3()
    }

    /**
     * Hashes only the id to stay consistent with equals, so changing message, deal or
     * additionalServicesSection on an item already in a hash set leaves its hash unchanged.
     */
    override fun hashCode(): Int {
        return getId3().hashCode()
    }

    /**
     * Writes fields in exactly the order createFromParcel reads them. Adding, removing or
     * reordering any write without the matching read shifts every later value and corrupts the
     * read or makes it throw.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.apply {
            writeLong(baseObjectId)
            // writeParcelable records null on its own, so action, totalCost, deal, price and
            // additionalServiceAction need no separate presence int.
            writeParcelable(action, flags)
            // Objects written through their own writeToParcel carry no null marker, so a 1
            // precedes the payload and a lone 0 stands for null; the reader branches on this int.
            referredItem?.let {
                writeInt(1)
                it.writeToParcel(dest, flags)
            } ?: run { writeInt(0) }
            writeString(name)
            // quantity is non-null, so it is written with no presence int and the reader decodes
            // it unconditionally.
            quantity.writeToParcel(dest, flags)
            writeParcelable(totalCost, flags)
            shop?.let {
                writeInt(1)
                it.writeToParcel(dest, flags)
            } ?: run { writeInt(0) }
            lineDeliveryInfo?.let {
                writeInt(1)
                it.writeToParcel(dest, flags)
            } ?: run { writeInt(0) }
            lineSelectedSize?.let {
                writeInt(1)
                it.writeToParcel(dest, flags)
            } ?: run { writeInt(0) }
            assortmentsGroup?.let {
                writeInt(1)
                it.writeToParcel(dest, flags)
            } ?: run { writeInt(0) }
            // The enum is stored by its constant name and restored with valueOf, so the name must
            // match a DataSensitivity constant when read.
            writeString(contentType.name)
            message?.let {
                writeInt(1)
                it.writeToParcel(dest, flags)
            } ?: run { writeInt(0) }
            writeParcelable(deal, flags)
            // Badges are written as flag, count, then items. A list of two badges writes 1, 2 and
            // two badge payloads, while null writes only 0. An empty list writes 1 then 0 and
            // reads back as an empty list, not null.
            badges?.let {
                writeInt(1)
                writeInt(badges.size)
                it.forEach { it.writeToParcel(dest, flags) }
            } ?: run { writeInt(0) }
            loyaltyBadge?.let {
                writeInt(1)
                it.writeToParcel(dest, flags)
            } ?: run { writeInt(0) }
            dealsBadge?.let {
                writeInt(1)
                it.writeToParcel(dest, flags)
            } ?: run { writeInt(0) }
            dealsBanner?.let {
                writeInt(1)
                it.writeToParcel(dest, flags)
            } ?: run { writeInt(0) }
            additionalServicesSection?.let {
                writeInt(1)
                it.writeToParcel(dest, flags)
            } ?: run { writeInt(0) }
            // A categoryId of 42 writes 1 then 42; null writes only 0.
            categoryId?.let {
                writeInt(1)
                writeInt(it)
            } ?: run { writeInt(0) }
            essentialRecommendationItem?.let {
                writeInt(1)
                it.writeToParcel(dest, flags)
            } ?: run { writeInt(0) }
            // Booleans travel as ints, 1 for true and 0 for false; the reader treats any non-zero
            // value as true.
            writeInt(if (canBeSavedForLater) 1 else 0)
            writeParcelable(price, flags)
            // links is non-null, so only its size precedes the items; an empty list writes just 0.
            writeInt(links.size)
            links.forEach { it.writeToParcel(dest, flags) }
            writeParcelable(additionalServiceAction, flags)
            writeInt(if (showErrorInPrice) 1 else 0)
        }
    }

    companion object CREATOR : Parcelable.Creator<CartLineItem> {

        /**
         * Reads values in writeToParcel's order and then builds the line. source and the receiver
         * of run are the same Parcel, so readInt() and source.readInt() advance one shared
         * position.
         */
        override fun createFromParcel(source: Parcel): CartLineItem {
            source.run {
                val baseObjectId = readLong()
                val action = source.readParcelable<Action>(CartLineItem::class.java.classLoader)
                val referredItem: ReferredItem? = if (source.readInt() == 0) null else ReferredItem.CREATOR.createFromParcel(source)
                // name and totalCost are required, so a null read from the Parcel throws
                // NullPointerException through !! instead of building a line with missing data.
                val name = readString()!!
                val quantity = CartLineQuantity.CREATOR.createFromParcel(source)
                val totalCost = source.readParcelable<TotalCost>(CartLineItem::class.java.classLoader)!!
                val shop: Shop? = if (source.readInt() == 0) null else Shop.CREATOR.createFromParcel(source)
                val deliveryInfo: CartDeliveryInfo? = if (source.readInt() == 0) null else CartDeliveryInfo.CREATOR.createFromParcel(source)
                val selectedSize: CartLineSelectedSize? = if (source.readInt() == 0) null else CartLineSelectedSize.CREATOR.createFromParcel(source)
                val assortmentsGroup: AssortmentsGroup? = if (source.readInt() == 0) null else AssortmentsGroup.CREATOR.createFromParcel(source)
                // valueOf throws IllegalArgumentException if the stored name is not a
                // DataSensitivity constant.
                val contentType = DataSensitivity.valueOf(source.readString()!!)
                val lineItemMessage: LineItemMessage? = if (source.readInt() == 0) null else LineItemMessage.CREATOR.createFromParcel(source)
                val deal = source.readParcelable<Deal>(CartLineItem::class.java.classLoader)
                // Presizes the list with the read count and decodes that many ThemedBadge payloads
                // in sequence.
                val badges: ArrayList<ThemedBadge>? = if (readInt() == 0) null else {
                    val size = readInt()
                    ArrayList<ThemedBadge>(size).apply {
                        for (i in 0 until size) {
                            val badge = ThemedBadge.CREATOR.createFromParcel(source)
                            add(badge)
                        }
                    }
                }
                val loyaltyBadge: ThemedBadge? = if (readInt() == 0) null else ThemedBadge.CREATOR.createFromParcel(source)
                val dealsBadge: ExtendedBadge? = if (readInt() == 0) null else ExtendedBadge.CREATOR.createFromParcel(source)
                val dealsBanner: CartDealsBanner? = if (readInt() == 0) null else CartDealsBanner.CREATOR.createFromParcel(source)
                val additionalServicesSection: AdditionalServiceSection? = if (readInt() == 0) null else AdditionalServiceSection.CREATOR.createFromParcel(source)
                // The second readInt runs only when the flag is non-zero, mirroring the two writes
                // made for a present categoryId.
                val categoryId: Int? = if (readInt() == 0) null else readInt()
                val essentialRecommendationItem: CartRecommendationItem? = if (readInt() == 0) null else CartRecommendationItem.CREATOR.createFromParcel(source)
                val canBeSavedForLater = readInt() != 0
                val price = readParcelable<Price>(CartLineItem::class.java.classLoader)
                val linksSize = readInt()
                // Reads exactly linksSize links; with a size of 0 the loop does not run and links
                // is an empty list.
                val links: ArrayList<CartLineItemLink> = ArrayList<CartLineItemLink>(linksSize).apply {
                    for (i in 0 until linksSize) {
                        add(CartLineItemLink.CREATOR.createFromParcel(source))
                    }
                }
                val additionalServiceAction = readParcelable<Action>(CartLineItem::class.java.classLoader)
                val showErrorInPrice = readInt() != 0

                return CartLineItem(
                    baseObjectId = baseObjectId,
                    action = action,
                    referredItem = referredItem,
                    name = name,
                    quantity = quantity,
                    totalCost = totalCost,
                    shop = shop,
                    lineDeliveryInfo = deliveryInfo,
                    lineSelectedSize = selectedSize,
                    assortmentsGroup = assortmentsGroup,
                    contentType = contentType,
                    message = lineItemMessage,
                    deal = deal,
                    badges = badges,
                    loyaltyBadge = loyaltyBadge,
                    dealsBadge = dealsBadge,
                    dealsBanner = dealsBanner,
                    additionalServicesSection = additionalServicesSection,
                    categoryId = categoryId,
                    essentialRecommendationItem = essentialRecommendationItem,
                    canBeSavedForLater = canBeSavedForLater,
                    price = price,
                    links = links,
                    additionalServiceAction = additionalServiceAction,
                    showErrorInPrice = showErrorInPrice,
                )
            }
        }

        override fun newArray(size: Int): Array<CartLineItem?> = arrayOfNulls(size)
    }
}
