/*
 * Models a buyable product with prices, quantity, badges, buttons and cart details, gives it value
 * equality and a readable toString, and converts it to and from an Android Parcel. equals,
 * hashCode and toString each cover all sixteen constructor properties. writeToParcel and
 * CREATOR.createFromParcel form a strict pair: required fields go inline, the nullable action and
 * each button go as nested Parcelables, and every other nullable field sits behind an int presence
 * flag. Any change to a property must be made in the writer, the reader and the constructor call
 * together, in the same position, or later fields are read from the wrong bytes.
 */
package vallarel.sdk.domain.entities.section.item

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable
import vallarel.sdk.action.Action
import vallarel.sdk.domain.entities.account.ItemsPreview
import vallarel.sdk.domain.entities.common.ContentSectionItem
import vallarel.sdk.domain.entities.common.NonBlankString
import vallarel.sdk.domain.entities.common.ThemedBadge
import vallarel.sdk.domain.entities.common.ThemedButton
import vallarel.sdk.domain.entities.common.ThemedUrlImage
import vallarel.sdk.domain.entities.common.WebUrl

/**
 * A buyable product item with its prices, quantity, badges and cart details.
 */
@SuppressLint("ParcelClassLoader")
class BuyableItem(
        override val action: Action?,
        val id: Long,
        val imageUrl: ThemedUrlImage,
        val name: NonBlankString,
        val formattedPrice: NonBlankString?,
        val eCommerceQuantity: Int,
        val formattedBasePrice: NonBlankString?,
        val info: NonBlankString?,
        val configuration: BuyableItemConfiguration?,
        val actionUrl: WebUrl?,
        val quantityInfo: QuantityInfo?,
        val cartConsolidation: CartConsolidation?,
        val themedBadges: List<ThemedBadge>?,
        val imageBadge: ThemedBadge?,
        val itemsPreview: ItemsPreview?,
        val buttons: List<ThemedButton>?
) : ContentSectionItem {

    /**
     * Returns 0, declaring no file descriptors or other special objects in the parcel.
     */
    override fun describeContents() = 0

    /**
     * Compares every property; lists compare element by element, so a null list and an empty list
     * are unequal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BuyableItem) return false

        return action == other.action &&
                id == other.id &&
                imageUrl == other.imageUrl &&
                name == other.name &&
                formattedPrice == other.formattedPrice &&
                eCommerceQuantity == other.eCommerceQuantity &&
                formattedBasePrice == other.formattedBasePrice &&
                info == other.info &&
                configuration == other.configuration &&
                actionUrl == other.actionUrl &&
                quantityInfo == other.quantityInfo &&
                cartConsolidation == other.cartConsolidation &&
                themedBadges == other.themedBadges &&
                imageBadge == other.imageBadge &&
                itemsPreview == other.itemsPreview &&
                buttons == other.buttons
    }

    /**
     * Combines properties in equals order with factor 31, with nulls adding 0; id is a Long and
     * contributes its own hashCode, so items that are equal by equals hash alike.
     */
    override fun hashCode(): Int {
        var result = action?.hashCode() ?: 0
        result = 31 * result + id.hashCode()
        result = 31 * result + imageUrl.hashCode()
        result = 31 * result + name.hashCode()
        result = 31 * result + (formattedPrice?.hashCode() ?: 0)
        result = 31 * result + eCommerceQuantity.hashCode()
        result = 31 * result + (formattedBasePrice?.hashCode() ?: 0)
        result = 31 * result + (info?.hashCode() ?: 0)
        result = 31 * result + (configuration?.hashCode() ?: 0)
        result = 31 * result + (actionUrl?.hashCode() ?: 0)
        result = 31 * result + (quantityInfo?.hashCode() ?: 0)
        result = 31 * result + (cartConsolidation?.hashCode() ?: 0)
        result = 31 * result + (themedBadges?.hashCode() ?: 0)
        result = 31 * result + (imageBadge?.hashCode() ?: 0)
        result = 31 * result + (itemsPreview?.hashCode() ?: 0)
        result = 31 * result + (buttons?.hashCode() ?: 0)
        return result
    }

    /**
     * Prints every property, with null ones shown as the text null.
     */
    override fun toString(): String {
        return "BuyableItem(" +
                "action=$action, " +
                "id=$id, " +
                "imageUrl=$imageUrl, " +
                "name=$name, " +
                "formattedPrice=$formattedPrice, " +
                "eCommerceQuantity=$eCommerceQuantity, " +
                "formattedBasePrice=$formattedBasePrice, " +
                "info=$info, " +
                "configuration=$configuration, " +
                "actionUrl=$actionUrl, " +
                "quantityInfo=$quantityInfo, " +
                "cartConsolidation=$cartConsolidation, " +
                "themedBadges=$themedBadges, " +
                "imageBadge=$imageBadge, " +
                "itemsPreview=$itemsPreview, " +
                "buttons=$buttons)"
    }


    override fun writeToParcel(dest: Parcel, flags: Int) {
        // action is nullable; writeParcelable records the null and the reader gets it back without
        // a flag.
        dest.writeParcelable(action, flags)
        dest.writeLong(id)
        imageUrl.writeToParcel(dest, flags)
        name.writeToParcel(dest, flags)
        // Presence flag pattern: 1 then the value, or 0 alone; the reader tests for nonzero, so
        // the flag must precede the value it guards.
        dest.writeInt(if (formattedPrice == null) 0 else 1)
        formattedPrice?.apply { writeToParcel(dest, flags) }
        // Written as a plain int with no flag, since it is never null.
        dest.writeInt(eCommerceQuantity)
        dest.writeInt(if (formattedBasePrice == null) 0 else 1)
        formattedBasePrice?.apply { writeToParcel(dest, flags) }
        dest.writeInt(if (info == null) 0 else 1)
        info?.apply { writeToParcel(dest, flags) }
        dest.writeInt(if (configuration == null) 0 else 1)
        configuration?.apply { writeToParcel(dest, flags) }
        dest.writeInt(if (actionUrl == null) 0 else 1)
        actionUrl?.apply { writeToParcel(dest, flags) }
        dest.writeInt(if (quantityInfo == null) 0 else 1)
        quantityInfo?.apply { writeToParcel(dest, flags) }
        dest.writeInt(if (cartConsolidation == null) 0 else 1)
        cartConsolidation?.apply { writeToParcel(dest, flags) }
        // Nullable lists take a flag and then a count: two badges write 1, 2 and two badge
        // records, an empty list writes 1 and 0, and null writes only 0, so null and empty survive
        // the round trip as different values.
        dest.writeInt(if (themedBadges == null) 0 else 1)
        themedBadges?.apply {
            dest.writeInt(size)
            forEach { it.writeToParcel(dest, flags) }
        }
        dest.writeInt(if (imageBadge == null) 0 else 1)
        imageBadge?.apply { writeToParcel(dest, flags) }
        dest.writeInt(if (itemsPreview == null) 0 else 1)
        itemsPreview?.apply { writeToParcel(dest, flags) }
        dest.writeInt(if (buttons == null) 0 else 1)
        buttons?.apply {
            dest.writeInt(size)
            // Buttons, unlike badges, are written as nested Parcelables, so the reader must use
            // readParcelable for them.
            forEach { dest.writeParcelable(it, flags) }
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<BuyableItem> = object : Parcelable.Creator<BuyableItem> {
            override fun createFromParcel(parcel: Parcel): BuyableItem {
                // No !! here, matching the nullable action written above.
                val action = parcel.readParcelable<Action>(BuyableItem::class.java.classLoader)
                val id = parcel.readLong()
                val imageUrl = ThemedUrlImage.CREATOR.createFromParcel(parcel)
                val name = NonBlankString.CREATOR.createFromParcel(parcel)
                val formattedPrice =
                        if (parcel.readInt() != 0) NonBlankString.CREATOR.createFromParcel(parcel)
                        else null
                // Read between the two price flags, in the same slot the writer used; moving it on
                // either side shifts every later field.
                val eCommerceQuantity = parcel.readInt()
                val formattedBasePrice =
                        if (parcel.readInt() != 0) NonBlankString.CREATOR.createFromParcel(parcel)
                        else null
                val info =
                        if (parcel.readInt() != 0) NonBlankString.CREATOR.createFromParcel(parcel)
                        else null
                // configuration, actionUrl, quantityInfo and cartConsolidation follow the same
                // flag-then-value layout, in the writer's order.
                val configuration =
                        if (parcel.readInt() != 0) BuyableItemConfiguration.CREATOR.createFromParcel(parcel)
                        else null
                val actionUrl =
                        if (parcel.readInt() != 0) WebUrl.CREATOR.createFromParcel(parcel)
                        else null
                val quantityInfo =
                        if (parcel.readInt() != 0) QuantityInfo.CREATOR.createFromParcel(parcel)
                        else null
                val cartConsolidation =
                        if (parcel.readInt() != 0) CartConsolidation.CREATOR.createFromParcel(parcel)
                        else null
                // Reads the count once and sizes the list to it; a count of 0 yields an empty
                // list, not null.
                val themedBadges =
                        if (parcel.readInt() != 0) {
                            parcel.readInt().let { count ->
                                ArrayList<ThemedBadge>(count).apply {
                                    repeat(count) { add(ThemedBadge.CREATOR.createFromParcel(parcel)) }
                                }
                            }
                        } else null
                val imageBadge =
                        if (parcel.readInt() != 0) ThemedBadge.CREATOR.createFromParcel(parcel)
                        else null
                val itemsPreview =
                        if (parcel.readInt() != 0) ItemsPreview.CREATOR.createFromParcel(parcel)
                        else null
                val buttons =
                        if (parcel.readInt() != 0) {
                            parcel.readInt().let { count ->
                                ArrayList<ThemedButton>(count).apply {
                                    repeat(count) {
                                        // Each button is read with this class's loader; the !!
                                        // throws if a slot holds null.
                                        add(parcel.readParcelable<ThemedButton>(BuyableItem::class.java.classLoader)!!)
                                    }
                                }
                            }
                        } else null
                // Arguments are positional and must follow the constructor order exactly.
                return BuyableItem(
                        action,
                        id,
                        imageUrl,
                        name,
                        formattedPrice,
                        eCommerceQuantity,
                        formattedBasePrice,
                        info,
                        configuration,
                        actionUrl,
                        quantityInfo,
                        cartConsolidation,
                        themedBadges,
                        imageBadge,
                        itemsPreview,
                        buttons)
            }

            // Called by the framework to make typed arrays; every slot starts as null.
            override fun newArray(size: Int) = arrayOfNulls<BuyableItem>(size)
        }
    }
}
