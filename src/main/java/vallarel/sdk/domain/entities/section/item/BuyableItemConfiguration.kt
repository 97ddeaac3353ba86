/*
 * Holds the display switches for a buyable item card, its card size and an optional replace text,
 * and lets the whole set travel through an Android Parcel. The constructor rejects a shown replace
 * option that has no text. CREATOR rebuilds objects through that same constructor, so parcelled
 * data is checked again on read. writeToParcel and CREATOR.createFromParcel must walk the nine
 * fields in the same order, since the Parcel carries no field names. equals and hashCode both
 * cover all nine fields, so two configurations built from the same values match.
 */
package vallarel.sdk.domain.entities.section.item

import android.os.Parcel
import android.os.Parcelable
import app.sections2.CardSize
import vallarel.sdk.domain.entities.common.NonBlankString

class BuyableItemConfiguration(
    val isCheckboxEnable: Boolean,
    val isQuantityPickerEnabled: Boolean,
    val isAddToCartEnabled: Boolean,
    val isBordersEnable: Boolean,
    val isShowReplace: Boolean,
    val cardSize: CardSize,
    val replaceText: NonBlankString?,
    val isImageActive: Boolean,
    val isCheckmarkActive: Boolean,
) : Parcelable {
    init {
        // Throws IllegalArgumentException only when isShowReplace is true and replaceText is null.
        // For example, true with null throws, while false with null, or either flag with a text,
        // passes.
        require(!(isShowReplace && replaceText == null))
    }


    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Booleans go out as 1 or 0, and CREATOR treats any nonzero int as true.
        dest.writeInt(if (isCheckboxEnable) 1 else 0)
        dest.writeInt(if (isQuantityPickerEnabled) 1 else 0)
        dest.writeInt(if (isAddToCartEnabled) 1 else 0)
        dest.writeInt(if (isBordersEnable) 1 else 0)
        dest.writeInt(if (isShowReplace) 1 else 0)
        // The enum travels by its name, so renaming a CardSize constant breaks reading of data
        // written under the old name, because valueOf throws on an unknown name.
        dest.writeString(cardSize.name)
        // A 0 or 1 marker tells the reader whether NonBlankString data follows.
        when (replaceText) {
            null -> dest.writeInt(0)
            else -> {
                dest.writeInt(1)
                replaceText.writeToParcel(dest, flags)
            }
        }
        // These two flags come after the optional text, so a reader must consume the text branch
        // first.
        dest.writeInt(if (isImageActive) 1 else 0)
        dest.writeInt(if (isCheckmarkActive) 1 else 0)
    }

    override fun toString() = "BuyableItemConfiguration(" +
            "checkboxEnable=$isCheckboxEnable, " +
            "quantityPickerEnabled=$isQuantityPickerEnabled, " +
            "addToCartEnabled=$isAddToCartEnabled, " +
            "bordersEnable=$isBordersEnable, " +
            "showReplace=$isShowReplace, " +
            "cardSize=$cardSize, " +
            "replaceText=$replaceText, " +
            "imageActive=$isImageActive, " +
            "checkmarkActive=$isCheckmarkActive" +
            ")"

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BuyableItemConfiguration) return false
        if (isCheckboxEnable != other.isCheckboxEnable) return false
        if (isQuantityPickerEnabled != other.isQuantityPickerEnabled) return false
        if (isAddToCartEnabled != other.isAddToCartEnabled) return false
        if (isBordersEnable != other.isBordersEnable) return false
        if (isShowReplace != other.isShowReplace) return false
        if (cardSize != other.cardSize) return false
        if (replaceText != other.replaceText) return false
        if (isImageActive != other.isImageActive) return false
        if (isCheckmarkActive != other.isCheckmarkActive) return false

        return true
    }

    override fun hashCode(): Int {
        // A 31-multiplier chain over the same fields that equals checks, with a null replaceText
        // adding 0.
        var result = isCheckboxEnable.hashCode()
        result = 31 * result + isQuantityPickerEnabled.hashCode()
        result = 31 * result + isAddToCartEnabled.hashCode()
        result = 31 * result + isBordersEnable.hashCode()
        result = 31 * result + isShowReplace.hashCode()
        result = 31 * result + cardSize.hashCode()
        result = 31 * result + (replaceText?.hashCode() ?: 0)
        result = 31 * result + isImageActive.hashCode()
        result = 31 * result + isCheckmarkActive.hashCode()
        return result
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<BuyableItemConfiguration> {
            // Arguments are evaluated in source order, so these reads line up with writeToParcel
            // only while both lists keep the same sequence.
            override fun createFromParcel(parcel: Parcel) = BuyableItemConfiguration(
                isCheckboxEnable = parcel.readInt() != 0,
                isQuantityPickerEnabled = parcel.readInt() != 0,
                isAddToCartEnabled = parcel.readInt() != 0,
                isBordersEnable = parcel.readInt() != 0,
                isShowReplace = parcel.readInt() != 0,
                cardSize = CardSize.valueOf(parcel.readString()!!),
                replaceText = when (parcel.readInt()) {
                    0 -> null
                    else -> NonBlankString.CREATOR.createFromParcel(parcel)
                },
                isImageActive = parcel.readInt() != 0,
                isCheckmarkActive = parcel.readInt() != 0
            )

            override fun newArray(size: Int) = arrayOfNulls<BuyableItemConfiguration?>(size)
        }
    }
}
