/*
 * Holds an optional title plus badges and parcels them, and rejects construction when neither is
 * present.
 */
package vallarel.sdk.domain.entities.product

import android.os.Parcel
import android.os.Parcelable
import vallarel.sdk.domain.entities.common.ProgressiveText
import vallarel.sdk.domain.entities.common.ThemedBadge

data class ProductBoxTitleBox(
    val title: ProgressiveText?,
    val badges: List<ThemedBadge>
) : Parcelable {
    /**
     * This check runs for every construction, including unparceling. A parcel with a null title
     * and a badge count of 0 throws IllegalArgumentException on read, while a null title with one
     * badge is accepted.
     */
    init {
        if (title == null && badges.isEmpty())
            throw IllegalArgumentException("A product box's title must at least have a text or badges.")
    }

    constructor(source: Parcel) : this(
        source.readParcelable<ProgressiveText>(ProductBoxTitleBox::class.java.classLoader),
        ArrayList<ThemedBadge>().apply {
            (0 until source.readInt()).forEach {
                this.add(
                    ThemedBadge.CREATOR.createFromParcel(source)
                )
            }
        }
    )

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        // A null title is still written, as writeParcelable's null marker, so the reader can
        // return null and the badge count that follows stays aligned.
        writeParcelable(title, flags)
        writeInt(badges.size)
        badges.forEach { it.writeToParcel(dest, flags) }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ProductBoxTitleBox> =
            object : Parcelable.Creator<ProductBoxTitleBox> {
                override fun createFromParcel(source: Parcel): ProductBoxTitleBox =
                    ProductBoxTitleBox(source)

                override fun newArray(size: Int): Array<ProductBoxTitleBox?> =
                    arrayOfNulls(size)
            }
    }
}
