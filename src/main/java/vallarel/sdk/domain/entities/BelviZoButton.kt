package vallarel.sdk.domain.entities

import android.os.Parcel
import android.os.Parcelable
import vallarel.sdk.action.Action
import vallarel.sdk.domain.entities.account.ItemsPreview
import vallarel.sdk.domain.entities.common.NonBlankString
import vallarel.sdk.domain.entities.common.ProgressiveText
import vallarel.sdk.domain.entities.common.ThemedButton
import vallarel.sdk.domain.entities.common.ThemedButtonState

/**
 * Bottom overview's button definitions
 */
sealed interface BelviZoButton : Parcelable {
    /**
     * A regular button of the bottom overview
     *
     * @property value The regular button of the bottom overview
     */
    @JvmInline
    value class RegularButton(val value: ThemedButton) : BelviZoButton {
        /**
         * Only an enabled button exposes its action; every other state gives null.
         */
        override val action: Action?
            get() = (value.state as? ThemedButtonState.Enabled)?.action

        override fun describeContents(): Int = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeParcelable(value, flags)
        }

        companion object CREATOR : Parcelable.Creator<RegularButton> {
            override fun createFromParcel(parcel: Parcel): RegularButton {
                val button =
                    parcel.readParcelable<ThemedButton>(RegularButton::class.java.classLoader)
                // A parcel without a button fails here instead of wrapping null.
                requireNotNull(button)
                return RegularButton(button)
            }

            override fun newArray(size: Int): Array<RegularButton?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * An add to cart button for the bottom overview
     *
     * @property action The action of the button
     * @property productCount the count of products
     * @property totalPrice the total price
     */
    data class AddToCartButton(
        override val action: Action,
        val productCount: Int,
        val totalPrice: NonBlankString
    ) : BelviZoButton {
        override fun describeContents(): Int = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            // Action is written with its class name, but totalPrice is written bare and read back
            // through NonBlankString.CREATOR, so this order must match createFromParcel.
            dest.writeParcelable(action, flags)
            dest.writeInt(productCount)
            totalPrice.writeToParcel(dest, flags)
        }

        companion object CREATOR : Parcelable.Creator<AddToCartButton> {
            override fun createFromParcel(parcel: Parcel): AddToCartButton {
                // Named arguments are evaluated top to bottom, keeping reads in the written order:
                // action, count, price.
                return AddToCartButton(
                    action = parcel.readParcelable<Action>(AddToCartButton::class.java.classLoader)!!,
                    productCount = parcel.readInt(),
                    totalPrice = NonBlankString.CREATOR.createFromParcel(parcel)
                )
            }

            override fun newArray(size: Int): Array<AddToCartButton?> {
                return arrayOfNulls(size)
            }
        }
    }

    /** A button that carries an items preview
     *
     * @property action The action of the button.
     * @property title to be displayed to the user.
     * @property itemsPreview The items preview included in the bottom overview.
     */
    data class ItemsPreviewButton(
        override val action: Action,
        val title: ProgressiveText,
        val itemsPreview: ItemsPreview
    ) : BelviZoButton {
        override fun describeContents(): Int = 0

        /**
         * Order action, title, itemsPreview must match the positional reads in createFromParcel;
         * itemsPreview is written without a class name.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeParcelable(action, flags)
            dest.writeParcelable(title, flags)
            itemsPreview.writeToParcel(dest, flags)
        }

        companion object CREATOR : Parcelable.Creator<ItemsPreviewButton> {
            override fun createFromParcel(parcel: Parcel): ItemsPreviewButton {
                // Positional arguments are evaluated left to right, reading the parcel in written
                // order.
                return ItemsPreviewButton(
                    parcel.readParcelable<Action>(ItemsPreviewButton::class.java.classLoader)!!,
                    parcel.readParcelable<ProgressiveText>(ItemsPreviewButton::class.java.classLoader)!!,
                    ItemsPreview.CREATOR.createFromParcel(parcel)
                )
            }

            override fun newArray(size: Int): Array<ItemsPreviewButton?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * The action of the button, if any
     */
    val action: Action?
}
