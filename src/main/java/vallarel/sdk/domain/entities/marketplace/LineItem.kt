/*
 * Represents one ordered product line with its id, kind, name, quantity, unit price and display
 * details. It serialises these into an Android Parcel, and CREATOR decodes them field by field in
 * the same sequence. The optional image and assortment group are each preceded by an int flag, and
 * the boolean is stored as an int.
 */
package vallarel.sdk.domain.entities.marketplace

import android.os.Parcel
import android.os.Parcelable
import app.domain.util.ProductKind
import vallarel.sdk.domain.entities.BaseObject
import vallarel.sdk.domain.entities.assortment.AssortmentsGroup
import vallarel.sdk.domain.entities.media.UrlImage

class LineItem(
    override var baseObjectId: Long,
    private val refersTo: ProductKind,
    val name: String,
    val quantity: Int,
    val unitPrice: Double,
    val image: UrlImage?,
    private val displaySize: String,
    private val sizeSelectLabel: String,
    private val assortmentsGroup: AssortmentsGroup?,
    private val mobileAppCensored: Boolean
) : BaseObject {

    override fun describeContents(): Int = 0

    /**
     * True only for the MARKETPLACE_PRODUCT kind; every other ProductKind value gives false.
     */
    fun isMarketplaceProduct() = refersTo == ProductKind.MARKETPLACE_PRODUCT

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeLong(baseObjectId)
        writeString(refersTo.name)
        writeString(name)
        writeInt(quantity)
        writeDouble(unitPrice)
        // Writes only 0 when there is no image, or 1 followed by the image's data; the reader
        // branches on this flag.
        if (image == null) {
            writeInt(0)
        } else {
            writeInt(1)
            image.writeToParcel(this, flags)
        }
        writeString(displaySize)
        writeString(sizeSelectLabel)
        // Uses the same flag scheme as the image; the reader treats any nonzero value as meaning a
        // group follows.
        if (assortmentsGroup == null) {
            writeInt(0)
        } else {
            writeInt(1)
            assortmentsGroup.writeToParcel(this, flags)
        }
        // Encoded as 1 or 0; readInt() != 0 turns it back into a Boolean.
        writeInt(if (mobileAppCensored) 1 else 0)
    }

    companion object {

        @JvmField
        val CREATOR = object : Parcelable.Creator<LineItem> {

            override fun createFromParcel(input: Parcel) = with(input) {
                LineItem(
                    baseObjectId = readLong(),
                    refersTo = ProductKind.valueOf(readString()!!),
                    name = readString()!!,
                    quantity = readInt(),
                    unitPrice = readDouble(),
                    image = if (readInt() == 0) null else UrlImage.CREATOR.createFromParcel(this),
                    displaySize = readString()!!,
                    sizeSelectLabel = readString()!!,
                    assortmentsGroup = if (readInt() != 0) AssortmentsGroup.CREATOR.createFromParcel(
                        this
                    ) else null,
                    mobileAppCensored = readInt() != 0
                )
            }

            override fun newArray(size: Int): Array<LineItem?> = arrayOfNulls(size)
        }
    }
}
