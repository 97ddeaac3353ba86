package vallarel.sdk.domain.entities.section

import android.os.Parcel
import android.os.Parcelable
import vallarel.sdk.action.Action
import vallarel.sdk.domain.entities.common.ContentSectionItem
import vallarel.sdk.domain.entities.common.NonBlankString
import vallarel.sdk.domain.entities.common.ThemedUrlImage
import vallarel.sdk.domain.entities.sku.SkuContext

/**
 * Represents an item in the buyable section
 *
 * @property id Identifier of the buyable item
 * @property image Image of the buyable item
 * @property name SKU name of the item
 * @property formattedPrice Formatted price of the item
 * @property quantity Quantity of the buyable
 * @property available If the item is available
 * @property label Label of the buyable
 * @property skuContext [SkuContext] of the buyable
 * @property action [Action] of the buyable item
 */
class BuyableItem(
    val id: Long,
    val image: ThemedUrlImage,
    val name: NonBlankString,
    val formattedPrice: NonBlankString,
    val quantity: Int,
    private val available: Boolean,
    val label: NonBlankString?,
    val skuContext: SkuContext,
    override val action: Action?
) : ContentSectionItem {

    val sortOrder = -1L

    override fun describeContents() = 0

    /**
     * Write order: id, image, name, price, quantity, available, label flag and body, sku context,
     * action. The positional constructor call in createFromParcel relies on this exact order.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeLong(id)
        image.writeToParcel(out, flags)
        name.writeToParcel(out, flags)
        formattedPrice.writeToParcel(out, flags)
        out.writeInt(quantity)
        // available is kept as an int, 1 or 0, and read back as true for any nonzero value.
        out.writeInt(if (available) 1 else 0)
        // label is optional, so it is preceded by a 0/1 presence flag; the image, name, price and
        // sku context are always written without one.
        if (label == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            label.writeToParcel(out, flags)
        }
        skuContext.writeToParcel(out, flags)
        out.writeParcelable(action, flags)
    }

    class ParcelCreator : Parcelable.Creator<BuyableItem> {

        /**
         * The arguments are evaluated left to right, which is the order the fields must be read
         * from the parcel.
         */
        override fun createFromParcel(parcel: Parcel) = BuyableItem(
            parcel.readLong(),
            ThemedUrlImage.CREATOR.createFromParcel(parcel),
            NonBlankString.CREATOR.createFromParcel(parcel),
            NonBlankString.CREATOR.createFromParcel(parcel),
            parcel.readInt(),
            parcel.readInt() != 0,
            if (parcel.readInt() == 0) null else NonBlankString.CREATOR.createFromParcel(parcel),
            SkuContext.CREATOR.createFromParcel(parcel),
            parcel.readParcelable<Action>(BuyableItem::class.java.classLoader)
        )

        override fun newArray(size: Int) = arrayOfNulls<BuyableItem>(size)
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<BuyableItem> = ParcelCreator()
    }
}
