/*
 * Carries an optional title, an optional list of detail items and a button, and moves them through
 * an Android Parcel. The secondary constructor reads the fields in exactly the order writeToParcel
 * writes them, and CREATOR hands unparceling to that constructor.
 */
package vallarel.sdk.domain.entities.product

import kotlinx.parcelize.parcelableCreator
import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.parcelableCreator
import vallarel.sdk.domain.entities.common.ProgressiveText
import vallarel.sdk.domain.entities.common.GarneBexButton
import vallarel.sdk.domain.entities.sku.buybox.DetailBoxItem

data class ProductBoxDetailsBox(
    val title: ProgressiveText?,
    val details: List<DetailBoxItem>?,
    val button: GarneBexButton
) : Parcelable {
    /**
     * The details list is framed by a presence flag and a count. A null list writes only 0, while
     * listOf(a, b) writes 1, 2, then a and b. An empty list writes 1, 0, so it reads back as empty
     * rather than null.
     */
    constructor(source: Parcel) : this(
        source.readParcelable<ProgressiveText>(ProductBoxDetailsBox::class.java.classLoader),
        if (source.readInt() == 0) null else ArrayList<DetailBoxItem>().apply {
            (0 until source.readInt()).forEach {
                this.add(
                    DetailBoxItem.CREATOR.createFromParcel(source)
                )
            }
        },
        parcelableCreator<GarneBexButton>().createFromParcel(source)
    )

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeParcelable(title, flags)
        writeInt(if (details == null) 0 else 1)
        if (details != null) {
            writeInt(details.size)
            details.forEach { it.writeToParcel(dest, flags) }
        }
        // The button is written without a class name, so the reader must rebuild it with the
        // GarneBexButton creator, last, after the details.
        button.writeToParcel(dest, flags)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ProductBoxDetailsBox> =
            object : Parcelable.Creator<ProductBoxDetailsBox> {
                override fun createFromParcel(source: Parcel): ProductBoxDetailsBox =
                    ProductBoxDetailsBox(source)

                override fun newArray(size: Int): Array<ProductBoxDetailsBox?> =
                    arrayOfNulls(size)
            }
    }
}
