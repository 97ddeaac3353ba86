/*
 * Holds one detail row of a specification explanation, a name and a value with an optional image,
 * and writes it to and reads it from a Parcel. A 0 or 1 flag comes before the image so that
 * ParcelCreator knows whether UrlImage data follows.
 */
package vallarel.sdk.domain.entities.sku.specifications

import android.os.Parcel
import android.os.Parcelable
import vallarel.sdk.domain.entities.RootObject
import vallarel.sdk.domain.entities.media.UrlImage

class SkuSpecificationExplanationItem(
        val name: String,
        val value: String,
        val image: UrlImage?
) : RootObject {
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int): Unit = dest.run {
        writeString(name)
        writeString(value)

        image.also {
            if (image == null) {
                writeInt(0)
            } else {
                writeInt(1)
                image.writeToParcel(dest, flags)
            }
        }
    }

    internal class ParcelCreator : Parcelable.Creator<SkuSpecificationExplanationItem> {
        /**
         * Arguments are positional: name, value, then image, which matches the write order.
         */
        override fun createFromParcel(parcel: Parcel) = SkuSpecificationExplanationItem(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt().let {
                    if (it == 0) null else UrlImage.CREATOR.createFromParcel(parcel)
                }
        )

        override fun newArray(size: Int): Array<SkuSpecificationExplanationItem?> = arrayOfNulls(size)
    }

    companion object {
        @Suppress("unused")
        @JvmField
        val CREATOR: Parcelable.Creator<SkuSpecificationExplanationItem> = ParcelCreator()
    }
}
