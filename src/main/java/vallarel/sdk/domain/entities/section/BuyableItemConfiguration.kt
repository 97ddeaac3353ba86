package vallarel.sdk.domain.entities.section

import android.os.Parcel
import android.os.Parcelable
import card.CardSize
import vallarel.sdk.domain.entities.common.NonBlankString

/**
 * BuyableItemConfiguration entity
 *
 * @property checkboxEnable a boolean that defines if a checkbox should be used
 * for selecting the item
 * @property quantityPickerEnabled a boolean that defines if a quantity picker should be used
 * in order to specify the quantity to be bought
 * @property addToCartEnabled a boolean that defines if there should be an add to cart button
 * in the tile
 * @property bordersEnable a boolean that defines if the tile should have borders
 * @property showReplace a boolean that defines if the replace badge is shown; requires [replaceText]
 * @property cardSize a [CardSize] that defines the size of the tile
 * @property replaceText the replace badge text
 */
data class BuyableItemConfiguration(
    val checkboxEnable: Boolean,
    val quantityPickerEnabled: Boolean,
    val addToCartEnabled: Boolean,
    val bordersEnable: Boolean,
    val showReplace: Boolean,
    val cardSize: CardSize,
    val replaceText: NonBlankString?
) : Parcelable {

    /**
     * A shown replace badge needs text; showReplace without replaceText throws
     * IllegalArgumentException.
     */
    init {
        require(!(showReplace && replaceText == null))
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<BuyableItemConfiguration> = Creator()
    }

    override fun describeContents() = 0

    /**
     * Booleans go out as ints, 1 for true and 0 for false; the read side treats any non-zero as
     * true.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(if (checkboxEnable) 1 else 0)
        dest.writeInt(if (quantityPickerEnabled) 1 else 0)
        dest.writeInt(if (addToCartEnabled) 1 else 0)
        dest.writeInt(if (bordersEnable) 1 else 0)
        dest.writeInt(if (showReplace) 1 else 0)
        // The enum is stored by name, so renaming a CardSize constant breaks parcels written
        // before the rename.
        dest.writeString(cardSize.name)
        // A 0 or 1 flag comes before the optional text so the reader knows whether to read it.
        if (replaceText == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            replaceText.writeToParcel(dest, flags)
        }
    }

    class Creator : Parcelable.Creator<BuyableItemConfiguration> {
        override fun createFromParcel(parcel: Parcel): BuyableItemConfiguration {
            val checkboxEnable = parcel.readInt() != 0
            val quantityPickerEnabled = parcel.readInt() != 0
            val addToCartEnabled = parcel.readInt() != 0
            val bordersEnable = parcel.readInt() != 0
            val showReplace = parcel.readInt() != 0
            // valueOf throws if the stored name is not a current CardSize constant.
            val cardSize = CardSize.valueOf(parcel.readString()!!)
            val replaceText = if (parcel.readInt() == 0) {
                null
            } else {
                NonBlankString.CREATOR.createFromParcel(parcel)
            }

            // Going through the constructor runs the init check again, so a parcel with
            // showReplace but no text still fails.
            return BuyableItemConfiguration(
                checkboxEnable,
                quantityPickerEnabled,
                addToCartEnabled,
                bordersEnable,
                showReplace,
                cardSize,
                replaceText
            )
        }

        override fun newArray(size: Int): Array<BuyableItemConfiguration?> = arrayOfNulls(size)
    }
}
