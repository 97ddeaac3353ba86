package gr.vallarel.ui.sku.sizes.addtocart.model

import android.os.Parcel
import android.os.Parcelable
import gr.vallarel.addtocart.mvi.AddToCartSource
import vallarel.sdk.domain.entities.sizes.Size

/**
 * A state used to indicate that the trigger for showing the modal is the size picker.
 *
 * @property addToCartSkuSource - The data needed to be used in case of "add to cart" request
 */
internal class SizePicker(override val addToCartSkuSource: AddToCartSource, val preselectedSize: Size?) :
    SkuSizesOpeningSource(addToCartSkuSource) {
    /**
     * Indicates if the modal will open with a pre selected size
     * Note: [Size.NA] does not count as a pre selected size
     */
    val hasPreselectedSize: Boolean
        get() = preselectedSize != null && preselectedSize != Size.NA

    /**
     * @see [Parcelable.describeContents]
     */
    override fun describeContents() = 0

    /**
     * @see [Parcelable.writeToParcel]
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The order is the source, then the preselected size; the creator reads them back the same
        // way.
        dest.writeParcelable(addToCartSkuSource, flags)
        // A null size is written as null and read back as null, so hasPreselectedSize stays false
        // after a round trip.
        dest.writeParcelable(preselectedSize, flags)
    }

    companion object {
        /**
         * @see [Parcelable.CREATOR]
         */
        @JvmField
        val CREATOR: Parcelable.Creator<SizePicker> = SizePickerCreator()
    }

    class SizePickerCreator : Parcelable.Creator<SizePicker> {

        /**
         * @see [Parcelable.Creator.createFromParcel]
         */
        override fun createFromParcel(parcel: Parcel): SizePicker = SizePicker(
            addToCartSkuSource = parcel.readParcelable(SizePicker::class.java.classLoader)!!,
            preselectedSize = parcel.readParcelable(SizePicker::class.java.classLoader)
        )

        /**
         * @see [Parcelable.Creator.newArray]
         */
        override fun newArray(size: Int): Array<SizePicker?> {
            return arrayOfNulls(size)
        }
    }
}
