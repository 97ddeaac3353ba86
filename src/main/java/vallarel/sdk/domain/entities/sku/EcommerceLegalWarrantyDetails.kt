/*
 * Carries a warranty label and text, with an optional icon and link, through a Parcel.
 * writeToParcel writes the two strings, then a 0/1 flag before each optional object. ParcelCreator
 * reads these values back in the same order and calls the icon or link CREATOR only when its flag
 * is nonzero.
 */
package vallarel.sdk.domain.entities.sku

import android.os.Parcel
import android.os.Parcelable

import vallarel.sdk.data.rest.model.RootObject
import vallarel.sdk.domain.entities.common.WebUrl
import vallarel.sdk.domain.entities.media.UrlImage

class EcommerceLegalWarrantyDetails(
    private val label: String,
    private val text: String,
    private val icon: UrlImage?,
    private val link: WebUrl?
) : RootObject() {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(label)
        dest.writeString(text)
        if (icon == null) dest.writeInt(0)
        else {
            dest.writeInt(1)
            icon.writeToParcel(dest, flags)
        }
        if (link == null) dest.writeInt(0)
        else {
            dest.writeInt(1)
            link.writeToParcel(dest, flags)
        }
    }

    companion object {
        object ParcelCreator : Parcelable.Creator<EcommerceLegalWarrantyDetails> {
            override fun createFromParcel(parcel: Parcel) = EcommerceLegalWarrantyDetails(
                parcel.readString()!!,
                parcel.readString()!!,
                if (parcel.readInt() == 0) null else UrlImage.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else WebUrl.CREATOR.createFromParcel(parcel)
            )

            override fun newArray(size: Int) = arrayOfNulls<EcommerceLegalWarrantyDetails?>(size)
        }

        @JvmField val CREATOR: Parcelable.Creator<EcommerceLegalWarrantyDetails> = ParcelCreator
    }
}
