/*
 * Describes a product recommended alongside a cart: its id, names, an optional image and the
 * product kind. It writes these into an Android Parcel, and CREATOR reads them back in exactly the
 * same order.
 */
package vallarel.sdk.domain.entities.marketplace

import android.os.Parcel
import android.os.Parcelable
import app.domain.util.ProductKind
import vallarel.sdk.domain.entities.BaseObject
import vallarel.sdk.domain.entities.media.UrlImage

class CartRecommendation(
    override var baseObjectId: Long,
    private val name: String,
    private val categoryName: String,
    private val image: UrlImage?,
    private val refersTo: ProductKind
) : BaseObject {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeLong(baseObjectId)
        writeString(name)
        writeString(categoryName)
        // A leading 0 or 1 flag marks whether image data follows, so the reader can skip the image
        // when it is absent.
        if (image == null) {
            writeInt(0)
        } else {
            writeInt(1)
            image.writeToParcel(this, flags)
        }
        // The enum is stored by its name and restored with valueOf, which throws
        // IllegalArgumentException for a name it does not know.
        writeString(refersTo.name)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<CartRecommendation> {

            override fun createFromParcel(input: Parcel) = with(input) {
                CartRecommendation(
                    baseObjectId = readLong(),
                    name = readString()!!,
                    categoryName = readString()!!,
                    image = if (readInt() == 0) null else UrlImage.CREATOR.createFromParcel(this),
                    refersTo = ProductKind.valueOf(readString()!!)
                )
            }

            override fun newArray(size: Int): Array<CartRecommendation?> = arrayOfNulls(size)
        }
    }
}
