/*
 * Wraps a non-empty list of product boxes with an optional heading, exposes them through the
 * ProductBoxes heading and subheading texts, and carries them across Android parcels. The parcel
 * layout is the box count, each box in order, then a 0/1 flag followed by the title only when it
 * is present. The creator reads the fields in that order, so both sides must change together.
 */
package vallarel.sdk.domain.entities.product

import android.os.Parcel
import android.os.Parcelable
import vallarel.sdk.domain.entities.common.NonBlankString

/**
 * Default [ProductBoxes] implementation, it wraps a [List] of [ProductBox]
 */
data class DefaultProductBoxes internal constructor(
    /** List of [ProductBox]  */
    override val boxes: List<ProductBox>,
    /** Optional title will be displayed as a heading for enclosed [ProductBox]*/
    private val title: NonBlankString?
) : ProductBoxes() {

    init {
        // This also runs when the object is rebuilt from a parcel, so a parcel holding zero boxes
        // makes createFromParcel throw IllegalArgumentException.
        require(boxes.isNotEmpty()) { "ProductBoxes must contain at least one ProductBox." }
    }

    override val subheadingText: String?
        get() = subtitle

    /**
     * Nothing in the class assigns this and it is not parcelled, so subheadingText stays null.
     */
    private var subtitle: String? = null

    override val headingText: String?
        get() = title?.value

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(boxes.size)
        for (productBox in boxes) {
            productBox.writeToParcel(dest, flags)
        }
        val title = title
        if (title == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            title.writeToParcel(dest, flags)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DefaultProductBoxes> = DefaultProductBoxesCreator()
    }

    class DefaultProductBoxesCreator : Parcelable.Creator<DefaultProductBoxes> {
        override fun createFromParcel(p: Parcel): DefaultProductBoxes {
            val boxes = ArrayList<ProductBox>()
            for (i in 0 until p.readInt()) {
                boxes.add(ProductBox.CREATOR.createFromParcel(p))
            }
            val title: NonBlankString?
            title = if (p.readInt() == 0) {
                null
            } else {
                // This branch is reached only when the flag is nonzero; NonBlankString's creator
                // then reads the title that its writeToParcel wrote.
                NonBlankString.CREATOR.createFromParcel(p)
            }
            return DefaultProductBoxes(boxes, title)
        }

        override fun newArray(size: Int): Array<DefaultProductBoxes?> {
            return arrayOfNulls(size)
        }
    }
}
