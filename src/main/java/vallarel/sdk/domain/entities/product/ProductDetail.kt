/*
 * Parcels a product detail that pairs a themed icon with progressive text, writing the icon's
 * fields inline and the text through writeParcelable.
 */
package vallarel.sdk.domain.entities.product

import android.os.Parcel
import android.os.Parcelable

import vallarel.sdk.domain.entities.common.ProgressiveText
import vallarel.sdk.domain.entities.common.ThemedUrlImage

data class ProductDetail(val icon: ThemedUrlImage, val text: ProgressiveText) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        icon.writeToParcel(dest, flags)
        // writeParcelable records the class name before the object's fields. That is why the
        // creator reads it back with readParcelable and a class loader rather than a direct
        // CREATOR call, and asserts the result non-null.
        dest.writeParcelable(text, flags)
    }

    class ProductDetailCreator : Parcelable.Creator<ProductDetail> {
        override fun createFromParcel(parcel: Parcel): ProductDetail {
            return ProductDetail(
                    ThemedUrlImage.CREATOR.createFromParcel(parcel),
                    parcel.readParcelable<ProgressiveText>(ProductDetail::class.java.classLoader)!!)
        }

        override fun newArray(size: Int): Array<ProductDetail?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ProductDetail> = ProductDetailCreator()
    }
}
