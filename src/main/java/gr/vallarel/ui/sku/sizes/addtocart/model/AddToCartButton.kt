package gr.vallarel.ui.sku.sizes.addtocart.model

import android.os.Parcel
import android.os.Parcelable
import gr.vallarel.addtocart.mvi.AddToCartSource
import vallarel.sdk.action.OpenSizesBottomSheet

/**
 * A state used to indicate that the trigger for showing the modal is the "Add to cart" button.
 *
 * @property addToCartSkuSource - The data needed to be used in case of "add to cart" request
 */
internal class AddToCartButton(
    override val addToCartSkuSource: AddToCartSource,
    val openSizesBottomSheet: OpenSizesBottomSheet?
) : SkuSizesOpeningSource(addToCartSkuSource) {

    /**
     * @see [Parcelable.describeContents]
     */
    override fun describeContents() = 0

    /**
     * @see [Parcelable.writeToParcel]
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The source is written first and the bottom sheet second; the creator reads them back in
        // the same order.
        dest.writeParcelable(addToCartSkuSource, flags)
        // This may be null. writeParcelable records the null, so the reader gets null back without
        // an assertion.
        dest.writeParcelable(openSizesBottomSheet, flags)
    }

    companion object {
        /**
         * @see [Parcelable.CREATOR]
         */
        @JvmField
        val CREATOR: Parcelable.Creator<AddToCartButton> = AddToCartButtonCreator()
    }

    class AddToCartButtonCreator : Parcelable.Creator<AddToCartButton> {

        /**
         * @see [Parcelable.Creator.createFromParcel]
         */
        override fun createFromParcel(parcel: Parcel): AddToCartButton = AddToCartButton(
            addToCartSkuSource = parcel.readParcelable(AddToCartButton::class.java.classLoader)!!,
            openSizesBottomSheet = parcel.readParcelable(AddToCartButton::class.java.classLoader)
        )

        /**
         * @see [Parcelable.Creator.newArray]
         */
        override fun newArray(size: Int): Array<AddToCartButton?> {
            return arrayOfNulls(size)
        }
    }
}
