/*
 * Holds a non-empty list of product boxes with an optional title and explanation, exposes them
 * through the ProductBoxes heading properties, and converts itself to and from a Parcel.
 * writeToParcel and createFromParcel must agree on one layout: the box count, then each box, then,
 * for the title and then the explanation, an int flag followed by the value only when the flag is
 * 1.
 */
package vallarel.sdk.domain.entities.product

import android.os.Parcel
import android.os.Parcelable

import vallarel.sdk.domain.entities.common.NonBlankString

data class SponsoredProductBoxes(
    override val boxes: List<ProductBox>,
    private val title: NonBlankString?,
    private val explanation: NonBlankString?
) : ProductBoxes() {

    /**
     * Rejects empty lists with IllegalArgumentException, including lists rebuilt from a parcel
     * whose stored count is 0.
     */
    init {
        require(boxes.isNotEmpty()) { "SponsoredProductBoxes must contain at least one ProductBox." }
    }

    override val headingText: String?
        get() = explanation?.value

    override val subheadingText: String?
        get() = title?.value

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SponsoredProductBoxes> = SponsoredProductBoxesCreator()
    }

    class SponsoredProductBoxesCreator : Parcelable.Creator<SponsoredProductBoxes> {

        override fun createFromParcel(parcel: Parcel): SponsoredProductBoxes {
            val boxesSize: Int = parcel.readInt()
            val boxes: MutableList<ProductBox> = ArrayList()
            for (i in 0 until boxesSize) {
                boxes += ProductBox.CREATOR.createFromParcel(parcel)
            }
            // A 0 flag means null and nothing follows; any other value reads a NonBlankString. For
            // example, two boxes, no title and an explanation are read as 2, box, box, 0, 1,
            // explanation.
            val titleExists: Int = parcel.readInt()
            val title: NonBlankString? = if (titleExists == 0) {
                null
            } else {
                NonBlankString.CREATOR.createFromParcel(parcel)
            }
            val explanationExists: Int = parcel.readInt()
            val explanation: NonBlankString? = if (explanationExists == 0) {
                null
            } else {
                NonBlankString.CREATOR.createFromParcel(parcel)
            }

            return SponsoredProductBoxes(
                boxes,
                title,
                explanation
            )
        }

        override fun newArray(size: Int) = arrayOfNulls<SponsoredProductBoxes>(size)
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = dest.run {
        writeInt(boxes.size)
        for (box in boxes) {
            box.writeToParcel(this, flags)
        }
        // A 0 or 1 flag comes before each optional value so the reader knows whether to consume
        // it.
        if (title == null) {
            writeInt(0)
        } else {
            writeInt(1)
            title.writeToParcel(dest, flags)
        }
        if (explanation == null) {
            writeInt(0)
        } else {
            writeInt(1)
            explanation.writeToParcel(dest, flags)
        }
    }

}
