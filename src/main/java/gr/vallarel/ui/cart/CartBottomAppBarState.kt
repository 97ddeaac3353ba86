/*
 * Holds what the cart's bottom app bar shows and writes it to a Parcel by hand. The order of
 * writes in writeToParcel must match the order of reads in CREATOR.createFromParcel. The consent
 * list is stored as a count followed by each item's fields written inline.
 */
package gr.vallarel.ui.cart

import android.os.Parcel
import android.os.Parcelable
import gr.vallarel.ui.cart.presentation.CartConsentUIItem
import kotlinx.parcelize.parcelableCreator
import vallarel.sdk.domain.entities.appbars.BottomAppBarState
import vallarel.sdk.domain.entities.common.ProgressiveText

data class CartBottomAppBarState(
    val numberOfItems: Int,
    val totalPrice: ProgressiveText,
    val consentItems: List<CartConsentUIItem> = emptyList(),
    val isCheckoutEnabled: Boolean = true,
    val buttonType: ButtonType = ButtonType.MARKETPLACE,
    val message: ProgressiveText? = null
) : BottomAppBarState() {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(numberOfItems)

        dest.writeParcelable(totalPrice, flags)

        // For example, two items write 2 and then both items' fields, and an empty list writes
        // only 0.
        dest.writeInt(consentItems.size)
        consentItems.forEach { it.writeToParcel(dest, flags) }

        // Stored as 1 or 0 and read back as != 0.
        dest.writeInt(if (isCheckoutEnabled) 1 else 0)
        // Stored by name, so on reading, valueOf throws IllegalArgumentException for a name that
        // matches no constant.
        dest.writeString(buttonType.name)
        // message may be null, and readParcelable then returns null into the nullable field.
        dest.writeParcelable(message, flags)
    }

    enum class ButtonType { MARKETPLACE, PLUS }
    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<CartBottomAppBarState> {
            override fun createFromParcel(parcel: Parcel): CartBottomAppBarState {
                val numberOfItems = parcel.readInt()

                val totalPrice: ProgressiveText = parcel.readParcelable<ProgressiveText>(
                    CartBottomAppBarState::class.java.classLoader
                )!!

                val consentItemsCount = parcel.readInt()
                val consentItems = buildList {
                    repeat(consentItemsCount) {
                        // This must consume exactly the fields that each item's writeToParcel
                        // wrote inline, or every field after it is misread.
                        add(parcelableCreator<CartConsentUIItem>().createFromParcel(parcel))
                    }
                }

                val isCheckoutEnabled = parcel.readInt() != 0
                val buttonType = ButtonType.valueOf(parcel.readString()!!)
                val message = parcel.readParcelable<ProgressiveText>(CartBottomAppBarState::class.java.classLoader)

                return CartBottomAppBarState(
                    numberOfItems,
                    totalPrice,
                    consentItems,
                    isCheckoutEnabled,
                    buttonType,
                    message
                )
            }

            override fun newArray(size: Int): Array<CartBottomAppBarState?> = arrayOfNulls(size)
        }
    }
}
