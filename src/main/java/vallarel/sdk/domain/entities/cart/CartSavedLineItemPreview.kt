/*
 * Pairs an integer id with a preview image and parcels them as the id followed by the image's own
 * fields. CREATOR reads them back in that order and is what CartSavedItemsInfo uses for each
 * preview.
 */
package vallarel.sdk.domain.entities.cart

import android.os.Parcel
import android.os.Parcelable
import vallarel.sdk.domain.entities.RootObject
import vallarel.sdk.domain.entities.media.UrlImage

class CartSavedLineItemPreview(
    private val id: Int,
    val previewImage: UrlImage
) : RootObject {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        previewImage.writeToParcel(parcel, flags)
    }

    companion object CREATOR : Parcelable.Creator<CartSavedLineItemPreview> {
        override fun createFromParcel(parcel: Parcel): CartSavedLineItemPreview {
            return CartSavedLineItemPreview(
                id = parcel.readInt(),
                previewImage = UrlImage.CREATOR.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<CartSavedLineItemPreview?> {
            return arrayOfNulls(size)
        }
    }
}
